/*
 * Checks that a cache created for byte.class hands back an array usable as byte[] and at least as
 * long as requested.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache3;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class AbstractArrayCacheTest {
    @Test
    void byteCacheHandsOutPrimitiveArraysThatCallersCastToByteArray() {
        byte[] buffer = AbstractArrayCache.create(byte.class, 1).get(16);
        assertTrue(buffer.length >= 16);
    }
}
