/*
 * Implements the byte-block contract by passing both directions to GifIo's sub-block routines,
 * after null checks on every argument.
 */
package com.aspose.python.pdf.internal.imaging.internal.streams;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifIo;

public class DefaultByteStreamHandler implements ByteStreamHandler {
  @Override
  public byte[] readBytes(OffsetStream streamContainer) {
    if (streamContainer == null) {
      throw new ArgumentNullException("streamContainer");
    } else {
      return GifIo.readSubBlocks(streamContainer);
    }
  }

  @Override
  public void writeBytes(byte[] data, ByteStream stream) {
    // Both arguments are checked before GifIo is called, so a null argument fails before anything
    // is written.
    if (data == null) {
      throw new ArgumentNullException("data");
    } else if (stream == null) {
      throw new ArgumentNullException("stream");
    } else {
      GifIo.writeSubBlocks(data, stream);
    }
  }
}
