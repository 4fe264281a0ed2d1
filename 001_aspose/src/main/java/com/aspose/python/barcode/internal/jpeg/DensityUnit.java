/*
 * Defines the three density-unit codes as byte constants and registers the same values under
 * display names with EnumBase, using Byte as the underlying type, which matches the one-byte units
 * field that JfifHeader reads and writes.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class DensityUnit extends EnumBase
{
    public static final byte NO_UNITS = 0;
    public static final byte PIXELS_PER_INCH = 1;
    public static final byte PIXELS_PER_CM = 2;
    
    private DensityUnit() {
    }
    
    static {
        EnumBase.register(new PlainInfo(DensityUnit.class, Byte.class) {
            {
                this.addValue("NoUnits", 0L);
                this.addValue("PixelsPerInch", 1L);
                this.addValue("PixelsPerCm", 2L);
            }
        });
    }
}
