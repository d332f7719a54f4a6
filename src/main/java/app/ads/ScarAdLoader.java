/*
 * Builds a rewarded or interstitial loader for each request and hands its loading to t_2.g,
 * wrapped in a runnable that records the loader in b once it has loaded. The a5_2 cache, created
 * with 4, backs the ua.c_2 assigned to a, and its map supplies the entry each loader starts from.
 */
package app.ads;

import android.content.Context;

import c6.t_2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.Map;

import ma.i_2;

import y5.a5_2;

public final class ScarAdLoader extends i_2 {
    public a5_2 cache;

    public ScarAdLoader(ma.d_2 errorHandler) {
        super(errorHandler);
        this.cache = new a5_2(4);
        this.a = new ua.c_2(this.cache);
    }

    @Override
    public void a(Context context, na.c_2 request, ScarRewardedAdHandler callback) {
        // The entry is looked up in the cache's map by the request's a key; a key not yet present
        // gives null, which is passed to the loader as it is.
        ua.b_2 entry = (ua.b_2) ((Map) this.cache.a).get(request.a);
        ma.d_2 errorHandler = this.d;
        ta.d_2 loader = new ta.d_2(context, entry, request, errorHandler, callback);
        t_2.g(new RewardedLoadRunnable(this, loader, request));
    }

    @Override
    public void b(Context context, na.c_2 request, ScarInterstitialAdHandler callback) {
        ua.b_2 entry = (ua.b_2) ((Map) this.cache.a).get(request.a);
        ma.d_2 errorHandler = this.d;
        ta.b_2 loader = new ta.b_2(context, entry, request, errorHandler, callback);
        t_2.g(new InterstitialLoadRunnable(this, loader, request));
    }
}
