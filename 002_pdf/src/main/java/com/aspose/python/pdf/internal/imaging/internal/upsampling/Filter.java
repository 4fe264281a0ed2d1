package com.aspose.python.pdf.internal.imaging.internal.upsampling;

/**
 * Downsamples one component's samples of an MCU area by whole factors: each output sample is the
 * rounded mean of a factorX by factorY box. Factors 1 and 1 leave the samples as they are.
 */
public class Filter {
    private final int factorX;
    private final int factorY;

    public Filter(int factorX, int factorY) {
        this.factorX = factorX;
        this.factorY = factorY;
    }

    /**
     * Downsamples the length samples at offset, lines of lineWidth samples, in place: output sample
     * (x, y) is written at offset + y * lineWidth + x, so the lines keep their stride.
     */
    public void process(short[] buffer, int offset, int length, int lineWidth) {
        if (this.factorX == 1 && this.factorY == 1) {
            return;
        }

        int lines = length / lineWidth;
        int width = lineWidth / this.factorX;
        int height = lines / this.factorY;
        int area = this.factorX * this.factorY;
        // Output positions never pass the inputs still to be read, so one buffer serves both.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sum = 0;
                int source = offset + y * this.factorY * lineWidth + x * this.factorX;
                for (int dy = 0; dy < this.factorY; dy++) {
                    for (int dx = 0; dx < this.factorX; dx++) {
                        sum += buffer[source + dx];
                    }
                    source += lineWidth;
                }
                buffer[offset + y * lineWidth + x] = (short) ((sum + area / 2) / area);
            }
        }
    }
}
