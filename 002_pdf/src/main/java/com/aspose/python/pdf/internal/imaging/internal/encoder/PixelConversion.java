package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.cache3.ArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.ColorConverter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The colour conversion of one decoded JPEG band: takes the band's component planes (one byte a
 * sample, rows of the band width) and converts a region of them to the target pixel format with
 * the converter the band was set up with (convertLine: the same for interleaved samples). The result holds the region's rows one after another,
 * width x channels bytes each, from the start of an array of the shared byte cache (the array
 * may be longer than the region).
 */
class PixelConversion {
    private final ColorConverter converter;
    private final int channels;
    private final int planeLineSize;
    private final ArrayCache<Byte> cache;

    /**
     * @param converter     The converter, initialized with the band size and the region as its
     *                      source rectangle.
     * @param channels      The channel count of the target format.
     * @param planeLineSize The row length of each plane (the band width).
     * @param cache         The byte cache the output arrays come from.
     */
    PixelConversion(ColorConverter converter, int channels, int planeLineSize, ArrayCache<Byte> cache) {
        this.converter = converter;
        this.channels = channels;
        this.planeLineSize = planeLineSize;
        this.cache = cache;
    }

    /**
     * Converts the region (in band coordinates) of the planes.
     */
    public byte[] convert(byte[][] planes, Rectangle2 region) {
        byte[] output = cache.get(region.getWidth() * region.getHeight() * channels);
        // The planes are addressed from the band's first row; the data offset is the region's
        // first column in that row.
        converter.convert(region, planes, region.getLeft(), output, 0, planeLineSize);
        return output;
    }

    /**
     * Converts the region of interleaved samples (the channels of a pixel side by side, rows of
     * the band width), as RegionRenderer's merged tiles come.
     */
    public byte[] convertLine(byte[] data, Rectangle2 region) {
        byte[] output = cache.get(region.getWidth() * region.getHeight() * channels);
        converter.convert(region, data, 0, output, 0);
        return output;
    }
}
