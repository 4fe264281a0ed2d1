/*
 * Decodes DataBar omnidirectional, truncated and stacked symbols from run-length scan lines.
 * extractRuns finds finder and combination patterns; decodeSegments filters the resulting segments
 * in stages, collects half-symbol candidates, and pairs left halves with right halves. tryOmniPair
 * and tryStackedPair check the geometry of each pair, then isValidPair checks the checksum, and
 * createResult turns the four character values into a 13-digit "(01)" text. The DataBarOmniTable
 * context holds the patterns, thresholds and element list, and copies made through the copy
 * constructor share it.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.arrays.Int64Helper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoderesult.FlaggedResult;
import com.aspose.python.barcode.internal.decode3.PatternFinder;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Databar14Processor extends BaseProcessor {

	@Override
	public List<ScanResult2> extractRuns(List<RunLengthUtils.Run> runs) {
		// Finder matches come first in the returned list and combination matches follow; both
		// searches use the same threshold and minimum scale from the context.
		List<ScanResult2> finderMatches = PatternFinder.findPatterns(runs, context.getOutput().pattern, colorMode,
				((DataBarOmniTable) context).threshold, context.minScale, 0f, 0);
		List<ScanResult2> combinationMatches = PatternFinder.findPatterns(runs,
				((DataBarOmniTable) context).getCombinations().pattern, colorMode,
				((DataBarOmniTable) context).threshold, context.minScale, 0f, 0);
		List<ScanResult2> matches = new ArrayList<ScanResult2>(finderMatches.size() + combinationMatches.size());
		matches.addAll(finderMatches);
		matches.addAll(combinationMatches);
		return matches;
	}

	@Override
	public List<DetailedResult> decodeSegments(List<ScanResult2> segments, ByteBitmap bitmap,
			BaseDecodeType type, DecodeOptions options) {

		List<DetailedResult> results = new ArrayList<DetailedResult>();
		// scanAction is reset on every call; decodeSegmentsMulti accepts only 1 or 2 and throws
		// for any other value, so it must be set before that path runs.
		scanAction = 0;

		List<ScanResult2> scanData = BarcodeFilter.filterByRatioAndDistance(segments,
				context.xDimension, 0.84f);

		options.decodeHints.test(true);
		options.decodeHints.test(true);

		// clean and reduce our list of segments to the best ones
		List<BarcodeCandidate> bestSegments = scanLines(scanData, bitmap, this, options);

		options.decodeHints.test(true);

		bestSegments = BarcodeFilter.filterByHeightAndConfidence(bestSegments,
				context.xDimension, 0.84f);

		options.decodeHints.test(true);

		bestSegments = BarcodeFilter.removeLargeConfident(bestSegments, options);

		options.decodeHints.test(true);

		// A DataBar Stacked top row is 5 modules tall, and its measured edges one pixel shorter.
		bestSegments = BarcodeFilter.filterLines(bitmap, bestSegments,
				type.containsAny(DecodeType.DATABAR_STACKED) ? MathHelper.min(context.moduleWidth, 4f) : context.moduleWidth, options);

		options.decodeHints.test(true);

		List<Candidate> candidates = new ArrayList<Candidate>();

		options.decodeHints.test(true);

		// This replaces the empty list created above, so candidates always comes from
		// CandidateTask.
		candidates = new CandidateTask(this, bestSegments, bitmap, type, options)
				.collectCandidates();

		options.decodeHints.test(true);

		// The omnidirectional and truncated pair checks both run through tryOmniPair with the
		// omnidirectional type; normalizeTypes picks the final reported type afterwards.
		boolean hasTruncated = type
				.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED);
		boolean hasStacked = type
				.containsAny(DecodeType.DATABAR_STACKED, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);

		// Every ordered pair of a left candidate (startIndex 0–9) and a right candidate (10 and
		// above) is tried, which is quadratic in the candidate count. When both families are
		// requested, one pair can add both an omni result and a stacked result.
		for (int ia = 0; ia < candidates.size(); ia++) {

			options.decodeHints.test(true);
			// pair left halves (finder value up to 9) with right halves (10 and above)
			Candidate a = candidates.get(ia);
			if (a.startIndex > 9)
				continue;
			for (int ib = 0; ib < candidates.size(); ib++) {
				Candidate b = candidates.get(ib);
				if (b.startIndex < 10 || a == b)
					continue;

				DetailedResult result = null;

				if (hasTruncated) {
					result = tryOmniPair(a, b, DecodeType.DATABAR_OMNI_DIRECTIONAL);
					if (null != result) results.add(result);
				}

				if (hasStacked) {
					result = tryStackedPair(a, b,
							DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
					if (null != result) results.add(result);
				}
			}
		}

		normalizeTypes(results, type);

		options.decodeHints.test(true);

		return results;
	}

	
	/**
	 * Stacked results become stacked-omni if that type is allowed, else plain stacked. Every other
	 * result becomes omni, else truncated. If neither type of its family is allowed, the result
	 * keeps the type it already had.
	 */
	protected void normalizeTypes(List<DetailedResult> results,
			BaseDecodeType allowedTypes) {

		for (int i = 0; i < results.size(); i++) {
			DetailedResult result = results.get(i);

			if (result.type.containsAny(
					DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL,
					DecodeType.DATABAR_STACKED)) {

				if (allowedTypes.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
					result.type = DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL;
				} else if (allowedTypes.containsAny(DecodeType.DATABAR_STACKED)) {
					result.type = DecodeType.DATABAR_STACKED;
				}
				continue;
			}

			if (allowedTypes.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL)) {
				result.type = DecodeType.DATABAR_OMNI_DIRECTIONAL;
			} else if (allowedTypes.containsAny(DecodeType.DATABAR_TRUNCATED)) {
				result.type = DecodeType.DATABAR_TRUNCATED;
			}
		}
	}

	/**
	 * score is used as the module size. Example: scores 4 and 7 give 3/4 = 0.75 > 0.5, so the pair
	 * is rejected. Scores 5 and 5 give u = 5: b's center must lie within 50 px of a's right line,
	 * and the center distance must fall between 161 and 299 px around the expected 230.
	 */
	protected DetailedResult tryOmniPair(Candidate a, Candidate b, SingleDecodeType type) {

		// Check if module sizes are similar enough
		if (0.5 < MathHelper.abs(a.score - b.score)
				/ MathHelper.min(a.score, b.score))
			return null;

		float averageU = (a.score + b.score) / 2f;

		// Check if lines to the right from centers are similar enough
		if (10 * averageU < GeometryUtil.distanceToLine(b.center, a.rightTransform))
			return null;

		// expected distance between the two centers
		float offCenterDist = 46f * averageU;

		// the center distance may deviate from the expected one by at most 30%
		if (0.3 < MathHelper
				.abs(offCenterDist
						- (float) GeometryUtil.distance(a.center, b.center))
				/ offCenterDist)
			return null;

		// the two halves must point in roughly opposite directions
		if (GeometryUtil.angleAt(new IntPoint(0, 0), a.leftDirection, b.leftDirection) < (Math.PI * 2 / 3))
			return null;

		// The checksum test comes last, after the cheaper geometric rejections.
		if (!isValidPair(a, b))
			return null;

		// The location is built from the two candidates' left edges.
		return createResult(a, b, QuadGeometry.alignPairs(a.leftEdge, b.leftEdge), type);
	}

	/**
	 * Unlike tryOmniPair, b's center is measured against a's left line, the expected gap is 35u,
	 * and the tolerance is 100%. For u = 4 the expected gap is 140, so any distance up to 280
	 * passes.
	 */
	protected DetailedResult tryStackedPair(Candidate a, Candidate b, SingleDecodeType type) {

		// Check if module sizes are similar enough
		if (0.5 < MathHelper.abs(a.score - b.score)
				/ MathHelper.min(a.score, b.score))
			return null;

		float averageU = (a.score + b.score) / 2f;

		// Check if lines to the bottom from centers are similar enough
		if (10 * averageU < GeometryUtil.distanceToLine(b.center, a.leftTransform))
			return null;

		// expected distance between the two centers
		float offCenterDist = 35f * averageU;

		// the center distance may deviate from the expected one by at most 100%
		if (1f < MathHelper
				.abs(offCenterDist
						- (float) GeometryUtil.distance(a.center, b.center))
				/ offCenterDist)
			return null;

		// the two halves must point in roughly opposite directions
		if (GeometryUtil.angleAt(new IntPoint(0, 0), a.leftDirection, b.leftDirection) < (Math.PI * 2 / 3))
			return null;

		if (!isValidPair(a, b))
			return null;

		// Each side of the stacked quad is the farthest-apart pair among four edge endpoints: a's
		// left edge with b's right edge, and a's right edge with b's left edge.
		Quad stackedQuad = QuadGeometry.alignPairs(
				QuadGeometry.farthestPair(Arrays.asList(
						a.leftEdge.start, a.leftEdge.end, b.rightEdge.start, b.rightEdge.end)),
				QuadGeometry.farthestPair(Arrays.asList(
						a.rightEdge.start, a.rightEdge.end, b.leftEdge.start, b.leftEdge.end)));

		return createResult(a, b, stackedQuad, type);
	}

	protected DetailedResult createResult(Candidate a, Candidate b, Quad quad,
			SingleDecodeType type) {
		// validateBytes returns -1 for a width pattern with no matching element, so one bad
		// character rejects the whole pair.
		int leftOuterChar = validateBytes(a.leftBits);
		int leftInnerChar = validateBytes(a.rightBits);
		int rightInnerChar = validateBytes(b.leftBits);
		int rightOuterChar = validateBytes(b.rightBits);

		if (leftOuterChar == -1 || leftInnerChar == -1 ||
				rightInnerChar == -1 || rightOuterChar == -1) {
			return null;
		}

		// Characters combine in base 1597, and the two halves combine in base 4537077. Example:
		// values 1,2,3,4 give leftCode 1599, rightCode 4795, and fullCode 7254790918 after the two
		// products are added.
		long leftCode = 1597 * leftOuterChar + leftInnerChar;
		long rightCode = 1597 * rightInnerChar + rightOuterChar;
		long fullCode = 4537077 * leftCode + rightCode;

		// Any digits above the thirteenth go into extraData; a nonzero value sets the flagged
		// marker, and only the low 13 digits are used as the text.
		long extraData = (fullCode / 10000000000000L);
		long dataWithoutCheckDigit = fullCode % 10000000000000L;
		boolean extraDataPresent = 0 < extraData;
		String codeString = StringHelper.padRight(
				Int64Helper.format(dataWithoutCheckDigit), 13, '0');

		String checkSum = "";
		ChecksumFactory factory = new ChecksumFactory();
		// The check digit is always computed with the omnidirectional calculator, even for stacked
		// results. If no calculator exists or it returns null, the label stays empty.
		ChecksumCalculator cc = factory.forDecodeType(DecodeType.DATABAR_OMNI_DIRECTIONAL,
				codeString);
		if (cc != null) {
			String cs = cc.calculate();
			if (cs != null)
				checkSum = cs;
		}

		FlaggedResult result = new FlaggedResult();

		result.type = type;
		result.values = new Integer[] { leftOuterChar, leftInnerChar, rightInnerChar,
				rightOuterChar };
		result.label = checkSum;
		result.text = StringHelper.concatAll(new String[] { "(01)", codeString });
		result.count = 3;
		result.location = quad;
		// The score field carries the skew angle of the quad, while confidence carries the average
		// edge length of both candidates.
		result.score = BarcodeGeometry.getSkewAngle(quad);
		result.quality = (a.horizontalQuality + b.horizontalQuality) / 2;
		result.ratio = MathHelper.min(a.horizontalQuality, b.horizontalQuality);
		result.threshold = a.score;
		result.flagged = extraDataPresent;
		result.weight = BarcodeGeometry.sumEdgeAngles(flattenCandidates(Arrays.asList(a, b)));
		result.confidence = BarcodeGeometry.averageEdgeLength(flattenCandidates(Arrays.asList(
				a, b)));

		return result;
	}

	@Override
	protected int validateBytes(byte[] bytes) {

		int[] dalc = new int[bytes.length / 2];
		
		int evenBins = 0;
		for (int i = 0; i < bytes.length; i += 2) {
			evenBins += 0xFF & bytes[i];
			dalc[i/2] = 0xFF & bytes[i];
		}

		int oddBins = 0;

		int[] ndalc = new int[bytes.length / 2];
		for (int i = 1; i < bytes.length; i += 2) {
			oddBins += 0xFF & bytes[i];
			ndalc[i/2] = 0xFF & bytes[i];
		}

		// A null element means the widths match no known character; this returns -1, which
		// createResult treats as a rejection.
		BarcodeDecoderBase.Element2 el = context.getElementList().findElement(evenBins + oddBins, evenBins, oddBins);

		if (el == null)
			return -1;

		boolean swapHalves = evenBins + oddBins == 16;
		int checkLeft = ChecksumMath.countCombinations(dalc, el.endX, swapHalves);
		int checkRight = ChecksumMath.countCombinations(ndalc, el.endY, !swapHalves);

		return el.calculate(checkLeft, checkRight);
	}

	/**
	 * The four bit arrays are weighted with positions 1 to 4 and summed mod 79. Results of 8 or
	 * more are raised by one, then results of 72 or more are raised again. The outcome is split by
	 * 9 into the expected finder indices of the two halves.
	 */
	protected boolean isValidPair(Candidate a, Candidate b) {

		int afec = ChecksumMath.checksumWeight(a.leftBits, context.getIntBitmap(), 1);
		int agec = ChecksumMath.checksumWeight(a.rightBits, context.getIntBitmap(), 2);
		int bfec = ChecksumMath.checksumWeight(b.leftBits, context.getIntBitmap(), 3);
		int bgec = ChecksumMath.checksumWeight(b.rightBits, context.getIntBitmap(), 4);

		int result = (afec + agec + bfec + bgec) % 79;

		// Example: a sum of 70 mod 79 becomes 71 here and stays 71 below, giving expectedA 7 and
		// expectedB 8, so b.startIndex must end in 8, such as 18.
		if (result >= 8) {
			result++;
		}
		if (result >= 72) {
			result++;
		}

		int expectedA = result / 9;
		int expectedB = result % 9;

		int realA = a.startIndex % 10;
		int realB = b.startIndex % 10;

		return realA == expectedA && realB == expectedB;
	}

	@Override
	protected List<ScanResult2> decodeSegmentsMulti(List<RunLengthUtils.Run> runs) {
		List<ScanResult2> result = new ArrayList<ScanResult2>();

		List<ScanResult2> bestSegments = decodeSegmentsSingle(runs);

		ScanResult2 match2 = null;
		ScanResult2 finder = null;

		for (int i = 0; i < bestSegments.size(); i++) {

			ScanResult2 finder2 = bestSegments.get(i);

			switch (scanAction) {

			// Action 1 searches backward from the finder and action 2 forward; they differ in the
			// second width bound (16 vs 15) and in the boolean flag.
			case 1:
				match2 = findSegmentBackward(context.decodeType, runs, finder2,
						8, 16, false, 5, 15, 0.3f);
				break;
			case 2:
				match2 = findSegmentForward(context.decodeType, runs, finder2,
						8, 15, true, 5, 15, 0.3f);
				break;

			default:
				throw new ArgumentException(
						"Unknown ScanAction in Databar14Processor.ScanDataSegments");
			}
			if (null != match2)
				break;
		}

		if (null != match2) {
			result.add(match2);
		}

		return result;

	}

	@Override
	protected List<ScanResult2> decodeSegmentsSingle(List<RunLengthUtils.Run> runs) {
		return PatternFinder.findPatterns(runs,
				DataBarOmniTable.getElementPattern(targetIndex).pattern, colorMode,
				((DataBarOmniTable) context).threshold, context.minScale, 0f, 0);
	}

	@Override
	protected SingleDecodeType resolveDecodeType() {
		return context.decodeType;
	}

	@Override
	public boolean supportsType(BaseDecodeType types) {
		return types.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED,
				DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED);
	}

	@Override
	protected List<SymbologyDecoder> buildDecoders(BaseDecodeType dectype) {
		
		// No symbology decoders are built; decoding is done by the pairing logic in this class.
		return new ArrayList<SymbologyDecoder>();
	}

	@Override
	public BarcodeDecoder copy() {
		// The copy shares the same context object with this instance.
		return new Databar14Processor(this);
	}

	@Override
	public void setTolerance(int value) {
		// The tolerance value is stored as the element pattern index that decodeSegmentsSingle
		// uses.
		targetIndex = value;
	}

	public Databar14Processor(DecodeOptions options) {
		super(options);
		context = new DataBarOmniTable(options);
	}

	public Databar14Processor(Databar14Processor value) {
		super(value);
		context = value.context;
	}

}
