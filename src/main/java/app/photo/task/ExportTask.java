/*
 * Sends an image URL to a remote endpoint built from store.names and store.fileSuffix. If the JSON
 * answer reports success, it loads the page at result_url and takes a media URL from that page's
 * meta tags. The outcome lives in the shared success and message fields. doInBackground and
 * parseMetaTags set them on the worker thread, and onPostExecute reads them on the UI thread and
 * hands them to the VideoUrlCallback. The task starts itself in the constructor.
 */
package app.photo.task;

import android.os.AsyncTask;

import app.glide.AppSettings;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class ExportTask extends AsyncTask<String, String, String> {

    public String imageUrl;
    public AppSettings store = AppSettings.getInstance();
    /**
     * Holds the default failure text until a result replaces it, either with the found media URL
     * or with the server's error message.
     */
    public String message = "Problem occurred, Please try again!";
    /**
     * Ends as 1 only when the server returns success 1 and the meta tag lookup finds a URL without
     * throwing.
     */
    public int success = 0;
    public VideoUrlCallback callback;

    public ExportTask(String imageUrl, VideoUrlCallback callback) {
        this.imageUrl = imageUrl;
        this.callback = callback;

        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Method to parse html
     *
     * @param url String
     */
    public void parseMetaTags(String url) {
        try {

            // Jsoup fetches and parses the page in one call. If that throws, message has not yet
            // been cleared, so it keeps the default failure text.
            Elements metaElements = Jsoup.connect(url).get().getElementsByTag("meta");
            // The default text is kept aside; it comes back, as a failure, when neither tag gives a URL.
            String problem = message;
            message = "";

            for (Element metaElement : metaElements) {

                // The name attribute is matched, not property. When several og:video tags exist,
                // the last one wins.
                if (metaElement.attr("name").equals("og:video")) {
                    message = metaElement.attr("content");
                }
            }


            // og:image is used only when no og:video tag supplied a non-empty content value.
            if (message.equals("")) {
                for (Element metaElement : metaElements) {

                    if (metaElement.attr("name").equals("og:image")) {
                        message = metaElement.attr("content");
                    }
                }

            }

            if (message.equals("")) {
                message = problem;
                success = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            success = 0;
        }
    }

    @Override
    public String doInBackground(String... strings) {

        // The encoded parameter images%5B%5D carries imageUrl exactly as given, with no encoding
        // added here. Four fixed crops values follow it: 0, 0, 1, 1.
        String url = store.names[3] + store.names[4] + store.fileSuffix + "&images%5B%5D=" + imageUrl + "&crops%5B0%5D%5B%5D=0&crops%5B0%5D%5B%5D=0&crops%5B0%5D%5B%5D=1&crops%5B0%5D%5B%5D=1";

        OkHttpClient client = new OkHttpClient();

        Request.Builder requestBuilder = new Request.Builder();
        // Origin and Referer are both built from store.names[3]. The Referer also adds "/d/" and
        // fileSuffix.
        requestBuilder.addHeader("Origin", store.names[3]);
        requestBuilder.addHeader("Referer", store.names[3] + "/d/" + store.fileSuffix);
        requestBuilder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.106 Safari/537.36");
        requestBuilder.addHeader("X-Requested-With", "XMLHttpRequest");
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();


        // newBuilder shares the first client's resources and only raises the read timeout to 45
        // seconds; the call uses client2.
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        clientBuilder.readTimeout(45000L, TimeUnit.MILLISECONDS);
        OkHttpClient client2 = clientBuilder.build();

        try {

            // execute() blocks this worker thread. A non-JSON body or a missing "success" key
            // throws, which leads to success 0 with the default message.
            JSONObject jsonObject = new JSONObject(client2.newCall(request).execute().body().string());

            success = jsonObject.getInt("success");

            if (success == 1) {
                String resultUrl = jsonObject.getString("result_url");

                // result_url is appended to store.names[3], so it is treated as a path on that
                // host.
                parseMetaTags(store.names[3] + resultUrl);


            } else {
                // If error_msg is absent, getString throws before the assignment, so message keeps
                // the default text.
                message = jsonObject.getString("error_msg");
            }


        } catch (Exception e) {
            e.printStackTrace();
            success = 0;
        }


        return null;
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);

        if (success == 1) {

            callback.onUrlReady(true, message);


        } else {

            callback.onUrlReady(false, message);
        }

    }


    public interface VideoUrlCallback {
        /**
         * On success message is the result file's URL (from the page's og:video meta, else its
         * og:image meta); on failure it is the server's error message or the default "Problem
         * occurred" text.
         */
        void onUrlReady(boolean success, String message);
    }

}
