package com.aspose.python.pdf.internal.png.encoder;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * PNG Color Types.
 */
public final class PngColorType extends EnumBase {
    /**
     * Grayscale. Each pixel is a grayscale sample.
     */
    public static final int GRAYSCALE = 0;
    /**
     * Truecolor. Each pixel is an RGB triple.
     */
    public static final int TRUECOLOR = 2;
    /**
     * Indexed color. Each pixel is a palette index;
     * a PLTE chunk shall appear.
     */
    public static final int INDEXED_COLOR = 3;
    /**
     *
     * Grayscale with alpha. Each pixel is a grayscale sample,
     * followed by an alpha sample.
     */
    public static final int GRAYSCALE_ALPHA = 4;
    /**
     * Truecolor with alpha. Each pixel is an RGB triple,
     * followed by an alpha sample.
     */
    public static final int TRUECOLOR_ALPHA = 6;

    static {
        // Registers display names so EnumBase can map each value to and from its name.
        register(new ValueNameMapper(PngColorType.class, Integer.class) {
            {
                addValue("Grayscale", GRAYSCALE);
                addValue("Truecolor", TRUECOLOR);
                addValue("IndexedColor", INDEXED_COLOR);
                addValue("GrayscaleWithAlpha", GRAYSCALE_ALPHA);
                addValue("TruecolorWithAlpha", TRUECOLOR_ALPHA);
            }
        });
    }

    private PngColorType() {
        // remove new instance
    }
}
