/*
 * Declares three int constants, 0, 1 and 2, and registers the same values with EnumBase under the
 * names None, Show and Hide, so each value can be matched to a name.
 */
package com.aspose.python.barcode.internal.text;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class LabelVisibility extends EnumBase
{
    public static final int none = 0;
    public static final int show = 1;
    public static final int hide = 2;
    
    static {
        register(new EnumBase.PlainInfo(LabelVisibility.class, Integer.class) {
            {
                this.addValue("None", 0L);
                this.addValue("Show", 1L);
                this.addValue("Hide", 2L);
            }
        });
    }
}
