/*
 * Represents an XMP rational value with a strictly positive numerator and denominator. It writes
 * itself as numerator/denominator and converts to float.
 */
package com.aspose.python.barcode.internal.xmptypes;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;

public class Fraction extends XmpValueBase {
    private int numerator;
    private int denominator;

    public Fraction(int numerator, int denominator) {
        // Zero or negative values in either part throw, so 0/1 cannot be built.
        if (numerator <= 0) {
            throw new ArgumentOutOfRangeException("numerator", "Numberator should be grater zero.");
        }
        if (denominator <= 0) {
            throw new ArgumentOutOfRangeException("denominator", "Denominator should be grater zero.");
        }
        setNumerator(numerator);
        setDenominator(denominator);
    }

    public final int getNumerator() {
        return numerator;
    }

    private void setNumerator(int value) {
        numerator = value;
    }

    public final int getDenominator() {
        return denominator;
    }

    /**
     * Unlike the constructor, this setter does not check the value.
     */
    public final void setDenominator(int value) {
        denominator = value;
    }

    public final float asFloat() {
        // The cast gives float division, so 1/3 yields about 0.33333334 rather than 0.
        return (float) getNumerator() / getDenominator();
    }

    @Override
    public String toXmpString() {
        // For example, 3 and 4 give "3/4".
        return StringHelper.format("{0}/{1}", getNumerator(), getDenominator());
    }
}
