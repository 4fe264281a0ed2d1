/*
 * Holds an Exception in a package-visible field that same-package code can set directly;
 * getException returns it.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.DefaultMarker;

public class WrappedException extends DefaultMarker{
    Exception exception;

    public WrappedException(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }

}
