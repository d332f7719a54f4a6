package app.handlers;

import com.selnedex.photoarteffect.CropActivity;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

/**
 * Rotates the CropActivity image while the wheel scrolls, then refits it into the crop bounds.
 */
public final class CropWheelListener implements HorizontalProgressWheelView.ScrollingListener {

    public final CropActivity activity;

    public CropWheelListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {
        activity.binding.cropView.cancelAllAnimations();
    }

    @Override
    public void onScroll(float delta, float totalDistance) {
        // 42 px of wheel scroll turn the image by one degree.
        activity.binding.cropView.postRotate(delta / 42f);
    }

    @Override
    public void onScrollEnd() {
        activity.binding.cropView.setImageToWrapCropBounds();
    }
}
