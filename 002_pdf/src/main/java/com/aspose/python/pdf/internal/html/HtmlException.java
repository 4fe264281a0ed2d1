package com.aspose.python.pdf.internal.html;

/**
 * An error raised while a document is loaded, built or changed.
 */
public class HtmlException extends RuntimeException {
    public HtmlException(String message) {
        super(message);
    }

    public HtmlException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
