/*
 * Robolectric tests of the song screens. Two tests open the list activity against a local server.
 * The first checks the request the app sent, the rows it built and the play intent a tap on a row
 * starts. The second shuts the server down before opening, to reach the failure toast. The player
 * test starts PlaySongActivity straight from an intent and toggles its button.
 */
package com.dorririx.birthdaysongwithname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SongsTest extends TestApp {
    @Test
    public void theListShowsTheCategorysSongsAndATapPlaysOne() throws Exception {
        songServer();
        Activity list = open(SongListActivity.class);
        RecyclerView songs = list.findViewById(R.id.rvSongs);
        // The condition needs two rows and a non-null drawable on the second row's button. So the
        // checks below run only once the rows are bound and that image is set, not just once the
        // reply has arrived.
        device.waitFor(() -> songs.getChildCount() == 2
                && ((ImageView) songs.getChildAt(1).findViewById(R.id.btncallapp)).getDrawable() != null);
        // takeRequest returns the first request the server recorded, here the song list call with
        // its key header and form body.
        RecordedRequest asked = server.server.takeRequest();
        assertEquals(app.getString(R.string.song_key), asked.getHeader("key"));
        assertEquals("category=" + app.getString(R.string.song_category), asked.getBody().readUtf8());

        // getNextStartedActivity takes the intent started by this click off Robolectric's record
        // of started activities.
        songs.getChildAt(0).findViewById(R.id.btncallapp).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlaySongActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Happy Birthday", play.getStringExtra("title"));
        // The expected url is built from the server's own address plus the percent-encoded path,
        // so it holds on whatever port the server listens.
        assertEquals(server.server.url("/birthday/Happy%20Birthday.mp3").toString(), play.getStringExtra("url"));
    }

    @Test
    public void aSongListThatFailsGivesAToast() throws Exception {
        songServer();
        // serve has already pointed BASE_URL at this server, so shutting it down makes the app's
        // request fail.
        server.server.shutdown();
        open(SongListActivity.class);
        device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Songs not found, please try again...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePlayerPlaysItsSongAndPausesAndPlaysAgain() {
        Intent intent = new Intent(app, PlaySongActivity.class)
                .putExtra("url", "/sdcard/Anna.mp3").putExtra("title", "Anna.mp3");
        // No server is needed here: the url extra is a local path, and the shadow MediaPlayer
        // records it as its data source.
        PlaySongActivity player = (PlaySongActivity) device.start(intent);
        device.settle();
        assertEquals("Anna.mp3", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(DataSource.toDataSource("/sdcard/Anna.mp3"), shadowOf(player.mediaPlayer).getDataSource());
        assertTrue(player.mediaPlayer.isPlaying());
        TextView button = player.findViewById(R.id.tvPlayPause);
        // Each click flips the playing state and the button text. The text names what the next
        // click does: play while paused, pause while playing.
        button.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(app.getString(R.string.play), button.getText().toString());
        button.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(app.getString(R.string.pause), button.getText().toString());
    }
}
