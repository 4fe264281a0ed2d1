/*
 * Describes four 16-bit samples per pixel, red, green, blue and alpha, in sRGB, and serves as the
 * base of the premultiplied variant. Color samples are converted with ColorScaler as in the 48-bit
 * model. Alpha uses its own encoding: expandChannel spreads the 8-bit alpha over a short as
 * (a*32)/255 in the high byte and (a*32)%255 in the low byte, and quantizeShort reverses it.
 * getAlphaRaster exposes the last band as a child raster.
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
 * Color model for 4 band 16bit images. Presented as RGBA.
 */
public class Rgba64ColorModel extends ColorModel {

    public static final int BAND_COUNT = 4;

    public static final int[] BAND_INDICES = {0, 1, 2, 3};

    public Rgba64ColorModel() {
        this(false);
    }


    /**
     * hasAlpha is true and the transparency passed is TRANSLUCENT; the subclass passes true for
     * premultiplied samples.
     */
    protected Rgba64ColorModel(boolean premultipliedAlpha) {
        super(64, new int[]{16, 16, 16, 16}, ColorSpace.getInstance(ColorSpace.CS_sRGB), true, premultipliedAlpha,
                TRANSLUCENT, DataBuffer.TYPE_USHORT);
    }

    @Override
    public WritableRaster createCompatibleWritableRaster(final int w, final int h) {
        // Pixel stride 4 and row stride 4 * w over w * h * 4 shorts; band 3 holds the alpha
        // sample.
        return Raster.createWritableRaster(
                new PixelInterleavedSampleModel(DataBuffer.TYPE_USHORT,
                        w, h, Rgba64ColorModel.BAND_COUNT, Rgba64ColorModel.BAND_COUNT * w, BAND_INDICES),
                new DataBufferUShort(w * h * Rgba64ColorModel.BAND_COUNT),
                null
        );
    }

    @Override
    public boolean isCompatibleRaster(Raster raster) {
        return true;
    }

    @Override
    public boolean isCompatibleSampleModel(SampleModel sm) {
        return sm instanceof PixelInterleavedSampleModel
                && sm.getNumBands() == Rgba64ColorModel.BAND_COUNT;
    }

    @Override
    public int getRed(int pixel) {
        // TODO Should we implement this method ?
        return 0;
    }

    @Override
    public int getGreen(int pixel) {
        // TODO Should we implement this method ?
        return 0;
    }

    @Override
    public int getBlue(int pixel) {
        // TODO Should we implement this method ?
        return 0;
    }

    @Override
    public int getAlpha(int pixel) {
        // TODO Should we implement this method ?
        // We do not know which pixel is alpha
        return 255;
    }

    @Override
    public int getAlpha(Object inData) {
        // Index 3 is decoded with the expandChannel scheme rather than ColorScaler, so alpha
        // written by getDataElements comes back unchanged.
        return quantizeShort(((short[])inData)[3]);
    }

    @Override
    public int getRed(Object inData) {
        return ColorScaler.to8Bit(((short[])inData)[0] & 0xFFFF) & 0xFF;
    }

    @Override
    public int getGreen(Object inData) {
        return ColorScaler.to8Bit(((short[])inData)[1] & 0xFFFF) & 0xFF;
    }

    @Override
    public int getBlue(Object inData) {
        return ColorScaler.to8Bit(((short[])inData)[2] & 0xFFFF) & 0xFF;
    }

    @Override
    public Object getDataElements(int rgb, Object pixel) {
        short[] pixelShort = (short[]) pixel;
        if (pixelShort == null) {
            pixelShort = new short[Rgba64ColorModel.BAND_COUNT];
        }
        final byte red = (byte) ((rgb >> 16) & 0xFF);
        final byte green = (byte) ((rgb >> 8) & 0xFF);
        final byte blue = (byte) (rgb & 0xFF);
        // Alpha is taken from the top byte of rgb and, unlike the colors, is encoded by
        // expandChannel.
        final byte alpha = (byte) ((rgb >> 24) & 0xFF);

        pixelShort[0] = encodeChannel(red);
        pixelShort[1] = encodeChannel(green);
        pixelShort[2] = encodeChannel(blue);

        pixelShort[3] = expandChannel(alpha);

        return pixelShort;
    }

    @Override
    public WritableRaster getAlphaRaster(WritableRaster raster) {
        int x = raster.getMinX();
        int y = raster.getMinY();
        // The child keeps the parent's origin and covers every pixel but only the last band, which
        // is alpha when four bands are used.
        return raster.createWritableChild(x, y, raster.getWidth(), raster.getHeight(), x, y,
                new int[] {raster.getNumBands() - 1});
    }

    private int quantizeChannelPair(byte hi, byte lo) {
        // Rebuilds a * 32 from the expandChannel bytes, e.g. 0x1010 gives 16 * 255 + 16 = 4096 and
        // 4096 >> 5 = 128; results above 255, as from 0xFFFF giving 65280 >> 5 = 2040, fall back
        // to ColorScaler.to8Bit of the rebuilt number.
        int num = (hi & 0xFF) * 255 + (lo & 0xFF);
        // need test for overflow only at end point
        return (num >> 5) > 255 ? ColorScaler.to8Bit(num) & 0xFF : (num >> 5) & 0xFF;
    }

    private int quantizeShort(short v) {
        return quantizeChannelPair((byte) ((v >> 8) & 0xFF), (byte) (v & 0xFF));
    }


    // Spreads an 8-bit alpha value over the high and low bytes of a short
    private short expandChannel(byte k) {
        // For alpha 255, c = 8160, giving high byte 32 and low byte 0, short 0x2000; for 128, c =
        // 4096 gives 16 and 16, short 0x1010.
        int c = ((k & 0xFF) << 5);
        return (short) ((((c / 255) & 0xFF) << 8) | (c % 255) & 0xFF);
    }

    private int compressChannelPair(byte hi, byte lo) {
        int c16 = ((hi & 0xFF) << 8) | (lo & 0xFF);
        return ColorScaler.to8Bit(c16) & 0xFF;
    }

    private short encodeChannel(byte k) {
        return (short)(ColorScaler.to16Bit(k) & 0xFFFF);
    }
}
