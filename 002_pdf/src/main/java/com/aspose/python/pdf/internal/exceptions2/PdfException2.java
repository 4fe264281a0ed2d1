package com.aspose.python.pdf.internal.exceptions2;

/**
 * Carries a message, and may carry the exception that caused it.
 */
public class PdfException2 extends com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception {
    public PdfException2(String message) {
        super(message);
    }

    public PdfException2(String message, Throwable cause) {
        super(message, cause);
    }
}
