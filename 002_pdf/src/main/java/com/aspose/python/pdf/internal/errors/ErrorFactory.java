package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.html.dom.DOMException;

/**
 * Creates the DOMExceptions of the SVG and CSS value types.
 */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static DOMException readOnlyError() {
        return DOMErrors.noModificationAllowed();
    }

    public static DOMException notSupported() {
        return DOMErrors.notSupportedError();
    }

    /**
     * The unit type passed is not one of the value's unit types.
     */
    public static DOMException unsupportedUnit() {
        return DOMErrors.notSupportedError();
    }
}
