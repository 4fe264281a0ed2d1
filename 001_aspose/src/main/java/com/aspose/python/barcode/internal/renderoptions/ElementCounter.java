package com.aspose.python.barcode.internal.renderoptions;

import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tifftag.UnknownTagEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ElementCounter {

    //Returns number of non-null entries that have a value, skipping ignored entries
    public static int countRenderable(TiffEntry[] entries) {
        int result = 0;
        // A null array counts as 0.
        if (entries != null) {
            for (TiffEntry entry : entries) {
                // Null entries and UnknownTagEntry instances (tags with no typed handler) are skipped before hasValue is called.
                if (entry == null || NumberUtil.isInstance(entry, UnknownTagEntry.class)) {
                    continue;
                }
                if (entry.hasValue()) {
                    result++;
                }
            }
        }
        return result;
    }
}
