/*
 * Defines the supported bit counts as short constants and registers them with EnumBase through a
 * builder typed with Short, pairing each value with an upper-case name. Registration runs once, in
 * the static initializer, and the private constructor prevents instances.
 */
package com.aspose.python.pdf.internal.flags;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class BitCount extends EnumBase {

    public static final short BitCount0 = 0x0000;
    public static final short BitCount1 = 0x0001;
    public static final short BitCount4 = 0x0004;
    public static final short BitCount8 = 0x0008;
    /**
     * The hex literals equal the counts in the names: 0x0010 is 16, 0x0018 is 24 and 0x0020 is 32.
     */
    public static final short BitCount16 = 0x0010;
    public static final short BitCount24 = 0x0018;
    public static final short BitCount32 = 0x0020;

    private BitCount() {
    }

    private static final class BitCountRegistry extends EnumBase.EnumBuilder {

        BitCountRegistry() {
            super(BitCount.class, Short.class);
            addConstant("BIT_COUNT_0", BitCount0);
            addConstant("BIT_COUNT_1", BitCount1);
            addConstant("BIT_COUNT_4", BitCount4);
            addConstant("BIT_COUNT_8", BitCount8);
            addConstant("BIT_COUNT_16", BitCount16);
            addConstant("BIT_COUNT_24", BitCount24);
            addConstant("BIT_COUNT_32", BitCount32);
        }
    }

    static {
        EnumBase.register(new BitCountRegistry());
    }
}
