/*
 * Runs one of two network jobs on the thread pool as soon as it is built and reports the outcome
 * to a ResultListener on the main thread. The one-argument constructor uploads state.imagePath as
 * a multipart POST and keeps a value from the JSON reply in query. The two-argument constructor
 * takes a query, fetches JSON that holds an image URL, then downloads that image and decodes it
 * into state.overlayBitmap. Every URL part, header and form field name comes from urlSegments in
 * the shared AppSettings, so that array must be filled before either constructor runs.
 */
package app.photo.task;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.glide.AppSettings;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class ProcessTask extends AsyncTask {
    /**
     * Holds the value read from the upload reply in automatic mode, or the id given to the
     * download constructor. It is passed to the listener in both modes.
     */
    public String query;
    public AppSettings state = AppSettings.getInstance();
    /**
     * True for the upload job and false for the download job; which one is set depends only on the
     * constructor used.
     */
    public boolean automatic;
    public ResultListener listener;

    // Uploads the image and keeps the query value from the response
    public String fetchAuto() {
        try {
            // The path is urlSegments[1] followed by [2]; uploadFile puts the base, [13], in front
            // of it.
            String urlQuery = state.urlSegments[1] + state.urlSegments[2];
            String jsonStr = uploadFile(urlQuery);
            JSONObject json = new JSONObject(jsonStr);
            // optString gives an empty string when the field is missing, and that case still
            // returns "valid".
            query = json.optString(state.urlSegments[3]);
            return "valid";
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }

    public String uploadFile(String urlQuery) throws Exception {
        String imgPath = state.imagePath;
        // The part is sent under the last path segment: "/x/y/photo.png" is sent as "photo.png".
        String filename = imgPath.substring(imgPath.lastIndexOf("/") + 1);

        MediaType mediaType = MediaType.parse(state.urlSegments[14]);

        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart(state.urlSegments[15], state.urlSegments[19]);
        builder.addFormDataPart(state.urlSegments[16], state.urlSegments[20]);
        // The value is the text between the first and second underscore of the chosen art's path,
        // with ".jpg" removed, so "art_12.jpg" gives "12". A path without an underscore throws
        // here, and fetchAuto turns that into "error".
        builder.addFormDataPart(state.urlSegments[17], state.choices.get(state.artIndex).path.split("_")[1].replace(".jpg", ""));

        builder.addPart(MultipartBody.Part.createFormData(state.urlSegments[18], filename, RequestBody.create(new File(state.imagePath), mediaType)));

        MultipartBody requestBody = builder.build();

        Request.Builder httpBuilder = new Request.Builder();
        // Header names come from urlSegments 7 to 9 and their values from 10 to 12; fetchInfo
        // sends the same three headers.
        httpBuilder.addHeader(state.urlSegments[7], state.urlSegments[10]);
        httpBuilder.addHeader(state.urlSegments[8], state.urlSegments[11]);
        httpBuilder.addHeader(state.urlSegments[9], state.urlSegments[12]);
        httpBuilder.url(state.urlSegments[13] + urlQuery);
        httpBuilder.method("POST", requestBody);
        Request httpRequest = httpBuilder.build();


        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // A new HostCookieJar is made on every call, so nothing it stores outlives this upload.
        clientBuilder.cookieJar(new HostCookieJar());

        OkHttpClient client = clientBuilder.build();

        // execute is a blocking call; it is reached only from doInBackground, off the main thread.
        Response response = client.newCall(httpRequest).execute();

        // The body is returned whatever the status code; a body that is not JSON makes the parse
        // in fetchAuto throw, which gives "error".
        return response.body().string();
    }

    /**
     * Sends a plain GET to the base URL plus query with the same three headers and returns the
     * body as text. Unlike the upload, it uses a default client without the cookie jar.
     */
    public String fetchInfo(String query) throws Exception {
        Request.Builder builder = new Request.Builder();
        builder.addHeader(state.urlSegments[7], state.urlSegments[10]);
        builder.addHeader(state.urlSegments[8], state.urlSegments[11]);
        builder.addHeader(state.urlSegments[9], state.urlSegments[12]);

        String baseUrl = state.urlSegments[13];

        OkHttpClient client = new OkHttpClient();

        builder.url(baseUrl + query);
        builder.method("GET", null);
        Request httpRequest = builder.build();

        Response httpResponse = client.newCall(httpRequest).execute();

        return httpResponse.body().string();
    }

    // Downloads the final image.
    public String downloadImage() {
        // query holds the id given to the two-argument constructor.
        String imageId = query;
        String imageUrl = "";
        try {
            // The request to get the information
            String urlQuery = state.urlSegments[4] + imageId + state.urlSegments[5];
            String jsonString = fetchInfo(urlQuery);

            try {
                JSONObject json = new JSONObject(jsonString);
                imageUrl = json.optString(state.urlSegments[6]);
                // A missing or empty URL field ends the job before any download starts.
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
            try (InputStream input = url.openConnection().getInputStream()) {
                state.overlayBitmap = BitmapFactory.decodeStream(input);
            }
            // Data that is no image decodes to null, which counts as a failure.
            return state.overlayBitmap != null ? "valid" : "error";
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
        // Runs on the main thread. Any result other than "valid" is reported as a failure,
        // together with the mode and the current query.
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
        // The task starts from the constructor, so every field the background job reads has to be
        // assigned above this line, as it is here.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    public ProcessTask(String query, ResultListener listener) {
        this.automatic = false;
        this.query = query;
        this.listener = listener;
        // As in the other constructor, query and listener are set before the task is started.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Cookies are kept by host. An unknown host returns a new empty list, never null.
     */
    public final class HostCookieJar implements CookieJar {
        /**
         * Keyed by host name; a later response from the same host replaces that host's whole list
         * instead of adding to it.
         */
        public final HashMap<String, List<Cookie>> cookiesByHost = new HashMap<>();

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            cookiesByHost.put(url.host(), cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = cookiesByHost.get(url.host());
            if (cookies == null) return new ArrayList<>();
            return cookies;
        }
    }

    /**
     * valid is true only when the background job returned "valid".
     */
    public interface ResultListener {
        void onResult(boolean valid, boolean automatic, String query);
    }
}
