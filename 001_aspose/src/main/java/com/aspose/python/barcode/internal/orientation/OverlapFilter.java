/*
 * Filter that runs an OverlapResolver through ResultFilters.filter to settle overlapping
 * non-inverted results pair by pair. A pair counts only when the texts match or both types fall
 * within the filter's type. It is then either merged into one slot or reduced to the result with
 * higher quality. isPreferred decides which result of a merged pair survives; the lost slot is set
 * to null and removed at the end.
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
 * Resolves overlapping results that share their text or both belong to the
 * filter's type: results of different types with close quality are merged
 * into the preferred one, otherwise the one with the lower quality is dropped.
 */
public class OverlapFilter extends FilterHelper {

    protected static class OverlapResolver implements ResultProcessor {

        protected OverlapFilter owner;

        public OverlapResolver(OverlapFilter owner) {
            this.owner = owner;
        }

        /**
         * Inverted results are set aside; they come back after the survivors only when
         * incorrect barcodes are allowed. Each pair is met first with the lower index as i.
         */
        @Override
        public final List<DecodeResult> process(List<DecodeResult> res) {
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

                    if (!GeometryUtil.overlaps(ri.location, rj.location, 1.5)) {
                        continue;
                    }

                    // && binds before ||, so this reads: same text, or both types inside
                    // owner.type.
                    boolean good = StringHelper.equalsString(ri.text, rj.text)
                            || owner.type.containsAny(ri.type) && owner.type.containsAny(rj.type);
                    if (!good) {
                        continue;
                    }

                    boolean typeEqual = (ri.type == rj.type);
                    boolean qualityDiff = (ri.type != rj.type && ri.quality > 0 && rj.quality > 0
                            && MathHelper.abs(ri.quality - rj.quality) > 20f);

                    // Different types whose qualities are within 20 of each other, or where either
                    // quality is 0 or below, are merged. Same types, or different types more than
                    // 20 apart, go to the else branch.
                    if (!(typeEqual || qualityDiff)) {
                        // Example: with isPreferred(ri, rj) true, ri.quality 60 and rj.quality 70
                        // give 60 - 70 = -10 < 15, so rj moves into slot i. With ri.quality 85 the
                        // difference of 15 fails and ri stays.
                        boolean iFirst = isPreferred(ri, rj) && ri.quality - rj.quality < 15f;
                        Quad mergedQuad = GeometryUtil.mergeQuads(ri.location, rj.location);

                        DecodeResult sa = iFirst ? rj : ri;

                        committed.set(i, sa);
                        // The surviving object itself gets the merged location, which also changes
                        // it in the caller's list because the references are shared.
                        committed.get(i).location = mergedQuad;

                        committed.set(j, null);
                    } else {
                        // Equal qualities keep ri and clear slot j.
                        if (ri.quality >= rj.quality) {
                            committed.set(j, null);
                        } else {
                            committed.set(i, null);
                        }
                    }
                }
            }

            List<DecodeResult> committedTemp = new ArrayList<>();
            committedTemp.addAll(removeNulls(committed));

            if (owner.getHints().recognitionSettings.getExtraOption()) {
                committedTemp.addAll(keepFlagged(res));
            }
            return committedTemp;
        }
    }

    /**
     * Type set that both results of a pair must fall within when their texts differ.
     */
    protected com.aspose.barcode.barcoderecognition.BaseDecodeType type;

    /**
     * Checks run in a fixed order and the first match decides. When both are postal only text
     * lengths count, so equal lengths give false. Types are compared with == against the
     * DecodeType constants, and the method returns false when no check matches.
     */
    protected static boolean isPreferred(DecodeResult ri, DecodeResult rj) {
        com.aspose.barcode.barcoderecognition.SingleDecodeType typeI = ri.type;
        com.aspose.barcode.barcoderecognition.SingleDecodeType typeJ = rj.type;

        boolean typeI_1D = BarcodeTypeChecks.isLinear(typeI);
        boolean typeI_2D = BarcodeTypeChecks.isTwoDimensional(typeI);
        boolean typeI_P = BarcodeTypeChecks.isPostal(typeI);

        boolean typeJ_1D = BarcodeTypeChecks.isLinear(typeJ);
        boolean typeJ_2D = BarcodeTypeChecks.isTwoDimensional(typeJ);
        boolean typeJ_P = BarcodeTypeChecks.isPostal(typeJ);

        if (typeI_P && typeJ_P) // in case both Postal
        {
            return rj.text.length() > ri.text.length();
        }

        if (typeI_P) // in case only first Postal
        {
            return true;
        }
        if (typeJ_P && (rj.quality > 99) && typeI_1D) // in case only second Postal and has high quality score
        {
            return true;
        }
        if ((typeI == com.aspose.barcode.barcoderecognition.DecodeType.MICRO_PDF_417) && (typeJ == com.aspose.barcode.barcoderecognition.DecodeType.PDF_417)) {
            return true;
        }
        if (typeJ_2D && !typeI_2D) {
            return true;
        }

        return false;
    }

    public OverlapFilter(com.aspose.barcode.barcoderecognition.BaseDecodeType type) {
        this.type = type;
    }

    @Override
    public List<DecodeResult> filter(List<DecodeResult> res) {
        return ResultFilters.filter(res, new OverlapResolver(this), this.getContext());
    }
}
