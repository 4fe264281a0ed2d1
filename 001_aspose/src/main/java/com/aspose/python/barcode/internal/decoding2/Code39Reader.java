/*
 * Finds and decodes the Code 39 family, including Code 32, VIN, PZN and the two HIBC types.
 * decodeSegments filters scanned segments, grows them into candidate lines and narrows them
 * through a chain of BarcodeFilter steps into two region sets. It then decodes those sets in up to
 * three parallel tasks with different decoder chains and merges the filtered results. Scanning is
 * steered by mutable reader fields (currentScanLine, passIndex, scanStep, scanMode,
 * splitPatterns). extractSegments reads these fields, and decodeSegments and splitRegion rewrite
 * them, so ParallelScanTask gives each work item its own reader copy.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;
import com.aspose.python.barcode.internal.decode3.ScanHelper;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.ValueTask;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.symbology3.BarcodeHelper;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Code39Reader extends BarcodeDecoder2
{
	/**
	 * When set, extractSegments adds a scan with these patterns and the split ratio; splitRegion
	 * sets it per probe and its finally block resets it to null.
	 */
	protected DecodeSettings splitPatterns = null;
	/**
	 * Scale step handed to the scanSegments calls in extractSegments; decodeSegments sets it to
	 * minScale, splitRegion to scanStepSize while probing.
	 */
	protected float scanStep = 0.0F;
	/**
	 * Used only by the splitPatterns scan; splitRegion switches it to Split for its third probe
	 * and back to Both afterwards.
	 */
	private ScanHelper.ScanMode scanMode = ScanHelper.ScanMode.Both;

	@Override
	public List<ScanResult2> extractSegments(List<RunLengthUtils.Run> runs)
	{
		List<ScanResult2> list = new ArrayList<>();
		if (null != splitPatterns) {
			list.addAll(ScanHelper.scanSegments(runs, splitPatterns.pattern, colorMode, scanStep, passIndex, ((Code39Settings)(options2)).splitRatio, scanMode));
		}
		if (null != currentScanLine) {
			list.addAll(ScanHelper.scanSegments(runs, currentScanLine.pattern, colorMode, scanStep, options2.minRatio, options2.maxRatio, passIndex, options2.checkSum, options2.strictMode, 0));
		}
		return list;
	}



	@Override
	public List<ScanResult2> extractRuns(List<RunLengthUtils.Run> runs)
	{
		return ScanHelper.scanSegments(runs, options2.getVerticalScan().pattern, colorMode, options2.minScale, options2.minRatio, options2.maxRatio, options2.minQuietZone, false, false, 1);
	}



	@Override
	protected List<SymbologyDecoder> buildDecoders(BaseDecodeType type)
	{
		List<SymbologyDecoder> list = new ArrayList<>();
		list.add(new Code39Decoder());
		if (isExtendedType(type)) {
			list.add(new DecoderBase());
		}
		if (type.containsAny(DecodeType.CODE_32)) {
			list.add(new Code32Decoder());
		}
		if (type.containsAny(DecodeType.VIN)) {
			list.add(new VinDecoder());
		}
		if (type.containsAny(DecodeType.PZN)) {
			list.add(new PznReader());
		}
		if (type.containsAny(DecodeType.HIBC_CODE_39_LIC)) {
			list.add(new HibcCode39LicDecoder());
		}
		if (type.containsAny(DecodeType.HIBC_CODE_39_PAS)) {
			list.add(new HibcCode39PasDecoder());
		}
		return list;
	}

	public static boolean isLowQuality(DecodeOptions options)
	{
		if ((null != options) && (BarcodeQualityMode.LOW == options.qualityMode)) {
			return true;
		}
		return false;
	}

	@Override
	public List<DetailedResult> decodeSegments(List<ScanResult2> segments, ByteBitmap image, BaseDecodeType types, DecodeOptions options)
	{
		List<DetailedResult> list = new ArrayList();
		List<SymbologyDecoder> decoders = buildDecoders(types);
		currentScanLine = options2.getVerticalScan();
		passIndex = options2.extraPasses;
		scanStep = options2.minScale;
		// The return value is ignored here, whereas ParallelScanTask returns early whenever
		// test(false) is true.
		options.decodeHints.test(true);
		List<ScanResult2> filteredSegments = BarcodeFilter.filterByRatioAndDistance(segments, options2.xDimension, 0.77F);
		options.decodeHints.test(true);
		// passIndex is at least 1 during line scanning (extraPasses 0 gives 1, 3 stays 3) and goes
		// back to extraPasses right after.
		passIndex = MathHelper.max(1, options2.extraPasses);
		List<BarcodeCandidate> candidates = scanLinesWithLimits(filteredSegments, image, this, options, 1, options2.minLength, options2.maxLength);
		passIndex = options2.extraPasses;
		options.decodeHints.test(true);
		List<BarcodeCandidate> byHeight = BarcodeFilter.filterByHeightAndConfidence(candidates, options2.xDimension, 0.77F);
		options.decodeHints.test(true);
		List<BarcodeCandidate> trimmed = BarcodeFilter.removeLargeConfident(byHeight, options);
		options.decodeHints.test(true);
		List<BarcodeCandidate> confident = BarcodeFilter.filterByConfidence(trimmed, options2.threshold);
		options.decodeHints.test(true);
		List<BarcodeCandidate> lines = BarcodeFilter.filterLines(image, confident, options2.scaleFactor, options);
		// Two region sets are built from the same lines with different parameters, and each is
		// trimmed by score; firstSet feeds the primary and low-quality tasks, secondSet the
		// secondary task.
		List<BarcodeCandidate> firstSet = BarcodeFilter.scanRegions(lines, image, options2.minLength, options2.maxLength, 3, 2, options.decodeHints);
		options.decodeHints.test(true);
		firstSet = BarcodeFilter.limitByScore(firstSet, options);
		options.decodeHints.test(true);
		List<BarcodeCandidate> secondSet = BarcodeFilter.scanRegions(lines, image, options2.minLength, options2.maxLength, 2, 2, options.decodeHints);
		options.decodeHints.test(true);
		secondSet = BarcodeFilter.limitByScore(secondSet, options);
		options.decodeHints.test(true);
		// Matching reworks both sets together and is skipped for inverted images, where the sets
		// go on as scanned.
		if (!options.inverseImage) {
			Pair pair = SegmentMatcher.matchSegments(image, firstSet, secondSet, new Code39Reader.ScanParams(options));
			firstSet = (List) pair.first;
			secondSet = (List) pair.second;
		}
		// Only secondSet gets its bounds extended; firstSet is left as matched.
		refineBounds(secondSet);
		List<ValueTask> _tasks = new ArrayList<>();
		// The task count follows quality mode: HIGH runs only the primary task, NORMAL adds the
		// secondary one, and LOW adds both, for three.
		BarcodeTask[] tasks = selectDecoderChain(options.qualityMode, options.deconvolutionMode);
		ScanStrategy.ResultCollector primary = new ScanStrategy.ResultCollector(new BarcodeDecoder2.ParallelDecodeTask(this, firstSet, image, types, options, decoders, tasks, options2.allowExtended));
		_tasks.add(primary);
		ScanStrategy.ResultCollector task = null;
		if (options.qualityMode != BarcodeQualityMode.HIGH) {
			BarcodeTask[] secondaryTasks = selectDecoderChain(BarcodeQualityMode.HIGH, DeconvolutionMode.FAST);
			// The secondary task gets the opposite allowExtended flag from the primary one.
			task = new ScanStrategy.ResultCollector(new BarcodeDecoder2.ParallelDecodeTask(this, secondSet, image, types, options, decoders, secondaryTasks, false == options2.allowExtended));
			_tasks.add(task);
		}
		ScanStrategy.ResultCollector task2 = null;
		if (isLowQuality(options)) {
			BarcodeTask[] tertiaryTasks = selectDecoderChain(BarcodeQualityMode.HIGH, DeconvolutionMode.FAST);
			task2 = new ScanStrategy.ResultCollector(new ParallelScanTask(this, firstSet, image, types, options, decoders, tertiaryTasks, options2.allowExtended));
			_tasks.add(task2);
		}
		// The collectors are read right after this call, so the code relies on runHandlers having
		// filled them by the time it returns.
		ParallelRunner.defaultRunner.runHandlers(_tasks.toArray(new ValueTask[0]));
		List<DetailedResult> res = primary.results;
		// Results are merged in task order (primary, secondary, low-quality), each passed through
		// filterFalsePositives first.
		res = filterFalsePositives(res, options, image);
		options.decodeHints.test(true);
		list.addAll(res);
		if (null != task) {
			res = task.results;
			options.decodeHints.test(true);
			list.addAll(filterFalsePositives(res, options, image));
		}
		if (null != task2) {
			res = task2.results;
			res = filterFalsePositives(res, options, image);
			// results of the extra low-quality pass are trusted less
			for (DetailedResult rec: res) {
				// A quality of 80 becomes 72.
				rec.quality *= 0.9F;
			}
			list.addAll(res);
		}
		options.decodeHints.test(true);
		return list;
	}

	/**
	 * Changes each candidate in place. The left and right edges are extended along the candidate
	 * angle up to endX with a margin of 10, and the result replaces leftEdge only. Each segment's
	 * startPoint is then moved along its own direction by endX, relative to the candidate center.
	 */
	private void refineBounds(List<BarcodeCandidate> list)
	{
		float extra = 10.0F;
		for (int i = 0; i < list.size(); i++) {
			BarcodeCandidate candidate = list.get(i);
			float x = candidate.endX;
			FloatLine extended = QuadGeometry.extendPairClamped(candidate.leftEdge, candidate.rightEdge, candidate.angle, 0.0F, x, false, extra);
			candidate.leftEdge = new Line(extended);
			for (int j = 0; j < candidate.results.size(); j++) {
				ScanResult2 segment = candidate.results.getAt(j);
				Direction dir = new Direction(segment.startPoint, segment.endPoint);
				segment.startPoint = GeometryUtil.toIntPoint(GeometryUtil.moveAlongAngle(dir.getAngle(), x, IntPoint.toFloatPoint(segment.startPoint), IntPoint.toFloatPoint(candidate.centerPoint), false));
			}
		}
	}

	/**
	 * Tries the chains in order and stops at the first result with a positive count. Results with
	 * a count of zero or below are kept as fallbacks and used only when no chain succeeds, so at
	 * most one result is returned. Example: if chain A yields count 0, B null and C count 3, C is
	 * returned; if C also yields null, the pick is made from A's result.
	 */
	protected List<DetailedResult> decodeAtScales(BarcodeCandidate candidate, ByteBitmap image, BaseDecodeType types, DecodeOptions options, BarcodeTask[] tasks, List<SymbologyDecoder> decoders, boolean extendedCheck)
	{
		List<DetailedResult> list = new ArrayList<>();
		DetailedResult line = null;
		List<DetailedResult> fallbacks = new ArrayList<>();
		for (int i = 0; i < tasks.length; i++) {
			options.decodeHints.test(true);
			line = decodeAtScale(candidate, image, types, options, tasks[i], decoders, extendedCheck);
			if (null != line) {
				if (line.count <= 0) {
					fallbacks.add(line);
					line = null;
				}
				if (null != line) {
					break;
				}
			}
		}
		if ((null == line) && (0 < fallbacks.size())) {
			line = CandidateSelector.selectLongestBest(fallbacks);
		}
		if (null != line) {
			list.add(line);
		}
		return list;
	}

	/**
	 * The lines that splitRegion collects go to tryDecodeBlock together with whether the task type
	 * is supported.
	 */
	protected DetailedResult decodeAtScale(BarcodeCandidate candidate, ByteBitmap image, BaseDecodeType types, DecodeOptions options, BarcodeTask task, List<SymbologyDecoder> decoders, boolean extendedCheck)
	{
		options.decodeHints.test(true);
		List<BarcodeCandidate> tmp = splitRegion(candidate, image, task, extendedCheck, options.decodeHints);
		options.decodeHints.test(true);
		return tryDecodeBlock(tmp, types, options, decoders, BarcodeHelper.isSupportedType(task), options2.useAlternateMode, options.inverseImage);
	}



	/**
	 * Walks from the candidate to neighbouring lines through probeNext and collects them, then
	 * appends the candidate itself. Finally, any line whose length isSplitCandidate accepts is
	 * split into two copies. The scanning fields are rewritten for every probe and restored in
	 * finally, so later extractSegments calls scan normally even if a probe throws.
	 */
	protected List<BarcodeCandidate> splitRegion(BarcodeCandidate candidate, ByteBitmap image, BarcodeTask task, boolean extendedCheck, BoolCheck status)
	{
		List<BarcodeCandidate> candidates = new ArrayList<>();
		Code39Settings options = ((Code39Settings)(options2));
		float primaryWidth = options.baseThreshold;
		float secondaryWidth;
		try
		{
			BarcodeCandidate candidate2 = candidate;
			// follow neighbouring lines until none is found or the collected lines form a regular grid
			while (null != candidate2)
			{
				status.test(true);
				// A length that isSplitCandidate accepts uses the primary width, otherwise
				// baseThreshold; the split-mode probe below uses the reverse pairing.
				primaryWidth = options.isSplitCandidate(candidate2.length) ? options.getPrimaryWidth() : options.baseThreshold;
				currentScanLine = options2.getHorizontalScan();
				passIndex = options.startPass;
				scanStep = options.scanStepSize;
				scanMode = ScanHelper.ScanMode.Both;
				splitPatterns = null;
				// The first probe scans with the horizontal pattern only and a split ratio of 0;
				// the second swaps in the split patterns with splitRatio.
				BarcodeCandidate line1 = probeNext(candidate2, image, this, task, extendedCheck, primaryWidth, true, 0.0F, status);
				currentScanLine = null;
				splitPatterns = options.getHorizontalScan();
				BarcodeCandidate line2 = probeNext(candidate2, image, this, task, extendedCheck, primaryWidth, true, options.splitRatio, status);
				// Deviation is always measured against the starting candidate's endX, not the
				// current one. For example, with endX 200 and maxDeviation 0.1, a line ending at
				// 225 gives 25/200 = 0.125 and is dropped.
				if ((null != line1) && (options.maxDeviation <= MathHelper.abs(line1.endX - candidate.endX) / candidate.endX)) {
					line1 = null;
				}
				if ((null != line2) && (options.maxDeviation <= MathHelper.abs(line2.endX - candidate.endX) / candidate.endX)) {
					line2 = null;
				}
				BarcodeCandidate line3 = null;
				// The split-mode probe, with the secondary width, runs only when both earlier
				// probes came back empty or were dropped.
				if (((null == line1) && (null == line2))) {
					scanMode = ScanHelper.ScanMode.Split;
					secondaryWidth = options.isSplitCandidate(candidate2.length) ? options.baseThreshold : options.getSecondaryWidth();
					splitPatterns = options.getSplitSettings();
					line3 = probeNext(candidate2, image, this, task, extendedCheck, secondaryWidth, true, options.splitRatio, status);
				}
				if ((null != line3) && (options.maxDeviation <= MathHelper.abs(line3.endX - candidate.endX) / candidate.endX)) {
					line3 = null;
				}
				// line3 takes the place of line2 when line2 is missing or narrower.
				if (((null == line2) && (null != line3))) {
					line2 = line3;
				}
				if (((null != line2) && (null != line3) && (line2.width < line3.width))) {
					line2 = line3;
				}
				// With two lines, line2 wins only when it is wider than line1 by more than
				// widthDelta. Widths 40 and 30 pick line2 with widthDelta 5, but line1 with
				// widthDelta 12.
				if (((null != line1) && (null != line2))) {
					double difference = line2.width - line1.width;
					BarcodeCandidate discarded = null;
					if (options.widthDelta < difference) {
						candidate2 = line2;
					} else {
						candidate2 = line1;
					}
					candidates = appendLine(candidates, candidate2, !extendedCheck);
				} else {
					// With one line, it becomes the next start point, line2 preferred over line1;
					// with none, candidate2 stays null and the walk ends after this append.
					candidate2 = null;
					if (null != line1) {
						candidate2 = line1;
					}
					if (null != line2) {
						candidate2 = line2;
					}
					candidates = appendLine(candidates, candidate2, !extendedCheck);
				}
				// A regular grid of collected lines also ends the walk, even while neighbours are
				// still being found.
				if (BarcodeFilter.isRegularGrid(10, candidates)) {
					break;
				}
			}
			// The starting candidate goes in last, with the extendedCheck flag opposite to the one
			// used for the probed lines.
			candidates = appendLine(candidates, candidate, extendedCheck);
		}
		finally
		{
			currentScanLine = options2.getHorizontalScan();
			passIndex = 0;
			scanStep = options2.minScale;
			scanMode = ScanHelper.ScanMode.Both;
			splitPatterns = null;
		}
		List<BarcodeCandidate> finalList = new ArrayList();
		for (int i = 0; i < candidates.size(); i++) {
			BarcodeCandidate item = candidates.get(i);
			// Lines outside the split range pass through unchanged; a line of length L becomes two
			// copies whose lengths are the first and second values of splitLength(L).
			if (false == options.isSplitCandidate(item.length)) {
				finalList.add(item);
			} else {
				Pair splits = options.splitLength((long) item.length);
				BarcodeCandidate copy = new BarcodeCandidate(candidates.get(i));
				copy.length = (Integer) splits.first;
				finalList.add(copy);
				copy = new BarcodeCandidate(candidates.get(i));
				copy.length = (Integer) splits.second;
				finalList.add(copy);
			}
		}
		return finalList;
	}



	/**
	 * Any of these types makes buildDecoders add DecoderBase right after Code39Decoder.
	 */
	protected boolean isExtendedType(BaseDecodeType type)
	{
		return type.containsAny(DecodeType.PZN, DecodeType.VIN, DecodeType.CODE_32, DecodeType.CODE_39_FULL_ASCII);
	}



	@Override
	public boolean supportsType(BaseDecodeType type)
	{
		// Any one of these seven types in the requested set is enough.
		return type.containsAny(DecodeType.CODE_39, DecodeType.CODE_39_FULL_ASCII, DecodeType.CODE_32, DecodeType.VIN, DecodeType.PZN, DecodeType.HIBC_CODE_39_LIC, DecodeType.HIBC_CODE_39_PAS);
	}



	@Override
	public void setTolerance(int tolerance)
	{
		// The pattern set here lasts only until decodeSegments overwrites currentScanLine with the
		// vertical scan, or splitRegion's finally block sets the horizontal one.
		currentScanLine = Code39Settings.fromTolerance(tolerance);
	}
	@Override
	public BarcodeDecoder copy()
	{
		// A per-worker copy: scanStep and scanMode are copied as values, while options2 and
		// splitPatterns are the same objects the source holds.
		return new Code39Reader(this);
	}

	public Code39Reader(DecodeOptions options)
	{
		super(options);
		// Storing a Code39Settings here is what the casts to Code39Settings in extractSegments and
		// splitRegion depend on.
		options2 = new Code39Settings(options);
	}

	public Code39Reader(Code39Reader source)
	{
		super((BarcodeDecoder2)source);
		splitPatterns = source.splitPatterns;
		scanStep = source.scanStep;
		scanMode = source.scanMode;
		options2 = source.options2;
	}

	/**
	 * Decodes a strided share of the candidate lines on a private reader copy, running the decoder
	 * chains through decodeAtScales. It adds the share's results to the shared list only when no
	 * stop was signalled.
	 */
	protected static class ParallelScanTask
		extends ScanStrategy.CollectingTask
	{
		/**
		 * Passed to decodeAtScales as extendedCheck for every line.
		 */
		protected boolean useSplit;
		protected List<SymbologyDecoder> decoders;
		protected BarcodeTask[] scales;



		public ParallelScanTask(ScanStrategy owner, List<BarcodeCandidate> lines, ByteBitmap image, BaseDecodeType types, DecodeOptions options, List<SymbologyDecoder> decoders, BarcodeTask[] tasks, boolean extendedCheck)
		{
			super(owner, lines, image, types, options);
			this.decoders = SymbologyDecoder.copyDecoders(decoders);
			// Arrays.copyOf means later changes to the caller's chain array do not reach this
			// task.
			scales = Arrays.copyOf(tasks, tasks.length);
			useSplit = extendedCheck;
		}



		@Override
		public void execute(WorkItem item)
		{
			if (options.decodeHints.test(false)) {
				return;
			}
			Code39Reader owner = null;
			List<SymbologyDecoder> tmp = null;
			// Copies are taken under the work item's lock. Each execute call needs its own reader
			// because decodeAtScales, through splitRegion, rewrites the reader's scanning fields.
			synchronized (item.lock)
			{
				owner = ((Code39Reader)scanner.copy());
				tmp = SymbologyDecoder.copyDecoders(decoders);
			}
			List<DetailedResult> list = new ArrayList();
			for (int i = item.index; i < lines.size(); i += item.count) {
				if (options.decodeHints.test(false)) {
					return;
				}
				BarcodeCandidate candidate = lines.get(i);
				// Complete candidates are scanned as white, all others as black.
				owner.colorMode = candidate.complete ? ColorMode.White : ColorMode.Black;
				list.addAll(owner.decodeAtScales(candidate, imageContext, decodeType, options, scales, tmp, useSplit));
			}
			// A stop signalled at this point drops the whole share, including results already
			// decoded.
			if (options.decodeHints.test(false)) {
				return;
			}
			synchronized (item.lock)
			{
				results.addAll(list);
			}
		}
	}

	/**
	 * Fixed matching limits for SegmentMatcher. Only the angle and offset tolerances depend on
	 * quality, and both are smaller for HIGH; a maxScanCount of Integer.MAX_VALUE leaves the scan
	 * count without an upper bound.
	 */
	private static class ScanParams
		extends SegmentMatcher.MatchParams
	{
		public ScanParams(DecodeOptions options)
		{
			strictMode = true;
			minAngle = 9.0D;
			maxAngle = 0.85D;
			angleTolerance = (options.qualityMode == BarcodeQualityMode.HIGH) ? 1.25D : 1.45D;
			offsetTolerance = (options.qualityMode == BarcodeQualityMode.HIGH) ? 0.3141592653589793D : 0.5817764173314431D;
			widthTolerance = 1.0D;
			lengthTolerance = 0.9D;
			densityRatio = 0.24933275028490423D;
			minScanCount = 15;
			maxScanCount = 2147483647;
		}
	}
}
