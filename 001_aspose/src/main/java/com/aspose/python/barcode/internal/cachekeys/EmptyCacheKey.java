/*
 * Stands in for a missing owner; every instance shares one placeholder owner, so two empty keys
 * with equal offsets are equal.
 */
package com.aspose.python.barcode.internal.cachekeys;

class EmptyCacheKey extends CacheKey{
    private static final Object sharedOwner = new Object();

    public EmptyCacheKey(int key, int offset) {
        super(sharedOwner, key, offset);
    }

    @Override
    public long byteSize() {
        return 0L;
    }
}
