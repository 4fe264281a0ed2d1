/*
 * Converts one group of curve records into a BezierFigure, and one BezierFigure back into a header
 * record followed by curve records. Reading scales the points up by the size through
 * PathConverter. Writing divides them back down with PointScaler.scalePoints, so a round trip with
 * the same nonzero size restores the coordinates.
 */
package com.aspose.python.pdf.internal.imaging.internal.pathgeometry;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.pathrecords.CurveRecord;
import com.aspose.python.pdf.internal.pathrecords.PathRecord;
import com.aspose.python.pdf.internal.pathrecords.SubpathHeaderRecord;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.shapes.BezierFigure;

public final class ShapeConverter {
   public static SegmentedShape recordsToShape(ObjectList<CurveRecord> records, Size2 size) {
      if (records == null) {
         throw new ArgumentNullException("records");
      } else if (records.size() == 0) {
         throw new ArgumentException("records empty");
      } else {
         // The closed flag comes from the first record only; the flags of the other records are
         // not consulted.
         return new BezierFigure(PathConverter.toTransformedPoints(records, size), records.get_Item(0).isClosed());
      }
   }

   public static ObjectList<PathRecord> shapeToRecords(BezierFigure shape, Size2 size) {
      if (shape == null) {
         throw new ArgumentNullException("shape");
      } else {
         PointF[] points = shape.getPoints();
         // Each curve record holds three points.
         int segmentCount = points.length / 3 & '\uffff';
         ObjectList<PathRecord> records = new ObjectList();
         // A shape with fewer than three points produces no records at all, not even a header.
         if ((segmentCount & '\uffff') == 0) {
            return records;
         } else {
            SubpathHeaderRecord header = new SubpathHeaderRecord();
            // The header and every curve record carry the same closed flag, and recordsToShape
            // reads that flag back from the first curve.
            header.setClosed(shape.isClosed());
            header.setSegmentCount(segmentCount);
            records.addItem(header);

            for(int i = 0; i < points.length; i += 3) {
               CurveRecord curve = new CurveRecord();
               curve.setClosed(shape.isClosed());
               // Each group of three points is divided by the size, turning absolute coordinates
               // back into the relative form that toTransformedPoints scales up.
               curve.setPoints(PointScaler.scalePoints(size.Clone(), points[i].Clone(), points[i + 1].Clone(), points[i + 2].Clone()));
               records.addItem(curve);
            }

            return records;
         }
      }
   }

   private ShapeConverter() {
   }
}
