package com.aspose.python.barcode.internal.rendering2;

/**
 Wrapper around a primitive short field.
 */
public class ShortValue extends BaseElement
{
    /**
     * Signed 16-bit value, so its range is -32768 to 32767.
     */
    private short value;

    public final short getValue()
    {
        return value;
    }

    public final void setValue(short value)
    {
        this.value = value;
    }
}
