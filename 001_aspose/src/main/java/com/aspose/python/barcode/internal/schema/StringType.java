/*
 * Supplies string-typed defaults that most of the shown value types inherit and then override one
 * by one: defaultValidator, a String runtime type, type id 10, base code 12, facet mask 0, and
 * kind 2. compare orders the two operands' toString() results using StringHelper.compareComparison
 * with mode 4. tryParseValue never reports failure; it stores the XmlStringConverter result and
 * returns null.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;
import com.aspose.python.barcode.internal.xmlwriter.XmlStringConverter;

public class StringType extends BaseValueType {
    private static final RuntimeType valueType;
    private static final RuntimeType arrayType;

    @Override
    public ValidationResult validate(ContentModel contentType) {
        return StringValidation.result;
    }

    @Override
    public ValidatorBase getValidator() {
        return defaultValidator;
    }

    @Override
    public RuntimeType getValueType() {
        return StringType.valueType;
    }

    @Override
    public int getTypeId() {
        return 10;
    }

    @Override
    public RuntimeType getArrayType() {
        return StringType.arrayType;
    }

    @Override
    public int getBaseCode() {
        return 12;
    }

    @Override
    public int getFacetMask() {
        return 0;
    }

    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public int compare(final Object value1, final Object value2) {
        // toString is called on both operands, so a null operand throws NullPointerException and
        // non-string objects are compared by their text.
        return StringHelper.compareComparison(value1.toString(), value2.toString(), (short) 4);
    }

    @Override
    public RuntimeException tryParseValue(final String value, final ParseContext context, final XmlNameEncoder nsmgr, final Object[] res) {
        // No validator runs here, so lexical and value facets are not applied on this path and the
        // method always returns null.
        res[0] = XmlStringConverter.convert(value);
        return null;
    }

    static {
        valueType = NumberUtil.typeOf(String.class);
        arrayType = NumberUtil.typeOf(String[].class);
    }
}
