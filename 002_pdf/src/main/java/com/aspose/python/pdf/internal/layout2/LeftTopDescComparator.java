/*
 * Orders layout items by ascending Left, and items sharing a Left by descending Top. Remaining
 * ties put the higher integer "index" first. A negative result places the left argument first.
 */
package com.aspose.python.pdf.internal.layout2;

import com.aspose.python.pdf.internal.runtime.Converter;
import com.aspose.python.pdf.internal.runtime.DynamicFunction;

public class LeftTopDescComparator extends DynamicFunction {
    public static LeftTopDescComparator instance_;

    public LeftTopDescComparator() {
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
        if (Converter.getNumberField(lObj, "Left", true) < Converter.getNumberField(rObj, "Left", true))
            return -1;
        if (Converter.getNumberField(lObj, "Left", true) > Converter.getNumberField(rObj, "Left", true))
            return 1;
        // The Top tests are reversed relative to LeftTopComparator. With equal Left, an item at
        // Top 80 sorts before one at Top 50.
        if (Converter.getNumberField(lObj, "Top", true) > Converter.getNumberField(rObj, "Top", true))
            return -1;
        if (Converter.getNumberField(lObj, "Top", true) < Converter.getNumberField(rObj, "Top", true))
            return 1;

        // higher index sorts first
        if (((int) Converter.getNumberField(lObj, "index", true)) > ((int) Converter.getNumberField(rObj, "index", true)))
            return -1;
        if (((int) Converter.getNumberField(lObj, "index", true)) < ((int) Converter.getNumberField(rObj, "index", true)))
            return 1;
        // Zero is returned only when Left, Top and the int-truncated index all match.
        return 0;
    }
}
