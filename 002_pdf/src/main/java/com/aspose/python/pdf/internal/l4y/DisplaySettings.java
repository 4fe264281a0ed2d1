package com.aspose.python.pdf.internal.l4y;

/**
 * The display settings a page renderer reads as its resource 12 (drawing.GraphicsRenderer): two
 * switches it asks for, isHighQualityInterpolation() (the page is drawn with high-quality bicubic interpolation, mode 7) and
 * isPlainTextOutlines() (a text outline whose shape asks for it is filled with smoothing mode 3, no anti-aliasing), with
 * four further values the renderer does not read.
 * GraphicsRenderer makes one with all switches off when the resources hold none. Which constructor
 * argument each switch is cannot be told from the callers: the first two are read as isHighQualityInterpolation and isPlainTextOutlines.
 */
public class DisplaySettings {
    private final boolean highQualityInterpolation;
    private final boolean plainTextOutlines;
    private final int value3;
    private final int value4;
    private final boolean flag5;
    private final boolean flag6;

    public DisplaySettings(boolean highQualityInterpolation, boolean plainTextOutlines, int value3, int value4, boolean flag5, boolean flag6) {
        this.highQualityInterpolation = highQualityInterpolation;
        this.plainTextOutlines = plainTextOutlines;
        this.value3 = value3;
        this.value4 = value4;
        this.flag5 = flag5;
        this.flag6 = flag6;
    }

    /** The page is drawn with high-quality bicubic interpolation (mode 7). */
    public boolean isHighQualityInterpolation() {
        return highQualityInterpolation;
    }

    /** Text outlines whose shape asks for it are filled with smoothing mode 3. */
    public boolean isPlainTextOutlines() {
        return plainTextOutlines;
    }
}
