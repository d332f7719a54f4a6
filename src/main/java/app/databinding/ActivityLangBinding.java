/*
 * Keeps four views of one screen in public final fields, each assigned once from the constructor
 * argument of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.view.JazzyToolbar;

public abstract class ActivityLangBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final ImageView doneButton;
    public final RecyclerView languageList;
    public final JazzyToolbar toolbar;

    public ActivityLangBinding(View view, FrameLayout adContainer, ImageView doneButton, RecyclerView languageList, JazzyToolbar toolbar) {
        // Passes no binding component and a count of zero observed local fields.
        super(null, view, 0);
        this.adContainer = adContainer;
        this.doneButton = doneButton;
        this.languageList = languageList;
        this.toolbar = toolbar;
    }
}
