/*
 * Defines three int result codes as constants, and registers their display names with EnumBase in
 * a static block.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 The operation result.
 */
public final class ResultCode extends com.aspose.python.barcode.internal.arrays.EnumBase {
    private ResultCode() {
    }

    static {
        // Each name is paired with its constant widened to long. The class has only a private
        // constructor, so callers use the int values directly.
        register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(ResultCode.class, Integer.class) {
            {
                addValue("Success", (long) ResultCode.SUCCESS);
                addValue("NoMoreData", (long) ResultCode.NO_MORE_DATA);
                addValue("Failed", (long) ResultCode.FAILED);
            }
        });
    }

    /**
     The operation was successful.
     */
    public static final int SUCCESS = 0;
    /**
     No more data available.
     */
    public static final int NO_MORE_DATA = 1;
    /**
     The operation was failed.
     */
    public static final int FAILED = 2;
}
