package com.aspose.python.pdf.internal.imaging.internal.layerdata;

import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

/**
 * Turns ARGB pixels into the channel samples of a PSD image's colour mode and depth, one row per
 * channel (PSD image data is planar). Samples are big-endian; the channel after the colour
 * channels, when the header has one, holds the alpha.
 */
public abstract class ChannelReader {
    /**
     * Writes the samples of count pixels, from pixels[offset], into rows[channel] from pixel column
     * on. rows has header.getChannels() rows, each wide enough for the image row.
     */
    public abstract void read(PsdHeader header, int[] pixels, int offset, int count, byte[][] rows, int column);

    /**
     * The bytes one row of the given width takes in one channel at the given depth.
     */
    public static int getRowBytes(int width, int bitsPerChannel) {
        return (width * bitsPerChannel + 7) / 8;
    }

    /**
     * Writes the alpha of each pixel into every channel after the colour channels.
     */
    protected static void putAlpha(PsdHeader header, int colorChannels, int[] pixels, int offset, int count,
                                   byte[][] rows, int column) {
        int bits = header.getBitsPerChannel();
        for (int channel = colorChannels; channel < rows.length; channel++) {
            for (int i = 0; i < count; i++) {
                int alpha = pixels[offset + i] >>> 24;
                if (bits == 32) {
                    int floatBits = Float.floatToIntBits(alpha / 255f);
                    byte[] row = rows[channel];
                    int index = column + i;
                    row[index * 4] = (byte) (floatBits >> 24);
                    row[index * 4 + 1] = (byte) (floatBits >> 16);
                    row[index * 4 + 2] = (byte) (floatBits >> 8);
                    row[index * 4 + 3] = (byte) floatBits;
                } else {
                    putSample(rows[channel], column + i, alpha, bits);
                }
            }
        }
    }

    /**
     * Stores an 8-bit value (0-255) at the depth: as it is for 8 bits, times 257 for 16 bits, as the
     * float value / 255 (linear light, as 32-bit PSD data is) for 32 bits.
     */
    protected static void putSample(byte[] row, int index, int value, int bits) {
        switch (bits) {
            case 16: {
                int wide = value * 257;
                row[index * 2] = (byte) (wide >> 8);
                row[index * 2 + 1] = (byte) wide;
                break;
            }
            case 32: {
                int floatBits = Float.floatToIntBits(toLinear(value));
                row[index * 4] = (byte) (floatBits >> 24);
                row[index * 4 + 1] = (byte) (floatBits >> 16);
                row[index * 4 + 2] = (byte) (floatBits >> 8);
                row[index * 4 + 3] = (byte) floatBits;
                break;
            }
            default:
                row[index] = (byte) value;
                break;
        }
    }

    /**
     * The luma of an ARGB colour (Rec. 601 weights), 0-255.
     */
    protected static int luma(int argb) {
        return (((argb >> 16) & 0xFF) * 299 + ((argb >> 8) & 0xFF) * 587 + (argb & 0xFF) * 114 + 500) / 1000;
    }

    /**
     * sRGB-encoded 0-255 to linear 0-1.
     */
    private static float toLinear(int value) {
        double c = value / 255.0;
        return (float) (c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
    }
}
