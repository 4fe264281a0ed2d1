/*
 * Finds and reads MaxiCode symbols in a grayscale bitmap. decode binarizes the bitmap to find
 * candidates, then DecodeTask works through them in parallel. Each candidate becomes a
 * SymbolRegion, which is warped by a homography when its scan segments differ in length. The
 * region is rotated to each angle SkewDetector reports and read first directly, then through three
 * locator strategies with five grid offsets each. A located grid is sampled, binarized and turned
 * into 144 six-bit codewords, which are Reed-Solomon corrected before MessageDecoder builds the
 * text. Each region keeps a homography from the input bitmap, so found quads are reported in input
 * coordinates.
 */
package com.aspose.python.barcode.internal.maxicode;

import com.aspose.python.barcode.internal.aztec.DecodeOptions;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.decoderesult.MaxiCodeResult;
import com.aspose.python.barcode.internal.decoderesult.PlainResult;
import com.aspose.python.barcode.internal.detection4.BarcodeLocator;
import com.aspose.python.barcode.internal.detection4.SkewDetector;
import com.aspose.python.barcode.internal.filter2.BitMatrix;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.locator.CandidateDetector;
import com.aspose.python.barcode.internal.locator.GridSampler;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

class MaxiCodeDecoder {

    public static List<DecodeResult> decode(ByteBitmap bitmap, DecodeOptions options) {
        // Candidates are found on this binarized copy, but the task below works on the original
        // gray bitmap and binarizes its own regions later.
        ByteBitmap boolBmp = Thresholder2.sauvolaBinarize(bitmap, options.binarizer);
        List<com.aspose.python.barcode.internal.scan.DecodeResult> candidates = CandidateDetector.detect(boolBmp, options);
        DecodeTask task = new DecodeTask(bitmap, candidates, options.binarizer);
        return task.runDecode();
    }

    /**
     * Shared by all workers of one decode call: candidates and the two images are only read in
     * execute, and results is the one list written, always under the work item's lock.
     */
    static class DecodeTask implements ItemTask {

        private BoolCheck decodeState;
        private List<com.aspose.python.barcode.internal.scan.DecodeResult> candidates;
        private ByteBitmap image;
        /**
         * Holds the inverted image, not a rotated one; it stays null unless some candidate is
         * valid, and only valid candidates read it.
         */
        private ByteBitmap rotatedImage = null;
        public List<DecodeResult> results = new ArrayList<>();

        public DecodeTask(ByteBitmap image, List<com.aspose.python.barcode.internal.scan.DecodeResult> candidates,
                          BoolCheck decodeState) {
            this.decodeState = decodeState;
            this.candidates = candidates;
            this.image = image;
        }

        public final List<DecodeResult> runDecode() {
            // With no candidates, the inversion and the parallel run are both skipped and the
            // empty list is returned.
            if (candidates.size() <= 0) {
                return results;
            }
            // The inversion is built once, before the workers start, and only if at least one
            // candidate is flagged valid.
            for (int i1 = 0; i1 < candidates.size(); i1++) {
                if (candidates.get(i1).valid) {
                    rotatedImage = BitmapUtils.invert(image);
                    break;
                }
            }

            decodeState.test(true);

            ParallelRunner.defaultRunner.runWithLimit(candidates.size(), this);

            decodeState.test(true);

            return results;
        }

        @Override
        public final void execute(WorkItem item) {
            // Results go into a worker-local list and are merged once at the end, so the shared
            // lock is taken a single time per item.
            List<DecodeResult> result = new ArrayList<DecodeResult>();
            // Item index and count give a stride: with 4 items, item 1 handles candidates 1, 5, 9
            // and so on.
            for (int idx = item.index; idx < candidates.size(); idx += item.count) {
                SymbolRegion region = regionFor(image, rotatedImage, candidates.get(idx));
                List<Double> angles = SkewDetector.detectAngles(region, decodeState);
                // Every angle is tried, and each angle that decodes adds its own result, so one
                // symbol can appear more than once in results.
                for (int angleIdx = 0; angleIdx < angles.size(); angleIdx++) {
                    decodeState.test(true);
                    SymbolRegion rotatedRegion = rotateRegion(region, angles.get(angleIdx));

                    // Reading as is
                    PlainResult tempResult = MaxiCodeReader2.decode(rotatedRegion);

                    // The fallbacks run in fixed order (skewed detection, then edge detection,
                    // then the plain detector) and stop at the first one that decodes.
                    if (tempResult == null) {
                        Quad modulesRegion = BarcodeLocator.detectSkewed(rotatedRegion);
                        tempResult = tryOffsets(rotatedRegion, modulesRegion);
                    }
                    if (tempResult == null) {
                        Quad modulesRegion = BarcodeLocator.detectByEdges(rotatedRegion);
                        tempResult = tryOffsets(rotatedRegion, modulesRegion);
                    }

                    if (tempResult == null) {
                        Quad modulesRegion = BarcodeLocator.detect(rotatedRegion);
                        tempResult = tryOffsets(rotatedRegion, modulesRegion);
                    }
                    if (tempResult != null) {
                        result.add(tempResult);
                    }
                }
            }
            synchronized (item.lock) {
                this.results.addAll(result);
            }
        }

