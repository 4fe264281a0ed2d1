/*
 * Finds barcode candidates in a grayscale bitmap by sampling scan lines, matching row patterns
 * along them and grouping the matches into candidate regions. detect() scans the whole image
 * horizontally, caps and sorts the candidates, and passes them to DetectionTask. That task runs in
 * parallel. For each candidate it rescans a square around it vertically and along both diagonals,
 * merges the four sets of rows, and scores the result by flood-filling an Otsu-binarized crop.
 * Survivors become DetectionStates whose module size, center and axes come from the rows and from
 * refined contour lines. Nearby states are then merged, keeping the higher scale.
 */
package com.aspose.python.barcode.internal.detect3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.detector2.DecodeOptions;
import com.aspose.python.barcode.internal.detector2.PatternFinder.Grid;
import com.aspose.python.barcode.internal.geometry.MutablePoint;
import com.aspose.python.barcode.internal.collections3.CodewordLength;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Candidate2;
import com.aspose.python.barcode.internal.geometry2.ContourTracer;
import com.aspose.python.barcode.internal.geometry2.ConvexHull;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloodFill;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.LineSimplifier;
import com.aspose.python.barcode.internal.geometry2.PointBounds;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.CandidateBuilder;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.Detector;
import com.aspose.python.barcode.internal.scan.ResultBuilder;
import com.aspose.python.barcode.internal.scan.ScanLineBuilder;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Pixel-pattern barcode detector. Scans the image in
 * horizontal / vertical / diagonal directions, builds {@link DecodeResult}s and
 * collects {@link DetectionState}s via {@link DetectionTask}.
 */
public class BarcodeLocator extends Detector {
    /**
     * Bitmap that every scan and crop reads; it is shared by all worker threads.
     */
    private ByteBitmap image;
    /**
     * Supplies xDimension, largeDimension, slowDeconvolution, imageMode, qualityMode and the
     * helper check that is passed to every stage.
     */
    private DecodeOptions settings;
    /**
     * Built once from the quality mode and handed to every RowPatternFinder this locator creates.
     */
    private QualityConfig pattern;

    /**
     * settings must be non-null, since the quality config is derived from its qualityMode
     * immediately.
     */
    public BarcodeLocator(ByteBitmap bitmap, DecodeOptions settings) {
        this.image = bitmap;
        this.settings = settings;
        this.pattern = new QualityConfig(settings.qualityMode);
    }

    /**
     * Both rectangles cover the full image, so the overlap computed in the scan helpers is the
     * whole bitmap; direction 0 is the horizontal pass, and settings.xDimension serves as its
     * pattern threshold.
     */
    public List<DetectionState> detect() {
        IntRect primary = new IntRect(0, 0, image.width, image.height);
        IntRect secondary = new IntRect(0, 0, image.width, image.height);
        final float scaleFactor = settings.xDimension;
        List<DecodeResult> candidates = scanDirection(image, primary, secondary, 0, scaleFactor, settings.imageMode);
        final int maxCandidates = 3000;
        // Above 3000 candidates the list is cut to the best half by score plus the best half by
        // width.
        if (candidates.size() > maxCandidates) {
            candidates = selectExtremes(candidates, maxCandidates);
        }
        // Raster order, top to bottom and then left to right, using the sign of the float
        // coordinate difference so fractional gaps still order correctly.
        candidates.sort(new Comparator<DecodeResult>() {
            public int compare(DecodeResult a, DecodeResult b) {
                int cmp = MathHelper.signum(a.location.getY() - b.location.getY());
                if (cmp != 0) return cmp;
                return MathHelper.signum(a.location.getX() - b.location.getX());
            }
        });
        // The task shares settings.helper as its check and calls back into this locator's private
        // scanning and scoring helpers.
        return new DetectionTask(image, candidates, settings.helper, this).collect();
    }

    /**
     * Sorts the caller's list in place twice: first by score descending, taking the first max/2
     * entries, then by width descending, taking max/2 more. An item strong on both counts appears
     * twice. With 3500 items and max 3000, the result holds 1500 + 1500 entries. It is called only
     * when size exceeds max, so both loops stay in bounds.
     */
    private List<DecodeResult> selectExtremes(List<DecodeResult> items, int max) {
        List<DecodeResult> result = new ArrayList<>();
        items.sort(new Comparator<DecodeResult>() {
            public int compare(DecodeResult a, DecodeResult b) { return MathHelper.signum(b.score - a.score); }
        });
        for (int i = 0; i < max / 2; i++) result.add(items.get(i));
        items.sort(new Comparator<DecodeResult>() {
            public int compare(DecodeResult a, DecodeResult b) { return MathHelper.signum(b.width - a.width); }
        });
        for (int i = 0; i < max / 2; i++) result.add(items.get(i));
        return result;
    }

    /**
     * Builds the scan lines for one direction over the overlap of the two regions, finds row
     * patterns on them, and converts the rows into DecodeResults through CandidateBuilder.
     * Directions 0 to 3 select horizontal, vertical, up-right diagonal and down-right diagonal
     * lines; any other value throws BarCodeException.
     */
    private List<DecodeResult> scanDirection(ByteBitmap image, IntRect smallRegion, IntRect largeRegion, int direction, float threshold, ColorMode mode) {
        List<Line> lines;
        switch (direction) {
            case 0: {
                // With largeDimension set, only every second row is scanned horizontally; the
                // other directions always use every line.
                int step = settings.largeDimension ? 2 : 1;
                lines = scanHorizontal(image, smallRegion, largeRegion, step);
                break;
            }
            case 1: {
                int step = 1;
                lines = scanVertical(image, smallRegion, largeRegion, step);
                break;
            }
            case 2: {
                int step = 1;
                lines = scanDiagonalPi4(image, smallRegion, largeRegion, step);
                break;
            }
            case 3: {
                int step = 1;
                lines = scanDiagonal3Pi4(image, smallRegion, largeRegion, step);
                break;
            }
            default: throw new BarCodeException("Unknown scan direction");
        }
        // threshold is the xDimension on the first pass and a height-derived value on the
        // per-candidate rescans.
        RowPatternFinder source = new RowPatternFinder(threshold, settings.largeDimension, mode, pattern);
        int[] columns = settings.largeDimension ? new int[] { 3 } : new int[] { 2 };
        InvertingDetector detector = new InvertingDetector(image, lines, source, 1, columns, settings.largeDimension, settings.slowDeconvolution, settings.helper);
        List<ScanResult> results = detector.decodeAll();
        final int maxResults = 20000;
        // Caps at 20000 rows, half by confidence and half by columnIndex, using the same in-place
        // scheme as selectExtremes.
        if (results.size() > maxResults) {
            results = selectExtremes2(results, maxResults);
        }
        // The helper's test is invoked between pipeline stages, as buildResult and refine also do.
        settings.helper.test(true);
        ScanRowDetector builder = new ScanRowDetector(settings.helper, settings.qualityMode, threshold, settings.largeDimension, new DetectorParams());
        return CandidateBuilder.buildCandidates(results, builder, image, true, false);
    }

