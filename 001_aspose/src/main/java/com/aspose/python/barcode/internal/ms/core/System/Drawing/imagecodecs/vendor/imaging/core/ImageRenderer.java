/*
 * Runs a pixel sink over an image region, either as one rectangle or as full-width rows in
 * eight-row interlaced pass order. Areas wait in a queue that is taken from the front. When the
 * sink runs out of memory, or a SizeProvider sink reports that an area cannot be allocated, the
 * area goes back into the queue. The whole queue is then cut into shorter strips, then single
 * rows, then narrower pieces. The split state lives in local flags passed through one-element
 * arrays, and an area that cannot be cut further ends in OutOfMemoryException.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.Console;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.codecs.DataSink;
import com.aspose.python.barcode.internal.codecs.SizeProvider;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ImageRenderer {
	/**
	 * Checks that the region fits inside the full image. The region's rows decide which interlace
	 * passes are needed, but each queued row spans the full width from x=0.
	 */
	public static void renderInterlaced(PixelContext region, int fullWidth, int fullHeight, DataSink dataSink) {
		if (region.getBottom() > fullHeight)
			throw new ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");
		if (region.getRight() > fullWidth)
			throw new ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");

		renderArea(region.copy(), dataSink, InterlaceMode.INTERLACED8, fullWidth, fullHeight);
	}

	/**
	 * Processes the region as one rectangle; the zero full sizes are not read in default mode.
	 */
	public static void render(PixelContext region, DataSink dataSink) {
		renderArea(region.copy(), dataSink, InterlaceMode.DEFAULT, 0, 0);
	}

	/**
	 * Rejects a zero or negative width or height and a negative left or top, builds the queue of
	 * rectangles, then hands it to the sized loop or the plain loop.
	 */
	private static void renderArea(
			PixelContext area,
			DataSink partialProcessor,
			int interlaceMode, int fullWidth, int fullHeight
	) {

		if (partialProcessor == null)
			throw new ArgumentNullException("partialProcessor");
		if (area.getWidth() <= 0)
			throw new ArgumentOutOfRangeException("areaToProcess",
					"The processing area widht must be positive and more than 0.");
		if (area.getHeight() <= 0)
			throw new ArgumentOutOfRangeException("areaToProcess",
					"The processing area height must be positive and more than 0.");
		if (area.getLeft() < 0)
			throw new ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");
		if (area.getTop() < 0)
			throw new ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");

		var areaQueue = new GenericList2<PixelContext>();
		// interlace becomes the last pass that any row of the area belongs to. Rows 0 mod 8 are
		// pass 1, rows 4 mod 8 pass 2, rows 2 mod 4 pass 3 and odd rows pass 4. Every row falls
		// into one of these, so a non-empty area gives at least 1, and an area of eight or more
		// rows contains an odd row and goes straight to 4.
		if (interlaceMode == InterlaceMode.INTERLACED8) {
			int interlace = 0;

			int fullY = area.getBottom();

			if (area.getHeight() < 8) {
				for (int y = area.getTop(); y < fullY; y++) {
					if (y % 2 == 1) {
						interlace = 4;
						break;
					} else if (y % 4 == 2)
						interlace = 3;
					else {
						switch (y % 8) {
							case 4:
								interlace = MathHelper.max(interlace, 2);
								break;
							case 0:
								interlace = MathHelper.max(interlace, 1);
								break;
						}
					}
				}
			} else
				interlace = 4;

			// Passes are added from last to first, each inserted at the front in ascending order,
			// so the queue ends up in pass order 1 to 4. Only the last needed pass stops at the
			// area bottom; fullY then becomes fullHeight, so earlier passes cover the whole image.
			// Example: top 0, height 3 and fullHeight 16 give rows 0, 8, 4, 12, 2, 6, 10, 14, 1.
			if (interlace == 4) {
				for (int y = 1; y < fullY; y += 2)
					areaQueue.add(new PixelContext(0, y, fullWidth, 1));

				fullY = fullHeight;
			}

			if (interlace >= 3) {
				int index = 0;

				for (int y = 2; y < fullY; y += 4)
					areaQueue.insert(index++, new PixelContext(0, y, fullWidth, 1));

				fullY = fullHeight;
			}

			if (interlace >= 2) {
				int index = 0;

				for (int y = 4; y < fullY; y += 8)
					areaQueue.insert(index++, new PixelContext(0, y, fullWidth, 1));

				fullY = fullHeight;
			}

			if (interlace >= 1) {
				int index = 0;

				for (int y = 0; y < fullY; y += 8)
					areaQueue.insert(index++, new PixelContext(0, y, fullWidth, 1));
			}
		} else
			areaQueue.add(area.copy());

		// A sink that asType can view as a SizeProvider is measured before each apply. Any other
		// sink is simply called, and its area is split only after it throws OutOfMemoryError.
		var sizeProvider = NumberUtil.asType(partialProcessor, SizeProvider.class);

		if (!TypeHelper.isSameReference(sizeProvider, null)) {
			renderSized(sizeProvider, areaQueue);
		} else {
			renderPlain(partialProcessor, areaQueue);
		}
	}

	/**
	 * Copies each queued area into the caller's area object before applying it. On
	 * OutOfMemoryError the area is halved by height, or by width once it is one row, and both
	 * halves go to the front of the queue. A 1x1 area rethrows. Example: a 10x7 area splits into
	 * 10x3 at the top and 10x4 below it.
	 */
	private static void processQueue(PixelContext area, DataSink partialProcessor, GenericList<PixelContext> areaQueue) {
		var messageWritten = false;
		while (areaQueue.size() > 0) {
			try {
				areaQueue.getAt(0).copyTo(area);
				areaQueue.removeAt(0);
				partialProcessor.apply(area.copy());
			} catch (OutOfMemoryError e) {
				var width = area.getWidth();
				var height = area.getHeight();

				if (height > 1)
					height /= 2;
				else {
					if (width == 1) {
						throw e;
					}
					width /= 2;
				}

                var left = new PixelContext(area.getLeft(), area.getTop(), width, height);
				var right = new PixelContext();

				if (area.getHeight() != height) {
					int newTop = area.getTop() + height;
                                        right = new PixelContext(area.getLeft(), newTop, width, area.getHeight() - height);
				} else {
					int newLeft = area.getLeft() + width;
                                        right = new PixelContext(newLeft, area.getTop(), area.getWidth() - width, height);
				}

				areaQueue.insert(0, left.copy());
				areaQueue.insert(1, right.copy());

				// Only the first split of a call is written to the console.
				if (!messageWritten) {
					String message = StringHelper.format("Splitting area width={0}, height={1} into two new areas: [width={2}, height={3}] and [width={4}, height={5}]. Split can continue without other messages",
                                                NumberUtil.intToString(area.getWidth()), NumberUtil.intToString(area.getHeight()),
                                                NumberUtil.intToString(width), NumberUtil.intToString(height),
                                                NumberUtil.intToString(right.getWidth()), NumberUtil.intToString(right.getHeight()));
					Console.getOut().writeLine(message);
					messageWritten = true;
				}
			}

		}
	}

	/**
	 * The flags persist across iterations. whileConditionFlag marks that the measured split has
	 * run once, fitByWidthFlag that the queue is already single rows, and outOfMemoryFlag that no
	 * narrower cut remains. Each flag, and the queue, is boxed in a one-element array for the
	 * helper and read back afterwards, because the helpers replace the queue with a new list.
	 */
	private static void renderSized(SizeProvider sizeProcessor, GenericList2<PixelContext> areaQueue) {
		boolean whileConditionFlag = false;
		boolean outOfMemoryFlag = false;
		boolean fitByWidthFlag = false;
		// proceed all segments in queue
		while (areaQueue.size() > 0) {
			// retreive one
                    var area = areaQueue.getAt(0).copy();
			areaQueue.removeAt(0);

			// splitting while area size is too big
			try {
				// An area is applied only when MemoryUtils.canAllocate accepts its measureRaw
				// size; otherwise it is cut before any attempt is made.
				if (MemoryUtils.canAllocate(sizeProcessor.measureRaw(area.copy())))
					sizeProcessor.apply(area.copy());
				else {
					GenericList2<PixelContext>[] areaQueueRef = new GenericList2[] { areaQueue };
					boolean[] whileConditionFlagRef = new boolean[] { whileConditionFlag };
					boolean[] outOfMemoryFlagRef = new boolean[] { outOfMemoryFlag };
					boolean[] fitByWidthFlagRef = new boolean[] { fitByWidthFlag };
					splitRegion(sizeProcessor, area.copy(), areaQueueRef, whileConditionFlagRef, outOfMemoryFlagRef,
							fitByWidthFlagRef);
					areaQueue = areaQueueRef[0];
					whileConditionFlag = whileConditionFlagRef[0];
					outOfMemoryFlag = outOfMemoryFlagRef[0];
					fitByWidthFlag = fitByWidthFlagRef[0];

				}
			}// copy area for which OutOfMemoryException occurred
			catch (OutOfMemoryError e) {
				GenericList2<PixelContext>[] areaQueueRef = new GenericList2[] { areaQueue };
				boolean[] outOfMemoryFlagRef = new boolean[] { outOfMemoryFlag };
				boolean[] fitByWidthFlagRef = new boolean[] { fitByWidthFlag };
				fallbackSplit(area.copy(), areaQueueRef, outOfMemoryFlagRef, fitByWidthFlagRef);
				areaQueue = areaQueueRef[0];
				outOfMemoryFlag = outOfMemoryFlagRef[0];
				fitByWidthFlag = fitByWidthFlagRef[0];
			}
		}
	}

	/**
	 * Does its search only once per renderSized call; later calls go to fallbackSplit. It looks
	 * for the largest cut that fits, halving the height first (testing totalSize times the new
	 * height), then the width (testing getBufferSize times the new width). The chosen cut applies
	 * to every queued area, not just this one. Example: a height of 10 tries 5, 2 and 1 before
	 * turning to width.
	 */
	private static void splitRegion(SizeProvider sizeProcessor, PixelContext area,
			GenericList2<PixelContext>[] areaQueueRef, boolean[] whileConditionFlagRef, boolean[] outOfMemoryFlagRef,
			boolean[] fitByWidthFlagRef) {
		if (!whileConditionFlagRef[0]) {
			long totalSize = sizeProcessor.measureEncoded(area.copy());
			long widthSize = sizeProcessor.getBufferSize();
			int areaHeight = area.getHeight();
			int areaWidth = area.getWidth();
			// The area must be back in the queue first, because the split functions rebuild the
			// whole queue.
			areaQueueRef[0].insert(0, area.copy());
			// looking for maximum available way to split by height or by
			// width
			do {
				if (areaHeight > 1) {
					areaHeight /= 2;
					// splitting by height
					if (MemoryUtils.canAllocate(totalSize * areaHeight)) {
						areaQueueRef[0] = splitEachByHeight(areaQueueRef[0], areaHeight);
						break;
					}
				} else {
					// areas with height == 1 can be split only by width
					if (!fitByWidthFlagRef[0]) {
						areaQueueRef[0] = splitEachByHeight(areaQueueRef[0], 1);
						fitByWidthFlagRef[0] = true;
					}

					// When no width fits, the flag is set and the area stays queued, so it throws
					// OutOfMemoryException the next time it fails.
					if (areaWidth <= 1) {
						outOfMemoryFlagRef[0] = true;
						break;
					}

					areaWidth /= 2;
					// if width == 0 then split is not available
					if (areaWidth < 1) {
						outOfMemoryFlagRef[0] = true;
						break;
					}

					if (MemoryUtils.canAllocate(widthSize * areaWidth)) {
						areaQueueRef[0] = splitEachByWidth(areaQueueRef[0], areaWidth);
						break;
					}
				}
				if (areaHeight > 1 || areaWidth > 1)
					continue;
				else
					break;
			} while (true);
			whileConditionFlagRef[0] = true;
		} else
			fallbackSplit(area.copy(), areaQueueRef, outOfMemoryFlagRef, fitByWidthFlagRef);
	}

	/**
	 * Used after an actual OutOfMemoryError, or once the measured split has already run. The first
	 * call cuts every queued area into single rows; each later call halves this area's width. Once
	 * the flag shows that a one-pixel-wide area has failed, it throws. Example: a width of 9 is
	 * cut into pieces of 4, 4 and 1.
	 */
	private static void fallbackSplit(PixelContext area, GenericList2<PixelContext>[] areaQueueRef,
			boolean[] outOfMemoryFlagRef, boolean[] fitByWidthFlagRef) {
		if (outOfMemoryFlagRef[0]) {
			throw new OutOfMemoryException();
		} else if (!fitByWidthFlagRef[0]) {
			fitByWidthFlagRef[0] = true;
			areaQueueRef[0].insert(0, area.copy());
			areaQueueRef[0] = splitEachByHeight(areaQueueRef[0], 1);
		} else {
			areaQueueRef[0].insert(0, area.copy());
			if ((area.getWidth() / 2) >= 1) {
				areaQueueRef[0] = splitEachByWidth(areaQueueRef[0], area.getWidth() / 2);
			} else
				outOfMemoryFlagRef[0] = true;
		}
	}

	/**
	 * Applies each area directly and calls fallbackSplit only when the sink throws
	 * OutOfMemoryError; the split flags persist across areas.
	 */
	private static void renderPlain(DataSink partialProcessor, GenericList2<PixelContext> areaQueue) {
		boolean outOfMemoryFlag = false;
		boolean fitByWidthFlag = false;
		while (areaQueue.size() > 0) {
                    var area = areaQueue.getAt(0).copy();
			areaQueue.removeAt(0);

			try {
				partialProcessor.apply(area.copy());
			} catch (OutOfMemoryError outOfMemoryError) {
				GenericList2<PixelContext>[] areaQueueRef = new GenericList2[] { areaQueue };
				boolean[] outOfMemoryFlagRef = new boolean[] { outOfMemoryFlag };
				boolean[] fitByWidthFlagRef = new boolean[] { fitByWidthFlag };
				fallbackSplit(area.copy(), areaQueueRef, outOfMemoryFlagRef, fitByWidthFlagRef);
				areaQueue = areaQueueRef[0];
				outOfMemoryFlag = outOfMemoryFlagRef[0];
				fitByWidthFlag = fitByWidthFlagRef[0];
			}
		}
	}

	/**
	 * Cuts every area wider than one pixel into columns of areaWidth, keeps one-pixel-wide areas
	 * whole and drops empty pieces; areaWidth must be at least 1.
	 */
	private static GenericList2<PixelContext> splitEachByWidth(GenericList2<PixelContext> areaQueue, int areaWidth) {
		var splitted = new GenericList2<PixelContext>(areaQueue.size() * 2);
		var queue = areaQueue;
		for (var area : queue) {
			if (area.getWidth() > 1) {
                            var splittedArea = splitByWidth(area.copy(), areaWidth);
				for (var splittedFragment : splittedArea) {
					if (splittedFragment.getWidth() > 0 && splittedFragment.getHeight() > 0)
						splitted.add(splittedFragment.copy());
				}
			} else {
				splitted.add(area.copy());
			}
		}
		return splitted;
	}

	/**
	 * Steps from left to right in columns of areaWidth, with the last column taking the remainder.
	 * Example: left 0, width 10 and areaWidth 4 give widths 4, 4 and 2.
	 */
	private static GenericList2<PixelContext> splitByWidth(PixelContext area, int areaWidth) {
		var splitted = new GenericList2<PixelContext>(area.getWidth() / areaWidth);

		for (int i = area.getLeft(); i < area.getRight(); i += areaWidth) {
			int width = i + areaWidth < area.getRight() ? areaWidth : area.getRight() - i;
                        var rect = new PixelContext(i, area.getTop(), width, area.getHeight());
			splitted.add(rect.copy());
		}

		return splitted;
	}

	/**
	 * Works like splitEachByWidth but cuts by rows; single-row areas pass through unchanged.
	 */
	private static GenericList2<PixelContext> splitEachByHeight(GenericList2<PixelContext> areaQueue, int areaHeight) {
		var splitted = new GenericList2<PixelContext>();
		var queue = areaQueue;
		for (var area : queue) {
			if (area.getHeight() > 1) {
                            var splittedArea = splitByHeight(area.copy(), areaHeight);
				for (var splittedFragment : splittedArea) {
					if (splittedFragment.getWidth() > 0 && splittedFragment.getHeight() > 0)
						splitted.add(splittedFragment.copy());
				}
			} else
				splitted.add(area.copy());
		}
		return splitted;
	}

	/**
	 * An areaHeight at least as tall as the area returns the area whole. Otherwise full strips are
	 * followed by one remainder strip. Example: top 0, height 10 and areaHeight 4 give strips of
	 * height 4 at rows 0 and 4 and one of height 2 at row 8.
	 */
	private static GenericList2<PixelContext> splitByHeight(PixelContext area, int areaHeight) {
		var splitted = new GenericList2<PixelContext>(area.getHeight() / areaHeight);
		if (areaHeight >= area.getHeight())
			splitted.add(area.copy());
		else {
			int ost = area.getHeight() % areaHeight;
			int bottom = area.getBottom();
			if (ost > 0)
				bottom = area.getTop() + (area.getHeight() / areaHeight) * areaHeight;

			for (int i = area.getTop(); i < bottom; i += areaHeight) {
                                var rect = new PixelContext(area.getLeft(), i, area.getWidth(), areaHeight);
				splitted.add(rect.copy());
			}

			if (ost > 0) {
                                var rect = new PixelContext(area.getLeft(), bottom, area.getWidth(), ost);
				splitted.add(rect.copy());
			}
		}

		return splitted;
	}

	/**
	 * Chooses how renderArea builds its queue: DEFAULT keeps the area as one rectangle, and
	 * INTERLACED8 queues full-width rows in four-pass interlaced order.
	 */
	public static final class InterlaceMode extends EnumBase

	{
		public static final int DEFAULT = 0;
		public static final int INTERLACED8 = 1;

		static {
			EnumBase.register(new PlainInfo(InterlaceMode.class, Integer.class) {
				{
					addValue("Default", 0L);
					addValue("Interlaced8", 1L);
				}
			});
		}

		private InterlaceMode() {
		}
	}
}
