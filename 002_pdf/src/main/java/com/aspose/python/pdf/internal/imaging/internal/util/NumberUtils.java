package com.aspose.python.pdf.internal.imaging.internal.util;

/**
 * Conversions between the drawing units and points (1/72 inch), the unit the renderers work in,
 * and the number casts and roundings the renderers share.
 */
public final class NumberUtils {

    /**
     * Points in one inch.
     */
    private static final double POINTS_PER_INCH = 72.0;

    /**
     * Millimetres in one inch.
     */
    private static final double MILLIMETERS_PER_INCH = 25.4;

    /**
     * The screen resolution a pixel is taken at when none is given.
     */
    private static final double SCREEN_DPI = 96.0;

    private NumberUtils() {
    }

    /**
     * Converts a length in units of 1/dpi inch (pixels at dpi, 1/100 or 1/300 inch) to points.
     * For example, 96 pixels at 96 dpi give 72 points.
     */
    public static double scale(double value, double dpi) {
        return value * POINTS_PER_INCH / dpi;
    }

    public static double scaleBy(double value, double dpi) {
        return scale(value, dpi);
    }

    public static double scaleByDpi(double value, double dpi) {
        return scale(value, dpi);
    }

    public static double scaleToDpi(double value, double dpi) {
        return scale(value, dpi);
    }

    public static double toPoints(double value, double dpi) {
        return scale(value, dpi);
    }

    public static double pixelsToPoints(double value, double dpi) {
        return scale(value, dpi);
    }

    /**
     * Converts screen pixels (96 dpi) to points.
     */
    public static double pixelsToPoints(double value) {
        return scale(value, SCREEN_DPI);
    }

    /**
     * Converts screen pixels (96 dpi) to inches. For example, 192 pixels give 2 inches.
     */
    public static double inchesFromPixels(double value) {
        return value / SCREEN_DPI;
    }

    /**
     * Converts points to pixels at dpi: the inverse of scale. For example, 72 points at 96 dpi
     * give 96 pixels.
     */
    public static double convertByDpi(double value, double dpi) {
        return value * dpi / POINTS_PER_INCH;
    }

    public static double toPixels(double value, double dpi) {
        return convertByDpi(value, dpi);
    }

    public static double dpiScaleX(double value, double dpi) {
        return convertByDpi(value, dpi);
    }

    public static double dpiScaleY(double value, double dpi) {
        return convertByDpi(value, dpi);
    }

    /**
     * Converts inches to points.
     */
    public static double inchesToPoints(double value) {
        return value * POINTS_PER_INCH;
    }

    public static double fromInch(double value) {
        return inchesToPoints(value);
    }

    public static double fromInches(double value) {
        return inchesToPoints(value);
    }

    /**
     * The inch unit's conversion under the name GraphicsNodeRenderer calls it by (its unit 4, the
     * inch, as the other renderers' fromInch).
     */
    public static double fromPoints(double value) {
        return inchesToPoints(value);
    }

    /**
     * Converts millimetres to points.
     */
    public static double millimetersToPoints(double value) {
        return value * POINTS_PER_INCH / MILLIMETERS_PER_INCH;
    }

    public static double fromMillimeter(double value) {
        return millimetersToPoints(value);
    }

    public static double fromMillimeters(double value) {
        return millimetersToPoints(value);
    }

    public static double toDouble(double value) {
        return value;
    }

    public static double asDouble(double value) {
        return value;
    }

    public static float toFloatValue(double value) {
        return (float) value;
    }

    public static int toInt(double value) {
        return (int) value;
    }

    /**
     * Rounds to the nearest whole number, halves up.
     */
    public static double round(double value) {
        return Math.floor(value + 0.5);
    }

    public static int roundToInt(double value) {
        return (int) Math.floor(value + 0.5);
    }
}
