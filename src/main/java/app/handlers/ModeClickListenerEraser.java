/*
 * Click handler that picks one of six actions by a fixed actionId and casts the activity it holds
 * to the type that action needs. Those actions are closing the ads screen, applying the chosen
 * language, opening the app's own link, taking a picture, delegating to RemoveActivity, and
 * sharing the item currently shown. An id paired with the wrong activity throws
 * ClassCastException.
 */
package app.handlers;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.adapter.LanguageAdapter;

import com.selnedex.photoarteffect.AdsActivity;
import com.selnedex.photoarteffect.LangActivity;
import com.selnedex.photoarteffect.MainActivity;
import com.selnedex.photoarteffect.MediaActivity;
import com.selnedex.photoarteffect.MyApplication;
import com.selnedex.photoarteffect.RemoveActivity;
import com.selnedex.photoarteffect.ViewActivity;

import java.io.File;
import java.util.Locale;

public final class ModeClickListenerEraser implements View.OnClickListener {

    public final AppCompatActivity activity;
    public final int actionId;

    public ModeClickListenerEraser (AppCompatActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:         // Ads
                AdsActivity adsActivity = (AdsActivity) activity;
                adsActivity.onBackPressed();
                return;
            case 1:         // Language page: apply the selected language
                final LangActivity langActivity = (LangActivity) activity;
                LanguageAdapter languageAdapter = langActivity.languageAdapter;
                // If no adapter item is marked selected, the index stays 0, so the first language
                // is applied.
                int selectedIndex = 0;
                for (int index = 0; index < languageAdapter.items.size(); index++) {
                    if (languageAdapter.items.get(index).selected) {
                        selectedIndex = index;
                        break;
                    }
                }
                // The adapter items and the languages list are read with the same index, so both
                // must hold the same languages in the same order.
                String code = langActivity.languages.get(selectedIndex).code;
                String language = MyApplication.getLanguage();
                // Picking the language already in use just goes back, without writing preferences
                // or touching the configuration.
                if (language.equals(code)) {
                    langActivity.onBackPressed();
                    return;
                }
                // commit() writes the preference synchronously, so the new code is stored before
                // the screen changes.
                MyApplication.preferencesEditor.putString("lang", code).commit();
                Locale locale = new Locale(code);
                Resources resources = langActivity.getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                configuration.locale = locale;
                // updateConfiguration applies the locale to this activity's Resources, so strings
                // loaded after this call use the new language.
                resources.updateConfiguration(configuration, displayMetrics);
                // Outside the first run, the flag tells the earlier screen that the language
                // changed, and the user goes back to it. On the first run, MainActivity is started
                // instead and this page is finished so Back does not return here.
                if (!langActivity.isFirstRun) {
                    langActivity.appSettings.languageChanged = true;
                    langActivity.onBackPressed();
                    return;
                }
                langActivity.startActivity(new Intent(langActivity, MainActivity.class));
                langActivity.finish();
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.appSettings.openLink(mainActivity, mainActivity.getPackageName());
                return;
            case 3:
                MediaActivity mediaActivity = (MediaActivity) activity;
                mediaActivity.takePicture();
                return;
            case 4:
                RemoveActivity removeActivity = (RemoveActivity) activity;
                removeActivity.onClick(view);
                return;

            // Share the current item
            default:
                ViewActivity viewActivity = (ViewActivity) activity;
                try {
                    String path = viewActivity.paths.get(viewActivity.currentPosition);
                    String type = path.endsWith("mp4") ? "video/*" : "image/*";
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType(type);
                    intent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + viewActivity.getPackageName());
                    // FileProvider turns the file into a content URI under the given authority. It
                    // throws IllegalArgumentException if the path is not covered by that provider,
                    // and the catch below handles that.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(viewActivity, "com.selnedex.photoarteffect.fileprovider", new File(path)));
                    // The read grant lets the receiving app open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    viewActivity.startActivity(Intent.createChooser(intent, "Share by..."));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
