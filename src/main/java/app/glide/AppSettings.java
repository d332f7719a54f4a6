/*
 * Holds app-wide state in one lazily created shared object whose public fields callers read and
 * write directly. The state covers screen size, ad unit ids, catalogue URLs, content lists, mode
 * numbers and selection indices. Helpers build names, resolve cache and Pictures paths, open web
 * or store links, and derive image URLs from the URL segment table.
 */
package app.glide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.util.ArrayList;

import model.BannerGroup;
import model.MediaItem;
import model.OverlayItem;
import model.PromoItem;

public final class AppSettings {

    public static AppSettings instance;
    /**
     * The screen size defaults to 720 by 1280 until a caller overwrites it.
     */
    public int screenWidth = 720;
    public int screenHeight = 1280;
    public Typeface typeface = Typeface.SERIF;
    public String prefix = "";
    public String logoBaseUrl = "";
    public String[] lockStates;
    public String[] urlSegments;
    public String bannerAdId = "";
    public String interstitialAdId = "";
    public String nativeAdId = "";
    public String rewardedAdId = "";
    public String appOpenAdId = "";
    public Bitmap bitmap;
    public Bitmap overlayBitmap;
    public String imagePath;
    public String bannerFallbackAdId = "0";
    public String interstitialFallbackAdId = "0";
    public String nativeFallbackAdId = "0";
    public String rewardedFallbackAdId = "0";
    public String appOpenFallbackAdId = "0";
    public String appId = "UNITY_GAME_ID_PLACEHOLDER";
    public String adType = "video";
    public String rewardedType = "rewardedVideo";
    public boolean enableTutorial = false;
    public int selectedIndex = 0;
    public boolean adsEnabled = true;
    public boolean unityAdsEnabled = false;
    public boolean enableLogging = true;
    public boolean enableSound = true;
    public boolean isLoading = false;
    public boolean isPremium = false;
    public int artIndex = 0;
    public int rowCount;
    public int columnCount;
    public int primaryIndex = 0;
    public int secondaryIndex = 0;
    public int tertiaryIndex = 0;
    public String catalogueUrl = "";
    public String catalogueBaseUrl = "";
    public String fileSuffix;
    public String[] names;
    public AdSize bannerAdSize;
    public ArrayList<MediaItem> choices = new ArrayList<>();
    public ArrayList<PromoItem> secondaryItems = new ArrayList<>();
    public ArrayList<PromoItem> tertiaryItems = new ArrayList<>();
    public ArrayList<MediaItem> options = new ArrayList<>();
    public String backgroundBaseUrl = "change";
    public String typeCode = "b";
    public ArrayList<PromoItem> primaryItems = new ArrayList<>();
    public ArrayList<OverlayItem> overlays = new ArrayList<>();
    public ArrayList<BannerGroup> banners = new ArrayList<>();
    public String folderName = "Photo Art Effect";
    public String tagName = "";
    // The flow the user started from the main menu, one of the modes below.
    public int currentMode = 1;
    /**
     * Fixed mode numbers 1 to 5 that currentMode is compared against; currentMode starts equal to
     * latestEffectMode.
     */
    public int latestEffectMode = 1;
    public int artEffectMode = 2;
    public int tdEffectMode = 3;
    public int changeBackgroundMode = 4;
    public int resultMode = 5;
    // ChangeActivity's selected background: tab (overlays index) and item (0-based; files are numbered from 1).
    public int categoryIndex = 0;
    public int itemIndex = 0;
    // Set by the language picker after a change, so the main menu re-labels itself on resume.
    public boolean languageChanged = false;
    // Gate the native-ad frames of the main menu (a native ad loaded) and the language picker (the
    // native load settled, loaded or not); AdManager sets them.
    public boolean bannerReady = false;
    public boolean adsInitialized = false;
    // Deep-link requests: read by the main menu and the latest grid; nothing sets them.
    public int openEffectRequest = 0;
    public boolean launchHandled = false;
    public int pendingCategory = 0;
    public String pendingItem = "";

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares one set of fields.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public final String buildName(String text, String action, int param) {
        // An empty action drops its segment: buildName("art", "", 3) gives "art_3", and
        // buildName("art", "blur", 3) gives "art_blur_3".
        return action.equals("") ? text + "_" + param : text + "_" + action + "_" + param;
    }

    /**
     * Uses a PTLB folder inside the app cache directory and creates it if it is missing. With
     * returnDir set, the folder path is returned. Otherwise the result is the path of the file
     * named mode inside that folder, or an empty string when that file does not exist or any step
     * throws.
     */
    public final String getCachedFile(Context context, String mode, boolean returnDir) {
        String ret = "";

        try {
            File dir = new File(context.getCacheDir(), "PTLB");

            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (returnDir) {
                return dir.getAbsolutePath();
            }            File file = new File(dir.getAbsolutePath(), mode);

            if (file.exists()) {
                ret = file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Creates the folderName album under the public Pictures directory if it is missing. Without
     * returnDir, it returns a new .png path named by the current time in whole seconds; for
     * example, a clock reading of 1234567 ms yields 1234.png.
     */
    public final String getExternalPath(boolean returnDir) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);

        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (returnDir) {
            return dir.getAbsolutePath();
        }
        return dir.getAbsolutePath() + File.separator + System.currentTimeMillis() / 1000L + ".png";
    }

    public final void openLink(Context context, String link) {
        // Any link starting with "http", including "https", opens as a web URL. Any other value is
        // treated as a store package id.
        if (link.startsWith("http")) {
            try {
                Intent defIntent = new Intent("android.intent.action.VIEW", Uri.parse(link));

                // Required when context is not an Activity.
                defIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(defIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Tries the market: scheme first. startActivity throws when no installed activity
                // can handle that scheme, which leads to the browser fallback below.
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + link));

                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } catch (Exception e) {
                // No store app available: open the store page in a browser instead
                try {
                    Intent defIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + link));

                    defIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(defIntent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Takes the URL at index 22 and replaces the text urlSegments[17] + ".jpg" in it with name.
     * For example, segment 17 "x" and segment 22 "host/x.jpg" with name "y.jpg" give "host/y.jpg".
     * urlSegments must hold at least 23 entries before this is called.
     */
    public final String buildImageUrl(String name) {
        return this.urlSegments[22].replace(this.urlSegments[17] + ".jpg", name);
    }


}
