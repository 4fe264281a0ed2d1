/*
 * Builds, once at class load, a single array with the makeup codes first and the terminating codes
 * placed right after them at index makeupCodes.length.
 */
package com.aspose.python.barcode.internal.ccitttables;

import com.aspose.python.barcode.internal.arrays.SystemArray;

class CodeTableMerger {
    private static final int[] combinedCodes;

    static {
        int[] makeupCodes = MakeupCodeTables.getCodes();
        int[] terminatingCodes = TerminatingCodeTables.getCodes();
        int[] merged = new int[((makeupCodes.length + terminatingCodes.length))];

        SystemArray.wrap(makeupCodes).copyTo(SystemArray.wrap(merged), 0);
        SystemArray.wrap(terminatingCodes).copyTo(SystemArray.wrap(merged), makeupCodes.length);
        combinedCodes = merged;
    }

    /**
     * Returns the same array instance every time, so a change made through one caller is seen by
     * all callers.
     */
    public static int[] getCombinedCodes() {
        return combinedCodes;
    }
}
