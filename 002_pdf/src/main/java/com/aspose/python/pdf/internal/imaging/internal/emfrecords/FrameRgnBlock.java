/*
 * Holds an EMR_FRAMERGN record: bounds, region data size, brush index, the frame's width and
 * height, and the region as a RectList. It has the same layout as FillRgnBlock with width and
 * height added, so code can handle the shared fields the same way.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfobjects.RectList;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_FRAMERGN record (type 72).
 */
public class FrameRgnBlock extends ImageBlock {
    private Rectangle2 bounds;
    private int dataSize;
    private int brushIndex;
    /**
     * Width and height of the frame drawn around the region, kept as read.
     */
    private int width;
    private int height;
    private RectList regionData;

    /**
     * Type and size start at 0; the header constructor is the one that carries the parsed values.
     */
    public FrameRgnBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public FrameRgnBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int value) {
        this.dataSize = value;
    }

    public int getBrushIndex() {
        return brushIndex;
    }

    public void setBrushIndex(int value) {
        this.brushIndex = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public RectList getRegionData() {
        return regionData;
    }

    public void setRegionData(RectList value) {
        this.regionData = value;
    }
}
