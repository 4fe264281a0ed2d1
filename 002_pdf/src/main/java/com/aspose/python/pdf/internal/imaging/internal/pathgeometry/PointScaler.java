/*
 * Converts points between coordinates relative to a size and absolute coordinates, by multiplying
 * or dividing each axis by the width and the height. ShapeConverter divides points when writing
 * records, and PathConverter multiplies them when reading.
 */
package com.aspose.python.pdf.internal.imaging.internal.pathgeometry;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.Size2;

public final class PointScaler {
   public static PointF scalePoint(PointF point, Size2 size) {
      // There is no null check here; for a nonzero size this is the inverse of unscalePoint.
      return new PointF(point.getX() * size.getWidth(), point.getY() * size.getHeight());
   }

   // Divides each coordinate by the size, giving coordinates relative to it.
   public static PointF[] scalePoints(Size2 size, PointF... coordinates) {
      if (coordinates == null) {
         throw new ArgumentNullException("coordinates");
      } else {
         PointF[] result = new PointF[coordinates.length];

         for(int i = 0; i < coordinates.length; ++i) {
            result[i] = unscalePoint(coordinates[i], size);
         }

         return result;
      }
   }

   private static PointF unscalePoint(PointF point, Size2 size) {
      // (100, 25) with a size of 200 by 100 gives (0.5, 0.25), which undoes scalePoint.
      return new PointF(point.getX() / size.getWidth(), point.getY() / size.getHeight());
   }

   private PointScaler() {
   }
}
