package bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * Decodes a photo file, at most MAX_SIZE pixels on its longer side and upright by its EXIF orientation.
 */
public final class BitmapLoader {
    public static final int MAX_SIZE = 1280;

    /**
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap load(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This first pass reads only the size and allocates no pixels.
            BitmapFactory.decodeFile(path, options);
            // Doubles the sample size until the longer side fits: 4000x3000 decodes at 1000x750.
            int sampleSize = 1;
            // An undecodable file leaves outWidth and outHeight at -1, so the loop stops at 1 and
            // the second decode returns null.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return null;
            }
            // The file is read again for its orientation. Values other than the three plain
            // rotations, mirrors included, are returned as decoded.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            } else {
                return bitmap;
            }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }
}
