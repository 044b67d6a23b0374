/*
 * A ByteArrayOutputStream subclass built only through its package-private byte constructor.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

final class CaptureBuffer extends ByteArrayOutputStream
{
  private CaptureBuffer() {}

  CaptureBuffer(byte unused)
  {
    this();
  }
}
