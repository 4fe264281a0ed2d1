/*
 * A PayloadRecord that differs from its sibling only in the record type it reports, 0x0142.
 */
package com.aspose.python.barcode.internal.objectrecords;

import com.aspose.python.barcode.internal.bitmap2.CacheKey;

public final class ShortPairRecordB extends PayloadRecord {
    public ShortPairRecordB() {
    }

    public ShortPairRecordB(CacheKey cacheKey) {
        super(cacheKey);
    }

    @Override
    public int getType() {
        return 0x0142;
    }
}
