/*
 * Key over any non-null owner, returned as T by getData and reporting zero bytes unless a subclass
 * overrides byteSize.
 */
package com.aspose.python.barcode.internal.cachekeys;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

class GenericKey <T> extends CacheKey{
    public GenericKey(T data, int key, int offset) {
        // The fields are stored before the checks run, but a failed check throws, so no invalid
        // instance is ever handed out.
        super(data, key, offset);
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        if (key < 0) {
            throw new ArgumentException("key should be positive");
        }
        if (offset < 0) {
            throw new ArgumentException("offset should be positive");
        }
    }

    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) getOwner();
    }

    @Override
    public long byteSize() {
        return 0L;
    }
}
