package app.handlers;

import com.selnedex.photoarteffect.CropActivity;
import com.selnedex.photoarteffect.view.crop.WheelView;

/**
 * Holds the CropActivity. No ScrollListener callbacks are overridden here.
 */
public final class CropWheelListener implements WheelView.ScrollListener {

    public final CropActivity activity;

    public CropWheelListener(CropActivity activity) {
        this.activity = activity;
    }
}
