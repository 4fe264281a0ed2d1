/*
 * Gives the FactorConverter base the milliseconds that one unit of each time type stands for.
 */
package com.aspose.python.pdf.internal.converters;

import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.unitconversion.FactorConverter;

/**
 * Converts durations, through milliseconds: 1s = 1000ms.
 */
public class TimeConverter extends FactorConverter {
    @Override
    protected double factor(UnitType type) {
        if (UnitType.op_Equality(type, UnitType.MS))
            return 1;
        if (UnitType.op_Equality(type, UnitType.S))
            return 1000;
        // Any other unit gets NaN, which propagates through any arithmetic on it.
        return Double.NaN;
    }
}
