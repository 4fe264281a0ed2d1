/*
 * Reads and writes a PolyDrawBlock laid out as a bounds rectangle, a 32-bit point count, that many
 * points through IntPointIo, and then one byte per point. decode puts the typed record in slot 0
 * of the caller's array. encode writes the same sequence.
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
 * Payload record: bounds + points + blob.
 */
public class PayloadRecordHandler extends SizedHandler {
   @Override
   public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
      PolyDrawBlock record = new PolyDrawBlock(imageBlockArr[0]);
      record.setBounds(RectangleSerializer.readRectangle(binaryReader));
      int i = binaryReader.readInt32();
      // The count read above sizes both the point list and the byte list that follows.
      record.setPoints(IntPointIo.readPoints(i, binaryReader));
      // The type bytes reuse BytePayloadHandler.readBytes with the same count, so there is one
      // byte per point and no separate length.
      record.setTypes(BytePayloadHandler.readBytes(i, binaryReader));
      imageBlockArr[0] = record;
      return true;
   }

   @Override
   public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
      PolyDrawBlock record = TypeChecks.castTo(imageBlock, PolyDrawBlock.class);
      RectangleSerializer.writeRectangle(binaryWriter, record.getBounds());
      binaryWriter.writeInt32(record.getPoints().length);
      IntPointIo.writePoints(binaryWriter, record.getPoints());
      // getTypes is written with no length prefix, so it must have as many bytes as there are
      // points for decode to stay aligned.
      binaryWriter.write(record.getTypes());
   }
}
