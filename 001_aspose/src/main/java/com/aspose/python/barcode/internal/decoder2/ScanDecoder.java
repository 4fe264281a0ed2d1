/*
 * Turns a ScanSummary into a CodewordMatrix by decoding every scan-line point with a pluggable
 * ScanStrategy. decodeWith gathers the points of each scannable state and hands them to a
 * ScanWorker. The worker runs strategy copies in parallel and returns IndexedCandidates sorted by
 * row and column. Candidates are grouped per matrix cell, and CodewordPatterns.pickBest chooses
 * the cell's value. The four public decode methods differ only in the strategy they pass, and the
 * BoolCheck is polled between stages and inside workers.
 */
package com.aspose.python.barcode.internal.decoder2;

import com.aspose.python.barcode.internal.v.ImageEnhancer;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.geometry2.EdgeCleaner;
import com.aspose.python.barcode.internal.geometry2.Resampler;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan2.ScanState;
import com.aspose.python.barcode.internal.scan2.ScanSummary;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Decodes codeword matrices from scanned bar patterns.
 */
@SuppressWarnings({"WeakerAccess","unused"})
public class ScanDecoder extends RowImageFilter {
	
	// LOW and MID are passed as the two bounds of every scanBytesRows call; HIGH is the score at
	// or above which the shrunk and histogram strategies accept their single-row first pass
	// without scanning each row.
	protected final static float LOW_THRESHOLD = (float)0.7;
	protected final static float MID_THRESHOLD = (float)0.81;
	protected final static float HIGH_THRESHOLD = (float)0.9;

	/**
	 * Check whether all scan lines have the summary's height
	 *
	 * @param summary Scan summary
	 * @return True when every scan line has as many points as the summary's height.
	 */
	public static boolean isUniform(ScanSummary summary) {
		// An empty states list yields true; the first state whose point count differs from
		// summary.height yields false.
		for (int i = 0; i < summary.states.size(); i++) {
			if (summary.states.get(i).points.size() != summary.height) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Decode using the plain scanning strategy.
	 *
	 * @param summary   Scan summary
	 * @param cancelled Progress callback.
	 * @return Decoded matrix
	 */
	public static CodewordMatrix decodePlain(ScanSummary summary, BoolCheck cancelled) {
		return decodeWith(summary, new PlainStrategy(), cancelled);
	}

	/**
	 * Decode using the inverted scanning strategy.
	 *
	 * @param summary   Scan summary
	 * @param cancelled Progress callback.
	 * @return Decoded matrix
	 */
	public static CodewordMatrix decodeInverted(ScanSummary summary, BoolCheck cancelled) {
		return decodeWith(summary, new InvertedStrategy(), cancelled);
	}

	/**
	 * Decode with a shrunk scanning strategy.
	 *
	 * @param summary   Scan summary
	 * @param cancelled Progress callback.
	 * @return Decoded matrix
	 */
	public static CodewordMatrix decodeShrunk(ScanSummary summary, BoolCheck cancelled) {
		return decodeWith(summary, new ShrunkStrategy(), cancelled);
	}

	/**
	 * Decode using histogram based thresholding strategy.
	 *
	 * @param summary   Scan summary
	 * @param cancelled Progress callback.
	 * @return Decoded matrix
	 */
	public static CodewordMatrix decodeHistogram(ScanSummary summary, BoolCheck cancelled) {
		int[] histogram = buildHistogram(summary);
		return decodeWith(summary, new HistogramStrategy(histogram), cancelled);
	}

	// Cells that receive no candidate keep the default Codeword from createMatrix, whose row is
	// -1.
	protected static CodewordMatrix decodeWith(ScanSummary summary, ScanStrategy baseStrategy, BoolCheck cancelled) {
		CodewordMatrix matrix = createMatrix(summary);

		List<ScanLinePoint> candidates = new ArrayList<ScanLinePoint>();
		for (int i = 0; i < summary.states.size(); i++) {
			ScanState state = summary.states.get(i);
			if (!isScannable(summary, state)) {
				continue;
			}

			// Each point becomes a ScanLinePoint whose row is the state's hit count and whose col
			// is the point's index within that state.
			for (int p = 0; p < state.points.size(); p++) {
				candidates.add(new ScanLinePoint(state.hits, p, state.points.get(p)));
			}
		}

		// Polled with true around the parallel run; inside workers a test(false) returning true
		// makes that worker stop early.
		cancelled.test(true);
		List<IndexedCandidate> decoded = new ScanWorker(candidates, baseStrategy,
				summary.height, summary.flipped, cancelled).runParallel();
		cancelled.test(true);

		int width = matrix.width;
		int height = matrix.height;

		// Buckets are indexed [matrix x][matrix y], so the candidate's row becomes x and its col
		// becomes y.
		List<Codeword>[][] buckets = new List[width][height];

		for (int i = 0; i < decoded.size(); i++) {
			if (decoded.get(i) == null || decoded.get(i).point == null || decoded.get(i).point.row < 0)
				continue;

			int col = decoded.get(i).col;
			// Hit count 0 is never scannable, so hits start at 1 and shift down to x = 0; with
			// summary.width 10 and accepted, hits 1..8 fill x 0..7 of an 8-wide matrix.
			int row = decoded.get(i).row - 1;

			// Drops candidates whose shifted hit count or point index falls outside the matrix.
			if (0 <= row && row < width && 0 <= col && col < height) {
				List<Codeword> inner = buckets[row][col];
				if (inner == null) {
					inner = new ArrayList<Codeword>();
					buckets[row][col] = inner;
				}
				inner.add(decoded.get(i).point);
			}
		}

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				if (buckets[x][y] != null) {
					// When flipped, y is mirrored against summary.height: with height 30, y 0 is
					// written to row 29 and y 29 to row 0.
					matrix.setCell(x, summary.flipped ? summary.height - y - 1 : y, CodewordPatterns.pickBest(buckets[x][y]));
				}
			}
		}
		return matrix;
	}

