/*
 * Gives FactorConverter the size of each angle unit in degrees, and convert computes value * from
 * / to; for example, 1 turn to grad is 1 * 360 / 0.9 = 400.
 */
package com.aspose.python.pdf.internal.unitconversion;

import com.aspose.python.pdf.internal.html.drawing.UnitType;

/**
 * Converts angles, through degrees: 1turn = 360deg = 400grad = 2pi rad.
 */
public class AngleConverter extends FactorConverter {
    public static double degreesToRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    @Override
    protected double factor(UnitType type) {
        if (UnitType.op_Equality(type, UnitType.DEG))
            return 1;
        if (UnitType.op_Equality(type, UnitType.GRAD))
            return 0.9;
        if (UnitType.op_Equality(type, UnitType.RAD))
            return 180 / Math.PI;
        if (UnitType.op_Equality(type, UnitType.TURN))
            return 360;
        // NaN for any other unit makes FactorConverter.convert throw NotSupportedException3.
        return Double.NaN;
    }
}
