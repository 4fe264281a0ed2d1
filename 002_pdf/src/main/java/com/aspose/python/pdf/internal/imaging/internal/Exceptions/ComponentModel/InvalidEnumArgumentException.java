/*
 * Exception for an integer argument outside the values of an enumeration type; constructors take a
 * fixed default text, a caller message, a message and cause, or the argument details.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;

public class InvalidEnumArgumentException extends ArgumentException {
    private static final String messageFormat = "The value of argument '{0}' ({1}) is invalid for Enum '{2}'.";

    public InvalidEnumArgumentException() {
        super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
    }

    public InvalidEnumArgumentException(String message) {
        super(message);
    }

    public InvalidEnumArgumentException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * For argument "mode", value 5 and an enum type named "Fit", the message reads "The value of
     * argument 'mode' (5) is invalid for Enum 'Fit'."; argumentName is also passed on to the
     * parent.
     */
    public InvalidEnumArgumentException(String argumentName, int invalidValue, ReflectedType enumClass) {
        super(StringHelper.format("The value of argument '{0}' ({1}) is invalid for Enum '{2}'.", new Object[]{argumentName, Integer.valueOf(invalidValue), enumClass.getName()}), argumentName);
    }
}
