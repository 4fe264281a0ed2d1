/*
 * Names the Panose x-height values 0 to 7 and registers them with EnumBase. PanoseData.getXHeight
 * returns byte 9, the last of its ten bytes, masked with 0xff, and toString shows the name
 * registered here.
 */
package com.aspose.python.pdf.internal.imaging.internal.panose;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the x-height.
 */
public final class XHeight extends EnumBase {
    /**
     * Any.
     */
    public static final int ANY = 0;
    /**
     * No Fit.
     */
    public static final int NO_FIT = 1;
    /**
     * Constant Small.
     */
    public static final int CONSTANT_SMALL = 2;
    /**
     * Constant Standard.
     */
    public static final int CONSTANT_STANDARD = 3;
    /**
     * Constant Large.
     */
    public static final int CONSTANT_LARGE = 4;
    /**
     * Ducking Small.
     */
    public static final int DUCKING_SMALL = 5;
    /**
     * Ducking Standard.
     */
    public static final int DUCKING_STANDARD = 6;
    /**
     * Ducking Large.
     */
    public static final int DUCKING_LARGE = 7;
    static
    {
        {
            // addConstant runs in the anonymous builder's instance initializer, so all eight pairs
            // are added before register is called.
            EnumBase.register(new EnumBase.EnumBuilder(XHeight.class, Integer.class) {
                {
                    addConstant("Any", ANY);
                    addConstant("NoFit", NO_FIT);
                    // Values 2 to 4 are the Constant group and 5 to 7 repeat Small, Standard and
                    // Large as Ducking, so matching sizes differ by 3: Constant_Large is 4 and
                    // Ducking_Large is 7.
                    addConstant("Constant_Small", CONSTANT_SMALL);
                    addConstant("Constant_Standard", CONSTANT_STANDARD);
                    addConstant("Constant_Large", CONSTANT_LARGE);
                    addConstant("Ducking_Small", DUCKING_SMALL);
                    addConstant("Ducking_Standard", DUCKING_STANDARD);
                    addConstant("Ducking_Large", DUCKING_LARGE);
                }
            }
            );
        }
    }

}
