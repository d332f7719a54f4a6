/*
 * Shared callback that SaveViewTask passes to MediaScannerConnection.scanFile; it ignores finished
 * scans.
 */
package app.photo.task;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class SaveScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final SaveScanListener instance = new SaveScanListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }

}
