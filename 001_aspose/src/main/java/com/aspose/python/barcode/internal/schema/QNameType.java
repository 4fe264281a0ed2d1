/*
 * Parses qualified names into QNameValue objects by resolving them against the supplied nsmgr.
 * Only parseValue is overridden: it rejects empty input and a null nsmgr, trims the text, and
 * delegates to QNameValue.parse. Non-schema failures are wrapped in an XmlSchemaException.
 * tryParseValue, compare, and the type id come from StringType unchanged. getBaseCode returns 10,
 * not StringType's 12.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlschema.XmlSchemaException;
import com.aspose.python.barcode.internal.xmlwriter.ExceptionMessages;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class QNameType extends StringType {
    private static final RuntimeType valueType;
    private static final RuntimeType arrayType;

    @Override
    public int getBaseCode() {
        return 10;
    }

    @Override
    public Object parseValue(String value, ParseContext context, XmlNameEncoder nsmgr) {
        // The empty check runs before the nsmgr check, so an empty value with a null nsmgr reports
        // the empty-value error.
        if (value == null || value.length() == 0) throw new XmlSchemaException("The attribute value cannot be empty.", StringHelper.EMPTY);
        // A namespace resolver is required because parse uses nsmgr to resolve the name.
        if (nsmgr == null) throw new ArgumentNullException("nsmgr");
        try {
            // One-element out slot into which QNameValue.parse writes the prefix it found.
            final String[] prefix = new String[] { null };
            // The input is trimmed first, so " a:b " and "a:b" parse alike.
            final QNameValue res = QNameValue.parse(StringHelper.trim(value), nsmgr, prefix);
            final String parsedPrefix = prefix[0];
            return res;
        } catch (XmlSchemaException ex) {
            // Schema errors pass through unchanged; any other runtime exception is wrapped below
            // with the input quoted and the original kept as the cause.
            throw ex;
        } catch (RuntimeException ex) {
            throw new XmlSchemaException(ExceptionMessages.format("The value '{0}' is invalid according to its data type.", value), ex);
        }

    }

    @Override
    public RuntimeType getValueType() {
        return QNameType.valueType;
    }

    @Override
    public RuntimeType getArrayType() {
        return QNameType.arrayType;
    }

    static {
        valueType = NumberUtil.typeOf(QNameValue.class);
        arrayType = NumberUtil.typeOf(QNameValue[].class);
    }
}
