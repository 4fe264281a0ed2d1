/*
 * Handles a value type held as TimeSpan. parseValue rejects null or empty text, normalizes the
 * rest with timeSpanValidator, parses it with NumberFormatter.parseInto, checks the result with
 * the same validator and stores a copy. Each failure is returned as an exception object, not
 * thrown, and ret_typedValue[0] stays null. compare converts both operands to TimeSpan and orders
 * them through compareStructs, which uses TimeSpan.compareWith.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.validation.ValidationException;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class StructValueType extends StringType {
    /**
     * Shared descriptors for TimeSpan and TimeSpan[], returned by getValueClass and getArrayClass.
     */
    private static final RuntimeType valueClass = NumberUtil.typeOf(TimeSpan.class);
    private static final RuntimeType arrayClass = NumberUtil.typeOf(TimeSpan[].class);

    @Override
    public ValidationResult createResult(ContentModel contentModel)
    {
        return ResultFactory.create(contentModel);
    }

    @Override
    public ValidatorBase getValidator()
    {
        return timeSpanValidator;
    }

    @Override
    public int getTypeCode()
    {
        return 17;
    }

    @Override
    public RuntimeType getValueClass()
    {
        return valueClass;
    }

    @Override
    public RuntimeType getArrayClass()
    {
        return arrayClass;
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
        return compareStructs(NumberUtil.<TimeSpan>convertValue(o1, TimeSpan.class),
                NumberUtil.<TimeSpan>convertValue(o2, TimeSpan.class));
    }

    /**
     * structValue1 must not be null, since compareWith is called on it.
     */
    public int compareStructs(TimeSpan structValue1, TimeSpan structValue2)
    {
        return structValue1.compareWith(structValue2);
    }

    @Override
    public RuntimeException parseValue(String String, ParseContext context, XmlNameEncoder prefixLookup, Object[] ret_typedValue)
    {
        ret_typedValue[0] = null;
        // Null or empty input is rejected before normalization, so it never reaches the validator
        // or the parser.
        if (String == null || String.length() == 0)
        {
            return new ValidationException("The attribute value cannot be empty.", StringHelper.empty);
        }

        {
            final String[] String_rr = new String[] { String };
            RuntimeException ValidationEx = timeSpanValidator.normalize(String_rr, this);
            String = String_rr[0];
            if (ValidationEx != null)
            {
                return ValidationEx;
            }
        }


        TimeSpan value = new TimeSpan();
        final TimeSpan[] value_rr = new TimeSpan[] { value };
        RuntimeException err = NumberFormatter.parseInto(String, value_rr);
        // copyTo moves the parsed fields into value before the error check; on failure that
        // content is discarded, because the method returns before storing anything.
        value_rr[0].copyTo(value);
        if (err != null)
        {
            return err;
        }

        // The check runs on the parsed TimeSpan rather than the text.
        BaseException result = timeSpanValidator.check(value.copy(), this);
        if (result != null)
        {
            return result;
        }

        ret_typedValue[0] = value.copy();
        return null;
    }
}
