/*
 * Registers four bit-flag values (0, 1, 2 and 4) with EnumBase under display names, through a
 * nested binder that runs when the class loads.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class CollapseFlags extends EnumBase {

    /**
     * Zero means that no flag is set.
     */
    public static final int FLAG_NULL = 0x00000000;
    public static final int FLAG_RESERVED = 0x00000001;
    public static final int FLAG_EXPLICIT = 0x00000002;
    public static final int FLAG_NOCOLLAPSE = 0x00000004;

    /**
     * Never instantiated; only the static values are used.
     */
    private CollapseFlags() {

    }

        private static final class FlagsBinder extends EnumBuilder {

        FlagsBinder() {
            super(CollapseFlags.class, Integer.class);

            // Each name is paired with the value of its matching constant; the order of the calls
            // does not change those pairs.
            addConstant("Null", 0L);
            addConstant("Explicit", 2L);
            addConstant("Nocollapse", 4L);
            addConstant("Reserved", 1L);
        }
    }

    static {
        register(new FlagsBinder());
    }

}
