/*
 * Splits the triangle between an apex and two edge points into an inner triangle and an outer
 * band. It does this with inner points moved from the apex toward each edge point by a per-axis
 * weight. The constructor derives the inner points, a midpoint and two segments once. contains
 * then tests a point against the inner triangle or the band.
 */
package com.aspose.python.barcode.internal.regions;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.FloatLine;

public class BoundaryRegion implements Region {
  private final FloatPoint apex;

  private final FloatPoint leftPoint;

  private final FloatPoint rightPoint;

  private final FloatPoint leftInner;

  private final FloatPoint rightInner;

  public final boolean collapsed;

  public final FloatPoint midpoint;

  public final FloatLine baseSegment;

  public final FloatLine innerSegment;

  public BoundaryRegion(FloatPoint apex, FloatPoint leftPoint, FloatPoint rightPoint, FloatPoint weight) {
    this.apex = apex;
    this.leftPoint = leftPoint;
    this.rightPoint = rightPoint;
    this.leftInner = interpolate(apex, leftPoint, weight);
    this.rightInner = interpolate(apex, rightPoint, weight);
    // The inner points count as one when nearlyEqual holds with tolerance 0.1, and the midpoint is
    // then that point.
    this.collapsed = GeometryUtil.nearlyEqual(this.leftInner, this.rightInner, 0.1F);
    if (this.collapsed) {
      this.midpoint = this.leftInner;
    } else {
      FloatLine leftLine = new FloatLine(this.leftPoint, this.leftInner);
      FloatLine rightLine = new FloatLine(this.rightPoint, this.rightInner);
      // Parallel lines have no intersection, so the midpoint falls back to the average of the two
      // inner points.
      if (leftLine.isParallel(rightLine)) {
        float x = (this.leftInner.getX() + this.rightInner.getX()) / 2.0F;
        float y = (this.leftInner.getY() + this.rightInner.getY()) / 2.0F;
        this.midpoint = new FloatPoint(x, y);
      } else {
        this.midpoint = leftLine.intersection(rightLine);
      }
    }
    this.baseSegment = new FloatLine(this.leftPoint, this.rightPoint);
    this.innerSegment = new FloatLine(this.leftInner, this.rightInner);
  }

  @Override
  public boolean contains(double x, double y) {
    return (inFirstWedge(x, y) || inSecondWedge(x, y));
  }

  @Override
  public boolean touches(double x, double y) {
    // Always false, so a searcher's touch pass never selects this region.
    return false;
  }

  public boolean inFirstWedge(double x, double y) {
    return GeometryUtil.isPointInTriangle(this.apex, this.leftInner, this.rightInner, x, y);
  }

  public boolean inSecondWedge(double x, double y) {
    // The band is the quadrilateral leftInner, leftPoint, rightPoint, rightInner, tested as two
    // triangles that share the diagonal from leftInner to rightPoint.
    return (GeometryUtil.isPointInTriangle(this.leftInner, this.leftPoint, this.rightPoint, x, y) ||
        GeometryUtil.isPointInTriangle(this.leftInner, this.rightPoint, this.rightInner, x, y));
  }

  private FloatPoint interpolate(FloatPoint first, FloatPoint second, FloatPoint weight) {
    FloatPoint result = new FloatPoint();
    // Each axis uses its own weight, so a weight of (0, 0) gives the apex and (1, 1) gives the
    // edge point.
    result.setX(lerp(first.getX(), second.getX(), weight.getX()));
    result.setY(lerp(first.getY(), second.getY(), weight.getY()));
    return result;
  }

  // Linear interpolation with t clamped to [0, 1].
  private float lerp(float start, float end, float t) {
    // For start 10, end 2 and t 0.25 the result is 10 - 0.25 * 8 = 8, while t 1.5 clamps to 1 and
    // gives 2.
    float clamped = Math.max(0.0F, Math.min(t, 1.0F));
    if (start > end)
      return start - clamped * (start - end);
    return start + clamped * (end - start);
  }
}
