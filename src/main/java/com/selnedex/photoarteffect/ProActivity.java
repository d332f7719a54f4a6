/*
 * Shows a processing screen with a scaled native ad and runs a staged photo job whose outcome
 * comes back through the static handleResult. onCreate picks the first task by mode: art-effect
 * mode constructs a ProcessTask with a CancelListener, while other modes read the "path" extra and
 * construct an UploadTask with a ProcessCallback bound to this activity. handleResult then moves
 * from the initial stage to a second one, with a separate failure count for each. It opens
 * ResultActivity when the second stage succeeds and ends the screen with a try-again toast on a
 * second failure of either stage. Pressing back cancels whichever of the three tasks is still
 * running.
 */
package com.selnedex.photoarteffect;

import app.events.DelayedAction;

import ads.manager.AdManager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.events.ProcessCallback;

import app.databinding.ActivityProcBinding;
import app.databinding.NativeProBinding;

import app.events.CancelListener;
import app.events.ResultListener;

import app.events.ActivityListener;
import app.events.ProcessListener;

import com.google.android.gms.ads.nativead.NativeAd;

import org.jalranix.base.BaseActivity;

import app.photo.task.ExportTask;
import app.photo.task.ProcessTask;
import app.photo.task.UploadTask;

public class ProActivity extends BaseActivity {

    /**
     * handleResult replaces this reference on every stage change and retry, so onBackPressed can
     * only cancel the most recently assigned ProcessTask.
     */
    public ProcessTask processTask;
    public UploadTask uploadTask;
    public ExportTask exportTask;
    public ActivityProcBinding mBinding;
    /**
     * Per-instance counters that only ever grow. One belongs to the initial stage and one to the
     * second, and either reaching 2 ends the screen.
     */
    public int primaryFailures = 0, secondaryFailures = 0;
    /**
     * Stays empty in art-effect mode; otherwise holds the "path" extra handed to UploadTask.
     */
    public String path = "";

