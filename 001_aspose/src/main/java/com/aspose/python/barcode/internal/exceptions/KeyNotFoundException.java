package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * The exception that is thrown to indicate that a key was not found in a collection.
 */
@Immutable
public class KeyNotFoundException extends SystemException {
    /**
     * Fixed dictionary-lookup text. Use the message constructor to name the missing key.
     */
    public KeyNotFoundException() {
        super("The given key was not present in the dictionary.");
    }

    public KeyNotFoundException(String message) {
        super(message);
    }

    public KeyNotFoundException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
