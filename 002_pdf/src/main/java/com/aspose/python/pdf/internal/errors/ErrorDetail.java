package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/**
 * Raised when an image cannot be loaded or decoded (bad header, truncated or unsupported data).
 */
public class ErrorDetail extends ImageException {
    public ErrorDetail(String message) {
        super(message);
    }

    public ErrorDetail(String message, Throwable cause) {
        super(message, cause);
    }
}
