package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.records.LayerInfo;

/**
 * The EMR_CREATEBRUSHINDIRECT record (type 39).
 */
public class CreateBrushBlock extends ImageBlock {
    private int index;
    private LayerInfo brush;

    public CreateBrushBlock() {
        setType(39);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public CreateBrushBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public LayerInfo getBrush() {
        return brush;
    }

    public void setBrush(LayerInfo value) {
        this.brush = value;
    }
}
