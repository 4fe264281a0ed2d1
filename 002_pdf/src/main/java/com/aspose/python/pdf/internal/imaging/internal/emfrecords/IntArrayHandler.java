/*
 * Converts between the generic block and a PolyBezier16Block stored as a bounds rectangle, a
 * 32-bit point count and that many short points. decode replaces slot 0 of the caller's array with
 * the typed record. encode writes the identical sequence, so a decoded record can be written back
 * field for field.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ShortPointIo;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Extended record: bounds + count-prefixed short point array.
 */
public class IntArrayHandler extends SizedHandler {
   @Override
   public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
      // The typed record is created from the block currently in slot 0 and is put back into that
      // same slot.
      PolyBezier16Block record = new PolyBezier16Block(imageBlockArr[0]);
      record.setBounds(RectangleSerializer.readRectangle(binaryReader));
      int i = binaryReader.readInt32();
      // readShortPoints consumes exactly the count read on the line above.
      record.setPoints(ShortPointIo.readShortPoints(i, binaryReader));
      imageBlockArr[0] = record;
      return true;
   }

   @Override
   public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
      // encode works on a PolyBezier16Block, the same type decode produces.
      PolyBezier16Block record = TypeChecks.castTo(imageBlock, PolyBezier16Block.class);
      RectangleSerializer.writeRectangle(binaryWriter, record.getBounds());
      // The count comes from the array length, so it can't drift from the points written after it.
      binaryWriter.writeInt32(record.getPoints().length);
      ShortPointIo.writeShortPoints(binaryWriter, record.getPoints());
   }
}
