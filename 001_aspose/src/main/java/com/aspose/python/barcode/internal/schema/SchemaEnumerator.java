/*
 * Walks the collection's entry table and yields each entry's schema rather than the entry itself.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.collections.IDictionaryEnumerator;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections.SynchronizedTable;

public final class SchemaEnumerator implements IEnumerator {
    private IDictionaryEnumerator entries;

    public SchemaEnumerator(SynchronizedTable entryTable) {
        this.entries = entryTable.getEnumerator();
    }

    @Override
    public final void reset() {
        this.entries.reset();
    }

    @Override
    public final boolean hasNext() {
        return this.entries.hasNext();
    }

    /**
     * Reads the current value without moving forward. The caller's hasNext call does the
     * advancing, so a loop must call hasNext before each next, as SchemaCollection does. A missing
     * entry, or one that holds only particles, yields null.
     */
    @Override
    public final Object next() {
        SchemaEntry entry = (SchemaEntry) this.entries.currentValue();
        return entry != null ? entry.getType() : null;
    }

    /**
     * Uses the same position as next but returns the whole entry, particles included.
     */
    public final SchemaEntry nextEntry() {
        return (SchemaEntry) this.entries.currentValue();
    }

    /**
     * Entries cannot be removed through this enumerator.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
