/*
 * Builds ImageTypeSpecifier templates for image readers. Gray and PNG palettes are generated or
 * adjusted from a bit depth. The 16-bit RGB and RGBA layouts are backed by the Rgb48, Rgba64 and
 * premultiplied models. The 4-band byte layouts use either a converter-based or the default
 * normalized color space. Every sample model is a 1x1 pixel-interleaved template, and
 * createLevelTable supplies the evenly spaced gray ramp shared by the two gray-indexed builders.
 */
package com.aspose.python.pdf.internal.imaging8;

import com.aspose.python.pdf.internal.colorspace.ConverterColorSpace;
import com.aspose.python.pdf.internal.colorspace.NormalizedColorSpace;
import com.aspose.python.pdf.internal.imagesource.StreamImageSource;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

import java.awt.Transparency;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.PixelInterleavedSampleModel;
import java.util.Arrays;

import javax.imageio.ImageTypeSpecifier;

/**
 * Creates {@link ImageTypeSpecifier} instances.
 */
public class ImageTypeSpecifiers {

    /**
     * Band count and offsets for the 4-band byte layouts: pixel stride 4, with bands at offsets 0
     * to 3.
     */
    public static final int BAND_COUNT = 4;

    public static final int[] BAND_INDICES = {0, 1, 2, 3};


    public static byte[] createLevelTable(int bitsPerPixel) {
        int size = 1 << bitsPerPixel;
        byte[] res = new byte[size];

        for (int idx = 0; idx < size; idx++) {
            // Entry i is 255 * i / (size - 1) with integer division, so 2 bits gives 0, 85, 170,
            // 255 and 1 bit gives 0, 255.
            res[idx] = (byte) (0xff * idx / (size - 1));
        }

        return res;
    }

    /**
     * Creates indexed {@link ImageTypeSpecifier} for gray image.
     */
    public static ImageTypeSpecifier createGrayIndexed(int bitsPerPixel) {
        byte[] levels = createLevelTable(bitsPerPixel);
        // The same table is used for red, green and blue, so every index is a gray; depths above 8
        // need short storage.
        return ImageTypeSpecifier.createIndexed(levels, levels, levels, null,
                bitsPerPixel, bitsPerPixel <= 8 ? DataBuffer.TYPE_BYTE : DataBuffer.TYPE_USHORT);
    }

    /**
     * Creates {@link ImageTypeSpecifier} for indexed image with one index set as transparent.
     */
    public static ImageTypeSpecifier createIndexedWithTransparent(int bitsPerPixel, int transparentIndex) {
        int size = 1 << bitsPerPixel;
        byte[] alphas = new byte[size];
        Arrays.fill(alphas, 0, size, (byte) 0xff);
        // transparentIndex must lie in 0 to size - 1 or this write throws; every other entry stays
        // fully opaque.
        alphas[transparentIndex] = 0;

        byte[] levels = createLevelTable(bitsPerPixel);
        return ImageTypeSpecifier.createIndexed(levels, levels, levels, alphas, bitsPerPixel,
                bitsPerPixel <= 8 ? DataBuffer.TYPE_BYTE : DataBuffer.TYPE_USHORT);
    }


    /**
     * Creates {@link ImageTypeSpecifier} for storing 48bit RGB data.
     */
    public static ImageTypeSpecifier createRgb48Specifier() {
        // The 1x1 sample model is only a template: pixel stride and scanline stride both equal the
        // band count for a single pixel.
        return new ImageTypeSpecifier(new Rgb48ColorModel(), new PixelInterleavedSampleModel(
                DataBuffer.TYPE_USHORT, 1, 1, Rgb48ColorModel.BAND_COUNT, Rgb48ColorModel.BAND_COUNT,
                Rgb48ColorModel.BAND_INDICES));
    }

    /**
     * Creates {@link ImageTypeSpecifier} for storing 64bit RGBA data.
     */
    public static ImageTypeSpecifier createRgba64Specifier() {
        return new ImageTypeSpecifier(new Rgba64ColorModel(), new PixelInterleavedSampleModel(
                DataBuffer.TYPE_USHORT, 1, 1, Rgba64ColorModel.BAND_COUNT, Rgba64ColorModel.BAND_COUNT,
                Rgba64ColorModel.BAND_INDICES));
    }

