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
 * holder and task are untyped; onComplete casts them to the fetcher and the remote config.
 */
public final class RemoteConfigFetchCallback implements OnCompleteListener<Boolean> {
    public final Object task;
    public final Object holder;

    public RemoteConfigFetchCallback(Object holder, Object task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void onComplete(Task<Boolean> completedTask) {
        // index walks the "m" array further down.
        int index = 0;
        RemoteConfigFetcher remoteConfigFetcher = (RemoteConfigFetcher) holder;
        FirebaseRemoteConfig task = (FirebaseRemoteConfig) this.task;
        // Nothing is parsed unless the task succeeded, so the store keeps its earlier values.
        if (completedTask.isSuccessful()) {
            try {
                // A missing required key or a bad number throws into the outer catch, which only
                // prints the trace. Fields assigned before the failure stay set, and no dialog or
                // ad init follows.
                JSONObject jsonObject = new JSONObject(task.getString(RemoteConfigFetcher.CONFIG_KEY));
                JSONObject object = jsonObject.optJSONObject("c");
                remoteConfigFetcher.store.title = object.getString("b");
                remoteConfigFetcher.store.subtitle = object.getString("i");
                remoteConfigFetcher.store.message = object.getString("n");
                remoteConfigFetcher.store.caption = object.getString("v");
                remoteConfigFetcher.store.footer = object.getString("o");
                remoteConfigFetcher.store.firstValue = object.getString("bx");
                remoteConfigFetcher.store.secondValue = object.getString("ix");
                remoteConfigFetcher.store.thirdValue = object.getString("nx");
                remoteConfigFetcher.store.fourthValue = object.getString("vx");
                remoteConfigFetcher.store.fifthValue = object.getString("ox");
                try {
                    // A failed decrypt leaves suffix as it was and parsing goes on. suffix is
                    // later put in front of every logo URL.
                    remoteConfigFetcher.store.suffix = AesDecryptor.decrypt(object.optString("u"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // "s" arrives as a string and is parsed here. Non-numeric text aborts the whole
                // parse.
                int statusCode = Integer.parseInt(object.getString("s"));
                boolean shouldUpdate = object.getBoolean("f");
                String version = object.getString("d");
                String banner = object.getString("c");
                // When these keys are absent, sound and logging default on and sharing defaults
                // off.
                remoteConfigFetcher.store.enableSound = object.optBoolean("iso", true);
                remoteConfigFetcher.store.enableLogging = object.optBoolean("isl", true);
                remoteConfigFetcher.store.enableSharing = object.optBoolean("isu", false);

                JSONArray jsonArray = jsonObject.optJSONArray("a");
                // If "a" is missing, optJSONArray yields null, length() throws, and the parse
                // stops.
                remoteConfigFetcher.store.urlSegments = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    remoteConfigFetcher.store.urlSegments[i] = AesDecryptor.decrypt(jsonArray.getString(i));
                }

                JSONArray array2 = jsonObject.optJSONArray("l");
                remoteConfigFetcher.store.names = new String[array2.length()];
                for (int i = 0; i < array2.length(); i++) {
                    remoteConfigFetcher.store.names[i] = AesDecryptor.decrypt(array2.getString(i));
                }


                // "l" must hold at least three entries, or this throws out of the whole parse.
                // Both values start with names[0].
                remoteConfigFetcher.store.ownerName = remoteConfigFetcher.store.names[0] + remoteConfigFetcher.store.names[1];
                remoteConfigFetcher.store.ownerId = remoteConfigFetcher.store.names[0] + remoteConfigFetcher.store.names[2];


                JSONObject array3 = jsonObject.optJSONObject("b");

                remoteConfigFetcher.store.changeMode = AesDecryptor.decrypt(array3.optString("u"));
                String overlays3 = AesDecryptor.decrypt(array3.optString("d"));

                JSONArray overlays2 = new JSONArray(overlays3);
                // overlays is cleared and rebuilt on each call. The three item lists below are
                // only appended to, so repeated calls accumulate entries.
                remoteConfigFetcher.store.overlays.clear();
                for (int i = 0; i < overlays2.length(); i++) {
                    OverlayItem category = new OverlayItem();
                    category.name = overlays2.optJSONObject(i).optString("n");
                    category.count = overlays2.optJSONObject(i).optInt("c");
                    remoteConfigFetcher.store.overlays.add(category);

                    // Errors in one overlay's lock list are caught here, so the remaining overlays
                    // still load.
                    try {
                        JSONArray locked = overlays2.optJSONObject(i).optJSONArray("l");
                        if (locked != null) {
                            for (int j = 0; j < locked.length(); j++) {
                                // Only a key whose lock value is exactly 18 is set to 19. Every
                                // other value is left untouched.
                                String key = remoteConfigFetcher.store.buildName(remoteConfigFetcher.store.typeCode, category.name, locked.optInt(j));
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
                    // Each entry lands in at most one list. Keys are checked in the order "ads",
                    // "int", "ntv_big", and entries with none of them are skipped.
                    if (array.getJSONObject(index).has("ads")) {
                        PromoItem otherApp = new PromoItem();
                        otherApp.imagePath = remoteConfigFetcher.store.suffix + array.getJSONObject(index).getString("logo");
                        otherApp.link = array.getJSONObject(index).getString("package");
                        remoteConfigFetcher.store.secondaryItems.add(otherApp);
                    } else if (array.getJSONObject(index).has("int")) {
                        PromoItem moreApp = new PromoItem();
                        moreApp.imagePath = remoteConfigFetcher.store.suffix + array.getJSONObject(index).getString("logo");
                        moreApp.link = array.getJSONObject(index).getString("package");
                        remoteConfigFetcher.store.primaryItems.add(moreApp);
                    } else if (array.getJSONObject(index).has("ntv_big")) {
                        PromoItem nativeApp = new PromoItem();
                        nativeApp.imagePath = remoteConfigFetcher.store.suffix + array.getJSONObject(index).getString("logo");
                        nativeApp.link = array.getJSONObject(index).getString("package");
                        remoteConfigFetcher.store.tertiaryItems.add(nativeApp);
                    }
                    index++;
                }


                // The status code wins over the version check. Codes 501 and 503 show their
                // dialogs without comparing versions.
                if (statusCode == 501) {
                    ((SplashActivity) remoteConfigFetcher.callback).showInstallDialog(banner);
                } else {
                    if (statusCode == 503) {
                        ((SplashActivity) remoteConfigFetcher.callback).showServerErrorDialog();
                    } else {

                        // Both versions are compared part by part as numbers, so "1.10" is newer
                        // than "1.9". A part that is not a number ends in the outer catch.
                        if (isNewer(version, remoteConfigFetcher.context.getPackageManager().getPackageInfo(remoteConfigFetcher.context.getPackageName(), 0).versionName)) {

                            ((SplashActivity) remoteConfigFetcher.callback).showUpdateDialog(shouldUpdate);

                        } else {
                            ((SplashActivity) remoteConfigFetcher.callback).initAds();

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
        String[] newParts = latest.split("\\."), oldParts = installed.split("\\.");
        for (int i = 0; i < Math.max(newParts.length, oldParts.length); i++) {
            int newPart = i < newParts.length ? Integer.parseInt(newParts[i]) : 0;
            int oldPart = i < oldParts.length ? Integer.parseInt(oldParts[i]) : 0;
            if (newPart != oldPart) {
                return newPart > oldPart;
            }
        }
        return false;
    }
}
