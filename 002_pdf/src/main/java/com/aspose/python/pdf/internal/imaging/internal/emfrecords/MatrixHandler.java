/*
 * Reads and writes a PolyPolygon16Block. Its body holds a bounds rectangle, a list count, a total
 * point count, one point count per list, then all lists of short points back to back. decode skips
 * the total and rebuilds a jagged Point2 grid from the per-list counts. encode derives the list
 * count, total and per-list counts from the grid, so the header always describes the points that
 * follow.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyPolygon16Block;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ShortPointIo;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Extended record: bounds + counted lists of short points.
 */
public class MatrixHandler extends SizedHandler {
   @Override
   public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
      PolyPolygon16Block record = new PolyPolygon16Block(imageBlockArr[0]);
      record.setBounds(RectangleSerializer.readRectangle(binaryReader));
      int i = binaryReader.readInt32();
      binaryReader.readInt32(); // total point count, not needed when reading
      // readIntArray reads one count per list, then readShortPointGrid takes that many points for
      // each list in order. Example: a list count of 2 with counts 3 and 4 consumes seven short
      // points, giving rows of 3 and 4.
      record.setPoints(ShortPointIo.readShortPointGrid(StreamArrayUtils.readIntArray(i, binaryReader), binaryReader));
      imageBlockArr[0] = record;
      return true;
   }

   @Override
   public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
      PolyPolygon16Block record = TypeChecks.castTo(imageBlock, PolyPolygon16Block.class);
      RectangleSerializer.writeRectangle(binaryWriter, record.getBounds());
      // The grid is the only source for every count written below.
      Point2[][] pointArrArr = record.getPoints();
      binaryWriter.writeInt32(pointArrArr.length);
      // countPoints gives the total over all lists; with rows of 3 and 4 points this writes 7.
      binaryWriter.writeInt32(StreamArrayUtils.countPoints(pointArrArr));
      // Per-list counts must come before the points, because decode needs them to split the flat
      // run of points into rows.
      StreamArrayUtils.writePointCounts(binaryWriter, pointArrArr);
      // Rows are written in order with no separators, matching the per-list counts just written.
      ShortPointIo.writeShortPointGrid(binaryWriter, pointArrArr);
   }
}
