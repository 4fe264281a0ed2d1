/*
 * Implements .NET-style numeric conversions, size lookups, type tests, reference casts, boxing,
 * formatting and default values. The many public names each forward to a handful of shared bodies:
 * integral reads a long as the source .NET type, floating extends that to ulong values, and asInt,
 * asLong and asUInt narrow the result or truncate a double. Type tests and casts go through
 * wrapperOf so primitive classes can match boxed values. The only shared state is the providers
 * map, filled by register and read by getDefaultValue, so a value type's provider must be
 * registered before its default value is asked for.
 */
package com.aspose.python.barcode.internal.util3;

import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidCastException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.reflect.TypeInfoCache;
import com.aspose.python.barcode.internal.support.TypeMatcher;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Casts in the manner of the .NET runtime.
 * <p>
 * Numeric casts take the value and the type code of its .NET source type: 3 Boolean, 4 Char,
 * 5 SByte, 6 Byte, 7 Int16, 8 UInt16, 9 Int32, 10 UInt32, 11 Int64, 12 UInt64, 13 Single,
 * 14 Double, 15 Decimal. The code says how the Java value is read: a Java byte -1 with code 6 is the
 * .NET byte 255, an int -1 with code 10 is the .NET uint 4294967295. The result is then narrowed
 * like an unchecked .NET cast: integers keep their low bits, floating values are truncated toward
 * zero. Many method names stand for the same cast; each is named after the target it returns.
 * <p>
 * Reference casts take the target class: the cast forms throw InvalidCastException when the value
 * is of another type, the as forms return null instead, and the is forms test the type.
 */
public final class NumberUtil {
	/**
	 * Keyed by the exact class, so a subclass of a registered type has no provider of its own.
	 * Every access locks on the map itself.
	 */
	private static final Map<Class, ValueProvider> providers = new HashMap<Class, ValueProvider>();

	private NumberUtil() {
	}

	// ---- numeric casts: the shared bodies ----

	/**
	 * The integral value that value stands for, read as the .NET type with the given code.
	 */
	private static long integral(long value, int typeCode) {
		// Example: 0x1FF with code 6 becomes 0xFF = 255, with code 5 it becomes (byte) 0x1FF = -1.
		switch (typeCode) {
			// Char and UInt16 are both unsigned 16-bit: -1 reads as 65535.
			case 4:
			case 8:
				return value & 0xFFFFL;
			case 5:
				return (byte) value;
			case 6:
				return value & 0xFFL;
			case 7:
				return (short) value;
			case 9:
				return (int) value;
			case 10:
				return value & 0xFFFFFFFFL;
			default:
				// Boolean, Int64, UInt64 and any other code leave the value unchanged; a UInt64
				// keeps its bit pattern and so may be negative here.
				return value;
		}
	}

	/**
	 * A UInt64 above Long.MAX_VALUE is held as a negative long; it reads as its unsigned value.
	 */
	private static double floating(long value, int typeCode) {
		long v = integral(value, typeCode);
		// A plain cast would read the sign bit as negative. Example: v = -1 (ulong
		// 18446744073709551615) gives v >>> 1 = 9223372036854775807, doubled to about
		// 1.8446744073709552E19, plus the low bit 1.
		if (typeCode == 12 && v < 0)
			return (double) (v >>> 1) * 2.0 + (v & 1);
		return v;
	}

	private static int asInt(long value, int typeCode) {
		// Keeps the low 32 bits: UInt32 4294967295, held as the long 0xFFFFFFFF after integral,
		// becomes -1.
		return (int) integral(value, typeCode);
	}

	private static int asInt(double value) {
		// Going through long makes values outside the int range wrap instead of saturating as a
		// direct (int) cast would. Example: 3.0E9 becomes 3000000000L, then the int -1294967296;
		// -2.7 becomes -2 and NaN becomes 0.
		return (int) (long) value;
	}

