/*
 * Shows a finished result. The path passed in the intent extra "path" plays as a looping video
 * when it ends in "mp4" and loads as an image otherwise. Before that, onCreate may show a rating
 * dialog, sizes the ad container and action button from the appSettings screen dimensions, and
 * fills the container with a native ad, or with an image ad when no native ad is shown. The
 * toolbar and the action button get their click handlers from listener classes that take this
 * activity.
 */
package com.selnedex.photoarteffect;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityFinalBinding;

import java.util.Random;

import ads.manager.AdManager;

import org.jalranix.base.BaseActivity;

import app.handlers.FinalToolbarBackListener;
import app.handlers.NoDialogClickListener;
import app.handlers.RateDialogClickListener;

import app.events.CancelListener;

import image.ImageLoader;

public class FinalActivity extends BaseActivity {

	/**
	 * Set once in onCreate by DataBindingUtil.setContentView and null before that.
	 */
	public ActivityFinalBinding finalActivityBinding;
	/**
	 * Starts empty and is overwritten from the intent extras in onCreate.
	 */
	public String path = "";

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		finalActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_final);
		
		finalActivityBinding.toolbar.setTitle(getLocalizedString(R.string.result));
		finalActivityBinding.toolbar.setJazzyBarListener(new CancelListener(this,4));
		showExitAd(false);
		
		// The dialog can appear only while the "Rate" preference is false, and even then only on
		// about half of launches, because Random.nextBoolean decides.
		if (!MyApplication.preferences.getBoolean("Rate", false) && new Random().nextBoolean()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setMessage("Enjoy my app?\nThen please give 5 star rating and support me.\n\n- Dana Whitfield");
            dialogBuilder.setPositiveButton("Rate", new RateDialogClickListener(this));
            dialogBuilder.setNegativeButton("No", NoDialogClickListener.INSTANCE);
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
            // Fonts are applied after show because the message view and buttons are looked up on
            // the shown dialog. Any failure is printed, and the dialog keeps its default fonts.
            try {
                ((TextView) alertDialog.findViewById(android.R.id.message)).setTypeface(appSettings.typeface);
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(appSettings.typeface);
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(appSettings.typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		
		applyTextSize(finalActivityBinding.actionButton, 30);
		
		// Scaled against a 1280 px tall reference with integer division: a 1920 px screen gives
		// 500 * 1920 / 1280 = 750 px.
		int layoutHeight = 500 * appSettings.screenHeight / 1280;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);
		finalActivityBinding.adContainer.setLayoutParams(layoutParams);
		
		finalActivityBinding.adContainer.setPadding(5 * appSettings.screenWidth / 720, 5 * appSettings.screenWidth / 720, 5 * appSettings.screenWidth / 720, 5 * appSettings.screenWidth / 720);
		
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) finalActivityBinding.actionButton.getLayoutParams();
		// The button's current params object is edited in place. 720 and 1280 are the reference
		// width and height, so a 1080 px wide screen gives 5 * 1080 / 720 = 7 px side margins.
		p.leftMargin = p.rightMargin = 5 * appSettings.screenWidth / 720;
		p.bottomMargin = 10 * appSettings.screenHeight / 1280;
		
	    // An ad that is already loaded is shown immediately (a new load starts either way). When
	    // none is ready, the house image is shown instead.
	    if (!AdManager.getInstance().showNativeDialogAd(this, finalActivityBinding.adContainer)) {
                AdManager.getInstance().showImageAd(this, finalActivityBinding.adContainer);
            }
	    
		// Requires intent extras containing "path". Without them, either this line or the endsWith
		// check below throws.
		path = getIntent().getExtras().getString("path");
		
        // Only the suffix decides: a path ending in "mp4" goes to the VideoView and anything else
        // goes to ImageLoader. The view not in use is set to GONE.
        if (path.endsWith("mp4")) {
            finalActivityBinding.imageView.setVisibility(View.GONE);
            finalActivityBinding.videoView.setVisibility(View.VISIBLE);
            Uri video = Uri.parse(path);
            finalActivityBinding.videoView.setVideoURI(video);
            finalActivityBinding.videoView.start();
            // The video loops once it is ready.
            finalActivityBinding.videoView.setOnPreparedListener(mp -> {
                mp.setLooping(true);
                mp.start();
            });
        } else {
            finalActivityBinding.imageView.setVisibility(View.VISIBLE);
            finalActivityBinding.videoView.setVisibility(View.GONE);
            ImageLoader.getInstance().load(this, path, finalActivityBinding.imageView);
        }
		
		finalActivityBinding.actionButton.setOnClickListener(new FinalToolbarBackListener(this, 0));
	}
}
