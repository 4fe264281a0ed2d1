package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

///<summary>
///Provides mechanisms for manipulation with enumerations via .NET-like API.
///</summary>
public abstract class EnumBase extends Copyable2<EnumBase> {

    public static final char[] EnumSeparatorCharArray = new char[]{ ',' };

    protected static class EnumRegistry extends HashMap<Class<?>, EnumInfo> {
    }

    private static final EnumRegistry registry = new EnumRegistry();

    /**
     * Registering the same enum class again replaces its earlier info.
     */
    public static void register(EnumInfo info) {
        synchronized (registry) {
            registry.put(info.getEnumType(), info);
        }
    }

    /**
     * Resolves the info for a type. If the type is not registered yet, it loads the class by name
     * so that its static initializer can call register. A type that is still unregistered
     * afterwards gets an IllegalStateException.
     */
    private static EnumInfo getInfo(Class<?> enumType) {
        synchronized (registry) {
            if (registry.containsKey(enumType)) {
                return registry.get(enumType);
            }
        }
        // The lock is released here, so a static initializer that calls register on another
        // thread can proceed. Load failures are swallowed and surface as the
        // IllegalStateException below.
        try {
            // trying to force registration
            Class.forName(enumType.getName());
        } catch (Exception e) {

        }
        synchronized (registry) {
            if (!registry.containsKey(enumType)) {
                throw new IllegalStateException();
            }
            return registry.get(enumType);
        }
    }

    private static EnumInfo.ValueMap getValueMap(Class<?> enumType) {
        return getInfo(enumType).valueMap;
    }


    ///<summary>
    ///Retrieves the name of the constant in the specified enumeration that has the specified value.
    ///</summary>
    ///<param name="enumType">An enumeration type.</param>
    ///<param name="value">The value of a particular enumerated constant in terms of its underlying type.</param>
    ///<returns>
    ///A string containing the name of the enumerated constant in enumType whose value is value, or null if no such constant is found.
    ///</returns>
    public static String getName(Class<?> enumType, long value) {
        // Returns null when no constant has exactly this value.
        return getInfo(enumType).nameOf(value);
    }

    public static String getName(RuntimeType enumType, Object value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        // Any boxed number is accepted; it is widened to long through its own type code before the
        // lookup.
        long longValue = ObjectConverter.toInt64(value);
        return getName(enumType.getJavaClass(), longValue);
    }

    public long get_Value() {
        throw new InvalidOperationException("should be overrided");
    }

    public String get_Caption() {
        throw new InvalidOperationException("should be overrided");
    }


    ///<summary>
    ///Gets the value of the specified enumeration constant with the specified name.
    ///</summary>
    ///<param name="enumType">An enumeration type.</param>
    ///<param name="name">The name of an enumerated constant.</param>
    ///<returns>The value of name if name exists in enumType; otherwise, an ArgumentException is thrown.</returns>
    public static long getValue(Class<?> enumType, String name) {
        return getInfo(enumType).parse2(name, false);
    }

    ///<summary>
    ///Retrieves an array of the names of the constants in a specified enumeration.
    ///</summary>
    ///<param name="enumType">An enumeration type.</param>
    ///<returns>A collection of the names of the enumerated constants in enumType.</returns>
    public static Collection<String> getNames(Class<?> enumType) {
        // This returns the map's live key view in registration order, not a copy. Removing through
        // it changes the registered info.
        return getValueMap(enumType).keySet();
    }

    public static String[] getNames(RuntimeType enumType) {
        return getValueMap(enumType.getJavaClass()).keySet().toArray(new String[0]);
    }

    ///<summary>
    ///Retrieves an array of the values of the constants in a specified enumeration.
    ///</summary>
    ///<param name="enumType">An enumeration type.</param>
    ///<returns>
    ///An array that contains the values of the constants in enumType.
    ///</returns>
    public static SystemArray getValues(RuntimeType enumType) {
        // Values come out in registration order and are always boxed as Long, whatever the
        // underlying type.
        Collection<Long> list = getValueMap(enumType.getJavaClass()).values();
        return SystemArray.wrap((Object) list.toArray(new Long[list.size()]));
    }

