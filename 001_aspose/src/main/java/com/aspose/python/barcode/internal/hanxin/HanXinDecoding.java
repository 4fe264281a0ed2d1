/*
 * Finds and decodes Han Xin symbols in a single-channel bitmap. findCandidates runs a multi-scale
 * pattern detector at one or two angles. buildCandidates and combineQuads then group four corner
 * patterns by colour and geometry into scored quads. decodeFromQuads refines each quad's corners,
 * estimates the modules per side, and warps the symbol to a square at five pixels per module. It
 * reads the format strip through Reed–Solomon, derives the version, resamples to a module grid and
 * hands it to QrDataDecoder. removeDuplicates is called separately on lists merged from several
 * passes; no state is shared between calls.
 */
package com.aspose.python.barcode.internal.hanxin;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.hanxindetection.MultiScaleDetector;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections3.ArrayHelper;
import com.aspose.python.barcode.internal.collections3.CodewordLength;
import com.aspose.python.barcode.internal.encoding2.BitUtil;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.geometry2.PointBounds;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.interpolation.GaussianKernel;
import com.aspose.python.barcode.internal.interpolation.ImageTransform;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

class HanXinDecoding {
    /**
     * Returns an empty list when options.enabled is false, after one progress test. Results from
     * every angle are appended without filtering, so overlapping hits stay until removeDuplicates
     * runs.
     */
    public static List<HanXinCandidate> findCandidates(ByteBitmap image, HanXinOptions options) {
        List<HanXinCandidate> ret = new ArrayList<>();
        options.progress.test(true);
        if (!options.enabled) {
            return ret;
        }
        List<Integer> angles = new ArrayList<>();
        // HIGH quality scans only at 0 degrees; every other mode adds a 45 degree pass, so
        // detection and decoding run twice.
        switch (options.qualityMode) {
            case HIGH:
                angles = new ArrayList<>();
                angles.add(0);
                break;
            default:
                angles = new ArrayList<>();
                angles.add(0);
                angles.add(45);
                break;
        }
        for (int angle : angles) {
            // A fresh detector is made for each angle, and buildCandidates is always called with
            // colors true, so all four colour tables are tried.
            MultiScaleDetector grassfire = new MultiScaleDetector(options.progress);
            List<PatternPair> pairs = grassfire.detect(image, options, angle, options.binarizeMode);
            options.progress.test(true);
            List<ScanCandidate> candidates = buildCandidates(pairs, true, options.qualityMode);
            List<HanXinCandidate> opt = decodeFromQuads(image, candidates, options.progress);
            ret.addAll(opt);
        }
        return ret;
    }

    /**
     * Turns ranked quads into decoded candidates. A quad is dropped without a result if its
     * corners cannot be located, its module estimate is out of range, or decoding fails.
     */
    private static List<HanXinCandidate> decodeFromQuads(ByteBitmap imageIn, List<ScanCandidate> quads, BoolCheck progress) {
        List<HanXinCandidate> candidates = new ArrayList<>();
        ByteBitmap invertedImage = null;
        int i = 0;
        // Stops at the first candidate whose top-left pattern is reversed; only then is an
        // inverted copy of the input built, and it is built once for the whole list.
        while (true) {
            if (i < quads.size()) {
                if (!quads.get(i).getTopLeft().reversed) {
                    i++;
                } else {
                    invertedImage = BitmapUtils.invert(imageIn);
                    break;
                }
            } else {
                break;
            }
        }
        for (int i2 = 0; i2 < quads.size(); i2++) {
            ScanCandidate q = quads.get(i2);
            ByteBitmap image = q.isValid() ? invertedImage : imageIn;
            // GridScanner.locateCorners refines the corner quad from the candidate; a null result
            // skips the candidate.
            Quad rp = GridScanner.locateCorners(image, q);
            if (rp != null) {
                // The value is a count of modules per side, not a pixel size; only counts from 23
                // to 189 go on to decoding.
                int moduleSize = estimateModuleSize(q, rp);
                if (moduleSize <= 189 && moduleSize >= 23) {
                    // Five pixels per module, so a 23-module estimate gives a 115 by 115 crop.
                    // This matches the five pixels per cell that sampleStrip assumes when it reads
                    // a 45-pixel window as a 9 by 9 tile.
                    int cropSize = moduleSize * 5;
                    ByteBitmap cropped = warpToSquare(image, rp, cropSize);
                    HanXinCandidate c = decodeMatrix(cropped, moduleSize, progress);
                    if (c != null) {
                        // The reported corners are those of the refined quad rp, not the
                        // detector's pattern centres.
                        c.topLeft = rp.topLeft.copy();
                        c.topRight = rp.topRight.copy();
                        c.bottomRight = rp.bottomRight.copy();
                        c.bottomLeft = rp.bottomLeft.copy();
                        candidates.add(c);
                    }
                }
            }
        }
        return candidates;
    }

