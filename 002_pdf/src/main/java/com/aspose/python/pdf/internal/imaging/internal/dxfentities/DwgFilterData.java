package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

/**
 * A filter-data object (code 24): its values are held as read, under AcAmgFilterDat, and written
 * back as code/value pairs.
 */
public class DwgFilterData extends CadEntity2 {
    public DwgFilterData() {
        setEntityType(24);
    }
}
