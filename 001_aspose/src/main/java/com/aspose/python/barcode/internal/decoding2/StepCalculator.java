package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.LineSampler;

class StepCalculator
{
	/**
	 * Calculates the point sampling spacing from a reference distance.
	 *
	 * @param l1 Divisor of the reference distance.
	 * @param l2 Reference distance.
	 * @param f Value that selects a finer step when it lies between 0 and 30.
	 * @return The calculated step in pixels, at least 1.
	 */
	public static int computeStep(int l1, int l2, float f)
	{
		int step = 1;

		// Example: l2 = 90 and l1 = 10 give 9, or 6 when f lies strictly between 0 and 30. Results
		// below 1 are raised to 1.
		double fStep = (double)l2 / l1;
		if (0f < f && f < 30f)
			// Finer step for values of f between 0 and 30.
			fStep /= 1.5;
		step = (int)MathHelper.floor(fStep);
		if (step < 1) step = 1;

		return step;
	}

	/**
	 * Calculates the sampling step from the longer edge of a barcode candidate.
	 *
	 * @param l1 Divisor of the edge length.
	 * @param c Barcode candidate.
	 * @return The calculated step in pixels, at least 1.
	 */
	public static int computeStep(int l1, BarcodeCandidate c)
	{
		int step = 1;

		int len1, len2, maxLen;
		len1 = LineSampler.lineSpan(c.leftEdge.start, c.leftEdge.end);
		len2 = LineSampler.lineSpan(c.rightEdge.start, c.rightEdge.end);
		maxLen = MathHelper.max(len1, len2);

		// c.startX acts as f; both edges must be set.
		step = computeStep(l1, maxLen, c.startX);

		return step;
	}
}
