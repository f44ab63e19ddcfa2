/*
 * Robolectric tests of CreateSongActivity against TestApp's song server. Each test starts the
 * server, opens the screen, types a name and presses create, then checks the server's recorded
 * requests, the toasts and the next activity started. A valid name is downloaded, saved under the
 * app's folder in external files, scanned and played; the same name later plays from that file
 * without a request.
 */
package com.dorririx.birthdaysongwithname;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CreateSongTest extends TestApp {
    private CreateSongActivity screen;

    @Before
    public void setUp() throws Exception {
        songServer();
        screen = (CreateSongActivity) open(CreateSongActivity.class);
    }

    private void create(String name) {
        ((EditText) screen.findViewById(R.id.etName)).setText(name);
        screen.findViewById(R.id.tvCreate).performClick();
    }

    @Test
    public void aNameThatIsNotLettersGivesAToast() {
        // The empty name, a name with a digit and a name of only spaces all fail the letters
        // check, and none reaches the server.
        for (String name : new String[]{"", "ann4", "   "}) {
            ShadowToast.reset();
            create(name);
            assertEquals(name, "Plese Enter Valid Name", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, server.server.getRequestCount());
    }

    @Test
    public void aNewNameIsDownloadedThenPlayedAndLaterPlayedFromDisk() throws Exception {
        create("anna marie");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        device.waitFor(() -> device.top() instanceof PlaySongActivity);
        // "anna marie" is asked for as Annamarie.mp3: the space is dropped and the first letter is
        // made upper case.
        assertEquals("/1hbcf/Annamarie.mp3", server.server.takeRequest().getPath());
        assertEquals("100 %", screen.tvProgress.getText().toString());
        Intent player = device.top().getIntent();
        File song = new File(player.getStringExtra("url"));
        assertEquals("Annamarie.mp3", player.getStringExtra("title"));
        assertEquals(new File(screen.getExternalFilesDir(""), app.getString(R.string.app_name)), song.getParentFile());
        // The saved file must match the server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(StandInServer.DATA, "1hbcf/Annamarie.mp3").toPath()),
                Files.readAllBytes(song.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(song.getAbsolutePath()));

        // The second create must start the player on the saved path and send no new request.
        int requests = server.server.getRequestCount();
        create("anna marie");
        assertEquals(song.getAbsolutePath(), shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        assertEquals(requests, server.server.getRequestCount());
    }

    @Test
    public void aDownloadThatBreaksOffLeavesNoSongAndIsNotFound() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Only the first request gets its whole answer; each later one is sent in 1024-byte chunks
        // and cut off partway through the body.
        server.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse song = server.dispatch(request);
                return requests.incrementAndGet() == 1 ? song
                        : song.setChunkedBody(song.getBody(), 1024).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
            }
        });
        create("anna");
        device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Name not Found Please try another name...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // No partial Anna.mp3 may remain, since a saved file is played without asking the server.
        assertFalse(new File(new File(screen.getExternalFilesDir(""), app.getString(R.string.app_name)), "Anna.mp3").exists());
    }

    @Test
    public void aNameTheServerLacksIsNotFound() throws Exception {
        // "zed" is asked for as Zed.mp3, which the server lacks, so no player starts.
        create("zed");
        device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Name not Found Please try another name...", ShadowToast.getTextOfLatestToast());
        assertEquals("/1hbcf/Zed.mp3", server.server.takeRequest().getPath());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