    /**
     * Same selection as selectExtremes, applied to ScanResults: the top max/2 by confidence, then
     * the top max/2 by columnIndex. The input list is reordered in place, and duplicates are
     * possible.
     */
    private List<ScanResult> selectExtremes2(List<ScanResult> items, int max) {
        List<ScanResult> result = new ArrayList<>();
        items.sort(new Comparator<ScanResult>() {
            public int compare(ScanResult a, ScanResult b) { return MathHelper.signum(b.confidence - a.confidence); }
        });
        for (int i = 0; i < max / 2; i++) result.add(items.get(i));
        items.sort(new Comparator<ScanResult>() {
            public int compare(ScanResult a, ScanResult b) { return MathHelper.signum(b.columnIndex - a.columnIndex); }
        });
        for (int i = 0; i < max / 2; i++) result.add(items.get(i));
        return result;
    }

    /**
     * Rows span the vertical overlap of the two regions, while columns come from smallRegion
     * alone. For example, small top 10 and bottom 50 with large top 30 and bottom 80 gives rows 30
     * to 50. No overlap yields an empty list.
     */
    private List<Line> scanHorizontal(ByteBitmap image, IntRect smallRegion, IntRect largeRegion, int step) {
        int top = MathHelper.max(smallRegion.getTop(), largeRegion.getTop());
        int bottom = MathHelper.min(smallRegion.getBottom(), largeRegion.getBottom());
        if (top >= bottom) return new ArrayList<>();
        return ScanLineBuilder.scanHorizontal(image, IntRect.fromLTRB(smallRegion.getLeft(), top, smallRegion.getRight(), bottom), step);
    }

    /**
     * Mirror of scanHorizontal: columns span the horizontal overlap, rows come from smallRegion,
     * and no overlap yields an empty list.
     */
    private List<Line> scanVertical(ByteBitmap image, IntRect smallRegion, IntRect largeRegion, int step) {
        int left = MathHelper.max(smallRegion.getLeft(), largeRegion.getLeft());
        int right = MathHelper.min(smallRegion.getRight(), largeRegion.getRight());
        if (left >= right) return new ArrayList<>();
        return ScanLineBuilder.scanVertical(image, IntRect.fromLTRB(left, smallRegion.getTop(), right, smallRegion.getBottom()), step);
    }

    /**
     * Produces lines running up and to the right, with x rising and y falling. Seeds are taken
     * along largeRegion's bottom edge and then its left edge. Each seed inside smallRegion slides
     * down-left to smallRegion's bottom or left edge, then extends up-right to its right or top
     * edge. For example, in a region from 0 to 10 on both axes, seed (5,8) gives dist=min(2,5)=2,
     * start (3,10), len=min(7,10)=7 and end (10,3).
     */
    private List<Line> scanDiagonalPi4(ByteBitmap image, IntRect smallRegion, IntRect largeRegion, int step) {
        List<Line> result = new ArrayList<>();
        smallRegion = BitmapUtils.clipRect(image, smallRegion);
        largeRegion = BitmapUtils.clipRect(image, largeRegion);
        for (int i = 0; i < largeRegion.getWidth(); i += step) {
            IntPoint a = new IntPoint(largeRegion.getLeft() + i, largeRegion.getBottom());
            if (!smallRegion.contains(a)) {
                continue;
            }
            int dist = MathHelper.min(smallRegion.getBottom() - a.getY(), a.getX() - smallRegion.getLeft());
            a = new IntPoint(a.getX() - dist, a.getY() + dist);
            int len = MathHelper.min(smallRegion.getRight() - a.getX(), a.getY() - smallRegion.getTop());
            // Lines shorter than three pixels cannot hold a pattern and are skipped.
            int minLen = 3;
            if (len < minLen) {
                continue;
            }
            IntPoint b = new IntPoint(a.getX() + len, a.getY() - len);
            result.add(new Line(a, b));
        }
        // Starts at 1 so the top-left corner of largeRegion is not seeded here.
        for (int i = 1; i < largeRegion.getHeight(); i += step) {
            IntPoint a = new IntPoint(largeRegion.getLeft(), largeRegion.getTop() + i);
            if (!smallRegion.contains(a)) {
                continue;
            }
            int dist = MathHelper.min(smallRegion.getBottom() - a.getY(), a.getX() - smallRegion.getLeft());
            a = new IntPoint(a.getX() - dist, a.getY() + dist);
            int len = MathHelper.min(smallRegion.getRight() - a.getX(), a.getY() - smallRegion.getTop());
            int minLen = 3;
            if (len < minLen) {
                continue;
            }
            IntPoint b = new IntPoint(a.getX() + len, a.getY() - len);
            result.add(new Line(a, b));
        }
        return result;
    }

