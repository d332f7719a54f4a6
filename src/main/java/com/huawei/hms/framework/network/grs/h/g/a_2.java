/*
 * Supplies one shared hostname verifier and builds an SSL socket factory whose trust manager is
 * read from a keystore file in the app's assets, chosen by brand.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import hostverify.GrsHostnameVerifier;
import sslsocket.AssetSslSocketFactory;
import sslsocket.AssetTrustManager;

public class a_2 {
    private static final HostnameVerifier a = new GrsHostnameVerifier();

    public static HostnameVerifier a() {
        return a;
    }

    public static SSLSocketFactory a(Context context) {
        try {
            // The asset name is the brand string from getBrand("/") followed by grs_sp.bks, and
            // the opened stream goes straight to AssetTrustManager.
            InputStream open = context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp" + ".bks");
            return new AssetSslSocketFactory(new AssetTrustManager(open));
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Any load or TLS setup failure becomes an AssertionError, which is unchecked, so
            // callers get no checked exception to handle.
            throw new AssertionError(e);
        }
    }
}
