/*
 * Holds an EMR_EXTFLOODFILL record: the start point, a color value and a fill mode, each stored as
 * read with no validation.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The EMR_EXTFLOODFILL record (type 53).
 */
public class ExtFloodFillBlock extends ImageBlock {
    private Point2 point;
    private int color;
    /**
     * Kept as the raw integer from the record, not mapped to any named constant.
     */
    private int mode;

    /**
     * Leaves type and size at 0; the header constructor is the one that carries parsed values.
     */
    public ExtFloodFillBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ExtFloodFillBlock(ImageBlock header) {
        super(header);
    }

    public Point2 getPoint() {
        return point;
    }

    public void setPoint(Point2 value) {
        this.point = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        this.color = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
