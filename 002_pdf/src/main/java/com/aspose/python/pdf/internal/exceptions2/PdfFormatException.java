package com.aspose.python.pdf.internal.exceptions2;

/**
 * Use the two-argument form to keep the underlying failure.
 */
public class PdfFormatException extends com.aspose.python.pdf.internal.exceptions.BaseException {
    public PdfFormatException(String message) {
        super(message);
    }
    
    /**
     * Passes the underlying throwable on to BaseException together with the message.
     */
    public PdfFormatException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
