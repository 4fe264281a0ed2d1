/*
 * Filters decoded barcode candidates in fixed stages: special-code pruning always runs first; for
 * non-inverse images, supplement filtering, a ratio/quality cut and single-best selection follow.
 * Each stage takes the previous stage's list, and the selection stage writes merged values into
 * the candidate objects it keeps.
 */
package com.aspose.python.barcode.internal.filter;

import com.aspose.python.barcode.internal.decoding2.DecodeOptions;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;

import java.util.ArrayList;
import java.util.List;

public class BarcodeFilterPipeline {
/**
	 * Filter list
	 */
	public static List<DetailedResult> filter(List<DetailedResult> original, DecodeOptions opt) {
		List<DetailedResult> candidateList = original;
		opt.decodeHints.test(true);

		candidateList = SpecialCodeFilter.filterSpecialCodes(candidateList);

		// With inverseImage set, the special-code pass is the only filtering applied.
		if (!opt.inverseImage) {
			opt.decodeHints.test(true);
			candidateList = SupplementFilter.filterSupplements(candidateList);

			opt.decodeHints.test(true);
			// ratio is 0.64 and quality is 0.72, so a candidate with ratio 0.70 but quality 0.70
			// is dropped.
			candidateList = keepAboveThresholds(candidateList, 0.64f, 0.72f);

			candidateList = SelectionStage.select(candidateList, opt);
		}

		return candidateList;
	}
	


	/**
	 * Keep values above thresholds
	 */
	protected static List<DetailedResult>  keepAboveThresholds(List<DetailedResult> candidateList, float ratio, float quality) {
        List<DetailedResult> new_candidate = new ArrayList<DetailedResult>();
        
        for (int i = 0; i < candidateList.size(); i++) {
            if (quality <= candidateList.get(i).quality && ratio <= candidateList.get(i).ratio) {
                new_candidate.add(candidateList.get(i));
            }
        }
        return new_candidate;
    }
}
