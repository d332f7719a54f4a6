/*
 * Queries MediaStore for all images, newest modified first, and builds two lists. One holds a
 * SlideItem per image with its path and parent folder. The other starts with a folder entry per
 * image, is reduced to distinct folders, sorted by name, and headed by an "All" entry.
 * onPostExecute hands both lists to the MediaActivity that owns the listener, fills its album
 * spinner, shows album 0 and shows the done button. The task starts itself in the constructor.
 */
package app.photo.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import app.handlers.ModeClickListenerEraser;

import com.selnedex.photoarteffect.MediaActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import model.SlideItem;
import app.events.ProcessCallback;
import app.events.CancelListener;

public final class MediaFolderLoader extends AsyncTask<String, String, String> {
    public Context context;
    public FolderListener listener;
    public ArrayList<SlideItem> images = new ArrayList<>();
    public ArrayList<SlideItem> folders = new ArrayList<>();

    public MediaFolderLoader(Context context, FolderListener listener) {
        this.context = context;
        this.listener = listener;

        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface FolderListener {

    }

    @Override
    public String doInBackground(String... strings) {
        try {
            images.clear();
            folders.clear();

            // The query may return null, which is checked. Try-with-resources closes the cursor on
            // every path.
            try (Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {

                        do {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            String imagePath = cursor.getString(columnIndex);
                            // A row with no path or no parent folder is skipped.
                            if (imagePath == null || new File(imagePath).getParentFile() == null) {
                                continue;
                            }
                            File file = new File(imagePath);
                            SlideItem image = new SlideItem();
                            image.imagePath = imagePath;
                            // Each image adds one entry to images and one to folders, so folders
                            // is non-empty only when images is too.
                            image.folderPath = file.getParentFile().getAbsolutePath();
                            images.add(image);

                            SlideItem folder = new SlideItem();
                            folder.folderName = file.getParentFile().getName();
                            folder.folderPath = file.getParentFile().getAbsolutePath();
                            folder.imagePath = imagePath;
                            folders.add(folder);

                        } while (cursor.moveToNext());
                    }
                }
            }

            if (folders.size() > 0) {
                // The HashSet drops entries that SlideItem's equals treats as equal, and it loses
                // the date order. The sort below restores a fixed order.
                HashSet hs = new HashSet();
                hs.addAll(folders);
                folders = new ArrayList(hs);

                Collections.sort(folders, new FolderNameComparator());

                SlideItem all = new SlideItem();
                all.folderName = "All";
                all.folderPath = "All";
                // images.get(0) is the most recently modified image and serves as the "All"
                // entry's image. It always exists here, because folders is non-empty.
                all.imagePath = images.get(0).imagePath;
                folders.add(0, all);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);

        // The listener must be a CancelListener whose owner is a MediaActivity; otherwise this
        // cast throws on the UI thread.
        MediaActivity activity = (MediaActivity) ((CancelListener) listener).owner;
        activity.mediaLoader.hide();
        // albums receives this task's folders list itself, while allMedia receives a copy of
        // images.
        activity.albums = folders;
        activity.allMedia = new ArrayList<>(images);
        ArrayList<String> folderNames = new ArrayList<>();
        // The labels follow the albums order, so spinner position i corresponds to albums.get(i),
        // with "All" at 0 whenever there are images.
        for (int i = 0; i < activity.albums.size(); i++) {
            folderNames.add(activity.albums.get(i).folderName);
        }
        activity.binding.spinner.setItems(folderNames);
        // scale the dropdown height to the screen height
        activity.binding.spinner.setDropdownMaxHeight(activity.appSettings.screenHeight * 800 / 1280);
        activity.binding.spinner.setOnItemSelectedListener(new ProcessCallback(activity));
        activity.filterByAlbum(0);
        activity.binding.doneButton.setVisibility(View.VISIBLE);
        activity.binding.doneButton.setOnClickListener(new ModeClickListenerEraser(activity, 3));

    }



    /**
     * Sorts folders by name, ignoring case
     */
    public final class FolderNameComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            SlideItem folder1 = (SlideItem) o1;
            SlideItem folder2 = (SlideItem) o2;
            return folder1.folderName.toLowerCase().compareTo(folder2.folderName.toLowerCase());
        }
    }
}
