/*
 * Keeps ExclusiveLongType's parsing but swaps in a validator bounded by Decimal.one and
 * Decimal.maxValue, so "0" fails the range check along with any negative value.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.Decimal;

public class WideExclusiveLongType extends ExclusiveLongType {
    private static final ValidatorBase positiveRange = new RangeValidator(Decimal.one.copy(),
            Decimal.maxValue.copy());

    @Override
    public ValidatorBase getValidator()
    {
        return positiveRange;
    }

    @Override
    public int getTypeCode()
    {
        return 52;
    }
}
