/*
 * Reads and writes an ExtEscapeBlock made of an escape function code, a byte length and that many
 * data bytes. decode finds the record start from the 8 bytes already consumed. It then checks the
 * declared length against the bytes left in the record before reading the blob.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Length-prefixed opaque blob record.
 */
public class SizedBlobHandler extends SizedHandler {
   @Override
   public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
      // Start offset includes the header already consumed by the framework (8 bytes).
      long recordStart = (binaryReader.getBaseStream().getPosition() - 8);
      ExtEscapeBlock record = new ExtEscapeBlock(imageBlockArr[0]);
      record.setEscapeFunction(binaryReader.readInt32());
      record.setLength(binaryReader.readInt32());
      // remaining is the number of record bytes after the two fields just read. Example: a record
      // of size 40 starting at 100 with the reader at 116 leaves 100 + 40 - 116 = 24.
      long remaining = (recordStart + record.getSize()) - binaryReader.getBaseStream().getPosition();
      // A negative length, or one reaching past the record end, stops decoding with an exception
      // instead of reading into the following bytes. A length equal to remaining is accepted.
      if (record.getLength() < 0 || record.getLength() > remaining) {
         throw new IllegalStateException("Blob length exceeds record size");
      }
      // The blob is read only after the bounds check has passed.
      record.setData(binaryReader.readBytes(record.getLength()));
      imageBlockArr[0] = record;
      return true;
   }

   @Override
   public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
      ExtEscapeBlock record = TypeChecks.castTo(imageBlock, ExtEscapeBlock.class);
      binaryWriter.writeInt32(record.getEscapeFunction());
      // The stored length is written as is, not taken from getData, so the two must agree for the
      // output to decode back.
      binaryWriter.writeInt32(record.getLength());
      binaryWriter.write(record.getData());
   }
}
