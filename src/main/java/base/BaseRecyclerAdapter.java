package base;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.AppSettings;

/**
 * Base of the app's list adapters: the shared settings and the app's text style for list rows.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AppSettings settings = AppSettings.getInstance();

    // Row text is 30 on a 720 px wide design, in the app's typeface.
    public final void applyTextStyle(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The size scales with screen width: a 1080 px screen gives 1080 * 30 / 720 = 45 px.
            // Integer division drops any fraction.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 30 / 720);
            textView.setTypeface(settings.typeface);
        }
    }
}
