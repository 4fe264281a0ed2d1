package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.html.dom.DOMException;

/**
 * Creates the exception of a URL that can not be parsed (a TypeError, as the URL standard asks).
 */
public final class UrlErrors {
    private UrlErrors() {
    }

    public static DOMException create(String message) {
        return new DOMException(DOMException.TYPE_ERR, "TypeError", message);
    }
}
