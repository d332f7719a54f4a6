/*
 * Stand-in for Unity Ads 4.x's MetaData (the SDK is not served here): settings such as the privacy
 * mode, passed to the SDK before initialisation. Nothing here reads them, so commit() keeps them
 * as they are.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetaData {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
    }
}
