/*
 * Declares three int constants, 0, 1 and 2, and registers the same values with EnumBase under the
 * names Serif, SansSerif and Monospace, so each value can be matched to a name.
 */
package com.aspose.python.barcode.internal.text;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class GenericFontFamilies extends EnumBase
{
    public static final int serif = 0;
    public static final int sansSerif = 1;
    public static final int monospace = 2;
    
    static {
        register(new EnumBase.PlainInfo(GenericFontFamilies.class, Integer.class) {
            {
                this.addValue("Serif", 0L);
                this.addValue("SansSerif", 1L);
                this.addValue("Monospace", 2L);
            }
        });
    }
}
