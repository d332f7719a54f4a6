/*
 * Holds typed references to one language list item: its row layout and its name text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListLangBinding extends ViewDataBinding {

    public final LinearLayout mainLinear;
    public final TextView nameText;

    /**
     * Stores both views once; they never change after construction.
     */
    public ListLangBinding(View view, LinearLayout mainLinear, TextView nameText) {
        super(null, view, 0);
        this.mainLinear = mainLinear;
        this.nameText = nameText;
    }

}
