package com.dorririx.birthdaysongwithname;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: its button opens StartActivity, and back goes to the exit screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // From here on MyApp's receiver opens the no-internet screen when the network drops;
        // the exit screen clears it.
        SplashActivity.netdialog = true;
        findViewById(R.id.tvStart).setOnClickListener(v -> startActivity(new Intent(this, StartActivity.class)));
    }

    /**
     * The exit screen reopens this screen on cancel, so this one closes.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExittActivity.class));
        finish();
    }
}
