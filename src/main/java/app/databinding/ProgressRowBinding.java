package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressRowBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView name;
    public final ProgressBar progress;
    public final TextView version;

    /**
     * The parameter order is icon, name, progress, version. Subclasses must keep this order when
     * mapping binding slots, and the two TextViews could swap silently.
     */
    public ProgressRowBinding(View view, ImageView icon, TextView name, ProgressBar progress, TextView version) {
        super(null, view, 0);
        this.icon = icon;
        this.name = name;
        this.progress = progress;
        this.version = version;
    }
}