    ///<summary>
    ///Returns an indication whether a constant with a specified value exists in a specified enumeration.
    ///</summary>
    ///<param name="enumType">An enumeration type.</param>
    ///<param name="value">The value or name of a constant in an enumeration.</param>
    ///<returns>
    ///true if a constant in enumType has a value equal to value; otherwise, false.
    ///</returns>
    @Deprecated
    public static boolean isDefined(Class<?> enumType, long value) {
        return getValueMap(enumType).containsValue(value);
    }

    public static boolean isDefined(RuntimeType enumType, long value) {
        return isDefined(enumType.getJavaClass(), value);
    }

    public static boolean isDefined(RuntimeType enumType, String value) {
        // The name must match exactly and case-sensitively. No trimming is done and comma lists
        // are not accepted.
        return getValueMap(enumType.getJavaClass()).containsKey(value);
    }

    /**
     * Only String and the four signed integer boxes are recognised. Any other type, including
     * null, gives false.
     */
    public static boolean isDefined(RuntimeType enumType, Object value) {
        if (value instanceof String) {
            return isDefined(enumType, (String) value);
        } else if (value instanceof Long) {
            return isDefined(enumType, ((Long) value).longValue());
        } else if (value instanceof Integer) {
            return isDefined(enumType, ((Integer) value).longValue());
        } else if (value instanceof Short) {
            return isDefined(enumType, ((Short) value).longValue());
        } else if (value instanceof Byte) {
            return isDefined(enumType, ((Byte) value).longValue());
        }
        return false;
    }

    public static String format(Class<?> enumType, long value, String format) {
        throw new NotImplementedException();
    }