        /**
         * Rotates the padded area around the region's center by angle degrees and resamples it
         * upright. Returns a new region whose image, binarization, center and mapping all follow
         * the rotation.
         */
        private static SymbolRegion rotateRegion(SymbolRegion region, double angle) {
            FloatQuad quad1 = region.sampleRegion(3);
            // The quad is rotated about the current center; degrees are converted to radians here.
            FloatQuad quadRotated = GeometryUtil.rotateQuad(region.transform.toFloatPoint(), quad1, angle * Math.PI / 180, true);
            // Output width and height are the rotated quad's top-edge and right-edge lengths, so
            // the new image just holds the padded area.
            IntSize size = new IntSize(
                NumberUtil.toInt32(Double.valueOf(GeometryUtil.distance(quadRotated.topLeft, quadRotated.topRight)), 14),
                NumberUtil.toInt32(Double.valueOf(GeometryUtil.distance(quadRotated.topRight, quadRotated.bottomRight)), 14)
            );
            ByteBitmap newImage = ImageWarp.warpBilinear(region.image, size, quadRotated, (byte) 255);
            // mapping sends region coordinates to the new image, corner to corner. It places the
            // old center in the new image and is composed into the region's mapping below.
            ImageWarp.Homography mapping = new ImageWarp.Homography(quadRotated, new FloatQuad(new FloatPoint(0, 0),
                new FloatPoint(size.getWidth() - 1, 0f), new FloatPoint(size.getWidth() - 1, size.getHeight() - 1),
                new FloatPoint(0, size.getHeight() - 1)));
            IntPoint newTransform = mapping.transformPixel(region.transform);
            // The window is eight times scale converted to int; with moduleSize 36, scale is 4 and
            // the window is 32.
            ByteBitmap newBits = Thresholder2.sauvolaBinarize(newImage, 0f, NumberUtil.toInt32(Float.valueOf(region.scale), 13) * 8);
            // The warped center is re-estimated from the binarized image before the region is
            // built.
            newTransform = refineCenter(newBits, newTransform, region.scale);
            // region.scale * 9 gives back the old moduleSize up to float rounding. The composed
            // mapping lets its inverse, used in tryOffsets, carry quads found here back to the
            // bitmap passed to decode.
            return new SymbolRegion(newImage, newBits, newTransform, region.scale * 9f, mapping.multiply(region.mapping));
        }

        /**
         * Casts 40 rays, one every 9 degrees, each 1.5 * scale long, from center over bits, and
         * averages the first zero-valued pixel on each ray; for scale 4 each ray ends 6 pixels
         * out. Rays with no zero pixel are ignored, and if none has one, center is returned
         * unchanged. The mean x is rounded through double and y through float, both with +0.5.
         */
        public static IntPoint refineCenter(ByteBitmap bits, IntPoint center, float scale) {
            int numLines = 40;
            float scale2 = scale * 1.5f;
            float cx = 0, cy = 0;
            int count = 0;
            for (int idx = 0; idx < numLines; idx++) {
                double angle = 2 * Math.PI * idx / numLines;
                int ex = NumberUtil.floatToInt32((float) center.getX() + (float) (scale2 * MathHelper.cos(angle)) + 0.5f, 13);
                int ey = NumberUtil.floatToInt32((float) center.getY() + (float) (scale2 * MathHelper.sin(angle)) + 0.5f, 13);
                ByteBitmap line = LineSampler.sampleLine(bits, center, new IntPoint(ex, ey), (byte) 255);
                for (int i = 0; i < line.data.length; i++) {
                    if ((line.data[i] & 0xFF) == 0) {
                        IntPoint pt = LineSampler.pointAlong(center, new IntPoint(ex, ey), i);
                        cx += (float) pt.getX();
                        cy += (float) pt.getY();
                        count++;
                        break;
                    }
                }
            }
            if (count == 0) {
                return center;
            }
            return new IntPoint(NumberUtil.toInt32(Double.valueOf(cx / count + 0.5), 14),
                NumberUtil.toInt32(Float.valueOf(cy / (float) count + 0.5f), 13));
        }

