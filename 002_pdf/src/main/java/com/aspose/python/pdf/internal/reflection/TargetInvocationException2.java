/*
 * Exception type built on SystemException2 that takes an optional message and an optional inner
 * Throwable; when no message is given, the fixed DEFAULT_MESSAGE text is passed to the base class.
 */
package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

public class TargetInvocationException2 extends SystemException2 {
    
    private static final String DEFAULT_MESSAGE = 
    		"Exception has been thrown by the target of an invocation.";
    
    public TargetInvocationException2() {
        super(DEFAULT_MESSAGE);
    }

    public TargetInvocationException2(String message) {
        super(message);
    }
    
    public TargetInvocationException2(Throwable inner) {
        super(DEFAULT_MESSAGE, inner);
    }

    public TargetInvocationException2(String message, Throwable inner) {
        super(message, inner);
    }
}
