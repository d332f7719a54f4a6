/*
 * Static front that lazily fetches a shared handler from o1_2 and forwards calls to it, skipping
 * them when no handler is available or, for the typed call and the -1 call, when w0's check is
 * false.
 */
package com.huawei.hms.hatool;

import android.content.Context;

import java.util.LinkedHashMap;

public abstract class l1 {
    public static j1_2 a;

    /**
     * Synchronized so the fetch and store happen together; a null result is not cached, so the
     * next call tries again.
     */
    public static synchronized j1_2 a() {
        if (a == null) {
            a = o1_2.c().b();
        }
        return a;
    }

    public static void a(int i, String str, LinkedHashMap<String, String> linkedHashMap) {
        if (a() != null && w0.b().a()) {
            // Only types 0 and 1 are forwarded; any other value is logged and dropped.
            if (i == 1 || i == 0) {
                a.a(i, str, linkedHashMap);
            } else {
                y_2.d("hmsSdk", "Data type no longer collects range.type: " + i);
            }
        }
    }

    @Deprecated
    public static void a(Context context, String str, String str2) {
        if (a() != null) {
            a.a(context, str, str2);
        }
    }

    public static boolean b() {
        return o1_2.c().a();
    }

    public static void c() {
        if (a() != null && w0.b().a()) {
            a.a(-1);
        }
    }
}
