package com.aspose.python.pdf.internal.ms.System;

/**
 * Thrown when one of the arguments provided to a method is not valid.
 */
public class ArgumentException2 extends SystemException2 {
    private final static String defaultMessage = "Value does not fall within the expected range.";

    private String paramName;

    public ArgumentException2() {
        super(defaultMessage);
    }

    public ArgumentException2(String message) {
        super(message);
    }

    public ArgumentException2(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * paramName is kept apart from the message and is appended only when getMessage is called.
     */
    public ArgumentException2(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    public ArgumentException2(String message, String paramName, Throwable cause) {
        super(message, cause);
        this.paramName = paramName;
    }

    public String getParamName() {
        return this.paramName;
    }

    /**
     * A null or empty paramName adds nothing; otherwise "\nParameter name: x" follows the message.
     */
    @Override
    public String getMessage() {
        if (this.paramName != null && this.paramName.length() > 0) {
            return super.getMessage() + "\nParameter name: " + this.paramName;
        }
        return super.getMessage();
    }
}
