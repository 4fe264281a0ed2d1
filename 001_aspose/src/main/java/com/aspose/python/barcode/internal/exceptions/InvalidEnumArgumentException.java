package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;

/**
 * The exception that is thrown when the value of an argument is outside the allowable range of
 * values as defined by an enumeration type.
 */
public class InvalidEnumArgumentException extends ArgumentException {
    private static final String ARG_MESSAGE_FORMAT = "The value of argument '{0}' ({1}) is invalid for Enum '{2}'.";

    public InvalidEnumArgumentException() {
        super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
    }

    public InvalidEnumArgumentException(String message) {
        super(message);
    }

    public InvalidEnumArgumentException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }

    /**
     * The template is filled with the three values. For example "mode", 7 and enum name "Kind"
     * give: The value of argument 'mode' (7) is invalid for Enum 'Kind'. enumClass must not be
     * null.
     */
    public InvalidEnumArgumentException(String paramName, int invalidValue, RuntimeType enumClass) {
        super(StringHelper.format(ARG_MESSAGE_FORMAT, paramName, invalidValue, enumClass.getName()), paramName);
    }
}
