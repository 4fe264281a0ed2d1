/*
 * Parses text into a boxed Float for object-level parsing. Unlike parseValue, it throws a
 * ValidationException, not returns one, when the text fails to parse or when parsing yields
 * infinity or NaN.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.validation.ValidationException;
import com.aspose.python.barcode.internal.xmlwriter.ExceptionMessages;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class FiniteFloatParser extends FloatType {
    @Override
    public Object parseObject(String String, ParseContext context, XmlNameEncoder prefixLookup)
    {
        float f = 0;
        try
        {
            f = NumberFormatter.parseSingle(String);
        }
        catch (RuntimeException exception)
        {
            // Any parse failure is wrapped, so callers see a single exception type with the
            // original kept as its cause.
            throw new ValidationException(ExceptionMessages.format("The value '{0}' is invalid according to its data type.", String),
                    exception);
        }

        // A parse that succeeds can still give infinity or NaN, and this type does not accept
        // either.
        if (SingleUtil.isInfinity(f) || SingleUtil.isNaN(f))
        {
            throw new ValidationException("The value '{0}' is invalid according to its data type.", String);
        }

        return (Float)f;
    }
}
