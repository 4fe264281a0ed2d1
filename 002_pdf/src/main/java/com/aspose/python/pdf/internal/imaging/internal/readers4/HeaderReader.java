/*
 * Reads position, size and a visibility flag into HeaderValues and writes them to the context's
 * sink writer. The whole-record read is bounds followed by an Int32 code. Operator 5 can later
 * override the visibility that the bounds read sets.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers4;

import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.AbstractPropertyHandler;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader;
import com.aspose.python.pdf.internal.imaging.internal.model.HeaderValues;

public class HeaderReader extends AbstractPropertyHandler implements FrameSource<HeaderValues> {
  @Override
  public final void read(OperatorContext context, HeaderValues value) {
    readBounds(context, value);
    value.setCode(context.getReader().readInt32());
  }

  @Override
  public final void readOp(OperatorContext context, HeaderValues value, byte operator, int param) {
    // Unlike BitmapHeaderReader, unknown operators fall through to default and consume nothing, so
    // no exception is raised for them.
    switch (operator) {
      case 1:
        readBounds(context, value);
        break;
      case 2:
        value.setCode(context.getReader().readInt32());
        break;
      case 5:
        readFlag(context, value);
        break;
      default:
        break;
    }
  }

  @Override
  public final void write(OperatorContext context, HeaderValues value, int param) {
    context.getSinkWriter().write(value);
  }

  /**
   * X and Y are UInt16, width and height are UInt32, and extra is Int64, giving 20 bytes in total.
   */
  private static void readBounds(OperatorContext context, HeaderValues value) {
    final DataReader reader = context.getReader();
    value.setX(reader.readUInt16());
    value.setY(reader.readUInt16());
    value.setWidth(reader.readUInt32());
    value.setHeight(reader.readUInt32());
    value.setExtra(reader.readInt64());
    // Reading bounds always marks the header visible; only a later operator 5 can clear that.
    value.setVisible(true);
  }

  private static void readFlag(OperatorContext context, HeaderValues value) {
    // A byte of 0 clears visibility, and any other byte value sets it.
    value.setVisible((context.getReader().readByte() & 0xFF) > 0);
  }
}