    /**
     * Averages a per-module length along the top edge (from the top-left and top-right patterns)
     * and along the left edge (top-left and bottom-left), then divides each edge length by it.
     * Example: a 230 px top edge with lengths 10 and 10 gives 23; a 232 px left edge with 10 and
     * 10 gives 23.2; roundModuleCount returns 23.
     */
    private static int estimateModuleSize(ScanCandidate quad, Quad rp) {
        double sumW = computeEdgeScore(quad.getTopLeft(), new Direction(rp.getCorner(0), rp.getCorner(1)));
        double sumW2 = 0.0d + sumW;
        double sumW3 = sumW2 + computeEdgeScore(quad.getTopRight(), new Direction(rp.getCorner(0), rp.getCorner(1)));
        double lineW = sumW3 / 2.0d;
        double sumH = computeEdgeScore(quad.getTopLeft(), new Direction(rp.getCorner(0), rp.getCorner(3)));
        double sumH2 = 0.0d + sumH + computeEdgeScore(quad.getBottomLeft(), new Direction(rp.getCorner(0), rp.getCorner(3)));
        double lineH = sumH2 / 2.0d;
        double w = GeometryUtil.distance(rp.topLeft.copy(), rp.topRight.copy());
        double lineW2 = w / lineW;
        double h = GeometryUtil.distance(rp.topLeft.copy(), rp.bottomLeft.copy());
        double lineH2 = h / lineH;
        return roundModuleCount(lineW2, lineH2);
    }

    /**
     * Picks whichever of the pattern's two scan axes lies closer to the edge: horizontal and
     * vertical, or the two diagonals when pair.diagonal is set. It returns that axis's module size
     * scaled by the cosine of the smaller angle.
     */
    private static double computeEdgeScore(PatternPair pair, Direction edge) {
        Direction dirA = pair.diagonal ? new Direction(new IntPoint(0, 0), new IntPoint(1, 1)) : new Direction(new IntPoint(0, 0), new IntPoint(1, 0));
        Direction dirC = pair.diagonal ? new Direction(new IntPoint(1, 0), new IntPoint(0, 1)) : new Direction(new IntPoint(0, 0), new IntPoint(0, 1));
        double w = GeometryUtil.angleBetween(dirA, edge);
        double h = GeometryUtil.angleBetween(dirC, edge);
        // firstModuleSize is used when the edge is strictly closer to the first axis; a tie takes
        // secondModuleSize.
        double lineLength = w < h ? pair.firstModuleSize : pair.secondModuleSize;
        double p = MathHelper.min(w, h);
        // Example: a 10-pixel module on an edge 30 degrees off the nearer axis gives 10 × cos 30°
        // ≈ 8.66.
        double angle = MathHelper.cos(p);
        return lineLength * angle;
    }

    // Module counts of a Han Xin symbol are odd; pick the closer of the two odd estimates.
    private static int roundModuleCount(double x, double y) {
        // Example: x = 24.0 rounds to the even 24 and moves up to 25, while y = 22.6 rounds to 23
        // and stays. Since |24.0 − 25| = 1.0 exceeds |22.6 − 23| = 0.4, 23 is returned. When the
        // distances are equal, x's value is kept.
        int xi = NumberUtil.clampToInt(MathHelper.roundHalfEven(x), 14);
        int yi = NumberUtil.clampToInt(MathHelper.roundHalfEven(y), 14);
        if (xi % 2 == 0) {
            xi = x >= xi ? xi + 1 : xi - 1;
        }
        if (yi % 2 == 0) {
            yi = y >= yi ? yi + 1 : yi - 1;
        }
        if (MathHelper.abs(x - xi) > MathHelper.abs(y - yi)) {
            xi = yi;
        }
        return xi;
    }

