package com.aspose.python.pdf.internal.imaging.internal.runtime;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.reflection.TypeInfo2;

/**
 * The .NET type operators for the imaging code, whose types are ReflectedType: typeof, is, as,
 * casts, boxing and the numeric casts. The casts that take a second int argument read their source
 * value by its .NET TypeCode, as described at TypeHelper, which does the conversions.
 */
public final class TypeChecks {
    private TypeChecks() {
    }

    // ---------------------------------------------------------------- typeof

    /**
     * The one ReflectedType of a class; the same instance is returned on every call.
     */
    public static ReflectedType toReflectedType(Class<?> cls) {
        return TypeInfo2.of(cls);
    }

    public static ReflectedType typeOf(Class<?> cls) {
        return toReflectedType(cls);
    }

    public static ReflectedType typeof(Class<?> cls) {
        return toReflectedType(cls);
    }

    public static ReflectedType getReflectedType(Class<?> cls) {
        return toReflectedType(cls);
    }

    public static ReflectedType getType(Class<?> cls) {
        return toReflectedType(cls);
    }

    public static ReflectedType toType(Class<?> cls) {
        return toReflectedType(cls);
    }

    public static ReflectedType reflectType(Class<?> cls) {
        return toReflectedType(cls);
    }

    public static ReflectedType reflect(Class<?> cls) {
        return toReflectedType(cls);
    }

    public static ReflectedType getTypeInfo(Class<?> cls) {
        return toReflectedType(cls);
    }

    public static ReflectedType describe(Class<?> cls) {
        return toReflectedType(cls);
    }

    // ---------------------------------------------------------------- is / as / cast

    public static boolean isInstance(Object value, Class<?> cls) {
        return TypeHelper.isInstance(value, cls);
    }

    public static boolean isInstanceOf(Object value, Class<?> cls) {
        return isInstance(value, cls);
    }

    public static boolean is(Object value, Class<?> cls) {
        return isInstance(value, cls);
    }

    public static boolean isOfType(Object value, Class<?> cls) {
        return isInstance(value, cls);
    }

    public static boolean isType(Object value, Class<?> cls) {
        return isInstance(value, cls);
    }

    public static boolean canCast(Object value, Class<?> cls) {
        return isInstance(value, cls);
    }

    public static <T> T castAs(Object value, Class<T> cls) {
        return as(value, cls);
    }

    public static <T> T as(Object value, Class<T> cls) {
        return TypeHelper.as(value, cls);
    }

    public static <T> T asType(Object value, Class<T> cls) {
        return as(value, cls);
    }

    public static <T> T asTypeInfo(Object value, Class<T> cls) {
        return as(value, cls);
    }

    public static <T> T tryCast(Object value, Class<T> cls) {
        return as(value, cls);
    }

    public static <T> T safeCast(Object value, Class<T> cls) {
        return as(value, cls);
    }

    public static <T> T asInstance(Object value, Class<T> cls) {
        return as(value, cls);
    }

    public static <T> T cast(Object value, Class<T> cls) {
        return TypeHelper.cast(value, cls);
    }

    public static <T> T castTo(Object value, Class<T> cls) {
        return cast(value, cls);
    }

    public static <T> T castArray(Object value, Class<T> cls) {
        return cast(value, cls);
    }

    public static <T> T unbox(Object value, Class<T> cls) {
        return TypeHelper.unbox(value, cls);
    }

    /**
     * The class a generic element type stands for: the primitive class of a box (Integer gives
     * int), so that sizes and storage are those of the value; any other class as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> resolveType(Class<T> type) {
        for (Class<?> primitive : new Class<?>[]{byte.class, short.class, int.class, long.class, float.class,
                double.class, boolean.class, char.class}) {
            if (TypeHelper.wrapperOf(primitive) == type) {
                return (Class<T>) primitive;
            }
        }
        return type;
    }

    /**
     * A new default instance of a value type (as .NET Activator.CreateInstance gives it), or null
     * for a reference type.
     */
    public static Object newInstance(Class<?> type) {
        return TypeHelper.defaultValue(type);
    }

    /**
     * C# unboxing "(T) value" of a boxed primitive, such as (bool) or (int) of an object.
     */
    public static <T> T asBoxed(Object value, Class<T> cls) {
        return unbox(value, cls);
    }

    public static <T> T unboxTo(Object value, Class<T> cls) {
        return unbox(value, cls);
    }

    public static <T> T convert(Object value, Class<T> cls) {
        return TypeHelper.convert(value, cls);
    }

    public static Object defaultValue(Class<?> cls) {
        return TypeHelper.defaultValue(cls);
    }

    public static Object defaultOf(Class<?> cls) {
        return defaultValue(cls);
    }

    public static Object createArray(Class<?> elementClass, int... lengths) {
        return TypeHelper.createArray(elementClass, lengths);
    }

    public static Object newArrayOf(Class<?> elementClass, int... lengths) {
        return createArray(elementClass, lengths);
    }

