/*
 * Converts values between double, float, string and ConvertedValue forms for a schema content
 * model. Any other source or destination type goes to the inherited convertCore. Each Object
 * overload looks up the runtime type once through TypeHelper and compares it by reference with the
 * type handles from the base class, then defers to the matching typed overload. Where the content
 * model's type code is 15, string parsing and text formatting use the float routines of
 * NumberFormatter instead of the double ones, so values are held to float precision. Null values
 * and null destination types are rejected with ArgumentNullException.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class DoubleConverter extends TypeConverterBase {
    protected DoubleConverter(ContentModel contentModel) {
        super(contentModel);
    }

    /**
     * Factory used in place of the protected constructor; the converter is handed back through its
     * ValidationResult type.
     */
    public static ValidationResult create(ContentModel contentModel) {
        return new DoubleConverter(contentModel);
    }

    @Override
    public double toDouble(Double value) {
        return value.doubleValue();
    }

    @Override
    public double toDouble(Float value) {
        // Widening a float is exact but exposes its binary error, e.g. 0.1f comes back as
        // 0.10000000149011612.
        return value.floatValue();
    }

    @Override
    public double toDouble(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Type code 15 parses at float precision and widens the result, so "0.1" yields
        // 0.10000000149011612 rather than 0.1.
        if (getTypeCode() == 15) {
            return NumberFormatter.parseFloat(value);
        }
        return NumberFormatter.parseDouble(value);
    }

    @Override
    public double toDouble(Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // The runtime type is looked up once and compared by reference against each known handle;
        // anything unmatched falls through to convertCore at the end.
        RuntimeType actualType = TypeHelper.typeOf(value);
        if (actualType == doubleType) {
            return NumberUtil.convertValue(value, double.class).doubleValue();
        }
        if (actualType == floatType) {
            return ((Float) value).floatValue();
        }
        if (actualType == stringType) {
            return toDouble((String) value);
        }
        if (actualType == convertedValueType) {
            // A ConvertedValue is asked for its double form directly.
            return ((ConvertedValue) value).getDoubleValue();
        }
        // Fallback: convertCore converts to doubleType, and the result is unboxed through
        // NumberUtil.
        return NumberUtil.convertValue(convertCore(value, doubleType, null), double.class).doubleValue();
    }

    @Override
    public float toFloat(Double value) {
        // Narrowing follows Java rules: values beyond float range become infinite, e.g. 1e300
        // gives Float.POSITIVE_INFINITY, and the rest round to the nearest float.
        return (float) value.doubleValue();
    }

    @Override
    public float toFloat(Float value) {
        return (float) value.floatValue();
    }

    @Override
    public float toFloat(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (getTypeCode() == 15) {
            return NumberFormatter.parseFloat(value);
        }
        // Without type code 15 the text is parsed as a double and then narrowed, so it can be
        // rounded twice.
        return (float) NumberFormatter.parseDouble(value);
    }

    @Override
    public float toFloat(Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        RuntimeType actualType = TypeHelper.typeOf(value);
        if (actualType == doubleType) {
            return NumberUtil.convertValue(value, double.class).floatValue();
        }
        if (actualType == floatType) {
            return NumberUtil.convertValue(value, float.class).floatValue();
        }
        if (actualType == stringType) {
            return toFloat((String) value);
        }
        if (actualType == convertedValueType) {
            return NumberUtil.convertValue(((ConvertedValue) value).getValueAs(floatType), float.class).floatValue();
        }
        return NumberUtil.convertValue(convertCore(value, floatType, null), float.class).floatValue();
    }

    @Override
    public String toText(Double value) {
        // Type code 15 narrows the double to float before formatting, so 0.1 is written with float
        // precision.
        if (getTypeCode() == 15) {
            return NumberFormatter.formatFloat(toFloat(value));
        }
        return NumberFormatter.formatDouble(value.doubleValue());
    }

    @Override
    public String toText(Float value) {
        if (getTypeCode() == 15) {
            return NumberFormatter.formatFloat(value.floatValue());
        }
        // Otherwise the float is widened to double before formatting, so the text reflects the
        // widened value.
        return NumberFormatter.formatDouble(value.floatValue());
    }

    @Override
    public String convertToString(String value, XmlNameEncoder encoder) {
        // Null is rejected; any other text is already in lexical form and passes through
        // unchanged, with the encoder unused.
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        return value;
    }

    @Override
    public String convertToString(Object value, XmlNameEncoder encoder) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        RuntimeType actualType = TypeHelper.typeOf(value);
        if (actualType == doubleType) {
            return toText(NumberUtil.convertValue(value, double.class));
        }
        if (actualType == floatType) {
            return toText(NumberUtil.convertValue(value, float.class));
        }
        if (actualType == stringType) {
            return (String) value;
        }
        if (actualType == convertedValueType) {
            return ((ConvertedValue) value).getStringValue();
        }
        // Unmatched types are converted by convertCore using the caller's encoder, and the result
        // is cast, so it must be a String.
        return (String) convertCore(value, stringType, encoder);
    }

    @Override
    public Object convertTo(Double value, RuntimeType destType) {
        if (destType == null) {
            throw new ArgumentNullException("destinationType");
        }
        // An unspecified destination is replaced by the converter's default type before the
        // dispatch below.
        if (destType == unspecifiedType) {
            destType = getDefaultType();
        }
        if (destType == doubleType) {
            return value.doubleValue();
        }
        if (destType == floatType) {
            return (float) value.doubleValue();
        }
        if (destType == stringType) {
            // The primitive is boxed back to Double here, so this resolves to toText(Double) and
            // honours type code 15.
            return toText(value.doubleValue());
        }
        // Both ConvertedValue and plain object destinations wrap the value in a new ConvertedValue
        // bound to this content model.
        if (destType == convertedValueType) {
            return new ConvertedValue(getContentModel(), value.doubleValue());
        }
        if (destType == objectType) {
            return new ConvertedValue(getContentModel(), value.doubleValue());
        }
        return convertCore(value, destType, null);
    }

    @Override
    public Object convertTo(Float value, RuntimeType destType) {
        if (destType == null) {
            throw new ArgumentNullException("destinationType");
        }
        if (destType == unspecifiedType) {
            destType = getDefaultType();
        }
        if (destType == doubleType) {
            return (double) value.floatValue();
        }
        if (destType == floatType) {
            return value.floatValue();
        }
        if (destType == stringType) {
            // The primitive boxes back to Float, so this resolves to toText(Float).
            return toText(value.floatValue());
        }
        if (destType == convertedValueType) {
            return new ConvertedValue(getContentModel(), value);
        }
        if (destType == objectType) {
            return new ConvertedValue(getContentModel(), value);
        }
        return convertCore(value, destType, null);
    }

    @Override
    public Object convertTo(String value, RuntimeType destType, XmlNameEncoder encoder) {
        // The value is checked before the destination, so a null value is reported as "value" even
        // when the destination is null as well.
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (destType == null) {
            throw new ArgumentNullException("destinationType");
        }
        if (destType == unspecifiedType) {
            destType = getDefaultType();
        }
        if (destType == doubleType) {
            return toDouble(value);
        }
        if (destType == floatType) {
            return toFloat(value);
        }
        if (destType == stringType) {
            return value;
        }
        if (destType == convertedValueType) {
            return new ConvertedValue(getContentModel(), value);
        }
        if (destType == objectType) {
            return new ConvertedValue(getContentModel(), value);
        }
        // Only this String overload and the Object overload pass an encoder on to convertCore; the
        // Double and Float overloads pass null.
        return convertCore(value, destType, encoder);
    }

    @Override
    public Object convertTo(Object value, RuntimeType destinationType, XmlNameEncoder resolver) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (destinationType == null) {
            throw new ArgumentNullException("destinationType");
        }
        // The runtime type is taken before the default-type substitution because it describes the
        // value, not the destination.
        RuntimeType actualType = TypeHelper.typeOf(value);
        if (destinationType == unspecifiedType) {
            destinationType = getDefaultType();
        }
        if (destinationType == doubleType) {
            return toDouble(value);
        }
        if (destinationType == floatType) {
            return toFloat(value);
        }
        if (destinationType == stringType) {
            return convertToString(value, resolver);
        }
        // For ConvertedValue or object destinations, an existing ConvertedValue is returned as the
        // same instance, and runtime types not listed here fall through to convertCore.
        if (destinationType == convertedValueType) {
            if (actualType == doubleType) {
                return new ConvertedValue(getContentModel(), (Object) NumberUtil.convertValue(value, double.class));
            }
            if (actualType == floatType) {
                return new ConvertedValue(getContentModel(), value);
            }
            if (actualType == stringType) {
                return new ConvertedValue(getContentModel(), (String) value);
            }
            if (actualType == convertedValueType) {
                return (ConvertedValue) value;
            }
        }
        if (destinationType == objectType) {
            if (actualType == doubleType) {
                return new ConvertedValue(getContentModel(), (Object) NumberUtil.convertValue(value, double.class));
            }
            if (actualType == floatType) {
                return new ConvertedValue(getContentModel(), value);
            }
            if (actualType == stringType) {
                return new ConvertedValue(getContentModel(), (String) value);
            }
            if (actualType == convertedValueType) {
                return (ConvertedValue) value;
            }
        }
        return convertCore(value, destinationType, resolver);
    }
}
