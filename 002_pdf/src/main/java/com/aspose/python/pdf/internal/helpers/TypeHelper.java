package com.aspose.python.pdf.internal.helpers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;
import com.aspose.python.pdf.internal.imaging.internal.runtime.Instantiator;
import com.aspose.python.pdf.internal.reflection.RuntimeType;

import java.lang.reflect.Array;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The .NET type operators for code on the SystemType side: typeof, is, as, casts, boxing, and the
 * numeric casts that take the .NET TypeCode of their source value.
 * <p>
 * A numeric cast such as toInt(value, 10) reads value as a number of the given source TypeCode
 * (5 SByte, 6 Byte, 7 Int16, 8 UInt16, 9 Int32, 10 UInt32, 11 Int64, 12 UInt64, 13 Single,
 * 14 Double, 4 Char, 3 Boolean), so that unsigned sources held in signed Java types keep their
 * value, and then converts it the way an unchecked C# cast does: floating values are truncated
 * toward zero and integral values keep their low bits.
 */
public final class TypeHelper {
    private static final ConcurrentHashMap<Class<?>, SystemType> TYPES = new ConcurrentHashMap<Class<?>, SystemType>();
    private static final ConcurrentHashMap<Class<?>, Instantiator> INSTANTIATORS = new ConcurrentHashMap<Class<?>, Instantiator>();

    private TypeHelper() {
    }

    // ---------------------------------------------------------------- typeof

    /**
     * The one SystemType of a class; the same instance is returned on every call.
     */
    public static SystemType typeOf(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        SystemType type = TYPES.get(cls);
        if (type == null) {
            // RuntimeType's constructor asks for other types (its declaring class), so it must not
            // run inside the map's own computation.
            SystemType created = new RuntimeType(cls);
            type = TYPES.putIfAbsent(cls, created);
            if (type == null) {
                type = created;
            }
        }
        return type;
    }

    /**
     * The runtime type of a value.
     */
    public static SystemType typeOf(Object value) {
        return typeOf(value.getClass());
    }

    public static SystemType getType(Class<?> cls) {
        return typeOf(cls);
    }

    public static SystemType toType(Class<?> cls) {
        return typeOf(cls);
    }

    public static SystemType toSystemType(Class<?> cls) {
        return typeOf(cls);
    }

    public static SystemType getSystemType(Class<?> cls) {
        return typeOf(cls);
    }

    public static SystemType forClass(Class<?> cls) {
        return typeOf(cls);
    }

    public static SystemType resolve(Class<?> cls) {
        return typeOf(cls);
    }

    public static SystemType classOf(Class<?> cls) {
        return typeOf(cls);
    }

    // ---------------------------------------------------------------- is / as / cast

    /**
     * C# "value is T": false for null.
     */
    public static boolean isInstance(Object value, Class<?> cls) {
        return value != null && wrapperOf(cls).isInstance(value);
    }

    public static boolean isInstanceOf(Object value, Class<?> cls) {
        return isInstance(value, cls);
    }

    public static boolean is(Object value, Class<?> cls) {
        return isInstance(value, cls);
    }

    public static boolean isType(Object value, Class<?> cls) {
        return isInstance(value, cls);
    }

    public static boolean isOfType(Object value, Class<?> cls) {
        return isInstance(value, cls);
    }

    public static boolean isInstanceOfType(Object value, Class<?> cls) {
        return isInstance(value, cls);
    }

    public static boolean isReferenceType(Object value, Class<?> cls) {
        return isInstance(value, cls);
    }

    public static boolean isTypeOf(Object value, Class<?> cls) {
        return isInstance(value, cls);
    }

