/*
 * Lists four JPEG coding processes (baseline, progressive, lossless and JPEG-LS) as int codes 0 to
 * 3 and registers their names with EnumBase under the same numbers. The class only carries
 * constants and cannot be instantiated.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo;

public final class JpegProcess extends EnumBase {
    private JpegProcess() {
    }

    public static final int baseline = 0x0;

    public static final int progressive = 0x1;

    public static final int lossless = 0x2;

    public static final int jpegLs = 0x3;

    static {
        EnumBase.register(new PlainInfo(JpegProcess.class, Integer.class) {
            {
                this.addValue("Baseline", 0L);
                this.addValue("Progressive", 1L);
                this.addValue("Lossless", 2L);
                this.addValue("JpegLs", 3L);
            }
        });
    }
}
