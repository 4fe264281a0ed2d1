/*
 * Holds a width number w and a type that says how to read it, and writes both as the w and type
 * attributes with no child elements. The default constructor leaves w null and type at NullValue;
 * the two-argument constructor sets both at once, and the setters can replace either later.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/** 
  Preferred Table Width
 
*/
public class WwSpace implements IXmlWordProperties
{
    /**
     * Null until setW or the two-argument constructor runs; getAttributes still passes it to an
     * attribute either way.
     */
    private WdecimalNumberType w;
    private WtableWidthPropertyType type = WtableWidthPropertyType.NullValue;
    
    public WdecimalNumberType getW()
    {
        return w;
    }
    
    public void setW(WdecimalNumberType value)
    {
        w = value;
    }
    
    public WtableWidthPropertyType getType()
    {
        return type;
    }
    
    public void setType(WtableWidthPropertyType value)
    {
        type = value;
    }

    public WwSpace()
    {

    }
    
    /**
     * Wraps the short in a new WdecimalNumberType. For example, Dxa with 1440 means 1440
     * twentieths of a point, which is 72 points, going by the Dxa constant's description.
     */
    public WwSpace(WtableWidthPropertyType type, short val)
    {
        w = new WdecimalNumberType(val);
        this.type = type;
    }

    public XmlWordAttribute[] getAttributes()
    {
        // Both attributes are always added, w first and then type, even when w is null or type is
        // NullValue; nothing here checks that the pair makes sense together.
        GenericList<XmlWordAttribute> attributes = new GenericList<>();
        attributes.addItem(new XmlWordAttribute("w", w));
        attributes.addItem(new XmlWordAttribute("type", type));
    
        return (XmlWordAttribute[]) attributes.toArray(new XmlWordAttribute[0]);
    }
    
    public XmlWordElement[] getElements()
    {
        return new XmlWordElement[0];
    }
    
    /**
        Specifies how the preferred table width is interpreted.
    
    */

    public static final class WtableWidthPropertyType extends EnumBase<WtableWidthPropertyType>
    {
            
        /**
            Width is not defined and the size of the table will be
            determined automatically
        */
        public static final WtableWidthPropertyType Nil = new WtableWidthPropertyType(0);
        
        public static final int _Nil = 0;
            
        /**
            Determine the table preferred width using the w value as a
            hint
        */
        public static final WtableWidthPropertyType Auto = new WtableWidthPropertyType(1);
        
        public static final int _Auto = 1;
            
        /**
            Width is specified as a percentage
        */
        public static final WtableWidthPropertyType Pct = new WtableWidthPropertyType(2);
        
        public static final int _Pct = 2;
            
        /**
            Width is specified in twentieths of a point
        */
        public static final WtableWidthPropertyType Dxa = new WtableWidthPropertyType(3);
        
        public static final int _Dxa = 3;
        
        /**
         * NullValue takes 4, the code after Dxa, so the real codes run from 0 to 3.
         */
        public static final int _NullValue = 4;
        public static final WtableWidthPropertyType NullValue = new WtableWidthPropertyType(_NullValue);
            
        static
        {
            register(WtableWidthPropertyType.class);
        }
            
        public WtableWidthPropertyType()
        {
        
        }
            
        public WtableWidthPropertyType(int value)
        {
            super(value);
        }
    }

}