    /**
     * Produces lines running down and to the right. Each seed slides up-left to smallRegion's top
     * or left edge, then extends down-right, with the end offset by len-1. For example, seed (5,3)
     * in a region from 0 to 10 gives dist=min(3,5)=3, start (2,0), len=min(8,10)=8 and end (9,7).
     */
    private List<Line> scanDiagonal3Pi4(ByteBitmap image, IntRect smallRegion, IntRect largeRegion, int step) {
        List<Line> result = new ArrayList<>();
        smallRegion = BitmapUtils.clipRect(image, smallRegion);
        largeRegion = BitmapUtils.clipRect(image, largeRegion);
        for (int i = 0; i < largeRegion.getWidth(); i += step) {
            IntPoint a = new IntPoint(largeRegion.getLeft() + i, largeRegion.getTop());
            if (!smallRegion.contains(a)) {
                continue;
            }
            int dist = MathHelper.min(a.getY() - smallRegion.getTop(), a.getX() - smallRegion.getLeft());
            a = new IntPoint(a.getX() - dist, a.getY() - dist);
            int len = MathHelper.min(smallRegion.getRight() - a.getX(), smallRegion.getBottom() - a.getY());
            int minLen = 3;
            if (len < minLen) {
                continue;
            }
            IntPoint b = new IntPoint(a.getX() + len - 1, a.getY() + len - 1);
            result.add(new Line(a, b));
        }
        for (int i = 1; i < largeRegion.getHeight(); i += step) {
            IntPoint a = new IntPoint(largeRegion.getLeft(), largeRegion.getTop() + i);
            if (!smallRegion.contains(a)) {
                continue;
            }
            int dist = MathHelper.min(a.getY() - smallRegion.getTop(), a.getX() - smallRegion.getLeft());
            a = new IntPoint(a.getX() - dist, a.getY() - dist);
            int len = MathHelper.min(smallRegion.getRight() - a.getX(), smallRegion.getBottom() - a.getY());
            int minLen = 3;
            if (len < minLen) {
                continue;
            }
            IntPoint b = new IntPoint(a.getX() + len - 1, a.getY() + len - 1);
            result.add(new Line(a, b));
        }
        return result;
    }

    /**
     * Rescans one direction inside the overlap of the two regions, then keeps only the row group
     * that filterNearby ties to the candidate ds.
     */
    private List<ScanResult> scanCandidate(ByteBitmap image, IntRect primary, IntRect secondary, DecodeResult ds, int direction, float threshold, ColorMode mode, BoolCheck ctx) {
        List<DecodeResult> results = scanDirection(image, primary, secondary, direction, threshold, mode);
        return filterNearby(results, ds.location, ds.height, ds.width);
    }

    /**
     * Returns the mean of the rows' angle field divided by the mean of their columnIndex field.
     * When the mean columnIndex is zero, it returns zero. For example, angles 14 and 16 with
     * columnIndex 2 and 2 give 15 / 2 = 7.5.
     */
    private double averageRatio(List<ScanResult> results) {
        double res1 = 0;
        double res2 = 0;
        for (int i = 0; i < results.size(); i++) {
            ScanResult result = results.get(i);
            res1 += result.angle;
            res2 += result.columnIndex;
        }
        res1 /= results.size();
        res2 /= results.size();
        if (0 != res2) {
            res2 = res1 / res2;
        }
        return res2;
    }

    /**
     * Concatenates the deduplicated rows for each direction, in the order vertical, horizontal,
     * down-right, up-right. A row whose start and end coincide passes both axis tests and is kept
     * once per direction.
     */
    private List<ScanResult> filterByDirection(List<ScanResult> rows) {
        List<ScanResult> result = new ArrayList<>();
        int direction;
        List<ScanResult> rowsT;
        direction = ScanDirection.VERTICAL;
        rowsT = selectByDirection(rows, direction);
        result.addAll(rowsT);
        direction = ScanDirection.HORIZONTAL;
        rowsT = selectByDirection(rows, direction);
        result.addAll(rowsT);
        direction = ScanDirection.DIAGONAL_PI4;
        rowsT = selectByDirection(rows, direction);
        result.addAll(rowsT);
        direction = ScanDirection.DIAGONAL3_PI4;
        rowsT = selectByDirection(rows, direction);
        result.addAll(rowsT);
        return result;
    }

    /**
     * Keeps the rows that run in the given direction and sorts them by the coordinate that is
     * constant along that line family. For each run of equal keys it keeps the row with the
     * highest confidence, and on ties the first one. For example, horizontal rows at y 40, 40 and
     * 41 with confidences .5, .9 and .7 reduce to the .9 row and the .7 row.
     */
    private List<ScanResult> selectByDirection(List<ScanResult> rows, int direction) {
        List<ScanResult> rowsT = new ArrayList<>();
        for (int i1 = 0; i1 < rows.size(); i1++) {
            if (matchesDirection(rows.get(i1), direction)) {
                rowsT.add(rows.get(i1));
            }
        }
        rowsT.sort((d1, d) -> compareByDirection(d1, d, direction));
        List<ScanResult> rowsT2 = new ArrayList<>();
        int idx1 = 0;
        while (idx1 < rowsT.size()) {
            int idx2 = idx1;
            int maxIdx = idx1;
            while (idx2 < rowsT.size() && compareByDirection(rowsT.get(idx1), rowsT.get(idx2), direction) == 0) {
                if (rowsT.get(maxIdx).confidence < rowsT.get(idx2).confidence) {
                    maxIdx = idx2;
                }
                idx2++;
            }
            rowsT2.add(rowsT.get(maxIdx));
            idx1 = idx2;
        }
        return rowsT2;
    }

    /**
     * The key is center y for horizontal rows, center x for vertical rows, x-y when x and y change
     * with the same sign, and x+y when they change with opposite signs. Any other direction
     * returns -1, so no two rows compare equal.
     */
    private int compareByDirection(ScanResult a, ScanResult b, int direction) {
        switch (direction) {
            case ScanDirection.HORIZONTAL:
                return a.center.getY() - b.center.getY();
            case ScanDirection.VERTICAL:
                return a.center.getX() - b.center.getX();
            case ScanDirection.DIAGONAL_PI4:
                return (a.center.getX() - a.center.getY()) - (b.center.getX() - b.center.getY());
            case ScanDirection.DIAGONAL3_PI4:
                return (a.center.getX() + a.center.getY()) - (b.center.getX() + b.center.getY());
        }
        return -1;
    }

    /**
     * Classifies a row by its endpoints: equal y means horizontal, equal x means vertical, and the
     * sign of dx*dy separates the two diagonals.
     */
    private boolean matchesDirection(ScanResult result, int direction) {
        switch (direction) {
            case ScanDirection.HORIZONTAL:
                return result.startPoint.getY() == result.endPoint.getY();
            case ScanDirection.VERTICAL:
                return result.startPoint.getX() == result.endPoint.getX();
            case ScanDirection.DIAGONAL_PI4:
                return (result.endPoint.getX() - result.startPoint.getX()) * (result.endPoint.getY() - result.startPoint.getY()) > 0;
            case ScanDirection.DIAGONAL3_PI4:
                return (result.endPoint.getX() - result.startPoint.getX()) * (result.endPoint.getY() - result.startPoint.getY()) < 0;
        }
        return false;
    }

