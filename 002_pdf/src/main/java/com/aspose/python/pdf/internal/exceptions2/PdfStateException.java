package com.aspose.python.pdf.internal.exceptions2;

/**
 * Use the two-argument form to keep the underlying failure.
 */
public class PdfStateException extends com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception {
    public PdfStateException(String message) {
        super(message);
    }
    
    /**
     * Passes the underlying throwable on to the base exception together with the message.
     */
    public PdfStateException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
