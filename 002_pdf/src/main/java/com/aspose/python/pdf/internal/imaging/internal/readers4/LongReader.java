/*
 * Holds one unsigned 32-bit value read from the stream in an OptionalValue. write does nothing, so
 * the value is reachable only through the OptionalValue the caller passed in.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers4;

import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.util.OptionalValue;

public class LongReader implements FrameSource<OptionalValue<Long>> {
  @Override
  public final void write(OperatorContext context, OptionalValue<Long> value, int param) {}

  @Override
  public final void read(OperatorContext context, OptionalValue<Long> value) {
    // The mask keeps the low 32 bits as unsigned, so a raw -1 becomes 4294967295L.
    value.setValue(context.getReader().readUInt32() & 0xFFFFFFFFL);
  }

  @Override
  public final void readOp(OperatorContext context, OptionalValue<Long> value, byte operator, int param) {
    if (operator == 1) {
      value.setValue(context.getReader().readUInt32() & 0xFFFFFFFFL);
    }
  }
}
