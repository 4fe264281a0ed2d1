/*
 * Shared static helpers for result filters. Each list helper builds a new list in input order. The
 * pick helpers choose one result by a score built from location area, quality and text length.
 */
package com.aspose.python.barcode.internal.orientation;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.filter2.ResultFilter;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

abstract class FilterHelper extends ResultFilter {

    /**
     * Keeps results whose inverted flag is false. keepFlagged below is its exact complement, so
     * the two split a list with no overlap.
     */
    protected static List<DecodeResult> excludeFlagged(List<DecodeResult> res) {
        List<DecodeResult> committed = new ArrayList<>();
        for (int i = 0; i < res.size(); i++) {
            if (!res.get(i).inverted) {
                committed.add(res.get(i));
            }
        }
        return committed;
    }

    protected static List<DecodeResult> keepFlagged(List<DecodeResult> res) {
        List<DecodeResult> committed = new ArrayList<>();
        for (int i = 0; i < res.size(); i++) {
            if (res.get(i).inverted) {
                committed.add(res.get(i));
            }
        }
        return committed;
    }

    protected static List<DecodeResult> removeNulls(List<DecodeResult> res) {
        List<DecodeResult> committed = new ArrayList<>();
        for (int i = 0; i < res.size(); i++) {
            if (res.get(i) != null) {
                committed.add(res.get(i));
            }
        }
        return committed;
    }

    /**
     * Ties go to a, since bestOf only replaces its choice on a strictly higher score.
     */
    protected static DecodeResult pickBetter(DecodeResult a, DecodeResult b) {
        List<DecodeResult> items = new ArrayList<>();
        items.add(a);
        items.add(b);
        return bestOf(items);
    }

    protected static DecodeResult bestOf(List<DecodeResult> items) {
        if (items.size() <= 0) {
            return null;
        }
        DecodeResult best = items.get(0);
        // Starting at 0 means a list whose scores never rise above 0 returns its first item; an
        // empty list returns null before this. Example: scores 0, 6, 6 return the second item.
        double bestScore = 0;
        for (int j = 0; j < items.size(); j++) {
            DecodeResult r = items.get(j);
            double score = GeometryUtil.area(r.location) * r.quality
                    * MathHelper.log(MathHelper.max(r.text.length(), 1));
            if (bestScore < score) {
                best = r;
                bestScore = score;
            }
        }
        return best;
    }
}
