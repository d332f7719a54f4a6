package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Several views here share a type, mostly TextViews. Subclasses must pass arguments in exactly
 * this constructor order, because a swapped pair still compiles and binds the wrong view.
 */
public abstract class NativeAdBinding3 extends ViewDataBinding {

    public final Button action;
    public final TextView ad;
    public final TextView advertiser;
    public final TextView body;
    public final ImageView icon;
    public final MediaView media;
    public final NativeAdView nativeAdView;
    public final TextView price;
    public final AppCompatRatingBar stars;
    public final TextView store;
    public final TextView title;

    public NativeAdBinding3(View view, Button action, TextView ad, TextView advertiser, TextView body, ImageView icon, MediaView media, NativeAdView nativeAdView, TextView price, AppCompatRatingBar stars, TextView store, TextView title) {
        super(null, view, 0);
        this.action = action;
        this.ad = ad;
        this.advertiser = advertiser;
        this.body = body;
        this.icon = icon;
        this.media = media;
        this.nativeAdView = nativeAdView;
        this.price = price;
        this.stars = stars;
        this.store = store;
        this.title = title;
    }
}
