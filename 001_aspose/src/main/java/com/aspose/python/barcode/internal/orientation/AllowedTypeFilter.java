/*
 * Returns a new list of the results whose type the hints' decodeType containsAny of, keeping input
 * order.
 */
package com.aspose.python.barcode.internal.orientation;

import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.filter2.ResultFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only results whose type is among the target types
 */
public class AllowedTypeFilter extends ResultFilter {

    @Override
    public List<DecodeResult> filter(List<DecodeResult> res) {
        List<DecodeResult> committed = new ArrayList<>();
        // The context check runs once per call here, before the loop, not once per result.
        this.getContext().test(true);

        for (int i = 0; i < res.size(); i++) {
            if (getHints().decodeType.containsAny(res.get(i).type)) {
                committed.add(res.get(i));
            }
        }
        return committed;
    }
}
