/*
 * Turns brush descriptions into gradient colour stops on a canvas, and derives gradient geometry
 * from rectangle bounds. applyBrushToGradient takes its stops from one source in a fixed priority.
 * Explicit colour stops come first, then an axial shading's first and end colours, then a linear
 * gradient brush's start and end colours. The geometry helpers are separate. One picks a corner of
 * the bounds by angle range. One places a point at an angle around the rectangle origin. One
 * derives a radius from the bounds of a brush path.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.painting.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.primitives.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.primitives.Fill2;
import com.aspose.python.pdf.internal.gradient.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.AngleConverter;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BoundsCollector;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

public final class BrushGradientHelper {
  public static float getBrushRadius(AxialShading brush) {
    if (brush == null) {
      throw new ArgumentNullException("brush");
    } else {
      BoundsCollector collector = new BoundsCollector();
      // The brush path is cast to ContainerNode so the bounds collector can measure it. Half the
      // larger side is returned: bounds 40 wide and 10 high give a radius of 20.
      RectangleF bounds = collector.collect((ContainerNode) brush.getPath()).getBounds();
      return MathUtils.max(bounds.getWidth(), bounds.getHeight()) / 2.0F;
    }
  }

  public static void applyBrushToGradient(Canvas gradient, Fill2 brush) {
    if (gradient == null) {
      throw new ArgumentNullException("gradient");
    } else if (brush == null) {
      throw new ArgumentNullException("brush");
    } else {
      // Explicit stops take precedence even when the brush is an AxialShading. A brush that
      // matches no branch leaves the gradient without any added stops.
      if (brush.getColorStops() != null) {
        addColorStops(gradient, brush.getColorStops());
      } else if (TypeChecks.isInstance(brush, AxialShading.class)) {
        addLinearStops(gradient, (AxialShading)brush);
      } else if (TypeChecks.isInstance(brush, LinearGradientBrush.class)) {
        addTwoColorStops(gradient, (LinearGradientBrush)brush);
      }

    }
  }

  /**
   * Angle ranges map to corners: up to 90 gives left-top, above 90 up to 180 gives right-top,
   * above 180 up to 270 gives right-bottom, and anything larger gives left-bottom. Negative angles
   * fall into the first range. For example, 135 returns (right, top).
   */
  public static FloatPoint getRectanglePoint(double angle, RectangleF bounds) {
    if (!(angle <= 90.0D)) {
      if (!(angle <= 180.0D)) {
        return angle <= 270.0D ? new FloatPoint(bounds.getRight(), bounds.getBottom()) : new FloatPoint(bounds.getLeft(), bounds.getBottom());
      } else {
        return new FloatPoint(bounds.getRight(), bounds.getTop());
      }
    } else {
      return new FloatPoint(bounds.getLeft(), bounds.getTop());
    }
  }

  public static FloatPoint getRadialPoint(double angle, RectangleF bounds) {
    // The radius is the full larger side, not half of it, and the circle is centred on the bounds'
    // X and Y. Bounds at (5, 5) sized 10 by 20 with angle 0 give the point (25, 5).
    float radius = MathUtils.max(bounds.getWidth(), bounds.getHeight());
    double radians = AngleConverter.toRadians(angle);
    float x = bounds.getX() + (float)MathUtils.cos(radians) * radius;
    float y = bounds.getY() + (float)MathUtils.sin(radians) * radius;
    return new FloatPoint(x, y);
  }

  private static void addColorStops(Canvas gradient, ColorStop[] stops) {
    for (ColorStop stop : stops) {
      // Stops with offsets outside 0 to 1 are skipped without error. The rest are added in array
      // order.
      if (stop.getOffset() >= 0.0F && stop.getOffset() <= 1.0F) {
        gradient.addStop(stop.getOffset(), stop.getColor());
      }
    }

  }

  private static void addLinearStops(Canvas gradient, AxialShading brush) {
    // Only the first colour of the array is used as the start stop. The end stop at 1 is added
    // even when there are no colours.
    if (brush.getColors() != null && brush.getColors().length > 0) {
      gradient.addStop(0.0F, brush.getColors()[0]);
    }

    gradient.addStop(1.0F, brush.getEndColor());
  }

  private static void addTwoColorStops(Canvas gradient, LinearGradientBrush brush) {
    gradient.addStop(0.0F, brush.getStartColor());
    gradient.addStop(1.0F, brush.getEndColor());
  }

  private BrushGradientHelper() {
  }
}