    /**
     * C# "value as T": the value when it is a T, else null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T as(Object value, Class<T> cls) {
        return isInstance(value, cls) ? (T) value : null;
    }

    public static <T> T asType(Object value, Class<T> cls) {
        return as(value, cls);
    }

    public static <T> T tryCast(Object value, Class<T> cls) {
        return as(value, cls);
    }

    public static <T> T safeCast(Object value, Class<T> cls) {
        return as(value, cls);
    }

    public static <T> T castAs(Object value, Class<T> cls) {
        return as(value, cls);
    }

    public static <T> T castOrNull(Object value, Class<T> cls) {
        return as(value, cls);
    }

    /**
     * The value when it is a T (boxed types included), else null: the callers test the result for
     * null, as after a C# "as".
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value, Class<T> cls) {
        if (value == null || wrapperOf(cls).isInstance(value)) {
            return (T) value;
        }
        return null;
    }

    /**
     * C# "(int) value" of a number whose .NET type code is given (6 Byte, 13 Single, 14 Double...):
     * a floating value is truncated toward zero, a Byte is unsigned.
     */
    public static int cast(Object value, int typeCode) {
        return toInt(value, typeCode);
    }

    public static <T> T castTo(Object value, Class<T> cls) {
        return cast(value, cls);
    }

    public static <T> T castObject(Object value, Class<T> cls) {
        return cast(value, cls);
    }

    public static <T> T castValue(Object value, Class<T> cls) {
        return cast(value, cls);
    }

    public static <T> T castArray(Object value, Class<T> cls) {
        return cast(value, cls);
    }

    /**
     * Unboxing: a null value-type reference throws, as in C#.
     */
    public static <T> T unbox(Object value, Class<T> cls) {
        if (value == null) {
            throw new NullPointerException("Object reference not set to an instance of an object.");
        }
        return cast(value, cls);
    }

    public static <T> T unboxTo(Object value, Class<T> cls) {
        return unbox(value, cls);
    }

    public static <T> T unboxValue(Object value, Class<T> cls) {
        return unbox(value, cls);
    }

    // ---------------------------------------------------------------- boxing

    public static Object box(Object value) {
        return value;
    }

    public static Object boxValue(Object value) {
        return value;
    }

    public static Object toObject(Object value) {
        return value;
    }

    public static Object wrap(Object value) {
        return value;
    }

    /**
     * The wrapper class of a primitive class; other classes are returned as they are.
     */
    public static Class<?> wrapperOf(Class<?> cls) {
        if (!cls.isPrimitive()) {
            return cls;
        }
        if (cls == int.class) {
            return Integer.class;
        }
        if (cls == long.class) {
            return Long.class;
        }
        if (cls == double.class) {
            return Double.class;
        }
        if (cls == float.class) {
            return Float.class;
        }
        if (cls == boolean.class) {
            return Boolean.class;
        }
        if (cls == byte.class) {
            return Byte.class;
        }
        if (cls == short.class) {
            return Short.class;
        }
        if (cls == char.class) {
            return Character.class;
        }
        return Void.class;
    }

    /**
     * The box class of a primitive class, the class itself for a box class (Integer, Long, Double,
     * Float, Boolean, Byte, Short, Character), and null for any other class: callers test for null
     * to tell the boxed primitives from the value and reference types.
     */
    public static Class<?> getWrapper(Class<?> cls) {
        if (cls.isPrimitive()) {
            return wrapperOf(cls);
        }
        return cls == Integer.class || cls == Long.class || cls == Double.class || cls == Float.class
                || cls == Boolean.class || cls == Byte.class || cls == Short.class || cls == Character.class
                ? cls : null;
    }

    public static Class<?> wrapperClass(Class<?> cls) {
        return wrapperOf(cls);
    }

    public static Class<?> toBoxedType(Class<?> cls) {
        return wrapperOf(cls);
    }

    /**
     * C# default(T): zero or false for primitive classes, null otherwise.
     */
    public static Object defaultValue(Class<?> cls) {
        if (!cls.isPrimitive()) {
            Instantiator factory = instantiatorOf(cls);
            return factory == null ? null : factory.newInstance();
        }
        if (cls == boolean.class) {
            return Boolean.FALSE;
        }
        if (cls == char.class) {
            return Character.valueOf('\0');
        }
        return convertNumber(0L, wrapperOf(cls));
    }

