package app.photo.task;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.glide.AppSettings;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import vb.a0;
import vb.t_2;
import vb.u_2;
import vb.v_2;
import vb.x_2;
import vb.y_2;

/**
 * Each constructor starts the task at once on the shared thread pool. Automatic mode uploads the
 * image; otherwise it downloads using the given query.
 */
public final class ProcessTask extends AsyncTask {
    public String query;
    public AppSettings state = AppSettings.getInstance();
    public boolean automatic;
    public ResultListener listener;

    // Uploads the image and keeps the query value from the response
    public String fetchAuto() {
        try {
            // Segments 1 and 2 join to form the upload query. The value under the key in segment 3
            // becomes query, or "" if that key is missing.
            String urlQuery = state.urlSegments[1] + state.urlSegments[2];
            String jsonStr = uploadFile(urlQuery);
            JSONObject json1 = new JSONObject(jsonStr);
            query = json1.optString(state.urlSegments[3]);
            return "valid";
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }

    public String uploadFile(String urlQuery) throws Exception {
        String imgPath = state.imagePath;
        // The filename is the text after the last slash; a path with no slash is used whole.
        String filename = imgPath.substring(imgPath.lastIndexOf("/") + 1);

        t_2 mediaType = t_2.b(state.urlSegments[14]);

        u_2.a_2 builder = new u_2.a_2();

        builder.d(u_2.f);
        builder.a(state.urlSegments[15], state.urlSegments[19]);
        builder.a(state.urlSegments[16], state.urlSegments[20]);
        // The chosen name needs an underscore. Its second part, minus ".jpg", is sent, so
        // "a_b.jpg" sends "b". Without an underscore this throws, and fetchAuto reports "error".
        builder.a(state.urlSegments[17], state.choices.get(state.retryCount).name.split("_")[1].replace(".jpg", ""));

        builder.b(u_2.b_2.b(state.urlSegments[18], filename, new a0(mediaType, new File(state.imagePath))));

        u_2 requestBody = builder.c();

        y_2.a_2 httpBuilder = new y_2.a_2();
        httpBuilder.b(state.urlSegments[7], state.urlSegments[10]);
        httpBuilder.b(state.urlSegments[8], state.urlSegments[11]);
        httpBuilder.b(state.urlSegments[9], state.urlSegments[12]);
        httpBuilder.f(state.urlSegments[13] + urlQuery);
        httpBuilder.c("POST", requestBody);
        y_2 httpRequest = httpBuilder.a();


        final CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        v_2.b_2 clientBuilder = new v_2.b_2();
        // A new RecordCache is made on every call, so nothing it stores outlives this upload.
        clientBuilder.i = new RecordCache();

        v_2 client = new v_2(clientBuilder);

        x_2 response = (x_2) client.a(httpRequest);

        return response.a().g.m();
    }

    public String fetchInfo(String query) throws Exception {
        y_2.a_2 builder = new y_2.a_2();
        builder.b(state.urlSegments[7], state.urlSegments[10]);
        builder.b(state.urlSegments[8], state.urlSegments[11]);
        builder.b(state.urlSegments[9], state.urlSegments[12]);

        String baseUrl = state.urlSegments[13];

        v_2 client = new v_2();

        builder.f(baseUrl + query);
        builder.c("GET", null);
        y_2 httpRequest = builder.a();

        x_2 httpResponse = (x_2) client.a(httpRequest);

        return httpResponse.a().g.m();
    }

    // Donwloads the final image and return.
    public String downloadImage() {
        String imageId = query;
        String imageUrl = "";
        try {
            // The request to get the information
            String urlQuery = state.urlSegments[4] + imageId + state.urlSegments[5];
            String jsonString = fetchInfo(urlQuery);

            try {
                JSONObject json1 = new JSONObject(jsonString);
                imageUrl = json1.optString(state.urlSegments[6]);
                // An empty image url counts as a failure, so "error" is returned without trying to
                // download.
                if (imageUrl.equals("")) {
                    return "error";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }

        try {
            // Download the final image from the url.
            imageUrl = imageUrl.replace("\\", "");
            URL url = new URL(imageUrl);
            state.overlayBitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            return "valid";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "error";
    }

    @Override
    public Object doInBackground(Object[] objects) {
        try {
            return automatic ? fetchAuto() : downloadImage();
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // The result is always "valid" or "error". Only "valid" counts as success, and query is
        // passed back either way; it may be null if the upload failed first.
        String res = (String) result;
        super.onPostExecute(res);

        if (res.equals("valid")) {
            listener.onResult(true, automatic, query);
        } else {
            listener.onResult(false, automatic, query);
        }
    }

    public ProcessTask(ResultListener listener) {
        this.automatic = true;
        this.listener = listener;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    public ProcessTask(String query, ResultListener listener) {
        this.automatic = false;
        this.query = query;
        this.listener = listener;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Records are kept by key.d. An unknown key returns a new empty list, never null.
     */
    public final class RecordCache implements vb.k_2 {
        public final HashMap<String, List<vb.j_2>> store = new HashMap<>();

        @Override
        public void a(vb.r_2 key, List<vb.j_2> records) {
            store.put(key.d, records);
        }

        @Override
        public List<vb.j_2> b(vb.r_2 key) {
            List<vb.j_2> records = store.get(key.d);
            if (records == null) return new ArrayList<>();
            return records;
        }
    }

    /**
     * Called on the UI thread from onPostExecute with the success flag, the mode and the query.
     */
    public interface ResultListener {
        void onResult(boolean valid, boolean automatic, String query);
    }
}
