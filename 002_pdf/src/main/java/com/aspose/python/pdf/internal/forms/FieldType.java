/*
 * Holds the integer codes for the four form field kinds and registers each with its short PDF name
 * (Btn, Tx, Ch or Sig), so a code can be mapped back to its name.
 */
package com.aspose.python.pdf.internal.forms;

public final class FieldType extends com.aspose.python.pdf.internal.ms.System.EnumBase
{
    public static final int BUTTON = 0;
    public static final int TEXT = 0x1;
    public static final int CHOICE = 0x2;
    public static final int SIGNATURE = 0x3;
    static
    {
        register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(FieldType.class, Integer.class)
        {{
            addValue("Btn", BUTTON);
            addValue("Tx", TEXT);
            addValue("Ch", CHOICE);
            addValue("Sig", SIGNATURE);
        }});
    }
    private FieldType()
    {
    }

}
