/*
 * Integer constants for three stages of JPEG encoding, registered with EnumBase so each value maps
 * to a display name.
 */
package com.aspose.python.barcode.internal.jpegoptions;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class EncodeStage extends EnumBase {
    public static final int PREPARE_ENTROPY_TABLES = 0;
    public static final int ENCODE = 1;
    public static final int OPTIMIZE_Q_TABLES = 2;

    /**
     * Private so the class serves only as a holder for the constants.
     */
    private EncodeStage() {
    }

    static {
        EnumBase.register(new EnumBase.PlainInfo(EncodeStage.class, Integer.class) {
            {
                this.addValue("PrepareEntropyTables", 0L);
                this.addValue("Encode", 1L);
                this.addValue("OptimizeQTables", 2L);
            }
        });
    }
}
