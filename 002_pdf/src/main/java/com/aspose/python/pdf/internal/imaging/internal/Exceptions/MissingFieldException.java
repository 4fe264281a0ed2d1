/*
 * Missing-member error for fields. Given class and field names, it reports them joined by a dot in
 * a Field not found message.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

public class MissingFieldException extends MissingMemberException {

    public MissingFieldException() {
        super("Attempted to access a non-existing field.");
    }


    public MissingFieldException(String message) {
        super(message);
    }


    public MissingFieldException(String message, Throwable inner) {
        super(message, inner);
    }

    public MissingFieldException(String className, String fieldName) {
        // The implicit super() leaves the message as the missing-member default, which getMessage
        // falls back to if className is null.
        this.className = className;
        this.memberName = fieldName;
    }

    @Override
    public String getMessage() {
        if (this.className == null) {
            return super.getMessage();
        }
        // For class Foo and field bar, the single format argument is Foo.bar.
        return StringHelper.format(Culture.getCurrent(), "Field '{0}' not found.", (this.className != null) && (this.memberName != null) ? new Object[]{this.className + "." + this.memberName} : new Object[]{});
    }
}
