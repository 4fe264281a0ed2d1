/*
 * Prunes pharmacode and patch-code candidates by the size and shape of their location
 * quadrilateral and lets other candidates through unchanged. combinedFlags first takes the largest
 * type flag in the list, which is DEFAULT_FLAG whenever any ordinary symbology is present.
 * Pharmacodes are filtered first and patch codes second, both judged with that one flag value, and
 * the size tests are looser when no ordinary code is present.
 */
package com.aspose.python.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

class SpecialCodeFilter {
	protected static final int PHARMACODE_FLAG = 0x1;
	protected static final int PATCH_FLAG = 0x2;
	protected static final int DEFAULT_FLAG = 0x4;

	public static List<DetailedResult> filterSpecialCodes(List<DetailedResult> candidates) {
		{
			int flags = SpecialCodeFilter.combinedFlags(candidates);
			return SpecialCodeFilter.filterPatchCodes(SpecialCodeFilter.filterPharmacodes(candidates, flags), flags);
		}
	}

	protected static List<DetailedResult> filterPatchCodes(List<DetailedResult> candidates, int flags) {
		List<DetailedResult> rawPatch = new ArrayList<>();
		for (int i = 0; i < candidates.size(); i++) {
			if (!(candidates.get(i).type.containsAny(DecodeType.PATCH_CODE))) {
				rawPatch.add(candidates.get(i));
				continue;
			}
			DetailedResult detail = candidates.get(i);
			// md is the longer of the left and right edges; nd is the longer of the top and bottom
			// edges.
			double md = MathHelper.max(GeometryUtil.distance(detail.location.topLeft, detail.location.bottomLeft),
					GeometryUtil.distance(detail.location.topRight, detail.location.bottomRight));
			double nd = MathHelper.max(GeometryUtil.distance(detail.location.topLeft, detail.location.topRight),
					GeometryUtil.distance(detail.location.bottomLeft, detail.location.bottomRight));

			// When only special codes are in the list, a side edge longer than 50 is enough to
			// keep the candidate.
			if (flags < SpecialCodeFilter.DEFAULT_FLAG && 50 < md) {
				rawPatch.add(detail);
				continue;
			}
			if (50 < md && 0.9d < detail.quality) {
				rawPatch.add(detail);
				continue;
			}
			// Otherwise md must be at least 1.5 times nd and nd at least 70: md 150 with nd 80
			// gives 1.875 and is kept, while md 100 with nd 80 gives 1.25 and is dropped.
			if (1.5d > md / nd) {
				continue;
			}
			if (nd < 30) {
				continue;
			}
			if (nd < 70) {
				continue;
			}
			rawPatch.add(detail);

		}

		return rawPatch;
	}

	protected static List<DetailedResult> filterPharmacodes(List<DetailedResult> candidates, int flags) {
		List<DetailedResult> rawPatch = new ArrayList<>();
		for (int i = 0; i < candidates.size(); i++) {
			if (!(candidates.get(i).type.containsAny(DecodeType.PHARMACODE))) {
				rawPatch.add(candidates.get(i));
				continue;
			}
			DetailedResult detail = candidates.get(i);
			double md = MathHelper.max(GeometryUtil.distance(detail.location.topLeft, detail.location.bottomLeft),
					GeometryUtil.distance(detail.location.topRight, detail.location.bottomRight));
			double nd = MathHelper.max(GeometryUtil.distance(detail.location.topLeft, detail.location.topRight),
					GeometryUtil.distance(detail.location.bottomLeft, detail.location.bottomRight));

			// When only special codes are present, any pharmacode whose longer side edge exceeds
			// 10 is kept.
			if (flags < SpecialCodeFilter.DEFAULT_FLAG && 10 < md) {

				rawPatch.add(detail);
				continue;
			}
			// Otherwise all three tests must hold, e.g. md 20, quality 0.9 and nd 40; a pharmacode
			// that fails them is dropped because nothing adds it afterwards.
			if (15 < md && 0.85d < detail.quality && 30 < nd) {
				rawPatch.add(detail);
				continue;
			}
		}

		return rawPatch;
	}

	protected static int computeFlags(DetailedResult result) {
		int flags = 0;
		if (result.type.containsAny(DecodeType.PHARMACODE)) {
			flags = MathHelper.max(flags, SpecialCodeFilter.PHARMACODE_FLAG);
		}

		if (result.type.containsAny(DecodeType.PATCH_CODE)) {
			flags = MathHelper.max(flags, SpecialCodeFilter.PATCH_FLAG);
		}

		if (0 == flags) {
			flags = SpecialCodeFilter.DEFAULT_FLAG;
		}

		return flags;
	}

	/**
	 * Returns 0 for an empty list; otherwise it returns the largest flag, which is 4 as soon as
	 * any non-special code is present.
	 */
	protected static int combinedFlags(List<DetailedResult> candidates) {
		int flags = 0;
		for (int i = 0; i < candidates.size(); i++) {
			flags = MathHelper.max(flags, SpecialCodeFilter.computeFlags(candidates.get(i)));
		}

		return flags;
	}
}
