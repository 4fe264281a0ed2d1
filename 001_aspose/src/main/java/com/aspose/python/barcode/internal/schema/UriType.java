/*
 * Parses text into ParsedUri values. tryParseValue runs uriValidator's lexical check, parses the
 * result with NumberFormatter.tryParseUri, and then applies UriFacetValidator.validateUri to the
 * parsed URI's string form. Each failure is returned rather than thrown, leaving res[0] null. This
 * is the only shown type that reports itself as nullable. compare tests equality only.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;
import com.aspose.python.barcode.internal.arrays.RuntimeType;

public class UriType extends StringType {
    private static final RuntimeType valueType;
    private static final RuntimeType arrayType;

    @Override
    public ValidationResult validate(ContentModel contentType) {
        return UriBinaryValidation.forContent(contentType);
    }

    @Override
    public ValidatorBase getValidator() {
        return uriValidator;
    }

    @Override
    public int getTypeId() {
        return 28;
    }

    @Override
    public RuntimeType getValueType() {
        return UriType.valueType;
    }

    @Override
    public boolean isNullable() {
        // Returns true, where no other type shown here overrides isNullable.
        return true;
    }

    @Override
    public RuntimeType getArrayType() {
        return UriType.arrayType;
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
        // Returns 0 for equal URIs and -1 otherwise, never a positive value, so it answers
        // equality rather than ordering.
        return (((ParsedUri) value1).equals((ParsedUri) value2) ? 0 : (-1));
    }

    @Override
    public RuntimeException tryParseValue(final String value, final ParseContext context, final XmlNameEncoder nsmgr, final Object[] res) {
        res[0] = null;
        String strValue;
        BaseException ie;
        ParsedUri retval;
        {
            final String[] localvalue = new String[] { value };
            // The normalized string from the lexical check is what gets parsed as a URI.
            final RuntimeException error = uriValidator.validateLexical(localvalue, this);
            if (error != null) {
                return error;
            }
            strValue = localvalue[0];
        }
        {
            final ParsedUri[] localretval = new ParsedUri[] { null };
            // tryParseUri fills slot 0 on success and returns a BaseException on failure, in which
            // case retval is never read.
            ie = NumberFormatter.tryParseUri(strValue, localretval);
            if (ie != null) {
                return ie;
            }
            retval = localretval[0];
        }
        // The facet check uses the string from getUriString, not the raw input text.
        final String uriString = retval.getUriString();
        // The cast requires uriValidator to be a UriFacetValidator, and a ClassCastException
        // follows otherwise; false is passed as the third argument.
        ie = ((UriFacetValidator) uriValidator).validateUri(uriString, this, false);
        if (ie != null) {
            return ie;
        }
        // The slot receives the parsed URI only after the facet check has passed.
        res[0] = retval;
        return null;
    }

    static {
        valueType = NumberUtil.typeOf(ParsedUri.class);
        arrayType = NumberUtil.typeOf(ParsedUri[].class);
    }
}
