/*
 * Abstract base for DOM errors. It stores the message given at construction, returns it from
 * getMessage, and leaves the error name to subclasses.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

public abstract class Error extends SystemException2 {

    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public abstract String getName();

    @Override
    public String getMessage() {
        return message;
    }
}
