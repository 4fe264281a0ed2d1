/*
 * Holds the layout settings of one section: column count, four margins, column spacing, two flags,
 * width and height. The no-argument constructor fills defaults through initialize, and the public
 * margin setters can only lower a margin. The string-keyed members setObject, getMember, invoke,
 * setDouble and getDouble reach the same fields by name. Capitalized margin names go through the
 * lowering setters, while lowercase margin names read or write the fields directly. collectNames
 * reports the property names that setObject and getMember handle.
 */
package com.aspose.python.pdf.internal.layout;

/** 
 Represent the structure for section information.
*/
public class SectionInfo extends com.aspose.python.pdf.internal.runtime.BaseRecognizer
{
    /**
     * Stored as a double, so the dynamic setters accept fractional values unchanged. The default
     * is 1.
     */
    public double columnCount;
    
    public double marginTop;
    
    public double getMarginTop()
    {
        return marginTop;
    }
    
    /**
     * Defaults to a third of defaultMargin, 72 / 3.0 = 24.0, while the other three margins default
     * to 72.
     */
    public double marginBottom;
    
    public double getMarginBottom()
    {
        return marginBottom;
    }
    
    public double marginRight;
    
    public double getMarginRight()
    {
        return marginRight;
    }
    
    public double marginLeft;
    
    public double getMarginLeft()
    {
        return marginLeft;
    }
    
    // The margin setters only ever lower the current margin and return the result.
    public double setMarginLeft(double value)
    {
        // Example: with marginLeft 72, setMarginLeft(50) stores and returns 50, and a later
        // setMarginLeft(90) keeps 50. Once a margin is NaN, Math.min keeps returning NaN.
        marginLeft = Math.min(marginLeft, value);
        return marginLeft;
    }
    
    public double setMarginTop(double value)
    {
        marginTop = Math.min(marginTop, value);
        return marginTop;
    }
    
    public double setMarginBottom(double value)
    {
        marginBottom = Math.min(marginBottom, value);
        return marginBottom;
    }
    
    public double setMarginRight(double value)
    {
        marginRight = Math.min(marginRight, value);
        return marginRight;
    }
    
    /**
     * Defaults to 36. Neither copy nor isEqualSectionInfo uses this value.
     */
    public double spaceBetweenColumns;
    
    /**
     * Both flags default to false. They can be set by name only through setObject, because
     * setDouble has no case for them.
     */
    public boolean isContinuous;
    
    public boolean isLastSection;
    
    /** 
     Width of section.
    */
    public double width;
    
    /** 
     Height of section.
    */
    public double height;
    
    /** 
     Creates an instance with default margins and a single column.
    */
    public SectionInfo()
    {
        // The Constants constructor further down skips this call, so its fields stay at the Java
        // defaults of 0 and false.
        initialize(this);
    }
    
    protected static void initialize(SectionInfo target)
    {
        target.marginTop = defaultMargin;
        target.marginLeft = defaultMargin;
        target.marginRight = defaultMargin;
        target.isContinuous = false;
        // defaultMargin is an int, but dividing by 3.0 makes a double, so the 72 default gives
        // 24.0 rather than a truncated integer.
        target.marginBottom = defaultMargin / 3.0;
        target.isLastSection = false;
        target.columnCount = 1;
        target.spaceBetweenColumns = 36;
    }
    
    /**
     * initialize reads this value when an instance is constructed, so changing it affects only
     * instances constructed afterwards.
     */
    public static int defaultMargin = 72;
    
    /** 
     Compares column count, margins and size with another section.
    */
    public boolean isEqualSectionInfo(SectionInfo anotherSection)
    {
        // Doubles are compared with ==, so any NaN field makes the result false. Column spacing
        // and both flags are not compared. A null argument throws NullPointerException on the
        // first field access.
        return columnCount == anotherSection.columnCount && getMarginTop() == anotherSection.getMarginTop() && getMarginBottom() == anotherSection.getMarginBottom() && getMarginLeft() == anotherSection.getMarginLeft() && getMarginRight() == anotherSection.getMarginRight() && width == anotherSection.width && height == anotherSection.height;
    }
    
    /** 
     Returns a new section info with this column count, margins and size.
    */
    public SectionInfo copy()
    {
        // The margins are written directly, bypassing the lowering setters, so each copied margin
        // equals the source value. Column spacing and both flags keep the constructor
        // defaults, not this section's values.
        SectionInfo sectionInfo = new SectionInfo();
        sectionInfo.columnCount = this.columnCount;
        sectionInfo.marginTop = getMarginTop();
        sectionInfo.marginBottom = getMarginBottom();
        sectionInfo.marginLeft = getMarginLeft();
        sectionInfo.marginRight = getMarginRight();
        sectionInfo.width = this.width;
        sectionInfo.height = this.height;
        return sectionInfo;
    }

