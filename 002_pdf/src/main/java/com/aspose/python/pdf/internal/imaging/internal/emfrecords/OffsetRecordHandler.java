/*
 * Reads and writes an ExtCreatePenBlock made of an index, four offset/size values locating a
 * bitmap, a pen read by MaskCodec, and the bitmap itself. decode reads the fixed fields and hands
 * the offsets to a DibRecord framed by the record start and size. encode must write offsets before
 * it writes the data they point to. So it predicts where the bitmap will land from the stream
 * position and the pen's encoded size, then writes offsets, pen and bitmap in that order.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.MaskCodec;
import com.aspose.python.pdf.internal.imaging.internal.reader2.DibRecord;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Offset-based DIB record (value + offsets + mask block + DIB).
 */
public class OffsetRecordHandler extends SizedHandler {
   @Override
   public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
      // Start offset includes the header already consumed by the framework (8 bytes).
      long recordStart = (binaryReader.getBaseStream().getPosition() - 8);
      ExtCreatePenBlock record = new ExtCreatePenBlock(imageBlockArr[0]);
      record.setIndex(binaryReader.readInt32());
      // The offsets stay in locals; they are needed only to build the DibRecord below.
      int headerOffset = binaryReader.readInt32();
      int headerSize = binaryReader.readInt32();
      int bitsOffset = binaryReader.readInt32();
      int bitsSize = binaryReader.readInt32();
      // The pen is read between the offset fields and the bitmap, the same order encode writes
      // them.
      record.setPen(MaskCodec.readMask(binaryReader));
      // The bitmap is read last, using the record-relative offsets and the record's size to place
      // it.
      DibRecord dibRecord = new DibRecord(recordStart, record.getSize(), headerOffset, headerSize, bitsOffset, bitsSize);
      record.setBrushBitmap(dibRecord.readBitmap(binaryReader));
      imageBlockArr[0] = record;
      return true;
   }

   @Override
   public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
      ExtCreatePenBlock record = TypeChecks.castTo(imageBlock, ExtCreatePenBlock.class);
      binaryWriter.writeInt32(record.getIndex());
      int maskSize = MaskCodec.maskSize(record.getPen()); // Size of the mask block

      // Compute offsets/sizes for the bitmap we are about to write.
      // The data offset counts: 8 (framework header) + current position + 16 (4 offset/size dwords) + mask size
      int dataOffset = 8 + (int) binaryWriter.getBaseStream().getPosition() + 16 + maskSize;
      // One-element arrays act as output parameters that computeLayout fills in.
      int[] headerOffsetOut = { 0 };
      int[] headerSizeOut = { 0 };
      int[] bitsOffsetOut = { 0 };
      int[] bitsSizeOut = { 0 };
      // The layout starts from dataOffset. Example: if the stream stands at 4 after the index and
      // the pen block is 20 bytes, dataOffset is 8 + 4 + 16 + 20 = 48, the first byte after the
      // pen.
      DibRecord.computeLayout(dataOffset, record.getBrushBitmap(), headerOffsetOut, headerSizeOut, bitsOffsetOut, bitsSizeOut);
      int headerOffset = headerOffsetOut[0];
      int headerSize = headerSizeOut[0];
      int bitsOffset = bitsOffsetOut[0];
      int bitsSize = bitsSizeOut[0];
      // The four values are written before the pen, matching decode's read order, which is why
      // dataOffset had to add the 16 bytes they take.
      binaryWriter.writeInt32(headerOffset);
      binaryWriter.writeInt32(headerSize);
      binaryWriter.writeInt32(bitsOffset);
      binaryWriter.writeInt32(bitsSize);

      // The pen must occupy exactly maskSize bytes, or the bitmap written next will not sit at the
      // offsets already recorded.
      MaskCodec.writeMask(binaryWriter, record.getPen());
      // writeBitmap receives the same header and bits offsets written above, so the data lands
      // where the record says it is.
      DibRecord.writeBitmap(binaryWriter, record.getBrushBitmap(), headerOffset, bitsOffset);
   }
}
