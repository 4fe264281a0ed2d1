/*
 * Feeds an image region to an ImageSink as a queue of rectangles, and cuts the queue into smaller
 * pieces whenever memory runs short. Both public entry points validate the area and pass it to
 * processAreaSplit, which either queues the area whole or, in Interlaced8 mode, queues full-width
 * single rows in four-pass interlace order. The queue then goes to a PixelCodec loop, which asks
 * the codec how many pixels a rectangle needs before processing it, or to a plain loop that reacts
 * only to OutOfMemoryError. Both loops share the split helpers and flags that escalate from row
 * strips to width halving to throwing OutOfMemoryException.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodel;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Logger2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.codec5.ImageSink;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.PixelCodec;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public class PartialAreaProcessor {
    /**
     * Rejects an area that reaches past the full image, then uses Interlaced8 mode, where every
     * queued rectangle is a whole row from 0 to fullWidth, so the area's own left and width do not
     * limit what is processed. Example: area top 4, height 1, in a 20-row image yields rows 0, 8,
     * 16, 4.
     */
    public static void processAreaBounded(Rectangle2 areaToProcess, int fullWidth, int fullHeight, ImageSink partialProcessor) {
        if (areaToProcess.getBottom() > fullHeight)
            throw new ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");
        if (areaToProcess.getRight() > fullWidth)
            throw new ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");

        processAreaSplit(areaToProcess.duplicate(), partialProcessor, InterlaceMode.Interlaced8, fullWidth, fullHeight);
    }

    /**
     * Queues the area as one rectangle in Default mode; the zero full sizes are never read on that
     * path.
     */
    public static void processArea(Rectangle2 areaToProcess, ImageSink partialProcessor) {
        processAreaSplit(areaToProcess.duplicate(), partialProcessor, InterlaceMode.Default, 0, 0);
    }

    /**
     * Works on the caller's duplicate of the area. Width and height must be at least 1 and left
     * and top at least 0; a null sink fails before anything is queued.
     */
    private static void processAreaSplit(
            Rectangle2 areaToProcess,
            ImageSink partialProcessor,
            int interlaceMode,
            int fullWidth, int fullHeight) {
        if (partialProcessor == null) throw new ArgumentNullException("partialProcessor");
        if (areaToProcess.getWidth() <= 0)
            throw new ArgumentOutOfRangeException("areaToProcess",
                    "The processing area widht must be positive and more than 0.");
        if (areaToProcess.getHeight() <= 0)
            throw new ArgumentOutOfRangeException("areaToProcess",
                    "The processing area height must be positive and more than 0.");
        if (areaToProcess.getLeft() < 0)
            throw new ArgumentOutOfRangeException("areaToProcess",
                    "The processing area left must be positive.");
        if (areaToProcess.getTop() < 0)
            throw new ArgumentOutOfRangeException("areaToProcess",
                    "The processing area top must be positive.");

        ObjectList<Rectangle2> rectangles = new ObjectList<Rectangle2>();
        if (interlaceMode == InterlaceMode.Interlaced8) {
            // Find the deepest interlace pass touched by the area's rows.
            int frameCount = 0;

            int bottomBound = areaToProcess.getBottom();
            // Pass per row: odd rows are pass 4 and end the scan, rows 2 mod 4 are pass 3, 4 mod 8
            // pass 2, 0 mod 8 pass 1. Every row falls in one of these, so a non-empty area leaves
            // frameCount at least 1, and any area of 8 or more rows contains an odd row, hence the
            // direct 4.
            if (areaToProcess.getHeight() < 8) {
                for (int y = areaToProcess.getTop(); y < bottomBound; y++) {
                    if (y % 2 == 1) {
                        frameCount = 4;
                        break;
                    } else if (y % 4 == 2)
                        frameCount = 3;
                    else if (y % 8 == 4)
                        frameCount = MathUtils.max(frameCount, 2);
                    else if (y % 8 == 0)
                        frameCount = MathUtils.max(frameCount, 1);
                }
            } else {
                frameCount = 4;
            }

            // Earlier passes are inserted at the front, so rows come out in interlace order.
            if (frameCount == 4) {
                for (int y = 1; y < bottomBound; y += 2) {
                    rectangles.addItem(new Rectangle2(0, y, fullWidth, 1));
                }

                // Only the deepest pass touched stops at the area's bottom; every shallower pass
                // then runs to the full image height.
                bottomBound = fullHeight;
            }
            // Example: top 2, height 1 gives frameCount 3, so pass 3 yields only row 2, and passes
            // 2 and 1 then cover the whole height in front of it.
            if (frameCount >= 3) {
                int pos = 0;
                for (int y = 2; y < bottomBound; y += 4) {
                    // pos restarts at 0 for each pass, so a pass keeps its rows ascending while
                    // landing before every deeper pass already queued.
                    rectangles.insertItem(pos++, new Rectangle2(0, y, fullWidth, 1));
                }

                bottomBound = fullHeight;
            }
            if (frameCount >= 2) {
                int pos = 0;
                for (int y = 4; y < bottomBound; y += 8) {
                    rectangles.insertItem(pos++, new Rectangle2(0, y, fullWidth, 1));
                }

                bottomBound = fullHeight;
            }
            if (frameCount >= 1) {
                int pos = 0;
                for (int y = 0; y < bottomBound; y += 8) {
                    rectangles.insertItem(pos++, new Rectangle2(0, y, fullWidth, 1));
                }
            }
        } else {
            rectangles.addItem(areaToProcess.duplicate());
        }

        // A sink that is also a PixelCodec can report required pixel counts, so it is split before
        // allocating; any other sink is split only after it throws OutOfMemoryError.
        PixelCodec codec = TypeChecks.asType(partialProcessor, PixelCodec.class);
        if (!ObjectHelper.referenceEquals(codec, null)) {
            processRectangleListWithCodec(codec, rectangles);
        } else {
            processRectangleListPartial(partialProcessor, rectangles);
        }
    }

    /**
     * Splitter that reuses areaToProcess as scratch: a failing rectangle is cut in two and both
     * halves go to the front of the queue, so they run next. Height is halved while above 1, then
     * width, and a 1x1 failure rethrows. Example: 10x7 becomes 10x3 on top and 10x4 below; 5x1
     * becomes 2x1 and 3x1 to its right.
     */
    private static void processRectangleList(Rectangle2 areaToProcess, ImageSink partialProcessor,
                                             ObjectList<Rectangle2> rectangles) {
        boolean divideAreaLogged = false;

        while (rectangles.size() > 0) {
            try {
                rectangles.get_Item(0).copyTo(areaToProcess);

                rectangles.removeAt(0);
                partialProcessor.process(areaToProcess.duplicate());
            } catch (OutOfMemoryError exc) {
                // Halve the height first, then the width, and retry both halves.
                int width = areaToProcess.getWidth();
                int height = areaToProcess.getHeight();
                if (height > 1) height /= 2;
                else if (width == 1) {
                    throw exc;
                } else width /= 2;

                Rectangle2 rectUp = new Rectangle2(areaToProcess.getLeft(), areaToProcess.getTop(), width, height);

                Rectangle2 rectDown = new Rectangle2();
                // An unchanged height means the width was halved, so the second piece sits to the
                // right instead of below.
                if (areaToProcess.getHeight() != height) {
                    rectDown = new Rectangle2(areaToProcess.getLeft(), areaToProcess.getTop() + height,
                            width, areaToProcess.getHeight() - height);
                } else {
                    rectDown = new Rectangle2(areaToProcess.getLeft() + width,
                            areaToProcess.getTop(), areaToProcess.getWidth() - width, height);
                }

                rectangles.insertItem(0, rectUp.duplicate());
                rectangles.insertItem(1, rectDown.duplicate());

                // Only the first split per call is logged, with the original size and both pieces.
                if (!divideAreaLogged) {
                    String info = StringHelper.format(
                            "Splitting area width={0}, height={1} into two new areas: " +
                                    "[width={2}, height={3}] and [width={4}, height={5}]." +
                                    " Split can continue without other messages",
                            new Object[]{
                                    areaToProcess.getWidth(),
                                    areaToProcess.getHeight(),
                                    width,
                                    height,
                                    rectDown.getWidth(),
                                    rectDown.getHeight()});

                    Logger2.getOut().writeLine(info);

                    divideAreaLogged = true;
                }
            }
        }
    }

    /**
     * Pops rectangles from the front and processes each one ByteArrayAllocator accepts. One that
     * does not fit goes to processRectangleWithCodec, one that throws OutOfMemoryError to
     * splitRectangleOnFailure. The three flags persist over the whole queue: rectsDivided marks
     * the first search-based split, rectsDividedByHeight that single-row strips exist, and
     * areaWidthDivisiblyDivideFailed that width cannot be halved further, so the next failure
     * throws.
     */
    private static void processRectangleListWithCodec(PixelCodec codec, GenericList<Rectangle2> rectangles2) {
        boolean areaWidthDivisiblyDivideFailed = false;
        boolean rectsDivided = false;
        boolean rectsDividedByHeight = false;

        while (rectangles2.size() > 0) {
            Rectangle2 areaToGet = rectangles2.get_Item(0).duplicate();
            rectangles2.removeAt(0);

            try {
                long pixelsByTargetRect = codec.getRequiredPixels(areaToGet.duplicate());

                if (ByteArrayAllocator.canAllocate(pixelsByTargetRect)) {
                    codec.process(areaToGet.duplicate());
                    continue;
                }

                // Single-element arrays act as by-reference arguments: the callee may replace the
                // list and set flags, and the values are copied back so the loop continues on the
                // re-split queue.
                GenericList<Rectangle2>[] rectangles2Ref = new GenericList[]{rectangles2};
                boolean[] rectsDividedRef = new boolean[]{rectsDivided};
                boolean[] areaWidthDivisiblyDivideFailedRef = new boolean[]{areaWidthDivisiblyDivideFailed};
                boolean[] rectsDividedByHeightRef = new boolean[]{rectsDividedByHeight};

                processRectangleWithCodec(codec, areaToGet.duplicate(), rectangles2Ref, rectsDividedRef,
                        areaWidthDivisiblyDivideFailedRef, rectsDividedByHeightRef);

                rectangles2 = rectangles2Ref[0];
                rectsDivided = rectsDividedRef[0];
                areaWidthDivisiblyDivideFailed = areaWidthDivisiblyDivideFailedRef[0];
                rectsDividedByHeight = rectsDividedByHeightRef[0];
            } catch (OutOfMemoryError exc) {
                GenericList<Rectangle2>[] rectangles2Ref = new GenericList[]{rectangles2};
                boolean[] areaWidthDivisiblyDivideFailedRef = new boolean[]{areaWidthDivisiblyDivideFailed};
                boolean[] rectsDividedByHeightRef = new boolean[]{rectsDividedByHeight};

                splitRectangleOnFailure(areaToGet.duplicate(), rectangles2Ref, areaWidthDivisiblyDivideFailedRef,
                        rectsDividedByHeightRef);

                rectangles2 = rectangles2Ref[0];
                areaWidthDivisiblyDivideFailed = areaWidthDivisiblyDivideFailedRef[0];
                rectsDividedByHeight = rectsDividedByHeightRef[0];
            }
        }
    }

    /**
     * On the first oversized rectangle, searches for a strip size that fits and re-splits the
     * whole queue with it. Height halves while above 1, testing pixels per row times height; at 1
     * row the queue is cut into rows once and width halves, testing pixels per column times width.
     * Example: 100 pixels per row, allocator accepting up to 1000, height 64 tries 32, 16, then 8
     * fits, so queued rectangles become 8-row strips plus remainders.
     */
    private static void processRectangleWithCodec(PixelCodec codec, Rectangle2 areaToGet,
                                                  GenericList<Rectangle2>[] rectangles2Ref, boolean[] rectsDividedRef, boolean[] wd, boolean[] hd) {
        if (!rectsDividedRef[0]) {
            long pixelsByRectHeight = codec.getPixelsPerRow(areaToGet.duplicate());
            long maxPixelCountFreeSpace = codec.getPixelsPerColumn();

            int height = areaToGet.getHeight();
            int width = areaToGet.getWidth();

            // Put back in front so the list-wide split also cuts this rectangle; the caller's loop
            // then pops its pieces.
            rectangles2Ref[0].insertItem(0, areaToGet.duplicate());

            // Halve the strip height until it fits, then fall back to halving the width.
            do {
                if (height > 1) {
                    height /= 2;
                    if (ByteArrayAllocator.canAllocate(pixelsByRectHeight * height)) {
                        rectangles2Ref[0] = splitListByHeight(rectangles2Ref[0], height);

                        break;
                    }
                } else {
                    // Single-row strips are produced at most once per queue, before any width
                    // halving.
                    if (!hd[0]) {
                        rectangles2Ref[0] = splitListByHeight(rectangles2Ref[0], 1);
                        hd[0] = true;
                    }

                    if (width <= 1) {
                        wd[0] = true;
                        break;
                    }
                    width /= 2;
                    if (width >= 1) {
                        if (ByteArrayAllocator.canAllocate(maxPixelCountFreeSpace * width)) {
                            rectangles2Ref[0] = splitListByWidth(rectangles2Ref[0], width);
                            break;
                        }
                    } else {
                        wd[0] = true;
                        break;
                    }
                }
            } while (height > 1 || width > 1);

            // Set even when no size fit, so every later oversized rectangle goes straight to
            // splitRectangleOnFailure.
            rectsDividedRef[0] = true;
        } else {
            splitRectangleOnFailure(areaToGet.duplicate(), rectangles2Ref, wd, hd);
        }
    }

    /**
     * Escalates one step per call and puts the failed rectangle back in front so it is retried.
     * The first call cuts the queue into single rows; later calls cut every queued rectangle into
     * chunks of half the failed width; at width 1 it only sets the flag, so the next call throws.
     * Example: a failing 9x1 strip gives chunks of 4, 4 and 1.
     */
    private static void splitRectangleOnFailure(Rectangle2 areaToGet, GenericList<Rectangle2>[] rectangles2Ref, boolean[] wd,
                                                boolean[] hd) {
        if (wd[0]) {
            throw new OutOfMemoryException();
        }

        if (!hd[0]) {
            hd[0] = true;
            rectangles2Ref[0].insertItem(0, areaToGet.duplicate());

            rectangles2Ref[0] = splitListByHeight(rectangles2Ref[0], 1);
        } else {
            rectangles2Ref[0].insertItem(0, areaToGet.duplicate());

            if (areaToGet.getWidth() / 2 >= 1) {
                rectangles2Ref[0] = splitListByWidth(rectangles2Ref[0], areaToGet.getWidth() / 2);
            } else {
                wd[0] = true;
            }
        }
    }

    /**
     * Processes rectangles front to back with no size query; each OutOfMemoryError escalates
     * through splitRectangleOnFailure, whose flags persist across the queue until it throws.
     */
    private static void processRectangleListPartial(ImageSink partialProcessor, GenericList<Rectangle2> rectangles2) {
        boolean areaWidthDivisiblyDivideFailed = false;
        boolean rectsDividedByHeight = false;

        while (rectangles2.size() > 0) {
            Rectangle2 areaToGet = rectangles2.get_Item(0).duplicate();
            rectangles2.removeAt(0);

            try {
                partialProcessor.process(areaToGet.duplicate());
            } catch (OutOfMemoryError exc) {
                GenericList<Rectangle2>[] rectangles2Ref = new GenericList[]{rectangles2};
                boolean[] areaWidthDivisiblyDivideFailedRef = new boolean[]{areaWidthDivisiblyDivideFailed};
                boolean[] rectsDividedByHeightRef = new boolean[]{rectsDividedByHeight};

                splitRectangleOnFailure(areaToGet.duplicate(), rectangles2Ref, areaWidthDivisiblyDivideFailedRef,
                        rectsDividedByHeightRef);

                rectangles2 = rectangles2Ref[0];
                areaWidthDivisiblyDivideFailed = areaWidthDivisiblyDivideFailedRef[0];
                rectsDividedByHeight = rectsDividedByHeightRef[0];
            }
        }
    }

    /**
     * Builds a new list and leaves the input untouched; rectangles at most 1 pixel wide stay
     * whole, wider ones are cut into chunks of the given width, and empty pieces are dropped. The
     * width must be at least 1, since splitByWidth divides by it.
     */
    private static GenericList<Rectangle2> splitListByWidth(GenericList<Rectangle2> rectangles2, int requaredFreeMemoryInPixels) {
        GenericList<Rectangle2> retRectangles2 = new ObjectList<Rectangle2>(rectangles2.size() * 2);
        for (Rectangle2 areaToGet : rectangles2) {
            if (areaToGet.getWidth() <= 1) {
                retRectangles2.addItem(areaToGet.duplicate());
                continue;
            }
            GenericList<Rectangle2> dividedRectangles = splitByWidth(areaToGet.duplicate(), requaredFreeMemoryInPixels);
            for (Rectangle2 rectangle : dividedRectangles) {
                if (rectangle.getWidth() <= 0 || rectangle.getHeight() <= 0) continue;
                retRectangles2.addItem(rectangle.duplicate());
            }
        }

        return retRectangles2;
    }

    /**
     * Cuts from left to right in steps of the given width, the last piece taking what remains.
     * Example: left 0, width 10, step 4 gives widths 4, 4, 2 at x 0, 4, 8.
     */
    private static GenericList<Rectangle2> splitByWidth(Rectangle2 rectangle,
                                                        int requaredFreeMemoryInPixels) {
        GenericList<Rectangle2> retRectangles2 = new ObjectList<Rectangle2>(rectangle.getWidth() / requaredFreeMemoryInPixels);

        int right = rectangle.getRight();

        int x = rectangle.getLeft();
        while (x < right) {
            int width = (((x + requaredFreeMemoryInPixels) < right) ? requaredFreeMemoryInPixels : (right - x));
            retRectangles2.addItem(
                    new Rectangle2(x, rectangle.getTop(), width, rectangle.getHeight()));
            x += requaredFreeMemoryInPixels;
        }

        return retRectangles2;
    }

    /**
     * Same as splitListByWidth but along rows: rectangles at most 1 row tall stay whole, taller
     * ones become strips of wd rows; wd must be at least 1.
     */
    private static GenericList<Rectangle2> splitListByHeight(
            GenericList<Rectangle2> rectangles2, int wd) {
        GenericList<Rectangle2> retRectangles2 = new ObjectList<Rectangle2>();
        for (Rectangle2 areaToGet : rectangles2) {
            if (areaToGet.getHeight() <= 1) {
                retRectangles2.addItem(areaToGet.duplicate());
                continue;
            }
            GenericList<Rectangle2> dividedRectangles = splitByHeight(areaToGet.duplicate(), wd);
            for (Rectangle2 rectangle : dividedRectangles) {
                if (rectangle.getWidth() <= 0 || rectangle.getHeight() <= 0) continue;
                retRectangles2.addItem(rectangle.duplicate());
            }
        }

        return retRectangles2;
    }

    /**
     * Returns the rectangle unchanged when it is no taller than wd; otherwise full strips of wd
     * rows from the top, then one shorter strip for the remainder. Example: height 10, wd 4 gives
     * 4, 4 and 2 rows at top, top+4 and top+8.
     */
    private static GenericList<Rectangle2> splitByHeight(Rectangle2 rectangle, int wd) {
        GenericList<Rectangle2> retRectangles2 = new ObjectList<Rectangle2>(rectangle.getHeight() / wd);

        if (wd >= rectangle.getHeight()) {
            retRectangles2.addItem(rectangle.duplicate());
        } else {
            int remainder = rectangle.getHeight() % wd;

            int stripCount = rectangle.getHeight() / wd;
            int endY = rectangle.getBottom();
            if (remainder > 0) {
                endY = rectangle.getTop() + (stripCount * wd);
            }
            int x = rectangle.getLeft();
            int y = rectangle.getTop();

            int width = rectangle.getWidth();

            while (y < endY) {
                retRectangles2.addItem(new Rectangle2(x, y, width, wd));
                y += wd;
            }
            if (remainder > 0) {
                retRectangles2.addItem(new Rectangle2(x, endY, width, remainder));
            }
        }

        return retRectangles2;
    }

    /**
     * Default queues the area as given; Interlaced8 queues whole rows in the four-pass order built
     * by processAreaSplit.
     */
    public static final class InterlaceMode extends EnumBase {
        public static final int Default = 0;
        public static final int Interlaced8 = 1;
        static {
            EnumBase.register(new EnumBuilder(InterlaceMode.class, Integer.class) {{
                addConstant("Default", Default);
                addConstant("Interlaced8", Interlaced8);
            }});
        }

        private InterlaceMode() {
        }
    }
}
