package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Base binding for the compact native ad (native_banner): an icon, a text column with the
 * headline, the "Ad" label and the body, and a call-to-action button, all inside the
 * NativeAdView root.
 */
public abstract class NativeBannerBinding extends ViewDataBinding {

    /**
     * Slot 6 (action).
     */
    public final Button callToAction;
    public final TextView adLabel;
    public final TextView body;
    /**
     * Slot 1 (icon), the only ImageView.
     */
    public final ImageView icon;
    /**
     * The root view (slot 0).
     */
    public final NativeAdView nativeAdView;
    /**
     * Slot 3 (title). adLabel is slot 4 (ad) and body is slot 5.
     */
    public final TextView headline;
    /**
     * R.id.title_linear, the text column beside the icon.
     */
    public final LinearLayout textContainer;

    /**
     * The parameter order is the one NativeBannerBindingImpl passes. Three parameters are
     * TextViews, so a swapped pair still compiles.
     */
    public NativeBannerBinding(View view, Button callToAction, TextView adLabel,
            TextView body, ImageView icon, NativeAdView nativeAdView, TextView headline,
            LinearLayout textContainer) {
        // Passes null and 0 to the ViewDataBinding constructor.
        super(null, view, 0);
        // The fields are final and set once. The subclass passes nativeAdView from slot 0, which
        // is the same view as the root.
        this.callToAction = callToAction;
        this.adLabel = adLabel;
        this.body = body;
        this.icon = icon;
        this.nativeAdView = nativeAdView;
        this.headline = headline;
        this.textContainer = textContainer;
    }

}
