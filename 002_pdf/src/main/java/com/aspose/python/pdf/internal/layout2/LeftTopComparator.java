/*
 * Orders layout items column-first: smaller Left comes first, then smaller Top. When both are
 * equal, the item with the higher integer "index" field sorts first. A negative result places the
 * left argument first.
 */
package com.aspose.python.pdf.internal.layout2;

import com.aspose.python.pdf.internal.runtime.Converter;
import com.aspose.python.pdf.internal.runtime.DynamicFunction;

public class LeftTopComparator extends DynamicFunction {
    public static LeftTopComparator instance_;

    public LeftTopComparator() {
        super(2, 1);

    }

    @Override
    public double invoke(double l, Object lObj, double r, Object rObj) {
        // without an object the numeric argument is the value
        if (lObj == Converter.NO_OBJECT) {
            lObj = l;
        }

        if (rObj == Converter.NO_OBJECT) {
            rObj = r;
        }
        // Each comparison reads the named number field from both sides, passing true as the third
        // argument. Left is compared before Top, so an item at Left 10, Top 90 sorts before one at
        // Left 20, Top 5.
        if (Converter.getNumberField(lObj, "Left", true) < Converter.getNumberField(rObj, "Left", true)) {
            return -1;
        }

        if (Converter.getNumberField(lObj, "Left", true) > Converter.getNumberField(rObj, "Left", true)) {
            return 1;
        }

        if (Converter.getNumberField(lObj, "Top", true) < Converter.getNumberField(rObj, "Top", true)) {
            return -1;
        }

        if (Converter.getNumberField(lObj, "Top", true) > Converter.getNumberField(rObj, "Top", true)) {
            return 1;
        }

        // higher index sorts first
        if (((int) Converter.getNumberField(lObj, "index", true)) > ((int) Converter.getNumberField(rObj, "index", true)))
            return -1;
        if (((int) Converter.getNumberField(lObj, "index", true)) < ((int) Converter.getNumberField(rObj, "index", true)))
            return 1;

        // Zero is returned only when Left, Top and the int-truncated index are all equal.
        return 0;
    }

}
