/*
 * Registers the three integer kinds a Node2 carries under display names: SIMPLE for XmlAttribute,
 * STRUCTURED for ElementNode and ARRAY for NodeCollection.
 */
package com.aspose.python.barcode.internal.po;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class StructureKind extends EnumBase
{
    private StructureKind(){}

    public static final int SIMPLE = 0;
    public static final int STRUCTURED = 1;
    public static final int ARRAY = 2;

    static
    {
        register(new EnumBase.PlainInfo(StructureKind.class, Integer.class)
        {
            {
                addValue("Simple", ( long ) SIMPLE);
                addValue("Structured", ( long ) STRUCTURED);
                addValue("Array", ( long ) ARRAY);
            }
        });
    }
}
