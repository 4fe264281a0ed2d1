/*
 * Registers four integer serialization mode codes, from Canonical (0) to
 * StructureElementWithFieldAttributes (3), with the EnumBase registry under their display names;
 * the class cannot be instantiated and callers pass the plain int constants.
 */
package com.aspose.python.barcode.internal.po;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class SerializationMode extends EnumBase
{
    private SerializationMode(){}

    public static final int CANONICAL = 0;
    public static final int WITH_PROPERTY_ATTRIBUTES = 1;
    public static final int WITH_RESOURCE_ATTRIBUTE = 2;
    public static final int STRUCTURE_ELEMENT_WITH_FIELD_ATTRIBUTES = 3;

    static
    {
        // Integer.class marks these as int-backed codes, while addValue takes each value widened
        // to long.
        register(new EnumBase.PlainInfo(SerializationMode.class, Integer.class)
        {
            {
                addValue("Canonical", ( long ) CANONICAL);
                addValue("WithPropertyAttributes", ( long ) WITH_PROPERTY_ATTRIBUTES);
                addValue("WithResourceAttribute", ( long ) WITH_RESOURCE_ATTRIBUTE);
                addValue("StructureElementWithFieldAttributes", ( long ) STRUCTURE_ELEMENT_WITH_FIELD_ATTRIBUTES);
            }
        });
    }
}