	private static long asLong(long value, int typeCode) {
		return integral(value, typeCode);
	}

	private static long asLong(double value) {
		// Java's double-to-long cast truncates toward zero, gives 0 for NaN and saturates at
		// Long.MIN_VALUE or Long.MAX_VALUE.
		return (long) value;
	}

	private static long asUInt(long value, int typeCode) {
		// Result always lies in 0..4294967295: Int32 -1 (code 9) becomes 4294967295.
		return integral(value, typeCode) & 0xFFFFFFFFL;
	}

	private static long asUInt(double value) {
		// Example: -1.5 truncates to -1, which masks to 4294967295.
		return ((long) value) & 0xFFFFFFFFL;
	}

	// ---- to int (System.Int32) ----

	public static int toInt(long value, int typeCode) { return asInt(value, typeCode); }
	/**
	 * The double overloads ignore typeCode; the double is only truncated, as asInt(double) does.
	 */
	public static int toInt(double value, int typeCode) { return asInt(value); }
	public static int toInt32(long value, int typeCode) { return asInt(value, typeCode); }
	public static int toInt32(double value, int typeCode) { return asInt(value); }
	public static int castToInt(long value, int typeCode) { return asInt(value, typeCode); }
	public static int castToInt(double value, int typeCode) { return asInt(value); }
	public static int castToInt32(long value, int typeCode) { return asInt(value, typeCode); }
	public static int castToInt32(double value, int typeCode) { return asInt(value); }
	public static int convertToInt(long value, int typeCode) { return asInt(value, typeCode); }
	public static int convertToInt(double value, int typeCode) { return asInt(value); }
	public static int convertToInt32(long value, int typeCode) { return asInt(value, typeCode); }
	public static int convertToInt32(double value, int typeCode) { return asInt(value); }
	public static int checkedInt(long value, int typeCode) { return asInt(value, typeCode); }
	public static int checkedInt(double value, int typeCode) { return asInt(value); }
	public static int convert(long value, int typeCode) { return asInt(value, typeCode); }
	public static int convert(double value, int typeCode) { return asInt(value); }
	public static int normalize(long value, int typeCode) { return asInt(value, typeCode); }
	public static int normalizeInt(long value, int typeCode) { return asInt(value, typeCode); }
	public static int toUnsigned(long value, int typeCode) { return asInt(value, typeCode); }
	public static int toUnsignedInt(long value, int typeCode) { return asInt(value, typeCode); }
	public static int unsignedByte(long value, int typeCode) { return asInt(value, typeCode); }
	public static int unsignedInt(long value, int typeCode) { return asInt(value, typeCode); }
	public static int unboxToInt(long value, int typeCode) { return asInt(value, typeCode); }
	public static int convertByte(long value, int typeCode) { return asInt(value, typeCode); }
	public static int shiftRight(long value, int typeCode) { return asInt(value, typeCode); }
	public static int shiftRight(double value, int typeCode) { return asInt(value); }
	public static int clamp(long value, int typeCode) { return asInt(value, typeCode); }
	public static int clamp(double value, int typeCode) { return asInt(value); }

	/**
	 * These truncate like every cast here. Callers that want rounding add 0.5 or round first.
	 */
	public static int roundToInt(double value, int typeCode) { return asInt(value); }
	/**
	 * Example: 2.5 gives 2 and -2.5 gives -2.
	 */
	public static int roundTo(double value, int typeCode) { return asInt(value); }
	public static int round(double value, int typeCode) { return asInt(value); }
	public static int roundShift(double value, int typeCode) { return asInt(value); }
	public static int roundToScale(double value, int typeCode) { return asInt(value); }
	public static int roundToDigits(double value, int typeCode) { return asInt(value); }
	public static int toIntRounded(double value, int typeCode) { return asInt(value); }
	public static int clampToInt(double value, int typeCode) { return asInt(value); }
	public static int toIntBounded(double value, int typeCode) { return asInt(value); }
	public static int toFixed(double value, int typeCode) { return asInt(value); }
	public static int toScaledInt(double value, int typeCode) { return asInt(value); }
	public static int floatToInt32(double value, int typeCode) { return asInt(value); }
	public static int toIndex(double value, int typeCode) { return asInt(value); }
	public static int min2(double value, int typeCode) { return asInt(value); }
	public static int mod(long value, int typeCode) { return asInt(value, typeCode); }
	public static int alignUp(long value, int typeCode) { return asInt(value, typeCode); }

