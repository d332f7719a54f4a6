/*
 * Runs the launch screen: sizes the logo and loader to the screen, restores or seeds the stored
 * 150-entry lock-state list, sets Unity Ads privacy metadata, applies a saved language, then
 * either starts a RemoteConfigFetcher with this activity as its callback or, when offline, shows a
 * blocking dialog. initAds starts the loaders, hides app-open ads, begins loading the splash ad
 * and calls checkPermissions. Once the storage or media permission is held, showAdThenProceed
 * shows the preloaded ad, polls with startSplashTimer, or calls openNextScreen, which opens
 * LangActivity when no language is saved and MainActivity otherwise.
 */
package com.selnedex.photoarteffect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import ads.manager.AdLoadCallback;
import ads.manager.AdManager;
import ads.manager.AdPreloader;
import ads.manager.FullScreenCallback;
import ads.manager.InterstitialAdManager;
import ads.manager.UnityInitListener;

import app.databinding.ActivitySplashBinding;
import app.events.CancelListener;
import app.glide.AppSettings;
import app.handlers.FinishClickListener;
import app.handlers.InstallClickListener;
import app.handlers.NotNowClickListener;
import app.handlers.OkClickListener;
import app.handlers.UpdateClickListener;
import app.photo.task.BannerLoader;
import app.photo.task.ImageDownloader;
import app.photo.task.ImageListLoader;
import app.photo.task.RemoteConfigFetcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.jalranix.base.BaseActivity;

public class SplashActivity extends BaseActivity implements RemoteConfigFetcher.RemoteConfigCallback {

    public ActivitySplashBinding binding;

    /**
     * Holds the polling timer started by startSplashTimer; it is null when none is running, and
     * each tick checks it before acting.
     */
    public Timer splashTimer;
    /**
     * Checked below Android 13 (TIRAMISU); from Android 13 on, mediaPermissions is checked and
     * requested instead.
     */
    public String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        // Stored in appSettings so every dialog below can set it on its title, message and
        // buttons.
        appSettings.typeface = Typeface.createFromAsset(getAssets(), "text.otf");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The layout sizes below scale from these pixel sizes against a 720 x 1280 reference.
        appSettings.screenHeight = metrics.heightPixels;
        appSettings.screenWidth = metrics.widthPixels;

        // Integer scaling: on a 1920-pixel-high screen the logo is 220 * 1920 / 1280 = 330 pixels
        // square with a 10 * 1920 / 1280 = 15-pixel bottom margin.
        int size = 220 * appSettings.screenHeight / 1280;
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(size, size);
        logoParams.bottomMargin = 10 * appSettings.screenHeight / 1280;
        binding.logoImage.setLayoutParams(logoParams);

        // The loader scales by width instead: a 1080-pixel-wide screen gives 120 * 1080 / 720 =
        // 180 pixels.
        size = 120 * appSettings.screenWidth / 720;
        LinearLayout.LayoutParams loaderParams = new LinearLayout.LayoutParams(size, size);
        loaderParams.topMargin = 25 * appSettings.screenHeight / 1280;
        binding.loaderView.setLayoutParams(loaderParams);

        applyTextSize(binding.appNameText, 35);
        applyTextSize(binding.versionText, 27);

