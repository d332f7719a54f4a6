package app.photo.task;

import android.os.AsyncTask;

import com.selnedex.photoarteffect.MyApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

/**
 * Downloads a URL into a new, uniquely named file in the cache directory. It reports percent
 * progress and then the local path through its DownloadListener.
 */
public final class PathLoadTask extends AsyncTask<String, String, String> {

    public DownloadListener listener;
    public String url, extension, localPath;

    public PathLoadTask(String url, DownloadListener listener) {
        this.url = url;
        this.listener = listener;
        // The extension keeps everything from the last dot, e.g. ".jpg" for "a/b.jpg". A URL with
        // no dot makes substring throw here, in the constructor.
        extension = url.substring(url.lastIndexOf("."));
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final String doInBackground(String... strings) {
        try {
            File targetFile;
            File parentPath = MyApplication.instance.getCacheDir();
            // Random names are drawn again until one does not exist, so an earlier file in the
            // cache is never overwritten.
            do {
                targetFile = new File(parentPath, UUID.randomUUID().toString() + extension);
            } while (targetFile.exists());
            localPath = targetFile.getPath();
            URL url = new URL(this.url);
            URLConnection connection = url.openConnection();
            connection.connect();
            int fileLength = connection.getContentLength();
            try (InputStream input = new BufferedInputStream(url.openStream());
                 OutputStream output = new FileOutputStream(targetFile)) {
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent of the reported content length, e.g. 512 of 2048 bytes gives "25".
                    // total is a long, so total * 100 does not overflow for large files. With no
                    // length reported (-1 or 0) no percent is published.
                    if (fileLength > 0) publishProgress("" + (int) ((total * 100) / fileLength));
                    output.write(data, 0, count);
                }
                output.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            localPath = null;
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
        listener.showResult("", Integer.parseInt(progress[0]));
    }

    @Override
    public final void onPostExecute(String result) {
        // The final callback always carries 100, together with the path chosen in doInBackground,
        // or null when the download failed.
        super.onPostExecute(result);
        listener.showResult(localPath, 100);
    }


    public interface DownloadListener {
        /**
         * Called with "" and the percent while downloading, then with the local path (null when
         * the download failed) and 100.
         */
        void showResult(String path, int percent);
    }

}
