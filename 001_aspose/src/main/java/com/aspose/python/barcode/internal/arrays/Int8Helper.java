package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.parsing.ByteParser2;

/**
 This class contains methods to help manipulate signed 8bit integers.
*/
@com.aspose.python.barcode.internal.arrays.TypeMarker
public final class Int8Helper
{
    /**
     * The casts give -128 and 127.
     */
    public static final byte MIN_VALUE = (byte) 0x80;
    public static final byte MAX_VALUE = (byte) 0x7f;

    /**
     Compares two int8 values.
     
     @return A negative number, zero or a positive number as first is less than, equal to or greater than second
    */
    public static int compare(byte first, byte second)
    {

        // Both bytes are promoted to int, so the difference stays within -255 to 255 and cannot
        // overflow. For example, compare(-128, 127) is -255.
        return first - second;
    }
    /**
     Compares int8 with another object of the same type. This method is used when determining the sorting
     order of particular elements of the type.
     
     @param value   The int8 value to compare
     @param other   The object to compare with, which must also be an int8 object or null
     @return 1 if other is null, otherwise the difference between value and other
    */
    public static int compare(byte value, Object other)
    {
        if (other == null)
        {
            return 1;
        }
        // The class must be exactly Byte; other numeric boxes throw.
        if (other.getClass() != Byte.class)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Object must be of type System.SByte");
        }
        // Returns the raw difference, not -1, 0 or 1.
        return value - ObjectConverter.toByte(other);
    }
    /**
     Two 8bit integers are equal
     
     @param first  The first value to compare
     @param second The second value to compare
     @return true if values are equal, otherwise false.
    */
    public static boolean areEqual(byte first, byte second)
    {
        return first == second;
    }
    
    public static boolean areEqual(byte value, Object other)
    {
        if (other == null || other.getClass() != Byte.class)
        {
            return false;
        }
        return ObjectConverter.toByte(other) == value;
    }
    
    /**
     Get hash code for int8 value
     
     @return The hash code for the value
    */
    public static int hash(byte value)
    {
        // Shift binds tighter than XOR. The byte is sign-extended, so 1 hashes to 257 and -1
        // hashes to 255.
        return value ^ value << 8;
    }
    /**
     The .NET type code for the int8 type
    */
    public static int typeCode()
    {
        return 5;
    }

    
    public static byte parse(String s)
    {
        return ByteParser2.parseByteStrict(s);
    }

    
    public static byte parse(String s, int options)
    {
        return ByteParser2.parseByteWithStyle(s, options);
    }

    
    public static byte parse(String s, CultureProvider provider)
    {
        return ByteParser2.parseByte(s, provider);
    }

    
    public static byte parse(String s, int options, CultureProvider provider)
    {
        return ByteParser2.parseByteWithStyleAndProvider(s, options, provider);
    }

    
    public static String format(byte t)
    {
        return ByteFormatter.formatByte((String)null, t, NumberFormatInfo.getInvariant());
    }

    public static String format(byte t, CultureProvider provider)
    {
        return ByteFormatter.formatByte(null, t, provider);
    }

    public static String format(byte t, String format)
    {
        return ByteFormatter.formatByte(format, t, NumberFormatInfo.getInvariant());
    }

    public static String format(byte t, String format, CultureProvider provider)
    {
        return ByteFormatter.formatByte(format, t, provider);
    }

    public static boolean tryParse(String text, int options, CultureProvider provider, byte[] result)
    {
        try
        {
            // result must have at least one slot.
            result[0] = parse(text, options, provider);
            return true;
        }
        catch (Exception expr_0E)
        {
            // Unlike Int64Helper.tryParse, any exception is caught and result is reset to 0.
            result[0] = 0;
            return false;
        }
    }

    
    public static boolean tryParse(String text, byte[] result)
    {
        // Style 7 is used with invariant format info, so the current culture does not matter.
        return tryParse(text, 7, NumberFormatInfo.getInvariant(), result);
    }
}
