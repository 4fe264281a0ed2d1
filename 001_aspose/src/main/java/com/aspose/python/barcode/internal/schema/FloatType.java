/*
 * Handles a single-precision float value type. parseValue normalizes the text with floatValidator,
 * parses it into a float with NumberFormatter.parseInto, checks the number with the same validator
 * and stores it boxed. Every failing step returns its error and leaves ret_typedValue[0] null.
 * compare unboxes only the first operand to float and passes the second, still boxed, to
 * SingleUtil.compare. createResult delegates to DoubleConverter, and the value and array classes
 * report float and float[].
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class FloatType extends StringType {
    /**
     * Shared descriptors returned by getValueClass and getArrayClass.
     */
    private static final RuntimeType floatClass = NumberUtil.typeOf(Float.TYPE);
    private static final RuntimeType floatArrayClass = NumberUtil.typeOf(float[].class);

    @Override
    public ValidationResult createResult(ContentModel contentModel)
    {
        return DoubleConverter.create(contentModel);
    }

    @Override
    public ValidatorBase getValidator()
    {
        return floatValidator;
    }

    @Override
    public int getTypeCode()
    {
        return 15;
    }

    @Override
    public RuntimeType getValueClass()
    {
        return floatClass;
    }

    @Override
    public RuntimeType getArrayClass()
    {
        return floatArrayClass;
    }

    @Override
    public int getVariety()
    {
        return 2;
    }

    @Override
    public int getFacets()
    {
        return 1016;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return SingleUtil.compare(NumberUtil.<Float>convertValue(o1, Float.TYPE), o2);
    }

    @Override
    public RuntimeException parseValue(String String, ParseContext parseContext, XmlNameEncoder prefixResolver, Object[] ret_typedValue)
    {
        // Cleared first, so no early return leaves a stale value in the caller's array.
        ret_typedValue[0] = null;

        {
            final String[] String_rr = new String[] { String };
            RuntimeException ValidationEx = floatValidator.normalize(String_rr, this);
            String = String_rr[0];
            if (ValidationEx != null)
            {
                return ValidationEx;
            }
        }


        BaseException err;
        float value = 0F;
        {
            // parseInto reports failure through its return value and writes the parsed float into
            // the array's only slot, so the error and the value come back separately.
            final float[] value_rr = new float[] { value };
            err = NumberFormatter.parseInto(String, value_rr);
            value = value_rr[0];
        }

        if (err != null)
        {
            return err;
        }

        // The range check runs on the parsed number, not on the text.
        RuntimeException ValidationEx2 = floatValidator.check(value, this);
        if (ValidationEx2 != null)
        {
            return ValidationEx2;
        }

        ret_typedValue[0] = (Float)value;
        return null;
    }
}
