/*
 * Reverses byte-wise horizontal differencing for five-channel pixels: four CMYK bytes and an alpha
 * byte at offset 4. Per-channel running sums kept in fields carry across spans of a row;
 * onRowStart zeroes them, and onSpanCopy advances them over columns that produce no output.
 * writeSpan turns the reconstructed CMYK into RGB with the plain formula and puts the
 * reconstructed fifth channel in the top byte. A non-null colour profile makes writeSpan throw
 * before it reconstructs or writes any pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class CmykaPredictorDecoder extends PixelRowWriter {

    /**
     * Byte distance between pixels; only the first five bytes of each pixel are read.
     */
    private final int bytesPerPixel;
    /**
     * Running sums for the five channels in byte order, read back through & 0xff.
     */
    private byte _runningSum0;
    private byte _runningSum1;
    private byte _runningSum2;
    private byte _runningSum3;
    private byte _runningSum4;

    private ImageStream colorProfile = null;

    public CmykaPredictorDecoder(ImageStream colorProfile, int bitsPerPixel, int width, int height,
            Rectangle2 imageRectangle) {
        super(bitsPerPixel, width, height, imageRectangle.Clone());

        this.colorProfile = colorProfile;
        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void writeSpan(Object buffer2Dout, int[] pixelIndex, PixelBuffer inputData, int inputIndex, int stride,
            int columns) {
        int[] buffer2D = TypeChecks.cast(buffer2Dout, int[].class);

        // Loaded before the profile check, but on the throwing path they are neither used nor
        // saved.
        int t0 = _runningSum0 & 0xff;
        int t1 = _runningSum1 & 0xff;
        int t2 = _runningSum2 & 0xff;
        int t3 = _runningSum3 & 0xff;
        int t4 = _runningSum4 & 0xff;

        if (colorProfile != null) {
            // Throws without advancing pixelIndex[0] or the running sums, so the caller gets
            // nothing from this span.
            throw new NotSupportedException(
                    "Conversion CMYKA to RGBA using ICC color profile is not supported at the moment.");
        } else {
            for (int i = 0; i < columns; i++) {
                // Each add, cast and mask wraps modulo 256, for example 250 + 10 gives 4.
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
                // Alpha is not used in the colour math: t0=0, t3=51 gives 255*204/255 = 204
                // whatever t4 is.
                int red = ((255 - t0) * (255 - t3) / (255));
                int green = ((255 - t1) * (255 - t3) / (255));
                int blue = ((255 - t2) * (255 - t3) / (255));
                // The reconstructed fifth channel becomes the alpha byte as it is, with no
                // premultiplication.
                int x1 = (((t4) << 24) | (red << 16) | (green << 8) | blue);

                buffer2D[pixelIndex[0]++] = x1;

                inputIndex += bytesPerPixel;
            }
        }
        // Saved so that the next span continues from the last reconstructed pixel.
        _runningSum0 = (byte) t0;
        _runningSum1 = (byte) t1;
        _runningSum2 = (byte) t2;
        _runningSum3 = (byte) t3;
        _runningSum4 = (byte) t4;
    }

    @Override
    protected void onRowStart() {
        // Every row starts its prediction from zero in all five channels.
        _runningSum0 = 0;
        _runningSum1 = 0;
        _runningSum2 = 0;
        _runningSum3 = 0;
        _runningSum4 = 0;
    }

    @Override
    protected void onSpanCopy(PixelBuffer inputData, int inputIndex, int stride, int columns) {
        // Keeps the five sums in step over columns that produce no output, so the next writeSpan
        // in the row continues correctly.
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

}
