/*
 * Reads a bounded list of color entries into an EntrySink, taking the colors from the image info's
 * object table rather than from the stream. The whole-record read runs the inherited style step
 * and then the entry payload; readOp runs either step on its own. Operators other than 1 and 2 are
 * ignored.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers4;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader;
import com.aspose.python.pdf.internal.imaging.internal.fillstyle.FillStyleBase;
import com.aspose.python.pdf.internal.officeart.ColorEntry;
import com.aspose.python.pdf.internal.shapes.EntrySink;

public class EntryListReader extends FillStyleBase implements FrameSource<EntrySink> {
  @Override
  public final void read(OperatorContext context, EntrySink value) {
    applyStyleFlags(context);
    readEntries(context, value);
  }

  @Override
  public final void readOp(OperatorContext context, EntrySink value, byte operator, int param) {
    if (operator == 1) {
      applyStyleFlags(context);
    } else if (operator == 2) {
      readEntries(context, value);
    }
  }

  @Override
  public final void write(OperatorContext context, EntrySink value, int param) {
    context.getSinkWriter().write(value);
  }

  /**
   * Stream order is bounds rectangle, view-box rectangle, Int32 id, UInt16 count, and then a
   * UInt16 table index.
   */
  private static void readEntries(OperatorContext context, EntrySink value) {
    final DataReader reader = context.getReader();
    value.setBounds(reader.readRectangle());
    value.setViewBox(reader.readRectangle());
    value.setId(reader.readInt32());
    value.setCount(reader.readUInt16());
    final int index = reader.readUInt16();
    // The table entry must be an ObjectList, or the cast throws ClassCastException.
    ObjectList list = (ObjectList) context.getImageInfo().getObjectTable().get(index);
    // A missing entry leaves any previously set colors on the sink as they were.
    if (list != null) {
      value.setColors((ColorEntry[]) list.toArray(new ColorEntry[0]));
    }
  }
}
