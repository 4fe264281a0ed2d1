/*
 * Static helpers for byte arrays: allocation, System.arraycopy wrappers that fix either the source
 * or the target offset at zero, methods that return their argument as is, and a hook that runs a
 * caller-supplied CopyAction on a source and target pair.
 */
package com.aspose.python.pdf.internal.imaging.internal.p43;

public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] allocate(int length) {
        return new byte[length];
    }

    /**
     * Copies count bytes from source, starting at sourceIndex, into the start of target; a span
     * past either array throws IndexOutOfBoundsException.
     */
    public static void copyFromOffset(byte[] source, byte[] target, int sourceIndex, int count) {
        System.arraycopy(source, sourceIndex, target, 0, count);
    }

    public static void copyToOffset(byte[] source, byte[] target, int targetIndex, int count) {
        System.arraycopy(source, 0, target, targetIndex, count);
    }

    public static byte[] identity(byte[] source) {
        return source;
    }

    public static byte[] passThrough(byte[] source) {
        return source;
    }

    public static void reset(byte[] source) {
        // Intentionally no-op.
    }

    public static void copyRange(byte[] source, int sourceIndex, byte[] target, int targetIndex, int count) {
        System.arraycopy(source, sourceIndex, target, targetIndex, count);
    }

    public static void apply(byte[] source, byte[] target, CopyAction action) {
        action.process(source, target);
    }

    public interface CopyAction {
        void process(byte[] source, byte[] target);
    }
}
