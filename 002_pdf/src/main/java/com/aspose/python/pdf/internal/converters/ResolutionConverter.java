/*
 * Gives the FactorConverter base the number of dots per inch that one unit of each resolution type
 * stands for.
 */
package com.aspose.python.pdf.internal.converters;

import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.unitconversion.FactorConverter;

/**
 * Converts resolutions, through dots per inch: 1dpcm = 2.54dpi, 1dppx = 96dpi.
 */
public class ResolutionConverter extends FactorConverter {
    @Override
    protected double factor(UnitType type) {
        if (UnitType.op_Equality(type, UnitType.DPI))
            return 1;
        if (UnitType.op_Equality(type, UnitType.DPCM))
            return 2.54;
        if (UnitType.op_Equality(type, UnitType.DPPX))
            return 96;
        // A unit that is not a resolution gets NaN, which propagates through any arithmetic on it.
        return Double.NaN;
    }
}
