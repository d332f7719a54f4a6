/*
 * Gives every screen that extends it shared behaviour built on the AppSettings singleton. This
 * covers ads shown through InterstitialAdManager and BannerAdManager, links to the store, and text
 * scaled to screen width in the app typeface. The styling helpers read screenWidth and typeface
 * from the settings, so these must be set before a screen lays out. With screenWidth 0, every
 * scaled size comes out as 0px.
 */
package org.jalranix.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.manager.BannerAdManager;
import ads.manager.InterstitialAdManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import app.glide.AppSettings;

public class BaseActivity extends AppCompatActivity {
    public AppSettings appSettings = AppSettings.getInstance();

    /**
     * When direct is true, the current interstitial is shown at once, only if ads are enabled and
     * tagName equals "", and showInterstitial is bypassed. When direct is false, showInterstitial
     * decides.
     */
    public final void showExitAd(boolean direct) {
        if (direct) {
            InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance();
            if (interstitialAdManager.settings.adsEnabled && interstitialAdManager.settings.tagName.equals("")) {
                try {
                    // A missing interstitial is skipped without notice, and any error while
                    // showing it is printed.
                    InterstitialAd exitAd = interstitialAdManager.interstitialAd;
                    if (exitAd != null) {
                        exitAd.show(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            InterstitialAdManager.getInstance().showInterstitial(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is requested after super.onBackPressed(), which may already have
        // started finishing this activity.
        InterstitialAdManager.getInstance().showInterstitial(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keep the screen on and block screenshots.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public final void openStoreLink(String packageName) {
        try {
            // The market: link opens the store app. If no app can handle it, startActivity throws
            // and the web page is tried instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(webIntent);
            } catch (Exception fallbackError) {
                // If neither link can be opened, the error is printed and nothing else happens.
                fallbackError.printStackTrace();
            }
        }
    }

    public final void styleTabs(TabLayout tabLayout) {
        try {
            // This assumes the first child of the TabLayout is a strip holding one ViewGroup per
            // tab. Any other layout makes a cast throw, which the catch prints, and tabs already
            // restyled keep their new font.
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            int tabCount = tabStrip.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
                int tabChildCount = tabView.getChildCount();
                for (int j = 0; j < tabChildCount; j++) {
                    View child = tabView.getChildAt(j);
                    // Only TextView children get the typeface; icons and other views are left
                    // unchanged.
                    if (child instanceof TextView) {
                        ((TextView) child).setTypeface(this.appSettings.typeface);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Scales the text size relative to a 720px-wide reference layout.
    public final void applyTextSize(View view, int size) {
        // The size is applied in pixels, so it does not scale with the display density.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The size is in pixels and uses integer division. With size 36 and screenWidth 1080,
            // the result is 54px; with size 35, 52.5 truncates to 52.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (size * this.appSettings.screenWidth) / 720);
            textView.setTypeface(this.appSettings.typeface);
            return;
        }
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (size * this.appSettings.screenWidth) / 720);
            editText.setTypeface(this.appSettings.typeface);
            return;
        }
        if (view instanceof Button) {
            Button button = (Button) view;
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (size * this.appSettings.screenWidth) / 720);
            button.setTypeface(this.appSettings.typeface);
            return;
        }
        if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) view;
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (size * this.appSettings.screenWidth) / 720);
            radioButton.setTypeface(this.appSettings.typeface);
            return;
        }
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, (size * this.appSettings.screenWidth) / 720);
            checkBox.setTypeface(this.appSettings.typeface);
        }
    }

    public final void loadBanner(FrameLayout frameLayout) {
        // Hands the container to the shared BannerAdManager with this activity as the host.
        BannerAdManager.getInstance().loadBanner(this, frameLayout, false);
    }

    public final String getLocalizedString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Whether a permission request came back with every permission granted. A screen asks again
     * only then: with one denied it would ask again at once, without end.
     */
    public static boolean allGranted(int[] grantResults) {
        // Traced: {GRANTED, DENIED} returns false on the second entry. An empty array skips the
        // loop, so the length test below returns false. {GRANTED} returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // An empty result, as a cancelled request can give, counts as not granted.
        return grantResults.length > 0;
    }
}
