/*
 * Parses text into a Decimal and accepts it only if the RangeValidator from getValidator()
 * approves it when called with the arguments 18, 4, true, true. parseObject throws: it rethrows a
 * ValidationException unchanged and wraps any other runtime failure in a ValidationException that
 * carries the input text. parseValue instead returns its errors, parses with
 * NumberFormatter.parseInto and has no normalization step.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.validation.ValidationException;
import com.aspose.python.barcode.internal.xmlwriter.ExceptionMessages;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class StructValueParser extends DateTimeType {
    @Override
    public Object parseObject(String value, ParseContext context, XmlNameEncoder prefixResolver)
    {
        try
        {
            // getValidator() must yield a RangeValidator; if it does not, the resulting runtime
            // failure is caught below and reported as an invalid value.
            RangeValidator validator = NumberUtil.<RangeValidator>castTo(getValidator(), RangeValidator.class);
            Decimal d = NumberFormatter.parseDecimal(value).toDecimal();
            BaseException result = validator.validate(d.copy(), 18, 4, true, true);
            if (result != null)
            {
                // Thrown so it passes through the catches below: a ValidationException result is
                // rethrown unchanged by the first, and any other kind is wrapped by the second.
                throw result;
            }

            return d;
        }
        catch (ValidationException err)
        {
            throw err;
        }
        catch (RuntimeException exception)
        {
            throw new ValidationException(ExceptionMessages.format("The value '{0}' is invalid according to its data type.", value),
                    exception);
        }
    }

    @Override
    public RuntimeException parseValue(String String, ParseContext parseContext, XmlNameEncoder prefixResolver, Object[] ret_value)
    {
        // Cleared first, so an early return leaves null in the output slot.
        ret_value[0] = null;
        BaseException err;
        Decimal value = new Decimal();
        {
            final Decimal[] value_rr = new Decimal[] { value };
            err = NumberFormatter.parseInto(String, value_rr);
            value = value_rr[0];
        }

        if (err != null)
        {
            return err;
        }

        BaseException result = NumberUtil.<RangeValidator>castTo(getValidator(), RangeValidator.class).validate(value.copy(),
                18, 4, true, true);
        if (result != null)
        {
            return result;
        }

        ret_value[0] = value.copy();
        return null;
    }
}