    /**
     * Returns null when the format strip or version cannot be read or QrDataDecoder rejects the
     * grid. The corner points of the returned candidate are filled in afterwards by
     * decodeFromQuads.
     */
    private static HanXinCandidate decodeMatrix(ByteBitmap image, int moduleSize, BoolCheck progress) {
        progress.test(true);
        Pair<ByteBitmap, List<Byte>> pair = readSymbol(image, moduleSize);
        if (pair == null) {
            return null;
        }
        ByteBitmap matrix = pair.first;
        List<Byte> intermediateBytes = (List) pair.second;
        HanXinCandidate candidate = QrDataDecoder.decodeMatrix(matrix, intermediateBytes != null, intermediateBytes);
        if (candidate == null) {
            return null;
        }
        return candidate;
    }

    /**
     * The version is the value of the first 8 format bits minus 20. Only 0 to 82 is accepted,
     * giving sides of 2 × version + 21 modules; for example, a value of 21 gives version 1 and a
     * 23 by 23 grid. The estimated count is passed on as the source size.
     */
    private static Pair<ByteBitmap, List<Byte>> readSymbol(ByteBitmap image, int modules) {
        List<Byte> intermediateBytes = readStripBytes(image);
        if (intermediateBytes == null) {
            return null;
        }
        int version = BitUtil.firstValueOr(CodewordLength.toArray(intermediateBytes), 8, 0) - 20;
        if (version < 0 || version > 82) {
            return null;
        }
        int versionSize = (version * 2) + 21;
        return new Pair<>(resampleMatrix(image, modules, versionSize), intermediateBytes);
    }

    /**
     * Produces a targetSize by targetSize module matrix from the square crop, with 1 for dark
     * modules and 0 for light ones.
     */
    private static ByteBitmap resampleMatrix(ByteBitmap image, int sourceSize, int targetSize) {
        ByteBitmap resizedImage;
        // When the estimated count differs from the version's size, the whole crop is first
        // re-rendered onto a targetSize square. Otherwise the crop goes on to the kernel step
        // unchanged.
        if (targetSize != sourceSize) {
            Quad bounds = new Quad(new IntPoint(0, 0), new IntPoint(image.width - 1, 0), new IntPoint(image.width - 1, image.height - 1), new IntPoint(0, image.height - 1));
            resizedImage = BitmapUtils.renderScaled(bounds, image, targetSize, targetSize, 5, true);
        } else {
            resizedImage = image;
        }
        // A Gaussian kernel sized to the target grid is resampled to the image size and rendered
        // over it. Sauvola binarization with parameters 0.05 and 8 then thresholds the result.
        ByteBitmap blurred = Thresholder2.sauvolaBinarize(ImageTransform.render(ImageTransform.resample(GaussianKernel.create(targetSize, targetSize, 5, 0, 0), 5.0d, new IntSize(resizedImage.width, resizedImage.height)), resizedImage, 0), 0.05f, 8);
        ByteBitmap bitMap = new ByteBitmap(blurred.width, blurred.height);
        // A binarized 0 (dark) becomes 1 and any other value becomes 0, so set modules read as 1
        // in the returned matrix.
        for (int i = 0; i < blurred.data.length; i++) {
            byte pixel = blurred.data[i];
            bitMap.data[i] = (pixel & 255) == 0 ? (byte) 1 : (byte) 0;
        }
        return bitMap;
    }

    /**
     * Maps the refined corners, in top-left, top-right, bottom-right, bottom-left order, onto the
     * corners of a targetSize square using bilinear warping.
     */
    private static ByteBitmap warpToSquare(ByteBitmap image, Quad rp, int targetSize) {
        FloatQuad dst = new FloatQuad(new IntPoint(0, 0), new IntPoint(targetSize - 1, 0), new IntPoint(targetSize - 1, targetSize - 1), new IntPoint(0, targetSize - 1));
        return ImageWarp.warpBilinear(image, new IntSize(targetSize, targetSize), dst, new FloatQuad(rp.topLeft.copy(), rp.topRight.copy(), rp.bottomRight.copy(), rp.bottomLeft.copy()), (byte) -1);
    }

    /**
     * Tries the strip anchored at the two top corners first. Only if that read fails does it try
     * the bottom-right and bottom-left corners, so null means both failed.
     */
    private static List<Byte> readStripBytes(ByteBitmap image) {
        List<Byte> ret = readStrip(image, new IntPoint(0, 0), new IntPoint(image.width - 1, 0), true);
        if (ret != null) {
            return ret;
        }
        return readStrip(image, new IntPoint(image.width - 1, image.height - 1), new IntPoint(0, image.height - 1), false);
    }

