package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the provided color channels in a CMYK image
 *
 */
public final class ColorChannel extends EnumBase {
    /**
     * Cyan color channel
     */
    public static final int ColorChannelC = 0;

    /**
     * Magenta color channel
     */
    public static final int ColorChannelM = 1;

    /**
     * Yellow color channel
     */
    public static final int ColorChannelY = 2;

    /**
     * Black color channel
     */
    public static final int ColorChannelK = 3;

    /**
     * Last color channel
     */
    public static final int ColorChannelLast = 4;

    private static class ColorChannelRegistry extends EnumBuilder {

        public ColorChannelRegistry() {
            // Registered with Integer values.
            super(ColorChannel.class, Integer.class);

            addConstant("ColorChannelC", ColorChannelC);
            addConstant("ColorChannelM", ColorChannelM);
            addConstant("ColorChannelY", ColorChannelY);
            addConstant("ColorChannelK", ColorChannelK);
            // ColorChannelLast is 4, one past ColorChannelK, which equals the number of channels.
            addConstant("ColorChannelLast", ColorChannelLast);
        }
    }

    private ColorChannel() {
    }

    static {
        EnumBase.register(new ColorChannelRegistry());
    }
}
