/*
 * Enumerates six line-join kinds, each bound to a code and three style integers, with -1 in some
 * slots; getters expose these values and parse maps a constant name to its value.
 */
package com.aspose.python.pdf.internal.hpgl3;

public enum LineJoin
{
    MITERED(1, 0, 0, 0),
    MITERED_BEVELED(2, 0, -1, 3),
    TRIANGULAR(3, 1, -1, -1),
    ROUND(4, 1, 1, 2),
    BEVELED(5, 2, 2, 1),
    NO_JOIN(6, 0, 3, -1);

    int code;
    int outerStyle;
    int innerStyle;
    int miterStyle;

    public static LineJoin[] getValues()
    {
        return values().clone();
    }

    /**
     * The name must match a constant exactly, such as ROUND; any other string throws
     * IllegalArgumentException.
     */
    public static LineJoin parse(String name)
    {
        return Enum.valueOf(LineJoin.class, name);
    }

    LineJoin(int code, int outerStyle, int innerStyle, int miterStyle)
    {
        this.code = code;
        this.outerStyle = outerStyle;
        this.innerStyle = innerStyle;
        this.miterStyle = miterStyle;
    }

    public int getCode()
    {
        return code;
    }

    public int getOuterStyle()
    {
        return outerStyle;
    }

    public int getInnerStyle()
    {
        return innerStyle;
    }

    public int getMiterStyle()
    {
        return miterStyle;
    }
}
