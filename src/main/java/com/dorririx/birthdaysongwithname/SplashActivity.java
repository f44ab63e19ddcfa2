/*
 * Runs the app's launch screen: it starts the ad SDKs, loads ad settings from a server into public
 * static fields that other ad classes read, and decides when to open MainActivity. A saved
 * "Appooen" preference picks one of two paths. When it is set, MainActivity opens after a fixed 2
 * s delay. When it is not set, two Retrofit calls run, a 9 s time limit is posted, and the
 * hand-off depends on MyApp.adReaderBirthdayName, isResumed, isTimeOverBirthdayname and onResume.
 * With no working connection, InternetDialog blocks the screen and offers exit or retry.
 */
package com.dorririx.birthdaysongwithname;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorririx.birthdaysongwithname.alladsmanager.APIClient;
import com.dorririx.birthdaysongwithname.alladsmanager.APIInterface;
import com.dorririx.birthdaysongwithname.alladsmanager.ApiAdInterface;
import com.dorririx.birthdaysongwithname.alladsmanager.AppParticalOpenManager;
import com.dorririx.birthdaysongwithname.alladsmanager.AppResponse;
import com.dorririx.birthdaysongwithname.alladsmanager.FbAdsBirthdayName;
import com.dorririx.birthdaysongwithname.alladsmanager.GoogleAdsShowBirthdaname;
import com.dorririx.birthdaysongwithname.alladsmanager.LoginModel;
import com.dorririx.birthdaysongwithname.alladsmanager.MyApp;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;

public class SplashActivity extends AppCompatActivity {
    /**
     * Ad unit IDs filled by getdataBirthdayName, taking the server value when it is non-empty and
     * the matching string resource otherwise; other classes read them statically.
     */
    public static String admob_banner = "";
    public static String admob_interstitial = "";
    public static String admob_native = "";
    public static String fb_banner = "";
    public static String fb_inter = "";
    /**
     * Read and cleared in onResume; while true, returning to this screen opens MainActivity after
     * 3 s instead of taking the time-limit path.
     */
    public static boolean isgotoNextBirthdayname = false;
    public static String fb_native = "";
    /**
     * Set back to true whenever mCountDownAdsTimerBirthdayname finishes; it starts as true.
     */
    public static boolean timerAdsBirthdayname = true;
    /**
     * Length comes from the server's counter in seconds, or 30 s when that is empty or the request
     * was not successful.
     */
    public static CountDownTimer mCountDownAdsTimerBirthdayname;
    /**
     * At most one of these three flags is true after a successful response, because
     * getdataBirthdayName folds the case where both ad networks are on into both_app.
     */
    public static Boolean google_ads_Show_not = false;
    public static Boolean fb_ads_show_not = false;
    public static Boolean both_app = false;
    public static Boolean appopencheckBirthdayname = true;
    /**
     * Set in onCreate on the full path only, so getInstance returns null until then and keeps
     * pointing at the last instance after it finishes.
     */
    public static SplashActivity splashBirthdaynameActivity;
    public static String privacy = "";
    public static String oneSignalId = "";
    public static Boolean netdialog = false;
    public static Boolean ads_both_int = false;
    public static Boolean ads_both_native = false;
    public static Boolean ads_both_banner = false;
    /**
     * Loaded from the "Appooen" key in MyPREFERENCES in onCreate; onResume reads it again to
     * choose its own path.
     */
    Boolean afterAppOpenBirthdayname;
    public static String AD_UNIT_ID = "";
    APIInterface apiInterface;
    public Dialog dialogBirthdayname, dialog;
    public CountDownTimer splashCountDownTimerBirthdayname;
    Handler handler = new Handler();
    public static final String MyPREFERENCES = "MyAdsPrefs";
    public SharedPreferences preferences;
    public Handler handlerMainBirthdayname;
    Runnable myRunnableBirthdayname;
    public Runnable runnableMainBirthdayname;
    Context context;
    /**
     * Splash time limit in milliseconds (9 s), used both for the posted runnable and for the
     * splash countdown timer.
     */
    int totalMillisBirthdayname = 9000;
    /**
     * Taken once when the activity object is created, so it is whatever MyApp.getInstance returns
     * at that moment.
     */
    public MyApp myAppBirthdayname = MyApp.getInstance();

    public static SplashActivity getInstance() {
        return splashBirthdaynameActivity;
    }

