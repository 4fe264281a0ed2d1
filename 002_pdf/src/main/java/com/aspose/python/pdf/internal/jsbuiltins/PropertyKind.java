/*
 * Declares the three property descriptor kinds as int constants and registers a display name for
 * each value with EnumBase.
 */
package com.aspose.python.pdf.internal.jsbuiltins;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * PropertyDescriptor kinds.
 */
public final class PropertyKind extends EnumBase {

    /**
     * Value property.
     */
    public static final int DATA = 0;
    /**
     * Getter property.
     */
    public static final int GET = 1;
    /**
     * Setter property.
     */
    public static final int SET = 2;

    static {
        // Each add pairs a name with the same number as the matching constant above, so the two
        // must change together.
        EnumBase.register(new EnumBase.ValueMap(PropertyKind.class, Integer.class) {
            {
                add("Data", 0L);
                add("Get", 1L);
                add("Set", 2L);
            }
        });
    }

    private PropertyKind() {}

}
