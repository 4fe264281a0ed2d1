/*
 * Serializable holder of a horizontal and a vertical resolution as doubles, with plain getters and
 * setters. Values are stored exactly as passed, with no range checks, so negative, zero and NaN
 * are all accepted. The no-argument constructor leaves both values at 0.0.
 */
package com.aspose.python.pdf.internal.graphics;

import java.io.Serializable;

public class Resolution2 implements Serializable {
    private double horizontalResolution;
    private double verticalResolution;

    public Resolution2() {
    }

    public Resolution2(double horizontalResolution, double verticalResolution) {
        this.horizontalResolution = horizontalResolution;
        this.verticalResolution = verticalResolution;
    }

    public double getHorizontalResolution() {
        return horizontalResolution;
    }

    public void setHorizontalResolution(double horizontalResolution) {
        this.horizontalResolution = horizontalResolution;
    }

    public double getVerticalResolution() {
        return verticalResolution;
    }

    public void setVerticalResolution(double verticalResolution) {
        this.verticalResolution = verticalResolution;
    }
}