	protected static int[] buildHistogram(ScanSummary summary) {
		int[] histogram = new int[256];
		for (int i = 0; i < summary.states.size(); i++) {
			ScanState state = summary.states.get(i);
			for (int p = 0; p < state.points.size(); p++) {
				byte[] pixels = state.points.get(p).data;
				for (int k = 0; k < pixels.length; k++) {
					// Masking with 0xFF turns signed bytes into bins 0..255, so byte -1 counts in
					// bin 255.
					histogram[(int) pixels[k] & 0xFF] += 1;
				}
			}
		}
		return histogram;
	}

	protected static boolean isScannable(ScanSummary summary, ScanState state) {
		if (summary.accepted) {
			// Accepted summaries drop the first and last hit counts, matching the width - 2 matrix
			// in createMatrix; otherwise only 0 is dropped, matching width - 1.
			if (state.hits == 0 || state.hits == summary.width - 1) {
				return false;
			}
		} else if (state.hits == 0) {
			return false;
		}
		return true;
	}

	protected static CodewordMatrix createMatrix(ScanSummary summary) {
		CodewordMatrix matrix;
		if (summary.accepted) {
			matrix = new CodewordMatrix(summary.width - 2, summary.height);
		} else {
			matrix = new CodewordMatrix(summary.width - 1, summary.height);
		}
		return matrix;
	}

	protected static class IndexedCandidate implements Comparable {
		public int row;
		public int col;
		public Codeword point;

		public IndexedCandidate(int row, int col, Codeword point) {
			this.row = row;
			this.col = col;
			this.point = point;
		}

		@Override
		@SuppressWarnings("unchecked")
		public int compareTo(Object other) {
			return compareWith((IndexedCandidate) other);
		}

		/**
		 * Orders by row (hit count) first and then by col (point index); sortNatural in
		 * runParallel relies on this.
		 */
		public int compareWith(IndexedCandidate other) {
			int cmp = DigitFormat.compare(row, other.row);
			if (0 == cmp) {
				cmp = DigitFormat.compare(col, other.col);
			}
			return cmp;
		}
	}

	protected static class ScanLinePoint {
		public int row;
		public int col;
		public ByteBitmap codeword;

		public ScanLinePoint(int row, int col, ByteBitmap codeword) {
			this.row = row;
			this.col = col;
			this.codeword = codeword;
		}
	}

	protected static class ScanWorker implements ItemTask {
		protected List<ScanLinePoint> candidates = new ArrayList<ScanLinePoint>();
		protected ScanStrategy strategy;
		protected int columns;
		protected boolean flipped;
		protected BoolCheck progress;
		protected GenericList2<IndexedCandidate> results = new GenericList2<IndexedCandidate>();

		public ScanWorker(List<ScanLinePoint> candidates, ScanStrategy strategy, int columns,
				boolean flipped, BoolCheck progress) {
			// Both the candidate list and the strategy are copied, so later changes to the
			// caller's list or strategy do not reach the worker.
			this.candidates = new ArrayList<ScanLinePoint>(candidates);
			this.strategy = strategy.copy();
			this.columns = columns;
			this.flipped = flipped;
			this.progress = progress;
		}

		public List<IndexedCandidate> runParallel() {
			results = new GenericList2<IndexedCandidate>();
			// With no candidates the runner is never invoked and an empty list is returned.
			if (candidates.size() <= 0) {
				return results;
			}

			progress.test(true);
			
			// The limit is one per five candidates, at least 1: 12 candidates give 2, and 3
			// candidates give 1.
			ParallelRunner.defaultRunner.runWithLimit(
					MathHelper.max(candidates.size() / 5, 1), this);
			
			progress.test(true);
			// Workers append in whatever order they finish, so sorting makes the output order
			// depend only on row and col.
			results.sortNatural();
			return results;
		}

