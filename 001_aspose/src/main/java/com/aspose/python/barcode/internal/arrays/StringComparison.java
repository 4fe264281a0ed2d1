/*
 * An enum-style set of short constants naming six string comparison modes, each registered by name
 * with EnumBase when the class initializes.
 */
package com.aspose.python.barcode.internal.arrays;

public final class StringComparison extends EnumBase {
    public static final short currentCulture = 0;
    public static final short currentCultureIgnoreCase = 1;
    public static final short invariantCulture = 2;
    public static final short invariantCultureIgnoreCase = 3;
    public static final short ordinal = 4;
    public static final short ordinalIgnoreCase = 5;

    static {
        // Each registered name must carry the same number as its constant above, and the two lists
        // are kept in step by hand.
        register(new PlainInfo(StringComparison.class, Short.class) {
            {
                this.addValue("CurrentCulture", 0L);
                this.addValue("CurrentCultureIgnoreCase", 1L);
                this.addValue("InvariantCulture", 2L);
                this.addValue("InvariantCultureIgnoreCase", 3L);
                this.addValue("Ordinal", 4L);
                this.addValue("OrdinalIgnoreCase", 5L);
            }
        });
    }
}
