/*
 * Keeps a FrameLayout and a ProgressBar in public final fields, assigned once from the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class LoaderBinding extends ViewDataBinding {

    public final FrameLayout mainFrame;
    public final ProgressBar progressBar;

    public LoaderBinding(View view, FrameLayout mainFrame, ProgressBar progressBar) {
        // Registers no binding component and no observed fields.
        super(null, view, 0);
        this.mainFrame = mainFrame;
        this.progressBar = progressBar;
    }
}
