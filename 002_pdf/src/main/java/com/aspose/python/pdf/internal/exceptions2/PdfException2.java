package com.aspose.python.pdf.internal.exceptions2;

/**
 * Carries only a message, and there is no constructor that takes a cause.
 */
public class PdfException2 extends com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception {
    public PdfException2(String message) {
        super(message);
    }
}
