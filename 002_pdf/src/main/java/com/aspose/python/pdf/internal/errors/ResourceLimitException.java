package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/**
 * Raised when an image operation runs out of a resource, such as memory, or past the size a
 * buffer can hold.
 */
public class ResourceLimitException extends ImageException {
    /**
     * Which limit was hit, as the thrower names it.
     */
    private final int limit;

    public ResourceLimitException(String message, Throwable cause, int limit) {
        super(message, cause);
        this.limit = limit;
    }
}
