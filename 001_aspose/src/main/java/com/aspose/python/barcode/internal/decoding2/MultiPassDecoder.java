/*
 * Decodes Code 128 family barcodes, plus Codablock F when that type is requested, from scan
 * segments found in a byte bitmap. decodeSegments filters segments into candidate lines and runs
 * ParallelPassWorker, which calls decodePass once per line. decodePass tries several BarcodeTask
 * variants through decodeWithStrategy, which traces neighbouring scans (traceCandidates),
 * enumerates value combinations (generateCombinations) and keeps the best decode. For Codablock F,
 * ParallelPassTask also runs decodeSubpasses, and the rows are merged by CodablockFTranslator
 * before postProcess. The mutable fields threshold, ratio, pattern, positionMatrix and colorMode
 * steer extractSegments, so each worker thread uses its own copy().
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections3.MapWrapper;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;
import com.aspose.python.barcode.internal.decode3.PatternFinder;
import com.aspose.python.barcode.internal.decode3.PositionMatrix;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoderesult.SegmentedResult;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.gs1.ByteHasher;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

// Line decoder for the Code 128 family and Codablock F
class MultiPassDecoder extends MultiPassDecoder2
{

	/**
	 * Validator that accepts a value sequence when ApplicationIdentifierDecoder.isValid does;
	 * createSecondaryFinder returns it, and decodeWithStrategy hands it to generateCombinations.
	 */
	protected static class SequenceChecker implements CandidateSelector.Validator
	{
		public ApplicationIdentifierDecoder validator = new ApplicationIdentifierDecoder();

		@Override
		public boolean validate(Integer[] items)
		{
			return validator.isValid(items);
		}
	}

	/**
	 * When non-null, extractSegments searches with this lookup table through findAllPatterns and
	 * overrides any pattern result. traceCandidates sets it only for the following probe and
	 * clears it in its finally block.
	 */
	protected PositionMatrix positionMatrix = null;
	/**
	 * Passed to PatternFinder.findPatterns by extractSegments; it is normally decoder.moduleRatio
	 * and is lowered to decoder.lowThreshold during tracing and the WideVariant pass.
	 */
	protected float threshold;
	/**
	 * Also passed to findPatterns; it is normally decoder.minScale and becomes
	 * decoder.traceMinScale while traceCandidates runs.
	 */
	protected float ratio;

	/**
	 * Spreads decodePass over the candidate lines, with a private decoder instance and private
	 * SymbologyDecoder copies for each work item.
	 */
	protected static class ParallelPassWorker extends ScanStrategy.CollectingTask
	{
		protected List<SymbologyDecoder> decoders;

		public ParallelPassWorker(ScanStrategy strategy, List<BarcodeCandidate> lines, ByteBitmap image,
		                          BaseDecodeType type, DecodeOptions options, List<SymbologyDecoder> decoders)
		{
			super(strategy, lines, image, type, options);
			this.decoders = SymbologyDecoder.copyDecoders(decoders);
		}

		@Override
		public void execute(WorkItem item)
		{
			// If this check returns true the item ends at once; the checks inside and after the
			// loop also return before the shared list is touched, so an item that stops adds none
			// of its partial results.
			if (options.decodeHints.test(false)) return;
			MultiPassDecoder mpDec;
			List<SymbologyDecoder> decoders;
			// The copies are made under the item lock, and each item then mutates only its own
			// MultiPassDecoder fields (colorMode, threshold, ratio, pattern) inside decodePass.
			synchronized (item.lock)
			{
				mpDec = (MultiPassDecoder) scanner.copy();
				decoders = SymbologyDecoder.copyDecoders(this.decoders);
			}

			List<DetailedResult> localResults = new ArrayList<DetailedResult>();
			for (int i = item.index; i < lines.size(); i += item.count)
			{
				// Must be set before decodePass, because extractSegments reads colorMode when it
				// searches each run list; complete candidates are scanned as White, others as
				// Black.
				mpDec.colorMode = lines.get(i).complete ? ColorMode.White : ColorMode.Black;

				if (options.decodeHints.test(false)) return;
				localResults.addAll(mpDec.decodePass(lines.get(i), imageContext, decodeType, options, decoders));
			}

			if (options.decodeHints.test(false)) return;
			synchronized (item.lock)
			{
				// Local results are merged once per item under the lock, which keeps additions to
				// the shared list serialized.
				results.addAll(localResults);
			}
		}
	}

	/**
	 * Same striding scheme as ParallelPassWorker, but each line goes through decodeSubpasses;
	 * decodeSegments uses it only for the Codablock F row pass.
	 */
	protected static class ParallelPassTask extends ScanStrategy.ScanTask
	{
		public List<DetailedResult> results = new ArrayList<DetailedResult>();

		public ParallelPassTask(ScanStrategy strategy, List<BarcodeCandidate> lines, ByteBitmap image,
		                        BaseDecodeType type, DecodeOptions options)
		{
			super(strategy, lines, image, type, options);
		}

		public List<DetailedResult> run()
		{
			// Reset on every run, so calling run twice does not return results from the earlier
			// run.
			results = new ArrayList<DetailedResult>();
			// With no lines, the runner is never started and an empty list is returned.
			if (lines.size() <= 0) return results;

			// count() is passed as the limit to the runner, which then calls execute for the work
			// items.
			int cores = count();
			ParallelRunner.defaultRunner.runWithLimit(cores, this);
			return results;
		}

		@Override
		public void execute(WorkItem item)
		{
			if (options.decodeHints.test(false)) return;
			MultiPassDecoder mpDec;
			synchronized (item.lock)
			{
				mpDec = (MultiPassDecoder) scanner.copy();
			}

			List<DetailedResult> localResults = new ArrayList<DetailedResult>();
			for (int i = item.index; i < lines.size(); i += item.count)
			{
				if (options.decodeHints.test(false)) return;
				localResults.addAll(mpDec.decodeSubpasses(lines.get(i), imageContext, decodeType, options));
			}

			if (options.decodeHints.test(false)) return;
			synchronized (item.lock)
			{
				results.addAll(localResults);
			}
		}
	}

	/**
	 * When only pattern is set, findPatterns is used. When positionMatrix is set, its
	 * findAllPatterns result replaces anything found with pattern. With neither set, the method
	 * returns null.
	 */
	@Override
	public List<ScanResult2> extractSegments(List<RunLengthUtils.Run> lineRuns)
	{
		List<ScanResult2> segments = null;
		if (null != pattern)
		{
			segments = PatternFinder.findPatterns(lineRuns, pattern.pattern, colorMode,
					threshold, ratio, decoder.minScore, 0);
		}
		if (null != positionMatrix)
		{
			// Local cast so the DecodeContext thresholds can be used; it shadows the inherited
			// decoder field.
			DecodeContext decoder = (DecodeContext) (this.decoder);
			segments = PatternFinder.findAllPatterns(lineRuns, positionMatrix, colorMode,
					decoder.lowThreshold, decoder.highThreshold, decoder.minScore);
		}
		return segments;
	}

	/**
	 * Uses the primary pattern, or the secondary settings when needsDeconvolution holds for the
	 * current decodeOptions.
	 */
	@Override
	public List<ScanResult2> extractRuns(List<RunLengthUtils.Run> lineRuns)
	{
		DecodeSettings settings = ((DecodeContext) (decoder)).getPrimaryPattern();
		if (needsDeconvolution(decodeOptions)) settings = ((DecodeContext) (decoder)).getSecondarySettings();
		return PatternFinder.findPatterns(lineRuns, settings.pattern, colorMode,
				decoder.moduleRatio, decoder.minScale, 0, 2);
	}

	/**
	 * True unless options is null or the options ask for HIGH quality with FAST deconvolution. For
	 * example, NORMAL quality with FAST deconvolution gives true, and null options give false.
	 */
	public static boolean needsDeconvolution(DecodeOptions options)
	{
		if (null != options && (BarcodeQualityMode.HIGH != options.qualityMode
				|| DeconvolutionMode.FAST != options.deconvolutionMode))
		{
			return true;
		}
		return false;
	}

	@Override
	public List<DetailedResult> decodeSegments(List<ScanResult2> segments, ByteBitmap image, BaseDecodeType type,
	                                           DecodeOptions options)
	{
		List<DetailedResult> results = new ArrayList<DetailedResult>();

		// Built once from the requested type; both ParallelPassWorker and each of its work items
		// take copies of this list.
		List<SymbologyDecoder> decoders = buildDecoders(type);

		// Resets the search fields to their primary defaults before line scanning, because earlier
		// tracing or setTolerance calls may have changed them.
		this.threshold = decoder.moduleRatio;
		this.ratio = decoder.minScale;
		this.pattern = decoder.getPrimaryPattern();

		// The value returned by test(true) is not used anywhere in this method; the call is
		// repeated between the stages.
		options.decodeHints.test(true);

		// Relaxed options use a factor of 1.0 in place of 0.83; the same switch appears in the
		// height filter below.
		List<ScanResult2> patterns = BarcodeFilter.filterByRatioAndDistance(segments, decoder.xDimension,
				options.relaxed ? 1.0f : 0.83f);

		options.decodeHints.test(true);
		// Passing this as the scanner lets the line scan run through this class's extract methods
		// with the fields set just above.
		List<BarcodeCandidate> lines = scanLinesWithLimits(patterns, image, this, options, 2,
				decoder.minRunLength, decoder.maxRunLength);

		options.decodeHints.test(true);
		lines = BarcodeFilter.filterByHeightAndConfidence(lines, decoder.xDimension,
				options.relaxed ? 1.0f : 0.83f);

		options.decodeHints.test(true);

		lines = BarcodeFilter.removeLargeConfident(lines, options);

		options.decodeHints.test(true);
		lines = BarcodeFilter.filterLines(image, lines, decoder.maxScore, options);

		options.decodeHints.test(true);

		// Extended decoding widens the third limit from 2 to 3.
		lines = BarcodeFilter.scanRegions(lines, image, decoder.minRunLength, decoder.maxRunLength,
				decoder.allowExtended ? 3 : 2, 2, options.decodeHints);

		options.decodeHints.test(true);

		lines = BarcodeFilter.limitByScore(lines, options);
		// True exactly when CODABLOCK_F is among the requested types, which enables the extra row
		// pass below.
		boolean omitCodablockSeparation = isCodablockType(type);

		options.decodeHints.test(true);

		// Main pass: one decodePass per line, with the results gathered from all work items.
		List<DetailedResult> result = new ParallelPassWorker(this, lines, image, type, options, decoders).collect();

		options.decodeHints.test(true);

		// decode Codablock F rows separately when that type is requested
		if (omitCodablockSeparation)
		{
			// A copy, so setting DEFAULT checksum mode for the row pass and the translator leaves
			// the caller's options unchanged.
			DecodeOptions newOptions = new DecodeOptions(options);
			newOptions.checksumMode = ChecksumValidation.DEFAULT; // check checksum locally

			List<DetailedResult> codablockLines = new ArrayList<DetailedResult>();
			options.decodeHints.test(true);
			List<DetailedResult> specialResults = new ParallelPassTask(this, lines, image, type, newOptions).run();
			codablockLines.addAll(specialResults);

			options.decodeHints.test(true);
			// Unless checksum validation is OFF, the main-pass results with count 3 are also
			// offered to the translator, minus those whose values the row pass already produced.
			if (ChecksumValidation.OFF != options.checksumMode)
			{
				options.decodeHints.test(true);
				List<DetailedResult> cfResults = filterSpecialResults(result);

				options.decodeHints.test(true);
				// keep multi-row results that the row pass did not find already
				List<DetailedResult> cfRows = excludeDuplicates(cfResults, specialResults);
				codablockLines.addAll(cfRows);
			}
			options.decodeHints.test(true);
			// The translator output comes first in the rebuilt list, followed by all main-pass
			// results. CodablockFilter then keeps only Codablock F results when any are present.
			List<DetailedResult> cfBarcode = CodablockFTranslator.decodeRows(codablockLines, newOptions);
			options.decodeHints.test(true);
			codablockLines = new ArrayList<DetailedResult>();

			// CodablockF results
			codablockLines.addAll(cfBarcode);

			// all barcode
			codablockLines.addAll(result);

			// filter barcodes
			codablockLines = BarFilter.filterBars(codablockLines, new CodablockFilter(), options.decodeHints);
			result = new ArrayList<DetailedResult>();
			result.addAll(codablockLines);
		}

		options.decodeHints.test(true);
		// drop weak results and segment the rest where supported
		result = postProcess(result, options);

		options.decodeHints.test(true);
		return result;
	}

	/**
	 * With preferSpeed the results are returned as a new list, without quality filtering or Code
	 * 128 segmentation.
	 */
	@Override
	protected List<DetailedResult> postProcess(List<DetailedResult> results, DecodeOptions options)
	{
		if (options.preferSpeed)
		{
			return new ArrayList<DetailedResult>(results);
		}
		List<DetailedResult> filtered = new ArrayList<DetailedResult>();
		for (int i = 0; i < results.size(); ++i)
		{
			// A result is kept when count is at least 3. Otherwise it needs quality ≥ 0.76, or
			// text of 2 or more characters with at least 70% letters or digits, and it also needs
			// quality ≥ 0.74 or quality ≥ ratio. Example: count 1, quality 0.75, text "AB12"
			// passes both parts. Quality 0.70 with ratio 0.8 fails the second part.
			DetailedResult result = results.get(i);
			// single-row scans of low quality need enough letters or digits in their text
			if ((result.count >= 3 || !(result.quality < 0.76)
					|| result.text.length() >= 2 && !((double) countDigitChars(result.text) / result.text.length() < 0.7))
					&& (result.count >= 3 || !(result.quality < 0.74) || !(result.quality < result.ratio)))
			{
				// Processing runs on a new SegmentedResult built from the result, and that object
				// is what gets added to the list.
				if (Code128Postprocessor.containsCode128(result.type))
				{
					result = new SegmentedResult(result);
					Code128Postprocessor.process(result);
				}
				filtered.add(result);
			}
		}
		return filtered;
	}

	/**
	 * Returns only the results whose type contains CODABLOCK_F; if there are none, the input list
	 * is returned unchanged.
	 */
	protected static class CodablockFilter implements BarFilter.Filter
	{
		@Override
		public List<DetailedResult> filter(List<DetailedResult> filteredList)
		{
			List<DetailedResult> results = new ArrayList<DetailedResult>();
			for (int k = 0; k < filteredList.size(); k++)
			{
				if (filteredList.get(k).type.containsAny(DecodeType.CODABLOCK_F))
				{
					results.add(filteredList.get(k));
				}
			}

			// keep all barcodes if no any CodablockF
			if (0 < results.size()) return results;
			return filteredList;
		}
	}

	/**
	 * The decoder field is always a DecodeContext here; many methods below cast it and depend on
	 * that.
	 */
	public MultiPassDecoder(DecodeOptions options)
	{
		super(options);
		this.decoder = new DecodeContext(options);
	}

	/**
	 * Used by copy() to give each worker thread an instance with its own threshold, ratio and
	 * positionMatrix field values.
	 */
	public MultiPassDecoder(MultiPassDecoder original)
	{
		super(original);
		this.positionMatrix = original.positionMatrix;
		this.threshold = original.threshold;
		this.ratio = original.ratio;
	}

	/**
	 * Runs the tasks from buildTasks in order through decodeWithStrategy. A result with count ≤ 1,
	 * or with ratio ≤ 0.80 and quality ≤ 0.84, goes into the singles list. Any other result goes
	 * into the doubles list and stops the loop. Extra WideVariant and SimpleVariant passes may
	 * follow. At most one result is returned.
	 */
	protected List<DetailedResult> decodePass(BarcodeCandidate candidate, ByteBitmap image, BaseDecodeType type,
	                                          DecodeOptions options, List<SymbologyDecoder> decoders)
	{
		List<DetailedResult> results = new ArrayList<DetailedResult>();
		DecodeContext decoder = (DecodeContext) (this.decoder);

		List<DetailedResult> resultMixed = new ArrayList<DetailedResult>();
		List<DetailedResult> resultSingles = new ArrayList<DetailedResult>();
		List<DetailedResult> resultDoubles = new ArrayList<DetailedResult>();
		DetailedResult northern = null;

		this.threshold = decoder.moduleRatio;
		this.ratio = decoder.minScale;

		BarcodeTask[] decoderList = buildTasks(options);

		for (int i = 0; i < decoderList.length; ++i)
		{
			options.decodeHints.test(true);
			DetailedResult result = decodeWithStrategy(candidate, image, type, options, decoderList[i],
					decoders);
			if (null == result) continue;

			// Keeps a copy of the last result from an ArrayVariant or SimpleVariant task; at the
			// end it may override the chosen best.
			if (decoderList[i] instanceof SymbologyVariants.ArrayVariant
				|| decoderList[i] instanceof SymbologyVariants.SimpleVariant)
			{
				northern = new DetailedResult(result);
			}

			resultMixed.add(result);
			if (result.count <= 1 || result.ratio <= 0.80f && result.quality <= 0.84f)
			{
				resultSingles.add(result);
			}
			else
			{
				resultDoubles.add(result);
				break;
			}
		}

		double maxHeight = CandidateSelector.maxHeight(resultDoubles, 0.0f);
		// The extra passes below run only when the tallest multi-row result stays under 0.85.
		boolean runSimpleTactics = !(0.85 <= maxHeight);

		options.decodeHints.test(true);
		// The WideVariant pass needs candidate.endX below 2 and any one of these: non-HIGH
		// quality, non-FAST deconvolution, or an xDimension under 1.
		if (runSimpleTactics
				&& (options.qualityMode != BarcodeQualityMode.HIGH
				|| options.deconvolutionMode != DeconvolutionMode.FAST
				|| decoder.xDimension < 1.0f)
				&& candidate.endX < 2)
		{
			// Lowered only for this pass and restored to moduleRatio right after it.
			this.threshold = decoder.lowThreshold;
			options.decodeHints.test(true);
			BarcodeTask orthogonalTask = new SymbologyVariants.WideVariant();
			DetailedResult result = decodeWithStrategy(candidate, image, type, options, orthogonalTask,
					decoders);
			if (null != result)
			{
				resultMixed.add(result);
				if (result.count <= 1)
				{
					resultSingles.add(result);
				}
				else
				{
					resultDoubles.add(result);
				}
			}

			this.threshold = decoder.moduleRatio;
		}

		options.decodeHints.test(true);
		if (runSimpleTactics && needsDeconvolution(options))
		{

			// Needs a candidate width of at least 0.8 and at least 10 scan results; a hit is filed
			// as a single.
			if (0.8 <= candidate.width && 10 <= candidate.results.size())
			{
				BarcodeTask tactics = new SymbologyVariants.SimpleVariant();
				DetailedResult result = decodeWithStrategy(candidate, image, type, options, tactics, decoders);
				if (null != result)
				{
					resultSingles.add(result);
					resultMixed.add(result);
				}
			}
		}

		// No decode from any pass gives an empty list.
		if (resultMixed.size() <= 0) return results;
		DetailedResult best = CandidateSelector.selectBestBarcode(resultMixed);

		resultDoubles = filterLongestBarcodes(resultDoubles);
		// a single-row best result may be replaced by a comparable multi-row one
		if (best.count <= 1 && 0 < resultDoubles.size())
		{
			// Example: best quality 0.90 and alternative quality 0.89 with equal value counts give
			// a difference of −0.01 > −0.02 and 0.89 > 0.8, so the alternative wins.
			DetailedResult alternativeResult = CandidateSelector.selectBestBarcode(resultDoubles);
			if (alternativeResult.values.length == best.values.length
					&& -0.02 < (alternativeResult.quality - best.quality)
					&& 0.8 < alternativeResult.quality)
			{
				best = alternativeResult;
			}
		}

		// The northern result replaces best when it has the same value count, loses no more than
		// 0.03 in ratio and 0.02 in quality, has ratio above 0.75 and quality above 0.80, and is
		// multi-row or has threshold under 1.5.
		if (null != northern && northern.values.length == best.values.length
				&& -0.03f < (northern.ratio - best.ratio)
				&& -0.02 < (northern.quality - best.quality)
				&& 0.75 < northern.ratio
				&& 0.80 < northern.quality
				&& (northern.count > 1 || northern.threshold < 1.5f))
		{
			best = northern;
		}

		results.add(best);
		return results;
	}

	/**
	 * The branches are checked in order, so LOW quality wins over NORMAL deconvolution and gives
	 * the seven-task list. NORMAL in either setting gives six tasks, and every other combination
	 * gives three.
	 */
	private BarcodeTask[] buildTasks(DecodeOptions options)
	{
		BarcodeTask[] decoderList;

		if (options.qualityMode == BarcodeQualityMode.LOW
				|| options.deconvolutionMode == DeconvolutionMode.SLOW)
		{
			decoderList = new BarcodeTask[]{
					new SymbologyVariants.SimpleVariant(),
					new SymbologyVariants.StepVariant(),

					new SymbologyVariants.ShiftVariant(),
					new SymbologyVariants.LeadingVariant(),
					new SymbologyVariants.PlainVariant(),

					new SymbologyVariants.QuadPassVariant(),
					new SymbologyVariants.ThreePassVariant(),
			};
		}
		else if (options.qualityMode == BarcodeQualityMode.NORMAL
				|| options.deconvolutionMode == DeconvolutionMode.NORMAL)
		{
			decoderList = new BarcodeTask[]{
					new SymbologyVariants.SimpleVariant(), new SymbologyVariants.LeadingVariant(),
					new SymbologyVariants.PlainVariant(), new SymbologyVariants.ShiftVariant(),
					new SymbologyVariants.StepVariant(), new SymbologyVariants.ScaledByteVariant()
			};
		}
		else
		{
			decoderList = new BarcodeTask[]{
					new SymbologyVariants.ArrayVariant(), new SymbologyVariants.DualVariant(),

					new SymbologyVariants.OffsetVariant()
			};
		}

		return decoderList;
	}

	// removes likely false scans of very wide barcodes
	protected List<DetailedResult> filterLongestBarcodes(List<DetailedResult> results)
	{
		// A result is dropped only when all three hold: threshold > 1.9, ratio < 0.79 and quality
		// < 0.85. Example: threshold 2.0, ratio 0.7, quality 0.8 is removed, while raising quality
		// to 0.85 keeps it.
		List<DetailedResult> filteredLong = new ArrayList<DetailedResult>();
		for (int k = 0; k < results.size(); k++)
		{
			DetailedResult current = results.get(k);
			boolean notVeryWide = 1.9 < current.threshold;
			boolean notVeryThick = current.ratio < 0.79;
			boolean notVeryConfident = current.quality < 0.85;

			if (!notVeryWide || !notVeryThick || !notVeryConfident)
			{
				filteredLong.add(current);
			}
		}
		return filteredLong;
	}

	/**
	 * Returns null when tracing gives null or no combination decodes. Otherwise the best decode
	 * gets its geometry from the traced segments.
	 */
	protected DetailedResult decodeWithStrategy(BarcodeCandidate line, ByteBitmap image, BaseDecodeType type,
	                                            DecodeOptions options, BarcodeTask variant,
	                                            List<SymbologyDecoder> decoders)
	{
		DetailedResult bestItem = null;
		options.decodeHints.test(true);
		List<BarcodeCandidate> lineSegments = traceCandidates(line, image, variant, options.decodeHints);
		if (null == lineSegments) return null;

		List<CandidateSelector.DecodeResult> combinations = generateCombinations(lineSegments,
				createSecondaryFinder(), 2048, true);
		if (0 < combinations.size())
		{
			List<SymbologyDecoder.DecodeResult> decodeResults = decodeAll(combinations, decoders, type, options);
			SymbologyDecoder.DecodeResult bestResult = CandidateSelector.selectBestWithFilters(decodeResults);
			if (null != bestResult)
			{
				bestItem = new DetailedResult(bestResult);
				BarcodeGeometry.applyMetrics(bestItem, lineSegments);
				// reveal as single code
				bestItem.count = 1;
			}
		}
		return bestItem;
	}

	/**
	 * Each target pairs a candidate index with the lengths it may take, and every choice of
	 * lengths across all targets is decoded in turn. If the product of the option counts exceeds
	 * maxResultCount, the targets are rebuilt without summary positions. If the count is still too
	 * high, nothing is returned. A count of zero, which comes from no targets or from any empty
	 * option list, decodes the candidates as they stand.
	 */
	protected List<CandidateSelector.DecodeResult> generateCombinations(List<BarcodeCandidate> valueCandidates,
	                                                                    CandidateSelector.Validator validator,
	                                                                    int maxResultCount, boolean usePositions)
	{
		List<CandidateSelector.DecodeResult> results = new ArrayList<CandidateSelector.DecodeResult>();
		// Works on copies, because the loop below overwrites each candidate's length and
		// summaries.
		List<BarcodeCandidate> candidates = BarcodeCandidate.copyAll(valueCandidates);
		List<Pair<Integer, List<Integer>>> targets = collectCandidateGroups(candidates, usePositions);

		// too much generated combinations, try to reduce dimensions
		int combinationCount = countCombinations(targets);
		if (maxResultCount < combinationCount)
		{
			targets = collectCandidateGroups(candidates, false);
			combinationCount = countCombinations(targets);
		}

		if (maxResultCount < combinationCount)
		{
			// still too many combinations to try
			return results;
		}
		else if (combinationCount <= 0)
		{
			results.addAll(CandidateSelector.decodeAll(candidates, maxResultCount, null,
					validator, false));
		}
		else
		{
			for (int i = 0; i < targets.size(); ++i)
			{
				candidates.get(i).summaries = new ArrayList<>();
			}

			// Spreads the budget evenly over the combinations. Example: 2048 over 6 combinations
			// rounds half-even to 341, and the result never drops below 1.
			int resultBudget = NumberUtil.roundToDigits(Double.valueOf(MathHelper.roundHalfEven((double) maxResultCount / combinationCount)), 14);
			resultBudget = MathHelper.max(resultBudget, 1);
			int[] carryDigit = new int[targets.size()];
			CandidateSelector.Extractor extractor = new ValueMapper((DecodeContext) decoder);

			for (int k = 0; k < combinationCount; ++k)
			{
				// set the current length choice of each target
				for (int j = 0; j < targets.size(); ++j)
				{
					// Sets each target candidate's length to the option picked by its current
					// counter digit.
					candidates.get(targets.get(j).first).length = targets.get(j).second.get(carryDigit[j]);
				}

				List<CandidateSelector.DecodeResult> variants = CandidateSelector.decodeAll(candidates,
						resultBudget, null, validator, extractor, false);
				results.addAll(variants);
				// advance the mixed-radix counter
				int j = 0;
				boolean hasNext = true;
				while (true)
				{
					// Example with option counts [2,3]: the digits run
					// (0,0),(1,0),(0,1),(1,1),(0,2),(1,2), and after the sixth decode the last
					// digit wraps and the method returns.
					++carryDigit[j];
					if (carryDigit[j] < targets.get(j).second.size())
					{
						break;
					}
					carryDigit[j] = 0;
					++j;

					if (carryDigit.length <= j)
					{
						hasNext = false;
						break;
					}
				}
				if (!hasNext) return results;
			}
		}
		return results;
	}

	/**
	 * Product of the option-list sizes. It is 0 for an empty target list, and also 0 when any list
	 * is empty.
	 */
	protected int countCombinations(List<Pair<Integer, List<Integer>>> targets)
	{
		int total = 0;
		if (targets.size() <= 0) return total;
		// find overall combination count
		total = 1;
		List<Pair<Integer, List<Integer>>> items = targets;
		for (int i = 0; i < items.size(); ++i)
		{
			total *= items.get(i).second.size();
		}
		return total;
	}

	/**
	 * Only candidates whose length reaches decoder.startIndex() become targets. Their options are
	 * the lookup-table entries for that length, plus, with usePositions, the entries for each
	 * summary index, added in first-seen order without duplicates. A length missing from the table
	 * yields an empty option list.
	 */
	protected List<Pair<Integer, List<Integer>>> collectCandidateGroups(List<BarcodeCandidate> candidates,
	                                                                    boolean usePositions)
	{
		DecodeContext decoder = (DecodeContext) (this.decoder);
		List<Pair<Integer, List<Integer>>> targets = new ArrayList<Pair<Integer, List<Integer>>>();

		for (int i = 0; i < candidates.size(); ++i)
		{
			BarcodeCandidate current = candidates.get(i);
			if (decoder.startIndex() <= current.length)
			{
				List<Integer> positions = new ArrayList<Integer>();
				List<Integer>[] outPositions = new List[]{null};
				boolean found = decoder.getLookupTable().lookup.tryGet(Integer.valueOf(current.length), outPositions);
				List<Integer> lookupPositions = outPositions[0];
				if (found)
				{
					positions.addAll(lookupPositions);
				}
				if (usePositions)
				{
					// merge positions of the summary indexes
					for (int j = 0; j < current.summaries.size(); ++j)
					{
						outPositions[0] = lookupPositions;
						boolean foundSummary = decoder.getLookupTable().lookup.tryGet(Integer.valueOf(current.summaries.get(j).index), outPositions);
						lookupPositions = outPositions[0];

						if (foundSummary)
						{
							for (int k = 0; k < lookupPositions.size(); ++k)
							{
								// indexOf keeps each position once, so a value shared by several
								// summaries does not add extra combinations.
								if (positions.indexOf(lookupPositions.get(k)) < 0)
								{
									positions.add(lookupPositions.get(k));
								}
							}
						}
					}
				}
				targets.add(new Pair(i, positions));
			}
		}
		return targets;
	}

	/**
	 * Walks from the initial candidate to neighbouring scans. The leading probe uses the secondary
	 * pattern and the following probe uses the lookup table. Each round picks the neighbour to
	 * continue from and appends it. The walk ends when no neighbour is found or the collected
	 * segments form a regular grid. The finally block restores the search fields even when a probe
	 * throws.
	 */
	protected List<BarcodeCandidate> traceCandidates(BarcodeCandidate initialCandidate, ByteBitmap image,
	                                                 BarcodeTask variant, BoolCheck checker)
	{
		BarcodeCandidate extra = initialCandidate;
		BarcodeCandidate leading = null;
		BarcodeCandidate following = null;
		List<BarcodeCandidate> lineSegments = new ArrayList<BarcodeCandidate>();

		try
		{
			DecodeContext decoder = (DecodeContext) (this.decoder);
			// Tracing uses the looser low threshold and trace scale; the finally block puts back
			// moduleRatio and minScale.
			this.threshold = decoder.lowThreshold;
			this.ratio = decoder.traceMinScale;

			boolean wideAllowed = this.decoder.allowExtended;
			float maxWidth = this.decoder.maxScale;

			this.pattern = this.decoder.getSecondaryPattern();

			checker.test(true);
			while (null != extra)
			{
				boolean firstPositions = decoder.startIndex() <= extra.length;
				this.pattern = this.decoder.getSecondaryPattern();

				this.positionMatrix = null;
				// A candidate whose length reaches startIndex probes with primaryScale and
				// maxScale; any other uses maxScale and upperScale.
				float scaleNorth = firstPositions ? decoder.primaryScale : decoder.maxScale;
				leading = probeNext(extra, image, this, variant, wideAllowed,
						scaleNorth, true, decoder.minScore, checker);
				// For any extractSegments call made during the following probe, only the
				// lookup-table branch is active.
				this.pattern = null;
				this.positionMatrix = decoder.getLookupTable();
				float scaleSouth = firstPositions ? decoder.maxScale : decoder.upperScale;
				following = probeNext(extra, image, this, variant, wideAllowed,
						scaleSouth, true, decoder.minScore, checker);

				if (null != following)
				{
					// drop a scan that lies too far from the initial one
					double stepX = initialCandidate.endX - following.endX;
					double jumpX = MathHelper.abs(stepX) / initialCandidate.endX;
					if (decoder.distanceLimit <= jumpX)
					{
						following = null;
					}
				}

				// both found
				if (null != leading && null != following)
				{
					double widthGain = following.width - leading.width;
					double callsGain = (double) following.results.size() / leading.results.size();
					double stepJump = Math.abs((extra.endX - leading.endX) / extra.endX);

					// When the lookup table pairs the two lengths, a following scan with over
					// ratioMax times the results and at least leading's width is split in two by
					// expandCandidate. Otherwise the walk continues from leading.
					if (hasMatchingValue(leading.length, following.length,
							wideAllowed))
					{
						// the following scan may split into two lines
						if (decoder.ratioMax < callsGain && leading.width <= following.width)
						{
							extra = following;
							List<BarcodeCandidate> splitScans = expandCandidate(leading.length, extra,
									wideAllowed);
							lineSegments = concatLines(lineSegments, splitScans, !wideAllowed);
						}
						else
						{
							extra = leading;
							lineSegments = appendLine(lineSegments, extra, !wideAllowed);
						}
					}
					else
					{
						// Without a pairing, the walk moves to following on a width gain above
						// ratioLimit, a step jump above 0.3, or the same results-and-width test.
						// Otherwise it moves to leading.
						boolean farSteps = decoder.ratioLimit < widthGain || stepJump > 0.3;
						if (farSteps || decoder.ratioMax < callsGain && leading.width <= following.width)
						{
							extra = following;
						}
						else
						{
							extra = leading;
						}

						lineSegments = appendLine(lineSegments, extra, !wideAllowed);
					}
				}
				else
				{
					// Only one side, or neither, was found: the walk continues from whichever
					// exists, and null ends the loop.
					extra = null;
					if (null != leading) extra = leading;
					if (null != following) extra = following;

					lineSegments = appendLine(lineSegments, extra, !wideAllowed);
				}

				// Stops early once isRegularGrid holds with 10 as its first argument.
				if (BarcodeFilter.isRegularGrid(10, lineSegments)) break;
			}

			// add original candidate itself
			lineSegments = appendLine(lineSegments, initialCandidate, wideAllowed);
		}
		finally
		{
			// Restores the fields that extractSegments reads, so that later calls on this instance
			// are not left with tracing settings.
			this.pattern = this.decoder.getSecondaryPattern();
			this.positionMatrix = null;

			this.threshold = this.decoder.moduleRatio;
			this.ratio = this.decoder.minScale;
		}

		return lineSegments;
	}

	/**
	 * Looks up the packed positions for initialResult.length and finds the first one whose
	 * unpacked part equals length. That part is the second, or the first when addExtra is set. Two
	 * copies with summaries cleared are returned, with lengths set to the first and second parts.
	 * Returns null on a lookup miss or when nothing matches.
	 */
	protected List<BarcodeCandidate> expandCandidate(int length, BarcodeCandidate initialResult, boolean addExtra)
	{
		List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
		DecodeContext decoder = (DecodeContext) (this.decoder);

		List<Integer>[] outPositions1 = new List[]{null};
		boolean missing = !decoder.getLookupTable().lookup.tryGet(Integer.valueOf(initialResult.length), outPositions1);
		List<Integer> positions = outPositions1[0];

		if (missing)
		{
			return null;
		}

		Pair<Integer, Integer> correctPos = null;
		for (int i = 0; i < positions.size(); ++i)
		{
			Pair<Integer, Integer> split = DecoderBase2.splitIndex(positions.get(i), decoder.getCellRows(), decoder.getCellCols());

			int pos = split.second;
			if (addExtra) pos = split.first;
			if (pos == length)
			{
				correctPos = split;
				break;
			}
		}

		if (null == correctPos) return null;
		BarcodeCandidate orientedResult = new BarcodeCandidate(initialResult);
		orientedResult.summaries.clear();
		orientedResult.length = correctPos.first;
		candidates.add(orientedResult);

		orientedResult = new BarcodeCandidate(initialResult);
		orientedResult.summaries.clear();
		orientedResult.length = correctPos.second;
		candidates.add(orientedResult);
		return candidates;
	}

	/**
	 * Same match as expandCandidate, without building copies: true when some packed position for
	 * codeB unpacks with codeA in the compared part.
	 */
	protected boolean hasMatchingValue(int codeA, int codeB, boolean addExtra)
	{
		DecodeContext decoder = (DecodeContext) (this.decoder);
		Pair<Integer, Integer> correctPos = null;

		List<Integer>[] outPositions1 = new List[]{null};
		boolean missing = !decoder.getLookupTable().lookup.tryGet(Integer.valueOf(codeB), outPositions1);
		List<Integer> positions = outPositions1[0];

		if (missing)
		{
			return false;
		}

		for (int i = 0; i < positions.size(); ++i)
		{
			correctPos = DecoderBase2.splitIndex(positions.get(i), decoder.getCellRows(), decoder.getCellCols());

			int pos = correctPos.second;
			if (addExtra) pos = correctPos.first;
			if (pos == codeA)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Counts letters as well as digits; empty text gives 0, and postProcess divides this count by
	 * the text length.
	 */
	protected int countDigitChars(String text)
	{
		int total = 0;

		for (int i = 0; i < text.length(); ++i)
		{
			if (CharHelper.isLetterOrDigit(text.charAt(i)))
			{
				++total;
			}
		}

		return total;
	}

	/**
	 * Keeps only results whose count is exactly 3, preserving order.
	 */
	protected List<DetailedResult> filterSpecialResults(List<DetailedResult> results)
	{
		List<DetailedResult> cfResults = new ArrayList<DetailedResult>();
		for (int i = 0; i < results.size(); ++i)
		{
			DetailedResult result = results.get(i);
			if (result.count != 3) continue;
			cfResults.add(result);
		}

		return cfResults;
	}

	/**
	 * Buckets the row-pass results by a hash of their values, then compares with Arrays.equals so
	 * hash collisions do not hide distinct results. Any cfResults entry with no exact match is
	 * kept, in its original order.
	 */
	protected List<DetailedResult> excludeDuplicates(List<DetailedResult> cfResults,
	                                                 List<DetailedResult> specialResults)
	{
		List<DetailedResult> filteredCfRows = new ArrayList<DetailedResult>();
		MapWrapper<Long, List<DetailedResult>> map = new MapWrapper<Long, List<DetailedResult>>();

		for (int i = 0; i < specialResults.size(); ++i)
		{
			DetailedResult result = specialResults.get(i);
			long hash = ByteHasher.hash(result.values);
			List<DetailedResult>[] outList1 = new List[]{null};
			boolean containsDetailedResult = map.tryGet(Long.valueOf(hash), outList1);
			List<DetailedResult> list = outList1[0];

			if (!containsDetailedResult)
			{
				list = new ArrayList<DetailedResult>();
				map.put(Long.valueOf(hash), list);
			}

			list.add(result);
		}

		for (int k = 0; k < cfResults.size(); ++k)
		{
			DetailedResult result = cfResults.get(k);
			long hash = ByteHasher.hash(result.values);

			List<DetailedResult>[] outList2 = new List[]{null};
			boolean containsDetailedResult = map.tryGet(Long.valueOf(hash), outList2);
			List<DetailedResult> list = outList2[0];

			boolean alreadyIn = false;
			if (containsDetailedResult)
			{
				for (int j = 0; j < list.size(); ++j)
				{
					if (java.util.Arrays.equals(result.values, list.get(j).values))
					{
						alreadyIn = true;
						break;
					}
				}
			}

			if (!alreadyIn)
			{
				filteredCfRows.add(result);
			}
		}
		return filteredCfRows;
	}

	/**
	 * Uses a fixed pair of tasks (Simple, Step) and only ApplicationIdentifierDecoder. It needs
	 * the candidate to pass isNearLine with limit 8 and at least two grouped nearby scans;
	 * otherwise it returns an empty list.
	 */
	protected List<DetailedResult> decodeSubpasses(BarcodeCandidate candidate, ByteBitmap image, BaseDecodeType type,
	                                               DecodeOptions options)
	{
		ArrayList<DetailedResult> results = new ArrayList<DetailedResult>();
		float minWidth = 2;
		float maxWidth = 8;
		BarcodeTask[] tasks = new BarcodeTask[]
				{new SymbologyVariants.SimpleVariant(), new SymbologyVariants.StepVariant()};

		List<SymbologyDecoder> decoders = new ArrayList<SymbologyDecoder>();
		decoders.add(new ApplicationIdentifierDecoder());

		// omit scans too far from line
		if (!BarcodeFilter.isNearLine(candidate, maxWidth, maxWidth))
		{
			return results;
		}

		options.decodeHints.test(true);

		// Set to the secondary pattern for grouping and not restored afterwards; each call runs on
		// a per-item copy.
		this.pattern = decoder.getSecondaryPattern();

		// group close scans to decode them together
		List<BarcodeCandidate> lines = ElementGrouper.groupNearby(candidate, image, this, decoder.allowExtended, 2, minWidth,
				maxWidth, decoder.maxScale, options.decodeHints);

		if (lines.size() <= 1) return results;

		options.decodeHints.test(true);
		List<DetailedResult> decoded = new DecodeTask(this, lines, image, type,
				options, decoders, tasks, false, false).collect();
		options.decodeHints.test(true);
		return decoded;
	}

	protected boolean isCodablockType(BaseDecodeType type)
	{
		return type.containsAny(DecodeType.CODABLOCK_F);
	}

	@Override
	protected CandidateSelector.Acceptor createPrimaryFinder()
	{
		return new StartCodeChecker();
	}

	/**
	 * Requires at least 4 values: a Code 128 start value (103–105) first, the stop value 106 last,
	 * and data values ≤ 102 between them. Example: [104, 33, 17, 50, 106] is accepted.
	 */
	protected static class StartCodeChecker implements CandidateSelector.Acceptor
	{
		@Override
		public boolean accept(int value, int index, int countResult)
		{
			boolean ok = true;

			if (countResult < 4) return false;

			if (0 == index)
			{
				// start symbol
				ok &= value == 103 || value == 104 || value == 105;
			}
			else if (countResult - 1 == index)
			{
				// stop symbol
				ok &= value == 106;
			}
			else
			{
				// not control symbol
				ok &= value <= 102;
			}

			return ok;
		}
	}

	@Override
	protected CandidateSelector.Validator createSecondaryFinder()
	{
		return new SequenceChecker();
	}

	/**
	 * ApplicationIdentifierDecoder is always first; the others are added per requested type.
	 * Example: EAN_14 alone gives ApplicationIdentifierDecoder, Gs1Code128Decoder and
	 * Ean14Processor.
	 */
	@Override
	protected List<SymbologyDecoder> buildDecoders(BaseDecodeType type)
	{
		List<SymbologyDecoder> decoders = new ArrayList<SymbologyDecoder>();
		decoders.add(new ApplicationIdentifierDecoder());

		if (type.containsAny(DecodeType.GS_1_CODE_128, DecodeType.SCC_14, DecodeType.SSCC_18, DecodeType.EAN_14))
		{
			decoders.add(new Gs1Code128Decoder());
		}

		if (type.containsAny(DecodeType.EAN_14))
		{
			decoders.add(new Ean14Processor());
		}

		if (type.containsAny(DecodeType.SCC_14))
		{
			decoders.add(new Scc14Decoder());
		}

		if (type.containsAny(DecodeType.SSCC_18))
		{
			decoders.add(new Sscc18Decoder());
		}

		if (type.containsAny(DecodeType.AUSTRALIAN_POSTE_PARCEL))
		{
			decoders.add(new CodablockFReader());
		}

		if (type.containsAny(DecodeType.SWISS_POST_PARCEL))
		{
			decoders.add(new SwissPostRecognizer());
		}

		if (type.containsAny(DecodeType.HIBC_CODE_128_LIC))
		{
			decoders.add(new HibcCode128LicDecoder());
		}

		if (type.containsAny(DecodeType.HIBC_CODE_128_PAS))
		{
			decoders.add(new HibcCode128PasDecoder());
		}

		return decoders;
	}

	@Override
	public boolean supportsType(BaseDecodeType type)
	{
		return type.containsAny(DecodeType.CODE_128, DecodeType.GS_1_CODE_128,
				DecodeType.SCC_14, DecodeType.EAN_14, DecodeType.SSCC_18,
				DecodeType.AUSTRALIAN_POSTE_PARCEL, DecodeType.SWISS_POST_PARCEL,
				DecodeType.CODABLOCK_F, DecodeType.HIBC_CODE_128_LIC, DecodeType.HIBC_CODE_128_PAS);
	}

	/**
	 * Pattern identity is checked before positionMatrix: 1 for the primary pattern, 5 for the
	 * secondary pattern or the lookup table, and 1 otherwise.
	 */
	public double getWidthScale()
	{
		if (pattern == decoder.getPrimaryPattern())
		{
			return 1;
		}

		if (pattern == decoder.getSecondaryPattern())
		{
			return 5;
		}

		if (positionMatrix == ((DecodeContext) (decoder)).getLookupTable())
		{
			return 5;
		}

		return 1;
	}

	public double getHeightScale()
	{
		return 1;
	}

	/**
	 * Replaces pattern, which is what extractSegments uses when positionMatrix is null.
	 */
	@Override
	public void setTolerance(int tolerance)
	{
		this.pattern = DecodeContext.settingsFor(tolerance);
	}

	@Override
	public BarcodeDecoder copy()
	{
		return new MultiPassDecoder(this);
	}

	/**
	 * Flattens scored candidates into values. A value at or above getCellCols() is unpacked by
	 * splitIndex into two entries, or skipped if that returns null; smaller values pass through.
	 * Example: three items with only the middle one packed give four entries.
	 */
	protected static class ValueMapper implements CandidateSelector.Extractor
	{
		protected DecodeContext context;

		public ValueMapper(DecodeContext context)
		{
			this.context = context;
		}

		@Override
		public Integer[] extract(CandidateSelector.ScoredCandidate[] newItems)
		{

			List<Integer> items = new ArrayList<Integer>();
			for (int i = 0; i < newItems.length; ++i)
			{
				int value = newItems[i].value;
				if (context.getCellCols() <= value)
				{
					// unpack appropriate values
					Pair<Integer, Integer> item = DecoderBase2.splitIndex(value,
							context.getCellRows(), context.getCellCols());
					if (null != item)
					{
						items.add(item.first);
						items.add(item.second);
					}
				}
				else
				{
					items.add(Integer.valueOf(value));
				}
			}

			return items.toArray(new Integer[0]);
		}
	}
}
