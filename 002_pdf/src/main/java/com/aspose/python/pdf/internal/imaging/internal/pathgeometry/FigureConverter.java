/*
 * Converts between a path resource holding path records and a Figure of Bezier shapes, using the
 * given size for scaling. Reading groups the resource's records into subpaths with PathConverter
 * and turns each group into one shape with ShapeConverter. Writing turns each shape into a header
 * record plus curve records and stores them all in a new resource. The size is cloned before it is
 * passed on.
 */
package com.aspose.python.pdf.internal.imaging.internal.pathgeometry;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ApplicationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.pathrecords.CurveRecord;
import com.aspose.python.pdf.internal.pathrecords.PathRecord;
import com.aspose.python.pdf.internal.tiffentries.TiffEntry;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.shapes.BezierFigure;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public final class FigureConverter {
   public static Figure pathResourceToFigure(TiffEntry pathResource, Size2 size) {
      if (pathResource == null) {
         throw new ArgumentNullException("pathResource");
      } else {
         Figure figure = new Figure();
         // Shapes are added in subpath order; a resource with no curve records yields a figure
         // with no shapes.
         addShapesFromResource(figure, pathResource, size.Clone());
         return figure;
      }
   }

   public static TiffEntry figureToPathResource(Figure figure, Size2 size) {
      if (figure == null) {
         throw new ArgumentNullException("figure");
      } else {
         TiffEntry pathResource = new TiffEntry();
         pathResource.setRecords(shapesToRecords(figure, size.Clone()));
         return pathResource;
      }
   }

   private static void addShapesFromResource(Figure figure, TiffEntry pathResource, Size2 size) {
      Iterator iterator = PathConverter.groupSubpaths(pathResource.getRecords()).iterator();

      try {
         while(iterator.hasNext()) {
            ObjectList<CurveRecord> subpath = (ObjectList)iterator.next();
            // groupSubpaths never emits an empty group, which satisfies the non-empty check in
            // recordsToShape.
            figure.addShape(ShapeConverter.recordsToShape(subpath, size));
         }
      } finally {
         if (TypeChecks.isInstance(iterator, Disposable.class)) {
            ((Disposable)iterator).dispose();
         }

      }

   }

   private static ObjectList<PathRecord> shapesToRecords(Figure figure, Size2 size) {
      ObjectList<PathRecord> records = new ObjectList();

      for (SegmentedShape shape : figure.getShapes()) {
         // Any shape that is not a BezierFigure stops the whole conversion with
         // ApplicationException, so no partial record list is returned.
         if (!TypeChecks.isInstanceOf(shape, BezierFigure.class)) {
            throw new ApplicationException("Only Bezier shapes are supported");
         }

         // Records of successive shapes are concatenated. Each shape contributes its own header
         // first, or nothing at all if it has fewer than three points.
         records.addRange(ShapeConverter.shapeToRecords((BezierFigure)shape, size));
      }

      return records;
   }

   private FigureConverter() {
   }
}
