package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.runtime.ObjectBase;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Implements base type for CLR enums.
 */
public abstract class EnumBase extends ObjectBase<EnumBase> {

    /**
     * the enum separator character array
     */
    public static final char[] EnumSeparatorCharArray = new char[]{','};
    /**
     * the supported enum classes
     */
    private static transient volatile EnumRegistry registry = new EnumRegistry();

    /**
     * register a enum for support by the enum base
     *
     * @param e the object instance of the enum info
     */
    public static void register(EnumInfo e) {
        // A later registration for the same class replaces the earlier one.
        registry.put(e.getEnumClass(), e);
    }

    /**
     * get the enum information from the registry
     *
     * @param c the enum class
     * @return the enum information
     */
    private static EnumInfo getInfo(Class<?> c) {
        if (!registry.containsKey(c)) {
            // try to load the class so it can register itself
            try {
                // Loading the class runs its static initializer, which is expected to call
                // register. Load failures are ignored, and only the registry check below decides.
                Class.forName(c.getName());
            } catch (Exception e) {
            }
            if (!registry.containsKey(c)) {
                // Thrown when the class still has no EnumInfo after loading.
                throw new IllegalStateException();
            }
        }
        return registry.get(c);
    }

    /**
     * get the value to name map of the enum class
     *
     * @param c the enum class
     * @return the value to name map
     */
    private static EnumInfo.ValueNameMap getValueNameMap(Class<?> c) {
        return getInfo(c).valueNames;
    }

    /**
     * Convert from long value to enum part name by enum class.
     * Get a names of flags which are setted in value for flags enum.
     *
     * @param enumType class of enum
     * @param value    value of current enum constant
     * @return name of sercified constant
     */
    public static String getName(Class<?> enumType, long value) {
        return getInfo(enumType).formatValue(value);
    }

    /**
     * Converts a value of the enum class to its string form: the "G" format, a name, a flag list
     * or a decimal number.
     */
    public static String toString(Class<?> enumType, long value) {
        return getName(enumType, value);
    }

    /**
     * Convert enum part name to long value by name by enum class.
     *
     * @param enumType class of enum
     * @param name     name of part of the enum correspond to sercivied constant
     * @return value of sercifed constant enum.
     */
    public static long getValue(Class<?> enumType, String name) {
        return getInfo(enumType).getValue(name, false);
    }

    /**
     * gets long value of enum;
     *
     * @return enum's long value.
     */
    public long get_Value() {
        // Concrete enums must override this. The base has no stored value.
        throw new CharacterException("should be overrided");
    }

    /**
     * gets enum's part name.
     *
     * @return enum's name.
     */
    public String get_Caption() {
        throw new CharacterException("should be overrided");
    }

    /**
     * get a collection of names for a enum
     *
     * @param enumType the enum class
     * @return get the collection of names of the enum
     */
    public static Collection<String> getNames(Class<?> enumType) {
        // Names come back in ascending value order, as a view of the map.
        return (getValueNameMap(enumType)).values();
    }

    /**
     * get a array of names for a enum
     *
     * @param enumType the enum class
     * @return get the array of names of the enum
     */
    public static String[] getNames(SystemType enumType) {
        return (getValueNameMap(enumType.getRuntimeClass())).values().toArray(new String[0]);
    }

    /**
     * get a array of values for a enum
     *
     * @param enumType the enum class
     * @return get the array of values of the enum
     */
    public static SystemArray getValues(SystemType enumType) {
        Set set = (getValueNameMap(enumType.getRuntimeClass())).keySet();
        // Values are returned as boxed Longs in ascending order.
        return SystemArray.wrap((Object) set.toArray(new Long[set.size()]));
    }

    @Deprecated
    public static boolean isDefined(Class<?> enumType, long value) {
        return (getValueNameMap(enumType)).containsKey(value);
    }

    public static boolean isDefined(SystemType enumType, long value) {
        return isDefined(enumType.getRuntimeClass(), value);
    }

    public static boolean isDefined(SystemType enumType, String value) {
        // Case-sensitive exact match against the registered names.
        return (getValueNameMap(enumType.getRuntimeClass())).containsValue(value);
    }

