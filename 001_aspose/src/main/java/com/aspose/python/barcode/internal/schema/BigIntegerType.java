/*
 * Parses schema text into a Decimal integer value in three steps, each able to stop with a
 * returned (not thrown) error: normalize the text with the validator from getValidator(), parse it
 * with NumberFormatter.parseBigInto, then range-check it with that same validator.
 * ExclusiveLongType and InclusiveLongType override only getValidator, so this one parse path
 * applies their ranges.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class BigIntegerType extends DateTimeType {
    @Override
    public int getTypeCode()
    {
        return 40;
    }

    @Override
    public RuntimeException parseValue(String String, ParseContext parseContext, XmlNameEncoder prefixResolver, Object[] ret_typedValue)
    {
        // Cleared first, so every early return below leaves null instead of a value left in the
        // caller's array.
        ret_typedValue[0] = null;

        {
            // normalize can replace the text through the one-element array, and the rewritten text
            // is what gets parsed.
            final String[] String_rr = new String[] { String };
            RuntimeException ValidationEx = getValidator().normalize(String_rr, this);
            String = String_rr[0];
            if (ValidationEx != null)
            {
                return ValidationEx;
            }
        }


        BaseException err;
        Decimal value = new Decimal();
        {
            final Decimal[] value_rr = new Decimal[] { value };
            err = NumberFormatter.parseBigInto(String, value_rr);
            value = value_rr[0];
        }

        // A parse failure stops here, before any range check runs.
        if (err != null)
        {
            return err;
        }

        RuntimeException ValidationEx2 = getValidator().check(value.copy(), this);
        if (ValidationEx2 != null)
        {
            return ValidationEx2;
        }

        ret_typedValue[0] = value.copy();
        return null;
    }
}
