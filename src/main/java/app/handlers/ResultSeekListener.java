package app.handlers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selnedex.photoarteffect.ResultActivity;

/**
 * Blends the effect bitmap over the preview, with the seek bar setting how strongly the effect
 * shows.
 */
public final class ResultSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ResultActivity activity;

    public ResultSeekListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ResultActivity activity = this.activity;
        // Does nothing until both bitmaps exist.
        if (activity.appSettings.overlayBitmap != null && activity.previewBitmap != null) {
            TextView textView = activity.mBinding.seekBarLabel;
            StringBuilder sb = new StringBuilder();
            sb.append(progress);
            sb.append("");
            textView.setText(sb.toString());
            ResultActivity activity2 = this.activity;
            Bitmap preview = activity2.previewBitmap;
            // The preview is stretched to the effect bitmap's size, so both are drawn from the
            // origin over the same area.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(preview, activity2.appSettings.overlayBitmap.getWidth(), this.activity.appSettings.overlayBitmap.getHeight(), true);
            ResultActivity activity3 = this.activity;
            Bitmap bitmap = activity3.appSettings.overlayBitmap;
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), scaledBitmap.getConfig());
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, (Paint) null);
            Paint paint = new Paint();
            float level = (float) progress;
            // Maps progress onto paint alpha at 2.55 per step. For example, 100 gives 255 (effect
            // fully opaque) and 50 gives 127.5, truncated to 127.
            float alpha = 2.55f * level;
            paint.setAlpha((int) alpha);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            // A new bitmap is allocated on every change. It is stored as originalBitmap and then
            // shown.
            activity3.originalBitmap = createBitmap;
            ResultActivity activity4 = this.activity;
            activity4.mBinding.resultImage.setImageBitmap(activity4.originalBitmap);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