    /**
     * The size in bytes of a value of the given .NET TypeCode.
     */
    public static int sizeOf(int typeCode) {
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
                throw new IllegalArgumentException("No fixed size for type code " + typeCode);
        }
    }

    // ---------------------------------------------------------------- casts from floating values

    /**
     * C# (int) cast of a floating value: truncation toward zero.
     */
    public static int toInt(double value) {
        return (int) value;
    }

    public static int toInt32(double value) {
        return (int) value;
    }

    public static int castToInt(double value) {
        return (int) value;
    }

    public static long toLong(double value) {
        return (long) value;
    }

    /**
     * C# (uint) cast of a floating value (a rational's numerator): truncation, then the low 32
     * bits as an unsigned value.
     */
    public static long toRational(double value) {
        return (long) value & 0xFFFFFFFFL;
    }

    /**
     * C# (ushort) cast of a floating value (a pixel density): truncation, then the low 16 bits.
     */
    public static int toDensity(double value) {
        return (int) (long) value & 0xFFFF;
    }

    /**
     * C# (byte) cast of a floating value: truncation, then the low eight bits.
     */
    public static byte toByte(double value) {
        return (byte) (long) value;
    }

    public static byte castToByte(double value) {
        return toByte(value);
    }

    /**
     * Nearest int, half-way values to the even neighbour.
     */
    public static int round(double value) {
        return (int) Math.rint(value);
    }

    public static int roundToInt(double value) {
        return round(value);
    }

    /**
     * Clamped to 0..255 first, then truncated.
     */
    public static byte clampToByte(double value) {
        return (byte) (int) Math.max(0, Math.min(255, value));
    }

    // ---------------------------------------------------------------- casts by source TypeCode

    public static int toInt(Object value, int code) {
        return TypeHelper.toInt(value, code);
    }

    public static int toInt(long value, int code) {
        return TypeHelper.toInt(value, code);
    }

    public static int toInt(double value, int code) {
        return TypeHelper.toInt(value, code);
    }

    public static long toLong(Object value, int code) {
        return TypeHelper.toLong(value, code);
    }

    public static long toLong(long value, int code) {
        return TypeHelper.toLong(value, code);
    }

    public static long toLong(double value, int code) {
        return TypeHelper.toLong(value, code);
    }

    public static byte toByte(long value, int code) {
        return TypeHelper.toByte(value, code);
    }

    public static int toUInt16(long value, int code) {
        return TypeHelper.toUInt16(value, code);
    }

    public static long toUnsigned(long value, int code) {
        return TypeHelper.toUnsigned(value, code);
    }

    public static long toUnsignedLong(long value, int code) {
        return TypeHelper.toUnsigned(value, code);
    }

    public static int castToInt32(Object value, int code) {
        return TypeHelper.toInt(value, code);
    }

    public static long castToUInt32(Object value, int code) {
        return TypeHelper.toUInt32(value, code);
    }

    public static int convertToInt(long value, int code) {
        return TypeHelper.toInt(value, code);
    }

    public static int convertToInt32(long value, int code) {
        return TypeHelper.toInt(value, code);
    }

    public static long convertToLong(long value, int code) {
        return TypeHelper.toLong(value, code);
    }

    public static byte convertToByte(long value, int code) {
        return TypeHelper.toByte(value, code);
    }

    public static int convertToUShort(long value, int code) {
        return TypeHelper.toUInt16(value, code);
    }

    public static byte toByteValue(long value, int code) {
        return TypeHelper.toByte(value, code);
    }

    public static int unboxToInt(Object value, int code) {
        return TypeHelper.toInt(value, code);
    }
    public static int toInt32(Object value, int code) {
        return TypeHelper.toInt(value, code);
    }

    public static int convertToInt(Object value, int code) {
        return TypeHelper.toInt(value, code);
    }

    public static int convert(Object value, int code) {
        return TypeHelper.toInt(value, code);
    }

    public static int toUInt16(Object value, int code) {
        return TypeHelper.toUInt16(value, code);
    }

    public static int castToUInt16(Object value, int code) {
        return TypeHelper.toUInt16(value, code);
    }

    public static byte castToByte(Object value, int code) {
        return TypeHelper.toByte(value, code);
    }

    public static byte convertToByte(Object value, int code) {
        return TypeHelper.toByte(value, code);
    }

    public static float castToSingle(Object value, int code) {
        return TypeHelper.toFloat(value, code);
    }

    public static double castToDouble(Object value, int code) {
        return TypeHelper.toDouble(value, code);
    }

    /**
     * The decimal text of the value read as the given source type (an unsigned source reads
     * unsigned).
     */
    public static String toRadixString(Object value, int code) {
        long v = TypeHelper.toLong(value, code);
        return code == 12 ? Long.toUnsignedString(v) : Long.toString(v);
    }

    /**
     * A value type boxed: the object itself (Java boxes a primitive on the way in).
     */
    public static Object box(Object value) {
        return value;
    }

    public static Object boxing(Object value) {
        return value;
    }

    // ---------------------------------------------------------------- value types

    /**
     * Registers the factory of the default instance of a value type: new arrays of cls (see
     * SystemArray.fillDefaults) are filled with its instances.
     */
    public static void register(Class<?> cls, Instantiator factory) {
        TypeHelper.registerInstantiator(cls, factory);
    }

    /**
     * The element type of an array of cls, for SystemArray.newArray.
     */
    public static SystemType ofArrayElement(Class<?> cls) {
        return TypeHelper.toSystemType(cls);
    }

    /**
     * The checked narrowing of a float to short: the value truncated toward zero, or
     * OverflowException when it is outside the short range (or NaN).
     */
    public static short checkFloat(float value) {
        if (!(value > Short.MIN_VALUE - 1.0f && value < Short.MAX_VALUE + 1.0f)) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }
        return (short) value;
    }
}