		@Override
		public void execute(WorkItem workItem) {
			ScanStrategy threadStrategy = null;
			// Each worker decodes with its own copy of the strategy.
			synchronized (workItem.lock) {
				// A fresh strategy per work item keeps decodeLine calls from sharing strategy
				// state across threads.
				threadStrategy = strategy.copy();
			}

			List<IndexedCandidate> localResults = new ArrayList<IndexedCandidate>();
			// Each work item takes candidates index, index + count, index + 2·count and so on,
			// striding through the list by count.
			for (int i = workItem.index; i < candidates.size(); i += workItem.count) {
				if (progress.test(false)) {
					return;
				}

				ScanLinePoint current = candidates.get(i);
				Codeword decodedLine = threadStrategy.decodeLine(current.codeword,
						CodewordPatterns.patternOffset(current.col, columns, flipped), progress);
				if (null != decodedLine) {
					localResults.add(new IndexedCandidate(current.row, current.col, decodedLine));
				}
			}

			// Results are gathered locally and appended once under the shared lock, so the shared
			// list is touched only once per work item.
			synchronized (workItem.lock) {
				results.addAll(localResults);
			}
		}
	}

	protected static class PlainStrategy extends ScanStrategy {
		@Override
		public Codeword decodeLine(ByteBitmap pixels, int offset, BoolCheck progress) {
			Codeword resultCandidate = null;

			List<Codeword> allCandidates = new ArrayList<Codeword>();

			// Equalized and thresholded image, row by row.
			ByteBitmap equalized = ImageEnhancer.equalize(pixels);
			ByteBitmap base = Binarizer.softThreshold(equalized);
			for (int i = 0; i < base.height; i++) {
				allCandidates.addAll(scanBytesRows(CodewordPatterns.extractRow(base, i).data, true,
						null, offset, LOW_THRESHOLD, MID_THRESHOLD));
			}

			// Original rows.
			for (int i = 0; i < pixels.height; i++) {
				allCandidates.addAll(scanBytesRows(CodewordPatterns.toBytes(CodewordPatterns.extractRow(pixels, i)), true,
						null, offset, LOW_THRESHOLD, MID_THRESHOLD));
			}

			// Rows filled against a percentile threshold of the whole image.
			byte middleStrip = Thresholder2.percentileThreshold(pixels, 0.7);
			for (int i = 0; i < pixels.height; i++) {
				allCandidates.addAll(scanBytesRows(CodewordPatterns.fillImage(CodewordPatterns.extractRow(pixels, i), middleStrip), true,
						null, offset, LOW_THRESHOLD, MID_THRESHOLD));
			}

			// The best candidate is chosen across all three passes together, so one pass reading
			// well is enough.
			resultCandidate = CodewordPatterns.pickBestCandidate(allCandidates);
			return resultCandidate;
		}

		@Override
		public ScanStrategy copy() {
			return new PlainStrategy();
		}
	}

	protected static class InvertedStrategy extends ScanStrategy {
		@Override
		public Codeword decodeLine(ByteBitmap pixels, int offset, BoolCheck progress) {
			Codeword resultCandidate = null;

			List<Codeword> allCandidates = new ArrayList<Codeword>();

			// Double the width before thresholding.
			ByteBitmap viaNearest = Resampler.resizeNearest(pixels, new IntSize(pixels.width * 2, pixels.height));
			// The bitmap is twice as wide here, but it keeps the same height, so the row loop
			// below still runs over pixels.height.
			ByteBitmap base = Binarizer.softThreshold(viaNearest, (float)0.05);
			progress.test(true);

			ByteBitmap sealed = EdgeCleaner.spreadFromTop(base);
			progress.test(true);

			for (int i = 0; i < pixels.height; i++) {
				ByteBitmap current = CodewordPatterns.extractRow(sealed, i);
				thresholdBytes(current.data, false);

				allCandidates.addAll(scanBytesRows(current.data, true, null,
						offset, LOW_THRESHOLD, MID_THRESHOLD));
			}

			resultCandidate = CodewordPatterns.pickBestCandidate(allCandidates);
			return resultCandidate;
		}

		@Override
		public ScanStrategy copy() {
			return new InvertedStrategy();
		}
	}

