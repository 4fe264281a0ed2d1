package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.exceptions.PdfException;

/**
 * Raised when a signature cannot be made, such as when its time stamp or its revocation data
 * cannot be had; the cause tells why.
 */
public class SignatureException extends PdfException {
    public SignatureException(String message, Throwable cause) {
        super(message, cause);
    }
}
