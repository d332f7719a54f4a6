/*
 * Runs when the remote config fetch task completes, and only on success reads one JSON string into
 * the fetcher's store. It fills ad unit ids, feature flags, decrypted URL lists, overlay
 * categories and three promo lists. It then tells the splash screen what to do: the status code
 * decides first, then a version comparison with the installed app. Any exception during parsing is
 * printed and skips every later step, including the splash call. A failed task does nothing.
 */
package app.config;

import app.glide.AesDecryptor;
import app.photo.task.RemoteConfigFetcher;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selnedex.photoarteffect.MyApplication;
import com.selnedex.photoarteffect.SplashActivity;

import model.OverlayItem;
import model.PromoItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the configuration the fetcher's remote config holds into the fetcher's store.
 */
public final class RemoteConfigFetchCallback implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;
    public final RemoteConfigFetcher fetcher;

    public RemoteConfigFetchCallback(RemoteConfigFetcher fetcher, FirebaseRemoteConfig remoteConfig) {
        this.fetcher = fetcher;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task<Boolean> completedTask) {
        // Position in the promo array read near the end; nothing else uses it.
        int index = 0;
        if (completedTask.isSuccessful()) {
            try {
                // The whole config is one JSON string under the fetcher's key; malformed text
                // throws into the outer catch.
                JSONObject jsonObject = new JSONObject(remoteConfig.getString(RemoteConfigFetcher.CONFIG_KEY));
                // optJSONObject gives null when "c" is absent, so the next line would then throw
                // and end the parse.
                JSONObject object = jsonObject.optJSONObject("c");
                // getString throws on a missing key, so all ten ad ids are required.
                fetcher.store.bannerAdId = object.getString("b");
                fetcher.store.interstitialAdId = object.getString("i");
                fetcher.store.nativeAdId = object.getString("n");
                fetcher.store.rewardedAdId = object.getString("v");
                fetcher.store.appOpenAdId = object.getString("o");
                fetcher.store.bannerFallbackAdId = object.getString("bx");
                fetcher.store.interstitialFallbackAdId = object.getString("ix");
                fetcher.store.nativeFallbackAdId = object.getString("nx");
                fetcher.store.rewardedFallbackAdId = object.getString("vx");
                fetcher.store.appOpenFallbackAdId = object.getString("ox");
                try {
                    // A failed decryption is tolerated here; logoBaseUrl keeps whatever it held
                    // and is still used as the prefix for promo logos below.
                    fetcher.store.logoBaseUrl = AesDecryptor.decrypt(object.optString("u"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // "s" arrives as a string and is parsed here. Non-numeric text aborts the whole
                // parse.
                int statusCode = Integer.parseInt(object.getString("s"));
                // These three values are required now but only used after all lists are filled.
                boolean shouldUpdate = object.getBoolean("f");
                String version = object.getString("d");
                String banner = object.getString("c");
                // Optional flags with defaults: sound and logging on, Unity ads off.
                fetcher.store.enableSound = object.optBoolean("iso", true);
                fetcher.store.enableLogging = object.optBoolean("isl", true);
                fetcher.store.unityAdsEnabled = object.optBoolean("isu", false);

                JSONArray jsonArray = jsonObject.optJSONArray("a");
                // The array length sets the store array size, and each entry is decrypted in
                // order.
                fetcher.store.urlSegments = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    fetcher.store.urlSegments[i] = AesDecryptor.decrypt(jsonArray.getString(i));
                }

                JSONArray namesArray = jsonObject.optJSONArray("l");
                fetcher.store.names = new String[namesArray.length()];
                for (int i = 0; i < namesArray.length(); i++) {
                    fetcher.store.names[i] = AesDecryptor.decrypt(namesArray.getString(i));
                }


                // At least three names are needed, or indexing throws into the outer catch. With
                // names x, y, z, catalogueUrl is "xy" and catalogueBaseUrl is "xz".
                fetcher.store.catalogueUrl = fetcher.store.names[0] + fetcher.store.names[1];
                fetcher.store.catalogueBaseUrl = fetcher.store.names[0] + fetcher.store.names[2];


                JSONObject backgrounds = jsonObject.optJSONObject("b");

                fetcher.store.backgroundBaseUrl = AesDecryptor.decrypt(backgrounds.optString("u"));
                // The overlay list is itself an encrypted JSON array string, parsed on the next
                // line.
                String overlaysJson = AesDecryptor.decrypt(backgrounds.optString("d"));

                JSONArray overlayArray = new JSONArray(overlaysJson);
                // Overlays are rebuilt from scratch on each completion.
                fetcher.store.overlays.clear();
                for (int i = 0; i < overlayArray.length(); i++) {
                    OverlayItem category = new OverlayItem();
                    category.name = overlayArray.optJSONObject(i).optString("n");
                    // optInt yields 0 when "c" is absent.
                    category.count = overlayArray.optJSONObject(i).optInt("c");
                    fetcher.store.overlays.add(category);

                    // A failure while adjusting locks only skips the rest of this category's
                    // locks; the category itself is already added.
                    try {
                        JSONArray locked = overlayArray.optJSONObject(i).optJSONArray("l");
                        if (locked != null) {
                            for (int j = 0; j < locked.length(); j++) {
                                // The key combines the store's type code, the category name and
                                // each listed index.
                                String key = fetcher.store.buildName(fetcher.store.typeCode, category.name, locked.optInt(j));
                                // Only a stored value of 18 is changed, to 19; every other value
                                // is left as it is.
                                if (MyApplication.getLock(key) == 18) {
                                    MyApplication.setLock(key, 19);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                JSONArray array = jsonObject.getJSONArray("m");
                while (index < array.length()) {
                    // Each entry goes to one list, checked in the order "ads", "int", "ntv_big";
                    // an entry holding both "ads" and "int" lands only in secondaryItems, and one
                    // with none of the keys is skipped.
                    if (array.getJSONObject(index).has("ads")) {
                        PromoItem otherApp = new PromoItem();
                        otherApp.imagePath = fetcher.store.logoBaseUrl + array.getJSONObject(index).getString("logo");
                        otherApp.link = array.getJSONObject(index).getString("package");
                        fetcher.store.secondaryItems.add(otherApp);
                    } else if (array.getJSONObject(index).has("int")) {
                        PromoItem moreApp = new PromoItem();
                        moreApp.imagePath = fetcher.store.logoBaseUrl + array.getJSONObject(index).getString("logo");
                        moreApp.link = array.getJSONObject(index).getString("package");
                        fetcher.store.primaryItems.add(moreApp);
                    } else if (array.getJSONObject(index).has("ntv_big")) {
                        PromoItem nativeApp = new PromoItem();
                        nativeApp.imagePath = fetcher.store.logoBaseUrl + array.getJSONObject(index).getString("logo");
                        nativeApp.link = array.getJSONObject(index).getString("package");
                        fetcher.store.tertiaryItems.add(nativeApp);
                    }
                    index++;
                }


                // Status 501 shows the install dialog with the "c" text, 503 the server error
                // dialog; any other value falls through to the version check.
                if (statusCode == 501) {
                    ((SplashActivity) fetcher.callback).showInstallDialog(banner);
                } else {
                    if (statusCode == 503) {
                        ((SplashActivity) fetcher.callback).showServerErrorDialog();
                    } else {

                        // Both versions are compared part by part as numbers, so "1.10" is newer
                        // than "1.9". A part that is not a number ends in the outer catch.
                        if (isNewer(version, fetcher.context.getPackageManager().getPackageInfo(fetcher.context.getPackageName(), 0).versionName)) {

                            ((SplashActivity) fetcher.callback).showUpdateDialog(shouldUpdate);

                        } else {
                            ((SplashActivity) fetcher.callback).initAds();

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Whether the dotted version name latest is above installed; a missing part counts as 0. */
    static boolean isNewer(String latest, String installed) {
        // The dot is escaped because split takes a regular expression.
        String[] newParts = latest.split("\\."), oldParts = installed.split("\\.");
        // For "1.10" against "1.9", part 0 is 1 and 1, part 1 is 10 and 9, so the result is true;
        // "2" against "2.0.0" matches on every part and gives false.
        for (int i = 0; i < Math.max(newParts.length, oldParts.length); i++) {
            int newPart = i < newParts.length ? Integer.parseInt(newParts[i]) : 0;
            int oldPart = i < oldParts.length ? Integer.parseInt(oldParts[i]) : 0;
            if (newPart != oldPart) {
                return newPart > oldPart;
            }
        }
        // Equal versions are not newer, so the caller starts ads instead of the update dialog.
        return false;
    }
}
