/*
 * Builds the OkHttpClient.Builder used for portal traffic. It sets TLS from the platform's default
 * trust store with the default host-name check, plus an optional HTTP proxy and disk cache taken
 * from the current profile and settings. It also follows redirects, uses 10-second timeouts and
 * adds two interceptors. The first reports redirects away from the profile's portal URL and
 * records unredirected URLs; the second runs every response through the static ResponseInterceptor
 * list. Any exception while building yields a plain default builder instead.
 */
package unnamed;


import okhttp3.Cache;
import okhttp3.Interceptor;
import okio.Buffer;
import okio.BufferedSource;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import com.telvovia.stbemu.App;

import java.net.URI;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

final class WebClientFactory {
    /**
     * Filled only by the static block; interceptChain runs the entries in insertion order, each
     * receiving the previous entry's response.
     */
    private static final List<ResponseInterceptor> interceptors = new ArrayList<>();
    private static final Pattern jsUrlPattern = Pattern.compile(".*?\\.js(?:\\?.*)?");

    static {
        addInterceptor((request, response) -> rewriteHtmlScript(request, response));
        addInterceptor((request, response) -> patchLocalStorage(request, response));
    }

    // A script request answered with an HTML page gets a stub script that continues the loader
    private static Response rewriteHtmlScript(Request request, Response response) {
        String urlString = request.url().toString();
        if (!jsUrlPattern.matcher(urlString).matches()) {
            return response;
        }

        // A null body or a missing content type leaves the response unchanged.
        MediaType header = Optional.ofNullable(response.body()).map(ResponseBody::contentType).orElse(null);

        if (header == null) {
            return response;
        }

        String hstr = header.toString();
        if (hstr.contains("text/html")) {
            // Status and headers are copied from the original response; only the body is replaced.
            Response.Builder builder = response.newBuilder();
            builder.body(new ResponseBody() {
                @Override
                public final MediaType contentType() {
                    return MediaType.parse("application/javascript");
                }

                @Override
                public final BufferedSource source() {
                    try {
                        return new Buffer()
                                .readFrom(new ByteArrayInputStream("(function(){ try { loader.next();}catch(e) { console.error(e); }})();"
                                .getBytes("UTF-8")));
                    } catch (IOException e) {
                        // If the stub cannot be written into the buffer, source() returns null.
                        Timber.e(e);
                        return null;
                    }
                }

                @Override
                public final long contentLength() {
                    return 69L;
                }
            });
            return builder.build();
        }
        return response;
    }

    // Replaces every "localStorage" reference in release.js with "$$locStorage"
    private static Response patchLocalStorage(Request request, Response response) {
        if (!request.url().toString().endsWith("release.js")) {
            return response;
        }
        ResponseBody body = response.body();
        try {
            // string() reads the original body to its end, so the replacement must carry its own
            // buffer built from the edited text.
            String content = body.string();
            // String.replace is literal, so "$$" is inserted as is: "window.localStorage.x"
            // becomes "window.$$locStorage.x".
            content = content.replace("localStorage", "$$locStorage");

            byte[] newContent = content.getBytes("UTF-8");
            Buffer buffer = new Buffer().readFrom(new ByteArrayInputStream(newContent));
            Response.Builder builder = response.newBuilder();
            builder.body(new ResponseBody() {
                @Override
                public final MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public final long contentLength() {
                    // Counted in UTF-8 bytes, which differs from content.length() once non-ASCII
                    // characters appear.
                    return newContent.length;
                }

                @Override
                public final BufferedSource source() {
                    return buffer;
                }
            });
            return builder.build();
        } catch (IOException e) {
            Timber.e(e);
            // A read failure is logged, and null is returned in place of the response.
            return null;
        }
    }

