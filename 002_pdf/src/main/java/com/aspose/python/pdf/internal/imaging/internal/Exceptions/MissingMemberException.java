/*
 * Missing-member error whose class and member names replace the message when className is set. The
 * names are held in protected fields shared with the field and method subclasses.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

public class MissingMemberException extends MemberAccessException {

    public MissingMemberException() {
        super("Attempted to access a missing member.");
    }


    public MissingMemberException(String message) {
        super(message);
    }


    public MissingMemberException(String message, Throwable inner) {
        super(message, inner);
    }


    /**
     * Calls the no-argument MemberAccessException constructor implicitly, so its message applies
     * when className is null.
     */
    public MissingMemberException(String className, String memberName) {
        this.className = className;
        this.memberName = memberName;
    }

    protected String className;
    protected String memberName;
    protected byte[] signature;

    @Override
    public String getMessage() {
        if (this.className == null) {
            return super.getMessage();
        }
        // The message is formatted with the current culture; for class Foo and member bar, it
        // names Foo.bar.
        return StringHelper.format(Culture.getCurrent(), "Member '{0}' not found.", (this.className != null) && (this.memberName != null) ? new Object[]{this.className + "." + this.memberName} : new Object[]{});
    }
}
