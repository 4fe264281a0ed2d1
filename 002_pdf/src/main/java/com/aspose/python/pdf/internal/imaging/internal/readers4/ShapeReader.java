/*
 * Reads a radius into a ShapeSink after the inherited style step and writes the sink to the sink
 * writer. Operator 1 runs the style step, operator 2 reads the radius, and any other operator is
 * ignored.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers4;

import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.fillstyle.FillStyleBase;
import com.aspose.python.pdf.internal.shapes.ShapeSink;

public class ShapeReader extends FillStyleBase implements FrameSource<ShapeSink> {
  @Override
  public final void read(OperatorContext context, ShapeSink value) {
    applyStyleFlags(context);
    // The whole-record read passes 5 to readFillValue, while operator 2 passes 9, so the two paths
    // are not interchangeable.
    value.setRadius(readFillValue(context, 5));
  }

  @Override
  public final void readOp(OperatorContext context, ShapeSink value, byte operator, int param) {
    if (operator == 1) {
      applyStyleFlags(context);
    } else if (operator == 2) {
      value.setRadius(readFillValue(context, 9));
    }
  }

  @Override
  public final void write(OperatorContext context, ShapeSink value, int param) {
    context.getSinkWriter().write(value);
  }
}
