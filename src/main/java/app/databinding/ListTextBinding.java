/*
 * Holds a FrameLayout and a name TextView in public final fields assigned once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListTextBinding extends ViewDataBinding {

    public final FrameLayout mainFrame;
    public final TextView nameText;

    public ListTextBinding(View view, FrameLayout mainFrame, TextView nameText) {
        // No component and zero observed fields.
        super(null, view, 0);
        this.mainFrame = mainFrame;
        this.nameText = nameText;
    }
}
