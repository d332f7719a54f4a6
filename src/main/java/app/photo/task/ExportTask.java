package app.photo.task;

import android.os.AsyncTask;

import app.glide.AppSettings;

import java.util.AbstractCollection;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import vb.v_2;
import vb.x_2;
import vb.y_2;

public final class ExportTask extends AsyncTask<String, String, String> {

    public String imageUrl;
    public AppSettings store = AppSettings.getInstance();
    public String message = "Problem occurred, Please try again!";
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

            AbstractCollection metaElements = ((jc.c_2) ic.c_2.a(url)).b().M("meta");

            for (Object element : metaElements) {
                lc.l_2 metaElement = (lc.h_2) element;

                if (metaElement.b("name").equals("og:video")) {
                    message = metaElement.b("content");
                }
            }


            if (message.equals("")) {
                for (Object element : metaElements) {
                    lc.l_2 metaElement = (lc.h_2) element;

                    if (metaElement.b("name").equals("og:image")) {
                        message = metaElement.b("content");
                    }
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String doInBackground(String... strings) {

        String url = store.names[3] + "" + store.names[4] + "" + store.fileSuffix + "&images%5B%5D=" + imageUrl + "&crops%5B0%5D%5B%5D=0&crops%5B0%5D%5B%5D=0&crops%5B0%5D%5B%5D=1&crops%5B0%5D%5B%5D=1";

        v_2 client = new v_2();

        y_2.a_2 requestBuilder = new y_2.a_2();
        requestBuilder.b("Origin", store.names[3]);
        requestBuilder.b("Referer", store.names[3] + "/d/" + store.fileSuffix);
        requestBuilder.b("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.106 Safari/537.36");
        requestBuilder.b("X-Requested-With", "XMLHttpRequest");
        requestBuilder.f(url);
        requestBuilder.c("GET", null);
        y_2 request = requestBuilder.a();


        v_2.b_2 clientBuilder = new v_2.b_2(client);
        clientBuilder.a(45000L, TimeUnit.MILLISECONDS);
        v_2 client2 = new v_2(clientBuilder);

        try {

            String x = ((x_2) client2.a(request)).a().g.m();

            JSONObject jsonObject = new JSONObject(x);

            success = jsonObject.getInt("success");

            if (success == 1) {
                String result_url = jsonObject.getString("result_url");

                parseMetaTags(store.names[3] + result_url);


            } else {
                message = jsonObject.getString("error_msg");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);

        if (success == 1) {

            ((b4.x_2) callback).f(true, message);


        } else {

            ((b4.x_2) callback).f(false, message);
        }

    }


    public interface VideoUrlCallback {

    }

}
