/*
 * Abstract data binding holding the parts of a native ad layout: the ad view and media view, text
 * fields, icon, rating bar and call to action button. The constructor only stores each view in its
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeGridBinding extends ViewDataBinding {

    public final Button callToAction;
    public final TextView adLabel;
    public final TextView advertiser;
    public final TextView body;
    public final ImageView icon;
    public final MediaView mediaView;
    public final NativeAdView nativeAdView;
    public final TextView price;
    public final AppCompatRatingBar starRating;
    public final TextView store;
    public final TextView headline;

    /**
     * Six parameters are TextViews, so a caller that swaps two of them compiles and shows text in
     * the wrong place.
     */
    public NativeGridBinding(View view, Button callToAction, TextView adLabel, TextView advertiser, TextView body, ImageView icon, MediaView mediaView, NativeAdView nativeAdView, TextView price, AppCompatRatingBar starRating, TextView store, TextView headline) {
        // Zero local fields means the base class watches no observable data.
        super(null, view, 0);
        this.callToAction = callToAction;
        this.adLabel = adLabel;
        this.advertiser = advertiser;
        this.body = body;
        this.icon = icon;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.price = price;
        this.starRating = starRating;
        this.store = store;
        this.headline = headline;
    }
}
