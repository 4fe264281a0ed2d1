/*
 * Gives FactorConverter the size of each length unit in points, where a pixel's size depends on a
 * resolution that the four-argument convert sets for that call only; for example, 96 px at
 * resolution 96 to inches is 96 * (72.0 / 96) / 72 = 1.
 */
package com.aspose.python.pdf.internal.unitconversion;

import com.aspose.python.pdf.internal.html.drawing.Length;
import com.aspose.python.pdf.internal.html.drawing.UnitType;

/**
 * Converts absolute lengths, through points: 1in = 72pt = 2.54cm = 25.4mm = 101.6Q = 6pc; a pixel
 * is 72/resolution points (one point at the default resolution of 72).
 */
public class LengthConverter extends FactorConverter {
    /**
     * Instance state read by factor, so the resolution in effect is whatever the current call set.
     */
    private int resolution = Length.DEFAULT_RESOLUTION;

    public double convert(double value, UnitType fromType, int resolution, UnitType toType) {
        this.resolution = resolution;
        try {
            return convert(value, fromType, toType);
        } finally {
            // Runs even when the conversion throws, so a later three-argument convert never picks
            // up this call's resolution.
            this.resolution = Length.DEFAULT_RESOLUTION;
        }
    }

    @Override
    protected double factor(UnitType type) {
        if (UnitType.op_Equality(type, UnitType.PT))
            return 1;
        if (UnitType.op_Equality(type, UnitType.PX))
            return 72.0 / resolution;
        if (UnitType.op_Equality(type, UnitType.IN))
            return 72;
        if (UnitType.op_Equality(type, UnitType.CM))
            return 72 / 2.54;
        if (UnitType.op_Equality(type, UnitType.MM))
            return 72 / 25.4;
        if (UnitType.op_Equality(type, UnitType.Q))
            return 72 / 101.6;
        if (UnitType.op_Equality(type, UnitType.PC))
            return 12;
        return Double.NaN;
    }
}
