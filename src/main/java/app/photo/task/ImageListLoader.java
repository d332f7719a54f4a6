/*
 * Rebuilds the shared store.choices list from the JSON array of strings held in
 * store.urlSegments[21]. Each entry containing "jpg" becomes a MediaItem, and the list is sorted
 * by path in descending order. Placeholder items of type 1 are then inserted at every seventh
 * position. Errors are only logged, and they can leave the list partly built.
 */
package app.photo.task;

import android.os.AsyncTask;

import app.glide.AppSettings;

import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;

import model.MediaItem;

public final class ImageListLoader extends AsyncTask<String, String, String> {
    public AppSettings store = AppSettings.getInstance();

    public ImageListLoader() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public String doInBackground(String... strings) {

        try {

            store.choices.clear();

            JSONArray artFiles = new JSONArray(store.urlSegments[21]);

            for (int j = 0; j < artFiles.length(); j++) {

                // This is a case-sensitive substring test, so "jpg" anywhere in the string passes
                // and "JPG" does not.
                if (artFiles.getString(j).contains("jpg")) {

                    MediaItem item = new MediaItem();
                    item.path = artFiles.getString(j);
                    store.choices.add(item);
                }
            }


            Collections.sort(store.choices, new ReverseNameComparator());


            // insert a placeholder item after every seventh entry
            for (int m = 0; m < store.choices.size(); m++) {

                // The list grows during the loop, and each insert shifts the item at m one place
                // to the right. With 14 images, placeholders land at indexes 7 and 14: seven
                // images come first and six follow each placeholder. A list of exactly seven items
                // gets no placeholder.
                if (m != 0 && m % 7 == 0) {
                    MediaItem item = new MediaItem();
                    item.type = 1;
                    store.choices.add(m, item);
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;


    }


    /**
     * Sorts items by path in descending order
     */
    public final class ReverseNameComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            MediaItem item1 = (MediaItem) o1;
            MediaItem item2 = (MediaItem) o2;
            return item2.path.compareTo(item1.path);
        }
    }

}
