/*
 * Converts text to a primitive boolean. tryParseValue normalizes the input through
 * defaultValidator's lexical check and then hands the result to NumberFormatter.tryParseBoolean.
 * Unlike the numeric types, no value-level check follows the parse. compare unboxes only the first
 * operand and passes the second to BooleanHelper.compareTo as it was given. The facet mask is 40,
 * which differs from the 63 that the binary and URI types return.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.BooleanHelper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class BooleanType extends StringType {
    private static final RuntimeType valueType;
    private static final RuntimeType arrayType;

    @Override
    public ValidationResult validate(ContentModel contentType) {
        return BooleanValidation.forContent(contentType);
    }

    @Override
    public ValidatorBase getValidator() {
        return defaultValidator;
    }

    @Override
    public int getTypeId() {
        return 13;
    }

    @Override
    public RuntimeType getValueType() {
        return BooleanType.valueType;
    }

    @Override
    public RuntimeType getArrayType() {
        return BooleanType.arrayType;
    }

    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public int getFacetMask() {
        return 40;
    }

    @Override
    public int compare(final Object value1, final Object value2) {
        // Only value1 is cast; value2 goes to BooleanHelper.compareTo in whatever boxed form the
        // caller supplied.
        return BooleanHelper.compareTo(NumberUtil.cast(value1, boolean.class).booleanValue(), value2);
    }

    @Override
    public RuntimeException tryParseValue(final String value, final ParseContext context, final XmlNameEncoder nsmgr, final Object[] res) {
        // A null slot marks failure, and it stays null on every early return.
        res[0] = null;
        String strValue;
        boolean retval;
        BaseException ie;
        {
            final String[] localvalue = new String[] { value };
            // The lexical check may rewrite the string through the array slot, so parsing uses
            // localvalue[0], not value.
            final RuntimeException error = defaultValidator.validateLexical(localvalue, this);
            if (error != null) {
                return error;
            }
            strValue = localvalue[0];
        }
        int position = 0;
        {
            final boolean[] localretval = new boolean[] { false };
            // tryParseBoolean writes its result into slot 0 and reports failure by returning a
            // BaseException instead of throwing.
            ie = NumberFormatter.tryParseBoolean(strValue, localretval);
            if (ie != null) {
                return ie;
            }
            retval = localretval[0];
        }
        // The primitive result is autoboxed to Boolean on the way into the Object slot.
        res[0] = retval;
        return null;
    }

    static {
        // Boolean.TYPE is the primitive boolean class, so the descriptors describe unboxed boolean
        // and boolean[].
        valueType = NumberUtil.typeOf(Boolean.TYPE);
        arrayType = NumberUtil.typeOf(boolean[].class);
    }
}
