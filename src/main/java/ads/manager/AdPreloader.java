/*
 * A lazily created singleton shared by the app-open ad callbacks. AdLoadCallback stores the loaded
 * ad and the finished flag in it, and FullScreenCallback reads listener when the ad is closed.
 */
package ads.manager;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.glide.AppSettings;

public final class AdPreloader {
    public static AdPreloader instance;
    public PreloadListener listener;
    public AppSettings config = AppSettings.getInstance();
    public AppOpenAd appOpenAd = null;
    public boolean loadFinished = false;

    public interface PreloadListener {
    }

    public static AdPreloader getInstance() {
        if (instance == null) {
            instance = new AdPreloader();
        }
        return instance;
    }
}
