package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.parsing.LongParser;

/**
 This class contains methods to help manipulate signed 64bit integers
*/
@com.aspose.python.barcode.internal.arrays.TypeMarker
public final class Int64Helper
{
    /**
     * Equal to Long.MAX_VALUE, 2^63 - 1.
     */
    public static final long MAX_VALUE = 9223372036854775807L;

    /**
     * Equal to Long.MIN_VALUE, -2^63. Negating it overflows back to itself.
     */
    public static final long MIN_VALUE = -9223372036854775808L;

	/**
	 Compares two int64 values.
	 
	 @return -1 if first is less than second, 0 if they are equal and 1 if first is greater than second
	*/
    public static int compare(long first, long second)
    {
        if (first < second)
        {
            return -1;
        }
        if (first > second)
        {
            return 1;
        }

        return 0;
    }
    /**
     Compares int64 with another object of the same type. This method is used for determining the sorting
     order of particular elements of the type.
     
     @param value   The int64 value to compare
     @param other   The object to compare with, which must be another int64 object or null
     @return -1 if value is less than other, 0 if value is equal to other
     and 1 if value is greater than other or other is null
    */
    public static int compare(long value, Object other)
    {
        // Null sorts before every value, so any value compares greater than null.
        if (other == null)
        {
            return 1;
        }
        // The class must be exactly Long. A boxed Integer or other number throws instead of being
        // widened.
        if (other.getClass() != Long.class)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Object must be of type Int64");
        }

        long n = ObjectConverter.toInt64(other);
        if (value < n)
        {
            return -1;
        }
        if (value > n)
        {
            return 1;
        }

        return 0;
    }
    /**
     Two 64bit ingeters are equal
     
     @param first  The first value to compare
     @param second The second value to compare
     @return true if first value is equal to second, otherwise false
    */
    public static boolean areEqual(long first, long second)
    {
        return (first == second);
    }
    public static boolean areEqual(long value, Object other)
    {
        if (other == null || other.getClass() != Long.class)
        {
            return false;
        }

        return ObjectConverter.toInt64(other) == value;
    }
    /**
     Get hash code for int64 value
     
     @return The hash code for the value
    */
    public static int hash(long value)
    {
        // XORs the low 32 bits with the high 32 bits, which gives the same result as
        // Long.hashCode. For example, 1L << 32 hashes to 1, and -1L hashes to 0.
        return ((int)value) ^ (int)(value >> 32);
    }
    /**
     The .NET type code for the int64 type
    */
    public static int typeCode()
    {
        return 11; // System.TypeCode.Int64;
    }
    /**
     * result must have at least one slot. It is written only when parsing succeeds and is left
     * unchanged on failure. Only BaseException is turned into false; any other exception
     * propagates.
     */
    public static boolean tryParse(String s, int options, CultureProvider provider, long[] result)
    {
        try
        {
			result[0] = parse(s, options, provider);
			return true;
        }
        catch (com.aspose.python.barcode.internal.exceptions.BaseException dummy)
        {
        }
        return false;
    }

	public static boolean tryParse(String s, long[] result)
	{
		// Style 7 is used with invariant format info, so the current culture never affects the
		// result.
		return tryParse(s, 7, NumberFormatInfo.getInvariant(), result);
	}

    
    public static long parse(String s)
    {
        return LongParser.parseLongStrict(s);
    }
    public static long parse(String s, CultureProvider provider)
    {
        return LongParser.parseLongStrict(s);
    }
    public static long parse(String s, int options)
    {
        return LongParser.parseLongWithStyle(s, options);
    }
    public static long parse(String s, int options, CultureProvider provider)
    {
        return LongParser.parseLongWithStyleAndProvider(s, options, provider);
    }

    
    public static String format(long t)
    {
        return ByteFormatter.formatLong((String)null, t, NumberFormatInfo.getInvariant());
    }

    public static String format(long t, CultureProvider provider)
    {
        return ByteFormatter.formatLong(null, t, provider);
    }

    public static String format(long t, String format)
    {
        return ByteFormatter.formatLong(format, t, NumberFormatInfo.getInvariant());
    }

    public static String format(long t, String format, CultureProvider provider)
    {
        return ByteFormatter.formatLong(format, t, provider);
    }
}
