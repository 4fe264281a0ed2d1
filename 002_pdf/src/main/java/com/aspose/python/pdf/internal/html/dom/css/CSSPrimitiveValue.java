/*
 * Abstract base for single CSS values that carry a unit or kind code. The constructor fixes the
 * value category to the primitive one and stores the code that getPrimitiveType returns.
 * Subclasses supply the typed getters and setters, and most of them take a unit code drawn from
 * the constants below. Those unit arguments are separate from the stored code.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "CSSPrimitiveValue")
public abstract class CSSPrimitiveValue extends CSSValue
{
    /**
     * Unit and kind codes numbered 0 to 30 with no gaps. The constructor does not check its
     * argument, so getPrimitiveType returns exactly what a subclass passed, even a value outside
     * this range.
     */
    public static final int CSS_UNKNOWN = 0;
    public static final int CSS_NUMBER = 1;
    public static final int CSS_PERCENTAGE = 2;
    public static final int CSS_EMS = 3;
    public static final int CSS_EXS = 4;
    public static final int CSS_PX = 5;
    public static final int CSS_CM = 6;
    public static final int CSS_MM = 7;
    public static final int CSS_IN = 8;
    public static final int CSS_PT = 9;
    public static final int CSS_PC = 10;
    public static final int CSS_DEG = 11;
    public static final int CSS_RAD = 12;
    public static final int CSS_GRAD = 13;
    public static final int CSS_MS = 14;
    public static final int CSS_S = 15;
    public static final int CSS_HZ = 16;
    public static final int CSS_KHZ = 17;
    public static final int CSS_DIMENSION = 18;
    public static final int CSS_REM = 19;
    public static final int CSS_CH = 20;
    public static final int CSS_STRING = 21;
    public static final int CSS_URI = 22;
    public static final int CSS_IDENT = 23;
    public static final int CSS_ATTR = 24;
    public static final int CSS_COUNTER = 25;
    public static final int CSS_RECT = 26;
    public static final int CSS_RGBCOLOR = 27;
    public static final int CSS_DPI = 28;
    public static final int CSS_DPCM = 29;
    public static final int CSS_DPPX = 30;
    /**
     * Set once in the constructor and never changed. Passing a unitType to setFloatValue or
     * setIntValue does not alter it.
     */
    private final int unitType;

    protected CSSPrimitiveValue(int primitiveType)
    {
        // The value 1 equals CSSValue.CSS_PRIMITIVE_VALUE, so getCSSValueType on every subclass
        // reports the primitive category.
        super(1);
        unitType = primitiveType;
    }

    @DOMNameAttribute(name = "primitiveType")
    public int getPrimitiveType()
    {
        return unitType;
    }

    @DOMNameAttribute(name = "setFloatValue")
    public abstract void setFloatValue(int unitType, float floatValue);

    @DOMNameAttribute(name = "getFloatValue")
    public abstract float getFloatValue(int unitType);

    public abstract void setIntValue(int unitType, int intValue);

    public abstract int getIntValue(int unitType);

    @DOMNameAttribute(name = "setStringValue")
    public abstract void setStringValue(int stringType, String stringValue);

    @DOMNameAttribute(name = "getStringValue")
    public abstract String getStringValue();

    @DOMNameAttribute(name = "getCounterValue")
    public abstract Counter getCounterValue();

    @DOMNameAttribute(name = "getRectValue")
    public abstract Rect getRectValue();

    @DOMNameAttribute(name = "getRGBColorValue")
    public abstract RGBColor getRGBColorValue();
}
