package com.aspose.python.pdf.internal.imaging.internal.p660;

import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

/**
 * Graphics units and the page transform of a drawing surface. Units: 0 world, 1 display, 2 pixel,
 * 3 point (1/72 inch), 4 inch, 5 document (1/300 inch), 6 millimetre; world, display and pixel
 * are device pixels at the default resolution of 96 dots per inch.
 */
public final class ColorUtils {
    private static final float DEFAULT_DPI = 96f;

    private ColorUtils() {
    }

    public static float getDefaultDpi() {
        return DEFAULT_DPI;
    }

    public static float getDefaultDpiX() {
        return DEFAULT_DPI;
    }

    public static float getDefaultDpiY() {
        return DEFAULT_DPI;
    }

    public static float getDefaultResolutionX() {
        return DEFAULT_DPI;
    }

    public static float getDefaultResolutionY() {
        return DEFAULT_DPI;
    }

    public static float getDpiX() {
        return DEFAULT_DPI;
    }

    public static float getDpiY() {
        return DEFAULT_DPI;
    }

    /**
     * Device pixels in one unit.
     */
    private static double pixelsPerUnit(int unit) {
        return pixelsPerUnit(unit, DEFAULT_DPI);
    }

    /**
     * Device pixels in one unit at the given resolution.
     */
    private static double pixelsPerUnit(int unit, double dpi) {
        switch (unit) {
            case 3:
                return dpi / 72.0;
            case 4:
                return dpi;
            case 5:
                return dpi / 300.0;
            case 6:
                return dpi / 25.4;
            default:
                return 1.0;
        }
    }

    /**
     * Whether the unit is a device pixel, so that no resolution scaling applies.
     */
    public static boolean isIdentity(int unit) {
        return pixelsPerUnit(unit) == 1.0;
    }

    public static boolean isHintSet(int unit) {
        return isIdentity(unit);
    }

    /**
     * The value in unit from converted to unit to.
     */
    public static double scaleComponent(int from, int to, double value) {
        return value * pixelsPerUnit(from) / pixelsPerUnit(to);
    }

    public static float scaleComponent(int from, int to, float value) {
        return (float) scaleComponent(from, to, (double) value);
    }

    /**
     * The value in unit from converted to unit to on a device of the given resolution.
     */
    public static float scaleComponent(int from, int to, float dpi, float value) {
        return (float) (value * pixelsPerUnit(from, dpi) / pixelsPerUnit(to, dpi));
    }

    /**
     * A length at resolution fromDpi rescaled to resolution toDpi.
     */
    public static float scaleToDpi(float value, float fromDpi, float toDpi) {
        return value * toDpi / fromDpi;
    }

    public static SizeF scaleSize(SizeF size, float fromDpiX, float fromDpiY, float toDpiX, float toDpiY) {
        return new SizeF(scaleToDpi(size.getWidth(), fromDpiX, toDpiX), scaleToDpi(size.getHeight(), fromDpiY, toDpiY));
    }

    public static double scaleFactor(int from, int to, double value) {
        return scaleComponent(from, to, value);
    }

    public static float scaleFactor(int from, int to, float value) {
        return scaleComponent(from, to, value);
    }

    public static RectangleF scaleRect(int from, int to, RectangleF rect) {
        double f = scaleComponent(from, to, 1.0);
        return new RectangleF((float) (rect.getX() * f), (float) (rect.getY() * f),
                (float) (rect.getWidth() * f), (float) (rect.getHeight() * f));
    }

    /**
     * The value in unit (the page unit when unit is world) converted to points.
     */
    public static double toPoints(int unit, int pageUnit, float value) {
        return scaleComponent(unit == 0 ? pageUnit : unit, 3, (double) value);
    }

    /**
     * The world transform followed by the page transform of the page unit and page scale; the
     * page scale does not apply to the display unit.
     */
    public static AffineTransform combineTransform(AffineTransform world, int pageUnit, float pageScale) {
        double f = pixelsPerUnit(pageUnit) * (pageUnit == 1 ? 1.0 : pageScale);
        AffineTransform result = AffineTransform.getScaleInstance(f, f);
        result.concatenate(world);
        return result;
    }

    public static AffineTransform adjustTransform(AffineTransform world, int pageUnit, float pageScale) {
        return combineTransform(world, pageUnit, pageScale);
    }

    /**
     * 0 when the two values differ by less than 1e-5, else the sign of a - b.
     */
    public static int compare(double a, double b) {
        return Math.abs(a - b) < 1e-5 ? 0 : (a < b ? -1 : 1);
    }

    public static Shape transformShape(Shape shape, AffineTransform transform) {
        return transform.createTransformedShape(shape);
    }

    /**
     * A shape that covers a rectangle comes back as that Rectangle2D.Double; any other shape as
     * it is.
     */
    public static Shape simplifyShape(Shape shape) {
        if (shape == null) {
            return null;
        }
        Area area = shape instanceof Area ? (Area) shape : new Area(shape);
        if (area.isRectangular()) {
            Rectangle2D b = area.getBounds2D();
            return new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        }
        return shape;
    }

    public static Shape normalizeShape(Shape shape) {
        return simplifyShape(shape);
    }

    public static Shape normalize(Shape shape) {
        return simplifyShape(shape);
    }
}
