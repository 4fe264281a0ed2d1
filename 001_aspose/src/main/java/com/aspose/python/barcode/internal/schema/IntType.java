/*
 * Handles a 32-bit int value type on top of LongType, overriding parseValue so it produces an int
 * instead of a long. Parsing normalizes with intRange, parses with NumberFormatter.parseInto,
 * checks the value against intRange and stores it boxed. Each failing step returns its error and
 * leaves ret_typedValue[0] null. compare unboxes the first operand to int and passes the second
 * unchanged to DigitFormat.compare.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class IntType extends LongType {
    private static final RuntimeType intClass = NumberUtil.typeOf(Integer.TYPE);
    private static final RuntimeType intArrayClass = NumberUtil.typeOf(int[].class);
    /**
     * The bounds are Integer.MIN_VALUE and Integer.MAX_VALUE, wrapped and converted to Decimal,
     * because RangeValidator takes Decimal limits.
     */
    private static final ValidatorBase intRange = new RangeValidator(NumberUtil.wrapValue(Integer.MIN_VALUE, 9).toDecimal(), NumberUtil.wrapValue(Integer.MAX_VALUE, 9).toDecimal());

    @Override
    public ValidatorBase getValidator()
    {
        return intRange;
    }

    @Override
    public int getTypeCode()
    {
        return 44;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return DigitFormat.compare(NumberUtil.<Integer>convertValue(o1, Integer.TYPE), o2);
    }

    @Override
    public RuntimeType getValueClass()
    {
        return intClass;
    }

    @Override
    public RuntimeType getArrayClass()
    {
        return intArrayClass;
    }

    @Override
    public RuntimeException parseValue(String String, ParseContext parseContext, XmlNameEncoder prefixResolver, Object[] ret_typedValue)
    {
        ret_typedValue[0] = null;

        {
            final String[] String_rr = new String[] { String };
            // intRange is used directly rather than through getValidator(), so overriding
            // getValidator alone does not change what this method checks.
            RuntimeException ValidationEx = intRange.normalize(String_rr, this);
            String = String_rr[0];
            if (ValidationEx != null)
            {
                return ValidationEx;
            }
        }


        BaseException err;
        int value = 0;
        {
            // parseInto writes the int into the array's only slot and reports failure through its
            // return value.
            final int[] value_rr = new int[] { value };
            err = NumberFormatter.parseInto(String, value_rr);
            value = value_rr[0];
        }

        if (err != null)
        {
            return err;
        }

        RuntimeException ValidationEx2 = intRange.check(value, this);
        if (ValidationEx2 != null)
        {
            return ValidationEx2;
        }

        ret_typedValue[0] = (Integer)value;
        return null;
    }
}
