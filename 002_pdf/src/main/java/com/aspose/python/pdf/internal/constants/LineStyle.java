/*
 * Declares six integer line-style codes, solid through custom, numbered 0 to 5 with no gap. Each
 * name and value is registered with an EnumBuilder once, when the class is initialized.
 */
package com.aspose.python.pdf.internal.constants;

/** 
 Enumeration for line style.
 
*/
public final class LineStyle extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
    private LineStyle() 
    {
    }

    /** 
     Solid
     
    */
    public static final int LineStyleSolid = 0;

    /** 
     Dashed
     
    */
    public static final int LineStyleDash = 1;

    /** 
     Dotted
     
    */
    public static final int LineStyleDot = 2;

    /** 
     Dash-Dot
     
    */
    public static final int LineStyleDashDot = 3;

    /** 
     Dash-Dot-Dot
     
    */
    public static final int LineStyleDashDotDot = 4;

    /** 
     Custom
     
    */
    public static final int LineStyleCustom = 5;

    static 
    {
        register(new LineStyleRegistry());
    }

    private final static class LineStyleRegistry extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
    {
        LineStyleRegistry()
        {
            super(LineStyle.class, Integer.class);

            addConstant("LineStyleSolid", LineStyleSolid);
            addConstant("LineStyleDash", LineStyleDash);
            addConstant("LineStyleDot", LineStyleDot);
            addConstant("LineStyleDashDot", LineStyleDashDot);
            addConstant("LineStyleDashDotDot", LineStyleDashDotDot);
            // Custom takes the last value, 5. These values are consecutive choices, not bits: 3 is
            // DashDot in its own right, even though 1 | 2 also equals 3, which is why a plain
            // EnumBuilder is used here rather than the FlagsEnumBuilder of FontStyle2.
            addConstant("LineStyleCustom", LineStyleCustom);
        }
    }
}
