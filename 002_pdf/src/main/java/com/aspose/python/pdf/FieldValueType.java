/*
 * Field content types are int constants, registered once in a static block with the EnumBase name
 * mapper, so each value from 0 to 3 maps to its name; the private constructor blocks instances.
 */
package com.aspose.python.pdf;

/**
 * Defines enumeration values of field content types.
 */
public final class FieldValueType extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    /**
     * Text and numbers.
     */
    public static final int None = 0;
    /**
     * Alpha-numeric value.
     */
    public static final int Text = 1;
    /**
     * Numbers.
     */
    public static final int Number = 2;
    /**
     * Date and time.
     */
    public static final int Date = 3;

    static {
        com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(FieldValueType.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Text", 1L);
                addValue("Number", 2L);
                addValue("Date", 3L);
            }
        });
    }

    private FieldValueType() {
    }
}
