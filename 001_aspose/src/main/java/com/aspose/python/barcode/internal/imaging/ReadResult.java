package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Represent a read operation result.
 */
public final class ReadResult extends EnumBase {

    /**
     * Successfully read.
     */
    public static final int SUCCESS = 0;

    /**
     * No more data.
     */
    public static final int NO_MORE_DATA = 1;

    /**
     * Failed.
     */
    public static final int FAILED = 2;

    private ReadResult() {
    }

    static {
        // The registered names and values must stay in step with the int constants above.
        register(new PlainInfo(ReadResult.class, Integer.class) {
            {
                addValue("Success", 0L);
                addValue("NoMoreData", 1L);
                addValue("Failed", 2L);
            }
        });
    }
}
