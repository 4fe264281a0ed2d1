/*
 * Decodes a PlgBltBlock in strict sequence. It reads the bounds, three points, a source rectangle,
 * a transform, a background colour, and two usage/offset/size groups that locate a source bitmap
 * and a mask bitmap within the record. After the fixed fields, each bitmap is fetched through a
 * DibRecord framed by the record's start position and size.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.MatrixSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.DibRecord;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;

/**
 * Stretched/plgBlt-like extended EMF record with DIB + mask sections.
 */
public class ExtendedRecordHandler2 extends SizedHandler {
   @Override
   public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
      // The stream has already moved past 8 bytes before decode runs, so subtracting 8 recovers
      // the record's first byte, which is the frame the bitmap offsets refer to. Example: a
      // position of 108 here gives a record start of 100.
      long recordStart = (binaryReader.getBaseStream().getPosition() - 8);
      PlgBltBlock record = new PlgBltBlock(imageBlockArr[0]);
      record.setBounds(RectangleSerializer.readRectangle(binaryReader));
      // Exactly three points are read; this count is fixed by the code, not taken from the stream.
      Point2[] pointArr = new Point2[3];
      pointArr[0] = IntPointIo.readPoint(binaryReader);
      pointArr[1] = IntPointIo.readPoint(binaryReader);
      pointArr[2] = IntPointIo.readPoint(binaryReader);
      record.setPoints(pointArr);
      record.setSourceX(binaryReader.readInt32());
      record.setSourceY(binaryReader.readInt32());
      record.setSourceWidth(binaryReader.readInt32());
      record.setSourceHeight(binaryReader.readInt32());
      record.setTransform(MatrixSerializer.read(binaryReader));
      record.setBackgroundColor(ColorIo.readColor(binaryReader));
      record.setSourceUsage(binaryReader.readInt32());
      // These offset and size values are kept only in locals and are handed to DibRecord once all
      // fixed fields have been read.
      int sourceHeaderOffset = binaryReader.readInt32();
      int sourceHeaderSize = binaryReader.readInt32();
      int sourceBitsOffset = binaryReader.readInt32();
      int sourceBitsSize = binaryReader.readInt32();
      record.setMaskX(binaryReader.readInt32());
      record.setMaskY(binaryReader.readInt32());
      record.setMaskUsage(binaryReader.readInt32());
      int maskHeaderOffset = binaryReader.readInt32();
      int maskHeaderSize = binaryReader.readInt32();
      int maskBitsOffset = binaryReader.readInt32();
      int maskBitsSize = binaryReader.readInt32();

      // DibRecord gets recordStart and record.getSize() together with the offset/size pair, so it
      // can place the source bitmap within this record's extent.
      DibRecord sourceDibRecord = new DibRecord(recordStart, record.getSize(), sourceHeaderOffset, sourceHeaderSize, sourceBitsOffset, sourceBitsSize);
      record.setSourceBitmap(sourceDibRecord.readBitmap(binaryReader));
      // The mask has its own offset/size pair but the same record frame, and it is read after the
      // source bitmap.
      DibRecord maskDibRecord = new DibRecord(recordStart, record.getSize(), maskHeaderOffset, maskHeaderSize, maskBitsOffset, maskBitsSize);
      record.setMaskBitmap(maskDibRecord.readBitmap(binaryReader));
      imageBlockArr[0] = record;
      return true;
   }
}