    /**
     * Square region centered on location with half-side round(size*factor/2). For example, size 40
     * in NORMAL mode gives 40*1.35/2 = 27, so the rectangle runs from location-27 to location+27
     * and is 54 pixels wide.
     */
    private IntRect makeRegion(IntPoint location, float size) {
        IntRect primary = new IntRect();
        int smallHalf = (int) MathHelper.round(size * sizeFactor() / 2f, (short) 1);
        primary.setY(location.getY() - smallHalf);
        primary.setX(location.getX() - smallHalf);
        primary.setHeight(smallHalf * 2);
        primary.setWidth(smallHalf * 2);
        return primary;
    }

    /**
     * Lower quality modes give a larger search square. An unmatched mode falls back to the NORMAL
     * factor.
     */
    private float sizeFactor() {
        switch (settings.qualityMode) {
            case HIGH:
                return 1.25f;
            case NORMAL:
                return 1.35f;
            case LOW:
                return 1.6f;
        }
        return 1.35f;
    }

    /**
     * Pools the original horizontal rows with the three rescans and keeps one best row per scan
     * line. It then rebuilds the result with ResultBuilder and refines it against the image.
     */
    private DecodeResult mergeCandidate(List<ScanResult> rows0, List<ScanResult> rows1, List<ScanResult> rows2, List<ScanResult> rows3, ByteBitmap img) {
        List<ScanResult> rows = new ArrayList<>();
        rows.addAll(rows0);
        rows.addAll(rows1);
        rows.addAll(rows2);
        rows.addAll(rows3);
        rows = filterByDirection(rows);
        DecodeResult ds = ResultBuilder.buildResult(rows);
        ResultBuilder.refineDefault(ds, img, 1);
        return ds;
    }

