/*
 * Handles single-character values without running any validator. parseValue and tryParseValue both
 * go straight to NumberFormatter's char parsers. parseValue throws on bad input; tryParseValue
 * returns the parser's BaseException instead. compare unboxes the first operand to char and leaves
 * the second to CharHelper.compareTo. A facet mask of 0 reports that no facets apply.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlschema.XmlSchemaException;
import com.aspose.python.barcode.internal.xmlwriter.ExceptionMessages;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class CharType extends StringType {
    private static final RuntimeType valueType;
    private static final RuntimeType arrayType;

    @Override
    public RuntimeType getValueType() {
        return CharType.valueType;
    }

    @Override
    public RuntimeType getArrayType() {
        return CharType.arrayType;
    }

    @Override
    public int getFacetMask() {
        return 0;
    }

    @Override
    public int compare(final Object value1, final Object value2) {
        // value1 must be castable to char; value2 is passed through unconverted.
        return CharHelper.compareTo(NumberUtil.cast(value1, char.class).charValue(), value2);
    }

    @Override
    public Object parseValue(final String value, final ParseContext context, final XmlNameEncoder nsmgr) {
        try {
            return NumberFormatter.parseChar(value);
        }
        catch (XmlSchemaException ex) {
            throw ex;
        }
        catch (RuntimeException ex2) {
            // Any other runtime failure becomes an XmlSchemaException that quotes the input and
            // keeps the original exception as its cause.
            throw new XmlSchemaException(ExceptionMessages.format("The value '{0}' is invalid according to its data type.", value), ex2);
        }

    }

    @Override
    public RuntimeException tryParseValue(final String value, final ParseContext context, final XmlNameEncoder nsmgr, final Object[] res) {
        res[0] = null;
        char retval;
        BaseException ie;
        int position = 0;
        {
            final char[] localretval = new char[] { '\0' };
            // '\0' is only the initial fill; a successful parse overwrites it, and a failed parse
            // returns before it is read.
            ie = NumberFormatter.tryParseChar(value, localretval);
            if (ie != null) {
                return ie;
            }
            retval = localretval[0];
        }
        // The char is autoboxed to Character in the out slot.
        res[0] = retval;
        return null;
    }

    static {
        valueType = NumberUtil.typeOf(Character.TYPE);
        arrayType = NumberUtil.typeOf(char[].class);
    }
}