	protected static class ShrunkStrategy extends ScanStrategy {
		@Override
		public Codeword decodeLine(ByteBitmap pixels, int offset, BoolCheck progress) {
			Codeword resultCandidate = null;

			List<Codeword> allCandidates = new ArrayList<Codeword>();

			ByteBitmap base = Binarizer.softThreshold(pixels, (float)0.05);
			progress.test(true);

			int[] rowFilter = new int[] {1};
			// columnMajority collapses the thresholded bitmap into a single row, which is then
			// scanned with row filter {1}.
			byte[] processed = thresholdBytes(columnMajority(base), true);

			allCandidates.addAll(scanBytesRows(processed, true, rowFilter, offset,
					LOW_THRESHOLD, MID_THRESHOLD));

			if (0 < allCandidates.size()) {
				PatternCodeword best = CodewordPatterns.pickBestCandidate(allCandidates);
				// A first-pass result at or above HIGH_THRESHOLD is returned at once and skips the
				// per-row pass.
				if (HIGH_THRESHOLD <= best.score) {
					return best;
				}
			}

			for (int i = 0; i < pixels.height; i++) {
				progress.test(true);

				// The fallback pass reads rows of the original pixels, not the soft-thresholded
				// base.
				byte[] currentRow = CodewordPatterns.extractRow(pixels, i).data;
				thresholdBytes(currentRow, false);

				allCandidates.addAll(scanBytesRows(currentRow, true, rowFilter,
						offset, LOW_THRESHOLD, MID_THRESHOLD));
			}

			// allCandidates still holds the first-pass candidates, so the final pick compares them
			// with the per-row ones.
			resultCandidate = CodewordPatterns.pickBestCandidate(allCandidates);
			return resultCandidate;
		}

		@Override
		public ScanStrategy copy() {
			return new ShrunkStrategy();
		}
	}

	protected static class HistogramStrategy extends ScanStrategy {
		protected byte key;
		protected int[] pattern;

		/**
		 * The Otsu key is computed once from the histogram of all points in the summary and is
		 * shared by every line this strategy decodes.
		 */
		public HistogramStrategy(int[] source) {
			pattern = Arrays.copyOf(source, source.length);
			key = Thresholder2.otsuThreshold(pattern);
		}

		/**
		 * Copies the histogram and reuses the key, so each worker's copy skips recomputing the
		 * threshold.
		 */
		public HistogramStrategy(HistogramStrategy other) {
			pattern = Arrays.copyOf(other.pattern, other.pattern.length);
			key = other.key;
		}

		@Override
		public Codeword decodeLine(ByteBitmap pixels, int offset, BoolCheck progress) {
			Codeword resultCandidate = null;

			List<Codeword> allCandidates = new ArrayList<Codeword>();

			// The first pass binarizes each bitmap with its own Otsu threshold; the global key is
			// used only in the per-row pass below.
			ByteBitmap base = Thresholder2.otsuBinarize(pixels);
			progress.test(true);

			byte[] processed = columnMajority(base);
			thresholdBytes(processed, false);

			allCandidates.addAll(scanBytesRows(processed, true, new int[] {1}, offset,
					LOW_THRESHOLD, MID_THRESHOLD));

			if (0 < allCandidates.size()) {
				PatternCodeword best = CodewordPatterns.pickBestCandidate(allCandidates);
				if (HIGH_THRESHOLD <= best.score) {
					return best;
				}
			}

			// Scales each row relative to a 17-unit span: width 34 gives 6 / 2 = 3.0, width 102
			// gives 1.0, and width 204 gives 0.5.
			double scaleFactor = 6.0 / (pixels.width / 17.0);

			for (int i = 0; i < pixels.height; i++) {
				progress.test(true);

				ByteBitmap currentRow = CodewordPatterns.extractRow(pixels, i);
				byte[] resampled = CodewordPatterns.scaleImage(currentRow, scaleFactor);
				thresholdBytes(resampled, false);

				allCandidates.addAll(scanBytesRows(resampled, true, null, offset,
						LOW_THRESHOLD, MID_THRESHOLD));

				// The second variant of the same row thresholds against the summary-wide key, so
				// each row adds two sets of candidates.
				resampled = CodewordPatterns.thresholdScaled(currentRow, scaleFactor, key);
				thresholdBytes(resampled, false);

				allCandidates.addAll(scanBytesRows(resampled, true, null, offset,
						LOW_THRESHOLD, MID_THRESHOLD));
			}

			resultCandidate = CodewordPatterns.pickBestCandidate(allCandidates);
			return resultCandidate;
		}

		@Override
		public ScanStrategy copy() {
			return new HistogramStrategy(this);
		}
	}

	// copy() must return an instance whose decodeLine calls share no mutable state with the
	// original, because each worker decodes with its own copy.
	protected static abstract class ScanStrategy {
		public abstract Codeword decodeLine(ByteBitmap pixels, int offset, BoolCheck progress);

		public abstract ScanStrategy copy();
	}
}
