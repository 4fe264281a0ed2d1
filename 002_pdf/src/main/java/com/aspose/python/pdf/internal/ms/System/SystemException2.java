/*
 * A runtime exception shaped like a .NET exception: the Java cause serves as the inner exception,
 * and an HResult code is stored in a field. toString builds a .NET-style report: class name and
 * message, then the cause wrapped in inner-exception markers, then one stack frame per line.
 */
package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class SystemException2 extends RuntimeException  {
    public SystemException2() {
        super("Exception of type System.Exception was thrown.");
    }

    public SystemException2(String message) {
        super(message);
    }

    public SystemException2(String message, Throwable cause) {
        super(message, cause);
    }

    public SystemException2(Throwable cause) {
        super(cause);
    }

    public Throwable getInnerException() {
        return this.getCause();
    }

    public SystemType getType() {
        return TypeHelper.typeOf(this.getClass());
    }

    protected void setErrorCode(int hr){
        this.setHResult(hr);
    }

    /**
     * Starts at 0 until setErrorCode or setHResult writes it. Both setters store to this same
     * field.
     */
    int hResult;
    protected int getHResult(){
        return hResult;
    }
    protected void setHResult(int hResult) {
        this.hResult = hResult;
    }

    @Override
    public String toString()
    {
        String toret;
        String message = this.getMessage();
        // A null or empty message prints only the class name, with no trailing colon.
        if (message != null && message.length() > 0)
            toret = getClass().getName() + ": " + message;
        else
            toret = getClass().getName();

        if (this.getCause() != null)
            toret += " ---> " + this.getCause().toString() + Environment.newLine + "   --- End of inner exception stack trace ---";

        if (this.getStackTrace() != null && this.getStackTrace().length > 0)
        {
            // Each frame becomes its own line, using StackTraceElement.toString with no indent
            // added.
            for (StackTraceElement e : this.getStackTrace())
            {
                toret += Environment.newLine + e.toString();
            }
        }

        return toret;
    }

    private static final String DEFAULT_MESSAGE = "Exception of type System.Exception was thrown.";
}
