package com.aspose.python.pdf.internal.tsp;

import java.util.Arrays;

/**
 * Comparison of digests.
 */
public final class DigestUtilities {
    private DigestUtilities() {
    }

    /** Whether both digests hold the same bytes. */
    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }
}
