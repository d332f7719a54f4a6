/*
 * Shows each ColorPair as a left to right gradient swatch and highlights the one at
 * selectedPosition with the primary colour. toColor turns each RgbColor into a packed colour int
 * for the drawable. GradientClickListener changes selectedPosition and calls notifyDataSetChanged,
 * so every cell rebinds and only the new choice keeps the highlight; it then reads the matching
 * pair from the owning activity's own gradient list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.R;

import java.util.ArrayList;

import app.databinding.ListMediaBinding;
import base.BaseRecyclerAdapter;
import colors.ColorPair;
import colors.RgbColor;

/**
 * Strip of colour pair previews with one highlighted selection, the first one at start.
 */
public final class GradientAdapter extends BaseRecyclerAdapter {

    public ArrayList<ColorPair> items;
    /**
     * Index of the highlighted cell; it is only compared with positions, so a value past the end
     * highlights nothing.
     */
    public int selectedPosition=0;
    public Context context;
    public GradientListener listener;

    public GradientAdapter(Context context, ArrayList<ColorPair> items, GradientListener listener) {
        this.context=context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListMediaBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_media, parent, false);
        return new GradientViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GradientViewHolder holder1 = (GradientViewHolder) holder;
        // Both branches set the background, so a recycled cell never keeps an old highlight.
        if(holder1.adapter.selectedPosition==position){
            holder1.binding.mainFrame.setBackgroundColor(holder1.adapter.context.getColor(R.color.colorPrimary));
        }else{
            holder1.binding.mainFrame.setBackgroundColor(Color.TRANSPARENT);
        }
        // The pair is shown as a gradient from its first colour to its second.
        ColorPair pair = holder1.adapter.items.get(position);
        holder1.binding.preview.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{toColor(pair.first), toColor(pair.second)}));
        holder1.binding.mainFrame.setOnClickListener(new GradientClickListener(holder1,position));
    }

    /**
     * Scales each channel from the 0 to 1 range to 0 to 255 and rounds, so 0.5 gives 127.5 and
     * becomes 128, and 1.0 becomes 255.
     */
    public static int toColor(RgbColor color) {
        return Color.rgb(Math.round(color.red * 255), Math.round(color.green * 255), Math.round(color.blue * 255));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class GradientViewHolder extends RecyclerView.ViewHolder {
        public ListMediaBinding binding;
        // owning adapter, reachable from the click listener
        final GradientAdapter adapter = GradientAdapter.this;

        public GradientViewHolder(@NonNull ListMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Square cell one sixth of the screen width; at 1080 pixels wide it is 180, with side
            // margins and padding of 5400/720 = 7.
            int val = (settings.screenWidth/6);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(val, val,Gravity.CENTER);
            params.leftMargin = params.rightMargin = (settings.screenWidth*5)/720;
            this.binding.mainFrame.setLayoutParams(params);
            int val2=(settings.screenWidth*5)/720;
            this.binding.mainFrame.setPadding(val2,val2,val2,val2);
            this.binding.preview.setBackgroundColor(context.getColor(R.color.back));
            this.binding.preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Empty marker type; GradientClickListener casts the stored listener to CancelListener to
     * reach the owning TdActivity.
     */
    public interface GradientListener {

    }
}
