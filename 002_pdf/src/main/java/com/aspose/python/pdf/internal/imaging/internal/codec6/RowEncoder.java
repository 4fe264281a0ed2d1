package com.aspose.python.pdf.internal.imaging.internal.codec6;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.sinks.StripSink;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.ImageEncoderBase;

/**
 * Contains encoding logic for the imaging.tiff codec.
 */
public class RowEncoder extends ImageEncoderBase {
    /**
     * Kept for constructing the strip encoder on the first encode call.
     */
    private final int width;
    private final int height;
    private int pending;
    private TiffStripEncoder encoder;

    /**
     * Creates an instance of the class.
     *
     * @param options A Tiff options.
     * @param width   A width of the image to encode.
     * @param height  A height of the image to encode.
     */

    public RowEncoder(TiffOptions options, int width, int height) {
        super(options, width, height);
        this.width = width;
        this.height = height;
    }

    /**
     * @param pixels A buffer to an image.
     * @param rect   A rectangle to acquire from <tt>pixels</tt>.
     * @param sink   A sink which accepts strips.
     */
    @Override
    public void encode(int[] pixels, Rectangle2 rect, StripSink sink) {
        // Created on the first call and bound to that call's sink.
        if (this.encoder == null) {
            this.encoder = new TiffStripEncoder(this.width, this.height, sink, this.getOptions());
        }

        // Only the rectangle's sub-rectangle is forwarded with the pixels.
        this.encoder.writeRow(pixels, rect.getSubRectangle());
    }
}