    /**
     * Samples one 17-module strip from each of two corners. With left true they run right-and-down
     * from the top-left and left-and-down from the top-right; otherwise left-and-up from the
     * bottom-right and right-and-up from the bottom-left. The second strip is read reversed.
     */
    private static List<Byte> readStrip(ByteBitmap image, IntPoint p0, IntPoint p1, boolean left) {
        List<Byte> result = new ArrayList<>();
        byte[] part1 = sampleStrip(image, p0.copy(), left ? 1 : -1, left ? 1 : -1, false);
        byte[] part2 = sampleStrip(image, p1.copy(), left ? -1 : 1, left ? 1 : -1, true);
        // All 17 bits from the first corner and the first 11 from the second make 28 bits.
        byte[] bytes = new byte[28];
        for (int i = 0; i < 17; i++) {
            bytes[i] = part1[i];
        }
        for (int i2 = 0; i2 < 11; i2++) {
            bytes[i2 + 17] = part2[i2];
        }
        // The 28 bits are grouped by BitUtil.toByteBits with width 4. The first 7 values, read as
        // unsigned, form the received word for the Reed–Solomon decoder over the Han Xin info
        // field.
        List<Byte> cwLengths = BitUtil.toByteBits(bytes, 4);
        int[] intCodes = new int[7];
        for (int i3 = 0; i3 < 7; i3++) {
            intCodes[i3] = cwLengths.get(i3).byteValue() & 0xff;
        }
        int[] decoded = new ReedSolomonDecoder(GaloisField.hanXinInfoField()).decode(intCodes, 4, 4);
        // A null or all-zero decode counts as a failed read, which lets readStripBytes fall back
        // to the other pair of corners.
        if (isAllZero(decoded)) {
            return null;
        }
        // Only the first three decoded symbols are returned, four bits each, giving 12 bits;
        // readSymbol uses the first 8 as the version value.
        for (int i4 = 0; i4 < 3; i4++) {
            result.addAll(ArrayHelper.toList(BitUtil.intToBits(decoded[i4], 4)));
        }
        return result;
    }

