package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.records.PointData;

/**
 * The EMR_FORCEUFIMAPPING record (type 109).
 */
public class ForceUfiMappingBlock extends ImageBlock {
    private PointData ufi;

    public ForceUfiMappingBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ForceUfiMappingBlock(ImageBlock header) {
        super(header);
    }

    public PointData getUfi() {
        return ufi;
    }

    public void setUfi(PointData value) {
        this.ufi = value;
    }
}
