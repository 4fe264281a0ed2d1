/*
 * Splits path records into runs of curve records and turns curve records into scaled points.
 * FigureConverter uses groupSubpaths to find the subpaths, and ShapeConverter uses
 * toTransformedPoints to build the points of a BezierFigure by multiplying each stored point by
 * the size.
 */
package com.aspose.python.pdf.internal.imaging.internal.pathgeometry;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.pathrecords.CurveRecord;
import com.aspose.python.pdf.internal.pathrecords.PathRecord;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public final class PathConverter {
   public static ObjectList<ObjectList<CurveRecord>> groupSubpaths(IEnumerable<PathRecord> records) {
      if (records == null) {
         throw new ArgumentNullException("records");
      } else {
         ObjectList<ObjectList<CurveRecord>> groups = new ObjectList();
         // Declared as Object and cast at each use, but it only ever holds an ObjectList of curve
         // records.
         Object currentGroup = new ObjectList();
         Iterator iterator = records.iterator();

         try {
            // Consecutive curve records form one group; any other record closes the current group.
            while(iterator.hasNext()) {
               PathRecord record = (PathRecord)iterator.next();
               // A null result marks a record that is not a curve, which sends it to the branch
               // that closes the current group.
               CurveRecord curve = TypeChecks.tryCast(record, CurveRecord.class);
               if (curve != null) {
                  ((ObjectList)currentGroup).addItem(curve);
               } else if (((ObjectList)currentGroup).size() > 0) {
                  // For the sequence curve, curve, header, header, curve, the result is two groups
                  // of sizes 2 and 1. The second header finds the group empty and adds nothing, so
                  // no empty group is emitted.
                  groups.addItem((ObjectList<CurveRecord>)currentGroup);
                  currentGroup = new ObjectList();
               }
            }
         } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
               ((Disposable)iterator).dispose();
            }

         }

         // The last run has no non-curve record after it, so it is added here once iteration ends.
         if (((ObjectList)currentGroup).size() > 0) {
            groups.addItem((ObjectList<CurveRecord>)currentGroup);
         }

         return groups;
      }
   }

   public static PointF[] toTransformedPoints(IEnumerable<CurveRecord> records, Size2 size) {
      if (records == null) {
         throw new ArgumentNullException("records");
      } else {
         ObjectList<PointF> points = new ObjectList();
         Iterator iterator = records.iterator();

         try {
            while(iterator.hasNext()) {
               CurveRecord record = (CurveRecord)iterator.next();
               // Points of all records are flattened into one array in record order.
               PointF[] recordPoints = record.getPoints();
               PointF[] pointArray = recordPoints;
               int count = recordPoints.length;

               for(int i = 0; i < count; ++i) {
                  PointF point = pointArray[i];
                  // Each point is multiplied by the width and the height: (0.5, 0.25) with a size
                  // of 200 by 100 becomes (100, 25).
                  PointF scaled = PointScaler.scalePoint(point.Clone(), size.Clone()).Clone();
                  points.addItem(scaled);
               }
            }
         } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
               ((Disposable)iterator).dispose();
            }

         }

         return points.toArray(new PointF[0]);
      }
   }

   private PathConverter() {
   }
}
