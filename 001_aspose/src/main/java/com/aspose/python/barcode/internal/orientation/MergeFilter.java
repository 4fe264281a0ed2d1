/*
 * Filter that hands the results to ResultFilters.filter with a Merger. The Merger compares every
 * ordered pair of non-inverted results and folds overlapping pairs of the same type and text into
 * one. A merge changes the kept DecodeResult in place and leaves a null in the other slot; later
 * pairs skip that null and the final removeNulls drops it.
 */
package com.aspose.python.barcode.internal.orientation;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.ResultFilters;
import com.aspose.python.barcode.internal.decoderesult.ResultProcessor;
import com.aspose.python.barcode.internal.filter2.BarcodeTypeChecks;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Quad;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges overlapping results of the same type that carry the same text into
 * one result with the combined location and the higher quality.
 */
public class MergeFilter extends FilterHelper {

    protected static class Merger implements ResultProcessor {

        protected MergeFilter owner;

        public Merger(MergeFilter owner) {
            this.owner = owner;
        }

        /**
         * Inverted results are set aside before merging. Unless incorrect barcodes are allowed they are
         * dropped; otherwise they are appended after the merged results.
         */
        @Override
        public final List<DecodeResult> process(List<DecodeResult> res) {
            // excludeFlagged copies references, so updating ri below also changes that object in
            // the caller's list.
            List<DecodeResult> committed = excludeFlagged(res);

            for (int i = 0; i < committed.size(); i++) {
                for (int j = 0; j < committed.size(); j++) {
                    owner.getContext().test(true);

                    if (i == j) {
                        continue;
                    }
                    if ((null == committed.get(i)) || (null == committed.get(j))) {
                        continue;
                    }

                    DecodeResult ri = committed.get(i);
                    DecodeResult rj = committed.get(j);

                    if (ri.type != rj.type) {
                        continue;
                    }

                    if (!GeometryUtil.overlaps(ri.location, rj.location, 1.5)) {
                        continue;
                    }

                    // The merged quad is built for each overlapping pair of the same type, but it
                    // is only stored when the texts match.
                    Quad mergedQuad = GeometryUtil.mergeQuads(ri.location, rj.location);

                    if (StringHelper.equalsString(ri.text, rj.text)) {
                        ri.quality = MathHelper.max(ri.quality, rj.quality);
                        ri.location = mergedQuad;
                        // Example: A, B and C share type and text and all overlap. At i=0, A
                        // absorbs B and then C, taking the highest of the three qualities and the
                        // combined location, and B and C become null.
                        committed.set(j, null);
                    } else if ((!owner.strict) && !(BarcodeTypeChecks.isTwoDimensional(ri.type)
                            || BarcodeTypeChecks.isTwoDimensional(rj.type))) {
                        pickBetter(ri, rj);
                    }
                }
            }

            List<DecodeResult> filtered = new ArrayList<>();
            filtered.addAll(removeNulls(committed));

            // Inverted results come from the original res, so they keep their input order and are
            // never merged.
            if (owner.getHints().recognitionSettings.getExtraOption()) {
                filtered.addAll(keepFlagged(res));
            }
            return filtered;
        }
    }

    /**
     * When false, overlapping same-type pairs with different text, neither two-dimensional, are
     * passed to pickBetter.
     */
    protected boolean strict;

    public MergeFilter(boolean strict) {
        this.strict = strict;
    }

    @Override
    public List<DecodeResult> filter(List<DecodeResult> res) {
        return ResultFilters.filter(res, new Merger(this), this.getContext());
    }
}
