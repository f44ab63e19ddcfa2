package com.dorririx.birthdaysongwithname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Device device = new Device();

    @Before
    public void setUp() {
        TestApp.freshStart();
    }

    private Activity open(Class<? extends Activity> screen) {
        return device.start(new Intent(app, screen));
    }

    private String started() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeOpensStartAndBackOpensExit() {
        Activity home = open(MainActivity.class);
        assertTrue(SplashActivity.netdialog);
        home.findViewById(R.id.tvStart).performClick();
        device.settle();
        Activity start = device.top();
        assertTrue(start instanceof StartActivity);
        start.findViewById(R.id.ivBackPlayer).performClick();
        device.settle();
        assertEquals(home, device.top());

        home.onBackPressed();
        device.settle();
        assertTrue(device.top() instanceof ExittActivity);
        assertFalse(SplashActivity.netdialog);
    }

    @Test
    public void startOpensTheSongListAndTheCreateScreen() {
        Activity start = open(StartActivity.class);
        start.findViewById(R.id.tvBdayAllSong).performClick();
        assertEquals(SongListActivity.class.getName(), started());
        start.findViewById(R.id.tvCreateBdaySong).performClick();
        assertEquals(CreateSongActivity.class.getName(), started());
    }

    @Test
    public void exitClosesTheAppAndCancelOrBackReopenHome() {
        Activity exit = open(ExittActivity.class);
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());

        exit = open(ExittActivity.class);
        exit.findViewById(R.id.cancel).performClick();
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(exit.isFinishing());

        exit = open(ExittActivity.class);
        exit.onBackPressed();
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(exit.isFinishing());
    }
}
