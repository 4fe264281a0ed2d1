/*
 * Sets a single Int32 on ShapeValues, or runs the inherited style step, depending on the operator,
 * and applies the result to the image info. Only operator-driven reads are supported.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.model.ShapeValues;
import com.aspose.python.pdf.internal.imaging.internal.fillstyle.FillStyleBase;

public class ObjectReader extends FillStyleBase implements FrameSource<ShapeValues> {
  @Override
  public final void read(OperatorContext context, ShapeValues value) {
    // There is no whole-record layout here, so callers must use readOp.
    throw new NotSupportedException();
  }

  @Override
  public final void readOp(OperatorContext context, ShapeValues value, byte operator, int param) {
    if (operator == 1) {
      applyStyleFlags(context);
    } else if (operator == 2) {
      // Operator 2 reads exactly four bytes as a signed Int32.
      value.setValue(context.getReader().readInt32());
    }
  }

  @Override
  public final void write(OperatorContext context, ShapeValues value, int param) {
    context.getImageInfo().apply(value);
  }
}
