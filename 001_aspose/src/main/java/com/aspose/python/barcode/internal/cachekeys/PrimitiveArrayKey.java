/*
 * Base for keys over primitive arrays; each subclass supplies its own per-element size and total
 * byte size.
 */
package com.aspose.python.barcode.internal.cachekeys;

public abstract class PrimitiveArrayKey extends GenericKey<Object> {
    protected PrimitiveArrayKey(Object owner, int key, int offset) {
        super(owner, key, offset);
    }

    @Override
    public abstract long byteSize();

    public abstract int elementSize();
}
