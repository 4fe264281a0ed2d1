/*
 * Bit-flag constants for text style, registered by name with the enum registry when the class
 * initializes.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;

/**
 * Specifies style information applied to text.
 
 */
@Attribute2
public final class FontStyle2 extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    /**
     * Regular sets no bit, so FontDetails style getters all return false for it.
     */
    public static final int Regular = 0;
    /**
     * Each other flag is a distinct power of two, so flags combine with OR: Bold | Italic = 3.
     */
    public static final int Bold = 1;
    public static final int Italic = 2;
    public static final int Underline = 4;
    public static final int Strikeout = 8;

    private FontStyle2() {
    }

    static {
        com.aspose.python.pdf.internal.ms.System.EnumBase.register(new FontStyleRegistrar());
    }

    /**
     * Uses FlagsEnumBuilder; its names and values must match the fields above.
     */
    private static final class FontStyleRegistrar extends FlagsEnumBuilder {
        FontStyleRegistrar() {
            super(FontStyle2.class, Integer.class);
            addConstant("Regular", 0L);
            addConstant("Bold", 1L);
            addConstant("Italic", 2L);
            addConstant("Underline", 4L);
            addConstant("Strikeout", 8L);
        }
    }
}
