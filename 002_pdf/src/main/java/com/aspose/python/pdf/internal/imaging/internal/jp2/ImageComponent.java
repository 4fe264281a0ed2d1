package com.aspose.python.pdf.internal.imaging.internal.jp2;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;

/**
 * One component (channel) of a decoded JPEG 2000 image: its subsampling (dx, dy), size, sample
 * precision in bits, sign flag (1: signed samples) and samples, row by row from the top.
 */
public class ImageComponent {
    private int dx = 1;
    private int dy = 1;
    private int width;
    private int height;
    private int precision;
    private int signFlag;
    private ISequence samples;

    public int getDx() {
        return dx;
    }

    public int getDy() {
        return dy;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int value) {
        precision = value;
    }

    public int getSignFlag() {
        return signFlag;
    }

    public ISequence getSamples() {
        return samples;
    }

    public void setSamples(ISequence value) {
        samples = value;
    }
}
