/*
 * Holds one DeviceRGB colour as three final components. The constructor sets them and the getters
 * only read them.
 */
package com.aspose.python.pdf.internal.colorspace;

/** A DeviceRGB color. */
public final class RgbValue extends ColorValue {
    private final double r;
    private final double g;
    private final double b;

    /**
     * Takes the components in the order r, g, b.
     */
    public RgbValue(double r, double g, double b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public double getR() {
        return r;
    }

    public double getG() {
        return g;
    }

    public double getB() {
        return b;
    }
}