	// ---- to ushort (System.UInt16, held in an int) ----

	public static int toUInt16(long value, int typeCode) { return asInt(value, typeCode) & 0xFFFF; }
	/**
	 * Result always lies in 0..65535: 70000.0 becomes 70000 & 0xFFFF = 4464, and -1.0 becomes
	 * 65535.
	 */
	public static int toUInt16(double value, int typeCode) { return asInt(value) & 0xFFFF; }
	public static int toUShort(long value, int typeCode) { return asInt(value, typeCode) & 0xFFFF; }
	public static int castToUInt16(long value, int typeCode) { return asInt(value, typeCode) & 0xFFFF; }

	// ---- to short (System.Int16) ----

	public static short toShort(long value, int typeCode) { return (short) integral(value, typeCode); }
	/**
	 * Narrowed through int: 40000.0 becomes the int 40000 and then the short -25536.
	 */
	public static short toShort(double value, int typeCode) { return (short) asInt(value); }
	public static short toInt16(long value, int typeCode) { return (short) integral(value, typeCode); }
	public static short toInt16(double value, int typeCode) { return (short) asInt(value); }
	public static short scaleToShort(double value, int typeCode) { return (short) asInt(value); }

	// ---- to byte (System.Byte, held in a Java byte) ----

	public static byte toByte(long value, int typeCode) { return (byte) integral(value, typeCode); }
	/**
	 * Example: 200.0 becomes the int 200 and then the Java byte -56, which code 6 reads back as
	 * 200.
	 */
	public static byte toByte(double value, int typeCode) { return (byte) asInt(value); }
	public static byte castToByte(long value, int typeCode) { return (byte) integral(value, typeCode); }
	public static byte castToByte(double value, int typeCode) { return (byte) asInt(value); }
	public static byte roundToByte(double value, int typeCode) { return (byte) asInt(value); }
	public static byte convertBack(long value, int typeCode) { return (byte) integral(value, typeCode); }
	public static byte lowBits(long value, int typeCode) { return (byte) integral(value, typeCode); }
	public static byte highBits(long value, int typeCode) { return (byte) integral(value, typeCode); }
	public static byte extractBits(long value, int typeCode) { return (byte) integral(value, typeCode); }
	public static byte truncate(long value, int typeCode) { return (byte) integral(value, typeCode); }
	public static byte shiftLeft(long value, int typeCode) { return (byte) integral(value, typeCode); }

	// ---- to char (System.Char) ----

	public static char castToChar(long value, int typeCode) { return (char) integral(value, typeCode); }

	// ---- to uint (System.UInt32, held in a long) ----

	public static long toUInt32(long value, int typeCode) { return asUInt(value, typeCode); }
	/**
	 * The UInt32 is held in a long, so the value stays non-negative.
	 */
	public static long toUInt32(double value, int typeCode) { return asUInt(value); }
	public static long castToUInt32(long value, int typeCode) { return asUInt(value, typeCode); }
	public static long castToUInt32(double value, int typeCode) { return asUInt(value); }

	// ---- to long (System.Int64, and uint or ulong values held in a long) ----

