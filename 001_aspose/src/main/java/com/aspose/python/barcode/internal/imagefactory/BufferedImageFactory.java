package com.aspose.python.barcode.internal.imagefactory;

import com.aspose.python.barcode.internal.exif.PixelFormat;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.pixels.NativePixelImage;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;

/**
 * Creates the BufferedImage that holds a bitmap of a GDI+ pixel format. Indexed formats get the
 * GDI+ default palettes (1 bpp black and white, 4 bpp the 16 VGA colors, 8 bpp the halftone
 * palette); 48 and 64 bpp formats keep 16-bit channels when asked to.
 */
public final class BufferedImageFactory {
    private static final int[] VGA = {
            0xFF000000, 0xFF800000, 0xFF008000, 0xFF808000, 0xFF000080, 0xFF800080, 0xFF008080, 0xFF808080,
            0xFFC0C0C0, 0xFFFF0000, 0xFF00FF00, 0xFFFFFF00, 0xFF0000FF, 0xFFFF00FF, 0xFF00FFFF, 0xFFFFFFFF};

    private BufferedImageFactory() {
    }

    public static BufferedImage create(int width, int height, int pixelFormat) {
        return create(width, height, pixelFormat, false);
    }

    /**
     * A blank image of the pixel format; with useHighGdi the 48 and 64 bpp formats keep 16 bits
     * per channel, otherwise they are held as 32 bpp ARGB.
     */
    public static BufferedImage create(int width, int height, int pixelFormat, boolean useHighGdi) {
        switch (pixelFormat) {
            case PixelFormat.FORMAT_1BPP_INDEXED:
                return new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY,
                        palette(new int[]{0xFF000000, 0xFFFFFFFF}, 1));
            case PixelFormat.FORMAT_4BPP_INDEXED:
                return new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY, palette(VGA, 4));
            case PixelFormat.FORMAT_8BPP_INDEXED:
                return new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED, palette(halftone(), 8));
            case PixelFormat.FORMAT_48BPP_RGB:
            case PixelFormat.FORMAT_64BPP_ARGB:
            case PixelFormat.FORMAT_64BPP_PARGB:
                if (useHighGdi) {
                    return NativePixelImage.create(width, height, pixelFormat);
                }
                return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            default:
                return new BufferedImage(width, height, EncodedImage.toNativePixelFormat(pixelFormat));
        }
    }

    private static IndexColorModel palette(int[] argb, int bits) {
        return new IndexColorModel(bits, argb.length, argb, 0, true, -1, java.awt.image.DataBuffer.TYPE_BYTE);
    }

    /**
     * The 16 VGA colors, the 216 colors of the 6x6x6 cube, and opaque black for the rest.
     */
    private static int[] halftone() {
        int[] colors = new int[256];
        System.arraycopy(VGA, 0, colors, 0, 16);
        int i = 16;
        for (int r = 0; r < 6; r++) {
            for (int g = 0; g < 6; g++) {
                for (int b = 0; b < 6; b++) {
                    colors[i++] = 0xFF000000 | (r * 51 << 16) | (g * 51 << 8) | (b * 51);
                }
            }
        }
        while (i < 256) {
            colors[i++] = 0xFF000000;
        }
        return colors;
    }
}
