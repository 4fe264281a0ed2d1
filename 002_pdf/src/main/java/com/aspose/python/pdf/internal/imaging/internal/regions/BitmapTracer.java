/*
 * Collects edge and region points from a raster image and stores them in a ContourResult.
 * traceBitmap samples edge points from levels 0 and 1 of an image pyramid through
 * collectEdgePoints, then runs Canny edge detection on a grayscale copy of the source and lets
 * RegionScanner gather region points inside a border inset by two pixels. The sampling path loads
 * each level's ARGB pixels once, turns the points from PointCollector into a denser seed set,
 * moves each seed onto a nearby non-background pixel, and grows rings around the seeds to find
 * pixels inside long horizontal and vertical runs of non-background colour. Every run and surround
 * test uses one threshold: sampleCount percent of the image width or height. The stored points are
 * the region points followed by the coarse samples, and the filtered fine samples become the
 * secondary points.
 */
package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging.internal.canny.CannyEdgeDetector;
import com.aspose.python.pdf.internal.imaging.internal.canny.CannyOptions;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointUtils;
import com.aspose.python.pdf.internal.imaging.internal.contours.PointCollector;
import com.aspose.python.pdf.internal.imaging.internal.contours.PointProvider;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Comparer;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.tracing.ContourResult;
import com.aspose.python.pdf.internal.pyramids.ManualResult;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.events.ProgressTracker;
import com.aspose.python.pdf.internal.palettes.ColorMap;

import java.util.Iterator;

/**
 * Holds only static helpers; the private constructor blocks instantiation.
 */
public final class BitmapTracer {
    private BitmapTracer() {
    }

    /**
     * Requires a pyramid with levels 0 and 1. The level images, the source copy and the load
     * options are all closed before return, even when a step throws, through nested try/finally
     * blocks. sampleCount is a percentage of image size that sets run thresholds, radiusPercent
     * sizes the filter window, and regionMargin is passed on unchanged to RegionScanner.
     */
    public static void traceBitmap(RasterImage source, ContourResult result, ManualResult pyramid, int sampleCount, int radiusPercent,
            int background, int regionMargin, byte lowThreshold, byte highThreshold, ProgressTracker progress) {
        // Registers six steps, which match the five RelativeProgress reports and the single
        // Finalization report below; adding or removing a report needs this count changed to
        // match.
        ProgressHelper.addProgress(progress, 6);
        RasterImage coarse = pyramid.getLevel(1).getImage();
        try {
            ProgressHelper.reportProgress(progress, ProgressEvent.RelativeProgress);
            RasterImage fine = pyramid.getLevel(0).getImage();
            try {
                ProgressHelper.reportProgress(progress, ProgressEvent.RelativeProgress);
                // Each single-element array acts as an output parameter that collectEdgePoints
                // fills in.
                Point2[][] coarsePoints = new Point2[1][];
                Point2[][] finePoints = new Point2[1][];
                Point2[][] coarseFiltered = new Point2[1][];
                Point2[][] fineFiltered = new Point2[1][];
                collectEdgePoints(coarse, fine, background, sampleCount, radiusPercent,
                        coarsePoints, finePoints, coarseFiltered, fineFiltered);
                // The coarse level contributes its unfiltered samples, while the fine level
                // contributes its radius-filtered samples.
                Point2[] primary = coarsePoints[0];
                Point2[] secondary = fineFiltered[0];
                ProgressHelper.reportProgress(progress, ProgressEvent.RelativeProgress);
                ObjectList regionPoints = new ObjectList();
                ImageLoadOptions loadOptions = new ImageLoadOptions();
                try {
                    loadOptions.setSource(new ColorMap());
                    // The copy has the same size as the source and is built from load options
                    // whose source is a fresh ColorMap.
                    RasterImage copy = (RasterImage) Image2.create(loadOptions, source.getWidth(), source.getHeight());
                    try {
                        // Copying the pixels first means that grayscale conversion and Canny
                        // change only the copy, never the caller's source image.
                        copy.saveArgb32Pixels(source.getBounds(), source.loadArgb32Pixels(source.getBounds()));
                        copy.grayscale();
                        ProgressHelper.reportProgress(progress, ProgressEvent.RelativeProgress);
                        // Canny gets the same image as input and output, so the edge map
                        // overwrites the grayscale pixels in place.
                        new CannyEdgeDetector(new CannyOptions(lowThreshold, highThreshold, 3)).process(copy, copy, source.getBounds());
                        ProgressHelper.reportProgress(progress, ProgressEvent.RelativeProgress);
                        ObjectList boundary = new ObjectList();
                        // Negative inflation shrinks the bounds on every side, so region scanning
                        // keeps two pixels away from the image border.
                        boundary.addItem(Rectangle2.inflate(copy.getBounds(), -2, -2));
                        RegionScanner.collectRegionPoints(copy, boundary, regionMargin, regionPoints);
                    } finally {
                        // The copy is closed before the load options it was created from.
                        copy.close();
                    }
                } finally {
                    loadOptions.close();
                }
                ProgressHelper.reportProgress(progress, ProgressEvent.Finalization);
                // Region points are added first and the coarse samples are appended after them, so
                // that order carries into the stored points.
                regionPoints.addRange(SystemArray.asList(primary));
                result.setPoints((Point2[]) regionPoints.toArray(new Point2[0]));
                result.setSecondaryPoints(secondary);
                // Regions are set only when the result bounds differ from both the full source
                // bounds and the empty rectangle; otherwise any existing regions are left
                // unchanged.
                if (Rectangle2.op_Inequality(result.getBounds(), source.getBounds()) && Rectangle2.op_Inequality(result.getBounds(), Rectangle2.getEmpty())) {
                    result.setRegions(new Rectangle2[] { result.getBounds() });
                }
            } finally {
                fine.close();
            }
        } finally {
            coarse.close();
        }
    }

