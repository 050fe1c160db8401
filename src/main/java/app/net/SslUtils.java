/*
 * Builds pairs of SSLSocketFactory and X509TrustManager for OkHttp. Every public create method
 * funnels into buildSslConfig, which takes optional client keys from a BKS keystore and picks a
 * trust source. platformTrustManager and systemTrustManager supply the platform default, which the
 * public defaultTrustManager also uses. SslConfig carries the resulting pair, since OkHttp's
 * sslSocketFactory takes both.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    /**
     * Checks each chain against the platform's default trust store, as systemTrustManager does.
     */
    public static X509TrustManager defaultTrustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Every check builds a fresh platform trust manager through platformTrustManager
            // rather than reusing one.
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // If the platform manager cannot be set up, this reports no issuers instead of
                // throwing.
                return new X509Certificate[0];
            }
        }
    };
    /**
     * Checks the host name with the platform's default verifier.
     */
    public static HostnameVerifier defaultHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Returns the first X509TrustManager in array order, or null when the array holds none.
     */
    private static X509TrustManager findX509Manager(TrustManager[] tms) {
        for (TrustManager tm : tms) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    // Trust manager backed by the platform's default trust store
    private static X509TrustManager systemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        factory.init((KeyStore) null);
        return findX509Manager(factory.getTrustManagers());
    }

    /**
     * systemTrustManager, with a failure to set it up reported as a certificate failure.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            return systemTrustManager();
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
    }

    public static SslConfig createDefault() {
        // With no certs the varargs array is empty, so loadTrustManagers returns null and
        // buildSslConfig falls back to systemTrustManager. With no keystore the key managers are
        // null.
        return buildSslConfig(null, null, null);
    }

    public static SslConfig createWithKeystore(InputStream keystoreIn, String keystorePass, X509TrustManager trustManager) {
        // The given manager decides trust, and the keystore only supplies client keys.
        return buildSslConfig(trustManager, keystoreIn, keystorePass);
    }

    public static SslConfig createWithKeystoreAndCerts(InputStream keystoreIn, String keystorePass, InputStream... certs) {
        // Trust comes only from the given certificates, and the keystore supplies client keys.
        return buildSslConfig(null, keystoreIn, keystorePass, certs);
    }

    public static SslConfig createWithTrustManager(X509TrustManager trustManager) {
        // No client keys; the given manager decides trust.
        return buildSslConfig(trustManager, null, null);
    }

    public static SslConfig createWithCerts(InputStream... certs) {
        return buildSslConfig(null, null, null, certs);
    }

    /**
     * The trust source is chosen in this order: the given manager, else one built from certs, else
     * the platform default. If the certs fail to load, loadTrustManagers throws instead of falling
     * back to the platform default. Checked exceptions are rethrown as AssertionError, which is an
     * Error, so catch (Exception) blocks do not stop it.
     */
    private static SslConfig buildSslConfig(X509TrustManager trustManager, InputStream keystoreIn, String keystorePass, InputStream... certs) {
        SslConfig config = new SslConfig();
        try {
            // Null key managers, from no keystore or from a failed load, reach SSLContext.init as
            // null, so no client certificate is configured here.
            KeyManager[] keyManagers = loadKeyManagers(keystoreIn, keystorePass);
            TrustManager[] trustManagers = loadTrustManagers(certs);
            X509TrustManager finalManager = trustManager != null ? trustManager :
                    (trustManagers != null ? findX509Manager(trustManagers) : systemTrustManager());
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The context trusts exactly finalManager, the same object stored in config, so the
            // two fields of the pair match.
            sslContext.init(keyManagers, new TrustManager[]{finalManager}, null);
            config.socketFactory = sslContext.getSocketFactory();
            config.trustManager = finalManager;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        return config;
    }

    private static KeyManager[] loadKeyManagers(InputStream keystoreIn, String keystorePass) {
        // If either argument is null there are no client keys, and null is returned before the
        // keystore is touched.
        if (keystoreIn == null || keystorePass == null) {
            return null;
        }
        try {
            // The stream is read as a BKS store, and the same password opens both the store and
            // its keys.
            KeyStore keyStoreFile = KeyStore.getInstance("BKS");
            keyStoreFile.load(keystoreIn, keystorePass.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStoreFile, keystorePass.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            // Any failure is logged and ends in null, so a bad keystore or password gives no
            // client keys rather than an error.
            e.printStackTrace();
        }
        return null;
    }

    private static TrustManager[] loadTrustManagers(InputStream... certs) {
        // Null or empty certs return null, which buildSslConfig reads as no custom trust.
        if (certs == null || certs.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initializes an empty in-memory store that will hold only the given
            // certificates.
            keyStore.load(null);

            int index = 0;
            for (InputStream stream : certs) {
                // The aliases are the positions "0", "1", and so on. Each stream is closed after
                // it is parsed. If a certificate fails to parse, the method throws AssertionError
                // and the remaining streams stay open.
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(stream));
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The factory is built over just these certificates, so the resulting managers do not
            // trust the platform's root certificates.
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            // Any failure, including a bad certificate or an unavailable algorithm, becomes an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * Filled by buildSslConfig, which either sets both fields or throws before returning.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