        /**
         * Valid candidates are read from the inverted image. Unskewed candidates keep their source
         * image with an identity mapping. Skewed ones are rectified by a homography built from
         * their segment endpoints and warped into a new image sized to the symbol's estimated
         * bounds.
         */
        private SymbolRegion regionFor(ByteBitmap image, ByteBitmap inverted, com.aspose.python.barcode.internal.scan.DecodeResult splitEntry) {
            ByteBitmap baseImage = splitEntry.valid ? inverted : image;
            if (!isSkewed(splitEntry)) {
                return new SymbolRegion(baseImage, null, splitEntry.location, splitEntry.width,
                    new ImageWarp.Homography(new double[][] { { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 } }));
            } else {
                ImageWarp.Homography map = SkewCorrection.computeHomography(baseImage, collectCorners(splitEntry), splitEntry.width, splitEntry.location);
                RectF bounds = warpedBounds(baseImage, splitEntry, map);
                IntSize outSize = new IntSize(
                    NumberUtil.toInt32(Double.valueOf(MathHelper.ceiling(bounds.getWidth())), 14),
                    NumberUtil.toInt32(Double.valueOf(MathHelper.ceiling(bounds.getHeight())), 14)
                );
                // translate shifts output pixel (0,0) to the top-left of the warped bounds, so
                // content whose bounds start away from the origin fits into an image of outSize.
                ImageWarp.Homography translate = new ImageWarp.Homography(
                    new double[][] { { 1, 0, bounds.getLeft() }, { 0, 1, bounds.getTop() }, { 0, 0, 1 } }
                );
                ImageWarp.Homography composite = map.inverse().multiply(translate);
                ByteBitmap warped = ImageWarp.warpBilinear(baseImage, outSize, composite, (byte) 255);
                // The inverse of composite maps source pixels into the warped image; it gives both
                // the candidate's new location and the region's stored mapping.
                IntPoint outloc = composite.inverse().transformPixel(splitEntry.location);
                return new SymbolRegion(warped, null, outloc, splitEntry.width, composite.inverse());
            }
        }

        /**
         * Estimates the symbol rectangle around the candidate at 1.5 times the module-based size,
         * clamps it to the image, and returns the axis-aligned box of its four corners after map.
         * For width 6.4 at (100,100): scale 1.5, half width 19.125, half height 18.27, shift 0.66.
         * The rectangle before mapping is 81.535 to 119.785 across and 81.73 to 118.27 down.
         */
        private RectF warpedBounds(ByteBitmap image, com.aspose.python.barcode.internal.scan.DecodeResult splitEntry, ImageWarp.Homography map) {
            final float modulesX = 24.36f;
            final float modulesY = 25.5f;
            final float modSize = 6.4f;
            final float spacing = 0.88f;
            final float factor = 1.5f;
            float scale = splitEntry.width / modSize * factor;
            float geomH = scale * modulesX / 2;
            float geomW = scale * modulesY / 2;
            float spacing2 = scale * spacing;
            RectF rect = RectF.fromLTRB(
                MathHelper.max(splitEntry.location.getX() - geomW + spacing2 / 2, 0),
                MathHelper.max(splitEntry.location.getY() - geomH, 0),
                MathHelper.min(splitEntry.location.getX() + geomW + spacing2 / 2, image.width - 1),
                MathHelper.min(splitEntry.location.getY() + geomH, image.height - 1)
            );
            FloatPoint[] corners = new FloatPoint[4];
            corners[0] = new FloatPoint(rect.getLeft(), rect.getTop());
            corners[1] = new FloatPoint(rect.getRight(), rect.getTop());
            corners[2] = new FloatPoint(rect.getRight(), rect.getBottom());
            corners[3] = new FloatPoint(rect.getLeft(), rect.getBottom());

            float minX = Float.POSITIVE_INFINITY;
            float maxX = Float.NEGATIVE_INFINITY;
            float minY = Float.POSITIVE_INFINITY;
            float maxY = Float.NEGATIVE_INFINITY;

            for (FloatPoint corner : corners) {
                FloatPoint p = map.transformPoint(corner);
                if (p.getX() < minX) {
                    minX = p.getX();
                }
                if (p.getX() > maxX) {
                    maxX = p.getX();
                }
                if (p.getY() < minY) {
                    minY = p.getY();
                }
                if (p.getY() > maxY) {
                    maxY = p.getY();
                }
            }

            return RectF.fromLTRB(minX, minY, maxX, maxY);
        }

