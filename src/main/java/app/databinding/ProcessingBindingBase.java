package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the processing screen; the fields are final and set once in the constructor.
 */
public abstract class ProcessingBindingBase extends ViewDataBinding {

    public final android.widget.FrameLayout adFrame;
    public final android.widget.FrameLayout bannerAd;
    public final fr.castorflex.android.smoothprogressbar.SmoothProgressBar pocketProgress;
    public final android.widget.TextView processingText;
    public final com.selnedex.photoarteffect.view.JazzyToolbar toolbar;


    public ProcessingBindingBase(View _root
        , android.widget.FrameLayout adFrame
        , android.widget.FrameLayout bannerAd
        , fr.castorflex.android.smoothprogressbar.SmoothProgressBar pocketProgress
        , android.widget.TextView processingText
        , com.selnedex.photoarteffect.view.JazzyToolbar toolbar
        ) {
        // Passes no binding component and zero local field observers, since this layout observes
        // no variables.
        super(null, _root, 0);
        this.adFrame = adFrame;
        this.bannerAd = bannerAd;
        this.pocketProgress = pocketProgress;
        this.processingText = processingText;
        this.toolbar = toolbar;
    }

}
