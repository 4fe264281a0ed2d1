package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;

/**
 * A named group of an extension dictionary (102 "{NAME" ... "}"), such as ACAD_REACTORS: its
 * name and the groups inside it, in order.
 */
public class DxfDictionaryEntry {
    private final String name;
    private final ObjectList<DwgEntity> entries = new ObjectList<DwgEntity>();

    public DxfDictionaryEntry(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final ObjectList<DwgEntity> getEntries() {
        return entries;
    }
}