        /**
         * Two points per scan segment, start then end, in segment order; a candidate with no
         * segments gives an empty list.
         */
        private List<IntPoint> collectCorners(com.aspose.python.barcode.internal.scan.DecodeResult splitEntry) {
            List<IntPoint> result = new ArrayList<IntPoint>(splitEntry.results.size() * 2);
            for (int i1 = 0; i1 < splitEntry.results.size(); i1++) {
                result.add((splitEntry.results.get(i1).startPoint).copy());
                result.add((splitEntry.results.get(i1).endPoint).copy());
            }
            return result;
        }

        /**
         * Skewed means the longest segment is more than 10% longer than the shortest: lengths 50
         * and 56 give 1.12 (skewed), 50 and 54 give 1.08 (not). With no segments the ratio is
         * negative and with all lengths zero it is NaN, so both count as not skewed.
         */
        private boolean isSkewed(com.aspose.python.barcode.internal.scan.DecodeResult splitEntry) {
            double minWidth = Double.MAX_VALUE;
            double maxWidth = -Double.MAX_VALUE;
            for (int i1 = 0; i1 < splitEntry.results.size(); i1++) {
                double w = GeometryUtil.distance(splitEntry.results.get(i1).startPoint, splitEntry.results.get(i1).endPoint);
                if (w < minWidth) {
                    minWidth = w;
                }
                if (w > maxWidth) {
                    maxWidth = w;
                }
            }

            return maxWidth / minWidth > 1.1;
        }

        /**
         * Samples the grid at the located quad with no offset and then with one-unit shifts left,
         * right, up and down. Grids that come back null are skipped, and the first offset that
         * decodes wins; null if none does.
         */
        private PlainResult tryOffsets(SymbolRegion region, Quad quad1) {
            final FloatPoint[] changes = new FloatPoint[] {
                new FloatPoint(0, 0),
                new FloatPoint(-1, 0),
                new FloatPoint(+1, 0),
                new FloatPoint(0, -1),
                new FloatPoint(0, +1)
            };
            for (int i1 = 0; i1 < changes.length; i1++) {
                ByteBitmap gridpic = GridSampler.sampleGrid(region.image, quad1, changes[i1]);
                if (gridpic != null) {
                    ByteBitmap filteredPic = Thresholder2.sauvolaBinarize(gridpic, 0.05f, 8);
                    // The quad is in region coordinates; the inverse mapping reports it in the
                    // coordinates of the bitmap given to decode.
                    PlainResult decoded = decodeSymbol(filteredPic, region.mapping.inverse().transformQuad(quad1));
                    if (decoded != null) {
                        return decoded; // successful read
                    }
                }
            }
            return null;
        }
    }

    /**
     * Null if the sampled image cannot become a matrix, or if error correction or the mode check
     * fails. score is taken from the angle of the location quad, and checkValue and symbolIndex
     * become the result's sequence and index.
     */
    public static PlainResult decodeSymbol(ByteBitmap img, Quad quad1) {
        BitMatrix matrix = GridSampler.convertToMatrix(img);
        if (matrix == null) {
            return null;
        }

        byte[] codewords = extractCodewords(matrix);
        MaxiCodeData result = decodeBytes(codewords);
        if (result == null) {
            return null;
        }

        MaxiCodeResult maxiCodeResult = new MaxiCodeResult(DecodeType.MAXI_CODE, result.text);
        maxiCodeResult.location = quad1;

        maxiCodeResult.score = GeometryUtils.computeAngle(maxiCodeResult.location);
        maxiCodeResult.mode = result.mode;
        maxiCodeResult.sequence = result.checkValue;
        maxiCodeResult.index = result.symbolIndex;

        return maxiCodeResult;
    }
    
