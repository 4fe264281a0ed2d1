/*
 * Runs a Resettable processor over an image rectangle by treating it as a queue of smaller
 * rectangles, and splits any piece the processor cannot handle. processRegion first turns the area
 * into full-width single rows ordered in up to four interlace passes: every 8th row from 0, every
 * 8th from 4, every 4th from 2, then the odd rows. processWhole queues the rectangle as it is. The
 * queue is then drained in one of two ways: with a memory reservation before each reset when the
 * processor also implements Metrics, or otherwise by calling reset and reacting to
 * PositionException and OutOfMemoryError. A failing piece goes back to the head of the queue, and
 * the queued rectangles are cut into strips, then single rows, then narrower columns. Flags kept
 * across iterations track this progress, and repeated failure can end in OutOfMemoryException.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Console;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.errors.PositionException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Metrics;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class AreaProcessor
{

	private static final int LIMIT = 200;

	public AreaProcessor()
	{
	}

	/**
	 * Process area with splitting on smaller areas.
	 * 
	 * @param rectangleToProcess
	 *            部分处理存储像素数据的对象。
	 * @param fullWidth
	 *            图像全宽。
	 * @param fullHeight
	 *            图像完整高度。
	 * @param partialProcessor
	 *            生成缓冲区的对象。
	 */
	public static void processRegion(IntRect rectangleToProcess, int fullWidth, int fullHeight, Resettable partialProcessor)
	{
		// The rectangle must lie within fullWidth by fullHeight; a bottom or right equal to the
		// full size passes because only a strictly larger edge is rejected. The full size matters
		// because the interlaced rows span the full width and later passes run to the full height.
		if (rectangleToProcess.getBottom() > fullHeight)
		{
			throw new ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");
		}
		if (rectangleToProcess.getRight() > fullWidth)
		{
			throw new ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");
		}
		processPartial(rectangleToProcess.copy(), partialProcessor, 1, fullWidth, fullHeight);
	}

	/**
	 * 在可能的情况下处理没有分区的图像。
	 * 
	 * @param rectangleToProcess
	 *            部分处理存储像素数据的对象。
	 * @param partialProcessor
	 *            生成缓冲区的对象。
	 */
	public static void processWhole(IntRect rectangleToProcess, Resettable partialProcessor)
	{
		// Passing 0 as interlacedFill queues the rectangle as one piece, so the full width and
		// height are never read and are given as 0.
		processPartial(rectangleToProcess.copy(), partialProcessor, 0, 0, 0);
	}

	/**
	 * 处理图像。
	 * 
	 * @param areaToProcess
	 *            部分处理存储像素数据的对象。
	 * @param partialProcessor
	 *            生成缓冲区的对象。
	 * @param interlacedFill
	 *            交错类型。
	 * @param fullWidth
	 *            全宽。
	 * @param fullHeight
	 *            完整高度。
	 */
	private static void processPartial(IntRect areaToProcess, Resettable partialProcessor, int interlacedFill, int fullWidth, int fullHeight)
	{
		// A null processor, an empty area and a negative origin are rejected before any work
		// starts; a left or top of zero is allowed.
		if (partialProcessor == null)
		{
			throw new ArgumentNullException("partialProcessor");
		}
		if (areaToProcess.getWidth() <= 0)
		{
			throw new ArgumentOutOfRangeException("areaToProcess", "The processing area widht must be positive and more than 0.");
		}
		if (areaToProcess.getHeight() <= 0)
		{
			throw new ArgumentOutOfRangeException("areaToProcess", "The processing area height must be positive and more than 0.");
		}
		if (areaToProcess.getLeft() < 0)
		{
			throw new ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");
		}
		if (areaToProcess.getTop() < 0)
		{
			throw new ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");
		}

		// Work queue: each step takes the head, and pieces cut after a failure are inserted back
		// at the head so they run before the rest.
		GenericList<IntRect> areaList = new GenericList2<IntRect>();
		if (interlacedFill == 1)
		{
			int interlacedType = 0;
			int lastRow = areaToProcess.getBottom();
			int i;
			// interlacedType is the deepest of the four passes that the area's rows reach, from 1
			// (rows 0, 8, 16 ...) to 4 (odd rows). Any area of 8 or more rows contains an odd row,
			// so it goes straight to 4. Example: a one-row area at row 4 gives 2 (4 % 8 == 4), one
			// at row 6 gives 3, and rows 0 to 2 reach 4 at row 1.
			if (areaToProcess.getHeight() < 8)
			{
				for (i = areaToProcess.getTop(); i < lastRow; i++)
				{
					// An odd row needs the last pass, which is the highest value, so the scan can
					// stop.
					if ((i % 2) == 1)
					{
						interlacedType = 4;
						break;
					}
					// Assigning 3 outright cannot lower the result, since only 1 or 2 could be set
					// before; continue skips the % 8 cases, which such a row (2 or 6 mod 8) cannot
					// match.
					if ((i % 4) == 2)
					{
						interlacedType = 3;
						continue;
					}
					switch (i % 8)
					{
					case 4:
						interlacedType = MathHelper.max(interlacedType, 2);
						break;
					case 0:
						interlacedType = MathHelper.max(interlacedType, 1);
						break;
					}
				}
			}
			else
			{
				interlacedType = 4;
			}

			// Passes are built from last to first. The odd rows are appended up to the area
			// bottom, and then lastRow widens to fullHeight, so every later-built pass covers the
			// image down to its full height.
			if (interlacedType == 4)
			{
				for (i = 1; i < lastRow; i += 2)
				{
					// Each row rectangle starts at x 0 and spans fullWidth, whatever the area's
					// own left and width.
					areaList.add3(new IntRect(0, i, fullWidth, 1));
				}
				lastRow = fullHeight;
			}
			if (interlacedType >= 3)
			{
				int pos = 0;
				for (i = 2; i < lastRow; i += 4)
				{
					// Inserting at a rising position puts this pass ahead of the rows already
					// queued while keeping its own rows ascending. After all passes the queue
					// reads 0, 8, 16 ..., then 4, 12 ..., then 2, 6 ..., then 1, 3 ....
					areaList.insert(pos++, new IntRect(0, i, fullWidth, 1));
				}
				lastRow = fullHeight;
			}
			// Example: a one-row area at row 4 with fullHeight 20 gives type 2. This pass yields
			// only row 4, because lastRow is still the area bottom 5. lastRow then becomes 20, and
			// the first pass queues rows 0, 8 and 16 ahead of row 4.
			if (interlacedType >= 2)
			{
				int pos = 0;
				for (i = 4; i < lastRow; i += 8)
				{
					areaList.insert(pos++, new IntRect(0, i, fullWidth, 1));
				}
				lastRow = fullHeight;
			}
			if (interlacedType >= 1)
			{
				int pos = 0;
				for (i = 0; i < lastRow; i += 8)
				{
					areaList.insert(pos++, new IntRect(0, i, fullWidth, 1));
				}
			}
		}
		else
		{
			// Without interlacing, the whole area is the only initial piece.
			areaList.add3(areaToProcess.copy());
		}

		// 检查处理器是否支持指标
		Metrics mc = NumberUtil.castAs(partialProcessor, Metrics.class);
		// A processor that also implements Metrics is checked against the shared allocator before
		// each reset; any other processor is simply called and then split after it fails.
		if (!TypeHelper.isSameReference(mc, null))
		{
			processWithCodec(mc, areaList);
		}
		else
		{
			processAreasSimple(partialProcessor, areaList);
		}
	}

	/**
	 * 管理带有内存重新分配的块处理。
	 * 
	 * @param areaToProcess
	 *            部分处理存储像素数据的对象。
	 * @param partialProcessor
	 *            生成缓冲区的对象。
	 * @param areaList
	 *            处理存储像素数据的对象列表。
	 */
	private static void splitAndProcess(IntRect areaToProcess, Resettable partialProcessor, GenericList2<IntRect> areaList)
	{
		// Drains areaList into the caller's areaToProcess rectangle. On OutOfMemoryError the
		// current piece is halved, by height while it is taller than one row and otherwise by
		// width, and both halves go back to the head of the queue. A 1x1 piece rethrows the error.
		// Only the first split of a call is logged.
		boolean firstTime = true;
		while (areaList.size() > 0)
		{
			try
			{
				areaList.getAt(0).copyTo(areaToProcess);
				areaList.removeAt(0);
				partialProcessor.reset(areaToProcess.copy());
			}
			catch (OutOfMemoryError oom)
			{
				int w = areaToProcess.getWidth();
				int h = areaToProcess.getHeight();

				if (h > 1)
				{
					h /= 2;
				}
				else if (w == 1)
				{
					throw oom;
				}
				else
				{
					w /= 2;
				}

				IntRect area1 = new IntRect(areaToProcess.getLeft(), areaToProcess.getTop(), w, h);
				IntRect area2 = new IntRect();
				// The second half takes the rest of whichever dimension was halved. Example: a
				// 10x7 piece splits into 10x3 at its top and 10x4 starting 3 rows lower, while a
				// 10x1 piece splits into two 5x1 pieces side by side.
				if (areaToProcess.getHeight() != h)
				{
					int yy = areaToProcess.getTop() + h;
					area2 = new IntRect(areaToProcess.getLeft(), yy, w, areaToProcess.getHeight() - h);
				}
				else
				{
					int xx = areaToProcess.getLeft() + w;
					area2 = new IntRect(xx, areaToProcess.getTop(), areaToProcess.getWidth() - w, h);
				}

				areaList.insert(0, area1.copy());
				areaList.insert(1, area2.copy());

				if (firstTime)
				{
					String loggerText = StringHelper.format("Splitting area width={0}, height={1} into two new areas: [width={2}, height={3}] and [width={4}, height={5}]. Split can continue without other messages", new Object[] { Integer.valueOf(areaToProcess.getWidth()), Integer.valueOf(areaToProcess.getHeight()), Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(area2.getWidth()), Integer.valueOf(area2.getHeight()) });
					Console.getOut().writeLine(loggerText);
					firstTime = false;
				}
			}
		}
	}

	/**
	 * Process areas using the memory metrics of the processor.
	 * 
	 * @param metrics
	 *            生成缓冲区的对象。
	 * @param areaList
	 *            处理存储像素数据的对象列表。
	 */
	private static void processWithCodec(Metrics metrics, GenericList<IntRect> areaList)
	{
		// These flags persist across the whole drain: divisionSignalled records that the
		// reservation-guided split has already run, and the other two record how far rows and
		// columns have been cut, so later failures cut further instead of repeating a step.
		IntRect areaToProcess = null;
		boolean divisionSignalled = false;
		boolean splitColumnsFirst = false;
		boolean splitRowsFirst = false;

		while (areaList.size() > 0)
		{
			areaToProcess = areaList.getAt(0).copy();
			areaList.removeAt(0);
			try
			{
				// measureWidth gives the estimate for the whole piece. reset runs only when the
				// shared allocator accepts that reservation; otherwise the piece is split without
				// being tried.
				long neededMem = metrics.measureWidth(areaToProcess.copy());
				if (AllocatorFactory.shared(0).tryReserve(neededMem))
				{
					metrics.reset(areaToProcess.copy());
				}
				else
				{
					// One-element arrays act as out-parameters: the callee may replace the queue
					// or change the flags, and the values are copied back into the locals right
					// after the call.
					GenericList[] genericListRef0 = new GenericList[1];
					boolean[] boolRef0 = new boolean[1];
					boolean[] boolRef1 = new boolean[1];
					boolean[] boolRef2 = new boolean[1];
					genericListRef0[0] = areaList;
					boolRef0[0] = divisionSignalled;
					boolRef1[0] = splitColumnsFirst;
					boolRef2[0] = splitRowsFirst;
					splitCodecArea(metrics, areaToProcess.copy(), genericListRef0, boolRef0, boolRef1, boolRef2);
					areaList = genericListRef0[0];
					divisionSignalled = boolRef0[0];
					splitColumnsFirst = boolRef1[0];
					splitRowsFirst = boolRef2[0];
				}
			}
			catch (PositionException pe)
			{
				// The exception's position is used as a row boundary, and the piece is cut into
				// strips derived from it by splitByDivisor.
				GenericList[] genericListRef0 = new GenericList[1];
				boolean[] boolRef0 = new boolean[] { splitColumnsFirst };
				boolean[] boolRef1 = new boolean[] { splitRowsFirst };
				genericListRef0[0] = areaList;
				splitByDivisor(areaToProcess.copy(), genericListRef0, boolRef0, boolRef1, (int) pe.getPosition());
				areaList = genericListRef0[0];
				splitColumnsFirst = boolRef0[0];
				splitRowsFirst = boolRef1[0];
			}
			catch (OutOfMemoryError oom)
			{
				// Any other allocation failure falls back to the minimal split: single rows first,
				// then halved columns.
				GenericList[] genericListRef0 = new GenericList[] { areaList };
				boolean[] boolRef0 = new boolean[] { splitColumnsFirst };
				boolean[] boolRef1 = new boolean[] { splitRowsFirst };
				splitMinimal(areaToProcess.copy(), genericListRef0, boolRef0, boolRef1);
				areaList = genericListRef0[0];
				splitColumnsFirst = boolRef0[0];
				splitRowsFirst = boolRef1[0];
			}
		}
	}

	/**
	 * Runs the reservation-guided split. It puts the piece back at the head, then halves the strip
	 * height until the allocator accepts a reservation for that height. If even one row does not
	 * fit, it cuts to single rows and halves the column width the same way. Every queued rectangle
	 * is re-sliced, not only this piece. The first call sets divisionSignalled, so later
	 * shortfalls take the minimal split.
	 */
	private static void splitCodecArea(Metrics metrics, IntRect areaToProcess, GenericList[] areaList, boolean[] divisionSignalled, boolean[] splitColumnsFirst, boolean[] splitRowsFirst)
	{
		if (!divisionSignalled[0])
		{
			long neededHeightMemory = metrics.measureHeight(areaToProcess.copy());
			long neededWidthMemory = metrics.getTotal();
			int reserveRatio = 9;

			int height = areaToProcess.getHeight();
			int width = areaToProcess.getWidth();

			areaList[0].insert(0, areaToProcess.copy());

			for (;;)
			{
				if (height > 1)
				{
					// Example: a height of 100 tries 50, 25, 12, 6, 3 and then 1, stopping at the
					// first size the allocator accepts. Halving with floor keeps the value at
					// least 1 while the height is above 1.
					height = (int) Math.floor((double) height * 0.5);
					long neededMemory = neededHeightMemory * NumberUtil.castNumber(height, reserveRatio);
					if (AllocatorFactory.shared(0).tryReserve(neededMemory))
					{
						areaList[0] = splitRows(areaList[0], height);
						break;
					}
				}
				else
				{
					// Reached once the height is 1: the first time in a drain the queue is cut
					// into single rows, and splitRowsFirst keeps that cut from repeating.
					if (!splitRowsFirst[0])
					{
						areaList[0] = splitRows(areaList[0], 1);
						splitRowsFirst[0] = true;
					}
					// A piece one column wide cannot be narrowed, so the loop ends without a new
					// split and the piece, already reinserted, is retried as it is.
					if (width <= 1)
					{
						splitColumnsFirst[0] = true;
						break;
					}

					width = (int) Math.floor((double) width * 0.5);
					if (width < 1)
					{
						splitColumnsFirst[0] = true;
						break;
					}
					long neededMemory = neededWidthMemory * NumberUtil.castNumber(width, reserveRatio);
					if (AllocatorFactory.shared(0).tryReserve(neededMemory))
					{
						areaList[0] = splitColumns(areaList[0], width);
						break;
					}
				}
				if (height <= 1 && width <= 1)
				{
					break;
				}
			}
			// This flag is set whether or not a reservation succeeded, so the halving search runs
			// only for the first shortfall of a drain.
			divisionSignalled[0] = true;
		}
		else
		{
			splitMinimal(areaToProcess.copy(), areaList, splitColumnsFirst, splitRowsFirst);
		}
	}

	/**
	 * 根据块边界处理块。
	 * 
	 * @param areaToProcess
	 *            部分处理存储像素数据的对象。
	 * @param areaList
	 *            处理存储像素数据的对象列表。
	 * @param divisionSignalled
	 *            对象，它决定图像是否已被剪切。
	 * @param splitColumnsFirst
	 *            对象，它决定是否必须剪切图像的列。
	 * @param blockBoundary
	 *            存储图像的像素数据在块中的边界的对象。
	 */
	private static void splitByDivisor(IntRect areaToProcess, GenericList[] areaList, boolean[] divisionSignalled, boolean[] splitColumnsFirst, int blockBoundary)
	{

		// The piece height is divided by blockBoundary, and the quotient, kept at least 1, becomes
		// the strip height passed on as the split count. Example: height 100 with boundary 16
		// gives sixteen strips of 6 rows plus a 4-row strip. The boundary must be nonzero, since
		// it is an integer divisor.
		int stripCnt = MathHelper.max(1, areaToProcess.getHeight() / blockBoundary);
		splitByCount(areaToProcess.copy(), areaList, divisionSignalled, splitColumnsFirst, stripCnt);
	}

	/**
	 * 从内存分配器的角度处理最小的碎片。
	 * 
	 * @param areaToProcess
	 *            部分处理存储像素数据的对象。表示要处理的图像的选定区域。
	 * @param areaList
	 *            处理存储像素数据的对象列表。
	 * @param divisionSignalled
	 *            对象，它决定图像是否已被剪切。
	 * @param splitColumnsFirst
	 *            对象，它决定是否必须剪切图像的列。
	 */
	private static void splitMinimal(IntRect areaToProcess, GenericList[] areaList, boolean[] divisionSignalled, boolean[] splitColumnsFirst)
	{

		// A count of 1 cuts into single rows, after which splitByCount turns to column splitting
		// for the next failure.
		splitByCount(areaToProcess.copy(), areaList, divisionSignalled, splitColumnsFirst, 1);
	}

	/**
	 * 通过整数系数拆分处理区域。
	 * 
	 * @param areaToProcess
	 *            部分处理存储像素数据的对象。表示要处理的图像的选定区域。
	 * @param areaList
	 *            处理存储像素数据的对象列表。
	 * @param divisionSignalled
	 *            存储图像是否被剪切的对象。
	 * @param splitColumnsFirst
	 *            对象，它决定是否必须剪切图像的列。
	 * @param splitCount
	 *            整数因数。
	 */
	private static void splitByCount(IntRect areaToProcess, GenericList[] areaList, boolean[] divisionSignalled, boolean[] splitColumnsFirst, int splitCount)
	{

		// Once a piece has proved too narrow to halve, one more failure ends processing with
		// OutOfMemoryException.
		if (divisionSignalled[0])
		{
			throw new OutOfMemoryException();
		}

		// Rows are cut first. The flag turns true only after a cut into single rows, so coarser
		// strips can still be cut finer before any columns are split.
		if (!splitColumnsFirst[0])
		{
			splitColumnsFirst[0] = splitCount == 1;
			areaList[0].insert(0, areaToProcess.copy());
			areaList[0] = splitRows(areaList[0], splitCount);
		}
		else
		{
			// The piece is reinserted, and every queued rectangle wider than one column is cut
			// into columns half this piece's width. Example: a failing 4x1 piece gives 2x1
			// columns, and a later 2x1 failure gives 1x1. A 1x1 failure sets divisionSignalled and
			// leaves the piece to be retried once.
			areaList[0].insert(0, areaToProcess.copy());

			if ((areaToProcess.getWidth() / 2) >= 1)
			{
				areaList[0] = splitColumns(areaList[0], (areaToProcess.getWidth() / 2));
			}
			else
			{
				divisionSignalled[0] = true;
			}
		}
	}

	/**
	 * 处理带有内存重新分配的块处理。
	 * 
	 * @param partialProcessor
	 *            生成缓冲区的对象。
	 * @param areaList
	 *            处理存储像素数据的对象列表。
	 */
	private static void processAreasSimple(Resettable partialProcessor, GenericList<IntRect> areaList)
	{
		// Each piece is passed to reset directly, and a failure reinserts it cut finer. The flags
		// carry over between pieces, so one failing piece makes later failures continue from the
		// finer stage.
		boolean divisionSignalled = false;
		boolean splitColumnsFirst = false;
		IntRect areaToProcess = null;
		while (areaList.size() > 0)
		{
			areaToProcess = areaList.getAt(0).copy();
			areaList.removeAt(0);
			try
			{
				partialProcessor.reset(areaToProcess.copy());
			}
			catch (PositionException pe)
			{
				GenericList[] genericListRef0 = new GenericList[] { areaList };
				boolean[] boolRef0 = new boolean[] { divisionSignalled };
				boolean[] boolRef1 = new boolean[] { splitColumnsFirst };
				splitByDivisor(areaToProcess.copy(), genericListRef0, boolRef0, boolRef1, (int) pe.getPosition());
				areaList = genericListRef0[0];
				divisionSignalled = boolRef0[0];
				splitColumnsFirst = boolRef1[0];
			}
			catch (OutOfMemoryError oom)
			{
				GenericList[] genericListRef0 = new GenericList[] { areaList };
				boolean[] boolRef0 = new boolean[] { divisionSignalled };
				boolean[] boolRef1 = new boolean[] { splitColumnsFirst };
				splitMinimal(areaToProcess.copy(), genericListRef0, boolRef0, boolRef1);
				areaList = genericListRef0[0];
				divisionSignalled = boolRef0[0];
				splitColumnsFirst = boolRef1[0];
			}

		}
	}

	/**
	 * 处理列
	 * 
	 * @param areaToProcess
	 *            部分处理存储像素数据的对象。
	 * @param divideBy
	 *            整数因数。
	 * @return 返回存储图像部分的像素数据的对象列表。
	 */
	private static GenericList<IntRect> sliceColumns(IntRect areaToProcess, int divideBy)
	{
		// Cuts consecutive columns divideBy wide from left to right, with a narrower last column.
		// Example: left 0, width 10 and divideBy 4 give widths 4, 4 and 2. divideBy must be
		// positive.
		GenericList<IntRect> areaList = new GenericList2<IntRect>((areaToProcess.getWidth() / divideBy));
		for (int left = areaToProcess.getLeft(); left < areaToProcess.getRight(); left += divideBy)
		{
			int width = (left + divideBy) < areaToProcess.getRight() ? divideBy : (areaToProcess.getRight() - left);
			areaList.add3((new IntRect(left, areaToProcess.getTop(), width, areaToProcess.getHeight())).copy());
		}
		return areaList;
	}

	/**
	 * 处理列
	 * 
	 * @param areaToProcess
	 *            表示要处理的图像的选定区域的对象。
	 * @param divideBy
	 *            整数因数。
	 * @return 返回存储图像部分的像素数据的对象列表。
	 */
	private static GenericList<IntRect> splitColumns(GenericList<IntRect> areaToProcess, int divideBy)
	{
		// Builds a new list in the same order: rectangles one column wide are kept whole, wider
		// ones are replaced by their slices, and zero-size slices are dropped.
		GenericList<IntRect> areaList = new GenericList2<IntRect>(areaToProcess.size() * 2);
		Iterator<IntRect> areaToProcess_iterator = areaToProcess.getTypedEnumerator();
		try
		{
			while (areaToProcess_iterator.hasNext())
			{
				IntRect rc = areaToProcess_iterator.next();

				if (rc.getWidth() > 1)
				{
					GenericList<IntRect> tmpList = sliceColumns(rc.copy(), divideBy);
					Iterator<IntRect> tmpList_iterator = tmpList.getTypedEnumerator();
					try
					{
						while (tmpList_iterator.hasNext())
						{
							IntRect rc2 = tmpList_iterator.next();
							if (rc2.getWidth() > 0 && rc2.getHeight() > 0)
							{
								areaList.add3(rc2.copy());
							}
						}
					}
					finally
					{
						// Iterators that need closing are disposed even when slicing throws.
						if (NumberUtil.isOfType(tmpList_iterator, CloseableIterator.class))
						{
							((CloseableIterator) tmpList_iterator).dispose();
						}
					}
				}
				else
				{
					areaList.add3(rc.copy());
				}
			}
		}
		finally
		{
			if (NumberUtil.isOfType(areaToProcess_iterator, CloseableIterator.class))
			{
				((CloseableIterator) areaToProcess_iterator).dispose();
			}
		}
		return areaList;
	}

	/**
	 * 处理行
	 * 
	 * @param areaToProcess
	 *            表示要处理的图像的选定区域的对象。
	 * @param divideBy
	 *            整数因数。
	 * @return 返回行的列表。
	 */
	private static GenericList<IntRect> sliceRows(IntRect areaToProcess, int divideBy)
	{
		// A divideBy at or above the height keeps the piece whole. Otherwise full strips of
		// divideBy rows are cut from the top, and any remainder becomes one shorter strip at the
		// bottom. Example: top 0, height 10 and divideBy 4 give strips at rows 0 and 4 of height 4
		// and one at row 8 of height 2.
		GenericList<IntRect> rowList = new GenericList2<IntRect>((areaToProcess.getHeight() / divideBy));
		if (divideBy >= areaToProcess.getHeight())
		{
			rowList.add3(areaToProcess.copy());
		}
		else
		{

			// requested area bigger then minumal area (1 row)
			int remainder = areaToProcess.getHeight() % divideBy;
			int mainRectHeight = remainder > 0 ? areaToProcess.getHeight() / divideBy * divideBy : areaToProcess.getHeight();
			int bottom = remainder > 0 ? (areaToProcess.getTop() + mainRectHeight) : areaToProcess.getBottom();
			for (int yy = areaToProcess.getTop(); yy < bottom; yy += divideBy)
			{

				rowList.add3(new IntRect(areaToProcess.getLeft(), yy, areaToProcess.getWidth(), divideBy).copy());

			}
			// remealnder part of the area put to minimal rect list
			if (remainder > 0)
			{
				rowList.add3(new IntRect(areaToProcess.getLeft(), bottom, areaToProcess.getWidth(), remainder).copy());

			}

		}
		return rowList;
	}

	/**
	 * 处理行
	 * 
	 * @param areaToProcess
	 *            表示要处理的图像的选定区域的对象。
	 * @param divideBy
	 *            整数因数。
	 * @return 返回存储部分图像的像素数据的对象列表。
	 */
	private static GenericList<IntRect> splitRows(GenericList<IntRect> areaToProcess, int divideBy)
	{
		// Uses the same scheme as splitColumns along the height: single-row rectangles pass
		// through unchanged, and taller ones are replaced by their strips in order.
		GenericList<IntRect> areaList = new GenericList2<IntRect>();
		Iterator<IntRect> areaToProcess_iterator = areaToProcess.getTypedEnumerator();
		try
		{
			while (areaToProcess_iterator.hasNext())
			{
				IntRect rc = areaToProcess_iterator.next();
				if (rc.getHeight() > 1)
				{
					GenericList<IntRect> tmpList = sliceRows(rc.copy(), divideBy);
					Iterator<IntRect> tmpList_iterator = tmpList.getTypedEnumerator();
					try
					{
						while (tmpList_iterator.hasNext())
						{
							IntRect rc2 = tmpList_iterator.next();
							if (rc2.getWidth() > 0 && rc2.getHeight() > 0)
							{
								areaList.add3(rc2.copy());
							}
						}
					}
					finally
					{
						if (NumberUtil.isOfType(tmpList_iterator, CloseableIterator.class))
						{
							((CloseableIterator) tmpList_iterator).dispose();
						}
					}
				}
				else
				{
					areaList.add3(rc.copy());
				}
			}
		}
		finally
		{
			if (NumberUtil.isOfType(areaToProcess_iterator, CloseableIterator.class))
			{
				((CloseableIterator) areaToProcess_iterator).dispose();
			}
		}
		return areaList;
	}

	/**
	 * 定义处理图像时使用的图像交错的类型。
	 */
	public static final class InterlaceType extends EnumBase
	{
		/** Image processed without interlace - full new area(s). */
		public static final int DEFAULT = 0;

		/** Image processed by rows. */
		public static final int INTERLACED8 = 1;

		/**
		 * Registers both names and values with EnumBase; 0 and 1 match the interlacedFill values
		 * that processWhole and processRegion pass.
		 */
		static
		{
			EnumBase.register(new EnumBase.PlainInfo(InterlaceType.class, Integer.class)
			{
				{
					addValue("Default", 0L);
					addValue("Interlaced8", 1L);
				}
			});
		}

		private InterlaceType()
		{
		}
	}
}
