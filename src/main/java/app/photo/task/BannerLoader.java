/*
 * Fetches a JSON catalogue from store.catalogueUrl on a worker thread and rebuilds the shared
 * AppSettings banners and options lists from it. Each catalogue entry names a banner file and a
 * list of file names. Every file except index.php becomes a URL under store.catalogueBaseUrl, in a
 * folder named after the banner. While the "PRO" preference is empty, each file also gets a lock
 * flag that is written to the ItemStateStore "data" table, and all the flags are saved afterwards
 * as JSON under "PRO". onPostExecute then sets store.isPremium.
 */
package app.photo.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.glide.AppSettings;

import com.selnedex.photoarteffect.MyApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import model.MediaItem;

public final class BannerLoader extends AsyncTask<String, String, String> {
    public Context context;
    public ItemStateStore dbHelper;
    public AppSettings store = AppSettings.getInstance();


    public BannerLoader(Context context) {
        this.context = context;
        dbHelper = new ItemStateStore(this.context);
        // The task starts itself here, so callers must not call execute() again, because an
        // AsyncTask runs only once.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public String doInBackground(String... strings) {

        try {

            // Both lists are emptied before the request. After any failure they stay empty, or
            // hold only the entries parsed before the failing one.
            store.banners.clear();
            store.options.clear();

            URL url = new URL(store.catalogueUrl);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are 15 seconds. A timeout throws into the catch below, which leaves
            // the lists cleared.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(false);

            int responseCode = conn.getResponseCode();

            StringBuilder result = new StringBuilder();
            // Only a 200 response's body is read, with its lines joined without separators. On any
            // other status, result stays empty and the JSONObject constructor below throws, which
            // ends the task through the catch.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String line;
                try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    while ((line = br.readLine()) != null) {
                        result.append(line);
                    }
                }


            }
            conn.disconnect();
            JSONObject jsonObject = new JSONObject(result.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            // Collects one {"banner": name, "list": [flags]} object per catalogue entry. The list
            // is only filled on runs where "PRO" is still empty.
            JSONArray lockGroups = new JSONArray();

            for (int i = 0; i < jsonArray.length(); i++) {

                String bannerFile = jsonArray.getJSONObject(i).getString("banner");

                JSONArray files = jsonArray.getJSONObject(i).getJSONArray("list");

                ArrayList<String> fileUrls = new ArrayList<>();

                JSONObject lockGroup = new JSONObject();
                lockGroup.put("banner", bannerFile);

                JSONArray lockValues = new JSONArray();

                // Example: banner file "01Nature Art.jpg" gives baseName "01Nature Art", and
                // dropping its first two characters gives banner "Nature Art". A name without "."
                // or shorter than two characters makes substring throw, and that ends the whole
                // task.
                String baseName = bannerFile.substring(0, bannerFile.lastIndexOf("."));
                final String banner = baseName.substring(2);


                for (int j = 0; j < files.length(); j++) {


                    // index.php entries are skipped entirely. They get no URL, no lock flag and no
                    // option.
                    if (!files.getString(j).equals("index.php")) {
                        // Only spaces are escaped. For example, file "a_l_1.jpg" under banner
                        // "Nature Art" becomes catalogueBaseUrl + "Nature%20Art/a_l_1.jpg".
                        String fileUrl = store.catalogueBaseUrl + banner.replaceAll(" ", "%20") + "/" + files.getString(j);
                        fileUrls.add(fileUrl);


                        // Once "PRO" holds any value, this branch does nothing. Table rows and
                        // lock flags are therefore written only on runs that start with "PRO"
                        // empty.
                        if (!(MyApplication.preferences.getString("PRO", "")
                                .equals(""))) {


                        } else {


                            String lockValue = "";

                            // A file name containing "_l_" is flagged "1"; every other file is
                            // flagged "0".
                            if (files.getString(j).contains("_l_")) {
                                lockValue = "1";
                            } else {
                                lockValue = "0";
                            }


                            // One row is inserted per file, keyed by the bare file name, so the
                            // same name under two banners is inserted twice.
                            String key = files.getString(j);

                            SQLiteDatabase db = dbHelper.getWritableDatabase();

                            ContentValues contentValues = new ContentValues();
                            contentValues.put("key", key);
                            contentValues.put("value", lockValue);

                            db.insert("data", null, contentValues);
                            lockValues.put(lockValue);

                        }


                        // Options are de-duplicated by file name across all banners. A URL is
                        // skipped when any existing option already ends in "/" plus that name, so
                        // the first banner's URL for a shared file wins.
                        boolean add = true;

                        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);

                        for (int k = 0; k < store.options.size(); k++) {


                            if (store.options.get(k).path.endsWith("/" + fileName)) {
                                add = false;
                                break;

                            }


                        }


                        if (add) {
                            MediaItem item = new MediaItem();
                            item.path = fileUrl;
                            store.options.add(item);
                        }


                    }


                }

                lockGroup.put("list", lockValues);
                lockGroups.put(lockGroup);

                // Unlike options, each banner group keeps every one of its URLs, including file
                // names that another banner also lists.
                model.BannerGroup bannerGroup = new model.BannerGroup();
                bannerGroup.title = banner;
                bannerGroup.items = fileUrls;

                store.banners.add(bannerGroup);

            }


            // The lock groups are saved only while "PRO" is empty. After that, the branch above
            // skips all flag writing on later runs.
            if ((MyApplication.preferences.getString("PRO", "")
                    .equals(""))) {

                String json = lockGroups.toString();
                // commit() writes synchronously, which is acceptable here because this still runs
                // on the worker thread.
                MyApplication.preferencesEditor.putString("PRO", json).commit();

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);

        // Runs on the UI thread after every run, whether or not the catalogue was parsed.
        store.isPremium = true;


    }
}
