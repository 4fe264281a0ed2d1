/*
 * Groups a list of records with two integer-keyed dictionaries, one of object entries and one of
 * byte streams. The getters return the live collections, so callers fill and change them directly,
 * and the fields themselves are never replaced.
 */
package com.aspose.python.pdf.internal.imaging.internal.state3;

import com.aspose.python.pdf.internal.imaging.internal.objects.ObjectEntry;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.PrimaryRecord;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public final class ResourceHolder {
    private final ObjectList<EmfPlusRecord> items = new ObjectList<>();
    private final Dictionary<Integer, ObjectEntry> byIndex = new Dictionary<>();
    private final Dictionary<Integer, ByteStream> byCode = new Dictionary<>();


    public final PrimaryRecord getPrimary() {
        // The list must be non-empty and its first element must be a PrimaryRecord; any other
        // record type there makes this cast throw ClassCastException.
        return (PrimaryRecord) items.get_Item(0);
    }

    public final ObjectList<EmfPlusRecord> getItems() {
        return items;
    }

    public final Dictionary<Integer, ObjectEntry> getByIndex() {
        return byIndex;
    }

    public final Dictionary<Integer, ByteStream> getByCode() {
        return byCode;
    }

}
