package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ScaledSymbolVariant;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups scan results and traces each group's candidates on parallel workers; traceBarcode rescans
 * one candidate inside a quad built around its edges.
 */
class BarcodeTracer
{
	/**
	 * Splits the scan results into groups and traces the barcode candidates of every group in parallel.
	 *
	 * @param sourceResults Parsed barcode segments.
	 * @param image Bitmap under analysis.
	 * @param decoder Reference decoder template.
	 * @param options Decoding configuration.
	 * @param bandThreshold Threshold passed to the line filter.
	 * @param minStep Minimum scan step, in pixels.
	 * @param maxStep Maximum scan step, in pixels.
	 * @param histogramBands Histogram band count.
	 * @return Traced barcode candidates.
	 */
	public static List<BarcodeCandidate> traceBarcodes(List<ScanResult2> sourceResults, ByteBitmap image, BarcodeDecoder decoder, DecodeOptions options, float bandThreshold, int minStep, int maxStep, int histogramBands)
	{
		options.decodeHints.test(true);
		List<List<ScanResult2>> groups = BarcodeGrouper.splitIntoGroups(sourceResults);
		options.decodeHints.test(true);

		PathListTracer tracer = new PathListTracer(groups, image, decoder, options, bandThreshold, minStep, maxStep, histogramBands);
		List<BarcodeCandidate> traceResults = tracer.execute();
		options.decodeHints.test(true);
		return traceResults;
	}

	/**
	 * Builds a search quadrilateral around a candidate and scans it again.
	 *
	 * <p>When the new scan finds nothing, the candidate's own results are returned.</p>
	 *
	 * @param candidate Candidate row to follow.
	 * @param decoder Reference decoder template.
	 * @param x Bitmap under analysis.
	 * @param decodeType Offset of the first shift, in pixels.
	 * @param scanSide Offset of the second shift, in pixels; its absolute value is used.
	 * @param maxSpan Edge length above which the edge keeps its own direction.
	 * @param options Decoding configuration.
	 * @return Traced barcode segments.
	 */
	public static List<ScanResult2> traceBarcode(BarcodeCandidate candidate, BarcodeDecoder decoder, ByteBitmap x, float decodeType, float scanSide, float maxSpan, DecodeOptions options)
	{
		List<ScanResult2> result = new ArrayList<ScanResult2>();

		// Each edge is shifted relative to the other edge's centre. Only positive amounts shift,
		// so a non-positive decodeType skips the first shift. With abs, a negative scanSide still
		// gives the second shift, while zero skips it.
		FloatLine left = QuadGeometry.extendPairClamped(candidate.leftEdge, candidate.rightEdge, candidate.angle, decodeType, MathHelper.abs(scanSide), false, maxSpan);
		FloatLine right = QuadGeometry.extendPairClamped(candidate.rightEdge, candidate.leftEdge, candidate.angle, decodeType, MathHelper.abs(scanSide), false, maxSpan);
		FloatQuad quad = QuadGeometry.expandQuad(QuadGeometry.alignQuads(left, right), candidate.angle);

		List<Line> pairs = QuadGeometry.samplePairs(new Quad(quad), 1);

		// This mutates the decoder it is given; PointListTracer passes a per-worker copy.
		decoder.setTolerance(candidate.length);
		decoder.colorMode = candidate.complete ? ColorMode.White : ColorMode.Black;

		List<ScanResult2> interimResult = new ScaledSymbolVariant().encodeWithFilter(x, pairs, decoder, true, false, false, options.decodeHints);
		interimResult = BarcodeGrouper.filterByTypeAndIndex(interimResult, candidate.decodeType, candidate.length);
		interimResult = BarcodeFilter.filterByBand(interimResult, candidate.startX, 0.7f, 1.3f);

		// Falling back keeps the candidate even when the rescan finds nothing that passes both
		// filters.
		if (interimResult.size() > 0)
		{
			result.addAll(interimResult);
		}
		else
		{
			result.addAll(candidate.results);
		}

		return result;
	}

