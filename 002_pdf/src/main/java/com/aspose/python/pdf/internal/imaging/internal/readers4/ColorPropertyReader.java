/*
 * Updates a ColorValues object from operator payloads and then applies it to the context's image
 * info. Only the operator path is supported; a whole-record read throws. Operator 4 sets a single
 * component from one byte, and operator 5 sets four components from scaled 32-bit integers.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers4;

import com.aspose.python.pdf.internal.drawing3.ColorValues;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader;

public class ColorPropertyReader implements FrameSource<ColorValues> {
  @Override
  public final void read(OperatorContext context, ColorValues value) {
    throw new NotSupportedException();
  }

  @Override
  public final void readOp(OperatorContext context, ColorValues value, byte operator, int param) {
    final DataReader reader = context.getReader();
    if (operator == 4) {
      // The byte is masked to 0..255, so a raw byte of -1 becomes 255.
      value.setComponent1(reader.readByte() & 255);
    } else if (operator == 5) {
      // Each UInt32 is kept to its low 32 bits as unsigned and divided by 10000, so a raw 5000
      // gives 0.5f and 10000 gives 1.0f.
      value.setComponent1((reader.readUInt32() & 4294967295L) / 10000f);
      value.setComponent2((reader.readUInt32() & 4294967295L) / 10000f);
      value.setComponent3((reader.readUInt32() & 4294967295L) / 10000f);
      value.setComponent4((reader.readUInt32() & 4294967295L) / 10000f);
    }
  }

  /**
   * Writing applies the value to the shared image info rather than to the sink writer.
   */
  @Override
  public final void write(OperatorContext context, ColorValues value, int param) {
    context.getImageInfo().apply(value);
  }
}
