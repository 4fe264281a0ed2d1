/*
 * Declares conversions of a value to each base type, each with a FormatProvider for
 * culture-dependent cases; UInt16 and UInt32 come back widened to int and long.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Decimal;

/**
 * A value that converts itself to the base types, with a format provider for culture-dependent
 * conversions.
 */
public interface IConvertible {
    boolean toBoolean(FormatProvider provider);

    char toChar(FormatProvider provider);

    byte toSByte(FormatProvider provider);

    byte toByte(FormatProvider provider);

    short toInt16(FormatProvider provider);

    int toUInt16(FormatProvider provider);

    int toInt32(FormatProvider provider);

    long toUInt32(FormatProvider provider);

    long toInt64(FormatProvider provider);

    /**
     * Java's long is signed, so UInt64 values above Long.MAX_VALUE can only come back as negative
     * bit patterns.
     */
    long toUInt64(FormatProvider provider);

    float toSingle(FormatProvider provider);

    double toDouble(FormatProvider provider);

    Decimal toDecimal(FormatProvider provider);

    DateTime toDateTime(FormatProvider provider);

    String toString(FormatProvider provider);
}
