/*
 * Turns a typed name into a personalised song file and opens it in PlaySongActivity. A tap on
 * Create validates and normalizes the name, then checkFile looks for an mp3 named after it in the
 * app's song folder. On a hit the player opens at once; otherwise checkData asks the server
 * whether the song exists, and DownloadFileFromURL streams it to disk before opening the player.
 * The name and songFile fields carry state between these steps, and each step reads what the
 * previous one set. A native ad above the form is chosen by static flags on SplashActivity.
 */
package com.dorririx.birthdaysongwithname;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorririx.birthdaysongwithname.Rest.ApiClient;
import com.dorririx.birthdaysongwithname.alladsmanager.AppParticalOpenManager;
import com.dorririx.birthdaysongwithname.alladsmanager.FBloadadsBirthdayName;
import com.dorririx.birthdaysongwithname.alladsmanager.GoogleAdsShowBirthdaname;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateSongActivity extends AppCompatActivity {
    EditText etName;
    String name = "";
    /**
     * Set by checkFile and read later by the download task and both player intents, so it must be
     * assigned before checkData runs.
     */
    File songFile;
    /**
     * Points at the text view inside the progress dialog once a download starts; it is null before
     * the first download.
     */
    TextView tvProgress;
    /**
     * Holds the AdMob native ad currently shown, so a newer one can destroy it before taking its
     * place.
     */
    private UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_song);
        etName = findViewById(R.id.etName);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FrameLayout frameLayout = findViewById(R.id.framelayout);
        frameLayout.setVisibility(View.VISIBLE);
        // Ad choice order is AdMob native when google_ads_Show_not is set, else Facebook native
        // when fb_ads_show_not is set. Otherwise, in both_app mode, Facebook is used if
        // ads_both_native is set and AdMob if not. With no flag set the ad slot is hidden.
        if (SplashActivity.google_ads_Show_not) {
            refreshAd();
        }
        else if(SplashActivity.fb_ads_show_not){
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this)
                    .inflate(R.layout.fbnativeviewpager, frameLayout, false);
            FBloadadsBirthdayName.getInstance()
                    .showNativeAdBirthdayName(this, frameLayout, relativeLayout);
        }else if(SplashActivity.both_app){
            if(SplashActivity.ads_both_native){
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this)
                        .inflate(R.layout.fbnativeviewpager, frameLayout, false);
                FBloadadsBirthdayName.getInstance()
                        .showNativeAdBirthdayName(this, frameLayout, relativeLayout);
            }else {
                // refreshAd sets ads_both_native to true, so the next both_app screen that reads
                // the flag takes the Facebook branch.
                refreshAd();
            }

        }else {
            frameLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.tvCreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = etName.getText().toString();
                // Rejects empty input and any character other than ASCII letters and spaces, so
                // digits or accented letters such as é fail here.
                if (name.equals("") || !name.matches("[a-zA-Z ]*")) {
                    Toast.makeText(CreateSongActivity.this, "Plese Enter Valid Name", Toast.LENGTH_SHORT).show();
                } else if (name.trim().length() == 0) {
                    Toast.makeText(CreateSongActivity.this, "Plese Enter Valid Name", Toast.LENGTH_SHORT).show();

                } else {
                    // Every space is removed, so mary ann becomes maryann and then Maryann after
                    // the capitalisation below.
                    if (name.contains(" ")){
                        name = name.replace(" ","");
                    }
                    // The earlier checks guarantee at least one letter remains after removing
                    // spaces, so substring(0, 1) cannot go out of range.
                    name = name.substring(0, 1).toUpperCase() + name.substring(1);
                    checkFile();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared AppParticalOpenManager flag each time this screen resumes, including
        // after returning from the player.
        AppParticalOpenManager.doNotDisplayAdPartical = true;
    }

    /**
     * Shows a loader view in the ad slot, then requests one AdMob native ad with the unit id from
     * SplashActivity. When the ad arrives the loader is hidden and the slot's contents are
     * replaced by the populated ad view.
     */
    private void refreshAd() {
        FrameLayout frameLayout = findViewById(R.id.framelayout);
        LinearLayout linearLayoutLoader = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.loadernativebirthday_dialog, frameLayout, false);
        frameLayout.addView(linearLayoutLoader);
        SplashActivity.ads_both_native = true;
        AdLoader.Builder builder = new AdLoader.Builder(this,SplashActivity.admob_native);

        builder.forUnifiedNativeAd(
                unifiedNativeAd -> {
                    linearLayoutLoader.setVisibility(View.GONE);
                    // Show the ad.
                    boolean isDestroyed = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        isDestroyed = isDestroyed();
                    }
                    // Java binds && before ||, so this reads as (API 17+ and destroyed) or
                    // finishing or changing configuration. In any of these cases the new ad is
                    // released instead of shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed || isFinishing() || isChangingConfigurations()) {
                        unifiedNativeAd.destroy();
                        return;
                    }
                    // Only one native ad is kept; the previous one is destroyed before the
                    // reference moves.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                    FrameLayout adFrameLayout = findViewById(R.id.framelayout);
                    UnifiedNativeAdView adView =
                            (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                    GoogleAdsShowBirthdaname.populateUnifiedNativeAdViewBirthday(unifiedNativeAd, adView);
                    // Clearing the frame also removes the loader view added at the start of
                    // refreshAd.
                    adFrameLayout.removeAllViews();
                    adFrameLayout.addView(adView);
                });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Picks the song folder, makes sure it exists, and then either opens a stored copy or starts
     * the server lookup.
     */
    public void checkFile() {
        File songDirectory;
        // On API 30 and later the folder is a subfolder named after the app inside the
        // app-specific external files directory. Earlier versions use the same subfolder under the
        // shared external storage root.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
             songDirectory = new File( getExternalFilesDir("") + File.separator + getString(R.string.app_name) + File.separator);
        }else{
             songDirectory = new File(Environment.getExternalStorageDirectory()
                    + File.separator + getString(R.string.app_name) + File.separator);
        }


        // mkdirs returns false when the folder already exists. The result is ignored, so a real
        // failure only shows up when the download cannot open the file, which ends in the
        // not-found message.
        songDirectory.mkdirs();

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The download task writes to this file.
        // Because the file is keyed on the normalized name, a name fetched before opens from disk
        // with no network call.
        this.songFile = new File(songDirectory, name + ".mp3");
        // A stored song skips the network entirely, and the name field is cleared so this screen
        // is blank on return.
        if (this.songFile.exists()) {
            etName.setText("");

            // url carries the absolute file path and title the file name, for example Maryann.mp3;
            // the download path sends the same two extras.
            Intent intent = new Intent(this, PlaySongActivity.class);
            intent.putExtra("url", this.songFile.getAbsolutePath());
            intent.putExtra("title", this.songFile.getName());
            startActivity(intent);
        } else {
            checkData();
        }
    }

    /**
     * getData serves only as an existence check. A 200 means the song exists, and the file is then
     * fetched from the same host, the URL built from ApiClient's base address and the same name.
     * Any other code, or a network failure, shows the not-found message.
     */
    public void checkData() {
        // Both callbacks dismiss this dialog first, whatever the result.
        MyProgressDialog.show(this, "Please wait...", "Searching");
        ApiClient.getClient().create(com.dorririx.birthdaysongwithname.Rest.ApiInterface.class).getData(this.name).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                MyProgressDialog.dismiss();
                // Only an exact 200 counts as found; any other code, including other 2xx codes,
                // falls through to the not-found message.
                if (response.code() == 200) {
                    // For the name Maryann this gives BASE_URL + 1hbcf/Maryann.mp3, the same path
                    // the existence check requested.
                    String url = ApiClient.BASE_URL + "1hbcf/" + CreateSongActivity.this.name + ".mp3";
                    new DownloadFileFromURL().execute(url);
                    return;
                }
                Toast.makeText(CreateSongActivity.this, "Name not Found Please try another name...", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                MyProgressDialog.dismiss();
                Toast.makeText(CreateSongActivity.this, "Name not Found Please try another name...", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Streams the song into songFile behind a dialog that cannot be cancelled, then
     * scans the file and opens the player. Any exception ends doInBackground, deletes what was
     * written and returns the error, and onPostExecute then shows the not-found message instead.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        Dialog dialog;
        boolean issaved = false;

        DownloadFileFromURL() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog ignores outside touches and back presses, so it stays until onPostExecute
            // dismisses it.
            this.dialog = new Dialog(CreateSongActivity.this);
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setCancelable(false);
            this.dialog.setContentView(R.layout.progress_dialog);
            // Stored on the activity so that onProgressUpdate can write the percentage into this
            // dialog.
            CreateSongActivity.this.tvProgress = this.dialog.findViewById(R.id.txt_wait);
            CreateSongActivity.this.tvProgress.setText("0 %");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // This connection only supplies the content length; url.openStream() below opens a
                // second request for the body.
                connection.connect();
                int lengthOfFile = connection.getContentLength();
                InputStream input1 = new BufferedInputStream(url.openStream(), 8192);
                this.issaved = false;
                // Checked again because the file may have appeared since checkFile ran. In that
                // case nothing is written and null is returned, so onPostExecute opens the
                // existing file as a success.
                if (CreateSongActivity.this.songFile.exists()) {
                    this.issaved = true;
                    input1.close();
                    return null;
                }
                // Creates the file, or truncates it if it already has content.
                OutputStream output = new FileOutputStream(CreateSongActivity.this.songFile);
                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int count = input1.read(data);
                    if (count == -1) {
                        break;
                    }
                    total += count;
                    // 100 * total is computed as a long, so large files do not overflow int. For
                    // example, 4096 bytes read out of 8192 gives 50.
                    publishProgress("" + ((int) ((100 * total) / lengthOfFile)));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input1.close();
                return null;
            } catch (Exception e) {
                // Removing the partial file matters because checkFile treats any existing file as
                // a complete song and would open it without downloading again.
                CreateSongActivity.this.songFile.delete();
                return e.toString();
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Percentages arrive as strings and are parsed back to int before display.
            CreateSongActivity.this.tvProgress.setText(Integer.parseInt(progress[0]) + " %");
        }

        @Override
        protected void onPostExecute(String error) {
            try {
                this.dialog.dismiss();
                // A non-null result is the exception text from doInBackground. That text is not
                // shown; the user sees only the generic message.
                if (error != null) {
                    Toast.makeText(CreateSongActivity.this, "Name not Found Please try another name...", Toast.LENGTH_LONG).show();
                    return;
                }
                CreateSongActivity.this.etName.setText("");
                // Asks the media scanner to index the new file as audio/mp3. Both callbacks are
                // empty, so the player opens without waiting for the scan.
                MediaScannerConnection.scanFile(CreateSongActivity.this, new String[]{CreateSongActivity.this.songFile.getAbsolutePath()}, new String[]{"audio/mp3"}, new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                    }

                    @Override
                    public void onScanCompleted(String s, Uri uri) {
                    }
                });
                Intent intent = new Intent(CreateSongActivity.this, PlaySongActivity.class);
                intent.putExtra("url", CreateSongActivity.this.songFile.getAbsolutePath());
                intent.putExtra("title", CreateSongActivity.this.songFile.getName());
                CreateSongActivity.this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
