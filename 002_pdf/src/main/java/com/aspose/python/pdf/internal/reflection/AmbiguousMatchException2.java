package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * Thrown when a member lookup by name and binding finds more than one member.
 */
public class AmbiguousMatchException2 extends SystemException2 {
    public AmbiguousMatchException2() {
        super("Ambiguous match found.");
    }

    public AmbiguousMatchException2(String message) {
        super(message);
    }

    public AmbiguousMatchException2(String message, Throwable cause) {
        super(message, cause);
    }
}
