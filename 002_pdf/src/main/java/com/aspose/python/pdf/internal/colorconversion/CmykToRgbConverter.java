package com.aspose.python.pdf.internal.colorconversion;

/** Converts CMYK colour components (0..1) to RGB ones. */
public class CmykToRgbConverter {
    /**
     * @param cmyk cyan, magenta, yellow and black, 0..1
     * @param rgb  receives red, green and blue, 0..1
     */
    public void convert(double[] cmyk, double[] rgb) {
        double k = 1 - cmyk[3];
        rgb[0] = (1 - cmyk[0]) * k;
        rgb[1] = (1 - cmyk[1]) * k;
        rgb[2] = (1 - cmyk[2]) * k;
    }
}
