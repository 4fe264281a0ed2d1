/*
 * Decodes linear barcodes in stages: scan-line runs become segments through ScanHelper.scanRuns,
 * pass a fixed sequence of BarcodeFilter steps, and are then decoded in parallel by
 * ParallelDecodeTask. Each worker copies the decoder and runs decodeWithAllSets over its
 * interleaved share of the candidates. Within that, decodeSymbolCandidate traces each candidate
 * into a block of lines and tries it first as a whole with tryDecodeBlock, then sparsely or with
 * extra passes. The results from each task are merged, and filterFalsePositives screens them. The
 * fields currentScanLine and passIndex are mutable state that extractSegments reads, and
 * decodeSegments and decodeSymbolCandidate set them before their tracing steps; options2 starts as
 * null and must be assigned before any of these methods run.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.decoderesult.CodabarResult;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for linear decoders that trace candidate lines and filter the decoded results.
 */
abstract class BarcodeDecoder2 extends ScanStrategy {

    /**
     * Symbology-specific tuning shared by this decoder and every copy made by the copy
     * constructor; it is null until something assigns it.
     */
    protected DecodeOptions2 options2 = null;
	/**
	 * Scan pattern that extractSegments reads; the stages switch it between the vertical and
	 * horizontal settings of options2.
	 */
	protected DecodeSettings currentScanLine = null;
	/**
	 * Pass count that extractSegments hands to scanRuns; it is set to options2.extraPasses for the
	 * first scan and for the extra tracing pass, and is 0 otherwise.
	 */
	protected int passIndex = 0;

	@Override
	public List<ScanResult2> extractSegments(List<com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run> runs)
	{
		// Scans with the pattern and pass count set by the current stage, with the checksum and
		// strict flags from options2, and a final argument of 0.
		return com.aspose.python.barcode.internal.decode3.ScanHelper.scanRuns(runs, this.currentScanLine.pattern, this.colorMode, this.options2.minScale, this.options2.minRatio, this.options2.maxRatio, this.passIndex, this.options2.checkSum, this.options2.strictMode, 0);
	}

	@Override
	public List<ScanResult2> extractRuns(List<com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run> runs)
	{
		// Always uses the vertical pattern. It passes minQuietZone and two false flags where
		// extractSegments passes the pass index and the options2 flags. The last argument is 3
		// when extended mode is allowed and 2 otherwise.
		return com.aspose.python.barcode.internal.decode3.ScanHelper.scanRuns(runs, this.options2.getVerticalScan().pattern, this.colorMode, this.options2.minScale, this.options2.minRatio, this.options2.maxRatio, this.options2.minQuietZone, false, false, (this.options2.allowExtended) ? 3 : 2);
	}

