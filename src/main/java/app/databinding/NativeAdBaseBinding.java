package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBaseBinding extends ViewDataBinding {

    public final Button action;
    public final TextView ad;
    public final TextView advertiser;
    public final TextView body;
    public final LinearLayout container;
    public final ImageView icon;
    public final LinearLayout mediaContainer;
    public final MediaView media;
    public final NativeAdView nativeAdView;
    public final TextView price;
    public final AppCompatRatingBar stars;
    public final TextView store;
    public final TextView title;

    /**
     * container is the last parameter. It shares the LinearLayout type with mediaContainer, and
     * several parameters are TextViews, so a misordered call compiles silently.
     */
    public NativeAdBaseBinding(View view, Button action, TextView ad, TextView advertiser, TextView body, ImageView icon, LinearLayout mediaContainer, MediaView media, NativeAdView nativeAdView, TextView price, AppCompatRatingBar stars, TextView store, TextView title, LinearLayout container) {
        super(null, view, 0);
        this.action = action;
        this.ad = ad;
        this.advertiser = advertiser;
        this.body = body;
        this.icon = icon;
        this.mediaContainer = mediaContainer;
        this.media = media;
        this.nativeAdView = nativeAdView;
        this.price = price;
        this.stars = stars;
        this.store = store;
        this.title = title;
        this.container = container;
    }
}
