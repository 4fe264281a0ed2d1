/*
 * Pairs a timecode format with a timecode string as a mutable XMP value. It serializes as
 * timeFormat and value child elements and compares by both parts.
 */
package com.aspose.python.barcode.internal.xmpdm;

import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;

public final class TimecodeValue extends XmpValueBase implements Hashable<TimecodeValue>
{
    private TimecodeFormat format;

    public final TimecodeFormat getFormat()
    {
        return format;
    }

    public final void setFormat(TimecodeFormat value)
    {
        format = value;
    }

    private String value;

    public final String getValue()
    {
        return value;
    }

    public final void setValue(String value1)
    {
        value = value1;
    }

    public TimecodeValue(TimecodeFormat format, String value)
    {
        setFormat(format);
        setValue(value);
    }

    @Override
    public String toXmpString()
    {
        MutableText xmpStringBuilder = new MutableText();
        xmpStringBuilder.appendFormat("<{0}>{1}</{0}>{2}", XmpDmProperties.TIME_FORMAT, getFormat().toString(), '\n');
        xmpStringBuilder.appendFormat("<{0}>{1}</{0}>{2}", XmpDmProperties.VALUE, getValue(), '\n');

        return xmpStringBuilder.toString();
    }

    public final boolean matches(TimecodeValue other)
    {
        if (TypeHelper.isSameReference(null, other))
        {
            return false;
        }

        if (TypeHelper.isSameReference(this, other))
        {
            return true;
        }

        // Both parts must agree: the formats through equalsOrSame and the strings through
        // equalsString.
        return TypeHelper.equalsOrSame(getFormat(), other.getFormat()) && StringHelper.equalsString(getValue(), other.getValue());
    }

    @Override
    public boolean equals(Object obj)
    {
        // Handles null and same-reference arguments before the cast and the delegation to matches.
        if (TypeHelper.isSameReference(null, obj))
        {
            return false;
        }

        if (TypeHelper.isSameReference(this, obj))
        {
            return true;
        }

        return matches(NumberUtil.<TimecodeValue>safeCast(obj, TimecodeValue.class));
    }

    @Override
    public int hashCode()
    {
        // Multiplication binds tighter than XOR, so this is (formatHash * 397) ^ valueHash, and a
        // null part counts as 0. For hashes 2 and 5 the result is 794 ^ 5 = 799. Both fields have
        // setters, so changing them while the object sits in a hash-based collection changes its
        // hash.
        return (getFormat() != null ? getFormat().hashCode() : 0) * 397 ^ (getValue() != null ? getValue().hashCode() : 0);
    }
}
