/*
 * Converts a generic image block into a PolyDraw16Block and back. Both directions use the same
 * field order: a bounds rectangle, a 32-bit point count, that many short points, then one raw byte
 * per point. decode and encode are two halves of one layout, so a change to either must be
 * mirrored in the other.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ShortPointIo;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;

/**
 * Extended record: bounds + short points + one byte per point.
 */
public class BytePayloadHandler extends SizedHandler {
   @Override
   public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
      // The typed record is built from the generic block in slot 0 and later stored back into that
      // slot, so the caller receives it through the array.
      PolyDraw16Block record = new PolyDraw16Block(imageBlockArr[0]);
      record.setBounds(RectangleSerializer.readRectangle(binaryReader));
      int i = binaryReader.readInt32();
      record.setPoints(ShortPointIo.readShortPoints(i, binaryReader));
      // One count drives both arrays, so the type bytes follow straight after the last point with
      // no length of their own.
      record.setTypes(readBytes(i, binaryReader));
      imageBlockArr[0] = record;
      return true;
   }

   /**
    * Shared with PayloadRecordHandler, which reads its per-point bytes the same way.
    */
   public static byte[] readBytes(int i, BinaryReader binaryReader) {
      return binaryReader.readBytes(i);
   }

   @Override
   public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
      PolyDraw16Block record = (PolyDraw16Block) imageBlock;
      RectangleSerializer.writeRectangle(binaryWriter, record.getBounds());
      // Only the point count is written, so getTypes must hold exactly that many bytes or a later
      // decode will read misaligned data.
      binaryWriter.writeInt32(record.getPoints().length);
      ShortPointIo.writeShortPoints(binaryWriter, record.getPoints());
      binaryWriter.write(record.getTypes());
   }
}
