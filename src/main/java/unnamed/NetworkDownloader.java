package unnamed;

import android.util.Pair;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A downloader that is used to download text or byte content from a remote URL, synchronously.
 *
 * @param <T> the type of the downloaded content.
 */
public final class NetworkDownloader<T>
{
  public static final ResponseBodyReader<String> STRING_READER = new StringBodyReader();
  public static final ResponseBodyReader<byte[]> BYTES_READER = new BytesBodyReader();

  private final int timeoutMillis;
  private final ExperimentClient client;
  private final ResponseBodyReader<T> reader;

  public NetworkDownloader(ExperimentClient client, int timeoutMillis,
      ResponseBodyReader<T> bodyReader)
  {
    this.client = client;
    this.timeoutMillis = timeoutMillis;
    this.reader = bodyReader;
  }

  /**
   * Download a remote Url, synchronously, using OkHttp.
   *
   * @param okHttpClient the OkHttp client instance.
   * @param url          the url to fetch.
   * @return the downloaded content and -1, or null and an error code if the file could not be
   * fetched.
   */
  public final Pair<T, Integer> download(OkHttpClient okHttpClient, String url)
  {
    // This changes the caller's client. The timeout applies to connecting only.
    okHttpClient.setConnectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
    // Do not retry on connection failure
    okHttpClient.setRetryOnConnectionFailure(false);
    try {
      Request request = new Request.Builder().url(url).build();

      this.client.logDebug("OptimizelyNetworkUtil", "Executing request %s", request.urlString());

      Response response = okHttpClient.newCall(request).execute();
      ResponseBody body = response.body();
      try {
        // Result codes: -1 on success, 3737 for a missing body or an unexpected exception, 3587
        // for a non-2xx reply, 3586 for an IOException and 3585 for a SecurityException.
        if (response.isSuccessful()) {
          if (body != null) {
            final T result = this.reader.read(body);
            return new Pair<>(result, -1);
          } else {
            return new Pair<>(null, 3737);
          }
        } else {
          return new Pair<>(null, 3587);
        }
      } finally {
        // The body is closed even when the reader throws, and only after it has been read in full.
        if (body != null) {
          body.close();
        }
      }
    } catch (IOException e) {
      this.client.logWithLevel(true, "OptimizelyNetworkUtil",
          "Unable to download file : %1$s", new Object[]{e.getMessage()});
      return new Pair<>(null, 3586);
    } catch (SecurityException e) {
      this.client.logWithLevel(true, "OptimizelyNetworkUtil",
          "Cannot download file, possibly INTERNET permission not available. Got exception: %1$s",
          new Object[]{e.getLocalizedMessage()});
      return new Pair<>(null, 3585);
    } catch (Exception e) {
      this.client.logWithLevel(true, "OptimizelyNetworkUtil",
          "Cannot download file, with exception: %1$s", new Object[]{e.getLocalizedMessage()});
      return new Pair<>(null, 3737);
    }
  }
}
