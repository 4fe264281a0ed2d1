/*
 * Compresses pixel rectangles into one JPEG strip held by a JpegImage. The constructor maps the
 * TIFF options to render settings (colour type, chroma subsampling for YCbCr, bit depth). Then
 * writeRows fills each rectangle into the image and subtracts its area from a pixel count. When
 * that count reaches zero, it saves the image and sends the bytes, then rowsPerStrip, to the
 * output.
 */
package com.aspose.python.barcode.internal.codec4;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.DisposableBase;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.pipeline.ByteSink;
import com.aspose.python.barcode.internal.renderoptions.PagedRenderSettings;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

class StripEncoder extends DisposableBase {
    private ByteSink output;
    private int rowsPerStrip;
    private int columns;
    private int remainingBytes;
    private JpegImage deflater;

    public StripEncoder(int columns, int rowsPerStrip, ByteSink output, TiffOptions options) {
        this.columns = columns;
        this.rowsPerStrip = rowsPerStrip;
        this.output = output;
        // Counts pixels, not bytes: 16 columns by 8 rows gives 128, and one 16 by 8 rectangle
        // brings it to 0.
        this.remainingBytes = rowsPerStrip * this.columns;
        PagedRenderSettings settings = new PagedRenderSettings();
        settings.setStep(jpegColorType(options.getPhotometric()));
        // Only photometric 6 also takes its chroma subsampling from tag 530: the luma component
        // has the tag's horizontal and vertical factors, the two chroma components 1.
        if (options.getPhotometric() == 6) {
            int[] factors = options.getYCbCrSubsampling();
            settings.setImageData(new byte[] {(byte) factors[0], 1, 1});
            settings.setMaskData(new byte[] {(byte) factors[1], 1, 1});
        }
        // Only the first sample's bit count is used; page start is then 0 for 8-bit samples and 2
        // for any other depth.
        settings.setBitDepth((byte)options.getBitsPerSample()[0]);
        settings.setPageStart(settings.getBitDepth() == 8 ? 0 : 2);
        deflater = new JpegImage(settings, columns, rowsPerStrip);
    }

    /**
     * The JPEG colour type of a TIFF photometric interpretation: gray 0, YCbCr 1, CMYK 2, RGB 4.
     */
    private static int jpegColorType(int photometric) {
        // Photometric 0 and 1 both map to gray, and any value other than 0, 1, 5 and 6 falls back
        // to 4.
        switch (photometric) {
            case 0:
            case 1:
                return 0;
            case 5:
                return 2;
            case 6:
                return 1;
            default:
                return 4;
        }
    }

    public final void writeRows(int[] samples, IntRect rect) {
        deflater.fill(rect.copy(), samples);
        remainingBytes -= rect.getWidth() * rect.getHeight();
        // Output happens only on an exact zero, so a rectangle that overshoots the remaining pixel
        // count skips it.
        if (remainingBytes == 0) {
            ByteBuffer2 buffer = new ByteBuffer2();
            try {
                deflater.saveTo(buffer);
                byte[] bytes = buffer.toByteArray();
                output.writeBlock(bytes, bytes.length);
                output.writeByte(rowsPerStrip);
            } finally {
                // Runs even if saving or writing throws, so the buffer is closed on every path.
                if (buffer != null)
                    buffer.close();
            }
        }
    }

    @Override
    protected void releaseManagedResources() {
        if (deflater != null) {
            deflater.dispose();
            deflater = null;
        }
        super.releaseManagedResources();
    }
}
