/*
 * Handles a binary value type whose parsed value is a byte[]. parseValue normalizes the text with
 * binaryValidator, decodes it with NumberFormatter.parseBytes, then checks the decoded bytes with
 * the same validator, returning the first error met and leaving ret_typedValue[0] null in that
 * case. compare casts both operands to byte[] and orders them with compareBytes. The value and
 * array classes report byte[] and byte[][].
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ByteArrayType extends StringType {
    /**
     * Descriptors built once and shared, so getValueClass and getArrayClass return the same
     * instances on every call.
     */
    private static final RuntimeType byteArrayClass = NumberUtil.typeOf(byte[].class);
    private static final RuntimeType byteArrayMatrixClass = NumberUtil.typeOf(byte[][].class);

    @Override
    public ValidationResult createResult(ContentModel contentModel)
    {
        return ResultFactory.create(contentModel);
    }

    @Override
    public ValidatorBase getValidator()
    {
        return binaryValidator;
    }

    @Override
    public int getTypeCode()
    {
        return 26;
    }

    @Override
    public RuntimeType getValueClass()
    {
        return byteArrayClass;
    }

    @Override
    public RuntimeType getArrayClass()
    {
        return byteArrayMatrixClass;
    }

    @Override
    public int getVariety()
    {
        return 2;
    }

    @Override
    public int getFacets()
    {
        return 63;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareBytes(NumberUtil.<byte[]>castArray(o1, byte[].class), NumberUtil.<byte[]>castArray(o2, byte[].class));
    }

    @Override
    public RuntimeException parseValue(String String, ParseContext context, XmlNameEncoder prefixResolver, Object[] ret_typedValue)
    {
        // Reset first, so any early return leaves the output slot null.
        ret_typedValue[0] = null;

        {
            final String[] String_rr = new String[] { String };
            // The normalized text replaces the input through the one-element array before
            // decoding.
            RuntimeException ValidationEx = binaryValidator.normalize(String_rr, this);
            String = String_rr[0];
            if (ValidationEx != null)
            {
                return ValidationEx;
            }
        }


        byte[] value = null;
        try
        {
            value = NumberFormatter.parseBytes(String, false);
        }
        catch (ArgumentException err)
        {
            return err;
        }
        catch (XmlException err)
        {
            return err;
        }


        // The check sees the decoded byte array, not the normalized text it came from.
        RuntimeException result = binaryValidator.checkBytes(value, this);
        if (result != null)
        {
            return result;
        }

        ret_typedValue[0] = value;
        return null;
    }
}
