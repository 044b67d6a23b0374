package unnamed;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

/**
 * A reader class to extract content from an OkHttp response body.
 *
 * @param <T> the type of content to read.
 */
public interface ResponseBodyReader<T>
{
  /**
   * Read a response body.
   *
   * @param body the response body.
   * @return a type of content, depending on the type.
   * @throws IOException if an error occurs during reading.
   */
  T read(ResponseBody body) throws IOException;
}
