/*
 * Base for records that carry a PackedValue attribute object. Each instance starts with its own
 * new PackedValue, and the setter can replace it with any reference, null included.
 */
package com.aspose.python.barcode.internal.rendering2;

/**
 Base record with packed attribute value.
 */
public abstract class BaseRecord extends RecordBase
{
    protected BaseRecord()
    {
    }

    private PackedValue attributes = new PackedValue();

    public final PackedValue getAttributes()
    {
        return attributes;
    }

    public final void setAttributes(PackedValue value)
    {
        attributes = value;
    }
}
