/*
 * Defines integer priority levels (Normal 0, Low 1, High 2) and registers each name with its value
 * through EnumBase.register in a static block.
 */
package com.aspose.python.barcode.internal.mail;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** Specifies priority levels for mail messages. */
public final class MailPriority extends EnumBase {
    public final static int Normal = 0;
    public final static int Low = 1;
    public final static int High = 2;

    static {
        EnumBase.register(new PlainInfo(MailPriority.class, Integer.class) {
            {
                addValue("Normal", Normal);
                addValue("Low", Low);
                addValue("High", High);
            }
        });
    }

    /**
     * The private constructor stops instances from being made; only the int constants are used.
     */
    private MailPriority() {
    }
}
