/*
 * Represents a rectangular element area with four edge coordinates, an optional background colour
 * and four optional border sides, and exposes it to the scripting layer inherited from
 * BaseRecognizer. Width, height and centre are derived from the edges on every call, and the
 * calculated top and bottom use a border's position in place of the edge when that border is
 * present. The string-keyed setValue, getDoubleValue, getValue and invokeMethod overrides map
 * member names onto the fields and helpers, and pass any unknown name, and a null name, to the
 * base class. populateNames lists this class's names before the base class appends its own.
 */
package com.aspose.python.pdf.internal.layout;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.drawing.BorderSide2;
import com.aspose.python.pdf.internal.drawing.Color2;
import com.aspose.python.pdf.internal.numerics.MathExtensions;
import com.aspose.python.pdf.internal.scripting.BaseRecognizer;
import com.aspose.python.pdf.internal.scripting.Constants;
import com.aspose.python.pdf.internal.scripting.Converter;
import com.aspose.python.pdf.internal.scripting.DynamicMethod;

public class ElementBox extends BaseRecognizer
{
    /**
     * Edge coordinates: width is right minus left and height is top minus bottom, so a box with
     * positive size has right greater than left and top greater than bottom.
     */
    public double right;
    public double left;
    public double top;
    public double bottom;
    public Color2 backgroundColor;
    /**
     * Each border side may be null, meaning that side has no border; the HasXBorder getters and
     * the calculated top and bottom test exactly this.
     */
    public BorderSide2 borderTop;
    public BorderSide2 borderRight;
    public boolean isRendered;
    public BorderSide2 borderBottom;
    public BorderSide2 borderLeft;
    /**
     * Set to -1 by initialize; the Constants constructor leaves it at the Java default of 0.
     */
    public int elementIndex;
    /**
     * Skips initialize, so every field keeps its Java default, including elementIndex 0 rather
     * than -1.
     */
    public ElementBox(Constants constants)
    {
    }
    public ElementBox()
    {
        initialize(this);
    }
    /**
     * Resets colour and borders to null, isRendered to false and elementIndex to -1; the four
     * coordinates are left as they are.
     */
    protected static void initialize(ElementBox elementBox1)
    {
        elementBox1.backgroundColor = null;
        elementBox1.borderTop = null;
        elementBox1.borderRight = null;
        elementBox1.borderBottom = null;
        elementBox1.borderLeft = null;
        elementBox1.isRendered = false;
        elementBox1.elementIndex = -1;
    }
    public double getWidth()
    {
        return right - left;
    }
    public double getHeight()
    {
        return top - bottom;
    }
    public double getCenterX()
    {
        // Example: left 10 and right 30 give width 20 and centre X 10 + 20 / 2 = 20.
        return left + (getWidth() / 2);
    }
    public double getCenterY()
    {
        // Example: bottom 100 and top 150 give height 50 and centre Y 100 + 50 / 2 = 125.
        return bottom + (getHeight() / 2);
    }
    public boolean getHasTopBorder()
    {
        return borderTop != null;
    }
    public boolean getHasRightBorder()
    {
        return borderRight != null;
    }
    public boolean getHasBottomBorder()
    {
        return borderBottom != null;
    }
    public boolean getHasLeftBorder()
    {
        return borderLeft != null;
    }
    /**
     
      
     
     if bottom and top are different from calculated with border
     
     @return calculated Height taking in consideration border thickness
    */
    public double getCalculatedHeight()
    {
        // Example: top 150, bottom 100, a top border at position 152 and no bottom border give 152
        // - 100 = 52, while getHeight still gives 50.
        return getCalculatedTop() - getCalculatedBottom();
    }
    /**
     
      
     
     @return Actual top (with borders)
    */
    public double getCalculatedTop()
    {
        if (getHasTopBorder())
        {
            // The border's position replaces top outright; it is not added to top as an offset.
            return borderTop.position;
        }
        else
        {
            return top;
        }
    }
    /**
     
      
     
     @return Actual bottom (with borders)
    */
    public double getCalculatedBottom()
    {
        if (getHasBottomBorder())
        {
            // As with the top, the bottom border's position fully replaces bottom.
            return borderBottom.position;
        }
        else
        {
            return bottom;
        }
    }
    public String coordinatesToString()
    {
        // Rounds each edge to two decimals and writes "X:" left-right then " Y:" bottom:top, so
        // the Y pair lists bottom before top.
        return "X:" + Converter.toText(Double.valueOf(MathExtensions.round(left, 2))) + "-" + Converter.toText(Double.valueOf(MathExtensions.round(right, 2))) + " Y:" + Converter.toText(Double.valueOf(MathExtensions.round(bottom, 2))) + ":" + Converter.toText(Double.valueOf(MathExtensions.round(top, 2)));
    }
    @Override
    public double setValue(String name, double value, boolean flag)
    {
        // The null check must precede the switch, because switching on a null String throws
        // NullPointerException; the base class decides what a null name means.
        if (name == null)
        {
            return super.setValue(name, value, flag);
        }
        switch (name)
        {
            case "Left":
                left = value;
                return value;
            case "Right":
                right = value;
                return value;
            case "Top":
                top = value;
                return value;
            case "Bottom":
                bottom = value;
                return value;
            case "ElementIndex":
                // The cast truncates toward zero, so 3.7 stores 3, yet the unconverted 3.7 is what
                // is returned.
                elementIndex = (int)value;
                return value;
            default:
                // Derived names such as Width, Height and the centres are not handled here, so
                // they reach the base class rather than changing any edge.
                return super.setValue(name, value, flag);
        }
    }
    @Override
    public Object setValue(String name, Object value, boolean flag)
    {
        // Same null guard as the double overload, needed for the same switch reason.
        if (name == null)
        {
            return super.setValue(name, value, flag);
        }
        switch (name)
        {
            case "BackgroundColor":
                backgroundColor = (Color2)value;
                return value;
            case "BorderTop":
                borderTop = (BorderSide2)value;
                return value;
            case "BorderRight":
                borderRight = (BorderSide2)value;
                return value;
            case "BorderBottom":
                borderBottom = (BorderSide2)value;
                return value;
            case "BorderLeft":
                borderLeft = (BorderSide2)value;
                return value;
            case "IsRendered":
                // The value must already be a Boolean; any other type fails this cast with
                // ClassCastException before Converter is reached.
                isRendered = Converter.toBoolean((Boolean)value);
                return value;
            case "ElementIndex":
                // Numeric members go through Converter instead of a cast, so they accept whatever
                // types Converter can convert, unlike IsRendered and the border and colour
                // members.
                elementIndex = Converter.toInt(value);
                return value;
            case "Left":
                left = Converter.toDouble(value);
                return value;
            case "Right":
                right = Converter.toDouble(value);
                return value;
            case "Top":
                top = Converter.toDouble(value);
                return value;
            case "Bottom":
                bottom = Converter.toDouble(value);
                return value;
            default:
                return super.setValue(name, value, flag);
        }
    }
    @Override
    public double getDoubleValue(String name, boolean flag, boolean flag1)
    {
        // Serves only numeric members; elementIndex widens to double, and boolean, border and
        // colour names go to the base class.
        if (name == null)
        {
            return super.getDoubleValue(name, flag, flag1);
        }
        switch (name)
        {
            case "Left":
                return left;
            case "Right":
                return right;
            case "Top":
                return top;
            case "Bottom":
                return bottom;
            case "ElementIndex":
                return elementIndex;
            case "Width":
                // Derived values are recomputed from the current edges, so they follow any edge
                // set moments earlier.
                return getWidth();
            case "Height":
                return getHeight();
            case "CenterX":
                return getCenterX();
            case "CenterY":
                return getCenterY();
            default:
                return super.getDoubleValue(name, flag, flag1);
        }
    }
    @Override
    public Object getValue(String name, boolean flag, boolean flag1, boolean flag2)
    {
        if (name == null)
        {
            return super.getValue(name, flag, flag1, flag2);
        }
        switch (name)
        {
            // Primitive results below are boxed; the method-style names further down return a
            // DynamicMethod bound to this box instead of a value.
            case "BackgroundColor":
                return backgroundColor;
            case "BorderTop":
                return borderTop;
            case "BorderRight":
                return borderRight;
            case "BorderBottom":
                return borderBottom;
            case "BorderLeft":
                return borderLeft;
            case "IsRendered":
                return isRendered;
            case "ElementIndex":
                return elementIndex;
            case "Left":
                return left;
            case "Right":
                return right;
            case "Top":
                return top;
            case "Bottom":
                return bottom;
            case "Width":
                return getWidth();
            case "Height":
                return getHeight();
            case "CenterX":
                return getCenterX();
            case "CenterY":
                return getCenterY();
            case "HasTopBorder":
                return getHasTopBorder();
            case "HasRightBorder":
                return getHasRightBorder();
            case "HasBottomBorder":
                return getHasBottomBorder();
            case "HasLeftBorder":
                return getHasLeftBorder();
            // Each of these names is also handled by invokeMethod, which runs the matching getter.
            case "get_Width":
                return new DynamicMethod(this, "get_Width");
            case "get_Height":
                return new DynamicMethod(this, "get_Height");
            case "get_CenterX":
                return new DynamicMethod(this, "get_CenterX");
            case "get_CenterY":
                return new DynamicMethod(this, "get_CenterY");
            case "get_HasTopBorder":
                return new DynamicMethod(this, "get_HasTopBorder");
            case "get_HasRightBorder":
                return new DynamicMethod(this, "get_HasRightBorder");
            case "get_HasBottomBorder":
                return new DynamicMethod(this, "get_HasBottomBorder");
            case "get_HasLeftBorder":
                return new DynamicMethod(this, "get_HasLeftBorder");
            // The key spelled "getCaculatedHeight" maps to getCalculatedHeight, so a script must
            // use this exact spelling to reach it.
            case "getCaculatedHeight":
                return new DynamicMethod(this, "getCaculatedHeight");
            case "getCalculatedTop":
                return new DynamicMethod(this, "getCalculatedTop");
            case "getCalculatedBottom":
                return new DynamicMethod(this, "getCalculatedBottom");
            case "coordinatesToString":
                return new DynamicMethod(this, "coordinatesToString");
            default:
                return super.getValue(name, flag, flag1, flag2);
        }
    }
    @Override
    public Object invokeMethod(String name, Object[] args)
    {
        // Same null guard as the other dispatchers.
        if (name == null)
        {
            return super.invokeMethod(name, args);
        }
        switch (name)
        {
            // args is ignored for every name handled in this switch; each result is computed from
            // the fields at call time.
            case "get_Width":
                return getWidth();
            case "get_Height":
                return getHeight();
            case "get_CenterX":
                return getCenterX();
            case "get_CenterY":
                return getCenterY();
            case "get_HasTopBorder":
                return getHasTopBorder();
            case "get_HasRightBorder":
                return getHasRightBorder();
            case "get_HasBottomBorder":
                return getHasBottomBorder();
            case "get_HasLeftBorder":
                return getHasLeftBorder();
            case "getCaculatedHeight":
                return getCalculatedHeight();
            case "getCalculatedTop":
                return getCalculatedTop();
            case "getCalculatedBottom":
                return getCalculatedBottom();
            case "coordinatesToString":
                return coordinatesToString();
            default:
                return super.invokeMethod(name, args);
        }
    }
    @Override
    public void populateNames(ObjectList<String> names)
    {
        // Lists property names only; none of the method-style names that getValue and invokeMethod
        // accept are added. The base class's names follow these.
        names.add("ElementIndex");
        names.add("IsRendered");
        names.add("HasLeftBorder");
        names.add("HasBottomBorder");
        names.add("HasRightBorder");
        names.add("HasTopBorder");
        names.add("BorderLeft");
        names.add("BorderBottom");
        names.add("BorderRight");
        names.add("BorderTop");
        names.add("BackgroundColor");
        names.add("CenterY");
        names.add("CenterX");
        names.add("Height");
        names.add("Width");
        names.add("Bottom");
        names.add("Top");
        names.add("Left");
        names.add("Right");
        super.populateNames(names);
    }
}
