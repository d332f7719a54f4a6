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
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public String doInBackground(String... strings) {

        try {

            store.banners.clear();
            store.options.clear();

            URL url = new URL(store.ownerName);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(false);

            int responseCode = conn.getResponseCode();

            StringBuilder result = new StringBuilder();
            if (responseCode == 200) {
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

            JSONArray idJsonArray = new JSONArray();

            for (int i = 0; i < jsonArray.length(); i++) {

                String b = jsonArray.getJSONObject(i).getString("banner");

                JSONArray name = jsonArray.getJSONObject(i).getJSONArray("list");

                ArrayList<String> path = new ArrayList<>();

                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("banner", b);

                JSONArray jsonArray1 = new JSONArray();

                String bd = b.substring(0, b.lastIndexOf("."));
                final String banner = bd.substring(2);


                for (int j = 0; j < name.length(); j++) {


                    if (!name.getString(j).equals("index.php")) {
                        String cat = store.ownerId + banner.replaceAll(" ", "%20") + "/" + name.getString(j);
                        path.add(cat);


                        if (!(MyApplication.preferences.getString("PRO", "")
                                .equals(""))) {


                        } else {


                            String name2 = "";

                            if (name.getString(j).contains("_l_")) {
                                name2 = "1";
                            } else {
                                name2 = "0";
                            }


                            String value = name2;
                            String key = name.getString(j);

                            SQLiteDatabase db2 = dbHelper.getWritableDatabase();

                            ContentValues contentValues = new ContentValues();
                            contentValues.put("key", key);
                            contentValues.put("value", value);

                            db2.insert("data", null, contentValues);
                            jsonArray1.put(name2);

                        }


                        boolean add = true;

                        String n = cat.substring(cat.lastIndexOf("/") + 1);

                        for (int k = 0; k < store.options.size(); k++) {


                            if (store.options.get(k).path.endsWith("/" + n)) {
                                add = false;
                                break;

                            }


                        }


                        if (add) {
                            MediaItem MediaItem = new MediaItem();
                            MediaItem.path = cat;
                            store.options.add(MediaItem);
                        }


                    }


                }

                jsonObject1.put("list", jsonArray1);
                idJsonArray.put(jsonObject1);

                String bdd = bd.substring(2);

                model.BannerGroup bannerGroup = new model.BannerGroup();
                bannerGroup.title = bdd;
                bannerGroup.items = path;

                store.banners.add(bannerGroup);

            }


            if ((MyApplication.preferences.getString("PRO", "")
                    .equals(""))) {

                String json = idJsonArray.toString();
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

        store.isPremium = true;


    }
}
