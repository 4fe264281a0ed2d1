/*
 * Format exception for cookie data; the inner exception must be this library's own Exception type
 * rather than any Throwable, and the no-argument form relies on the parent's default.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Net;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.FormatException;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class CookieException extends FormatException {
    public CookieException() {
    }

    public CookieException(String msg) {
        super(msg);
    }

    public CookieException(String msg, com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception e) {
        super(msg, e);
    }
}
