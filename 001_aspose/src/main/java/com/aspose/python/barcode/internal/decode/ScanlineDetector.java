/*
 * Finds a one-dimensional barcode in a grayscale image by choosing one reference scan row and
 * testing which other rows binarize the same way under its threshold. The matching vertical span
 * is reduced to a single majority-voted row. That row is rescaled so its narrowest dark or light
 * run is two pixels wide, stretched to five rows and handed to the barcode decoders. Decoded
 * coordinates are then mapped back to the source image and the matched row span. Results must pass
 * quality and size checks, and their top and bottom edges are widened while rows beyond them still
 * match. ScanWorker spreads row measurements over ParallelRunner, and the shared BoolCheck is
 * polled between every stage.
 */
package com.aspose.python.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.python.barcode.internal.decoding2.DecodeOptions;
import com.aspose.python.barcode.internal.filter.BarcodeFilterPipeline;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.ScanLineBuilder;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ScanlineDetector {

	/**
	 * Result of comparing one image row (position) with the reference binarized row over columns
	 * from..to inclusive: mismatches counts pixels whose own threshold result differs from the
	 * reference, and darkCount counts pixels at or below the threshold.
	 */
	protected static class RunRange {
		public int position;
		public int from;
		public int to;
		public int mismatches= 0;
		public int darkCount= 0;

		public RunRange(int pos, int from, int to) {
			this.position= pos;
			this.from= from;
			this.to= to;
		}
	}

	/**
	 * Projected image plus the mapping back to source columns, source x = offset + x * scale, as
	 * applied in rescaleResults; offset 0 and scale 1 mean no change.
	 */
	protected static class ProjectionResult {
		public ByteBitmap image;
		public double offset;
		public double scale;

		public ProjectionResult(ByteBitmap image, double offset, double scale) {
			this.image= image;
			this.offset= offset;
			this.scale= scale;
		}
	}

	/**
	 * Reference row plus the detected barcode span: left and right hold the first and last
	 * accepted row indices (y values, not columns). MatchedIndices holds every scanned row inside
	 * that span, EdgeIndices holds the rows that passed the mismatch test, and CandidateRuns holds
	 * the measurements from the first, evenly spaced pass.
	 */
	protected static class ScanCandidate {
		public ScanRow Row;
		public List<RunRange> CandidateRuns;
		public int left= 0;
		public int right= 0;
		public List<Integer> MatchedIndices= new ArrayList<Integer>();
		public List<Integer> EdgeIndices= new ArrayList<Integer>();
		public List<DetailedResult> Decoded= new java.util.ArrayList<DetailedResult>();

		public ScanCandidate(ScanRow row) {
			this.Row= row;
			CandidateRuns= new ArrayList<RunRange>();
		}
	}

	/**
	 * One-row image with its Otsu threshold, binarized copy, dark pixel count and transition
	 * count, all filled once by the constructor.
	 */
	protected static class ScanRow {
		public int Index;
		public ByteBitmap Image;
		public ByteBitmap Binarized;
		public byte Threshold;
		public int Length;

		public int BlackCount;

		public int TransitionCount;

		/**
		 * Requires Length of at least 1, since the last pixel is read unconditionally.
		 */
		protected void analyze() {

			this.Length= this.Image.width;
			this.Threshold= Thresholder2.otsuThreshold(Image);
			this.Binarized= Thresholder2.thresholdByValue(this.Image, this.Threshold);

			byte[] destBuffer= Binarized.data;

			// The loop counts dark pixels from x = 1 and every value change between neighbours;
			// pixel 0 is counted after the loop.
			for (int x= 1; x < Length; x++) {
				byte g= destBuffer[x];
				if (0 == (g & 0xFF)) {
					BlackCount++;
				}
				if (((destBuffer[x - 1] & 0xFF)) != (g & 0xFF)) {
					TransitionCount++;
				}
			}

			// A dark pixel at either end counts as an extra transition, as if the row were
			// bordered by white. Example: black,white gives 1 transition in the loop, then
			// BlackCount 1 and TransitionCount 2 here.
			if ((destBuffer[0] & 0xFF) == 0) {
				BlackCount++;
				TransitionCount++;
			}

			if ((destBuffer[Length - 1] & 0xFF) == 0) {
				TransitionCount++;
			}
		}

		public ScanRow(ByteBitmap src, int row) {
			this.Image= src;
			this.Index= row;
			analyze();
		}
	}

	/**
	 * Measures many rows against the reference row's binarization over columns start..end. Each
	 * work item takes positions index, index+count, and so on, and merges its results under the
	 * lock. The final runs list is therefore grouped by work item, not ordered by position.
	 */
	protected static class ScanWorker implements ItemTask {

		protected ByteBitmap image;
		protected ScanRow row;
		protected BoolCheck progress;

		public List<RunRange> runs= new ArrayList<RunRange>();
		protected List<Integer> positions;
		protected int start;
		protected int end;

		public ScanWorker(ByteBitmap image, ScanRow row, List<Integer> positions, BoolCheck progress) {
			this.image= image;
			this.row= row;
			this.start= 0;
			this.end= image.width - 1;
			// Positions are copied, so later changes to the caller's list do not reach the
			// workers.
			this.positions= new java.util.ArrayList<Integer>();
			this.positions.addAll(positions);
			this.progress= progress;
		}

		public ScanWorker(ByteBitmap image, ScanRow row, List<Integer> positions, int start, int end, BoolCheck progress) {
			this.image= image;
			this.row= row;
			this.start= start;
			this.end= end;
			this.positions= new java.util.ArrayList<Integer>();
			this.positions.addAll(positions);
			this.progress= progress;
		}

		/**
		 * Example: a row 1000 pixels wide with 34 positions gives 34000 / 4000 = 8 chunks.
		 */
		protected int computeChunkSize() {
			// one chunk per 4000 scanned pixels, at least one and at most one per position
			return MathHelper.max(MathHelper.min(row.Length * positions.size() / (25 * 160), positions.size()), 1);
		}

		public List<RunRange> computeRuns() {
			// Reset on each call, so every call returns a fresh list; with no positions the check
			// is not polled at all.
			this.runs= new ArrayList<RunRange>();
			if (positions.size() <= 0) {
				return runs;
			}
			progress.test(true);

			int threadCount= computeChunkSize();

			ParallelRunner.defaultRunner.runWithLimit(threadCount, this);

			progress.test(true);
			return this.runs;
		}

		@Override
		public void execute(WorkItem workItem) {

			new ArrayList<RunRange>();

			List<RunRange> localRuns= new ArrayList<RunRange>();

			// Strided split: with count 4, item 1 measures positions 1, 5, 9 and so on.
			for (int i= workItem.index; i < positions.size(); i+= workItem.count) {

				// When the check reports true, the item stops and drops its local results, so runs
				// can come back partial.
				if (progress.test(false)) {
					return;
				}

				int pos= positions.get(i);
				RunRange range= measureRun(image, row.Binarized, row.Threshold, pos, start, end);

				localRuns.add(range);
			}

			if (progress.test(false)) {
				return;
			}

			// Only the merge is locked; measuring is done without sharing state.
			synchronized (workItem.lock) {
				runs.addAll(localRuns);
			}
		}
	}

	/**
	 * Decoders are built from a copy forced to one pass, scale 1, small X-dimension, high quality
	 * and fast deconvolution. Scanning and group decoding still receive the caller's original
	 * options and pass count. With no decoders for the type, the result is an empty list.
	 */
	public static List<DetailedResult> decodeBarcodes(ByteBitmap image, BaseDecodeType expectedType, DecodeOptions options) {

		options.decodeHints.test(true);
		DecodeOptions opts= new DecodeOptions(options);

		// the image already binarized
		opts.passCount= 1;
		opts.scaleFactor= 1.0f;
		opts.xDimensionMode= XDimensionMode.SMALL;
		opts.qualityMode= BarcodeQualityMode.HIGH;
		opts.deconvolutionMode= DeconvolutionMode.FAST;

		List rawDecoders= BarcodeDecoder.createDecoders(expectedType, opts);

		if (rawDecoders.size() <= 0) {
			return new ArrayList<DetailedResult>();
		}

		options.decodeHints.test(true);

		List rawScans= ScanLineBuilder.scanHorizontal(image,
				new IntRect(0, 0, image.width, image.height), options.passCount);

		SymbologyVariants.ProportionalVariant variants= new SymbologyVariants.ProportionalVariant();

		BoolCheck decodeHints= options.decodeHints;

		List zones= variants.encode(image, rawScans, rawDecoders, true, true, true,
				decodeHints);

		options.decodeHints.test(true);

		return DecodeHelper2.decodeGroups(zones, rawDecoders, image, expectedType, options);
	}

	/**
	 * Picks five rows from indices: the middle element, its two neighbours, and the elements at
	 * one quarter and three quarters. Example: 8 indices give elements 4, 3, 5, 2 and 6. Fewer
	 * than five indices return null.
	 */
	protected static ByteBitmap sampleRows(ByteBitmap bmp, List<Integer> indices) {

		ByteBitmap ib= new ByteBitmap(bmp.width, 5);
		if (indices.size() < 5) {
			return null;
		}

		List<Integer> ys= new java.util.ArrayList<Integer>();

		ys.add(indices.get(indices.size() / 2));
		ys.add(indices.get(MathHelper.max(indices.size() / 2 - 1, 0)));
		ys.add(indices.get(MathHelper.min(indices.size() / 2 + 1, indices.size() - 1)));

		ys.add(indices.get(indices.size() / 4));
		ys.add(indices.get(indices.size() * 3 / 4));

		for (int y= 0; y < ib.height; y++) {
			copyRow(bmp, ib, ys.get(y), y);
		}

		return ib;
	}

	/**
	 * Per-column majority vote: the number of zero (dark) pixels in each column is counted into
	 * the output byte. The column becomes 0 when that count is above half the height, otherwise
	 * 0xFF. Counts are bytes read unsigned, so they stay exact only up to 255 rows.
	 */
	protected static ByteBitmap computeColumnThreshold(ByteBitmap bmp) {

		ByteBitmap ib= new ByteBitmap(bmp.width, 1);

		byte[] srcBuffer= bmp.data;
		byte[] destBuffer= ib.data;
		int width= bmp.width;

		for (int y= 0; y < bmp.height; y++) {
			for (int x= 0; x < width; x++) {
				byte g= srcBuffer[(y * width + x)];
				if (0 == (g & 0XFF)) {
					destBuffer[x]++;
				}
			}
		}

		// Strict majority: with height 5, thresh is 2, so a column needs 3 dark pixels to stay
		// dark.
		int thresh= bmp.height / 2;

		for (int x= 0; x < width; x++) {
			byte v= destBuffer[x];

			destBuffer[x]= (byte) 0xFF;

			if ((v & 0xFF) > thresh) {
				destBuffer[x]= (byte) 0;
			}
		}

		return ib;
	}

	/**
	 * Both bitmaps must share src's width, since the same stride is used for source and
	 * destination.
	 */
	protected static void copyRow(ByteBitmap src, ByteBitmap pd, int rowIdx, int destRowIdx) {
		byte[] srcBuffer= src.data;
		byte[] destBuffer= pd.data;
		int width= src.width;
		for (int x= 0; x < width; x++) {
			destBuffer[destRowIdx * width + x]= srcBuffer[rowIdx * width + x];
		}
	}

	// rescales the runs to multiples of ppdw when every run is a multiple of the narrowest one
	protected static ProjectionResult normalizeRunWidths(ByteBitmap src, int ppdw) {

		// Every early exit returns this unchanged identity projection of src.
		ProjectionResult result= new ProjectionResult(src, 0, 1);

		List<RunLengthUtils.Run> runs= RunLengthUtils.runLengths(src.data);

		if (runs.size() < 3) {
			return result;
		}

		int runBegin= 0;

		// Non-dark runs at either end are excluded, so the projection starts and ends on dark
		// runs.
		if ((runs.get(runBegin).value & 0xFF) != 0) {
			runBegin++;
		}

		int runEnd= runs.size() - 1;

		if ((runs.get(runEnd).value & 0xFF) != 0) {
			runEnd= runs.size() - 2;
		}

		int minLen= runs.get(runBegin).length;

		for (int i= runBegin; i <= runEnd; i++) {
			if (runs.get(i).length < minLen) {
				minLen= runs.get(i).length;
			}
		}

		// narrowest run is below the target module width
		if (minLen < ppdw) {
			return result;
		}

		boolean isProportional= true;

		// Example: run lengths 4, 8, 4, 12 with ppdw 2 give minLen 4 and scale 2. The new lengths
		// are 2, 4, 2, 6, for a total width of 14.
		for (int i= runBegin; i <= runEnd; i++) {
			if ((runs.get(i).length % minLen) != 0) {
				isProportional= false;
				break;
			}
		}

		if (isProportional == false) {
			return result;
		}

		double scale= minLen / (double) ppdw;

		int w= 0;
		for (int i= runBegin; i <= runEnd; i++) {

			RunLengthUtils.Run run= runs.get(i);
			int len= run.length;
			len= NumberUtil.toIntRounded(MathHelper.roundHalfEven(len / (double) minLen * ppdw), 14);

			// The run list is updated in place, so the copy loop below reads the rescaled lengths.
			run.length= len;

			w+= len;
		}

		ByteBitmap projectionSharpen= new ByteBitmap(w, 1);

		byte[] destBuffer= projectionSharpen.data;

		int wPos= 0;

		for (int i= runBegin; i <= runEnd; i++) {

			RunLengthUtils.Run run= runs.get(i);
			int len= run.length;
			byte g= run.value;

			for (int x= 0; x < len; x++) {
				destBuffer[wPos + x]= g;
			}

			wPos+= len;
		}

		result.image= projectionSharpen;
		// Offset is the skipped leading light run in source pixels; scale is not applied to it.
		if (0 != runBegin) {
			result.offset= runs.get(0).length;
		}

		result.scale= scale;

		return result;
	}

	/**
	 * xEnd is clamped to the last column, and a reversed range collapses to the single column
	 * xEnd. Row y of src is thresholded and compared with row 0 of dest, which must hold exactly 0
	 * for dark and 0xFF for light.
	 */
	protected static RunRange measureRun(ByteBitmap src, ByteBitmap dest, byte threshold, int y, int xBegin, int xEnd) {

		if (dest.width <= xEnd) {
			xEnd= dest.width - 1;
		}

		if (xEnd < xBegin) {
			xBegin= xEnd;
		}

		RunRange rng= new RunRange(y, xBegin, xEnd);

		int mismatches= 0;

		int darks= 0;

		byte[] srcBuffer= src.data;
		byte[] destBuffer= dest.data;

		for (int x= xBegin; x <= xEnd; x++) {
			byte g2= destBuffer[x];
			byte g1= srcBuffer[y * src.width + x];
			byte g3= (g1 & 0xFF) <= (threshold & 0xFF) ? (byte) 0 : (byte) 0xFF;

			if ((g1 & 0xFF) <= (threshold & 0xFF)) {
				darks++;
			}

			if ((g3 & 0xFF) != (g2 & 0xFF)) {
				mismatches++;
			}
		}
		rng.mismatches= mismatches;
		rng.darkCount= darks;
		return rng;
	}

	/**
	 * Sample rows are placed every height / expectedCount rows, at least 3 apart. Example: height
	 * 1000 with 100 gives rows 0, 10, 20, and so on; height 250 gives step 3.
	 */
	protected static ScanCandidate findScanCandidate(ByteBitmap image, ScanRow bestRow, int expectedCount,
			BoolCheck decodeHints) {

		double step= MathHelper.max((image.height / (double) expectedCount), 3.0);
		double pos= 0;

		List<Integer> positions= new java.util.ArrayList<Integer>();

		for (int y= 0; y < image.height; pos+= step, y= NumberUtil.toIntRounded(pos, 14)) {
			positions.add(y);
		}

		ScanWorker worker= new ScanWorker(image, bestRow, positions, decodeHints);
		List<RunRange> mainRuns= worker.computeRuns();

		List<Integer> lengthMatchedYs= filterRunsByWidth(bestRow, mainRuns);

		// At least two matching rows are needed to define a rough span.
		if (lengthMatchedYs.size() <= 1) {
			return null;
		}

		Collections.sort(lengthMatchedYs);

		int roughY0= lengthMatchedYs.get(0);
		int roughY1= lengthMatchedYs.get(lengthMatchedYs.size() - 1);

		//
		// scan additional rows
		//
		List<Integer> indices2= new java.util.ArrayList<Integer>();

		// Scans a band of step + 5 rows just above the first match and just below the last.
		// Example: roughY0 40 and step 10 add rows 25..39 above.
		int stepReady= NumberUtil.toIntRounded(step, 14);

		int arrowshalt1= MathHelper.max(roughY0 - 1, 0);
		int arrowshalt2= MathHelper.max(arrowshalt1 - stepReady - 4, 0);

		for (int y= arrowshalt2; y <= arrowshalt1; y++) {
			indices2.add(y);
		}

		arrowshalt1= MathHelper.min(roughY1 + 1, image.height - 1);
		arrowshalt2= MathHelper.min(arrowshalt1 + stepReady + 4, image.height - 1);

		for (int y= arrowshalt1; y <= arrowshalt2; y++) {
			indices2.add(y);
		}

		worker= new ScanWorker(image, bestRow, indices2, decodeHints);
		List<RunRange> additionalMatched= worker.computeRuns();

		List<Integer> adjustedYs2= filterRunsByWidth(bestRow, additionalMatched);

		List<Integer> sumYsb= new java.util.ArrayList<Integer>();

		sumYsb.addAll(lengthMatchedYs);
		sumYsb.addAll(adjustedYs2);

		Collections.sort(sumYsb);

		// The span is widened from all matches, but at least five matched rows overall are still
		// required.
		roughY0= sumYsb.get(0);
		roughY1= sumYsb.get(sumYsb.size() - 1);

		if (sumYsb.size() < 5) {
			return null;
		}

		// The union of all scanned rows can contain duplicates where the bands overlap the evenly
		// spaced rows.
		List<Integer> rowSet2= new java.util.ArrayList<Integer>();

		rowSet2.addAll(positions);
		rowSet2.addAll(indices2);

		Collections.sort(rowSet2);

		List<Integer> almost= sliceBetween(rowSet2, roughY0, roughY1);

		if (almost.size() < 5) {
			return null;
		}

		// The span must cover at least a quarter of the image height.
		double heightRatio= (double) (roughY1 - roughY0 + 1) / image.height;

		if (heightRatio < 0.25) {
			return null;
		}

		// Scanned rows inside the span that did not match. Rejection needs both more than 2 such
		// rows and under 90% matched. Example: 40 scanned and 35 matched give 5 failures and
		// 0.875, so it is rejected.
		int detectedFailures= almost.size() - sumYsb.size();

		double rowsRatio= (double) sumYsb.size() / almost.size();

		if (2 < detectedFailures && rowsRatio < 0.9) {
			return null;
		}

		ScanCandidate candidate= new ScanCandidate(bestRow);
		candidate.left= roughY0;
		candidate.right= roughY1;
		candidate.MatchedIndices.addAll(almost);
		candidate.EdgeIndices.addAll(sumYsb);
		candidate.CandidateRuns.addAll(mainRuns);

		return candidate;
	}

	/**
	 * Finds the element nearest y0 and the element nearest y1, taking the first one on ties, and
	 * returns the inclusive slice between them. src must be sorted. An empty src, or the y1 match
	 * falling before the y0 match, gives an empty list.
	 */
	protected static List<Integer> sliceBetween(List<Integer> src, int y0, int y1) {

		List<Integer> dst= new ArrayList<Integer>();

		int offsetb= -1;

		int dif= Integer.MAX_VALUE;

		for (int i= 0; i < src.size(); i++) {
			int y= src.get(i);
			int dif2= MathHelper.abs(y - y0);

			if (dif2 < dif) {
				offsetb= i;
				dif= dif2;
			}
		}

		int offsete= -1;

		dif= Integer.MAX_VALUE;

		for (int i= 0; i < src.size(); i++) {
			int y= src.get(i);
			int dif2= MathHelper.abs(y - y1);

			if (dif2 < dif) {
				offsete= i;
				dif= dif2;
			}
		}

		if (offsetb >= 0 && offsete >= 0) {

			int count= offsete - offsetb;

			if (count < 0) {
				return dst;
			}

			for (int i= 0; i <= count; i++) {
				dst.add(src.get(offsetb + i));
			}
		}

		return dst;
	}

	/**
	 * Copies row y0 into a one-row bitmap, and the ScanRow constructor then analyzes it.
	 */
	protected static ScanRow extractScanRow(ByteBitmap image, int y0) {

		ByteBitmap rowImage= new ByteBitmap(image.width, 1);

		byte[] srcBuffer= image.data;
		byte[] destBuffer= rowImage.data;
		int width= image.width;

		for (int x= 0; x < width; x++) {
			destBuffer[x]= srcBuffer[y0 * width + x];
		}

		return new ScanRow(rowImage, y0);
	}

	/**
	 * Keeps the positions of runs whose mismatch count passes isAcceptableRunWidth, in the order
	 * of the runs list.
	 */
	protected static List<Integer> filterRunsByWidth(ScanRow row, List<RunRange> runs) {

		List<Integer> acceptable= new ArrayList<Integer>();

		for (int i= 0; i < runs.size(); i++) {
			RunRange rng= runs.get(i);

			if (isAcceptableRunWidth(row, rng.mismatches)) {
				acceptable.add(rng.position);
			}
		}

		return acceptable;
	}

	protected static List<Integer> filterRunsByLength(ScanRow bestRow, List<RunRange> runs, double widthRatio) {

		List<Integer> acceptable= new java.util.ArrayList<Integer>();

		// Minimum dark count is the rounded fraction of the reference row's dark pixels. Example:
		// BlackCount 300 with ratio 0.7 needs at least 210 dark pixels.
		int w2= NumberUtil.toIntRounded(MathHelper.roundHalfEven(widthRatio * bestRow.BlackCount), 14);

		for (int i= 0; i < runs.size(); i++) {
			RunRange rng= runs.get(i);

			if (w2 <= rng.darkCount) {
				acceptable.add(rng.position);
			}
		}

		return acceptable;
	}

	protected static ScanRow findBestScanRow(ByteBitmap image, int yRange) {

		// Only these three rows are tried as the reference.
		int[] indices= { image.height / 4, image.height / 2, image.height * 3 / 4 };

		List<ScanRow> bestCandidates= new java.util.ArrayList<ScanRow>();

		for (int i= 0; i < indices.length; i++) {
			int y0= indices[i];
			ScanRow candidate1= extractScanRow(image, y0);

			double w= candidate1.Length;

			double dark= candidate1.BlackCount;

			// Rows under 30% dark or with fewer than 10 transitions are skipped.
			if (dark / w < 0.3) {
				// there are no barcodes
				continue;
			}

			if (candidate1.TransitionCount < 10) {
				// there are no barcodes
				continue;
			}

			// The rows yRange above and below (at least 1, clamped to the image) must both match
			// this row's binarization.
			int y1= MathHelper.max(y0 - MathHelper.max(yRange, 1), 0);
			int mismatches1= countMismatches(image, candidate1.Binarized, candidate1.Threshold, y1);

			int y2= MathHelper.min(y0 + MathHelper.max(yRange, 1), image.height - 1);
			int mismatches2= countMismatches(image, candidate1.Binarized, candidate1.Threshold, y2);

			if (isAcceptableRunWidth(candidate1, mismatches1) == false || isAcceptableRunWidth(candidate1, mismatches2) == false) {
				continue;
			}

			bestCandidates.add(candidate1);
		}

		if (bestCandidates.size() <= 0) {
			return null;
		}

		ScanRow candidate= null;
		double maxDark= 0;
		double maxTransition= 0;
		for (int n= 0; n < bestCandidates.size(); n++) {
			ScanRow c1= bestCandidates.get(n);
			maxDark= MathHelper.max(maxDark, (double) c1.BlackCount);
			maxTransition= MathHelper.max(maxTransition, (double) c1.TransitionCount);
		}

		candidate= bestCandidates.get(0);

		double bestRatio= 0;

		// Score is dark count times transition count, each normalized by the best among
		// candidates, so counts are compared relative to each other. A strict comparison keeps the
		// earlier row on ties.
		for (int n= 0; n < bestCandidates.size(); n++) {
			ScanRow c1= bestCandidates.get(n);

			double ratio= c1.BlackCount / maxDark * (c1.TransitionCount / maxTransition);

			if (bestRatio < ratio) {
				bestRatio= ratio;
				candidate= c1;
			}
		}

		return candidate;
	}

	protected static int countMismatches(ByteBitmap src, ByteBitmap binarized, byte threshold, int y0) {

		RunRange rng= measureRun(src, binarized, threshold, y0, 0, binarized.width - 1);
		return rng.mismatches;
	}

	protected static int countMismatchesInRange(ByteBitmap src, ByteBitmap binarized, byte threshold, int y, int xBegin, int xEnd) {

		RunRange rng= measureRun(src, binarized, threshold, y, xBegin, xEnd);
		return rng.mismatches;
	}

	/**
	 * Zero or one mismatch always passes. From 2 to 5 mismatches, the ratio to TransitionCount
	 * must reach 0.7, so only rows with at most 7 transitions can pass. More than 5 mismatches
	 * never pass.
	 */
	protected static boolean isAcceptableRunWidth(ScanRow bestRow, int mismatchCount) {

		if (mismatchCount < 2) {
			// ok
			return true;
		}

		if ((double) mismatchCount / (double) bestRow.TransitionCount < 0.7) {
			return false;
		}

		if (5 < mismatchCount) {
			return false;
		}

		return true;
	}

	/**
	 * True when any result has a ratio of at least 0.95, a nonzero count and text longer than 4
	 * characters.
	 */
	protected static boolean hasConfidentResult(List<DetailedResult> results) {

		for (int i= 0; i < results.size(); i++) {

			DetailedResult rs= results.get(i);

			if (0.95 <= rs.ratio && 0 != rs.count && 4 < rs.text.length()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * All or nothing: one result failing quality, height or expected-height checks empties the
	 * whole output. The combined horizontal extent must also cover 70% of the width.
	 */
	protected static List<DetailedResult> validateResults(ByteBitmap image, ScanCandidate candidate, List<DetailedResult> results,
			BaseDecodeType expectedType) {

		List<DetailedResult> outputResults= new java.util.ArrayList<DetailedResult>();

		if (results.size() <= 0) {
			return outputResults;
		}

		// Fraction of first-pass rows with at least 70% of the reference dark count. Example: 60
		// of 100 rows on a height of 400 give expectedHeight 240.
		double scanRatio1= filterRunsByLength(candidate.Row, candidate.CandidateRuns, 0.7).size()
				/ (double) candidate.CandidateRuns.size();

		int expectedHeight= NumberUtil.toIntRounded(MathHelper.roundHalfEven(image.height * scanRatio1), 14);

		int left= image.width - 1;
		int right= 0;

		for (int i= 0; i < results.size(); i++) {

			DetailedResult rs= results.get(i);

			if (rs.quality < 0.95) {
				return outputResults;
			}

			int y1= MathHelper.min(MathHelper.min(rs.location.topLeft.getY(), rs.location.topRight.getY()),
					MathHelper.min(rs.location.bottomRight.getY(), rs.location.bottomLeft.getY()));
			int y2= MathHelper.max(MathHelper.max(rs.location.topLeft.getY(), rs.location.topRight.getY()),
					MathHelper.max(rs.location.bottomRight.getY(), rs.location.bottomLeft.getY()));

			int h= y2 - y1 + 1;
			double hRatio= h / (double) image.height;

			if (hRatio < 0.25) {
				return outputResults;
			}

			// With expectedHeight 0, this becomes infinity and passes.
			double dif1= (h / (double) (expectedHeight));

			if (dif1 < 0.6) {
				return outputResults;
			}

			int x1= MathHelper.min(MathHelper.min(rs.location.topLeft.getX(), rs.location.topRight.getX()),
					MathHelper.min(rs.location.bottomRight.getX(), rs.location.bottomLeft.getX()));

			int x2= MathHelper.max(MathHelper.max(rs.location.topLeft.getX(), rs.location.topRight.getX()),
					MathHelper.max(rs.location.bottomRight.getX(), rs.location.bottomLeft.getX()));
			left= MathHelper.min(left, x1);
			right= MathHelper.max(right, x2);
		}

		int w= right - left + 1;
		double wRatio= w / (double) image.width;

		if (wRatio < 0.7) {
			return outputResults;
		}

		outputResults.addAll(results);

		return outputResults;
	}

	/**
	 * Widens a result's vertical extent in place using the row at its average y as the reference,
	 * compared only between the left and right column midpoints. Rows extendedRowsCount beyond the
	 * top and bottom are tested first. Only when one matches is that side sampled up to the image
	 * edge, about defaultEdgeSignificantStep times.
	 */
	protected static void refineBarcodeEdges(ByteBitmap bitmap, DetailedResult result, int extendedRowsCount, int defaultEdgeSignificantStep,
			BoolCheck decodeHints) {

		int avgY= (result.location.topLeft.getY() + result.location.topRight.getY() + result.location.bottomRight.getY()
				+ result.location.bottomLeft.getY()) / 4;

		int left= (result.location.topLeft.getX() + result.location.bottomLeft.getX()) / 2;
		int right= (result.location.topRight.getX() + result.location.bottomRight.getX()) / 2;

		if (right < left) {
			int t= left;
			left= right;
			right= t;
		}

		int top= (result.location.topLeft.getY() + result.location.topRight.getY()) / 2;
		int bottom= (result.location.bottomRight.getY() + result.location.bottomLeft.getY()) / 2;

		if (bottom < top) {
			int t= top;
			top= bottom;
			bottom= t;
		}

		ScanRow row= extractScanRow(bitmap, avgY);

		boolean needTopStretch= false;
		boolean needBottomStretch= false;

		// the barcode continues beyond an edge when the row past it still matches
		if (extendedRowsCount < top) {
			int y1= MathHelper.max(top - extendedRowsCount, 0);
			int mismatches1= countMismatchesInRange(bitmap, row.Binarized, row.Threshold, y1, left, right);

			if (isAcceptableRunWidth(row, mismatches1)) {
				needTopStretch= true;
			}
		}

		if (extendedRowsCount < bitmap.height - bottom) {
			int y2= MathHelper.min(bottom + extendedRowsCount, bitmap.height - 1);
			int mismatches2= countMismatchesInRange(bitmap, row.Binarized, row.Threshold, y2, left, right);

			if (isAcceptableRunWidth(row, mismatches2)) {
				needBottomStretch= true;
			}
		}

		if (!needTopStretch && !needBottomStretch) {
			// ok
			return;
		}

		List<Integer> indices= new java.util.ArrayList<Integer>();

		int defaultStep= 0;

		if (needTopStretch) {
			// The sampling step is at least 3 rows. defaultStep keeps the larger step of the two
			// sides for the later band.
			int step= MathHelper.max(top / defaultEdgeSignificantStep, 3);
			defaultStep= MathHelper.max(defaultStep, step);

			for (int y= 0; y <= top; y+= step) {
				indices.add(y);
			}
		}
		if (needBottomStretch) {

			int step= MathHelper.max((bitmap.height - bottom) / defaultEdgeSignificantStep, 3);
			defaultStep= MathHelper.max(defaultStep, step);

			for (int y= bottom; y < bitmap.height; y+= step) {
				indices.add(y);
			}
		}

		ScanWorker worker= new ScanWorker(bitmap, row, indices, left, right, decodeHints);
		List<RunRange> mismatchedRanges2= worker.computeRuns();

		List<Integer> acceptableRanges= filterRunsByWidth(row, mismatchedRanges2);

		if (acceptableRanges.size() <= 0) {
			return;
		}

		Collections.sort(acceptableRanges);

		// The extremes can only widen the edges, because min and max are taken with the current
		// top and bottom.
		int topFirst= MathHelper.min(acceptableRanges.get(0), top);
		int bottomFirst= MathHelper.max(acceptableRanges.get(acceptableRanges.size() - 1), bottom);

		List<Integer> roughRowSet= new ArrayList<Integer>();

		int arrowshalt1= MathHelper.max(topFirst - 1, 0);
		int arrowshalt2= MathHelper.max(arrowshalt1 - defaultStep - 4, 0);

		for (int y= arrowshalt1; y <= arrowshalt2; y++) {
			roughRowSet.add(y);
		}

		arrowshalt1= MathHelper.min(arrowshalt2 + 1, bitmap.height - 1);
		arrowshalt2= MathHelper.min(topFirst + defaultStep + 4, bitmap.height - 1);

		for (int y= arrowshalt1; y <= arrowshalt2; y++) {
			roughRowSet.add(y);
		}

		// Rows matched in this pass can also only widen topFirst and bottomFirst.
		worker= new ScanWorker(bitmap, row, roughRowSet, left, right, decodeHints);
		List<RunRange> mismatchedRanges3= worker.computeRuns();

		List<Integer> matchRanges2= filterRunsByWidth(row, mismatchedRanges3);

		if (0 < matchRanges2.size()) {
			Collections.sort(matchRanges2);
			topFirst= MathHelper.min(matchRanges2.get(0), topFirst);
			bottomFirst= MathHelper.max(matchRanges2.get(matchRanges2.size() - 1), bottomFirst);
		}

		// When |score| < π/4, the top corners get topFirst; otherwise the corner order is reversed
		// and the top corners get bottomFirst.
		boolean isVertical= MathHelper.abs(result.score) < Math.PI / 4;

		// left to right means up to down
		if (isVertical) {
			result.location.topLeft= new IntPoint(result.location.topLeft.getX(), topFirst);
			result.location.topRight= new IntPoint(result.location.topRight.getX(), topFirst);
			result.location.bottomRight= new IntPoint(result.location.bottomRight.getX(), bottomFirst);
			result.location.bottomLeft= new IntPoint(result.location.bottomLeft.getX(), bottomFirst);
		} else {
			result.location.topLeft= new IntPoint(result.location.topLeft.getX(), bottomFirst);
			result.location.topRight= new IntPoint(result.location.topRight.getX(), bottomFirst);
			result.location.bottomRight= new IntPoint(result.location.bottomRight.getX(), topFirst);
			result.location.bottomLeft= new IntPoint(result.location.bottomLeft.getX(), topFirst);
		}
	}

	/**
	 * The check is polled before each result is refined.
	 */
	protected static void refineResults(ByteBitmap scaledImage, List<DetailedResult> results, int extendedRowsCount,
			int defaultEdgeSignificantStep, BoolCheck decodeHints) {
		for (int i= 0; i < results.size(); i++) {
			decodeHints.test(true);
			DetailedResult result= results.get(i);
			refineBarcodeEdges(scaledImage, result, extendedRowsCount, defaultEdgeSignificantStep, decodeHints);
		}
	}

	/**
	 * Votes the sampled edge rows into one row per column. With fewer than five EdgeIndices, it
	 * falls back to the reference row's binarization. The row is then normalized to a module width
	 * of 2 and copied into five identical rows.
	 */
	protected static ProjectionResult buildDeskewedImage(ByteBitmap image, ScanCandidate candidate) {

		ByteBitmap clone= sampleRows(image, candidate.EdgeIndices);
		ByteBitmap f1= candidate.Row.Binarized;

		if (null != clone) {
			ByteBitmap thresh2= Thresholder2.otsuBinarize(clone);
			f1= computeColumnThreshold(thresh2);
		}

		ProjectionResult r1= normalizeRunWidths(f1, 2);

		ByteBitmap r2= new ByteBitmap(r1.image.width, 5);

		//
		// stretch image
		//

		for (int y= 0; y < r2.height; y++) {
			copyRow(r1.image, r2, 0, y);
		}

		r1.image= r2;

		return r1;
	}

	/**
	 * Decodes the projection and maps x back as offset + x * scale. Right-side corners add scale -
	 * 1 so they cover the last source pixel of a module. Example: offset 10, scale 2 and x 5 give
	 * 20 on the left and 21 on the right. y is set to the candidate's row span.
	 */
	protected static List<DetailedResult> rescaleResults(ByteBitmap res1, double offset, double scale, int acceptedTop, int acceptedBottom,
			BaseDecodeType expectedType, DecodeOptions options) {

		List<DetailedResult> outputResults= decodeBarcodes(res1, expectedType, options);

		for (int i= 0; i < outputResults.size(); i++) {

			DetailedResult rs= outputResults.get(i);

			boolean isVertical= MathHelper.abs(rs.score) < Math.PI / 4;

			rs.threshold= (float) (rs.threshold * scale);

			// rescale result coordinates to source image scale
			if (isVertical) // left to right means up to down
			{
				rs.location.topLeft= new IntPoint(
						NumberUtil.toIntRounded(offset + rs.location.topLeft.getX() * scale, 14),
						acceptedTop);
				rs.location.topRight= new IntPoint(
						NumberUtil.toIntRounded(offset + rs.location.topRight.getX() * scale + scale - 1, 14),
						acceptedTop);
				rs.location.bottomRight= new IntPoint(
						NumberUtil.toIntRounded(offset + rs.location.bottomRight.getX() * scale + scale - 1, 14),
						acceptedBottom);
				rs.location.bottomLeft= new IntPoint(
						NumberUtil.toIntRounded(offset + rs.location.bottomLeft.getX() * scale, 14),
						acceptedBottom);
			} else {
				rs.location.topLeft= new IntPoint(
						NumberUtil.toIntRounded(offset + rs.location.topLeft.getX() * scale + scale - 1, 14),
						acceptedBottom);
				rs.location.topRight= new IntPoint(
						NumberUtil.toIntRounded(offset + rs.location.topRight.getX() * scale, 14),
						acceptedBottom);
				rs.location.bottomRight= new IntPoint(
						NumberUtil.toIntRounded(offset + rs.location.bottomRight.getX() * scale, 14),
						acceptedTop);
				rs.location.bottomLeft= new IntPoint(
						NumberUtil.toIntRounded(offset + rs.location.bottomLeft.getX() * scale + scale - 1, 14),
						acceptedTop);
			}
		}

		return outputResults;
	}

	/**
	 * Any stage finding nothing returns an empty list.
	 */
	public static List<DetailedResult> scanBarcodes(ByteBitmap image, BaseDecodeType expectedType, DecodeOptions options) {

		List<DetailedResult> mainResults= new java.util.ArrayList<DetailedResult>();

		options.decodeHints.test(true);

		// step 1
		// find a row that looks like a barcode
		ScanlineDetector.ScanRow bestRow= findBestScanRow(image, 3);
		if (null == bestRow) {
			return mainResults;
		}

		options.decodeHints.test(true);

		// step 2
		// search barcode rows
		ScanlineDetector.ScanCandidate candidate= findScanCandidate(image, bestRow, 100, options.decodeHints);

		if (null == candidate) {
			return mainResults;
		}

		options.decodeHints.test(true);

		// step 3
		// extract only barcode part image
		// and prepare sample for Aspose.Barcode engine

		ProjectionResult phaseImage= buildDeskewedImage(image, candidate);

		if (null == phaseImage) {
			return mainResults;
		}

		options.decodeHints.test(true);

		// step 4
		// pass High quality image to Aspose.Barcode

		List<DetailedResult> outputResults= rescaleResults(phaseImage.image, phaseImage.offset, phaseImage.scale,
				candidate.left, candidate.right, expectedType, options);

		options.decodeHints.test(true);

		outputResults= BarcodeFilterPipeline.filter(outputResults, options);

		options.decodeHints.test(true);

		outputResults= validateResults(image, candidate, outputResults, expectedType);

		options.decodeHints.test(true);
		// Edges are tested 3 rows beyond, then sampled in about 30 steps per side.
		refineResults(image, outputResults, 3, 30, options.decodeHints);

		// Everything is discarded unless at least one result is confident.
		if (false == hasConfidentResult(outputResults)) {
			return new java.util.ArrayList<DetailedResult>();
		}
		return outputResults;
	}
}
