/*
 * Draws a round join as one or two cubic Bezier arcs centred on the end of the renderer's current
 * segment. Each arc runs from the vertex's side-one offset to the next edge's side-one offset.
 * When inverted, both offsets are negated and the handle sign flips. Each emitted arc spans at
 * most 90 degrees, which keeps the single-curve approximation close.
 */
package com.aspose.python.pdf.internal.imaging.internal.joins;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.outline.EdgeOffsets;
import com.aspose.python.pdf.internal.imaging.internal.stroking.StrokeRenderer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.StrokeSegment;
import com.aspose.python.pdf.internal.imaging.internal.stroking.StrokeVertex;

public class RoundJoin extends LineJoin {
   private static final float tolerance = 0.015258789F;
   /**
    * Arc radius. The handle formula assumes both offset vectors have this length.
    */
   private float radius;

   public RoundJoin(float radius) {
      this.radius = radius;
   }

   @Override
   public void drawStroke(StrokeRenderer renderer, StrokeVertex vertex, FloatPoint point, EdgeOffsets offsets, boolean inverted) {
      this.subdivideCurve(renderer, renderer.getCurrentSegment(), vertex, offsets, inverted, 0.015258789F);
   }

   private void subdivideCurve(StrokeRenderer renderer, StrokeSegment segment, StrokeVertex vertex, EdgeOffsets nextOffsets, boolean inverted, float minDistanceSquared) {
      float centerX = segment.endPoint.getX();
      float centerY = segment.endPoint.getY();
      float inDx = vertex.offsets.dx1;
      float inDy = vertex.offsets.dy1;
      float outDx = nextOffsets.dx1;
      float outDy = nextOffsets.dy1;
      // No arc is drawn when either offset is zero or the two nearly coincide. For example,
      // offsets (1,0) and (0.9,0.1) differ by a squared distance of 0.02, which is above the
      // 0.015258789 threshold, so they are drawn.
      if ((inDx != 0.0F || inDy != 0.0F) && (outDx != 0.0F || outDy != 0.0F)) {
         float diffX = inDx - outDx;
         float diffY = inDy - outDy;
         if (!(diffX * diffX + diffY * diffY < minDistanceSquared)) {
            if (inverted) {
               inDy = -inDy;
               inDx = -inDx;
               outDy = -outDy;
               outDx = -outDx;
            }

            this.splitCurve(renderer, vertex, centerX, centerY, inDx, inDy, outDx, outDy, inverted);
         }
      }
   }

   // Angles wider than 90 degrees are split into two arcs at the middle direction.
   private void splitCurve(StrokeRenderer renderer, StrokeVertex vertex, float centerX, float centerY, float startDx, float startDy, float endDx, float endDy, boolean inverted) {
      float dot = startDx * endDx + startDy * endDy;
      // A non-negative dot product means the two offsets are at most 90 degrees apart.
      switch(dot >= 0.0D ? 1 : 2) {
      case 1:
         this.emitBezier(renderer, vertex, centerX, centerY, startDx, startDy, endDx, endDy, inverted);
         break;
      case 2:
         // This vector is perpendicular to the chord between the offsets, so for equal-length
         // offsets it lies on their bisector line. It is rescaled to the radius.
         float midDx = endDy - startDy;
         float midDy = startDx - endDx;
         float length = (float)Math.sqrt((double)(midDx * midDx + midDy * midDy));
         float scale = this.radius / length;
         float scaledDx = midDx * scale;
         float scaledDy = midDy * scale;
         if (inverted) {
            scaledDx = -scaledDx;
            scaledDy = -scaledDy;
         }

         this.emitBezier(renderer, vertex, centerX, centerY, startDx, startDy, scaledDx, scaledDy, inverted);
         this.emitBezier(renderer, vertex, centerX, centerY, scaledDx, scaledDy, endDx, endDy, inverted);
      }

   }

   // Approximates the arc between the two offsets with one cubic Bezier curve.
   private void emitBezier(StrokeRenderer renderer, StrokeVertex vertex, float centerX, float centerY, float startDx, float startDy, float endDx, float endDy, boolean inverted) {
      // The dot product over 2r² is half the cosine of the arc angle, and the handle works out to
      // 4/3·tan(angle/4). For 90 degrees this is 4/3·0.7071/1.7071 ≈ 0.5523.
      float halfCosine = (startDx * endDx + startDy * endDy) / (2.0F * this.radius * this.radius);
      float handle = (float)(1.3333333333333333 * Math.sqrt(0.5D - (double)halfCosine) / (1.0D + Math.sqrt((double)halfCosine + 0.5D) * 1.0D));
      if (inverted) {
         handle = -handle;
      }

      float startX = centerX + startDx;
      float startY = centerY + startDy;
      float endX = centerX + endDx;
      float endY = centerY + endDy;
      // Each control point sits handle·radius along the tangent at its end, perpendicular to that
      // end's offset.
      renderer.addBezier(vertex, startX, startY, startX - handle * startDy, startY + handle * startDx, endX + handle * endDy, endY - handle * endDx, endX, endY, inverted);
   }
}
