/*
 * Upsamples 2x2 with sizes given by the caller. Each of the halfOutputWidth input rows, spaced
 * inputWidth apart, yields two output rows, and each of its first inputWidth / 2 samples yields
 * two outputs, weighted 3:1 vertically and then 3:1 horizontally.
 */
package com.aspose.python.pdf.internal.imaging.internal.upsampling;


class Fancy2x2Upsampler implements Upsampler {
    public Fancy2x2Upsampler() {
    }

    @Override
    public byte[] upsample(byte[] pixels, int inputWidth, int outputWidth) {
        int halfInputWidth = inputWidth >> 1;
        int halfOutputWidth = outputWidth >> 1;
        byte[] result = new byte[inputWidth * outputWidth];
        int outputRow = 0;
        for (int i = 0; i < halfOutputWidth; i++) {
            for (int v = 0; v < 2; v++) {
                int line = i * inputWidth;
                // the upper output row blends with the previous input row, the lower with the next one
                int adjacentLine;
                if (v == 0) {
                    // Row 0 has no row above it, so its own start at offset 0 stands in.
                    adjacentLine = i == 0 ? 0 : (i - 1) * inputWidth;
                } else {
                    // The last input row likewise stands in for the missing row below.
                    adjacentLine = i == halfOutputWidth - 1 ? i * inputWidth : (i + 1) * inputWidth;
                }
                int out = outputRow++ * inputWidth;
                int firstSum = (pixels[line++] & 255) * 3 + (pixels[adjacentLine++] & 255);
                int secondSum = (pixels[line++] & 255) * 3 + (pixels[adjacentLine++] & 255);
                // The weights add up to 16, so >> 4 normalises the result. The rounding biases 8
                // and 7 alternate between even and odd outputs.
                result[out++] = (byte) (firstSum * 4 + 8 >> 4);
                result[out++] = (byte) (firstSum * 3 + secondSum + 7 >> 4);
                int prev = firstSum;
                int sum = secondSum;
                // Two samples are read before this loop and none after it, so running
                // halfInputWidth - 2 times consumes halfInputWidth samples and writes twice as
                // many outputs.
                for (int j = 0; j < halfInputWidth - 2; j++) {
                    int next = (pixels[line++] & 255) * 3 + (pixels[adjacentLine++] & 255);
                    result[out++] = (byte) (sum * 3 + prev + 8 >> 4);
                    result[out++] = (byte) (sum * 3 + next + 7 >> 4);
                    prev = sum;
                    sum = next;
                }
                result[out++] = (byte) (sum * 3 + prev + 8 >> 4);
                result[out] = (byte) (sum * 4 + 7 >> 4);
            }
        }
        return result;
    }
}
