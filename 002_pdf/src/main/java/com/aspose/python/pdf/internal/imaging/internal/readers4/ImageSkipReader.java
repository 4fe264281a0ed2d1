/*
 * Reads an optional rectangle followed by 10 bytes that are skipped, then writes it as a region
 * through OptionalValue.unwrap. read and operator 1 consume the same bytes, and other operators
 * read nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers4;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.util.OptionalValue;

public class ImageSkipReader implements FrameSource<OptionalValue<RectangleF>> {
  @Override
  public final void read(OperatorContext context, OptionalValue<RectangleF> value) {
    value.setValue(context.getReader().readRectangle());
    // The skip must follow the rectangle so that the stream ends positioned past the whole record
    // for the next operator.
    context.getStream().seek(10L, 1);
  }

  @Override
  public final void readOp(OperatorContext context, OptionalValue<RectangleF> value, byte operator, int param) {
    if (operator == 1) {
      value.setValue(context.getReader().readRectangle());
      context.getStream().seek(10L, 1);
    }
  }

  @Override
  public final void write(OperatorContext context, OptionalValue<RectangleF> value, int param) {
    // The region write goes through OptionalValue.unwrap rather than reading getValue directly.
    context.getSinkWriter().writeRegion(OptionalValue.unwrap(value));
  }
}
