package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/** 
 <u/> emphasis
 
*/
public class Wu implements IXmlWordProperties
{
    /**
     * Starts as the no-argument instance; the byte constructor leaves it that way for any code it
     * does not map.
     */
    private WunderlineValues value = new WunderlineValues();
    private WhexColorType color;
    
    public Wu()
    {
    
    }
    
    /**
     * Maps a numeric underline code to a value. The codes differ from the internal enum numbers:
     * code 3 gives Double (internal 2), code 6 gives Thick (internal 3) and code 55 gives
     * Dash_long_heavy (internal 9). Codes with no case, such as 5, 8 or any negative byte, leave
     * value unchanged.
     */
    public Wu(byte val)
    {
        switch (val)
        {
            // Code 0 means no underline and maps to None, whose internal number is 17, not 0.
            case 0:
                value = WunderlineValues.None;
                break;
            case 1:
                value = WunderlineValues.Single;
                break;
            case 2:
                value = WunderlineValues.Words;
                break;
            case 3:
                value = WunderlineValues.Double;
                break;
            case 4:
                value = WunderlineValues.Dotted;
                break;
            // No case exists for 5, so that code keeps the default value.
            case 6:
                value = WunderlineValues.Thick;
                break;
            case 7:
                value = WunderlineValues.Dash;
                break;
            case 9:
                value = WunderlineValues.Dot_dash;
                break;
            case 10:
                value = WunderlineValues.Dot_dot_dash;
                break;
            case 11:
                value = WunderlineValues.Wave;
                break;
            case 20:
                value = WunderlineValues.Dotted_heavy;
                break;
            case 23:
                value = WunderlineValues.Dashed_heavy;
                break;
            case 25:
                value = WunderlineValues.Dash_dot_heavy;
                break;
            case 26:
                value = WunderlineValues.Dash_dot_dot_heavy;
                break;
            case 27:
                value = WunderlineValues.Wavy_heavy;
                break;
            case 39:
                value = WunderlineValues.Dash_long;
                break;
            case 43:
                value = WunderlineValues.Wavy_double;
                break;
            case 55:
                value = WunderlineValues.Dash_long_heavy;
                break;
        }
    }
    
    /** 
        underline value
        
    */
    public WunderlineValues getVal()
    {
        return value;
    }
    
    /**
     * getAttributes writes whatever is stored here as the val attribute, so a null here is written
     * as-is.
     */
    public void setVal(WunderlineValues value)
    {
        this.value = value;
    }
    
    public XmlWordAttribute[] getAttributes()
    {
        GenericList<XmlWordAttribute> attributes = new GenericList<>();
        // val is always written. The second attribute appears only when color has been set.
        attributes.addItem(new XmlWordAttribute("val", this.value));
        if (color != null)
            attributes.addItem(new XmlWordAttribute("ascii", color.toString()));
    
        return (XmlWordAttribute[]) attributes.toArray(new XmlWordAttribute[0]);
    }
    
    public XmlWordElement[] getElements()
    {
        return new XmlWordElement[0];
    }

    /** 
      Wunderline values.
      
    */
    public static final class WunderlineValues extends EnumBase<WunderlineValues>
    {
            
        // <summary>
        // Specifies that the contents of this run are underlined.
        // This is the most common underline type, which is displayed as a single solid underline character.
        // </summary>
        public static final WunderlineValues Single = new WunderlineValues(0);
        
        /**
         * The int copy is a compile-time constant, so it can serve as a case label. It must equal
         * the number passed to the matching instance above.
         */
        public static final int _Single = 0;
            
        // <summary>
        // Specifies that the contents of this run are underlined.
        // This is displayed as a solid underline character under each word in this run, and no underline characters are displayed under any spaces between the words.
        // </summary>
        public static final WunderlineValues Words = new WunderlineValues(1);
        
        public static final int _Words = 1;
            
        // <summary>
        // Specifies that the contents of this run are double underlined.
        // This is displayed as two solid underline characters underneath the contest of this run.
        // </summary>
        public static final WunderlineValues Double = new WunderlineValues(2);
        
        public static final int _Double = 2;
            
        // <summary>
        // Specifies that the contents of this run are thick underlined.
        // This is displayed as a single thick underline characters underneath the contest of this run.
        // </summary>
        public static final WunderlineValues Thick = new WunderlineValues(3);
        
