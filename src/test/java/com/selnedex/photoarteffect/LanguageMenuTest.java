/*
 * Drives the language picker and the main menu through Robolectric, with an AppRunner that
 * launches screens, clicks views and follows each newly started activity. A test reaches the menu
 * in one of two ways: from the splash on a first run, or through app.toMainMenu. It then checks
 * what each button starts, which language gets stored and which dialog buttons close the menu.
 * Assertions read the stored language from MyApplication.getLanguage and the change flag from the
 * menu's AppSettings. Tests that never press Done on a new row expect the language to stay "en".
 */
package com.selnedex.photoarteffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs M1-M4: the language picker and the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageMenuTest {
    /**
     * JUnit builds a new instance for every test method, so each test works with its own runner.
     */
    final AppRunner app = new AppRunner();

    @After
    public void stop() {
        // Runs after every test, so the runner is stopped even when an assertion fails partway
        // through.
        app.stop();
    }

    /** Taps the language row at the position and returns the name it showed. */
    String tapRow(LangActivity lang, int position) {
        RecyclerView list = lang.binding.languageList;
        // A row has no view holder until the list has bound it, so this waits first. The result of
        // waitFor is ignored, so if the row never appears the next line throws a
        // NullPointerException instead of failing an assertion.
        app.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The shown name is read before the click so the caller can check it tapped the intended
        // row; position 4, for example, shows "français".
        String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
        // The click goes to the row's main_linear child rather than to the item view itself.
        app.click(row.findViewById(R.id.main_linear));
        return name;
    }

    /**
     * Counts selected entries in the activity's own list. The tests expect exactly one, which
     * shows that a tap moves the selection instead of adding to it.
     */
    int selectedCount(LangActivity lang) {
        int count = 0;
        for (model.LanguageItem item : lang.languages) {
            count += item.selected ? 1 : 0;
        }
        return count;
    }

    @Test
    public void firstRunStoresTheLanguageAndOpensTheMenu() {
        app.launch(SplashActivity.class);
        // On a first run the splash goes on to the picker without any tap; followNext hands back
        // the activity it started.
        LangActivity lang = (LangActivity) app.followNext(30000);
        assertEquals("Language", lang.binding.toolbar.titleView.getText().toString());
        // On a first run the toolbar back button is hidden. The system back press below leaves the
        // picker open too, so a language has to be chosen.
        assertEquals(View.GONE, lang.binding.toolbar.backButton.getVisibility());
        // Before any tap, row 0 is the selected one.
        assertTrue(lang.languages.get(0).selected);
        lang.onBackPressed();
        assertFalse(lang.isFinishing());

        assertEquals("français", tapRow(lang, 4));
        // After tapping row 4, that entry is selected and, by the next check, row 0 no longer is.
        assertTrue(lang.languages.get(4).selected);
        assertEquals(1, selectedCount(lang));
        // The house image fills the ad frame once the native load settles.
        assertTrue(app.waitFor(() -> lang.binding.adContainer.getChildCount() > 0, 20000));

        app.click(lang.binding.doneButton);
        // Done changes both the stored language and the activity's resource locale, then finishes
        // the picker and opens MainActivity.
        assertEquals("fr", MyApplication.getLanguage());
        assertEquals("fr", lang.getResources().getConfiguration().locale.getLanguage());
        assertTrue(lang.isFinishing());
        assertEquals(MainActivity.class, app.followNext(5000).getClass());
    }

    @Test
    public void laterVisitGoesBackAndTheMenuRelabels() {
        MainActivity main = app.toMainMenu();
        // Opened from the menu, the picker shows its back button, unlike on the first run.
        app.click(main.binding.langButton);
        LangActivity lang = (LangActivity) app.followNext(5000);
        assertEquals(View.VISIBLE, lang.binding.toolbar.backButton.getVisibility());
        assertTrue(lang.languages.get(0).selected);
        // Row 5 shows "Deutsch"; Done should then store "de".
        assertEquals("Deutsch", tapRow(lang, 5));
        assertEquals(1, selectedCount(lang));

        app.click(lang.binding.doneButton);
        assertEquals("de", MyApplication.getLanguage());
        assertEquals("de", lang.getResources().getConfiguration().locale.getLanguage());
        assertTrue(lang.isFinishing());
        // Done sets languageChanged on the same AppSettings object the menu holds, so the menu can
        // tell on resume that it must relabel.
        assertTrue(main.appSettings.languageChanged);
        // The label is cleared first, so the next check can only pass if onResume rewrites it from
        // the resources.
        main.binding.langText.setText("");
        main.onResume();
        assertEquals(main.getString(R.string.language), main.binding.langText.getText().toString());
        // onResume clears the flag after relabelling, so a later resume does not relabel again.
        assertFalse(main.appSettings.languageChanged);
    }

    @Test
    public void toolbarBackOrTheSameLanguageLeaveWithoutChange() {
        MainActivity main = app.toMainMenu();
        app.click(main.binding.langButton);
        LangActivity lang = (LangActivity) app.followNext(5000);
        // A tap followed by toolbar back stores nothing; the language stays "en".
        tapRow(lang, 3);
        app.click(lang.binding.toolbar.backButton);
        assertTrue(lang.isFinishing());
        assertEquals("en", MyApplication.getLanguage());

        // Sets the runner's current screen back to the menu before its button is clicked again.
        app.current = main;
        app.click(main.binding.langButton);
        LangActivity again = (LangActivity) app.followNext(5000);
        // Done with no tap keeps the already selected "en", and languageChanged stays false, so
        // choosing the same language counts as no change.
        app.click(again.binding.doneButton);
        assertTrue(again.isFinishing());
        assertEquals("en", MyApplication.getLanguage());
        assertFalse(main.appSettings.languageChanged);
    }

    @Test
    public void menuButtonsOpenTheirScreensInTheirModes() {
        MainActivity main = app.toMainMenu();
        AppSettings settings = main.appSettings;
        // Each row holds a menu button, the activity class it should open, and the AppSettings
        // mode it should set, or null when that screen has no mode.
        Object[][] cases = {
            {main.binding.artEffectButton, AActivity.class, settings.artEffectMode},
            {main.binding.latestEffectButton, LActivity.class, settings.latestEffectMode},
            {main.binding.tdEffectButton, MediaActivity.class, settings.tdEffectMode},
            {main.binding.changeButton, MediaActivity.class, settings.changeBackgroundMode},
            {main.binding.savedButton, MyActivity.class, null},
            {main.binding.langButton, LangActivity.class, null},
        };
        for (Object[] c : cases) {
            // Before each click the runner is pointed back at the menu, because the previous round
            // followed it to another screen.
            app.current = main;
            app.click((View) c[0]);
            assertEquals(c[1], app.followNext(5000).getClass());
            // The mode is checked after the click, so it is the click itself that writes
            // currentMode on the shared settings.
            if (c[2] != null) {
                assertEquals(c[2], settings.currentMode);
            }
        }
    }

    @Test
    public void shareSendsTheStoreLinkAndRateOpensTheStore() {
        MainActivity main = app.toMainMenu();
        app.click(main.binding.shareButton);
        // Share starts a chooser, titled with share_by, that wraps a plain-text send intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.share_by), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is share_text, a colon, a newline, then the store's web details link for
        // this package.
        assertEquals(main.getString(R.string.share_text) + ":\nhttps://play.google.com/store/apps/details?id=" + main.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        app.click(main.binding.rateButton);
        // Rate opens the store through a market: link built from the package name.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
    }

    @Test
    public void withoutStoreOrShareAppsRateOpensTheWebPageAndShareSaysSo() {
        MainActivity main = app.toMainMenu();
        // Only a browser answers: no store app, no app to share with.
        shadowOf(app.application()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + main.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web details URL has a resolver. Rate's market: link therefore finds nothing and
        // falls back to the web page, and share finds no target and shows the no_application
        // toast.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);

        app.click(main.binding.rateButton);
        assertEquals(web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
        app.click(main.binding.shareButton);
        assertEquals(main.getString(R.string.no_application), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsRateLaterExit() {
        MainActivity main = app.toMainMenu();
        // Back on the menu shows a dialog instead of finishing the activity.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Enjoy my app?"));
        assertEquals("Rate", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        app.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Rate opens the same market: link the rate button uses and leaves the menu running.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Later", later.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Later only dismisses the dialog.
        app.click(later.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(later.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", exit.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // Exit, on the neutral button, is the only one of the three dialog buttons that finishes
        // the menu.
        app.click(exit.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertTrue(main.isFinishing());
    }
}
