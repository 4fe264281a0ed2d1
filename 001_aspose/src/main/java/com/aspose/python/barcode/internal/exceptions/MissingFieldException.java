/*
 * Reports a missing field, either with a plain message or with class and member names that
 * getMessage turns into a "Field '...' not found." text.
 */
package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;

/**
 * The exception that is thrown on an attempt to dynamically access a field that does not exist.
 */
public class MissingFieldException extends MissingMemberException {
    public MissingFieldException() {
        super("Attempted to access a non-existing field.");
    }

    public MissingFieldException(String message) {
        super(message);
    }

    public MissingFieldException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }

    /**
     * Calls the no-argument MissingMemberException constructor implicitly, so its default message
     * is stored; getMessage replaces it whenever className is set.
     */
    public MissingFieldException(String className, java.lang.String memberName) {
        this.className = className;
        this.memberName = memberName;
    }

    public String getMessage() {
        if (className == null) {
            return super.getMessage();
        }

        // The single argument is className, a dot and memberName, so "Foo" and "bar" give
        // "Foo.bar"; if memberName is null, an empty argument array is passed.
        return StringHelper.formatWith(Culture.getCurrent(), "Field '{0}' not found.",
                null != className && null != memberName ? new Object[] {className + '.' + memberName} : new Object[0]);
    }
}
