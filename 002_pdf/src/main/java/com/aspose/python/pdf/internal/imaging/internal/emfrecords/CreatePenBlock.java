package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.metafileobjects.LogPen;

/**
 * The EMR_CREATEPEN record (type 38).
 */
public class CreatePenBlock extends ImageBlock {
    private int index;
    private LogPen pen;

    public CreatePenBlock() {
        setType(38);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public CreatePenBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public LogPen getPen() {
        return pen;
    }

    public void setPen(LogPen value) {
        this.pen = value;
    }
}
