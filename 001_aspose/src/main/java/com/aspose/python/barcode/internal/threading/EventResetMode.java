package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * <UL>
 * <LH>Summary</LH>
 * <LI>
 * Specifies whether an EventWaitHandle resets automatically or manually after signaling.
 * <p/>
 * </UL>
 */
public final class EventResetMode extends EnumBase {
    /**
     * The handle resets automatically after signaling.
     */
    public static final int AUTO_RESET = 0;

    /**
     * The handle must be reset manually after signaling.
     */
    public static final int MANUAL_RESET = 1;

    /**
     * Not instantiable; the modes are used as plain int constants.
     */
    private EventResetMode() {
    }

    static {
        // Registers the names with EnumBase so AutoReset maps to 0 and ManualReset to 1; the
        // values are widened to long.
        register(new PlainInfo(com.aspose.python.barcode.internal.threading.EventResetMode.class, Integer.class) {
            {
                addValue("AutoReset", (long) com.aspose.python.barcode.internal.threading.EventResetMode.AUTO_RESET);
                addValue("ManualReset", (long) com.aspose.python.barcode.internal.threading.EventResetMode.MANUAL_RESET);
            }
        });
    }
}
