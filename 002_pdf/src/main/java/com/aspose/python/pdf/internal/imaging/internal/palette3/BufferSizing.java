package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * Splits a buffer that does not fit into the memory a processor may use.
 */
public final class BufferSizing {
    private BufferSizing() {
    }

    /**
     * Gets the number of equal parts the required bytes must be split into so that each part fits
     * into the available bytes. A non-positive budget means the memory is not limited: one part.
     * For example, 1000 bytes in a budget of 300 need 4 parts.
     */
    public static long limitCount(long requiredBytes, long availableBytes) {
        if (availableBytes <= 0 || requiredBytes <= availableBytes) {
            return 1L;
        }
        return (requiredBytes + availableBytes - 1) / availableBytes;
    }
}
