package com.aspose.python.pdf.internal.imaging.internal.memory;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;

import java.lang.reflect.Array;

/**
 * Allocates the working arrays of the codecs (strips, tiles, rows). Each allocation kind (the
 * mode the callers pass) has its own allocator; all of them make new zero-filled arrays of the
 * element type, and refuse (OutOfMemoryException) what the heap cannot hold.
 */
public final class ArrayAllocator {
    private static final ArrayAllocator[] allocators = {new ArrayAllocator(0), new ArrayAllocator(1), new ArrayAllocator(2)};

    private final int mode;

    private ArrayAllocator(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public static ArrayAllocator getAllocator(int mode) {
        if (mode < 0 || mode >= allocators.length) {
            throw new ArgumentOutOfRangeException("mode");
        }
        return allocators[mode];
    }

    public static ArrayAllocator getInstance(int mode) {
        return getAllocator(mode);
    }

    public static ArrayAllocator get(int mode) {
        return getAllocator(mode);
    }

    public static ArrayAllocator getPool(int mode) {
        return getAllocator(mode);
    }

    public static ArrayAllocator forCapacity(int mode) {
        return getAllocator(mode);
    }

    /**
     * Whether the heap still has room for the given number of bytes.
     */
    public boolean canAllocate(long bytes) {
        Runtime runtime = Runtime.getRuntime();
        long available = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        return bytes >= 0 && bytes <= available;
    }

    /**
     * A new array of the element type (a primitive class gives a primitive array).
     */
    public Object allocate(Class<?> elementType, long length) {
        if (length < 0 || length > Integer.MAX_VALUE - 8) {
            throw new ArgumentOutOfRangeException("length");
        }
        try {
            return Array.newInstance(elementType, (int) length);
        } catch (OutOfMemoryError e) {
            throw new OutOfMemoryException("Cannot allocate an array of " + length + " elements.");
        }
    }

    /**
     * A new array of height rows of width elements of the element type.
     */
    public ArrayBuffer allocate(Class<?> elementType, int width, int height) {
        return new ArrayBuffer(allocate(elementType, (long) width * height), width, height);
    }

    public Object newArray(Class<?> elementType, long length) {
        return allocate(elementType, length);
    }
}
