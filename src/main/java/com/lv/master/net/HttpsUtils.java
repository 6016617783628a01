/*
 * Builds the TLS socket factory and trust manager pair that OkHttp needs, both backed by the
 * platform's default certificate store, and returns them together in SSLParams.
 */
package com.lv.master.net;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * The platform's default trust store, wrapped for OkHttpClient.Builder.sslSocketFactory.
     */
    public static SSLParams getSslSocketFactory() {
        SSLParams sslParams = new SSLParams();
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // The first trust manager is the one used, and it must be an X509TrustManager for this
            // cast to succeed.
            sslParams.trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers send no client certificate, and a null SecureRandom uses the
            // default source.
            sslContext.init(null, new TrustManager[]{sslParams.trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Checked setup errors are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
        return sslParams;
    }
}
