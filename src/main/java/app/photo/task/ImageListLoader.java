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

            JSONArray ownerId = new JSONArray(store.urlSegments[21]);

            for (int j = 0; j < ownerId.length(); j++) {

                if (ownerId.getString(j).contains("jpg")) {

                    MediaItem MediaItem = new MediaItem();
                    MediaItem.path = ownerId.getString(j);
                    store.choices.add(MediaItem);
                }
            }


            Collections.sort(store.choices, new ReverseNameComparator());


            // insert a placeholder item after every seventh entry
            for (int m = 0; m < store.choices.size(); m++) {

                if (m != 0 && m % 7 == 0) {
                    MediaItem MediaItem = new MediaItem();
                    MediaItem.type = 1;
                    store.choices.add(m, MediaItem);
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
            MediaItem user1 = (MediaItem) o1;
            MediaItem user2 = (MediaItem) o2;
            return user2.path.compareTo(user1.path);
        }
    }

}
