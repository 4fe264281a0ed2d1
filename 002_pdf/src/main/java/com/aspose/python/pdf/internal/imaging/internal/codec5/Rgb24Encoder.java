package com.aspose.python.pdf.internal.imaging.internal.codec5;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PixelColor;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.scan.BlockSink;
import com.aspose.python.pdf.LoadOptions;

/**
 * The 24-bit RGB scan encoder.
 **/
class Rgb24Encoder implements LoadOptions {
    /**
     * Turns three-byte scan data into opaque packed ints before passing them to the block sink.
     */
    private final BlockSink pixelSink;

    /**
     * @param pixelSink The block sink.
     */
    public Rgb24Encoder(BlockSink pixelSink) {
        this.pixelSink = pixelSink;
    }

    /**
     * Writes 24-bit RGB pixels to the scan line.
     *
     * @param rect Bounds of the image to write.
     * @param data Data containing RGB pixel triples.
     */
    @Override
    public void writeScan(Rectangle2 rect, byte[] data, Point2 source, Point2 destination) {
        // An empty array passes this check and yields an empty block that is still written.
        if (data.length % 3 != 0)
            throw new ArgumentException("Data must contain 3 bytes for each pixel.");

        int[] pixels = new int[data.length / 3];
        // Byte order is blue, green, red, with alpha forced to 0xFF: bytes 10 20 30 become
        // 0xFF302010.
        for (int i = 0, j = 0; j < data.length; j += 3)
            pixels[i++] = 0xff000000 |
                    ((data[j + 2] & 0xff) << 16) |
                    ((data[j + 1] & 0xff) << 8) |
                    (data[j] & 0xff);

        this.pixelSink.writeBlock(rect.getBounds(), pixels, source.duplicate(), destination.duplicate());
    }

    /**
     * Writes a scan line using red, green, blue components.
     *
     * @param rect   The area to write.
     * @param data   Data containing RGB pixel triples.
     * @param cross8 Cross point.
     * @param cross  Cross point.
     * @param clr    Color.
     */
    @Override
    public void writeScanWithColor(Rectangle2 rect, byte[] data, Point2 cross8, Point2 cross, PixelColor clr) {
        throw new NotImplementedException();
    }
}
