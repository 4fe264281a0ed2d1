/*
 * Builds a new DOMException on every call, pairing a DOMException code constant with the DOM
 * standard's error name and a fixed message. DOMExceptions, ErrorFactory, ExceptionFactory and
 * ExceptionHelper delegate here for these errors, so each error keeps one code, name and message
 * wherever it is raised.
 */
package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.html.dom.DOMException;

/**
 * Creates the DOMExceptions the DOM algorithms raise, with the code and name the DOM standard
 * gives each error.
 */
public final class DOMErrors {
    /**
     * Private, so the class is used only through its static methods and never instantiated.
     */
    private DOMErrors() {
    }

    public static DOMException noModificationAllowed() {
        return new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, "NoModificationAllowedError", "The object can not be modified.");
    }

    public static DOMException notSupportedError() {
        return new DOMException(DOMException.NOT_SUPPORTED_ERR, "NotSupportedError", "The operation is not supported.");
    }

    public static DOMException notFoundError() {
        return new DOMException(DOMException.NOT_FOUND_ERR, "NotFoundError", "The object can not be found here.");
    }

    public static DOMException invalidStateError() {
        return new DOMException(DOMException.INVALID_STATE_ERR, "InvalidStateError", "The object is in an invalid state.");
    }

    public static DOMException invalidCharacterError() {
        return new DOMException(DOMException.INVALID_CHARACTER_ERR, "InvalidCharacterError", "The string contains invalid characters.");
    }
}
