/*
 * Holds four digit substitution modes as int constants and registers them by name as plain Integer
 * values.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class StringDigitSubstitution extends EnumBase {

    /**
     * User is 0 and None is 1, so a zero value selects User, not None; the literals in the
     * registration repeat these numbers.
     */
    public static final int User = 0;

    public static final int None = 1;

    public static final int National = 2;

    public static final int Traditional = 3;

    static {
        register(new PlainInfo(StringDigitSubstitution.class, Integer.class) {
            {
                addValue("StringDigitSubstitutionUser", 0);
                addValue("StringDigitSubstitutionNone", 1);
                addValue("StringDigitSubstitutionNational", 2);
                addValue("StringDigitSubstitutionTraditional", 3);
            }
        });
    }

    private StringDigitSubstitution() {
    }
}