	@Override
	public List<DetailedResult> decodeSegments(List<ScanResult2> lines, ByteBitmap bitmap, BaseDecodeType type, DecodeOptions options)
	{
		List<SymbologyDecoder> enabledDecoders = new ArrayList<SymbologyDecoder>();
		List<SymbologyDecoder> decoders = this.buildDecoders(type);
		List<BarcodeCandidate> candidates = null;
		// The first scan uses the vertical settings with the extra pass count; passIndex goes back
		// to 0 before the parallel decode starts.
		this.currentScanLine = this.options2.getVerticalScan();
		this.passIndex = this.options2.extraPasses;
		// decodeHints is checked between every stage; the workers in ParallelDecodeTask stop as
		// soon as test(false) returns true.
		options.decodeHints.test(true);
		// Each filter narrows the list in a fixed order: first by ratio and distance, then line
		// scanning, height and confidence, removal of large confident candidates, the confidence
		// threshold, the line filter, the region scan and a score limit. Both ratio-based filters
		// get the factor 0.77.
		List<ScanResult2> barcodeLines = BarcodeFilter.filterByRatioAndDistance(lines, this.options2.xDimension, (float)0.77);
		options.decodeHints.test(true);
		// Passes this decoder itself as the scanner, with the minLength and maxLength bounds from
		// options2.
		candidates = this.scanLinesWithLimits(barcodeLines, bitmap, this, options, 1, this.options2.minLength, this.options2.maxLength);
		options.decodeHints.test(true);
		candidates = BarcodeFilter.filterByHeightAndConfidence(candidates, this.options2.xDimension, (float)0.77);
		options.decodeHints.test(true);
		candidates = BarcodeFilter.removeLargeConfident(candidates, options);
		options.decodeHints.test(true);
		candidates = BarcodeFilter.filterByConfidence(candidates, this.options2.threshold);
		options.decodeHints.test(true);
		candidates = BarcodeFilter.filterLines(bitmap, candidates, this.options2.scaleFactor, options);
		options.decodeHints.test(true);
		// Gets the same 3-or-2 value that extractRuns uses, chosen by allowExtended.
		candidates = BarcodeFilter.scanRegions(candidates, bitmap, this.options2.minLength, this.options2.maxLength, (this.options2.allowExtended) ? 3 : 2, 2, options.decodeHints);
		options.decodeHints.test(true);
		candidates = BarcodeFilter.limitByScore(candidates, options);
		// Reset before the parallel decode, which copies this decoder for each worker.
		this.passIndex = 0;
		// The length of the variant chain depends on the quality and deconvolution modes.
		com.aspose.python.barcode.internal.symbology3.BarcodeTask[] tasks = this.selectDecoderChain(options.qualityMode, options.deconvolutionMode);
		options.decodeHints.test(true);
		// The candidates are read by all workers; the task keeps its own copies of the decoder
		// list and the task array.
		ParallelDecodeTask decodeTask = new ParallelDecodeTask(this, candidates, bitmap, type, options, decoders, tasks, this.options2.allowExtended);
		List<DetailedResult> detailedlist = decodeTask.collect();
		options.decodeHints.test(true);
		// Screening runs once, over the combined results of all workers.
		List<DetailedResult> results = this.filterFalsePositives(detailedlist, options, bitmap);
		options.decodeHints.test(true);
		return results;
	}

	/**
	 * Lower quality settings get longer chains of decoding variants.
	 */
	protected com.aspose.python.barcode.internal.symbology3.BarcodeTask[] selectDecoderChain(BarcodeQualityMode quality, DeconvolutionMode deconvolution)
	{
		// LOW quality or SLOW deconvolution gets all seven variants, including the step and
		// three-pass ones.
		if (quality == BarcodeQualityMode.LOW || deconvolution == DeconvolutionMode.SLOW)
		{
			return new com.aspose.python.barcode.internal.symbology3.BarcodeTask[] {
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.SimpleVariant(),
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.StepVariant(),
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.LeadingVariant(),
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.PlainVariant(),
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.QuadPassVariant(),
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ShiftVariant(),
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ThreePassVariant() };
		}
		else if (quality != BarcodeQualityMode.NORMAL && deconvolution != DeconvolutionMode.NORMAL)
		{
			// Reached only when neither mode is NORMAL and the first branch did not match; this is
			// the shortest chain, with three variants.
			return new com.aspose.python.barcode.internal.symbology3.BarcodeTask[] { new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.SimpleVariant(),
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.LeadingVariant(),
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ShiftVariant() };
		}
		else
		{
			// The five-variant default, used whenever quality or deconvolution is NORMAL and the
			// first branch did not match.
			return new com.aspose.python.barcode.internal.symbology3.BarcodeTask[] {
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.SimpleVariant(),
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.LeadingVariant(),
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.PlainVariant(),
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.QuadPassVariant(),
				new com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ShiftVariant() };
		}
	}

