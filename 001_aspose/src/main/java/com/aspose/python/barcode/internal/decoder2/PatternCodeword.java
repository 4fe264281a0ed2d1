package com.aspose.python.barcode.internal.decoder2;

import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.graphics.IntPoint;

/**
 * A wrapping of a codeword with more detailed scan coordinates.
 */
@SuppressWarnings({"WeakerAccess","unused"})
class PatternCodeword extends Codeword {
	public IntPoint start = IntPoint.origin.copy();
	public IntPoint end = IntPoint.origin.copy();
	public float moduleLength = 0;
	public float codewords = 0;

	public PatternCodeword(Codeword codeword, IntPoint start, IntPoint end) {
		super(codeword);
		// The points are copied, so later changes to the caller's points do not move this
		// codeword.
		this.start = start.copy();
		this.end = end.copy();
		// The count is inclusive: equal start and end give 1. A length of 34 yields 2 codewords
		// below.
		this.moduleLength = (float) GeometryUtil.distance(this.start, this.end) + 1;
		this.codewords = moduleLength / 17.0F;
	}

	/**
	 * Take the best of two codewords
	 *
	 * @param one A codeword
	 * @param two Another codeword
	 * @return One of the two codewords (highest scoring)
	 */
	public static PatternCodeword better(PatternCodeword one, PatternCodeword two) {

		if (null == one && null == two) return null;
		if (null == one || null == two) {
			if (null != one) return one;
			if (null != two) return two;
		}

		// On equal scores the first argument is returned.
		if (two.score <= one.score) return one;
		return two;
	}
}
