/*
 * Handles a 64-bit long value type on top of BigIntegerType, replacing the Decimal parse with one
 * that produces a boxed Long. parseValue normalizes with longRange, parses into a long with
 * NumberFormatter.parseInto, checks it against longRange and stores it. It returns the first error
 * met and leaves ret_typedValue[0] null in that case. compare unboxes the first operand to long
 * and lets Int64Helper.compare handle the second. IntType and ShortType extend this class with
 * narrower ranges.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.Int64Helper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class LongType extends BigIntegerType {
    private static final RuntimeType longClass = NumberUtil.typeOf(Long.TYPE);
    private static final RuntimeType longArrayClass = NumberUtil.typeOf(long[].class);
    /**
     * Limits are Long.MIN_VALUE and Long.MAX_VALUE converted to Decimal, since RangeValidator
     * takes Decimal bounds.
     */
    private static final ValidatorBase longRange = new RangeValidator(NumberUtil.wrapValue(Long.MIN_VALUE, 11).toDecimal(), NumberUtil.wrapValue(Long.MAX_VALUE, 11).toDecimal());

    @Override
    public ValidatorBase getValidator()
    {
        return longRange;
    }

    @Override
    public boolean isRanged()
    {
        return true;
    }

    @Override
    public int getTypeCode()
    {
        return 43;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return Int64Helper.compare(NumberUtil.<Long>convertValue(o1, Long.TYPE), o2);
    }

    @Override
    public RuntimeType getValueClass()
    {
        return longClass;
    }

    @Override
    public RuntimeType getArrayClass()
    {
        return longArrayClass;
    }

    @Override
    public RuntimeException parseValue(String String, ParseContext parseContext, XmlNameEncoder prefixResolver, Object[] ret_typedValue)
    {
        // Reset first, so each early return gives back null rather than a value left in the
        // caller's array.
        ret_typedValue[0] = null;

        {
            final String[] String_rr = new String[] { String };
            // longRange is named directly, so overriding getValidator alone does not change this
            // method's check.
            RuntimeException ValidationEx = longRange.normalize(String_rr, this);
            String = String_rr[0];
            if (ValidationEx != null)
            {
                return ValidationEx;
            }
        }


        BaseException err;
        long value = 0L;
        {
            // parseInto reports failure by its return value and writes the long into the array's
            // only slot.
            final long[] value_rr = new long[] { value };
            err = NumberFormatter.parseInto(String, value_rr);
            value = value_rr[0];
        }

        if (err != null)
        {
            return err;
        }

        RuntimeException ValidationEx2 = longRange.check(value, this);
        if (ValidationEx2 != null)
        {
            return ValidationEx2;
        }

        ret_typedValue[0] = (Long)value;
        return null;
    }
}
