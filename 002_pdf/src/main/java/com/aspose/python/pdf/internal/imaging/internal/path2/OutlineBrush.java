/*
 * Fills a polygon with a path gradient computed pixel by pixel. getPaint gives Java2D a Paint
 * whose Context maps each device pixel centre back to user space and asks colorAt for its colour.
 * colorAt casts a ray from the centre through the point to find the crossed outline edge and how
 * far out the point lies. colorAtPosition turns that into a colour through the gradient stops if
 * set, otherwise through the blend, end colours and base colour.
 */
package com.aspose.python.pdf.internal.imaging.internal.path2;

import com.aspose.python.pdf.internal.gradient.Blend;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * A path gradient: the base colour at the centre point blends into the end colours on the outline
 * polygon (one colour a vertex, the last repeated). Position 0 is the outline and 1 the centre;
 * the blend maps that position to a colour factor, or the gradient stops give the colours
 * directly. Points outside the outline are left transparent.
 */
public class OutlineBrush extends Brush2
{
    private final FloatPoint[] points;
    private FloatPoint center;
    private final ArgbColor baseColor;
    private final ArgbColor[] endColors;
    private Blend blend;
    private GradientStops gradientStops;

    public OutlineBrush(FloatPoint[] points, ArgbColor baseColor, ArgbColor[] endColors)
    {
        this.points = points;
        this.baseColor = baseColor;
        this.endColors = endColors;
        // The centre is the mean of the vertices, e.g. a 10-unit square at the origin gives (5,5).
        float x = 0, y = 0;
        for (FloatPoint p : points)
        {
            x += p.getX();
            y += p.getY();
        }
        this.center = new FloatPoint(x / points.length, y / points.length);
    }

    public ArgbColor getBaseColor()
    {
        return baseColor;
    }

    public ArgbColor[] getEndColors()
    {
        return endColors;
    }

    public FloatPoint getCenterPoint()
    {
        return center;
    }

    public void setCenterPoint(FloatPoint value)
    {
        center = value;
    }

    public Blend getBlend()
    {
        return blend;
    }

    public void setBlend(Blend value)
    {
        blend = value;
    }

    public GradientStops getGradientStops()
    {
        return gradientStops;
    }

    public void setGradientStops(GradientStops value)
    {
        gradientStops = value;
    }

    @Override
    public int getType()
    {
        return 4;
    }

    @Override
    public Object deepClone()
    {
        // Array clones are shallow, so the point and colour objects, the centre, the blend and the
        // stops are shared with the copy; centre is reassigned because the constructor recomputes
        // the mean.
        OutlineBrush copy = new OutlineBrush(points.clone(), baseColor, endColors.clone());
        copy.center = center;
        copy.blend = blend;
        copy.gradientStops = gradientStops;
        copy.setTransform(getTransform());
        return copy;
    }

