package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the thirteen views of a native ad layout; subclasses fill them from their own bindings
 * arrays in this parameter order.
 */
public abstract class NativeAdBindingBase extends ViewDataBinding {

    public final android.widget.Button actionButton;
    public final android.widget.TextView adLabel;
    public final android.widget.TextView advertiserText;
    public final android.widget.TextView bodyText;
    public final android.widget.ImageView iconImage;
    public final android.widget.LinearLayout iconLinear;
    public final com.google.android.gms.ads.nativead.MediaView mediaView;
    /**
     * The ad's root view is kept as a field so that subclasses can clear its tag and reach it
     * directly.
     */
    public final com.google.android.gms.ads.nativead.NativeAdView nativeAdView;
    public final android.widget.TextView priceText;
    public final androidx.appcompat.widget.AppCompatRatingBar starsRating;
    public final android.widget.TextView storeText;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout titleLinear;


    public NativeAdBindingBase(View _root
        , android.widget.Button actionButton
        , android.widget.TextView adLabel
        , android.widget.TextView advertiserText
        , android.widget.TextView bodyText
        , android.widget.ImageView iconImage
        , android.widget.LinearLayout iconLinear
        , com.google.android.gms.ads.nativead.MediaView mediaView
        , com.google.android.gms.ads.nativead.NativeAdView nativeAdView
        , android.widget.TextView priceText
        , androidx.appcompat.widget.AppCompatRatingBar starsRating
        , android.widget.TextView storeText
        , android.widget.TextView titleText
        , android.widget.LinearLayout titleLinear
        ) {
        // Passes zero local field observers because the ad layouts bind no observable variables.
        super(null, _root, 0);
        this.actionButton = actionButton;
        this.adLabel = adLabel;
        this.advertiserText = advertiserText;
        this.bodyText = bodyText;
        this.iconImage = iconImage;
        this.iconLinear = iconLinear;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.priceText = priceText;
        this.starsRating = starsRating;
        this.storeText = storeText;
        this.titleText = titleText;
        this.titleLinear = titleLinear;
    }

}
