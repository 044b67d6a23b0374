/*
 * Reads an OkHttp response body fully into a byte array.
 */
package unnamed;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

final class BytesBodyReader implements ResponseBodyReader<byte[]>
{
  @Override
  public final byte[] read(final ResponseBody body) throws IOException
  {
    return body.bytes();
  }
}
