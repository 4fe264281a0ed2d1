/*
 * Converts a generic image block into a PixelFormatBlock and back; the whole body is one format
 * value handled by FullHeaderCodec. decode reads that value and stores the typed record in slot 0
 * of the caller's array. encode writes it through the matching writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.FullHeaderCodec;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Wrapped image-block payload.
 */
public class WrappedValueHandler extends SizedHandler {
   @Override
   public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
      // The typed record is built from the block in slot 0, which it then replaces.
      PixelFormatBlock record = new PixelFormatBlock(imageBlockArr[0]);
      // FullHeaderCodec alone decides the layout, so the number of bytes consumed here is fixed
      // there.
      record.setFormat(FullHeaderCodec.readFullHeader(binaryReader));
      imageBlockArr[0] = record;
      return true;
   }

   @Override
   public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
      PixelFormatBlock record = TypeChecks.castTo(imageBlock, PixelFormatBlock.class);
      // Using writeFullHeader keeps the output in the form readFullHeader reads back.
      FullHeaderCodec.writeFullHeader(binaryWriter, record.getFormat());
   }
}
