/*
 * Decodes GS1 DataBar Limited symbols from run-length rows. ScanHelper.findSegments finds segments
 * using the pattern tables kept in context, a ProcessorTables. decodeSegments then filters those
 * segments, scans them into lines, filters the lines and collects candidates. Each candidate that
 * passes isValid becomes a FlaggedResult: validateBytes turns the left and right bit groups into
 * character values, which are combined into one number and written as "(01)" plus 13 characters.
 * Copies made through the copy constructor share the same context object. scanAction must be 1 or
 * 2 whenever decodeSegmentsMulti runs.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.decode3.ScanHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.arrays.Int64Helper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoderesult.FlaggedResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DatabarLimitedProcessor extends BaseProcessor {
	@Override
	protected List<ScanResult2> decodeSegmentsMulti(List<RunLengthUtils.Run> runsData) {
		List<ScanResult2> result = new ArrayList<>();
		// Only the first segment from the single pass is used as the anchor. The returned list
		// holds at most the one segment found next to it, not the anchor itself.
		List<ScanResult2> decodedOnce = decodeSegmentsSingle(runsData);
		if (decodedOnce.size() == 0) {
			return result;
		}
		ScanResult2 firstDatabarSegmentResult = decodedOnce.get(0);
		ScanResult2 secondDatabarSegmentResult = null;
		// A scanAction of 1 searches backward from the anchor and 2 searches forward, both with
		// the same fixed limits. Any other value throws.
		switch (scanAction) {
		case 1:
			secondDatabarSegmentResult = findSegmentBackward(context.decodeType, runsData,
					firstDatabarSegmentResult, 14, 26, false, 14, 18, 0.3f);
			break;
		case 2:
			secondDatabarSegmentResult = findSegmentForward(context.decodeType, runsData, firstDatabarSegmentResult,
					14, 26, false, 14, 18, 0.3f);
			break;
		default:
			throw new ArgumentException("Unknown ScanAction in DatabarLimitedProcessor.ScanDataSegments");
		}
		if (null != secondDatabarSegmentResult) {
			result.add(secondDatabarSegmentResult);
		}
		return result;
	}

	@Override
	protected List<ScanResult2> decodeSegmentsSingle(List<RunLengthUtils.Run> runsData) {
		// targetIndex, set through setTolerance, picks which segment pattern is searched for. The
		// cast holds because both constructors leave a ProcessorTables in context.
		return ScanHelper.findSegments(runsData,
				ProcessorTables.forSegment(targetIndex).pattern,
				colorMode, ((ProcessorTables) context).scanStep, 0);

	}

	@Override
	protected SingleDecodeType resolveDecodeType() {
		return context.decodeType;
	}

	@Override
	public boolean supportsType(BaseDecodeType decodeType) {
		return decodeType.containsAny(DecodeType.DATABAR_LIMITED);
	}

	@Override
	protected List<SymbologyDecoder> buildDecoders(BaseDecodeType allowedTypes) {
		return new ArrayList<>();
	}

	public DatabarLimitedProcessor(DecodeOptions options) {
		
		super(options);
		// The casts to ProcessorTables in the scanning methods depend on this assignment.
		context = new ProcessorTables(options);
	}
	
	public DatabarLimitedProcessor(DatabarLimitedProcessor obj) {
		super(obj);
		// The context reference is shared rather than rebuilt, so the original and the copy read
		// the same tables.
		this.context = obj.context;
	}

	@Override
	public BarcodeDecoder copy() {
		return new DatabarLimitedProcessor(this);
	}

	@Override
	public void setTolerance(int tolerance) {
		// The tolerance value is reused as the segment index for decodeSegmentsSingle rather than
		// as a numeric tolerance.
		this.targetIndex = tolerance;

	}

	@Override
	public List<ScanResult2> extractRuns(List<RunLengthUtils.Run> rowData) {
		// Unlike decodeSegmentsSingle, this uses the output pattern of the context, not the
		// pattern chosen by targetIndex.
		return ScanHelper.findSegments(rowData, 
				this.context.getOutput().pattern,
				this.colorMode, 
				((ProcessorTables) this.context).scanStep, 
				0);
	}

	@Override
	public List<DetailedResult> decodeSegments(List<ScanResult2> data, ByteBitmap territory, BaseDecodeType allowedTypes,
			DecodeOptions options) 

	{
		List<DetailedResult> result = new ArrayList<>();
		
		this.scanAction = 0;
		
		// Segments are filtered against the context's x-dimension with a 0.84 factor before any
		// line scanning. Line height and confidence are later filtered with the same factor.
		List<ScanResult2> segments = BarcodeFilter.filterByRatioAndDistance(data, context.xDimension, 0.84f);
		
		options.decodeHints.test(true);
		options.decodeHints.test(true);
		
		List<BarcodeCandidate> lines = scanLines(segments, territory, this, options);
		
		options.decodeHints.test(true);
		
		lines = BarcodeFilter.filterByHeightAndConfidence(lines, context.xDimension, 0.84f);
		
		options.decodeHints.test(true);
		lines = BarcodeFilter.removeLargeConfident(lines, options);
		
		options.decodeHints.test(true);
		lines = BarcodeFilter.filterLines(territory, lines, this.context.moduleWidth, options);
		
		options.decodeHints.test(true);
		new ArrayList<>();

		List<Candidate> candidates;
		options.decodeHints.test(true);
		// Candidates come from the lines that survived all three line filters.
		candidates = new CandidateTask(this, lines, territory, allowedTypes, options).collectCandidates();
		options.decodeHints.test(true);
		for (int i = 0; i < candidates.size(); ++i) {
			options.decodeHints.test(true);
			// Every candidate is labelled DATABAR_LIMITED. A null result, from a failed isValid
			// check or an unknown character, is simply skipped.
			DetailedResult resultItem = buildResult(candidates.get(i), DecodeType.DATABAR_LIMITED);
			if (null != resultItem) {
				result.add(resultItem);
			}
		}
		options.decodeHints.test(true);
		return result;
	}

	protected DetailedResult buildResult(Candidate c, SingleDecodeType decodeType)
	{
		if (!isValid(c))
			return null;

		// The location quad is built by pairing the candidate's left and right edges.
		return buildResult(c, QuadGeometry.alignPairs(c.leftEdge, c.rightEdge), decodeType);
	}

	protected DetailedResult buildResult(Candidate candidate, Quad rect, SingleDecodeType decodeType)
	{
		int leftValue = validateBytes(candidate.leftBits);
		int rightValue = validateBytes(candidate.rightBits);
		// A return of -1 from validateBytes means no element matched the bit sums, so the whole
		// candidate is rejected.
		if (leftValue == -1 || rightValue == -1)
			return null;

		// combine the left and right character values into one number
		long value = (leftValue * 2013571L) + rightValue;

		// values past this limit carry the flag and are reduced
		boolean flag = false;
		// The limit equals 1000776 × 2013571, so any leftValue of 1000776 or more sets the flag.
		// For example, left 1000777 and right 5 give 2015135544672, which is reduced to 2013576.
		if (2015133531096L <= value)
		{
			flag = true;
			value = value - 2015133531096L;
		}

		// The formatted number is padded with '0' to 13 characters, so a 7-digit value such as
		// 2013576 still yields 13 characters.
		String text = StringHelper.padRight(Int64Helper.format(value), 13, '0');
		String checksum = "";

		// If no calculator exists or it returns null, the label stays the empty string.
		ChecksumCalculator calculator = new ChecksumFactory().forDecodeType(DecodeType.DATABAR_LIMITED, text);
		if (null != calculator)
		{
			String result = calculator.calculate();
			if (null != result)
				checksum = result;
		}

		FlaggedResult resultItem = new FlaggedResult();

		resultItem.type = decodeType;
		resultItem.values = new Integer[] {leftValue, rightValue};
		resultItem.label = checksum;
		resultItem.text = StringHelper.concatAll(new String[] {"(01)", text});
		// The two character values are stored in values, and count is fixed at 3.
		resultItem.count = 3;
		resultItem.location = rect;
		resultItem.score = BarcodeGeometry.getSkewAngle(rect);
		resultItem.quality = candidate.horizontalQuality;
		resultItem.ratio = candidate.horizontalQuality;
		resultItem.threshold = candidate.score;
		// Weight and confidence are both computed over the edges of this single candidate, wrapped
		// as a one-element list.
		resultItem.weight = BarcodeGeometry.sumEdgeAngles(flattenCandidates(Collections.singletonList(candidate)));
		resultItem.confidence = BarcodeGeometry.averageEdgeLength(flattenCandidates(Collections.singletonList(candidate)));
		resultItem.flagged = flag;

		return resultItem;
	}

	@Override
	protected int validateBytes(byte[] data)
	{
		// Even-index bytes go to seq1 and odd-index bytes to seq2, each read as unsigned 0..255,
		// so data is expected to have an even length. For {3,1,2,4}, seq1 is {3,2} with sum1 5 and
		// seq2 is {1,4} with sum2 5.
		int[] seq1 = new int[data.length / 2];
		int sum1 = 0;
		for (int i = 0; i < data.length; i += 2)
		{
			sum1 += (data[i] & 255);
			seq1[i / 2] = data[i] & 255;
		}

		int[] seq2 = new int[data.length / 2];
		int sum2 = 0;
		for (int i = 1; i < data.length; i += 2)
		{
			sum2 += (data[i] & 255);
			seq2[i / 2] = data[i] & 255;
		}

		// The element is looked up by the total sum together with each half-sum.
		BarcodeDecoderBase.Element2 element = context.getElementList().findElement(sum1 + sum2, sum1, sum2);
		if (element == null)
			return -1;

		// Each sequence is converted to a combination count using the element's own limit. Only
		// the seq1 call passes true as the flag.
		int v1 = ChecksumMath.countCombinations(seq1, element.endX, true);
		int v2 = ChecksumMath.countCombinations(seq2, element.endY, false);

		return element.calculate(v1, v2);
	}

	protected boolean isValid(Candidate c)
	{
		// The left bits are weighted with mode 1 and the right bits with mode 2 against the
		// context bitmap. The sum modulo 89 must equal the candidate's startIndex; for example, a
		// sum of 180 gives 2, so it is valid only when startIndex is 2.
		int checksum = (ChecksumMath.checksumWeight(c.leftBits, context.getIntBitmap(), 1)) + (ChecksumMath.checksumWeight(c.rightBits, context.getIntBitmap(), 2));
		return checksum % 89 == c.startIndex;
	}

}
