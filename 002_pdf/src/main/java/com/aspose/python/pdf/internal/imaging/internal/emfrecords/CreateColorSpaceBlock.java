package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.records.LogColorSpace;

/**
 * The EMR_CREATECOLORSPACE record (type 99).
 */
public class CreateColorSpaceBlock extends ImageBlock {
    private int index;
    private LogColorSpace colorSpace;

    public CreateColorSpaceBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public CreateColorSpaceBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public LogColorSpace getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(LogColorSpace value) {
        this.colorSpace = value;
    }
}