    /**
     * Samples the first image with contour seeds and the second with row seeds, then filters both
     * sample sets by radius. If either sample set has fewer than four points, sampleCount is
     * halved and the whole step is retried, which lowers the run thresholds.
     */
    private static void collectEdgePoints(RasterImage first, RasterImage second, int background, int sampleCount, int radiusPercent,
            Point2[][] points1, Point2[][] points2, Point2[][] points3, Point2[][] points4) {
        points1[0] = samplePoints(first, background, sampleCount);
        points2[0] = sampleRowPoints(second, background, sampleCount);
        if (points1[0].length < 4 || points2[0].length < 4) {
            // Halving stops once the result is 1 or less; for example 8 retries at 4, then at 2,
            // and a further shortfall gives 1, so the points from the sampleCount 2 attempt
            // remain.
            sampleCount = sampleCount / 2;
            if (sampleCount > 1) {
                collectEdgePoints(first, second, background, sampleCount, radiusPercent, points1, points2, points3, points4);
            }
        }
        // After a retry returns, these lines run again with this call's larger sampleCount on the
        // points the retry produced, replacing the filtered arrays the retry set.
        points3[0] = filterByRadius(points1[0], first, radiusPercent, background, sampleCount);
        points4[0] = filterByRadius(points2[0], second, radiusPercent, background, sampleCount);
    }

    /**
     * Uses the three-point-per-pair contour seeds; the ARGB buffer loaded here is shared by
     * snapping and segment tracing.
     */
    private static Point2[] samplePoints(RasterImage image, int background, int sampleCount) {
        int[] argb = image.loadArgb32Pixels(image.getBounds());
        ObjectList points = buildContourPoints(PointCollector.collectPoints(image, argb, background));
        snapPointsToEdge(points, argb, image.getWidth(), image.getHeight(), background);
        return traceSegments(points, argb, image.getWidth(), image.getHeight(), background, sampleCount);
    }

