package app.photo.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;

import app.glide.AppSettings;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a bitmap as PNG to the path from AppSettings, has the media scanner index it, then passes
 * the path to the listener (null when the file could not be written). The constructor starts the
 * task, so callers must not call execute again.
 */
public final class SaveBitmapTask extends AsyncTask<String, Integer, String> {

    public static final int STATUS_OK = 0;

    public AppSettings pathProvider = AppSettings.getInstance();

    public Context context;
    public SaveListener listener;
    public Bitmap bitmap;
    public String path;

    public SaveBitmapTask(Context context, Bitmap bitmap, SaveListener listener) {
        this.context = context;
        this.bitmap = bitmap;
        this.listener = listener;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final String doInBackground(String... strings) {
        try {
            // The path is kept in a field so onPostExecute scans and reports the same file that
            // was written here.
            path = pathProvider.getExternalPath(false);
            try (FileOutputStream out = new FileOutputStream(path)) {
                // PNG is lossless, so compress ignores the quality value 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                return path;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(path)));
            context.sendBroadcast(intent);
            // Both the broadcast and the scanner connection are used. A failure in either is
            // logged, and the listener is still called.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, MediaScanListener.instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A file that could not be written reaches the listener as a null path.
        listener.onSaved(result);
    }

    public interface SaveListener {
        void onSaved(String path);
    }

}
