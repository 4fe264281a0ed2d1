/*
 * Reverses byte-wise horizontal differencing on four-channel pixels and packs each one as an int,
 * with channel 3 as alpha and channels 0 to 2 as R, G and B, advancing the caller's cursor in
 * pixelIndex[0]. Per-channel running sums kept in fields carry the prediction across the spans of
 * a row; onRowStart zeroes them and onSpanCopy advances them over columns that produce no output.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class RgbaPredictorDecoder extends Argb32Decoder {

    /**
     * Running sums, stored as bytes and read back through & 0xff.
     */
    private byte _runningSum0;
    private byte _runningSum1;
    private byte _runningSum2;
    private byte _runningSum3;

    public RgbaPredictorDecoder(int bitsPerPixel, int width, int height, Rectangle2 imageRectangle) {
        super(bitsPerPixel, width, height, imageRectangle.Clone());
    }

    @Override
    protected void writeSpan(Object buffer2Dout, int[] pixelIndex, PixelBuffer inputData, int inputIndex, int stride,
            int columns) {
        int[] buffer2D = TypeChecks.cast(buffer2Dout, int[].class);
        // Continues from the last pixel reconstructed earlier in this row.
        int t0 = _runningSum0 & 0xff;
        int t1 = _runningSum1 & 0xff;
        int t2 = _runningSum2 & 0xff;
        int t3 = _runningSum3 & 0xff;
        for (int i = 0; i < columns; i++) {
            // The add, cast and mask wrap modulo 256, for example 200 + 100 gives 44.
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
            // Moves the fourth channel to the top: t0=0x12, t1=0x34, t2=0x56, t3=0xFF give
            // 0xFF123456.
            int Rgba = (t3 << 24) | (t0 << 16) | (t1 << 8) | t2;
            buffer2D[pixelIndex[0]++] = Rgba;
            // Steps by the full pixel size from the superclass, skipping any bytes past the
            // fourth.
            inputIndex += bytesPerPixel;
        }
        // Saved so that the next span in the row keeps predicting from this pixel.
        _runningSum0 = (byte) t0;
        _runningSum1 = (byte) t1;
        _runningSum2 = (byte) t2;
        _runningSum3 = (byte) t3;
    }

    @Override
    protected void onRowStart() {
        // The prediction restarts at zero for each row.
        _runningSum0 = 0;
        _runningSum1 = 0;
        _runningSum2 = 0;
        _runningSum3 = 0;
    }

    @Override
    protected void onSpanCopy(PixelBuffer inputData, int inputIndex, int stride, int columns) {
        // Advances the sums exactly as writeSpan does, so later spans in the row decode correctly.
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
