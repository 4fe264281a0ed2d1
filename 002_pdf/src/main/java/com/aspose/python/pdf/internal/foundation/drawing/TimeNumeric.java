/*
 * Time value stored as whole milliseconds (scale 1), accepting only MS and SECONDS.
 */
package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

public final class TimeNumeric extends Numeric2 {
    private static final int UNITS_PER_SECOND = 1000;

    public TimeNumeric(int unit, double value) {
        super(unit);
        setValue(value);
    }


    @Override
    protected int getType() {
        return NumericType.TIME;
    }

    @Override
    protected  int getScale() {
        return 1;
    }

    @Override
    protected int getDefaultUnit() {
        return CssUnit.MS;
    }

    @Override
    public boolean isSupportedUnit(int unit) {
        return unit == CssUnit.MS || unit == CssUnit.SECONDS;
    }

    /**
     * Only toUnit is checked. When the units differ, a SECONDS source is multiplied by 1000 and
     * any other source is divided by 1000, so 2 s gives 2000 ms and 2000 ms gives 2 s.
     */
    @Override
    protected double convertValue(int fromUnit, int toUnit, double value) {
        if (!isSupportedUnit(toUnit)) {
            throw new ArgumentException("Only time units are supported");
        } else if (fromUnit == toUnit) {
            return value;
        } else {
            return fromUnit == CssUnit.SECONDS ? value * (double)UNITS_PER_SECOND : value / (double)UNITS_PER_SECOND;
        }
    }
}
