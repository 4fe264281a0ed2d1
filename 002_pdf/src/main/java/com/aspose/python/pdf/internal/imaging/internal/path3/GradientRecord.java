package com.aspose.python.pdf.internal.imaging.internal.path3;

/**
 * Record of type 96 whose entries are read with the flag off.
 */
public final class GradientRecord extends GradientBaseRecord {

    @Override
    protected boolean isSolid() {
        return false;
    }

    @Override
    public int getRecordType() {
        return 96;
    }

}
