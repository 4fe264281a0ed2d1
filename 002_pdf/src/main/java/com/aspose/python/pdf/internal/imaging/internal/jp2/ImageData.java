package com.aspose.python.pdf.internal.imaging.internal.jp2;

import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;

/**
 * A decoded JPEG 2000 image: its components, colour type (-1 unknown, 1 sRGB, 2 gray, 3 sYCC,
 * 5 CMYK) and the embedded ICC profile, if any.
 */
public class ImageData {
    private ImageComponent[] components;
    private int colorType = -1;
    private byte[] iccProfile;

    public ImageComponent[] getComponents() {
        return components;
    }

    public void setComponents(ImageComponent[] value) {
        components = value;
    }

    public int getComponentCount() {
        return components == null ? 0 : components.length;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    public byte[] getIccProfile() {
        return iccProfile;
    }

    public void setIccProfile(byte[] value) {
        iccProfile = value;
    }

    /**
     * Converts sYCC samples (Y, Cb, Cr of the same size) to sRGB in place, ITU-R BT.601, and marks
     * the image sRGB. Other colour types stay as they are.
     */
    public void applyColorSpace(MemoryScope settings) {
        if (colorType != 3 || getComponentCount() < 3) {
            return;
        }
        ImageComponent y = components[0];
        ImageComponent cb = components[1];
        ImageComponent cr = components[2];
        int max = (1 << y.getPrecision()) - 1;
        int offset = 1 << (y.getPrecision() - 1);
        long count = Math.min(y.getSamples().longSize(), Math.min(cb.getSamples().longSize(), cr.getSamples().longSize()));
        for (long i = 0; i < count; i++) {
            int lum = y.getSamples().getInt(i);
            int blue = cb.getSamples().getInt(i) - offset;
            int red = cr.getSamples().getInt(i) - offset;
            y.getSamples().setInt(i, clamp(Math.round(lum + 1.402f * red), max));
            cb.getSamples().setInt(i, clamp(Math.round(lum - 0.344136f * blue - 0.714136f * red), max));
            cr.getSamples().setInt(i, clamp(Math.round(lum + 1.772f * blue), max));
        }
        colorType = 1;
    }

    private static int clamp(int value, int max) {
        return value < 0 ? 0 : (value > max ? max : value);
    }
}
