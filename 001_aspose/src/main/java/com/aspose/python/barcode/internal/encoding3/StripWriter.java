/*
 * Encodes an entire image as one JPEG stream that is fed in chunks and written out as a single
 * block. The constructor builds a JPEG encoder whose chroma table comes from the photometric value
 * in the TIFF options, and attaches a JFIF header. Each write call hands its pixels to the encoder
 * and counts down the pixels that remain. When that count reaches zero, the end-of-image bytes go
 * to the FrameWriter and the block is closed with the full image height.
 */
package com.aspose.python.barcode.internal.encoding3;

import com.aspose.python.barcode.internal.codecs.FrameWriter;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.jpeg.JfifHeader;
import com.aspose.python.barcode.internal.jpeg.JpegImage;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TableFactory;
import com.aspose.python.barcode.internal.tiff3.JpegOptions;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;

public class StripWriter {
    private final FrameWriter output;
    private final JpegImage encoder;
    private final int height;
    private final int width;
    private int remainingPixels;

    public StripWriter(final int width, final int height, final FrameWriter output, final TiffOptions options) {
        this.width = width;
        this.height = height;
        this.output = output;
        // Total pixel budget for the image. For example, 100 x 50 gives 5000, which the write
        // calls must consume exactly.
        this.remainingPixels = this.height * this.width;
        final JpegOptions jpegOptions = new JpegOptions();
        jpegOptions.setChromaTable(TableFactory.createTable(options.getPhotometric()));
        this.encoder = new JpegImage(jpegOptions, width, height);
        this.encoder.setJfif(new JfifHeader());
    }

    public void write(final int[] pixels, final PixelContext pixelContext) {
        this.encoder.encodeRow(pixelContext.getSource(), pixels);
        // Subtracts the context's width times height, not pixels.length. The flush below runs only
        // when the count equals zero exactly, so the chunks must add up to the image area.
        this.remainingPixels -= pixelContext.getWidth() * pixelContext.getHeight();
        // Once every pixel has been encoded, the finished image is flushed as one block
        if (this.remainingPixels == 0) {
            final ByteBuffer2 buffer = new ByteBuffer2();
            try {
                this.encoder.writeEndOfImage(buffer);
                byte[] bytes = buffer.toByteArray();
                this.output.writeBytes(bytes, bytes.length);
                this.output.writeBlock(this.height);
            } finally {
                if (buffer != null) {
                    buffer.close();
                }
            }
        }
    }
}
