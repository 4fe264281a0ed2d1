package com.aspose.python.barcode.internal.colorspace;

import java.awt.color.ColorSpace;

/**
 * The CMYK colour space that 32 bpp CMYK data is converted through: C, M, Y and K in 0..1, with
 * each of R, G and B the complement of its ink darkened by K.
 */
public final class ColorSpaces {
    private static final ColorSpace CMYK = new ColorSpace(ColorSpace.TYPE_CMYK, 4) {
        private final ColorSpace srgb = ColorSpace.getInstance(ColorSpace.CS_sRGB);

        @Override
        public float[] toRGB(float[] cmyk) {
            float white = 1f - cmyk[3];
            return new float[] { (1f - cmyk[0]) * white, (1f - cmyk[1]) * white, (1f - cmyk[2]) * white };
        }

        @Override
        public float[] fromRGB(float[] rgb) {
            float white = Math.max(rgb[0], Math.max(rgb[1], rgb[2]));
            if (white == 0f) {
                return new float[] { 0f, 0f, 0f, 1f };
            }
            return new float[] { 1f - rgb[0] / white, 1f - rgb[1] / white, 1f - rgb[2] / white, 1f - white };
        }

        @Override
        public float[] toCIEXYZ(float[] cmyk) {
            return srgb.toCIEXYZ(toRGB(cmyk));
        }

        @Override
        public float[] fromCIEXYZ(float[] xyz) {
            return fromRGB(srgb.fromCIEXYZ(xyz));
        }
    };

    private ColorSpaces() {
    }

    public static ColorSpace getCmyk() {
        return CMYK;
    }
}
