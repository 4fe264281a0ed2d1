/*
 * Handles signed 8-bit integers as a ShortType subtype. Parsing runs three steps: a lexical check
 * by a class-local RangeValidator, NumberFormatter.tryParseByte, and a range check of the parsed
 * value widened to short. The validator is built once in the static initializer from
 * Byte.MIN_VALUE and Byte.MAX_VALUE, which are -128 and 127. getValidator returns that same
 * instance, so callers and tryParseValue share one set of bounds.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.Int8Helper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class ByteType extends ShortType {
    private static final RuntimeType valueType;
    private static final RuntimeType arrayType;
    /**
     * Holds the -128..127 bounds and performs both the lexical and the range check for this type.
     */
    private static final ValidatorBase valueRange;

    @Override
    public ValidatorBase getValidator() {
        return ByteType.valueRange;
    }

    @Override
    public int getTypeId() {
        return 46;
    }

    @Override
    public int compare(final Object value1, final Object value2) {
        // The first operand is unboxed to a primitive byte; value2 reaches Int8Helper.compare
        // uncast.
        return Int8Helper.compare(NumberUtil.cast(value1, byte.class).byteValue(), value2);
    }

    @Override
    public RuntimeType getValueType() {
        return ByteType.valueType;
    }

    @Override
    public RuntimeType getArrayType() {
        return ByteType.arrayType;
    }

    @Override
    public RuntimeException tryParseValue(final String value, final ParseContext context, final XmlNameEncoder nsmgr, final Object[] res) {
        res[0] = null;
        String strValue;
        byte retval;
        BaseException ie;
        {
            final String[] localvalue = new String[] { value };
            // Lexical normalization uses the same range validator as the later bounds check.
            final RuntimeException error = ByteType.valueRange.validateLexical(localvalue, this);
            if (error != null) {
                return error;
            }
            strValue = localvalue[0];
        }
        int position = 0;
        {
            final byte[] localretval = new byte[] { 0 };
            // tryParseByte fills slot 0 on success and returns a BaseException instead of throwing
            // on failure.
            ie = NumberFormatter.tryParseByte(strValue, localretval);
            if (ie != null) {
                return ie;
            }
            retval = localretval[0];
            // The range check is called in its short form, so the byte is widened first; for input
            // "100" it is checked as (short) 100 against -128..127 and passes.
            final RuntimeException error = ByteType.valueRange.validateShort((short) retval, (ValueTypeInfo) this);
            if (error != null) {
                return error;
            }
        }
        // The slot is written only after both the parse and the range check succeed.
        res[0] = retval;
        return null;
    }

    static {
        valueType = NumberUtil.typeOf(Byte.TYPE);
        arrayType = NumberUtil.typeOf(byte[].class);
        // Both bounds pass through NumberUtil.scaledBound with the argument 5 before the validator
        // receives them.
        valueRange = new RangeValidator(NumberUtil.scaledBound(Byte.MIN_VALUE, 5).copy(), NumberUtil.scaledBound(Byte.MAX_VALUE, 5).copy());
    }
}
