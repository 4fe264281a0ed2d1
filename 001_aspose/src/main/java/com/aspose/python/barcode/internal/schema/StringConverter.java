/*
 * Converts a string-based schema type between String, XmlValue and other runtime types. Strings
 * pass through unchanged, and an XmlValue is either built from a string or unwrapped to its
 * string. Every other combination is handed to fallbackConvert, and an unspecified destination is
 * first replaced by the default type.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class StringConverter extends TypeConverterBase
{
    protected StringConverter(ContentModel model)
    {
        super(model);
    }

    public static ValidationResult create(ContentModel model)
    {
        return new StringConverter(model);
    }

    @Override
    public String convertFromString(String value, XmlNameEncoder valueEncoder)
    {
        // No parsing or whitespace handling happens, so any non-null input, including an empty
        // string, is returned as is.
        if (value == null) throw new ArgumentNullException("value");
        return value;
    }

    @Override
    public String convertToString(Object value, XmlNameEncoder valueEncoder)
    {
        if (value == null) throw new ArgumentNullException("value");
        RuntimeType type = TypeHelper.typeOf(value);
        if (type == stringType) return (String)value;
        if (type == xmlValueType) return ((XmlValue)value).getValue();
        // The result is cast, so fallbackConvert must return a String for any source type other
        // than String or XmlValue.
        return (String)fallbackConvert(value, stringType, valueEncoder);
    }

    @Override
    public Object convertFrom(String value, RuntimeType destinationType, XmlNameEncoder valueEncoder)
    {
        if (value == null) throw new ArgumentNullException("value");
        if (destinationType == null) throw new ArgumentNullException("destinationType");

        if (destinationType == unspecifiedType) destinationType = this.getDefaultType();

        if (destinationType == stringType) return value;
        if (destinationType == xmlValueType) return new XmlValue(this.getModel(), value);
        // XmlValue and schema value destinations get the same result: a new XmlValue bound to this
        // converter's model.
        if (destinationType == schemaValueType) return new XmlValue(this.getModel(), value);
        return fallbackConvert(value, destinationType, valueEncoder);
    }

    @Override
    public Object convertTo(Object value, RuntimeType destinationType, XmlNameEncoder valueEncoder)
    {
        if (value == null) throw new ArgumentNullException("value");
        if (destinationType == null) throw new ArgumentNullException("destinationType");
        RuntimeType sourceType = TypeHelper.typeOf(value);
        // sourceType was read from value before this swap, so only the destination changes; an
        // unspecified destination becomes getDefaultType() and then goes through the checks below.
        if (destinationType == unspecifiedType) destinationType = this.getDefaultType();

        if (destinationType == stringType) return convertToString(value, valueEncoder);
        if (destinationType == xmlValueType) {
            if (sourceType == stringType) return new XmlValue(this.getModel(), (String)value);
            // An existing XmlValue is returned as the same instance, neither copied nor rebound to
            // this model.
            if (sourceType == xmlValueType) return (XmlValue)value;
        }
        if (destinationType == schemaValueType) {
            if (sourceType == stringType) return new XmlValue(this.getModel(), (String)value);
            if (sourceType == xmlValueType) return (XmlValue)value;
        }
        // Also reached when an XmlValue or schema value destination is requested from a source
        // that is neither String nor XmlValue.
        return fallbackConvert(value, destinationType, valueEncoder);
    }
}
