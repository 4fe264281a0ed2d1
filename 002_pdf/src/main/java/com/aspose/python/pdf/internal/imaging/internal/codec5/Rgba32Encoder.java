package com.aspose.python.pdf.internal.imaging.internal.codec5;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PixelColor;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.scan.BlockSink;
import com.aspose.python.pdf.LoadOptions;

/**
 * The 32-bit RGBA scanline encoder.
 **/
class Rgba32Encoder implements LoadOptions {
    /**
     * Packs four-byte scan data into ints for the block sink, the inverse of the packing in
     * ArgbPixelPacker.
     */
    private final BlockSink pixelSink;

    /**
     * @param pixelSink The block sink.
     */
    public Rgba32Encoder(BlockSink pixelSink) {
        this.pixelSink = pixelSink;
    }

    /**
     * Writes a scan line using red, green, blue, alpha components.
     *
     * @param rect        Bounds of the image to write.
     * @param data        Data containing RGBA tuples.
     * @param source      The cross-point.
     * @param destination The cross-point.
     */
    @Override
    public void writeScan(Rectangle2 rect, byte[] data, Point2 source, Point2 destination) {
        // Empty data passes this check and produces an empty block that is still written.
        if (data.length % 4 != 0)
            throw new ArgumentException("Data must contain 4 bytes for each pixel.");

        int[] pixels = new int[data.length / 4];
        // The first byte of each group goes to the top eight bits and the last to the bottom
        // eight, so bytes 80 FF 20 10 give 0x80FF2010.
        for (int i = 0, j = 0; j < data.length; j += 4)
            pixels[i++] = ((data[j] & 0xff) << 24) |
                    ((data[j + 1] & 0xff) << 16) |
                    ((data[j + 2] & 0xff) << 8) |
                    (data[j + 3] & 0xff);

        this.pixelSink.writeBlock(rect.getBounds(), pixels, source.duplicate(), destination.duplicate());
    }

    /**
     * @param rect    Bounds of the image to write
     * @param data    Data containing RGBA tuples
     * @param point   The cross-point.
     * @param point1  The cross-point.
     * @param options The pixel color.
     */
    @Override
    public void writeScanWithColor(Rectangle2 rect, byte[] data, Point2 point, Point2 point1, PixelColor options) {
        throw new NotImplementedException();
    }
}