    /**
     * Creates {@link ImageTypeSpecifier} for storing 64bit RGBA data with premultiplied alpha channel.
     */
    public static ImageTypeSpecifier createRgba64PremultipliedSpecifier() {
        return new ImageTypeSpecifier(new Rgba64PremultipliedColorModel(), new PixelInterleavedSampleModel(
                DataBuffer.TYPE_USHORT, 1, 1, Rgba64ColorModel.BAND_COUNT, Rgba64ColorModel.BAND_COUNT,
                Rgba64ColorModel.BAND_INDICES));
    }

    /**
     * Creates {@link ImageTypeSpecifier} for storing 4 band byte image with a color space
     * built from the provided converters.
     */
    public static ImageTypeSpecifier createComponentSpecifier(StreamImageSource valueConverter, StreamImageSource alphaConverter) {
        // Opaque byte model without alpha over the color space built from both converters, paired
        // with the same 4-band byte template as the default variant below.
        return new ImageTypeSpecifier(new ComponentColorModel(
                new ConverterColorSpace(valueConverter, alphaConverter),
                false, false, Transparency.OPAQUE, DataBuffer.TYPE_BYTE),
                new PixelInterleavedSampleModel(DataBuffer.TYPE_BYTE, 1, 1, BAND_COUNT, BAND_COUNT, BAND_INDICES));
    }

    /**
     * Creates {@link ImageTypeSpecifier} for storing 4 band byte image with the default
     * component color space.
     */

    public static ImageTypeSpecifier createDefaultComponentSpecifier() {
        return new ImageTypeSpecifier(new ComponentColorModel(
                new NormalizedColorSpace(), false, false,
                Transparency.OPAQUE, DataBuffer.TYPE_BYTE),
                new PixelInterleavedSampleModel(DataBuffer.TYPE_BYTE, 1, 1, BAND_COUNT, BAND_COUNT, BAND_INDICES));
    }

    /**
     * Creates indexed {@link ImageTypeSpecifier} for PNG indexed image.
     */
    public static ImageTypeSpecifier createPngIndexed(int bitsPerPixel, byte[] reds, byte[] greens, byte[] blues) {
        // Only depths 1, 2, 4 and 8 are accepted here.
        if (bitsPerPixel != 1 && bitsPerPixel != 2 && bitsPerPixel != 4 && bitsPerPixel != 8) {
            throw new ArgumentOutOfRangeException3("BitDepth for Indexed-colour PNG image should be one of (1, 2, 4, 8) but got " + bitsPerPixel);
        }

        int expectedPixels = 1 << bitsPerPixel;
        byte[] redTable = reds;
        byte[] greenTable = greens;
        byte[] blueTable = blues;
        // Tables shorter than 2^bitsPerPixel are padded with zero bytes, so missing entries become
        // black; for example, 3 red entries at depth 2 grow to 4.
        if (redTable.length < expectedPixels) {
            redTable = Arrays.copyOf(redTable, expectedPixels);
        }
        if (greenTable.length < expectedPixels) {
            greenTable = Arrays.copyOf(greenTable, expectedPixels);
        }
        if (blueTable.length < expectedPixels) {
            blueTable = Arrays.copyOf(blueTable, expectedPixels);
        }

        // Padding only grows tables, so this length is at least expectedPixels; the branch below
        // runs only when some table is longer.
        int tableLength = Math.max( Math.max(redTable.length, greenTable.length), blueTable.length);
        if (tableLength > expectedPixels) {
            // fix number of bits
            switch (tableLength) {
                case 2:
                    bitsPerPixel = 1; break;
                case 4:
                    bitsPerPixel = 2; break;
                case 16:
                    bitsPerPixel = 4; break;
                case 256:
                    bitsPerPixel = 8; break;
                default:
                    // truncate the tables to the expected size
                    redTable = Arrays.copyOf(redTable, expectedPixels);
                    greenTable = Arrays.copyOf(greenTable, expectedPixels);
                    blueTable = Arrays.copyOf(blueTable, expectedPixels);

                    break;
            }
        }

        // The palette has no alpha table and is always stored as bytes, which fits every accepted
        // depth up to 8.
        return ImageTypeSpecifier.createIndexed(redTable, greenTable, blueTable, null, bitsPerPixel, DataBuffer.TYPE_BYTE);
    }
}