	public static long toLong(long value, int typeCode) { return asLong(value, typeCode); }
	/**
	 * Truncates toward zero and saturates at the long range, as asLong(double) does.
	 */
	public static long toLong(double value, int typeCode) { return asLong(value); }
	public static long toInt64(long value, int typeCode) { return asLong(value, typeCode); }
	public static long toInt64(double value, int typeCode) { return asLong(value); }
	public static long castToLong(long value, int typeCode) { return asLong(value, typeCode); }
	public static long castToLong(double value, int typeCode) { return asLong(value); }
	public static long castToInt64(long value, int typeCode) { return asLong(value, typeCode); }
	public static long castToInt64(double value, int typeCode) { return asLong(value); }
	public static long convertToLong(long value, int typeCode) { return asLong(value, typeCode); }
	public static long convertToLong(double value, int typeCode) { return asLong(value); }
	public static long normalizeLong(long value, int typeCode) { return asLong(value, typeCode); }
	public static long convertBoxedToLong(long value, int typeCode) { return asLong(value, typeCode); }
	public static long convertBoxedToOffset(long value, int typeCode) { return asLong(value, typeCode); }
	public static long toLongValue(long value, int typeCode) { return asLong(value, typeCode); }
	public static long wrap(long value, int typeCode) { return asLong(value, typeCode); }
	public static long highestBit(long value, int typeCode) { return asLong(value, typeCode); }
	public static long capValue(long value, int typeCode) { return asLong(value, typeCode); }
	public static long castNumber(long value, int typeCode) { return asLong(value, typeCode); }
	public static long castTo(long value, int typeCode) { return asLong(value, typeCode); }
	public static long scaleToLong(double value, int typeCode) { return asLong(value); }

	// ---- to float and double ----

	public static float toSingle(long value, int typeCode) { return (float) floating(value, typeCode); }
	/**
	 * typeCode is ignored; the double is rounded to the nearest float.
	 */
	public static float toSingle(double value, int typeCode) { return (float) value; }
	public static float toFloat(long value, int typeCode) { return (float) floating(value, typeCode); }
	public static float toFloat(double value, int typeCode) { return (float) value; }
	public static float convertToFloat(double value, int typeCode) { return (float) value; }
	/**
	 * Goes through floating, so a UInt64 above Long.MAX_VALUE becomes a large positive double.
	 */
	public static double toDouble(long value, int typeCode) { return floating(value, typeCode); }
	public static double toDouble(double value, int typeCode) { return value; }
	/**
	 * Returns the value unchanged.
	 */
	public static double roundNumber(double value, int typeCode) { return value; }

	// ---- to decimal ----

	public static Decimal toDecimal(long value, int typeCode) {
		long v = integral(value, typeCode);
		// A UInt64 above Long.MAX_VALUE is read back through its unsigned digits to keep the exact
		// value: -1 becomes 18446744073709551615.
		if (typeCode == 12 && v < 0)
			return new Decimal(new BigDecimal(Long.toUnsignedString(v)));
		return Decimal.fromLong(v);
	}

	public static Decimal toDecimal(double value, int typeCode) {
		// Code 13 means the source was a Single, so the double is narrowed back to float before it
		// is converted; every other code converts the double itself.
		return typeCode == 13 ? Decimal.fromFloat((float) value) : Decimal.fromDouble(value);
	}

	public static Decimal decimalOf(long value, int typeCode) { return toDecimal(value, typeCode); }
	public static Decimal toPaddedDecimal(long value, int typeCode) { return toDecimal(value, typeCode); }
	public static Decimal wrapValue(long value, int typeCode) { return toDecimal(value, typeCode); }
	public static Decimal scaledBound(long value, int typeCode) { return toDecimal(value, typeCode); }

	// ---- sizes ----

	/**
	 * The size in bytes of the .NET type with the given code.
	 */
	public static int typeSize(int typeCode) {
		// Example: code 12 (UInt64) gives 8, code 15 (Decimal) gives 16.
		switch (typeCode) {
			case 3:
			case 5:
			case 6:
				return 1;
			case 4:
			case 7:
			case 8:
				return 2;
			case 9:
			case 10:
			case 13:
				return 4;
			case 11:
			case 12:
			case 14:
				return 8;
			case 15:
				return 16;
			default:
				// Codes outside 3..15, such as 0 or 16, have no size and throw.
				throw new ArgumentOutOfRangeException("typeCode", StringHelper.format("No size for type code {0}.", typeCode));
		}
	}

