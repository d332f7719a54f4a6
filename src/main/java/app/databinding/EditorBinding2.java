package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.view.JazzyToolbar;

public abstract class EditorBinding2 extends ViewDataBinding {

    public final FrameLayout adFrame;
    public final ImageView backImage;
    public final ImageView contentImage;
    public final FrameLayout contentView;
    public final LinearLayout directionBar;
    public final TextView hori;
    public final RecyclerView recyclerView;
    public final ImageView save;
    public final SeekBar seekBar;
    public final JazzyToolbar toolbar;
    public final TextView verti;

    /**
     * Subclasses must keep this exact argument order. The FrameLayout, ImageView and TextView
     * pairs share types, so a swapped pair still compiles and binds the wrong view.
     */
    public EditorBinding2(View view, FrameLayout adFrame, ImageView backImage, ImageView contentImage, FrameLayout contentView, LinearLayout directionBar, TextView hori, RecyclerView recyclerView, ImageView save, SeekBar seekBar, JazzyToolbar toolbar, TextView verti) {
        super(null, view, 0);
        this.adFrame = adFrame;
        this.backImage = backImage;
        this.contentImage = contentImage;
        this.contentView = contentView;
        this.directionBar = directionBar;
        this.hori = hori;
        this.recyclerView = recyclerView;
        this.save = save;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
        this.verti = verti;
    }
}
