/*
 * Declares the five typed view fields of the processing screen, which a subclass fills once
 * through the constructor. The fields are final, so each reference stays fixed for the life of the
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityProcBinding extends ViewDataBinding {

    public final android.widget.FrameLayout adContainer;
    public final android.widget.FrameLayout bannerAd;
    public final fr.castorflex.android.smoothprogressbar.SmoothProgressBar progressView;
    public final android.widget.TextView processingText;
    public final com.selnedex.photoarteffect.view.JazzyToolbar jazzyBar;


    public ActivityProcBinding(View _root
        , android.widget.FrameLayout adContainer
        , android.widget.FrameLayout bannerAd
        , fr.castorflex.android.smoothprogressbar.SmoothProgressBar progressView
        , android.widget.TextView processingText
        , com.selnedex.photoarteffect.view.JazzyToolbar jazzyBar
        ) {
        // Passes no binding component and zero local fields because the layout binds no
        // expressions.
        super(null, _root, 0);
        this.adContainer = adContainer;
        this.bannerAd = bannerAd;
        this.progressView = progressView;
        this.processingText = processingText;
        this.jazzyBar = jazzyBar;
    }

}
