/*
 * Stand-in for the device's part under Robolectric, which only records what the app asks for: it
 * starts each activity that the app starts, stops the one below and destroys the finished ones,
 * keeps the application's receivers when an activity stops (see stop),
 * lets time pass on the main looper, plays any song for ten seconds, and turns the network on or
 * off (the active network, and whether google.com resolves through the JVM's hosts file that
 * surefire names).
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

public class Device {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();

    public Device() {
        ShadowMediaPlayer.setMediaInfoProvider(song -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    /** The activity on screen, or null once the last one has finished. */
    public Activity top() {
        return task.isEmpty() ? null : task.peek().get();
    }

    /** Starts an activity as the launcher or the app would: the one on screen pauses, then stops. */
    public Activity start(Intent intent) {
        ActivityController<? extends Activity> below = task.peek();
        if (below != null) {
            below.pause();
        }
        try {
            task.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        if (below != null) {
            stop(below);
            if (below.get().isFinishing()) {
                below.destroy();
                task.remove(below);
            }
        }
        return top();
    }

    /**
     * On a device an activity can't unregister a receiver that the application registered (MyApp
     * tries it as each activity stops, and ignores the refusal); Robolectric lets it, so the
     * application's receivers are registered again.
     */
    private void stop(ActivityController<? extends Activity> activity) {
        List<ShadowApplication.Wrapper> before = new ArrayList<>(shadowOf(app).getRegisteredReceivers());
        activity.stop();
        for (ShadowApplication.Wrapper receiver : before) {
            if (receiver.getContext() == app.getBaseContext() && shadowOf(app).getRegisteredReceivers().stream()
                    .noneMatch(kept -> kept.getBroadcastReceiver() == receiver.getBroadcastReceiver())) {
                app.registerReceiver(receiver.getBroadcastReceiver(), receiver.getIntentFilter());
            }
        }
    }

    /** The person leaves the app: the activity on screen pauses and stops. */
    public void leave() {
        stop(task.peek().pause());
    }

    /** The person comes back to the app: the activity that was on screen starts again. */
    public void comeBack() {
        task.peek().restart().resume();
    }

    /** Runs what is due on the main looper and starts the activities the app asked for. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (!task.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> finished = task.pop().pause();
            stop(finished);
            finished.destroy();
            if (!task.isEmpty()) {
                task.peek().restart().resume();
            }
        }
    }

    /** Lets time pass on the main looper, as fast as it runs. */
    public void pass(long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - passed)));
            settle();
        }
    }

    /** Lets time pass at the speed of a clock, for work on other threads, such as the network. */
    public void run(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
        }
    }

    /** Waits, with the main looper's clock held, until the condition holds; ten seconds at most. */
    public void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        settle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            settle();
        }
    }

    /** On, the JVM gets the shipped hosts file back; off, it resolves localhost alone. */
    public void network(boolean on) throws IOException {
        Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file"));
        if (on) {
            Files.copy(Paths.get("stubs/server/hosts"), hosts, StandardCopyOption.REPLACE_EXISTING);
        } else {
            Files.write(hosts, "127.0.0.1 localhost\n".getBytes());
        }
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                        on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, on));
    }
}
