/*
 * Enum-style short constants for two split options, registered with EnumBase under names whose
 * numbers match the constants.
 */
package com.aspose.python.barcode.internal.arrays;

@TypeMarker
public final class StringSplitOptions extends EnumBase {
    public static final short none = 0;
    public static final short removeEmptyEntries = 1;

    static {
        register(new PlainInfo(StringSplitOptions.class, Short.class) {
            {
                this.addValue("None", 0L);
                this.addValue("RemoveEmptyEntries", 1L);
            }
        });
    }
}
