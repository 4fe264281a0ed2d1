/*
 * Reads the codewords of a PDF417 symbol from a detected bitmap in two passes over its pixel
 * lines. The first pass probes only the edge slot positions of each line and decodes the edge
 * codeword found there into a symbol row number. It then drops lines whose assigned row lies far
 * from the other lines of that row. The second pass probes every data slot on the lines that kept
 * a row, gathers candidate codewords per cell and stores the best one in a CodewordMatrix. Both
 * passes spread lines over parallel workers through ScanTask, and a ScanStrategy decides how each
 * line becomes bytes and which smoothed run sets are tried.
 */
package com.aspose.python.barcode.internal.decoder2;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.detection.DetectionResult;
import com.aspose.python.barcode.internal.collections3.MapWrapper;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Pdf417Scanner extends CodewordPatterns{
	
	/**
	 * Uses RowStrategy, which reads each line through thresholdInverted and scans only the raw
	 * runs. Returns null when the row or column count is not positive, which is how Pdf417Config
	 * marks out-of-range values.
	 */
	public static CodewordMatrix scanScaled(DetectionResult detection, Pdf417Config config, boolean fillHoles, BoolCheck monitor)
	{
		if (config.columnCount <= 0 || config.rowCount <= 0)
		{
			return null;
		}
		monitor.test(true);
		ByteBitmap bits = detection.bits;
		double scale = computeModuleScale(bits.width, config.columnCount, fillHoles);
		ScanStrategy strategy = (ScanStrategy)(new RowStrategy(scale));
		return scanWithStrategy(bits, config, fillHoles, strategy, monitor);
	}
	
	/**
	 * Same flow as scanScaled but with ScaledStrategy, which reads each line through toBytes and
	 * also scans runs smoothed with delta 1.
	 */
	public static CodewordMatrix scanRows(DetectionResult detection, Pdf417Config config, boolean fillHoles, BoolCheck monitor)
	{
		if (config.columnCount <= 0 || config.rowCount <= 0)
		{
			return null;
		}
		monitor.test(true);
		ByteBitmap bits = detection.bits;
		double scale = computeModuleScale(bits.width, config.columnCount, fillHoles);
		ScanStrategy strategy = (ScanStrategy)(new ScaledStrategy(scale));
		return scanWithStrategy(bits, config, fillHoles, strategy, monitor);
	}
	
	/**
	 * Gives the width of one slot: the bitmap width split over the column count plus one edge
	 * slot, plus a second edge slot with fillHoles. Example: width 330, 9 columns and fillHoles
	 * give 11 slots of 30.0.
	 */
	protected static double computeModuleScale(double wideness, int columnCount, boolean fillHoles)
	{
		int count = extendedCount(columnCount, fillHoles);
		return wideness / (double)count;
	}
	
	protected static CodewordMatrix scanWithStrategy(ByteBitmap bits, Pdf417Config config, boolean fillHoles, ScanStrategy strategy, BoolCheck monitor)
	{
		if (config.columnCount <= 0 || config.rowCount <= 0)
		{
			return null;
		}
		monitor.test(true);
		// Row indices must exist before the grid pass, because buildGrid probes only lines that
		// received a valid row.
		int[] indices = assignRowIndices(bits, config, fillHoles, strategy, monitor);
		monitor.test(true);
		return buildGrid(bits, config.rowCount, config.columnCount, config.compact, fillHoles, indices, strategy, monitor);
	}
	
	protected static CodewordMatrix buildGrid(ByteBitmap bits, int rowCount, int columnCount, boolean compact, boolean fillHoles, int[] indices, ScanStrategy strategy, BoolCheck monitor)
	{
		CodewordMatrix grid = new CodewordMatrix(columnCount, rowCount);
		int xExt = extendedCount(columnCount, fillHoles);
		// Offsets run from 1 up to columnCount, so offset 1 is data column 0; rangeFrom1 also
		// leaves a trailing 0 slot.
		int[] offsets = rangeFrom1(xExt, fillHoles);
		List<Probe> extents = new ArrayList();
		for (int y = 0; y < bits.height; y++)
		{
			int index = indices[y];
			// Lines whose row was never found or was filtered out carry -1 and get no probe.
			if (index >= 0 && rowCount > index)
			{
				// The probe receives the pattern offset that patternOffset gives for that symbol
				// row, not the row number itself.
				extents.add(new Probe(y, patternOffset(index, rowCount, compact), offsets));
			}
		}
		monitor.test(true);
		ScanTask task = new ScanTask(bits, extents, xExt, strategy, monitor);
		List<ColumnCandidates> results = task.scanAll();
		monitor.test(true);
		// Each cell collects every codeword read for it across all lines of its row; cells with no
		// reading stay null.
		ArrayList[][] buffer = new ArrayList[columnCount][rowCount];
		for (int i = 0; i < results.size(); i++)
		{
			// The result index is the bitmap line, so the symbol row is looked up again through
			// indices.
			int rowIndex = indices[results.get(i).index];
			List<Pair<Integer, PatternCodeword>> set = results.get(i).candidates;
			for (int ii = 0; ii < set.size(); ii++)
			{
				Pair<Integer, PatternCodeword> candidate = set.get(ii);
				if (candidate == null)
				{
					continue;
				}
				// Subtracting 1 turns slot offsets into column numbers, so offset 0 becomes -1 and
				// is dropped here, together with negative codeword values.
				int colIndex = candidate.first.intValue() - 1;
				if (colIndex < 0 || colIndex >= columnCount || rowIndex < 0 || rowIndex >= rowCount || candidate.second.value < 0)
				{
					continue;
				}
				if (buffer[colIndex][rowIndex] == null)
				{
					buffer[colIndex][rowIndex] = new ArrayList<PatternCodeword>();
				}
				buffer[colIndex][rowIndex].add(candidate.second);
			}
		}
		for (int x = 0; x < columnCount; x++)
		{
			for (int y = 0; y < rowCount; y++)
			{
				if (buffer[x][y] == null)
				{
					continue;
				}
				// pickBestCandidate reduces all readings of the cell to one codeword.
				PatternCodeword best = pickBestCandidate(buffer[x][y]);
				// Compact symbols are stored with rows reversed; with 10 rows, row 0 goes to grid
				// row 9.
				int dy = compact ? rowCount - y - 1 : y;
				grid.setCell(x, dy, best);
			}
		}
		return grid;
	}
	
	/**
	 * Maps each bitmap line to a symbol row or -1. The merge distance is the expected pixel height
	 * of one row: 200 lines over 10 rows give 20.
	 */
	protected static int[] assignRowIndices(ByteBitmap bits, Pdf417Config config, boolean fillHoles, ScanStrategy strategy, BoolCheck monitor)
	{
		monitor.test(true);
		int[] indices = assignColumnIndices(bits, config, fillHoles, strategy, monitor);
		monitor.test(true);
		float merge = (float)bits.height / config.rowCount;
		return groupIndices(indices, config.rowCount, merge);
	}
	
	/**
	 * First pass. It probes the left edge of each line, plus the right edge with fillHoles, and
	 * decodes each edge codeword through columnOf. The line keeps the row number of the
	 * highest-scoring match.
	 */
	protected static int[] assignColumnIndices(ByteBitmap bits, Pdf417Config config, boolean fillHoles, ScanStrategy strategy, BoolCheck monitor)
	{
		int[] indices = new int[bits.height];
		int xExt = extendedCount(config.columnCount, fillHoles);
		int[] offsets = edgeIndices(xExt, fillHoles);
		List<Probe> extents = new ArrayList();
		for (int y = 0; y < bits.height; y++)
		{
			indices[y] = -1;
			// Edge probes pass -1 as the rowIndex to the reading code.
			extents.add(new Probe(y, -1, offsets));
		}
		monitor.test(true);
		ScanTask task = new ScanTask(bits, extents, xExt, strategy, monitor);
		List<ColumnCandidates> results = task.scanAll();
		monitor.test(true);
		for (int i = 0; i < results.size(); i++)
		{
			List<Pair<Integer, PatternCodeword>> set = results.get(i).candidates;
			int index = results.get(i).index;
			Pair<Integer, Double> best = null;
			for (int ii = 0; ii < set.size(); ii++)
			{
				Pair<Integer, PatternCodeword> candidate = set.get(ii);
				// Offset 0 is the left edge; any other offset here is the right edge slot.
				boolean head = 0 == candidate.first.intValue();
				int c = columnOf((Codeword)candidate.second, config, head);
				if (c < 0)
				{
					continue;
				}
				if (null == best)
				{
					best = new Pair<Integer, Double>(Integer.valueOf(c), Double.valueOf(candidate.second.score));
				}
				// The strict comparison keeps the earlier candidate when scores are equal.
				if (best.second.doubleValue() < candidate.second.score)
				{
					best = new Pair<Integer, Double>(Integer.valueOf(c), Double.valueOf(candidate.second.score));
				}
			}
			// Lines with no matching edge codeword keep -1.
			if (null == best)
			{
				continue;
			}
			indices[index] = best.first.intValue();
		}
		return indices;
	}

	// Index encoded by an edge codeword, or -1 when the codeword does not match the configuration
	protected static int columnOf(Codeword codeword, Pdf417Config config, boolean head)
	{
		// Negative row values are rejected before the modulo arithmetic.
		if (codeword.row < 0)
		{
			return -1;
		}
		// Edge codewords carry three facts: (rows-1)/3, the security level combined with
		// (rows-1)%3, and columns-1. Buckets 0, 3 and 6 carry one each, in a different order on
		// each edge; any other bucket value skips the check.
		int divider = (config.rowCount - 1) / 3;
		int remainder = (config.rowCount - 1) % 3;
		int rightLevel = config.securityLevel;
		int rightDivider = config.columnCount - 1;
		if (head)
		{
			switch (codeword.bucket)
			{
				case 0: 
				{
					if (codeword.row % 30 != divider)
					{
						return -1;
					}
					break;
				}
				case 3: 
				{
					int level = codeword.row % 30 / 3;
					int remain = codeword.row % 30 % 3;
					if (level == rightLevel && remain == remainder)
					{
						break;
					}
					return -1;
				}
				case 6: 
				{
					if (codeword.row % 30 != rightDivider)
					{
						return -1;
					}
					break;
				}
			}
		}
		else
		{
			switch (codeword.bucket)
			{
				case 0: 
				{
					if (codeword.row % 30 != rightDivider)
					{
						return -1;
					}
					break;
				}
				case 3: 
				{
					if (codeword.row % 30 != divider)
					{
						return -1;
					}
					break;
				}
				case 6: 
				{
					int level = codeword.row % 30 / 3;
					int remain = codeword.row % 30 % 3;
					if (level == rightLevel && remain == remainder)
					{
						break;
					}
					return -1;
				}
			}
		}
		// Row number from the codeword's group of three rows plus its bucket. Example: 10 rows, 5
		// columns and level 2 give divider 3 and remainder 0. A head codeword in bucket 3 with row
		// 36 passes (36%30=6, 6/3=2, 6%3=0) and yields 36/30*3+1 = 4.
		int c = codeword.row / 30 * 3 + codeword.bucket / 3;
		// Rows at or beyond the configured count are rejected.
		if (config.rowCount <= c)
		{
			c = -1;
		}
		return c;
	}
	
	/**
	 * Turns the line-to-row map into one list of lines per row and filters each list around its
	 * median line. It then rebuilds the line-to-row array, with -1 for every dropped or unassigned
	 * line; out-of-range row values are ignored.
	 */
	protected static int[] groupIndices(int[] indices, int rowCount, float merge)
	{
		List<Integer>[] rows = new ArrayList[rowCount];
		for (int i = 0; i < rows.length; i++)
		{
			rows[i] = new ArrayList<Integer>();
		}
		for (int i = 0; i < indices.length; i++)
		{
			int idx = indices[i];
			if (0 <= idx && idx <= rowCount - 1)
			{
				rows[idx].add(Integer.valueOf(i));
			}
		}
		for (int i = 0; i < rows.length; i++)
		{
			rows[i] = filterNearMedian(rows[i], merge);
		}
		int[] array = new int[indices.length];
		for (int i = 0; i < array.length; i++)
		{
			array[i] = -1;
		}
		for (int i = 0; i < rows.length; i++)
		{
			List<Integer> set = rows[i];
			for (int ii = 0; ii < set.size(); ii++)
			{
				array[set.get(ii).intValue()] = i;
			}
		}
		return array;
	}
	
	// Keeps only the entries lying within merge of the median entry
	protected static List<Integer> filterNearMedian(List<Integer> indices, float merge)
	{
		if (indices.size() <= 0)
		{
			return indices;
		}
		// Sorts the caller's list in place; with an even count, the upper of the two middle
		// entries serves as the median.
		Collections.sort(indices);
		int median = indices.get(indices.size() / 2).intValue();
		List<Integer> result = new ArrayList();
		for (int i = 0; i < indices.size(); i++)
		{
			if ((float)MathHelper.abs(indices.get(i).intValue() - median) <= merge)
			{
				result.add(indices.get(i));
			}
		}
		return result;
	}
	
	/**
	 * Fills 1 to count-1 (count is first reduced by one with fillHoles) and leaves the last slot
	 * 0. Example: count 6 without fillHoles gives 1,2,3,4,5,0, and count 7 with fillHoles gives
	 * the same.
	 */
	protected static int[] rangeFrom1(int count, boolean fillHoles)
	{
		count = fillHoles ? count - 1 : count;
		int[] array = new int[count];
		for (int i = 1; i < count; i++)
		{
			array[i - 1] = i;
		}
		return array;
	}
	
	/**
	 * Returns the left edge offset, plus the right edge slot count-1 with fillHoles; 5 columns
	 * with fillHoles give count 7 and {0, 6}.
	 */
	protected static int[] edgeIndices(int count, boolean fillHoles)
	{
		return !fillHoles ? new int[] { 0 } : new int[] { 0, count - 1 };
	}
	
	/**
	 * One slot per data column plus one edge slot, plus a second edge slot with fillHoles; 5
	 * columns give 6, or 7 with fillHoles.
	 */
	protected static int extendedCount(int columnCount, boolean fillHoles)
	{
		int count = columnCount + 1;
		if (fillHoles)
		{
			count++;
		}
		return count;
	}
	
	/**
	 * Reads the line once per strategy step, builds a pixel-to-offset lookup and scans the raw
	 * runs plus one smoothed run set per strategy delta. Readings for the same offset across all
	 * passes are merged with PatternCodeword.better, so the result holds at most one pair per
	 * offset.
	 */
	protected static List<Pair<Integer, PatternCodeword>> collectCandidates(ByteBitmap bits, int rowIndex, int columnCount, int[] offsets, ScanStrategy strategy)
	{
		MapWrapper<Integer, Pair<Integer, PatternCodeword>> result = new MapWrapper<Integer, Pair<Integer, PatternCodeword>>();
		for (int r = 0; r < strategy.getStep(); r++)
		{
			byte[] bytes = strategy.getBytes(r, bits);
			int[] delta = strategy.getOffsets();
			List<Candidate> indices = new ArrayList<Candidate>(offsets.length);
			for (int ii = 0; ii < offsets.length; ii++)
			{
				// Slot positions divide the line's byte length into columnCount slots, with a
				// tolerance factor of 2.0.
				Candidate candidate = new Candidate(offsets[ii], columnCount, bytes.length, 2.0);
				indices.add(candidate);
			}
			MapWrapper<Integer, Candidate> map = buildIndexMap(indices);
			List<List<RunLengthUtils.Run>> runs = new ArrayList<List<RunLengthUtils.Run>>();
			List<RunLengthUtils.Run> set = RunLengthUtils.runLengths(bytes);
			runs.add(set);
			if (null != delta)
			{
				for (int i = 0; i < delta.length; i++)
				{
					runs.add(RunLengthUtils.smoothRuns(set, delta[i], true));
				}
			}
			for (int i = 0; i < runs.size(); i++)
			{
				List<Pair<Integer, PatternCodeword>> pairs = collectRowCandidates(runs.get(i), map, rowIndex);
				for (int ii = 0; ii < pairs.size(); ii++)
				{
					Pair<Integer, PatternCodeword> obj = pairs.get(ii);
					Pair[] valueOut = new Pair[1];
					boolean contains = result.tryGet(obj.first, valueOut);
					Pair<Integer, PatternCodeword> value = valueOut[0];
					if (contains)
					{
						value.second = PatternCodeword.better(value.second, obj.second);
					}
					else
					{
						result.put(obj.first, obj);
					}
				}
			}
		}
		return new ArrayList<Pair<Integer, PatternCodeword>>(result.values());
	}
	
	/**
	 * Maps every pixel from position minus tolerance minus one to position plus tolerance plus one
	 * onto its candidate. Where ranges overlap, the earlier candidate keeps the pixel. Example:
	 * width 340 over 10 slots gives ratio 34; offset 3 sits at 102 with tolerance max(34/17*2,
	 * 2.5) = 4 and covers pixels 97 to 107.
	 */
	protected static MapWrapper<Integer, Candidate> buildIndexMap(List<Candidate> indices)
	{
		MapWrapper<Integer, Candidate> map = new MapWrapper<Integer, Candidate>();
		for (int i = 0; i < indices.size(); i++)
		{
			Candidate candidate = indices.get(i);
			int xStart = (int)(candidate.position - candidate.tolerance - 1.0);
			int xEnd = (int)(candidate.position + candidate.tolerance + 1.0);
			for (int x = xStart; x <= xEnd; x++)
			{
				if (!map.containsKey(Integer.valueOf(x)))
				{
					map.put(Integer.valueOf(x), candidate);
				}
			}
			
		}
		return map;
	}
	
	/**
	 * Tries each run whose low byte is zero and whose start lies within tolerance of a slot
	 * position, reading a codeword there with scanRunAt. The best codeword per slot offset is
	 * kept.
	 */
	protected static List<Pair<Integer, PatternCodeword>> collectRowCandidates(List<RunLengthUtils.Run> runs, MapWrapper<Integer, Candidate> map, int rowIndex)
	{
		MapWrapper<Integer, Pair<Integer, PatternCodeword>> result = new MapWrapper<Integer, Pair<Integer, PatternCodeword>>();
		for (int idx = 0; idx < runs.size(); idx++)
		{
			if (0 != (runs.get(idx).value & 255))
			{
				continue;
			}
			int runStart = runs.get(idx).start;
			Candidate[] valueOut = new Candidate[1];
			// The map range is one pixel wider than the tolerance on each side, so the exact
			// tolerance check below is still needed.
			boolean missingStart = !map.tryGet(Integer.valueOf(runStart), valueOut) ? true : false;
			Candidate candiate = valueOut[0];
			if (missingStart || !candiate.withinTolerance(runStart))
			{
				continue;
			}
			// Sets the allowed codeword width in pixels. Ratio 34 gives a frame of 2 and widths 28
			// to 40, since three frames exceed the fixed 4 pixels on both sides.
			double frame = candiate.ratio / 17.0;
			int frameMin = (int)MathHelper.min(candiate.ratio - 3.0 * frame, candiate.ratio - 4.0);
			int frameMax = (int)MathHelper.max(candiate.ratio + 3.0 * frame, candiate.ratio + 4.0);
			PatternCodeword codeword = scanRunAt(null, runs, idx, true, rowIndex, lowRatio, highRatio, frameMin, frameMax, -1);
			if (null == codeword)
			{
				continue;
			}
			Pair[] valueOut1 = new Pair[1];
			boolean missingIndex = !result.tryGet(Integer.valueOf(candiate.index), valueOut1) ? true : false;
			Pair<Integer, PatternCodeword> value = valueOut1[0];
			if (missingIndex)
			{
				Pair<Integer, PatternCodeword> valued = new Pair<Integer, PatternCodeword>(Integer.valueOf(candiate.index), codeword);
				result.put(Integer.valueOf(candiate.index), valued);
				continue;
			}
			value.second = PatternCodeword.better(value.second, codeword);
		}
		return new ArrayList<Pair<Integer, PatternCodeword>>(result.values());
	}
	
	/**
	 * One pass per line through toBytes, plus one extra run set smoothed with delta 1.
	 */
	protected static class ScaledStrategy extends ScanStrategy
	{
		public ScaledStrategy(double scale)
		{
			super(scale);
		}
		
		public ScaledStrategy(ScaledStrategy source)
		{
			super(source);
		}
		
		@Override
		public int getStep()
		{
			return 1;
		}
		
		@Override
		public byte[] getBytes(int stepIndex, ByteBitmap bits)
		{
			return toBytes(bits);
		}
		
		@Override
		public int[] getOffsets()
		{
			return new int[] { 1 };
		}
		
		@Override
		public ScanStrategy copy()
		{
			return new ScaledStrategy(this);
		}
	}
	
	/**
	 * One pass per line through thresholdInverted, scanning only the raw runs.
	 */
	protected static class RowStrategy extends ScanStrategy
	{
		protected double moduleScale;
		
		public RowStrategy(double scale)
		{
			super(scale);
			// Equals 102 divided by scale, so a slot of 34 pixels gives 3.0.
			moduleScale = 6.0 / (scale / 17.0);
		}
		
		public RowStrategy(RowStrategy source)
		{
			super(source);
			moduleScale = source.moduleScale;
		}
		
		@Override
		public int getStep()
		{
			return 1;
		}
		
		@Override
		public byte[] getBytes(int stepIndex, ByteBitmap bits)
		{
			return thresholdInverted(bits, moduleScale, true);
		}
		
		@Override
		public int[] getOffsets()
		{
			return null;
		}
		
		@Override
		public ScanStrategy copy()
		{
			return new RowStrategy(this);
		}
	}
	
	/**
	 * getStep gives the number of passes per line, getBytes the bytes for one pass, and getOffsets
	 * the smoothing deltas or null for none. copy must return a separate instance, because each
	 * work item uses its own.
	 */
	protected static abstract class ScanStrategy
	{
		protected double scale;
		
		public ScanStrategy(double scale)
		{
			this.scale = scale;
		}
		
		public ScanStrategy(ScanStrategy source)
		{
			scale = source.scale;
		}
		
		public abstract int getStep();
		
		public abstract byte[] getBytes(int rowIndex, ByteBitmap bits);
		
		public abstract int[] getOffsets();
		
		public abstract ScanStrategy copy();
	}
	
	protected static class Candidate
	{
		public double ratio;
		public double position;
		public double tolerance;
		public int index;
		
		/**
		 * ratio is the slot width in pixels for the line; the tolerance is never below 2.5 pixels.
		 */
		public Candidate(int index, int columnCount, int width, double scale)
		{
			this.index = index;
			this.ratio = (double)width / (double)columnCount;
			this.position = (double)this.index * this.ratio;
			double variance = this.ratio / 17.0 * scale;
			this.tolerance = MathHelper.max(variance, 2.5);
		}
		
		public boolean withinTolerance(double position)
		{
			return MathHelper.abs(this.position - position) <= this.tolerance;
		}
	}
	
	/**
	 * Runs collectCandidates for every probe across parallel work items and gathers one
	 * ColumnCandidates per probe that produced readings.
	 */
	protected static class ScanTask implements ItemTask
	{
		protected ByteBitmap matrix;
		protected List<Probe> candidates;
		protected int columns;
		protected ScanStrategy strategy;
		protected BoolCheck monitor;
		protected List<ColumnCandidates> results = new ArrayList<ColumnCandidates>();
		
		public List<ColumnCandidates> scanAll()
		{
			// Results are rebuilt on each call; the later sort by line index removes the arbitrary
			// order in which workers append.
			this.results = new ArrayList<ColumnCandidates>();
			if (this.candidates.size() <= 0)
			{
				return this.results;
			}
			this.monitor.test(true);
			// The worker limit is one per ten probes and at least one, so 25 probes allow 2.
			ParallelRunner.defaultRunner.runWithLimit(MathHelper.max(this.candidates.size() / 10, 1), this);
			this.monitor.test(true);
			Collections.sort(this.results);
			return this.results;
		}
		
		public ScanTask(ByteBitmap matrix, List<Probe> candidates, int columnCount, ScanStrategy strategy, BoolCheck monitor)
		{
			this.matrix = matrix;
			this.candidates = candidates;
			this.columns = columnCount;
			this.strategy = strategy.copy();
			this.monitor = monitor;
		}
		
		@Override
		public void execute(WorkItem item)
		{
			Object placeholder = null;
			ScanStrategy strategy;
			synchronized (item.lock)
			{
				// Each work item takes its own copy of the strategy.
				strategy = this.strategy.copy();
			}
			List<ColumnCandidates> buffer = new ArrayList<ColumnCandidates>();
			// Work item k handles probes k, k+count, k+2*count and so on, so the items cover
			// disjoint probes.
			int i = item.index;
			while (i < this.candidates.size())
			{
				// Returns when the monitor's test with false returns true; the readings buffered
				// by this item are then never added.
				if (this.monitor.test(false))
				{
					return;
				}
				Probe probe = this.candidates.get(i);
				List<Pair<Integer, PatternCodeword>> pairs = collectCandidates(CodewordPatterns.extractRow(this.matrix, probe.column), probe.rowIndex, this.columns, probe.offsets, strategy);
				if (null != pairs && pairs.size() > 0)
				{
					buffer.add(new ColumnCandidates(probe.column, pairs));
				}
				i += item.count;
			}
			// Readings are buffered locally and added under item.lock in one step.
			synchronized (item.lock)
			{
				this.results.addAll(buffer);
			}
		}
		
		
	}
	
	/**
	 * Pairs a bitmap line index with its readings; instances are ordered by that index.
	 */
	protected static class ColumnCandidates implements Comparable
	{
		public int index;
		public List<Pair<Integer, PatternCodeword>> candidates;
		
		public ColumnCandidates(int index, List<Pair<Integer, PatternCodeword>> candidates)
		{
			this.index = index;
			this.candidates = candidates;
		}
		
		public int compareIndex(ColumnCandidates other)
		{
			return DigitFormat.compare(this.index, other.index);
		}

		@Override
		public int compareTo(Object other) {
			return compareIndex((ColumnCandidates)other);
		}
	}
	
	/**
	 * Work unit for one bitmap line: column is the line index passed to extractRow, rowIndex is
	 * the value given to the reading code, and offsets lists the slots to probe. The offsets are
	 * copied, so each probe owns its array.
	 */
	protected static class Probe
	{
		public int column;
		public int rowIndex;
		public int[] offsets;
		
		public Probe(int column, int rowIndex, int[] offsets)
		{
			this.column = column;
			this.rowIndex = rowIndex;
			this.offsets = Arrays.copyOf(offsets, offsets.length);
		}
	}
	
	/**
	 * Ratio bounds that collectRowCandidates passes to scanRunAt for every reading.
	 */
	protected static final float lowRatio = 0.7F;
	protected static final float highRatio = 0.81F;
	protected static final double spread = 2.0;
}