    @Override
    public final void onBackPressed() {
        // Back handling calls super first and then cancels. Each cancel sits in its own try block,
        // so an exception from one task does not skip the others.
        super.onBackPressed();
        try {
            // Only a RUNNING task is cancelled; PENDING and FINISHED tasks are left alone.
            // cancel(true) lets a running worker thread be interrupted.
            if (processTask != null && processTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                processTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (uploadTask != null && uploadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                uploadTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (exportTask != null && exportTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                exportTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_proc);
        mBinding.jazzyBar.setTitle(getLocalizedString(R.string.processing));
        mBinding.jazzyBar.setJazzyBarListener(new ActivityListener(this, 5));

        // Sizes scale from a 720x1280 reference, multiplying before the integer division to keep
        // precision: a 1920-pixel-high screen gives 500 * 1920 / 1280 = 750 pixels for the ad
        // area.
        int adHeight = (500 * appSettings.screenHeight / 1280);
        LinearLayout.LayoutParams nativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adHeight);
        mBinding.adContainer.setLayoutParams(nativeParams);

        // The progress view is 450 of 720 reference widths, e.g. 675 pixels on a 1080-wide screen.
        int progressWidth = (450 * appSettings.screenWidth / 720);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(progressWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressParams.topMargin = 15 * appSettings.screenHeight / 1280;
        mBinding.progressView.setLayoutParams(progressParams);

        applyTextSize(mBinding.processingText, 30);

        mBinding.adContainer.setPadding(10 * appSettings.screenWidth / 720, 10 * appSettings.screenWidth / 720, 10 * appSettings.screenWidth / 720, 10 * appSettings.screenWidth / 720);

        AdManager ads = AdManager.getInstance();
        ViewGroup frame = mBinding.adContainer;
        // With ads disabled the container stays empty and no ad load is requested.
        if (ads.settings.adsEnabled) {
            try {
                // Clearing first keeps the container to at most one ad view.
                frame.removeAllViews();
                // The ad comes from the shared AdManager singleton; when none is cached, only a
                // new load is requested.
                NativeAd nativeAd = ads.nativeAd;
                if (nativeAd != null) {
                    NativeProBinding nativeBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.native_pro, null, false);
                    ads.scaleTextSize(nativeBinding.adLabel, 14);
                    ads.scaleTextSize(nativeBinding.headlineText, 24);
                    ads.scaleTextSize(nativeBinding.bodyText, 22);
                    ads.scaleTextSize(nativeBinding.callToActionButton, 30);
                    ads.scaleTextSize(nativeBinding.priceText, 22);
                    ads.scaleTextSize(nativeBinding.advertiserText, 22);
                    ads.scaleTextSize(nativeBinding.storeText, 22);

                    // Call-to-action height is 80 of 1280 reference heights, e.g. 120 pixels on a
                    // 1920-high screen.
                    LinearLayout.LayoutParams callToActionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ads.settings.screenHeight * 80 / 1280);
                    callToActionParams.topMargin = 10 * ads.settings.screenHeight / 1280;
                    nativeBinding.callToActionButton.setLayoutParams(callToActionParams);

                    LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    iconLayoutParams.topMargin = 10 * ads.settings.screenHeight / 1280;
                    nativeBinding.iconLayout.setLayoutParams(iconLayoutParams);

                    // The icon is a square of 70 of 720 reference widths, e.g. 105 pixels on a
                    // 1080-wide screen.
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(70 * ads.settings.screenWidth / 720, 70 * ads.settings.screenWidth / 720);
                    iconParams.leftMargin = 10 * ads.settings.screenWidth / 720;
                    nativeBinding.iconImage.setLayoutParams(iconParams);

                    LinearLayout.LayoutParams headlineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    headlineParams.leftMargin = 10 * ads.settings.screenWidth / 720;
                    headlineParams.rightMargin = 10 * ads.settings.screenWidth / 720;
                    nativeBinding.headlineLayout.setLayoutParams(headlineParams);

                    frame.addView(nativeBinding.getRoot());

                    // Each asset view is registered with the ad view and filled with text before
                    // setNativeAd binds the ad to them.
                    nativeBinding.nativeAdView.setMediaView(nativeBinding.mediaView);
                    nativeBinding.nativeAdView.setIconView(nativeBinding.iconImage);
                    nativeBinding.nativeAdView.setHeadlineView(nativeBinding.headlineText);
                    nativeBinding.nativeAdView.setStarRatingView(nativeBinding.ratingBar);
                    nativeBinding.nativeAdView.setCallToActionView(nativeBinding.callToActionButton);
                    nativeBinding.nativeAdView.setBodyView(nativeBinding.bodyText);
                    nativeBinding.nativeAdView.setPriceView(nativeBinding.priceText);
                    nativeBinding.nativeAdView.setAdvertiserView(nativeBinding.advertiserText);
                    nativeBinding.nativeAdView.setStoreView(nativeBinding.storeText);

                    nativeBinding.headlineText.setText(nativeAd.getHeadline());
                    nativeBinding.bodyText.setText(nativeAd.getBody());
                    nativeBinding.callToActionButton.setText(nativeAd.getCallToAction());
                    nativeBinding.priceText.setText(nativeAd.getPrice());
                    nativeBinding.advertiserText.setText(nativeAd.getAdvertiser());
                    nativeBinding.storeText.setText(nativeAd.getStore());

                    // An ad without an icon collapses the icon view with GONE. A failure while
                    // reading the icon drawable is logged and leaves the view visible but without
                    // an image.
                    if (nativeAd.getIcon() == null) {
                        nativeBinding.iconImage.setVisibility(View.GONE);
                    } else {
                        nativeBinding.iconImage.setVisibility(View.VISIBLE);
                        try {
                            nativeBinding.iconImage.setImageDrawable(nativeAd.getIcon().getDrawable());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    nativeBinding.nativeAdView.setNativeAd(nativeAd);
                    // A new native ad is requested with false in three cases: after showing a
                    // cached ad, when none was cached, and when inflating or binding throws. Each
                    // path therefore ends with exactly one load request.
                    ads.loadNativeAd(this, false);
                } else {
                    ads.loadNativeAd(this, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ads.loadNativeAd(this, false);
            }
        }
        // The mode picks the first stage. The else branch needs the starting intent to carry
        // extras, since getExtras() is dereferenced directly.
        if (appSettings.currentMode == appSettings.artEffectMode) {
            processTask = new ProcessTask(new CancelListener(this, 6));
        } else {
            path = getIntent().getExtras().getString("path");
            uploadTask = new UploadTask(this, path, new ProcessCallback(this));
        }
    }

    // Each stage is retried once before giving up.
    public static void handleResult(ProActivity activity, boolean success, boolean isInitialStage, String path) {
        // isInitialStage selects both the failure counter and what is built next. Success of the
        // initial stage builds a ProcessTask for path with a ProcessListener.
        if (isInitialStage) {
            if (success) {
                activity.processTask = new ProcessTask(path, new ProcessListener(activity));
            } else {
                // Pre-increment counts this failure first: the first failure makes 1, which is
                // below 2 and retries; the second makes 2 and ends the screen.
                if (++activity.primaryFailures >= 2) {
                    Toast.makeText(activity, activity.getLocalizedString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    // The initial-stage retry builds its ProcessTask with a DelayedAction and no
                    // path.
                    activity.processTask = new ProcessTask(new DelayedAction(activity, 5));
                }
            }
        } else {
            if (success) {
                // ResultActivity is started before finish(), so this screen leaves the back stack
                // once the result opens.
                activity.startActivity(new Intent(activity, ResultActivity.class));
                activity.finish();
            } else {
                // The second stage counts separately, so one failure in each stage still reaches
                // ResultActivity if both retries succeed.
                if (++activity.secondaryFailures >= 2) {
                    Toast.makeText(activity, activity.getLocalizedString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    // The second-stage retry rebuilds the ProcessTask for the same path with a
                    // ResultListener.
                    activity.processTask = new ProcessTask(path, new ResultListener(activity, 5));
                }
            }
        }
    }
}
