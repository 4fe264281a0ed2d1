/*
 * Cache key over a long array; its byte size is the length times eight, so 10 longs report 80
 * bytes.
 */
package com.aspose.python.barcode.internal.cachekeys;

class LongArrayKey extends PrimitiveArrayKey {
    public LongArrayKey(long[] data, int key, int offset) {
        super(data, key, offset);
    }

    public long[] getLongs() {
        return (long[]) getOwner();
    }

    @Override
    public long byteSize() {
        return getLongs().length * elementSize();
    }

    @Override
    public int elementSize() {
        return 8;
    }
}
