/*
 * Exception for security failures; the no-argument form supplies the fixed message "Security
 * error.".
 */
package com.aspose.python.barcode.internal.security;

import com.aspose.python.barcode.internal.exceptions.SystemException;

public class SecurityException extends SystemException {
    public SecurityException() {
        super("Security error.");
    }

    public SecurityException(String message) {
        super(message);
    }
}
