/*
 * Base for record collections. It owns a mutable ArrayList, created empty or by copying an array
 * into a new list so later adds work, and leaves the choice of iterator to subclasses.
 */
package com.aspose.python.barcode.internal.emfplus2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecordList {
    protected List<com.aspose.python.barcode.internal.metafile.EmfRecord> records;

    public RecordList() {
        this.records = new ArrayList<com.aspose.python.barcode.internal.metafile.EmfRecord>();
    }

    public RecordList(com.aspose.python.barcode.internal.metafile.EmfRecord[] records) {
        this.records = new ArrayList<com.aspose.python.barcode.internal.metafile.EmfRecord>(Arrays.asList(records));
    }

    public void addRecord(com.aspose.python.barcode.internal.metafile.EmfRecord record) {
        this.records.add(record);
    }

    public void addRecords(Collection<com.aspose.python.barcode.internal.metafile.EmfRecord> newRecords) {
        this.records.addAll(newRecords);
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect this list and any
     * ChainIterator sharing it.
     */
    public Collection<com.aspose.python.barcode.internal.metafile.EmfRecord> getRecords() {
        return this.records;
    }

    public com.aspose.python.barcode.internal.metafile.EmfRecord getRecord(int index) {
        return this.records.get(index);
    }

    public abstract RecordIterator iterator();
}
