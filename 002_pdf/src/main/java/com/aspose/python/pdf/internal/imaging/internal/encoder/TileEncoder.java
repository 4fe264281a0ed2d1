package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.cache3.ArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.ColorConverter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The colour conversion of the tiles of a decoded lossless JPEG region: each tile holds interleaved
 * 8-bit samples in rows of the region width, and is converted to the target pixel format with the
 * converter the region was set up with. The result holds the tile's rows one after another, width
 * x channels bytes each, from the start of an array of the shared byte cache (the array may be
 * longer than the tile).
 */
class TileEncoder {
    private final ColorConverter converter;
    private final int channels;
    private final ArrayCache<Byte> cache;

    /**
     * @param converter The converter, initialized with the region size and row stride.
     * @param channels  The channel count of the target format.
     * @param width     The region width in pixels (the converter already holds the row stride).
     * @param cache     The byte cache the output arrays come from.
     */
    TileEncoder(ColorConverter converter, int channels, int width, ArrayCache<Byte> cache) {
        this.converter = converter;
        this.channels = channels;
        this.cache = cache;
    }

    /**
     * Converts the rectangle (in tile coordinates) of the tile's samples.
     */
    public byte[] convertTile(byte[] data, Rectangle2 rect) {
        byte[] output = cache.get(rect.getWidth() * rect.getHeight() * channels);
        converter.convert(rect, data, 0, output, 0);
        return output;
    }
}
