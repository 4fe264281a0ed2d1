package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.html.dom.DOMException;

/**
 * Creates the exception of a network request that failed (a NetworkError).
 */
public final class DomExceptionFactory {
    private DomExceptionFactory() {
    }

    public static DOMException create(String message) {
        return new DOMException(DOMException.NETWORK_ERR, "NetworkError", message);
    }
}
