/*
 * Base of the system exceptions; every constructor sets error code 0x80131501 after the base
 * constructor has run.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

public class SystemException extends Exception {
    public SystemException() {
        super("System error.");
        // Subclasses that set their own code do so afterwards, overwriting this one.
        super.setErrorCode(0x80131501);
    }

    public SystemException(String message) {
        super(message);
        super.setErrorCode(0x80131501);
    }

    public SystemException(String message, Throwable cause) {
        super(message, cause);
        super.setErrorCode(0x80131501);
    }

    public SystemException(Throwable cause) {
        super(cause);
        super.setErrorCode(0x80131501);
    }
}
