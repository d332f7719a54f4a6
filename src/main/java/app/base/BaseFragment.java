package app.base;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.glide.AppSettings;

/**
 * Base of the gallery fragments: the shared settings and the style of their "no data" text.
 */
public class BaseFragment extends Fragment {
    public AppSettings appSettings = AppSettings.getInstance();

    // The size is given on a 720 px wide design and drawn in the app's typeface.
    public final void setupEmptyView(TextView textView, int size) {
        // Integer division scales the size from a 720-wide design, so size 30 on a 1080-wide
        // screen gives 45 pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.screenWidth * size / 720);
        textView.setTypeface(appSettings.typeface);
    }
}
