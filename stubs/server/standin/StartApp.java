/*
 * The start: runs the app as a person would start it on a device, with Robolectric as its host and
 * the stand-in server in place of its two servers. Run it with `mvn -q test -Dtest=StartApp`.
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorririx.birthdaysongwithname.Rest.ApiClient;
import com.dorririx.birthdaysongwithname.alladsmanager.APIClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(StandInServer.DATA);
        String address = server.start();
        // One server serves both clients, because it tells their requests apart by method and
        // path.
        APIClient.BASE_URL = address;
        ApiClient.BASE_URL = address;
        System.out.println("Stand-in server: " + address);

        Device device = new Device();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        device.start(launcher);
        show(device.top());
        Activity shown = device.top();
        for (int second = 0; second < 15; second++) {
            device.run(1000);
            // Once the last activity finishes, top() is null and show reports that the app has
            // closed.
            if (device.top() != shown) {
                shown = device.top();
                show(shown);
            }
        }
        server.server.shutdown();
    }

    private static void show(Activity activity) {
        System.out.println("Screen: " + (activity == null ? "none, the app has closed" : activity.getClass().getSimpleName()));
        if (activity != null) {
            printTexts(activity.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all its children, so texts inside a hidden layout
        // never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
