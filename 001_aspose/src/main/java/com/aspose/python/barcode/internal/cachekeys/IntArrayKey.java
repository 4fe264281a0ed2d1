/*
 * Cache key over an int array; its byte size is the length times four, so 10 ints report 40 bytes.
 */
package com.aspose.python.barcode.internal.cachekeys;

class IntArrayKey extends PrimitiveArrayKey {
    public IntArrayKey(int[] data, int key, int offset) {
        super(data, key, offset);
    }

    public int[] getInts() {
        return (int[]) getOwner();
    }

    @Override
    public long byteSize() {
        return getInts().length * elementSize();
    }

    @Override
    public int elementSize() {
        return 4;
    }
}
