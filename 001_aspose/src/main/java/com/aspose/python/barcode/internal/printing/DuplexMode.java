package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * The values are plain ints. The static block registers each one under its display name with the
 * base class, where DEFAULT is -1 and the rest are 1 to 3.
 */
@Immutable
public final class DuplexMode extends EnumBase {

    // values

    /**
     * Default duplex setting for the printer.
     */
    public final static int DEFAULT = -1;
    /**
     * Horizontal duplex setting.
     */
    public final static int HORIZONTAL = 3;
    /**
     * No duplex: pages are printed on one side of a sheet.
     */
    public final static int SIMPLEX = 1;
    /**
     * Vertical duplex setting.
     */
    public final static int VERTICAL = 2;
    static {
        register(new PlainInfo(DuplexMode.class, Integer.class) {{
            addValue("Default", DEFAULT);
            addValue("Horizontal", HORIZONTAL);
            addValue("Simplex", SIMPLEX);
            addValue("Vertical", VERTICAL);
        }});
    }

}