    /**
     * Same pipeline as samplePoints, but seeds come from buildHorizontalContour, which spreads
     * extra points along rows.
     */
    private static Point2[] sampleRowPoints(RasterImage image, int background, int sampleCount) {
        int[] argb = image.loadArgb32Pixels(image.getBounds());
        ObjectList points = buildHorizontalContour(PointCollector.collectPoints(image, argb, background));
        snapPointsToEdge(points, argb, image.getWidth(), image.getHeight(), background);
        return traceSegments(points, argb, image.getWidth(), image.getHeight(), background, sampleCount);
    }

    /**
     * Keeps the non-background pixels around each point that pass all three surround tests. The
     * window is half of radiusPercent of each dimension, averaged; for example width 200, height
     * 100 and radiusPercent 10 give (10 + 5) / 2 = 7. Results are not deduplicated, so overlapping
     * windows can add the same pixel more than once.
     */
    private static Point2[] filterByRadius(Point2[] points, RasterImage image, double radiusPercent, int background, int sampleCount) {
        int[] argb = image.loadArgb32Pixels(image.getBounds());
        int width = image.getWidth();
        int window = (TypeChecks.round(width * (radiusPercent / 100.0) / 2.0) + TypeChecks.round(image.getHeight() * (radiusPercent / 100.0) / 2.0)) / 2;
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        ObjectList result = new ObjectList();
        for (Point2 point : points) {
            // single-element arrays carry the window bounds back from computeWindow
            int[] l = new int[] { left };
            int[] r = new int[] { right };
            int[] t = new int[] { top };
            int[] b = new int[] { bottom };
            PointUtils.computeWindow(point, width, image.getHeight(), window, l, r, t, b);
            left = l[0];
            right = r[0];
            top = t[0];
            bottom = b[0];
            for (int y = top; y <= bottom; y++) {
                for (int x = left; x <= right; x++) {
                    // The cheap background check runs first, so the surround tests are evaluated
                    // only for non-background pixels.
                    if (argb[y * width + x] != background && isBoundaryPoint(image, background, sampleCount, x, y, argb)) {
                        result.addItem(new Point2(x, y));
                    }
                }
            }
        }
        return (Point2[]) result.toArray(new Point2[0]);
    }

    /**
     * Accepts the pixel only if the horizontal, vertical and diagonal tests all pass; each later
     * test runs only when the earlier one has passed.
     */
    private static boolean isBoundaryPoint(RasterImage image, int background, int sampleCount, int x, int y, int[] argb) {
        boolean result = isHorizontallyBounded(new Point2(x, y), argb, image.getWidth(), background, sampleCount);
        if (result) {
            result = isVerticallyBounded(new Point2(x, y), argb, image.getWidth(), image.getHeight(), background, sampleCount);
            if (result) {
                result = isDiagonalSurrounded(new Point2(x, y), argb, image.getWidth(), image.getHeight(), background, sampleCount);
            }
        }
        return result;
    }

