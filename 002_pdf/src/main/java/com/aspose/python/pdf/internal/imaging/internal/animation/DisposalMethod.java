/*
 * Declares three byte constants, None 0, Background 1 and Previous 2, and passes a builder with
 * the same name-value pairs to register when the class loads.
 */
package com.aspose.python.pdf.internal.imaging.internal.animation;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class DisposalMethod extends EnumBase {
    public static final byte NONE = 0;
    public static final byte BACKGROUND = 1;
    public static final byte PREVIOUS = 2;

    private static final class Builder extends EnumBuilder {
        Builder() {
            super(DisposalMethod.class, Byte.class);
            // These literals repeat the constants above instead of reading them, so both places
            // must change together.
            addConstant("None", 0L);
            addConstant("Background", 1L);
            addConstant("Previous", 2L);
        }
    }

    private DisposalMethod() {
    }

    static {
        register(new Builder());
    }
}
