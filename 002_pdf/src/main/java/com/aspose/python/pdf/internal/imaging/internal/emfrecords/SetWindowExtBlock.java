package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Size2;

/**
 * The EMR_SETWINDOWEXTEX record (type 9).
 */
public class SetWindowExtBlock extends ImageBlock {
    private Size2 extent;

    public SetWindowExtBlock() {
        setType(9);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetWindowExtBlock(ImageBlock header) {
        super(header);
    }

    public Size2 getExtent() {
        return extent;
    }

    public void setExtent(Size2 value) {
        this.extent = value;
    }
}
