/*
 * Converts numeric schema values among Decimal, Integer, Long, String and ConvertedValue wrappers,
 * and to and from the small and unsigned integral types. Typed overloads each handle one source
 * type, while the Object overloads look up the runtime type with TypeHelper.typeOf and mirror the
 * typed overloads branch for branch. A source that matches none of the main types goes through
 * convertIntegral, which widens it and re-enters convertTo. A destination that matches none goes
 * through convertNumeric, which converts to a wide intermediate and hands it to the fromXxx
 * helpers. Whatever remains goes to convertBase, and the converter's type code decides which
 * decimal parser is used and whether decimals are truncated before formatting.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class NumericConverter extends TypeConverterBase {
    protected NumericConverter(ContentModel ct) {
        super(ct);
    }

    /**
     * Public factory with the same effect as the protected constructor, giving access to code
     * outside the package and its subclasses.
     */
    public static NumericConverter create(ContentModel ct) {
        return new NumericConverter(ct);
    }

    @Override
    public Decimal toDecimal(Decimal value) {
        // A Decimal already matches the target, so the same reference is returned; a null argument
        // comes back as null rather than being rejected.
        return value;
    }

    @Override
    public Decimal toDecimal(Integer value) {
        // Integer widens to Decimal through NumberUtil.decimalOf. The trailing argument differs by
        // source (9 here, 11 for Long, 12 for uint64Type sources) and is passed through as given.
        // A null Integer fails with NullPointerException on intValue(), not ArgumentNullException.
        return NumberUtil.decimalOf(value.intValue(), 9);
    }

    @Override
    public Decimal toDecimal(Long value) {
        return NumberUtil.decimalOf(value.longValue(), 11);
    }

    @Override
    public Decimal toDecimal(java.lang.String value) {
        if (value == null)
            throw new ArgumentNullException("value");

        // Type code 14 parses through parseDecimal and every other code uses parseDecimalExact, so
        // the same text can convert differently depending on the ContentModel this converter was
        // created with.
        if (this.getTypeCode() == 14)
            return NumberFormatter.parseDecimal(value);

        return NumberFormatter.parseDecimalExact(value);
    }

    @Override
    public Decimal toDecimal(Object value) {
        if (value == null)
            throw new ArgumentNullException("value");

        // Dispatch compares the runtime type by reference, one branch per supported type; only a
        // value whose typeOf result is one of these exact objects takes a direct path.
        RuntimeType type = TypeHelper.typeOf(value);
        if ((type == decimalType))
            return NumberUtil.unbox(value, Decimal.class);

        if ((type == int32Type))
            return NumberUtil.decimalOf((Integer) value, 9);

        if ((type == int64Type))
            return NumberUtil.decimalOf((Long) value, 11);

        if ((type == stringType))
            return toDecimal((java.lang.String) value);

        // A ConvertedValue performs its own conversion to decimalType, and the boxed result is
        // then unboxed to Decimal.
        if ((type == wrapperType))
            return NumberUtil.unbox(((ConvertedValue) value).convertTo(decimalType), Decimal.class);

        // Anything else, such as a Short or Byte, goes through convertIntegral, which widens it
        // and re-enters convertTo with decimalType; types it does not widen fall to convertBase.
        return NumberUtil.unbox(this.convertIntegral(value, decimalType, null), Decimal.class);
    }

    @Override
    public int toInt32(Decimal value) {
        // Narrowing from Decimal is left to the inherited decimalToInt32, so its range rule
        // governs values outside int range.
        return decimalToInt32(value.copy());
    }

    @Override
    public int toInt32(Integer value) {
        // Auto-unboxing returns the int directly; a null argument throws NullPointerException
        // here.
        return value;
    }

    @Override
    public int toInt32(Long value) {
        // Long narrows through the inherited longToInt32 rather than a plain cast, so that helper
        // decides what happens to values outside int range.
        return longToInt32(Long.valueOf(value.longValue()));
    }

    @Override
    public int toInt32(java.lang.String value) {
        if (value == null)
            throw new ArgumentNullException("value");

        // Under type code 14 the text is parsed as a Decimal and then narrowed, which keeps the
        // result consistent with toDecimal on the same converter.
        if (this.getTypeCode() == 14)
            return decimalToInt32(NumberFormatter.parseDecimal(value).copy());

        return NumberFormatter.parseInt32(value);
    }

    @Override
    public int toInt32(Object value) {
        if (value == null)
            throw new ArgumentNullException("value");

        RuntimeType type = TypeHelper.typeOf(value);
        // A boxed Decimal is unboxed and narrowed the same way as in toInt32(Decimal).
        if ((type == decimalType))
            return decimalToInt32(NumberUtil.unbox(value, Decimal.class).copy());

        if ((type == int32Type))
            return NumberUtil.unbox(value, int.class).intValue();

        if ((type == int64Type))
            return longToInt32(NumberUtil.unbox(value, long.class));

        if ((type == stringType))
            return toInt32((java.lang.String) value);

        if ((type == wrapperType))
            return ((ConvertedValue) value).toInt32();

        // Unrecognised sources are widened by convertIntegral and converted to int32Type, and the
        // result is unboxed to int.
        return NumberUtil.unbox(this.convertIntegral(value, int32Type, null), int.class).intValue();
    }

    @Override
    public long toInt64(Decimal value) {
        return decimalToInt64(value.copy());
    }

    @Override
    public long toInt64(Integer value) {
        // Integer widens to long implicitly, so no range check is needed.
        return value.intValue();
    }

    @Override
    public long toInt64(Long value) {
        return value.longValue();
    }

    @Override
    public long toInt64(java.lang.String value) {
        if (value == null)
            throw new ArgumentNullException("value");

        // This follows the same code-14 split as toInt32(String), using Decimal parsing and
        // decimalToInt64 rather than parseInt64.
        if (this.getTypeCode() == 14)
            return decimalToInt64(NumberFormatter.parseDecimal(value).copy());

        return NumberFormatter.parseInt64(value);
    }

    @Override
    public long toInt64(Object value) {
        if (value == null)
            throw new ArgumentNullException("value");

        RuntimeType type = TypeHelper.typeOf(value);
        if ((type == decimalType))
            return decimalToInt64(NumberUtil.unbox(value, Decimal.class).copy());

        if ((type == int32Type))
            return ((Integer) value).intValue();

        if ((type == int64Type))
            return NumberUtil.unbox(value, long.class).longValue();

        if ((type == stringType))
            return toInt64((java.lang.String) value);

        if ((type == wrapperType))
            return ((ConvertedValue) value).toInt64();

        // Other sources are widened through convertIntegral toward int64Type, and the boxed result
        // is unboxed to long.
        return NumberUtil.unbox(this.convertIntegral(value, int64Type, null), long.class).longValue();
    }

    @Override
    public java.lang.String toStringValue(Decimal value) {
        // For codes other than 14 the decimal passes through Decimal.truncate before formatting,
        // so the text reflects the truncated value; code 14 formats the value as it stands.
        if (this.getTypeCode() == 14)
            return NumberFormatter.format(value.copy());

        return NumberFormatter.format(Decimal.truncate(value.copy()).copy());
    }

    @Override
    public java.lang.String toStringValue(Integer value) {
        // Integer and Long formatting ignore the type code; only Decimal output depends on it.
        return NumberFormatter.format(value.intValue());
    }

    @Override
    public java.lang.String toStringValue(Long value) {
        return NumberFormatter.format(value.longValue());
    }

    @Override
    public java.lang.String convertToString(java.lang.String value,
            XmlNameEncoder encoder) {
        if (value == null)
            throw new ArgumentNullException("value");

        // A string is already in lexical form, so it is returned unchanged and the encoder is not
        // consulted; only null is rejected.
        return value;
    }

    @Override
    public java.lang.String convertToString(Object value,
            XmlNameEncoder encoder) {
        if (value == null)
            throw new ArgumentNullException("value");

        RuntimeType type = TypeHelper.typeOf(value);
        // Decimals route through toStringValue so that the code-14 truncation rule applies, while
        // int and long are formatted directly.
        if ((type == decimalType))
            return this.toStringValue(NumberUtil.unbox(value, Decimal.class).copy());

        if ((type == int32Type))
            return NumberFormatter.format(NumberUtil.unbox(value, int.class).intValue());

        if ((type == int64Type))
            return NumberFormatter.format(NumberUtil.unbox(value, long.class).longValue());

        if ((type == stringType))
            return (java.lang.String) value;

        if ((type == wrapperType))
            return ((ConvertedValue) value).toStringValue();

        // Other sources are widened by convertIntegral with stringType. The encoder reaches only
        // convertBase, because the widened re-entry into convertTo takes no encoder.
        return (java.lang.String) this.convertIntegral(value, stringType,
                encoder);
    }

    @Override
    public Object convertTo(Decimal value, RuntimeType destinationType) {
        if (destinationType == null)
            throw new ArgumentNullException("destinationType");

        // An unspecified destination is replaced by the default before dispatch, so passing
        // unspecifiedType behaves like passing getDefaultType() explicitly.
        if ((destinationType == unspecifiedType))
            destinationType = this.getDefaultType();

        // A decimal destination returns the argument itself. Int and long destinations narrow
        // through the inherited helpers, and a string destination follows toStringValue's code-14
        // rule.
        if (destinationType == decimalType)
            return value;

        else if ((destinationType == int32Type))
            return decimalToInt32(value.copy());
        else if ((destinationType == int64Type))
            return decimalToInt64(value.copy());
        else if ((destinationType == stringType))
            return toStringValue(value.copy());
        else if ((destinationType == wrapperType))
            return new ConvertedValue(this.getContentModel(), value.copy());
        else if (destinationType == xpathNodeType){
            // An XPath node destination gets the same kind of ConvertedValue as the wrapper
            // destination, bound to this converter's ContentModel.
            return new ConvertedValue(this.getContentModel(), value.copy());
        } 
    else {
            // Other destinations go to convertNumeric, which converts back through the Object
            // overloads. For example, byteType reaches fromByte(Integer.valueOf(toInt32(value))),
            // where toInt32 sees decimalType and calls decimalToInt32.
            return this.convertNumeric(value.copy(), destinationType, null);
        }

    }

    @Override
    public Object convertTo(Integer value, RuntimeType destinationType) {
        if (destinationType == null)
            throw new ArgumentNullException("destinationType");

        if ((destinationType == unspecifiedType))
            destinationType = this.getDefaultType();

        // Integer widens to Decimal via decimalOf. For int64Type the cast to long boxes as Long,
        // so callers receive a Long, not an Integer.
        if ((destinationType == decimalType))
            return NumberUtil.decimalOf(value.intValue(), 9);

        else if ((destinationType == int32Type))
            return value.intValue();
        else if ((destinationType == int64Type))
            return (long) value.intValue();
        else if ((destinationType == stringType))
            return NumberFormatter.format(value.intValue());
        else if ((destinationType == wrapperType))
            return new ConvertedValue(this.getContentModel(), value.intValue());
        else if (destinationType == xpathNodeType){
            return new ConvertedValue(this.getContentModel(), value.intValue());
        } 
    else {
            // Here value is an Integer, so convertNumeric's toInt32 call takes the int32Type
            // branch unchanged. For example, 300 to byteType becomes fromByte(300), which leaves
            // the range rule to fromByte.
            return this.convertNumeric(value, destinationType, null);
        }

    }

    @Override
    public Object convertTo(Long value, RuntimeType destinationType) {
        if (destinationType == null)
            throw new ArgumentNullException("destinationType");

        if ((destinationType == unspecifiedType))
            destinationType = this.getDefaultType();

        // Long widens to Decimal with decimalOf, and int32Type narrows through longToInt32.
        if ((destinationType == decimalType))
            return NumberUtil.decimalOf(value.longValue(), 11);

        else if ((destinationType == int32Type))
            return this.longToInt32(Long.valueOf(value.longValue()));
        else if ((destinationType == int64Type))
            return value.longValue();
        else if ((destinationType == stringType))
            return NumberFormatter.format(value.longValue());
        else if ((destinationType == wrapperType))
            return new ConvertedValue(this.getContentModel(), value.longValue());
        else if (destinationType == xpathNodeType){
            return new ConvertedValue(this.getContentModel(), value.longValue());
        } 
    else{
            // For uint32Type, convertNumeric calls toInt64 on this Long, so the value reaches
            // fromUInt32 unchanged; 5L stays 5L.
            return this.convertNumeric(value, destinationType, null);
        }

    }

    @Override
    public Object convertTo(java.lang.String value,
            RuntimeType destinationType, XmlNameEncoder encoder) {
        if (value == null)
            throw new ArgumentNullException("value");

        if (destinationType == null)
            throw new ArgumentNullException("destinationType");

        // The default is substituted first, so an unspecified destination parses with the same
        // typed string parser the default names, including the code-14 decimal path.
        if ((destinationType == unspecifiedType))
            destinationType = this.getDefaultType();

        if ((destinationType == decimalType))
            return toDecimal(value);

        else if ((destinationType == int32Type))
            return toInt32(value);
        else if ((destinationType == int64Type))
            return toInt64(value);
        else if ((destinationType == stringType))
            return value;
        else if ((destinationType == wrapperType))
            return new ConvertedValue(this.getContentModel(), value);
        else if (destinationType == xpathNodeType){
            // The wrapper built from a string here is constructed without the encoder.
            return new ConvertedValue(this.getContentModel(), value);
        } 
    else {
            // The encoder is forwarded so that convertBase, reached when no narrowing type
            // matches, can use it.
            return this.convertNumeric(value, destinationType, encoder);
        }

    }

    @Override
    public Object convertTo(Object value, RuntimeType destinationType,
            XmlNameEncoder encoder) {
        if (value == null)
            throw new ArgumentNullException("value");

        if (destinationType == null)
            throw new ArgumentNullException("destinationType");

        // The source type is captured before the default destination is substituted; it drives the
        // wrapper, XPath-node and widening branches below.
        RuntimeType sourceType = TypeHelper.typeOf(value);
        if ((destinationType == unspecifiedType))
            destinationType = this.getDefaultType();

        // The main destinations delegate to the Object overloads above, which do their own
        // source-type dispatch.
        if ((destinationType == decimalType))
            return toDecimal(value);

        else if ((destinationType == int32Type))
            return toInt32(value);
        else if ((destinationType == int64Type))
            return toInt64(value);
        else if ((destinationType == stringType))
            return convertToString(value, encoder);
        else if ((destinationType == wrapperType)) {
            // Int and long sources are unboxed and passed as Object, a Decimal is passed as is,
            // and strings use the String constructor. An existing ConvertedValue is returned
            // itself, and any other source falls out of this block to the narrowing chain below.
            if ((sourceType == decimalType))
                return new ConvertedValue(this.getContentModel(), value);

            else if ((sourceType == int32Type))
                return new ConvertedValue(this.getContentModel(),
                        (Object) NumberUtil.unbox(value, int.class));
            else if ((sourceType == int64Type))
                return new ConvertedValue(this.getContentModel(),
                        (Object) NumberUtil.unbox(value, long.class));
            else if ((sourceType == stringType))
                return new ConvertedValue(this.getContentModel(),
                        (java.lang.String) value);
            else if ((sourceType == wrapperType))
                return (ConvertedValue) value;

        } 
    else if (destinationType == xpathNodeType) {
            // This uses the same source mapping as the wrapper branch, and unlisted sources
            // continue to the checks below rather than failing here.
            if ((sourceType == decimalType))
                return new ConvertedValue(this.getContentModel(), value);

            else if ((sourceType == int32Type))
                return new ConvertedValue(this.getContentModel(),
                        (Object) NumberUtil.unbox(value, int.class));
            else if ((sourceType == int64Type))
                return new ConvertedValue(this.getContentModel(),
                        (Object) NumberUtil.unbox(value, long.class));
            else if ((sourceType == stringType))
                return new ConvertedValue(this.getContentModel(),
                        (java.lang.String) value);
            else if ((sourceType == wrapperType))
                return (ConvertedValue) value;

        }

        // Control reaches here for narrowing destinations, and for wrapper or XPath-node
        // destinations whose source matched nothing above. For example, a Decimal 42 to byteType
        // goes through toInt32 to fromByte(42).
        if ((destinationType == byteType))
            return fromByte(Integer.valueOf(toInt32(value)));

        else if ((destinationType == int16Type))
            return fromInt16(Integer.valueOf(toInt32(value)));
        else if ((destinationType == sbyteType))
            return fromSByte(Integer.valueOf(toInt32(value)));
        else if ((destinationType == uint16Type))
            return fromUInt16(Integer.valueOf(toInt32(value)));
        else if ((destinationType == uint32Type))
            return fromUInt32(Long.valueOf(toInt64(value)));
        else if ((destinationType == uint64Type))
            return fromUInt64(toDecimal(value).copy());
        else {
            // When no destination matched, the source is widened and the typed convertTo overload
            // is re-entered, as convertIntegral does. A Byte is read as unsigned only under type
            // code 51, so byte -1 becomes 255; under other codes a byteType source skips every
            // branch and reaches convertBase.
            if ((sourceType == byteType && this
                    .getTypeCode() == 51))
                return this.convertTo(Integer.valueOf(((Byte) value).byteValue() & 0xff), destinationType);

            else if ((sourceType == int16Type))
                return this.convertTo(Integer.valueOf(((Short) value).shortValue()), destinationType);

            else if ((sourceType == sbyteType))
                return this.convertTo(
                        Integer.valueOf(((Byte) value).byteValue()),
                        destinationType);

            else if ((sourceType == uint16Type))
                return this
                        .convertTo(Integer.valueOf(((Integer) value).intValue() & 0xffff),
                                destinationType);

            else if ((sourceType == uint32Type))
                return this.convertTo(Long.valueOf(((Long) value).longValue()
                        & 0xffffffffL), destinationType);

            else if ((sourceType == uint64Type))
                return this.convertTo(NumberUtil.decimalOf((Long) value, 12).copy(), destinationType);
        }

        // Anything not handled above ends here, including a wrapper or XPath-node destination
        // whose source is not one of the widened types.
        return this.convertBase(value, destinationType, encoder);
    }

    // Widens small and unsigned integral sources to Integer, Long or Decimal before converting.
    private Object convertIntegral(Object value, RuntimeType destinationType,
            XmlNameEncoder encoder) {
        RuntimeType sourceType = TypeHelper.typeOf(value);
        // Masking gives unsigned readings: a uint16 Integer of -1 becomes 65535 via & 0xffff, and
        // a uint32 Long of -1 becomes 4294967295 via & 0xffffffffL. Sbyte and int16 sources keep
        // their sign. The Byte mask applies only under type code 51, and otherwise a byteType
        // source falls to convertBase.
        if ((sourceType == byteType && this
                .getTypeCode() == 51))
            return this.convertTo(Integer.valueOf(((Byte) value).byteValue() & 0xff), destinationType);

        else if ((sourceType == int16Type))
            return this.convertTo(Integer.valueOf(((Short) value).shortValue()), destinationType);

        else if ((sourceType == sbyteType))
            return this.convertTo(
                    Integer.valueOf(((Byte) value).byteValue()),
                    destinationType);

        else if ((sourceType == uint16Type))
            return this.convertTo(
                    Integer.valueOf(((Integer) value).intValue() & 0xffff),
                    destinationType);

        else if ((sourceType == uint32Type))
            return this.convertTo(Long.valueOf(((Long) value).longValue()
                    & 0xffffffffL), destinationType);

        else if ((sourceType == uint64Type))
            return this.convertTo(NumberUtil.decimalOf(
                    (Long) value, 12).copy(), destinationType);

        else {
            // Sources that cannot be widened go to convertBase with the original encoder.
            return this.convertBase(value, destinationType, encoder);
        }

    }

    // Narrows to the small and unsigned integral destination types.
    private Object convertNumeric(Object value, RuntimeType destinationType,
            XmlNameEncoder encoder) {
        // Each narrowing first builds a wide intermediate (int for byte, int16, sbyte and uint16,
        // long for uint32, Decimal for uint64), so the fromXxx helpers receive the full value.
        if ((destinationType == byteType))
            return fromByte(Integer.valueOf(toInt32(value)));

        else if ((destinationType == int16Type))
            return fromInt16(Integer.valueOf(toInt32(value)));
        else if ((destinationType == sbyteType))
            return fromSByte(Integer.valueOf(toInt32(value)));
        else if ((destinationType == uint16Type))
            return fromUInt16(Integer.valueOf(toInt32(value)));
        else if ((destinationType == uint32Type))
            return fromUInt32(Long.valueOf(toInt64(value)));
        else if ((destinationType == uint64Type))
            return fromUInt64(toDecimal(value).copy());
        else {
            // Any other destination goes to convertBase, the only step here that receives the
            // encoder.
            return this.convertBase(value, destinationType, encoder);
        }

    }

}
