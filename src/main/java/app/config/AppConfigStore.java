/*
 * Holds a context and a string key, plus one static map shared by every instance.
 */
package app.config;

import android.content.Context;

import java.util.HashMap;

public final class AppConfigStore {

    public static final HashMap instances = new HashMap();
    public final Context context;
    public final String key;

    public AppConfigStore(Context context, String key) {
        this.context = context;
        this.key = key;
    }
}
