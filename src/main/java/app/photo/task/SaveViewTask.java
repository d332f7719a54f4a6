package app.photo.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import app.glide.AppSettings;

import com.selnedex.photoarteffect.ChangeActivity;
import com.selnedex.photoarteffect.FinalActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.events.AssetClickCallback;

/**
 * Draws a FrameLayout into a PNG file and has the media scanner index it. It then closes the
 * progress dialog of ChangeActivity and, when the file was written, opens FinalActivity with its
 * path.
 */
public final class SaveViewTask extends AsyncTask<String, Integer, String> {

    public static final int STATUS_OK = 0;

    public AppSettings pathProvider = AppSettings.getInstance();

    public Context context;
    public ViewSaveListener listener;
    public FrameLayout view;
    public String path;

    public SaveViewTask(Context context, FrameLayout view, ViewSaveListener listener) {
        this.context = context;
        this.view = view;
        this.listener = listener;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final String doInBackground(String... strings) {
        try {
            path = pathProvider.getExternalPath(false);
            // The bitmap takes the view's current laid-out size. A view with zero width or height
            // makes createBitmap throw, and that exception is caught below.
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            view.draw(c);
            try (FileOutputStream out = new FileOutputStream(path)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            return path;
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
            MediaScannerConnection.scanFile(context, new String[]{path}, null, SaveScanListener.instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener must be an AssetClickCallback whose activity is a ChangeActivity, or this
        // cast throws.
        ChangeActivity activity = (ChangeActivity) ((AssetClickCallback) listener).owner;
        activity.helper.hide();
        // A failed save returns no result, and the final screen is not opened.
        if (result == null) {
            return;
        }
        Intent intent = new Intent(activity, FinalActivity.class);
        // FinalActivity receives the file under the "path" extra.
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    public interface ViewSaveListener {

    }

}
