package com.aspose.python.barcode.internal.arrays;

/**
 * A value that converts itself to the other base types, the .NET IConvertible. An implementation
 * supplies the *Value forms; the plain names are the same conversions under the names callers use.
 */
public interface ConvertibleValue {
    Object convertTo(RuntimeType targetType, CultureProvider provider);

    boolean toBoolean(CultureProvider provider);

    byte toByteValue(CultureProvider provider);

    char toCharValue(CultureProvider provider);

    /**
     * The date conversion is named toVariant; toDateTime below forwards to it.
     */
    DateTimeValue toVariant(CultureProvider provider);

    Decimal asDecimal(CultureProvider provider);

    double toDouble(CultureProvider provider);

    short toInt16Value(CultureProvider provider);

    int toInt32Value(CultureProvider provider);

    long toInt64Value(CultureProvider provider);

    byte toSByteValue(CultureProvider provider);

    float toSingleValue(CultureProvider provider);

    /**
     * Unsigned results come back in the next wider signed Java type, so an unsigned 16-bit value
     * fits an int.
     */
    int toUInt16Value(CultureProvider provider);

    long toUInt32Value(CultureProvider provider);

    long toUInt64Value(CultureProvider provider);

    String toStringWith(CultureProvider provider);

    /**
     * Each default forwards to its *Value form, so an implementation overriding only a plain name
     * leaves the *Value form unchanged.
     */
    default byte toByte(CultureProvider provider) { return toByteValue(provider); }
    default char toChar(CultureProvider provider) { return toCharValue(provider); }
    default DateTimeValue toDateTime(CultureProvider provider) { return toVariant(provider); }
    default Decimal toDecimal(CultureProvider provider) { return asDecimal(provider); }
    default short toInt16(CultureProvider provider) { return toInt16Value(provider); }
    default int toInt32(CultureProvider provider) { return toInt32Value(provider); }
    default long toInt64(CultureProvider provider) { return toInt64Value(provider); }
    default byte toSByte(CultureProvider provider) { return toSByteValue(provider); }
    default float toSingle(CultureProvider provider) { return toSingleValue(provider); }
    default int toUInt16(CultureProvider provider) { return toUInt16Value(provider); }
    default long toUInt32(CultureProvider provider) { return toUInt32Value(provider); }
    default long toUInt64(CultureProvider provider) { return toUInt64Value(provider); }
}
