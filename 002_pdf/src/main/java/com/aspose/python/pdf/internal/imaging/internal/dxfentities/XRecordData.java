package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * The application data of an XRECORD: its entries, and the list object they are kept under. The
 * writer puts the entries inline when that list has no handle, and as extended data at the end of
 * the record when it has one.
 */
public class XRecordData extends AppEntryTable {
    private CadObject list;

    /**
     * The list object the data is kept under (null when there is none).
     */
    public final CadObject getList() {
        return list;
    }

    public final void setList(CadObject value) {
        list = value;
    }

    public final ObjectList<AppEntry> getItems() {
        return getEntries();
    }
}
