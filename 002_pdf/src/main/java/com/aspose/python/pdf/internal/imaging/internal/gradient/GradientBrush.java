/*
 * Turns gradient settings into a packed color for each pixel of a width-by-height area. The
 * constructor builds four piecewise interpolators from the settings: three color channels from the
 * color stops and one opacity curve from the opacity stops. It also picks one mapper by gradient
 * type and precomputes the angle's direction, scaled so that positions run from 0 to 4096.
 * mapPoint hands a pixel to the mapper, which reduces it to coordinates and calls
 * computeColorIndex. That method projects them onto the gradient direction, applies offset, scale
 * and reversal, and samples all four interpolators. Mappers hold the brush only weakly and give 0
 * once it is gone.
 */
package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ColorSettings;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PointMath;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

import java.lang.ref.WeakReference;

public class GradientBrush
{
    /**
     * Indexes 0 to 2 hold the three color channels from buildColorStops and index 3 the opacity
     * curve from buildStops; computeColorIndex relies on this layout.
     */
    private final Interpolator[] interpolators = { new Interpolator(), new Interpolator(), new Interpolator(), new Interpolator() };
    private final int width;
    private final int height;
    private final GradientSettings settings;
    /**
     * Step along the gradient direction in fixed-point units: 4096/width times cos(angle) and
     * 4096/height times sin(angle). LinearMapper also reads its signs to decide which axes to
     * mirror.
     */
    private final PointF cosScale;
    private final PointF unitScale;
    /**
     * Point where the gradient angle meets the area's edge. The constructor copies it in with
     * CloneTo, so the object must exist beforehand; the diamond and polyline geometry and the
     * polyline distance scale are derived from it.
     */
    private final PointF bounds = new PointF();
    private final GradientMapper mapper;
    /**
     * Set only for diamond (type 4) and polyline (type 3) gradients, and read only by the matching
     * mapper.
     */
    private PointF[] diamondPoints;
    private PointF[] polyPoints;

    /**
     * Gradient position at the far end of the gradient.
     */
    private static final double FIXED_ONE = 4096.0;
    /**
     * Turns an opacity percentage of 0..100 into 0..255.
     */
    private static final double BYTE_SCALE = 2.55;
    private static final double DEG_TO_RAD = Math.PI / 180.0;

    public GradientBrush(GradientSettings settings, int width, int height)
    {
        this.width = width;
        this.height = height;
        this.settings = settings;

        PointMath.pointOnBounds(settings.getAngle(), width, height).CloneTo(bounds);

        // The mapper is chosen first, so an unsupported type throws before any interpolator is
        // built.
        mapper = createMapper(this.settings.getGradientType());
        setInterpolators(buildColorStops(settings.getColorStops()), buildStops(settings.getStops()));

        // Example: width 200, height 100 and angle 0 give cosScale (20.48, 0) and unitScale
        // (20.48, 40.96), so x = 200 projects to 4096.
        cosScale = new PointF((float)((1f / this.width * FIXED_ONE) * MathUtils.cos(this.settings.getAngle() * DEG_TO_RAD)),
                (float)((1f / this.height * FIXED_ONE) * MathUtils.sin(this.settings.getAngle() * DEG_TO_RAD)));
        unitScale = new PointF((float)(1f / this.width * FIXED_ONE),
                (float)(1f / this.height * FIXED_ONE));
    }

    public final int mapPoint(double x, double y)
    {
        return mapper.mapPoint(x, y);
    }

    /**
     * Expands n opacity stops into 2n-1 points. Each stop becomes (position, value), and between
     * neighbours a point is placed at the next stop's midpoint percentage of the gap, with the two
     * values averaged. Example: stops (0, 100) and (40, 0) with midpoint 25 give (0, 100), (10,
     * 50) and (40, 0). At least one stop is needed, since the last stop is always read.
     */
    private static PointF[] buildStops(GradientStop[] stops)
    {
        int count = (stops.length * 2) - 1;
        PointF[] points = (PointF[]) SystemArray.unbox(SystemArray.createInstance(TypeChecks.typeOf(PointF.class), count));
        int index = 0;
        for (int i = 0; i < stops.length - 1; i++)
        {
            points[index++] = new PointF(stops[i].getPosition(), (float)stops[i].getValue());
            float f = stops[i + 1].getPosition() - stops[i].getPosition();
            float f1 = stops[i].getPosition() + f * (stops[i + 1].getMidpoint() / 100f);
            points[index++] = new PointF(f1, (float)(stops[i].getValue() + stops[i + 1].getValue()) / 2f);
        }
        int last = stops.length - 1;
        points[index] = new PointF(stops[last].getPosition(), (float)stops[last].getValue());
        return points;
    }

