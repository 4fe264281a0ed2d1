/*
 * Holds a horizontal and a vertical resolution as plain doubles with getters and setters; the
 * no-argument constructor leaves both at 0.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * A horizontal and vertical resolution pair, in dots per inch; 0 means not set.
 */
public class ResolutionSetting {
    /**
     * Values are stored as given with no range check, so negative or NaN resolutions pass through
     * unchanged.
     */
    private double horizontalResolution;
    private double verticalResolution;

    public ResolutionSetting() {
    }

    public ResolutionSetting(double horizontalResolution, double verticalResolution) {
        this.horizontalResolution = horizontalResolution;
        this.verticalResolution = verticalResolution;
    }

    public double getHorizontalResolution() {
        return horizontalResolution;
    }

    public void setHorizontalResolution(double value) {
        horizontalResolution = value;
    }

    public double getVerticalResolution() {
        return verticalResolution;
    }

    public void setVerticalResolution(double value) {
        verticalResolution = value;
    }
}
