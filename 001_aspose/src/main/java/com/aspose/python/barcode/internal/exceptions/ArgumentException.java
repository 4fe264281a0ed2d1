package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * An argument is not valid. The parameter name is kept apart from the message and is appended
 * when getMessage is called: message "Bad" with paramName "x" gives "Bad\nParameter name: x".
 */
public class ArgumentException extends SystemException {
    private static final String DEFAULT_MESSAGE = "Value does not fall within the expected range.";
    private static final long serialVersionUID = 1L;

    private String paramName;

    public ArgumentException() {
        super(DEFAULT_MESSAGE);
        setHResult(-2147024809);
    }

    public ArgumentException(String message) {
        super(message);
        setHResult(-2147024809);
    }

    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
        setHResult(-2147024809);
    }

    public ArgumentException(String message, String paramName) {
        super(message);
        this.paramName = paramName;
        setHResult(-2147024809);
    }

    public ArgumentException(String message, String paramName, Throwable cause) {
        super(message, cause);
        this.paramName = paramName;
        setHResult(-2147024809);
    }

    public String getParamName() {
        return paramName;
    }

    /**
     * The message without the parameter line.
     */
    protected String getBaseMessage() {
        return super.getMessage();
    }

    @Override
    public String getMessage() {
        if (paramName != null && paramName.length() > 0)
            return super.getMessage() + "\n" + StringHelper.format("Parameter name: {0}", paramName);
        return super.getMessage();
    }
}
