package com.aspose.python.barcode.internal.exceptions;

/**
 * A null argument where a value is required. The one-string form takes the parameter name, as in
 * .NET; the two-string form takes the parameter name first, then the message.
 */
public class ArgumentNullException extends ArgumentException {
    private static final String DEFAULT_MESSAGE = "Value cannot be null.";
    private static final long serialVersionUID = 1L;

    public ArgumentNullException() {
        super(DEFAULT_MESSAGE);
        setHResult(-2147467261);
    }

    public ArgumentNullException(String paramName) {
        super(DEFAULT_MESSAGE, paramName);
        setHResult(-2147467261);
    }

    public ArgumentNullException(String message, Throwable cause) {
        super(message, cause);
        setHResult(-2147467261);
    }

    public ArgumentNullException(String paramName, String message) {
        super(message, paramName);
        setHResult(-2147467261);
    }
}