    @Override
    protected Paint getPaint()
    {
        return new Paint()
        {
            public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                              AffineTransform xform, RenderingHints hints)
            {
                AffineTransform toUser;
                try
                {
                    // Pixels are mapped from device to user space, so the inverse is needed; a
                    // singular transform falls back to identity.
                    toUser = xform.createInverse();
                }
                catch (NoninvertibleTransformException e)
                {
                    toUser = new AffineTransform();
                }
                return new Context(toUser);
            }

            public int getTransparency()
            {
                return Transparency.TRANSLUCENT;
            }
        };
    }

    /**
     * The colour at user-space point (x, y), as ARGB; 0 outside the outline.
     */
    int colorAt(double x, double y)
    {
        double cx = center.getX(), cy = center.getY();
        double dx = x - cx, dy = y - cy;
        if (dx == 0 && dy == 0)
        {
            // No ray exists at the centre; position 1 gives the base colour unless a blend maps 1
            // lower, when edge 0's first end colour serves as the outline colour.
            return colorAtPosition(1f, 0, 0);
        }
        // The nearest outline edge hit by the ray from the centre through the point: the point
        // lies at fraction 1 / s of the way out, where the edge is at s times the offset.
        double best = Double.MAX_VALUE;
        int edge = -1;
        double along = 0;
        int n = points.length;
        for (int i = 0; i < n; i++)
        {
            FloatPoint a = points[i];
            FloatPoint b = points[(i + 1) % n];
            double ex = b.getX() - a.getX(), ey = b.getY() - a.getY();
            // Solves centre + s*(dx,dy) = a + u*(b - a) with cross products; a zero denominator
            // means the edge is parallel to the ray and cannot be hit.
            double den = dx * ey - dy * ex;
            if (den == 0)
            {
                continue;
            }
            double ax = a.getX() - cx, ay = a.getY() - cy;
            double s = (ax * ey - ay * ex) / den;
            double u = (ax * dy - ay * dx) / den;
            // s > 0 keeps hits ahead of the centre, u in [0,1] keeps them on the segment, and the
            // smallest s is the first edge crossed.
            if (s > 0 && u >= 0 && u <= 1 && s < best)
            {
                best = s;
                edge = i;
                along = u;
            }
        }
        // best < 1 means the outline lies before the point, so the point is outside: with centre
        // (0,0) and an edge at x=10, point (20,0) gives s = 0.5 and colour 0.
        if (edge < 0 || best < 1)
        {
            return 0;
        }
        // Point (5,0) there gives s = 2 and position 0.5; a point on the edge gives s = 1 and
        // position 0.
        return colorAtPosition((float) (1 - 1 / best), edge, along);
    }

    private int colorAtPosition(float position, int edge, double along)
    {
        // Stops override the base colour, the end colours and the blend.
        if (gradientStops != null)
        {
            return interpolate(gradientStops.getColors(), gradientStops.getPositions(), position);
        }
        float factor = position;
        if (blend != null && blend.getFactors() != null && blend.getPositions() != null)
        {
            factor = interpolate(blend.getFactors(), blend.getPositions(), position);
        }
        // Each vertex owns one end colour, clamped to the last when there are fewer colours than
        // vertices; the last edge wraps to vertex 0. The edge colour is mixed by u, then towards
        // the base by factor.
        ArgbColor from = endColors[Math.min(edge, endColors.length - 1)];
        ArgbColor to = endColors[Math.min(edge + 1 == points.length ? 0 : edge + 1, endColors.length - 1)];
        int outline = mix(from.toArgb(), to.toArgb(), (float) along);
        return mix(outline, baseColor.toArgb(), factor);
    }

    private static float interpolate(float[] values, float[] positions, float position)
    {
        // Piecewise-linear over ascending positions: positions {0, 0.5, 1}, values {0, 0.8, 1} and
        // position 0.25 give t = 0.5 and 0.4. A zero-width span takes the later value; past the
        // end, the last value.
        for (int i = 1; i < positions.length; i++)
        {
            if (position <= positions[i])
            {
                float span = positions[i] - positions[i - 1];
                float t = span <= 0 ? 1 : (position - positions[i - 1]) / span;
                return values[i - 1] + (values[i] - values[i - 1]) * t;
            }
        }
        return values[values.length - 1];
    }

    private static int interpolate(ArgbColor[] colors, float[] positions, float position)
    {
        for (int i = 1; i < positions.length; i++)
        {
            if (position <= positions[i])
            {
                float span = positions[i] - positions[i - 1];
                float t = span <= 0 ? 1 : (position - positions[i - 1]) / span;
                return mix(colors[i - 1].toArgb(), colors[i].toArgb(), t);
            }
        }
        return colors[colors.length - 1].toArgb();
    }

    private static int mix(int a, int b, float t)
    {
        int result = 0;
        // All four bytes, alpha included, blend linearly with rounding: 0xFF000000 and 0xFFFFFFFF
        // at 0.5 give 0xFF808080.
        for (int shift = 0; shift < 32; shift += 8)
        {
            int ca = (a >>> shift) & 0xFF, cb = (b >>> shift) & 0xFF;
            result |= (Math.round(ca + (cb - ca) * t) & 0xFF) << shift;
        }
        return result;
    }

    private final class Context implements PaintContext
    {
        private final AffineTransform toUser;

        Context(AffineTransform toUser)
        {
            this.toUser = toUser;
        }

        public void dispose()
        {
        }

        public ColorModel getColorModel()
        {
            return ColorModel.getRGBdefault();
        }

        public Raster getRaster(int x, int y, int w, int h)
        {
            // The default RGB model holds one non-premultiplied ARGB int a pixel, so colorAt
            // values go in unchanged; the +0.5 samples pixel centres.
            WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
            int[] row = new int[w];
            Point2D.Double p = new Point2D.Double();
            for (int j = 0; j < h; j++)
            {
                for (int i = 0; i < w; i++)
                {
                    p.setLocation(x + i + 0.5, y + j + 0.5);
                    toUser.transform(p, p);
                    row[i] = colorAt(p.getX(), p.getY());
                }
                raster.setDataElements(0, j, w, 1, row);
            }
            return raster;
        }
    }
}
