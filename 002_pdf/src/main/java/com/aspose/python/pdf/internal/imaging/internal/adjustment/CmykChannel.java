/*
 * Enum-style constants for the four CMYK channels, registered by name with the EnumBase machinery.
 * The values 0 to 3 match the channel indexes CmykMixerLayer accepts in getChannel and uses as its
 * dictionary keys.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class CmykChannel extends EnumBase {
    public static final int CYAN = 0;
    public static final int MAGENTA = 1;
    public static final int YELLOW = 2;
    public static final int BLACK = 3;

    private CmykChannel() {
    }

    static {
        register(new CmykChannelDescriptor());
    }

    private static final class CmykChannelDescriptor extends EnumBuilder {
        CmykChannelDescriptor() {
            super(CmykChannel.class, Integer.class);
            this.addConstant("Cyan", 0L);
            this.addConstant("Magenta", 1L);
            this.addConstant("Yellow", 2L);
            this.addConstant("Black", 3L);
        }
    }
}
