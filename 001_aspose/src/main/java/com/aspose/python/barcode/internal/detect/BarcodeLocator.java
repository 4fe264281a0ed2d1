/*
 * Locates barcode candidates in a bitmap in two passes. findCandidates scans horizontal lines
 * across the whole image and decodes pattern elements along them. It groups the elements into
 * candidates through ScanFilter and DefaultConfig, then filters and caps those candidates.
 * ScanWorker then rescans a square around each candidate in parallel and rebuilds each candidate
 * from the elements it finds. refineCandidates repeats this around one known ScanState, scanning
 * only a band of rows, and hands the rebuilt results to Locator.ParallelDetector. The options'
 * binarizer also serves as the progress check given to the worker.
 */
package com.aspose.python.barcode.internal.detect;

import com.aspose.python.barcode.internal.aztec.DecodeOptions;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.CandidateBuilder;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.ResultBuilder;
import com.aspose.python.barcode.internal.scan.ScanLineBuilder;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class BarcodeLocator{
	/// <summary>
	/// Tries to find possible barcode candidates on the image.
	/// </summary>
	public static List<DecodeResult> findCandidates(ByteBitmap image, DecodeOptions options){
		List<Line> scanlines = ScanLineBuilder.scanHorizontal(image, new IntRect(0, 0, image.width, image.height), 1);
		List<DecodeResult> payloads = traceCandidates(image, scanlines, options);
		payloads = filterByQuality(payloads);
		// Caps the list at 3000 entries before each one is rescanned by the worker.
		payloads = limitCandidates(payloads, 3000);
		// Each candidate that is left is rescanned and rebuilt, and candidates with too few
		// matching lines are dropped here.
		List<DecodeResult> result = new ScanWorker(image, payloads, options.binarizer, options).runAll();
		result = filterByQuality(result);
		options.binarizer.test(true);
		return result;
	}
	/// <summary>
	/// Rescans the region around a known candidate.
	/// </summary>
	/// <param name="image">Image to scan</param>
	/// <param name="options">Scan options</param>
	/// <param name="info">Candidate with its center and size</param>
	/// <returns>List of scan states</returns>
	public static List<ScanState> refineCandidates(ByteBitmap initial, ByteBitmap image, DecodeOptions options, ScanState info){
		// Columns span the square built from 8.4 times the size (7 times 1.2). Rows cover only the
		// part of its height shared with the square built from 1.8 times the size.
		List<Line> scanlines = scanRegion(image,
		    createRect(info.getCenter(), options, info.getSize() * 7 * 1.2f),
		    createRect(info.getCenter(), options, info.getSize() * 1.8f),
		    1);
		List<DecodeResult> traced = traceCandidates(image, scanlines, options);
		List<DecodeResult> payloads = new ScanWorker(image, traced, options.binarizer, options).runAll();
		return new Locator.ParallelDetector(image, payloads, options.binarizer).detectAll();
	}
	/// <summary>
	/// Filters the results by aspect.
	/// </summary>
	private static List<ScanResult> filterByAspect(List<ScanResult> results){
		List<ScanResult> result = new ArrayList<ScanResult>();
		for (int i = 0; i < results.size(); i++) 
		{
			// Keeps an element only while columnIndex divided by rowIndex stays below 18; the
			// input list is left unchanged and a new list is returned.
			if (results.get(i).columnIndex / results.get(i).rowIndex < 18)
				result.add(results.get(i));
		}
		return result;
	}
	/**
	 * Builds a new list of the results that are neither at least 18 tall nor both at least 12 tall
	 * and scoring above 0.9. For example, height 15 with score 0.95 is left out, while height 15
	 * with score 0.8 is kept.
	 */
	private static List<DecodeResult> filterByQuality(List<DecodeResult> results){
		List<DecodeResult> result = new ArrayList<DecodeResult>();
		for (int i = 0; i < results.size(); i++) 
		{
			if ((results.get(i).height >= 12f && results.get(i).score > 0.9)
				|| results.get(i).height >= 18f){
			}
			else
				result.add(results.get(i));
		}
		return result;
	}
	/**
	 * Returns the same list when it has fewer than maxCandidates entries. Otherwise it sorts the
	 * caller's list in place, first by score and then by width, both descending, and takes the
	 * first maxCandidates/2 of each order. For 3000 that is 1500 plus 1500, and a result near the
	 * top of both orders is added twice.
	 */
	private static List<DecodeResult> limitCandidates(List<DecodeResult> results, int maxCandidates){
		if (results.size() < maxCandidates){
			return results;
		}
		List<DecodeResult> filtered = new ArrayList<DecodeResult>();
		results.sort((x, y) -> MathHelper.signum(y.score - x.score));
		for (int i = 0; i < maxCandidates / 2; i++) 
			filtered.add(results.get(i));
		results.sort((x, y) -> MathHelper.signum(y.width - x.width));
		for (int i = 0; i < maxCandidates / 2; i++) 
			filtered.add(results.get(i));
		return filtered;
	}
	/**
	 * Keeps an element when angle divided by height lies between 0.57 and 1.76 and its center is
	 * no farther from center than half of width, with a floor of 2. Width 10 allows 5; width 3
	 * allows 2.
	 */
	private static List<ScanResult> filterByDistance(List<ScanResult> elements, IntPoint center, float width, float height){
		final float allowedDiff = 0.5f;
		final float minAspect = 0.57f;
		final float maxAspect = 1.76f;
		List<ScanResult> result = new ArrayList<ScanResult>();
		for (int i = 0; i < elements.size(); i++) 
		{
			if (elements.get(i).angle / height > maxAspect
				|| elements.get(i).angle / height < minAspect
				|| GeometryUtil.distance(center, elements.get(i).center) > MathHelper.max(width * allowedDiff, 2f)){
			}
			else
				result.add(elements.get(i));
		}
		return result;
	}
	/**
	 * Intersects the vertical spans of both rectangles and keeps rect1's left and right edges.
	 * When the spans do not overlap, an empty list is returned without scanning.
	 */
	private static List<Line> scanRegion(ByteBitmap source, IntRect rect1, IntRect rect2, int minimalDifferenceAllowed){
		int top = MathHelper.max(rect1.getTop(), rect2.getTop());
		int bot = MathHelper.min(rect1.getBottom(), rect2.getBottom());
		if (top >= bot){
			return new ArrayList<Line>();
		}
		return ScanLineBuilder.scanHorizontal(source, IntRect.fromLTRB(rect1.getLeft(), top, rect1.getRight(), bot), minimalDifferenceAllowed);
	}
	/// <summary>
	/// Decodes the scanlines and groups the found elements into candidates.
	/// </summary>
	private static List<DecodeResult> traceCandidates(ByteBitmap image, List<Line> scanlines, DecodeOptions options){
		// Upper bound on the decoded elements handed to grouping; larger sets are cut down by
		// limitElements.
		final int MaxScanCount = 100000;
		PatternScanner broCode = new PatternScanner(options, options.xDimension, options.colorMode, new ScanSettings(options));
		List<ScanResult> scans = new DeconvolutionScanner(image, scanlines, broCode, 1, options).decodeAll();
		scans = filterByAspect(scans);
		scans = limitElements(scans, MaxScanCount);
		options.binarizer.test(true);
		// Groups built under the DefaultConfig thresholds are accepted or rejected one by one by
		// ScanFilter.
		return CandidateBuilder.buildCandidates(scans, new ScanFilter(options, new DefaultConfig()), image, true, false);
	}
	/**
	 * Follows the same scheme as limitCandidates: below maxCount the input is returned as is.
	 * Otherwise it is sorted in place by confidence and then by columnIndex, both descending, and
	 * the top maxCount/2 of each are joined, which is 50000 plus 50000 here.
	 */
	private static List<ScanResult> limitElements(List<ScanResult> elements, int maxCount){
		if (elements.size() < maxCount){
			return elements;
		}
		List<ScanResult> filtered = new ArrayList<ScanResult>();
		elements.sort((x, y) -> MathHelper.signum(y.confidence - x.confidence));
		for (int i = 0; i < maxCount / 2; i++) 
			filtered.add(elements.get(i));
		elements.sort((x, y) -> MathHelper.signum(y.columnIndex - x.columnIndex));
		for (int i = 0; i < maxCount / 2; i++) 
			filtered.add(elements.get(i));
		return filtered;
	}
	/**
	 * Builds a square of side 2h centered on center. Here h is the ceiling of size times
	 * options.threshold over 2, passed through NumberUtil.clamp with 14. With size 20 and
	 * threshold 1, h starts as 10 before clamping.
	 */
	private static IntRect createRect(IntPoint center, DecodeOptions options, float size){
		IntRect result = new IntRect();
		int xSize = NumberUtil.clamp(MathHelper.ceiling((double) (size * options.threshold / 2.0f)), 14);
		result.setY(center.getY() - xSize);
		result.setX(center.getX() - xSize);
		result.setHeight(xSize * 2);
		result.setWidth(xSize * 2);
		return result;
	}
	/**
	 * Rescans each candidate independently on the parallel runner and gathers the rebuilt results
	 * into one shared list.
	 */
	static class ScanWorker implements ItemTask{
		private List<DecodeResult> candidates;
		/**
		 * Shared by all work items and written only under task.lock, so its order depends on when
		 * each item finishes.
		 */
		private List<DecodeResult> results = new ArrayList<DecodeResult>();
		private ByteBitmap image;
		private BoolCheck progress;
		private DecodeOptions options;
		public ScanWorker(ByteBitmap image, List<DecodeResult> candidates, BoolCheck progress, DecodeOptions options){
			this.candidates = candidates;
			this.image = image;
			this.progress = progress;
			this.options = options;
		}
		public List<DecodeResult> runAll(){
			// With no candidates the empty list is returned and the runner is never started.
			if (this.candidates.size() <= 0){
				return this.results;
			}
			this.progress.test(true);
			ParallelRunner.defaultRunner.runWithLimit(this.candidates.size(), this);
			this.progress.test(true);
			return this.results;
		}
		@Override 
		public void execute(WorkItem task){
			List<DecodeResult> parts = new ArrayList<DecodeResult>();
			// Striding by task.count splits the candidates among work items without overlap. With
			// 4 items, item 1 takes candidates 1, 5, 9 and so on.
			for (int i = task.index; i < candidates.size(); i += task.count) 
			{
				List<Line> scanlines = sampleEdges(createRect(candidates.get(i).location, options, candidates.get(i).width));
				float minAllowedMax = candidates.get(i).height / 2.0f;
				float maxAllowedMin = 0.75f;
				// A valid candidate is rescanned in White mode and any other in Black mode.
				ColorMode inverted = candidates.get(i).valid ? ColorMode.White : ColorMode.Black;
				PatternScanner broCode = new PatternScanner(options, minAllowedMax, inverted, new ScanSettings(options));
				List<ScanResult> elements = new ThreadedDeconvolutionScanner(image, scanlines, broCode, 1, options, maxAllowedMin).decodeAll();
				elements = filterByDistance(elements, candidates.get(i).location, candidates.get(i).height, candidates.get(i).width);
				// With 50 lines, 37 elements give 0.74 and the candidate is skipped, while 38 give
				// 0.76 and it is kept.
				if ((float)elements.size() / scanlines.size() < maxAllowedMin){
					continue; // too few scanlines produced elements
				}
				DecodeResult payload = ResultBuilder.buildResult(elements);
				// The rebuilt result is refined against the full image, then its alignment is
				// refined, before it is kept.
				ResultBuilder.refineDefault(payload, this.image, 1);
				Locator.refineAlignment(payload, this.image, this.progress);
				parts.add(payload);
			}
			// Results are buffered per work item, so the shared list is locked once per item
			// rather than once per candidate.
			synchronized (task.lock){
				this.results.addAll(parts);
			}
		}
		/**
		 * Returns width lines joining the bottom edge to the top edge, then height lines joining
		 * the left edge to the right edge. Every line passes through the center, and together they
		 * fan across the square. A 20 by 20 square gives 40 lines.
		 */
		private List<Line> sampleEdges(IntRect rect){
			List<Line> result = new ArrayList<Line>();
			for (int i = 0; i < rect.getWidth(); i++) 
			{
				result.add(new Line(new IntPoint(rect.getLeft() + i, rect.getBottom()), new IntPoint(rect.getRight() - i, rect.getTop())));
			}
			for (int i = 0; i < rect.getHeight(); i++) 
			{
				result.add(new Line(new IntPoint(rect.getLeft(), rect.getBottom() - i), new IntPoint(rect.getRight(), rect.getTop() + i)));
			}
			final int MaxLineCount = 50;
			if (result.size() <= MaxLineCount){
				return result;
			}
			float step = (float)result.size() / MaxLineCount;
			List<Line> sampled = new ArrayList<Line>();
			for (int i = 0; i < MaxLineCount; i++) 
			{
				// Picks 50 evenly spaced indices i(n-1)/49, keeping the first and last lines. For
				// n = 100 these are 0, 2, 4 and so on up to 96, then 99.
				sampled.add(result.get(i * (result.size() - 1) / (MaxLineCount - 1)));
			}
			return sampled;
		}
	}
}
