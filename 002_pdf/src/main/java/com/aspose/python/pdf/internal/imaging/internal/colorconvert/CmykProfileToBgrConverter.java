/*
 * Converts CMYK pixels to three-channel color through the transform returned by getTransform,
 * either from interleaved rows (convertLine) or from four separate channel planes (convertPlanes).
 * Both paths invert each input byte to a fraction in 0..1 and pass the four values to
 * transform.invoke. They scale the three results by 255 and store them, swapping the first and
 * third when the destination pixel format equals 1. Pixel spacing comes from the channel counts of
 * sourceFormat and destinationFormat, and only the first three bytes of each output pixel are
 * written.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class CmykProfileToBgrConverter extends IccRowTransform {

    @Override
    protected void convertLine(byte[] inpdata, int inoffset, int count, int width, int height, byte[] outdata, int outoffset, int outstride) {
        // Allocated once per call and reused for every pixel of the block.
        double[] srcData = new double[4];
        double[] destData = new double[3];

        int srcOffset = inoffset;
        int destOffset = outoffset;
        // Input rows are sourceLineSize bytes apart and output rows outstride bytes apart, so
        // padding at the end of a row is skipped.
        int srcStride = sourceLineSize;
        int destStride = outstride;

        int srcBytesPerPixel = sourceFormat.getChannelsCount();
        int destBytesPerPixel = destinationFormat.getChannelsCount();

        // Pixel format 1 reverses the order of the transform output, e.g. results (r0, r1, r2) are
        // stored as r2, r1, r0.
        var convertBlueRed = destinationFormat.getPixelFormat() == 1;
        var transform = getTransform();
        for (int j = 0; j < height; j++) {
            int srcoffset = srcOffset;
            int destoffset = destOffset;

            for (int i = 0; i < width; i++) {
                // A stored byte of 0 becomes 1.0 and 255 becomes 0.0, so the transform sees the
                // inverse of the input samples.
                srcData[0] = (255 - (inpdata[srcoffset] & 0xff)) / 255.0;
                srcData[1] = (255 - (inpdata[srcoffset + 1] & 0xff)) / 255.0;
                srcData[2] = (255 - (inpdata[srcoffset + 2] & 0xff)) / 255.0;
                srcData[3] = (255 - (inpdata[srcoffset + 3] & 0xff)) / 255.0;
                transform.invoke(srcData, destData);

                if (convertBlueRed) {
                    outdata[destoffset] = TypeChecks.toByte(destData[2] * 255);
                    outdata[destoffset + 1] = TypeChecks.toByte(destData[1] * 255);
                    outdata[destoffset + 2] = TypeChecks.toByte(destData[0] * 255);
                } else {
                    outdata[destoffset] = TypeChecks.toByte(destData[0] * 255);
                    outdata[destoffset + 1] = TypeChecks.toByte(destData[1] * 255);
                    outdata[destoffset + 2] = TypeChecks.toByte(destData[2] * 255);
                }

                // Steps follow the formats' channel counts, so a four-byte destination pixel keeps
                // its fourth byte unchanged.
                srcoffset += srcBytesPerPixel;
                destoffset += destBytesPerPixel;
            }
            srcOffset += srcStride;
            destOffset += destStride;
        }
    }

    @Override
    protected void convertPlanes(Rectangle2 roi, byte[][] srcData, int offset, int y, int countX, int countY, byte[] destData, int destStart, int destStride, int stride) {
        double[] inputData = new double[4];
        double[] outputData = new double[3];

        // All four planes share one index: offset plus the region's top row times stride plus the
        // column, e.g. offset 0, top 2, stride 100, column 5 gives 205.
        int srcOffset = offset + roi.getTop() * stride;
        int destOffset = destStart;
        boolean convertBlueRed = destinationFormat.getPixelFormat() == 1;
        int stop = roi.getRight();
        var transform = getTransform();
        for (int row = 0; row < countY; row++) {
            int destoffset = destOffset;

            for (int stepX = roi.getLeft(); stepX < stop; stepX++) {
                int arrayOffset = srcOffset + stepX;
                inputData[0] = (255 - (srcData[0][arrayOffset] & 0xff)) / 255.0;
                inputData[1] = (255 - (srcData[1][arrayOffset] & 0xff)) / 255.0;
                inputData[2] = (255 - (srcData[2][arrayOffset] & 0xff)) / 255.0;
                inputData[3] = (255 - (srcData[3][arrayOffset] & 0xff)) / 255.0;
                transform.invoke(inputData, outputData);

                if (convertBlueRed) {
                    destData[destoffset++] = TypeChecks.toByte(outputData[2] * 255);
                    destData[destoffset++] = TypeChecks.toByte(outputData[1] * 255);
                    destData[destoffset++] = TypeChecks.toByte(outputData[0] * 255);
                } else {
                    destData[destoffset++] = TypeChecks.toByte(outputData[0] * 255);
                    destData[destoffset++] = TypeChecks.toByte(outputData[1] * 255);
                    destData[destoffset++] = TypeChecks.toByte(outputData[2] * 255);
                }
                // Skips any destination channels beyond the three written, so the next pixel
                // starts on a pixel boundary.
                destoffset += destinationFormat.getChannelsCount() - 3;
            }
            srcOffset += stride;
            destOffset += destStride;
        }
    }
}
