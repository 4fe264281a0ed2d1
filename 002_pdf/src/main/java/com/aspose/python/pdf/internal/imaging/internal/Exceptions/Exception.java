/*
 * Base runtime exception with an inner-exception alias for the cause, a reflected type lookup and
 * an int error code. Its toString chains the message, causes and stack frames.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class Exception extends java.lang.RuntimeException
{

    private final static String defaultMessage = "Exception of type System.Exception was thrown.";

    public Exception() {
        super(defaultMessage);
    }

    public Exception(String message) {
        super(message);
    }

    public Exception(String message, Throwable cause) {
        super(message, cause);
    }

    public Exception(Throwable cause) {
        super(cause);
    }

    public Throwable getInnerException() {
        return this.getCause();
    }

    public ReflectedType getType() {
        // Uses the runtime class, so a subclass such as SystemException reports its own type.
        return TypeChecks.typeof(getClass());
    }

    /**
     * Error code read and written through the protected accessors; setErrorCode is the path
     * subclasses use.
     */
    int _HResult;

    protected void setErrorCode(int hr) {
        this.setHResult(hr);
    }

    protected int getHResult() {
        return this._HResult;
    }

    protected void setHResult(int value) {
        _HResult = value;
    }


    @Override
    public String toString() {
        String message = getMessage();
        // With a null or empty message only the class name is shown.
        String s = (message != null && message.length() > 0) ? (getClass().getName() + ": " + message) : getClass().getName();
        if (getCause() != null) {
            // A cause of this class nests its own chain through its toString, and the end marker
            // closes each inner part.
            s += " ---> " + getCause().toString() + LineSeparator.value + "   --- End of inner exception stack trace ---";
        }

        if (getStackTrace() != null && getStackTrace().length > 0) {
            // Each frame goes on its own line after the message and cause text.
            for (StackTraceElement element : getStackTrace()) {
                s += LineSeparator.value + element.toString();
            }
        }

        return s;
    }
}