    /**
     * Accepts results whose width is between 0.37 and 1.76 times size and whose location lies
     * within max(1.5*threshold, 2) of the candidate. For example, size 40 and threshold 20 accept
     * widths from 14.8 to 70.4 within 30 pixels. The accepted results are grouped by height, and
     * the rows of the group with the best weightedScore are returned. Nothing accepted yields an
     * empty list.
     */
    private List<ScanResult> filterNearby(List<DecodeResult> results, IntPoint location, float threshold, float size) {
        final float minDistanceFactor = 1.5f;
        final float minSizeRatio = 0.37f;
        final float maxSizeRatio = 1.76f;
        List<DecodeResult> good = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).width / size > maxSizeRatio || results.get(i).width / size < minSizeRatio) continue;
            if (GeometryUtil.distance(location, results.get(i).location) > MathHelper.max(threshold * minDistanceFactor, 2)) continue;
            good.add(results.get(i));
        }
        if (good.size() == 0) return new ArrayList<>();
        // group candidates of similar height
        List<List<DecodeResult>> groups = new ArrayList<>();
        for (int i = 0; i < good.size(); i++) {
            boolean found = false;
            for (int j = 0; j < groups.size(); j++) {
                // First fit: a result joins the first group whose first member's height is within
                // a factor of 1.2 either way. Otherwise it starts a new group.
                if (good.get(i).height / groups.get(j).get(0).height < 1.2f && groups.get(j).get(0).height / good.get(i).height < 1.2f) {
                    found = true;
                    groups.get(j).add(good.get(i));
                    break;
                }
            }
            if (!found) {
                List<DecodeResult> group = new ArrayList<>();
                group.add(good.get(i));
                groups.add(group);
            }
        }
        double bestQuality = weightedScore(groups.get(0));
        int bestIndex = 0;
        // Strict comparison, so on equal quality the earlier group wins.
        for (int i = 1; i < groups.size(); i++) {
            double quality = weightedScore(groups.get(i));
            if (bestQuality < quality) {
                bestQuality = quality;
                bestIndex = i;
            }
        }
        List<ScanResult> best = new ArrayList<>();
        for (int i = 0; i < groups.get(bestIndex).size(); i++) {
            best.addAll(groups.get(bestIndex).get(i).results);
        }
        return best;
    }

    /**
     * Row-count-weighted mean score. For example, one result with 3 rows at score 0.8 and another
     * with 1 row at 0.4 give (2.4+0.4)/4 = 0.7.
     */
    private double weightedScore(List<DecodeResult> good) {
        double sum = 0;
        int count = 0;
        for (int i = 0; i < good.size(); i++) {
            sum += good.get(i).results.size() * good.get(i).score;
            count += good.get(i).results.size();
        }
        return sum / count;
    }

    /**
     * The step order is required. computeEdges sets the center that refine crops around.
     * computeModuleSizes sets the size that scales the crop and the line filter. refine must set
     * the axes before normalizeCorners can use them.
     */
    private DetectionState buildResult(ByteBitmap image, DecodeResult ds, BoolCheck ctx) {
        DetectionState state = new DetectionState();
        // The candidate's valid flag is carried into the state as inverted.
        state.inverted = ds.valid;

        ctx.test(true);
        computeModuleSizes(state, ds);

        ctx.test(true);
        computeBounds(state, ds);

        ctx.test(true);
        computeEdges(state, ds);

        ctx.test(true);
        refine(image, state, ctx);

        ctx.test(true);
        normalizeCorners(state);

        return state;
    }

    /**
     * Does nothing when refine found no axes. Otherwise it takes the point at distance width along
     * 0 radians and the point at distance height along π/2 from the center. It then re-expresses
     * width and height as extents measured along axisA and axisB through edgeScale.
     */
    public static void normalizeCorners(DetectionState state) {
        if (state.transform.axisA == null) return;
        FloatPoint c0 = GeometryUtil.segmentAtAngle(state.transform.width, 0, state.transform.center).end;
        FloatPoint c1 = GeometryUtil.segmentAtAngle(state.transform.height, Math.PI / 2, state.transform.center).end;
        state.transform.width = BarcodeLocator.edgeScale(state.transform.axisA, state.transform.axisB, c0, c1, state.transform.center);
        state.transform.height = BarcodeLocator.edgeScale(state.transform.axisB, state.transform.axisA, c0, c1, state.transform.center);
    }

    /**
     * Corners are computed from the current axes before the grid's axes replace them, so width and
     * height are converted from the old frame into the grid's frame.
     */
    public static void applyCorners(DetectionState state, Grid grid) {
        FloatPoint c0 = GeometryUtil.segmentAlong(state.transform.width, state.transform.axisA, state.transform.center).end;
        FloatPoint c1 = GeometryUtil.segmentAlong(state.transform.height, state.transform.axisB, state.transform.center).end;
        state.transform.width = BarcodeLocator.edgeScale(grid.axisA, grid.axisB, c0, c1, state.transform.center);
        state.transform.height = BarcodeLocator.edgeScale(grid.axisB, grid.axisA, c0, c1, state.transform.center);
        state.transform.axisA = grid.axisA;
        state.transform.axisB = grid.axisB;
    }

    /**
     * Midpoints of vertical rows go to c1 and midpoints of horizontal rows go to c2, and a line is
     * fitted through each set. With two fitted lines, the center is their intersection, and it is
     * left unchanged if they do not meet. With one fitted line, the first midpoint of the other
     * set is projected onto it, and the center is halfway between that point and its projection.
     * With no fitted line, the center is halfway between the first midpoints of the two sets.
     */
    private static void computeEdges(DetectionState state, DecodeResult rs) {
        List<FloatPoint> c1 = new ArrayList<>();
        List<FloatPoint> c2 = new ArrayList<>();
        for (int i1 = 0; i1 < rs.results.size(); i1++) {
            if (rs.results.get(i1).startPoint.getX() == rs.results.get(i1).endPoint.getX()) {
                c1.add(GeometryUtil.midpoint(rs.results.get(i1).startPoint, rs.results.get(i1).endPoint));
            }
            if (rs.results.get(i1).startPoint.getY() == rs.results.get(i1).endPoint.getY()) {
                c2.add(GeometryUtil.midpoint(rs.results.get(i1).startPoint, rs.results.get(i1).endPoint));
            }
        }
        Direction dir1 = GeometryUtil.fitDirection(c1);
        Direction dir2 = GeometryUtil.fitDirection(c2);
        if (dir1 == null && dir2 == null) {
            state.transform.center = GeometryUtil.centerOf(c1.get(0), c2.get(0));
        } else if (dir1 != null && dir2 != null) {
            PointPair intersection = GeometryUtil.intersect(dir1, dir2);
            if (intersection == null) return;
            state.transform.center = intersection.getPoint().copy();
        } else {
            Direction dir;
            FloatPoint p0;
            FloatPoint middle = new FloatPoint();
            if (dir2 == null) {
                dir = dir1;
                p0 = c2.get(0).copy();
            } else {
                dir = dir2;
                p0 = c1.get(0).copy();
            }
            FloatPoint p1 = GeometryUtil.projectOnto(p0, dir);
            middle = GeometryUtil.centerOf(p1, p0);
            state.transform.center = middle;
        }
    }

    /**
     * Draws a line through each corner parallel to axis1, intersects it with axis0, and returns
     * the larger distance from center. For example, axis0 horizontal and axis1 vertical through
     * (0,0), with corners (5,3) and (2,7), meet axis0 at (5,0) and (2,0), giving 5. If either pair
     * of lines is parallel, the result is 1.
     */
    private static float edgeScale(Direction axis0, Direction axis1, FloatPoint corner0, FloatPoint corner1, FloatPoint center) {
        Direction dir0 = GeometryUtil.lineAtAngle(axis1.getAngle(), corner0);
        if (GeometryUtil.intersect(axis0, dir0) == null) return 1f;
        double width = GeometryUtil.distance(GeometryUtil.intersect(axis0, dir0).getPoint(), center);
        Direction dir1 = GeometryUtil.lineAtAngle(axis1.getAngle(), corner1);
        if (GeometryUtil.intersect(axis0, dir1) == null) return 1f;
        width = MathHelper.max(width, GeometryUtil.distance(GeometryUtil.intersect(axis0, dir1).getPoint(), center));
        return (float) width;
    }

    /**
     * The bounds cover every row's start and end point, copied so the rows stay untouched.
     */
    private static void computeBounds(DetectionState state, DecodeResult rs) {
        List<IntPoint> c = new ArrayList<>();
        for (int i1 = 0; i1 < rs.results.size(); i1++) {
            c.add(rs.results.get(i1).startPoint.copy());
            c.add(rs.results.get(i1).endPoint.copy());
        }
        state.matrix = new PointBounds(c);
    }

    /**
     * Averages the angle field over horizontal rows and over vertical rows separately, ignoring
     * diagonal rows. Each mean is divided by 7 to give width and height. For example, horizontal
     * values 70 and 84 give 77 / 7 = 11.
     */
    private static void computeModuleSizes(DetectionState state, DecodeResult rs) {
        double h = 0;
        int hc = 0;
        double v = 0;
        int vc = 0;
        for (int i1 = 0; i1 < rs.results.size(); i1++) {
            if (rs.results.get(i1).startPoint.getY() == rs.results.get(i1).endPoint.getY()) {
                h += rs.results.get(i1).angle;
                hc++;
            } else if (rs.results.get(i1).startPoint.getX() == rs.results.get(i1).endPoint.getX()) {
                v += rs.results.get(i1).angle;
                vc++;
            }
        }
        double progress1 = h / hc;
        double progress0 = v / vc;
        double scale = progress1 / 7;
        double angle = progress0 / 7;
        state.transform.width = (float) scale;
        state.transform.height = (float) angle;
    }

    /**
     * Crops around the current center, traces contours, simplifies them to segments, and keeps
     * segments within a connection limit. It then orders them longest first, clusters the
     * orientations of the ten longest, and picks two axes. If fewer than four segments survive, it
     * returns early and the axes stay unset.
     */
    public static void refine(ByteBitmap image, DetectionState sample, BoolCheck ctx) {
        if (sample == null) return;

        ctx.test(true);
        ByteBitmap crop = cropAround(image, sample);

        ctx.test(true);
        List<List<MutablePoint>> contours = ContourTracer.traceContours(crop, ctx, false, false);

        ctx.test(true);
        List<Candidate2> lines = LineSimplifier.simplify(contours, ctx);

        ctx.test(true);
        // The limit is three times the mean module size. For example, width 10 and height 12 give
        // 33.
        final double maxConnection = (sample.transform.width + sample.transform.height) / 2.0 * 3.0;
        final double maxLength = Integer.MAX_VALUE;
        lines = LineSimplifier.filterByDistance(lines, maxConnection, maxLength);

        if (lines.size() < 4) return;
        lines.sort(new Comparator<Candidate2>() {
            public int compare(Candidate2 a, Candidate2 b) {
                return -MathHelper.signum(GeometryUtil.distance(a.segment.start, a.segment.end) - GeometryUtil.distance(b.segment.start, b.segment.end));
            }
        });
        // Only the ten longest segments take part in angle clustering.
        int maxLines = 10;
        if (lines.size() > maxLines) {
            CodewordLength.removeRange(lines, maxLines, lines.size() - maxLines);
        }
        GenericList2<AngleEstimate> angles = clusterAngles(lines);
        pickCorners(sample, angles);
    }

    /**
     * Crop spans 9 module sizes on each axis, centered on transform.center and clipped to the
     * image. For example, width 10 and center x 100 give w=90; the integer half 45 puts the left
     * edge at (int)(100-45+0.5) = 55.
     */
    private static ByteBitmap cropAround(ByteBitmap image, DetectionState sample) {
        final int size = 9;
        int w = (int) (size * sample.transform.width);
        int h = (int) (size * sample.transform.height);
        return BitmapUtils.crop(image, BitmapUtils.clipRect(image, new IntRect(((int) (sample.transform.center.getX() - w / 2 + 0.5f)), ((int) (sample.transform.center.getY() - h / 2 + 0.5f)), w, h)));
    }

    /**
     * Tests every pair of estimates whose angles differ by at least the fixed threshold and keeps
     * the pair with the largest combined weight. Its two angles become axisA and axisB through the
     * center. If no pair qualifies, the axes are left as they were.
     */
    private static void pickCorners(DetectionState sample, GenericList2<AngleEstimate> estimates) {
        double weight = 0;
        for (int i1 = 0; i1 < estimates.size(); i1++) {
            for (int i2 = i1 + 1; i2 < estimates.size(); i2++) {
                if (GeometryUtil.angleDifference(estimates.getAt(i1).angle, estimates.getAt(i2).angle) < 0.6159985595274104) continue;
                if (estimates.getAt(i1).weight + estimates.getAt(i2).weight > weight) {
                    weight = estimates.getAt(i1).weight + estimates.getAt(i2).weight;
                    sample.transform.axisA = GeometryUtil.lineAtAngle(estimates.getAt(i1).angle, sample.transform.center);
                    sample.transform.axisB = GeometryUtil.lineAtAngle(estimates.getAt(i2).angle, sample.transform.center);
                }
            }
        }
    }

    /**
     * For each segment, collects the other segments within π/30 of its angle. Any whose raw angle
     * differs by more than π/2 is shifted by π toward the seed's side before averaging. The mean
     * is wrapped back into (-π/2, π/2], and the weight is the summed segment length. For example,
     * seeds 1.55 and -1.56 become 1.55 and 1.5816, averaging about 1.566. A segment with no
     * partner yields nothing, and each clustered segment adds its own estimate.
     */
    private static GenericList2<AngleEstimate> clusterAngles(List<Candidate2> lines) {
        GenericList2<AngleEstimate> list = new GenericList2<>();
        for (int i = 0; i < lines.size(); i++) {
            double angle = new Direction(lines.get(i).segment.start, lines.get(i).segment.end).getAngle();
            double value = angle;
            int count = 1;
            double weight = GeometryUtil.distance(lines.get(i).segment.start, lines.get(i).segment.end);
            for (int i1 = 0; i1 < lines.size(); i1++) {
                if (i == i1) continue;
                double valueT = new Direction(lines.get(i1).segment.start, lines.get(i1).segment.end).getAngle();
                if (GeometryUtil.angleDifference(angle, valueT) > Math.PI / 30) continue;
                if (MathHelper.abs(valueT - angle) > Math.PI / 2) {
                    if (angle < 0) valueT -= Math.PI;
                    else valueT += Math.PI;
                }
                count++;
                value += valueT;
                weight += GeometryUtil.distance(lines.get(i1).segment.start, lines.get(i1).segment.end);
            }
            if (count < 2) continue;
            value /= count;
            if (value > Math.PI / 2) value -= Math.PI;
            if (value < -Math.PI / 2) value += Math.PI;
            list.add3(new AngleEstimate(value, weight));
        }
        return list;
    }

    // Flood-fills the regions between the hulls on the binarized crop and checks their colours.
    private static double scoreCandidate(ByteBitmap image, DecodeResult ds, DecodeOptions settings) {
        // All three fill ratios must exceed this floor: 0.68 for HIGH, 0.65 for NORMAL, 0.57
        // otherwise.
        double minScore;
        if (settings.qualityMode == BarcodeQualityMode.HIGH) minScore = 0.68;
        else if (settings.qualityMode == BarcodeQualityMode.NORMAL) minScore = 0.65;
        else minScore = 0.57;
        // Three nested point sets come from point columns 0/5, 1/4 and 2/3 of each candidate row.
        // The outer set is ordered by angle, and the inner two come from convex hulls. Each set is
        // rasterized into boundary pixels.
        List<IntPoint> contour = collectPoints(ds.results, 0, 5);
        List<IntPoint> moduleArea = collectPoints(image, ds.results, 1, 4);
        List<IntPoint> quietZone = collectPoints(image, ds.results, 2, 3);
        // The crop is the outer contour's bounding box, and every point set is shifted into crop
        // coordinates before the fills.
        IntRect crop = new PointBounds(contour).toRect().copy();
        ByteBitmap cropped = Thresholder2.otsuBinarize(BitmapUtils.crop(image, crop));
        contour = translatePoints(contour, crop.getLocation());
        moduleArea = translatePoints(moduleArea, crop.getLocation());
        quietZone = translatePoints(quietZone, crop.getLocation());
        // One mask is shared by all three fills, so border marks and filled pixels from earlier
        // fills are still present when later fills run.
        ByteBitmap2 mask = new ByteBitmap2(cropped.width, cropped.height);
        List<IntPoint> seeds = Collections.singletonList(GeometryUtil.centroidOf(quietZone).toIntPoint());
        // Expected colors alternate 255, 0, 255 from the inside out when valid is set, and 0, 255,
        // 0 otherwise.
        double score0 = fillAndScore(cropped, mask, seeds, quietZone, ((byte) -1), (byte) (ds.valid ? 255 : 0));
        double score1 = fillAndScore(cropped, mask, quietZone, moduleArea, ((byte) -2), (byte) (ds.valid ? 0 : 255));
        double score2 = fillAndScore(cropped, mask, moduleArea, contour, ((byte) -3), (byte) (ds.valid ? 255 : 0));
        // For example, fills of 0.9, 0.8 and 0.7 in HIGH mode give a minimum of 0.7, which passes
        // 0.68, so the method returns (0.8+0.7)/2 = 0.75.
        double score = MathHelper.min(MathHelper.min(score0, score1), score2);
        if (score <= minScore) return 0;
        score = (score1 + score2) / 2;
        return score;
    }

    /**
     * Only rows that are ScanCandidates contribute; other row types are skipped. The two chosen
     * points from each row are wrapped in a convex hull whose outline is rasterized.
     */
    private static List<IntPoint> collectPoints(ByteBitmap image, List<ScanResult> rs, int column0, int column1) {
        GenericList2<IntPoint> points = new GenericList2<>();
        for (int i = 0; i < rs.size(); i++) {
            ScanCandidate c = NumberUtil.castOrNull(rs.get(i), ScanCandidate.class);
            if (c == null) continue;
            points.add(c.points.get(column0).copy());
            points.add(c.points.get(column1).copy());
        }
        ConvexHull hull = new ConvexHull(points);

        List<List<IntPoint>> contours = new ArrayList<>();
        return buildContour(hull.getHull());
    }

    /**
     * Orders the chosen points by angle around their centroid instead of taking a hull, then
     * rasterizes the polygon.
     */
    private static List<IntPoint> collectPoints(List<ScanResult> rs, int column0, int column1) {
        List<IntPoint> points = new ArrayList<>();
        for (int i = 0; i < rs.size(); i++) {
            ScanCandidate c = (ScanCandidate) rs.get(i);
            if (c == null) continue;
            points.add(c.points.get(column0));
            points.add(c.points.get(column1));
        }
        IntPoint center = GeometryUtil.centroidOf(points).toIntPoint();
        // order the points by angle around the centroid
        points.sort(new Comparator<IntPoint>() {
            public int compare(IntPoint a, IntPoint b) {
                if (a.getY() == b.getY() && a.getY() == center.getY()) {
                    if (a.getX() > center.getX() && b.getX() < center.getX()) return 1;
                    if (a.getX() < center.getX() && b.getX() > center.getX()) return -1;
                }
                // Points with y at or below the centroid sort after those above it. Within a half,
                // the sign of the cross product orders them, and the distance from the centroid
                // breaks ties.
                boolean ga = a.getY() >= center.getY();
                boolean gb = b.getY() >= center.getY();
                if (ga && !gb) return 1;
                if (!ga && gb) return -1;
                int cross = (a.getX() - center.getX()) * (b.getY() - center.getY()) - (a.getY() - center.getY()) * (b.getX() - center.getX());
                if (cross != 0) return cross;
                cross = MathHelper.signum(GeometryUtil.distance(a, center) - GeometryUtil.distance(b, center));
                return cross;
            }
        });
        return buildContour(points);
    }

    /**
     * Counts area pixels matching value against those that differ. Start and border pixels count
     * only when they match. For example, 80 matching and 20 differing area pixels plus 5 matching
     * start and 10 matching border pixels give 95/115 ≈ 0.83. With nothing counted, the result is
     * 0. Values are compared as unsigned bytes.
     */
    private static double colorRatio(ByteBitmap mask, List<IntPoint> quietZone, List<IntPoint> border, List<IntPoint> area, byte value) {
        int t1 = 0;
        int t2 = 0;
        for (int i1 = 0; i1 < area.size(); i1++) {
            if ((mask.getValueAt(area.get(i1)) & 0xff) == (value & 0xff)) {
                t1++;
            } else {
                t2++;
            }
        }
        for (int i1 = 0; i1 < quietZone.size(); i1++) {
            if ((mask.getValueAt(quietZone.get(i1)) & 0xff) == (value & 0xff)) {
                t1++;
            }
        }
        for (int i1 = 0; i1 < border.size(); i1++) {
            if ((mask.getValueAt(border.get(i1)) & 0xff) == (value & 0xff)) {
                t1++;
            }
        }
        if (t1 + t2 == 0) return 0;
        return t1 * 1.0 / (t1 + t2);
    }

    /**
     * Joins consecutive points, wrapping the last back to the first, with Bresenham segments. It
     * then sorts the pixels by x and then y and drops repeats, so the result is a set of boundary
     * pixels rather than a path.
     */
    private static List<IntPoint> buildContour(List<IntPoint> c) {
        List<IntPoint> contour = new ArrayList<>();
        for (int i = 0; i < c.size(); i++) {
            contour.addAll(LineSampler.bresenhamPoints(c.get(i), c.get((i + 1) % c.size())));
        }
        contour.sort(new Comparator<IntPoint>() {
            @Override
            public int compare(IntPoint a, IntPoint b) {
                if (a.getX() - b.getX() != 0) return a.getX() - b.getX();
                return a.getY() - b.getY();
            }
        });
        List<IntPoint> buff = new ArrayList<>();
        buff.add(contour.get(0).copy());
        for (int i = 1; i < contour.size(); i++) {
            if (IntPoint.notEqualPoints(contour.get(i), buff.get(buff.size() - 1)))
                buff.add(contour.get(i).copy());
        }
        return buff;
    }

    /**
     * Returns shifted copies; the input points are not modified.
     */
    private static List<IntPoint> translatePoints(List<IntPoint> r, IntPoint t) {
        List<IntPoint> list = new ArrayList<>();
        for (int i = 0; i < r.size(); i++) {
            IntPoint p = r.get(i).copy();
            p.offset(-t.getX(), -t.getY());
            list.add(p.copy());
        }
        return list;
    }

    /**
     * Stamps the border into the mask with value and seeds from start points not already carrying
     * value. It then flood-fills with 1, limited to the mask's pixel count. The filled pixels are
     * scored against the binarized image for filterValue.
     */
    private static double fillAndScore(ByteBitmap image, ByteBitmap2 mask, List<IntPoint> start, List<IntPoint> border, byte value, byte filterValue) {
        for (int i = 0; i < border.size(); i++) {
            mask.set(border.get(i).getX(), border.get(i).getY(), value);
        }
        List<IntPoint> seed = new ArrayList<>();
        for (int i = 0; i < start.size(); i++) {
            if (mask.get(start.get(i).getX(), start.get(i).getY()) != value) {
                seed.add(start.get(i).copy());
            }
        }
        List<IntPoint> out = new ArrayList<>();
        FloodFill.floodFillMask(mask, seed, ((byte) 1), true, out, mask.getWidth() * mask.getHeight());
        return colorRatio(image, start, border, out, filterValue);
    }

    /**
     * One clustered orientation in radians, with its total supporting segment length as weight.
     */
    private static class AngleEstimate {
        public double angle;
        public double weight;

        public AngleEstimate(double angle, double weight) {
            this.angle = angle;
            this.weight = weight;
        }
    }

    /**
     * Parallel task that turns candidate {@link DecodeResult}s into full
     * {@link DetectionState}s.
     */
    static class DetectionTask implements ItemTask {
        /**
         * Read concurrently by all workers, which never modify it.
         */
        private List<DecodeResult> candidates;
        private ByteBitmap image;
        private BoolCheck hints;
        /**
         * Appended by workers under the work item's lock, then replaced by the merged list in
         * collect.
         */
        private List<DetectionState> results = new ArrayList<>();
        private BarcodeLocator locator;

        public DetectionTask(ByteBitmap bitmap, List<DecodeResult> items, BoolCheck batch, BarcodeLocator locator) {
            this.candidates = items;
            this.image = bitmap;
            this.hints = batch;
            this.locator = locator;
        }

        /**
         * An empty candidate list returns the empty results without starting workers. Otherwise it
         * runs the workers, merges nearby states, and sorts by center y and then x.
         */
        public List<DetectionState> collect() {
            if (candidates.size() <= 0) return results;
            hints.test(true);
            ParallelRunner.defaultRunner.runWithLimit(candidates.size(), this);
            hints.test(true);
            results = mergeClose(results);
            results.sort(new Comparator<DetectionState>() {
                public int compare(DetectionState a, DetectionState b) {
                    int cmp = MathHelper.signum(a.transform.center.getY() - b.transform.center.getY());
                    if (cmp != 0) return cmp;
                    return MathHelper.signum(a.transform.center.getX() - b.transform.center.getX());
                }
            });
            return results;
        }

        /**
         * Greedy merge: a state joins the first kept state whose center lies within half its own
         * transform width and replaces it only when its scale is higher. For example, a kept state
         * at (100,100) with scale .8 is replaced by one at (103,100) with width 8 and scale .85.
         * The outcome depends on input order.
         */
        private List<DetectionState> mergeClose(List<DetectionState> items) {
            List<DetectionState> result = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                boolean found = false;
                int foundIndex = -1;
                for (int j = 0; j < result.size(); j++) {
                    if (GeometryUtil.distance(items.get(i).transform.center, result.get(j).transform.center) < items.get(i).transform.width / 2.0) {
                        found = true;
                        foundIndex = j;
                        break;
                    }
                }
                if (!found) {
                    result.add(items.get(i));
                    continue;
                }
                if (result.get(foundIndex).scale < items.get(i).scale) {
                    result.set(foundIndex, items.get(i));
                }
            }
            return result;
        }

        /**
         * Each worker handles indices work.index, work.index+count, and so on. It rescans
         * vertically with threshold 0.35*height, then along both diagonals with
         * sqrt(h²+r²)/2/1.41*0.6, where r is averageRatio of the vertical rows. For example, h=20
         * and r=15 give 25/2/1.41*0.6 ≈ 5.32. An empty direction or a score below 0.78 drops the
         * candidate. Results are batched locally and appended once under the lock.
         */
        @Override
        public void execute(WorkItem work) {
            List<DetectionState> normalizedResults = new ArrayList<>();
            for (int i4 = work.index; i4 < candidates.size(); i4 = i4 + work.count) {
                DecodeResult ds = candidates.get(i4);
                IntRect primary = locator.makeRegion(ds.location, ds.width);
                // Region sides are scaled from the candidate's width for the first rectangle and
                // from three times its height for the second.
                IntRect r13 = locator.makeRegion(ds.location, ds.height * 3);
                // Rescans look for the same polarity as the candidate: White when valid, Black
                // otherwise.
                ColorMode mode = ds.valid ? ColorMode.White : ColorMode.Black;
                float threshold = ds.height * 0.35f;
                List<ScanResult> rows1 = locator.scanCandidate(image, primary, r13, ds, 1, threshold, mode, hints);
                if (rows1.size() == 0) continue;
                threshold = (float) MathHelper.sqrt(MathHelper.pow(ds.height, 2) + MathHelper.pow(locator.averageRatio(rows1), 2)) / 2f / 1.41f * 0.6f;
                List<ScanResult> rows2 = locator.scanCandidate(image, primary, r13, ds, 2, threshold, mode, hints);
                if (rows2.size() == 0) continue;
                List<ScanResult> rows3 = locator.scanCandidate(image, primary, r13, ds, 3, threshold, mode, hints);
                if (rows3.size() == 0) continue;
                ds = locator.mergeCandidate(ds.results, rows1, rows2, rows3, image);
                double score = BarcodeLocator.scoreCandidate(image, ds, locator.settings);
                if (score < 0.78) continue;
                if (i4 == 57) {
                    System.out.println();
                }
                DetectionState rs = locator.buildResult(image, ds, hints);
                rs.scale = score;
                // A state for which refine found no axes needs the higher scale of 0.82 to be
                // kept.
                if (rs.transform.axisA == null) {
                    if (rs.scale >= 0.82)
                        normalizedResults.add(rs);
                    continue;
                }
                if (rs.scale >= 0.74) {
                    normalizedResults.add(rs);
                }
            }
            synchronized (work.lock) {
                results.addAll(normalizedResults);
            }
        }
    }

    /**
     * Integer constants for the four scan directions, registered with EnumBase under display
     * names. The private constructor prevents instances.
     */
    static final class ScanDirection extends EnumBase {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int DIAGONAL_PI4 = 2;
        public static final int DIAGONAL3_PI4 = 3;

        private ScanDirection() {
        }

        static {
            // Registers each constant's name with its value, 0 to 3, matching the direction
            // numbers that scanDirection accepts.
            EnumBase.register(new EnumBase.PlainInfo(ScanDirection.class, Integer.class) {
                {
                    addValue("Horizontal", 0l);
                    addValue("Vertical", 1l);
                    addValue("DiagonalPi4", 2l);
                    addValue("Diagonal3Pi4", 3l);
                }
            });
        }
    }
}
