/*
 * Base for string comparers that act both as a Comparator and as a GenericEqualityComparer.
 * Subclasses supply compareStrings, equalsStrings and hashString, and the interface methods here
 * route to them. The two ordinal instances are built once in the static initializer. The two
 * invariant-culture instances are created on first request and reused after that. The
 * current-culture factories and create() build a new AsciiStringComparer on every call.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.collections2.GenericEqualityComparer;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Comparator;

public abstract class StringComparer implements GenericEqualityComparer, Comparator<Object> {
    static StringComparer invariantIgnoreCaseComparer;
    static StringComparer invariantComparer;
    static StringComparer ordinalIgnoreCaseComparer;
    static StringComparer ordinalComparer;

    protected StringComparer() {
    }

    /**
     * Culture.getCurrent() is read at call time, so each call uses whatever culture is current
     * then.
     */
    public static StringComparer getCurrentCulture() {
        return new AsciiStringComparer(Culture.getCurrent(), false);
    }

    public static StringComparer getCurrentCultureIgnoreCase() {
        return new AsciiStringComparer(Culture.getCurrent(), true);
    }

    /**
     * The first call creates the shared instance, and later calls return that same object.
     */
    public static StringComparer getInvariantCulture() {
        if (invariantComparer == null) {
            invariantComparer = new AsciiStringComparer(Culture.getInvariant(), false);
        }

        return invariantComparer;
    }

    public static StringComparer getInvariantCultureIgnoreCase() {
        if (invariantIgnoreCaseComparer == null) {
            invariantIgnoreCaseComparer = new AsciiStringComparer(Culture.getInvariant(), true);
        }

        return invariantIgnoreCaseComparer;
    }

    /**
     * Returns the instance built by the static initializer, so it is non-null once the class has
     * loaded.
     */
    public static StringComparer getOrdinal() {
        return ordinalComparer;
    }

    public static StringComparer getOrdinalIgnoreCase() {
        return ordinalIgnoreCaseComparer;
    }

    public static StringComparer create(Culture culture, boolean ignoreCase) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        } else {
            return new AsciiStringComparer(culture, ignoreCase);
        }
    }

    @Override
    public boolean objectEquals(Object a, Object b) {
        if (a == b) {
            return true;
        } else if (a != null && b != null) {
            String strA = NumberUtil.asType(a, String.class);
            if (strA != null) {
                String strB = NumberUtil.asType(b, String.class);
                if (strB != null) {
                    return this.equalsStrings(strA, strB);
                }
            }

            return a.equals(b);
        } else {
            return false;
        }
    }

    @Override
    public int objectHashCode(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        } else {
            String str = NumberUtil.asType(obj, String.class);
            return str != null ? this.hashString(str) : obj.hashCode();
        }
    }

    public abstract int compareStrings(String first, String second);

    public abstract boolean equalsStrings(String first, String second);

    public abstract int hashString(String value);

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareStrings((String)o1, (String)o2);
    }

    @Override
    public int hashOf(Object value) {
        return this.hashString((String)value);
    }

    @Override
    public boolean valuesEqual(Object obj1, Object obj2) {
        return this.equalsStrings((String)obj1, (String)obj2);
    }

    static {
        ordinalIgnoreCaseComparer = new CaseAwareStringComparer(true);
        ordinalComparer = new CaseAwareStringComparer(false);
    }
}