    /**
     * Applies the same expansion as buildStops once per color channel. splitRgb writes the three
     * channel bytes through one-element arrays, and each byte is masked with 0xFF so that values
     * above 127 stay positive. result[c] holds channel c's 2n-1 points, with the stop location as
     * x.
     */
    private static PointF[][] buildColorStops(ColorSettings[] stops)
    {
        int count = (stops.length * 2) - 1;
        PointF[][] result = new PointF[3][];
        for (int c = 0; c < result.length; c++)
        {
            // elements are pre-filled so that CloneTo can write into them
            result[c] = (PointF[]) SystemArray.unbox(SystemArray.createInstance(TypeChecks.typeOf(PointF.class), count));
        }
        byte[] bs = new byte[3];
        byte[] bs1 = new byte[3];
        for (int s = 0; s < stops.length - 1; s++)
        {
            // Segment s fills slot 2s with stop s and slot 2s+1 with the midpoint; the last stop
            // goes into slot count-1 after the loop.
            int pos = s * 2;
            byte[] bs2 = { bs[0] };
            byte[] bs3 = { bs[1] };
            byte[] bs4 = { bs[2] };
            ColorConverter.splitRgb(stops[s].getColor().toArgb(), bs2, bs3, bs4);
            bs[0] = bs2[0];
            bs[1] = bs3[0];
            bs[2] = bs4[0];
            byte[] bs5 = { bs1[0] };
            byte[] bs6 = { bs1[1] };
            byte[] bs7 = { bs1[2] };
            ColorConverter.splitRgb(stops[s + 1].getColor().toArgb(), bs5, bs6, bs7);
            bs1[0] = bs5[0];
            bs1[1] = bs6[0];
            bs1[2] = bs7[0];
            for (int c = 0; c < 3; c++)
            {
                Point2.to_PointF(new Point2(stops[s].getLocation(), bs[c] & 0xFF)).CloneTo(result[c][pos]);
                float f = stops[s + 1].getLocation() - stops[s].getLocation();
                float f1 = stops[s].getLocation() + f * (stops[s + 1].getMidpoint() / 100f);
                // The midpoint value averages both stops' channel values, for example 200 and 100
                // give 150.
                result[c][pos + 1] = new PointF(f1, ((bs[c] & 0xFF) + (bs1[c] & 0xFF)) / 2f);
            }
        }
        int last = stops.length - 1;
        byte[] bs2 = { bs[0] };
        byte[] bs3 = { bs[1] };
        byte[] bs4 = { bs[2] };
        ColorConverter.splitRgb(stops[last].getColor().toArgb(), bs2, bs3, bs4);
        bs[0] = bs2[0];
        bs[1] = bs3[0];
        bs[2] = bs4[0];
        for (int c = 0; c < 3; c++)
        {
            Point2.to_PointF(new Point2(stops[last].getLocation(), bs[c] & 0xFF)).CloneTo(result[c][count - 1]);
        }
        return result;
    }

    /**
     * Gives the two end points of the segment that PolylineMapper measures distances to. They come
     * from PointMath.rotatePoint, applied to the center and the bounds point with offsets of plus
     * and minus width+height.
     */
    private static PointF[] computeEdgePoints(double width, double height, PointF bounds)
    {
        double d2 = width + height;
        double d3 = width / 2.0;
        double d4 = height / 2.0;
        PointF p2 = PointMath.rotatePoint(d3, d4, bounds.getX(), bounds.getY(), 0.0, d2).Clone();
        PointF p3 = PointMath.rotatePoint(d3, d4, bounds.getX(), bounds.getY(), 0.0, -d2).Clone();
        return new PointF[] { p2, p3 };
    }

    /**
     * Rounds and clamps to 0..255 (100 percent times 2.55 is 254.99999..., which must give 255).
     * NaN fails both comparisons and reaches TypeChecks.toInt.
     */
    private static int clampByte(double d)
    {
        if (d < 0.0)
        {
            return 0;
        }
        if (d > 255.0)
        {
            return 255;
        }
        return TypeChecks.toInt(d + 0.5) & 0xFF;
    }

