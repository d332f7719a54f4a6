/*
 * Abstract data binding for a richer native ad layout than the grid one: it adds layouts around
 * the icon and the headline. The ad view, media view, texts, rating bar and call to action button
 * are kept in final fields that the constructor sets once.
 */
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

/**
 * Field declaration order differs from constructor order, so match fields to arguments by name
 * when editing.
 */
public abstract class NativeProBinding extends ViewDataBinding {

    public final Button callToActionButton;
    public final TextView adLabel;
    public final TextView advertiserText;
    public final TextView bodyText;
    public final LinearLayout headlineLayout;
    public final ImageView iconImage;
    public final LinearLayout iconLayout;
    public final MediaView mediaView;
    public final NativeAdView nativeAdView;
    public final TextView priceText;
    public final AppCompatRatingBar ratingBar;
    public final TextView storeText;
    public final TextView headlineText;

    /**
     * headlineLayout is the last parameter. It shares the LinearLayout type with iconLayout, and
     * several parameters are TextViews, so a misordered call compiles silently.
     */
    public NativeProBinding(View view, Button callToActionButton, TextView adLabel, TextView advertiserText, TextView bodyText, ImageView iconImage, LinearLayout iconLayout, MediaView mediaView, NativeAdView nativeAdView, TextView priceText, AppCompatRatingBar ratingBar, TextView storeText, TextView headlineText, LinearLayout headlineLayout) {
        // No binding component and zero observable local fields are handed to the base class.
        super(null, view, 0);
        this.callToActionButton = callToActionButton;
        this.adLabel = adLabel;
        this.advertiserText = advertiserText;
        this.bodyText = bodyText;
        this.iconImage = iconImage;
        this.iconLayout = iconLayout;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.priceText = priceText;
        this.ratingBar = ratingBar;
        this.storeText = storeText;
        this.headlineText = headlineText;
        // Set last because it is the last argument, although it is declared fifth among the
        // fields.
        this.headlineLayout = headlineLayout;
    }
}
