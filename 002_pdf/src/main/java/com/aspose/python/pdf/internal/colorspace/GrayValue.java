package com.aspose.python.pdf.internal.colorspace;

/** A DeviceGray color: 0 is black, 1 is white. */
public final class GrayValue extends ColorValue {
    private final double gray;

    public GrayValue(double gray) {
        this.gray = gray;
    }

    public double getGray() {
        return gray;
    }
}
