/*
 * Launches SplashActivity through an AppRunner under Robolectric and checks where each start-up
 * path ends: a first run reaches LangActivity, a stored language reaches MainActivity, and
 * offline, moved-app, server-error and update answers each raise their own AlertDialog. Each test
 * sets its condition before the launch, on the runner's server, the preferences or the
 * connectivity service, because the splash acts on them as it starts. dialogTitled is the shared
 * step that waits for a dialog and checks its title, and the @After stop ends the runner after
 * every test.
 */
package com.selnedex.photoarteffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import app.glide.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/**
 * Jobs S1-S3: the start, the remote configuration and the splash dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    final AppRunner app = new AppRunner();

    @After
    public void stop() {
        app.stop();
    }

    AlertDialog dialogTitled(String title) {
        // The result of this wait is not checked, so a dialog that never appears within 10000 ms
        // surfaces as the assertNotNull failing below.
        app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void firstRunGoesFromSplashToLanguagePicker() {
        SplashActivity splash = app.launch(SplashActivity.class);
        assertEquals("Version: 1.0", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        // LOCK is stored as a bracketed list such as "[0, 0, 1, 0]"; stripping the brackets and
        // spaces and splitting on commas gives "0","0","1","0". The stored list must hold 150
        // entries, with entries 2 and 80 equal to "1" and entry 3 equal to "0".
        String[] lock = MyApplication.preferences.getString("LOCK", "").replace("[", "").replace("]", "").replace(" ", "").split(",");
        assertEquals(150, lock.length);
        assertEquals("1", lock[2]);
        assertEquals("0", lock[3]);
        assertEquals("1", lock[80]);

        // No language is stored on a first run, so the next screen, reached within 30000 ms, must
        // be the language picker.
        assertEquals(LangActivity.class, app.followNext(30000).getClass());
        assertTrue(splash.isFinishing());
        // The configuration is decrypted and parsed, and the startup loaders fill their lists.
        AppSettings settings = AppSettings.getInstance();
        assertTrue(settings.urlSegments.length >= 23);
        assertTrue(settings.catalogueUrl.startsWith(app.server.baseUrl()));
        assertFalse(settings.overlays.isEmpty());
        // The banners and choices fill after the splash has moved on, so they are polled for up to
        // 20000 ms rather than read at once.
        assertTrue(app.waitFor(() -> settings.isPremium && !settings.banners.isEmpty() && !settings.choices.isEmpty(), 20000));
        assertTrue(app.waitFor(() -> new File(settings.primaryItems.get(0).imagePath).exists(), 20000));
    }

    @Test
    public void storedLanguageGoesToMainMenu() {
        // commit writes synchronously, so the language is in place before the splash reads it at
        // launch.
        MyApplication.preferencesEditor.putString("lang", "fr").commit();
        SplashActivity splash = app.launch(SplashActivity.class);
        assertEquals("fr", splash.getResources().getConfiguration().locale.getLanguage());
        assertEquals(MainActivity.class, app.followNext(30000).getClass());
    }

    @Test
    public void offlineShowsNoInternetAndOkCloses() {
        ConnectivityManager cm = (ConnectivityManager) app.application().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked DISCONNECTED, so neither network type reports a
        // connection.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        SplashActivity splash = app.launch(SplashActivity.class);
        AlertDialog dialog = dialogTitled("No Internet!");
        app.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void movedAppOpensTheNewAppAndCloses() {
        // A 501 answer is the moved-app case: the positive button opens the store page for the
        // server's newAppLink.
        app.server.status = 501;
        SplashActivity splash = app.launch(SplashActivity.class);
        app.click(dialogTitled("New App Available!").getButton(AlertDialog.BUTTON_POSITIVE));
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("market://details?id=" + app.server.newAppLink, store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void serverErrorCloses() {
        app.server.status = 503;
        SplashActivity splash = app.launch(SplashActivity.class);
        app.click(dialogTitled("Attention!").getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void forcedUpdateHasNoNotNow() {
        // 2.0 is above the installed "Version: 1.0", and forcedUpdate removes the way to skip the
        // update.
        app.server.latestVersion = "2.0";
        app.server.forcedUpdate = true;
        SplashActivity splash = app.launch(SplashActivity.class);
        AlertDialog dialog = dialogTitled("Update Available!");
        // Any state other than VISIBLE passes, so a GONE or an INVISIBLE button both count as
        // hidden.
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        app.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("market://details?id=" + splash.getPackageName(), shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void optionalUpdateNotNowGoesOn() {
        // A patch release above the installed 1.0.
        app.server.latestVersion = "1.0.1";
        app.launch(SplashActivity.class);
        // "Not now" lets the start-up carry on, and with no stored language it lands on
        // LangActivity.
        app.click(dialogTitled("Update Available!").getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(LangActivity.class, app.followNext(30000).getClass());
    }
}
