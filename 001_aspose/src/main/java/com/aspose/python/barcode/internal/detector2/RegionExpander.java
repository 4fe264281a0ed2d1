/*
 * Decodes a rectangular Micro QR symbol once its four corners and format information are known.
 * Each public decode method resamples the corner quad into a straight image sized from the
 * version's module width and height, binarizes it where needed, inverts it with
 * QrDecoder2.invertMatrix and passes it to decodeMatrix. decodeMatrix reads the data modules,
 * skipping the function pattern and undoing the mask, then de-interleaves them into blocks and
 * corrects each block with Reed-Solomon. Finally it turns the data bytes into text, version and
 * error level. When correction or text decoding fails, decodeMatrix returns null and the public
 * methods pass that null on.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.CellBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.decoding5.BitBuffer;
import com.aspose.python.barcode.internal.segments.RmqrDecoder;
import com.aspose.python.barcode.internal.detector2.DetectionResult.FormatInfo;
import com.aspose.python.barcode.internal.detector2.QrDecoder2.DataBlock;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.interpolation.GaussianKernel;
import com.aspose.python.barcode.internal.interpolation.GridInterpolator;
import com.aspose.python.barcode.internal.interpolation.ImageTransform;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonDecoder;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

class RegionExpander {

    /**
     * Makes a single attempt: the quad is rendered through renderAndFilter with a quiet zone of 5
     * and decoded with no further binarization in this method. The corners go in clockwise from
     * top-left, the order every decode method here uses.
     */
    @SuppressWarnings("UnusedAssignment")
	public static RectMicroQrSpec decodeStraight(DetectionResult detectionResult, FormatInfo formatInfo, ByteBitmap bitmap) {
        final int quietZone = 5;
        int matrixWidth = RmqrTables.width(formatInfo.version),
                matrixHeight = RmqrTables.height(formatInfo.version);

        RectMicroQrSpec result = null;

        ByteBitmap straightImage = BitmapUtils.renderAndFilter(new FloatQuad(detectionResult.topLeft, detectionResult.topRight, detectionResult.bottomRight, detectionResult.bottomLeft), bitmap,
                matrixWidth, matrixHeight, quietZone, 1, 0, 0, true, true);

        result = decodeMatrix(QrDecoder2.invertMatrix(straightImage), formatInfo);

        return result;
    }

    /**
     * Tries two resamplings of a grid refined from traced anchor points and returns the first one
     * that decodes. It returns null when the refined grid cannot be built or when both attempts
     * fail.
     */
    public static RectMicroQrSpec decodeWithFallback(DetectionResult detectionResult, FormatInfo formatInfo, ByteBitmap bitmap) {
        int matrixWidth = RmqrTables.width(formatInfo.version),
                matrixHeight = RmqrTables.height(formatInfo.version);

        ByteBitmap straightImage = BitmapUtils.renderScaled(new FloatQuad(detectionResult.topLeft, detectionResult.topRight, detectionResult.bottomRight, detectionResult.bottomLeft), bitmap,
                matrixWidth, matrixHeight, 5, true);

        // The Otsu-binarized render is traced along its top and bottom module rows at scale 5 to
        // get anchor points.
        CellBitmap roughMatrix = extractMatrix(detectionResult.formatInfo, Thresholder2.otsuBinarize(straightImage),
                5.0);

        // The two rows of anchors are expanded into a full grid. When that fails, no decoding is
        // attempted.
        ElementBitmap refinedMatrix = GridInterpolator.buildInterpolatedGrid(roughMatrix);
        if (refinedMatrix == null)
            return null;

        RectMicroQrSpec result = null;

        // First attempt: the refined grid is resampled at 3.0 to the straight image's size and
        // rendered over that image. The result is then Sauvola-binarized with parameters 0.05 and
        // 8.
        ByteBitmap straightImage2 = Thresholder2.sauvolaBinarize(ImageTransform.render(
                ImageTransform.resample(refinedMatrix, 3.0, new IntSize(straightImage.width, straightImage.height)),
                straightImage, 0), 0.05f, 8);

        result = decodeMatrix(QrDecoder2.invertMatrix(straightImage2), formatInfo);
        if (result != null) {
            return result;
        }

        // Second attempt: the image from renderScaled is sampled through the refined grid with a
        // Gaussian kernel and then binarized the same way.
        ByteBitmap straightImage3 = GaussianKernel.sampleImage(straightImage, refinedMatrix, (byte) 0);

        result = decodeMatrix(QrDecoder2.invertMatrix(Thresholder2.sauvolaBinarize(straightImage3, 0.05f, 8)), formatInfo);
        if (result != null) {
            return result;
        }

        // Reached only when both attempts have failed, so result is null here.
        return result;
    }

    /**
     * Builds the straight image with GridDetector, then applies the same Sauvola binarization and
     * decode as the other paths, in a single attempt.
     */
    public static RectMicroQrSpec decodeAlternate(DetectionResult detectionResult, FormatInfo formatInfo, ByteBitmap bitmap) {
        final int quietZone = 5;
        int matrixWidth = RmqrTables.width(formatInfo.version),
                matrixHeight = RmqrTables.height(formatInfo.version);

        RectMicroQrSpec result = null;

        ByteBitmap straight = GridDetector.detect(new FloatQuad(detectionResult.topLeft, detectionResult.topRight, detectionResult.bottomRight, detectionResult.bottomLeft), bitmap,
                matrixWidth, matrixHeight, quietZone, true);

        ByteBitmap straightImage2 = Thresholder2.sauvolaBinarize(straight, 0.05f, 8);

        result = decodeMatrix(QrDecoder2.invertMatrix(straightImage2), formatInfo);

        return result;
    }

    /**
     * Returns a grid two cells high with one column per segment. Row 0 holds anchor points traced
     * along the top module row, and row 1 holds those along the bottom row. Returns null if either
     * trace fails.
     */
    private static CellBitmap extractMatrix(FormatInfo formatInfo, ByteBitmap image, double scale) {
        int width = RmqrTables.width(formatInfo.version),
                height = RmqrTables.height(formatInfo.version);
        // A single threshold, computed over a quad that covers every pixel, is shared by both
        // traces.
        byte threshold = Binarizer.quadThreshold(image,
                        new Quad(new IntPoint(0, 0), new IntPoint(image.width - 1, 0),
                                new IntPoint(image.width - 1, image.height - 1),
                                new IntPoint(0, image.height - 1)),
                        20);

        Segment[] segments = buildSegments(width);

        CellBitmap cells = new CellBitmap(segments.length, 2, true);

        FloatPoint topLeft = new FloatPoint(1.5f, 1.5f);
        Direction direction = GeometryUtil.lineAtAngle(0, topLeft);
        // The second point is 10000 units along the row direction from the start, so the trace can
        // run across the full width.
        CellBitmap top = traceSegments(topLeft, GeometryUtil.moveAlongAngle(direction.getAngle(), 10000, topLeft,
                new FloatPoint(100f, 0f), true),
                direction,
                segments,
                image,
                0,
                threshold,
                scale);
        if (top == null)
            return null;
        for (int i = 0; i < cells.width; i++)
            cells.setCell(i, 0, top.getCell(i, 0));

        // adjustSegments changes the same Segment objects, so from here on segments describes the
        // bottom row. This is why the top row has to be traced first.
        segments = adjustSegments(segments, height);

        // The bottom trace starts from the point found on the left edge and records its cells in
        // grid row height - 1.
        FloatPoint bottomLeft = locateAnchor(image, height, threshold, scale);
        direction = GeometryUtil.lineAtAngle(0, bottomLeft);
        CellBitmap bottom = traceSegments(bottomLeft, GeometryUtil.moveAlongAngle(direction.getAngle(), 10000,
                        bottomLeft, new FloatPoint(100f, 0f), true), direction,
                segments, image, (height - 1), threshold, scale);
        if (bottom == null)
            return null;
        for (int i = 0; i < cells.width; i++)
            cells.setCell(i, 1, bottom.getCell(i, 0));

        return cells;
    }

    // The segment objects are shared with the given array, so the changes are visible through it as well.
    private static Segment[] adjustSegments(Segment[] segments, int height) {
        // Only the array is cloned. The mode changes take effect in traceSegments: a first mode of
        // 3 starts gridX at 1 instead of 5, and a last mode of 5 records the final column at
        // cornerX + 3 instead of cornerX + 1.
        segments = segments.clone();
        // Only symbols at least 9 modules high get the first-segment change. A 7-row symbol keeps
        // mode 7 and the original second run.
        if (height >= 9) {
            segments[0].mode = 3;
            segments[1].length = segments[1].length + 4;
        }
        segments[segments.length - 1].mode = 5;
        segments[segments.length - 1].length = segments[segments.length - 1].length - 2;
        return segments;
    }

    /**
     * Finds the start point for the bottom-row trace by tracing down the left edge. Symbols under
     * 13 modules high, and traces that fail, use the fixed point (1.5, image height - 3.5).
     */
    private static FloatPoint locateAnchor(ByteBitmap image,
                                           int matrixHeight,
                                           byte threshold,
                                           double scale) {
        if (matrixHeight < 13) {
            return new FloatPoint(1.5f, image.height - 3.5f);
        }
        // There are two segments: the finder, then one run of height - 10 modules. For a height of
        // 13 the run length is 3, and for a height of 17 it is 7.
        Segment[] segments = {new Segment(7, 0),
                new Segment(3, matrixHeight - 7 - 3)

        };

        FloatPoint topLeft = new FloatPoint(1.5f, 1.5f);
        // Angle pi/2 points along the y axis, so the far point lies 10000 units down the left
        // edge.
        Direction direction = GeometryUtil.lineAtAngle(Math.PI / 2, topLeft);
        CellBitmap result = traceSegments(topLeft,
                GeometryUtil.moveAlongAngle(direction.getAngle(), 10000f, topLeft,
                        new FloatPoint(0f, 100f), true),
                direction,
                segments,
                image,
                0,
                threshold,
                scale);
        if (result == null)
            return new FloatPoint(1.5f, image.height - 3.5f);
        // Cell 1 belongs to the last segment, so its point is the one placed 3.5 units from the
        // end of the matched run.
        return result.getCell(1, 0).style.copy();
    }

    /**
     * Describes the top row as runs between the alignment columns for this width, with each gap
     * becoming a mode-3 segment after a leading finder segment. Widths not listed in the switch
     * fall back to the first table entry.
     */
    private static Segment[] buildSegments(int matrixWidth) {
        List<Integer> positios;
        switch (matrixWidth) {
            case 27:
                positios = Arrays.stream(RmqrTables.alignmentPositions[0]).boxed().collect(Collectors.toList());
                break;
            case 43:
                positios = Arrays.stream(RmqrTables.alignmentPositions[1]).boxed().collect(Collectors.toList());
                break;
            case 59:
                positios = Arrays.stream(RmqrTables.alignmentPositions[2]).boxed().collect(Collectors.toList());
                break;
            case 77:
                positios = Arrays.stream(RmqrTables.alignmentPositions[3]).boxed().collect(Collectors.toList());
                break;
            case 99:
                positios = Arrays.stream(RmqrTables.alignmentPositions[4]).boxed().collect(Collectors.toList());
                break;
            case 139:
                positios = Arrays.stream(RmqrTables.alignmentPositions[5]).boxed().collect(Collectors.toList());
                break;
            default:
                positios = Arrays.stream(RmqrTables.alignmentPositions[0]).boxed().collect(Collectors.toList());
                break;
        }

        // Putting 0 in front and width - 1 at the end makes the segments span from the left edge
        // to the right edge.
        positios.add(0, 0);
        positios.add(matrixWidth - 1);

        Segment[] segments = new Segment[positios.size()];

        segments[0] = new Segment(7, 0);
        for (int i = 1; i < positios.size(); i++) {
            // Each run length is the gap minus 3. For consecutive positions 10 and 30, it is 30 -
            // 10 + 1 - 4 = 17.
            segments[i] = new Segment(3, positios.get(i) - positios.get(i - 1) + 1 - 4);
        }
        // The two end runs are shortened after the loop: the one after the finder by 5 more, and
        // the one ending at width - 1 by 1 more.
        segments[1].length = segments[1].length - 5;
        segments[segments.length - 1].length = segments[segments.length - 1].length - 1;

        return segments;
    }

    /**
     * Walks along one module row or column from a known corner, matching one segment at a time
     * with ScanCandidate. It returns one anchor cell per segment, each holding its grid position
     * and image point. It returns null as soon as any segment fails to match.
     */
    private static CellBitmap traceSegments(FloatPoint cornerSuggestion,
                                            FloatPoint nonCornerSuggestion,
                                            Direction sampleDir,
                                            Segment[] segments,
                                            ByteBitmap image,
                                            int gridY,
                                            byte threshold,
                                            double scale) {
        CellBitmap cells = new CellBitmap(segments.length, 1, true);

        // Cell 0 holds the given corner itself, at grid column 0.
        cells.getCell(0, 0).position = new IntPoint(0, gridY);
        cells.getCell(0, 0).style = cornerSuggestion.copy();

        // The walk starts mode - 2 modules in, moving 5 units per module. For the default mode 7,
        // that is 25 units from the corner.
        int gridX = segments[0].mode - 2;
        FloatPoint lastCorner = GeometryUtil.projectPoint(sampleDir, 5 * gridX, cornerSuggestion,
                nonCornerSuggestion, true);

        for (int i = 1; i < segments.length; i++) {
            // Example with gridX 5, length 10 and mode 3: segmentStart is 6, segmentEnd is 6 + 10
            // + 3 + 1 = 20, cornerX is 18, and the search window below is (20 - 5) * 5 * 1.1 =
            // 82.5 units long.
            int segmentStart = gridX + 1,
                    segmentEnd = segmentStart + segments[i].length + segments[i].mode + 1,
                    cornerX = segmentStart + segments[i].length + 2,
                    runIndex = segments[i].length;

            FloatPoint pivot = lastCorner.copy();
            // The factor 1.1 gives the window 10% slack over the expected span of the segment.
            lastCorner = GeometryUtil.projectPoint(sampleDir,
                    (segmentEnd - gridX) * 5 * 1.1,
                    lastCorner, cornerSuggestion, false);

            // The segment's length is used as the index of the run to read, and its mode is passed
            // on to the scanner.
            ScanCandidate scanner = ScanCandidate.detect(new FloatLine(pivot, lastCorner), image, threshold,
                    true, runIndex, segments[i].mode, scale);
            if (scanner == null)
                return null;

            // The start and end offsets of the chosen run along the scanned line are mapped back
            // to image points.
            FloatPoint nextPivot = IntPoint.toFloatPoint(LineSampler.
                    pointAlong(scanner.range.start,
                            scanner.range.end,
                            scanner.allRuns.get(runIndex).start));
            FloatPoint cornerNext = IntPoint.toFloatPoint(LineSampler.
                    pointAlong(scanner.range.start,
                            scanner.range.end,
                            scanner.allRuns.get(runIndex).start + scanner.allRuns.get(runIndex).length));
            // The next segment's window starts at the start of this run, and the grid position
            // advances to cornerX.
            lastCorner = nextPivot.copy();
            gridX = cornerX;
            // Inner segments store the midpoint of the run. The last segment stores a point 3.5
            // units from the run's end, at column cornerX - 2 + mode.
            if (i != segments.length - 1) {
                FloatPoint point = GeometryUtil.midpoint(nextPivot, cornerNext);
                cells.getCell(i, 0).position = new IntPoint(cornerX, gridY);
                cells.getCell(i, 0).style = point.copy();
            } else {
                FloatPoint point = GeometryUtil.projectPoint(sampleDir, 3.5,
                        cornerNext, cornerSuggestion, true);
                cells.getCell(i, 0).position = new IntPoint(cornerX - 2 + segments[i].mode, gridY);
                cells.getCell(i, 0).style = point.copy();
            }
        }
        return cells;
    }

    /**
     * Sets every pixel in the rectangle to 1. The arguments run top, left, height, width, and the
     * rectangle must lie inside the image or the array index goes out of range.
     */
    private static void fillRect(ByteBitmap image, int top, int left, int height, int width) {
        int right = left + width,
                bottom = top + height,
                stride = image.width;
        byte[] data = image.data;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                data[y * stride + x] = 1;
            }
        }
    }

    // Marks every module that does not carry data (finders, timing, alignment and format areas).
    private static ByteBitmap buildFunctionPattern(int version) {
        // Non-zero pixels mark function modules that readCodewords skips. The map is the symbol's
        // size in modules, with one pixel per module.
        int width = RmqrTables.width(version),
                height = RmqrTables.height(version);
        ByteBitmap function = new ByteBitmap(width, height);
        // The top-left block covers 8 rows, or only the 7 rows that exist in a symbol 7 modules
        // high.
        if (height == 7)
            fillRect(function, 0, 0, 7, 8);
        else
            fillRect(function, 0, 0, 8, 8);
        fillRect(function, height - 5, width - 5, 5, 5);
        // The outer ring of modules is marked in full: first the left and right columns, then the
        // top and bottom rows.
        fillRect(function, 0, 0, height, 1);
        fillRect(function, 0, width - 1, height, 1);
        fillRect(function, 0, 0, 1, width);
        fillRect(function, height - 1, 0, 1, width);
        fillRect(function, height - 2, 1, 1, 1);
        fillRect(function, 1, width - 2, 1, 1);
        fillRect(function, 1, 8, 5, 3);
        fillRect(function, 1, 11, 3, 1);
        fillRect(function, height - 6, width - 8, 5, 3);
        fillRect(function, height - 6, width - 5, 1, 3);

        int[] alignments;
        // Uses the same width-to-table choice as buildSegments, including the fallback to the
        // first entry.
        switch (width) {
            case 27:
                alignments = RmqrTables.alignmentPositions[0];
                break;
            case 43:
                alignments = RmqrTables.alignmentPositions[1];
                break;
            case 59:
                alignments = RmqrTables.alignmentPositions[2];
                break;
            case 77:
                alignments = RmqrTables.alignmentPositions[3];
                break;
            case 99:
                alignments = RmqrTables.alignmentPositions[4];
                break;
            case 139:
                alignments = RmqrTables.alignmentPositions[5];
                break;
            default:
                alignments = RmqrTables.alignmentPositions[0];
        }

        // For each alignment column, a 3x3 block at the top and another at the bottom are marked,
        // plus the whole column itself.
        for (int i = 0; i < alignments.length; i++) {
            fillRect(function, 0, alignments[i] - 1, 3, 3);
            fillRect(function, height - 3, alignments[i] - 1, 3, 3);
            fillRect(function, 0, alignments[i], height, 1);
        }
        return function;
    }

    // Inverts the modules selected by the data mask pattern.
    private static void applyMask(ByteBitmap image) {
        // Works in place on module values 0 and 1, and the flip keeps only bit 0. For example, x
        // 0, y 1 gives 0 + 0 = 0 and is flipped, while x 3, y 0 gives 1 and is left alone.
        int stride = image.width;
        byte[] data = image.data;
        for (int y = 0; y < image.height; y++)
            for (int x = 0; x < image.width; x++)
                if ((y / 2 + x / 3) % 2 == 0)
                    data[y * stride + x] = (byte) (~(data[y * stride + x] & 0xff) & 1);
    }

    // Reads the data modules in the zig-zag order of two-column strips, right to left.
    private static byte[] readCodewords(ByteBitmap image, int version) {
        ByteBitmap masked = new ByteBitmap(image);
        applyMask(masked);
        ByteBitmap function = buildFunctionPattern(version);
        // Reading starts at row height - 2 moving up (dir -1), in the rightmost strip at columns
        // width - 2 and width - 3. The edge rows, column 0 and the last column are never read.
        int width = RmqrTables.width(version),
                height = RmqrTables.height(version),
                bitsRead = 0,
                value = 0,
                row = height - 2,
                dir = -1;
        // The array holds exactly codewordCount bytes for the version.
        byte[] result = new byte[RmqrTables.codewordCount(version)];
        int resultIndex = 0;
        for (int column = width - 2; column > 1; column -= 2) {
            while (row >= 1 && row < height - 1) {
                for (int i = 0; i < 2; i++) {
                    int x = column - i;
                    // Only modules that are 0 in the function map carry data bits. The first bit
                    // read becomes the most significant bit of the byte.
                    if (0 == (function.getValue(x, row) & 0xff)) {
                        bitsRead++;
                        value <<= 1;
                        if ((masked.getValue(x, row) & 0xff) == 1)
                            value |= 1;
                        // A byte is emitted after every 8 bits. Any bits left over after the last
                        // full byte are dropped.
                        if (bitsRead == 8) {
                            result[resultIndex++] = (byte) value;
                            value = 0;
                            bitsRead = 0;
                        }
                    }
                }
                row += dir;
            }
            // The loop exits one row past the edge. Reversing dir and stepping once puts row back
            // on the edge row for the next strip; for example, an upward strip ends at row 0 and
            // the next one starts at row 1.
            dir = -dir;
            row += dir;
        }
        return result;
    }

    /**
     * Parses the corrected data bytes with the version-specific decoder. A null result from that
     * decoder yields null.
     */
    private static RectMicroQrSpec decodeText(byte[] codewords, int version) {
        RectMicroQrSpec result = new RectMicroQrSpec();
        MutableText mode = new RmqrDecoder(version).decode(new BitBuffer(codewords, false));
        if (mode == null) {
            return null;
        }
        result.text = mode.toString();
        return result;
    }

    /**
     * Correction uses mode 2, the limited Reed-Solomon decode. The spec's version is
     * formatInfo.version + 1. An ecLevel of 0 maps to M and 1 maps to H; any other level leaves
     * errorLevel unset.
     */
    private static RectMicroQrSpec decodeMatrix(ByteBitmap image, FormatInfo formatInfo) {
        byte[] codewords = correctBlocks(
                readCodewords(image, formatInfo.version),
                formatInfo.version,
                formatInfo.ecLevel,
                2);
        if (codewords == null)
            return null;
        RectMicroQrSpec result = decodeText(codewords, formatInfo.version);
        if (result == null)
            return null;

        result.rectVersion = RectMicroQRVersion.fromValue(formatInfo.version + 1);
        if (formatInfo.ecLevel == 0) {
            result.errorLevel = QRErrorLevel.LEVEL_M;
        } else if (formatInfo.ecLevel == 1) {
            result.errorLevel = QRErrorLevel.LEVEL_H;
        }
        return result;
    }

    /**
     * Derives the number of codewords each block holds beyond its data codewords. rem is every
     * codeword that is not data, split evenly over all blocks. With longer set, it returns size +
     * 1 when rem does not divide by size, and 0 otherwise. Example: 53 codewords, 10 data
     * codewords per block and 2 blocks give rem 33 and size 16. The longer form gives 17, since 33
     * % 16 is 1.
     */
    private static int countBlocks(int version, int ecLevel, boolean longer) {
        int totalBlocksSize = RmqrTables.dataCodewordsPerBlock(version, ecLevel)
                * (RmqrTables.group1BlockCount(version, ecLevel) + RmqrTables.group2BlockCount(version, ecLevel));
        int rem = RmqrTables.codewordCount(version) - totalBlocksSize;
        int size = rem / (RmqrTables.group1BlockCount(version, ecLevel) + RmqrTables.group2BlockCount(version, ecLevel));
        if (longer)
            return (rem % size != 0) ? size + 1 : 0;
        return size;
    }

    // De-interleaves the codewords into the blocks of both groups.
    private static DataBlock[] splitBlocks(byte[] codewords, int version, int ecLevel) {
        // Group 1 blocks get the plain extra count and group 2 blocks get the longer one. Each
        // block holds the data codewords per block plus that extra.
        int totalCodewords = RmqrTables.codewordCount(version);
        // The input must be exactly the version's codeword count.
        Diagnostics.assertTrue(codewords.length == totalCodewords);
        DataBlock[] blocks = new DataBlock[0 + RmqrTables.group1BlockCount(version, ecLevel)
                + RmqrTables.group2BlockCount(version, ecLevel)];
        int blocksCount = 0;
        for (int i = 0; i < RmqrTables.group1BlockCount(version, ecLevel); i++) {
            int extra = countBlocks(version, ecLevel, false);
            int length = (RmqrTables.dataCodewordsPerBlock(version, ecLevel) + extra);
            blocks[blocksCount++] = new DataBlock(extra, new byte[length]);
        }

        for (int i = 0; i < RmqrTables.group2BlockCount(version, ecLevel); i++) {
            int extra = countBlocks(version, ecLevel, true);
            int length = (RmqrTables.dataCodewordsPerBlock(version, ecLevel) + extra);
            blocks[blocksCount++] = new DataBlock(extra, new byte[length]);
        }
        // longerBlocksStart ends just after the last block that is as long as block 0, so blocks
        // from there on are the longer ones. If all blocks are equal, it equals blocks.length and
        // no extra round is read.
        int blockLength = blocks[0].codewords.length;
        int longerBlocksStart = blocks.length - 1;
        while (longerBlocksStart >= 0 && blocks[longerBlocksStart].codewords.length != blockLength) {
            longerBlocksStart -= 1;
        }
        longerBlocksStart += 1;

        int shorterBlocksTotalCodewords = blocks[0].codewords.length;

        int shortBlockSize = shorterBlocksTotalCodewords - RmqrTables.dataCodewordsPerBlock(version, ecLevel), column = 0;
        // Codewords are dealt round-robin. With two equal blocks, input 0 goes to block 0, input 1
        // to block 1, input 2 to block 0, and so on.
        for (int i = 0; i < shortBlockSize; i++) {
            for (int j = 0; j < blocksCount; j++) {
                blocks[j].codewords[i] = codewords[column++];
            }
        }
        // Each longer block then takes one codeword into its extra slot at index shortBlockSize.
        for (int j = longerBlocksStart; j < blocksCount; j++) {
            blocks[j].codewords[shortBlockSize] = codewords[column++];
        }
        int max = blocks[0].codewords.length;
        // The remaining rounds fill positions from shortBlockSize upward. In longer blocks these
        // are shifted one slot past their extra codeword.
        for (int i = shortBlockSize; i < max; i++) {
            for (int j = 0; j < blocksCount; j++) {
                int iOffset = j < longerBlocksStart ? i : i + 1;
                blocks[j].codewords[iOffset] = codewords[column++];
            }
        }
        return blocks;
    }

    /**
     * Corrects each block in order and appends only its leading dataCount bytes to the result. A
     * null input, or any block that fails correction, gives null. The number of check codewords
     * per block is its length minus dataCount.
     */
    private static byte[] correctBlocks(byte[] codewords,
                                        int version,
                                        int level,
                                        int mode) {
        if (codewords == null)
            return null;
        DataBlock[] dataBlocks = splitBlocks(codewords, version, level);
        int total = 0;
        for (int i = 0; i < dataBlocks.length; i++)
            total += dataBlocks[i].dataCount;
        byte[] result = new byte[total];
        int resultOffset = 0;
        for (int i = 0; i < dataBlocks.length; i++) {
            DataBlock dataBlock = dataBlocks[i];
            byte[] codeblockBytes = dataBlock.codewords;
            int numDataCodewords = dataBlock.dataCount;
            codeblockBytes = reedSolomonCorrect(codeblockBytes,
                    codeblockBytes.length - numDataCodewords,
                    mode);
            if (codeblockBytes == null)
                return null;
            for (int k = 0; k < numDataCodewords; k++)
                result[resultOffset++] = codeblockBytes[k];
        }
        return result;
    }

    /**
     * Works on unsigned values over the QR Galois field. Mode 0 skips correction, mode 1 uses
     * decode, and mode 2 or any other value uses decodeLimited with eccCount as both limits. A
     * null from the decoder gives null.
     */
    private static byte[] reedSolomonCorrect(byte[] data,
                                             int eccCount,
                                             int mode) {
        GaloisField field = GaloisField.qrField();
        @SuppressWarnings("UnnecessaryLocalVariable") ReedSolomonDecoder decoder =
                new ReedSolomonDecoder(field);

        int[] decoded = new int[data.length];
        for (int i = 0; i < data.length; i++)
            decoded[i] = data[i] & 0xff;
        switch (mode) {
            case 0:
                break;
            case 1:
                decoded = decoder.decode(decoded, eccCount);
                break;
            case 2:
                decoded = decoder.decodeLimited(decoded, eccCount, eccCount);
                break;
            default:
                decoded = decoder.decodeLimited(decoded, eccCount, eccCount);
                break;
        }
        if (decoded == null)
            return null;
        byte[] result = new byte[data.length];
        // The cast back to byte keeps the low 8 bits, which is the whole value for field elements
        // 0 to 255.
        for (int i = 0; i < data.length; i++)
            result[i] = (byte) decoded[i];
        return result;
    }

    /**
     * One step of a trace. traceSegments uses length as the index of the run to read and to size
     * the window. It uses mode both to size the window and, for the first and last segments, to
     * set grid columns.
     */
    private static class Segment {
        public int mode;
        public int length;

        public Segment(int mode, int length) {
            this.mode = mode;
            this.length = length;
        }
    }
}
