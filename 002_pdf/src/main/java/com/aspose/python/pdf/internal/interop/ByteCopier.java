package com.aspose.python.pdf.internal.interop;

import com.aspose.python.pdf.internal.ms.System.DeviceContext;

/**
 * Copies bytes between managed arrays and the memory a pointer points at (the pinned byte array
 * behind a {@link DeviceContext}, from the element the pointer points at on).
 */
public final class ByteCopier {
    private ByteCopier() {
    }

    /**
     * Copies length bytes from the memory at source into the array, from startIndex on.
     */
    public static void copy(DeviceContext source, byte[] destination, int startIndex, int length) {
        DeviceContext.Pinned memory = source.getBuffer();
        System.arraycopy((byte[]) memory.getArray(), memory.getOffset(), destination, startIndex, length);
    }

    /**
     * Copies length bytes of the array, from startIndex on, into the memory at destination.
     */
    public static void copy(byte[] source, int startIndex, DeviceContext destination, int length) {
        DeviceContext.Pinned memory = destination.getBuffer();
        System.arraycopy(source, startIndex, (byte[]) memory.getArray(), memory.getOffset(), length);
    }

    /**
     * Copies length bytes from the memory at source into the array, from startIndex on.
     */
    public static void copyFromMemory(DeviceContext source, byte[] destination, int startIndex, int length) {
        copy(source, destination, startIndex, length);
    }

    /**
     * Copies length bytes of the array, from startIndex on, into the memory at destination.
     */
    public static void copyToMemory(byte[] source, int startIndex, DeviceContext destination, int length) {
        copy(source, startIndex, destination, length);
    }

    /**
     * Writes one byte at the given byte offset from the pointer.
     */
    public static void setByte(DeviceContext pointer, int offset, byte value) {
        DeviceContext.Pinned memory = pointer.getBuffer();
        ((byte[]) memory.getArray())[memory.getOffset() + offset] = value;
    }
}
