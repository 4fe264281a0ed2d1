/*
 * Describes three 16-bit RGB samples per pixel in sRGB, with no alpha.
 * createCompatibleWritableRaster lays the samples out interleaved in a short buffer.
 * getDataElements widens each byte of a packed RGB value through ColorScaler.to16Bit, and the
 * array-based getters narrow stored samples back through ColorScaler.to8Bit. The packed-int
 * getters answer 0 for each color and 255 for alpha.
 */
package com.aspose.python.pdf.internal.imaging8;

import com.aspose.python.pdf.internal.imaging.internal.colorscaling.ColorScaler;

import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferUShort;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;

/**
 * Color model for 3 band 16bit images. Presented as RGB.
 */
public class Rgb48ColorModel extends ColorModel {

    public static final int BAND_COUNT = 3;

    public static final int[] BAND_INDICES = {0, 1, 2};

    public Rgb48ColorModel() {
        super(48, new int[]{16, 16, 16, 0}, ColorSpace.getInstance(
                ColorSpace.CS_sRGB), false, false, OPAQUE, DataBuffer.TYPE_USHORT);
    }

    @Override
    public WritableRaster createCompatibleWritableRaster(final int w, final int h) {
        // Pixel stride 3 and row stride 3 * w over a buffer of w * h * 3 shorts; for example, a
        // 2x2 image uses 12 shorts with rows of 6.
        return Raster.createWritableRaster(
                new PixelInterleavedSampleModel(DataBuffer.TYPE_USHORT,
                        w, h, Rgb48ColorModel.BAND_COUNT, Rgb48ColorModel.BAND_COUNT * w, BAND_INDICES),
                new DataBufferUShort(w * h * Rgb48ColorModel.BAND_COUNT),
                null
        );
    }

    @Override
    public boolean isCompatibleRaster(Raster raster) {
        return true;
    }

    @Override
    public boolean isCompatibleSampleModel(SampleModel sm) {
        // Accepts any pixel-interleaved model with three bands, whatever its data type or offsets.
        return sm instanceof PixelInterleavedSampleModel
                && sm.getNumBands() == Rgb48ColorModel.BAND_COUNT;
    }

    @Override
    public int getRed(int pixel) {
        return 0;
    }

    @Override
    public int getGreen(int pixel) {
        return 0;
    }

    @Override
    public int getBlue(int pixel) {
        return 0;
    }

    @Override
    public int getAlpha(int pixel) {
        return 0xFF;
    }

    @Override
    public int getAlpha(Object inData) {
        return 0xFF;
    }

    @Override
    public int getRed(Object inData) {
        // Masking with 0xFFFF reads the signed short as an unsigned sample from 0 to 65535 before
        // scaling.
        return ColorScaler.to8Bit(((short[]) inData)[0] & 0xFFFF) & 0xFF;
    }

    @Override
    public int getGreen(Object inData) {
        return ColorScaler.to8Bit(((short[]) inData)[1] & 0xFFFF) & 0xFF;
    }

    @Override
    public int getBlue(Object inData) {
        return ColorScaler.to8Bit(((short[]) inData)[2] & 0xFFFF) & 0xFF;
    }

    @Override
    public Object getDataElements(int rgb, Object pixel) {
        short[] pixelShort = (short[]) pixel;
        // The caller's short array is reused when given; the top byte of rgb is ignored because
        // there is no alpha band.
        if (pixelShort == null) {
            pixelShort = new short[BAND_COUNT];
        }
        final byte red = (byte) ((rgb >> 16) & 0xFF);
        final byte green = (byte) ((rgb >> 8) & 0xFF);
        final byte blue = (byte) (rgb & 0xFF);

        pixelShort[0] = encodeChannel(red);
        pixelShort[1] = encodeChannel(green);
        pixelShort[2] = encodeChannel(blue);

        return pixelShort;
    }

    private short encodeChannel(byte k) {
        return (short) (ColorScaler.to16Bit(k) & 0xFFFF);
    }
}