	/**
	 * Rescans candidates with traceBarcode. Worker k takes items k, k + count, k + 2*count, ...
	 * and publishes its output once, at the end.
	 */
	protected static class PointListTracer implements ItemTask
	{

		public List<ScanResult2> results = new ArrayList<ScanResult2>();
		protected List<BarcodeCandidate> items;
		protected ByteBitmap context;
		protected BarcodeDecoder state;
		protected DecodeOptions settings;
		protected BoolCheck cancelToken;

		public PointListTracer(List<BarcodeCandidate> items, ByteBitmap context, BarcodeDecoder state, DecodeOptions options)
		{
			this.items = items;
			this.context = context;
			this.state = state;
			// settings is built anew from options, but cancelToken keeps the caller's decodeHints,
			// so cancellation by the caller reaches every worker.
			this.settings = new DecodeOptions(options);
			this.cancelToken = options.decodeHints;
		}

		protected int getThreadCount()
		{
			return MathHelper.max(items.size(), 1);
		}

		public List<ScanResult2> execute()
		{
			int threads;

			results = new ArrayList<ScanResult2>();
			if (items.size() <= 0) {
				return results;
			}

			threads = getThreadCount();
			ParallelRunner.defaultRunner.runWithLimit(threads, this);

			return results;
		}

		/**
		 * Executes the action described by the supplied work item.
		 *
		 * @param item  The work item responsible for the current execution.
		 */
		@Override
		public void execute(WorkItem item)
		{
			BarcodeDecoder cState;
			BarcodeCandidate rect;
			int i;
			float horizMargin;
			float vertMargin;
			List<ScanResult2> outputResult = new ArrayList<ScanResult2>();
			List<ScanResult2> rectResult;

			// traceBarcode changes the decoder's tolerance and color mode, so each worker uses its
			// own copy, taken under the shared lock.
			synchronized (item.lock)
			{
				cState = state.copy();
			}

			for (i = item.index; i < items.size(); i += item.count)
			{
				// Candidates lacking edges get them from computeEdges first, because traceBarcode
				// reads both edges.
				rect = items.get(i);

				// A cancelled worker returns without publishing, so results never holds part of
				// one worker's output.
				if (cancelToken.test(false))
					return;

				// Trace and decode.
				if (rect.leftEdge == null)
					BarcodeGrouper.computeEdges(rect, context, 0);

				// Example: startX = 100 and maxIterations() = 3 give 10 + 6 = 16; startX = 500
				// gives at least 50, clamped to 40.
				horizMargin = QuadGeometry.clamp((rect.startX * 0.1f) + ((float)settings.maxIterations() * 2), 5f, 40f);
				// Example: endX = 1 gives 2, raised to 4; endX = 15 gives 30, lowered to 20.
				vertMargin = QuadGeometry.clamp(rect.endX * 2, 4f, 20f);

				if (cancelToken.test(false))
					return;

				// With 10 as the limit, edges longer than 10 px keep their own direction; shorter
				// ones are projected onto the candidate's angle.
				rectResult = BarcodeTracer.traceBarcode(rect, cState, context, horizMargin, vertMargin, 10f, settings);
				outputResult.addAll(rectResult);
			}

			if (cancelToken.test(false))
				return;

			synchronized (item.lock)
			{
				results.addAll(outputResult);
			}
		}
	}

	/**
	 * Per group: sort, cluster, drop thin regions, filter lines, scan regions, rescan candidates,
	 * cluster again, filter and compute edges. Workers stride over groups as in PointListTracer.
	 */
	protected static class PathListTracer implements ItemTask
	{

		protected ByteBitmap context;
		protected BarcodeDecoder state;
		protected DecodeOptions settings;
		protected BoolCheck cancelToken;
		private List<BarcodeCandidate> barcodes = new ArrayList<BarcodeCandidate>();
		protected List<List<ScanResult2>> rows;
		protected int minStep = 0;
		protected int maxStep;
		protected int histogramBands;
		protected float bandThreshold;

