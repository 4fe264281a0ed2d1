/*
 * Chooses the key class from the owner's runtime type: byte, short, int and long arrays get sized
 * keys, and anything else gets a GenericKey.
 */
package com.aspose.python.barcode.internal.cachekeys;

class CacheKeyFactory {
    public static CacheKey create(Object data, int key, int offset) {
        // Screening here keeps GenericKey's constructor from throwing on null or negative input.
        if (data == null || key < 0 || offset < 0) {
            return new EmptyCacheKey(key, offset);
        }
        if (data instanceof byte[]) {
            return new ByteArrayKey((byte[]) data, key, offset);
        }
        if (data instanceof short[]) {
            return new ShortArrayKey((short[]) data, key, offset);
        }
        if (data instanceof int[]) {
            return new IntArrayKey((int[]) data, key, offset);
        }
        if (data instanceof long[]) {
            return new LongArrayKey((long[]) data, key, offset);
        }

        return new GenericKey<Object>(data, key, offset);
    }
}
