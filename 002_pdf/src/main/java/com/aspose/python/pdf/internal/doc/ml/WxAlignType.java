/*
 * Enumeration of five alignment codes, Left 0, Center 1, Right 2, Inside 3 and Outside 4, plus
 * NullValue 5; each constant comes as an object and as an int with a leading underscore for use in
 * switch labels.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** 
 Wx alignment types
 
*/

public final class WxAlignType extends EnumBase<WxAlignType>
{
    public static final WxAlignType Left = new WxAlignType(0);
    
    public static final int _Left = 0;
        
    public static final WxAlignType Center = new WxAlignType(1);
    
    public static final int _Center = 1;
        
    public static final WxAlignType Right = new WxAlignType(2);
    
    public static final int _Right = 2;
        
    public static final WxAlignType Inside = new WxAlignType(3);
    
    public static final int _Inside = 3;
        
    public static final WxAlignType Outside = new WxAlignType(4);
    
    public static final int _Outside = 4;
    
    /**
     * NullValue takes 5, the code after Outside, so it shares no code with the real values 0 to 4.
     */
    public static final int _NullValue = 5;
    public static final WxAlignType NullValue = new WxAlignType(_NullValue);
        
    static
    {
        register(WxAlignType.class);
    }
        
    public WxAlignType()
    {
    }
        
    public WxAlignType(int value)
    {
        super(value);
    }
}