    private void setInterpolators(PointF[][] colorPoints, PointF[] stopPoints)
    {
        for (int i = 0; i < colorPoints.length; i++)
        {
            interpolators[i].setPoints(colorPoints[i]);
        }
        interpolators[3].setPoints(stopPoints);
        // The geometry depends on bounds, which the constructor has already filled.
        if (settings.getGradientType() == 4)
        {
            diamondPoints = PointMath.computeDiamondPoints(settings.getAngle(), width, height, bounds.Clone());
        }
        if (settings.getGradientType() == 3)
        {
            polyPoints = computeEdgePoints(width, height, bounds.Clone());
        }
    }

    private GradientMapper createMapper(int type)
    {
        switch (type)
        {
            case 0:
                return new LinearMapper(this);
            case 1:
                return new RadialMapper(this);
            case 2:
                return new AngularMapper(this);
            case 3:
                return new PolylineMapper(this);
            case 4:
                return new DiamondMapper(this);
            default:
                throw new ArgumentOutOfRangeException(
                        StringHelper.concat(new String[] { "Unsupported GradientType '",
                                GradientType.toString(GradientType.class, type), "'." }));
        }
    }

    /**
     * Dividing cosScale back by 4096/width or 4096/height recovers cos and sin of the angle. d4 is
     * therefore the offset-shifted point projected onto the gradient direction, stretched by
     * 100/scalePercent. Example: angle 0, no offset, scale 100 and x = width/2 give d4 = 2048; at
     * scale 50 the same pixel gives 4096.
     */
    private int computeColorIndex(double d, double d1)
    {
        double d2 = d * cosScale.getX() + settings.getOffsetX() * unitScale.getX();
        double d3 = d1 * cosScale.getY() + settings.getOffsetY() * unitScale.getY();
        double d4 = (d2 * (cosScale.getX() / (1.0 / width * FIXED_ONE))
                + d3 * (cosScale.getY() / (1.0 / height * FIXED_ONE)))
                * (100.0 / settings.getScalePercent());
        // Reversal mirrors the position, so 1000 becomes 3096.
        if (settings.isReversed())
        {
            d4 = FIXED_ONE - d4;
        }
        // Opacity goes first, scaled from percent to a byte, followed by the three color channels;
        // each is clamped to 0..255 before packing.
        return ColorPacker.pack(clampByte(interpolators[3].interpolate(d4) * BYTE_SCALE),
                clampByte(interpolators[0].interpolate(d4)),
                clampByte(interpolators[1].interpolate(d4)),
                clampByte(interpolators[2].interpolate(d4)));
    }

    /**
     * Base of the per-type pixel mappers. It holds the brush through a weak reference, so mapPoint
     * returns 0 once the brush has been collected.
     */
    public static abstract class GradientMapper
    {
        private final WeakReference<GradientBrush> owner;

        GradientMapper(GradientBrush brush)
        {
            owner = new WeakReference<GradientBrush>(brush);
        }

        abstract int mapInternal(GradientBrush b, double x, double y);

        int mapPoint(double x, double y)
        {
            GradientBrush brush = owner.get();
            if (brush == null)
            {
                return 0;
            }
            return mapInternal(brush, x, y);
        }
    }

    private static final class LinearMapper extends GradientMapper
    {
        LinearMapper(GradientBrush brush)
        {
            super(brush);
        }

        @Override
        int mapInternal(GradientBrush b, double x, double y)
        {
            // Flips y so it grows upward. When the angle's cos or sin is negative, that axis is
            // mirrored so the projection reaches its ends at the right edges: at 180 degrees, x =
            // width maps to 0 and x = 0 maps to 4096.
            double d2 = b.height - y;
            if (b.cosScale.getX() < 0.0)
            {
                x = b.width - x;
            }
            if (b.cosScale.getY() < 0.0)
            {
                d2 = b.height - d2;
            }
            return b.computeColorIndex(x, d2);
        }
    }

    private static final class RadialMapper extends GradientMapper
    {
        RadialMapper(GradientBrush brush)
        {
            super(brush);
        }

