package com.aspose.python.barcode.internal.util2;

/**
 * Decides whether an index record's family belongs to a requested family name.
 */
public final class FontNameMatcher {
    private FontNameMatcher() {
    }

    public static boolean matches(String requestedFamily, String recordFamily) {
        return BinaryUtils.sameName(requestedFamily, recordFamily);
    }
}
