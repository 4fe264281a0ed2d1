/*
 * Cache key over a byte array; each element counts as one byte, so a 16-element array reports a
 * byte size of 16.
 */
package com.aspose.python.barcode.internal.cachekeys;

class ByteArrayKey extends PrimitiveArrayKey {
    public ByteArrayKey(byte[] data, int key, int offset) {
        super(data, key, offset);
    }

    public byte[] getBytes() {
        return (byte[]) getOwner();
    }

    @Override
    public long byteSize() {
        return getBytes().length * elementSize();
    }

    @Override
    public int elementSize() {
        return 1;
    }
}
