/*
 * Holds an exception object and a terminating flag, both set by the constructor and only read
 * afterwards.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

public class UnhandledExceptionEventArgs {

    private Object exception;
    private boolean terminating;

    public UnhandledExceptionEventArgs(Object exception, boolean terminating) {

        this.exception = exception;
        this.terminating = terminating;
    }

    public Object getException() {
        return this.exception;
    }

    public boolean isTerminating() {
        return this.terminating;
    }
}
