package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.html.dom.DOMException;

/**
 * Creates the exceptions raised when read-only DOM values are written.
 */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static DOMException noModificationAllowed() {
        return DOMErrors.noModificationAllowed();
    }

    public static DOMException readOnlyException() {
        return DOMErrors.noModificationAllowed();
    }
}
