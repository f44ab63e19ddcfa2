/*
 * Tells the user the internet is off. Each Retry press asks ConnectivityManager for the active
 * network and closes the screen only when one exists and is connected; otherwise it shows a toast
 * and stays open.
 */
package com.dorririx.birthdaysongwithname.alladsmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorririx.birthdaysongwithname.R;

/**
 * Says that the internet is off. Retry closes the screen once a network is back.
 */
public class InternetConnectionbIRTHDAY extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_connection);
        findViewById(R.id.tvRetry).setOnClickListener(v -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network at all, and it is treated the
            // same as a disconnected one.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                finish();
            } else {
                Toast.makeText(this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
