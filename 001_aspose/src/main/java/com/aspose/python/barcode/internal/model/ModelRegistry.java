/*
 * Groups a set of records: an ordered list of RecordBase entries plus two integer-keyed
 * dictionaries, one mapping to BaseRecord and one to ByteStream. The fields are final, so the
 * getters hand out the live collections for callers to fill and read.
 */
package com.aspose.python.barcode.internal.model;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.StyleRecord;
import com.aspose.python.barcode.internal.rendering2.BaseRecord;

public final class ModelRegistry {
    private final GenericList2<RecordBase> entries = new GenericList2<>();
    private final HashDictionary<Integer, BaseRecord> indexMap = new HashDictionary<>();
    private final HashDictionary<Integer, ByteStream> keyMap = new HashDictionary<>();

    public final StyleRecord getPrimary() {
        // Assumes the first entry added is a StyleRecord; if another record type sits at index 0,
        // the cast throws ClassCastException.
        return (StyleRecord) this.entries.getAt(0);
    }

    public final GenericList2<RecordBase> getEntries() {
        return this.entries;
    }

    public final HashDictionary<Integer, BaseRecord> getIndexMap() {
        return this.indexMap;
    }

    public final HashDictionary<Integer, ByteStream> getKeyMap() {
        return this.keyMap;
    }
}
