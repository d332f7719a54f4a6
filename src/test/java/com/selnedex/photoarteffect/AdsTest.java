/*
 * Robolectric tests that drive the app through AppRunner to the main menu or the language screen
 * and wait for the promo images to be saved as files. They then check that interstitial, banner
 * and native slots fall back to house images from AppSettings' primary, secondary and tertiary
 * lists, and that tapping one opens the item's link. Further tests fire the app-open ad on a
 * return to the foreground by hand, and walk the unlock dialog through an ad that arrives late.
 * Each test owns a fresh runner, which the @After method stops.
 */
package com.selnedex.photoarteffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ads.manager.AdLoadingDialog;
import ads.manager.InterstitialAdManager;

import app.glide.AppSettings;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * Jobs A1-A5 on the ad stand-ins (no-fill Google ads, completing Unity ads): the app's own house
 * ads and rules.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit builds a new test object for each test, so each test gets its own runner: singletons
     * reset and its own server.
     */
    final AppRunner app = new AppRunner();

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Waits up to 20 s until the first primary and secondary promo images exist as local files, so
     * that house ads have images to show.
     */
    MainActivity mainMenuWithPromosDownloaded() {
        MainActivity main = app.toMainMenu();
        AppSettings settings = AppSettings.getInstance();
        // The isEmpty check comes first so that get(0) on primaryItems cannot fail.
        assertTrue(app.waitFor(() -> !settings.primaryItems.isEmpty() && new File(settings.primaryItems.get(0).imagePath).exists()
                && new File(settings.secondaryItems.get(0).imagePath).exists(), 20000));
        return main;
    }

    /** Opens the saved-effects screen from the main menu (its entry asks for an interstitial) and closes it again. */
    Intent enterScreen(MainActivity main) {
        // followNext watches app.current for started intents, so the main menu must be current
        // before the tap.
        app.current = main;
        app.click(main.binding.savedButton);
        Activity screen = app.followNext(5000);
        // Whatever the saved screen started on entry (a house ad, or null) is taken. The screen is
        // then finished so that screens do not pile up over many tries.
        Intent started = shadowOf(screen).getNextStartedActivity();
        screen.finish();
        return started;
    }

    Intent houseAdWithin(MainActivity main, int tries) {
        for (int i = 0; i < tries; i++) {
            Intent started = enterScreen(main);
            // A null intent, or one with no component, means no house ad on this entry.
            if (started != null && started.getComponent() != null) {
                return started;
            }
        }
        return null;
    }

    /** Asks for the interstitial a screen asks for on entry, up to tries times. */
    Intent interstitialWithin(MainActivity main, int tries) {
        for (int i = 0; i < tries; i++) {
            // Asks for the exit ad directly and takes the main menu's next started activity as the
            // ad shown. Returns null if none starts within the given number of tries.
            main.showExitAd(false);
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void interstitialFallsBackToHouseScreen() {
        MainActivity main = mainMenuWithPromosDownloaded();
        // No AdMob interstitial fills, so the house screen shows on some entries (the chance rule).
        Intent started = houseAdWithin(main, 100);
        assertNotNull(started);
        assertEquals(AdsActivity.class.getName(), started.getComponent().getClassName());

        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, started).setup().get();
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        // The index of the promo being shown, used to look up which link the tap must open.
        int shown = manager.settings.primaryIndex;
        assertTrue(app.waitFor(() -> ((ImageView) ads.binding.adImage).getDrawable() != null, 5000));
        app.click(ads.binding.adImage);
        Intent link = shadowOf(ads).getNextStartedActivity();
        String target = manager.settings.primaryItems.get(shown).link;
        assertEquals(target.startsWith("http") ? target : "market://details?id=" + target, link.getDataString());
        assertTrue(ads.isFinishing());

        // The 35 s cooldown keeps further entries ad-free, then ads come back.
        assertNull(interstitialWithin(main, 40));
        // Advances the main looper's clock past the 35 s cooldown. Because of the chance rule, up
        // to 100 tries are allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
        assertNotNull(interstitialWithin(main, 100));
    }

    @Test
    public void noInterstitialWhenTaggedOrAdsOff() {
        MainActivity main = mainMenuWithPromosDownloaded();
        AppSettings settings = AppSettings.getInstance();
        // A non-empty tagName alone must block interstitials. It is cleared again before
        // adsEnabled is turned off, so each condition is tested on its own.
        settings.tagName = "tag";
        assertNull(interstitialWithin(main, 60));
        settings.tagName = "";
        settings.adsEnabled = false;
        assertNull(interstitialWithin(main, 60));
    }

    @Test
    public void houseScreenClosesOnClose() {
        mainMenuWithPromosDownloaded();
        // Built without an intent, so closing does not depend on which promo is shown.
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        app.click(ads.binding.closeButton);
        assertTrue(ads.isFinishing());
    }

    @Test
    public void bannerFallsBackToRotatingHouseImages() {
        MainActivity main = mainMenuWithPromosDownloaded();
        AppSettings settings = AppSettings.getInstance();
        app.click(main.binding.savedButton);
        MyActivity saved = (MyActivity) app.followNext(5000);
        FrameLayout frame = saved.binding.bannerFrame;
        // With no Google banner filled, the frame must hold exactly one ImageView: the house
        // image.
        assertTrue(app.waitFor(() -> frame.getChildCount() == 1 && frame.getChildAt(0) instanceof ImageView, 5000));
        // Captured before the tap, because the tap or the next banner may move the index.
        int first = settings.secondaryIndex;
        app.click(frame.getChildAt(0));
        String target = settings.secondaryItems.get(first).link;
        assertEquals(target.startsWith("http") ? target : "market://details?id=" + target, shadowOf(saved).getNextStartedActivity().getDataString());
        // The next banner shows the next house image.
        saved.loadBanner(frame);
        // A fresh loadBanner must advance secondaryIndex to another house image; waitFor runs the
        // looper while it loads.
        assertTrue(app.waitFor(() -> settings.secondaryIndex != first, 5000));
    }

    @Test
    public void nativeFrameFallsBackToHouseImage() {
        // No language is saved here, so the splash leads to the language screen, whose adContainer
        // is the native slot.
        app.launch(SplashActivity.class);
        LangActivity lang = (LangActivity) app.followNext(30000);
        AppSettings settings = AppSettings.getInstance();
        // Waits for the first tertiary promo image to exist as a local file before expecting it in
        // the native slot.
        assertTrue(app.waitFor(() -> new File(settings.tertiaryItems.get(0).imagePath).exists(), 20000));
        FrameLayout frame = lang.binding.adContainer;
        assertTrue(app.waitFor(() -> frame.getChildCount() == 1 && frame.getChildAt(0) instanceof ImageView, 5000));
        app.click(frame.getChildAt(0));
        // The expected link is taken from the tertiary item at the current tertiaryIndex.
        String target = settings.tertiaryItems.get(settings.tertiaryIndex).link;
        assertEquals(target.startsWith("http") ? target : "market://details?id=" + target, shadowOf(lang).getNextStartedActivity().getDataString());
    }

    /** An app-open ad the SDK would have loaded: the stand-in never fills one. */
    static final class LoadedAppOpenAd extends AppOpenAd {
        /**
         * Keeps the callback and the activity the ad was shown on, so the test can check them and
         * fire the callback's events itself.
         */
        FullScreenContentCallback callback;
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsToTheForeground() {
        // Starts the process lifecycle so that it can report the app going to the background and
        // returning.
        app.startProcessLifecycle();
        LoadedAppOpenAd ad = new LoadedAppOpenAd();
        MyApplication.openAds.appOpenAd = ad;
        // Setting the fetch time to now makes the fake ad look freshly loaded.
        MyApplication.openAds.lastFetchTime = System.currentTimeMillis();
        // While the splash is up, the app-open ad is not shown.
        MyApplication.openAds.setShowEnabled(false);
        // onStart is called by hand, as a return to the foreground would call it, while showing is
        // disabled.
        MyApplication.openAds.onStart();
        assertNull(ad.shownOn);
        MyApplication.openAds.setShowEnabled(true);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop();
        // ProcessLifecycleOwner delays its stop event by 700 ms, so the clock is moved 1 s to let
        // the app count as backgrounded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.start().resume();
        // The ad must be shown on the activity that just resumed.
        assertEquals(controller.get(), ad.shownOn);
        // The full-screen callbacks are fired by hand: showing is true while the ad is up; after
        // dismissal, showing is false and the ad reference is cleared.
        ad.callback.onAdShowedFullScreenContent();
        assertTrue(MyApplication.openAds.showing);
        ad.callback.onAdDismissedFullScreenContent();
        assertFalse(MyApplication.openAds.showing);
        assertNull(MyApplication.openAds.appOpenAd);
    }

    @Test
    public void unlockDialogWaitsForTheAdThenUnlocks() {
        MainActivity main = app.toMainMenu();
        boolean[] closed = {false};
        // The callback marks when the dialog reports the unlock as done.
        AdLoadingDialog dialog = new AdLoadingDialog(main, () -> closed[0] = true);
        dialog.showWatchAdDialog();
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.unlock), shadowOf(alert).getTitle().toString());
        // Watch before any ad has loaded: a progress shows while the dialog polls for one, and the
        // ad shows once its load arrives.
        app.waitFor(() -> dialog.unityAdLoaded, 5000);
        // Clearing the flag after the first load makes the positive button find no ad, which sends
        // it down the polling path.
        dialog.unityAdLoaded = false;
        app.click(alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // The latest dialog is now the progress loader, not the alert, and the unlock must not
        // have happened yet.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(closed[0]);
        // Once the flag is true, the poll sees the ad, shows it, and runs the callback.
        dialog.unityAdLoaded = true;
        assertTrue(app.waitFor(() -> closed[0], 5000));
        // The loader must be dismissed once the unlock runs.
        assertFalse(dialog.loader.dialog.isShowing());
    }
}
