/*
 * Fills a BitmapHeader from the context's DataReader, either in one pass or one operator at a
 * time, and hands the result to the context's sink writer. Both paths share readDimensions, so the
 * byte layout it consumes must stay in step with the stream. Fields are read strictly in stream
 * order, so reordering any read shifts every later field.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers4;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteFormatter;
import com.aspose.python.pdf.internal.imaging.internal.handling.AbstractPropertyHandler;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;

public class BitmapHeaderReader extends AbstractPropertyHandler implements FrameSource<BitmapHeader> {
  @Override
  public final void read(OperatorContext context, BitmapHeader value) {
    // The full read is operator 1 followed by operator 2: dimensions first, then the Int32 stride.
    readDimensions(context, value);
    value.setStride(context.getReader().readInt32());
  }

  @Override
  public final void readOp(OperatorContext context, BitmapHeader value, byte operator, int param) {
    switch (operator) {
      case 1:
        readDimensions(context, value);
        break;
      case 2:
        value.setStride(context.getReader().readInt32());
        break;
      // Operator 3 is accepted but consumes no bytes, so the stream position is left unchanged.
      case 3:
        // nothing is read for this operator
        break;
      case 4:
        readSize(context, value);
        break;
      // Any operator other than 1 to 4 throws NotSupportedException carrying the formatted
      // operator byte, so callers cannot silently skip unknown data here.
      default:
        throw new NotSupportedException(ByteFormatter.format(operator));
    }
  }

  @Override
  public final void write(OperatorContext context, BitmapHeader value, int param) {
    context.getSinkWriter().write(value);
  }

  private static void readDimensions(OperatorContext context, BitmapHeader value) {
    final DataReader reader = context.getReader();
    value.setType(reader.readUInt16());
    value.setSize(reader.readUInt32());
    // When the flag is set, 8 stream bytes are skipped and width and height are copied from the
    // image bounds; otherwise a rectangle is read into the header's bounds.
    if (reader.readFlag()) {
      // the size comes from the image bounds instead of the stream
      context.getStream().seek(8L, 1);
      final RectangleF rect = context.getImageInfo().getBounds();
      value.setWidth(rect.getWidth());
      value.setHeight(rect.getHeight());
    } else {
      value.setBounds(reader.readRectangle());
    }
    // Both branches end at the same 4-byte gap before planes (UInt16) and bit count (UInt32).
    context.getStream().seek(4L, 1);
    value.setPlanes(reader.readUInt16());
    value.setBitCount(reader.readUInt32());
  }

  /**
   * Operator 4 reads only width and height as two singles, leaving type, size, planes and bit
   * count untouched.
   */
  private static void readSize(OperatorContext context, BitmapHeader value) {
    final DataReader reader = context.getReader();
    value.setWidth(reader.readSingle());
    value.setHeight(reader.readSingle());
  }
}
