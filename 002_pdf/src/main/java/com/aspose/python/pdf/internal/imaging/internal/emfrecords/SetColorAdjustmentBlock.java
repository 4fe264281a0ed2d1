package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.metafileobjects.ColorAdjustment;

/**
 * The EMR_SETCOLORADJUSTMENT record (type 23).
 */
public class SetColorAdjustmentBlock extends ImageBlock {
    private ColorAdjustment adjustment;

    public SetColorAdjustmentBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetColorAdjustmentBlock(ImageBlock header) {
        super(header);
    }

    public ColorAdjustment getAdjustment() {
        return adjustment;
    }

    public void setAdjustment(ColorAdjustment value) {
        this.adjustment = value;
    }
}
