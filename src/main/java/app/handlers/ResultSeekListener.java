/*
 * Blends the overlay bitmap from the shared settings over ResultActivity's preview at an opacity
 * taken from the seek bar. The result is shown and stored as originalBitmap. Each progress change
 * builds new bitmaps from the untouched preview, so earlier blends never stack up.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.SeekBar;

import com.selnedex.photoarteffect.ResultActivity;

public final class ResultSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ResultActivity activity;

    public ResultSeekListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With either bitmap missing nothing happens, and the label is not updated either.
        if (activity.appSettings.overlayBitmap != null && activity.previewBitmap != null) {
            activity.mBinding.seekBarLabel.setText(progress + "");
            // The preview is scaled to the overlay's exact size so both can be drawn at the origin
            // and line up pixel for pixel.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(activity.previewBitmap, activity.appSettings.overlayBitmap.getWidth(), activity.appSettings.overlayBitmap.getHeight(), true);
            Bitmap bitmap = activity.appSettings.overlayBitmap;
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), scaledBitmap.getConfig());
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, null);
            Paint paint = new Paint();
            // The progress is mapped to a paint alpha. For example, 100 gives 255 (fully opaque),
            // 50 gives 127 after truncation, and 0 makes the overlay invisible.
            paint.setAlpha((int) (2.55f * progress));
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            activity.originalBitmap = createBitmap;
            activity.mBinding.resultImage.setImageBitmap(activity.originalBitmap);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
