/*
 * Reverses byte-wise horizontal differencing on four-channel pixels: each stored byte is added
 * modulo 256 to the value reconstructed for the same channel in the previous pixel. The running
 * sums live in fields so that a row can arrive as several spans. onRowStart sets them to zero,
 * writeSpan and onSpanCopy both advance them, and onSpanCopy does so without writing any output,
 * so later spans in the row still start from the right values. With a colour profile the
 * reconstructed bytes are packed as they are; without one they are treated as CMYK and converted
 * to opaque RGB.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class CmykPredictorDecoder extends CmykRowDecoder {

    /**
     * Per-channel reconstructed values carried between calls; they are stored as signed bytes and
     * read back through & 0xff to get 0..255.
     */
    private byte _runningSum0;
    private byte _runningSum1;
    private byte _runningSum2;
    private byte _runningSum3;

    /**
     * Holds the same profile passed to the superclass, whose own field is private, so that this
     * class can choose its branch.
     */
    private ImageStream colorProfile3;

    public CmykPredictorDecoder(ImageStream colorProfile, int bitsPerPixel, int width, int height,
            Rectangle2 imageRectangle) {
        // Passes a clone so that the superclass does not share the caller's rectangle object.
        super(colorProfile, bitsPerPixel, width, height, imageRectangle.Clone());
        colorProfile3 = colorProfile;
    }

    @Override
    protected void writeSpan(Object buffer2Dout, int[] pixelIndex, PixelBuffer inputData, int inputIndex, int stride,
            int columns) {
        int[] buffer2D = TypeChecks.cast(buffer2Dout, int[].class);
        // Continues from the last pixel reconstructed by an earlier writeSpan or onSpanCopy in
        // this row.
        int t0 = _runningSum0 & 0xff;
        int t1 = _runningSum1 & 0xff;
        int t2 = _runningSum2 & 0xff;
        int t3 = _runningSum3 & 0xff;
        if (colorProfile3 != null) {
            for (int i = 0; i < columns; i++) {
                // The add, byte cast and mask wrap the sum modulo 256: a stored 100 added to a
                // running 200 gives 300, the cast makes it 44, and the mask keeps it 44.
                t0 = (inputData.getByte(inputIndex) & 0xff) + t0;
                t0 = (byte) t0;
                t0 = t0 & 0xff;
                t1 = (inputData.getByte(inputIndex + 1) & 0xff) + t1;
                t1 = (byte) t1;
                t1 = t1 & 0xff;
                t2 = (inputData.getByte(inputIndex + 2) & 0xff) + t2;
                t2 = (byte) t2;
                t2 = t2 & 0xff;
                t3 = (inputData.getByte(inputIndex + 3) & 0xff) + t3;
                t3 = (byte) t3;
                t3 = t3 & 0xff;
                // Reconstructed channel 0 goes to the top byte, the same layout the superclass
                // uses for raw bytes.
                int argb = (t0 << 24) | (t1 << 16) | (t2 << 8) | t3;
                buffer2D[pixelIndex[0]++] = argb;
                inputIndex += bytesPerPixel;
            }
        } else {
            for (int i = 0; i < columns; i++) {
                t0 = (inputData.getByte(inputIndex) & 0xff) + t0;
                t0 = (byte) t0;
                t0 = t0 & 0xff;
                t1 = (inputData.getByte(inputIndex + 1) & 0xff) + t1;
                t1 = (byte) t1;
                t1 = t1 & 0xff;
                t2 = (inputData.getByte(inputIndex + 2) & 0xff) + t2;
                t2 = (byte) t2;
                t2 = t2 & 0xff;
                t3 = (inputData.getByte(inputIndex + 3) & 0xff) + t3;
                t3 = (byte) t3;
                t3 = t3 & 0xff;
                // Reconstructed values feed the plain CMYK formula: t0=0 and t3=0 give red 255,
                // while t3=255 gives 0 in every channel.
                int red = (255 - t0) * (255 - t3) / (255);
                int green = (255 - t1) * (255 - t3) / (255);
                int blue = (255 - t2) * (255 - t3) / (255);

                int argb = (0xff << 24) | (red << 16) | (green << 8) | blue;

                buffer2D[pixelIndex[0]++] = argb;
                inputIndex += bytesPerPixel;
            }
        }
        // Saved back so that the next span in the row continues the prediction.
        _runningSum0 = (byte) t0;
        _runningSum1 = (byte) t1;
        _runningSum2 = (byte) t2;
        _runningSum3 = (byte) t3;
    }

    @Override
    protected void onRowStart() {
        // Prediction restarts at zero on each row, so the first pixel's stored bytes are its
        // actual values.
        _runningSum0 = 0;
        _runningSum1 = 0;
        _runningSum2 = 0;
        _runningSum3 = 0;
    }

    @Override
    protected void onSpanCopy(PixelBuffer inputData, int inputIndex, int stride, int columns) {
        // Advances the same sums as writeSpan without producing output; leaving this out would
        // shift every later pixel in the row.
        int t0 = _runningSum0 & 0xff;
        int t1 = _runningSum1 & 0xff;
        int t2 = _runningSum2 & 0xff;
        int t3 = _runningSum3 & 0xff;

        for (int i = 0; i < columns; i++) {
            t0 = (inputData.getByte(inputIndex) & 0xff) + t0;
            t0 = (byte) t0;
            t0 = t0 & 0xff;
            t1 = (inputData.getByte(inputIndex + 1) & 0xff) + t1;
            t1 = (byte) t1;
            t1 = t1 & 0xff;
            t2 = (inputData.getByte(inputIndex + 2) & 0xff) + t2;
            t2 = (byte) t2;
            t2 = t2 & 0xff;
            t3 = (inputData.getByte(inputIndex + 3) & 0xff) + t3;
            t3 = (byte) t3;
            t3 = t3 & 0xff;
            inputIndex += this.bytesPerPixel;
        }

        _runningSum0 = (byte) t0;
        _runningSum1 = (byte) t1;
        _runningSum2 = (byte) t2;
        _runningSum3 = (byte) t3;
    }

}