	/**
	 * Drops results whose size, quality and symbology-specific measures suggest a false detection.
	 */
	protected List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> filterFalsePositives(List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> detailedResults, DecodeOptions options, ByteBitmap bitmap)
	{
		// With preferSpeed, screening is skipped and a new list holding the same results is
		// returned.
		List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> falsePositive = (options.preferSpeed) ? new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>(detailedResults) : null;
		if (null != falsePositive)
		{
			return falsePositive;
		}
		List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> resultList = new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
		for (int i = 0; i < detailedResults.size(); i++)
		{
			com.aspose.python.barcode.internal.decoderesult.DetailedResult current = detailedResults.get(i);
			// A result with count below 1 and fewer than 4 characters is dropped before any
			// geometry is measured.
			if (!((current.count < 1) && (current.text.length() < 4)))
			{
				// Lengths of the left and right edges of the location quadrilateral; the longer
				// edge is compared against multiples of the threshold, and the shorter one is used
				// by the Code 11 rule.
				double dist1 = GeometryUtil.distance(current.location.topLeft, current.location.bottomLeft);
				double dist2 = GeometryUtil.distance(current.location.topRight, current.location.bottomRight);
				double maxDistance = MathHelper.max(dist1, dist2);
				double minDistance = MathHelper.min(dist1, dist2);
				double confidence = current.confidence;
				// The longer edge measured in thresholds. Example: an edge of 60 with threshold 2
				// gives 30, which clears the under-20 rule below.
				double ratio = maxDistance / (current.threshold);
				// The rules below only ever set skip, so any one of them is enough to drop the
				// result.
				boolean skip = false;
				if ((current.text.length() < 2) && (current.quality < 0.9))
				{
					skip = true;
				}
				if ((current.text.length() < 3) && (current.quality < 0.9) && (ratio < 20))
				{
					skip = true;
				}
				// Texts under 4 characters need an edge of at least 4 thresholds. Example:
				// threshold 3 needs an edge of 12 or more.
				if ((current.text.length() < 4) && (maxDistance < ((double)current.threshold * 4)))
				{
					skip = true;
				}
				// Quality under 0.72 together with a ratio under 0.675 drops any result, whatever
				// its count.
				if ((current.quality < 0.72) && (current.ratio < 0.675))
				{
					skip = true;
				}
				if ((current.ratio < 0.68) && (current.count < 1))
				{
					skip = true;
				}
				// Example: ratio 0.7, 5 characters, count 0 and an edge shorter than 4 thresholds
				// together drop the result.
				if ((current.ratio < 0.75) && (current.text.length() < 6) && (current.count < 1) && (maxDistance < ((double)current.threshold * 4)))
				{
					skip = true;
				}
				// Matrix 2 of 5 and Code 11 need a ratio of at least 0.9 for texts under 3
				// characters, and at least 0.86 for texts under 4.
				if (current.type.containsAny(DecodeType.MATRIX_2_OF_5, DecodeType.CODE_11) && ((((current.ratio < 0.9) && (current.text.length() < 3)) || ((current.ratio < 0.86) && (current.text.length() < 4)))))
				{
					skip = true;
				}
				// For Code 39 results with count below 1, dataLength counts letters and digits.
				// Example: "AB-1" gives 3 of 4, or 0.75, which passes the ratio-value clauses.
				// "A--" gives 1 of 3, about 0.33, which is under 0.45 and is dropped.
				if (current.type.containsAny(DecodeType.CODE_39, DecodeType.CODE_39_FULL_ASCII) && (current.count < 1))
				{
					int dataLength = this.countDataChars(current.text);
					double ratioValue = ((double)dataLength / (double)current.text.length());
					if ((ratioValue < 0.45) || ((ratioValue < 0.7) && (current.ratio < 0.75) && (current.quality < 0.8)) || ((ratioValue < 0.7) && (current.ratio < 0.75) && (confidence < 15)) || ((current.threshold <= 0.99) && (current.ratio < 0.72)))
					{
						skip = true;
					}
				}
				// Codabar results with count below 1 face three combinations of ratio, quality and
				// threshold; the last one also requires confidence per threshold of at least 5.
				// Separately, any Codabar result with a threshold under 1.5, a ratio under 0.95
				// and fewer than 2 characters is dropped, whatever its count.
				if (current.type.containsAny(DecodeType.CODABAR) && (((current.count < 1) && (((current.ratio < 0.75) && (current.quality < 0.78) && (1.5 < current.threshold)) || ((current.ratio < 0.75) && (current.quality < 0.8) && (1.5 < current.threshold) && (current.text.length() < 6)) || ((current.ratio < 0.8) && (current.quality < 0.85) && (3.0F < current.threshold) && ((confidence / current.threshold) < 5.0)))) || ((current.threshold < 1.5) && (current.ratio < 0.95) && (current.text.length() < 2))))
				{
					skip = true;
				}
				// A Code 11 result with a fine threshold and a low ratio also needs its shorter
				// edge to be at least 15.
				if (current.type.containsAny(DecodeType.CODE_11) && (current.threshold < 1.5) && (current.ratio < 0.8) && (minDistance < 15))
				{
					skip = true;
				}
				// Checked last and only for results not yet skipped. When the threshold times the
				// scale factor is below 1.5, the second value from measureBarRange on the bitmap
				// must reach 20.
				if (!skip && current.type.containsAny(DecodeType.MATRIX_2_OF_5) && (0 < (current.text.length())) && ((current.threshold * options.scaleFactor) < 1.5F))
				{
					if (BarcodeGeometry.measureBarRange(current.location, bitmap).second < 20)
					{
						skip = true;
					}
				}
				if (!skip)
				{
					resultList.add(current);
				}
			}
		}
		return resultList;
	}