        @Override
        int mapInternal(GradientBrush b, double x, double y)
        {
            // d2 is |cos| + |sin| of the angle, and the doubled distance from the center divided
            // by d2 is passed as both coordinates. Example: angle 0, no offset and scale 100 put a
            // point width/2 from the center at 4096, the end of the gradient.
            double d2 = MathUtils.abs(b.cosScale.getX() / (1.0 / b.width * FIXED_ONE))
                    + MathUtils.abs(b.cosScale.getY() / (1.0 / b.height * FIXED_ONE));
            double d3 = PointMath.distance(x, y, b.width / 2.0, b.height / 2.0) * 2.0;
            return b.computeColorIndex(d3 / d2, d3 / d2);
        }
    }

    private static final class AngularMapper extends GradientMapper
    {
        AngularMapper(GradientBrush brush)
        {
            super(brush);
        }

        @Override
        int mapInternal(GradientBrush b, double x, double y)
        {
            // d3 works out to the settings angle minus the pixel's angle around the center,
            // wrapped into positive degrees, and d4 is that as a fraction of a turn. Because cos²
            // + sin² = 1, passing width*d4 and height*d4 makes computeColorIndex yield 4096*d4
            // before offset, scale and reversal. A pixel 90 degrees below the settings angle gives
            // 1024.
            double d2 = 360.0 - (b.settings.getAngle() + 180.0);
            double d3 = 360.0 - (PointMath.angleFrom(b.width / 2.0, b.height / 2.0, x, y) + 180.0) - d2;
            if (d3 < 0.0)
            {
                d3 = 360.0 + d3;
            }
            double d4 = d3 / 360.0;
            return b.computeColorIndex(b.width * d4, b.height * d4);
        }
    }

    private static final class PolylineMapper extends GradientMapper
    {
        PolylineMapper(GradientBrush brush)
        {
            super(brush);
        }

        @Override
        int mapInternal(GradientBrush b, double x, double y)
        {
            PointF closest = new PointF();
            PointF[] closestArray = new PointF[] { closest };
            // Distance from the pixel to the segment from computeEdgePoints, measured in units of
            // the center-to-bounds distance; closestArray is the out slot for the nearest point.
            // As in AngularMapper, passing width*d2 and height*d2 gives position 4096*d2.
            double d2 = PointMath.distanceToSegment(new PointF((float)x, (float)y),
                    b.polyPoints[0], b.polyPoints[1], closestArray)
                    / PointMath.distance(b.width / 2.0, b.height / 2.0, b.bounds.getX(), b.bounds.getY());
            return b.computeColorIndex(b.width * d2, b.height * d2);
        }
    }

    private static final class DiamondMapper extends GradientMapper
    {
        DiamondMapper(GradientBrush brush)
        {
            super(brush);
        }

        @Override
        int mapInternal(GradientBrush b, double x, double y)
        {
            PointF center = new PointF((float)(b.width / 2.0), (float)(b.height / 2.0));
            PointF end = PointMath.pointOnBounds(PointMath.angleFrom(center.getX(), center.getY(), x, y),
                    b.width, b.height);
            Nullable intersection = new Nullable<PointF>();
            // Walks the diamond's edges, pairing each corner with the previous one and corner 0
            // with the last. It keeps the first edge crossed by the line from the center toward
            // the pixel's bounds point; if no edge is crossed, it throws.
            for (int i = 0; i < b.diamondPoints.length; i++)
            {
                int previous = i == 0 ? b.diamondPoints.length - 1 : i - 1;
                intersection = PointMath.intersect(center, end, b.diamondPoints[previous], b.diamondPoints[i]);
                if (intersection.hasValue())
                {
                    break;
                }
            }
            if (!intersection.hasValue())
            {
                throw new ArgumentRangeException("Can not determine intersection point for Diamond Type Interpolation");
            }
            // d2 is the center-to-edge distance over the center-to-pixel distance, so width/d2 and
            // height/d2 give 4096 times the pixel's fraction of the way to the edge: halfway gives
            // 2048 and on the edge gives 4096.
            double d2 = PointMath.distance(center.getX(), center.getY(),
                    ((PointF)intersection.getValue()).getX(), ((PointF)intersection.getValue()).getY())
                    / PointMath.distance(center.getX(), center.getY(), x, y);
            return b.computeColorIndex(b.width / d2, b.height / d2);
        }
    }
}
