/*
 * An integer type that reuses BigIntegerType.parseValue but checks against a validator bounded by
 * Decimal.zero and Decimal.maxValue, so input such as "-1" fails the range check.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.Decimal;

public class ExclusiveLongType extends BigIntegerType {
    private static final ValidatorBase nonNegativeRange = new RangeValidator(Decimal.zero.copy(),
            Decimal.maxValue.copy());

    @Override
    public ValidatorBase getValidator()
    {
        return nonNegativeRange;
    }

    @Override
    public int getTypeCode()
    {
        return 47;
    }

    @Override
    public boolean isRanged()
    {
        return true;
    }
}
