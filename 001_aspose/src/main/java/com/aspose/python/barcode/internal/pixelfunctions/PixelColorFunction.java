package com.aspose.python.barcode.internal.pixelfunctions;

import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.FloatPair;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.WeightedItems;
import com.aspose.python.barcode.internal.regions.BoundaryRegion;
import com.aspose.python.barcode.internal.regions.Region;
import com.aspose.python.barcode.internal.regions.TriangleRegion;

/**
 * The colour of a path gradient at a point of one of its regions. The gradient position runs from
 * 0 on the path boundary to 1 at the centre (or, for a focus region, at its inner triangle); the
 * variants differ in how that position becomes a colour.
 */
public abstract class PixelColorFunction {
    protected final GradientBrush source;
    protected final Color2 centerColor;
    protected final Color2[] colors;

    protected PixelColorFunction(GradientBrush source) {
        this.source = source;
        this.centerColor = source.getCenterColor();
        this.colors = source.getColors();
    }

    public abstract Color2 getColor(float x, float y, Region region);

    /**
     * The gradient position of (x, y): the centre's barycentric weight in a triangle region, or
     * the place between the base and the inner segment in a focus region.
     */
    protected double position(float x, float y, Region region) {
        if (region instanceof TriangleRegion) {
            return weights((TriangleRegion) region, x, y)[0];
        }
        BoundaryRegion boundary = (BoundaryRegion) region;
        if (boundary.inFirstWedge(x, y)) {
            return 1;
        }
        // The ray from the focus midpoint through the point crosses the base and the inner side.
        FloatLine ray = new FloatLine(boundary.midpoint, new FloatPoint(x, y));
        if (ray.isParallel(boundary.baseSegment)) {
            return 1;
        }
        FloatPoint base = ray.intersection(boundary.baseSegment);
        FloatPoint inner = boundary.collapsed || ray.isParallel(boundary.innerSegment)
                ? boundary.midpoint : ray.intersection(boundary.innerSegment);
        double span = Math.hypot(inner.getX() - base.getX(), inner.getY() - base.getY());
        if (span == 0) {
            return 1;
        }
        return clamp(Math.hypot(x - base.getX(), y - base.getY()) / span);
    }

    /**
     * Barycentric weights of (x, y) for the centre, vertex B and vertex C, each clamped to [0, 1].
     */
    protected static double[] weights(TriangleRegion t, float x, float y) {
        double ax = t.apex.getX(), ay = t.apex.getY();
        double bx = t.vertexB.getX(), by = t.vertexB.getY();
        double cx = t.vertexC.getX(), cy = t.vertexC.getY();
        double det = (by - cy) * (ax - cx) + (cx - bx) * (ay - cy);
        if (det == 0) {
            return new double[]{1, 0, 0};
        }
        double wa = clamp(((by - cy) * (x - cx) + (cx - bx) * (y - cy)) / det);
        double wb = clamp(((cy - ay) * (x - cx) + (ax - cx) * (y - cy)) / det);
        double wc = clamp(1 - wa - wb);
        return new double[]{wa, wb, wc};
    }

    /**
     * The boundary colour at (x, y): in a triangle region the colours of its two path points,
     * mixed by where the point lies between them; otherwise the first surround colour.
     */
    protected Color2 surroundColor(float x, float y, Region region) {
        if (region instanceof TriangleRegion) {
            TriangleRegion t = (TriangleRegion) region;
            if (t.tangentA != null && t.tangentB != null) {
                double[] w = weights(t, x, y);
                double sum = w[1] + w[2];
                return mix(t.tangentA, t.tangentB, sum == 0 ? 0.5 : w[2] / sum);
            }
        }
        return colors[0];
    }

    /**
     * The blend factor at a gradient position: the brush's blend (positions, factors) read
     * piecewise linearly; a blend of fewer than two entries is the straight ramp.
     */
    protected double blendFactor(double position) {
        FloatPair blend = source.getBlend();
        if (blend == null || blend.getFirst().length < 2) {
            return position;
        }
        return lookup(blend.getFirst(), blend.getSecond(), position);
    }

    /**
     * The colour of the brush's interpolation colours (positions from boundary 0 to centre 1) at a
     * gradient position.
     */
    protected Color2 interpolationColor(double position) {
        WeightedItems items = source.getInterpolationColors();
        Color2[] stops = items.getItems();
        float[] places = items.getWeights();
        if (stops.length == 1) {
            return stops[0];
        }
        for (int i = 1; i < places.length; i++) {
            if (position <= places[i] || i == places.length - 1) {
                double width = places[i] - places[i - 1];
                return mix(stops[i - 1], stops[i], width <= 0 ? 1 : clamp((position - places[i - 1]) / width));
            }
        }
        return stops[stops.length - 1];
    }

    private static double lookup(float[] positions, float[] factors, double position) {
        for (int i = 1; i < positions.length; i++) {
            if (position <= positions[i] || i == positions.length - 1) {
                double width = positions[i] - positions[i - 1];
                double f = width <= 0 ? 1 : clamp((position - positions[i - 1]) / width);
                return factors[i - 1] + (factors[i] - factors[i - 1]) * f;
            }
        }
        return factors[factors.length - 1];
    }

    /**
     * Channel by channel, from + (to - from) * amount.
     */
    protected static Color2 mix(Color2 from, Color2 to, double amount) {
        int a = from.toArgb();
        int b = to.toArgb();
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xff;
            int cb = (b >>> shift) & 0xff;
            result |= ((int) Math.round(ca + (cb - ca) * amount) & 0xff) << shift;
        }
        return Color2.fromArgb(result);
    }

    private static double clamp(double value) {
        return Math.max(0, Math.min(1, value));
    }
}
