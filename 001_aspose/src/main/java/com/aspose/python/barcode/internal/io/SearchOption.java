/*
 * Integer constants for a directory search covering only the top directory (0) or all
 * subdirectories (1), registered by name with EnumBase in a static block.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

@Immutable
public final class SearchOption extends EnumBase {
    public static final int TopDirectoryOnly = 0;
    public static final int AllDirectories = 1;

    static {
        EnumBase.register(new EnumBase.PlainInfo(SearchOption.class, Integer.class) {
            {
                this.addValue("TopDirectoryOnly", 0L);
                this.addValue("AllDirectories", 1L);
            }
        });
    }
}
