/*
 * Keeps InclusiveLongType's parsing but swaps in a validator bounded by Decimal.minValue and
 * Decimal.minusOne, so "0" and any positive value fail the range check.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.Decimal;

public class PositiveLongType extends InclusiveLongType {
    private static final ValidatorBase negativeRange = new RangeValidator(Decimal.minValue.copy(),
            Decimal.minusOne.copy());

    @Override
    public ValidatorBase getValidator()
    {
        return negativeRange;
    }

    @Override
    public int getTypeCode()
    {
        return 42;
    }
}
