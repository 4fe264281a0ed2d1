package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

/**
 * Thrown when a null reference is passed to a method that does not accept it as a valid argument.
 */
public class ArgumentNullException extends ArgumentException {
    private final static String defaultMessage = "Value cannot be null.";

    public ArgumentNullException() {
        super(defaultMessage);
    }

    public ArgumentNullException(String paramName) {
        super(defaultMessage, paramName);
    }

    /**
     * The parameter name comes first here, unlike the (message, cause) form.
     */
    public ArgumentNullException(String paramName, String message) {
        super(message, paramName);
    }

    public ArgumentNullException(String message, Throwable cause) {
        super(message, cause);
    }
}
