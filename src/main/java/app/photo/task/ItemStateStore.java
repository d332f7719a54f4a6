/*
 * Keeps two SQLite tables in art.db: data, which maps a key to a value, and recent, which holds
 * image paths with the time each was last saved. saveRecent inserts a path or refreshes its time,
 * getRecentPaths returns the paths whose files still exist with the newest first, and getState
 * looks up the value stored under a path's file name. Times are written and parsed with the one
 * pattern yyyy-MM-dd HH:mm:ss, so their order is found by parsing them back.
 */
package app.photo.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import app.model.RecentItem;

public final class ItemStateStore extends SQLiteOpenHelper {
    /**
     * Reads every row of recent and drops rows whose file is no longer on disk. The remaining
     * paths are returned sorted by last time, newest first; an empty table gives an empty list.
     */
    public ArrayList<String> getRecentPaths() {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<RecentItem> items = new ArrayList<>();
        String query = "Select * from recent";
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // Column 0 is the id, so 1 is path and 2 is last, as onCreate lays them out.
                    String imagePath = cursor.getString(1);
                    String date = cursor.getString(2);
                    File file = new File(imagePath);
                    if (file.exists()) {
                        RecentItem item = new RecentItem();
                        item.path = imagePath;
                        item.date = date;
                        items.add(item);
                    }
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        // RecentDateComparator puts later times first, so a path saved at 10:05:00 comes before
        // one saved at 09:59:30 on the same day.
        Collections.sort(items, new RecentDateComparator());
        for (int i = 0; i < items.size(); i++) {
            paths.add(items.get(i).path);
        }
        return paths;
    }

    /**
     * Matches on the file name only. For "/a/b/pic.jpg" the key searched for is "pic.jpg", and a
     * key with no slash is used whole, since lastIndexOf gives -1 and the substring starts at 0.
     * Rows are scanned in table order, the first match wins, and "0" is returned when nothing
     * matches.
     */
    public String getState(final String dataKey) {

        SQLiteDatabase database = getWritableDatabase();
        String filename = dataKey.substring(dataKey.lastIndexOf('/') + 1);

        String query = "Select * from data";
        // try-with-resources closes the cursor on the early return from inside the loop as well.
        try (Cursor cursor = database.rawQuery(query, null)) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String key = cursor.getString(1);
                        if (filename.equals(key)) {
                            // We matched the key
                            return cursor.getString(2);
                        }
                    } while (cursor.moveToNext());
                }
            }
        }
        return "0";
    }

    /**
     * Looks the path up first; if it is found, its last time is set to now, and otherwise a new
     * row is added. As long as rows are written only here, each path keeps a single row.
     */
    public void saveRecent(String path) {
        SQLiteDatabase database = getReadableDatabase();
        boolean available = false;
        try {
            Cursor cursor = database.rawQuery("select path FROM recent where path=?", new String[]{path});
            if (cursor != null) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String filedata = cursor.getString(0);
                    if (filedata.equals(path)) {
                        available = true;
                        break;
                    }
                }
                cursor.close();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            available = false;
        }

        if (available) {
            // We already have the path
            SQLiteDatabase db = getWritableDatabase();
            ContentValues valuesUpdate = new ContentValues();
            valuesUpdate.put("path", path);
            // The time is stored in the same pattern the comparator parses, so the two must change
            // together.
            valuesUpdate.put("last", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            db.update("recent", valuesUpdate, "path = ?", new String[]{path});
        } else {
            // New insertion here
            SQLiteDatabase db = getWritableDatabase();
            ContentValues valuesUpdate = new ContentValues();
            valuesUpdate.put("path", path);
            valuesUpdate.put("last", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            db.insert("recent", null, valuesUpdate);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column order id, key, value is what getState reads by index 1 and 2.
        String databaseQuery = "create table data(id integer primary key autoincrement, key text,value text)";
        db.execSQL(databaseQuery);

        // The column order id, path, last is what getRecentPaths reads by index 1 and 2.
        String recentQuery = "create table recent(id integer primary key autoincrement, path text,last text)";
        db.execSQL(recentQuery);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ItemStateStore(Context context) {
        // Opens art.db at version 1; SQLiteOpenHelper calls onCreate only when the database does
        // not exist yet.
        super(context, "art.db", null, 1);
    }

    /**
     * Orders RecentItems by parsed last time, later first. For 12:00:01 against 12:00:00 the
     * result is -1, so the later one sorts first, and equal times give 0. If either string fails
     * to parse, it compares the two lowercased strings in reverse instead.
     */
    public final class RecentDateComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            RecentItem img1 = (RecentItem) o1;
            RecentItem img2 = (RecentItem) o2;
            String date = img1.date;
            String date1 = img2.date;
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d1 = f.parse(date);
                Date d2 = f.parse(date1);

                long time1 = d1.getTime();
                long time2 = d2.getTime();

                if (time1 > time2) {
                    return -1;
                }
                return time1 < time2 ? 1 : 0;
            } catch (ParseException e) {
                e.printStackTrace();
                return img2.date.toLowerCase().compareTo(img1.date.toLowerCase());
            }
        }
    }
}
