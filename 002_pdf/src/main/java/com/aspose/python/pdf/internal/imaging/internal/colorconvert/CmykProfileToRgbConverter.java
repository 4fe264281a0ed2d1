/*
 * Converts inverted YCCK samples to color through the transform returned by getTransform, for
 * interleaved rows (convertLine) and four separate planes (convertPlanes). Each sample byte is
 * first inverted. Y, Cb and Cr are turned into RGB with fixed coefficients, inverted again,
 * clamped to 0..255 and divided by 255, and the inverted K divided by 255 becomes the fourth
 * value. transform.invoke maps these four fractions to three, which are scaled by 255 and written
 * in reverse order when the destination pixel format equals 1. Both paths write three bytes per
 * pixel, packed one after another within a row.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.functional.Actions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class CmykProfileToRgbConverter extends IccRowTransform {

    @Override
    protected void convertLine(byte[] inpdata, int inoffset, int count, int width, int height, byte[] outdata, int outoffset, int outstride) {
        boolean convertBlueRed = destinationFormat.getPixelFormat() == 1;
        double[] srcData = new double[4];
        double[] destData = new double[3];
        int srcStride = sourceLineSize;
        int srcOffset = inoffset;
        int destOffset = outoffset;
        Actions.Action2 transform = getTransform();

        for (int y = 0; y < height; y++) {
            int is = srcOffset;
            int id = destOffset;
            for (int x = 0; x < width; x++) {
                // Input bytes are inverted before conversion, so a stored 0 is read as 255.
                final byte iuY = (byte) (255 - (inpdata[is++] & 0xff));
                final byte iuCb = (byte) (255 - (inpdata[is++] & 0xff));
                final byte iuCr = (byte) (255 - (inpdata[is++] & 0xff));
                final byte iuK = (byte) (255 - (inpdata[is++] & 0xff));
                final double y2 = (iuY & 0xff);
                final double cb = (iuCb & 0xff);
                final double cr = (iuCr & 0xff);
                final double k = (iuK & 0xff);
                // YCCK TO RGB
                final double r = ((y2 + 1.402 * cr) - 179.456);
                final double g = ((y2 - 0.34414 * cb - 0.71414 * cr) + 135.45984);
                final double b = (y2 + 1.772 * cb) - 226.816;

                // Inverting back turns the mid-grey example into 127 in each channel before
                // clamping.
                final double ir = (255 - (r));
                final double ig = (255 - (g));
                final double ib = (255 - (b));

                // Clamping keeps the first three inputs to the transform within 0..1; K needs no
                // clamp because it already lies in 0..255.
                srcData[0] = clamp(ir,0,255) / 255d;
                srcData[1] = clamp(ig,0,255) / 255d;
                srcData[2] = clamp(ib,0,255) / 255d;
                srcData[3] = k / 255d;
                transform.invoke(srcData, destData);

                if (convertBlueRed) {
                    outdata[id++] = TypeChecks.toByte(destData[2] * 255);
                    outdata[id++] = TypeChecks.toByte(destData[1] * 255);
                    outdata[id++] = TypeChecks.toByte(destData[0] * 255);
                } else {
                    outdata[id++] = TypeChecks.toByte(destData[0] * 255);
                    outdata[id++] = TypeChecks.toByte(destData[1] * 255);
                    outdata[id++] = TypeChecks.toByte(destData[2] * 255);
                }
            }
            // The source row advances by sourceLineSize, independent of how many bytes the pixel
            // loop consumed.
            srcOffset += srcStride;
            destOffset += outstride;
        }
    }

    @Override
    protected void convertPlanes(Rectangle2 roi, byte[][] inputArray, int inputOffset, int y, int countX, int countY, byte[] output, int outputStart, int outputStride, int stride) {
        final boolean convertBlueRed = destinationFormat.getPixelFormat() == 1;
        // All planes share one index: inputOffset plus the region's top row times stride plus the
        // column.
        int srcOffset = inputOffset + roi.getTop() * stride;
        // output rows start outputStride bytes apart
        int id = outputStart;
        final double[] srcData = new double[4];
        final double[] destData = new double[3];
        int stop = roi.getRight();
        int start = roi.getLeft();
        Actions.Action2 transform = getTransform();
        for (int j = 0; j < countY; j++) {
            // Columns run from the region's left edge up to but excluding its right edge.
            for (int i = start; i < stop; i++) {
                int offset = srcOffset + i;

                final byte iuY = (byte) (255 - (inputArray[0][offset] & 0xff));
                final byte iuCb = (byte) (255 - (inputArray[1][offset] & 0xff));
                final byte iuCr = (byte) (255 - (inputArray[2][offset] & 0xff));
                final byte iuK = (byte) (255 - (inputArray[3][offset] & 0xff));
                final double y2 = (iuY & 0xff);
                final double cb = (iuCb & 0xff);
                final double cr = (iuCr & 0xff);
                final double k = (iuK & 0xff);
                // YCCK TO RGB
                final double r = ((y2 + 1.402 * cr) - 179.456);
                final double g = ((y2 - 0.34414 * cb - 0.71414 * cr) + 135.45984);
                final double b = (y2 + 1.772 * cb) - 226.816;

                final double ir = (255 - (r));
                final double ig = (255 - (g));
                final double ib = (255 - (b));
                srcData[0] = clamp(ir,0,255) / 255d;
                srcData[1] = clamp(ig,0,255) / 255d;
                srcData[2] = clamp(ib,0,255) / 255d;
                srcData[3] = k / 255d;
                transform.invoke(srcData, destData);

                if (convertBlueRed) {
                    output[id++] = TypeChecks.toByte(destData[2] * 255);
                    output[id++] = TypeChecks.toByte(destData[1] * 255);
                    output[id++] = TypeChecks.toByte(destData[0] * 255);
                } else {
                    output[id++] = TypeChecks.toByte(destData[0] * 255);
                    output[id++] = TypeChecks.toByte(destData[1] * 255);
                    output[id++] = TypeChecks.toByte(destData[2] * 255);
                }
            }
            srcOffset += stride;
            // Recomputing from outputStart rather than continuing from id skips any bytes left
            // after the last pixel of the row.
            id = outputStart + (j + 1) * outputStride;
        }
    }

    /**
     * Returns min for values below min and otherwise the smaller of val and max; a NaN fails the
     * first test and Math.min then returns NaN.
     */
    private static double clamp(double val, double min, double max) {
        if (val < min) {
            return min;
        }
        return Math.min(val, max);
    }
}
