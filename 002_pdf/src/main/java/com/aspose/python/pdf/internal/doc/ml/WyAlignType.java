/*
 * Enumeration of six alignment codes, Inline 0, Top 1, Center 2, Bottom 3, Inside 4 and Outside 5,
 * plus NullValue 6; every constant has an object form and an int form with a leading underscore
 * that shares its code.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** 
 Wy alignment types
 
*/

public final class WyAlignType extends EnumBase<WyAlignType>
{
    public static final WyAlignType Inline = new WyAlignType(0);
    
    public static final int _Inline = 0;
        
    public static final WyAlignType Top = new WyAlignType(1);
    
    public static final int _Top = 1;
        
    public static final WyAlignType Center = new WyAlignType(2);
    
    public static final int _Center = 2;
        
    public static final WyAlignType Bottom = new WyAlignType(3);
    
    public static final int _Bottom = 3;
        
    public static final WyAlignType Inside = new WyAlignType(4);
    
    public static final int _Inside = 4;
        
    public static final WyAlignType Outside = new WyAlignType(5);
    
    public static final int _Outside = 5;
    
    /**
     * NullValue takes 6, the code after Outside, so it never collides with a real alignment code.
     */
    public static final int _NullValue = 6;
    public static final WyAlignType NullValue = new WyAlignType(_NullValue);
        
    static
    {
        register(WyAlignType.class);
    }
        
    public WyAlignType()
    {
    }
        
    public WyAlignType(int value)
    {
        super(value);
    }
}
