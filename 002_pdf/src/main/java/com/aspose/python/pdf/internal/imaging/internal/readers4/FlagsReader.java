/*
 * Reads stroke-style settings into a FlagsSink, with the whole-record read running the inherited
 * style step followed by the style payload. readOp splits these steps between operators 1 and 2
 * and ignores any other operator. The filled sink is passed to the context's sink writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers4;

import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader;
import com.aspose.python.pdf.internal.imaging.internal.fillstyle.FillStyleBase;
import com.aspose.python.pdf.internal.shapes.FlagsSink;

public class FlagsReader extends FillStyleBase implements FrameSource<FlagsSink> {
  @Override
  public final void read(OperatorContext context, FlagsSink value) {
    applyStyleFlags(context);
    readStyle(context, value);
  }

  @Override
  public final void readOp(OperatorContext context, FlagsSink value, byte operator, int param) {
    if (operator == 1) {
      applyStyleFlags(context);
    } else if (operator == 2) {
      readStyle(context, value);
    }
  }

  @Override
  public final void write(OperatorContext context, FlagsSink value, int param) {
    context.getSinkWriter().write(value);
  }

  /**
   * The layout is four singles (start cap, end cap, line join, miter limit), then three fixed
   * values (width, dash offset, opacity), and finally one flag byte.
   */
  private static void readStyle(OperatorContext context, FlagsSink value) {
    final DataReader reader = context.getReader();
    value.setStartCap(reader.readSingle());
    value.setEndCap(reader.readSingle());
    value.setLineJoin(reader.readSingle());
    value.setMiterLimit(reader.readSingle());
    value.setWidth(reader.readFixed());
    value.setDashOffset(reader.readFixed());
    value.setOpacity(reader.readFixed());
    // Any nonzero byte counts as visible, so 0x80 gives true just as 0x01 does.
    value.setVisible((reader.readByte() & 0xFF) != 0);
  }
}