    public static String format(RuntimeType enumType, Object value, String format) {
        RuntimeType underlyingType;
        RuntimeType valueRuntimeType;
        long lvalue = 0;
        if (enumType == null) {
            throw new ArgumentNullException("enumType");
        }
        if (!enumType.isEnumOf()) {
            throw new ArgumentException("Type provided must be an Enum.", "enumType");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (format == null) {
            throw new ArgumentNullException("format");
        }

        // Get the type for the value
        valueRuntimeType = NumberUtil.getType(value.getClass());
        underlyingType = getUnderlyingType(enumType);

        // If the value is an Enum then we need to extract the underlying value from it
        if (valueRuntimeType.isEnumOf()) {
            if (valueRuntimeType != enumType) {
                throw new ArgumentException(
                        StringHelper.format(
                                "Object must be the same type as the enum. " +
                                        "The type passed in was '{0}'; the enum type was '{1}'.",
                                valueRuntimeType.toString(),
                                enumType.toString()));
            }

            // A flags enum value is unwrapped through get_Value. For any other enum base type,
            // lvalue keeps its initial 0.
            if (valueRuntimeType.getBaseType().isSameType(NumberUtil.getType(FlagEnum.class))) {
                lvalue = ((EnumBase) value).get_Value();
            } else if (valueRuntimeType.isSameType(NumberUtil.getType(Long.class)) ||
                    valueRuntimeType.isSameType(NumberUtil.getType(long.class))) {
                lvalue = (Long) value;
            } else if (valueRuntimeType.isSameType(NumberUtil.getType(String.class))) {
                lvalue = getValue(enumType.getJavaClass(), (String) value);
            }

        }

            // The value must be of the same type as the Underlying type of the Enum
        else {
            // A non-enum value must already have the enum's underlying type. No widening happens,
            // so an Integer passed for a long-based enum is rejected.
            if (valueRuntimeType != underlyingType) {
                throw new ArgumentException(
                        StringHelper.format(
                                "Enum underlying type and the object must be same type or object. " +
                                        "Type passed in was '{0}'; the enum underlying type was '{1}'.",
                                valueRuntimeType.toString(),
                                underlyingType.toString()));
            }

            lvalue = ObjectConverter.toInt64(value);
        }

        // The format is checked only after the value has been converted, so value errors are
        // reported before format errors.
        if (format.length() != 1) {
            throw new InvalidFormatException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
        }

        switch (format.charAt(0)) {
            case 'G':
            case 'g': {
                return formatValue(enumType.getJavaClass(), lvalue);
            }
            case 'X':
            case 'x': {
                // lvalue is boxed as the enum's underlying type, so the hex width follows it.
                Class<? extends Number> ut = getUnderlyingType(enumType.getJavaClass());
                Object boxed = (ut == Byte.class || ut == byte.class) ? (Object) (byte) lvalue
                        : (ut == Short.class || ut == short.class) ? (Object) (short) lvalue
                        : (ut == Integer.class || ut == int.class) ? (Object) (int) lvalue
                        : (Object) lvalue;
                return formatHex(boxed);
            }
            case 'F':
            case 'f': {
                // 'F' always decomposes into flag names, even when the enum's info is not a
                // FlagsInfo.
                return formatLong(enumType.getJavaClass(), lvalue);
            }
            case 'd':
            case 'D': {
                return Int64Helper.format(lvalue);
            }
            default:
                throw new InvalidFormatException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");

        }

    }

    private static String formatValue(Class<?> enumType, long value) {
        return getInfo(enumType).formatValue(value);
    }

    private static String formatLong(Class<?> enumType, Long value) {
        return getInfo(enumType).formatFlags(value.longValue());
    }

    // Hex digits padded to the width of the value's type code
    private static String formatHex(Object value) {
        // Each branch casts to one fixed box type. A code not listed throws
        // InvalidOperationException.
        int tc = RuntimeType.getTypeCode(NumberUtil.getType(value.getClass()));

        switch (tc) {
            case 5:
                return Int8Helper.format(((Byte) value).byteValue(), "X2", null);
            case 6:
                return ByteHelper.toStringWithFormatAndProvider(((Byte) value).byteValue(), "X2", (CultureProvider) null);
            case 7:
                return Int16Parser.format(((Short) value).shortValue(), "X4", (CultureProvider) null);
            case 8:
                return UInt16Utils.toStringFormatWith(((Integer) value).intValue(), "X4", (CultureProvider) null);
            case 9:
                return DigitFormat.format(((Integer) value).intValue(), "X8", (CultureProvider) null);
            case 10:
                return UInt32Utils.toStringFormatWith(((Long) value).longValue(), "X8", (CultureProvider) null);
            case 11:
                return Int64Helper.format(((Long) value).longValue(), "X16", (CultureProvider) null);
            case 12:
                return Int64Utils.toStringFormatWith(((Long) value).longValue(), "X16", null);
            default:
                throw new InvalidOperationException("Unknown enum type.");
        }

    }


    ///<summary>
    ///Returns the name or numeric value of the enumerated constant with a specified value in a 
    ///specified enumeration.
    ///</summary>
    ///<param name="enumType">An enumeration type.</param>
    ///<param name="value">The value of a particular enumerated constant in terms of its underlying type.</param>
    ///<returns>
    ///A string containing either the name or numeric value of the identified constant.
    ///</returns>
    public static String toString(Class<?> enumType, long value) {
        // Same result as the "G" format: a name, a flag list or a decimal number.
        return formatValue(enumType, value);
    }

    ///<summary>
    ///Converts the string representation of the name or numeric value of one or more enumerated 
    ///constants to an equivalent enumerated object.
    ///</summary>
    ///<param name="enumType">The enumeration type to which to convert value.</param>
    ///<param name="value">A string containing the name or value to convert.</param>
    ///<returns>
    ///The value represented by value.
    ///</returns>
    public static long parse(Class<?> enumType, String value) {
        // Case-sensitive.
        return parse(enumType, value, false);
    }

    ///<summary>
    ///Converts the string representation of the name or numeric value of one or more enumerated 
    ///constants to an equivalent enumerated object. A parameter specifies whether the operation is 
    ///case-sensitive.
    ///</summary>
    ///<param name="enumType">The enumeration type to which to convert value.</param>
    ///<param name="value">A string containing the name or value to convert.</param>
    ///<param name="ignoreCase">
    ///true to ignore case; false to regard case.
    ///</param>
    ///<returns>
    ///The value represented by value.
    ///</returns>
    public static long parse(Class<?> enumType, String value, Boolean ignoreCase) {
        // Check to see if the string can be converted directly to an Int
        String strings[] = StringHelper.splitChars(value, EnumSeparatorCharArray);
        // Only a single token is tried as a number. In "1, 2" each part must be a constant name.
        if (strings.length == 1) {
            long[] number = new long[1];
            boolean success = Int64Helper.tryParse(value, 7, null, number);
            if (success) {
                // Numeric text is accepted within int range, or any long value for long-based
                // enums; otherwise OverflowException is thrown. The number is not checked against
                // the defined constants.
                if ((number[0] <= Integer.MAX_VALUE && number[0] >= Integer.MIN_VALUE)
                        || getUnderlyingType(enumType) == Long.class
                        || getUnderlyingType(enumType) == long.class) {
                    return number[0];
                }
                throw new OverflowException();
            }
        }

        long val = 0;
        EnumInfo info = getInfo(enumType);
        for (String strvalue : strings) {
            // Each trimmed name is ORed in. With A=1 and B=4, "A, B" gives 5. Any unknown name
            // throws ArgumentException.
            val = val | info.parse2(strvalue.trim(), ignoreCase);
        }
        return val;
    }

    public static long parse(RuntimeType enumType, String value) {
        return parse(enumType.getJavaClass(), value);
    }

    public static long parse(RuntimeType enumType, String value, Boolean ignoreCase) {
        return parse(enumType.getJavaClass(), value, ignoreCase);
    }


    ///<summary>
    ///Returns the underlying type of the specified enumeration.
    ///</summary>
    ///<param name="enumType">An enumeration.</param>
    ///<returns>
    ///The underlying type of enumType.
    ///</returns>
    public static Class<? extends Number> getUnderlyingType(Class<?> enumType) {
        return getInfo(enumType).getUnderlyingType2();
    }

    public static RuntimeType getUnderlyingType(RuntimeType enumType) {
        return NumberUtil.getType(getUnderlyingType(enumType.getJavaClass()));
    }


    public static Object toObject(RuntimeType enumType, Object value) {
        throw new NotImplementedException();
    }


    @Override
    public void CloneTo(EnumBase that) {
    }

    @Override
    public EnumBase Clone() {
        // Clone returns this and CloneTo copies nothing, so every copy shares one instance.
        // FlagEnum fields have no setters.
        return this;
    }


    /**
     * Holds name-to-value pairs in registration order, plus arrays sorted by value. The sorted
     * arrays are built lazily for lookups by value.
     */
    public static abstract class EnumInfo {

        @SuppressWarnings("serial")
        protected static class ValueMap extends LinkedHashMap<String, Long> {
        }

        private final Class<?> enumType;
        private final Class<? extends Number> underlyingType;

        protected final ValueMap valueMap;


        protected EnumInfo(Class<? extends EnumBase> enumType, Class<? extends Number> underlyingType) {
            this.enumType = enumType;
            this.underlyingType = underlyingType;
            this.valueMap = new ValueMap();
        }

        /**
         * Re-adding a name replaces its value but keeps its original position. Clearing names
         * alone forces a rebuild, because sortValues needs both arrays to be set.
         */
        protected final void addValue(String name, long value) {
            valueMap.put(name, value);
            names = null;
        }

        public final Class<?> getEnumType() {
            return enumType;
        }

        public final Class<? extends Number> getUnderlyingType2() {
            return underlyingType;
        }

        String[] names;
        long[] sortedValues;

        protected String nameOf(long value) {
            sortValues();

            int i = binarySearch(sortedValues, value);
            return i >= 0 ? names[i] : null;
        }

        /**
         * Insertion sort that moves names along with their values. It is stable: shifting stops at
         * values that are not greater, so equal values keep registration order. Values [4, 1, 2]
         * become [1, 2, 4].
         */
        private void sortValues() {
            if (names != null && sortedValues != null) return;

            int i = 0;
            long[] values2 = new long[valueMap.size()];
            String[] names2 = new String[valueMap.size()];
            for (Map.Entry<String, Long> e : valueMap.entrySet()) {
                values2[i] = e.getValue();
                names2[i] = e.getKey();
                i++;
            }

            // sort values, fix names
            Comparator<Long> comparator = com.aspose.python.barcode.internal.collections.ObjectComparer.DEFAULT;
            for (int a = 1; a < values2.length; ++a) {
                int b = a;
                String t = names2[a];
                long val = values2[a];
                boolean modified = false;
                while ((comparator.compare(values2[b - 1], val)) > 0) {
                    names2[b] = names2[b - 1];
                    values2[b] = values2[b - 1];
                    --b;
                    modified = true;

                    // Stops before index -1 once the element has moved to the front.
                    if (b == 0) break;
                }

                // When nothing shifted, the element is already in place.
                if (modified) {
                    names2[b] = t;
                    values2[b] = val;
                }
            }

            names = names2;
            sortedValues = values2;
        }

        private static int binarySearch(long[] values, long key) {
            long[] oarr = new long[values.length];
            for (int i = 0; i < values.length; i++) oarr[i] = values[i];
            return SystemArray.binarySearch(SystemArray.wrap(oarr), key);
        }

        protected String formatValue(long value) {
            String name1 = nameOf(value);
            // Only FlagsInfo subclasses decompose into flag names. Plain enums give the name or
            // the decimal value.
            if (!(this instanceof FlagsInfo)) {
                if (name1 == null) return Long.toString(value);
                return name1;
            }
            // complicated flag version:
            return formatFlags(value);
        }

        /**
         * An exact name wins. Otherwise the nonzero constants are taken greedily from smallest to
         * largest, each whenever all its bits are still set. With A=1, B=2, C=4, the value 5 gives
         * "A, C". The value 9 gives "9", because bit 8 is left over.
         */
        protected String formatFlags(long value) {

            // exact match
            String name = nameOf(value);
            if (name != null) return name;

            // 0 could not match
            if (value == 0) return Long.toString(value);


            long originalValue = value;
            // Insertion order is kept, so names come out in ascending value order.
            HashSet<String> summands = new LinkedHashSet<String>();
            // reduce to summary
            sortValues();
            for (int i = 0; i < sortedValues.length; i++) {
                long cmp = sortedValues[i];
                String cmpname = names[i];

                // Zero is contained in every value, so it would always be listed.
                if (cmp == 0) continue; // zero always matches
                if ((value & cmp) == cmp) {
                    summands.add(cmpname);
                    // cmp is a subset of value here, so XOR clears exactly its bits.
                    value ^= cmp;
                }
            }

            // Bits that no constant covers make the name list incomplete, so the original number
            // is printed whole.
            if (value != 0)
            // cannot distinguish
            {
                return Long.toString(originalValue);
            }


            // compose name from summands
            StringBuilder result = new StringBuilder();
            for (Iterator<String> it = summands.iterator(); it.hasNext(); ) {
                result.append(it.next());
                if (!it.hasNext()) break;
                result.append(", ");
            }

            return result.toString();
        }

        /**
         * Linear scan in registration order; the first match wins. The input is not trimmed. An
         * unknown name throws ArgumentException.
         */
        public final long parse2(String value, boolean ignoreCase) {
            for (Map.Entry<String, Long> e : valueMap.entrySet()) {
                if (StringHelper.compareIgnoreCase(e.getKey(), value, ignoreCase) == 0) {
                    return e.getValue();
                }
            }
            throw new ArgumentException("Requested value '{0}' was not found.", value);
        }
    }

    public abstract static class PlainInfo extends EnumInfo {
        protected PlainInfo(Class<? extends EnumBase> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    public abstract static class FlagsInfo extends EnumInfo {

        protected FlagsInfo(Class<? extends EnumBase> enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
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
            return value;
        }

        @Override
        public final String get_Caption() {
            return caption;
        }

        /**
         * The name is looked up before the try, so an unregistered type still throws
         * IllegalStateException. The caption is null for values that have no exact name. This
         * needs a public (long, String) constructor; any reflection failure becomes
         * InvalidOperationException and the cause is dropped.
         */
        public static <T extends FlagEnum> T fromValue(Class<T> type, long value) {

            String name = EnumBase.getName(type, value);
            try {
                Constructor<T> ctor = type.getConstructor(long.class, String.class);
                return ctor.newInstance(value, name);
            } catch (Exception e) {
                throw new InvalidOperationException();
            }
        }

        public <T extends FlagEnum> T $or(T other) {
            // The result takes this object's runtime class. The class of other is not checked.
            return fromValue((Class<T>) this.getClass(), get_Value() | other.get_Value());
        }

        public <T extends FlagEnum> T $xor(T other) {
            return fromValue((Class<T>) this.getClass(), get_Value() ^ other.get_Value());
        }

        public <T extends FlagEnum> T $and(T other) {
            return fromValue((Class<T>) this.getClass(), get_Value() & other.get_Value());
        }

        @Override
        public int hashCode() {
            // Uses the low 32 bits of the value. Objects that are equal have equal values, so this
            // stays consistent with equals.
            return (int)this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof FlagEnum) {
                FlagEnum other = (FlagEnum)obj;
                // The caption is compared as well, so two instances with the same value but
                // different captions are not equal.
                return other.value== this.value && StringHelper.equalsString(other.caption, this.caption);
            }
            else {
                return false;
            }
        }
    }

}
