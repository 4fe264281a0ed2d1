/*
 * Reverses byte-wise horizontal differencing on five-byte pixels (four colour bytes, then alpha at
 * offset 4), keeping per-channel running sums in fields across the spans of a row. onRowStart
 * zeroes them and onSpanCopy advances all five over columns that produce no output. With a colour
 * profile, only the four colour sums are reconstructed and packed as they are. Without one, the
 * colours are read as CMYK, converted to RGB, divided by the reconstructed alpha, clamped, and
 * packed with that alpha on top. This reuses the superclass's pixel layout and bytesPerPixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class PngAlphaRowDecoder extends AlphaRowDecoder {

    /**
     * Running sums per channel, stored as bytes and read back through & 0xff; _runningSum4 is the
     * alpha channel.
     */
    private byte _runningSum0;
    private byte _runningSum1;
    private byte _runningSum2;
    private byte _runningSum3;
    private byte _runningSum4;

    /**
     * A copy of the profile reference, kept here to pick the branch in writeSpan.
     */
    private ImageStream colorProfile2 = null;

    public PngAlphaRowDecoder(ImageStream colorProfile, int bitsPerPixel, int width, int height,
            Rectangle2 imageRectangle) {
        super(colorProfile, bitsPerPixel, width, height, imageRectangle.Clone());

        this.colorProfile2 = colorProfile;
    }

    @Override
    protected void writeSpan(Object buffer2Dout, int[] pixelIndex, PixelBuffer inputData, int inputIndex, int stride,
            int columns) {
        int[] buffer2D = TypeChecks.cast(buffer2Dout, int[].class);

        // The alpha sum is loaded only in the no-profile branch below, since the profile branch
        // does not reconstruct it.
        int t0 = _runningSum0 & 0xff;
        int t1 = _runningSum1 & 0xff;
        int t2 = _runningSum2 & 0xff;
        int t3 = _runningSum3 & 0xff;

        // Only four channels are accumulated here, so the alpha sum is left as it was by this
        // span.
        if (colorProfile2 != null) {
            for (int i = 0; i < columns; i++) {
                // The add, cast and mask wrap modulo 256, for example 255 + 1 gives 0.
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
                int argb = (t0 << 24) | (t1 << 16) | (t2 << 8) | t3;
                buffer2D[pixelIndex[0]++] = argb;
                inputIndex += bytesPerPixel;
            }
        } else {
            // The alpha sum lives only in this branch and is saved before the branch ends.
            int t4 = _runningSum4 & 0xff;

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
                t4 = (inputData.getByte(inputIndex + 4) & 0xff) + t4;
                t4 = (byte) t4;
                t4 = t4 & 0xff;
                // A reconstructed alpha of zero writes fully transparent black, which also avoids
                // dividing by zero.
                if (t4 == 0) {
                    buffer2D[pixelIndex[0]++] = 0x00;
                } else {
                    // Dividing by alpha can exceed 255: t0=0, t3=0 and t4=51 give 65025/51 = 1275,
                    // clamped below to 255; with t4=255 the result matches the opaque CMYK
                    // formula.
                    int red = ((255 - t0) * (255 - t3) / (t4));
                    int green = ((255 - t1) * (255 - t3) / (t4));
                    int blue = ((255 - t2) * (255 - t3) / (t4));

                    if (red > 0xff) {
                        red = 0xff;
                    }
                    if (green > 0xff) {
                        green = 0xff;
                    }
                    if (blue > 0xff) {
                        blue = 0xff;
                    }
                    // Every field is at most 0xff here, so the packed channels do not overlap.
                    int argb = (t4 << 24) | (red << 16) | (green << 8) | blue;

                    buffer2D[pixelIndex[0]++] = argb;
                }
                inputIndex += bytesPerPixel;
            }

            // Saved inside the branch because only this path advanced the alpha sum.
            _runningSum4 = (byte) t4;
        }

        // The four colour sums are saved on both paths so that the next span continues the
        // prediction.
        _runningSum0 = (byte) t0;
        _runningSum1 = (byte) t1;
        _runningSum2 = (byte) t2;
        _runningSum3 = (byte) t3;
    }

    @Override
    protected void onSpanCopy(PixelBuffer inputData, int inputIndex, int stride, int columns) {
        // Unlike writeSpan's profile path, this always advances all five sums, alpha included.
        int t0 = _runningSum0 & 0xff;
        int t1 = _runningSum1 & 0xff;
        int t2 = _runningSum2 & 0xff;
        int t3 = _runningSum3 & 0xff;
        int t4 = _runningSum4 & 0xff;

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
            t4 = (inputData.getByte(inputIndex + 4) & 0xff) + t4;
            t4 = (byte) t4;
            t4 = t4 & 0xff;
            inputIndex += this.bytesPerPixel;
        }

        _runningSum0 = (byte) t0;
        _runningSum1 = (byte) t1;
        _runningSum2 = (byte) t2;
        _runningSum3 = (byte) t3;
        _runningSum4 = (byte) t4;
    }

    @Override
    protected void onRowStart() {
        // Zeroes every channel so that each row's prediction starts from nothing; the order of
        // these assignments has no effect.
        _runningSum3 = 0;
        _runningSum0 = 0;
        _runningSum1 = 0;
        _runningSum2 = 0;
        _runningSum4 = 0;
    }
}