    /**
     * Chooses between the short path and the full ad-loading path. The Audience Network SDK is
     * started on both paths, while the Google Mobile Ads SDK and the two server calls start only
     * when "Appooen" is false.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Private preferences file shared by name with any other code that opens MyPREFERENCES; a
        // missing key reads as false, which selects the full path.
        preferences = getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        afterAppOpenBirthdayname = preferences.getBoolean("Appooen", false);
        AudienceNetworkAds.initialize(this);
        // Created here so that InternetDialog and the dismiss calls below always find a non-null
        // dialog.
        dialog = new Dialog(this);
        if (!afterAppOpenBirthdayname) {
            // The ad list request is queued before the SDK setup and runs on its own; its result
            // does not gate the hand-off.
            getAdAppListBirthdayname();
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatusBirthdayname) {
                }
            });
            context = this;
            // Resets the shared splash and ad state, so a second launch in the same process starts
            // from the same values as the first.
            MyApp.isSplashFinished = false;
            isgotoNextBirthdayname = false;
            AppParticalOpenManager.doNotDisplayAdPartical = false;
            AppParticalOpenManager.splashActivityPartical = SplashActivity.this;
            splashBirthdaynameActivity = this;
            handlerMainBirthdayname = new Handler();
            handlerMainBirthdayname.postDelayed(runnableMainBirthdayname, totalMillisBirthdayname);
            // A DNS lookup that blocks the main thread for at most 2500 ms; it decides between
            // loading settings and showing InternetDialog.
            if (internetConnectionAvailable(2500)) {
                try {
                    if (dialogBirthdayname != null && dialogBirthdayname.isShowing()) {
                        dialogBirthdayname.dismiss();
                    }
                } catch (Exception ignored) {
                }
                // The time limit is posted before the settings request, so MainActivity still
                // opens after 9 s if the request fails or never answers.
                startProcessBirthdayname();
                getdataBirthdayName();
            } else {
                InternetDialog();
            }
        } else {
            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            // Short path: app-open ads are suppressed and MainActivity opens after 2 s, with no
            // network check or server call.
            AppParticalOpenManager.doNotDisplayAdPartical = true;
            myRunnableBirthdayname = new Runnable() {
                @Override
                public void run() {
                    Intent a = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(a);
                    finish();
                }
            };
            // Stored in myRunnableBirthdayname so that onBackPressed and onResume can remove it
            // before it fires.
            handler.postDelayed(myRunnableBirthdayname, 2000);
            appopencheckBirthdayname = true;

        }

    }

    /**
     * Fetches the app's ad settings by package name and stores them in the static fields. A
     * successful response ends in openMainActivity; an unsuccessful one falls back to resource IDs
     * and the 30 s timer without calling it; a failure changes nothing, which leaves the posted
     * time limit to move on.
     */
    void getdataBirthdayName() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {

        }
        // The Retrofit client is built on each call, so a retry from InternetDialog sends a fresh
        // request.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<LoginModel> call = apiInterface.getLiveId(getPackageName());
        // Retrofit delivers these callbacks on the main thread, so they can change views and
        // static state directly.
        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, retrofit2.Response<LoginModel> response) {
                if (response.isSuccessful()) {
                    // Each ad unit ID below follows the same rule: the server value when it is
                    // non-empty, else the string resource with the matching name.
                    if (response.body().getAppdetail().getAdmobinter().isEmpty()) {
                        admob_interstitial = getResources().getString(R.string.admob_full_splash);
                    } else {
                        if (response.body().getAppdetail().getAdmobinter() != null) {
                            admob_interstitial = response.body().getAppdetail().getAdmobinter();
                        } else {
                            admob_interstitial = getResources().getString(R.string.admob_full_splash);
                        }

                    }
                    // privacy and oneSignalId are copied as sent, with no fallback, and
                    // oneSignalId is taken from the banner URL field.
                    privacy = response.body().getAppdetail().getPrivacy();
                    oneSignalId = response.body().getAppdetail().getBannerurl();
                    // AD_UNIT_ID changes only when the server sends a non-empty value; otherwise
                    // it keeps its earlier value, which starts as "".
                    if (!response.body().getAppdetail().getAdmobnew().isEmpty()) {
                        if (response.body().getAppdetail().getAdmobnew() != null) {
                            AD_UNIT_ID = response.body().getAppdetail().getAdmobnew();
                        }
                    }
                    // The Google flag is true when admobadstatus is "1", or when the addmobcounter
                    // field is empty.
                    if (response.body().getAppdetail().getAdmobadstatus().equals("1")) {
                        google_ads_Show_not = true;
                    } else {
                        if (response.body().getAppdetail().getAddmobcounter().isEmpty()) {
                            google_ads_Show_not = true;
                        } else {
                            google_ads_Show_not = false;
                        }

                    }
                    // The Facebook flag is true when facebookadstatus is "1" or empty.
                    if (response.body().getAppdetail().getFacebookadstatus().equals("1")) {
                        fb_ads_show_not = true;
                    } else {
                        if (response.body().getAppdetail().getFacebookadstatus().isEmpty()) {
                            fb_ads_show_not = true;
                        } else {
                            fb_ads_show_not = false;
                        }

                    }
                    // For example, with both statuses "1", both flags are true here, so both_app
                    // becomes true and both flags are cleared; openMainActivity then takes its
                    // both_app branch.
                    if (fb_ads_show_not && google_ads_Show_not) {
                        both_app = true;
                        fb_ads_show_not = false;
                        google_ads_Show_not = false;
                    } else {
                        both_app = false;
                    }
                    // The server counter is in seconds; an empty value falls back to a 30 s timer.
                    if (response.body().getAppdetail().getCounter().isEmpty()) {
                        mCountDownAdsTimerBirthdayname = new CountDownTimer(30 * 1000, 1 * 1000) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                timerAdsBirthdayname = true;
                            }
                        };
                        mCountDownAdsTimerBirthdayname.start();
                    } else {
                        // For example, counter "20" gives 20 × 1000 = 20000 ms before
                        // timerAdsBirthdayname is set to true. A counter that is not a whole
                        // number makes parseLong throw.
                        Long adtime = Long.parseLong(response.body().getAppdetail().getCounter()) * 1000;
                        mCountDownAdsTimerBirthdayname = new CountDownTimer(adtime, 1 * 1000) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                timerAdsBirthdayname = true;
                            }
                        };
                        mCountDownAdsTimerBirthdayname.start();
                    }
                    if (response.body().getAppdetail().getAdmobbanner().isEmpty()) {
                        admob_banner = getResources().getString(R.string.admob_banner);
                    } else {
                        if (response.body().getAppdetail().getAdmobbanner() != null) {
                            admob_banner = response.body().getAppdetail().getAdmobbanner();
                        } else {
                            admob_banner = getResources().getString(R.string.admob_banner);
                        }

                    }
                    if (response.body().getAppdetail().getAdmobnative().isEmpty()) {
                        admob_native = getResources().getString(R.string.admob_native);
                    } else {
                        if (response.body().getAppdetail().getAdmobnative() != null) {
                            admob_native = response.body().getAppdetail().getAdmobnative();
                        } else {
                            admob_native = getResources().getString(R.string.admob_native);
                        }

                    }
                    if (response.body().getAppdetail().getFbnative().isEmpty()) {
                        fb_native = getResources().getString(R.string.fb_native);
                    } else {
                        if (response.body().getAppdetail().getFbnative() != null) {
                            fb_native = response.body().getAppdetail().getFbnative();
                        } else {
                            fb_native = getResources().getString(R.string.fb_native);
                        }

                    }
                    if (response.body().getAppdetail().getFbbanner().isEmpty()) {
                        fb_banner = getResources().getString(R.string.fb_banner);
                    } else {
                        if (response.body().getAppdetail().getFbbanner() != null) {
                            fb_banner = response.body().getAppdetail().getFbbanner();
                        } else {
                            fb_banner = getResources().getString(R.string.fb_banner);
                        }

                    }
                    if (response.body().getAppdetail().getFbinter().isEmpty()) {
                        fb_inter = getResources().getString(R.string.fb_interstial);
                    } else {
                        if (response.body().getAppdetail().getFbinter() != null) {
                            fb_inter = response.body().getAppdetail().getFbinter();
                        } else {
                            fb_inter = getResources().getString(R.string.fb_interstial);
                        }

                    }

                    // Runs only after a successful response, once every ad field above has a
                    // value, because the ad helpers it calls read them.
                    openMainActivity();

                } else {
                    // Unsuccessful response: every ID falls back to its resource and
                    // fb_ads_show_not is forced true, but openMainActivity is not called.
                    // adReaderBirthdayName therefore stays 0, and the time limit opens
                    // MainActivity through its final branch if the screen is resumed.
                    admob_interstitial = getResources().getString(R.string.admob_full_splash);
                    admob_banner = getResources().getString(R.string.admob_banner);
                    admob_native = getResources().getString(R.string.admob_native);
                    fb_native = getResources().getString(R.string.fb_native);
                    fb_inter = getResources().getString(R.string.fb_interstial);
                    fb_banner = getResources().getString(R.string.fb_banner);
                    GoogleAdsShowBirthdaname.admob_ads(SplashActivity.this);
                    fb_ads_show_not = true;
                    mCountDownAdsTimerBirthdayname = new CountDownTimer(30 * 1000, 1 * 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            timerAdsBirthdayname = true;
                        }
                    };
                    mCountDownAdsTimerBirthdayname.start();
                }

            }

            // A network failure leaves every field at its previous value and starts no timer.
            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {

            }
        });
    }

    /**
     * Marks the ad step as done, so the time-limit runnable will open MainActivity on its
     * adReaderBirthdayName == 1 branch. It dereferences MyApp.appOpenManagerBirthdayName, so that
     * must already exist.
     */
    private void openNext() {
        MyApp.adReaderBirthdayName = 1;
        MyApp.appOpenManagerBirthdayName.isFirst = false;
    }

    /**
     * Starts loading interstitial ads for both networks, then either fetches an app-open ad or
     * marks the ad step as done.
     */
    private void openMainActivity() {
        FbAdsBirthdayName.getInstance().interstitialAdsShowBirthdayname(SplashActivity.this);
        GoogleAdsShowBirthdaname.admob_ads(this);
        // The Google-only and both_app branches do the same work: they store AD_UNIT_ID for
        // AppParticalOpenManager, set up the open ad, and fetch it with isFirst true. They fall
        // back to openNext when the ID is empty or no app-open manager exists. When a fetch is
        // started, this method leaves adReaderBirthdayName unchanged.
        if (google_ads_Show_not) {
            AppParticalOpenManager.isOpenApp = true;
            if (AD_UNIT_ID != null) {
                if (AD_UNIT_ID != null && !TextUtils.isEmpty(AD_UNIT_ID)) {
                    AppParticalOpenManager.AD_UNIT_ID = AD_UNIT_ID;
                    myAppBirthdayname.initializeOpenAdBirthdayName();
                    if (MyApp.appOpenManagerBirthdayName != null) {
                        MyApp.appOpenManagerBirthdayName.isFirst = true;
                        MyApp.appOpenManagerBirthdayName.fetchAd();
                    } else {
                        openNext();
                    }
                } else {
                    openNext();
                }
            } else {
                openNext();
            }
        } else if (fb_ads_show_not) {
            AppParticalOpenManager.isOpenApp = false;
            openNext();
        } else if (both_app) {
            AppParticalOpenManager.isOpenApp = true;
            if (AD_UNIT_ID != null) {
                if (AD_UNIT_ID != null && !TextUtils.isEmpty(AD_UNIT_ID)) {
                    AppParticalOpenManager.AD_UNIT_ID = AD_UNIT_ID;
                    myAppBirthdayname.initializeOpenAdBirthdayName();
                    if (MyApp.appOpenManagerBirthdayName != null) {
                        MyApp.appOpenManagerBirthdayName.isFirst = true;
                        MyApp.appOpenManagerBirthdayName.fetchAd();
                    } else {
                        openNext();
                    }
                } else {
                    openNext();
                }
            } else {
                openNext();
            }
        } else {
            openNext();
        }
    }

    /**
     * Checks that a name resolves through DNS, on a separate single thread. It returns false on a
     * timeout, interruption, lookup failure or unknown host, and it blocks the caller for up to
     * timeOut ms.
     */
    private boolean internetConnectionAvailable(int timeOut) {
        InetAddress inetAddress = null;
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<InetAddress> future =
                    executor.submit(new Callable<InetAddress>() {
                        @Override
                        public InetAddress call() {
                            try {
                                return InetAddress.getByName("google.com");
                            } catch (UnknownHostException e) {
                                return null;
                            }
                        }
                    });
            // Its thread ends once the lookup is done.
            executor.shutdown();
            // Waits at most timeOut ms; on a timeout the exception skips the cancel call and the
            // method returns false.
            inetAddress = future.get(timeOut, TimeUnit.MILLISECONDS);
            future.cancel(true);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
        }
        return inetAddress != null && !inetAddress.equals("");
    }

    /**
     * Asks the system for the active network, separately from DNS. InternetDialog's retry needs
     * both checks to pass.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Removes both pending hand-offs, so MainActivity is not started after the user has left the
     * splash.
     */
    @Override
    public void onBackPressed() {
        handler.removeCallbacks(myRunnableBirthdayname);
        if (handlerMainBirthdayname != null) {
            handlerMainBirthdayname.removeCallbacks(runnableMainBirthdayname);
        }
        super.onBackPressed();
    }

    /**
     * Starts the splash time limit: after totalMillisBirthdayname ms the runnable decides whether
     * to leave the splash.
     */
    public void startProcessBirthdayname() {
        // Resets the ad-step marker and the time-over flag before each run, so a retry starts from
        // the same state as the first attempt.
        MyApp.adReaderBirthdayName = 0;
        isTimeOverBirthdayname = false;
        // Runs once when the time limit expires. With no connection at that moment, it shows
        // InternetDialog instead of moving on.
        runnableMainBirthdayname = new Runnable() {
            @Override
            public void run() {
                {
                    isTimeOverBirthdayname = true;
                    // The DNS check blocks the main thread again for at most 2500 ms when the time
                    // limit runs.
                    if (internetConnectionAvailable(2500)) {
                        try {
                            if (dialogBirthdayname != null && dialogBirthdayname.isShowing()) {
                                dialogBirthdayname.dismiss();
                            }
                        } catch (Exception ignored) {
                        }

                        myAppBirthdayname.initializeonly_fbBirthdayName();
                        // 1 means the ad step finished, 2 keeps the splash open with
                        // isSplashFinished false, and any other value opens MainActivity directly.
                        // Each path that leaves the splash only does so while isResumed is true.
                        if (MyApp.adReaderBirthdayName == 1) {
                            if (isResumed) {

                                MyApp.isSplashFinished = true;
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                overridePendingTransition(0, 0);
                                finish();
                            }

                        } else if (MyApp.adReaderBirthdayName == 2) {
                            MyApp.isSplashFinished = false;

                        } else if (isResumed) {
                            MyApp.isSplashFinished = true;
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            overridePendingTransition(0, 0);
                            finish();

                        }
                    } else {
                        // isSplashFinished is set to true before the dialog appears.
                        MyApp.isSplashFinished = true;

                        try {
                            if (dialogBirthdayname != null && dialogBirthdayname.isShowing()) {
                                dialogBirthdayname.dismiss();
                            }
                        } catch (Exception ignored) {
                        }
                        InternetDialog();
                    }

                }
            }
        };
        // Removes any earlier posting and cancels any earlier timer, so repeated calls from the
        // retry button do not stack time limits.
        try {
            if (handlerMainBirthdayname != null) {
                handlerMainBirthdayname.removeCallbacks(runnableMainBirthdayname);
            }
        } catch (Exception ignored) {
        }
        try {
            if (splashCountDownTimerBirthdayname != null) {
                splashCountDownTimerBirthdayname.cancel();
            }
        } catch (Exception ignored) {
        }

        // A new Handler on the main thread carries the 9 s time limit; InternetDialog and
        // onBackPressed remove the runnable from it.
        handlerMainBirthdayname = new Handler();
        handlerMainBirthdayname.postDelayed(runnableMainBirthdayname, totalMillisBirthdayname);
        // The timer's callbacks are empty; other code only starts and cancels it.
        splashCountDownTimerBirthdayname = new CountDownTimer(totalMillisBirthdayname, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        };
        splashCountDownTimerBirthdayname.start();
    }

    /**
     * Cleared in onPause and set again in onResume. The time-limit runnable opens MainActivity
     * only while it is true.
     */
    boolean isResumed = true;
    /**
     * Set when the time limit fires. When that happens while paused, onResume sees it and opens
     * MainActivity on return.
     */
    boolean isTimeOverBirthdayname = false;

    /**
     * For example, if an ad covers the screen when the 9 s runnable fires, isResumed is false and
     * nothing opens; onResume later finds isTimeOverBirthdayname true and opens MainActivity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Fetches the ad list for this package and passes it to MyApp. Only a successful response
     * stores the details and sets "isFirstTime" to true in MyApp's preferences; a failure is
     * ignored.
     */
    public void getAdAppListBirthdayname() {
        ApiAdInterface service = APIClient.getClient().create(ApiAdInterface.class);
        Call<AppResponse> call = service.getAll(getPackageName());
        call.enqueue(new Callback<AppResponse>() {
            @Override
            public void onResponse(Call<AppResponse> call, retrofit2.Response<AppResponse> response) {
                if (response.isSuccessful()) {
                    myAppBirthdayname.setAdsDetailsBirthdayName(response.body().getAdsdetail());
                    myAppBirthdayname.preferences.edit().putBoolean("isFirstTime", true).apply();
                }
            }

            @Override
            public void onFailure(Call<AppResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Runs after onCreate and on every return to the screen, so it repeats the network check each
     * time and chooses again between the full path and the short path.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!afterAppOpenBirthdayname) {
            isResumed = true;
            try {
                // The same blocking 2500 ms DNS check as in onCreate; on failure, the dialog
                // replaces any running flow.
                if (internetConnectionAvailable(2500)) {
                    try {
                        if (dialogBirthdayname != null && dialogBirthdayname.isShowing()) {
                            dialogBirthdayname.dismiss();
                        }
                    } catch (Exception ignored) {
                    }


                    // The flag is cleared before use, so one resume consumes it; MainActivity
                    // opens after 3 s only while appopencheckBirthdayname is true.
                    if (isgotoNextBirthdayname) {
                        isgotoNextBirthdayname = false;
                        if (appopencheckBirthdayname) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    Intent a = new Intent(SplashActivity.this, MainActivity.class);
                                    startActivity(a);
                                    overridePendingTransition(0, 0);
                                    finish();

                                }
                            }, 3000);
                        }

                    } else {
                        // Opens MainActivity when the time limit fired while the screen was
                        // paused, and clears the flag first so this happens once.
                        if (isTimeOverBirthdayname) {
                            isTimeOverBirthdayname = false;
                            MyApp.isSplashFinished = true;
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            overridePendingTransition(0, 0);
                            finish();
                        }
                    }
                } else {
                    MyApp.isSplashFinished = true;
                    try {
                        if (dialogBirthdayname != null && dialogBirthdayname.isShowing()) {
                            dialogBirthdayname.dismiss();
                        }
                    } catch (Exception ignored) {
                    }

                    InternetDialog();
                }
            } catch (Exception ignored) {
            }
        } else {
            // Same fixed 2 s hand-off to MainActivity as in onCreate for the "Appooen" case. It
            // takes the place of the one still pending, so MainActivity opens once.
            AppParticalOpenManager.doNotDisplayAdPartical = true;
            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            handler.removeCallbacks(myRunnableBirthdayname);
            myRunnableBirthdayname = new Runnable() {
                @Override
                public void run() {
                    Intent a = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(a);
                    finish();
                }
            };
            handler.postDelayed(myRunnableBirthdayname, 2000);
            appopencheckBirthdayname = true;

        }
    }

    /**
     * Shows a new dialog in place of the last one, since a dialog takes its window feature only
     * before its first content. It is not cancelable, so only its two buttons close it.
     */
    public void InternetDialog() {
        // Relies on the dialog created in onCreate, so it needs to run after onCreate has started.
        dialog.dismiss();
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The title feature is requested after the window background is set and before
        // setContentView, as Dialog requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_dialognet);
        dialog.setCancelable(false);
        RelativeLayout yes = dialog.findViewById(R.id.yes);
        RelativeLayout no = dialog.findViewById(R.id.r_retry);
        TextView txt = dialog.findViewById(R.id.txt);
        txt.setText("Internet is not working.\nStart your Internet and restart app.");
        // Stops the splash time limit, so the screen stays on the dialog until the user acts; both
        // fields are null on the short path, which the catch covers.
        try {
            splashCountDownTimerBirthdayname.cancel();
            handlerMainBirthdayname.removeCallbacks(runnableMainBirthdayname);
        } catch (Exception ignored) {
        }
        // Exit button: finishAffinity closes this activity and the ones below it in the task.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
                dialog.dismiss();
            }
        });
        // Retry button: it moves on only when both the 1500 ms DNS check and the system network
        // check pass; otherwise it shows a toast and keeps the dialog open.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    splashCountDownTimerBirthdayname.cancel();
                    handlerMainBirthdayname.removeCallbacks(runnableMainBirthdayname);
                } catch (Exception ignored) {
                }
                if (internetConnectionAvailable(1500) && isNetworkAvailable()) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();

                        }
                    } catch (Exception ignored) {

                    }
                    // Restarts the same sequence as onCreate: a new 9 s time limit, then a new
                    // settings request.
                    MyApp.isSplashFinished = false;
                    startProcessBirthdayname();
                    getdataBirthdayName();
                } else {
                    Toast.makeText(SplashActivity.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A dialog shown while the activity is finishing would fail to attach to its window, so it
        // is skipped then.
        if (!isFinishing()) {
            dialog.show();
        }
    }


}
