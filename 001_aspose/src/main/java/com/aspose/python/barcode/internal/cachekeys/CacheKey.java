/*
 * Base for keys that name an owner object plus an offset and can be packed into one long. The of
 * methods register the owner in WeakObjectRegistry to get an integer id. fromLongKey unpacks the
 * id and offset and looks the owner up again, so a packed key resolves only while its owner is
 * alive and not released.
 */
package com.aspose.python.barcode.internal.cachekeys;

import com.aspose.python.barcode.internal.arrays.Int64Wrapper;

public abstract class CacheKey {
    private final Object owner;
    private final int key;
    private final int offset;
    public static final CacheKey empty = of(null);

    protected CacheKey(Object owner, int key, int offset) {
        this.owner = owner;
        this.key = key;
        this.offset = offset;
    }

    public Object getOwner() {
        return owner;
    }

    public int getKey() {
        return key;
    }

    public int getOffset() {
        return offset;
    }

    public long toLongKey() {
        return combine(getKey(), getOffset());
    }

    public abstract long byteSize();

    /**
     * Equality compares the owner's identity and the offset, not the registry id, so keys from
     * separate of calls on one array still match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        CacheKey cacheKey = (CacheKey) obj;
        return offset == cacheKey.offset && (owner == null ? cacheKey.owner == null : owner == cacheKey.owner);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(owner) + offset;
    }

    // key goes to the high 32 bits, offset to the low ones
    public static long combine(int key, int offset) {
        return (((long) key) << 32) | offset;
    }

    /**
     * Example: 12884901893 splits into id 3 and offset 5. If the owner was collected or released,
     * the lookup yields null, which gives an EmptyCacheKey.
     */
    public static CacheKey fromLongKey(long key) {
        int objId = (int) (key >> 32);
        return CacheKeyFactory.create(WeakObjectRegistry.get(objId), objId, (int) key);
    }

    public static CacheKey of(Object owner) {
        return of(owner, 0);
    }

    public static CacheKey of(Object owner, int offset) {
        return CacheKeyFactory.create(owner, owner == null ? 0 : WeakObjectRegistry.add(owner), offset);
    }

    public Int64Wrapper wrap() {
        return new Int64Wrapper(this);
    }

    public void release() {
        WeakObjectRegistry.remove(key);
    }
}
