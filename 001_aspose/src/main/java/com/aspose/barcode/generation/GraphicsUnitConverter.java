/*
 * Static helpers that scale one length value between graphics units, pixels, inches and
 * millimetres, and return it as a float. Each method is a single switch on the unit and keeps no
 * state. The dpiX argument is the pixel density: toInches and toPixels use it in every case, while
 * the millimetre and inch methods use it only for PIXEL. A unit with no case yields 0, except in
 * toInches, which returns the value unchanged.
 */
package com.aspose.barcode.generation;

public class GraphicsUnitConverter {

    /**
     * Multiplies by dpiX and divides by the unit's count per inch, so the result is a pixel count;
     * for example, MILLIMETER at 96 dpi turns 25.4 into 96.
     */
    public static float toInches(GraphicsUnit sourceUnit, double dpiX, double value) {
        switch (sourceUnit) {
            case INCH:
                return (float)(value * dpiX);
            case MILLIMETER:
                return (float)(value * dpiX / 25.4);
            case POINT:
                return (float)(value * dpiX / 72);
            case DOCUMENT:
                return (float)(value * dpiX / 300);
            case DISPLAY:
                return (float)(value * dpiX / 75);
            default:
                // PIXEL and any other unit end here, and the value passes through as already being
                // in pixels.
                return (float) value;
        }
    }

    /**
     * Reads value as pixels and expresses it in sourceUnit: dividing by dpiX gives inches, which
     * are then scaled by the unit's count per inch; for example, INCH at 96 dpi turns 192 into 2.
     */
    public static float toPixels(GraphicsUnit sourceUnit, double dpiX, double value) {
        double res = 0;
        switch (sourceUnit) {
            case INCH:
                res = value / dpiX;
                break;
            case MILLIMETER:
                res = value * 25.4 / dpiX;
                break;
            case POINT:
                res = value * 72 / dpiX;
                break;
            case DOCUMENT:
                res = value * 300 / dpiX;
                break;
            case DISPLAY:
                res = value * 75 / dpiX;
                break;
            case PIXEL:
                res = value;
        }
        return (float)res;
    }

    /**
     * Multiplies by the millimetres per unit; the POINT, DOCUMENT and DISPLAY factors are 25.4
     * divided by 72, 300 and 75, rounded to three places.
     */
    public static float toMillimeters(GraphicsUnit sourceUnit, double dpiX, double value) {
        double res = 0;
        switch (sourceUnit) {
            case INCH:
                res = value * 25.4;
                break;
            case MILLIMETER:
                res = value;
                break;
            case POINT:
                res = value * 0.353;
                break;
            case DOCUMENT:
                res = value * 0.085;
                break;
            case DISPLAY:
                res = value * 0.339;
                break;
            case PIXEL:
                res = value * 25.4 / dpiX;
                break;
        }
        return (float)res;
    }

    /**
     * Reverses toMillimeters with factors of 72, 300 and 75 divided by 25.4, rounded; for example,
     * 10 mm as POINT gives 28.35.
     */
    public static float fromMillimeters(GraphicsUnit targetUnit, double dpiX, double value) {
        double res = 0;
        switch (targetUnit) {
            case INCH:
                res = value / 25.4;
                break;
            case MILLIMETER:
                res = value;
                break;
            case POINT:
                res = value * 2.835;
                break;
            case DOCUMENT:
                res = value * 11.811;
                break;
            case DISPLAY:
                res = value * 2.953;
                break;
            case PIXEL:
                res = value * dpiX / 25.4;
                break;
        }
        return (float)res;
    }

    /**
     * Multiplies inches by the target unit's count per inch; PIXEL uses dpiX, so 2 inches at 96
     * dpi give 192.
     */
    public static float fromInches(GraphicsUnit targetUnit, double dpiX, double value) {
        double res = 0;
        switch (targetUnit) {
            case INCH:
                res = value;
                break;
            case MILLIMETER:
                res = value * 25.4;
                break;
            case POINT:
                res = value * 72;
                break;
            case DOCUMENT:
                res = value * 300;
                break;
            case DISPLAY:
                res = value * 75;
                break;
            case PIXEL:
                res = value * dpiX;
                break;
        }
        return (float)res;
    }

    /**
     * The value is read in targetUnit and divided by that unit's count per inch to give inches;
     * 150 DOCUMENT units give 0.5.
     */
    public static float toInchesFromUnits(GraphicsUnit targetUnit, double dpiX, double value) {
        double res = 0;
        switch (targetUnit) {
            case INCH:
                res = value;
                break;
            case MILLIMETER:
                res = value / 25.4;
                break;
            case POINT:
                res = value / 72;
                break;
            case DOCUMENT:
                res = value / 300;
                break;
            case DISPLAY:
                res = value / 75;
                break;
            case PIXEL:
                res = value / dpiX;
                break;
        }
        return (float)res;
    }
}
