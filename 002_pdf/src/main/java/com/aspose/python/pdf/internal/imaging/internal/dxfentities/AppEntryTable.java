package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * The application data of a CAD object, one AppEntry per application, in the order written.
 */
public class AppEntryTable {
    private final ObjectList<AppEntry> entries = new ObjectList<AppEntry>();

    public final ObjectList<AppEntry> getEntries() {
        return entries;
    }
}
