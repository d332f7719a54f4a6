package callback;

import android.graphics.RectF;

import com.selnedex.photoarteffect.CropActivity;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;

/**
 * Hands the crop frame the overlay lays out on to the crop image view.
 */
public final class OverlayChangeListener implements OverlayViewChangeListener {

    public final CropActivity activity;

    public OverlayChangeListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropRectUpdated(RectF cropRect) {
        // Runs on every frame change and keeps the crop view's rectangle equal to the drawn frame.
        // The activity's binding must already be set.
        activity.binding.cropView.setCropRect(cropRect);
    }
}
