package com.aspose.python.pdf.internal.imaging.internal.componentwriters;

import com.aspose.python.pdf.internal.imaging.internal.buffer.IShortSequence;

/**
 * Writes one component's samples of an MCU into its full-size sample buffer: a component sampled
 * below the frame's largest factors gets, at the top-left of each factorX by factorY box, the
 * rounded mean of the box (the samples the predictor then reads). Full-size components are left
 * as they are.
 */
public class ComponentWriter {
    private final int lineWidth;
    private final int factorX;
    private final int factorY;
    private final int samplesX;
    private final int samplesY;

    /**
     * @param lineWidth samples per buffer line
     * @param samplesX the component's horizontal sampling factor (its samples across one MCU)
     * @param samplesY the component's vertical sampling factor
     * @param factorX the frame's largest horizontal factor over the component's
     * @param factorY the frame's largest vertical factor over the component's
     */
    public ComponentWriter(int lineWidth, int samplesX, int samplesY, int factorX, int factorY) {
        this.lineWidth = lineWidth;
        this.samplesX = samplesX;
        this.samplesY = samplesY;
        this.factorX = factorX;
        this.factorY = factorY;
    }

    /**
     * Writes the component's samples of the MCU whose top-left sample is (x, y).
     */
    public void writeAt(IShortSequence buffer, int x, int y) {
        if (this.factorX == 1 && this.factorY == 1) {
            return;
        }

        int area = this.factorX * this.factorY;
        for (int sy = 0; sy < this.samplesY; sy++) {
            for (int sx = 0; sx < this.samplesX; sx++) {
                int top = (y + sy * this.factorY) * this.lineWidth + x + sx * this.factorX;
                int sum = 0;
                for (int dy = 0; dy < this.factorY; dy++) {
                    for (int dx = 0; dx < this.factorX; dx++) {
                        sum += buffer.getShort(top + dy * this.lineWidth + dx);
                    }
                }
                buffer.setShort(top, (short) ((sum + area / 2) / area));
            }
        }
    }
}