    static OkHttpClient.Builder createHttpClient(Context context, SettingsManager appSettings,
            RedirectListener redirectListener) {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            NetworkSettings networkSettings = appSettings.getSettings();
            DBProfile currentProfile = (DBProfile) appSettings.getCurrentProfile();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (sslSocketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            } else {
                builder.sslSocketFactory(sslSocketFactory);
                // Host names are checked by the default verifier of HttpsURLConnection.
                HostnameVerifier hostnameVerifier = (s, sslSession) -> verifyHost(s, sslSession);
                if (hostnameVerifier == null) {
                    throw new NullPointerException("hostnameVerifier == null");
                }
                builder.hostnameVerifier(hostnameVerifier);
            }

            if (currentProfile.isProxyEnabled()) {
                // The proxy is assigned before the builder is returned. Its address is left
                // unresolved, so no name lookup runs on the caller's thread; the client resolves it.
                try {
                    Proxy proxy = new Proxy(Proxy.Type.HTTP,
                            InetSocketAddress.createUnresolved(currentProfile.getProxyHost(), currentProfile.getProxyPort().intValue()));
                    builder.proxy(proxy);
                } catch (Exception e) {
                    // A null port or an invalid host or port is only logged; the builder continues
                    // without a proxy.
                    Timber.e(e);
                }
            }

            if (networkSettings.network_enable_cache) {
                // The setting is in kilobytes: 512 gives 524288 bytes. A negative setting, or a
                // product that overflows int, turns negative; the setting is then reset to 0 and
                // saved.
                int cacheSize = networkSettings.network_cache_size * 1024;
                if (cacheSize < 0) {
                    networkSettings.network_cache_size = 0;
                    networkSettings.save();
                    cacheSize = 0;
                }

                // The cache lives in "http" under the app cache directory; a failed mkdirs is only
                // logged, and creating the Cache is still attempted.
                File cacheDir = new File(context.getCacheDir() + "/http");
                if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                    Timber.w("Cannot create web cache directory %s", cacheDir.getAbsolutePath());
                }

                try {
                    Cache cache = new Cache(cacheDir, cacheSize);
                    builder.cache(cache);
                } catch (Exception e) {
                    Timber.e(e);
                    // On failure, ActionRouter.onCacheError is called and caching is switched off
                    // in the saved settings, so later builds skip it; this builder gets no cache.
                    ActionRouter.onCacheError(context);
                    try {
                        networkSettings.network_enable_cache = false;
                        networkSettings.save();
                    } catch (Exception e1) {
                        Timber.e(e1);
                    }
                }
            }

            builder.followRedirects(true);
            builder.followSslRedirects(true);
            // Added first, this interceptor wraps interceptChain, so the responses it sees have
            // already passed through the ResponseInterceptors.
            builder.addInterceptor(chain -> handlePortalRedirect(currentProfile, redirectListener, chain));
            builder.addInterceptor(chain -> interceptChain(chain));
            builder.retryOnConnectionFailure(true);
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            return builder;
        } catch (Exception e) {
            // Any failure above, such as TLS setup or a null profile, returns a fresh builder with
            // OkHttp defaults and none of these settings.
            Timber.e(e);
            return new OkHttpClient.Builder();
        }
    }

    private static Response handlePortalRedirect(DBProfile currentProfile, RedirectListener redirectListener,
            Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Because redirects are followed, response.request() is the last request of the redirect
        // chain; it differs from the original only when a redirect happened.
        URI after = response.request().url().uri();
        URI before = request.url().uri();
        if (!before.equals(after)) {
            String input = before.toString();
            if (!input.equals(currentProfile.getPortalUrl()) && !input.equals(currentProfile.getPortalUrl() + "/")) {
                return response;
            }
            try {
                redirectListener.redirect(after);
            } catch (NullPointerException e) {
                Timber.e(e);
            }
        } else {
            // Every request that was not redirected, portal page or not, stores its own URL under
            // "portal_url".
            App.setString("portal_url", after.toString());
        }

        return response;
    }

    private static Response interceptChain(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        for (ResponseInterceptor interceptor : interceptors) {
            // The output of one interceptor becomes the input of the next; an entry that does not
            // apply returns its input unchanged.
            response = interceptor.run(request, response);
        }

        return response;
    }

    private static void addInterceptor(ResponseInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    private static boolean verifyHost(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    @FunctionalInterface
    interface RedirectListener {
        /**
         * Receives the final URI of a redirect that began at the portal URL.
         */
        void redirect(URI redirect);
    }


    @FunctionalInterface
    interface ResponseInterceptor {
        /**
         * Returns the response to use from here on: either a rebuilt one or the given one
         * unchanged.
         */
        Response run(Request request, Response response);
    }
}
