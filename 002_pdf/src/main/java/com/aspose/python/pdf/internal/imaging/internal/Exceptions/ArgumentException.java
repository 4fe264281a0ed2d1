/*
 * Argument error that can carry the offending parameter name and, when one is set, appends it to
 * the message on a new line.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class ArgumentException extends SystemException {
    private final static long serialVersion = 6998194733006622236L;
    private final static String defaultMessage3 = "Value does not fall within the expected range.";
    private final static String paramNameFormat = "Parameter name: {0}";

    public ArgumentException() {
        super(defaultMessage3);
    }

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The paramName forms store the name for getMessage and getParamName; the other constructors
     * leave it null.
     */
    public ArgumentException(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    public ArgumentException(String message, String paramName, Throwable cause) {
        super(message, cause);
        this.paramName = paramName;
    }

    @Override
    public String getMessage() {
        // Null or empty names add nothing. For message Bad and name count, the result is Bad, a
        // newline, then the Parameter name pattern with count in place of {0}.
        if (paramName != null && paramName.length() > 0) {
            return (super.getMessage() + "\n" + StringHelper.format(paramNameFormat, paramName));
        }

        return super.getMessage();
    }

    private String paramName;

    public String getParamName() {
        return this.paramName;
    }
}
