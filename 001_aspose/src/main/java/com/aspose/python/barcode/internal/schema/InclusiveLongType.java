/*
 * An integer type that reuses BigIntegerType.parseValue with a validator bounded by
 * Decimal.minValue and Decimal.zero, so positive input such as "5" fails the range check.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.Decimal;

public class InclusiveLongType extends BigIntegerType {
    private static final ValidatorBase nonPositiveRange = new RangeValidator(Decimal.minValue.copy(),
            Decimal.zero.copy());

    @Override
    public ValidatorBase getValidator()
    {
        return nonPositiveRange;
    }

    @Override
    public int getTypeCode()
    {
        return 41;
    }

    @Override
    public boolean isRanged()
    {
        return true;
    }
}
