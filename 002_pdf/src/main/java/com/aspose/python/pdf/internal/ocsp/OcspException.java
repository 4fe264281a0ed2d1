package com.aspose.python.pdf.internal.ocsp;

/**
 * Raised when the status of a certificate cannot be had from its OCSP responder (RFC 6960).
 */
public class OcspException extends RuntimeException {
    public OcspException(String message) {
        super(message);
    }

    public OcspException(String message, Throwable cause) {
        super(message, cause);
    }
}
