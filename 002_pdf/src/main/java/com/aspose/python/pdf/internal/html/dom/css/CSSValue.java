/*
 * Abstract base for CSS values that records a category code and builds text, equality and hashing
 * from that code and the CSS text. Subclasses provide getCSSText, and toString, equals and
 * hashCode all call it. hashCode calls hashCode on the returned text, so it needs non-null text.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "CSSValue")
public abstract class CSSValue extends DOMObject
{
    /**
     * Category codes passed to the constructor: CSSPrimitiveValue passes 1 and CSSValueList passes
     * 2.
     */
    public static final int CSS_INHERIT = 0;
    public static final int CSS_PRIMITIVE_VALUE = 1;
    public static final int CSS_VALUE_LIST = 2;
    public static final int CSS_CUSTOM = 3;
    private final int valueType;

    protected CSSValue(int cssValueType)
    {
        valueType = cssValueType;
    }

    /**
     * Mirrors an equality operator. Two nulls or the same reference give true, and a null left
     * side with a non-null right side gives false. Otherwise the value's own equals decides, which
     * subclasses may override.
     */
    public static boolean op_Equality(CSSValue value1, CSSValue value2)
    {
        if (ObjectHelper.referenceEquals(value1, value2))
        {
            return true;
        }
        if (ObjectHelper.referenceEquals(value1, null))
        {
            return false;
        }
        return value1.equals(value2);
    }

    public static boolean op_Inequality(CSSValue value1, CSSValue value2)
    {
        return !op_Equality(value1, value2);
    }

    @DOMNameAttribute(name = "cssText")
    public abstract String getCSSText();

    @DOMNameAttribute(name = "cssText")
    public abstract void setCSSText(String value);

    @DOMNameAttribute(name = "cssValueType")
    public int getCSSValueType()
    {
        return valueType;
    }

    @Override
    public String toString()
    {
        return getCSSText();
    }

    /**
     * Typed equality. A null argument is unequal and the same reference is equal. Otherwise the
     * categories must match first, and then the CSS text must match.
     */
    protected boolean equals(CSSValue obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        // value types are compared as 16-bit values
        if ((valueType & 0xffff) != (obj.valueType & 0xffff))
        {
            return false;
        }
        return StringHelper.equals(getCSSText(), obj.getCSSText());
    }

    @Override
    public boolean equals(Object obj)
    {
        // Delegates to the typed overload, which CSSValueList overrides to compare its items
        // instead of its text.
        return equals(TypeHelper.tryCast(obj, CSSValue.class));
    }

    @Override
    public int hashCode()
    {
        // Hashes the same two parts that equals compares, so values that are equal also hash
        // alike. For category 1 the result is 397 XOR the text's hash, because multiplication
        // binds tighter than XOR.
        return (valueType & 0xffff) * 397 ^ getCSSText().hashCode();
    }
}
