/*
 * Parses text into byte arrays. tryParseValue first runs the shared binaryValidator's lexical
 * check, then decodes the checked string as Base64, then runs the validator's value check on the
 * decoded bytes. Each stage hands back its failure as a returned exception rather than throwing
 * it. compare casts both operands to byte[] and passes them to the inherited compareBinary. The
 * byte[] and byte[][] runtime descriptors are built once in the static initializer and shared by
 * every instance.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class Base64BinaryType extends StringType {
    private static final RuntimeType valueType;
    private static final RuntimeType arrayType;

    @Override
    public ValidationResult validate(ContentModel contentType) {
        return UriBinaryValidation.forContent(contentType);
    }

    @Override
    public ValidatorBase getValidator() {
        return binaryValidator;
    }

    @Override
    public int getTypeId() {
        return 27;
    }

    @Override
    public RuntimeType getValueType() {
        return Base64BinaryType.valueType;
    }

    @Override
    public RuntimeType getArrayType() {
        return Base64BinaryType.arrayType;
    }

    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public int getFacetMask() {
        return 63;
    }

    @Override
    public int compare(final Object value1, final Object value2) {
        // Both arguments must be castable to byte[] before compareBinary sees them.
        return this.compareBinary(NumberUtil.castTo(value1, byte[].class), NumberUtil.castTo(value2, byte[].class));
    }

    @Override
    public RuntimeException tryParseValue(final String value, final ParseContext context, final XmlNameEncoder nsmgr, final Object[] res) {
        // The out slot is cleared first, so every early return leaves res[0] null; callers read it
        // only when the returned exception is null.
        res[0] = null;
        String strValue;
        {
            // validateLexical gets a one-element array so it can hand back a normalized string,
            // and that normalized form, not the raw input, is what gets decoded.
            final String[] localvalue = new String[] { value };
            final RuntimeException error = binaryValidator.validateLexical(localvalue, this);
            if (error != null) {
                return error;
            }
            strValue = localvalue[0];
        }
        Object result = null;
        byte[] retval = null;
        try {
            // Decoder failures of these two kinds are returned to keep the try-style contract; any
            // other runtime exception from the decoder still propagates.
            retval = ObjectConverter.decodeBase64(strValue);
        }
        catch (final ArgumentException ie2) {
            return ie2;
        }
        catch (final InvalidFormatException ie3) {
            return ie3;
        }
        {
            // The value check runs on the decoded bytes, so any facet applied here sees byte
            // content rather than the Base64 text.
            final RuntimeException error = binaryValidator.validateValue(retval, this);
            if (error != null) {
                return error;
            }
        }
        res[0] = retval;
        return null;
    }

    static {
        valueType = NumberUtil.typeOf(byte[].class);
        arrayType = NumberUtil.typeOf(byte[][].class);
    }
}
