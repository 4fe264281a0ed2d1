package com.aspose.python.pdf.internal.converters;

import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.unitconversion.FactorConverter;

/**
 * Converts plain numbers (integer and real), which all have the same size.
 */
public class UnitConverter extends FactorConverter {
    @Override
    protected double factor(UnitType type) {
        return type.getCategory() == UnitType.NUMBER_UNIT ? 1 : Double.NaN;
    }
}
