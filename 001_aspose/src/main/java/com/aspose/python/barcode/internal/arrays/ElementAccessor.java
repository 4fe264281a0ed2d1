/*
 * Gives static entry points for reading custom attributes from four kinds of metadata object:
 * ResourceProvider, MemberInfo, TypeMetadata and ParameterInfo. Every static method throws
 * ArgumentNullException for a null element and otherwise forwards to that element's
 * getCustomAttributes or isDefined. Overloads without an inherit parameter pass true for it.
 * getValue narrows the returned array to a single value through singleValue, getValues returns the
 * whole array, getValuesFor returns the array filtered by attribute type, and hasValue only asks
 * whether such an attribute is defined.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.AmbiguousMatchException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.reflect.MemberInfo;
import com.aspose.python.barcode.internal.reflect.ParameterInfo;
import com.aspose.python.barcode.internal.reflect.ResourceProvider;
import com.aspose.python.barcode.internal.reflect.TypeMetadata;

@Immutable
public abstract class ElementAccessor {
    /**
     * Protected, so instances exist only through subclasses; none of the static helpers need an
     * instance.
     */
    protected ElementAccessor() {
    }

    /**
     * Reduces an attribute array to one value. A null or empty array gives null, exactly one
     * element gives that element, and two or more throw AmbiguousMatchException instead of picking
     * one. For example, an element carrying two attributes of the requested type makes getValue
     * fail rather than return the first.
     */
    private static Object singleValue(Object[] values) {
        if (values == null || values.length == 0) {
            return null;
        }
        if (values.length != 1) {
            throw new AmbiguousMatchException();
        }
        return values[0];
    }

    /**
     * Asks for attributes of attributeType with inherit set to true, then lets singleValue choose
     * between null, the single match and an ambiguity error.
     */
    public static Object getValue(ResourceProvider element, RuntimeType attributeType) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return singleValue(element.getCustomAttributes(attributeType, true));
    }

    public static Object getValue(MemberInfo element, RuntimeType attributeType) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return singleValue(element.getCustomAttributes(attributeType, true));
    }

    public static Object getValue(TypeMetadata element, RuntimeType attributeType) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return singleValue(element.getCustomAttributes(attributeType, true));
    }

    public static Object getValue(ParameterInfo element, RuntimeType attributeType) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return singleValue(element.getCustomAttributes(attributeType, true));
    }

    /**
     * Same lookup as the two-argument form, but the caller's inherit flag is passed straight to
     * getCustomAttributes instead of true. The result still goes through singleValue, so more than
     * one match still throws.
     */
    public static Object getValue(ResourceProvider element, RuntimeType attributeType, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return singleValue(element.getCustomAttributes(attributeType, inherit));
    }

    public static Object getValue(MemberInfo element, RuntimeType attributeType, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return singleValue(element.getCustomAttributes(attributeType, inherit));
    }

    public static Object getValue(TypeMetadata element, RuntimeType attributeType, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return singleValue(element.getCustomAttributes(attributeType, inherit));
    }

    public static Object getValue(ParameterInfo element, RuntimeType attributeType, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return singleValue(element.getCustomAttributes(attributeType, inherit));
    }

    /**
     * Returns the element's full attribute array with inherit set to true. Nothing is filtered and
     * there is no single-value check, so a null array from the element comes back as null.
     */
    public static Object[] getValues(ResourceProvider element) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(true);
    }

    public static Object[] getValues(MemberInfo element) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(true);
    }

    public static Object[] getValues(TypeMetadata element) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(true);
    }

    public static Object[] getValues(ParameterInfo element) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(true);
    }

    /**
     * Passes the caller's inherit flag through unchanged; the other three getValues overloads that
     * take inherit behave the same way for their element types.
     */
    public static Object[] getValues(ResourceProvider element, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(inherit);
    }

    /**
     * Filters by attributeType and returns every match. Several matches come back as an array
     * instead of being rejected as they are in getValue.
     */
    public static Object[] getValuesFor(ResourceProvider element, RuntimeType attributeType) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(attributeType, true);
    }

    public static Object[] getValues(MemberInfo element, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(inherit);
    }

    public static Object[] getValuesFor(MemberInfo element, RuntimeType attributeType) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(attributeType, true);
    }

    public static Object[] getValues(TypeMetadata element, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(inherit);
    }

    public static Object[] getValuesFor(TypeMetadata element, RuntimeType attributeType) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(attributeType, true);
    }

    public static Object[] getValues(ParameterInfo element, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(inherit);
    }

    public static Object[] getValuesFor(ParameterInfo element, RuntimeType attributeType) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(attributeType, true);
    }

    /**
     * Fully explicit form: both the attribute type and the inherit flag reach getCustomAttributes
     * exactly as given.
     */
    public static Object[] getValuesFor(ResourceProvider element, RuntimeType attributeType, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(attributeType, inherit);
    }

    public static Object[] getValuesFor(MemberInfo element, RuntimeType attributeType, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(attributeType, inherit);
    }

    public static Object[] getValuesFor(TypeMetadata element, RuntimeType attributeType, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(attributeType, inherit);
    }

    public static Object[] getValuesFor(ParameterInfo element, RuntimeType attributeType, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.getCustomAttributes(attributeType, inherit);
    }

    /**
     * Always false in this base class; a subclass may override it.
     */
    public boolean isFixed() {
        return false;
    }

    /**
     * Answers through isDefined alone, with no single-value check. It can therefore return true
     * for an element on which getValue would throw AmbiguousMatchException.
     */
    public static boolean hasValue(ResourceProvider element, RuntimeType attributeType) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.isDefined(attributeType, true);
    }

    public static boolean hasValue(MemberInfo element, RuntimeType attributeType) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.isDefined(attributeType, true);
    }

    public static boolean hasValue(TypeMetadata element, RuntimeType attributeType) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.isDefined(attributeType, true);
    }

    public static boolean hasValue(ParameterInfo element, RuntimeType attributeType) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.isDefined(attributeType, true);
    }

    /**
     * Forwards the caller's inherit flag to isDefined instead of the true used by the two-argument
     * hasValue overloads.
     */
    public static boolean hasValue(ResourceProvider element, RuntimeType attributeType, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.isDefined(attributeType, inherit);
    }

    public static boolean hasValue(MemberInfo element, RuntimeType attributeType, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.isDefined(attributeType, inherit);
    }

    public static boolean hasValue(TypeMetadata element, RuntimeType attributeType, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.isDefined(attributeType, inherit);
    }

    public static boolean hasValue(ParameterInfo element, RuntimeType attributeType, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.isDefined(attributeType, inherit);
    }

    /**
     * Delegates to equals, so a subclass changes what matches by overriding equals.
     */
    public boolean matches(Object obj) {
        return this.equals(obj);
    }
}
