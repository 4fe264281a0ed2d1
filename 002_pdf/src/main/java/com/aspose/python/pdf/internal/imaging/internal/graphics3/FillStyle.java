package com.aspose.python.pdf.internal.imaging.internal.graphics3;

import java.awt.Color;

/**
 * A metafile pen (the extended logical pen): style flags, width (code), dash pattern (style) and
 * the brush that paints the line (paintSpec). DEFAULT_FILL is the black solid pen of width 0 (one
 * device pixel); NULL_FILL draws no line.
 */
public final class FillStyle
{
    /** The line style that draws nothing. */
    static final int NULL_STYLE = 5;

    public static final FillStyle DEFAULT_FILL = new FillStyle();
    public static final FillStyle NULL_FILL = new FillStyle();

    static
    {
        DEFAULT_FILL.paintSpec = new PaintSpec(Color.black);
        NULL_FILL.flags = NULL_STYLE;
        NULL_FILL.paintSpec = new PaintSpec(Color.black);
    }

    private PaintSpec paintSpec;
    private int flags;
    private int code;
    private int[] style;

    public PaintSpec getPaintSpec()
    {
        return paintSpec;
    }

    public void setPaintSpec(PaintSpec value)
    {
        paintSpec = value;
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int value)
    {
        flags = value;
    }

    public int getCode()
    {
        return code;
    }

    public void setCode(int value)
    {
        code = value;
    }

    public int[] getStyle()
    {
        return style;
    }

    public void setStyle(int[] value)
    {
        style = value;
    }
}
