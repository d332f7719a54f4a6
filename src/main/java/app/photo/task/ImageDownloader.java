/*
 * Caches the images of three shared promo lists (primaryItems, secondaryItems, tertiaryItems) in
 * the app-private "Interstitial" directory. Each item's imagePath is rewritten from its URL to the
 * local file path, and then each list is shuffled. The three blocks repeat the same steps, each
 * inside its own try. An error stops only the rest of that list and its shuffle; the following
 * lists still run. Files already on disk are not downloaded again. The task starts itself in the
 * constructor.
 */
package app.photo.task;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;

import app.glide.AppSettings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;

public final class ImageDownloader extends AsyncTask<String, String, String> {

    public Context context;
    public AppSettings store = AppSettings.getInstance();

    public ImageDownloader(Context context) {
        this.context = context;

        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Called again for every path built below, each time returning the same absolute path. getDir
     * already creates the directory when it is missing.
     */
    public String getInterstitialDir() {

        ContextWrapper cw = new ContextWrapper(context);
        File file = cw.getDir("Interstitial", Context.MODE_PRIVATE);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    @Override
    public String doInBackground(String... strings) {

        try {

            for (int i = 0; i < store.primaryItems.size(); i++) {
                // n is the last path segment. For example, a URL ending "/p/ad1.jpg" gives
                // "ad1.jpg" inside the Interstitial directory.
                String n = store.primaryItems.get(i).imagePath.substring(store.primaryItems.get(i).imagePath.lastIndexOf('/') + 1);
                String fileName = getInterstitialDir() + File.separator + n;

                // The check is by file name only, so two different URLs that end in the same name
                // share one cached file.
                if (!(new File(fileName).exists())) {

                    URL url = new URL(store.primaryItems.get(i).imagePath);
                    URLConnection connection = url.openConnection();
                    connection.connect();


                    // The download goes to "temp" + n first. The existence check above only sees a
                    // finished file, never a partly written one.
                    String file = "temp" + store.primaryItems.get(i).imagePath.substring(store.primaryItems.get(i).imagePath.lastIndexOf('/') + 1);

                    String path = getInterstitialDir() + File.separator + file;

                    // download the file
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(new File(path))) {

                        byte data[] = new byte[1024];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);


                        }

                        output.flush();
                    }

                    File f = new File(getInterstitialDir(), file);
                    File f2 = new File(getInterstitialDir(), n);
                    f.renameTo(f2);
                }


                // imagePath is rewritten whether the file was just downloaded or already present.
                // On a later run over the same items, n is still the file name and the file
                // exists, so the local path stays unchanged.
                fileName = getInterstitialDir() + File.separator + n;

                model.PromoItem item = store.primaryItems.get(i);
                item.imagePath = fileName;
                store.primaryItems.set(i, item);

            }

            // The shuffle runs only after every item in the list succeeds. If an item fails, the
            // items before it keep local paths, the later ones keep their URLs, and the order is
            // left as it was.
            Collections.shuffle(store.primaryItems);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Same steps as the block above, applied to secondaryItems.
        try {

            for (int i = 0; i < store.secondaryItems.size(); i++) {

                String n = store.secondaryItems.get(i).imagePath.substring(store.secondaryItems.get(i).imagePath.lastIndexOf('/') + 1);
                String fileName = getInterstitialDir() + File.separator + n;

                if (!(new File(fileName).exists())) {

                    URL url = new URL(store.secondaryItems.get(i).imagePath);
                    URLConnection connection = url.openConnection();
                    connection.connect();


                    String file = "temp" + store.secondaryItems.get(i).imagePath.substring(store.secondaryItems.get(i).imagePath.lastIndexOf('/') + 1);

                    String path = getInterstitialDir() + File.separator + file;

                    // download the file
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(new File(path))) {

                        byte data[] = new byte[1024];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);

                        }

                        output.flush();
                    }

                    File f = new File(getInterstitialDir(), file);
                    File f2 = new File(getInterstitialDir(), n);
                    f.renameTo(f2);
                }

                fileName = getInterstitialDir() + File.separator + n;

                model.PromoItem item = store.secondaryItems.get(i);
                item.imagePath = fileName;
                store.secondaryItems.set(i, item);


            }

            Collections.shuffle(store.secondaryItems);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Same steps again for tertiaryItems. A failure in the earlier lists does not prevent this
        // block from running.
        try {

            for (int i = 0; i < store.tertiaryItems.size(); i++) {

                String n = store.tertiaryItems.get(i).imagePath.substring(store.tertiaryItems.get(i).imagePath.lastIndexOf('/') + 1);
                String fileName = getInterstitialDir() + File.separator + n;

                if (!(new File(fileName).exists())) {

                    URL url = new URL(store.tertiaryItems.get(i).imagePath);
                    URLConnection connection = url.openConnection();
                    connection.connect();


                    String file = "temp" + store.tertiaryItems.get(i).imagePath.substring(store.tertiaryItems.get(i).imagePath.lastIndexOf('/') + 1);

                    String path = getInterstitialDir() + File.separator + file;

                    // download the file
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(new File(path))) {

                        byte data[] = new byte[1024];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);

                        }

                        output.flush();
                    }

                    File f = new File(getInterstitialDir(), file);
                    File f2 = new File(getInterstitialDir(), n);
                    f.renameTo(f2);
                }

                fileName = getInterstitialDir() + File.separator + n;

                model.PromoItem item = store.tertiaryItems.get(i);
                item.imagePath = fileName;
                store.tertiaryItems.set(i, item);


            }

            Collections.shuffle(store.tertiaryItems);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


}
