/*
 * Signals an XSLT compilation failure. Every constructor forwards to XsltError, and the
 * location-bearing one picks the message template.
 */
package com.aspose.python.barcode.internal.xslt;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.calendar.Culture;

@Immutable
public class XsltCompileException extends XsltError {
    public XsltCompileException() {}

    public XsltCompileException(String message) {
        super(message);
    }


    public XsltCompileException(String message, RuntimeException innerException) {
        super(message, innerException);
    }

    public XsltCompileException(RuntimeException inner, String sourceUri, int lineNumber, int linePosition) {
        // A nonzero lineNumber selects the located template, filled with sourceUri and the line
        // and column as invariant digits; 0 gives the plain text. XsltError skips its own suffix
        // for the located template, so the location appears once.
        super(
                lineNumber != 0 ? "XSLT compile error at {0}({1},{2}). See InnerException for details." : "XSLT compile error.",
                new String[]{sourceUri, DigitFormat.format(lineNumber, Culture.getInvariantCulture()),
                        DigitFormat.format(linePosition, Culture.getInvariantCulture())},
                sourceUri, lineNumber, linePosition, inner);
    }
}
