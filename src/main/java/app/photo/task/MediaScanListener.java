package app.photo.task;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Shared stateless listener for scans whose completion needs no handling.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanListener instance = new MediaScanListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // nothing to do once the scan has finished
    }
}
