package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the main menu views. The share, rate, saved and lang entries each come as a container, an
 * icon and a text.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    public final Button artEffectButton;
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
     * Parameters come in the assignment order below, not alphabetically. Subclasses must pass the
     * views in exactly this sequence.
     */
    public ActivityMainBinding(View view2, FrameLayout frameLayout, Button button, FrameLayout frameLayout3, FrameLayout frameLayout4, Button button2, LinearLayout linearLayout, ImageView imageView, TextView textView, Button button3, LinearLayout linearLayout2, ImageView imageView2, TextView textView2, LinearLayout linearLayout3, ImageView imageView3, TextView textView3, LinearLayout linearLayout4, ImageView imageView4, TextView textView4, Button button4) {
        // Passes null and 0 to the super constructor.
        super(null, view2, 0);
        adFrame = frameLayout;
        artEffectButton = button;
        bannerAd = frameLayout3;
        bannerFrame = frameLayout4;
        changeButton = button2;
        langButton = linearLayout;
        langIcon = imageView;
        langText = textView;
        latestEffectButton = button3;
        rateButton = linearLayout2;
        rateIcon = imageView2;
        rateText = textView2;
        savedButton = linearLayout3;
        savedIcon = imageView3;
        savedText = textView3;
        shareButton = linearLayout4;
        shareIcon = imageView4;
        shareText = textView4;
        tdEffectButton = button4;
    }
}
