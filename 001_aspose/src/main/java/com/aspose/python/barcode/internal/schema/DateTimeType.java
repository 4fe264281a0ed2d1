/*
 * Parses text into Decimal values bounded by Decimal.minValue and Decimal.maxValue. tryParseValue
 * normalizes the input through the class range validator, parses it with
 * NumberFormatter.tryParseDecimal, and then checks the parsed Decimal against that same validator.
 * getValidator exposes that validator to other callers. compare casts both operands to Decimal and
 * orders them through compareDecimals, which delegates to compareToDecimal. Content-model
 * validation results come from DateTimeValidation.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;

public class DateTimeType extends StringType {
    private static final RuntimeType valueType;
    private static final RuntimeType arrayType;
    /**
     * Supplies both the lexical normalization and the min/max check, with bounds fixed in the
     * static initializer.
     */
    private static final ValidatorBase range;

    @Override
    public ValidationResult validate(ContentModel contentType) {
        return DateTimeValidation.forContent(contentType);
    }

    @Override
    public ValidatorBase getValidator() {
        return DateTimeType.range;
    }

    @Override
    public int getTypeId() {
        return 14;
    }

    @Override
    public RuntimeType getValueType() {
        return DateTimeType.valueType;
    }

    @Override
    public RuntimeType getArrayType() {
        return DateTimeType.arrayType;
    }

    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public int getFacetMask() {
        return 4088;
    }

    @Override
    public int compare(final Object value1, final Object value2) {
        return this.compareDecimals(NumberUtil.cast(value1, Decimal.class), NumberUtil.cast(value2, Decimal.class));
    }

    /**
     * Public so that callers already holding Decimal values can compare them without Object casts;
     * a null value1 throws NullPointerException.
     */
    public int compareDecimals(final Decimal value1, final Decimal value2) {
        return value1.compareToDecimal(value2);
    }

    @Override
    public RuntimeException tryParseValue(final String value, final ParseContext context, final XmlNameEncoder nsmgr, final Object[] res) {
        res[0] = null;
        String strValue;
        Decimal retval;
        BaseException ie;
        {
            final String[] localvalue = new String[] { value };
            final RuntimeException error = DateTimeType.range.validateLexical(localvalue, this);
            if (error != null) {
                return error;
            }
            strValue = localvalue[0];
        }
        {
            // The slot is pre-filled with a fresh Decimal rather than null before the parser
            // writes its result.
            final Decimal[] localretval = new Decimal[] { new Decimal() };
            ie = NumberFormatter.tryParseDecimal(strValue, localretval);
            if (ie != null) {
                return ie;
            }
            retval = localretval[0];
            // The validator receives retval.copy(), and the out slot also receives a copy, so
            // retval itself is never handed out.
            final RuntimeException error = DateTimeType.range.validateDecimal(retval.copy(), this);
            if (error != null) {
                return error;
            }
        }
        res[0] = retval.copy();
        return null;
    }

    static {
        valueType = NumberUtil.typeOf(Decimal.class);
        arrayType = NumberUtil.typeOf(Decimal[].class);
        // The bounds are copies of Decimal's extreme values, so any parsed Decimal within those
        // extremes passes the range check.
        range = new RangeValidator(Decimal.minValue.copy(), Decimal.maxValue.copy());
    }
}
