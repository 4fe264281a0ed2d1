/*
 * Builds mitered corners for a stroked outline and clips any corner that reaches more than half
 * the scaled pen width from its vertex. drawStroke takes the renderer's current segment, whose end
 * point is the corner, along with the next point and the next edge's offsets. For each side that
 * must be drawn, it computes an incoming point and an outgoing point. Both are the miter point
 * when that point is near enough; otherwise each is cut back to where its offset line meets the
 * pen outline. The results are written into the vertex.
 */
package com.aspose.python.pdf.internal.imaging.internal.joins;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Pen;
import com.aspose.python.pdf.internal.imaging.internal.outline.EdgeOffsets;
import com.aspose.python.pdf.internal.imaging.internal.stroking.StrokeRenderer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.StrokeSegment;
import com.aspose.python.pdf.internal.imaging.internal.stroking.StrokeVertex;

public class ClippedMiterJoin extends LineJoin {
   /**
    * Pen width halved and multiplied by the pen scale: width 4 at scale 1.5 gives 3. It is also
    * passed as the miter limit, measured from the corner.
    */
   protected float halfWidth;
   /**
    * Lines given to this outline are expressed relative to the corner, and the hits it returns are
    * shifted back by the corner afterwards.
    */
   private com.aspose.python.pdf.internal.imaging.internal.geometry.EllipseShape intersector;

   public ClippedMiterJoin(Pen pen) {
      this.halfWidth = pen.getScale() * (pen.getWidth() / 2.0F);
      this.intersector = com.aspose.python.pdf.internal.imaging.internal.geometry.EllipseShape.create(this.halfWidth, pen.getTransform().getElements());
   }

   @Override
   public void drawStroke(StrokeRenderer renderer, StrokeVertex vertex, FloatPoint point, EdgeOffsets offsets, boolean inverted) {
      this.drawOffsetSegments(renderer, renderer.getCurrentSegment(), vertex, point, offsets, inverted);
   }

   private void drawOffsetSegments(StrokeRenderer renderer, StrokeSegment segment, StrokeVertex vertex, FloatPoint point, EdgeOffsets nextOffsets, boolean inverted) {
      float prevX = segment.startPoint.getX();
      float prevY = segment.startPoint.getY();
      float nextX = point.getX();
      float nextY = point.getY();
      float cornerX = segment.endPoint.getX();
      float cornerY = segment.endPoint.getY();
      EdgeOffsets vertexOffsets = vertex.offsets;
      // Side one uses the dx1/dy1 offsets and side two the dx2/dy2 offsets. A side's vertex points
      // are left unchanged if either computed point fails the validity check.
      if (this.needsStartCap(renderer, vertex, inverted)) {
         FloatPoint[] startPoints = this.computeOffsetPoints(cornerX, cornerY, prevX, prevY, nextX, nextY, vertexOffsets.dx1, vertexOffsets.dy1, nextOffsets.dx1, nextOffsets.dy1, this.halfWidth);
         if (com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils.isValid(startPoints[0]) && com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils.isValid(startPoints[1])) {
            vertex.incomingPoint1 = startPoints[0];
            vertex.outgoingPoint1 = startPoints[1];
         }
      }

      if (this.needsEndCap(renderer, vertex, inverted)) {
         FloatPoint[] endPoints = this.computeOffsetPoints(cornerX, cornerY, prevX, prevY, nextX, nextY, vertexOffsets.dx2, vertexOffsets.dy2, nextOffsets.dx2, nextOffsets.dy2, this.halfWidth);
         if (com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils.isValid(endPoints[0]) && com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils.isValid(endPoints[1])) {
            vertex.incomingPoint2 = endPoints[0];
            vertex.outgoingPoint2 = endPoints[1];
         }
      }
   }

   protected boolean needsStartCap(StrokeRenderer renderer, StrokeVertex vertex, boolean inverted) {
      // A reversed vertex never gets side one here, while needsEndCap always gives it side two.
      // Without a side filter, both sides are drawn.
      if (vertex.direction.isReversed()) {
         return false;
      } else {
         return !renderer.hasSideFilter() ? true : this.isSideVisible(vertex.startSide, inverted);
      }
   }

   protected boolean needsEndCap(StrokeRenderer renderer, StrokeVertex vertex, boolean inverted) {
      if (vertex.direction.isReversed()) {
         return true;
      } else {
         return !renderer.hasSideFilter() ? true : this.isSideVisible(vertex.endSide, inverted);
      }
   }

   protected FloatPoint[] computeOffsetPoints(float x, float y, float prevX, float prevY, float nextX, float nextY, float inDx, float inDy, float outDx, float outDy, float limit) {
      FloatPoint inPoint = new FloatPoint(x + inDx, y + inDy);
      FloatPoint outPoint = new FloatPoint(x + outDx, y + outDy);
      FloatPoint intersection = this.computeIntersection(x, y, prevX, prevY, nextX, nextY, inDx, inDy, outDx, outDy);
      FloatPoint inResult = intersection;
      FloatPoint outResult = intersection;
      FloatPoint corner = new FloatPoint(x, y);
      // With halfWidth 2, a miter point 1.5 from the corner becomes both results, while one 5 away
      // is clipped below.
      float distance = (float)com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils.distance(corner, intersection);
      // The miter reaches beyond the limit: clip it against the pen outline.
      if (limit < distance) {
         inResult = this.intersectOffset(corner, intersection, distance, inDx, inDy);
         // If the offset line misses the pen outline, the plain offset point at the corner is used
         // instead.
         if (inResult == null) {
            inResult = inPoint;
         }

         outResult = this.intersectOffset(corner, intersection, distance, outDx, outDy);
         if (outResult == null) {
            outResult = outPoint;
         }
      }

      return new FloatPoint[]{inResult, outResult};
   }

   private FloatPoint intersectOffset(FloatPoint corner, FloatPoint intersection, float distance, float dx, float dy) {
      // The line passes through the offset point, relative to the corner, and runs along the
      // corner-to-miter direction. That direction vector is also the miter point relative to the
      // corner.
      FloatPoint direction = new FloatPoint(intersection.getX() - corner.getX(), intersection.getY() - corner.getY());
      com.aspose.python.pdf.internal.imaging.internal.geometry.Line line = new com.aspose.python.pdf.internal.imaging.internal.geometry.Line(new FloatPoint(dx, dy), direction);
      FloatPoint[] hits = this.intersector.intersect(line);
      if (hits != null) {
         // Of the two hits, the one nearer the miter point is kept and shifted back to absolute
         // coordinates; the hit object is modified in place.
         FloatPoint nearest = com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils.distance(hits[0], direction) < com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils.distance(hits[1], direction) ? hits[0] : hits[1];
         nearest.setX(nearest.getX() + corner.getX());
         nearest.setY(nearest.getY() + corner.getY());
         // A hit beyond the miter point would lengthen the corner, so the miter point itself is
         // returned instead.
         if (com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils.distance(corner, nearest) > distance) {
            nearest = intersection;
         }

         return nearest;
      } else {
         return null;
      }
   }
}
