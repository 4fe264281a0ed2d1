package com.aspose.python.pdf.internal.colorspaces;

/** Converts RGB colour components (0..1) to CMYK ones, taking the black out of the three first. */
public class RgbToCmykConverter {
    /**
     * @param rgb  red, green and blue, 0..1
     * @param cmyk receives cyan, magenta, yellow and black, 0..1
     */
    public void convert(double[] rgb, double[] cmyk) {
        double k = 1 - Math.max(rgb[0], Math.max(rgb[1], rgb[2]));
        if (k >= 1) {
            cmyk[0] = 0;
            cmyk[1] = 0;
            cmyk[2] = 0;
        } else {
            cmyk[0] = (1 - rgb[0] - k) / (1 - k);
            cmyk[1] = (1 - rgb[1] - k) / (1 - k);
            cmyk[2] = (1 - rgb[2] - k) / (1 - k);
        }
        cmyk[3] = k;
    }
}
