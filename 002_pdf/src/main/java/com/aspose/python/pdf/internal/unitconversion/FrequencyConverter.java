/*
 * Gives FactorConverter the size of each frequency unit in hertz, so 2.5 kHz to Hz is 2.5 * 1000 /
 * 1 = 2500; any other unit yields NaN and fails.
 */
package com.aspose.python.pdf.internal.unitconversion;

import com.aspose.python.pdf.internal.html.drawing.UnitType;

/**
 * Converts frequencies, through hertz: 1kHz = 1000Hz.
 */
public class FrequencyConverter extends FactorConverter {
    @Override
    protected double factor(UnitType type) {
        if (UnitType.op_Equality(type, UnitType.HZ))
            return 1;
        if (UnitType.op_Equality(type, UnitType.K_HZ))
            return 1000;
        return Double.NaN;
    }
}
