package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * One record of the ACDSDATA section: its record type (an AcdsRecordType value) and its data,
 * grouped as the reader found it, each group's items in the order written.
 */
public class DictionaryEntry extends CadObject {
    private int name;
    private final ObjectList<AppEntry> entries = new ObjectList<AppEntry>();

    /**
     * The record type (AcdsRecordType).
     */
    public final int getName() {
        return name;
    }

    public final void setName(int value) {
        name = value;
    }

    /**
     * The record's data groups.
     */
    public final ObjectList<AppEntry> getEntries() {
        return entries;
    }
}
