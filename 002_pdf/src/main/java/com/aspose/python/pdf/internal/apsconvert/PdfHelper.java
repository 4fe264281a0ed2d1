package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.DocumentInfo;
import com.aspose.python.pdf.internal.ms.System.DateTime;

/** Small conversions of PDF values that the engine document shares. */
public final class PdfHelper {
    private PdfHelper() {
    }

    /** Whether the document's version (such as 1.7) is the given one. */
    public static boolean matchesVersion(double version, double expected) {
        return Math.abs(version - expected) < 1e-9;
    }

    /** The time as a PDF date, D:YYYYMMDDHHmmSS+HH'mm'. */
    public static String toPdfDate(DateTime value) {
        return DocumentInfo.formatDate(DateTime.toJava(value));
    }
}
