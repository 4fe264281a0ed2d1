/*
 * Contract for reading a block of bytes from an offset stream and writing a block of bytes to a
 * byte stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.streams;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public interface ByteStreamHandler {
  byte[] readBytes(OffsetStream streamContainer);

  void writeBytes(byte[] data, ByteStream stream);
}
