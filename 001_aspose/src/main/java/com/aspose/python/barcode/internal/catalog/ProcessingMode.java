package com.aspose.python.barcode.internal.catalog;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Predefined catalog modes.
 *
 * These values are meant to be passed to {@link TableLoader#getTable(int)}.
 */
public class ProcessingMode extends EnumBase
{
    /**
     * These compile-time constants serve as case labels in TableLoader, so changing a value
     * changes which loader runs.
     */
    public static final int EMPTY = 0;
    public static final int XML = 1;
    public static final int RUNTIME = 2;

    static
    {
        // The registered names must keep the same numbers as the constants above.
        register(new PlainInfo(ProcessingMode.class, Integer.class)
        {
            {
                addValue("Empty", 0L);
                addValue("Xml", 1L);
                addValue("Runtime", 2L);
            }
        });
    }
}
