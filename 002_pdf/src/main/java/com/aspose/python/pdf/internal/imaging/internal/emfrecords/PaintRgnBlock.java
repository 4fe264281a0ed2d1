/*
 * Holds an EMR_PAINTRGN record: bounds, the declared size of the region data, and the region as a
 * RectList. Unlike FillRgnBlock it has no brush index; in EMF the region is painted with the brush
 * currently selected.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfobjects.RectList;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_PAINTRGN record (type 74).
 */
public class PaintRgnBlock extends ImageBlock {
    private Rectangle2 bounds;
    private int dataSize;
    private RectList regionData;

    /**
     * Type and size stay 0 unless set; the header constructor copies them.
     */
    public PaintRgnBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public PaintRgnBlock(ImageBlock header) {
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

    public RectList getRegionData() {
        return regionData;
    }

    public void setRegionData(RectList value) {
        this.regionData = value;
    }
}
