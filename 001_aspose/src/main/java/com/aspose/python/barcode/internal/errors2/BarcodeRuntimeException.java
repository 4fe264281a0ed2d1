package com.aspose.python.barcode.internal.errors2;

import com.aspose.python.barcode.internal.exceptions.BaseException;

/**
 * The base class for internal runtime exceptions.
 */
public class BarcodeRuntimeException extends BaseException {
    private static final long serialVersion = -5753333282505817425L;

    /**
     * Initializes a new instance of the {@link BarcodeRuntimeException} class.
     */
    public BarcodeRuntimeException() {
    }

    /**
     * Initializes a new instance of the {@link BarcodeRuntimeException} class.
     *
     * @param message The alert message.
     */
    public BarcodeRuntimeException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link BarcodeRuntimeException} class.
     *
     * @param message The alert message.
     * @param inner The inner exception.
     */
    public BarcodeRuntimeException(String message, Throwable inner) {
        super(message, inner);
    }

    /**
     * Initializes a new instance of the {@link BarcodeRuntimeException} class.
     *
     * @param inner The inner exception.
     */
    public BarcodeRuntimeException(Throwable inner) {
        super(inner);
    }
}
