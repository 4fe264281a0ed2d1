package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfmodel.ImageBlock;
import com.aspose.python.pdf.internal.emfmodel.MatrixPairRecord;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.emfio.PolyCountIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Extended record: bounds + counted lists of points.
 */
public class MatrixPairHandler extends SizedHandler {
   @Override
   public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
      MatrixPairRecord record = new MatrixPairRecord(imageBlockArr[0]);
      record.setBounds(RectangleSerializer.readRectangle(binaryReader));
      int i = binaryReader.readInt32();
      binaryReader.readInt32(); // total point count, not needed when reading
      record.setPoints(IntPointIo.readPointGrid(PolyCountIo.readIntArray(i, binaryReader), binaryReader));
      imageBlockArr[0] = record;
      return true;
   }

   @Override
   public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
      MatrixPairRecord record = TypeChecks.castTo(imageBlock, MatrixPairRecord.class);
      RectangleSerializer.writeRectangle(binaryWriter, record.getBounds());
      Point2[][] pointArrArr = record.getPoints();
      binaryWriter.writeInt32(pointArrArr.length);
      binaryWriter.writeInt32(PolyCountIo.countPoints(pointArrArr));
      PolyCountIo.writePointCounts(binaryWriter, pointArrArr);
      IntPointIo.writePointGrid(binaryWriter, pointArrArr);
   }
}
