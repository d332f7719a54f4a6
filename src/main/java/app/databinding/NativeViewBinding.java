/*
 * Holds typed references to a native ad holder's ad frame and main frame, each set once in a final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class NativeViewBinding extends ViewDataBinding {

    public final FrameLayout adFrame;
    public final FrameLayout mainFrame;

    /**
     * Both arguments are FrameLayout, so their order matters.
     */
    public NativeViewBinding(View view, FrameLayout adFrame, FrameLayout mainFrame) {
        super(null, view, 0);
        this.adFrame = adFrame;
        this.mainFrame = mainFrame;
    }

}
