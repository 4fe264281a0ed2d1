/*
 * Registers the names ControlC and ControlBreak for the values 0 and 1 through an EnumBase
 * FlagsInfo.
 */
package com.aspose.python.barcode.internal.arrays;

public final class ConsoleSpecialKey extends EnumBase {
    public static final long controlC = 0;
    public static final long controlBreak = 1;

    static {
        register(new EnumBase.FlagsInfo(ConsoleSpecialKey.class, Long.class) {{
            addValue("ControlC", controlC);
            addValue("ControlBreak", controlBreak);
        }});
    }
}
