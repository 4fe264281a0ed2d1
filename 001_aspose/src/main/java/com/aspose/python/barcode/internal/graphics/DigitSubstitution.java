/*
 * Defines the four digit substitution values as int constants, User 0, None 1, National 2 and
 * Traditional 3, and its static block registers each name with the same number through
 * EnumBase.register when the class loads.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;

@SuppressWarnings("serial")
public final class DigitSubstitution extends EnumBase {

    public static final int User = 0;

    public static final int None = 1;

    public static final int National = 2;

    public static final int Traditional = 3;

    static {
        EnumBase.register(new EnumBase.PlainInfo(DigitSubstitution.class, Integer.class) {

            {
                addValue("User", 0L);
                addValue("None", 1L);
                addValue("National", 2L);
                addValue("Traditional", 3L);
            }
        });

    }
}
