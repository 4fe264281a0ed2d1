/*
 * Parses duration text into a TimeSpan through five ordered stages: reject null or empty input,
 * run durationValidator's lexical check, call ParsedDuration.tryParse with argument 2, convert the
 * result with tryToTimeSpan(2), then run validateTimeSpan. The first stage that fails returns its
 * exception, and res[0] stays null.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.xmlschema.XmlSchemaException;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class DurationType extends StructValueType {
    @Override
    public RuntimeException tryParseValue(final String value, final ParseContext context, final XmlNameEncoder nsmgr, final Object[] res) {
        res[0] = null;
        // The empty check comes before the validator, so null or "" gets this specific message
        // rather than a lexical error.
        if (value == null || value.length() == 0) {
            return new XmlSchemaException("The attribute value cannot be empty.", StringHelper.EMPTY);
        }
        String strValue;
        {
            final String[] localvalue = new String[] { value };
            final RuntimeException error = durationValidator.validateLexical(localvalue, this);
            if (error != null) {
                return error;
            }
            strValue = localvalue[0];
        }
        final ParsedDuration parsed = new ParsedDuration();
        {
            final ParsedDuration[] localparsed = { parsed };
            final RuntimeException error = ParsedDuration.tryParse(strValue, 2, localparsed);
            // copyTo runs before the error test, so parsed receives the slot's content whether or
            // not tryParse succeeded.
            localparsed[0].copyTo(parsed);
            if (error != null) {
                return error;
            }
        }
        final TimeSpan span = new TimeSpan();
        {
            final TimeSpan[] localspan = { span };
            final RuntimeException error = parsed.tryToTimeSpan(2, localspan);
            // As with the parse step, span is filled from the slot before the conversion error is
            // examined.
            localspan[0].copyTo(span);
            if (error != null) {
                return error;
            }
            // The validator receives span.copy(), while the out slot below receives span itself.
            final BaseException ie = durationValidator.validateTimeSpan(span.copy(), this);
            if (ie != null) {
                return ie;
            }
        }
        res[0] = span;
        return null;
    }

    @Override
    public int getTypeId() {
        return 54;
    }
}
