package com.aspose.python.pdf.internal.ms.System;

/**
 * Thrown when a null reference is passed to a method that does not accept it as a valid argument.
 */
public class ArgumentNullException2 extends ArgumentException2 {
    private final static String defaultMessage = "Value cannot be null.";

    public ArgumentNullException2() {
        super(defaultMessage);
    }

    public ArgumentNullException2(String paramName) {
        super(defaultMessage, paramName);
    }

    /**
     * The parameter name comes first here, unlike the (message, cause) form.
     */
    public ArgumentNullException2(String paramName, String message) {
        super(message, paramName);
    }

    public ArgumentNullException2(String message, Throwable cause) {
        super(message, cause);
    }
}
