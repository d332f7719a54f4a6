/*
 * Posts one file as the "image" part of a multipart request to store.names[3] + store.names[5] and
 * reports the response body to an UploadCallback. onPreExecute builds the HTTP client on the UI
 * thread before doInBackground uses it. doInBackground stores the body in result, and
 * onPostExecute reports success only when result is non-empty. The task starts itself in the
 * constructor.
 */
package app.photo.task;

import android.content.Context;
import android.os.AsyncTask;

import app.glide.AppSettings;

import com.selnedex.photoarteffect.R;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class UploadTask extends AsyncTask<String, String, String> {

    public static final int UPLOAD_PROGRESS = 0;

    public Context context;
    public String filePath;
    public UploadCallback callback;
    /**
     * An empty string means failure. This includes a 2xx answer whose body is empty.
     */
    public String result = "";
    public DefaultHttpClient httpClient;
    public AppSettings store = AppSettings.getInstance();



    public UploadTask(Context context, String filePath, UploadCallback callback) {
        this.context = context;
        this.filePath = filePath;
        this.callback = callback;

        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public String doInBackground(String... strings) {



        try {
            File file = new File(this.filePath);

            HttpPost httpPost = new HttpPost(store.names[3] + store.names[5]);


            // ProgressMultipartEntity makes the request body be written through its wrapper
            // stream.
            MultipartEntity multipartEntity = new ProgressMultipartEntity();

            // add the file as the single body part; the server takes any single file part
            multipartEntity.addPart("image", new FileBody(file));
            multipartEntity.getContentLength();

            httpPost.setEntity(multipartEntity);
            // httpClient is non-null here because AsyncTask always runs onPreExecute before
            // doInBackground.
            HttpResponse response = httpClient.execute(httpPost);


            HttpEntity resEntity = response.getEntity();

            // Only a 2xx answer's body is the uploaded image's URL; an error status leaves result "".
            if (response.getStatusLine().getStatusCode() / 100 == 2) {
                // Integer division maps every 2xx code to 2: for example 201 / 100 = 2, while 404
                // / 100 = 4.
                result = EntityUtils.toString(resEntity);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);


        // Any exception in doInBackground also leaves result "", so it reaches this failure branch
        // with the try_again string.
        if (result.equals("")) {
            callback.onResult(false, context.getString(R.string.try_again));
        } else {
            callback.onResult(true, result);
        }

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();



        HttpParams httpParameters = new BasicHttpParams();

        // Both timeouts are given in milliseconds, so each is 10 seconds.
        int timeoutConnection = 10000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

        int timeoutSocket = 10000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        httpClient = new DefaultHttpClient(httpParameters);
    }




    public interface UploadCallback {
        /**
         * On success result is the upload's response body (the uploaded image's URL); on failure
         * it is the message to show.
         */
        void onResult(boolean success, String result);
    }

}