	/**
	 * Each of these returns the same byte count as typeSize, for example 4 for code 9.
	 */
	public static int elementSize(int typeCode) { return typeSize(typeCode); }
	public static int costOf(int typeCode) { return typeSize(typeCode); }
	public static int sizeOf(int typeCode) { return typeSize(typeCode); }
	public static int bitWidth(int typeCode) { return typeSize(typeCode); }
	public static int shiftFactor(int typeCode) { return typeSize(typeCode); }
	public static int scaleFor(int typeCode) { return typeSize(typeCode); }

	// ---- runtime types ----

	public static RuntimeType typeOf(Class type) {
		// Every RuntimeType here comes from TypeInfoCache for the class exactly as passed.
		return TypeInfoCache.forClass(type);
	}

	public static RuntimeType getType(Class type) { return typeOf(type); }
	public static RuntimeType toRuntimeType(Class type) { return typeOf(type); }
	public static RuntimeType fromClass(Class type) { return typeOf(type); }
	public static RuntimeType runtimeType(Class type) { return typeOf(type); }
	public static RuntimeType runtimeTypeOf(Class type) { return typeOf(type); }
	public static RuntimeType forClass(Class type) { return typeOf(type); }
	public static RuntimeType classType(Class type) { return typeOf(type); }
	public static RuntimeType typeOfClass(Class type) { return typeOf(type); }
	public static RuntimeType classOf(Class type) { return typeOf(type); }
	public static RuntimeType toType(Class type) { return typeOf(type); }
	public static RuntimeType arrayTypeOf(Class type) { return typeOf(type); }
	public static RuntimeType getArrayType(Class type) { return typeOf(type); }
	public static RuntimeType arrayType(Class type) { return typeOf(type); }
	public static RuntimeType getProvider(Class type) { return typeOf(type); }
	public static RuntimeType toElementType(Class type) { return typeOf(type); }

	// ---- type tests ----

	/**
	 * False for null, as the .NET is operator.
	 */
	public static boolean is(Object value, Class type) {
		// Class.isInstance is false for every value when the class is primitive, so a primitive
		// class is first swapped for its wrapper through wrapperOf.
		return value != null && wrapperOf(type).isInstance(value);
	}

	public static boolean isInstance(Object value, Class type) { return is(value, type); }
	public static boolean isInstanceOf(Object value, Class type) { return is(value, type); }
	public static boolean isOfType(Object value, Class type) { return is(value, type); }
	public static boolean isType(Object value, Class type) { return is(value, type); }
	public static boolean isTypeOf(Object value, Class type) { return is(value, type); }
	public static boolean instanceOf(Object value, Class type) { return is(value, type); }
	public static boolean isCloseable(Object value, Class type) { return is(value, type); }
	public static boolean isIteratorOf(Object value, Class type) { return is(value, type); }
	public static boolean isIteratorInstance(Object value, Class type) { return is(value, type); }
	public static boolean supports(Object value, Class type) { return is(value, type); }

	// ---- reference casts ----

	private static Class wrapperOf(Class type) {
		// Only primitive classes are replaced; any other class is used as given.
		if (type.isPrimitive())
			return TypeMatcher.toWrapper(type);
		return type;
	}

	/**
	 * Null stays null. A value of another type throws InvalidCastException.
	 */
	public static <T> T cast(Object value, Class<T> type) {
		// Null passes for any target type, primitive classes included.
		if (value == null)
			return null;
		Class target = wrapperOf(type);
		// The message names the type that was asked for, not its wrapper.
		if (!target.isInstance(value))
			throw new InvalidCastException(
					"Unable to cast object of type '" + value.getClass().getName() + "' to type '" + type.getName() + "'.");
		return (T) value;
	}

