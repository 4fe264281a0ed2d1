/*
 * Declares four character-set constants as int values. The static block passes each one, with a
 * capitalised name, to register through a PlainInfo typed as Integer.
 */
package com.aspose.python.barcode.internal.buffer;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class CharSet extends EnumBase {
    public static final int ansi = 2;

    public static final int auto = 4;

    public static final int none = 1;

    public static final int unicode = 3;

    static
    {
        register(new PlainInfo(CharSet.class, Integer.class)
        {
            {
                addValue("Ansi", ansi);
                addValue("Auto", auto);
                addValue("None", none);
                addValue("Unicode", unicode);
            }
        });
    }
}
