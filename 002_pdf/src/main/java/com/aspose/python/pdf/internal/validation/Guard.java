package com.aspose.python.pdf.internal.validation;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

/**
 * Argument checks that raise the .NET argument exceptions.
 */
public final class Guard {
    private Guard() {
    }

    /**
     * Raises ArgumentNullException naming the parameter when the value is null.
     */
    public static void argumentNotNull(Object value, String paramName) {
        if (value == null)
            throw new ArgumentNullException2(paramName);
    }

    public static void notNull(Object value, String paramName) {
        argumentNotNull(value, paramName);
    }

    /**
     * Raises ArgumentNullException for null and ArgumentException for the empty string.
     */
    public static void notNullOrEmpty(String value, String paramName) {
        argumentNotNull(value, paramName);
        if (value.length() == 0)
            throw new ArgumentException2("The value can not be empty.", paramName);
    }
}
