/*
 * Converts byte arrays, strings, URIs, time spans and qualified names to and from their string
 * forms and to ConvertedValue wrappers, choosing the codec by the converter's type code. The
 * convertTo overloads test the destination type first, then the source type, then the type code. A
 * combination that matches no case drops through to the next destination test and finally to
 * convertBase. convertToString follows the same pattern for string output. ConvertedValue sources
 * are handed back to their own convertTo, and an XPath node destination is produced by converting
 * to the wrapper type first.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;
import com.aspose.python.barcode.internal.xpath.XPathNodeValue;

public class ObjectConverter extends TypeConverterBase {
    protected ObjectConverter(ContentModel ct) {
        super(ct);
    }

    public static ValidationResult create(ContentModel ct) {
        return new ObjectConverter(ct);
    }

    @Override
    public java.lang.String convertToString(java.lang.String value,
            XmlNameEncoder encoder) {
        if (value == null)
            throw new ArgumentNullException("value");
        // Strings pass through unchanged whatever the type code, and the encoder is unused.
        return value;
    }

    @Override
    public java.lang.String convertToString(Object value, XmlNameEncoder encoder) {
        if (value == null)
            throw new ArgumentNullException("value");
        RuntimeType type = TypeHelper.typeOf(value);
        // Byte arrays are formatted only under codes 26 and 27, each by its own routine. Under any
        // other code the switch has no case, so the value continues to the checks below and ends
        // at convertWrapped.
        if ((type == byteArrayType)) {
            switch (this.getTypeCode()) {
            case 26: {
                return NumberFormatter.format(NumberUtil.cast(value, byte[].class));
            }

            case 27: {
                return convertTo(NumberUtil.cast(value, byte[].class));
            }
            }
        }

        if ((type == stringType)) {
            return (String) value;
        }

        // URIs are matched by assignability rather than identity, so a subtype of uriType also
        // qualifies, but only under type code 28.
        if ((this.isAssignable(type, uriType) && this.getTypeCode() == 28)) {
            return convertTo((ParsedUri) value);
        }

        // A time span is formatted by a different routine per code: formatTimeSpan for 17,
        // formatDuration for 53 and the inherited convertTo(TimeSpan) for 54, matching the parse
        // split in the String overload.
        if ((type == timeSpanType)) {
            switch (this.getTypeCode()) {
            case 17: {
                return formatTimeSpan(NumberUtil.unbox(value, TimeSpan.class).copy());
            }
            case 53: {
                return formatDuration(NumberUtil.unbox(value, TimeSpan.class).copy());
            }
            case 54: {
                return convertTo(NumberUtil.unbox(value, TimeSpan.class).copy());
            }
            }
        }

        // Codes 29 and 30 both format the name with the encoder; other codes fall through to
        // convertWrapped.
        if (this.isAssignable(type, qnameType)) {
            switch (this.getTypeCode()) {
            case 29: {
                return convertTo((QNameValue) value, encoder);
            }

            case 30: {
                return convertTo((QNameValue) value, encoder);
            }
            }
        }

        return (java.lang.String) convertWrapped(value, stringType, encoder);
    }

    @Override
    public Object convertTo(java.lang.String value,
            RuntimeType destinationType, XmlNameEncoder encoder) {
        if (value == null)
            throw new ArgumentNullException("value");

        if (destinationType == null)
            throw new ArgumentNullException("destinationType");

        // The default is substituted before dispatch, so an unspecified destination resolves to
        // this converter's own default type.
        if ((destinationType == unspecifiedType))
            destinationType = this.getDefaultType();

        // Decoding is chosen by code, with decodeBase64 for 26 and decodeHexBinary for 27. Other
        // codes fall through the later checks and end at convertBaseFallback.
        if ((destinationType == byteArrayType)) {
            switch (this.getTypeCode()) {
            case 26: {
                return decodeBase64(value);
            }

            case 27: {
                return decodeHexBinary(value);
            }
            }
        }

        if ((destinationType == qnameType)) {
            switch (this.getTypeCode()) {
            case 29: {
                return parseQName(value, encoder);
            }

            case 30: {
                return parseQName(value, encoder);
            }
            }
        }

        if ((destinationType == stringType)) {
            return value;
        }

        // Text goes to parseTimeSpan, parseDuration or parseDateTime for codes 17, 53 or 54, the
        // same code split as convertToString.
        if ((destinationType == timeSpanType)) {
            switch (this.getTypeCode()) {
            case 17: {
                return parseTimeSpan(value);
            }
            case 53: {
                return parseDuration(value);
            }
            case 54: {
                return parseDateTime(value);
            }
            }
        }

        if ((destinationType == uriType && this.getTypeCode() == 28)) {
            return NumberFormatter.parseUri(value);
        }

        if ((destinationType == wrapperType)) {
            // The encoder is stored in the wrapper along with the text.
            return new ConvertedValue(this.getContentModel(), value, encoder);
        }

        // An XPath node destination is built by converting to the wrapper first; every other
        // destination goes to convertBase.
        return this.convertBaseFallback(value, destinationType, encoder);
    }

    @Override
    public Object convertTo(Object value, RuntimeType destinationType,
            XmlNameEncoder encoder) {
        if (value == null)
            throw new ArgumentNullException("value");

        if (destinationType == null)
            throw new ArgumentNullException("destinationType");

        // The source type is read once and paired with the destination and type code in each block
        // below. A block that finds no matching pair does not return, so control moves on to the
        // next destination test.
        RuntimeType sourceType = TypeHelper.typeOf(value);
        if ((destinationType == unspecifiedType))
            destinationType = this.getDefaultType();

        // Under codes 26 and 27 a byte array is returned as the same array, cast but not
        // re-encoded, and a string source is decoded by that code's decoder.
        if ((destinationType == byteArrayType)) {
            if ((sourceType == byteArrayType)) {
                switch (this.getTypeCode()) {
                case 26: {
                    return NumberUtil.cast(value, byte[].class);

                }

                case 27: {
                    return NumberUtil.cast(value, byte[].class);

                }
                }
            }

            if ((sourceType == stringType)) {
                switch (this.getTypeCode()) {
                case 26: {
                    return decodeBase64((String) value);

                }

                case 27: {
                    return decodeHexBinary((java.lang.String) value);

                }
                }
            }
        }

        if ((destinationType == qnameType)) {
            if ((sourceType == stringType)) {
                switch (this.getTypeCode()) {
                case 29: {
                    return parseQName((String) value, encoder);

                }

                case 30: {
                    return parseQName((String) value, encoder);

                }
                }
            }

            // A QName source is returned as is, and matching by assignability admits subtypes of
            // qnameType.
            if (this.isAssignable(sourceType, qnameType)) {
                switch (this.getTypeCode()) {
                case 29: {
                    return (QNameValue) value;

                }

                case 30: {
                    return (QNameValue) value;

                }
                }
            }
        }

        if ((destinationType == stringType)) {
            // String output reuses convertToString so that both paths agree on formatting.
            return this.convertToString(value, encoder);
        }

        if ((destinationType == timeSpanType)) {
            if ((sourceType == stringType)) {
                switch (this.getTypeCode()) {
                case 17: {
                    return parseTimeSpan((String) value);

                }
                case 53: {
                    return parseDuration((String) value);

                }
                case 54: {
                    return parseDateTime((String) value);

                }
                }
            }

            // A value already of the time-span type is unboxed and returned for any of codes 17,
            // 53 and 54.
            if ((sourceType == timeSpanType)) {
                switch (this.getTypeCode()) {
                case 17: {
                    return NumberUtil.unbox(value, TimeSpan.class);

                }
                case 53: {
                    return NumberUtil.unbox(value, TimeSpan.class);

                }
                case 54: {
                    return NumberUtil.unbox(value, TimeSpan.class);

                }
                }
            }
        }

        // URI conversion happens only under code 28; under other codes both string and URI sources
        // skip to the final checks.
        if ((destinationType == uriType)) {
            if ((sourceType == stringType && this.getTypeCode() == 28)) {
                return NumberFormatter.parseUri((String) value);
            }

            if ((this.isAssignable(sourceType, uriType) && this
                    .getTypeCode() == 28)) {
                return (ParsedUri) value;
            }
        }

        // Byte arrays, time spans, URIs and names are wrapped as they are, and strings and QNames
        // also carry the encoder. An existing ConvertedValue is returned without rewrapping.
        if ((destinationType == wrapperType)) {
            if ((sourceType == byteArrayType)) {
                switch (this.getTypeCode()) {
                case 26: {
                    return new ConvertedValue(this.getContentModel(),
                            value);

                }

                case 27: {
                    return new ConvertedValue(this.getContentModel(),
                            value);

                }
                }
            }

            if ((sourceType == stringType)) {
                return new ConvertedValue(this.getContentModel(),
                        (String) value, encoder);

            }

            if ((sourceType == timeSpanType)) {
                switch (this.getTypeCode()) {
                case 17: {
                    return new ConvertedValue(this.getContentModel(),
                            value);

                }
                case 53: {
                    return new ConvertedValue(this.getContentModel(),
                            value);

                }
                case 54: {
                    return new ConvertedValue(this.getContentModel(),
                            value);

                }
                }
            }

            if (this.isAssignable(sourceType, uriType) && this
                    .getTypeCode() == 28) {
                return new ConvertedValue(this.getContentModel(),
                        value);
            }

            if ((sourceType == wrapperType)) {
                return (ConvertedValue) value;
            }

            if (this.isAssignable(sourceType, qnameType)) {
                switch (this.getTypeCode()) {
                case 29: {
                    return new ConvertedValue(this.getContentModel(),
                            value, encoder);

                }

                case 30: {
                    return new ConvertedValue(this.getContentModel(),
                            value, encoder);
                }
                }
            }
        }

        // A wrapper already serves as the node value and is returned directly. Otherwise the value
        // is wrapped first and the result cast to XPathNodeValue, which needs the wrapper step to
        // have produced one.
        if (destinationType == xpathNodeType && sourceType == wrapperType) {
            return ((ConvertedValue) value);
        }
        if (destinationType == xpathNodeType) {
            return (((XPathNodeValue) this.convertTo(value, wrapperType,
                    encoder)));
        } else if ((sourceType == wrapperType)) {
            // For any other destination, a ConvertedValue source delegates to its own convertTo
            // with the encoder, and other sources go to convertBase.
            return ((ConvertedValue) value).convertTo(destinationType, encoder);
        } else {
            return this.convertBase(value, destinationType, encoder);
        }

    }

    private Object convertWrapped(Object value, RuntimeType destinationType,
            XmlNameEncoder encoder) {
        // A ConvertedValue converts itself to the requested type; any other value is left to
        // convertBase.
        if ((TypeHelper.typeOf(value) == wrapperType)) {
            return ((ConvertedValue) value).convertTo(destinationType, encoder);
        } else {
            return this.convertBase(value, destinationType, encoder);
        }

    }

    private Object convertBaseFallback(Object value,
            RuntimeType destinationType, XmlNameEncoder encoder) {
        // This is reached from the String overload. The string goes through convertTo(Object...),
        // which builds a ConvertedValue from it before the cast.
        if ((destinationType == xpathNodeType)) {
            return ((XPathNodeValue) this.convertTo(value, wrapperType,
                    encoder));
        } else {
            return this.convertBase(value, destinationType, encoder);
        }

    }
}
