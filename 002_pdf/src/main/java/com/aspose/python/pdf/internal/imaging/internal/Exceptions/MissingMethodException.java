/*
 * Missing-member error for methods; when built from class and method names, it reports them in a
 * Method not found message.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

public class MissingMethodException extends MissingMemberException {

    public MissingMethodException() {
        super("Attempted to access a missing method.");
    }

    public MissingMethodException(String message) {
        super(message);
    }


    public MissingMethodException(String message, Throwable inner) {
        super(message, inner);
    }


    public MissingMethodException(String className, String methodName) {
        // As with the other name-based forms, the implicit super() supplies the missing-member
        // default used when className is null.
        this.className = className;
        this.memberName = methodName;
    }

    @Override
    public String getMessage() {
        if (this.className == null) {
            return super.getMessage();
        }
        // For class Foo and method bar, the single argument is Foo.bar, formatted with the current
        // culture.
        return StringHelper.format(Culture.getCurrent(), "Method '{0}' not found.", (this.className != null) && (this.memberName != null) ? new Object[]{this.className + "." + this.memberName} : new Object[]{});
    }
}
