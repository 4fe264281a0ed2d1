/*
 * Holds one DeviceCMYK colour as four final components. The constructor sets them once and the
 * getters read them, so a value never changes after it is built.
 */
package com.aspose.python.pdf.internal.colorspace;

/** A DeviceCMYK color. */
public final class CmykValue extends ColorValue {
    private final double c;
    private final double m;
    private final double y;
    private final double k;

    /**
     * Takes the components in the order c, m, y, k, which is the order the getters are named in.
     */
    public CmykValue(double c, double m, double y, double k) {
        this.c = c;
        this.m = m;
        this.y = y;
        this.k = k;
    }

    public double getC() {
        return c;
    }

    public double getM() {
        return m;
    }

    public double getY() {
        return y;
    }

    public double getK() {
        return k;
    }
}
