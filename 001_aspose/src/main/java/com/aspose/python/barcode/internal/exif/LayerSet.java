package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class LayerSet extends EnumBase {
    /**
     * These constants must keep matching the registered values: Argb32Mode 0, Argb64Mode 1.
     */
    public static final int ARGB32_MODE = 0;
    public static final int ARGB64_MODE = 1;

    static {
        EnumBase.register(new EnumBase.PlainInfo(LayerSet.class, Integer.class) {
                        {
                            addValue("Argb32Mode", 0L);
                            addValue("Argb64Mode", 1L);
                        }
                    }
        );
    }

    /**
     * Runs the static registration of the names above; a converter calls it before its first row.
     */
    public static void ensureInitialized() {
    }
}