	/**
	 * Counts the characters that CharHelper treats as letters or digits; filterFalsePositives uses
	 * it to measure how much of a Code 39 text is data.
	 */
	protected int countDataChars(String text)
	{
		int count = 0;
		for (int i = 0; i < text.length(); i++)
		{
			if (CharHelper.isLetterOrDigit(text.charAt(i)))
			{
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Decodes a traced block as one barcode. It returns null if the block has fewer than 3 lines,
	 * if selectRange dropped lines while onlyFirst is false, if the end positions spread too far,
	 * or if no decoder succeeds.
	 */
	protected com.aspose.python.barcode.internal.decoderesult.DetailedResult tryDecodeBlock(List<BarcodeCandidate> block, BaseDecodeType type, DecodeOptions options, List<SymbologyDecoder> enabledDecoders, boolean cycledMinimized, boolean useWeight, boolean onlyFirst)
	{
		List<BarcodeCandidate> selected = QuadGeometry.selectRange(block, this.options2.getWidthMap(), this.options2.getAltWidthMap(), false);
		// With onlyFirst, a partial selection is accepted; otherwise every line must survive
		// selectRange.
		if (((!onlyFirst && (selected.size() != block.size())) || ((block.size() < 3))))
		{
			return null;
		}
		if (!this.hasAcceptableWidthRatio(block, options))
		{
			return null;
		}
		// Built from the selected lines rather than the raw block, so with onlyFirst only the kept
		// range is decoded.
		Integer[] elements = BarcodeGeometry.toIndexArray(selected);
		// The interior check applies only when both onlyFirst and useWeight are false.
		if (!(onlyFirst || useWeight))
		{
			if (BarcodeGeometry.hasMappedInterior(elements, this.options2.getWidthMap(), this.options2.getAltWidthMap()))
			{
				return null;
			}
		}
		if (this.options2.useCheckDigit)
		{
			elements = BarcodeGeometry.removeMappedInterior(elements, this.options2.getWidthMap(), this.options2.getAltWidthMap());
		}
		SymbologyDecoder.DecodeResult result = this.decodeFirst(enabledDecoders, elements, type, options);
		if (null == result)
		{
			return null;
		}
		// A checksum status of 0 or 1 is cleared to 0 when cycledMinimized is set; higher statuses
		// are kept.
		if ((cycledMinimized && (result.checksumStatus <= 1)))
		{
			result.checksumStatus = 0;
		}
		com.aspose.python.barcode.internal.decoderesult.DetailedResult detailed = new com.aspose.python.barcode.internal.decoderesult.DetailedResult(result);
		// Codabar results are wrapped so that the decoder's start and stop symbols stay with the
		// result.
		if ((this.resolveDecodeType() == DecodeType.CODABAR))
		{
			detailed = new CodabarResult(detailed);
			((CodabarResult)detailed).start = result.startSymbol;
			((CodabarResult)detailed).stop = result.stopSymbol;
		}
		// Metrics come from the selected lines, which may be fewer than the block.
		BarcodeGeometry.applyMetrics(detailed, selected);
		return detailed;
	}

	/**
	 * Outside low quality mode, the end positions of the block may differ by less than a factor of 1.5.
	 */
	private boolean hasAcceptableWidthRatio(List<BarcodeCandidate> block, DecodeOptions options)
	{
		if (options.qualityMode == BarcodeQualityMode.LOW)
		{
			return true;
		}
		// min starts high and max starts at 0, so the first endX sets both. Example: endX values
		// of 100, 120 and 140 give 1.4 and pass, while 100 and 160 give 1.6 and fail.
		float min = Integer.MAX_VALUE;
		float max = 0;
		for (int i = 0; i < block.size(); i++)
		{
			min = Math.min(min, block.get(i).endX);
			max = Math.max(max, block.get(i).endX);
		}
		return (max / min) < 1.5;
	}

	/**
	 * A fallback that decodes the whole block without selectRange. It runs only with tryHarder, at
	 * least 6 lines, an average width of at least 0.85, an element count of at least 15 and a
	 * height of at least 1.5.
	 */
	protected com.aspose.python.barcode.internal.decoderesult.DetailedResult tryDecodeSparse(List<BarcodeCandidate> block, boolean cycledMinimized, BaseDecodeType type, DecodeOptions options, List<SymbologyDecoder> enabledDecoders)
	{
		Integer[] elements = null;
		if (!this.options2.tryHarder)
		{
			return null;
		}
		if ((block.size() < 6))
		{
			return null;
		}
		float width = BarcodeGeometry.averageWidth(block);
		float ratio = BarcodeGeometry.averageElementCount(block);
		float distance = BarcodeGeometry.averageHeight(block);
		if ((width < 0.85) || (ratio < 15))
		{
			return null;
		}
		if ((distance < 1.5F))
		{
			return null;
		}
		elements = BarcodeGeometry.toIndexArray(block);
		// Unlike in tryDecodeBlock, the interior check always applies here.
		if (BarcodeGeometry.hasMappedInterior(elements, this.options2.getWidthMap(), this.options2.getAltWidthMap()))
		{
			return null;
		}
		SymbologyDecoder.DecodeResult result = this.decodeFirst(enabledDecoders, elements, type, options);
		if (null == result)
		{
			return null;
		}
		// A checksum status of 0 or 1 always becomes 0 here.
		if ((result.checksumStatus <= 1))
		{
			result.checksumStatus = 0;
		}
		com.aspose.python.barcode.internal.decoderesult.DetailedResult detailed = new com.aspose.python.barcode.internal.decoderesult.DetailedResult(result);
		BarcodeGeometry.applyMetrics(detailed, block);
		return detailed;
	}

	protected com.aspose.python.barcode.internal.decoderesult.DetailedResult decodeSymbolCandidate(BarcodeCandidate line, ByteBitmap bitmap, BaseDecodeType type, DecodeOptions options, com.aspose.python.barcode.internal.symbology3.BarcodeTask task, List<SymbologyDecoder> enabledDecoders, boolean cycledMinimized)
	{
		// maxScale serves as both scale bounds of the trace.
		float fill = this.options2.maxScale;
		// Tracing uses the horizontal settings with no extra pass; appendLine adds the seed line
		// to the traced lines to form the block.
		this.currentScanLine = this.options2.getHorizontalScan();
		this.passIndex = 0;
		List<BarcodeCandidate> block = null;
		options.decodeHints.test(true);
		List<BarcodeCandidate> traceValue = this.traceFromElement(line, bitmap, this, task, cycledMinimized, fill, fill, true, -1, 0.0F, -1.0, options, options.decodeHints);
		block = this.appendLine(traceValue, line, cycledMinimized);
		new ArrayList<BarcodeCandidate>().addAll(block);
		options.decodeHints.test(true);
		// The first attempt counts as cycled when the task is a supported type, uses alternate
		// mode as the weight flag, and accepts a partial selection when the image is inverse.
		com.aspose.python.barcode.internal.decoderesult.DetailedResult initialResult = this.tryDecodeBlock(block, type, options, enabledDecoders, com.aspose.python.barcode.internal.symbology3.BarcodeHelper.isSupportedType(task), this.options2.useAlternateMode, options.inverseImage);
		if (null != initialResult)
		{
			return initialResult;
		}
		options.decodeHints.test(true);
		List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> partialResults = new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
		if (options.inverseImage)
		{
			com.aspose.python.barcode.internal.decoderesult.DetailedResult sparse;
			// tryHarder is forced on for the sparse attempt. Because copies of the decoder share
			// options2, the change and its restore in finally happen under a lock on that object.
			synchronized (this.options2)
			{
				boolean useHint = this.options2.tryHarder;
				this.options2.tryHarder = true;
				try
				{
					sparse = this.tryDecodeSparse(block, cycledMinimized, type, options, enabledDecoders);
				}
				finally
				{
					this.options2.tryHarder = useHint;
				}
			}
			if (null != sparse)
			{
				partialResults.add(sparse);
			}
		}
		options.decodeHints.test(true);
		// An extra trace with passIndex set to extraPasses, always decoded as cycled. passIndex
		// returns to 0 right after tracing.
		if (0 < this.options2.extraPasses)
		{
			this.passIndex = this.options2.extraPasses;
			this.currentScanLine = this.options2.getHorizontalScan();
			List<BarcodeCandidate> cycleBlock = this.appendLine(this.traceFromElement(line, bitmap, this, task, cycledMinimized, fill, fill, true, -1, 0.0F, -1.0, options, options.decodeHints), line, cycledMinimized);
			this.passIndex = 0;
			options.decodeHints.test(true);
			com.aspose.python.barcode.internal.decoderesult.DetailedResult cycleResult = this.tryDecodeBlock(cycleBlock, type, options, enabledDecoders, true, this.options2.useAlternateMode, options.inverseImage);
			if (null != cycleResult)
			{
				partialResults.add(cycleResult);
			}
		}
		// Picks among the sparse and extra-pass results; the initial result has already returned
		// early if it succeeded.
		com.aspose.python.barcode.internal.decoderesult.DetailedResult selected = CandidateSelector.selectLongestBest(partialResults);
		options.decodeHints.test(true);
		return selected;
	}

	/**
	 * Decodes the line with every task; results without a check count are kept only when a checked result has the same text.
	 */
	protected List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> decodeWithAllSets(BarcodeCandidate seedLine, ByteBitmap bitmap, BaseDecodeType type, DecodeOptions options, com.aspose.python.barcode.internal.symbology3.BarcodeTask[] sets, List<SymbologyDecoder> enabledDecoders, boolean cycledMinimized)
	{
		// detailedresults collects results with a count of 0 or less, and collection2 collects
		// those with a positive count.
		List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> detailedresults = new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
		List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> collection2 = new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
		List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> setResults = new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
		for (int i = 0; i < sets.length; i++)
		{
			options.decodeHints.test(true);
			com.aspose.python.barcode.internal.decoderesult.DetailedResult setResult = this.decodeSymbolCandidate(seedLine, bitmap, type, options, sets[i], enabledDecoders, cycledMinimized);
			if (null != setResult)
			{
				if (setResult.count <= 0)
				{
					detailedresults.add(setResult);
				}
				else
				{
					collection2.add(setResult);
				}
			}
		}
		setResults.addAll(collection2);
		// An uncounted result joins setResults once for each counted result with the same text.
		// Example: counted A, plus uncounted A and B, leaves both As and drops B.
		for (int j = 0; j < detailedresults.size(); j++)
		{
			com.aspose.python.barcode.internal.decoderesult.DetailedResult candidate = detailedresults.get(j);
			for (int k = 0; k < collection2.size(); k++)
			{
				com.aspose.python.barcode.internal.decoderesult.DetailedResult repeated = collection2.get(k);
				if (repeated.text.equals(candidate.text))
				{
					setResults.add(candidate);
				}
			}
		}
		if (0 < setResults.size())
		{
			// Screening uses the decoder's own decodeOptions. If screening would drop everything,
			// the unscreened list is kept.
			List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> falsePositive = this.filterFalsePositives(setResults, this.decodeOptions, bitmap);
			if (0 < falsePositive.size())
			{
				setResults = falsePositive;
			}
			List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> bestResults = new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
			// The matching results are merged into at most one best result.
			com.aspose.python.barcode.internal.decoderesult.DetailedResult best = CandidateSelector.mergeBestGroup(setResults);
			if (null != best)
			{
				bestResults.add(best);
			}
			return bestResults;
		}
		// With no counted result at all, only the longest best uncounted result is returned.
		if (0 < detailedresults.size())
		{
			List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> bestResults = new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
			bestResults.add(CandidateSelector.selectLongestBest(detailedresults));
			return bestResults;
		}
		return new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
	}

	/**
	 * tryDecodeBlock compares this type with CODABAR to decide whether to wrap the result.
	 */
	@Override
	protected SingleDecodeType resolveDecodeType()
	{
		return this.options2.decodeType;
	}

	/**
	 * Creates the list of decoders that support the given decode type.
	 */
	public static List<BarcodeDecoder> createDecoders2(BaseDecodeType enabledDecoders, DecodeOptions options)
	{
		// Tries four recognizers in a fixed order and keeps those whose supportsType accepts the
		// given type; the list can be empty.
		List<BarcodeDecoder> decoders = new ArrayList<BarcodeDecoder>();
		BarcodeDecoder decoder = null;
		decoder = new Code39Reader(options);
		if (true == decoder.supportsType(enabledDecoders))
		{
			decoders.add(decoder);
		}
		decoder = new CodabarRecognizer(options);
		if (true == decoder.supportsType(enabledDecoders))
		{
			decoders.add(decoder);
		}
		decoder = new Code11Recognizer(options);
		if (true == decoder.supportsType(enabledDecoders))
		{
			decoders.add(decoder);
		}
		decoder = new MatrixTwoOfFiveRecognizer(options);
		if (true == decoder.supportsType(enabledDecoders))
		{
			decoders.add(decoder);
		}
		return decoders;
	}

	public BarcodeDecoder2(DecodeOptions options)
	{
		super(options);
	}

	/**
	 * Copies the scan state and shares the same options2 object, so a change to options2 is seen
	 * by every copy.
	 */
	public BarcodeDecoder2(BarcodeDecoder2 other)
	{
		super(other);
		this.currentScanLine = other.currentScanLine;
		this.passIndex = other.passIndex;
		this.options2 = other.options2;
	}

	/**
	 * Thread safe result collector.
	 */
	protected static class ParallelDecodeTask extends ScanStrategy.CollectingTask
	{
		/**
		 * Decoders, variant chain and extended flag shared by every worker of this task.
		 */
		protected List<SymbologyDecoder> decoders;
		protected com.aspose.python.barcode.internal.symbology3.BarcodeTask[] tasks;
		protected boolean allowExtended;

		public ParallelDecodeTask(ScanStrategy scanStrategy, List<BarcodeCandidate> lines, ByteBitmap bitmap, BaseDecodeType decodeType, DecodeOptions options, List<SymbologyDecoder> decoders, com.aspose.python.barcode.internal.symbology3.BarcodeTask[] tasks, boolean limit)
		{
			super(scanStrategy, lines, bitmap, decodeType, options);
			// The task copies the decoder list and the task array once at construction.
			this.decoders = SymbologyDecoder.copyDecoders(decoders);
			this.tasks = tasks.clone();
			this.allowExtended = limit;
		}

		@Override
		public void execute(WorkItem item)
		{
			List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> results = new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
			// Work stops before, during and after the loop whenever test(false) reports true; a
			// stopped worker's local results are discarded.
			if (options.decodeHints.test(false))
			{
				return;
			}
			BarcodeDecoder2 instance = null;
			List<SymbologyDecoder> localDecoders = null;
			// Each worker takes its own copy of the decoder and decoder list under the shared item
			// lock.
			synchronized (item.lock)
			{
				instance = (BarcodeDecoder2)this.scanner.copy();
				localDecoders = SymbologyDecoder.copyDecoders(this.decoders);
			}
			for (int index = item.index; index < this.lines.size(); index += item.count)
			{
				if (options.decodeHints.test(false))
				{
					return;
				}
				BarcodeCandidate line = this.lines.get(index);
				// Complete lines are decoded as white and the others as black, on this worker's
				// own copy.
				instance.colorMode = (line.complete) ? ColorMode.White : ColorMode.Black;
				results.addAll(instance.decodeWithAllSets(line, this.imageContext, this.decodeType, options, this.tasks, localDecoders, this.allowExtended));
			}
			if (options.decodeHints.test(false))
			{
				return;
			}
			// Results are gathered locally and added to the shared list once, under the lock.
			synchronized (item.lock)
			{
				this.results.addAll(results);
			}
		}
	}

	/**
	 * Prefers results that were present in the initial list.
	 */
	protected static class ResultDeduplicator implements BarFilter.Filter
	{
		/**
		 * The results of the initial list, keyed by their own equality and hashing.
		 */
		protected com.aspose.python.barcode.internal.collections2.HashDictionary<com.aspose.python.barcode.internal.decoderesult.DetailedResult, com.aspose.python.barcode.internal.decoderesult.DetailedResult> filterUnique;

		protected com.aspose.python.barcode.internal.collections2.HashDictionary<com.aspose.python.barcode.internal.decoderesult.DetailedResult, com.aspose.python.barcode.internal.decoderesult.DetailedResult> buildUniqueMap(List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> detailedresults)
		{
			com.aspose.python.barcode.internal.collections2.HashDictionary<com.aspose.python.barcode.internal.decoderesult.DetailedResult, com.aspose.python.barcode.internal.decoderesult.DetailedResult> uniqueMap = new com.aspose.python.barcode.internal.collections2.HashDictionary<com.aspose.python.barcode.internal.decoderesult.DetailedResult, com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
			for (int i = 0; i < detailedresults.size(); i++)
			{
				com.aspose.python.barcode.internal.decoderesult.DetailedResult current = detailedresults.get(i);
				// When results are equal, the first occurrence is kept.
				if (!uniqueMap.containsKey(current))
				{
					uniqueMap.add(current, current);
				}
			}
			return uniqueMap;
		}

		public ResultDeduplicator(List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> detailedResults)
		{
			this.filterUnique = buildUniqueMap(detailedResults);
		}

		@Override
		public List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> filter(List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> barcodeList)
		{
			List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> results = new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
			// A list of 0 or 1 results is returned as a new list without filtering.
			if (barcodeList.size() <= 1)
			{
				results.addAll(barcodeList);
				return results;
			}
			List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> uniqueResults = new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
			List<com.aspose.python.barcode.internal.decoderesult.DetailedResult> otherResults = new ArrayList<com.aspose.python.barcode.internal.decoderesult.DetailedResult>();
			for (int i = 0; i < barcodeList.size(); i++)
			{
				com.aspose.python.barcode.internal.decoderesult.DetailedResult current = barcodeList.get(i);
				if (this.filterUnique.containsKey(current))
				{
					uniqueResults.add(current);
				}
				else
				{
					otherResults.add(current);
				}
			}
			// Results found in the initial list win if there are any; otherwise all the others are
			// returned, so a non-empty input always gives a non-empty output.
			return ((0 < uniqueResults.size()) ? uniqueResults : otherResults);
		}
	}
}