        public static final int _Thick = 3;
            
        // <summary>
        // Specifies that the contents of this run are dotted underlined.
        // This is displayed as a series of dots underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Dotted = new WunderlineValues(4);
        
        public static final int _Dotted = 4;
            
        // <summary>
        // Specifies that the contents of this run are dotted underlined.
        // This is displayed as a series of thick dot characters underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Dotted_heavy = new WunderlineValues(5);
        
        public static final int _Dotted_heavy = 5;
            
        // <summary>
        // Specifies that the contents of this run are dashed underlined.
        // This is displayed as a series of dash characters underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Dash = new WunderlineValues(6);
        
        public static final int _Dash = 6;
            
        // <summary>
        // Specifies that the contents of this run are dashed underlined.
        // This is displayed as a series of thick dash characters underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Dashed_heavy = new WunderlineValues(7);
        
        public static final int _Dashed_heavy = 7;
            
        // <summary>
        // Specifies that the contents of this run are dashed underlined.
        // This is displayed as a series of long dash characters underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Dash_long = new WunderlineValues(8);
        
        public static final int _Dash_long = 8;
            
        // <summary>
        // Specifies that the contents of this run are dashed underlined.
        // This is displayed as a series of thick long dash characters underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Dash_long_heavy = new WunderlineValues(9);
        
        public static final int _Dash_long_heavy = 9;
            
        // <summary>
        // Specifies that the contents of this run are dash-dotted underlined.
        // This is displayed as a series of alternating dash, dot, dash, dot characters underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Dot_dash = new WunderlineValues(10);
        
        public static final int _Dot_dash = 10;
            
        // <summary>
        // Specifies that the contents of this run are dash-dotted underlined.
        // This is displayed as a series of alternating thick dash, dot, dash, dot characters underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Dash_dot_heavy = new WunderlineValues(11);
        
        public static final int _Dash_dot_heavy = 11;
            
        // <summary>
        // Specifies that the contents of this run are dash-dot-dot underlined.
        // This is displayed as a series of repeating dash, dot, dot, dash, dot, dot characters underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Dot_dot_dash = new WunderlineValues(12);
        
        public static final int _Dot_dot_dash = 12;
            
        // <summary>
        // Specifies that the contents of this run are dash-dot-dot underlined.
        // This is displayed as a series of repeating thick dash, dot, dot, dash, dot, dot characters underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Dash_dot_dot_heavy = new WunderlineValues(13);
        
        public static final int _Dash_dot_dot_heavy = 13;
            
        // <summary>
        // Specifies that the contents of this run are wavy underlined.
        // This is displayed as a series of repeating smooth wave characters underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Wave = new WunderlineValues(14);
        
        public static final int _Wave = 14;
            
        // <summary>
        // Specifies that the contents of this run are wavy underlined.
        // This is displayed as a series of repeating smooth wavy characters underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Wavy_heavy = new WunderlineValues(15);
        
        public static final int _Wavy_heavy = 15;
            
        // <summary>
        // Specifies that the contents of this run are wavy underlined.
        // This is displayed as a series of double wavy characters underneath the entirety of the contents of this run.
        // </summary>
        public static final WunderlineValues Wavy_double = new WunderlineValues(16);
        
        public static final int _Wavy_double = 16;
            
        // <summary>
        // Specifies that the contents of this run are not underlined.
        // Whenever the contents of the document are scanned to determine what is underlined, the contents of this run should be ignored regardless of any underline properties specified for them.
        // When inheriting underline formatting by beginning a new run of text, all underline formatting should be inherited except this value, and thus no underline should be applied to the contents of that run.
        // </summary>
        public static final WunderlineValues None = new WunderlineValues(17);
        
        public static final int _None = 17;
        
        /**
         * NullValue sits one past the last real member (None = 17). The byte constructor never
         * produces it.
         */
        public static final int _NullValue = 18;
        public static final WunderlineValues NullValue = new WunderlineValues(_NullValue);
            
        /**
         * Static initializers run in textual order, so this block runs after every constant above
         * has been created. Keep it below them.
         */
        static
        {
            register(WunderlineValues.class);
        }
            
        public WunderlineValues()
        {
        
        }
            
        public WunderlineValues(int value)
        {
            super(value);
        }
    }

}
