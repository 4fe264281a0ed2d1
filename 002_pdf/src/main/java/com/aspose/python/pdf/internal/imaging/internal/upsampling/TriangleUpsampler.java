/*
 * Doubles horizontal resolution with triangle weights. The first inputWidth / 2 samples of each
 * row are expanded across that row's inputWidth slots of a new array, and the row count is
 * unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.upsampling;


import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;

class TriangleUpsampler implements Upsampler {
    public TriangleUpsampler() {
    }

    @Override
    public byte[] upsample(byte[] pixels, int inputWidth, int outputWidth) {
        // The buffer must hold exactly outputWidth rows of inputWidth bytes.
        Preconditions.check(inputWidth * outputWidth == pixels.length);
        int halfInputWidth = inputWidth >> 1;
        byte[] result = new byte[inputWidth * outputWidth];
        for (int i = 0; i < outputWidth; i++) {
            for (int v = 0; v < 2; v++) {
                int src;
                if (v == 0) {
                    src = i * inputWidth;
                } else {
                    // The second pass processes the next row, or repeats the last row at the
                    // bottom edge. It writes at the same offset it reads from.
                    src = i == outputWidth - 1 ? i * inputWidth : (i + 1) * inputWidth;
                }
                int dst = src;
                int first = pixels[src++] & 255;
                result[dst++] = (byte) first;
                // Edge samples are copied as they are. With samples 100 and 20, the second output
                // is (300 + 20 + 2) >> 2 = 80.
                result[dst++] = (byte) (first * 3 + (pixels[src] & 255) + 2 >> 2);
                // each sample is weighted 3:1 with its left and right neighbours
                for (int j = 0; j < halfInputWidth - 2; j++) {
                    int center = (pixels[src++] & 255) * 3;
                    result[dst++] = (byte) (center + (pixels[src - 2] & 255) + 1 >> 2);
                    result[dst++] = (byte) (center + (pixels[src] & 255) + 2 >> 2);
                }
                int last = pixels[src] & 255;
                result[dst++] = (byte) (last * 3 + (pixels[src - 1] & 255) + 1 >> 2);
                result[dst] = (byte) last;
            }
        }
        return result;
    }
}
