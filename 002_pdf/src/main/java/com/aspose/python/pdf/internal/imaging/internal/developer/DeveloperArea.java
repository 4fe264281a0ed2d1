package com.aspose.python.pdf.internal.imaging.internal.developer;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * The developer area of a TGA file: the tagged developer entries, whose data and directory
 * (a 2-byte count, then tag, offset and size of each entry) the writer lays out after the image
 * data.
 */
public class DeveloperArea {
    private final GenericList<DeveloperEntry> entries = new GenericList<DeveloperEntry>();

    public final GenericList<DeveloperEntry> getEntries() {
        return entries;
    }

    public final int getEntryCount() {
        return entries.size();
    }

    public final DeveloperEntry getEntry(int index) {
        return entries.get_Item(index);
    }

    /**
     * A new area with the same entries (entries are shared: their data is not changed).
     */
    public final DeveloperArea copy() {
        DeveloperArea area = new DeveloperArea();
        for (int i = 0; i < entries.size(); i++) {
            area.entries.addItem(entries.get_Item(i));
        }
        return area;
    }

    /**
     * Equal when both hold entries with the same tags and data, in the same order.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DeveloperArea)) {
            return false;
        }
        DeveloperArea other = (DeveloperArea) obj;
        if (other.getEntryCount() != getEntryCount()) {
            return false;
        }
        for (int i = 0; i < getEntryCount(); i++) {
            DeveloperEntry a = getEntry(i);
            DeveloperEntry b = other.getEntry(i);
            if (a.getTag() != b.getTag() || !java.util.Arrays.equals(a.getData(), b.getData())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < getEntryCount(); i++) {
            hash = (hash * 397) ^ getEntry(i).getTag() ^ java.util.Arrays.hashCode(getEntry(i).getData());
        }
        return hash;
    }
}
