/*
 * Maps a point into the brush's own space with the inverse transform and wraps it into the brush
 * path's bounds by the wrap mode. It then maps the result back with the forward transform.
 */
package com.aspose.python.barcode.internal.wrapping;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.Matrix;

public class BrushWrapper {
  private RectF bounds;

  private Matrix transform;

  private Matrix inverseTransform;

  private PointWrapper wrapper;

  public BrushWrapper(GradientBrush brush, Matrix transform) {
    this.bounds = brush.getPath().getBounds();
    this.transform = transform;
    this.inverseTransform = transform.copy();
    this.inverseTransform.invert();
    // bounds is set first because each wrapper is built from it.
    this.wrapper = createWrapper(brush);
  }

  public FloatPoint wrap(FloatPoint point) {
    if (this.wrapper == null)
      return point;
    FloatPoint t1 = transformPoint(point, this.inverseTransform);
    FloatPoint t2 = new FloatPoint();
    this.wrapper.wrapPoint(t1, t2);
    return transformPoint(t2, this.transform);
  }

  private static FloatPoint transformPoint(FloatPoint point, Matrix matrix) {
    // A new point is built so transformPoints does not change the caller's point.
    FloatPoint[] points = { new FloatPoint(point.getX(), point.getY()) };
    matrix.transformPoints(points);
    return points[0];
  }

  private PointWrapper createWrapper(GradientBrush brush) {
    switch (brush.getWrapMode()) {
      // Mode 0 repeats and modes 1 to 3 mirror on x, y or both. Mode 4 leaves points unwrapped,
      // and any other value throws.
      case 0:
        return new RepeatWrap(this.bounds);
      case 1:
        return new MirrorTileWrap(this.bounds, true, false);
      case 2:
        return new MirrorTileWrap(this.bounds, false, true);
      case 3:
        return new MirrorTileWrap(this.bounds, true, true);
      case 4:
        return null;
    }
    throw new ArgumentOutOfRangeException("brush.WrapMode");
  }
}