    /**
     * Treats null and an empty array the same as an all-zero word, so both mean failure to the
     * caller.
     */
    private static boolean isAllZero(int[] data) {
        if (data == null) {
            return true;
        }
        for (int i = 0; i < data.length; i++) {
            int n = data[i];
            if (n != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * When there are more items than maxCount, keeps the maxCount pairs with the largest distance
     * × spacing. Otherwise the same list object is returned unsorted.
     */
    private static List<PatternPair> selectTopCandidates(List<PatternPair> items, int maxCount) {
        if (items.size() <= maxCount) {
            return items;
        }
        List<PatternPair> sortedItems = new ArrayList<>(items);
        sortedItems.sort((o1, o2) -> {
            return MathHelper.signum(o2.distance * o2.spacing - o1.distance * o1.spacing);
        });
        List<PatternPair> ret = new ArrayList<>();
        for (int i = 0; i < maxCount; i++) {
            ret.add(sortedItems.get(i));
        }
        return ret;
    }

    /**
     * Forms four-pattern quads from the strongest pairs and returns at most 25 of them, best score
     * first.
     */
    private static List<ScanCandidate> buildCandidates(List<PatternPair> patterns, boolean colors, BarcodeQualityMode quality) {
        List<ScanCandidate> scanCandidates = new ArrayList<>();
        // A quad needs four corner patterns, so fewer than four pairs yield no candidates.
        if (patterns.size() < 4) {
            return scanCandidates;
        }
        int limit = 100;
        // At most 100 pairs enter combineQuads, which bounds each of its four nested loops to 100
        // iterations.
        List<ScanCandidate> quads = combineQuads(selectTopCandidates(patterns, 100), colors, quality);
        quads.sort((o1, o2) -> {
            return DoubleUtils.compare(o2.getScore(), o1.getScore());
        });
        int range = 25;
        // The kept candidates are the first 25 after sorting by descending score, or fewer if
        // fewer were built.
        int count = MathHelper.min(25, quads.size());
        for (int i = 0; i < count; i++) {
            ScanCandidate q = quads.get(i);
            scanCandidates.add(q);
        }
        return scanCandidates;
    }

    /**
     * Tries every ordered choice of four distinct pairs whose start and end colours match a table,
     * for each table in turn. It keeps the quads that pass the geometry checks and score above
     * zero.
     */
    private static List<ScanCandidate> combineQuads(List<PatternPair> pairs, boolean multiColor, BarcodeQualityMode quality) {
        // Expected start/end colours of the four corner patterns, one table per rotation.
        List squares = new ArrayList<>();
        // Each table holds eight flags: startBlack then endBlack for the first, second, third and
        // fourth pattern of a quad, in that order.
        List topLeftSquareColors = new ArrayList();
        topLeftSquareColors.add(false);
        topLeftSquareColors.add(false);
        topLeftSquareColors.add(true);
        topLeftSquareColors.add(false);
        topLeftSquareColors.add(true);
        topLeftSquareColors.add(true);
        topLeftSquareColors.add(true);
        topLeftSquareColors.add(false);
        List topRightSquareColors = new ArrayList();
        topRightSquareColors.add(true);
        topRightSquareColors.add(true);
        topRightSquareColors.add(true);
        topRightSquareColors.add(false);
        topRightSquareColors.add(true);
        topRightSquareColors.add(true);
        topRightSquareColors.add(false);
        topRightSquareColors.add(true);
        List bottomRightSquareColors = new ArrayList();
        bottomRightSquareColors.add(false);
        bottomRightSquareColors.add(false);
        bottomRightSquareColors.add(false);
        bottomRightSquareColors.add(true);
        bottomRightSquareColors.add(true);
        bottomRightSquareColors.add(true);
        bottomRightSquareColors.add(false);
        bottomRightSquareColors.add(true);
        List bottomLeftSquareColors = new ArrayList();
        bottomLeftSquareColors.add(false);
        bottomLeftSquareColors.add(false);
        bottomLeftSquareColors.add(true);
        bottomLeftSquareColors.add(false);
        bottomLeftSquareColors.add(false);
        bottomLeftSquareColors.add(false);
        bottomLeftSquareColors.add(false);
        bottomLeftSquareColors.add(true);
        squares.add(topLeftSquareColors);
        squares.add(topRightSquareColors);
        squares.add(bottomRightSquareColors);
        squares.add(bottomLeftSquareColors);
        List<List<Boolean>> colors = squares;
        // With multiColor false only the first table is tried.
        int colorTableCount = multiColor ? 4 : 1;
        List<ScanCandidate> res = new ArrayList<>();
        for (int squareCode = 0; squareCode < colorTableCount; squareCode++) {
            List<Boolean> desiredSquares = colors.get(squareCode);
            for (int q1 = 0; q1 < pairs.size(); q1++) {
                if (pairs.get(q1).startBlack == desiredSquares.get(0).booleanValue() && pairs.get(q1).endBlack == desiredSquares.get(1).booleanValue()) {
                    for (int q2 = 0; q2 < pairs.size(); q2++) {
                        if (q2 != q1 && pairs.get(q2).startBlack == desiredSquares.get(2).booleanValue() && pairs.get(q2).endBlack == desiredSquares.get(3).booleanValue()) {
                            for (int q3 = 0; q3 < pairs.size(); q3++) {
                                // The third pattern must also form a valid triangle with the first
                                // two before the fourth loop runs, which prunes degenerate layouts
                                // early.
                                if (q3 != q1 && q3 != q2 && GeometryUtil.isValidTriangle(pairs.get(q1).center.copy(), pairs.get(q2).center.copy(), pairs.get(q3).center.copy()) && pairs.get(q3).startBlack == desiredSquares.get(4).booleanValue() && pairs.get(q3).endBlack == desiredSquares.get(5).booleanValue()) {
                                    for (int q4 = 0; q4 < pairs.size(); q4++) {
                                        if (q4 != q1 && q4 != q2 && q4 != q3 && pairs.get(q4).startBlack == desiredSquares.get(6).booleanValue() && pairs.get(q4).endBlack == desiredSquares.get(7).booleanValue()) {
                                            PatternPair pair1 = pairs.get(q1);
                                            PatternPair pair2 = pairs.get(q2);
                                            PatternPair pair3 = pairs.get(q3);
                                            PatternPair pair4 = pairs.get(q4);
                                            Quad quad = new Quad(pair1.center.copy(), pair2.center.copy(), pair3.center.copy(), pair4.center.copy());
                                            // A quad is kept only if its four centres form a
                                            // convex shape and all four patterns share the same
                                            // reversed flag, so one candidate never mixes normal
                                            // and inverted patterns.
                                            if (GeometryUtil.isConvexQuad(quad) && pair1.reversed == pair2.reversed && pair1.reversed == pair3.reversed && pair1.reversed == pair4.reversed) {
                                                ScanCandidate candidate = makeCandidate(pair1, pair2, pair3, pair4, squareCode, quality);
                                                if (candidate != null) {
                                                    res.add(candidate);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return res;
    }

    /**
     * Rotates the four pairs left by squareCode positions before building the ScanCandidate. For
     * example, code 2 passes (c, d, a, b).
     */
    private static ScanCandidate makeCandidate(PatternPair a, PatternPair b, PatternPair c, PatternPair d, int squareCode, BarcodeQualityMode quality) {
        ScanCandidate candidate = null;
        switch (squareCode) {
            case 0:
                candidate = new ScanCandidate(a, b, c, d, quality);
                break;
            case 1:
                candidate = new ScanCandidate(b, c, d, a, quality);
                break;
            case 2:
                candidate = new ScanCandidate(c, d, a, b, quality);
                break;
            case 3:
                candidate = new ScanCandidate(d, a, b, c, quality);
                break;
        }
        // A score of 0 or less, or a squareCode outside 0 to 3, gives null.
        if (candidate != null && candidate.getScore() > 0.0d) {
            return candidate;
        }
        return null;
    }

    /**
     * Candidates whose deduplicate flag is false are always kept. A flagged candidate is kept only
     * if its corner bounding rectangle intersects none of the earlier items' rectangles. Order is
     * preserved, so earlier entries win.
     */
    public static List<HanXinCandidate> removeDuplicates(List<HanXinCandidate> items, BoolCheck progress) {
        List<HanXinCandidate> res = new ArrayList<>();
        List<IntRect> unique = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            HanXinCandidate item = items.get(i);
            List<IntPoint> pointlist = new ArrayList<>();
            pointlist.add(item.topLeft);
            pointlist.add(item.topRight);
            pointlist.add(item.bottomRight);
            pointlist.add(item.bottomLeft);
            unique.add(new PointBounds(pointlist).toRect());
        }
        for (int i2 = 0; i2 < items.size(); i2++) {
            progress.test(true);
            HanXinCandidate c = items.get(i2);
            if (!c.deduplicate) {
                res.add(c);
            } else {
                IntRect r = unique.get(i2).copy();
                boolean noOverlap = true;
                int j = 0;
                while (true) {
                    // The check covers every earlier item, whether kept or dropped. Example: if
                    // flagged A and B overlap, A is kept and B is dropped.
                    if (j >= i2) {
                        break;
                    } else if (!r.intersects(unique.get(j).copy())) {
                        j++;
                    } else {
                        noOverlap = false;
                        break;
                    }
                }
                if (noOverlap) {
                    res.add(c);
                }
            }
        }
        return res;
    }

    // Samples the 17 format modules along the L-shaped strip next to a corner pattern.
    private static byte[] sampleStrip(ByteBitmap columnOrRow, IntPoint p0, int dx, int dy, boolean inversion) {
        int imageSize = 45;
        ByteBitmap areaImage = BitmapUtils.renderScaled(new Quad(new IntPoint(p0.getX(), p0.getY()), new IntPoint(p0.getX() + (dx * (imageSize - 1)), p0.getY()), new IntPoint(p0.getX() + (dx * (imageSize - 1)), p0.getY() + (dy * (imageSize - 1))), new IntPoint(p0.getX(), p0.getY() + (dy * (imageSize - 1)))), columnOrRow, 9, 9, 5, false);
        ByteBitmap tile = BitmapUtils.renderAndFilter(new Quad(new IntPoint(0, 0), new IntPoint(areaImage.width - 1, 0), new IntPoint(areaImage.width - 1, areaImage.height - 1), new IntPoint(0, areaImage.height - 1)), areaImage, 9, 9, 5, 2, 0, 0, false, false);
        byte[] srcData = new byte[17];
        // The nine cells with second index 8 come first, then (8, 7) back to (8, 0). Together they
        // give 17 values along two sides of the tile, with the shared cell read once.
        for (int i = 0; i < 9; i++) {
            srcData[i] = tile.getValue(i, 8);
        }
        for (int i2 = 0; i2 < 8; i2++) {
            srcData[i2 + 9] = tile.getValue(8, 7 - i2);
        }
        // Reversal puts the second corner's strip in the order that readStrip appends it.
        if (inversion) {
            SystemArray.reverse(SystemArray.wrap(srcData));
        }
        byte[] binData = Thresholder.binarizeAuto(srcData);
        byte[] bitData = new byte[17];
        for (int i3 = 0; i3 < binData.length; i3++) {
            // A binarizeAuto output of 255 becomes 0 and anything else becomes 1, the same
            // dark-is-1 sense as the module matrix.
            bitData[i3] = (binData[i3] & 255) == 255 ? (byte) 0 : (byte) 1;
        }
        return bitData;
    }
}
