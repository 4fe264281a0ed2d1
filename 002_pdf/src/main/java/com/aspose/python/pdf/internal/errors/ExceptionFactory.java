package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.html.dom.DOMException;

/**
 * Creates the DOMExceptions of the collection, traversal and event algorithms.
 */
public final class ExceptionFactory {
    private ExceptionFactory() {
    }

    public static DOMException indexOutOfRange() {
        return new DOMException(DOMException.INDEX_SIZE_ERR, "IndexSizeError", "The index is not in the allowed range.");
    }

    public static DOMException itemNotFound() {
        return DOMErrors.notFoundError();
    }

    public static DOMException invalidState() {
        return DOMErrors.invalidStateError();
    }

    public static DOMException createInvalidOperation() {
        return DOMErrors.invalidStateError();
    }

    public static DOMException createReadOnlyException() {
        return DOMErrors.noModificationAllowed();
    }

    /**
     * An argument names something the DOM does not support (e.g. an unknown event interface).
     */
    public static DOMException createInvalidArgument() {
        return DOMErrors.notSupportedError();
    }

    /**
     * The data of an image can not be decoded.
     */
    public static DOMException invalidImage() {
        return new DOMException(0, "EncodingError", "The image data can not be decoded.");
    }
}
