package com.aspose.python.pdf.internal.imaging.internal.tasks;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the kind of error that task execution failed for.
 */
public final class ErrorKind extends EnumBase {
    /**
     * No error.
     */
    public static final int NONE = 0;

    /**
     * An out of memory exception.
     */
    public static final int OUT_OF_MEMORY = 1;

    /**
     * A system error has occurred.
     */
    public static final int SYSTEM_ERROR = 2;

    static {
        // Registers the display names for the constants. Values must stay in step with the int
        // fields that execute stores in errorKind.
        register(new ErrorKindRegistry());
    }

    private ErrorKind() {
    }

    private static final class ErrorKindRegistry extends EnumBuilder {
        ErrorKindRegistry() {
            super(ErrorKind.class, Integer.class);

            addConstant("None", (long) ErrorKind.NONE);
            addConstant("OutOfMemoryError", (long) ErrorKind.OUT_OF_MEMORY);
            addConstant("SystemError", (long) ErrorKind.SYSTEM_ERROR);
        }
    }
}
