package unnamed;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.squareup.okhttp.apache.OkApacheClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Holds the one shared HTTP client. The constructor may run only once per process, because
 * URL.setURLStreamHandlerFactory throws an Error if a factory is already set.
 */
public final class HttpClientHolder {
    public static volatile HttpClientHolder instance;

    /**
     * The one backend setting: a base such as "http://127.0.0.1:8080". When this system property is
     * set, every URL on one of the app's own backend hosts (the *.example hosts, jetstar.com and the
     * ad service api.inktad.com) is sent to that base instead, with its path and query kept. Unset
     * means the production hosts.
     */
    public static final String BACKEND_URL_PROPERTY = "jetstar.backend.url";
    private HttpClient httpClient;

    public HttpClientHolder() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // 60000 ms is 60 s for each of connect, read and write.
        okHttpClient.setConnectTimeout(60000L, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(60000L, TimeUnit.MILLISECONDS);
        okHttpClient.setWriteTimeout(60000L, TimeUnit.MILLISECONDS);

        try {
            // With three nulls, init uses the platform's default key managers, trust managers and
            // random source.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (GeneralSecurityException e) {
            // should not happen
            throw new AssertionError();
        }

        // Routes every java.net.URL connection in the process through this same OkHttp client.
        URL.setURLStreamHandlerFactory(new OkUrlFactory(okHttpClient));
        httpClient = new OkApacheClient(okHttpClient);
    }

    public static String rebase(String url) {
        String base = System.getProperty(BACKEND_URL_PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        URI uri;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            return url;
        }
        if (!isOwnHost(uri.getHost())) {
            return url;
        }
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            rest += "?" + uri.getRawQuery();
        }
        if (uri.getRawFragment() != null) {
            rest += "#" + uri.getRawFragment();
        }
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }

    /** One of the app's own backend hosts, which rebase sends to the backend setting. */
    private static boolean isOwnHost(String host) {
        return host != null && (host.endsWith(".example") || host.equals("jetstar.com") || host.endsWith(".jetstar.com") || host.equals("api.inktad.com"));
    }

    private static boolean isBackendUri(URI uri) {
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        if (isOwnHost(host)) {
            return true;
        }
        String base = System.getProperty(BACKEND_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            return false;
        }
        try {
            return host.equalsIgnoreCase(URI.create(base).getHost());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Needs instance to be set first. An IOException is reported or printed rather than thrown,
     * and the caller then gets an EmptyHttpResponse. Only 302 is followed, with a GET that carries
     * the session header only to the app's own backend hosts, one recursive call per hop.
     */
    public static HttpResponse executeFollowingRedirects(HttpUriRequest request) {
        HttpResponse response = new EmptyHttpResponse();
        try {
            if (request instanceof HttpRequestBase) {
                ((HttpRequestBase) request).setURI(URI.create(rebase(request.getURI().toString())));
            }
            response = instance.httpClient.execute(request);

            if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY) {
                Header[] loc = response.getHeaders("Location");
                if (loc != null && loc.length != 0) {
                    // If several Location headers are present, the last one wins.
                    String newUrl = loc[loc.length - 1].getValue();

                    // Drains the 302 body so its connection is released before the follow-up
                    // request.
                    response.getEntity().consumeContent();

                    HttpGet httpGet = new HttpGet(newUrl);
                    HttpParams httpParams = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
                    httpGet.setParams(httpParams);
                    // The session header goes only to the app's own backend hosts.
                    if (isBackendUri(request.getURI().resolve(httpGet.getURI()))) {
                        AppUtils.addSessionHeader(httpGet);
                    }
                    return executeFollowingRedirects(httpGet);

                }
            }
        } catch (java.io.IOException e) {
            if (e instanceof SocketTimeoutException) {
                // Adds the request URI to the message, keeping the original as suppressed.
                SocketTimeoutException timeoutException = new SocketTimeoutException(e.getMessage() + " on " + request.getURI());
                timeoutException.addSuppressed(e);
                timeoutException.getMessage();
                AppBootstrap.displayMessageForNoInternetConnectionIfNeeded();
                ErrorReporter.report(timeoutException);
            } else if (e instanceof UnknownHostException) {
                e.getMessage();
                AppBootstrap.displayMessageForNoInternetConnectionIfNeeded();
            } else {
                e.printStackTrace();
            }
        }

        return response;
    }
}
