/*
 * A plain string value type. parseValue normalizes the text with stringValidator, checks the
 * normalized string with the same validator and returns it unchanged as the typed value. An error
 * from either step is returned and leaves ret_typedValue[0] null. BoundedTextType and
 * NonEmptyTextType build on it, changing only the type code, variety and ranged flag.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class StringType2 extends StringType
{
    @Override
    public ValidationResult createResult(ContentModel contentModel)
    {
        return StringConverter.create(contentModel);
    }

    @Override
    public int getVariety()
    {
        return 0;
    }

    @Override
    public ValidatorBase getValidator()
    {
        return stringValidator;
    }

    @Override
    public int getTypeCode()
    {
        return 12;
    }

    @Override
    public int getMinLength()
    {
        return 0;
    }

    @Override
    public int getFacets()
    {
        return 63;
    }

    @Override
    public RuntimeException parseValue(String String, ParseContext parseContext, XmlNameEncoder prefixResolver, Object[] ret_typedValue)
    {
        ret_typedValue[0] = null;

        {
            final String[] String_rr = new String[] { String };
            RuntimeException ValidationEx = stringValidator.normalize(String_rr, this);
            String = String_rr[0];
            if (ValidationEx != null)
            {
                return ValidationEx;
            }
        }


        // The check runs on the normalized text, not on the raw input.
        RuntimeException ValidationEx2 = stringValidator.check(String, this);
        if (ValidationEx2 != null)
        {
            return ValidationEx2;
        }

        ret_typedValue[0] = (String)String;
        return null;
    }
}