    /**
     * Registers the factory of a value type's default instance (see TypeChecks.register).
     */
    public static void registerInstantiator(Class<?> cls, Instantiator factory) {
        INSTANTIATORS.put(cls, factory);
    }

    /**
     * The registered factory of the class, or null (a reference type). A value type
     * (MarkerAnnotation) registers in its static initializer, which is run here when needed.
     */
    private static Instantiator instantiatorOf(Class<?> cls) {
        Instantiator factory = INSTANTIATORS.get(cls);
        if (factory == null && cls.isAnnotationPresent(MarkerAnnotation.class)) {
            try {
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            factory = INSTANTIATORS.get(cls);
        }
        return factory;
    }

    public static Object defaultOf(Class<?> cls) {
        return defaultValue(cls);
    }

    /**
     * A new array of the element class with the given lengths (one per dimension).
     */
    public static Object createArray(Class<?> elementClass, int... lengths) {
        return Array.newInstance(elementClass, lengths);
    }

    /**
     * C# Convert.ChangeType for numbers, chars and booleans: value converted to the class.
     */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Class<T> cls) {
        Class<?> target = wrapperOf(cls);
        if (value == null || target.isInstance(value)) {
            return (T) value;
        }
        if (target == String.class) {
            return (T) value.toString();
        }
        if (target == Boolean.class) {
            return (T) Boolean.valueOf(toDouble(value, codeOf(value)) != 0);
        }
        if (target == Character.class) {
            return (T) Character.valueOf((char) toLong(value, codeOf(value)));
        }
        if (Number.class.isAssignableFrom(target) && (value instanceof Number || value instanceof Character || value instanceof Boolean)) {
            int code = codeOf(value);
            if (code == 13 || code == 14) {
                double d = toDouble(value, code);
                if (target == Double.class) {
                    return (T) Double.valueOf(d);
                }
                if (target == Float.class) {
                    return (T) Float.valueOf((float) d);
                }
                return (T) convertNumber((long) Math.rint(d), target);
            }
            return (T) convertNumber(toLong(value, code), target);
        }
        throw new InvalidCastException("Invalid cast from '" + value.getClass().getName() + "' to '" + cls.getName() + "'.");
    }

    public static <T> T convertTo(Object value, Class<T> cls) {
        return convert(value, cls);
    }

    private static Object convertNumber(long value, Class<?> target) {
        if (target == Integer.class) {
            return Integer.valueOf((int) value);
        }
        if (target == Long.class) {
            return Long.valueOf(value);
        }
        if (target == Short.class) {
            return Short.valueOf((short) value);
        }
        if (target == Byte.class) {
            return Byte.valueOf((byte) value);
        }
        if (target == Double.class) {
            return Double.valueOf(value);
        }
        if (target == Float.class) {
            return Float.valueOf(value);
        }
        throw new InvalidCastException("Invalid cast to '" + target.getName() + "'.");
    }

    /**
     * The TypeCode a boxed value carries in Java: signed types, with Character as Char.
     */
    private static int codeOf(Object value) {
        if (value instanceof Integer) {
            return 9;
        }
        if (value instanceof Long) {
            return 11;
        }
        if (value instanceof Double) {
            return 14;
        }
        if (value instanceof Float) {
            return 13;
        }
        if (value instanceof Short) {
            return 7;
        }
        if (value instanceof Byte) {
            return 5;
        }
        if (value instanceof Character) {
            return 4;
        }
        if (value instanceof Boolean) {
            return 3;
        }
        return 14;
    }

    // ---------------------------------------------------------------- numeric casts by source TypeCode

