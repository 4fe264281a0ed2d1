/*
 * Integer constants naming the kinds of XMP field, registered with EnumBase so each value maps to
 * its name. XmpField.getFieldType returns only Struct, Array or Property from these, and the
 * private constructor blocks instances.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class XmpFieldType extends EnumBase
{
    public static final int Struct = 0;
    public static final int Array = 1;
    public static final int Property = 2;
    public static final int Packet = 3;
    public static final int Unknown = 4;

    static
    {
        com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose
                .python.pdf.internal.ms.System.EnumBase.ValueNameMapper(com.aspose
                .python.pdf.XmpFieldType.class, Integer.class) {{
            addValue("Struct", Struct);
            addValue("Array", Array);
            addValue("Property", Property);
            addValue("Packet", Packet);
            addValue("Unknown", Unknown);
        }});
    }

    private XmpFieldType()
    {
    }
}
