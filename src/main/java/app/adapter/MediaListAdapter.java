/*
 * Shows SlideItems as square thumbnails a quarter of the screen wide, loading each imagePath
 * through the ImageLoader singleton. A tap on a cell goes through SlideItemClickListener, which
 * calls OnSlideSelectedListener.onItemSelected with that cell's position, so the caller maps the
 * position back to its own list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListMediaBinding;

import com.selnedex.photoarteffect.R;

import java.util.ArrayList;

import base.BaseRecyclerAdapter;
import model.SlideItem;
import image.ImageLoader;

public final class MediaListAdapter extends BaseRecyclerAdapter {

    public Context context;

    public ArrayList<SlideItem> items;
    public OnSlideSelectedListener listener;

    /**
     * Receives the adapter position of the tapped thumbnail, an index into items.
     */
    public interface OnSlideSelectedListener {
        public void onItemSelected(int position);
    }

    public MediaListAdapter(Context context, ArrayList<SlideItem> items, OnSlideSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    // region ViewHolder

    public final class MediaListViewHolder extends RecyclerView.ViewHolder {

        public ListMediaBinding binding;
        // Enclosing adapter, used by the click listener bound to this holder
        public final MediaListAdapter outer = MediaListAdapter.this;

        public MediaListViewHolder(ListMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Clears the frame background on creation, so only the padding gap shows between
            // thumbnails.
            binding.mainFrame.setBackgroundColor(Color.TRANSPARENT);

            // Example: at screenWidth 720 cells are 180 pixels square with 2-pixel padding; at
            // 1080 they are 270 with 3 (2*1080/720).
            int size = MediaListAdapter.this.settings.screenWidth / 4;
            FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
            this.binding.mainFrame.setLayoutParams(flParams);

            this.binding.mainFrame.setPadding(
                    (2 * MediaListAdapter.this.settings.screenWidth) / 720,
                    (2 * MediaListAdapter.this.settings.screenWidth) / 720,
                    (2 * MediaListAdapter.this.settings.screenWidth) / 720,
                    (2 * MediaListAdapter.this.settings.screenWidth) / 720
            );

            this.binding.preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    // endregion

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so viewType is not read.
        ListMediaBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_media, parent, false);

        return new MediaListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MediaListViewHolder listHolder = (MediaListViewHolder) holder;

        ImageLoader loader = ImageLoader.getInstance();
        // Each bind starts a load into the preview view, including on recycled holders.
        loader.load(this.context, this.items.get(position).imagePath, listHolder.binding.preview);

        // A new listener per bind replaces the old one, so the tap reports the position last bound
        // to this holder.
        listHolder.binding.mainFrame.setOnClickListener(new SlideItemClickListener(listHolder, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
