/*
 * Names four stretch modes as int constants and registers them with EnumBase as a plain enum in a
 * static initializer.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class StretchMode extends EnumBase {
    /**
     * Numbering starts at 1, so no member has the value 0; a zero read into this type matches none
     * of the four names.
     */
    public static final int BlackOnWhite = 1;
    public static final int WhiteOnBlack = 2;
    public static final int ColorOnColor = 3;
    public static final int Halftone = 4;

    private StretchMode() {
    }

    static {
        EnumBase.register(new StretchModeRegistrar());
    }

    private static final class StretchModeRegistrar extends EnumBase.EnumBuilder {
        StretchModeRegistrar() {
            super(StretchMode.class, Integer.class);
            addConstant("BlackOnWhite", 1L);
            addConstant("WhiteOnBlack", 2L);
            addConstant("ColorOnColor", 3L);
            addConstant("Halftone", 4L);
        }
    }
}
