/*
 * Runs a multi-pass line decode: extractRuns and extractSegments match run lengths against
 * patterns, decodeSegments prunes the matches through a fixed chain of BarcodeFilter stages, and
 * DecodeTask workers call decodeAllTransforms on each surviving line. decodeAllTransforms tries
 * image transforms in order through decodeWithTransform, which traces neighboring lines and
 * decodes value sequences, and it keeps at most one result per line. Patterns, offsets and
 * thresholds come from the PatternDecoderBase in decoder. The pattern field is switched between
 * its primary and secondary pattern, and extractSegments reads whichever was set last.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;
import com.aspose.python.barcode.internal.decode3.PatternFinder;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ArrayVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ByteBlockVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ByteVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.CoarseStepVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.CoarseVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.DualVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.EdgeVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.OffsetVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.SimpleVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.WideVariant;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class MultiPassDecoder2 extends ScanStrategy
{
	/**
	 * Returns no acceptor by default. The value is passed to CandidateSelector.decodeBest and
	 * decodeAll, so a subclass overrides this to plug in its own acceptance rule.
	 */
	protected CandidateSelector.Acceptor createPrimaryFinder()
	{
		return null;
	}

	protected CandidateSelector.Validator createSecondaryFinder()
	{
		return null;
	}
	protected PatternDecoderBase decoder;
	/**
	 * Pattern read by extractSegments. decodeSegments sets it to the primary pattern and
	 * decodeWithTransform sets it to the secondary one, so it must be set before any segment
	 * extraction runs.
	 */
	protected DecodeSettings pattern = null;

	/**
	 * Keeps, in order, every result whose quality is at least minQuality. With minQuality 0.7,
	 * qualities 0.69, 0.7 and 0.9 keep the last two, and empty input gives an empty list.
	 */
	protected List<SymbologyDecoder.DecodeResult> filterByQuality(
			List<SymbologyDecoder.DecodeResult> results, float minQuality)
	{
		List<SymbologyDecoder.DecodeResult> verified = new ArrayList<SymbologyDecoder.DecodeResult>();

		for (int i = 0; i < results.size(); i++)
		{
			if (minQuality <= results.get(i).quality)
			{
				verified.add(results.get(i));
			}
		}
		return verified;
	}

	/** {@inheritDoc} */
	@Override
	public List<ScanResult2> extractSegments(List<RunLengthUtils.Run> runs)
	{
		// Matches against whichever pattern was last stored in the field, with the decoder's
		// minimum score and depth 0.
		return PatternFinder.findPatterns(
				runs, pattern.pattern, colorMode,
				decoder.moduleRatio, decoder.minScale, decoder.minScore, 0);
	}

	/** {@inheritDoc} */
	@Override
	public List<ScanResult2> extractRuns(List<RunLengthUtils.Run> runs)
	{
		// Always uses the primary pattern with no minimum score; the last argument is 3 when
		// extended search is allowed and 2 otherwise.
		return PatternFinder.findPatterns(
				runs, this.decoder.getPrimaryPattern().pattern, colorMode,
				decoder.moduleRatio, decoder.minScale, 0F, 
				decoder.allowExtended ? 3 : 2);
	}

	/** {@inheritDoc} */
	@Override
	public List<DetailedResult> decodeSegments(
			List<ScanResult2> results, 
			ByteBitmap imageContext, 
			BaseDecodeType formats, 
			DecodeOptions options)
	{
		new java.util.ArrayList<DetailedResult>();
		List<SymbologyDecoder> candidates = buildDecoders(formats);

		// Set before the stages that receive this scanner, since extractSegments reads the field.
		pattern = decoder.getPrimaryPattern();

		options.decodeHints.test(true);
		// Each stage narrows the candidate list and later stages see only what earlier ones kept,
		// so reordering the chain changes which lines reach decoding.
		List<ScanResult2> filteredResults = BarcodeFilter.filterByRatioAndDistance(
				results, decoder.xDimension, 0.79F);

		options.decodeHints.test(true);
		List<BarcodeCandidate> filteredRuns = scanLinesWithLimits(
				filteredResults, imageContext, this, options, 
				decoder.allowExtended ? 3 : 2, decoder.minRunLength, decoder.maxRunLength);

		options.decodeHints.test(true);
		filteredRuns = BarcodeFilter.filterByHeightAndConfidence(filteredRuns, decoder.xDimension, 0.79F);

		options.decodeHints.test(true);
		filteredRuns = BarcodeFilter.removeLargeConfident(filteredRuns, options);

		options.decodeHints.test(true);
		filteredRuns = BarcodeFilter.filterLines(imageContext, filteredRuns, decoder.maxScore, options);

		options.decodeHints.test(true);
		filteredRuns = BarcodeFilter.scanRegions(
				filteredRuns, imageContext, 
				decoder.minRunLength, 
				decoder.maxRunLength, 
				decoder.allowExtended ? 3 : 2, 2, options.decodeHints);

		options.decodeHints.test(true);
		filteredRuns = BarcodeFilter.limitByScore(filteredRuns, options);

		BarcodeTask[] transforms = selectTransforms(options);
		options.decodeHints.test(true);

		// tryHarder and multiPass are both true, so decodeWithTransform may fall back to
		// CandidateSelector.decodeAll for any line whose first reading fails or is weak.
		List<DetailedResult> decodedResults = new DecodeTask(
				this, filteredRuns, imageContext, formats, options, candidates, transforms, true, true).collect();

		options.decodeHints.test(true);
		decodedResults = postProcess(decodedResults, options);

		options.decodeHints.test(true);
		return decodedResults;
	}

	/**
	 * The first matching branch wins and both tests use OR, so qualityMode HIGH with deconvolution
	 * SLOW still gets the seven-variant list. Order matters because decodeAllTransforms stops at
	 * the first result whose count is above 1.
	 */
	private BarcodeTask[] selectTransforms(DecodeOptions options)
	{
		if (options.qualityMode == BarcodeQualityMode.LOW
				|| options.deconvolutionMode == DeconvolutionMode.SLOW)
		{
			return new BarcodeTask[] {
					new ArrayVariant(),
					new CoarseStepVariant(),
					new OffsetVariant(),
					new DualVariant(),
					new EdgeVariant(),
					new ByteBlockVariant(),
					new CoarseVariant() 
			};
		}
		else if (options.qualityMode == BarcodeQualityMode.NORMAL
				|| options.deconvolutionMode == DeconvolutionMode.NORMAL)
		{
			return new BarcodeTask[] { 
					new ArrayVariant(), 
					new DualVariant(), 
					new EdgeVariant(), 
					new OffsetVariant(), 
					new CoarseStepVariant(), 
					new ByteVariant() 
			};
		}
		else
		{
			return new BarcodeTask[] { 
					new ArrayVariant(), 
					new DualVariant(), 
					new OffsetVariant() 
			};
		}
	}

	/**
	 * Returns a new list holding the same results; subclasses can override this to drop or rewrite
	 * them.
	 */
	protected List<DetailedResult> postProcess(
			List<DetailedResult> results, DecodeOptions options)
	{
		List<DetailedResult> verifiedResults = new ArrayList<DetailedResult>();
		verifiedResults.addAll(results);
		return verifiedResults;
	}

	/**
	 * Worker that decodes its share of the candidate lines for each WorkItem and appends what it
	 * finds to the shared results under the item's lock.
	 */
	protected static class DecodeTask extends ScanStrategy.CollectingTask
	{
		protected List<SymbologyDecoder> candidates;
		protected BarcodeTask[] transforms;
		protected boolean tryHarder;
		protected boolean multiPass; 

		public DecodeTask(
				ScanStrategy scanner, 
				List<BarcodeCandidate> lines, 
				ByteBitmap image, 
				BaseDecodeType formats, 
				DecodeOptions options, 
				List<SymbologyDecoder> candidates, 
				BarcodeTask[] transforms, 
				boolean tryHarder, 
				boolean multiPass)

		{
			super(scanner, lines, image, formats, options);

			this.candidates = SymbologyDecoder.copyDecoders(candidates);
			// Arrays.copyOf detaches the task's transform array from the caller's array.
			this.transforms = Arrays.copyOf(transforms, transforms.length);
			this.tryHarder = tryHarder;
			this.multiPass = multiPass; 
		}

		/** {@inheritDoc} */
		@Override
		public void execute(WorkItem item)
		{
			// When the test with false reports true, the worker stops before doing any work. An
			// early return anywhere in execute drops this worker's partial results, because they
			// are merged only at the end.
			if (options.decodeHints.test(false))
				return;

			MultiPassDecoder2 decoderCopy;
			java.util.List<SymbologyDecoder> candidateCopies;
			// The objects returned by scanner.copy and copyDecoders are obtained under the lock,
			// and the worker decodes on them instead of the shared ones, since decoding overwrites
			// fields such as pattern and colorMode.
			synchronized (item.lock)
			{
				decoderCopy = (MultiPassDecoder2)scanner.copy();
				candidateCopies = SymbologyDecoder.copyDecoders(this.candidates);
			} 

			List<DetailedResult> results = new ArrayList<DetailedResult>();
			for (int i = item.index; i < lines.size(); i += item.count)
			{
				if (options.decodeHints.test(false))
					return;

				BarcodeCandidate run = lines.get(i);
				// Complete candidates are scanned as White and all others as Black.
				decoderCopy.colorMode = run.complete ? ColorMode.White : ColorMode.Black;
				results.addAll(decoderCopy.decodeAllTransforms(
						run, imageContext, decodeType, options, this.transforms, candidateCopies, this.tryHarder, this.multiPass));
			} 

			if (options.decodeHints.test(false))
				return;

			synchronized (item.lock)
			{
				this.results.addAll(results);
			}

		}
	}

	protected static boolean isLowQuality(DecodeOptions options)
	{
		return BarcodeQualityMode.LOW == options.qualityMode;
	}

	/**
	 * Decodes one candidate line under one transform and returns a DetailedResult or null. It
	 * traces neighbors, keeps the offset range, decodes the best sequence and, with multiPass,
	 * alternative ones, then checks weak results with a range scan.
	 */
	protected DetailedResult decodeWithTransform(
			BarcodeCandidate line, 
			ByteBitmap imageContext, 
			BaseDecodeType formats, 
			DecodeOptions options, 
			BarcodeTask transform, 
			List<SymbologyDecoder> candidates, 
			boolean tryHarder, 
			boolean multiPass)
	{
		DetailedResult result = null;
		boolean extended = decoder.allowExtended;
		float maxEdge = decoder.maxScale;
		float maxScale = decoder.maxScale;
		pattern = decoder.getSecondaryPattern();

		options.decodeHints.test(true);
		List<BarcodeCandidate> lineCandidates = traceFromElement(
				line, imageContext, this, transform, 
				extended, maxEdge, maxScale, tryHarder, -1, decoder.minScore, 
				0.24, options, options.decodeHints);

		lineCandidates = appendLine(lineCandidates, line, extended);

		options.decodeHints.test(true);
		// Keeps the candidates between the start and end offsets. When checksums are on and fewer
		// than 3 remain, it retries with the last flag true, and fewer than 3 after that ends with
		// null.
		java.util.List<BarcodeCandidate> candidateRange = QuadGeometry.selectRange(lineCandidates, decoder.getStartOffsets(), decoder.getEndOffsets(), false);
		if (candidateRange.size() < 3 && ChecksumValidation.OFF != options.checksumMode)
		{
			candidateRange = QuadGeometry.selectRange(lineCandidates, decoder.getStartOffsets(), decoder.getEndOffsets(), true);
		}
		if (candidateRange.size() < 3)
		{
			return result;
		}

		java.util.List<SymbologyDecoder.DecodeResult> results = new java.util.ArrayList<SymbologyDecoder.DecodeResult>();

		options.decodeHints.test(true);
		SymbologyDecoder.DecodeResult initial = null;

		// Best reading from the default finder; decodeFirst then tries the symbology decoders on
		// its values.
		CandidateSelector.DecodeResult best = CandidateSelector.decodeBest(candidateRange, this.createPrimaryFinder(), null, null);
		if (null != best)
		{
			initial = decodeFirst(candidates, best.values, formats, options);
		}
		if (initial != null)
		{
			initial.threshold = best.confidence;
			initial.quality = best.quality;
			// A reading below minQuality is kept with checksumStatus 1 as a fallback and then
			// cleared, so the multi-pass search still runs. With minQuality 0.7, a quality of 0.6
			// is demoted.
			if (best.quality < decoder.minQuality)
			{
				initial.checksumStatus = 1;
				results.add(initial);
				initial = null;
			}
		}
		if (null == initial && multiPass)
		{
			options.decodeHints.test(true);
			// The limit argument is 4096 for LOW quality and 256 otherwise. Only decoded
			// alternatives at or above minQuality survive, and the best of them joins the
			// fallbacks.
			java.util.List<SymbologyDecoder.DecodeResult> alternatives = filterByQuality(decodeAll(
					CandidateSelector.decodeAll(candidateRange, isLowQuality(options) ? 4096 : 256, this.createPrimaryFinder(), this.createSecondaryFinder(), isLowQuality(options)),
					candidates, formats, options), decoder.minQuality);
			if (0 < alternatives.size())
			{ 
				results.add(CandidateSelector.selectBestWithFilters(alternatives));
			} 
		}
		if (null == initial && 0 < results.size())
		{
			initial = CandidateSelector.selectBestFiltered(results);
		} 
		if (null == initial)
		{
			return result;
		} 

		result = new DetailedResult(initial);
		BarcodeGeometry.applyMetrics(result, candidateRange);
		// The reading's own threshold and quality replace confidence and ratio only when
		// checksumStatus is below 2 and both values are positive.
		if (initial.checksumStatus < 2 && 0.0F < initial.threshold && 0.0F < initial.quality)
		{
			result.confidence = initial.threshold;
			result.ratio = initial.quality;
		}
		// A result with count at most 1, or one whose range was trimmed and whose ratio is under
		// 0.85, must pass a range scan on the extending end or null is returned. For example, 5
		// traced lines trimmed to 4 with ratio 0.8 trigger the scan.
		if (null != result && (result.count <= 1 || lineCandidates.size() != candidateRange.size() && result.ratio < 0.85))
		{
			options.decodeHints.test(true);
			boolean extend = extended 
					? BarcodeFilter.passesRangeScan(candidateRange.get(candidateRange.size() - 1), imageContext, true, decoder.minRunLength, decoder.maxRunLength, 0)
					: BarcodeFilter.passesRangeScan(candidateRange.get(0), imageContext, false, decoder.minRunLength, decoder.maxRunLength, 0); 
			if (!extend)
			{
				return null;
			}
		} 
		options.decodeHints.test(true);

		return result;
	}

	/**
	 * Runs transforms in order and stops at the first result whose count is above 1, keeping
	 * results with count at most 1 aside as fallbacks. The returned list holds at most one result.
	 */
	protected List<DetailedResult> decodeAllTransforms(
			BarcodeCandidate line, 
			com.aspose.python.barcode.internal.bitmap.ByteBitmap imageContext, 
			BaseDecodeType formats, 
			DecodeOptions options, 
			BarcodeTask[] transforms, 
			List<SymbologyDecoder> candidates, 
			boolean tryHarder, 
			boolean multiPass)
	{
		DetailedResult result = null;
		DetailedResult simpleResult = null;
		List<DetailedResult> textResults = new java.util.ArrayList<DetailedResult>();
		List<DetailedResult> results = new java.util.ArrayList<DetailedResult>();

		for (int index = 0; index < transforms.length; index++)
		{
			options.decodeHints.test(true);
			result = decodeWithTransform(line, imageContext, formats, options, transforms[index], candidates, tryHarder, multiPass);
			if (null != result)
			{
				results.add(result);
				if (NumberUtil.isInstance(transforms[index], SimpleVariant.class))
				{
					simpleResult = result;
				}
				if (result.count <= 1)
				{
					textResults.add(result);
					result = null;
				}
				if (null != result)
				{
					break;
				}
			}
		}

		// A wide variant pass runs when no result was kept or its ratio is below 0.85, and the
		// module width is under 2 pixels. It is skipped only for HIGH quality with FAST
		// deconvolution and an xDimension of at least 1.
		boolean extend = (result == null || 0.85 > result.ratio);
		options.decodeHints.test(true);
		if (extend && (options.qualityMode != BarcodeQualityMode.HIGH
				|| options.deconvolutionMode != DeconvolutionMode.FAST 
				|| decoder.xDimension < 1.0F) && line.endX < 2.0)
		{
			options.decodeHints.test(true); 
			DetailedResult wideResult = decodeWithTransform(line, imageContext, formats, options, new WideVariant(), candidates, true, true);
			if (null != wideResult)
			{
				results.add(wideResult);
				if (wideResult.count <= 1)
				{
					textResults.add(wideResult);
				}
			}
		}

		options.decodeHints.test(true); 
		// With no result of count above 1, the best of the fallbacks is used, including any from
		// the wide pass.
		if (null == result && 0 < textResults.size())
		{
			result = CandidateSelector.selectBestBarcode(textResults);
		}
		// The SimpleVariant result replaces the chosen one when both hold equally many values, its
		// ratio is less than 0.03 lower, its confidence is less than 0.02 lower, and it has ratio
		// above 0.75 and confidence above 0.8. For example, 0.80 and 0.85 against 0.82 and 0.86
		// switches to it.
		if (null != simpleResult && null != result && simpleResult.values.length == result.values.length)
		{
			if (-0.03F < simpleResult.ratio - result.ratio && -0.02 < simpleResult.confidence - result.confidence)
			{
				if (0.75 < simpleResult.ratio && 0.8 < simpleResult.confidence)
				{
					result = simpleResult;
				}
			}
		}
		if (null != result)
		{
			// If any collected result holds more values than the chosen one, selectLongestBest
			// picks again over all results, so length outranks the earlier preferences.
			int maxLength = CandidateSelector.maxLength(results);
			if (result.values.length < maxLength)
			{
				result = CandidateSelector.selectLongestBest(results);
			}
		}

		List<DetailedResult> verifiedResults = new java.util.ArrayList<DetailedResult>();
		if (null != result)
		{
			verifiedResults.add(result);
		}

		return verifiedResults;
	}

	@Override
	protected SingleDecodeType resolveDecodeType() {
		return this.decoder.decodeType;
	}

	/**
	 * Builds the four decoders in fixed order and keeps each one whose supportsType accepts
	 * formats; if none is supported, the list is empty.
	 */
	public static List<BarcodeDecoder> createDecoders(
			BaseDecodeType formats, DecodeOptions options)
	{
		List<BarcodeDecoder> decoders = new ArrayList<BarcodeDecoder>();
		BarcodeDecoder decoder = null;

		decoder = new MultiPassDecoder(options);
		if (decoder.supportsType(formats))
		{
			decoders.add(decoder);
		}

		decoder = new PostalScanner(options);
		if (decoder.supportsType(formats))
		{
			decoders.add(decoder);
		}

		decoder = new Code93Reader(options);
		if (decoder.supportsType(formats))
		{
			decoders.add(decoder);
		}

		decoder = new Code16KReader(options);
		if (decoder.supportsType(formats))
		{
			decoders.add(decoder);
		}

		return decoders;
	}

	public MultiPassDecoder2(DecodeOptions options)
	{
		super(options);

		this.decoder = new Code93Patterns(options);
	}

	public MultiPassDecoder2(MultiPassDecoder2 pass)
	{
		super(pass);

		// Copies share the pattern and decoder objects with the source instead of creating new
		// ones.
		pattern = pass.pattern;
		decoder = pass.decoder;
	}
}