	public static <T> T castTo(Object value, Class<T> type) { return cast(value, type); }
	public static <T> T castValue(Object value, Class<T> type) { return cast(value, type); }
	public static <T> T castArray(Object value, Class<T> type) { return cast(value, type); }
	public static <T> T castObject(Object value, Class<T> type) { return cast(value, type); }
	public static <T> T convert(Object value, Class<T> type) { return cast(value, type); }
	public static <T> T convertTo(Object value, Class<T> type) { return cast(value, type); }
	public static <T> T convertArray(Object value, Class<T> type) { return cast(value, type); }
	public static <T> T convertValue(Object value, Class<T> type) { return cast(value, type); }
	public static <T> T unbox(Object value, Class<T> type) { return cast(value, type); }
	public static <T> T unboxTo(Object value, Class<T> type) { return cast(value, type); }
	public static <T> T unboxValue(Object value, Class<T> type) { return cast(value, type); }
	public static <T> T unboxAs(Object value, Class<T> type) { return cast(value, type); }

	/**
	 * The value when it is of the type, otherwise null, as the .NET as operator.
	 */
	public static <T> T as(Object value, Class<T> type) {
		// A null value makes is false, so null comes back.
		return is(value, type) ? (T) value : null;
	}

	public static <T> T asType(Object value, Class<T> type) { return as(value, type); }
	public static <T> T asInstance(Object value, Class<T> type) { return as(value, type); }
	public static <T> T tryCast(Object value, Class<T> type) { return as(value, type); }
	public static <T> T castAs(Object value, Class<T> type) { return as(value, type); }
	public static <T> T castOrNull(Object value, Class<T> type) { return as(value, type); }
	public static <T> T safeCast(Object value, Class<T> type) { return as(value, type); }
	public static <T> T findService(Object value, Class<T> type) { return as(value, type); }

	// ---- boxing ----

	public static Object box(Object value) { return value; }
	/**
	 * Autoboxing: the int comes back as an Integer.
	 */
	public static Object boxInt(int value) { return value; }
	public static Object boxLong(long value) { return value; }
	public static Object boxByte(byte value) { return value; }
	public static Object boxBoolean(boolean value) { return value; }
	public static Object boxEnum(Object value) { return value; }

	/**
	 * An AWT point boxes as an IntPoint, so it prints as {X=..,Y=..}.
	 */
	public static Object boxPoint(java.awt.Point value) {
		return IntPoint.wrapAwt(value);
	}

	// ---- text ----

	public static String boxChar(char value) { return String.valueOf(value); }
	public static String toText(char value) { return String.valueOf(value); }
	public static String charToString(char value) { return String.valueOf(value); }
	public static String charString(char value) { return String.valueOf(value); }
	public static String charToText(char value) { return String.valueOf(value); }
	public static String fromChar(char value) { return String.valueOf(value); }
	public static String formatCharCode(char value) { return String.valueOf(value); }
	public static String intToString(int value) { return Integer.toString(value); }
	public static String intString(int value) { return Integer.toString(value); }
	public static String formatInt(int value) { return Integer.toString(value); }

	/**
	 * As .NET Single.ToString() with the invariant culture.
	 */
	public static String formatFloat(float value) {
		return SingleUtil.formatGeneral(value);
	}

	/**
	 * "True" or "False", as .NET Boolean.ToString().
	 */
	public static String formatBoolean(boolean value) {
		return value ? "True" : "False";
	}

	public static String formatEnum(Object value) { return String.valueOf(value); }
	public static String formatValue(Object value) { return String.valueOf(value); }
	public static String toString(Object value) { return String.valueOf(value); }

	public static String formatColor(java.awt.Color value) {
		// Formatted through Color2, not through java.awt.Color's own toString.
		return Color2.fromAwt(value).toString();
	}

