/*
 * Parses text into DateTimeValue instances, with the int flags field choosing what
 * ParsedDateTime.tryParse accepts. tryParseValue runs enumValidator's lexical check, parses using
 * the flags, converts the parsed fields to a DateTimeValue, and then runs the validator's value
 * check. The finished value is copied into the DateTimeValue that the method placed in res[0] on
 * entry. compare converts both operands to universal time only when each has a nonzero date kind;
 * otherwise it compares them as stored. Subclasses choose the flags through the int constructor,
 * and the no-argument constructor leaves flags at 0.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.ExceptionMessages;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class EnumFlagsType extends StringType {
    private static final RuntimeType valueType;
    private static final RuntimeType arrayType;
    /**
     * Passed to ParsedDateTime.tryParse and also named in the parse-failure message; it stays 0
     * unless the int constructor sets it.
     */
    private int flags;

    @Override
    public ValidationResult validate(ContentModel contentType) {
        return EnumFlagsValidation.forContent(contentType);
    }

    @Override
    public ValidatorBase getValidator() {
        return enumValidator;
    }

    @Override
    public int getTypeId() {
        return 18;
    }

    public EnumFlagsType() {
    }

    public EnumFlagsType(final int flags) {
        // Each Enum*Type subclass calls this constructor with its own fixed flags value, for
        // example 4 for Enum4Type.
        this.flags = flags;
    }

    @Override
    public RuntimeType getValueType() {
        return EnumFlagsType.valueType;
    }

    @Override
    public RuntimeType getArrayType() {
        return EnumFlagsType.arrayType;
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
        // Both operands must be castable to DateTimeValue; the comparison works on the results of
        // copy().
        final DateTimeValue v1 = NumberUtil.cast(value1, DateTimeValue.class).copy();
        final DateTimeValue v2 = NumberUtil.cast(value2, DateTimeValue.class).copy();
        if (v1.getDateKind() != 0L && v2.getDateKind() != 0L) {
            // both values carry a kind, so compare them in universal time
            v1.toUniversalTime().copyTo(v1);
            return v1.compareTo(v2.toUniversalTime().copy());
        }
        // If either date kind is 0, no time-zone conversion happens and the stored values are
        // compared directly.
        return v1.compareTo(v2.copy());
    }

    @Override
    public RuntimeException tryParseValue(final String value, final ParseContext context, final XmlNameEncoder nsmgr, final Object[] res) {
        // Unlike the other types, the slot holds a fresh DateTimeValue rather than null on every
        // failure path, so callers must decide success from the returned exception.
        res[0] = new DateTimeValue();
        String strValue;
        {
            final String[] localvalue = new String[] { value };
            final RuntimeException error = enumValidator.validateLexical(localvalue, this);
            if (error != null) {
                return error;
            }
            strValue = localvalue[0];
        }
        final ParsedDateTime parsed = new ParsedDateTime();
        {
            final ParsedDateTime[] localparsed = { parsed };
            // tryParse reports only success or failure, so the error is built here; the message
            // names the flags through EnumFormatter.formatName on ParseFlags, for example the name
            // for 4 when the type is Enum4Type.
            final boolean success = ParsedDateTime.tryParse(strValue, this.flags, localparsed);
            localparsed[0].copyTo(parsed);
            if (!success) {
                return new InvalidFormatException(ExceptionMessages.format("The string '{0}' is not a valid {1} value.", strValue, EnumFormatter.formatName(ParseFlags.class, this.flags)));
            }
        }
        // The conversion result overwrites this default copy.
        final DateTimeValue retVal = DateTimeValue.defaultValue.copy();
        {
            try {
                ParsedDateTime.toDateTimeValue(parsed).copyTo(retVal);
            }
            catch (ArgumentException ex) {
                // Only ArgumentException from the conversion is returned; other exceptions
                // propagate to the caller.
                return ex;
            }
            // The value check sees the converted date-time, not the original text.
            final RuntimeException error = enumValidator.validateValue(retVal.copy(), this);
            if (error != null) {
                return error;
            }
        }
        // The result is copied into the object created on entry rather than stored as a new object
        // in the slot.
        retVal.copyTo((DateTimeValue)res[0]);
        return null;
    }

    static {
        valueType = NumberUtil.typeOf(DateTimeValue.class);
        arrayType = NumberUtil.typeOf(DateTimeValue[].class);
    }
}
