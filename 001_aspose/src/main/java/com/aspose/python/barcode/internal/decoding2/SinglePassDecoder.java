/*
 * Runs a single-pass line decode driven by a DecoderParams: run lengths are matched against finder
 * patterns, decodeSegments prunes the matches through a chain of BarcodeFilter stages, and
 * DecodeTask workers call decodeAllTransforms on each surviving line. Subclasses implement
 * decodeWithTransform for one line and one transform, building on decodeCandidates,
 * limitCandidates and extendCandidates. The pattern field is switched between the primary and
 * secondary finder and read by extractSegments, and short weak supplement reads are pruned at the
 * end.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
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
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

abstract class SinglePassDecoder extends ScanStrategy
{
	/**
	 * Tuning source that every scanning method reads; the options constructor leaves it unset.
	 */
	protected DecoderParams decoder;
	/**
	 * Pattern read by extractSegments; decodeSegments sets the primary finder and extendCandidates
	 * sets the secondary finder.
	 */
	protected DecodeSettings pattern = null;

	/**
	 * Worker that decodes its stride share of the lines on its own copies and merges them into the
	 * shared results under the item lock. An early return on the stop test drops its partial
	 * results.
	 */
	protected static class DecodeTask extends ScanStrategy.CollectingTask
	{
		protected List<SymbologyDecoder> candidates;
		protected BarcodeTask[] transforms;

		public DecodeTask(ScanStrategy scanner, List<BarcodeCandidate> lines, ByteBitmap image, BaseDecodeType formats, DecodeOptions options, List<SymbologyDecoder> candidates, BarcodeTask[] transforms)
		{
			super(scanner, lines, image, formats, options);

			this.candidates = SymbologyDecoder.copyDecoders(candidates);
			// clone gives the task its own transform array.
			this.transforms = transforms.clone();
		}

		/** {@inheritDoc} */
		@Override
		public void execute(WorkItem item)
		{
			if (options.decodeHints.test(false))
				return;

			SinglePassDecoder decoderCopy;
			java.util.List<SymbologyDecoder> candidateCopies;
			synchronized (item.lock)
			{
				decoderCopy = (SinglePassDecoder)scanner.copy();
				candidateCopies = SymbologyDecoder.copyDecoders(this.candidates);
			} 

			List<DetailedResult> results = new ArrayList<DetailedResult>();
			for (int i = item.index; i < lines.size(); i += item.count)
			{
				if (options.decodeHints.test(false))
					return;

				BarcodeCandidate run = lines.get(i);
				decoderCopy.colorMode = run.complete ? ColorMode.White : ColorMode.Black;
				results.addAll(decoderCopy.decodeAllTransforms(
						run, this.imageContext, decodeType, options, candidateCopies, this.transforms));
			} 

			if (options.decodeHints.test(false))
				return;

			synchronized (item.lock)
			{
				this.results.addAll(results);
			}

		}
	}

	/**
	 * With preferSpeed, the results come back unfiltered in a new list. Otherwise a SUPPLEMENT
	 * result is dropped only when its text has at most 2 characters, its confidence is under 0.82
	 * and its threshold is above 2. Text "12" at confidence 0.8 is dropped at threshold 2.5 but
	 * kept at 2.0.
	 */
	protected List<DetailedResult> filterSupplements(
			List<DetailedResult> results, 
			DecodeOptions options)
	{
		if (options.preferSpeed)
		{
			return new ArrayList<DetailedResult>(results);
		}
		List<DetailedResult> verifiedResults = new ArrayList<DetailedResult>();

		for (int i = 0; i < results.size(); i++)
		{
			DetailedResult result = results.get(i);
			// short supplements with low confidence are dropped
			if (!result.type.containsAny(DecodeType.SUPPLEMENT)
					|| result.text.length() > 2
					|| !(result.confidence < 0.82)
					|| !(2F < result.threshold))
			{
				verifiedResults.add(result);
			}
		}
		return verifiedResults;
	}

	/** {@inheritDoc} */
	@Override
	public List<ScanResult2> extractSegments(List<RunLengthUtils.Run> runs)
	{
		// Uses the pattern field with minRatio, no minimum score and depth 0.
		return PatternFinder.findPatterns(
				runs, pattern.pattern, colorMode,
				decoder.minRatio, decoder.minScale, 0F, 0);
	}

	/** {@inheritDoc} */
	@Override
	public List<ScanResult2> extractRuns(List<RunLengthUtils.Run> runs)
	{
		// Always uses the primary finder, with depth 3 when allowExtended is set and 2 otherwise.
		return PatternFinder.findPatterns(
				runs, this.decoder.getPrimaryFinder().pattern, colorMode,
				decoder.minRatio, decoder.minScale, 0F, 
				decoder.allowExtended ? 3 : 2);
	}

	/**
	 * Creates the three readers in fixed order and keeps each one whose supportsType accepts
	 * formats, so the list may be empty.
	 */
	public static java.util.List<BarcodeDecoder> createDecoders(
			BaseDecodeType formats, DecodeOptions options)
	{
		List<BarcodeDecoder> decoders = new ArrayList<BarcodeDecoder>();
		BarcodeDecoder decoder = null;

		decoder = new EanUpcReader(options);
		if (decoder.supportsType(formats))
		{
			decoders.add(decoder);
		}

		decoder = new UpcEReader(options);
		if (decoder.supportsType(formats))
		{
			decoders.add(decoder);
		}

		decoder = new SupplementReader(options);
		if (decoder.supportsType(formats))
		{
			decoders.add(decoder);
		}

		return decoders;
	}

	/**
	 * The first matching branch wins: LOW or SLOW gives seven variants, NORMAL in either mode
	 * gives six, and anything else gives three. Order matters because decodeAllTransforms stops at
	 * the first result with count above 1.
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

		// Uses a 0.77 threshold for both the ratio-distance and the height-confidence filters.
		List<ScanResult2> filteredResults = BarcodeFilter.filterByRatioAndDistance(
				results, decoder.xDimension, 0.77F);

		// Set before the stages that receive this scanner, since extractSegments reads the field.
		pattern = decoder.getPrimaryFinder();

		options.decodeHints.test(true);
		List<BarcodeCandidate> filteredRuns = scanLinesWithLimits(
				filteredResults, imageContext, this, options, 
				decoder.allowExtended ? 3 : 2, decoder.maxRunLength, decoder.minRunLength);

		filteredRuns = BarcodeFilter.filterByHeightAndConfidence(filteredRuns, decoder.xDimension, 0.77F);

		options.decodeHints.test(true);
		filteredRuns = BarcodeFilter.removeLargeConfident(filteredRuns, options);

		options.decodeHints.test(true);
		// Extra confidence filter bounded by minScale, which the multi-pass pipeline lacks.
		filteredRuns = BarcodeFilter.filterByConfidence(filteredRuns, decoder.minScale);

		options.decodeHints.test(true);
		filteredRuns = BarcodeFilter.filterLines(imageContext, filteredRuns, decoder.maxScore, options);

		options.decodeHints.test(true);
		filteredRuns = BarcodeFilter.scanRegions(
				filteredRuns, imageContext, 
				decoder.maxRunLength, 
				decoder.minRunLength, 
				decoder.allowExtended ? 3 : 2, 2, options.decodeHints);

		options.decodeHints.test(true);
		filteredRuns = BarcodeFilter.limitByScore(filteredRuns, options);

		BarcodeTask[] transforms = selectTransforms(options);
		options.decodeHints.test(true);

		// Each worker calls the subclass's decodeWithTransform once per transform for a line,
		// until one yields a result with count above 1.
		List<DetailedResult> decodedResults =
				new DecodeTask(this, filteredRuns, imageContext, formats, options, candidates, transforms).collect();

		options.decodeHints.test(true);
		// Supplement pruning runs last, after all workers have finished.
		decodedResults = filterSupplements(decodedResults, options);
		return decodedResults;
	}

	/**
	 * Subclasses decode one line under one transform and return null on failure.
	 * decodeAllTransforms treats a result with count at most 1 as a fallback only.
	 */
	protected abstract DetailedResult decodeWithTransform(
			BarcodeCandidate line, 
			ByteBitmap imageContext, 
			BaseDecodeType formats, 
			DecodeOptions options, 
			List<SymbologyDecoder> candidates, 
			BarcodeTask transform);

	/**
	 * Turns the lines into an index array, decodes it with decodeFirst over the candidate decoders
	 * and attaches geometry metrics; it returns null when nothing decodes.
	 */
	protected DetailedResult decodeCandidates(List<BarcodeCandidate> lines, List<SymbologyDecoder> candidates, BaseDecodeType formats, DecodeOptions options)
	{
		SymbologyDecoder.DecodeResult decodeResult = decodeFirst(candidates, BarcodeGeometry.toIndexArray(lines), formats, options);
		if (null == decodeResult)
		{
			return null;
		}

		DetailedResult result = new DetailedResult(decodeResult);
		BarcodeGeometry.applyMetrics(result, lines);

		return result;
	}

	/**
	 * Tries transforms in order and returns at once on the first result with count above 1.
	 * Otherwise the longest best of the count-1 results wins, and with none the list is empty.
	 */
	protected List<DetailedResult> decodeAllTransforms(
			BarcodeCandidate line, 
			ByteBitmap imageContext, 
			BaseDecodeType formats, 
			DecodeOptions options, 
			List<SymbologyDecoder> candidates, 
			BarcodeTask[] transforms)
	{
		DetailedResult result = null;
		List<DetailedResult> textResults = new java.util.ArrayList<DetailedResult>();
		for (int index = 0; index < transforms.length; index++)
		{
			options.decodeHints.test(true);
			result = decodeWithTransform(line, imageContext, formats, options, candidates, transforms[index]);
			if (null != result)
			{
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

		if (null == result && 0 < textResults.size())
		{
			result = CandidateSelector.selectLongestBest(textResults);
		}

		List<DetailedResult> verifiedResults = new java.util.ArrayList<DetailedResult>();
		if (null != result)
		{
			verifiedResults.add(result);
		}

		return verifiedResults;
	}

	protected List<BarcodeCandidate> limitCandidates(
			List<BarcodeCandidate> lines, 
			int range, 
			boolean fromStart)
	{
		if (lines.size() <= range)
		{
			return lines;
		}

		List<BarcodeCandidate> scanning = new java.util.ArrayList<BarcodeCandidate>();
		if (fromStart)
		{
			scanning.addAll(lines.subList(0, range));
		}
		else
		{
			scanning.addAll(lines.subList(lines.size() - range, lines.size()));
		}

		return scanning;
	}

	/**
	 * Extends from the last candidate when allowExtended is true, otherwise from the first, and the
	 * extension found there takes that candidate's place. If no extension is found, it returns an
	 * empty list when checksums are enabled and the unchanged candidates otherwise.
	 */
	protected List<BarcodeCandidate> extendCandidates(
			List<BarcodeCandidate> candidates, 
			ByteBitmap imageContext, 
			BarcodeTask transform, 
			boolean checksumEnabled, 
			BoolCheck cancel)
	{
		List<BarcodeCandidate> verifiedCandidates = new java.util.ArrayList<BarcodeCandidate>();
		if (candidates.size() <= 0)
		{
			return verifiedCandidates;
		}

		// Works on a new list, so the caller's list is not changed here.
		verifiedCandidates.addAll(candidates);
		// Must be set before searchNeighbor, which receives this scanner, because extractSegments
		// reads the field.
		pattern = decoder.getSecondaryFinder();

		boolean forward = decoder.allowExtended;
		BarcodeCandidate extension = verifiedCandidates.get(0);
		if (forward)
		{
			extension = verifiedCandidates.get(verifiedCandidates.size() - 1);
		} 

		cancel.test(true);
		// Search limits come from maxSegmentLength, maxIterations and useSubsampling in the
		// params.
		extension = searchNeighbor(extension, imageContext, this, transform, 
				forward, decoder.maxSegmentLength, decoder.maxIterations, decoder.useSubsampling, cancel);
		if (null == extension && checksumEnabled)
		{
			return new java.util.ArrayList<BarcodeCandidate>();
		}
		if (null == extension)
		{
			return verifiedCandidates;
		} 

		return replaceEnd(verifiedCandidates, extension, forward);
	}

	@Override
	protected SingleDecodeType resolveDecodeType() {
		return this.decoder.decodeType;
	}

	public SinglePassDecoder(DecodeOptions options)
	{
		// This constructor leaves decoder and pattern unset.
		super(options);
	}

	public SinglePassDecoder(SinglePassDecoder pass)
	{
		super(pass);

		// Copies share the pattern and params objects with the source.
		pattern = pass.pattern;
		decoder = pass.decoder;
	}
}
