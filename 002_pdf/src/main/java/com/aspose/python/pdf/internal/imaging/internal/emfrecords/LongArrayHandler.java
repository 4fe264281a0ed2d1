/*
 * Reads and writes a PolyBezierToBlock made of a bounds rectangle, a 32-bit point count and that
 * many points handled by IntPointIo. decode swaps the generic block in slot 0 of the caller's
 * array for the typed record. encode emits the fields in the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Extended record: bounds + count-prefixed point array.
 */
public class LongArrayHandler extends SizedHandler {
   @Override
   public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
      // Built from the generic block in slot 0, which the finished record replaces.
      PolyBezierToBlock record = new PolyBezierToBlock(imageBlockArr[0]);
      record.setBounds(RectangleSerializer.readRectangle(binaryReader));
      int i = binaryReader.readInt32();
      // The preceding count alone decides how many points readPoints takes from the stream.
      record.setPoints(IntPointIo.readPoints(i, binaryReader));
      imageBlockArr[0] = record;
      return true;
   }

   @Override
   public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
      // encode expects a PolyBezierToBlock, the type decode stores.
      PolyBezierToBlock record = TypeChecks.castTo(imageBlock, PolyBezierToBlock.class);
      RectangleSerializer.writeRectangle(binaryWriter, record.getBounds());
      // Deriving the count from the array length guarantees it matches the points that follow.
      binaryWriter.writeInt32(record.getPoints().length);
      IntPointIo.writePoints(binaryWriter, record.getPoints());
   }
}
