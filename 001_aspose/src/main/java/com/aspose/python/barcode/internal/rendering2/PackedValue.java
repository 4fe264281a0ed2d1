/*
 * Element that decodes one packed integer into a 20-bit magic and a 12-bit code, rejecting any
 * magic other than 900097. New instances start with magic 900097 and code 2, and visit is the only
 * path here that changes them.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class PackedValue extends BaseElement
{
    public PackedValue()
    {
        code = 2;
    }

    private int magic = 900097;


    public final int getMagic()
    {
        return magic;
    }

    private void setMagic(int value)
    {
        if (value != 900097)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        magic = value;
    }

    private int code;


    public final int getCode()
    {
        return code;
    }

    private void setCode(int value)
    {
        code = value;
    }

    @Override
    public void visit(Object value)
    {
        // Masking with the long constant drops sign extension, so a negative int still yields the
        // unsigned upper 20 bits. Magic 900097 packed with code 2 exceeds Integer.MAX_VALUE and
        // arrives negative, yet decodes back to 900097 and 2.
        int packed = NumberUtil.castTo(value, int.class).intValue();

        // Upper 20 bits hold the magic value, lower 12 bits the code.
        setMagic((int) ((packed & 0xFFFFF000L) >> 12));
        // setMagic runs first, so a wrong magic throws and code keeps its old value.
        setCode(packed & 0x0FFF);
    }
}