    @Override
    public Object setObject(String propertyName, Object newValue, boolean strictCase)
    {
        // A null name skips the switch and goes straight to the base class.
        if (propertyName != null)
        {
            switch(propertyName)
            {
                // The capitalized name goes through the lowering setter but returns newValue, not
                // the stored margin. With marginRight 72 and a newValue of 100, the field stays 72
                // and 100 is returned.
                case "MarginRight":
                    setMarginRight((double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(newValue));
                    return newValue;
                // The lowercase name assigns the field directly, so unlike the capitalized name it
                // can raise the margin.
                case "marginRight":
                    marginRight = (double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(newValue);
                    return newValue;
                case "MarginBottom":
                    setMarginBottom((double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(newValue));
                    return newValue;
                case "marginBottom":
                    marginBottom = (double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(newValue);
                    return newValue;
                case "MarginTop":
                    setMarginTop((double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(newValue));
                    return newValue;
                case "marginTop":
                    marginTop = (double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(newValue);
                    return newValue;
                case "MarginLeft":
                    setMarginLeft((double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(newValue));
                    return newValue;
                case "marginLeft":
                    marginLeft = (double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(newValue);
                    return newValue;
                case "SpaceBetweenColumns":
                    spaceBetweenColumns = (double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(newValue);
                    return newValue;
                case "IsContinuous":
                    // newValue is cast to Boolean before conversion, so a value of any other type
                    // fails the cast.
                    isContinuous = (boolean)com.aspose.python.pdf.internal.runtime.Converter.toBoolean(((Boolean)newValue));
                    return newValue;
                case "IsLastSection":
                    isLastSection = (boolean)com.aspose.python.pdf.internal.runtime.Converter.toBoolean(((Boolean)newValue));
                    return newValue;
                case "Height":
                    height = (double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(newValue);
                    return newValue;
                case "Width":
                    width = (double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(newValue);
                    return newValue;
                case "ColumnCount":
                    columnCount = (double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(newValue);
                    return newValue;
            }
        }
        // Names not handled here, including any name that differs only in case from a listed one,
        // are passed to the base class with strictCase unchanged.
        return super.setObject(propertyName, newValue, strictCase);
    }

    @Override
    public Object getMember(String name, boolean getValue, boolean getMethod, boolean getClass)
    {
        if (name != null)
        {
            switch(name)
            {
                // The capitalized and lowercase names return the same value, because each getter
                // only returns its field.
                case "MarginRight":
                    return getMarginRight();
                case "marginRight":
                    return marginRight;
                case "MarginBottom":
                    return getMarginBottom();
                case "marginBottom":
                    return marginBottom;
                case "MarginTop":
                    return getMarginTop();
                case "marginTop":
                    return marginTop;
                case "MarginLeft":
                    return getMarginLeft();
                case "marginLeft":
                    return marginLeft;
                case "isEqualSectionInfo":
                    // The method names return a DynamicMethod bound to this instance and the name.
                    // Each of these names also has a matching case in invoke.
                    return new com.aspose.python.pdf.internal.runtime.DynamicMethod(this, "isEqualSectionInfo");
                case "SpaceBetweenColumns":
                    return spaceBetweenColumns;
                case "IsContinuous":
                    return isContinuous;
                case "IsLastSection":
                    return isLastSection;
                case "Height":
                    return height;
                case "Width":
                    return width;
                case "ColumnCount":
                    return columnCount;
                // No Java method is called getSectionInfo. invoke maps this name to copy.
                case "getSectionInfo":
                    return new com.aspose.python.pdf.internal.runtime.DynamicMethod(this, "getSectionInfo");
                case "set_MarginLeft":
                    return new com.aspose.python.pdf.internal.runtime.DynamicMethod(this, "set_MarginLeft");
                case "set_MarginTop":
                    return new com.aspose.python.pdf.internal.runtime.DynamicMethod(this, "set_MarginTop");
                case "set_MarginBottom":
                    return new com.aspose.python.pdf.internal.runtime.DynamicMethod(this, "set_MarginBottom");
                case "set_MarginRight":
                    return new com.aspose.python.pdf.internal.runtime.DynamicMethod(this, "set_MarginRight");
                case "get_MarginLeft":
                    return new com.aspose.python.pdf.internal.runtime.DynamicMethod(this, "get_MarginLeft");
                case "get_MarginTop":
                    return new com.aspose.python.pdf.internal.runtime.DynamicMethod(this, "get_MarginTop");
                case "get_MarginBottom":
                    return new com.aspose.python.pdf.internal.runtime.DynamicMethod(this, "get_MarginBottom");
                case "get_MarginRight":
                    return new com.aspose.python.pdf.internal.runtime.DynamicMethod(this, "get_MarginRight");
            }
        }
        return super.getMember(name, getValue, getMethod, getClass);
    }

    @Override
    public Object invoke(String methodName, Object[] args)
    {
        if (methodName != null)
        {
            switch(methodName)
            {
                case "isEqualSectionInfo":
                    // args must contain at least one element, and the first must be a SectionInfo
                    // or the cast fails.
                    return isEqualSectionInfo((SectionInfo)args[0]);
                case "getSectionInfo":
                    return copy();
                case "set_MarginLeft":
                    // The set_ names return the stored margin after lowering, unlike setObject,
                    // which returns the requested value. With marginLeft 72, set_MarginLeft(100)
                    // returns 72.
                    return setMarginLeft((double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(args[0]));
                case "set_MarginTop":
                    return setMarginTop((double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(args[0]));
                case "set_MarginBottom":
                    return setMarginBottom((double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(args[0]));
                case "set_MarginRight":
                    return setMarginRight((double)com.aspose.python.pdf.internal.runtime.Converter.toDouble(args[0]));
                case "get_MarginLeft":
                    return getMarginLeft();
                case "get_MarginTop":
                    return getMarginTop();
                case "get_MarginBottom":
                    return getMarginBottom();
                case "get_MarginRight":
                    return getMarginRight();
            }
        }
        return super.invoke(methodName, args);
    }

    /**
     * setDouble mirrors the numeric cases of setObject without boxing. IsContinuous and
     * IsLastSection have no case here, so they fall through to the base class.
     */
    @Override
    public double setDouble(String propertyName, double newValue, boolean strictCase)
    {
        if (propertyName != null)
        {
            switch(propertyName)
            {
                case "MarginRight":
                    // The same lowering rule as setMarginRight applies: the returned newValue can
                    // differ from the stored field.
                    setMarginRight(newValue);
                    return newValue;
                case "marginRight":
                    marginRight = newValue;
                    return newValue;
                case "MarginBottom":
                    setMarginBottom(newValue);
                    return newValue;
                case "marginBottom":
                    marginBottom = newValue;
                    return newValue;
                case "MarginTop":
                    setMarginTop(newValue);
                    return newValue;
                case "marginTop":
                    marginTop = newValue;
                    return newValue;
                case "MarginLeft":
                    setMarginLeft(newValue);
                    return newValue;
                case "marginLeft":
                    marginLeft = newValue;
                    return newValue;
                case "SpaceBetweenColumns":
                    spaceBetweenColumns = newValue;
                    return newValue;
                case "Height":
                    height = newValue;
                    return newValue;
                case "Width":
                    width = newValue;
                    return newValue;
                case "ColumnCount":
                    columnCount = newValue;
                    return newValue;
            }
        }
        return super.setDouble(propertyName, newValue, strictCase);
    }

    /**
     * Only numeric properties are handled here. The boolean flags fall through to the base class.
     */
    @Override
    public double getDouble(String name, boolean getValue, boolean getMethod)
    {
        if (name != null)
        {
            switch(name)
            {
                case "MarginRight":
                    return getMarginRight();
                case "marginRight":
                    return marginRight;
                case "MarginBottom":
                    return getMarginBottom();
                case "marginBottom":
                    return marginBottom;
                case "MarginTop":
                    return getMarginTop();
                case "marginTop":
                    return marginTop;
                case "MarginLeft":
                    return getMarginLeft();
                case "marginLeft":
                    return marginLeft;
                case "SpaceBetweenColumns":
                    return spaceBetweenColumns;
                case "Height":
                    return height;
                case "Width":
                    return width;
                case "ColumnCount":
                    return columnCount;
            }
        }
        return super.getDouble(name, getValue, getMethod);
    }

    /**
     * This constructor does not call initialize, so every margin starts at 0. Because the setters
     * only lower, setMarginLeft(10) then leaves the margin at 0. columnCount and
     * spaceBetweenColumns also start at 0.
     */
    public SectionInfo(com.aspose.python.pdf.internal.runtime.Constants dummy)
    {
    }

    @Override
    public void collectNames(com.aspose.python.pdf.internal.collections.ObjectList<String> knownNames)
    {
        // Lists 14 property names, all of which appear as cases in setObject and getMember. Method
        // names such as isEqualSectionInfo and set_MarginLeft are not listed. The base class then
        // appends its own names.
        knownNames.add("marginRight");
        knownNames.add("marginLeft");
        knownNames.add("marginBottom");
        knownNames.add("marginTop");
        knownNames.add("SpaceBetweenColumns");
        knownNames.add("MarginRight");
        knownNames.add("MarginLeft");
        knownNames.add("MarginBottom");
        knownNames.add("MarginTop");
        knownNames.add("IsContinuous");
        knownNames.add("IsLastSection");
        knownNames.add("Height");
        knownNames.add("Width");
        knownNames.add("ColumnCount");
        super.collectNames(knownNames);
    }
}
