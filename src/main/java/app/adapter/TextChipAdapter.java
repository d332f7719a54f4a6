/*
 * Shows labels as text chips and highlights the one at selectedPosition, the first at start.
 * TextChipClickListener updates selectedPosition, rebinds all chips and then calls the owning
 * LActivity's loadItems with that position, so the chip index is the value the activity receives.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.R;

import java.util.ArrayList;

import app.databinding.ListTextBinding;
import base.BaseRecyclerAdapter;

public final class TextChipAdapter extends BaseRecyclerAdapter {

    public ArrayList<String> labels;
    public Context context;
    /**
     * Listener stored under the name parent; inside onCreateViewHolder the ViewGroup parameter of
     * the same name hides it.
     */
    public TextChipListener parent;
    public int selectedPosition=0;

    public TextChipAdapter(Context context, ArrayList<String> labels, TextChipListener parent) {
        this.context=context;
        this.labels = labels;
        this.parent = parent;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_text, parent, false);
        return new TextChipViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextChipViewHolder holder1 = (TextChipViewHolder) holder;
        holder1.binding.nameText.setText(holder1.adapter.labels.get(position));
        // Both branches restyle the chip, so a recycled view never keeps an old highlight.
        if(position==holder1.adapter.selectedPosition){
            holder1.binding.mainFrame.setBackgroundResource(R.drawable.center_btn);
            holder1.binding.nameText.setTextColor(holder1.adapter.context.getColor(R.color.white));
        }else{
            holder1.binding.mainFrame.setBackgroundResource(R.drawable.default_btn);
            holder1.binding.nameText.setTextColor(holder1.adapter.context.getColor(R.color.colorPrimary));
        }
        holder1.binding.mainFrame.setOnClickListener(new TextChipClickListener(holder1, position));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public final class TextChipViewHolder extends RecyclerView.ViewHolder {
        public ListTextBinding binding;
        // owning adapter, reachable from the click listener
        final TextChipAdapter adapter = TextChipAdapter.this;

        public TextChipViewHolder(@NonNull ListTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Chips are as wide as their text and scaled from 70 pixels high on a 1280 high
            // screen; at 1920 by 1080 that is 105 high, with side margins of 7 and side padding of
            // 21600/720 = 30.
            int val = (settings.screenHeight * 70) / 1280;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, val, Gravity.CENTER);
            params.leftMargin = params.rightMargin = (settings.screenWidth * 5) / 720;
            this.binding.mainFrame.setLayoutParams(params);
            int val2 = (settings.screenWidth * 20) / 720;
            this.binding.mainFrame.setPadding(val2, 0, val2, 0);
            applyTextStyle(this.binding.nameText);
        }
    }

    /**
     * Empty marker type; TextChipClickListener casts the stored listener to AssetClickCallback to
     * reach the owning LActivity.
     */
    public interface TextChipListener {

    }
}
