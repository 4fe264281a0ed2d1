/*
 * A PayloadRecord that differs from its sibling only in the record type it reports, 0x01F9.
 */
package com.aspose.python.barcode.internal.objectrecords;

import com.aspose.python.barcode.internal.bitmap2.CacheKey;

public final class ShortPairRecordA extends PayloadRecord {
    public ShortPairRecordA() {
    }

    public ShortPairRecordA(CacheKey cacheKey) {
        super(cacheKey);
    }

    @Override
    public int getType() {
        return 0x01F9;
    }
}
