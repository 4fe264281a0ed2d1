/*
 * Names the colour channels a curve adjustment can target as int constants and registers each as a
 * plain, non-flag value.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class CurveChannel extends EnumBase {

    /**
     * All, at 0, stands apart from the single channels 1 to 3; these are distinct codes, not bits,
     * so they are compared by equality.
     */
    public static final int All = 0;

    /**
     * Adjusts the red channel.
     */
    public static final int Red = 1;
    /**
     * Adjusts the green channel.
     */
    public static final int Green = 2;
    /**
     * Adjusts the blue channel.
     */
    public static final int Blue = 3;

    static {
        register(new PlainInfo(CurveChannel.class, Integer.class) {
            {
                addValue("CurveChannelAll", 0);
                addValue("CurveChannelRed", 1);
                addValue("CurveChannelGreen", 2);
                addValue("CurveChannelBlue", 3);
            }
        });
    }

    private CurveChannel() {
    }
}