	/**
	 * The decimal digits of the value read as the .NET type with the given code.
	 */
	public static String toRadixString(long value, int typeCode) {
		// Checked before integral, which would leave a UInt64 as a negative long: -1 prints as
		// 18446744073709551615. For other codes the value is read first, so a byte -1 with code 6
		// prints 255.
		if (typeCode == 12)
			return Long.toUnsignedString(value);
		return Long.toString(integral(value, typeCode));
	}

	// ---- default values and instances ----

	/**
	 * Registers how the default value of a .NET value type is made, for getDefaultValue.
	 */
	public static void register(Class type, ValueProvider provider) {
		synchronized (providers) {
			// A later registration for the same class replaces the earlier one.
			providers.put(type, provider);
		}
	}

	public static void registerFactory(Class type, ValueProvider provider) { register(type, provider); }
	public static void registerValueType(Class type, ValueProvider provider) { register(type, provider); }
	public static void registerProvider(Class type, ValueProvider provider) { register(type, provider); }

	/**
	 * The .NET default value of the type: zero for numbers, false, '\0', a new instance for a
	 * registered or TypedBase value type, and null for other classes.
	 */
	public static Object getDefaultValue(Class type) {
		if (type == null)
			throw new ArgumentNullException("type");
		// A wrapper class is handled like its primitive when TypeMatcher.toPrimitive maps it to
		// one.
		Class primitive = type.isPrimitive() ? type : TypeMatcher.toPrimitive(type);
		if (primitive != null) {
			if (primitive == boolean.class)
				return Boolean.FALSE;
			if (primitive == char.class)
				return Character.valueOf('\0');
			if (primitive == byte.class)
				return Byte.valueOf((byte) 0);
			if (primitive == short.class)
				return Short.valueOf((short) 0);
			if (primitive == int.class)
				return Integer.valueOf(0);
			if (primitive == long.class)
				return Long.valueOf(0L);
			if (primitive == float.class)
				return Float.valueOf(0f);
			if (primitive == double.class)
				return Double.valueOf(0d);
			// Any other primitive, such as void.class, gives null.
			return null;
		}
		ValueProvider provider;
		synchronized (providers) {
			// The provider is read under the lock but called after it is released.
			provider = providers.get(type);
		}
		if (provider != null)
			return provider.get();
		// Abstract TypedBase subclasses cannot be instantiated, so they fall through to null. A
		// registered provider is tried first and wins over this.
		if (TypedBase.class.isAssignableFrom(type) && !java.lang.reflect.Modifier.isAbstract(type.getModifiers()))
			return newInstance(type);
		return null;
	}

	public static Object defaultValue(Class type) { return getDefaultValue(type); }
	public static Object defaultOf(Class type) { return getDefaultValue(type); }

	/**
	 * Calls the public or private no-argument constructor.
	 */
	public static <T> T newInstance(Class<T> type) {
		try {
			// getDeclaredConstructor finds a private constructor too, but only one declared by
			// this class itself; setAccessible lets a private one run.
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			// A missing constructor or a constructor that throws both end up here as
			// InvalidCastException.
			throw new InvalidCastException("Cannot create an instance of " + type.getName() + ": " + e);
		}
	}

	public static <T> T[] newArray(Class<T> elementType, int length) {
		// The elements of the new array all start as null.
		return (T[]) Array.newInstance(elementType, length);
	}

	public static <T> T[] createArray(Class<T> elementType, int length) {
		return newArray(elementType, length);
	}

	/**
	 * A copy of a TypedBase value, so the .NET value semantics hold; other values as they are.
	 */
	public static <T> T copyOf(T value) {
		if (value instanceof TypedBase)
			return (T) ((TypedBase) value).Clone();
		// Any other value comes back as the same reference, so mutable objects stay shared.
		return value;
	}

	public static Color2 convertColor(Color2 value) {
		// A null value throws NullPointerException.
		return value.copy();
	}
}
