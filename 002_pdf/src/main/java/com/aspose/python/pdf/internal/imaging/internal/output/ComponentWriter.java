package com.aspose.python.pdf.internal.imaging.internal.output;

import com.aspose.python.pdf.internal.imaging.internal.buffer.IShortSequence;

/**
 * Spreads one decoded component's samples of an MCU over its full-size buffer: a component
 * sampled below the frame's largest factors holds each sample at the top-left of its factorX by
 * factorY box, and the sample is copied to the whole box. Full-size components are left as they
 * are.
 */
public class ComponentWriter {
    private final int lineWidth;
    private final int samplesX;
    private final int samplesY;
    private final int factorX;
    private final int factorY;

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
    public void write(IShortSequence buffer, int x, int y) {
        if (this.factorX == 1 && this.factorY == 1) {
            return;
        }

        for (int sy = 0; sy < this.samplesY; sy++) {
            for (int sx = 0; sx < this.samplesX; sx++) {
                int top = (y + sy * this.factorY) * this.lineWidth + x + sx * this.factorX;
                short sample = buffer.getShort(top);
                for (int dy = 0; dy < this.factorY; dy++) {
                    for (int dx = 0; dx < this.factorX; dx++) {
                        buffer.setShort(top + dy * this.lineWidth + dx, sample);
                    }
                }
            }
        }
    }
}
