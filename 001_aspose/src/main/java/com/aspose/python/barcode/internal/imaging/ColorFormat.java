package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * The colour layout a JPEG decoder reads a frame in, as the loaders detect it from the JFIF and
 * Adobe headers and the component ids.
 */
public final class ColorFormat extends EnumBase {
    private ColorFormat() {
    }

    /**
     * One gray component.
     */
    public static final int GRAYSCALE = 0;

    /**
     * A layout no header names; it is read as RGB.
     */
    public static final int DEFAULT = 1;

    /**
     * Three components stored as R, G, B.
     */
    public static final int RGB = 2;

    /**
     * Three components stored as Y, Cb, Cr.
     */
    public static final int Y_CB_CR = 3;

    /**
     * Four components stored as C, M, Y, K.
     */
    public static final int CMYK = 4;

    /**
     * Four components stored as Y, Cb, Cr, K.
     */
    public static final int YCCK = 5;

    static {
        register(new PlainInfo(ColorFormat.class, Integer.class) {{
            // The registered names and values must match the int constants above.
            addValue("Grayscale", 0L);
            addValue("Default", 1L);
            addValue("Rgb", 2L);
            addValue("YCbCr", 3L);
            addValue("Cmyk", 4L);
            addValue("Ycck", 5L);
        }});
    }
}
