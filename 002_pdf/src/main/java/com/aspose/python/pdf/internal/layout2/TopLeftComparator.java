/*
 * Orders layout items in row order: smaller Top comes first, then smaller Left. Remaining ties put
 * the higher integer "index" field first. A negative result places the left argument first.
 */
package com.aspose.python.pdf.internal.layout2;

import com.aspose.python.pdf.internal.runtime.Converter;
import com.aspose.python.pdf.internal.runtime.DynamicFunction;

public class TopLeftComparator extends DynamicFunction {
    public static TopLeftComparator instance;

    public TopLeftComparator() {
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
        // Top is compared before Left, so an item at Top 10, Left 300 sorts before one at Top 20,
        // Left 0.
        if (Converter.getNumberField(lObj, "Top", true) < Converter.getNumberField(rObj, "Top", true))
            return -1;
        if (Converter.getNumberField(lObj, "Top", true) > Converter.getNumberField(rObj, "Top", true))
            return 1;
        if (Converter.getNumberField(lObj, "Left", true) < Converter.getNumberField(rObj, "Left", true))
            return -1;
        if (Converter.getNumberField(lObj, "Left", true) > Converter.getNumberField(rObj, "Left", true))
            return 1;

        // higher index sorts first
        if (((int) Converter.getNumberField(lObj, "index", true)) > ((int) Converter.getNumberField(rObj, "index", true)))
            return -1;
        if (((int) Converter.getNumberField(lObj, "index", true)) < ((int) Converter.getNumberField(rObj, "index", true)))
            return 1;
        // Zero is returned only when Top, Left and the int-truncated index are all equal.
        return 0.0;
    }
}
