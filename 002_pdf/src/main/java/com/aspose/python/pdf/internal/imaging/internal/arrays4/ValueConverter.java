/*
 * Converts boxed values between Boolean, Character, the integer wrappers, Float, Double, Decimal,
 * DateTime and String, and encodes byte arrays as base-64 text. Each target type has an Object
 * entry point that looks up the exact runtime class through findTypeEntry and dispatches to a
 * typed overload; other classes fall back to IConvertible, and for strings also to IFormattable or
 * toString(). Every provider-less Object entry point uses Culture.current(), except
 * ToString(Object), which passes null. Unsigned targets come back in wider Java types (int for
 * UInt16, long for UInt32), and byte results above 127 arrive as negative Java bytes with the same
 * bits. ChangeType turns a ReflectedType or numeric code into one of these entry points through
 * typeForCode and convertValue, and base-64 text is built by encodeBase64Bytes, optionally split
 * into lines by encodeLines.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Decimal;


import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.FormatException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;
import com.aspose.python.pdf.internal.imaging.internal.codecs.Base64Codec;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

// Converts values between the primitive wrappers, Decimal, DateTime and String, and encodes base-64.
public class ValueConverter
{
    /**
     * Three input bytes hold 24 bits, which split into exactly four 6-bit symbols
     * (OUTPUT_GROUP_SIZE); encodeBase64Bytes sizes its output and steps its offsets by these two
     * constants.
     */
    private static final int INPUT_GROUP_SIZE = 3;
    private static final int OUTPUT_GROUP_SIZE = 4;

	/**
	 * Sixty-four ASCII symbols indexed by a 6-bit value from 0 to 63; encodeBlock and the
	 * remainder branches of encodeBase64Bytes index it directly, so reordering or resizing it
	 * changes every encoded string.
	 */
	public static byte [] base64Alphabet = 
    {
        (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F', (byte)'G',
        (byte)'H', (byte)'I', (byte)'J', (byte)'K', (byte)'L', (byte)'M', (byte)'N',
        (byte)'O', (byte)'P', (byte)'Q', (byte)'R', (byte)'S', (byte)'T', (byte)'U',
        (byte)'V', (byte)'W', (byte)'X', (byte)'Y', (byte)'Z', (byte)'a', (byte)'b',
        (byte)'c', (byte)'d', (byte)'e', (byte)'f', (byte)'g', (byte)'h', (byte)'i',
        (byte)'j', (byte)'k', (byte)'l', (byte)'m', (byte)'n', (byte)'o', (byte)'p',
        (byte)'q', (byte)'r', (byte)'s', (byte)'t', (byte)'u', (byte)'v', (byte)'w',
        (byte)'x', (byte)'y', (byte)'z', (byte)'0', (byte)'1', (byte)'2', (byte)'3',
        (byte)'4', (byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9', (byte)'+',
        (byte)'/'
    };

    /**
     * Bytes per encoded line in encodeLines; 57 is a multiple of 3, so each full line is 19
     * complete groups, giving 76 symbols with no '=' padding inside the line.
     */
    private static final int LINE_SIZE = 57;
	
	/**
	 * Scans every TypeCode constant in declared order and returns the first whose class equals the
	 * value's exact runtime class. Because the test is equals on getClass(), a subclass of Decimal
	 * or DateTime does not match its parent's entry and is treated as ObjectClass. The value must
	 * be non-null since getClass() is called on it; every caller in this class checks for null
	 * before calling.
	 */
	private static TypeCode findTypeEntry(Object value)
    {
        for (TypeCode code : TypeCode.getValues())
        {
            if (code.clrType.equals(value.getClass()))
            {
                return code;
            }
        }
        // if the type is not found, return Object as an unrecognized type
        return TypeCode.ObjectClass;
    }

    private static void throwNotImplemented()
    {
        throw new NotImplementedException();
    }

    /**
     * Converts the specified object to a Boolean.
     * Known value types are converted directly; other objects are converted through IConvertible.
     * @param value the value to convert
     * @param provider format provider passed on to string and IConvertible conversions
     * @return the converted value, or false for null
     */
    public static boolean ToBoolean(Object value, FormatProvider provider)
    {
        if (value == null)
            return false;
        // Each case casts to the matched wrapper and calls the typed overload, so a Character or
        // DateTime reaches an overload that throws InvalidCastException; among the typed cases
        // only String receives the provider.
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToBoolean((Boolean)value);
            case CharClass:
                return ToBoolean((Character)value);
            case ByteClass:
                return ToBoolean((Byte)value);
            case ShortClass:
                return ToBoolean((Short)value);
            case IntClass:
                return ToBoolean((Integer)value);
            case LongClass:
                return ToBoolean((Long)value);
            case FloatClass:
                return ToBoolean((Float)value);
            case DoubleClass:
                return ToBoolean((Double)value);
            case DecimalClass:
                return ToBoolean((Decimal)value);
            case DateTimeClass:
            	return ToBoolean((DateTime)value);
            case StringClass:
                return ToBoolean((String)value, provider);
            // Any class outside the table must implement IConvertible; otherwise the cast fails
            // with ClassCastException before toBoolean runs.
            default:
                // default behavior                
                return ((IConvertible)value).toBoolean(provider);
        }
    }

   
    public static boolean ToBoolean (Boolean value)
    {
    	return value.booleanValue();
    }

    public static boolean ToBoolean(Byte value)
    {
        // Any non-zero byte, including negative ones such as (byte)0x80, gives true.
        return value.byteValue() != 0;
    }
    
    public static boolean ToBoolean(Character value)
    {
        throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Character' to 'Boolean'.");
    }
    
    public static boolean ToBoolean(DateTime value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'DateTime' to 'Boolean'.");
    }

    public static boolean ToBoolean(Short value)
    {
        return value.shortValue() != 0;
    }

    public static boolean ToBoolean(Integer value)
    {
        return value.intValue() != 0;
    }

    public static boolean ToBoolean(Long value)
    {
        return value.longValue() != 0;
    }

    /**
     * null gives false; any other text is handed to BooleanHasher.parse, whose accepted spellings
     * and failure behaviour decide the result.
     */
    public static boolean ToBoolean(String value)
    {
        if (value == null)
        {
            return false;
        }
        return BooleanHasher.parse(value);
    }

    public static boolean ToBoolean(Float value)
    {
        // Any value other than zero is true, and NaN counts as true because NaN != 0 is true in
        // Java.
        return value.floatValue() != 0;
    }

    public static boolean ToBoolean(Double value)
    {
        // Both 0.0 and -0.0 give false, since -0.0 != 0 is false in Java; NaN gives true.
        return value.doubleValue() != 0;
    }

    public static boolean ToBoolean(Decimal value)
    {
        return !value.equals(Decimal.zero);
    }
    
    public static boolean ToBoolean (Object value)
    {
    	return ToBoolean (value, Culture.current());
    }
    
    /**
     * The provider is not consulted, so this gives the same result as ToBoolean(String).
     */
    public static boolean ToBoolean(String value, FormatProvider provider)
    {
        if (value == null)
        {
            return false;
        }
        return BooleanHasher.parse(value);
    }        

    /**
     * A Byte is read as unsigned through ToCharUnsigned, so (byte)-1 becomes character 255 instead
     * of raising the overflow that ToChar(Byte) would; null gives the character with code 0.
     */
    public static char ToChar(Object value, FormatProvider provider)
    {
        if (value == null)
            return 0;
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToChar((Boolean)value);
            case CharClass:
                return ToChar((Character)value);
            case ByteClass:
                return ToCharUnsigned((Byte)value);
            case ShortClass:
                return ToChar((Short)value);
            case IntClass:
                return ToChar((Integer)value);
            case LongClass:
                return ToChar((Long)value);
            case FloatClass:
                return ToChar((Float)value);
            case DoubleClass:
                return ToChar((Double)value);
            case DecimalClass:
                return ToChar((Decimal)value);
            case DateTimeClass:
            	return ToChar((DateTime)value);
            case StringClass:
                return ToChar((String)value, provider);
            default:
                // default behavior                
                return ((IConvertible)value).toChar(provider);
        }
    }
    
    public static char ToChar (Boolean value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Boolean' to 'Char'.");
    }

    public static char ToChar(Character value)
    {
    	return value.charValue();
    }
    
    /**
     * Negative bytes cannot be characters under this signed reading; 0 to 127 map to the same
     * code.
     */
    public static char ToChar(Byte value)
    {
        if (value.byteValue() < 0)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a character.");
        }
        return (char)value.byteValue();
    }

    /**
     * Masks to 0..255 first, so every byte value maps to a character; (byte)0x80, which is -128,
     * becomes character 128.
     */
    public static char ToCharUnsigned(Byte value)
    {
        return (char)(value.byteValue() & 0xFF);
    }
    
    /**
     * Only the lower bound needs a check, because a short is at most 32767, which fits in a char.
     */
    public static char ToChar(Short value)
    {
        if (value.shortValue() < 0)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a character.");
        }
        return (char)value.shortValue();
    }
    
    /**
     * Accepts exactly the char range 0 to 65535; 65536 or -1 throws OverflowException instead of
     * wrapping.
     */
    public static char ToChar(Integer value)
    {
        if ((value >= 0) && (value <= 65535))
        {
            return (char)value.intValue();
        }
        throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a character.");
    }    
    
    /**
     * Same 0 to 65535 rule as the Integer overload, applied to the long before narrowing, so
     * 65536L throws instead of wrapping to character 0.
     */
    public static char ToChar(Long value)
    {
        if ((value.longValue() >= 0) && (value <= 65535))
        {
        	return (char)value.longValue();
        }
        throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a character.");
    }
    
    /**
     * Unlike ToChar(Object), null throws here. The text must be exactly one char long, so "" and
     * "ab" give FormatException, and a character outside the Basic Multilingual Plane, stored as
     * two chars, is refused too.
     */
    public static char ToChar(String value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length() != 1)
        {
            throw new FormatException();
        }

        return value.charAt(0);

    }

    public static char ToChar(Float value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Float' to 'Char'.");
    }
    
    public static char ToChar(Double value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Double' to 'Char'.");
    }
    
    public static char ToChar(Decimal value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Decimal' to 'Char'.");
    }
    
    public static char ToChar(DateTime value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'DateTime' to 'Char'.");
    }
    
    public static char ToChar(Object value)
    {
        if (value == null)
            return 0;
        return ToChar(value, Culture.current());
    }

    /**
     * Same one-char rule as ToChar(String); the provider is not used, and this FormatException
     * carries a message.
     */
    public static char ToChar (String value, FormatProvider provider)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length() != 1)
        {
            throw new FormatException("String must be exactly one character long.");
        }

        return value.charAt(0);
    }
    
    public static byte ToByte(Object value)
    {
        return ToByte(value, Culture.current());            
    }
    
    public static byte ToSByte(Object value)
    {
    	return ToSByte(value, Culture.current());
    }
    
    /**
     * Unlike most numeric dispatchers, a Byte keeps its signed value here through ToSByte(Byte),
     * because a Java byte already has the signed range; null gives 0.
     */
    public static byte ToSByte(Object value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToSByte((Boolean)value);
            case CharClass:
                return ToSByte((Character)value);
            case ByteClass:
                return ToSByte((Byte)value);
            case ShortClass:
                return ToSByte((Short)value);
            case IntClass:
                return ToSByte((Integer)value);
            case LongClass:
                return ToSByte((Long)value);
            case FloatClass:
                return ToSByte((Float)value);
            case DoubleClass:
                return ToSByte((Double)value);
            case DecimalClass:
                return ToSByte((Decimal)value);
            case DateTimeClass:
            	return ToSByte((DateTime)value);
            case StringClass:
                return ToSByte((String)value, provider);
            default:
                // default behavior
                return ((IConvertible)value).toSByte(provider);
        }
    }
    
    public static byte ToSByte(Boolean value)
    {
        return (byte)(value.booleanValue() ? 1 : 0);
    }
    
    /**
     * Reads the byte as unsigned (0 to 255) and accepts only 0 to 127; (byte)0xC8 is 200 unsigned
     * and throws.
     */
    public static byte ToSByteUnsigned (Byte value)
    {
    	if ((value.byteValue() & 0xFF) > Byte.MAX_VALUE)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a signed byte.");
        }
        
        return value.byteValue();
    }

    public static byte ToSByte(Byte value)
    {
        return value.byteValue();
    }

    /**
     * A char is never negative, so only the upper limit 127 is tested; 'A' (65) passes, character
     * 200 throws.
     */
    public static byte ToSByte (Character value)
    {    	
    	if (value > Byte.MAX_VALUE)
        {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }
        return (byte)value.charValue();
    }
    
    /**
     * The range check must come before byteValue(), which keeps only the low 8 bits and would turn
     * 200 into -56.
     */
    public static byte ToSByte(Short value)
    {
        if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a signed byte.");
        }
        return value.byteValue();
    }

    public static byte ToSByte(Integer value)
    {
        if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a signed byte.");
        }
        return value.byteValue();
    }

    public static byte ToSByte(Long value)
    {
        if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a signed byte.");
        }
        return value.byteValue();
    }
    
    public static byte ToSByteUnsigned(Long value)
    {
    	if (LongCompare.compare(value, Byte.MAX_VALUE) > 0)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a signed byte.");
        }
        return value.byteValue();
    }
    
    /**
     * Widens to double and reuses ToSByte(Double), so the same rounding and range rules apply.
     */
    public static byte ToSByte(Float value)
    {
        return ToSByte(value.doubleValue());
    }

    /**
     * Rounds to an int with ToInt32(Double), then range-checks through ToSByte(Integer): 127.4
     * gives 127, 127.5 rounds to 128 and throws, and -128.5 stays -128 because ties go to the even
     * neighbour.
     */
    public static byte ToSByte(Double value)
    {
    	return ToSByte(ToInt32(value));
    }
    
    /**
     * Goes through ToInt32(Decimal), which converts to double first, so a Decimal is rounded with
     * the same tie rule as a Double.
     */
    public static byte ToSByte(Decimal value)
    {
        return ToSByte(ToInt32(value));
    }
    
    /**
     * null gives 0 here, while the provider overload below throws ArgumentNullException for null.
     */
    public static byte ToSByte (String value)
    {
    	if (value == null)
        {
            return 0;
        }
        return ToSByte(value, Culture.current());
    }
    
    /**
     * Parsing, its accepted forms and its range checks all come from ByteHelper.parse with the
     * given provider.
     */
    public static byte ToSByte(String value, FormatProvider provider)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        return ByteHelper.parse(value, 7, provider);
    }
    
    /**
     * null gives 0; validateParseArgs then checks the radix and sign and trims a base-16 prefix
     * before Java's integer parser runs.
     */
    public static byte ToSByte(String value, int radix)
    {
        if (value == null)
        {
            return 0;
        }

        // validateParseArgs hands the trimmed text back through this one-element array, so the
        // value is read back from str[0] after the call.
        String[] str = new String[] {value};

        validateParseArgs(str, radix);
        value = str[0];

        int i;

        try
        {
            i = Integer.parseInt(value, radix);
        }
        catch (NumberFormatException e)
        {
            // A NumberFormatException from Java's parser is rethrown as FormatException with the
            // same message.
            throw new FormatException(e.getMessage());
        }

        // Outside base 10 the digits are read as a bit pattern: results up to 255 are
        // reinterpreted as a signed byte, so hex "FF" gives -1, "80" gives -128 and "7F" stays
        // 127; base-10 text is not reinterpreted.
        if ((radix != 10) && (i <= 255))
        {
            i = (int)(byte)i;
        }

        // Base-10 results, and non-decimal results above 255, must lie in -128..127; base-10 "200"
        // and hex "100" (256) both throw here.
        if ((i < -128) || (i > 127))
        {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }

        return (byte)i;
    }
    
    public static byte ToSByte(DateTime value)
    {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'SByte'.");
    }
    
    /**
     * A Byte goes to ToByte(Byte) and is returned as-is. Results above 127 from the other
     * overloads arrive as negative Java bytes with the same bits (200 becomes -56), so a caller
     * wanting 0 to 255 masks with 0xFF; null gives 0.
     */
    public static byte ToByte(Object value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }		
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToByte((Boolean)value);
            case CharClass:
                return ToByte((Character)value);
            case ByteClass:
                return ToByte((Byte)value);
            case ShortClass:
                return ToByte((Short)value);
            case IntClass:
                return ToByte((Integer)value);
            case LongClass:
                return ToByte((Long)value);
            case FloatClass:
                return ToByte((Float)value);
            case DoubleClass:
                return ToByte((Double)value);
            case DecimalClass:
                return ToByte((Decimal)value);
            case DateTimeClass:
            	return ToByte((DateTime)value);
            case StringClass:
                return ToByte((String)value, provider);
            default:
                // default behavior
                return ((IConvertible)value).toByte(provider);
        }
    }
    
    public static byte ToByte(Boolean value)
    {
        return (byte)(value.booleanValue() ? 1 : 0);
    }
    
    public static byte ToByte(Byte value)
    {
        return value.byteValue();
    }

    /**
     * Signed reading of a byte for an unsigned target: negative bytes throw and 0..127 pass
     * unchanged.
     */
    public static byte ToByteSigned(Byte value)
    {
        if (value.byteValue() < 0)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return value.byteValue();
    }

    /**
     * Characters up to 255 fit; the & 0xFF leaves those unchanged, and the cast stores codes 128
     * to 255 as negative Java bytes.
     */
    public static byte ToByte(Character value)
    {
        if (value.charValue() > 255)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte)(value.charValue() & 0xFF);
    }

    /**
     * Overload for an unboxed short, with the same 0..255 rule as ToByte(Short).
     */
    public static byte ToByte (short value)
    {
    	if (value < 0 || value > 255)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        //return low order byte
        return (byte)(value & 0xFF);
    }
    
    public static byte ToByte(Short value)
    {
    	if ((value.shortValue() < 0) || (value > 255))
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        //return low order byte
        return (byte)(value.shortValue() & 0xFF);
    }

    /**
     * Primitive int overload; ToByte(Double) and ToByte(Decimal) land here after rounding, because
     * ToInt32 returns a primitive int and Java prefers the exact primitive match over boxing.
     */
    public static byte ToByte(int value)
    {
        if (value < 0 || value > 255)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte)(value&0xFF);
    }
    
    public static byte ToByte (Integer value)
    {
        if ((value.intValue() < 0) || (value.intValue()>255))
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte)(value.intValue() & 0xFF);
    }
    /**
     * Overload for an unboxed long with the same 0..255 rule; a long such as 256L throws rather
     * than wrapping to 0.
     */
    public static byte ToByte (long value)
    {
    	if (value < 0 || value > 255)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte)(value & 0xFF);
    }
    
    public static byte ToByte(Long value)
    {
    	if ((value.longValue() < 0) || (value > 255))
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte)(value.longValue() & 0xFF);
    }

    /**
     * Widens to double and reuses ToByte(Double), so rounding happens before the range check.
     */
    public static byte ToByte(Float value)
    {
      return ToByte(value.doubleValue());
    }

    /**
     * Rounds half to even through ToInt32(Double) before the 0..255 check: 254.5 gives 254, 255.5
     * rounds up to 256 and throws, and -0.5 rounds to 0 and passes.
     */
    public static byte ToByte(Double value)
    {
        return ToByte(ToInt32(value));
    }
    
        public static byte ToByte(Decimal value)
    {
        return ToByte(ToInt32(value));
    }
    
    public static byte ToByte(String value)
    {
        return ToByte(value, Culture.current());
    }
    
    /**
     * null gives 0; the parsed value is masked to its low 8 bits before the cast, so results come
     * back in the Java byte's signed form.
     */
    public static byte ToByte(String value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        return (byte)(ByteFormatter.parse(value, provider) & 0xFF);
    }

    public static byte ToByte(DateTime value)
    {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Byte'.");
    }
    
    /**
     * Unlike ToSByte(String, int), there is no bit-pattern reinterpretation: any result outside
     * 0..255 throws, and hex "FF" gives 255, stored as the Java byte -1. A leading '+' is accepted
     * through parseInt32.
     */
    public static byte ToByte(String value, int radix)
    {
        if (value == null)
        {
            return 0;
        }

        String[] str = new String[] {value};

        validateParseArgs(str, radix);
        value = str[0];

        int i;

        try
        {
            i = parseInt32(value, radix);
        }
        catch (NumberFormatException e)
        {
            throw new FormatException(e.getMessage());
        }

        if ((i < 0) || (i > 255))
        {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }

        return (byte)i;
    }
    
    public static short ToInt16(Object value)
    {
        return ToInt16(value, Culture.current());
    }
    
    /**
     * A Byte is read as unsigned through ToInt16Unsigned, so (byte)-1 gives 255 rather than the -1
     * that ToInt16(Byte) returns; null gives 0.
     */
    public static short ToInt16(Object value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToInt16((Boolean)value);
            case CharClass:
                return ToInt16((Character)value);
            case ByteClass:
                return ToInt16Unsigned((Byte)value);
            case ShortClass:
                return ToInt16((Short)value);
            case IntClass:
                return ToInt16((Integer)value);
            case LongClass:
                return ToInt16((Long)value);
            case FloatClass:
                return ToInt16((Float)value);
            case DoubleClass:
                return ToInt16((Double)value);
            case DecimalClass:
                return ToInt16((Decimal)value);
            case DateTimeClass:
            	return ToInt16((DateTime)value);
            case StringClass:
                return ToInt16((String)value, provider);
            default:
                // default behavior
                return ((IConvertible)value).toInt16(provider);
        }
    }
    
    public static short ToInt16 (Boolean value)
    {
        return (short)(value.booleanValue() ? 1 : 0);
    }
    
    /**
     * Characters above 32767 do not fit in a short; character 40000 throws.
     */
    public static short ToInt16 (Character value)
    {
    	if (value > Short.MAX_VALUE)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an Int16.");
        }
        return (short)value.charValue();
    }
    
    public static short ToInt16Unsigned(Byte value)
    {
        return (short)(value.byteValue() & 0xFF);
    }

    /**
     * Keeps the sign, so (byte)-1 gives -1.
     */
    public static short ToInt16(Byte value)
    {
        return (short)value.byteValue();
    }
    
    /**
     * The check must precede shortValue(), which keeps only the low 16 bits and would turn 40000
     * into -25536.
     */
    public static short ToInt16(Integer value)
    {
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an Int16.");
        }
        return value.shortValue();
    }

    public static short ToInt16(Short value)
    {
        return value.shortValue();
    }

    /**
     * Same short range check on a long before narrowing; -40000L throws instead of wrapping.
     */
    public static short ToInt16(Long value)
    {
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an Int16.");
        }
        return value.shortValue();
    }
    
    public static short ToInt16Unsigned(Long value)
    {
    	if (LongCompare.compare(value, Short.MAX_VALUE) > 0)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an Int16.");
        }
        return value.shortValue();
    }

    public static short ToInt16(Float value)
    {
        return ToInt16(value.doubleValue());
    }

    /**
     * Rounds half to even via ToInt32(Double), then range-checks through ToInt16(Integer); 32767.5
     * rounds to 32768 and throws.
     */
    public static short ToInt16(Double value)
    {
        return ToInt16(ToInt32(value));
    }
    
    public static short ToInt16(Decimal value)
    {
        return ToInt16(ToInt32(value));
    }
    
    public static short ToInt16(String value)
    {
        return ToInt16(value, Culture.current());
    }
    
    /**
     * Parsing and its range rules come from Int16Helper.parse with the given provider; null gives
     * 0.
     */
    public static short ToInt16(String value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        return Int16Helper.parse(value, 7, provider);
    }

    public static short ToInt16(DateTime value)
    {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int16'.");
    }
    
    public static short ToInt16(String value, int radix)
    {
        if (value == null)
        {
            return 0;
        }

        String[] str = new String[] {value};

        validateParseArgs(str, radix);
        value = str[0];

        int i;

        try
        {
            i = parseInt32(value, radix);
        }
        catch (NumberFormatException e)
        {
            throw new FormatException(e.getMessage());
        }

        // In base 10 the value must lie in -32768..32767. Outside base 10 anything up to 65535 is
        // accepted and the cast wraps it into the signed range, so hex "FFFF" gives -1 and "8000"
        // gives -32768; only values above 65535 throw there.
        if (((radix == 10) || (i > 65535)) && ((i < -32768) || (i > 32767)))
        {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }

        return (short)i;
    }
    
    public static int ToUInt16(Object value)
    {
        return ToUInt16(value, Culture.current());
    }
    
    /**
     * UInt16 results are returned as int so that 32768..65535 stay positive; a Byte is read as
     * unsigned, so (byte)-1 gives 255.
     */
    public static int ToUInt16(Object value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToUInt16((Boolean)value);
            case CharClass:
                return ToUInt16((Character)value);
            case ByteClass:
                return ToUInt16Unsigned((Byte)value);
            case ShortClass:
                return ToUInt16((Short)value);
            case IntClass:
                return ToUInt16((Integer)value);
            case LongClass:
                return ToUInt16((Long)value);
            case FloatClass:
                return ToUInt16((Float)value);
            case DoubleClass:
                return ToUInt16((Double)value);
            case DecimalClass:
                return ToUInt16((Decimal)value);
            case DateTimeClass:
            	return ToUInt16((DateTime)value);
            case StringClass:
                return ToUInt16((String)value, provider);
            default:
                // default behavior
                return ((IConvertible)value).toUInt16(provider);
        }
    }
    
    public static int ToUInt16(Boolean value)
    {
        return (value.booleanValue() ? 1 : 0);
    }
    
    /**
     * Every char code 0..65535 is already inside the UInt16 range, so no check is needed.
     */
    public static int ToUInt16(Character value)
    {
    	return value.charValue();
    }
    
    public static int ToUInt16Unsigned(Byte value)
    {
        return (value.byteValue() & 0xFF);
    }

    /**
     * Signed reading: negative bytes throw instead of mapping to 128..255.
     */
    public static int ToUInt16(Byte value)
    {
        if (value.byteValue() < 0)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a UInt16.");
        }
        return value.byteValue();
    }

    /**
     * A short covers only 0..32767 of the UInt16 range, so only the sign needs checking.
     */
    public static int ToUInt16(Short value)
    {
        if (value.shortValue() < 0)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a UInt16.");
        }
        return value.shortValue();
    }

    public static int ToUInt16(Integer value)
    {
        if ((value < 0) || (value > 65535))
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a UInt16.");
        }
        return value.intValue();
    }

    public static int ToUInt16(Long value)
    {
        if ((value < 0) || (value > 65535))
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a UInt16.");
        }
        return value.intValue();
    }

    public static int ToUInt16(Float value)
    {
        return ToUInt16(value.doubleValue());
    }

    /**
     * Rounds half to even via ToInt32(Double) and then checks 0..65535 in ToUInt16(Integer);
     * 65535.5 rounds to 65536 and throws, and values beyond the int range already throw inside
     * ToInt32.
     */
    public static int ToUInt16(Double value)
    {
        return ToUInt16(ToInt32(value));
    }
    public static int ToUInt16(Decimal value)
    {
        return ToUInt16(ToInt32(value));
    }
    
    public static int ToUInt16(String value)
    {
        return ToUInt16(value, Culture.current());
    }

    /**
     * Parsing and range checks come from TypeNameHelper.parse with the given provider; null gives
     * 0.
     */
    public static int ToUInt16(String value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        return TypeNameHelper.parse(value, 7, provider);
    }
    
    public static int ToUInt16(DateTime value)
    {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt16'.");
    }

    /**
     * Unlike ToInt16(String, int), there is no reinterpretation: hex "FFFF" gives 65535, and any
     * result outside 0..65535 throws.
     */
    public static int ToUInt16(String value, int radix)
    {
        if (value == null)
        {
            return 0;
        }

        String[] str = new String[] {value};

        validateParseArgs(str, radix);
        value = str[0];

        int i;

        try
        {
            i = parseInt32(value, radix);
        }
        catch (NumberFormatException e)
        {
            throw new FormatException(e.getMessage());
        }

        if ((i < 0) || (i > 65535))
        {
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        }

        return i;
    }
    
    public static int ToInt32(Object value)
    {
        return ToInt32(value, Culture.current());
    }

    /**
     * A Byte is read as unsigned through ToInt32Unsigned; Float, Double and Decimal values are
     * rounded half to even rather than truncated; null gives 0.
     */
    public static int ToInt32(Object value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToInt32((Boolean)value);
            case CharClass:
                return ToInt32((Character)value);
            case ByteClass:
                return ToInt32Unsigned((Byte)value);
            case ShortClass:
                return ToInt32((Short)value);
            case IntClass:
                return ToInt32((Integer)value);
            case LongClass:
                return ToInt32((Long)value);
            case FloatClass:
                return ToInt32((Float)value);
            case DoubleClass:
                return ToInt32((Double)value);
            case DecimalClass:
                return ToInt32((Decimal)value);
            case DateTimeClass:
            	return ToInt32((DateTime)value);
            case StringClass:
                return ToInt32((String)value, provider);
            default:
                // default behavior
                return ((IConvertible)value).toInt32(provider);
        }
    }
    
    public static int ToInt32(Boolean value)
    {
    	return (value.booleanValue() ? 1 : 0);
    }

	public static int ToInt32(Character value)
    {
    	return value.charValue();
    }

    public static int ToInt32Unsigned(Byte value)
    {
    	return (value.byteValue() & 0xFF);
    }

    public static int ToInt32(Byte value)
    {
        return value.byteValue();
    }

    public static int ToInt32(Short value)
    {
        return value.shortValue();
    }

    public static int ToInt32(Integer value)
    {
        return value.intValue();
    }

    /**
     * The check must come before intValue(), which keeps the low 32 bits; 2147483648L throws
     * instead of becoming Integer.MIN_VALUE.
     */
    public static int ToInt32(Long value)
    {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an Int32.");
        }
        return value.intValue();
    }

    /**
     * The cast unboxes the Float and widens it, and boxing then selects ToInt32(Double), so the
     * same rounding applies.
     */
    public static int ToInt32(Float value)
    {
        return ToInt32((double) value);
    }
    
    /**
     * Rounds to the nearest int, with exact halves going to the even neighbour. NaN fails both
     * range tests, since every comparison with NaN is false, and ends in OverflowException.
     */
    public static int ToInt32(Double value)
    {
    	if ((value >= 0) && (value < 2147483647.5))
        {
            // intValue() truncates toward zero, leaving r as the dropped fraction in [0, 1); the
            // result moves up when r exceeds 0.5, or when r is exactly 0.5 and i is odd: 2.5 gives
            // 2, 3.5 gives 4, 2.7 gives 3.
            int i = value.intValue();
            double r = value - i;
            if ((r > 0.5) || (r == 0.5 && (i & 1) != 0))
                i++;
            return i;
        }
        // Mirror of the first branch: truncation toward zero leaves r2 in (-1, 0], and the result
        // steps down when r2 is below -0.5 or exactly -0.5 with odd j: -2.5 gives -2, -3.5 gives
        // -4, -2.7 gives -3.
        if (value < 0 && (value >= -2147483648.5))
        {
            int j = value.intValue();
            double r2 = value - j;
            if ((r2 < -0.5) || (r2 == -0.5 && (j & 1) != 0))
                j--;
            return j;
        }
        throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for an Int32.");  
    }
    
    public static int ToInt32(Decimal value)
    {
        return ToInt32(Decimal.toDouble(value));
    }

    public static int ToInt32(String value)
    {
        return ToInt32(value, Culture.current());
    }

    /**
     * Parsing is done by IntFormatter.parse with the given provider; null gives 0.
     */
    public static int ToInt32(String value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        return IntFormatter.parse(value, 7, provider);
    }
    
    /**
     * Base 16 is parsed by IntFormatter.parse; bases 2, 8 and 10 go through parseInt32, so base-8
     * "777" gives 511 and base-10 "-5" gives -5. A NumberFormatException from Java's parser
     * becomes FormatException.
     */
    public static int ToInt32(String value, int radix)
    {
        if (value == null)
        {
            return 0;
        }

        String[] str = new String[] {value};

        validateParseArgs(str, radix);
        value = str[0];

        int i;

        try
        {
            if (radix == 16)
            {
                i = IntFormatter.parse(value, 515);
            }
            else
            {
                i = parseInt32(value, radix);
            }
        }
        catch (NumberFormatException e)
        {
            throw new FormatException(e.getMessage());
        }
        return i;
    }    
    
    /**
     * Shared validation for the radix parsers: only bases 2, 8, 10 and 16 pass, empty text gives
     * ArgumentOutOfRangeException, and a leading '-' outside base 10 gives ArgumentException.
     * str[0] must be non-null; every caller returns early on null.
     */
    private static void validateParseArgs(String[] str, int radix)
    {
        if ((radix != 2) && (radix != 8) && (radix != 10) && (radix != 16))
        {
            throw new ArgumentException("Invalid Base.");
        }

        if (str[0].equals(""))
        {
            throw new ArgumentOutOfRangeException("value");
        }

        if ((radix != 10) && (str[0].startsWith("-")))
        {
            throw new ArgumentException("value");
        }

        // For base 16, one leading '+' is removed and then one "0x" or "0X", and the shortened
        // text is written back into str[0]; "+0x1F" and "0x1F" both become "1F".
        if (radix == 16)
        {
            if (str[0].startsWith("+"))
            {
                str[0] = str[0].substring(1);
            }
            if (str[0].startsWith("0X") || str[0].startsWith("0x"))
            {
                str[0] = str[0].substring(2);
            }
        }
    }
    
    public static int ToInt32(DateTime value)
    {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int32'.");
    }

    public static long ToUInt32(Object value)
    {
        return ToUInt32(value, Culture.current());
    }
   
    /**
     * UInt32 results travel in a long so that values above Integer.MAX_VALUE stay positive; a Byte
     * is read as unsigned; null gives 0.
     */
    public static long ToUInt32(Object value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToUInt32((Boolean)value);
            case CharClass:
                return ToUInt32((Character)value);
            case ByteClass:
                return ToUInt32Unsigned((Byte)value);
            case ShortClass:
                return ToUInt32((Short)value);
            case IntClass:
                return ToUInt32((Integer)value);
            case LongClass:
                return ToUInt32((Long)value);
            case FloatClass:
                return ToUInt32((Float)value);
            case DoubleClass:
                return ToUInt32((Double)value);
            case DecimalClass:
                return ToUInt32((Decimal)value);
            case DateTimeClass:
            	return ToUInt32((DateTime)value);
            case StringClass:
                return ToUInt32((String)value, provider);
            default:
                // default behavior
                return ((IConvertible)value).toUInt32(provider);
        }
    }
    
    public static long ToUInt32(Boolean value)
    {
    	return (value.booleanValue() ? 1 : 0);
    }
    
    public static long ToUInt32(Character value)
    {
    	return value.charValue();    	
    }
    
    public static long ToUInt32Unsigned(Byte value)
    {
	 	return (value.byteValue() & 0xFF);
    }
    
    /**
     * Signed reading: negative bytes throw, 0..127 widen unchanged.
     */
    public static long ToUInt32(Byte value)
    {
    	if (value.byteValue() < 0)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a UInt32.");
        }
        return (long)value.byteValue();
    }
    
    /**
     * Negative shorts throw; 0..32767 widen unchanged.
     */
    public static long ToUInt32(Short value)
    {
    	if (value.shortValue() < 0)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a UInt32.");
        }
        return (long)value.shortValue();
    }

    /**
     * Every non-negative int lies inside the UInt32 range, so only the sign is tested.
     */
    public static long ToUInt32(Integer value)
    {
    	if (value.intValue() < 0)
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a UInt32.");
        }
        return value.intValue();
    }

    /**
     * Accepts 0 to 4294967295, the full 32-bit unsigned range, held in a long.
     */
    public static long ToUInt32(Long value)
    {
        if ((value < 0) || (value > 4294967295L))
        {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a UInt32.");
        }
        return value.longValue();
    }

    public static long ToUInt32(Float value)
    {
        return ToUInt32(value.doubleValue());
    }

    /**
     * Rounds half to even into 0..4294967295. The negated comparisons also send NaN to
     * OverflowException, since NaN >= -0.5 is false, and inputs from -0.5 up to 0 are let through
     * and round to 0.
     */
    public static long ToUInt32(Double value)
    {
    	if (!(value >= -0.5) || !(value < 4294967295.5))
          throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("Value was either too large or too small for a UInt32.");
        // longValue() truncates toward zero and r is the dropped fraction; within the accepted
        // range i fits in 32 bits, so the 0xFFFFFFFFL mask leaves it unchanged. Ties go to the
        // even neighbour: 2.5 gives 2, 3.5 gives 4, 4294967294.5 gives 4294967294.
        long i = value.longValue();
        double r = value - (i & 0xFFFFFFFFL);
        if (r > 0.5 || (r == 0.5 && (i & 0xFFFFFFFFL & 1) != 0))
            i++;
        return i;
    }
    
    public static long ToUInt32(Decimal value)
    {
        return ToUInt32(Decimal.toDouble(value));
    }
    
    public static long ToUInt32(String value)
    {
        return ToUInt32(value, Culture.current());
    }
    
    /**
     * Parsing comes from UInt32Helper.parse with the given provider; null gives 0.
     */
    public static long ToUInt32(String value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        return UInt32Helper.parse(value, 7, provider);
    }
    
    public static long ToUInt32(DateTime value)
    {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt32'.");
    }
    
    public static long ToUInt32(String value, int radix)
    {
        if (value == null)
        {
            return 0;
        }

        String[] str = new String[] {value};

        validateParseArgs(str, radix);
        value = str[0];

        long i;

        // A '-' can only remain in base 10, since validateParseArgs refuses it in the other bases;
        // a negative number is an overflow for an unsigned target.
        if (value.startsWith("-"))
        {
            throw new OverflowException();
        }

        try
        {
            if (value.startsWith("+"))
            {
                value = value.substring(1);
            }
            // Long.parseLong holds values up to 4294967295 before the range check, so hex
            // "FFFFFFFF" gives 4294967295; a leading '+' has been stripped just above.
            i = Long.parseLong(value, radix);
        }
        catch (NumberFormatException e)
        {
            throw new FormatException(e.getMessage());
        }

        if ((i < 0) || (i > 4294967295L))
        {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }

        return i;
    }

    /**
     * Strips a single leading '+' and parses with Integer.parseInt, so "+12" gives 12; a
     * NumberFormatException is left for the caller to translate.
     */
    private static int parseInt32(String value, int radix)
    {
        if (value.startsWith("+"))
        {
            value = value.substring(1);
        }
        return Integer.parseInt(value, radix);
    }
    
    private static long parseInt64(String value, int radix)
    {
        if (value.startsWith("+"))
        {
            value = value.substring(1);
        }
        return Long.parseLong(value, radix);
    }    
    
    public static long ToInt64(Object value)
    {
        return ToInt64(value, Culture.current());
    }

    /**
     * A Byte is read as unsigned through ToInt64Unsigned; floating and Decimal values are
     * range-checked and rounded by their typed overloads; null gives 0.
     */
    public static long ToInt64(Object value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToInt64((Boolean)value);
            case CharClass:
                return ToInt64((Character)value);
            case ByteClass:
                return ToInt64Unsigned((Byte)value);
            case ShortClass:
                return ToInt64((Short)value);
            case IntClass:
                return ToInt64((Integer)value);
            case LongClass:
                return ToInt64((Long)value);
            case FloatClass:
                return ToInt64((Float)value);
            case DoubleClass:
                return ToInt64((Double)value);
            case DecimalClass:
                return ToInt64((Decimal)value);
            case DateTimeClass:
            	return ToInt64((DateTime)value);
            case StringClass:
                return ToInt64((String)value, provider);
            default:
                // default behavior
                return ((IConvertible)value).toInt64(provider);
        }
    }
    
    public static long ToInt64(Boolean value)
    {
    	return (value.booleanValue() ? 1 : 0);
    }
    
    public static long ToInt64(Character value)
    {
    	return value.charValue();
    }
    
    public static long ToInt64Unsigned(Byte value)
    {
    	return  (value.byteValue() & 0xFF);
    }
    
    public static long ToInt64(Byte value)
    {
        return value.byteValue();
    }

    public static long ToInt64(Short value)
    {
        return value.shortValue();
    }

    public static long ToInt64(Integer value)
    {
        return value.longValue();
    }

    public static long ToInt64(Long value)
    {
        return value.longValue();
    }

    public static long ToInt64Unsigned(Long value)
    {
    	if (LongCompare.compare(value, Long.MAX_VALUE) > 0)
        {
            throw new OverflowException();
        }
        return value.longValue();
    }

    public static long ToInt64(Float value)
    {
        return ToInt64(value.doubleValue());
    }

    /**
     * Values outside the long range and NaN throw OverflowException before any rounding; the
     * rounding itself is done by MathUtils.round and the result is narrowed with longValue().
     */
    public static long ToInt64(Double value)
    {
        if ((value > 9223372036854775807.5) || (value < -9223372036854775808.5) || Double.isNaN(value))
        {
            throw new OverflowException();
        }
        return Double.valueOf(MathUtils.round(value.doubleValue())).longValue();
    }

    /**
     * null gives 0. The range is checked in Decimal against Long.MIN_VALUE and Long.MAX_VALUE
     * before the value is converted through double and ToInt64(Double).
     */
    public static long ToInt64(Decimal value)
    {
    	if (value == null)
        {
            return 0;
        }
        if ((Decimal.compare(value, Decimal.ofLong(Long.MAX_VALUE)) > 0) || (Decimal.compare(value, Decimal.ofLong(Long.MIN_VALUE)) < 0))
        {
            throw new OverflowException();
        }
        return ToInt64(Decimal.toDouble(value));
    }
    
    /**
     * null gives 0. The text is parsed as a Decimal only to test that it fits in a long, and text
     * Decimal.parse cannot read fails in that step; the result comes from the provider overload
     * with Culture.current(), which parses again.
     */
    public static long ToInt64(String value)
    {
        if (value == null)
        {
            return 0;
        }
        // Determine whether it fits in a Long.
        Decimal v = Decimal.parse(value);
        if ((Decimal.compare(v, Decimal.ofLong(Long.MAX_VALUE)) > 0) || (Decimal.compare(v, Decimal.ofLong(Long.MIN_VALUE)) < 0))
        {
            throw new OverflowException();
        }
        return ToInt64(value, Culture.current());
    }
    
    /**
     * The range test uses Decimal.parse without the provider, while the returned value comes from
     * Int64Helper.parse with it.
     */
    public static long ToInt64(String value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }

        // Determine whether it fits in a Long.
        Decimal v = Decimal.parse(value);
        if ((Decimal.compare(v, Decimal.ofLong(Long.MAX_VALUE)) > 0) || (Decimal.compare(v, Decimal.ofLong(Long.MIN_VALUE)) < 0))
        {
            throw new OverflowException();
        }
        return Int64Helper.parse(value, 7, provider);
    }
    
    public static long ToInt64(DateTime value)
    {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int64'.");
    }
    
    /**
     * Base 16 goes through parseHexInt64, which reads up to 16 hex digits as raw bits, so
     * "FFFFFFFFFFFFFFFF" gives -1; bases 2, 8 and 10 use Long.parseLong, and only base 10 can
     * carry a '-'.
     */
    public static long ToInt64(String value, int radix)
    {
        if (value == null)
        {
            return 0;
        }

        String[] str = new String[] {value};

        validateParseArgs(str, radix);
        value = str[0];

        long i;

        try
        {
            if (radix == 16)
            {
                i = parseHexInt64(value);
            }
            else
            {
                i = Long.parseLong(value, radix);
            }
        }
        catch (NumberFormatException e)
        {
            // A NumberFormatException becomes FormatException, except that base-16 text equal to
            // "8000000000000000" is answered with Long.MIN_VALUE.
            if (value.equals("8000000000000000") && (radix == 16))
            {
                return Long.MIN_VALUE;
            }
            throw new FormatException(e.getMessage());
        }
        return i;
    }
    
    /**
     * Reads hex digits from last to first, OR-ing each digit's 4 bits in at a shift that grows by
     * 4, so "1F" gives 15 | (1 << 4) = 31. More than 16 digits would need more than 64 bits and
     * empty text has none, so both lengths throw FormatException, as does any non-hex character
     * including a sign. With 16 digits the first digit fills the sign bit.
     */
    private static long parseHexInt64(String value)
    {
        long result = 0;
        int position = 0;
        int len = value.length();
        if (len > 16 || len == 0)
        {
            throw new FormatException("Incorrect length: " + len);
        }
        for (int i = len - 1; i >= 0; --i)
        {
            char ch = value.charAt(i);
            if (ch >= '0' && ch <= '9')
                result |= (long)(ch - '0') << position;
            else if (ch >= 'A' && ch <= 'F')
                result |= (long)((ch - 'A') + 10) << position;
            else if (ch >= 'a' && ch <= 'f')
                result |= (long)((ch - 'a') + 10) << position;
            else
            {
                throw new FormatException(String.format("%c - incorrect symbol!", ch));
            }
            position += 4;
        }
        return result;
    }
    
    public static long ToUInt64(Object value)
    {
        return ToUInt64(value, Culture.current());
    }
    
    /**
     * UInt64 results travel in a long; the typed overloads refuse negative inputs, a Byte is read
     * as unsigned, and null gives 0.
     */
    public static long ToUInt64(Object value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToUInt64((Boolean)value);
            case CharClass:
                return ToUInt64((Character)value);
            case ByteClass:
                return ToUInt64Unsigned((Byte)value);
            case ShortClass:
                return ToUInt64((Short)value);
            case IntClass:
                return ToUInt64((Integer)value);
            case LongClass:
                return ToUInt64((Long)value);
            case FloatClass:
                return ToUInt64((Float)value);
            case DoubleClass:
                return ToUInt64((Double)value);
            case DecimalClass:
                return ToUInt64((Decimal)value);
            case DateTimeClass:
            	return ToUInt64((DateTime)value);
            case StringClass:
                return ToUInt64((String)value, provider);
            default:
                // default behavior
                return ((IConvertible)value).toUInt64(provider);
        }
    }
    
    /**
     * false and true give 0 and 1 through ToInt64(Boolean).
     */
    public static long ToUInt64(Boolean value)
    {
    	return ToInt64(value);
    }
    
    public static long ToUInt64(Character value)
    {
    	return ToInt64(value);
    }
    
    /**
     * Masks the byte to 0..255 and widens it through ToInt64(Integer), so (byte)-1 gives 255.
     */
    public static long ToUInt64Unsigned(Byte value)
    {
    	return ToInt64(Integer.valueOf(value.byteValue() & 0xFF));
    }
    
    /**
     * Negative bytes throw; the rest pass through ToInt64Unsigned, whose mask leaves 0..127
     * unchanged.
     */
    public static long ToUInt64(Byte value)
    {
        if (value.byteValue() < 0)
        {
            throw new OverflowException();
        }
        return ToInt64Unsigned(value);
    }

    public static long ToUInt64(Short value)
    {
        if (value.shortValue() < 0)
        {
            throw new OverflowException();
        }
        return ToInt64(value);
    }

    public static long ToUInt64(Integer value)
    {
        if (value.intValue() < 0)
        {
            throw new OverflowException();
        }
        return ToInt64(value);
    }

    public static long ToUInt64(Long value)
    {
        if (value.longValue() < 0)
        {
            throw new OverflowException();
        }
        return ToInt64(value);
    }

    public static long ToUInt64Unsigned(Long value)
    {
    	return value.longValue();
    }
    
    public static long ToUInt64(Float value)
    {
        return ToUInt64(value.doubleValue());
    }

    /**
     * Any negative input throws, so -0.3 fails here even though ToUInt32(Double) rounds it to 0;
     * non-negative values use ToInt64(Double) for range and rounding.
     */
    public static long ToUInt64(Double value)
    {
    	if (value < 0.0)
        {
            throw new OverflowException();
        }
        return ToInt64(value);
    }

    /**
     * Negative Decimals throw; the rest use ToInt64(Decimal), so values above Long.MAX_VALUE throw
     * there.
     */
    public static long ToUInt64(Decimal value)
    {
    	if (Decimal.compare(value, Decimal.zero) < 0)
        {
            throw new OverflowException();
        }
        return ToInt64(value);
    }
    
    /**
     * Parsing is delegated to LongCompare.parse with Culture.current(); null gives 0.
     */
    public static long ToUInt64(String value)
    {
        if (value == null)
        {
            return 0;
        }
        return LongCompare.parse(value, Culture.current());
    }
    
    public static long ToUInt64(String value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        return LongCompare.parse(value, 7, provider);
    }
    
    public static long ToUInt64(DateTime value)
    {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt64'.");
    }
    
    /**
     * null gives 0. Long.parseLong is tried first; when it fails in base 16 or 10 the text is
     * retried with LongCompare.parseHex or LongCompare.parse, and if that also fails the
     * FormatException carries the first failure's message. Other bases fail at once.
     */
    public static long ToUInt64(String value, int radix)
    {
        if (value == null)
        {
            return 0;
        }

        String[] str = new String[] {value};

        validateParseArgs(str, radix);
        value = str[0];

        long i;

        // Only base-10 text can still start with '-' here; a negative number is an overflow for an
        // unsigned target.
        if (value.startsWith("-"))
        {
            throw new OverflowException();
        }

        try
        {
            i = Long.parseLong(value, radix);
        }
        catch (NumberFormatException ex)
        {
            // fall back to LongCompare; on failure rethrow with the original message
            if (radix == 16)
            {
                try
                {
                    i = LongCompare.parseHex(value, 515);
                }
                catch (RuntimeException rex)
                {
                    throw new FormatException(ex.getMessage());
                }
            }
            // for decimal
            else if (radix == 10)
            {
                try
                {
                    i = LongCompare.parse(value);
                }
                catch (RuntimeException rex)
                {
                    throw new FormatException(ex.getMessage());
                }
            }
            // other radixes
            else
            {
                throw new FormatException(ex.getMessage());
            }
        }
        return i;
    }
   
    public static float ToSingle(Object value)
    {
        return ToSingle(value, Culture.current());
    }
    
    /**
     * A Byte is read as unsigned through ToSingleUnsigned, and a Character throws
     * InvalidCastException rather than giving its code; null gives 0.
     */
    public static float ToSingle(Object value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToSingle((Boolean)value);
            case CharClass:
                return ToSingle((Character)value);
            case ByteClass:
                return ToSingleUnsigned((Byte)value);
            case ShortClass:
                return ToSingle((Short)value);
            case IntClass:
                return ToSingle((Integer)value);
            case LongClass:
                return ToSingle((Long)value);
            case FloatClass:
                return ToSingle((Float)value);
            case DoubleClass:
                return ToSingle((Double)value);
            case DecimalClass:
                return ToSingle((Decimal)value);
            case DateTimeClass:
            	return ToSingle((DateTime)value);
            case StringClass:
                return ToSingle((String)value, provider);
            default:
                // default behavior
                return ((IConvertible)value).toSingle(provider);
        }
    }

    public static float ToSingleUnsigned(Byte value)
    {
        return value.byteValue() & 0xFF;
    }
    
    public static float ToSingle(Byte value)
    {
        return value.floatValue();
    } 
    
    public static float ToSingle(Character value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Character' to 'Single'.");
    }
    
    public static float ToSingle(Short value)
    {
        return value.floatValue();
    }

    public static float ToSingle(Integer value)
    {
        return value.floatValue();
    }
    
    /**
     * Long to float conversion rounds to the nearest float, which holds 24 significant bits, so
     * 16777217 becomes 16777216.
     */
    public static float ToSingle(Long value)
    {
        return value.floatValue();
    }

    public static float ToSingle(Float value)
    {
        return value.floatValue();
    }

    /**
     * Narrowing from double: values beyond the float range become infinity and others may lose
     * precision, without any OverflowException.
     */
    public static float ToSingle(Double value)
    {
    	return value.floatValue();
    }
    
    public static float ToSingle(Decimal value)
    {
        return Decimal.toFloat(value);
    }
    
    public static float ToSingle(String value)
    {
        return ToSingle(value, Culture.current());
    }
    
    /**
     * Parsing comes from FloatChecks.parse with the given provider; null gives 0.
     */
    public static float ToSingle(String value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        return FloatChecks.parse(value, 231, provider);
    }
    
    public static float ToSingle(Boolean value)
    {
        return (value.booleanValue() ? 1.0f : 0.0f);
    }
    
    public static float ToSingle(DateTime value)
    {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Single'.");
    }
    
    public static double ToDouble(Object value)
    {
        return ToDouble(value, Culture.current());
    }
    
    public static double ToDouble(Object value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToDouble((Boolean)value);
            case CharClass:
                return ToDouble((Character)value);
            case ByteClass:
                return ToDoubleUnsigned((Byte)value);
            case ShortClass:
                return ToDouble((Short)value);
            case IntClass:
                return ToDouble((Integer)value);
            case LongClass:
                return ToDouble((Long)value);
            case FloatClass:
                return ToDouble((Float)value);
            case DoubleClass:
                return ToDouble((Double)value);
            case DecimalClass:
                return ToDouble((Decimal)value);
            case DateTimeClass:
            	return ToDouble((DateTime)value);
            case StringClass:
                return ToDouble((String)value, provider);
            default:
                // default behavior
                return ((IConvertible)value).toDouble(provider);
        }
    }

    public static double ToDoubleUnsigned(Byte value)
    {
        return value.byteValue() & 0xFF;
    }
    
    public static double ToDouble(Byte value)
    {
        return value.byteValue();
    }
    
    public static double ToDouble(Short value)
    {
        return value.shortValue();
    }

    public static double ToDouble(Character value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Character' to 'Double'.");
    }
    
    public static double ToDouble(Integer value)
    {
        return value.doubleValue();
    } 
    
    public static double ToDouble(Long value)
    {
        return value.doubleValue();
    }

    public static double ToDouble(Float value)
    {
        return value.doubleValue();
    }

    public static double ToDouble(Double value)
    {
        return value.doubleValue();
    }

    public static double ToDouble(Decimal value)
    {
        return Decimal.toDouble(value);
    }

    /**
     * null gives 0; the text is parsed by DoubleHelper.parse with Culture.current(), through a
     * different DoubleHelper overload from the provider version below.
     */
    public static double ToDouble(String value)
    {
        if (value == null)
        {
            return 0;
        }
        return DoubleHelper.parse(value, Culture.current());
    }
    
    public static double ToDouble(String value, FormatProvider provider)
    {
        if (value == null)
        {
            return 0;
        }
        return DoubleHelper.parse(value, 231, provider);
    }
    
    public static double ToDouble(Boolean value)
    {
        return (value.booleanValue() ? 1 : 0);
    }

    public static double ToDouble(DateTime value)
    {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Double'.");
    }
    
    /**
     * A Byte goes through ToDecimalSigned (Decimal.fromSByte) rather than an unsigned variant as
     * in the other numeric dispatchers; null gives Decimal.zero.
     */
    public static Decimal ToDecimal(Object value, FormatProvider provider)
    {
        if (value == null)
        {
            return Decimal.zero;
        }
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToDecimal((Boolean)value);
            case CharClass:
                return ToDecimal((Character)value);
            case ByteClass:
                return ToDecimalSigned((Byte)value);
            case ShortClass:
                return ToDecimal((Short)value);
            case IntClass:
                return ToDecimal((Integer)value);
            case LongClass:
                return ToDecimal((Long)value);
            case FloatClass:
                return ToDecimal((Float)value);
            case DoubleClass:
                return ToDecimal((Double)value);
            case DecimalClass:
                return ToDecimal((Decimal)value);
            case DateTimeClass:
            	return ToDecimal((DateTime)value);
            case StringClass:
                return ToDecimal((String)value, provider);
            default:
                // default behavior
                return ((IConvertible)value).toDecimal(provider);
        }
    }
    
    public static Decimal ToDecimal(Boolean value)
    {
        return Decimal.fromInt(value.booleanValue() ?1 : 0);
    }
    
    public static Decimal ToDecimalSigned(Byte value)
    {
        return Decimal.fromSByte(value.byteValue());
    }
    
    public static Decimal ToDecimalUnsigned(Byte value)
    {
        return Decimal.fromByte(value.byteValue());
    }
    
    public static Decimal ToDecimal(Short value)
    {
        return Decimal.fromShort(value.shortValue());
    }
    
    public static Decimal ToDecimal(Character value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Character' to 'Decimal'.");
    }
    
    public static Decimal ToDecimal(DateTime value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'DateTime' to 'Decimal'.");
    }
    
    public static Decimal ToDecimal(Integer value)
    {
        return Decimal.fromInt(value.intValue());
    }

    public static Decimal ToDecimal(Long value)
    {
        return Decimal.fromLong(value.longValue());
    }
    
    public static Decimal ToDecimal(Float value)
    {
        return Decimal.fromFloat(value.floatValue());
    }
    
    public static Decimal ToDecimal(Double value)
    {
        return Decimal.fromDouble(value.doubleValue());
    }
    
    public static Decimal ToDecimal(Decimal value)
    {
    	return value;
    }
    
    /**
     * null gives Decimal.zero; other text is parsed with Culture.current().
     */
    public static Decimal ToDecimal(String value)
    {
        if (value == null)
        {
            return Decimal.zero;
        }
        return Decimal.parse(value, Culture.current());
    }
    
    public static Decimal ToDecimal(Object value)
    {
        if (value != null)
            return ToDecimal(value, Culture.current());
        return Decimal.zero;
    }
        
    /**
     * Parses with the given provider through Decimal.parse; null gives Decimal.zero.
     */
    public static Decimal ToDecimal(String value, FormatProvider provider)
    {
        if (value == null)
        {
            return Decimal.zero;
        }
        return Decimal.parse(value, 111, provider);
    }

    public static DateTime ToDateTime(DateTime value)
    {
    	return value;
    }
    
    public static DateTime ToDateTime(Object value)
    {
        return ToDateTime(value, Culture.current());
    }
    
    public static DateTime ToDateTime(Object value, FormatProvider provider)
    {
        // null gives a copy of DateTime.minValue here, while the String overloads return new
        // DateTime(0) for null.
        if (value == null)
        {
            return DateTime.minValue.copy();
        }
        // Only DateTime and String values convert; the other known types throw
        // InvalidCastException. String values go through ToDateTime(String, FormatProvider), which
        // parses with the given provider.
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToDateTime((Boolean)value);
            case CharClass:
                return ToDateTime((Character)value);
            case ByteClass:
                return ToDateTime((Byte)value);
            case ShortClass:
                return ToDateTime((Short)value);
            case IntClass:
                return ToDateTime((Integer)value);
            case LongClass:
                return ToDateTime((Long)value);
            case FloatClass:
                return ToDateTime((Float)value);
            case DoubleClass:
                return ToDateTime((Double)value);
            case DecimalClass:
                return ToDateTime((Decimal)value);
            case DateTimeClass:
            	return ToDateTime((DateTime)value);
            case StringClass:
                return ToDateTime((String)value, provider);
            default:
                // default behavior
                return ((IConvertible)value).toDateTime(provider);
        }
    }
    
    /**
     * null gives new DateTime(0); other text is parsed by DateTime.parse with Culture.current().
     */
    public static DateTime ToDateTime(String value)
    {
        if (value == null)
        {
            return new DateTime(0);
        }
        return DateTime.parse(value, Culture.current());
    }

    public static DateTime ToDateTime (String value, FormatProvider provider)
    {
		if (value == null)
        {
            return new DateTime(0);
        }
        return DateTime.parse(value, provider);
    }
    
    public static DateTime ToDateTime(Byte value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Byte' to 'DateTime'.");
    }
    
    public static DateTime ToDateTime(Short value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Short' to 'DateTime'.");
    }

    public static DateTime ToDateTime(Integer value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Integer' to 'DateTime'.");
    }

    public static DateTime ToDateTime(Long value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Long' to 'DateTime'.");
    }

    public static DateTime ToDateTime(Boolean value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Boolean' to 'DateTime'.");
    }
    
    public static DateTime ToDateTime(Character value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Character' to 'DateTime'.");
    }

    public static DateTime ToDateTime(Float value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Float' to 'DateTime'.");
    }
    
    public static DateTime ToDateTime(Double value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Double' to 'DateTime'.");
    }
    
    public static DateTime ToDateTime(Decimal value)
    {
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException("Invalid cast from 'Decimal' to 'DateTime'.");
    }
    
    /**
     * Passes a null provider, unlike the other Object entry points, which use Culture.current();
     * each typed overload decides what a null provider means.
     */
    public static String ToString(Object value)
    {
        return ToString(value, null);
    }

    /**
     * null gives the empty string; known classes dispatch to their typed overloads with the
     * provider.
     */
    public static String ToString(Object value, FormatProvider provider)
    {
        if (value == null)
        {
            return StringHelper.empty;
        }
        switch (findTypeEntry(value))
        {            
            case BooleanClass:
                return ToString((Boolean)value , provider);
            case CharClass:
                return ToString((Character)value, provider);
            case ByteClass:
                return ToString((Byte)value, provider);
            case ShortClass:
                return ToString((Short)value, provider);
            case IntClass:
                return ToString((Integer)value, provider);
            case LongClass:
                return ToString((Long)value, provider);
            case FloatClass:
                return ToString((Float)value, provider);
            case DoubleClass:
                return ToString((Double)value, provider);
            case DecimalClass:
            	return ToString((Decimal)value, provider);
            case DateTimeClass:
            	return ToString((DateTime)value, provider);
            case StringClass:
                return ToString((String)value, provider);
            // For classes outside the table, IConvertible is tried first, then IFormattable with a
            // null format, and finally Object.toString().
            default:
                // default behavior
            	IConvertible convIfc = TypeChecks.asType(value, IConvertible.class);
				// A null from TypeChecks.asType means the value lacks that interface, so the next
				// fallback is tried.
				if (convIfc != null)
					return convIfc.toString(provider);
				
                IFormattable fmtIfc = TypeChecks.asType(value, IFormattable.class);
                if (fmtIfc != null)
                	return fmtIfc.format(null, provider);
                
                return value != null ? value.toString() : StringHelper.empty;
        }
    }

    /**
     * Formats with Integer.toString in base 2, 8, 10 or 16. Outside base 10 a leading minus sign
     * is dropped from Java's signed output, so -255 in base 16 gives "ff", the same text as 255.
     */
    public static String ToStringWithBase(int value, int radix)
    {
    	 if ((radix != 2) && (radix != 8) && (radix != 10) && (radix != 16))
         {
             throw new ArgumentException("Invalid Base.");
         }

         String s = Integer.toString(value, radix);

         if ((radix != 10) && (s.startsWith("-")))
         {
             s = s.substring(1);
         }

         return s;
    }
    
    /**
     * The text for true and false comes from BooleanHasher.toText.
     */
    public static String ToString(Boolean value)
    {
        return BooleanHasher.toText(value.booleanValue());
    }
    
    /**
     * The provider is ignored.
     */
    public static String ToString(Boolean value, FormatProvider provider)
    {
        return BooleanHasher.toText(value.booleanValue());
    }
    
    public static String ToString(Character value)
    {
        return Character.toString(value.charValue());
    }
    
    public static String ToString(Character value, FormatProvider provider)
    {
    	return Character.toString(value.charValue());
    }
    
    /**
     * Reads the byte as 0..255 and formats it as an Integer with Culture.current(), so (byte)-1
     * gives the text for 255.
     */
    public static String ToStringUnsigned(Byte value)
    {
    	return ToString(Integer.valueOf((value.byteValue() & 0xFF)), Culture.current());
    }
    
    public static String ToStringSigned(Byte value)
    {
        return ToStringSigned(value, Culture.current());
    }

    /**
     * Masks to 0..255 before formatting, so (byte)-1 gives "ff" in base 16 and "11111111" in base
     * 2.
     */
    public static String ToStringWithBase(byte value, int radix)
    {
    	if ((radix != 2) && (radix != 8) && (radix != 10) && (radix != 16))
        {
            throw new ArgumentException("Invalid Base.");
        }

        String s = Integer.toString(value & 0xFF, radix);

        if ((radix != 10) && (s.startsWith("-")))
        {
            s = s.substring(1);
        }

        return s;
    }
    
    /**
     * The short is widened with its sign before formatting, and outside base 10 a leading '-' is
     * dropped from the result.
     */
    public static String ToStringWithBase(short value, int radix)
    {
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16)
        {
            throw new ArgumentException("Invalid Base.");
        }

        String s = Integer.toString((int) value, radix);

        if ((radix != 10) && (s.startsWith("-")))
        {
            s = s.substring(1);
        }

        return s;
    }

    /**
     * Same base rules for a long, formatted with Long.toString.
     */
    public static String ToStringWithBase(long value, int radix)
    {
        if ((radix != 2) && (radix != 8) && (radix != 10) && (radix != 16))
        {
            throw new ArgumentException("Invalid Base.");
        }

        String s = Long.toString(value, radix);

        if ((radix != 10) && (s.startsWith("-")))
        {
            s = s.substring(1);
        }

        return s;
    }
    
    /**
     * Formats through ByteFormatter, the helper whose parse ToByte(String, FormatProvider) uses;
     * ToStringSigned uses ByteHelper instead.
     */
    public static String ToString(Byte value, FormatProvider provider)
    {
    	return ByteFormatter.format(value.byteValue(), provider);
    }

	public static String ToStringSigned(Byte value, FormatProvider provider)
    {
    	return ByteHelper.format(value.byteValue(), provider);
    }
	
	public static String ToString(Short value)
    {
        return ToString(value, Culture.current());
    }
    
    public static String ToString(Short value, FormatProvider provider)
    {
    	return Int16Helper.format(value.shortValue(), provider);
    }
    
    public static String ToString(Integer value)
    {
        return ToString(value, Culture.current());
    }
    
    public static String ToString(Integer value, FormatProvider provider)
    {
        return IntFormatter.format(value.intValue(), provider);
    }
    
    public static String ToString(Long value)
    {
        return ToString(value, Culture.current());
    }
    
    public static String ToString(Long value, FormatProvider provider)
    {
    	return Int64Helper.format(value.longValue(), provider);
    }
    
    public static String ToString(Float value)
    {
    	return ToString(value, Culture.current());
    }
    
    /**
     * Widens to double and formats through ToString(Double, FormatProvider), that is
     * DoubleHelper.format.
     */
    public static String ToString(Float value,FormatProvider provider)
    {
    	return ToString(value.doubleValue(), provider);
    }
    
    public static String ToString(Double value)
    {
        return ToString(value, Culture.current());
    }
    
    public static String ToString(Double value,FormatProvider provider)
    {
        return DoubleHelper.format(value.doubleValue(), provider);
    }

    public static String ToString(Decimal value)
    {
        return ToString(value, Culture.current());
    }

    /**
     * Formats through Decimal.format with a null format string and the given provider.
     */
    public static String ToString(Decimal value, FormatProvider provider)
    {
        return value.format((String)null, provider);
    }
    
    public static String ToString(DateTime value)
    {
        return ToString(value, Culture.current());
    }
    
    public static String ToString(DateTime value, FormatProvider provider)
    {
        return value.format((String) null, provider);
    }
    
    /**
     * Returns the same String, which may be null; ToString(Object) catches null earlier and
     * returns the empty string.
     */
    public static String ToString(String value)
    {
    	return value;
    }
    
    public static String ToString(String value, FormatProvider provider)
    {
        return value;
    }
	
    /**
     * Decoding is done by Base64Codec.decode; a null result from it is reported as
     * FormatException.
     */
    public static byte[] FromBase64String (String value) throws FormatException
    {
    	byte[] bytes = Base64Codec.decode(value);
    	if (bytes == null)
    		throw new FormatException ("The string contains invalid characters");
    	return bytes;
    }
    
    /**
     * Copies length chars starting at offset into a String and decodes it with FromBase64String.
     */
    public static byte[] FromBase64CharArray(char [] inArray, int offset, int length)
    {
    	return FromBase64String(StringHelper.fromChars(inArray, offset, length));
    }
    
    /**
     * Returns the numeric code that typeForCode maps back to the same class, e.g. 9 for Integer
     * and 18 for String, so ChangeType(value, GetTypeCode(value)) targets the value's own type.
     * null throws ArgumentNullException, and classes outside the table give 1.
     */
    public static int GetTypeCode (Object value)
    {
  	   if (value == null)
  	  	      throw new ArgumentNullException("value"); 

  	   switch (findTypeEntry(value))
  	   {
  	   		case BooleanClass:
  	   			return 3;
  	   		case CharClass:
  	   			return 4;  	   		
            case ByteClass:            
               return 6;            
            case ShortClass:               
               return 7;
            case IntClass:           
               return 9;
            case LongClass:            
            	return 11;
            case FloatClass:
            	return 13;
            case DoubleClass:            
            	return 14;
            case DecimalClass:      
            	return 15;
            case DateTimeClass:
            	return 16;
            case StringClass:
                return 18;
            case ObjectClass:
            	return 1;
            default:
               throw new NotImplementedException();
   	   }
    }
    
	/**
	 * Not supported; always throws NotImplementedException.
	 */
    public static int ToBase64CharArray (byte[] inArray, int inOffset, int inLength, char[] outArray, int outOffset)
    {
        throw new NotImplementedException();
    }

	/**
	 * Not supported; always throws NotImplementedException.
	 */
    public static int ToBase64CharArray (byte[] inArray, int inOffset, int inLength, char[] outArray, int outOffset, int options)
    {
        throw new NotImplementedException();
    }

    /**
    * Converts an array of 8-bit unsigned integers to its equivalent String representation that is encoded with base-64 digits.
    */
    public static String ToBase64String (byte[] inArray)
    {
    	// Encodes the whole array as one line with no line breaks.
    	if (inArray == null)
        {
    		throw new ArgumentNullException("inArray");
        }
        return ToBase64String(inArray, 0, inArray.length);
    }
    
    /**
    * Converts an array of 8-bit unsigned integers to its equivalent String representation that is encoded with base-64 digits.
    */
   public static String ToBase64String (byte[] inArray, int inArrayOffset, int inLength)
   {
	   if (inArray == null)
       {
   		   throw new ArgumentNullException("inArray");
       }
       // Negative offset or length is refused before the sum test, which relies on both being
       // non-negative.
       if (inArrayOffset < 0 || inLength < 0)
           throw new ArgumentOutOfRangeException("offset < 0 || length < 0");
       // Compares against array length minus inLength instead of adding, so the test cannot
       // overflow int; array length 10 with offset 8 and length 3 gives 8 > 7 and throws.
       if (inArrayOffset > inArray.length - inLength)
           throw new ArgumentOutOfRangeException("offset + length > array.Length");

       byte[] dst = encodeBase64Bytes (inArray, inArrayOffset, inLength);
       
       // The encoded bytes are ASCII symbols or '=', so US-ASCII turns them into one char per
       // byte.
       return new String(dst, java.nio.charset.StandardCharsets.US_ASCII);
   }
   
    //encodes input group of 3 bytes, written to output as a group of 4
    static void encodeBlock(byte[] src, int srcOffset, int srcLength, byte[] dst, int dstOffset)
    {
        // Reads exactly three bytes at srcOffset and writes four symbols at dstOffset; the caller
        // must make sure both ranges exist.
        byte[] alphabet = base64Alphabet;
        
        // Masking makes each byte 0..255; without it a byte such as 0xF0 would be -16 and the
        // shifts below would yield negative table indexes.
        int byte0 = src[srcOffset] & 0xff;
        int byte1 = src[srcOffset + 1] & 0xff;
        int byte2 = src[srcOffset + 2] & 0xff;
        
        // The 24 bits are cut into four 6-bit indexes: byte0's top six bits; its low two bits
        // moved to bits 4-5 (mask 0x30) with byte1's top four; byte1's low four bits moved to bits
        // 2-5 (mask 0x3c) with byte2's top two; byte2's low six bits. For 0x4D 0x61 0x6E the
        // indexes are 19, 22, 5 and 46.
        dst[dstOffset] = alphabet[byte0 >> 2];
        dst[dstOffset + 1] = alphabet[(byte0 << 4) & 0x30 | (byte1 >> 4)];
        dst[dstOffset + 2] = alphabet[(byte1 << 2) & 0x3c | byte2 >> 6];
        dst[dstOffset + 3] = alphabet[byte2 & 0x3f];
    }
   
    /* Encode an array of bytes into an array of bytes holding the base64 encoded data */
    public static byte[] encodeBase64Bytes(byte[] inData, int offset, int length)
    {
        byte [] outData;
		int inputGroupSize = INPUT_GROUP_SIZE;
        int outputGroupSize = OUTPUT_GROUP_SIZE;
        
        // Full 3-byte groups go through encodeBlock and the 0, 1 or 2 leftover bytes are encoded
        // below with '=' padding; a remainder of 0 matches no case and adds nothing.
        int blockCount = length / inputGroupSize;
        int remainder = length % inputGroupSize;
        
        // The size is the group count rounded up times four, ((length + 2) / 3) * 4: 1, 2 or 3
        // input bytes give 4 symbols and 4 bytes give 8; zero length gives an empty array.
        if (length != 0)
            outData = new byte[((length + 2) / inputGroupSize) * outputGroupSize];
        else
            outData = new byte[0];

        int dstOffset = 0;

        // offset advances through the input in place, so after the loop it points at the first
        // leftover byte and dstOffset at the slot for its symbols.
        for (int i = 0; i < blockCount; i++)
        {
            // process complete blocks
            encodeBlock(inData, offset, inputGroupSize, outData, dstOffset);
            offset += inputGroupSize;
            dstOffset += outputGroupSize;
        }

        int b0, b1, b2;
        byte[] alphabet = base64Alphabet;

        //Leftover padding
        switch (remainder)
        {
            // One leftover byte gives two symbols, its top six bits and its low two bits shifted
            // up with zero fill, then two '='; 0xFF gives indexes 63 and 48.
            case 1: // 1 byte
            	b0 = inData[offset] & 0xff;
                outData[dstOffset] = alphabet[b0 >> 2];
                outData[dstOffset + 1] = alphabet[(b0 << 4) & 0x30];
                //pad string with '=' sign
                outData[dstOffset + 2] = (byte) '=';
                outData[dstOffset + 3] = (byte) '=';
                break;

            // Two leftover bytes give three symbols covering 16 bits plus two zero fill bits, then
            // one '='.
            case 2: // 2 bytes
            	b0 = inData[offset] & 0xff;
                b1 = inData[offset + 1] & 0xff;
                outData[dstOffset] = alphabet[b0 >> 2];
                outData[dstOffset + 1] = alphabet[((b0 << 4) & 0x30) | (b1 >> 4)];
                outData[dstOffset + 2] = alphabet[(b1 << 2) & 0x3c];
                //pad string with '=' sign
                outData[dstOffset + 3] = (byte) '=';
                break;
        }
        
        return outData;
    }
    
    /**
    * Converts an array of 8-bit unsigned integers to its equivalent String representation that is encoded with base-64 digits. A parameter specifies whether to insert line breaks in the return value.
    */
    public static String ToBase64String (byte[] inArray, int options)
    {
    	if (inArray == null)
        {
    		throw new ArgumentNullException("inArray");
        }
        // Same as the offset form applied to the whole array.
        return ToBase64String(inArray, 0, inArray.length, options);
    }
    
    /**
    * Converts a subset of an array of 8-bit unsigned integers to its equivalent String representation that is encoded with base-64 digits. Parameters specify the subset as an offset in the input array, the number of elements in the array to convert, and whether to insert line breaks in the return value.
    */
    public static String ToBase64String(byte[] inArray, int offset, int length, int options)
    {
        if (inArray == null)
        {
            throw new ArgumentNullException("inArray");
        }
        if ((offset < 0) || (length < 0))
        {
            throw new ArgumentOutOfRangeException("offset < 0 || length < 0");
        }
        if (offset > (inArray.length - length))
        {
            throw new ArgumentOutOfRangeException("offset + length > array.Length");
        }
        // Empty input returns at once, before the options test, so encodeLines is never called
        // with a zero length.
        if (length == 0)
        {
            return StringHelper.empty;
        }
        // Only options equal to 1 inserts line breaks; every other value gives a single line.
        if (options == 1)
        {
            return encodeLines(inArray, offset, length).toString();
        }
		return new String(encodeBase64Bytes(inArray,offset, length), java.nio.charset.StandardCharsets.US_ASCII);
    }
    
    /**
     * Splits the input into 57-byte chunks, each encoded separately to 76 symbols and followed by
     * CR LF; a shorter final chunk is encoded with its own padding and gets no break. For 60 bytes
     * the result is 76 symbols, CR LF, then 4 symbols.
     */
    static StringBuilder encodeLines(byte[] inData, int off, int len)
    {
        int lineSize = LINE_SIZE;
        StringBuilder sb = new StringBuilder();
        int fullLinesCount = len/lineSize;
        int remainingCount = len % lineSize;
        for(int i = 0; i < fullLinesCount; i++)
        {
        	byte[] encodedData = encodeBase64Bytes(inData, off, lineSize);
        	sb.append(new String(encodedData, java.nio.charset.StandardCharsets.US_ASCII));
        	sb.append("\r\n");
        	off += lineSize;
        }
        // When the length is an exact multiple of 57, the separator after the last full line is
        // removed by trimming LineSeparator.value's length from the end; the caller's zero-length
        // check guarantees at least one line exists here.
        if(remainingCount == 0)
        {
        	sb.delete(sb.length() - LineSeparator.value.length(), sb.length());
        }
        else
        {
        	byte[] encodedData = encodeBase64Bytes(inData, off, remainingCount);
        	sb.append(new String(encodedData, java.nio.charset.StandardCharsets.US_ASCII));
        }
        return sb;
    }

    /**
	 * Not supported; always throws NotImplementedException.
	 */
    public static boolean ToBooleanUnsupported (Object value)
    {
       throw new NotImplementedException();
    }
	
	/**
	 * Returns an object of the specified type whose value is equivalent to the specified object.
	 */ 
    public static Object ChangeType(Object value, ReflectedType conversionType)
    {    
        // A null conversionType is allowed only with a null value, for which convertValue returns
        // null. DateTime targets get the current culture's date-time format as provider, every
        // other target its number format.
        if (value != null && conversionType == null)
            throw new ArgumentNullException("conversionType");
        FormatProvider provider;
        if (conversionType == TypeChecks.getReflectedType(DateTime.class))
            provider = Culture.current().dateTimeFormat();
        else
            provider = Culture.current().numberFormat();        
        return convertValue(value, conversionType, provider, true);
    }
    
    /**
     * typeForCode throws ArgumentException for an unknown code and returns null for 0 and 17,
     * which convertValue turns into InvalidCastException for a non-null value and into null for a
     * null value.
     */
    public static Object ChangeType(Object value, int typeCode)
    {
        Culture culture = Culture.current();
        ReflectedType conversionType = typeForCode(typeCode);
        FormatProvider provider;
        if (conversionType == TypeChecks.getReflectedType(DateTime.class))
            provider = culture.dateTimeFormat();
        else
            provider = culture.numberFormat();
        return convertValue(value, conversionType, provider, true);
    }
    
    /**
     * Uses the caller's provider for every target, without the DateTime/number split of the
     * provider-less overloads.
     */
    public static Object ChangeType(Object value, ReflectedType conversionType, FormatProvider provider)
    {
        if (value != null && conversionType == null)
            throw new ArgumentNullException("conversionType");
        
        return convertValue(value, conversionType, provider, true);
    }
    
    public static Object ChangeType(Object value, int typeCode, FormatProvider provider)
    {
        // A null conversion type from codes 0 and 17 is passed straight on; convertValue decides
        // the outcome.
        return convertValue(value, typeForCode(typeCode), provider, true);
    }
    
    /**
     * Maps numeric type codes to ReflectedTypes. Signed and unsigned pairs share one Java class: 5
     * and 6 both give Byte, 7 and 8 Short, 9 and 10 Integer, 11 and 12 Long. 0 and 17 give null,
     * and any code outside 0..18 throws ArgumentException.
     */
    private static ReflectedType typeForCode(int typeCode)
    {
        switch (typeCode)
        {
            case 0:
            case 17:
                return null;

            case 1:
                return TypeChecks.getReflectedType(Object.class);

            case 2:
                return TypeChecks.getReflectedType(DBNull.class);

            case 3:
                return TypeChecks.getReflectedType(Boolean.class);

            case 4:
                return TypeChecks.getReflectedType(Character.class);

            case 5:
                return TypeChecks.getReflectedType(Byte.class);

            case 6:
                return TypeChecks.getReflectedType(Byte.class);

            case 7:
                return TypeChecks.getReflectedType(Short.class);

            case 8:
                return TypeChecks.getReflectedType(Short.class);

            case 9:
                return TypeChecks.getReflectedType(Integer.class);

            case 10:
                return TypeChecks.getReflectedType(Integer.class);

            case 11:
                return TypeChecks.getReflectedType(Long.class);

            case 12:
                return TypeChecks.getReflectedType(Long.class);

            case 13:
                return TypeChecks.getReflectedType(Float.class);

            case 14:
                return TypeChecks.getReflectedType(Double.class);

            case 15:
                return TypeChecks.getReflectedType(Decimal.class);

            case 16:
                return TypeChecks.getReflectedType(DateTime.class);

            case 18:
                return TypeChecks.getReflectedType(String.class);
        }
        throw new ArgumentException("typeCode");
    }

    // table of the value types known to findTypeEntry
    private enum TypeCode {
        /**
         * One constant per recognised class; findTypeEntry returns the first whose clrType equals
         * the value's class, and the dispatch switches and GetTypeCode key on these constants.
         */
        BooleanClass(Boolean.class), 
        CharClass(Character.class),
        ByteClass(Byte.class),
        ShortClass(Short.class),        
        IntClass(Integer.class),
        LongClass(Long.class),
        FloatClass(Float.class),               
        DoubleClass(Double.class),
        DecimalClass(Decimal.class),
        StringClass(String.class),
        DateTimeClass(DateTime.class),     
        /**
         * Object.class matches only values whose class is exactly Object; findTypeEntry also
         * returns this constant for every unlisted class.
         */
        ObjectClass(Object.class);
        
        /**
         * Compared by equals against getClass() in findTypeEntry, so only exact classes match.
         */
        private final Class<?> clrType;
        
        public static TypeCode[] getValues()
        {
            // Returns a separate array, so changes to it do not affect later calls.
            return TypeCode.values().clone();
        }

        public static TypeCode fromName(String name)
        {
            // Looks a constant up by its exact name, e.g. "IntClass"; Enum.valueOf throws
            // IllegalArgumentException for an unknown name.
            return java.lang.Enum.valueOf(TypeCode.class, name);
        }

        private TypeCode(Class<?> clrType)
        {
            this.clrType = clrType;
        }
    }
    
    /// <summary>
    /// Converts the specified value to a specified type; unknown target types return the value itself when passThrough is set.
    /// </summary>
    private static Object convertValue(Object value, ReflectedType conversionType, FormatProvider provider, boolean passThrough)
    {
        // A null value converts to null unless the target reports itself primitive, since a
        // primitive cannot hold null.
        if (value == null)
        {
            if (conversionType != null && conversionType.isPrimitive())
                throw new InvalidCastException("Null object can not be converted to a value type.");
            return null;
        }

        // A non-null value with no target type, as typeForCode gives for codes 0 and 17, cannot be
        // converted.
        if (conversionType == null)
        {
            throw new InvalidCastException("Cannot cast to destination type.");
        }

        // A value already of the target type is returned as the same object before any converter
        // runs.
        if (TypeChecks.getReflectedType(value.getClass()) == conversionType)
        {
            return value;
        }
        if (conversionType == null)
        {
            throw new ArgumentNullException();
        }
        else if (conversionType == typeForCode(1))
        {
            // An Object target accepts any value unchanged.
            return(value);
        }
        else if (conversionType == typeForCode(2))
        {
            // Reaching the DBNull branch always ends in InvalidCastException.
            throw new InvalidCastException("Cannot cast to DBNull, it's not IConvertible");
        }
        else if (conversionType == typeForCode(3))
        {
            // The branches compare the target with the ReflectedType for each code in turn. Codes
            // 5 and 6, 7 and 8, 9 and 10, 11 and 12 each name one Java class and the lower code is
            // tested first, so a matching target reaches ToSByte, ToInt16, ToInt32 or ToInt64.
            // Primitive results are autoboxed, so UInt16 yields an Integer and UInt32 a Long.
            return ToBoolean(value, provider);
        }
        else if (conversionType == typeForCode(4))
        {
            return ToChar(value, provider);
        }

        else if (conversionType == typeForCode(5))
        {
            return ToSByte(value, provider);
        }
        else if (conversionType == typeForCode(6))
        {
            return ToByte(value, provider);
        }

        else if (conversionType == typeForCode(7))
        {
            return ToInt16(value, provider);
        }
        else if (conversionType == typeForCode(8))
        {
            return ToUInt16(value, provider);
        }
        else if (conversionType == typeForCode(9))
        {
            return ToInt32(value, provider);
        }
        else if (conversionType == typeForCode(10))
        {
            return ToUInt32(value, provider);
        }
        else if (conversionType == typeForCode(11))
        {
            return ToInt64(value, provider);
        }
        else if (conversionType == typeForCode(12))
        {
            return ToUInt64(value, provider);
        }
        else if (conversionType == typeForCode(13))
        {
            return ToSingle(value, provider);
        }
        else if (conversionType == typeForCode(14))
        {
            return ToDouble(value, provider);
        }
        else if (conversionType == typeForCode(15))
        {
            return ToDecimal(value, provider);
        }
        else if (conversionType == typeForCode(16))
        {
            return ToDateTime(value, provider);
        }
        else if (conversionType == typeForCode(18))
        {
            return ToString(value, provider);
        }
        
        // A target matching none of the codes, such as an unrelated class, gets the original value
        // back when passThrough is set; every ChangeType overload sets it.
        if (passThrough)
            return value;
        
        throw new InvalidCastException("Value is not a convertible object: " + TypeChecks.getReflectedType(value.getClass()).toString() + " to " + conversionType.getName());
    }
    
}
