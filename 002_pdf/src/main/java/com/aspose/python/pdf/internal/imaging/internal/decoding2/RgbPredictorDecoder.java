/*
 * Reverses byte-wise horizontal differencing on three-channel pixels and converts each one through
 * labToRgb inherited from LabRowWriter, advancing the caller's cursor in pixelIndex[0]. The first
 * reconstructed channel is scaled into 0..100 before the call; the other two are passed as signed
 * reconstructed bytes. Running sums in fields carry the prediction across the spans of a row,
 * onRowStart zeroes them, and onSpanCopy advances them over columns that produce no output.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class RgbPredictorDecoder extends LabRowWriter {

    /**
     * Running sums for the three channels; writeSpan treats the last two as signed bytes.
     */
    private byte _runningSum0;
    private byte _runningSum1;
    private byte _runningSum2;

    public RgbPredictorDecoder(int bitsPerPixel, int width, int height, Rectangle2 imageRectangle) {
        super(bitsPerPixel, width, height, imageRectangle.Clone());
    }

    @Override
    protected void writeSpan(Object buffer2Dout, int[] pixelIndex, PixelBuffer inputData, int inputIndex, int stride,
            int columns) {
        int[] buffer2D = TypeChecks.cast(buffer2Dout, int[].class);
        int t0 = _runningSum0 & 0xff;
        // Kept as byte so that they pass straight to labToRgb as signed values.
        byte t1 = _runningSum1;
        byte t2 = _runningSum2;

        for (int i = 0; i < columns; i++) {
            t0 = (inputData.getByte(inputIndex) & 0xff) + t0;
            t0 = (byte) t0;
            t0 = t0 & 0xff;
            // scale the first channel from 0..255 to 0..100
            byte l = (TypeChecks.toByte((.5 + ((100.0 * t0) / 255.0))));
            // Byte addition wraps modulo 256: 0x7F + 0x01 becomes the signed byte -128.
            t1 = (byte) ((inputData.getByte(inputIndex + 1) & 0xff) + (t1 & 0xff));
            t2 = (byte) ((inputData.getByte(inputIndex + 2) & 0xff) + (t2 & 0xff));
            // The scaled first channel is passed to labToRgb, while the running sum t0 keeps its
            // unscaled value for the next pixel.
            int RGB = super.labToRgb(l, t1, t2);
            buffer2D[pixelIndex[0]++] = RGB;

            inputIndex += bytesPerPixel;
        }

        // Stores the unscaled sums so that the next span continues the prediction.
        _runningSum0 = (byte) t0;
        _runningSum1 = t1;
        _runningSum2 = t2;
    }

    @Override
    protected void onRowStart() {
        // Each row's prediction starts from zero.
        _runningSum0 = 0;
        _runningSum1 = 0;
        _runningSum2 = 0;
    }

    @Override
    protected void onSpanCopy(PixelBuffer inputData, int inputIndex, int stride, int columns) {
        // Uses the same wrap-around sums as writeSpan without producing output, keeping later
        // spans in the row correct.
        int t0 = _runningSum0 & 0xff;
        int t1 = _runningSum1 & 0xff;
        int t2 = _runningSum2 & 0xff;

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
            inputIndex += this.bytesPerPixel;
        }

        _runningSum0 = (byte) t0;
        _runningSum1 = (byte) t1;
        _runningSum2 = (byte) t2;
    }

}
