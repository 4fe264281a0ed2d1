package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** 
 Specify border drawing side flags
*/
public final class BorderSide extends EnumBase
{
    /**
     no border
    */
    public static final int None = 0x0;

    /** 
     Border at the left side of a rectangle
    */
    public static final int Left = 0x1;

    /** 
     Border at the top side of a rectangle
    */
    public static final int Top = 0x2;

    /** 
     Border at the right side of a rectangle
    */
    public static final int Right = 0x4;

    /** 
     Border at the bottom side of a rectangle
    */
    public static final int Bottom = 0x8;

    /** 
     Border at every side of a rectangle
    */
    public static final int All = 0xF;

    /** 
     Border at every side of a rectangle
    */
    public static final int Box = All;

    static 
    {
        // The registered values must match the flag constants above. 15 is registered under both
        // "All" and "Box".
        EnumBase.register (new ValueNameMapper (BorderSide.class, Integer.class) 
        {{
                addValue ("None", 0L);
                addValue ("Left", 1L);
                addValue ("Top", 2L);
                addValue ("Right", 4L);
                addValue ("Bottom", 8L);
                addValue ("All", 15L);
                addValue ("Box", 15L);
            }});
    }

    /**
     * The class only holds flag constants, which combine with bitwise OR. For example, Left |
     * Right = 0x5.
     */
    private BorderSide(){}
}