    /**
     * The integral value of a source of the given TypeCode; floating sources are truncated.
     */
    public static long toLong(Object value, int sourceTypeCode) {
        if (value == null) {
            throw new NullPointerException("Object reference not set to an instance of an object.");
        }
        if (value instanceof Character) {
            return ((Character) value).charValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        Number n = (Number) value;
        switch (sourceTypeCode) {
            case 3:
                return n.longValue() != 0 ? 1 : 0;
            case 4:
                return n.longValue() & 0xFFFF;
            case 5:
                return (byte) n.longValue();
            case 6:
                return n.longValue() & 0xFF;
            case 7:
                return (short) n.longValue();
            case 8:
                return n.longValue() & 0xFFFF;
            case 9:
                return (int) n.longValue();
            case 10:
                return n.longValue() & 0xFFFFFFFFL;
            case 13:
            case 14:
            case 15:
                return doubleToLong(n.doubleValue());
            default:
                if (n instanceof Double || n instanceof Float) {
                    return doubleToLong(n.doubleValue());
                }
                return n.longValue();
        }
    }

    public static long toLong(long value, int sourceTypeCode) {
        return toLong(Long.valueOf(value), sourceTypeCode);
    }

    public static long toLong(double value, int sourceTypeCode) {
        return toLong(Double.valueOf(value), sourceTypeCode);
    }

    /**
     * The value of a source of the given TypeCode as a double; an unsigned 64-bit source keeps
     * its unsigned value.
     */
    public static double toDouble(Object value, int sourceTypeCode) {
        if (value instanceof Number && (sourceTypeCode == 13 || sourceTypeCode == 14 || sourceTypeCode == 15
                || ((value instanceof Double || value instanceof Float) && sourceTypeCode < 3))) {
            return ((Number) value).doubleValue();
        }
        long bits = toLong(value, sourceTypeCode);
        if (sourceTypeCode == 12 && bits < 0) {
            return (double) (bits >>> 1) * 2.0 + (bits & 1);
        }
        return bits;
    }

    public static double toDouble(double value, int sourceTypeCode) {
        return toDouble(Double.valueOf(value), sourceTypeCode);
    }

    public static double toDouble(long value, int sourceTypeCode) {
        return toDouble(Long.valueOf(value), sourceTypeCode);
    }

    private static long doubleToLong(double d) {
        return (long) d;
    }

    public static int toInt(Object value, int sourceTypeCode) {
        return (int) toLong(value, sourceTypeCode);
    }

    public static int toInt(long value, int sourceTypeCode) {
        return (int) toLong(value, sourceTypeCode);
    }

    public static int toInt(double value, int sourceTypeCode) {
        return (int) toLong(value, sourceTypeCode);
    }

    public static float toFloat(Object value, int sourceTypeCode) {
        return (float) toDouble(value, sourceTypeCode);
    }

    public static float toFloat(double value, int sourceTypeCode) {
        return (float) value;
    }

    public static float toFloat(long value, int sourceTypeCode) {
        return (float) toDouble(value, sourceTypeCode);
    }

    public static byte toByte(Object value, int sourceTypeCode) {
        return (byte) toLong(value, sourceTypeCode);
    }

    public static byte toByte(long value, int sourceTypeCode) {
        return (byte) toLong(value, sourceTypeCode);
    }

    public static byte toByte(double value, int sourceTypeCode) {
        return (byte) toLong(value, sourceTypeCode);
    }

    public static short toShort(Object value, int sourceTypeCode) {
        return (short) toLong(value, sourceTypeCode);
    }

    public static short toShort(long value, int sourceTypeCode) {
        return (short) toLong(value, sourceTypeCode);
    }

    public static char toChar(Object value, int sourceTypeCode) {
        return (char) toLong(value, sourceTypeCode);
    }

    public static char toChar(long value, int sourceTypeCode) {
        return (char) toLong(value, sourceTypeCode);
    }

    /**
     * A UInt16 result, held in an int (0 to 65535).
     */
    public static int toUInt16(Object value, int sourceTypeCode) {
        return (int) (toLong(value, sourceTypeCode) & 0xFFFF);
    }

    public static int toUInt16(long value, int sourceTypeCode) {
        return (int) (toLong(value, sourceTypeCode) & 0xFFFF);
    }

    /**
     * A UInt32 result, held in a long (0 to 4294967295).
     */
    public static long toUInt32(Object value, int sourceTypeCode) {
        return toLong(value, sourceTypeCode) & 0xFFFFFFFFL;
    }

    public static long toUInt32(long value, int sourceTypeCode) {
        return toLong(value, sourceTypeCode) & 0xFFFFFFFFL;
    }

    /**
     * The unsigned value of the source (a Byte source gives 0 to 255, a UInt32 source 0 to
     * 4294967295).
     */
    public static long toUnsigned(Object value, int sourceTypeCode) {
        return toLong(value, sourceTypeCode);
    }

    public static long toUnsigned(long value, int sourceTypeCode) {
        return toLong(value, sourceTypeCode);
    }

    // The names below are the forms of the casts above that callers use.

    public static int castToInt(Object value, int code) {
        return toInt(value, code);
    }

    public static int castToInt(double value, int code) {
        return toInt(value, code);
    }

    public static int castToInt(long value, int code) {
        return toInt(value, code);
    }

    public static int castToInt32(Object value, int code) {
        return toInt(value, code);
    }

    public static int castToInt32(double value, int code) {
        return toInt(value, code);
    }

    public static int castToInt32(long value, int code) {
        return toInt(value, code);
    }

    public static int toInt32(Object value, int code) {
        return toInt(value, code);
    }

    public static int toInt32(long value, int code) {
        return toInt(value, code);
    }

    public static int convertToInt(Object value, int code) {
        return toInt(value, code);
    }

    public static int convertToInt(double value, int code) {
        return toInt(value, code);
    }

    public static int convertToInt(long value, int code) {
        return toInt(value, code);
    }

    public static int roundToInt(Object value, int code) {
        return toInt(value, code);
    }

    public static int roundToInt(double value, int code) {
        return toInt(value, code);
    }

    public static int castObjectToInt(Object value, int code) {
        return toInt(value, code);
    }

    public static int unboxToInt32(Object value, int code) {
        return toInt(value, code);
    }

    public static int toFixedInt(double value, int code) {
        return toInt(value, code);
    }

    public static long castToInt64(Object value, int code) {
        return toLong(value, code);
    }

    public static long castToInt64(long value, int code) {
        return toLong(value, code);
    }

    public static long toInt64(Object value, int code) {
        return toLong(value, code);
    }

    public static long castToLong(Object value, int code) {
        return toLong(value, code);
    }

    public static long castToLong(long value, int code) {
        return toLong(value, code);
    }

    public static long convertToLong(long value, int code) {
        return toLong(value, code);
    }

    public static long unboxToInt64(Object value, int code) {
        return toLong(value, code);
    }

    public static long unboxToUInt64(Object value, int code) {
        return toLong(value, code);
    }

    public static long toFixedLong(double value, int code) {
        return toLong(value, code);
    }

    public static long roundToLong(double value, int code) {
        return toLong(value, code);
    }

    public static long asLong(long value, int code) {
        return toLong(value, code);
    }

    public static long castToUInt32(Object value, int code) {
        return toUInt32(value, code);
    }

    public static long castToUInt32(long value, int code) {
        return toUInt32(value, code);
    }

    public static long castToUInt(long value, int code) {
        return toUInt32(value, code);
    }

    public static long toUnsignedInt(Object value, int code) {
        return toUInt32(value, code);
    }

    public static int castToUInt16(Object value, int code) {
        return toUInt16(value, code);
    }

    public static int castToUInt16(long value, int code) {
        return toUInt16(value, code);
    }

    public static int castObjectToUInt16(Object value, int code) {
        return toUInt16(value, code);
    }

    public static double castToDouble(Object value, int code) {
        return toDouble(value, code);
    }

    public static double castToDouble(long value, int code) {
        return toDouble(value, code);
    }

    public static double intToDouble(long value, int code) {
        return toDouble(value, code);
    }

    public static double floatToDouble(double value, int code) {
        return value;
    }

    public static double toFixedDouble(long value, int code) {
        return toDouble(value, code);
    }

    public static float castToFloat(Object value, int code) {
        return toFloat(value, code);
    }

    public static float castToFloat(double value, int code) {
        return toFloat(value, code);
    }

    public static float castToFloat(long value, int code) {
        return toFloat(value, code);
    }

    public static float convertFloat(Object value, int code) {
        return toFloat(value, code);
    }

    public static float toFixedFloat(long value, int code) {
        return toFloat(value, code);
    }

    public static float roundFloat(double value, int code) {
        return toFloat(value, code);
    }

    public static byte castToByte(Object value, int code) {
        return toByte(value, code);
    }

    public static byte castToByte(long value, int code) {
        return toByte(value, code);
    }

    public static byte toByteValue(long value, int code) {
        return toByte(value, code);
    }

    public static byte unboxToByte(Object value, int code) {
        return toByte(value, code);
    }

    public static byte convertToPrimitive(Object value, int code) {
        return toByte(value, code);
    }

    public static short castToShort(Object value, int code) {
        return toShort(value, code);
    }

    public static short castToShort(long value, int code) {
        return toShort(value, code);
    }

    public static short castToInt16(Object value, int code) {
        return toShort(value, code);
    }

    public static short toInt16(Object value, int code) {
        return toShort(value, code);
    }

    public static short toInt16(double value, int code) {
        return toShort(Double.valueOf(value), code);
    }

    public static short convertToShort(Object value, int code) {
        return toShort(value, code);
    }

    public static char castToChar(long value, int code) {
        return toChar(value, code);
    }

    /**
     * Whether a value of class from can be stored where class to is expected without loss: a
     * reference assignment, the same primitive (boxed or not), or a Java widening primitive
     * conversion such as byte to int or int to double.
     */
    public static boolean isWidening(Class<?> from, Class<?> to) {
        if (to.isAssignableFrom(from)) {
            return true;
        }
        int fromRank = wideningRank(wrapperOf(from));
        int toRank = wideningRank(wrapperOf(to));
        if (fromRank < 0 || toRank < 0) {
            return false;
        }
        if (wrapperOf(from) == Character.class) {
            // char widens to int, long, float and double only.
            return toRank >= 3;
        }
        return toRank != 7 && fromRank <= toRank;
    }

    /**
     * Position in the chain byte, short, int, long, float, double (char is 7, outside it); -1 for
     * any other class.
     */
    private static int wideningRank(Class<?> boxed) {
        if (boxed == Byte.class) {
            return 1;
        }
        if (boxed == Short.class) {
            return 2;
        }
        if (boxed == Integer.class) {
            return 3;
        }
        if (boxed == Long.class) {
            return 4;
        }
        if (boxed == Float.class) {
            return 5;
        }
        if (boxed == Double.class) {
            return 6;
        }
        if (boxed == Character.class) {
            return 7;
        }
        return -1;
    }

    /**
     * Whether System.arraycopy can copy elements of an array of sourceElement into an array of
     * destinationElement: the same primitive class, or reference classes where every source
     * element fits the destination.
     */
    public static boolean isArrayCopyCompatible(Class<?> sourceElement, Class<?> destinationElement) {
        if (sourceElement.isPrimitive() || destinationElement.isPrimitive()) {
            return sourceElement == destinationElement;
        }
        return destinationElement.isAssignableFrom(sourceElement);
    }

    /**
     * Whether the arguments can be passed to the constructor: one per parameter, each null (for a
     * reference parameter) or an instance of the parameter's (boxed) class.
     */
    public static boolean argumentsMatch(java.lang.reflect.Constructor<?> constructor, Object[] args) {
        Class<?>[] types = constructor.getParameterTypes();
        int count = args == null ? 0 : args.length;
        if (types.length != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (args[i] == null ? types[i].isPrimitive() : !wrapperOf(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * The value rounded to the given number of fractional digits (halves to even), as a float.
     */
    public static float roundToFloat(double value, int digits) {
        return (float) com.aspose.python.pdf.internal.ms.System.MathHelper.round(value, digits);
    }
}
