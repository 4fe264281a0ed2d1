package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

/**
 * Thrown when an argument is outside the range of values that the called method allows.
 */
public class ArgumentOutOfRangeException extends ArgumentException {
    private final static String defaultMessage = "Specified argument was out of the range of valid values.";

    private Object actualValue;

    public ArgumentOutOfRangeException() {
        super(defaultMessage);
    }

    public ArgumentOutOfRangeException(String paramName) {
        super(defaultMessage, paramName);
    }

    /**
     * The parameter name comes first here, unlike the (message, cause) form.
     */
    public ArgumentOutOfRangeException(String paramName, String message) {
        super(message, paramName);
    }

    public ArgumentOutOfRangeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ArgumentOutOfRangeException(String paramName, Object actualValue, String message) {
        super(message == null ? defaultMessage : message, paramName);
        this.actualValue = actualValue;
    }

    public Object getActualValue() {
        return this.actualValue;
    }

    /**
     * The actual value, when one was given, follows the message on its own line.
     */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (this.actualValue != null) {
            return message + "\nActual value was " + this.actualValue + ".";
        }
        return message;
    }
}