    public static boolean isDefined(SystemType enumType, Object value) {
        if (value instanceof String)
            return isDefined(enumType, (String) value);

        if (value instanceof Long)
            return isDefined(enumType, (long) (Long) value);

        if (value instanceof Integer)
            return isDefined(enumType, (long) (Integer) value);

        if (value instanceof Short)
            return isDefined(enumType, (long) (Short) value);

        if (value instanceof Byte)
            return isDefined(enumType, (long) (Byte) value);

        // Boxed types other than String, Long, Integer, Short and Byte are never reported as
        // defined.
        return false;
    }

    public static String format(Class<?> enumType, long value, String format) {
        throw new NotSupportedException3();
    }

    public static String format(SystemType enumType, Object value, String format) {
        if (enumType == null)
            throw new ArgumentNullException2("enumType");
        else if (!enumType.isEnum())
            throw new ArgumentException2("Type provided must be an Enum.", "enumType");
        else if (value == null)
            throw new ArgumentNullException2("value");
        else if (format == null)
            throw new ArgumentNullException2("format");

        SystemType valueType = TypeHelper.typeOf(value.getClass());
        SystemType underlyingType = getUnderlyingType(enumType);

        long number = 0;
        // Enum values must be exactly this enum type. Any other value must be exactly the
        // underlying numeric type.
        if (valueType.isEnum()) {
            if (valueType != enumType)
                throw new ArgumentException2(StringHelper.format(
                        "Object must be the same type as the enum. The type passed in was '{0}'; the enum type was '{1}'.",
                        new Object[]{valueType.toString(), enumType.toString()}));

            if (valueType.getSuperclass().isSameType(TypeHelper.typeOf(FlagEnum.class)))
                number = ((EnumBase) value).get_Value();
            else if (valueType.isSameType(TypeHelper.typeOf(Long.class)) ||
                    valueType.isSameType(TypeHelper.typeOf(long.class)))
                number = (Long) value;
            else if (valueType.isSameType(TypeHelper.typeOf(String.class)))
                number = getValue(enumType.getRuntimeClass(), (String) value);
        } else {
            if (valueType != underlyingType)
                throw new ArgumentException2(StringHelper.format(
                        "Enum underlying type and the object must be same type or object. Type passed in was '{0}'; the enum underlying type was '{1}'.",
                        new Object[]{valueType.toString(), underlyingType.toString()}));

            number = ValueConverter.toLong(value);
        }

        // The format must be a single letter. Both "GG" and "" are rejected.
        if (format.length() != 1)
            throw new FormatException2("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");

        switch (format.charAt(0)) {
            case 'G':
            case 'g':
            // G and F both give names. Flags enums join the matched names with ", ".
            case 'F':
            case 'f':
                return getName(enumType.getRuntimeClass(), number);
            case 'X':
            case 'x':
                // number is boxed as the enum's underlying type, so the hex width follows it.
                Class<?> ut = underlyingType.getRuntimeClass();
                return formatHexValue((ut == Byte.class || ut == byte.class) ? (Object) (byte) number
                        : (ut == Short.class || ut == short.class) ? (Object) (short) number
                        : (ut == Integer.class || ut == int.class) ? (Object) (int) number
                        : (Object) number);
            case 'D':
            case 'd':
                return Int64Helper.toString(number);
            default:
                throw new FormatException2("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
        }
    }

    private static String formatHexValue(Object value) {
        // The type code picks the helper and a zero-padded digit width.
        switch (SystemType.getTypeCode(TypeHelper.typeOf(value.getClass())))
        {
            case 5:
                return SByteHelper.toString(((Byte)value).byteValue(), "X2", null);
            case 6:
                return ByteHelper.toString(((Byte)value).byteValue(), "X2", null);
            case 7:
                return Int16Helper.toString(((Short)value).shortValue(), "X4", null);
            case 8:
                return UInt16Helper.toString(((Integer)value).intValue(), "X4", null);
            case 9:
                return Int32Helper.toString(((Integer)value).intValue(), "X8", null);
            case 10:
                return UInt32Helper.toString(((Long)value).longValue(), "X8", null);
            case 11:
                return Int64Helper.toString(((Long)value).longValue(), "X16", null);
            case 12:
                return UInt64Helper.toString(((Long)value).longValue(), "X16", null);
            default:
                throw new CharacterException("Unknown enum type.");
        }
    }

    public static long parse(Class<?> enumType, String value) {
        return parse(enumType, value, false);
    }

    public static long parse(Class<?> enumType, String value, Boolean ignoreCase) {
        String[] ss = StringHelper.split(value, EnumSeparatorCharArray);
        if (ss.length == 1) {
            long[] ls = new long[1];
            if (Int64Helper.tryParse(value, 7, null, ls)) {
                // Numeric strings must fit in an int unless the underlying type is long. For
                // example, "3000000000" throws OverflowException for an int-based enum.
                if ((ls[0] > Integer.MAX_VALUE || ls[0] < Integer.MIN_VALUE)
                        && getUnderlyingType(enumType) != Long.class && getUnderlyingType(enumType) != long.class)
                    throw new OverflowException();

                return ls[0];
            }
        }

        EnumInfo info = getInfo(enumType);
        long result = 0;

        for (String s : ss)
            result |= info.getValue(s.trim(), ignoreCase);

        return result;
    }

    public static long parse(SystemType enumType, String value) {
        return parse(enumType.getRuntimeClass(), value);
    }

    public static long parse(SystemType enumType, String value, Boolean ignoreCase) {
        return parse(enumType.getRuntimeClass(), value, ignoreCase);
    }

    public static Class<? extends Number> getUnderlyingType(Class<?> enumType) {
        return getInfo(enumType).getUnderlineClass();
    }

    public static SystemType getUnderlyingType(SystemType enumType) {
        return TypeHelper.typeOf(getUnderlyingType(enumType.getRuntimeClass()));
    }

    public static Object toObject(SystemType enumType, Object value) {
        throw new NotSupportedException3();
    }

    @Override
    public void CloneTo(EnumBase that) {
    }

    @Override
    public EnumBase Clone() {
        // Returns the same instance and CloneTo copies nothing, so enum values are shared rather
        // than copied.
        return this;
    }

    protected static class EnumRegistry extends HashMap<Class<?>, EnumInfo> {
    }

    public static abstract class FlagsNameMapper extends EnumInfo {

        protected FlagsNameMapper(Class<?> enumType, Class<? extends Number> underlineType) {
            super(enumType, underlineType);
        }

        @Override
        protected String formatValue(long flags) {
            // Zero cannot be built from flags, so it is either the name bound to 0 or "0".
            if (flags == 0)
                return (valueNames.containsKey(flags)) ? valueNames.get(flags) : Long.toString(flags);

            // An exact name wins over splitting into flags, so a named combined value prints as
            // one name.
            if (valueNames.containsKey(flags))
                return valueNames.get(flags);

            // LinkedHashSet keeps the ascending key order and drops a repeated name.
            Set<String> toret = new LinkedHashSet<String>();
            for (Map.Entry<Long, String> e : valueNames.entrySet()) {
                Long key = e.getKey();
                String value = e.getValue();
                // Each named flag whose bits are all present is kept and its bits cleared, in
                // ascending key order. With A=1, B=2, C=4, the value 7 gives "A, B, C", and 9 with
                // only A named gives "A, 8".
                if (key != 0 && (flags & key) == key) {
                    toret.add(value);
                    flags = flags ^ key;
                }
            }

            // bits without a named flag
            if (flags != 0)
                toret.add(Long.toString(flags));

            StringBuilder sb = new StringBuilder();
            for (Iterator<String> it = toret.iterator(); it.hasNext(); ) {
                sb.append(it.next());
                // Stops before the last element so there is no trailing separator.
                if (!it.hasNext())
                    break;

                sb.append(", ");
            }

            return sb.toString();
        }
    }

    public static abstract class ValueNameMapper extends EnumInfo {
        protected ValueNameMapper(Class<?> enumType, Class<? extends Number> underlineType) {
            super(enumType, underlineType);
        }

        @Override
        protected String formatValue(long flags_init) {
            // An unnamed value prints as its decimal number, e.g. 42 becomes "42".
            return valueNames.containsKey(flags_init) ? valueNames.get(flags_init) : Long.toString(flags_init);
        }
    }

    /**
     * Registration of a plain enum: each name stands for one value (see ValueNameMapper).
     */
    public static class EnumBuilder extends ValueNameMapper {
        public EnumBuilder(Class<?> enumType, Class<? extends Number> underlineType) {
            super(enumType, underlineType);
        }
    }

    /**
     * Registration of a flags enum: a value prints as the names of its bits (see FlagsNameMapper).
     */
    public static class FlagsEnumBuilder extends FlagsNameMapper {
        public FlagsEnumBuilder(Class<?> enumType, Class<? extends Number> underlineType) {
            super(enumType, underlineType);
        }
    }

    public static abstract class EnumInfo {
        private final Class<?> enumClass;
        private final Class<? extends Number> underlineClass;
        protected final ValueNameMap valueNames;

        protected EnumInfo(Class<?> enumType, Class<? extends Number> underlineType) {
            enumClass = enumType;
            underlineClass = underlineType;
            valueNames = new ValueNameMap();
        }

        protected final void addValue(String name, long value) {
            // Keyed by value, so a second name for the same value replaces the first.
            valueNames.put(value, name);
        }

        protected final void addConstant(String name, long value) {
            addValue(name, value);
        }

        public final Class<?> getEnumClass() {
            return enumClass;
        }

        public final Class<? extends Number> getUnderlineClass() {
            return underlineClass;
        }

        protected abstract String formatValue(long value);

        public final long getValue(String valuetofind, boolean ignoreCase) {
            // Linear scan in ascending value order, so if two values share a name under the chosen
            // case rule, the lower value wins.
            for (Map.Entry<Long, String> e : valueNames.entrySet())
                if (StringHelper.compare(e.getValue(), valuetofind, ignoreCase) == 0)
                    return e.getKey();

            // An unknown name always throws; nothing falls back to a number here.
            throw new ArgumentException2("Requested value '{0}' was not found.", valuetofind);
        }

        /**
         * A TreeMap, so names, values and flag matching all follow ascending signed value order.
         */
        protected static class ValueNameMap extends TreeMap<Long, String> {
        }
    }

    public static abstract class FlagEnum extends EnumBase {

        private long value;
        private String caption;

        protected FlagEnum(long value, String caption) {
            this.value = value;
            this.caption = caption;
        }

        @Override
        public final long get_Value() {
            return this.value;
        }

        @Override
        public final String get_Caption() {
            return this.caption;
        }

        public static <T extends FlagEnum> T create(Class<T> type, long value) {
            // The caption is the formatted name, e.g. "A, C" for 5 when A=1 and C=4.
            String name = getName(type, value);
            try {
                // Only a public (long, String) constructor is found. Any reflective failure
                // becomes a CharacterException without the cause.
                return type.getConstructor(long.class, String.class).newInstance(value, name);
            } catch (Exception e) {
                throw new CharacterException();
            }
        }

        public <T extends FlagEnum> T bitwiseOr(T value) {
            // The result has the receiver's class, whatever the argument's runtime class.
            return create((Class<T>) this.getClass(), this.get_Value() | value.get_Value());
        }

        public <T extends FlagEnum> T bitwiseXor(T value) {
            return create((Class<T>) this.getClass(), this.get_Value() ^ value.get_Value());
        }

        public <T extends FlagEnum> T bitwiseAnd(T value) {
            return create((Class<T>) this.getClass(), this.get_Value() & value.get_Value());
        }

        @Override
        public int hashCode() {
            // Uses only the low 32 bits. This stays consistent with equals, which also compares
            // value.
            return (int) value;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof FlagEnum) {
                FlagEnum f = ((FlagEnum) o);
                // Equal values with different captions are not equal.
                return f.value == this.value && StringHelper.equals(f.caption, this.caption);
            }
            return false;
        }
    }
}
