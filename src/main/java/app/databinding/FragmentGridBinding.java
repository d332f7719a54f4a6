/*
 * Holds typed references to the grid fragment's list, progress bar and no-data text, set once by
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentGridBinding extends ViewDataBinding {

    public final TextView noDataText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Arguments come in field order, not in the slot order used by the implementation.
     */
    public FragmentGridBinding(View view, TextView noDataText, ProgressBar progressBar,
            RecyclerView recyclerView) {
        super(null, view, 0);
        this.noDataText = noDataText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

}