    /**
     * Copies the stack's points, splits them at the x of their centre, densifies both halves, and
     * then pairs each left point with its nearest right point. The result starts with the centre
     * and then holds three points per left point: the pair's midpoint and the two quarter points.
     */
    private static ObjectList<Point2> buildContourPoints(GenericStack<PointProvider> stack) {
        ObjectList list = new ObjectList();
        Iterator iterator = stack.iterator();
        try {
            while (iterator.hasNext()) {
                list.addItem(((PointProvider) iterator.next()).getPoint());
            }
        } finally {
            // The iterator is disposed only when it implements Disposable; plain Java iterators
            // need no cleanup.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        Point2 center = PointUtils.findCenter(list);
        ObjectList[] tmpLeft = new ObjectList[] { null };
        ObjectList[] tmpRight = new ObjectList[] { null };
        PointUtils.partitionByX(list, center.getX(), tmpLeft, tmpRight);
        ObjectList left = tmpLeft[0];
        ObjectList right = tmpRight[0];
        ObjectList result = new ObjectList();
        result.addItem(new Point2(center.getX(), center.getY()));
        // A second densifying pass runs only for halves still under ten points; for example four
        // points become seven and then thirteen.
        insertMidpoints(left);
        if (left.size() < 10) {
            insertMidpoints(left);
        }
        insertMidpoints(right);
        if (right.size() < 10) {
            insertMidpoints(right);
        }
        Iterator iterator1 = left.iterator();
        try {
            while (iterator1.hasNext()) {
                Point2 lp = (Point2) iterator1.next();
                Point2 rp = PointUtils.findNearest(lp, right);
                // Integer division truncates; for a left point (0,0) and a right point (8,4) this
                // gives the midpoint (4,2) and quarter points (2,1) and (6,3).
                int mx = (lp.getX() + rp.getX()) / 2;
                int q1x = (lp.getX() + mx) / 2;
                int q3x = (mx + rp.getX()) / 2;
                int my = (lp.getY() + rp.getY()) / 2;
                int q1y = (lp.getY() + my) / 2;
                int q3y = (my + rp.getY()) / 2;
                Point2 p1 = new Point2(mx, my);
                Point2 p2 = new Point2(q1x, q1y);
                Point2 p3 = new Point2(q3x, q3y);
                result.addItem(p1);
                result.addItem(p2);
                result.addItem(p3);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }
        }
        return result;
    }

    /**
     * Sorts the list by y and puts the integer midpoint between every adjacent pair, so n points
     * become 2n - 1. Lists that are null or hold fewer than two points are left unchanged.
     */
    private static void insertMidpoints(ObjectList<Point2> list) {
        if (list == null || list.size() < 2) {
            return;
        }
        list.sort(new Comparer<Point2>() {
            @Override
            public int compare(Point2 a, Point2 b) {
                return IntFormatter.compare(a.getY(), b.getY());
            }
        });
        // Stepping by two skips the point just inserted; for [A,B,C], a midpoint goes in at index
        // 1 and then one between B and C goes in at index 3, giving [A,M,B,M,C]. The size is read
        // again each pass, so the loop sees the growing list.
        for (int i = 1; i < list.size(); i++, i++) {
            int midY = (list.get_Item(i).getY() + list.get_Item(i - 1).getY()) / 2;
            int midX = (list.get_Item(i).getX() + list.get_Item(i - 1).getX()) / 2;
            list.insertItem(i, new Point2(midX, midY));
        }
    }

    /**
     * Same seeding as buildContourPoints, but each pair adds five points on the row of the pair's
     * midpoint, spread between the two x values, instead of points along the slanted line.
     */
    private static ObjectList<Point2> buildHorizontalContour(GenericStack<PointProvider> stack) {
        ObjectList list = new ObjectList();
        Iterator iterator = stack.iterator();
        try {
            while (iterator.hasNext()) {
                list.addItem(((PointProvider) iterator.next()).getPoint());
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        Point2 center = PointUtils.findCenter(list);
        ObjectList[] tmpLeft = new ObjectList[] { null };
        ObjectList[] tmpRight = new ObjectList[] { null };
        PointUtils.partitionByX(list, center.getX(), tmpLeft, tmpRight);
        ObjectList left = tmpLeft[0];
        ObjectList right = tmpRight[0];
        ObjectList result = new ObjectList();
        result.addItem(new Point2(center.getX(), center.getY()));
        insertMidpoints(left);
        if (left.size() < 10) {
            insertMidpoints(left);
        }
        insertMidpoints(right);
        if (right.size() < 10) {
            insertMidpoints(right);
        }
        Iterator iterator1 = left.iterator();
        try {
            while (iterator1.hasNext()) {
                Point2 lp = (Point2) iterator1.next();
                Point2 rp = PointUtils.findNearest(lp, right);
                // For a left point (0,0) and a right point (16,4), mx is 8, my is 2 and both gaps
                // are 8, so the points are at x = 8, 2, 4, 14 and 12, all on row 2.
                int mx = (lp.getX() + rp.getX()) / 2;
                int my = (lp.getY() + rp.getY()) / 2;
                int d1 = mx - lp.getX();
                int d2 = rp.getX() - mx;
                int q1x = lp.getX() + d1 / 4;
                int q2x = lp.getX() + d1 / 2;
                int q3x = rp.getX() - d2 / 4;
                int q4x = rp.getX() - d2 / 2;
                result.addItem(new Point2(mx, my));
                result.addItem(new Point2(q1x, my));
                result.addItem(new Point2(q2x, my));
                result.addItem(new Point2(q3x, my));
                result.addItem(new Point2(q4x, my));
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }
        }
        return result;
    }

    /**
     * Replaces every seed in place, so the list keeps its length and order.
     */
    private static void snapPointsToEdge(ObjectList<Point2> list, int[] argb, int width, int height, int background) {
        for (int i = 0; i < list.size(); i++) {
            list.set_Item(i, snapToEdge(list.get_Item(i), argb, width, height, background));
        }
    }

    /**
     * Returns the point unchanged when it is already on a non-background pixel. Otherwise it
     * searches square windows of growing radius and returns the first non-background pixel found,
     * scanning rows top to bottom and each row left to right. The point must lie inside the image,
     * because its own pixel is indexed directly.
     */
    private static Point2 snapToEdge(Point2 point, int[] argb, int width, int height, int background) {
        if (argb[point.getY() * width + point.getX()] != background) {
            return point;
        }
        int radius = 1;
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        // The first pass always runs; later passes continue while the window can still grow in at
        // least one direction.
        for (boolean running = true; running; running = point.getX() + radius < width || point.getX() - radius >= 0 || point.getY() + radius < height || point.getY() - radius >= 0) {
            int[] l = new int[] { left };
            int[] r = new int[] { right };
            int[] t = new int[] { top };
            int[] b = new int[] { bottom };
            PointUtils.computeWindow(point, width, height, radius, l, r, t, b);
            left = l[0];
            right = r[0];
            top = t[0];
            bottom = b[0];
            for (int y = top; y <= bottom; y++) {
                for (int x = left; x <= right; x++) {
                    if (argb[y * width + x] != background) {
                        return new Point2(x, y);
                    }
                }
            }
            radius++;
        }
        // Reached only when no pixel in the image differs from the background; the seed is kept
        // where it was.
        return point;
    }

    /**
     * Collects segment points for every seed and then removes duplicates, keeping the first
     * occurrence of each point in seed order.
     */
    private static Point2[] traceSegments(ObjectList<Point2> list, int[] argb, int width, int height, int background, int sampleCount) {
        ObjectList segments = new ObjectList();
        for (int i = 0; i < list.size(); i++) {
            collectSegmentPoints(list.get_Item(i), argb, width, height, background, segments, sampleCount);
        }
        ObjectList unique = new ObjectList();
        Iterator iterator = segments.iterator();
        try {
            while (iterator.hasNext()) {
                Point2 p = (Point2) iterator.next();
                if (!unique.containsItem(p)) {
                    unique.addItem(p);
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return (Point2[]) unique.toArray(new Point2[0]);
    }

    /**
     * Grows rings around the seed, starting at radius 0, until some ring yields new points or
     * getRing returns an empty ring. Each ring point with a long enough horizontal run can add up
     * to two points: the run point nearest the ring point and the one nearest the run's centre.
     * Points already in the result or already found in this call are skipped, so seeds do not
     * repeat each other's points.
     */
    private static void collectSegmentPoints(Point2 point, int[] argb, int width, int height, int background, ObjectList<Point2> result, int sampleCount) {
        if (result == null) {
            result = new ObjectList();
        }
        ObjectList found = new ObjectList();
        int radius = 0;
        for (;;) {
            ObjectList ring = PointUtils.getRing(point, width, height, radius, sampleCount);
            Iterator ringIterator = ring.iterator();
            try {
                while (ringIterator.hasNext()) {
                    Point2 p = (Point2) ringIterator.next();
                    ObjectList run = null;
                    boolean addedA = false;
                    boolean addedB = false;
                    int[] runStart = new int[] { 0 };
                    int[] runLength = new int[] { 0 };
                    // A ring point qualifies only when its horizontal run extends at least the
                    // threshold on both sides.
                    boolean hasRun = measureHorizontalRun(p, argb, width, background, sampleCount, runStart, runLength);
                    int startX = runStart[0];
                    int length = runLength[0];
                    if (hasRun) {
                        run = scanRun(argb, width, height, background, startX, length, p, sampleCount);
                    }
                    if (run != null && !run.isEmpty()) {
                        // mid is the centre of the horizontal run on the ring point's row; with
                        // integer division, a run starting at 38 with length 26 gives x = 51.
                        Point2 mid = new Point2(startX + length / 2, p.getY());
                        ObjectList used = new ObjectList();
                        // A point that is already taken is marked used so that the next search
                        // skips it; the loop ends as soon as one new point is added or every run
                        // point has been tried.
                        while (used.size() < run.size()) {
                            addedA = false;
                            Point2 a = PointUtils.findNearestUnused(p, run, used);
                            if (!result.containsItem(a) && !found.containsItem(a)) {
                                found.addItem(a);
                                addedA = true;
                            } else {
                                used.addItem(a);
                            }
                            Point2 b = PointUtils.findNearestUnused(mid, run, used);
                            if (!result.containsItem(b) && !found.containsItem(b)) {
                                found.addItem(b);
                                addedB = true;
                            } else {
                                used.addItem(b);
                            }
                            if (addedA || addedB) {
                                break;
                            }
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(ringIterator, Disposable.class)) {
                    ((Disposable) ringIterator).dispose();
                }
            }
            // An empty ring ends the search even when nothing was found, which bounds the number
            // of rings.
            if (!found.isEmpty() || ring.isEmpty()) {
                result.addRange(found);
                return;
            }
            radius++;
        }
    }

    /**
     * For each pixel of the horizontal run, takes the centre of its vertical run, when that run is
     * long enough, as a candidate, and then keeps the candidates that pass checkRunPoint. half is
     * half the width threshold; for example width 400 and sampleCount 5 give round(20) / 2 = 10.
     */
    private static ObjectList<Point2> scanRun(int[] argb, int width, int height, int background, int startX, int length, Point2 point, int sampleCount) {
        ObjectList result = new ObjectList();
        ObjectList found = new ObjectList();
        ObjectList candidates = new ObjectList();
        int half = TypeChecks.round(width * sampleCount / 100.0) / 2;
        int end = startX + length;
        for (int x = startX; x < end; x++) {
            Point2 p = new Point2(x, point.getY());
            boolean hasRun = false;
            int startY = 0;
            int runLength = 0;
            int[] runStart = new int[] { 0 };
            int[] runLen = new int[] { 0 };
            hasRun = measureVerticalRun(p, argb, width, height, background, sampleCount, runStart, runLen);
            startY = runStart[0];
            runLength = runLen[0];
            if (hasRun) {
                candidates.addItem(new Point2(p.getX(), startY + runLength / 2));
            }
        }
        Iterator iterator = candidates.iterator();
        try {
            while (iterator.hasNext()) {
                Point2 p = (Point2) iterator.next();
                checkRunPoint(argb, width, height, background, p.getX(), p.getY(), half, sampleCount, found);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        if (!found.isEmpty()) {
            result.addRange(found);
        }
        return result;
    }

    /**
     * Adds the point to the result when its own horizontal run is long enough and reaches at least
     * half pixels on each side. When sampleCount is above 2, the point must also pass the diagonal
     * test at half the sampleCount; otherwise the run test alone decides.
     */
    private static void checkRunPoint(int[] argb, int width, int height, int background, int x, int y, int half, int sampleCount, ObjectList<Point2> result) {
        Point2 p = new Point2(x, y);
        int startX = 0;
        int length = 0;
        boolean hasRun = false;
        int[] runStart = new int[] { 0 };
        int[] runLength = new int[] { 0 };
        hasRun = measureHorizontalRun(p, argb, width, background, sampleCount, runStart, runLength);
        startX = runStart[0];
        length = runLength[0];
        if (hasRun) {
            // x - startX equals the count on the left, and startX + length - x equals the count on
            // the right plus one.
            boolean beforeRun = x - startX >= half;
            boolean afterRun = startX + length - x >= half;
            if (beforeRun && afterRun) {
                if (sampleCount > 2) {
                    if (isDiagonalSurrounded(p, argb, width, height, background, sampleCount / 2)) {
                        result.addItem(p);
                    }
                } else {
                    result.addItem(p);
                }
            }
        }
    }

    /**
     * Counts consecutive non-background pixels to the left and to the right of the point on its
     * row, stopping each side at the background or the image edge; the point's own pixel is not
     * checked. Both counts must reach round(width * sampleCount / 100). For example width 200 and
     * sampleCount 5 give a threshold of 10, and a point at x = 50 with a run from 38 to 63 has
     * left 12 and right 13, so the output is start 38 and length 26. On failure both outputs stay
     * -1.
     */
    private static boolean measureHorizontalRun(Point2 point, int[] argb, int width, int background, int sampleCount, int[] runStart, int[] runLength) {
        runStart[0] = -1;
        runLength[0] = -1;
        int min = TypeChecks.round(width * sampleCount / 100.0);
        int left = 0;
        int right = 0;
        boolean searchLeft = true;
        boolean searchRight = true;
        int x = point.getX();
        int y = point.getY();
        // The loop runs while either side is still inside the image and at least one side is still
        // counting, so the two sides stop independently.
        for (int dx = 1; (x + dx < width || x - dx >= 0) && (searchLeft || searchRight); dx++) {
            if (searchLeft) {
                if (x - dx < 0) {
                    searchLeft = false;
                } else if (argb[y * width + (x - dx)] != background) {
                    left++;
                } else {
                    searchLeft = false;
                }
            }
            if (searchRight) {
                if (x + dx >= width) {
                    searchRight = false;
                } else if (argb[y * width + (x + dx)] != background) {
                    right++;
                } else {
                    searchRight = false;
                }
            }
        }
        boolean result = left >= min && right >= min;
        if (result) {
            runStart[0] = point.getX() - left;
            runLength[0] = left + 1 + right;
        }
        return result;
    }

    /**
     * Vertical counterpart of measureHorizontalRun: it counts up and down the column, and its
     * threshold uses the height, so the same sampleCount gives different pixel counts on
     * non-square images.
     */
    private static boolean measureVerticalRun(Point2 point, int[] argb, int width, int height, int background, int sampleCount, int[] runStart, int[] runLength) {
        runStart[0] = -1;
        runLength[0] = -1;
        int min = TypeChecks.round(height * sampleCount / 100.0);
        int up = 0;
        int down = 0;
        boolean searchUp = true;
        boolean searchDown = true;
        int y = point.getY();
        int x = point.getX();
        for (int dy = 1; (y + dy < height || y - dy >= 0) && (searchUp || searchDown); dy++) {
            if (searchUp) {
                if (y - dy < 0) {
                    searchUp = false;
                } else if (argb[(y - dy) * width + x] != background) {
                    up++;
                } else {
                    searchUp = false;
                }
            }
            if (searchDown) {
                if (y + dy >= height) {
                    searchDown = false;
                } else if (argb[(y + dy) * width + x] != background) {
                    down++;
                } else {
                    searchDown = false;
                }
            }
        }
        boolean result = up >= min && down >= min;
        if (result) {
            runStart[0] = point.getY() - up;
            runLength[0] = up + 1 + down;
        }
        return result;
    }

    /**
     * Walks the four diagonals from the point, up-left, up-right, down-left and down-right in the
     * order they are checked, counting non-background pixels until the background or an image
     * edge. Every diagonal must reach the smaller of the height-based and width-based thresholds.
     * Unlike the bounded tests, the counts are not capped at the threshold.
     */
    private static boolean isDiagonalSurrounded(Point2 point, int[] argb, int width, int height, int background, int sampleCount) {
        int min = MathUtils.min(TypeChecks.round(height * sampleCount / 100.0), TypeChecks.round(width * sampleCount / 100.0));
        int ab = 0;
        int ac = 0;
        int bd = 0;
        int cd = 0;
        boolean searchAB = true;
        boolean searchAC = true;
        boolean searchBD = true;
        boolean searchCD = true;
        int y = point.getY();
        int x = point.getX();
        // Each diagonal stops as soon as either of its coordinates leaves the image, while the
        // loop itself continues until all four have stopped.
        for (int dy = 1; (y + dy < height || y - dy >= 0 || x + dy < width || x - dy >= 0) && (searchAB || searchAC || searchCD || searchBD); dy++) {
            if (searchAB) {
                if (y - dy >= 0 && x - dy >= 0) {
                    if (argb[(y - dy) * width + (x - dy)] != background) {
                        ab++;
                    } else {
                        searchAB = false;
                    }
                } else {
                    searchAB = false;
                }
            }
            if (searchAC) {
                if (y - dy >= 0 && x + dy < width) {
                    if (argb[(y - dy) * width + (x + dy)] != background) {
                        ac++;
                    } else {
                        searchAC = false;
                    }
                } else {
                    searchAC = false;
                }
            }
            if (searchCD) {
                if (y + dy < height && x - dy >= 0) {
                    if (argb[(y + dy) * width + (x - dy)] != background) {
                        cd++;
                    } else {
                        searchCD = false;
                    }
                } else {
                    searchCD = false;
                }
            }
            if (searchBD) {
                if (y + dy < height && x + dy < width) {
                    if (argb[(y + dy) * width + (x + dy)] != background) {
                        bd++;
                    } else {
                        searchBD = false;
                    }
                } else {
                    searchBD = false;
                }
            }
        }
        return ab >= min && ac >= min && cd >= min && bd >= min;
    }

    /**
     * Counts non-background pixels to each side on the row, but takes at most min steps, since
     * reaching the threshold is enough. For example width 100 and sampleCount 3 give min 3, so no
     * more than three pixels are read on each side.
     */
    private static boolean isHorizontallyBounded(Point2 point, int[] argb, int width, int background, int sampleCount) {
        int min = TypeChecks.round(width * sampleCount / 100.0);
        int left = 0;
        int right = 0;
        boolean searchLeft = true;
        boolean searchRight = true;
        int x = point.getX();
        int y = point.getY();
        for (int dx = 1; (x + dx < width || x - dx >= 0) && dx <= min && (searchLeft || searchRight); dx++) {
            if (searchLeft) {
                if (x - dx < 0) {
                    searchLeft = false;
                } else if (argb[y * width + (x - dx)] != background) {
                    left++;
                } else {
                    searchLeft = false;
                }
            }
            if (searchRight) {
                if (x + dx >= width) {
                    searchRight = false;
                } else if (argb[y * width + (x + dx)] != background) {
                    right++;
                } else {
                    searchRight = false;
                }
            }
        }
        // The left side also passes when its run reaches column 0, which lets pixels near the left
        // border pass with fewer than min pixels.
        return (left >= min || x - left <= 0) && (right >= min || x + right >= width);
    }

    /**
     * Column counterpart of isHorizontallyBounded, with its threshold and step cap taken from the
     * height.
     */
    private static boolean isVerticallyBounded(Point2 point, int[] argb, int width, int height, int background, int sampleCount) {
        int min = TypeChecks.round(height * sampleCount / 100.0);
        int up = 0;
        int down = 0;
        boolean searchUp = true;
        boolean searchDown = true;
        int y = point.getY();
        int x = point.getX();
        for (int dy = 1; (y + dy < height || y - dy >= 0) && dy <= min && (searchUp || searchDown); dy++) {
            if (searchUp) {
                if (y - dy < 0) {
                    searchUp = false;
                } else if (argb[(y - dy) * width + x] != background) {
                    up++;
                } else {
                    searchUp = false;
                }
            }
            if (searchDown) {
                if (y + dy >= height) {
                    searchDown = false;
                } else if (argb[(y + dy) * width + x] != background) {
                    down++;
                } else {
                    searchDown = false;
                }
            }
        }
        // The upper side also passes when its run reaches row 0.
        return (up >= min || y - up <= 0) && (down >= min || y + down >= height);
    }
}
