package com.aspose.python.pdf.internal.imageoptions;

/**
 * How an image is written as JPEG: the quality (0 to 100; -1 for the encoder's default) and the
 * colour settings (the colour type of the samples written).
 */
public final class JpegOptions {
    private int quality = -1;
    private final ColorSettings colorSettings = new ColorSettings();

    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        quality = value;
    }

    public ColorSettings getColorSettings() {
        return colorSettings;
    }

    /** The colour type of the written samples: 1 RGB (three components), 2 CMYK (four). */
    public static final class ColorSettings {
        public static final int RGB = 1;
        public static final int CMYK = 2;

        private int colorType = RGB;

        public int getColorType() {
            return colorType;
        }

        public void setColorType(int value) {
            colorType = value;
        }
    }
}
