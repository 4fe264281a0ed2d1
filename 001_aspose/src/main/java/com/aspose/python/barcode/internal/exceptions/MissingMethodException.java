/*
 * Reports a missing method with either a plain message or class and method names that getMessage
 * formats as "Method '...' not found.".
 */
package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;

/**
 * The exception that is thrown on an attempt to access a method that does not exist.
 */
public class MissingMethodException extends MissingMemberException {
    public MissingMethodException() {
        super("Attempted to access a missing method.");
    }

    public MissingMethodException(String message) {
        super(message);
    }

    public MissingMethodException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }

    /**
     * No explicit super call, so MissingMemberException's default message is stored; it shows only
     * while className is null.
     */
    public MissingMethodException(java.lang.String className, java.lang.String methodName) {
        this.className = className;
        this.memberName = methodName;
    }

    public String getMessage() {
        if (className == null) {
            return super.getMessage();
        }

        // Class "Foo" and method "run" give the single argument "Foo.run"; with a null method
        // name, the format gets an empty argument array.
        return StringHelper.formatWith(Culture.getCurrent(), "Method '{0}' not found.",
                null != className && null != memberName ? new Object[] {className + '.' + memberName} : new Object[0]);
    }
}
