/*
 * Declares int indexes for the cyan, magenta, yellow and black channels, 0 through 3, plus LAST,
 * 4, which gives the channel count, and registers every value under a name with EnumBase when the
 * class loads.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Supported color channels
 */
public final class ColorChannel2 extends EnumBase
{
    /**
     * Cyan channel
     */
    public final static int CYAN = 0;
    /**
     * Magenta channel
     */
    public final static int MAGENTA = 1;
    /**
     * Yellow channel
     */
    public final static int YELLOW = 2;
    /**
     * Black channel
     */
    public final static int BLACK = 3;
    /**
     * Pseudo-channel to indicate channel count
     */
    public final static int LAST = 4;

    static {
        register(new PlainInfo(ColorChannel2.class, Integer.class) {{
            addValue("ColorChannelC", (long) CYAN);
            addValue("ColorChannelM", (long) MAGENTA);
            addValue("ColorChannelY", (long) YELLOW);
            addValue("ColorChannelK", (long) BLACK);
            addValue("ColorChannelLast", (long) LAST);
        }});
    }

    /**
     * The private constructor means no instances can be made outside this class; the channels are
     * plain int values.
     */
    private ColorChannel2()
    {
    }
}
