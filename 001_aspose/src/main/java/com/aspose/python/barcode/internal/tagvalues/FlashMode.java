/*
 * Holds fourteen int flash mode codes, from 0 to 32, and registers each with EnumBase by name
 * under the same value written in hex. The private constructor leaves only the constants.
 */
package com.aspose.python.barcode.internal.tagvalues;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class FlashMode extends EnumBase {
    private FlashMode() {

    }

    /**
     * The values are not consecutive; they run 0, 1, 5, 7, 9, 13, 15, 16, 20, 24, 25, 29, 31 and
     * 32. A mode must therefore be matched against these constants rather than treated as a dense
     * range.
     */
    public static final int noFlash = 0;
    public static final int fired = 1;
    public static final int firedReturnLightNotDetected = 5;
    public static final int firedReturnLightDetected = 7;
    public static final int yesCompulsory = 9;
    public static final int yesCompulsoryReturnLightNotDetected = 13;
    public static final int yesCompulsoryReturnLightDetected = 15;
    public static final int noCompulsory = 16;
    public static final int noDidNotFireReturnLightNotDetected = 20;
    public static final int noAuto = 24;
    public static final int yesAuto = 25;
    public static final int yesAutoReturnLightNotDetected = 29;
    public static final int yesAutoReturnLightDetected = 31;
    public static final int noFlashFunction = 32;

    static {
        register(new EnumBase.PlainInfo(FlashMode.class, Integer.class) {
            {
                // Each hex value equals its field: for example, 0xD is 13, 0x14 is 20, 0x1D is 29
                // and 0x20 is 32. Adding a mode means updating both the field and this list.
                add("Noflash", 0x0L);
                add("Fired", 0x1L);
                add("FiredReturnLightNotDetected", 0x5L);
                add("FiredReturnLightDetected", 0x7L);
                add("YesCompulsory", 0x9L);
                add("YesCompulsoryReturnLightNotDetected", 0xDL);
                add("YesCompulsoryReturnLightDetected", 0xFL);
                add("NoCompulsory", 0x10L);
                add("NoDidNotFireReturnLightNotDetected", 0x14L);
                add("NoAuto", 0x18L);
                add("YesAuto", 0x19L);
                add("YesAutoReturnLightNotDetected", 0x1DL);
                add("YesAutoReturnLightDetected", 0x1FL);
                add("NoFlashFunction", 0x20L);
            }
        });
    }
}
