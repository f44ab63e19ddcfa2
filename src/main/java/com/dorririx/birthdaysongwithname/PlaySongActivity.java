/*
 * Plays one song from the intent's "url" extra on a MediaPlayer that starts by itself once
 * asynchronous preparation ends. A single text button switches between pause and play by asking
 * the player whether it is playing, and onDestroy releases the player.
 */
package com.dorririx.birthdaysongwithname;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Plays the "url" extra, a file path or an address, under the "title" extra; one button pauses
 * and plays again.
 */
public class PlaySongActivity extends AppCompatActivity {
    MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_song);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        TextView playPause = findViewById(R.id.tvPlayPause);
        playPause.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPause.setText(R.string.play);
            } else {
                mediaPlayer.start();
                playPause.setText(R.string.pause);
            }
        });
        try {
            // A source that cannot be opened throws IOException here and only shows a toast, so
            // the player is never prepared.
            mediaPlayer.setDataSource(getIntent().getStringExtra("url"));
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Toast.makeText(this, "This song can't be played", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources; nothing uses the field after this.
        mediaPlayer.release();
        super.onDestroy();
    }
}
