/*
 * Signals data that fails to decode; the no-argument constructor supplies the fixed message "Found
 * invalid data while decoding", and the other two pass the caller's message and cause on to
 * SystemException2.
 */
package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

public class InvalidDataException extends SystemException2 {
    private final static String RESOURCE_KEY = "GenericInvalidData";
    private final static String DEFAULT_MESSAGE = "Found invalid data while decoding";

    public InvalidDataException() {
        super(DEFAULT_MESSAGE);

    }

    public InvalidDataException(String message) {
        super(message);
    }

    public InvalidDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
