package com.aspose.python.barcode.internal.errors2;

/**
 * Represents a checked internal exception.
 *
 */
public final class BarcodeException extends Exception {
    private static final long serialVersion = 816045425591292947L;

    /// <summary>
    /// Initializes a new instance of the <see cref="BarcodeException"/> class.
    /// </summary>
    /// <param name="message">The exception message.</param>
    public BarcodeException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link BarcodeException} class.
     */
    public BarcodeException() {
    }
}
