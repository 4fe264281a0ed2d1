package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Determines whether showing text causes glyph outlines to be stroked,
 filled, used as a clipping boundary, or some combination of these
 operations.
*/
public final class TextRenderingMode extends EnumBase
{
    /** 
    Fill text.
    */
    public static final int FillText = 0;


    /** 
    Stroke text.
    */
    public static final int StrokeText = 1;


    /** 
    Fill, then stroke text.
    */
    public static final int FillThenStrokeText = 2;


    /** 
    Invisible.
    */
    public static final int Invisible = 3;


    /** 
    Fill text and add to path for clipping.
    */
    public static final int FillTextAndAddPathToClipping = 4;


    /** 
    Stroke text and add to path for clipping.
    */
    public static final int StrokeTextAndAddPathToClipping = 5;


    /** 
    Fill, then stroke text and add to path for clipping.
    */
    public static final int FillThenStrokeTextAndAddPathToClipping = 6;


    /** 
    Add text to path for clipping.
    */
    public static final int AddPathToClipping = 7;

    static {
        // The registered names and values must stay identical to the int constants above. The
        // underlying type is Integer, although the values are given as long.
        EnumBase.register(new EnumBase.ValueNameMapper(TextRenderingMode.class, Integer.class)
        {
            {
                addValue("FillText", 0L);
                addValue("StrokeText", 1L);
                addValue("FillThenStrokeText", 2L);
                addValue("Invisible", 3L);
                addValue("FillTextAndAddPathToClipping", 4L);
                addValue("StrokeTextAndAddPathToClipping", 5L);
                addValue("FillThenStrokeTextAndAddPathToClipping", 6L);
                addValue("AddPathToClipping", 7L);
            }
        });
    }

    /**
     * Private, so the class only holds constants and a mode is passed around as a plain int.
     */
    private TextRenderingMode() {

    }
}
