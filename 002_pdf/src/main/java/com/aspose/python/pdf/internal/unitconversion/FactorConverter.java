package com.aspose.python.pdf.internal.unitconversion;

import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

/**
 * Converts values between the units of one category through the size of each unit in the
 * category's base unit (the fraction unit: pt for lengths, deg for angles, ...).
 */
public abstract class FactorConverter {
    /**
     * The size of one unit of the type in the base unit; NaN for a unit this converter does not
     * convert.
     */
    protected abstract double factor(UnitType type);

    public double convert(double value, UnitType fromType, UnitType toType) {
        if (UnitType.op_Equality(fromType, toType))
            return value;
        double from = factor(fromType);
        double to = factor(toType);
        if (Double.isNaN(from) || Double.isNaN(to))
            throw new NotSupportedException3("Cannot convert from '" + fromType + "' to '" + toType + "'.");
        return value * from / to;
    }
}
