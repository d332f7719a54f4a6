/*
 * Builds the home screen. onCreate binds the layout, may show an exit ad, sizes every button,
 * icon, tile and the ad frame from the screen size in appSettings, sets text sizes and attaches a
 * click handler to each button. onResume relabels texts when appSettings.languageChanged is set,
 * then either fills the ad frame at once when appSettings.bannerReady is set or starts a repeating
 * Timer that runs MainActivityTask. onBackPressed shows a three-button dialog and does not call
 * the default back behaviour.
 */
package com.selnedex.photoarteffect;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.Timer;

import ads.manager.AdManager;

import org.jalranix.base.BaseActivity;

import app.handlers.CropFlipClickListener;
import app.handlers.FinalToolbarBackListener;
import app.handlers.FinishClickListener;
import app.handlers.MainActivityTask;
import app.handlers.MainDismissListener;
import app.handlers.MainRateListener;
import app.handlers.ModeClickListenerEraser;
import app.handlers.RedoClickListener;
import app.handlers.TdToggleClickListener;
import app.handlers.ToolClickListener;
import app.handlers.ToolbarClickListener;
import app.handlers.UndoClickListenerEraser;

import app.databinding.ActivityMainBinding;

public class MainActivity extends BaseActivity {
    /**
     * Polling timer started in onResume; any earlier one is cancelled before a new one is stored,
     * so at most one is held by this activity.
     */
    public Timer refreshTimer;

    public ActivityMainBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // The exit ad is shown only when no effect was requested on launch (openEffectRequest is
        // 0) and launchHandled is still false.
        if (appSettings.openEffectRequest == 0) {
            if (!appSettings.launchHandled) {
                showExitAd(true);
            }
        }

        // sizes are scaled from a 720x1280 reference screen
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams((appSettings.screenWidth * 500 / 720), appSettings.screenHeight * 100 / 1280);

        // Integer division truncates: on a 1080x1920 screen the button is 1080*500/720 = 750 px
        // wide and 1920*100/1280 = 150 px tall, with 1920*10/1280 = 15 px top and bottom margins.
        btnParams.topMargin = btnParams.bottomMargin = appSettings.screenHeight * 10 / 1280;

        binding.artEffectButton.setLayoutParams(btnParams);

        // One LayoutParams instance is shared by all four buttons, so they always get identical
        // size and margins.
        binding.latestEffectButton.setLayoutParams(btnParams);
        binding.tdEffectButton.setLayoutParams(btnParams);
        binding.changeButton.setLayoutParams(btnParams);

        // Icons take both sides from the height, so they stay square whatever the aspect ratio:
        // 1920*60/1280 = 90 px on a 1920-high screen.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(appSettings.screenHeight * 60 / 1280, appSettings.screenHeight * 60 / 1280);
        iconParams.bottomMargin = appSettings.screenHeight * 5 / 1280;

        binding.savedIcon.setLayoutParams(iconParams);
        binding.shareIcon.setLayoutParams(iconParams);
        binding.rateIcon.setLayoutParams(iconParams);
        binding.langIcon.setLayoutParams(iconParams);

        // Width MATCH_PARENT with weight 1 lets sibling tiles with the same weight share the free
        // space equally; height is 150/1280 of the screen.
        LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.screenHeight * 150 / 1280, 1);

        tileParams.leftMargin = tileParams.rightMargin = appSettings.screenWidth * 3 / 720;
        // Side and bottom margins scale with the width, unlike the other vertical margins here,
        // which scale with the height.
        tileParams.bottomMargin = appSettings.screenWidth * 3 / 720;

        binding.shareButton.setLayoutParams(tileParams);
        binding.rateButton.setLayoutParams(tileParams);
        binding.savedButton.setLayoutParams(tileParams);
        binding.langButton.setLayoutParams(tileParams);

        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.screenHeight * 500 / 1280);

        binding.adFrame.setLayoutParams(adParams);

        applyTextSize(binding.latestEffectButton, 35);
        applyTextSize(binding.artEffectButton, 35);
        applyTextSize(binding.tdEffectButton, 35);
        applyTextSize(binding.changeButton, 35);

        applyTextSize(binding.shareText, 25);
        applyTextSize(binding.rateText, 25);
        applyTextSize(binding.savedText, 25);
        applyTextSize(binding.langText, 25);

        // Each handler is built with this activity and an integer; what that integer selects is
        // decided inside the handler class.
        binding.artEffectButton.setOnClickListener(new RedoClickListener(this, 1));
        binding.latestEffectButton.setOnClickListener(new TdToggleClickListener(this, 1));
        binding.tdEffectButton.setOnClickListener(new CropFlipClickListener(this, 1));
        binding.changeButton.setOnClickListener(new ToolbarClickListener(this, 2));

        binding.langButton.setOnClickListener(new ToolClickListener(this, 0));

        binding.shareButton.setOnClickListener(new FinalToolbarBackListener(this, 1));
        binding.rateButton.setOnClickListener(new ModeClickListenerEraser(this, 2));

        binding.savedButton.setOnClickListener(new UndoClickListenerEraser(this, 1));

        // Runs only after every listener is attached, so performClick reaches the
        // TdToggleClickListener and a pending effect request opens without waiting for a tap.
        if (appSettings.openEffectRequest != 0) {
            binding.latestEffectButton.performClick();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (appSettings.languageChanged) {
            binding.latestEffectButton.setText(getLocalizedString(R.string.latest_effect));
            binding.artEffectButton.setText(getLocalizedString(R.string.art_effect));

            binding.shareText.setText(getLocalizedString(R.string.share));
            binding.rateText.setText(getLocalizedString(R.string.rate));
            binding.savedText.setText(getLocalizedString(R.string.my_effect));
            binding.langText.setText(getLocalizedString(R.string.language));

            // Clearing the flag stops the relabelling on later resumes until the language changes
            // again.
            appSettings.languageChanged = false;
        }

        if (appSettings.bannerReady) {
            applyBannerPadding();
        } else {
            // Cancelling the old timer first keeps repeated onResume calls from stacking timers;
            // the new task runs every 500 ms after a 500 ms delay on the Timer's own thread.
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new MainActivityTask(this), 500, 500);
        }
    }

    /**
     * Pads the ad frame by 10/720 of the width on every side, then shows the native ad inside it.
     */
    public final void applyBannerPadding() {
        // 10 px per side on a 720-wide screen, 1080*10/720 = 15 px on a 1080-wide one.
        binding.adFrame.setPadding(appSettings.screenWidth * 10 / 720, appSettings.screenWidth * 10 / 720, appSettings.screenWidth * 10 / 720, appSettings.screenWidth * 10 / 720);
        AdManager.getInstance().showNativeDialogAd(this, binding.adFrame);
    }

    @Override
    public final void onBackPressed() {
        // Back never leaves the screen directly; the dialog's Rate, Later and Exit buttons decide
        // what happens next.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(true);
        builder.setMessage("Enjoy my app?\nThen please give 5 star rating and support me.\n\n- Alex Morgan");
        builder.setPositiveButton("Rate", new MainRateListener(this));
        builder.setNegativeButton("Later", MainDismissListener.INSTANCE);
        builder.setNeutralButton("Exit", new FinishClickListener(this, 0));

        AlertDialog dialog = builder.create();
        dialog.show();

        // The message view and buttons are looked up on the dialog after it is shown; any failure,
        // such as a null view, is printed and the dialog keeps its default font.
        try {
            ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(appSettings.typeface);

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(appSettings.typeface);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(appSettings.typeface);
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTypeface(appSettings.typeface);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }
}
