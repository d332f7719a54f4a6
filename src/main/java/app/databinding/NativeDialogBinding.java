/*
 * Exposes the native ad dialog's views as public final fields so callers can reach the headline,
 * body, media, rating and call-to-action views without lookups. Each field is assigned once in the
 * constructor from a value a subclass casts out of its bindings array.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the thirteen views of native_dialog; subclasses fill them from their own bindings
 * arrays in this parameter order.
 */
public abstract class NativeDialogBinding extends ViewDataBinding {

    public final android.widget.Button callToAction;
    public final android.widget.TextView adLabel;
    public final android.widget.TextView advertiser;
    public final android.widget.TextView body;
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout contentLayout;
    /**
     * MediaView and NativeAdView come from the Google Mobile Ads SDK. nativeAdView is also the
     * layout root, which is slot 0 in the implementation.
     */
    public final com.google.android.gms.ads.nativead.MediaView mediaView;
    public final com.google.android.gms.ads.nativead.NativeAdView nativeAdView;
    public final android.widget.TextView price;
    public final androidx.appcompat.widget.AppCompatRatingBar starRating;
    public final android.widget.TextView store;
    public final android.widget.TextView headline;
    public final android.widget.LinearLayout detailsLayout;


    /**
     * Thirteen views arrive in a fixed order, and several share a type (six TextViews, two
     * LinearLayouts), so an out-of-order argument would still compile.
     */
    public NativeDialogBinding(View _root
        , android.widget.Button callToAction
        , android.widget.TextView adLabel
        , android.widget.TextView advertiser
        , android.widget.TextView body
        , android.widget.ImageView icon
        , android.widget.LinearLayout contentLayout
        , com.google.android.gms.ads.nativead.MediaView mediaView
        , com.google.android.gms.ads.nativead.NativeAdView nativeAdView
        , android.widget.TextView price
        , androidx.appcompat.widget.AppCompatRatingBar starRating
        , android.widget.TextView store
        , android.widget.TextView headline
        , android.widget.LinearLayout detailsLayout
        ) {
        // Passes no binding component and no local fields, since every member is a plain view
        // reference.
        super(null, _root, 0);
        this.callToAction = callToAction;
        this.adLabel = adLabel;
        this.advertiser = advertiser;
        this.body = body;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.price = price;
        this.starRating = starRating;
        this.store = store;
        this.headline = headline;
        this.detailsLayout = detailsLayout;
    }

}
