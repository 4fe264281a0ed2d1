package com.aspose.python.pdf.internal.licensing;

import com.aspose.python.pdf.internal.exceptions2.PdfException2;

/**
 * Thrown when an operation needs a licence that is not in force.
 */
public class LicenseException extends PdfException2 {
    public LicenseException(String message) {
        super(message);
    }
}
