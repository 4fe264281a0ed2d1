/*
 * Turns arrays of raw symbol values into digit strings and digit arrays, and tests whether they
 * hold two-digit values; subclasses call these helpers before their checksum work.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

abstract class DigitSequenceBase extends SymbologyDecoder {
    /**
     * Keeps only the last decimal digit of each value, so 17 and 7 both give "7".
     */
    protected String toDigitString(Integer[] values)
    {
        MutableText r;
        r = new MutableText();
        for (int i = 0; i < values.length; i++) {
            r.append(DigitFormat.format(values[i] % 10, "D1"));
        }

        return r.toString();
    }


    protected Integer[] toDigitValues(Integer[] values)
    {
        GenericList2<Integer> r;
        r = new GenericList2<Integer>();
        for (int i = 0; i < values.length; i++) {
            int v = values[i];
            // Values from 10000 to 19999 reduce to their last digit, so 10013 becomes 3. Every
            // other value keeps its last two digits, so 13 stays 13 and 20013 becomes 13.
            switch (v / 10000) {
                case 1: {
                    v = v % 10;
                    r.add3(v);
                    break;
                }
                case 0:
                default: {
                    v = v % 100;
                    r.add3(v);
                    break;
                }

            }

        }

        Integer[] _r = new Integer[r.size()];
        for (int i4 = 0; i4 < _r.length; i4++)
        {
            _r[i4] = r.getAt(i4);
        }
        return _r;
    }

    protected boolean hasLargeValue(Integer[] values)
    {
        // The final element is never examined, so arrays of length 0 or 1 return false.
        for (int i = 0; i < values.length - 1; i++) {
            if ((values[i] % 100) > 9) {
                return true;
            }
        }

        return false;
    }

}
