package image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a local file path or a URL into an ImageView through Glide.
 */
public final class ImageLoader {
    public static ImageLoader instance;

    /**
     * Created on the first call; it holds no state.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public final void load(Context context, String path, ImageView imageView) {
        // Glide ties the request to the lifecycle of context.
        Glide.with(context).load(path).into(imageView);
    }
}
