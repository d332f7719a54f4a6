package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.view.JazzyToolbar;

/**
 * Holds the shared list-screen views. Subclasses resolve each one from their own slot table.
 */
public abstract class ActivityLangBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final ImageView doneButton;
    public final RecyclerView languageList;
    public final JazzyToolbar toolbar;

    public ActivityLangBinding(View view2, FrameLayout frameLayout, ImageView imageView, RecyclerView languageList, JazzyToolbar jazzyToolbar) {
        // Passes null and 0 to the super constructor for every subclass.
        super(null, view2, 0);
        adContainer = frameLayout;
        doneButton = imageView;
        this.languageList = languageList;
        toolbar = jazzyToolbar;
    }
}
