/*
 * Decodes rows by finding start-pattern candidates, filtering and linking them, decoding each
 * linked line in parallel, and handing the rows to Code16KReader2 to build results. decodeSegments
 * drives the pipeline. extractRuns and filterCandidates pick start candidates, and linkSegments
 * chains rows whose start values follow each other. Code16KWorker runs decodeWithTables on each
 * line; that method tries several scan variants through decodeWithTable and keeps the best row.
 * activeTable is mutable state that extractSegments reads and that decodeSegments, decodeWithTable
 * and setTolerance switch, so each worker decodes on its own copy.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.WorkStack;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;
import com.aspose.python.barcode.internal.decode3.PatternFinder;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ArrayVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.CoarseStepVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.DualVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.OffsetVariant;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.spatial.PointGraph;

class Code16KReader extends ScanStrategy
{
	/**
	 * Shared by every copy made through the copy constructor.
	 */
	protected Code16KTables tables;
	/**
	 * Pattern list that extractSegments searches. It starts null, so decodeSegments,
	 * decodeWithTable or setTolerance must set it before extractSegments runs.
	 */
	private DecodeSettings activeTable = null;

	protected static class Code16KWorker extends ScanStrategy.ScanTask
	{
		/**
		 * Shared by all workers and appended to only under the item lock.
		 */
		public java.util.List<Code16KReader2.Row> results = new java.util.ArrayList<Code16KReader2.Row>();

		public Code16KWorker(ScanStrategy scanner, java.util.List<BarcodeCandidate> lines, ByteBitmap imageContext, BaseDecodeType decodeType, DecodeOptions options)
		{
			super(scanner,lines,imageContext,decodeType,options);
		}

		/**
		 * Results are cleared on each call, so a second call never returns rows from the first.
		 * With no lines the empty list comes back without starting the runner. Otherwise the list
		 * holds whatever the workers added by the time runWithLimit returns.
		 */
		public java.util.List<Code16KReader2.Row> getResults()
		{
			this.results = new java.util.ArrayList<Code16KReader2.Row>();
			if (this.lines.size() <= 0)
			{
				return this.results;
			}
			int count = this.count();
			ParallelRunner.defaultRunner.runWithLimit(count,this);
			return this.results;
		}

		@Override
		public void execute(WorkItem item)
		{
			// When decodeHints.test(false) returns true, the worker quits without adding anything.
			// The same check is repeated before each line and before the merge.
			if (this.options.decodeHints.test(false))
			{
				return;
			}
			Code16KReader sc;
			// Each worker needs its own copy because decodeWithTable rewrites activeTable. A
			// shared reader would let workers switch each other's pattern lists.
			synchronized (item.lock)
			{
				sc = (Code16KReader)this.scanner.copy();
			}
			java.util.List<Code16KReader2.Row> code16KList = new java.util.ArrayList<Code16KReader2.Row>();

			int i = item.index;
			while (true)
			{
				if (!(i < this.lines.size()))
				{
					break;
				}

				if (this.options.decodeHints.test(false))
				{
					return;
				}
				Code16KReader2.Row code16K = sc.decodeWithTables(this.lines.get(i), this.imageContext, this.decodeType, this.options);

				if (code16K != null)
				{
					code16KList.add(code16K);
				}

				i += item.count;
			}
			if (this.options.decodeHints.test(false))
			{
				return;
			}
			// Rows are collected locally and merged once under the lock.
			synchronized (item.lock)
			{
				this.results.addAll(code16KList);
			}
		}
	}

	@Override
	public java.util.List<ScanResult2> extractSegments(java.util.List<RunLengthUtils.Run> runsList)
	{
		return PatternFinder.findPatterns(runsList, this.activeTable.pattern, this.colorMode, this.tables.barTolerance, this.tables.minScale, 0.0f, 0);
	}

	@Override
	public java.util.List<ScanResult2> extractRuns(java.util.List<RunLengthUtils.Run> runsList)
	{
		// The search uses the set A start patterns, and only candidates that pass filterCandidates
		// are returned.
		java.util.List<ScanResult2> scanList = PatternFinder.findPatterns(runsList, this.tables.getStartPatternsA().pattern, this.colorMode, this.tables.barTolerance, this.tables.minScale, 0.0f, 3);
		return this.filterCandidates(scanList, runsList);
	}

	/**
	 * A candidate is kept only when it has a quiet zone and at least one value pattern begins
	 * right after it. For example, a candidate starting at run 10 and spanning 5 runs is checked
	 * at run 15. An empty input comes back as the same list object.
	 */
	protected java.util.List<ScanResult2> filterCandidates(java.util.List<ScanResult2> candidateList, java.util.List<RunLengthUtils.Run> runsList)
	{
		if (candidateList.size() <= 0)
		{
			return candidateList;
		}
		java.util.List<ScanResult2> resultList = new java.util.ArrayList<ScanResult2>();

		for (int i = 0; i < candidateList.size(); i++)
		{
			ScanResult2 code16K = candidateList.get(i);
			if (BarcodeFilter.hasQuietZone(code16K, runsList, false, this.tables.rowCount, this.tables.spaceTolerance) && (PatternFinder.findPatternsAt(runsList, code16K.startIndex + code16K.spanCount, this.tables.getValuePatterns().pattern, this.colorMode, this.tables.barTolerance, this.tables.minScale, 0.0f, 0).size() > 0))
			{
				resultList.add(code16K);
			}
		}
		return resultList;
	}

	@Override
	public java.util.List<DetailedResult> decodeSegments(java.util.List<ScanResult2> candidateList, ByteBitmap bitmap, BaseDecodeType decodeType, DecodeOptions options)
	{
		java.util.List<DetailedResult> resultList = new java.util.ArrayList<DetailedResult>();

		Code16KReader2 code16KReader2 = new Code16KReader2();
		// This is set before scanLinesWithLimits receives this reader, so any extractSegments call
		// made through it searches set A.
		this.activeTable = this.tables.getStartPatternsA();

		options.decodeHints.test(true);
		java.util.List<ScanResult2> candidateList1 = BarcodeFilter.filterByRatioAndDistance(candidateList, this.tables.xDimension, 0.85f);

		options.decodeHints.test(true);
		java.util.List<BarcodeCandidate> candidateList2 = this.scanLinesWithLimits(candidateList1, bitmap, this, options, 3, this.tables.rowCount, this.tables.rowCount);

		options.decodeHints.test(true);
		java.util.List<BarcodeCandidate> candidateList3 = BarcodeFilter.filterByHeightAndConfidence(candidateList2, this.tables.xDimension, 0.85f);

		options.decodeHints.test(true);
		java.util.List<BarcodeCandidate> candidateList4 = BarcodeFilter.removeLargeConfident(candidateList3, options);

		options.decodeHints.test(true);
		java.util.List<BarcodeCandidate> candidateList5 = BarcodeFilter.filterLines(bitmap, candidateList4, this.tables.moduleWidthLimit, options);

		options.decodeHints.test(true);
		java.util.List<BarcodeCandidate> candidateList6 = BarcodeFilter.scanRegions(candidateList5, bitmap, this.tables.rowCount, this.tables.rowCount, this.tables.allowExtended ? 3 : 2, 0, options.decodeHints);

		options.decodeHints.test(true);
		java.util.List<BarcodeCandidate> candidateList7 = this.linkSegments(candidateList6);

		options.decodeHints.test(true);
		java.util.List<BarcodeCandidate> candidateList8 = BarcodeFilter.limitByScore(candidateList7, options);

		options.decodeHints.test(true);
		Code16KReader.Code16KWorker recognizer = new Code16KReader.Code16KWorker(this, candidateList8, bitmap, decodeType, options);
		java.util.List<Code16KReader2.Row> rowList = recognizer.getResults();

		options.decodeHints.test(true);
		java.util.List<DetailedResult> resultList2 = code16KReader2.recognizeLines(rowList, options);

		resultList.addAll(resultList2);
		options.decodeHints.test(true);
		return resultList;
	}

	/**
	 * The stack starts with every candidate whose length is 220. Each popped item queries the
	 * graph within endX × 36 of its center, for example a radius of 180 for endX 5. Each
	 * compatible unconsumed neighbour is marked and pushed, so the next pop is one of those
	 * neighbours.
	 */
	private java.util.List<BarcodeCandidate> linkSegments(java.util.List<BarcodeCandidate> candidateList)
	{
		java.util.List<BarcodeCandidate> resultList = new java.util.ArrayList<BarcodeCandidate>();
		boolean first = true;
		WorkStack<BarcodeCandidate> remainingStack = collectStartSymbols(candidateList);
		double searchRadiusFactor = 36.0;
		PointGraph<Code16KReader.Code16KCandidate> candidateGraph = wrapCandidates(candidateList);

		while (remainingStack.size() > 0)
		{
			BarcodeCandidate item = remainingStack.pop();
			boolean success = false;
			// once a non-start symbol has been taken, the flag stays cleared
			if (item.length != 220)
			{
				first = false;
			}
			java.util.List<Code16KReader.Code16KCandidate> candidates = candidateGraph.query(item.centerPoint, item.endX * searchRadiusFactor);
			for(Code16KCandidate candidate : candidates)
			{
				// While first holds, consumed neighbours still count toward success; after that
				// they are skipped.
				if (!first && candidate.consumed)
				{
					continue;
				}
				if (!isCompatiblePair(item, candidate.symbol))
				{
					continue;
				}
				if (!candidate.consumed)
				{
					candidate.consumed = true;
					remainingStack.push(candidate.symbol);
				}
				success = true;
			}
			// A 220 candidate popped before any other value is dropped when it has no compatible
			// neighbour. Every item popped after first clears is kept, even when it links to
			// nothing.
			if (!success && first)
			{
				continue;
			}
			resultList.add(item);
		}
		return resultList;
	}

	/**
	 * Wraps each candidate with consumed set to false and indexes it by center point for the
	 * radius query.
	 */
	private PointGraph<Code16KCandidate> wrapCandidates(java.util.List<BarcodeCandidate> candidateList)
	{
		java.util.List<Code16KCandidate> wrappedList = new java.util.ArrayList<Code16KCandidate>();
		for (int i = 0; i < candidateList.size(); i++)
		{
			Code16KCandidate candidate = new Code16KCandidate();
			candidate.symbol = candidateList.get(i);
			candidate.consumed = false;
			wrappedList.add(candidate);
		}
		return new PointGraph<Code16KCandidate>(wrappedList);
	}

	private WorkStack<BarcodeCandidate> collectStartSymbols(java.util.List<BarcodeCandidate> candidateList)
	{
		// Candidates are pushed in list order, so the last 220 candidate is popped first.
		WorkStack<BarcodeCandidate> stack = new WorkStack<BarcodeCandidate>();
		for (BarcodeCandidate item : candidateList)
		{
			if (item.length == 220)
			{
				stack.push(item);
			}
		}
		return stack;
	}

	/**
	 * Right counts as the row after left only if all of these hold: start values follow on, endX
	 * values differ by a factor of at most 1.5, and row angles differ by at most π/10. The
	 * center-to-center direction must also be at least π/4 from right's row direction. Finally,
	 * the nearest edge endpoints must lie within 10 × left.endX and the two diagonals must deviate
	 * by at most 1.0.
	 */
	private boolean isCompatiblePair(BarcodeCandidate left, BarcodeCandidate right)
	{
		double minAngle = 0.7853981633974483;
		double maxAspect = 1.5;
		double maxApexDistance = 10.0;
		double maxDeviationAngle = 0.3141592653589793;

		// the following row starts with the next start value, 227 wraps around to 220
		if (right.length - left.length != 1 && (left.length != 227 || right.length != 220))
		{
			return false;
		}
		// For example, endX values of 20 and 31 give 1.55 and are rejected, while 20 and 29 give
		// 1.45 and pass.
		if (right.endX / left.endX > maxAspect || left.endX / right.endX > maxAspect)
		{
			return false;
		}
		if (GeometryUtil.angleDifference(left.angle, right.angle) > maxDeviationAngle)
		{
			return false;
		}
		Direction direction1 = new Direction(left.centerPoint, right.centerPoint);
		Direction direction2 = new Direction(right.leftEdge.start, right.rightEdge.start);
		// Rejects pairs lying side by side along the row direction rather than across it.
		if (GeometryUtil.angleBetween(direction1, direction2) < minAngle)
		{
			return false;
		}
		// Takes the smallest of four gaps, pairing each start with the other candidate's end on
		// both the left and right edges.
		double minDistance = MathHelper.min(MathHelper.min(GeometryUtil.distance(left.leftEdge.start, right.leftEdge.end), GeometryUtil.distance(left.leftEdge.end, right.leftEdge.start)), MathHelper.min(GeometryUtil.distance(left.rightEdge.start, right.rightEdge.end), GeometryUtil.distance(left.rightEdge.end, right.rightEdge.start)));
		// For example, left.endX 4 allows a gap of up to 40.
		double maxDistance = maxApexDistance * left.endX;
		if (minDistance > maxDistance)
		{
			return false;
		}
		// One line runs from left's left edge to right's right edge, the other from left's right
		// edge to right's left edge.
		if (GeometryUtil.lineDeviation(new Line(left.leftEdge.start, right.rightEdge.start), new Line(left.rightEdge.start, right.leftEdge.start)) > 1.0)
		{
			return false;
		}
		return true;
	}

	/**
	 * Returns the row that selectBest picks among the variants that decode, or null when none
	 * does.
	 */
	protected Code16KReader2.Row decodeWithTables(BarcodeCandidate segment, ByteBitmap image, BaseDecodeType decodeType, DecodeOptions options)
	{
		Code16KReader2.Row code16K = null;
		BarcodeTask[] scansArr = null;
		scansArr = this.getDecoderTables(options);
		java.util.List<Code16KReader2.Row> code16KList = null;
		code16KList = new java.util.ArrayList<Code16KReader2.Row>();
		for (int i = 0; i < scansArr.length; i++)
		{
			options.decodeHints.test(true);
			code16K = this.decodeWithTable(segment, image, scansArr[i], decodeType, options);
			if (code16K != null)
			{
				code16KList.add(code16K);
			}
		}
		code16K = Code16KReader.selectBest(code16KList);
		return code16K;
	}

	/**
	 * Keeps only rows with the largest element count, then returns the one with the largest
	 * averageSpan, with ties going to the earliest. For example, counts 7, 7, 6 with spans 3.1,
	 * 3.4, 5.0 give the second row, because the third is dropped by its count. An empty list gives
	 * null.
	 */
	public static Code16KReader2.Row selectBest(java.util.List<Code16KReader2.Row> rowsList)
	{
		if (rowsList.size() <= 0)
		{
			return null;
		}
		java.util.List<Code16KReader2.Row> filtered = new java.util.ArrayList<Code16KReader2.Row>();

		int stripCount = rowsList.get(0).elements.size();
		for (int i = 0; i < rowsList.size(); i++)
		{
			stripCount = MathHelper.max(stripCount, rowsList.get(i).elements.size());
		}

		for (int i = 0; i < rowsList.size(); i++)
		{
			if (stripCount <= rowsList.get(i).elements.size())
			{
				filtered.add(rowsList.get(i));
			}
		}

		if (rowsList.size() <= 0)
		{
			return null;
		}
		Code16KReader2.Row maxRow = filtered.get(0);
		for (int i = 0; i < filtered.size(); i++)
		{
			Code16KReader2.Row row = filtered.get(i);
			if (maxRow.averageSpan < row.averageSpan)
			{
				maxRow = row;
			}
		}
		return maxRow;
	}

	/**
	 * LOW quality or SLOW deconvolution gives four variants. Otherwise, NORMAL quality or NORMAL
	 * deconvolution gives three, and any other mix gives ArrayVariant alone. For example, HIGH
	 * quality with NORMAL deconvolution gives three variants.
	 */
	private BarcodeTask[] getDecoderTables(DecodeOptions options)
	{
		BarcodeTask[] scanStrategy;
		if (((options.qualityMode != BarcodeQualityMode.LOW)) && (options.deconvolutionMode != DeconvolutionMode.SLOW))
		{
			if (((options.qualityMode == BarcodeQualityMode.NORMAL)) || (options.deconvolutionMode == DeconvolutionMode.NORMAL))
			{
				scanStrategy = new BarcodeTask[]
					{
						new ArrayVariant(), new DualVariant(),
						new OffsetVariant()
					};
			}
			else
			{
				scanStrategy = new BarcodeTask[]
					{
						new ArrayVariant()
					};
			}
		}
		else
		{
			scanStrategy = new BarcodeTask[]
				{
					new ArrayVariant(), new CoarseStepVariant(),
					new OffsetVariant(),
					new DualVariant()
				};
		}
		return scanStrategy;
	}

	/**
	 * Traces value elements from the segment with the value table active. If any are found, it
	 * traces one more element from the last one with set B active. Only a list of exactly seven
	 * elements, the segment included, is decoded; any other count, or a failed decode, returns
	 * null.
	 */
	protected Code16KReader2.Row decodeWithTable(BarcodeCandidate segment, ByteBitmap image, BarcodeTask scanStrategy, BaseDecodeType decodeType, DecodeOptions options)
	{
		Code16KReader2.Row code16K = null;
		float moduleMin = this.tables.minModuleCount;
		float quietLeading = this.tables.quietZoneLeft;
		float quietTrailing = this.tables.quietZoneRight;

		Code16KReader2 code16KReader2 = new Code16KReader2();
		// This must be set before traceFromElement receives this reader, because extractSegments
		// reads activeTable.
		this.activeTable = this.tables.getValuePatterns();

		options.decodeHints.test(true);
		java.util.List<BarcodeCandidate> refinedList = new java.util.ArrayList<BarcodeCandidate>();

		refinedList.add(segment);
		java.util.List<BarcodeCandidate> candidateList = traceFromElement(segment,image,this,scanStrategy,true,moduleMin,quietLeading,false,5,0.0f,-1.0,options,options.decodeHints);
		refinedList.addAll(candidateList);
		this.activeTable = this.tables.getStartPatternsB();
		// Skipped when no value element was found, so a lone start segment fails the count check.
		if (1 < refinedList.size())
		{
			options.decodeHints.test(true);
			candidateList = traceFromElement(refinedList.get(refinedList.size() - 1),image,this,scanStrategy,true,quietTrailing,quietTrailing,false,1,0.0f,-1.0,options,options.decodeHints);
			refinedList.addAll(candidateList);
		}
		if (refinedList.size() != 7)
		{
			return null;
		}

		// The list is in trace order: the segment first, then the value elements, then the set B
		// element.
		SymbologyDecoder.DecodeResult decodeResult = code16KReader2.decode(BarcodeGeometry.toIndexArray(refinedList),decodeType,options);


		if (null == decodeResult)
		{
			return null;
		}
		code16K = new Code16KReader2.Row(refinedList,decodeResult);
		options.decodeHints.test(true);
		return code16K;
	}

	@Override
	protected java.util.List<SymbologyDecoder> buildDecoders(BaseDecodeType decodeType)
	{
		java.util.List<SymbologyDecoder> scannerList = new java.util.ArrayList<SymbologyDecoder>();

		if (decodeType.containsAny(DecodeType.CODE_16_K))
		{
			scannerList.add(new Code16KReader2());
		}
		return scannerList;
	}

	@Override
	public boolean supportsType(BaseDecodeType decodeType)
	{
		return decodeType.containsAny(DecodeType.CODE_16_K);
	}

	@Override
	protected SingleDecodeType resolveDecodeType()
	{
		return this.tables.decodeType;
	}

	@Override
	public BarcodeDecoder copy()
	{
		return new Code16KReader(this);
	}

	@Override
	public void setTolerance(int startIndex)
	{
		this.activeTable = Code16KTables.findPatternList(startIndex);
	}

	public Code16KReader(DecodeOptions options)
	{
		super(options);
		this.tables = new Code16KTables(options);
	}

	/**
	 * The copy shares the tables object and starts from the other reader's activeTable. Later
	 * switches on either reader do not affect the other.
	 */
	public Code16KReader(Code16KReader other)
	{
		super(other);
		this.activeTable = other.activeTable;
		this.tables = other.tables;
	}

	/**
	 * Graph entry that carries the flag linkSegments sets when it pushes the candidate. Its
	 * location is the candidate's center point.
	 */
	private static class Code16KCandidate implements Locatable {
		public BarcodeCandidate symbol;
		public boolean consumed = false;

		@Override
		public IntPoint getLocation() {
			return symbol.centerPoint;
		}
	}
}
