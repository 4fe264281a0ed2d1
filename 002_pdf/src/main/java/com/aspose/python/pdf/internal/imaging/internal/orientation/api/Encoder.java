/*
 * Declares a LongSource that hands out a Decoder, answers canHandle for an OffsetStream with
 * render options, and reports a long length for a ByteStream output.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.api;

import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public interface Encoder extends LongSource {
  Decoder getDecoder();

  boolean canHandle(OffsetStream
      input, RenderOptions options) ;

  long getLength(ByteStream output);
}
