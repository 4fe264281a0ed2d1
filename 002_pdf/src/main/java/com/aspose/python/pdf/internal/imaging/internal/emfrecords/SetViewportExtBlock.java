package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Size2;

/**
 * The EMR_SETVIEWPORTEXTEX record (type 11).
 */
public class SetViewportExtBlock extends ImageBlock {
    private Size2 extent;

    public SetViewportExtBlock() {
        setType(11);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetViewportExtBlock(ImageBlock header) {
        super(header);
    }

    public Size2 getExtent() {
        return extent;
    }

    public void setExtent(Size2 value) {
        this.extent = value;
    }
}
