package com.aspose.python.barcode.internal.colorspace;

import java.awt.color.ColorSpace;

/**
 * The colour space of a YCCK image (32 bpp CMYK data whose C, M and Y are stored as YCbCr): its
 * four components are Y, Cb, Cr and K, each in 0..1. toRGB undoes the YCbCr step, which gives the
 * complements of C, M and Y, and darkens them by K; fromRGB is its inverse.
 */
public class CmykColorSpace extends ColorSpace {
    private static final ColorSpace SRGB = ColorSpace.getInstance(ColorSpace.CS_sRGB);

    public CmykColorSpace() {
        super(ColorSpace.TYPE_CMYK, 4);
    }

    @Override
    public float[] toRGB(float[] value) {
        float y = value[0];
        float cb = value[1] - 0.5f;
        float cr = value[2] - 0.5f;
        float white = 1f - value[3];
        return new float[] {
                clamp(y + 1.402f * cr) * white,
                clamp(y - 0.344136f * cb - 0.714136f * cr) * white,
                clamp(y + 1.772f * cb) * white };
    }

    @Override
    public float[] fromRGB(float[] rgb) {
        float white = Math.max(rgb[0], Math.max(rgb[1], rgb[2]));
        float r = white > 0 ? rgb[0] / white : 0;
        float g = white > 0 ? rgb[1] / white : 0;
        float b = white > 0 ? rgb[2] / white : 0;
        return new float[] {
                clamp(0.299f * r + 0.587f * g + 0.114f * b),
                clamp(-0.168736f * r - 0.331264f * g + 0.5f * b + 0.5f),
                clamp(0.5f * r - 0.418688f * g - 0.081312f * b + 0.5f),
                1f - white };
    }

    @Override
    public float[] toCIEXYZ(float[] value) {
        return SRGB.toCIEXYZ(toRGB(value));
    }

    @Override
    public float[] fromCIEXYZ(float[] xyz) {
        return fromRGB(SRGB.fromCIEXYZ(xyz));
    }

    private static float clamp(float v) {
        return v < 0 ? 0 : (v > 1 ? 1 : v);
    }
}
