package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The EMR_SETPIXELV record (type 15).
 */
public class SetPixelBlock extends ImageBlock {
    private Point2 pixel;
    private int color;

    public SetPixelBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetPixelBlock(ImageBlock header) {
        super(header);
    }

    public Point2 getPixel() {
        return pixel;
    }

    public void setPixel(Point2 value) {
        this.pixel = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        this.color = value;
    }
}
