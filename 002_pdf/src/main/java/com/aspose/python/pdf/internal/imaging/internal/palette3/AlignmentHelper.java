package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * Alignment of TIFF data written outside a directory: each block starts on a 4-byte boundary
 * (which also keeps the word boundary TIFF requires), so its size is rounded up to a multiple of 4.
 */
public final class AlignmentHelper {
    private AlignmentHelper() {
    }

    public static long align(long size) {
        return (size + 3) & ~3L;
    }
}
