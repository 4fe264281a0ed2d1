package com.aspose.python.pdf.internal.constants;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;

/** 
 Defines style information that applies to a text span.
 
*/
@Attribute2()
public final class FontStyle2 extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
    /**
     * Private so the class is never instantiated.
     */
    private FontStyle2() 
    {
    }

    /** 
     Bold text.
     
    */
    public static final int FontStyleBold = 1;

    /** 
     Italic text.
     
    */
    public static final int FontStyleItalic = 2;

    /** 
     Underlined text.
     
    */
    public static final int FontStyleUnderline = 4;

    /** 
     Text with a line through the middle.
     
    */
    public static final int FontStyleStrikeout = 8;

    static 
    {
        register(new FontStyleRegistry());
    }

    /**
     * A FlagsEnumBuilder, because each value is a single bit. FontStyleBold | FontStyleItalic = 3, and
     * all four together give 15. A new style needs the next free power of two, 16.
     */
    private final static class FontStyleRegistry extends com.aspose.python.pdf.internal.ms.System.EnumBase.FlagsEnumBuilder
    {
        FontStyleRegistry()
        {
            super(FontStyle2.class, Integer.class);

            addConstant("FontStyleBold", FontStyleBold);
            addConstant("FontStyleItalic", FontStyleItalic);
            addConstant("FontStyleUnderline", FontStyleUnderline);
            addConstant("FontStyleStrikeout", FontStyleStrikeout);
        }
    }
}
