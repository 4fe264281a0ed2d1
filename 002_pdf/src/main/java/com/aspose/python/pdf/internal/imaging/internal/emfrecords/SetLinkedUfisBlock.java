package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.records.PointData;

/**
 * The EMR_SETLINKEDUFIS record (type 119).
 */
public class SetLinkedUfisBlock extends ImageBlock {
    private PointData[] ufis;

    public SetLinkedUfisBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetLinkedUfisBlock(ImageBlock header) {
        super(header);
    }

    public PointData[] getUfis() {
        return ufis;
    }

    public void setUfis(PointData[] value) {
        this.ufis = value;
    }
}
