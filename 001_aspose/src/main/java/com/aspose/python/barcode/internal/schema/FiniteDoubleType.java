/*
 * Restricts DoubleType's throwing parseValue to finite numbers. A parser failure is wrapped in an
 * XmlSchemaException that quotes the input, and a result that is infinite or NaN is also rejected
 * with an XmlSchemaException. tryParseValue is inherited from DoubleType unchanged, so this check
 * applies only to parseValue.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.xmlschema.XmlSchemaException;
import com.aspose.python.barcode.internal.xmlwriter.ExceptionMessages;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class FiniteDoubleType extends DoubleType {
    @Override
    public Object parseValue(final String value, final ParseContext context, final XmlNameEncoder nsmgr) {
        double d;
        try {
            d = NumberFormatter.parseDouble(value);
        }
        catch (RuntimeException ex) {
            throw new XmlSchemaException(ExceptionMessages.format("The value '{0}' is invalid according to its data type.", value), ex);
        }

        // A string the parser accepts but that yields infinity or NaN is rejected here instead of
        // being returned.
        if (DoubleUtils.isInfinity(d) || DoubleUtils.isNaN(d)) {
            throw new XmlSchemaException("The value '{0}' is invalid according to its data type.", value);
        }
        return d;
    }
}
