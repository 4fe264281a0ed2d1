/*
 * Converts text to a primitive double. tryParseValue applies the shared doubleValidator's lexical
 * check, parses the result with NumberFormatter.tryParseDouble, and then runs validateDouble on
 * the number. The first failing stage is returned as an exception, and res[0] stays null in that
 * case. compare unboxes the first operand and lets DoubleUtils.compareTo handle the second.
 * FiniteDoubleType builds on this class and changes only its throwing parseValue.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class DoubleType extends StringType {
    private static final RuntimeType valueType;
    private static final RuntimeType arrayType;

    @Override
    public ValidationResult validate(ContentModel contentType) {
        return DoubleValidation.forContent(contentType);
    }

    @Override
    public ValidatorBase getValidator() {
        // doubleValidator is inherited, so every instance of this type shares that one validator.
        return doubleValidator;
    }

    @Override
    public int getTypeId() {
        return 16;
    }

    @Override
    public RuntimeType getValueType() {
        return DoubleType.valueType;
    }

    @Override
    public RuntimeType getArrayType() {
        return DoubleType.arrayType;
    }

    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public int getFacetMask() {
        return 1016;
    }

    @Override
    public int compare(final Object value1, final Object value2) {
        // Only value1 is unboxed; value2 reaches DoubleUtils.compareTo in its boxed form.
        return DoubleUtils.compareTo(NumberUtil.cast(value1, double.class).doubleValue(), value2);
    }

    @Override
    public RuntimeException tryParseValue(final String value, final ParseContext context, final XmlNameEncoder nsmgr, final Object[] res) {
        res[0] = null;
        String strValue;
        double retval;
        BaseException ie;
        {
            final String[] localvalue = new String[] { value };
            // The normalized string from slot 0, not the raw value, is what the number parser
            // sees.
            final RuntimeException error = doubleValidator.validateLexical(localvalue, this);
            if (error != null) {
                return error;
            }
            strValue = localvalue[0];
        }
        double initial = 0.0;
        {
            final double[] localretval = new double[] { 0.0 };
            // tryParseDouble reports failure by returning a BaseException, leaving slot 0 at its
            // initial 0.0.
            ie = NumberFormatter.tryParseDouble(strValue, localretval);
            if (ie != null) {
                return ie;
            }
            retval = localretval[0];
            // Value-level checks apply to the parsed number rather than the text, so two spellings
            // of the same number are judged alike here.
            final RuntimeException error = doubleValidator.validateDouble(retval, this);
            if (error != null) {
                return error;
            }
        }
        // The double is autoboxed to Double when stored in the Object slot.
        res[0] = retval;
        return null;
    }

    static {
        valueType = NumberUtil.typeOf(Double.TYPE);
        arrayType = NumberUtil.typeOf(double[].class);
    }
}
