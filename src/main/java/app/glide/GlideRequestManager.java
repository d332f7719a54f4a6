/*
 * A Glide request manager that makes every builder it creates a TypedRequestBuilder and every
 * options object a GlideRequestOptions, so the app's typed chain methods stay available. It adds
 * shortcuts for Bitmap and Drawable loads.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import f3.h_2;
import f3.m_2;

import i3.g;

public final class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, h_2 engine, m_2 monitor, Context context) {
        super(glide, engine, monitor, context);
    }

    @Override
    public final RequestBuilder i(Class transcodeClass) {
        // Passes the manager's a and b fields to the typed builder, together with this manager and
        // the requested transcode class.
        return new TypedRequestBuilder<>(a, this, transcodeClass, b);
    }

    // Wraps foreign options so that the app's own options type is always applied
    @Override
    public final void n(g options) {
        if (options instanceof GlideRequestOptions) {
            super.n(options);
        } else {
            super.n(new GlideRequestOptions().applyOptions(options));
        }
    }

    @Override
    public final RequestBuilder j() {
        return (TypedRequestBuilder) i(Bitmap.class).z_4(RequestManager.k);
    }

    public final RequestBuilder asDrawable() {
        return (TypedRequestBuilder) i(Drawable.class);
    }

    /**
     * Goes through asDrawable and then K, which in TypedRequestBuilder forwards the string to L.
     */
    public final TypedRequestBuilder<Drawable> loadString(String string) {
        return (TypedRequestBuilder<Drawable>) asDrawable().K(string);
    }
}