    private static MaxiCodeData decodeBytes(byte[] codewords) {
        // Codewords 0 to 19 are the primary block (10 data, 10 error correction). They are
        // corrected first because the mode is read from the low four bits of codeword 0.
        if (!correctRange(codewords, 0, 10, 10, 0)) {
            return null; // read error
        }
        int mode = codewords[0] & 0xFF & 0xF;
        int dataCodewords;
        byte[] data;
        int modeVal = mode;
        // The secondary block, codewords 20 to 143, is split by mode: 84 data plus 40 correction
        // words for modes 2, 3, 4 and 6, 68 plus 56 for mode 5. Each is checked as two interleaved
        // halves, and any other mode is rejected.
        switch (modeVal) {
            case 2:
            case 3:
            case 4:
            case 6:
                if (!correctRange(codewords, 20, 84, 40, 1)) {
                    return null;
                }
                if (!correctRange(codewords, 20, 84, 40, 2)) {
                    return null;
                }
                dataCodewords = 94;
                data = new byte[dataCodewords];
                // correctRange repaired codewords in place, so data receives the corrected 10
                // primary data words followed by the secondary data words: 94 or 78 bytes.
                System.arraycopy(codewords, 0, data, 0, 10);
                System.arraycopy(codewords, 20, data, 10, data.length - 10);
                break;

            case 5:
                if (!correctRange(codewords, 20, 68, 56, 1)) {
                    return null;
                }
                if (!correctRange(codewords, 20, 68, 56, 2)) {
                    return null;
                }
                dataCodewords = 78;
                data = new byte[dataCodewords];
                System.arraycopy(codewords, 0, data, 0, 10);
                System.arraycopy(codewords, 20, data, 10, data.length - 10);
                break;

            default:
                return null; // unsupported format
        }

        MaxiCodeMode modeEnum = MaxiCodeMode.fromValue(modeVal);
        MaxiCodeData result = MessageDecoder.decode(data, modeEnum);
        result.mode = modeEnum;
        return result;
    }

    // part 0 corrects all words; parts 1 and 2 correct the interleaved even and odd words
    private static boolean correctRange(byte[] codewords, int start, int dataWords, int ecWords, int part) {
        // Even offsets from start go to part 1 and odd ones to part 2, each half getting half the
        // data and correction words. For mode 4, part 1 takes codewords 20, 22 and so on to 142
        // (62 words) with 20 correction words, and writes back 42 data words at 20 to 102.
        int countWords = dataWords + ecWords;
        int step = part == 0 ? 1 : 2;

        int[] words1 = new int[countWords / step];
        for (int i = 0; i < countWords; i++) {
            if (part == 0 || ((i % 2) == (part - 1))) {
                int idx = i / step;
                words1[idx] = codewords[start + i] & 0xFF & 0xFF;
            }
        }

        ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GaloisField.maxiCodeField());
        int no = ecWords / step;
        words1 = rsDecoder.decode(words1, no, no);
        // An uncorrectable block yields null from the decoder and false here, which decodeBytes
        // turns into a null result.
        if (words1 == null) {
            return false;
        }

        // Only data positions are written back; correction words stay as read.
        for (int i = 0; i < dataWords; i++) {
            if (part == 0 || ((i % 2) == (part - 1))) {
                codewords[start + i] = (byte) words1[i / step];
            }
        }

        return true;
    }

    /**
     * Maps matrix cells to codewords through MaxiCodeLayout.layout, which gives a 1-based bit
     * number per cell or a value below 1 for cells with no data. Bit b goes to codeword b / 6 at
     * position 5 - b % 6, most significant first: layout value 8 gives b = 7, codeword 1, value
     * 16. Cells that are off stay zero, so each codeword lies in 0 to 63.
     */
    private static byte[] extractCodewords(BitMatrix matrix) {
        byte[] codewords = new byte[144];
        // Rows are taken from the matrix height and columns from its width; the layout table must
        // have at least that many rows and columns, or indexing fails.
        int imgWidth = matrix.getHeight();
        int imgHeight = matrix.getWidth();
        for (int row = 0; row < imgWidth; row++) {
            int[] matrixRow = com.aspose.python.barcode.internal.layouts.MaxiCodeLayout.layout[row];
            for (int col = 0; col < imgHeight; col++) {
                int bitNumber1 = matrixRow[col] - 1;
                if (bitNumber1 < 0) {
                    continue;
                }
                if (matrix.get(row, col)) {
                    codewords[bitNumber1 / 6] |= (byte) ((1 << (5 - (bitNumber1 % 6))) & 0xFF);
                }
            }
        }
        return codewords;
    }
}
