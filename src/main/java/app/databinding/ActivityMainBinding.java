/*
 * Holds nineteen views of one screen: four Buttons, three FrameLayouts, and four LinearLayouts
 * (share, rate, saved, lang), each with a matching ImageView and TextView field. Every field is
 * public final and assigned once from the constructor argument of the same name. The superclass
 * gets no component and zero observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {

    public final Button artEffectButton;
    /**
     * These are declared together, but the constructor takes them as its first, third and fourth
     * arguments.
     */
    public final FrameLayout adFrame, bannerAd, bannerFrame;
    public final Button changeButton;
    public final LinearLayout langButton;
    public final ImageView langIcon;
    public final TextView langText;
    public final Button latestEffectButton;
    public final LinearLayout rateButton;
    public final ImageView rateIcon;
    public final TextView rateText;
    public final LinearLayout savedButton;
    public final ImageView savedIcon;
    public final TextView savedText;
    public final LinearLayout shareButton;
    public final ImageView shareIcon;
    public final TextView shareText;
    public final Button tdEffectButton;

    /**
     * Arguments run in alphabetical order of name, which differs from the field declaration order.
     * Callers must keep this order: the FrameLayouts, the Buttons and the LinearLayout, ImageView
     * and TextView groups share types, so a swap would still compile.
     */
    public ActivityMainBinding(View view, FrameLayout adFrame, Button artEffectButton, FrameLayout bannerAd, FrameLayout bannerFrame, Button changeButton, LinearLayout langButton, ImageView langIcon, TextView langText, Button latestEffectButton, LinearLayout rateButton, ImageView rateIcon, TextView rateText, LinearLayout savedButton, ImageView savedIcon, TextView savedText, LinearLayout shareButton, ImageView shareIcon, TextView shareText, Button tdEffectButton) {
        super(null, view, 0);
        this.adFrame = adFrame;
        this.artEffectButton = artEffectButton;
        this.bannerAd = bannerAd;
        this.bannerFrame = bannerFrame;
        this.changeButton = changeButton;
        this.langButton = langButton;
        this.langIcon = langIcon;
        this.langText = langText;
        this.latestEffectButton = latestEffectButton;
        this.rateButton = rateButton;
        this.rateIcon = rateIcon;
        this.rateText = rateText;
        this.savedButton = savedButton;
        this.savedIcon = savedIcon;
        this.savedText = savedText;
        this.shareButton = shareButton;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
        this.tdEffectButton = tdEffectButton;
    }
}
