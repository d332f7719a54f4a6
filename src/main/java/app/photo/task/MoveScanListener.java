/*
 * Shared callback that MoveFileTask passes to MediaScannerConnection.scanFile; it ignores finished
 * scans.
 */
package app.photo.task;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MoveScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MoveScanListener instance = new MoveScanListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }

}
