/*
 * Removes supplement candidates that are too small and do not sit beside a main UPC/EAN-family
 * code. If no candidate is a supplement, a copy of the input is returned. Otherwise
 * non-supplements pass unchanged, and each supplement is kept if its text length and side-edge
 * length are large enough. Failing that, it is kept only if isNearMainCode finds a UPC-E, EAN-13,
 * UPC-A, ISBN, ISMN or ISSN candidate with a similar top-edge angle and a right edge close by.
 */
package com.aspose.python.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.List;

class SupplementFilter {
/**
	 * Filter supplements
	 */
	public static List<DetailedResult> filterSupplements(List<DetailedResult> candidateList) {
		List<DetailedResult> rawSupp = new ArrayList<>();
		boolean st = false;

		for (int i = 0; i < candidateList.size(); i++) {
			if (candidateList.get(i).type.containsAny(DecodeType.SUPPLEMENT)) {
				st = true;
				break;
			}
		}


		if (!st) {
			rawSupp.addAll(candidateList);
			return rawSupp;
		}
		
		List<DetailedResult> mainCodes = SupplementFilter.selectMainCodes(candidateList);

		for (int i = 0; i < candidateList.size(); i++) {
			if (!(candidateList.get(i).type.containsAny(DecodeType.SUPPLEMENT))) {
				rawSupp.add(candidateList.get(i));
				continue;
			}

			DetailedResult detail = candidateList.get(i);
			// md is the longer of the supplement's left and right edges.
			double md = MathHelper.max(GeometryUtil.distance(detail.location.topLeft, detail.location.bottomLeft),
					GeometryUtil.distance(detail.location.topRight, detail.location.bottomRight));

			// Text of five characters with md 12 passes here, while two-character text needs md
			// above 25. Shorter text or smaller edges fall through to the proximity test, and a
			// supplement that fails it too is dropped.
			if (2 < detail.text.length() && 10 < md) {
				rawSupp.add(detail);
				continue;
			}

			if (2 == detail.text.length() && 25 < md) {
				rawSupp.add(detail);
				continue;
			}

			if (SupplementFilter.isNearMainCode(mainCodes, detail)) {
				rawSupp.add(detail);
				continue;
			}
		}
		return rawSupp;
	}

	/**
	 * Check if supplement code matches the main one
	 */
	protected static boolean isNearMainCode(List<DetailedResult> mainCodes, DetailedResult detail) {
		for (int j = 0; j < mainCodes.size(); j++) {
			DetailedResult mainCode = mainCodes.get(j);

			double angle = GeometryUtil.angleBetweenSegments(mainCode.location.topLeft, mainCode.location.topRight,
					detail.location.topLeft, detail.location.topRight);
			// Main codes whose top edge is angled more than π/3 from the supplement's top edge are
			// skipped.
			if (Math.PI / 3 < MathHelper.abs(angle)) {
				continue;
			}

			// The midpoints of the two right edges must be no farther apart than the main code's
			// top-edge length: with a top edge of 100, midpoints 80 apart count as near.
			IntPoint tr0 = new IntPoint((mainCode.location.topRight.getX() + mainCode.location.bottomRight.getX()) / 2,
					(mainCode.location.topRight.getY() + mainCode.location.bottomRight.getY()) / 2);
			IntPoint tr1 = new IntPoint((detail.location.topRight.getX() + detail.location.bottomRight.getX()) / 2,
					(detail.location.topRight.getY() + detail.location.bottomRight.getY()) / 2);
			double d0 = GeometryUtil.distance(mainCode.location.topLeft, mainCode.location.topRight);
			double d1 = GeometryUtil.distance(tr0, tr1);
			if (d0 < d1) {
				continue;
			}
			
			return true;

		}

		return false;
	}


	/**
	 * Main codes keep their input order.
	 */
	protected static List<DetailedResult> selectMainCodes(List<DetailedResult> candidateList) {
		List<DetailedResult> mainCodes = new ArrayList<>();
		for (int i = 0; i < candidateList.size(); i++) {
			if (candidateList.get(i).type.containsAny(DecodeType.UPCE, DecodeType.EAN_13, DecodeType.UPCA,
					DecodeType.ISBN, DecodeType.ISMN, DecodeType.ISSN)) {
				mainCodes.add(candidateList.get(i));
			}
		}
		return mainCodes;
	}

	

}