		public PathListTracer(List<List<ScanResult2>> rows, ByteBitmap context, BarcodeDecoder state, DecodeOptions options, float bandThreshold, int minStep, int maxStep, int histogramBands)
		{
			this.rows = rows;
			this.context = context;
			this.state = state;
			this.settings = new DecodeOptions(options);
			this.cancelToken = options.decodeHints;
			this.bandThreshold = bandThreshold;
			this.minStep = minStep;
			this.maxStep = maxStep;
			this.histogramBands = histogramBands;
		}

		protected int getThreadCount()
		{
			return MathHelper.max(rows.size(), 1);
		}

		public List<BarcodeCandidate> execute()
		{
			int threads;

			barcodes = new ArrayList<BarcodeCandidate>();
			if (rows.size() <= 0) {
				return barcodes;
			}

			threads = getThreadCount();
			ParallelRunner.defaultRunner.runWithLimit(threads, this);

			return barcodes;
		}

		/**
		 * Executes the action described by the supplied work item.
		 *
		 * @param item  The work item responsible for the current execution.
		 */
		@Override
		public void execute(WorkItem item)
		{
			BarcodeDecoder cState;
			BarcodeGrouper.DefaultSettings limits;
			BarcodeGrouper.GroupSettings groupSettings;
			int i;
			List<ScanResult2> tall;
			List<BarcodeCandidate> cleaned;
			List<BarcodeCandidate> pointRows;
			List<BarcodeCandidate> traceResult;
			List<ScanResult2> rectList;
			List<BarcodeCandidate> outputRects;
			List<BarcodeCandidate> groups;
			BarcodeFilter.FilterSettings candidateFilter;
			List<BarcodeCandidate> outputBarcodes = new ArrayList<BarcodeCandidate>();

			synchronized (item.lock)
			{
				cState = state.copy();
			}

			limits = new BarcodeGrouper.DefaultSettings();
			groupSettings = new BarcodeGrouper.GroupSettings();

			groupSettings.scaleFactor = 0.5f;
			// The first clustering pass widens both size bounds by twice maxIterations(), so 3
			// iterations add 6. The second pass uses the default limits.
			groupSettings.minSize += (float)(settings.maxIterations() * 2);
			groupSettings.maxSize += (float)(settings.maxIterations() * 2);
			groupSettings.orientationWeight = 3f;

			for (i = item.index; i < this.rows.size(); i += item.count)
			{
				if (cancelToken.test(false))
					return;

				BarcodeTracer.PointListTracer tracer;
				tall = ResultSorter.sortByAngle(rows.get(i));

				if (cancelToken.test(false))
					return;

				cleaned = BarcodeGrouper.growClusters(tall, groupSettings, cancelToken);

				if (cancelToken.test(false))
					return;

				// Post-processing.
				cleaned = BarcodeFilter.removeThinRegions(cleaned);

				if (cancelToken.test(false))
					return;

				boolean strictBarcodes = false;

				pointRows = BarcodeFilter.filterLines(context, cleaned, bandThreshold, settings, strictBarcodes);

				if (cancelToken.test(false))
					return;

				traceResult = BarcodeFilter.scanRegions(pointRows, context, maxStep, histogramBands, minStep, 2, cancelToken);

				if (cancelToken.test(false))
					return;

				// The nested tracer's workers each copy this worker's decoder before tracing.
				tracer = new BarcodeTracer.PointListTracer(traceResult, context, cState, settings);
				rectList = tracer.execute();

				if (cancelToken.test(false))
					return;

				// Process.
				rectList = ResultSorter.sortByAngle(rectList);

				if (cancelToken.test(false))
					return;

				groups = BarcodeGrouper.growClusters(rectList, limits, cancelToken);

				// Post-processing.
				candidateFilter = new BarcodeFilter.FilterSettings();
				outputRects = BarcodeFilter.filterAcceptable(groups, candidateFilter);

				if (cancelToken.test(false))
					return;

				BarcodeGrouper.refineGroups(outputRects, context, 0, cancelToken);

				outputBarcodes.addAll(outputRects);
			}

			// Cancellation at any stage drops this worker's whole output, including groups it
			// already finished.
			if (cancelToken.test(false))
				return;

			synchronized (item.lock)
			{
				barcodes.addAll(outputBarcodes);
			}
		}
	}
}
