/*
 * Defines the not-embedded (0) and embedded (1) codes as int constants and registers the same
 * name-value pairs with EnumBase, so each field must match its addConstant entry by hand.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ColorMatchToTarget
        extends EnumBase {
    private ColorMatchToTarget() {
    }

    private static final class ColorMatchToTargetInfo
            extends EnumBuilder {
        ColorMatchToTargetInfo() {
            super(ColorMatchToTarget.class, Integer.class);
            addConstant("COLORMATCHTOTARGET_NOTEMBEDDED", 0L);
            addConstant("COLORMATCHTOTARGET_EMBEDDED", 1L);
        }
    }

    public static final int notEmbedded = 0;

    public static final int embedded = 1;

    static {
        // Nothing here checks that these registered values equal the fields above.
        register(new ColorMatchToTargetInfo());
    }
}
