/*
 * Shared rendering helpers: unit conversion that passes every value through inches, float
 * comparison with a tolerance, rounding, gamma correction of ARGB colors, and scale transforms for
 * page units. Four-point paths are reduced to axis-aligned rectangles, which snapShapeToGrid then
 * rounds to hundredths. Default resolution, headless state and screen size are measured on first
 * use and kept in static fields for later calls. Font listing reaches JDK-internal sun.font
 * classes through reflection and falls back to an empty name.
 */
package com.aspose.python.barcode.internal.rendering;

import com.aspose.python.barcode.internal.collections2.GenericDictionary;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.geometry3.PointMath;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RenderUtils
{

    /**
     * 0 until isHeadless first runs, then 1 when a display is present and 2 when headless.
     */
    private static int headlessState = 0;
    /**
     * 0 means not yet measured; getDefaultDpiX and getDefaultDpiY fill both fields together from
     * one temporary graphics.
     */
    private static float resolutionX = 0;
    private static float resolutionY = 0;
    /**
     * Returned by getDpi and never reassigned in this class.
     */
    private static int dpi = 96;
    /**
     * Filled by the first getScreenSize call and returned unchanged from then on.
     */
    private static IntSize screenSizeCache = null;

    // Units 0, 1 and 2 are measured against a resolution
    public static boolean isSupportedUnit(int unit)
    {
        return unit == 1 || unit == 2 || unit == 0;
    }

    public static int compareFloat(float a, float b)
    {
        // Values closer than 0.03 compare equal: compareFloat(1.0f, 1.02f) is 0, while
        // compareFloat(1.0f, 1.05f) is -1.
        return compareWithTolerance(a, b, 0.03f);
    }

    public static int compareDouble(double a, double b)
    {
        return compareWithTolerance(a, b, 0.005f);
    }

    public static int compareWithTolerance (double a, double b, float tolerance)
    {
        // A NaN delta fails the tolerance test, and Math.signum of NaN cast to int is 0, so NaN
        // also compares as equal.
        double delta = a - b;
        if (Math.abs(delta) < tolerance)
        {
            return 0;
        }
        return (int)Math.signum(delta);
    }

    public static float roundDefault(double value)
    {
        return RenderUtils.roundToDigits(value, 8);
    }

    public static float roundToDigits(final double _value, int digits)
    {
        double value = _value;
        // Digits outside 1..8, magnitudes of 1e7 or more, NaN and infinities are only narrowed to
        // float; the limit keeps value times 10^8 within the long range that Math.round returns.
        if ((digits <= 0) || (digits > 8) || !(Math.abs(value) < 10000000.0))
        {
            return (float)value;
        }
        // Example: 1.23456 with 2 digits becomes 123.456, rounds to 123 and divides back to 1.23.
        value *= (long) Math.pow(10, digits);
        return (float)(Math.round(value) / (double) (long) Math.pow(10, digits));
    }

    public static int getDpi()
    {
        return dpi;
    }

    /**
     * A canvas over a new 1 x 1 bitmap, for measuring text when no target graphics is at hand.
     */
    public static Graphics2 getDefaultGraphics()
    {
        return Graphics2.fromImage(new RasterBitmap(1, 1));
    }

    public static IntSize getScreenSize()
    {
        if (screenSizeCache == null)
        {
            if (isHeadless())
            {
                // With no display, the screen size is taken as 800 x 600.
                screenSizeCache = new IntSize(800, 600);
            }
            else
            {
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                screenSizeCache = new IntSize(screenSize.width, screenSize.height);
            }
        }
        return screenSizeCache;
    }

    /**
     * Checks for possible headless mode (eg. Java starts on Linux headless without any display)
     * @return true if running headless
     */
    public static boolean isHeadless()
    {
        // The check runs once; headlessState holds the answer for every later call.
        if (headlessState == 0)
        {
            boolean res = GraphicsEnvironment.isHeadless();
            if (!res)
            {
                // Any throwable while getting the default toolkit also counts as headless.
                try
                {
                    Toolkit toolkit = Toolkit.getDefaultToolkit();
                }
                catch (Throwable only)
                {
                    res = true;
                }
            }
            headlessState = res ? 2 : 1;
        }
        return headlessState > 1;
    }

    public static float convertGraphicsUnit(Graphics2 graph, float value, int unit, int destUnit)
    {
        // Equal units return the value unchanged, without checking that the unit is valid.
        if (unit == destUnit)
        {
            return value;
        }

        double inch;

        // Every source unit is first turned into inches, and units 0, 1 and 2 all divide by the
        // graphics X resolution. Example: 96 in unit 1 at 96 dpi is 1 inch, which becomes 25.4 in
        // unit 6.
        switch (unit)
        {
            case 0:
            case 2:
                inch = value / graph.getDpiX();
                break;

            case 1:
                inch = value / graph.getDpiX();
                break;

            case 3:
                inch = value / 72;
                break;

            case 4:
                inch = value;
                break;

            case 5:
                inch = value / 300;
                break;

            case 6:
                inch = value / 25.4f;
                break;

            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        double result;

        switch (destUnit)
        {
            case 0:
            case 2:
                result = inch * graph.getDpiX();
                break;

            case 1:
                result = inch * graph.getDpiX();
                break;

            case 3:
                result = inch * 72;
                break;

            case 4:
                result = inch;
                break;

            case 5:
                result = inch * 300;
                break;

            case 6:
                result = inch * 25.4f;
                break;

            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        return (float)result;
    }

    // Units: 0, 1, 2 - by resolution; 3 - 1/72 inch; 4 - inch; 5 - 1/300 inch; 6 - millimeter
    public static double convertUnitValue(int unitFrom, int unitTo, double value, float resolutionFrom, float resolutionTo)
    {
        // Two resolution-based units at the same resolution scale alike, so the value returns as
        // it is even when the unit numbers differ. Other equal units still go through inches; 3 to
        // 3, for instance, divides and multiplies by 72.
        if ((RenderUtils.isSupportedUnit(unitFrom)) && (RenderUtils.isSupportedUnit(unitTo)) && (resolutionFrom == resolutionTo))
        {
            return value;
        }

        double inch;

        switch (unitFrom)
        {
            case 0:
            case 2:
                inch = value / resolutionFrom;
                break;

            case 1:
                inch = value / resolutionFrom;
                break;

            case 3:
                inch = value / 72;
                break;

            case 4:
                inch = value;
                break;

            case 5:
                inch = value / 300;
                break;

            case 6:
                inch = value / 25.4f;
                break;

            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        double result;

        // Example: 36 in unit 3 is 0.5 inch, which becomes 150 in unit 1 at a target resolution of
        // 300.
        switch (unitTo)
        {
            case 0:
            case 2:
                result = inch * resolutionTo;
                break;

            case 1:
                result = inch * resolutionTo;
                break;

            case 3:
                result = inch * 72;
                break;

            case 4:
                result = inch;
                break;

            case 5:
                result = inch * 300;
                break;

            case 6:
                result = inch * 25.4f;
                break;

            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        return result;
    }

    public static double convertUnitDefault(int unitFrom, int unitTo, double value)
    {
        // The default Y resolution is used on both sides, so conversions among units 0, 1 and 2
        // return the value unchanged.
        return RenderUtils.convertUnitValue(unitFrom, unitTo, value, RenderUtils.getDefaultDpiY(), RenderUtils.getDefaultDpiY());
    }

    public static RectF convertRectangle(int unitFrom, int unitTo, RectF rect)
    {
        return new RectF(
                (float)RenderUtils.convertUnitDefault(unitFrom, unitTo, rect.getX()),
                (float)RenderUtils.convertUnitDefault(unitFrom, unitTo, rect.getY()),
                (float)RenderUtils.convertUnitDefault(unitFrom, unitTo, rect.getWidth()),
                (float)RenderUtils.convertUnitDefault(unitFrom, unitTo, rect.getHeight()));
    }

    public static float convertUnitFloat(int unitFrom, int unitTo, float value)
    {
        // res keeps 1 for conversions between units 1 and 2, within unit 2, or when the value
        // equals the default resolution. Example at 96 dpi: unit 3 to 3 with value 48 gives 0.5,
        // and unit 6 to 3 with value 10 gives 10 / 25.4, about 0.394, because only unitFrom sets
        // the scale.
        double res = 1;

        // Same units: relate the value to the default resolution
        if ((unitFrom == unitTo) &&
                (value != RenderUtils.getDefaultDpiY()) && (unitTo != 2))
        {
            res = value / RenderUtils.getDefaultDpiY();
        }
        else
        {
            // Conversions between units 1 and 2 keep the scale of 1
            if (!((unitFrom == unitTo) ||
                    ((unitFrom == 1) &&
                            (unitTo == 2)) ||
                    ((unitFrom == 2) &&
                            (unitTo == 1))
            ))
            {
                // Otherwise scale the value by the size of one source unit in inches
                res = value * RenderUtils.convertUnitDefault(unitFrom, 4, res);
            }
        }

        return (float)res;
    }

    public static float getDefaultDpiX()
    {
        // Measured once from the graphics of a 1 x 1 bitmap; 0 stays the not-yet-measured marker.
        if (resolutionX == 0)
        {
            Graphics2 tmpGraph = Graphics2.fromImage(new RasterBitmap(1, 1));
            resolutionX = tmpGraph.getDpiX();
            resolutionY = tmpGraph.getDpiY();
        }
        return resolutionX;
    }

    public static float getDefaultDpiY()
    {
        if (resolutionY == 0)
        {
            Graphics2 tmpGraph = Graphics2.fromImage(new RasterBitmap(1, 1));
            resolutionX = tmpGraph.getDpiX();
            resolutionY = tmpGraph.getDpiY();
        }
        return resolutionY;
    }

    public static FloatSize scaleSize(FloatSize size, float oldResX, float oldResY, float newResX, float newResY)
    {
        // Each axis scales by new resolution over old: a width of 100 at 72 becomes 133.33 at 96.
        return new FloatSize(
                (size.getWidth() * newResX) / oldResX,
                (size.getHeight() * newResY) / oldResY);
    }

    /// <summary>
    /// Prepends the scale of the page unit to the transform.
    /// </summary>
    /// <param name="transform">transform to scale</param>
    /// <param name="pageUnit">input GraphicsUnit</param>
    /// <param name="pageScale">input scale</param>
    public static AffineTransform applyUnitScale(AffineTransform transform, int pageUnit, float pageScale)
    {
        // Unit 1 returns the very same transform and ignores pageScale.
        if (pageUnit == 1)
        {
            return transform;
        }

        AffineTransform m2 = null;

        // koef is pageScale expressed in unit 2 at the default resolution. For units 0 and 2 it is
        // pageScale itself; for unit 4 at 96 dpi with scale 1 it is 96.
        double koef = RenderUtils.convertUnitDefault(pageUnit, 2, pageScale);
        // A factor of 1 adds no scaling, and the caller's own transform object is returned rather
        // than a copy.
        if (Math.abs(koef - 1) > Float.MIN_VALUE)
        {
            m2 = AffineTransform.getScaleInstance(koef, koef);
        }

        if (m2 != null)
        {
            // After concatenate, points pass through transform first and are then scaled by koef.
            m2.concatenate(transform);
        }
        else
        {
            m2 = transform;
        }
        return m2;
    }

    /**
     * Gamma correction of a single color component.
     *
     * @param color color component (in the range [0,255]).
     * @param gamma gamma value
     */
    public static int gammaChannel(final byte color, double gamma)
    {
        // The mask color & 0xFF undoes byte sign extension, so 0x80 reads as 128. At gamma 2.2,
        // 128 gives 255 * 0.2195, about 55.98, which rounds to 56.
        return (int) (Math.round(255.0 * Math.pow((color & 0xFF) / 255.0, gamma)) & 0xFFL);
    }

    public static int applyDefaultGamma(final int color)
    {
        return gammaCorrectArgb(color, -1);
    }

    /**
     * Gamma correction, defaults to {@code gamma = 2.2}
     * @param color ARGB color.
     * @param gamma gamma value, {@code gamma = -1} means gamma = 2.2
     */
    public static int gammaCorrectArgb(final int color, double gamma)
    {
        if (gamma == -1)
        {
            gamma = 2.2;
        }

        // Alpha passes through the same curve as the colors; 0 and 255 stay fixed, so 0xFF808080
        // becomes 0xFF383838.
        int a = gammaChannel((byte) (((color >> 24) & 0xFF)), gamma);
        int r = gammaChannel((byte) (((color >> 16) & 0xFF)), gamma);
        int g = gammaChannel((byte) (((color >> 8) & 0xFF)), gamma);
        int b = gammaChannel((byte) (((color >> 0) & 0xFF)), gamma);

        return (b << (0 * 8)) | (g << (1 * 8)) | (r << (2 * 8)) | (a << (3 * 8));
    }

    public static AffineTransform getUnitTransform(Graphics2 graphics)
    {
        // This is the size of one page unit in unit 1 at the default resolution, multiplied by the
        // graphics page scale unless the page unit is 1. Example: unit 4 at 96 dpi with page scale 2
        // gives 192.
        float scale = (float) RenderUtils.convertUnitDefault(graphics.getPageUnit(), 1, 1);
        if (graphics.getPageUnit() != 1)
            scale *= graphics.getPageScale();

        float sx = scale;
        float sy = scale;
        // The extra resolution factor applies only to page units outside 0..2, on graphics whose
        // resolution differs from the default. Example: unit 4 with scale 1 on 300 dpi graphics,
        // with a 96 dpi default, gives sx = 96 * 300 / 96 = 300.
        if (!isSupportedUnit(graphics.getPageUnit()) &&
                (graphics.getDpiX() != getDefaultDpiX() || graphics.getDpiY() != getDefaultDpiY()))
        {
            sx *= graphics.getDpiX() / getDefaultDpiX();
            sy *= graphics.getDpiY() / getDefaultDpiY();
        }
        return AffineTransform.getScaleInstance(sx, sy);
    }

    private static FloatPoint snapPoint(FloatPoint p, Area area)
    {
        // Round depending on which diagonal neighbour lies inside the area
        if (area.contains(p.getX() - 1, p.getY() - 1))
        {
            // Neighbours are tried up-left, down-left, down-right and up-right, and the first one
            // inside decides. Example: (10.4, 5.6) with (9.4, 4.6) inside becomes (11, 6).
            return new FloatPoint((float)Math.ceil(p.getX()), (float)Math.ceil(p.getY()));
        }
        else if (area.contains(p.getX() - 1, p.getY() + 1))
        {
            return new FloatPoint((float)Math.ceil(p.getX()), Math.round(p.getY()));
        }
        else if (area.contains(p.getX() + 1, p.getY() + 1))
        {
            return new FloatPoint(Math.round(p.getX()), Math.round(p.getY()));
        }
        else if (area.contains(p.getX() + 1, p.getY() - 1))
        {
            return new FloatPoint(Math.round(p.getX()), (float)Math.ceil(p.getY()));
        }
        else
        {
            // When no diagonal neighbour is inside, the same point object is returned.
            return p;
        }
    }

    private static FloatPoint ceilPoint(FloatPoint p, Area area)
    {
        // Both coordinates round toward positive infinity: (2.1, -2.1) becomes (3, -2).
        return new FloatPoint((float)Math.ceil(p.getX()), (float)Math.ceil(p.getY()));
    }

    public static Shape normalizeRectangle(Shape shape)
    {
        if (shape == null)
            return null;
        Point2D.Double[] rectPts = new Point2D.Double[4];
        int rectPoints = 0;
        boolean isOk = false;
        double eps = 1E-7;

        // The shape is returned unchanged unless its path is four move or line points, optionally
        // followed by a close or a return to the first point. When those points form an
        // axis-aligned rectangle, a Rectangle2D.Double covering them is returned instead.
        PathIterator it = shape.getPathIterator(null);
        if (!it.isDone())
        {
            isOk = true;

            for (; !it.isDone() && isOk; it.next())
            {
                // currentSegment can write up to six coordinates for a cubic segment, so the
                // buffer needs six slots even though only two are read.
                double[] pt = new double[6];
                switch (it.currentSegment(pt))
                {
                    case PathIterator.SEG_MOVETO:
                    case PathIterator.SEG_LINETO:
                        if (rectPoints < 4)
                        {
                            rectPts[rectPoints] = new Point2D.Double(pt[0], pt[1]);
                            rectPoints++;
                        }
                        else
                        {
                            // Once four points are held, the index wraps to 0, so any further
                            // point must exactly equal the first. A line back to the start passes
                            // this test; any other point rejects the path.
                            isOk = new Point2D.Double(pt[0], pt[1]).equals(rectPts[rectPoints % rectPts.length]);
                        }
                        break;
                    case PathIterator.SEG_CLOSE:
                        // A close before the fourth point means the path has three points or
                        // fewer.
                        if (rectPoints < 4)
                            isOk = false;
                        break;
                    case PathIterator.SEG_QUADTO:
                    case PathIterator.SEG_CUBICTO:
                        isOk = false;
                        break;
                }
            }

            if (!isOk || rectPoints < 4)
                return shape;

            double xMin = rectPts[0].getX();
            double yMin = rectPts[0].getY();
            double width = 0.0;
            double height = 0.0;
            // Keeps the point that is no greater, within eps, in both x and y than the current
            // pick; for an axis-aligned rectangle this is the corner of smallest x and y.
            for (int i = 0; i < 4; ++i)
            {
                if (rectPts[i].getX() - xMin <= eps && rectPts[i].getY() - yMin <= eps)
                {
                    xMin = rectPts[i].getX();
                    yMin = rectPts[i].getY();
                }
            }

            // On an axis-aligned rectangle, one of the two distances from point 1 is zero and the
            // other is the side length. For (0,0), (10,0), (10,5), (0,5) the width is 10 and the
            // height 5.
            width = Math.max(
                    Math.abs(rectPts[1].getX() - rectPts[0].getX()),
                    Math.abs(rectPts[1].getX() - rectPts[2].getX()));
            height = Math.max(
                    Math.abs(rectPts[1].getY() - rectPts[0].getY()),
                    Math.abs(rectPts[1].getY() - rectPts[2].getY()));

            // The rectangle is built only when PointMath.sideOf gives the same result for the
            // diagonals 0-2 and 1-3, and the first edge is exactly vertical or horizontal.
            if (PointMath.sideOf(rectPts[0].getX(), rectPts[0].getY(), rectPts[2].getX(), rectPts[2].getY()) ==
                PointMath.sideOf(rectPts[1].getX(), rectPts[1].getY(), rectPts[3].getX(), rectPts[3].getY()) )
            {
                if ((rectPts[0].getX() == rectPts[1].getX()) || (rectPts[0].getY() == rectPts[1].getY()))
                {
                    return new Rectangle2D.Double(xMin, yMin, width, height);
                }
            }
        }
        return shape;
    }

    public static Shape transformAndNormalize(Shape shape, AffineTransform transform)
    {
        // Normalization sees the transformed coordinates, so the rectangle test applies to where
        // the shape lands.
        return RenderUtils.normalizeRectangle(transform.createTransformedShape(shape));
    }

    public static Shape snapShapeToGrid(Shape shape)
    {
        if (shape == null)
        {
            return null;
        }
        Shape shapeCopy = RenderUtils.normalizeRectangle(shape);
        if (shapeCopy instanceof Rectangle2D)
        {
            // An integer Rectangle already lies on the grid and is returned as it is.
            if (shapeCopy instanceof Rectangle)
            {
                return shapeCopy;
            }
            Rectangle2D rect = shapeCopy.getBounds2D();
            float x = (float)Math.round(rect.getX() * 100.0) / 100.0f;
            float y = (float)Math.round(rect.getY() * 100.0) / 100.0f;
            // Right and bottom edges are rounded on their own and the size is derived from them,
            // so both edges land on the 0.01 grid. Example: x 1.234 with width 2.345 gives x 1.23,
            // right edge 3.58 and width 2.35.
            float width = (float)Math.round((rect.getX() + rect.getWidth()) * 100.0) / 100.0f - x;
            float height = (float)Math.round((rect.getY() + rect.getHeight()) * 100.0) / 100.0f - y;
            return new Rectangle2D.Float(x, y, width, height);
        }
        else
        {
            GraphicsPath path = GraphicsPath.fromObject(shape);
            if (!shape.getPathIterator(null).isDone())
            {
                FloatPoint[] points = path.getPoints();
                byte[] pointKinds = path.getPointTypes();
                FloatPoint[] newPoints = new FloatPoint[points.length];
                // Each point is rounded to hundredths and the point types are kept, so curves stay
                // curves.
                for (int i = 0; i < points.length; i++)
                {
                    newPoints[i] = new FloatPoint(
                            (float)Math.round(points[i].getX() * 100.0f) / 100.0f,
                            (float)Math.round(points[i].getY() * 100.0f) / 100.0f);
                }
                return new GraphicsPath(newPoints, pointKinds).getNativePath();
            }
        }
        return shape;
    }

    public static boolean hasCurrentPoint(GraphicsPath path)
    {
        return path.getNativePath().getCurrentPoint() != null;
    }

    public static HashDictionary<String, String> getAvailableFonts(GenericDictionary<String, String> installed)
    {
        HashDictionary<String, String> standard = new HashDictionary<String, String>();
        // Each font's platform name serves as both key and value. Empty names, which mark fonts
        // whose name could not be read, are skipped, as are names already in installed.
        for (Font f : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts())
        {
            String standardName = getPlatformFontName(f);
            if (!"".equals(standardName) && !installed.containsKey(standardName))
            {
                standard.set(standardName, standardName);
            }
        }
        return standard;
    }

    private static String getPlatformFontName(Font f)
    {
        try
        {
            Object font2d = null;
            try
            {
                // Reflection on JDK-internal classes: FontUtilities.getFont2D is tried first and
                // FontManager.getFont2D second, both invoked as static methods.
                final Class<?> fontUtilities = Class.forName("sun.font.FontUtilities");
                final Method getFont2D = fontUtilities.getDeclaredMethod("getFont2D", Font.class);
                font2d = getFont2D.invoke(null, f);
            }
            catch (Throwable t)
            {
                //WTF: third-party environment without FontUtilities
                try
                {
                    final Class<?> fontManager = Class.forName("sun.font.FontManager");
                    final Method getFont2D = fontManager.getDeclaredMethod("getFont2D", Font.class);
                    font2d = getFont2D.invoke(null, f);
                }
                catch (Throwable _t)
                {
                    //do nothing
                }
            }
            // platName is a private field read through setAccessible. If both lookups failed, the
            // object is not a PhysicalFont, or access is refused, the result is an empty string.
            final Class<?> physicalFont = Class.forName("sun.font.PhysicalFont");
            final Field platName = physicalFont.getDeclaredField("platName");
            platName.setAccessible(true);
            return font2d == null ? "" : (String) platName.get(font2d);
        }
        catch (Throwable t)
        {
            //WTF: third-party environment without PhysicalFont
            return "";
        }
    }
}
