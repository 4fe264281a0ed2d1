/*
 * Maps colors to one bit per pixel and back. getDataElements averages the red, green and blue
 * bytes of a packed RGB value and stores 1 when the mean exceeds the midpoint, or 0 otherwise.
 * Every color getter turns a stored 0 into 0 and any other value into 255, and alpha is always
 * 255.
 */
package com.aspose.python.pdf.internal.imaging8;

import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;

/**
 * Color model for binarized images.
 */
public class BinaryColorModel extends ColorModel {
    private static final byte BIT_OFF = 0;
    private static final byte BIT_ON = 1;
    private static final int LOW_LEVEL = 0;
    private static final int HIGH_LEVEL = 0xFF;
    /**
     * Integer midpoint: (0 + 255) / 2 = 127, so a mean of exactly 127 stores 0 while 128 stores 1.
     */
    private static final int THRESHOLD = (LOW_LEVEL + HIGH_LEVEL) / 2;


    /**
     * Constructs a {@code BinaryColorModel}.
     */
    public BinaryColorModel() {
        super(1, new int[]{1, 1, 1, 1}, ColorSpace.getInstance(ColorSpace.CS_sRGB),
                false, false, OPAQUE, DataBuffer.TYPE_BYTE);
    }

    @Override
    public boolean isCompatibleRaster(Raster raster) {
        return true;
    }

    @Override
    public int getRed(int pixel) {
        return toBinaryLevel(pixel);
    }

    @Override
    public int getGreen(int pixel) {
        return toBinaryLevel(pixel);
    }

    @Override
    public int getBlue(int pixel) {
        return toBinaryLevel(pixel);
    }

    @Override
    public int getAlpha(int pixel) {
        return HIGH_LEVEL;
    }

    @Override
    public int getAlpha(Object inData) {
        return HIGH_LEVEL;
    }

    @Override
    public int getRed(Object inData) {
        return toBinaryLevelFromData(inData);
    }

    @Override
    public int getGreen(Object inData) {
        return toBinaryLevelFromData(inData);
    }

    @Override
    public int getBlue(Object inData) {
        return toBinaryLevelFromData(inData);
    }

    private int toBinaryLevel(int pixel) {
        return pixel == BIT_OFF ? LOW_LEVEL : HIGH_LEVEL;
    }

    private int toBinaryLevelFromData(Object inData) {
        // Only the first byte of the array is read; any array type other than byte[] makes the
        // cast throw ClassCastException.
        return toBinaryLevel(((byte[]) inData)[0]);
    }

    @Override
    public Object getDataElements(int rgb, Object pixel) {
        byte pixelByte[] = (byte[]) pixel;
        // A null buffer gets a fresh one-element array; otherwise the caller's array is
        // overwritten and returned.
        if (pixelByte == null) {
            pixelByte = new byte[1];
        }

        pixelByte[0] = luminance(rgb) > THRESHOLD ? BIT_ON : BIT_OFF;
        return pixelByte;
    }

    private float luminance(int rgb) {
        return (((rgb >> 16) & 0xFF) + ((rgb >> 8) & 0xFF) + (rgb & 0xFF)) / 3.f;
    }
}
