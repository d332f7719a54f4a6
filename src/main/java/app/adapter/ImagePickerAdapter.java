/*
 * Shows image paths in square cells a third of the screen wide. With showPhotos false the first
 * two cells show fixed camera and gallery icons instead of loading their paths; with it true every
 * path is loaded. Every cell, the icon cells included, reports its position through
 * ImageClickListener to the ImagePickerListener, so positions match the paths list index in both
 * modes.
 */
package app.adapter;

import android.content.Context;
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

import app.databinding.ListArtBinding;
import base.BaseRecyclerAdapter;
import image.ImageLoader;

public final class ImagePickerAdapter extends BaseRecyclerAdapter {

    public ArrayList<String> paths;
    public Context context;
    public ImagePickerListener listener;
    /**
     * Read on every bind, so changing it affects cells bound after the change.
     */
    public boolean showPhotos;
    public ImagePickerAdapter(Context context, ArrayList<String> paths, boolean showPhotos, ImagePickerListener listener) {
        this.context=context;
        this.paths = paths;
        this.showPhotos=showPhotos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListArtBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_art, parent, false);
        return new ImageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder holder1 = (ImageViewHolder) holder;
        // With showPhotos every entry is a path to load, and the first two are not treated
        // specially.
        if(holder1.adapter.showPhotos){
            ImageLoader.getInstance().load(context,holder1.adapter.paths.get(position),holder1.binding.imageView);
        }else{
            // Without showPhotos, entries 0 and 1 are placeholders that are never loaded; their
            // entries only keep the count and positions aligned.
            if(position==0){
                holder1.binding.imageView.setImageResource(R.drawable.camera_logo);
            }else if(position==1){
                holder1.binding.imageView.setImageResource(R.drawable.gallery_logo);
            }else {
                ImageLoader.getInstance().load(context,holder1.adapter.paths.get(position),holder1.binding.imageView);
            }
        }
        // The icon cells get a listener too, so a tap on them reaches the listener as position 0
        // or 1.
        holder1.binding.mainFrame.setOnClickListener(new ImageClickListener(holder1, position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ListArtBinding binding;
        // owning adapter, reachable from the click listener
        final ImagePickerAdapter adapter = ImagePickerAdapter.this;

        public ImageViewHolder(@NonNull ListArtBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // At 1080 pixels wide the cell is 360, the outer padding 1080/720 = 1 and the inner
            // padding 2160/720 = 3, both after integer division.
            int val = (settings.screenWidth / 3);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(val, val, Gravity.CENTER);
            this.binding.mainFrame.setLayoutParams(params);
            int padding1 = (settings.screenWidth * 1) / 720;
            int padding2 = (settings.screenWidth * 2) / 720;
            this.binding.mainFrame.setPadding(padding1, padding1, padding1, padding1);
            this.binding.subFrame.setPadding(padding2, padding2, padding2, padding2);
            // Centre crop fills the square with each photo whatever its aspect ratio.
            this.binding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public interface ImagePickerListener {
        /**
         * Gets the adapter position as is; without showPhotos, 0 and 1 are the cells showing the
         * camera and gallery icons.
         */
        void onItemPicked(int position);
    }
}
