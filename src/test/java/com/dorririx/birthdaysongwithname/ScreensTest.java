/*
 * Robolectric tests of moving between the home, start, song list, create and exit screens, read
 * from the top activity and from the activities each click started.
 */
package com.dorririx.birthdaysongwithname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends TestApp {
    /**
     * Takes the oldest start request not yet read, so successive calls check successive clicks in
     * order.
     */
    private String started() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeOpensStartAndBackOpensExit() {
        Activity home = open(MainActivity.class);
        // Opening home sets netdialog; opening the exit screen below must clear it again.
        assertTrue(SplashActivity.netdialog);
        home.findViewById(R.id.tvStart).performClick();
        device.settle();
        Activity start = device.top();
        assertTrue(start instanceof StartActivity);
        // The start screen's back icon returns to the same home instance.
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
        // Exit only finishes the screen; cancel and back both finish it and start home again.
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
