/*
 * Reads an OkHttp response body fully as a String.
 */
package unnamed;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

final class StringBodyReader implements ResponseBodyReader
{
  @Override
  public final Object read(final ResponseBody body) throws IOException
  {
    return body.string();
  }
}
