/*
 * Cache key over a short array; its byte size is the length times two, so a 5-element array
 * reports 10 bytes.
 */
package com.aspose.python.barcode.internal.cachekeys;

class ShortArrayKey extends PrimitiveArrayKey {
    public ShortArrayKey(short[] data, int key, int offset) {
        super(data, key, offset);
    }

    public short[] getShorts() {
        return (short[]) getOwner();
    }

    @Override
    public long byteSize() {
        return getShorts().length * elementSize();
    }

    @Override
    public int elementSize() {
        return 2;
    }
}
