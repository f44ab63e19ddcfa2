/*
 * Shows a progress dialog and asks the song server, through ApiClient's Retrofit, for the songs of
 * the key and category held in string resources. The reply comes on the main thread and closes the
 * dialog. A successful body is turned back into JSON and read as mVideo items, which are appended
 * to the list the adapter already holds. A failed or unsuccessful call leaves the list empty and
 * shows a toast. Tapping a row passes that song's url and name to PlaySongActivity.
 */
package com.dorririx.birthdaysongwithname;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririx.birthdaysongwithname.Rest.ApiClient;
import com.dorririx.birthdaysongwithname.Rest.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the song server for the songs of one category, shows an image for each, and plays the
 * tapped one.
 */
public class SongListActivity extends AppCompatActivity {
    /**
     * The adapter holds this same list, so it is only filled in place and never replaced.
     */
    ArrayList<mVideo> songs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        RecyclerView recyclerView = findViewById(R.id.rvSongs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The position the listener gets indexes this list, which is also the adapter's data.
        recyclerView.setAdapter(new AppListAdapter(songs, this, position -> {
            Intent intent = new Intent(this, PlaySongActivity.class);
            intent.putExtra("url", songs.get(position).getUrl());
            intent.putExtra("title", songs.get(position).getName());
            startActivity(intent);
        }));
        MyProgressDialog.show(this, "Please wait...", "Loading songs");
        ApiClient.getClient().create(ApiInterface.class)
                .getSong(getString(R.string.song_key), getString(R.string.song_category))
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        MyProgressDialog.dismiss();
                        if (response.isSuccessful()) {
                            // The reply is untyped; it is a list of songs, each with a name, url
                            // and image.
                            Gson gson = new Gson();
                            // Gson first writes the body, already parsed into plain maps and
                            // lists, back out as JSON, then reads it again as the typed list.
                            songs.addAll(gson.fromJson(gson.toJson(response.body()),
                                    new TypeToken<ArrayList<mVideo>>() {
                                    }.getType()));
                            // Redraws every row, since the adapter was attached before any song
                            // arrived.
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            Toast.makeText(SongListActivity.this, "Songs not found, please try again...", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        MyProgressDialog.dismiss();
                        Toast.makeText(SongListActivity.this, "Songs not found, please try again...", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
