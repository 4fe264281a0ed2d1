/*
 * Builds a new list from the input in order. It keeps every two-dimensional result, and any other
 * result only when its text has at least one character.
 */
package com.aspose.python.barcode.internal.orientation;

import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.filter2.BarcodeTypeChecks;
import com.aspose.python.barcode.internal.filter2.ResultFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps decoded 2D barcodes even when their text is empty; other results
 * need a non-empty text
 */
public class EmptyResultFilter extends ResultFilter {

    @Override
    public List<DecodeResult> filter(List<DecodeResult> res) {
        List<DecodeResult> committed = new ArrayList<>();
        for (int i = 0; i < res.size(); i++) {
            // The context check runs once for each result, before it is judged. An empty input
            // list returns an empty list without any check.
            this.getContext().test(true);
            DecodeResult r = res.get(i);
            if (BarcodeTypeChecks.isTwoDimensional(r.type)) {
                committed.add(r);
            } else {
                if (r.text.length() > 0) {
                    committed.add(r);
                }
            }
        }
        return committed;
    }
}
