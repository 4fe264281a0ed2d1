/*
 * Decides whether a barcode candidate's edge or centre fits the image, using two tests on a
 * segment quad that BarcodeLocator.createSegment places beside the candidate. The ratio test
 * builds grey-level histograms along lines across the segment and the baseline, splits them at
 * Thresholder2.otsuIndex and checks the share of samples on one side. The distance test compares
 * four-value Profiles of the baseline and the segment, first by direction and then by normalized
 * values.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.AngleUtils;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.interpolation.Bounds;

import java.util.Arrays;
import java.util.List;

class EdgeMatcher {
	/**
	 * Fixed tolerances: ratio 0.8, distance cutoff 0.6 and angle PI/8 (22.5 degrees).
	 */
	public static boolean isEdgeMatch(BarcodeCandidate candidate, ByteBitmap image, boolean isDirX, float maxWidth,
			float otherMaxWidth, float otherThreshold, int preferredLineBuffer) {
		return isEdgeMatchWithTolerance(candidate, image, isDirX, maxWidth, otherMaxWidth, otherThreshold, 0.8f, 0.6f,
				Math.PI / 8, preferredLineBuffer);
	}

	public static boolean isEdgeMatchWithTolerance(BarcodeCandidate candidate, ByteBitmap image, boolean isDirX,
			float maxWidth, float otherMaxWidth, float otherThreshold, float extremeRatioTolerance,
			float thresholdTolerance, double angleTolerance, int preferredLineBuffer) {
		// Passes when either test passes; the profiles are built only if the ratio test fails. By
		// position, otherThreshold becomes isMatchByDistance's otherMaxWidth and
		// thresholdTolerance becomes its cutoff.
		if (isRatioMatch(candidate, image, isDirX, maxWidth, otherMaxWidth, extremeRatioTolerance,
				preferredLineBuffer)) {
			return true;
		}

		if (isMatchByDistance(candidate, image, isDirX, maxWidth, otherThreshold, thresholdTolerance, angleTolerance,
				preferredLineBuffer)) {
			return true;
		}

		return false;
	}

	public static boolean isCenterMatch(BarcodeCandidate candidate, ByteBitmap image, boolean dirLeft, float threshold,
			float leftWidth, float rightWidth, int preferredLineBuffer) {
		return isCenterMatchWithTolerance(candidate, image, dirLeft, threshold, leftWidth, rightWidth, 0.74f, 0.6f,
				Math.PI / 8, preferredLineBuffer);
	}

	public static boolean isCenterMatchWithTolerance(BarcodeCandidate candidate, ByteBitmap image, boolean isDirX,
			float threshold, float leftWidth, float rightWidth, float extremeRatioTolerance, float thresholdTolerance,
			double angleTolerance, int preferredLineBuffer) {
		// Passes on distance with rightWidth together with ratio with leftWidth, or else on ratio
		// with rightWidth alone; threshold serves as maxWidth in every call.
		if (isMatchByDistance(candidate, image, isDirX, threshold, rightWidth, thresholdTolerance, angleTolerance,
				preferredLineBuffer) && isRatioMatch(candidate, image, isDirX, threshold, leftWidth,
						extremeRatioTolerance, preferredLineBuffer)) {
			return true;
		}

		if (isRatioMatch(candidate, image, isDirX, threshold, rightWidth, extremeRatioTolerance,
				preferredLineBuffer)) {
			return true;
		}

		return false;
	}

	public static boolean isMatchByDistance(BarcodeCandidate candidate, ByteBitmap image, boolean isDirX, float maxWidth,
			float otherMaxWidth, float otherThreshold, double angleTolerance, int preferredLineBuffer) {
		// Along the chosen axis the segment spans max(otherMaxWidth + maxWidth, maxWidth + 1) and
		// across it maxWidth. With maxWidth 4 this gives 5 when otherMaxWidth is 0 and 7 when it
		// is 3.
		float xb = 0, yb = 0;
		if (isDirX) {
			xb = MathHelper.max(otherMaxWidth + maxWidth, maxWidth + 1);
			yb = maxWidth;
		} else {
			xb = maxWidth;
			yb = MathHelper.max(otherMaxWidth + maxWidth, maxWidth + 1);
		}
		Quad om = BarcodeLocator.createSegment(candidate, isDirX, 0f, yb, xb, 10f);

		EdgeMatcher.Profile left = buildProfile(QuadGeometry.alignPairs(candidate.leftEdge, candidate.rightEdge), image,
				preferredLineBuffer);
		EdgeMatcher.Profile right = buildProfile(om, image, preferredLineBuffer);

		// The profiles' edge directions are angles of lines: beside the symbol, edges turned away
		// from its bars are no more bars.
		if (angleTolerance < GeometryUtil.angleDifference(left.score, right.score)) {
			return true;
		}

		// Both profiles are shifted to start at zero and divided by their own sample counts, so
		// segments of different lengths compare; the segment must fall below otherThreshold at the
		// baseline's peak.
		float[] signatureLeft = normalizeSamples(left.values, left.count);
		float[] signatureRight = normalizeSamples(right.values, right.count);
		return ratioAtMinimum(signatureLeft, signatureRight) < otherThreshold;
	}

	protected static float ratioAtMinimum(float[] signatureLeft, float[] signatureRight) {
		// Uses the first index of the largest left value and returns right over left there: left
		// {0, 4, 1, 2} and right {1, 2, 3, 0} give 2/4 = 0.5. A peak of zero or less returns 0.
		int maxIndex = 0;
		for (int i = 0; i < signatureLeft.length; i++) {
			if (signatureLeft[maxIndex] < signatureLeft[i]) {
				maxIndex = i;
			}
		}
		float maxValueLeft = signatureLeft[maxIndex];
		float maxValueRight = signatureRight[maxIndex];
		return maxValueLeft <= 0 ? 0 : maxValueRight / maxValueLeft;
	}

	protected static float[] normalizeSamples(float[] data, int count) {
		// Works on a copy and needs a non-empty array. {5, 7, 6, 9} with count 2 becomes {0, 2, 1,
		// 4} and then {0, 1, 0.5, 2}; a count of 0 or less skips the division.
		float[] signature = data.clone();
		float min = signature[0];
		for (int i = 0; i < signature.length; ++i) {
			if (signature[i] < min) {
				min = signature[i];
			}
		}

		for (int i = 0; i < signature.length; ++i) {
			signature[i] -= min;
		}

		if (count <= 0) {
			return signature;
		}

		for (int i = 0; i < signature.length; ++i) {
			signature[i] /= count;
		}

		return signature;
	}

	protected static EdgeMatcher.Profile buildProfile(Quad shape, ByteBitmap image, int stride) {
		EdgeMatcher.Profile profile = new EdgeMatcher.Profile();
		float[] data = new float[4];
		// stride is both passed to samplePairs and used as the step through the lines it returns,
		// so only every stride-th line is sampled.
		List<Line> pairs = QuadGeometry.samplePairs(shape, stride);

		for (int j = 0; j < pairs.size(); j += stride) {
			Line pair = pairs.get(j);
			List samples = LineSampler.bresenhamPoints(pair.start, pair.end);
			profile.count += samples.size();
			AngleUtils.accumulateSamples(samples, image, data);
		}

		// score is the negated principal angle of what AngleUtils.dominantAngle derives from the
		// four sums.
		profile.values = data.clone();
		double angle = AngleUtils.dominantAngle(data);
		profile.score = -AngleUtils.principalAngleDouble(angle);
		return profile;
	}

	public static boolean isRatioMatch(BarcodeCandidate candidate, ByteBitmap image, boolean direction,
			float maxWidth, float thresholdWidth, float extremeRatioTolerance, int preferredLineBuffer) {
		float xb = 0, yb = 0;
		if (direction) {
			xb = MathHelper.max(thresholdWidth + maxWidth, maxWidth + 1);
			yb = maxWidth;
		} else {
			xb = maxWidth;
			yb = MathHelper.max(thresholdWidth + maxWidth, maxWidth + 1);
		}
		Quad om = BarcodeLocator.createSegment(candidate, direction, 0f, yb, xb, 10f);

		// The threshold comes from the segment and the baseline together, but only the segment,
		// resampled with isFill false, is counted against it. With isFill true, the endpoints are
		// clamped to the image and written back into the Line objects.
		int[] intensities1 = buildHistogramFromRuns(image, QuadGeometry.samplePairs(om, preferredLineBuffer), true,
				candidate.complete);
		int[] intensities2 = buildHistogram(image, candidate, preferredLineBuffer);
		intensities2 = addHistograms(intensities1, intensities2);

		int otsuIndex = Thresholder2.otsuIndex(intensities2);
		int[] intensities0 = buildHistogramFromRuns(image, QuadGeometry.samplePairs(om, preferredLineBuffer), false,
				candidate.complete);

		int total1 = 0;
		int total0 = 0;
		for (int i = 0; i < intensities0.length; i++) {
			if (i <= otsuIndex) {
				total1 += intensities0[i];
			} else {
				total0 += intensities0[i];
			}
		}

		if (total0 + total1 <= 0) {
			return false;
		}

		double ratio = 0;
		// A complete candidate is judged by the share at or below the index and any other
		// candidate by the share above it. With total1 90 and total0 10, a complete candidate
		// scores 0.9, which is above 0.8.
		if (candidate.complete) {
			ratio = (double) total1 / (double) (total0 + total1);
		} else {
			ratio = (double) total0 / (double) (total0 + total1);
		}

		if (extremeRatioTolerance < ratio) {
			return true;
		}

		return false;
	}

	protected static int[] buildHistogram(ByteBitmap image, BarcodeCandidate candidate, int stride) {
		Quad baseline = QuadGeometry.alignPairs(candidate.leftEdge, candidate.rightEdge);
		List<Line> pairs = QuadGeometry.samplePairs(baseline, stride);
		return buildHistogramFromRuns(image, pairs, true, false);
	}

	protected static int[] addHistograms(int[] data1, int[] data2) {
		// Returns a new array with data1's length; data2 must be at least as long.
		int[] data = Arrays.copyOf(data1, data1.length);
		for (int i = 0; i < data.length; i++) {
			data[i] += data2[i];
		}

		return data;
	}

	protected static int[] buildHistogramFromRuns(ByteBitmap image, List<Line> pairs, boolean isFill,
			boolean otherThreshold) {
		int[] intensities = new int[256];

		for (int k = 0; k < pairs.size(); ++k) {
			Line pair = pairs.get(k);
			if (isFill) {
				pair.start = Bounds.clamp(image, pair.start);
				pair.end = Bounds.clamp(image, pair.end);
			}

			// The fill byte for LineSampler.sampleLine is 0 when otherThreshold is set and 255
			// otherwise.
			byte[] sampleData = LineSampler.sampleLine(image, pair.start, pair.end,
					(byte) (otherThreshold ? 0 : 0xFF)).data;
			for (int i = 0; i < sampleData.length; ++i) {
				// & 0xFF maps Java's signed byte to 0-255, so byte -1 is counted in bin 255.
				intensities[sampleData[i] & 0xFF]++;
			}
		}

		return intensities;
	}

	protected static class Profile {
		public float[] values = new float[4];
		public double score = 0;
		public int count = 0;
	}
}
