/*
 * Handles a 16-bit short value type on top of IntType, with its own range, value classes and
 * comparer. parseValue normalizes the text with shortRange, parses it into a short with
 * NumberFormatter.parseInto, range-checks the result and stores it boxed. It returns the first
 * error found and leaves ret_typedValue[0] null on failure. compare unboxes the first operand to
 * short and passes the second unchanged to Int16Parser.compare.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.Int16Parser;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ShortType extends IntType {
    private static final RuntimeType shortClass = NumberUtil.typeOf(Short.TYPE);
    private static final RuntimeType shortArrayClass = NumberUtil.typeOf(short[].class);
    /**
     * Casting 0x8000 and 0x7fff to short gives -32768 and 32767, the full short range, which is
     * then turned into Decimal limits for the validator.
     */
    private static final ValidatorBase shortRange = new RangeValidator(NumberUtil.wrapValue((short)0x8000, 7).toDecimal(), NumberUtil.wrapValue((short)0x7fff, 7).toDecimal());

    @Override
    public ValidatorBase getValidator()
    {
        return shortRange;
    }

    @Override
    public int getTypeCode()
    {
        return 45;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return Int16Parser.compare(NumberUtil.<Short>convertValue(o1, Short.TYPE), o2);
    }

    @Override
    public RuntimeType getValueClass()
    {
        return shortClass;
    }

    @Override
    public RuntimeType getArrayClass()
    {
        return shortArrayClass;
    }

    @Override
    public RuntimeException parseValue(String String, ParseContext parseContext, XmlNameEncoder prefixResolver, Object[] ret_typedValue)
    {
        ret_typedValue[0] = null;

        {
            final String[] String_rr = new String[] { String };
            // shortRange is used directly, so overriding getValidator alone would not change this
            // method's check.
            RuntimeException ValidationEx = shortRange.normalize(String_rr, this);
            String = String_rr[0];
            if (ValidationEx != null)
            {
                return ValidationEx;
            }
        }


        BaseException err;
        short value = 0;
        {
            // parseInto fills the array's only slot and signals failure through its return value.
            final short[] value_rr = new short[] { value };
            err = NumberFormatter.parseInto(String, value_rr);
            value = value_rr[0];
        }

        if (err != null)
        {
            return err;
        }

        RuntimeException ValidationEx2 = shortRange.check(value, this);
        if (ValidationEx2 != null)
        {
            return ValidationEx2;
        }

        ret_typedValue[0] = (Short)value;
        return null;
    }
}
