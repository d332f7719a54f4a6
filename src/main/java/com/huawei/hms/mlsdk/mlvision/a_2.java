/*
 * Passes the string to b_2.f and returns the StringBuilder it gives.
 */
package com.huawei.hms.mlsdk.mlvision;

public class a_2 {
    public static StringBuilder a(String str) {
        return android.support.v4.media.b_2.f(str);
    }
}
