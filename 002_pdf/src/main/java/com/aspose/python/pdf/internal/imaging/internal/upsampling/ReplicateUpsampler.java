/*
 * Doubles horizontal resolution by repeating samples. In each of outputWidth rows of stride
 * inputWidth, the first inputWidth / 2 samples are each written twice, so [a, b] becomes [a, a, b,
 * b].
 */
package com.aspose.python.pdf.internal.imaging.internal.upsampling;


class ReplicateUpsampler implements Upsampler {
    public ReplicateUpsampler() {
    }

    @Override
    public byte[] upsample(byte[] pixels, int inputWidth, int outputWidth) {
        byte[] result = new byte[inputWidth * outputWidth];
        for (int i = 0; i < outputWidth; i++) {
            int offset = 0;
            int start = inputWidth * i;
            for (int j = 0; j < inputWidth >> 1; j++) {
                byte value = pixels[start + j];
                result[start + offset] = value;
                result[start + offset + 1] = value;
                offset += 2;
            }
        }
        return result;
    }
}
