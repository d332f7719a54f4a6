/*
 * Downloads one URL into the directory that store.getCachedFile gives. The bytes are first written
 * under the file name prefixed with "VALUE", and the file is then renamed to the bare name. A file
 * under the final name therefore appears only after the copy has completed. The task starts itself
 * in the constructor, and failures are only logged.
 */
package app.photo.task;

import android.content.Context;
import android.os.AsyncTask;

import app.glide.AppSettings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FileDownloadTask extends AsyncTask<String, String, String> {

    public Context context;
    public String url;
    public AppSettings store = AppSettings.getInstance();

    public FileDownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;

        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public String doInBackground(String... strings) {

        try {

            int count;
            // n is everything after the last '/'. For example, ".../fx/a.png" gives "a.png", and
            // the temporary name becomes "VALUEa.png".
            String n = url.substring(url.lastIndexOf('/') + 1);

            URL fileUrl = new URL(url);
            String file = "VALUE" + n;

            URLConnection connection = fileUrl.openConnection();
            connection.connect();


            try (InputStream input = new BufferedInputStream(fileUrl.openStream());
                 OutputStream output = new FileOutputStream(new File(store.getCachedFile(context, file, true), file))) {

                // Copies in 1 KB chunks until read returns -1 at end of stream.
                byte data[] = new byte[1024];
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);

                }

                output.flush();
            }
            // getCachedFile is asked again for each name, so the temporary and final files are
            // located the same way they were created.
            File f = new File(store.getCachedFile(context, file, true), file);
            File f2 = new File(store.getCachedFile(context, n, true), n);
            //noinspection ResultOfMethodCallIgnored
            f.renameTo(f2);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
