/*
 * Integer codes naming image channels, in a class whose private constructor keeps it from being
 * instantiated; a static initializer passes a nested builder to EnumBase.register that pairs each
 * constant's name with its value.
 */
package com.aspose.python.pdf.internal.imaging.internal.channels;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Defines constants that are used to identify an image channel.
 */
public final class Channel extends EnumBase {
    /**
     * Green channel.
     */
    public static final int Green = 0;

    /**
     * Red channel.
     */
    public static final int Red = 1;

    /**
     * Blue channel.
     */
    public static final int Blue = 2;

    /**
     * Alpha channel.
     */
    public static final int Alpha = 3;

    public static final int Dist = 4;

    static {
        EnumBase.register(new ChannelRegistry());
    }

    private Channel() {
    }

    private static final class ChannelRegistry extends EnumBase.EnumBuilder {
        ChannelRegistry() {
            super(Channel.class, Integer.class);
            // These values repeat the int fields above and are kept in step by hand.
            addConstant("Green", 0L);
            addConstant("Red", 1L);
            addConstant("Blue", 2L);
            addConstant("Alpha", 3L);
            addConstant("Dist", 4L);
        }
    }
}
