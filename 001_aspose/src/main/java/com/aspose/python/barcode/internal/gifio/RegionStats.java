/*
 * Converts an ARGB image to an 8-bit indexed one. All pixels are read once, PaletteAdjuster builds
 * a palette from them, that palette becomes an IndexColorModel with alpha, and a PaletteMapper
 * writes each pixel's nearest palette index into the raster.
 */
package com.aspose.python.barcode.internal.gifio;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteMapper;
import com.aspose.python.barcode.internal.palette.PaletteAdjuster;
import com.aspose.python.barcode.internal.pipeline.Buffer;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;

/**
 * Reduces an image with more than 256 colors to an 8-bit indexed image: the palette quantizer
 * picks 256 colors and each pixel takes the index of its nearest palette color.
 */
final class RegionStats {

    private RegionStats() {
    }

    static RenderedImage quantizeImage(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Row-major with scansize width, so pixel (x, y) sits at y * width + x, the index the
        // mapping loop uses.
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);

        Buffer palette = PaletteAdjuster.quantizeSamples(pixels, new IntRect(0, 0, width, height), 8);
        int[] colors = palette.getValues();

        byte[] alphas = new byte[colors.length];
        byte[] reds = new byte[colors.length];
        byte[] greens = new byte[colors.length];
        byte[] blues = new byte[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Each cast keeps the low 8 bits. For example, 0x80FF2010 gives alpha 0x80, red 0xFF,
            // green 0x20 and blue 0x10.
            alphas[i] = (byte) (colors[i] >> 24);
            reds[i] = (byte) (colors[i] >> 16);
            greens[i] = (byte) (colors[i] >> 8);
            blues[i] = (byte) colors[i];
        }

        IndexColorModel model = new IndexColorModel(8, colors.length, reds, greens, blues, alphas);
        BufferedImage indexedImage = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED, model);
        WritableRaster raster = indexedImage.getRaster();
        PaletteMapper mapper = new PaletteMapper(colors);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The index refers to colors in the same order as the color model's entries.
                raster.setSample(x, y, 0, mapper.nearestIndex(pixels[y * width + x]));
            }
        }

        return indexedImage;
    }
}
