/*
 * Moves a file, off the main thread, into the app's external folder under a name made of the
 * current time in seconds plus a suffix. On success it asks the media scanner to index the new
 * path and opens ResultActivity's final screen with that path. On failure it opens that screen
 * with an empty path.
 */
package app.photo.task;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;

import app.glide.AppSettings;

import com.selnedex.photoarteffect.ResultActivity;

import java.io.File;

import app.events.AssetClickCallback;

public final class MoveFileTask extends AsyncTask<String, Integer, String> {

    public static final int STATUS_OK = 0;

    public AppSettings pathProvider = AppSettings.getInstance();

    public Context context;
    public MoveListener listener;
    public String sourcePath, destPath, suffix;
    public boolean renamed;

    public MoveFileTask(Context context, String sourcePath, String suffix, MoveListener listener) {
        this.context = context;
        this.sourcePath = sourcePath;
        this.suffix = suffix;
        this.listener = listener;
        // The task starts in the constructor, so every field must be set before this line, and a
        // further execute call would throw.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final String doInBackground(String... strings) {
        try {
            String folder = pathProvider.getExternalPath(true);
            // Seconds plus suffix: 12345 and ".png" give "12345.png", so two moves in the same
            // second with the same suffix get the same name.
            String name = Long.valueOf(System.currentTimeMillis() / 1000).toString();
            name += suffix;
            destPath = folder + File.separator + name;
            try {
                // renamed stays false if anything above throws or renameTo reports failure, and
                // onPostExecute then passes the empty path.
                renamed = new File(sourcePath).renameTo(new File(destPath));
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
        if (renamed) {
            try {
                // The broadcast and scanFile both ask for the moved file to be indexed; a failure
                // here is only logged and does not stop the screen change.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(destPath)));
                context.sendBroadcast(intent);
                MediaScannerConnection.scanFile(context, new String[]{destPath}, null, MoveScanListener.instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener must be an AssetClickCallback whose owner is a ResultActivity, or this
            // cast throws.
            ResultActivity activity = (ResultActivity) ((AssetClickCallback) listener).owner;
            activity.openFinalScreen(destPath);

        } else {
            ResultActivity activity = (ResultActivity) ((AssetClickCallback) listener).owner;
            activity.openFinalScreen("");
        }

    }

    /**
     * A marker with no methods, used only for the casts in onPostExecute.
     */
    public interface MoveListener {

    }

}
