package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;

/**
 * The exception that is thrown when there is an attempt to dynamically access
 * a class member that does not exist or that you do not have permission to access.
 */
public class MissingMemberException extends MemberAccessException {
    /**
     * Set only by the two-name constructors, here and in subclasses. A non-null className makes
     * getMessage switch to the name-based text.
     */
    protected String className;
    protected String memberName;
    protected byte[] signature;

    public MissingMemberException() {
        super("Attempted to access a missing member.");
    }

    public MissingMemberException(String message) {
        super(message);
    }

    public MissingMemberException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }

    public MissingMemberException(java.lang.String className, java.lang.String memberName) {
        this.className = className;
        this.memberName = memberName;
    }

    /**
     * The text is formatted with the current culture. For example "Foo" and "bar" give: Member
     * 'Foo.bar' not found. A null memberName supplies no argument.
     */
    public String getMessage() {
        if (className == null) {
            return super.getMessage();
        }

        return StringHelper.formatWith(Culture.getCurrent(), "Member '{0}' not found.",
                null != className && null != memberName ? new Object[] {className + '.' + memberName} : new Object[0]);
    }
}