        try {
            // If the package lookup fails, the version text keeps its layout value and only the
            // stack trace is printed.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            binding.versionText.setText("Version: " + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Lock states are stored as the string form of the array
        appSettings.lockStates = new String[150];
        // An empty stored value means nothing has been saved yet: all 150 entries start as "0"
        // except 14 fixed indices set to "1", and commit writes the result synchronously.
        if (MyApplication.preferences.getString("LOCK", "").equals("")) {
            for (int i = 0; i < appSettings.lockStates.length; i++) {
                if (i == 2 || i == 7 || i == 10 || i == 17 || i == 19 || i == 27 || i == 30 || i == 36 || i == 46 || i == 55 || i == 59 || i == 66 || i == 77 || i == 80) {
                    appSettings.lockStates[i] = "1";
                } else {
                    appSettings.lockStates[i] = "0";
                }
            }
            MyApplication.preferencesEditor.putString("LOCK", Arrays.toString(appSettings.lockStates)).commit();
        } else {
            // Parsing reverses Arrays.toString: "[1, 0, 0]" loses its brackets and spaces to
            // become "1,0,0" and splits into {"1","0","0"}, so the array length follows the stored
            // list rather than 150.
            appSettings.lockStates = MyApplication.preferences.getString("LOCK", "").replace("[", "").replace("]", "").replace(" ", "").split(",");
        }

        AppSettings settings = AppSettings.getInstance();
        try {
            // The consent metadata is committed before initialize is called; any exception from
            // this block is printed and startup continues.
            MetaData privacyData = new MetaData(this);
            privacyData.set("privacy.mode", "mixed");
            privacyData.commit();
            MetaData userData = new MetaData(this);
            userData.set("user.nonbehavioral", Boolean.FALSE);
            userData.commit();
            UnityAds.initialize(this, settings.appId, new UnityInitListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a saved language code the resources configuration is switched to that locale so
        // later string lookups use it; an empty code leaves the device locale in place.
        if (!MyApplication.getLanguage().equals("")) {
            Locale locale = new Locale(MyApplication.getLanguage());
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, displayMetrics);
        }

        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Either the mobile or the Wi-Fi network connected counts as online.
        if ( ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) && (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)) ||
                ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) && (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) ) {
            connected = true;
        }

        // Online startup goes to RemoteConfigFetcher with this activity as both context and
        // callback; offline startup stops at the dialog below.
        if (connected) {
            new RemoteConfigFetcher(this, this);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // Not cancelable, so the only way out is the Ok button and its FinishClickListener.
            alertDialog.setCancelable(false);
            alertDialog.setTitle("No Internet!");
            alertDialog.setMessage("You are not connected with Internet, Please check your Internet and try again!");
            alertDialog.setPositiveButton("Ok", new FinishClickListener(this, 1));
            AlertDialog alert = alertDialog.create();
            alert.show();
            // The views are looked up after show, when the dialog content exists; the title id is
            // resolved by name from the android package.
            TextView textView = alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
            textView.setTypeface(appSettings.typeface);
            TextView text = alert.findViewById(android.R.id.message);
            text.setTypeface(appSettings.typeface);
            Button button = alert.getButton(Dialog.BUTTON_POSITIVE);
            button.setTypeface(appSettings.typeface);
        }
    }

    // Back is ignored on the splash screen
    @Override
    public final void onBackPressed() {
    }

    /**
     * Only the first result is checked; on a grant, checkPermissions runs again to verify every
     * permission in the set, and on a denial or an empty result nothing further happens here.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissions();
        }
    }

    /**
     * Goes on to showAdThenProceed when every permission for this API level is held, otherwise
     * requests the whole set with request code 0, whose answer returns through
     * onRequestPermissionsResult.
     */
    public final void checkPermissions() {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : storagePermissions;
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            showAdThenProceed();
        } else {
            ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : storagePermissions, 0);
        }
    }

    /**
     * Turns app-open ads back on, since initAds turned them off for the splash, then picks the
     * next screen by whether a language is saved; finish removes the splash from the back stack.
     */
    public final void openNextScreen() {
        if (MyApplication.openAds != null) {
            MyApplication.openAds.setShowEnabled(true);
        }
        if (MyApplication.getLanguage().equals("")) {
            startActivity(new Intent(SplashActivity.this, LangActivity.class));
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * With ads enabled and the preload finished, a loaded ad is shown with a FullScreenCallback,
     * and a missing ad sends control through the listener set in initAds to openNextScreen; an
     * unfinished preload starts the polling timer. With ads off, shouldSkipAd chooses between
     * going on now and polling.
     */
    public final void showAdThenProceed() {
        if (appSettings.adsEnabled) {
            if (AdPreloader.getInstance().loadFinished) {
                AdPreloader splashAdManager = AdPreloader.getInstance();
                if (splashAdManager.loadFinished) {
                    AppOpenAd ad = splashAdManager.appOpenAd;
                    if (ad != null) {
                        ad.setFullScreenContentCallback(new FullScreenCallback(splashAdManager));
                        splashAdManager.appOpenAd.show(this);
                    } else {
                        AdPreloader.PreloadListener listener = splashAdManager.listener;
                        if (listener != null) {
                            ((SplashActivity) ((CancelListener) listener).owner).openNextScreen();
                        }
                    }
                }
            } else {
                startSplashTimer();
            }
        } else {
            if (InterstitialAdManager.getInstance().shouldSkipAd()) {
                openNextScreen();
            } else {
                startSplashTimer();
            }
        }
    }

    /**
     * Blocking dialog whose only button passes url to InstallClickListener; it cannot be dismissed
     * any other way.
     */
    public final void showInstallDialog(String url) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("New App Available!");
        alertDialog.setMessage("Our old app we have downgraded. A new upgraded app is available, Please install now.");
        alertDialog.setPositiveButton("Install", new InstallClickListener(this, url));
        AlertDialog alert = alertDialog.create();
        alert.show();
        TextView textView = alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        textView.setTypeface(appSettings.typeface);
        TextView text = alert.findViewById(android.R.id.message);
        text.setTypeface(appSettings.typeface);
        Button button = alert.getButton(Dialog.BUTTON_POSITIVE);
        button.setTypeface(appSettings.typeface);
    }

    /**
     * Blocking dialog with a single Ok button handled by OkClickListener.
     */
    public final void showServerErrorDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Attention!");
        alertDialog.setMessage("A server error has occurred, Please try again after some time!");
        alertDialog.setPositiveButton("Ok", new OkClickListener(this));
        AlertDialog alert = alertDialog.create();
        alert.show();
        TextView textView = alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        textView.setTypeface(appSettings.typeface);
        TextView text = alert.findViewById(android.R.id.message);
        text.setTypeface(appSettings.typeface);
        Button button = alert.getButton(Dialog.BUTTON_POSITIVE);
        button.setTypeface(appSettings.typeface);
    }

    /**
     * When required is true only the Update button is added, so the negative button is looked up
     * and styled only in the optional case, where it exists.
     */
    public final void showUpdateDialog(boolean required) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Update Available!");
        String message = required ? "A new version of this app is available, Please update now." : "A new version of this app is available, Would you like to update?";
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Update", new UpdateClickListener(this));
        if (!required) {
            alertDialog.setNegativeButton("Not Now", new NotNowClickListener(this));
        }
        AlertDialog alert = alertDialog.create();
        alert.show();
        TextView textView = alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        textView.setTypeface(appSettings.typeface);
        TextView text = alert.findViewById(android.R.id.message);
        text.setTypeface(appSettings.typeface);
        Button button = alert.getButton(Dialog.BUTTON_POSITIVE);
        button.setTypeface(appSettings.typeface);
        if (!required) {
            Button button2 = alert.getButton(Dialog.BUTTON_NEGATIVE);
            button2.setTypeface(appSettings.typeface);
        }
    }

    /**
     * Starts the banner, image list, native, interstitial and image download loaders, suppresses
     * app-open ads until openNextScreen, and with ads enabled registers the splash listener and
     * starts the app-open load before checkPermissions continues the flow.
     */
    public final void initAds() {
        new BannerLoader(this);
        new ImageListLoader();
        AdManager.getInstance().loadNativeAd(this, false);
        InterstitialAdManager.getInstance().loadAdmobInterstitial(this, false);
        new ImageDownloader(this);
        if (MyApplication.openAds != null) {
            MyApplication.openAds.setShowEnabled(false);
        }
        if (appSettings.adsEnabled) {
            AdPreloader splashAdManager = AdPreloader.getInstance();
            splashAdManager.listener = new CancelListener(this, 7);
            AdRequest request = new AdRequest.Builder().build();
            String adUnitId = splashAdManager.config.appOpenAdId;
            // "0" means no splash ad is configured
            if (adUnitId.equals("0")) {
                // Marking the preload finished with no ad lets showAdThenProceed take its no-ad
                // path at once instead of polling.
                splashAdManager.loadFinished = true;
            } else {
                try {
                    // The load result is delivered to AdLoadCallback, which is given the
                    // preloader; an exception thrown here is only printed.
                    AppOpenAd.load(this, adUnitId, request, new AdLoadCallback(splashAdManager));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        checkPermissions();
    }

    /**
     * Any running timer is cancelled first so only one poller can call showAdThenProceed.
     */
    public final void startSplashTimer() {
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
        splashTimer = new Timer();
        // First tick after 500 ms, then every 500 ms; each tick posts its work to the UI thread,
        // which goes on once the splash ad (or, with ads off, the interstitial) has resolved.
        splashTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // The null check drops ticks already queued on the UI thread when an earlier
                    // tick cancelled the timer, so showAdThenProceed runs once per timer.
                    if (splashTimer != null && (appSettings.adsEnabled ? AdPreloader.getInstance().loadFinished : InterstitialAdManager.getInstance().shouldSkipAd())) {
                        splashTimer.cancel();
                        splashTimer = null;
                        showAdThenProceed();
                    }
                });
            }
        }, 500, 500);
    }

}
