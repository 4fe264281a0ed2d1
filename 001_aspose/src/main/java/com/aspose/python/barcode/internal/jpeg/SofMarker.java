/*
 * Lists start-of-frame marker codes as signed bytes, from SOF0 = -64, which is 0xC0, up to SOF15 =
 * -49, which is 0xCF, rising by one each step except that no constant exists for -56 or -52 (0xC8,
 * 0xCC). The same names and values are registered with EnumBase using Byte as the underlying type,
 * so constants and addValue entries must change together, and a marker byte must be compared as a
 * signed byte or masked with 0xFF.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class SofMarker extends EnumBase
{
    public static final byte SOF0 = -64;
    public static final byte SOF1 = -63;
    public static final byte SOF2 = -62;
    public static final byte SOF3 = -61;
    public static final byte SOF4 = -60;
    public static final byte SOF5 = -59;
    public static final byte SOF6 = -58;
    public static final byte SOF7 = -57;
    public static final byte SOF9 = -55;
    public static final byte SOF10 = -54;
    public static final byte SOF11 = -53;
    public static final byte SOF13 = -51;
    public static final byte SOF14 = -50;
    public static final byte SOF15 = -49;
    
    private SofMarker() {
    }
    
    static {
        EnumBase.register(new PlainInfo(SofMarker.class, Byte.class) {
            {
                this.addValue("SOF0", -64L);
                this.addValue("SOF1", -63L);
                this.addValue("SOF2", -62L);
                this.addValue("SOF3", -61L);
                this.addValue("SOF4", -60L);
                this.addValue("SOF5", -59L);
                this.addValue("SOF6", -58L);
                this.addValue("SOF7", -57L);
                this.addValue("SOF9", -55L);
                this.addValue("SOF10", -54L);
                this.addValue("SOF11", -53L);
                this.addValue("SOF13", -51L);
                this.addValue("SOF14", -50L);
                this.addValue("SOF15", -49L);
            }
        });
    }
}
