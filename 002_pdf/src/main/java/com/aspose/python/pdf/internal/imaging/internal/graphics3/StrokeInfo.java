package com.aspose.python.pdf.internal.imaging.internal.graphics3;

import com.aspose.python.pdf.internal.imaging.internal.enums.ColorFlags;
import com.aspose.python.pdf.internal.imaging.internal.enums.FontFlags;
import com.aspose.python.pdf.internal.imaging.internal.enums.PenStyle;

/**
 * A metafile pen's line part: the pen style flags (line style, end cap and join bits), the width
 * (code) and, for a user style, the dash pattern (style).
 */
public final class StrokeInfo
{
    /** The line style of a pen with its own dash pattern. */
    static final int USER_STYLE = 7;

    private final int flags;
    private final int code;
    private final int[] style;

    private StrokeInfo(int flags, int code, int[] style)
    {
        this.flags = flags;
        this.code = code;
        this.style = style;
    }

    /** A solid line. */
    public static StrokeInfo create(int width, ColorFlags cap, FontFlags join)
    {
        return new StrokeInfo(cap.getValue() | join.getValue(), width, null);
    }

    /** A line in one of the predefined dash styles. */
    public static StrokeInfo create(int width, PenStyle style, ColorFlags cap, FontFlags join)
    {
        return new StrokeInfo(style.getValue() | cap.getValue() | join.getValue(), width, null);
    }

    /** A line with its own dash pattern (lengths in the width's units). */
    public static StrokeInfo create(int width, int[] pattern, ColorFlags cap, FontFlags join)
    {
        return new StrokeInfo(USER_STYLE | cap.getValue() | join.getValue(), width, pattern.clone());
    }

    public int getFlags()
    {
        return flags;
    }

    public int getCode()
    {
        return code;
    }

    public int[] getStyle()
    {
        return style;
    }
}
