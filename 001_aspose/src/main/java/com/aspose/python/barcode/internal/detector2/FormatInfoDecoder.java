/*
 * Reads the format word and version word of a QR-style symbol from an image, given a located
 * FinderSet. decodeFormat estimates a size index from the finder module sizes, then tries up to
 * four sampling stages in turn. Each stage builds three quads around the finder patterns, renders
 * them into 9x9 and 11x11 grids, reads bits at fixed cells, and matches the bits against codeword
 * tables by Hamming distance. A stage runs only while a candidate is still worse than that stage's
 * target, and pickBetterCandidate keeps the lower distance across stages. The result is a
 * FinderSet.FormatInfo, or null when the matches stay too far off.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.encoding2.BitUtil;
import com.aspose.python.barcode.internal.filter2.Tables;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.CodewordMatcher;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.tuples.Triple;

class FormatInfoDecoder
{
    /**
     * Fifteen (x, y) cells of the 9x9 first grid. They run along row 8 from x 0 to 8, then up
     * column 8 from y 7 to 0, skipping x 6 and y 6. List order sets bit positions 0 to 14 of the
     * first format array.
     */
    protected static GenericList2<IntPoint> mainFormatCells;

    static {
        // format bit cells around the top-left finder pattern
        mainFormatCells = new GenericList2<IntPoint>();
        mainFormatCells.add3(new IntPoint(0, 8));
        mainFormatCells.add3(new IntPoint(1, 8));
        mainFormatCells.add3(new IntPoint(2, 8));
        mainFormatCells.add3(new IntPoint(3, 8));
        mainFormatCells.add3(new IntPoint(4, 8));
        mainFormatCells.add3(new IntPoint(5, 8));

        mainFormatCells.add3(new IntPoint(7, 8));
        mainFormatCells.add3(new IntPoint(8, 8));

        mainFormatCells.add3(new IntPoint(8, 7));
        mainFormatCells.add3(new IntPoint(8, 5));
        mainFormatCells.add3(new IntPoint(8, 4));
        mainFormatCells.add3(new IntPoint(8, 3));
        mainFormatCells.add3(new IntPoint(8, 2));
        mainFormatCells.add3(new IntPoint(8, 1));
        mainFormatCells.add3(new IntPoint(8, 0));
    }

    /**
     * Seven cells down column 8, y from 10 to 4, read from the second grid (the rotated
     * bottom-left quad). They fill positions 0 to 6 of the second format array.
     */
    protected static GenericList2<IntPoint> rightFormatCells;

    static {
        rightFormatCells = new GenericList2<IntPoint>();
        rightFormatCells.add3(new IntPoint(8, 10));
        rightFormatCells.add3(new IntPoint(8, 9));

        rightFormatCells.add3(new IntPoint(8, 8));

        rightFormatCells.add3(new IntPoint(8, 7));
        rightFormatCells.add3(new IntPoint(8, 6));
        rightFormatCells.add3(new IntPoint(8, 5));
        rightFormatCells.add3(new IntPoint(8, 4));
    }

    /**
     * Eight cells along row 8, x from 3 to 10, read from the third grid (the rotated top-right
     * quad). They fill positions 7 to 14 of the second format array, right after the seven
     * rightFormatCells, so the two lists together make one 15-bit copy.
     */
    protected static GenericList2<IntPoint> bottomFormatCells;

    static {
        bottomFormatCells = new GenericList2<IntPoint>();
        bottomFormatCells.add3(new IntPoint(3, 8));
        bottomFormatCells.add3(new IntPoint(4, 8));
        bottomFormatCells.add3(new IntPoint(5, 8));
        bottomFormatCells.add3(new IntPoint(6, 8));

        bottomFormatCells.add3(new IntPoint(7, 8));
        bottomFormatCells.add3(new IntPoint(8, 8));
        bottomFormatCells.add3(new IntPoint(9, 8));
        bottomFormatCells.add3(new IntPoint(10, 8));
    }

    /**
     * Eighteen cells forming a block 3 wide and 6 tall (x 0 to 2, y 0 to 5), read from the third
     * grid. The walk starts at (2, 5), with x falling fastest.
     */
    protected static GenericList2<IntPoint> versionCellsA;

    static {
        versionCellsA = new GenericList2<IntPoint>();
        versionCellsA.add3(new IntPoint(2, 5));
        versionCellsA.add3(new IntPoint(1, 5));
        versionCellsA.add3(new IntPoint(0, 5));
        versionCellsA.add3(new IntPoint(2, 4));
        versionCellsA.add3(new IntPoint(1, 4));
        versionCellsA.add3(new IntPoint(0, 4));
        versionCellsA.add3(new IntPoint(2, 3));
        versionCellsA.add3(new IntPoint(1, 3));
        versionCellsA.add3(new IntPoint(0, 3));
        versionCellsA.add3(new IntPoint(2, 2));
        versionCellsA.add3(new IntPoint(1, 2));
        versionCellsA.add3(new IntPoint(0, 2));
        versionCellsA.add3(new IntPoint(2, 1));
        versionCellsA.add3(new IntPoint(1, 1));
        versionCellsA.add3(new IntPoint(0, 1));
        versionCellsA.add3(new IntPoint(2, 0));
        versionCellsA.add3(new IntPoint(1, 0));
        versionCellsA.add3(new IntPoint(0, 0));
    }

    /**
     * Eighteen cells forming a block 6 wide and 3 tall (x 0 to 5, y 0 to 2), read from the second
     * grid. The walk starts at (5, 2), with y falling fastest, which is the transposed layout of
     * versionCellsA.
     */
    protected static GenericList2<IntPoint> versionCellsB;

    static {
        versionCellsB = new GenericList2<IntPoint>();
        versionCellsB.add3(new IntPoint(5, 2));
        versionCellsB.add3(new IntPoint(5, 1));
        versionCellsB.add3(new IntPoint(5, 0));
        versionCellsB.add3(new IntPoint(4, 2));
        versionCellsB.add3(new IntPoint(4, 1));
        versionCellsB.add3(new IntPoint(4, 0));
        versionCellsB.add3(new IntPoint(3, 2));
        versionCellsB.add3(new IntPoint(3, 1));
        versionCellsB.add3(new IntPoint(3, 0));
        versionCellsB.add3(new IntPoint(2, 2));
        versionCellsB.add3(new IntPoint(2, 1));
        versionCellsB.add3(new IntPoint(2, 0));
        versionCellsB.add3(new IntPoint(1, 2));
        versionCellsB.add3(new IntPoint(1, 1));
        versionCellsB.add3(new IntPoint(1, 0));
        versionCellsB.add3(new IntPoint(0, 2));
        versionCellsB.add3(new IntPoint(0, 1));
        versionCellsB.add3(new IntPoint(0, 0));
    }

    /**
     * Scans Tables.versionDimensions for the entry nearest value and returns a one-based index, so
     * entry i gives i + 1. It stops at the first entry that is not strictly closer than the best
     * so far, which finds the first local minimum and keeps the earlier entry on ties. The result
     * is at least 1. Example with entries 10, 20, 30 and value 22: distances are 12, 2 and 8;
     * entry 20 improves, entry 30 does not and breaks the loop, so the result is 2.
     */
    protected static int findClosestIndex(float value)
    {
        int bestIndex = 1;
        float bestDist = MathHelper.abs(value - Tables.versionDimensions[0]);
        for (int i = 1; i < Tables.versionDimensions.length; i++)
        {
            float d = MathHelper.abs(value - Tables.versionDimensions[i]);
            if (d < bestDist)
            {
                bestDist = d;
                bestIndex = i + 1;
            }
            else
            {
                break;
            }
        }
        return bestIndex;
    }

    /**
     * Each Candidate carries a value and a Hamming distance. A stage can replace a candidate only
     * with a strictly closer one, so later stages refine the result but never make it worse. The
     * method returns null when the final distances exceed the limits at the end.
     */
    public static FinderSet.FormatInfo decodeFormat(FinderSet groups, ByteBitmap image)
    {
        int estimatedIndex = findClosestIndex(
            PatternFinder.moduleSizes(groups.topLeft, groups.topRight, groups.bottomLeft).average);

        // Both candidates start at distance Integer.MAX_VALUE, so the first stage always runs.
        Candidate formatCandidate = new Candidate(0, Integer.MAX_VALUE);
        Candidate versionCandidate = new Candidate(0, Integer.MAX_VALUE);
        // Small estimates take the version as already known. Index 1 to 5 gets distance 0, so
        // version bits are never read. Index 6 gets distance 1: stages 1 and 2 (target 0) still
        // read version bits, but stages 3 and 4 (target 1) do not, because 1 < 1 is false.
        if (estimatedIndex <= 5)
        {
            versionCandidate = new Candidate(estimatedIndex, 0);
        }
        if (estimatedIndex == 6)
        {
            versionCandidate = new Candidate(estimatedIndex, 1);
        }

        // Raw sample at computed grid, binarized before parsing bits
        {
            // Target distances for this stage. The stage runs while either candidate is above its
            // target; the same pattern repeats in each later block.
            final int expectedDist = 0;
            final int expectedVerDist = 0;
            if (expectedDist < formatCandidate.distance || expectedVerDist < versionCandidate.distance)
            {
                // Stage 1 samples grids straight from the image via sampleFromMatrix and renders
                // them without inversion. decodeBitMatrices then Otsu-binarizes and inverts each
                // extracted bit row before matching.
                Triple<ByteBitmap, ByteBitmap, ByteBitmap> rawGrids = sampleBlocksPlain(
                    sampleFromMatrix(image, groups), image, 5, 0, 0, false);

                formatCandidate = pickBetterCandidate(formatCandidate,
                    pickBestFormat(decodeBitMatrices(extractFormatBits(rawGrids))));
                // Version bits are read only while the version candidate is above target, so a
                // preset distance-0 version skips this work in every stage.
                if (expectedVerDist < versionCandidate.distance)
                {
                    versionCandidate = pickBetterCandidate(versionCandidate,
                        pickBestVersion(decodeBitMatrices(extractVersionBits(rawGrids))));
                }
            }
        }

        {
            final int expectedDist = 0;
            final int expectedVerDist = 0;
            if (expectedDist < formatCandidate.distance || expectedVerDist < versionCandidate.distance)
            {
                // Stage 2 builds quads from the finder states plus the alignment corners and
                // renders them through sampleBlocks, which inverts each grid itself, so the
                // extracted bits are matched without further thresholding.
                Triple<FloatQuad, FloatQuad, FloatQuad> quads = buildSamplePoints(groups);
                Triple<ByteBitmap, ByteBitmap, ByteBitmap> nativeGrids = sampleBlocks(
                    quads, image, 5, 0, 0, false);

                formatCandidate = pickBetterCandidate(formatCandidate, pickBestFormat(extractFormatBits(nativeGrids)));
                if (expectedVerDist < versionCandidate.distance)
                {
                    versionCandidate = pickBetterCandidate(versionCandidate,
                        pickBestVersion(extractVersionBits(nativeGrids)));
                }
            }
        }

        {
            final int expectedDist = 1;
            final int expectedVerDist = 1;
            // Stage 3 accepts one wrong bit. A stage-2 result with at most one bit off in both
            // words skips this stage.
            if (expectedDist < formatCandidate.distance || expectedVerDist < versionCandidate.distance)
            {
                // These quads come from the estimated grid dimension rather than from the finder
                // DetectionStates.
                Triple<FloatQuad, FloatQuad, FloatQuad> quads = buildScaledSamplePoints(groups);
                Triple<ByteBitmap, ByteBitmap, ByteBitmap> altGrids = sampleBlocks(
                    quads, image, 5, 0, 0, false);

                formatCandidate = pickBetterCandidate(formatCandidate, pickBestFormat(extractFormatBits(altGrids)));
                if (expectedVerDist < versionCandidate.distance)
                {
                    versionCandidate = pickBetterCandidate(versionCandidate,
                        pickBestVersion(extractVersionBits(altGrids)));
                }
            }
        }

        {
            final int expectedDist = 1;
            final int expectedVerDist = 1;
            if (expectedDist < formatCandidate.distance || expectedVerDist < versionCandidate.distance)
            {
                // Stage 4 resamples the stage-2 quads with the parity flag set, shifting by (0,
                // 0), then by -1 and +1 in x, then by -1 and +1 in y. It stops at the first shift
                // that brings both candidates within distance 1.
                Triple<FloatQuad, FloatQuad, FloatQuad> quads = buildSamplePoints(groups);
                IntPoint[] offsets = new IntPoint[] { new IntPoint(0, 0),
                    new IntPoint(-1, 0), new IntPoint(1, 0),
                    new IntPoint(0, -1), new IntPoint(0, 1) };

                for (int i = 0; i < offsets.length; i++)
                {
                    IntPoint off = offsets[i];
                    Triple<ByteBitmap, ByteBitmap, ByteBitmap> offsetGrids = sampleBlocks(
                        quads, image, 5, off.getX(), off.getY(), true);

                    formatCandidate = pickBetterCandidate(formatCandidate,
                        pickBestFormat(extractFormatBits(offsetGrids)));
                    if (expectedVerDist < versionCandidate.distance)
                    {
                        versionCandidate = pickBetterCandidate(versionCandidate,
                            pickBestVersion(extractVersionBits(offsetGrids)));
                    }

                    if (formatCandidate.distance <= expectedDist
                        && versionCandidate.distance <= expectedVerDist)
                    {
                        break;
                    }
                }
            }
        }

        // Final acceptance requires the format word within 3 bits and the version within 4 bits of
        // a codeword. Example: format distance 2 with version distance 5 returns null.
        final int MAX_FORMAT_DISTANCE = 3;
        final int MAX_VERSION_DISTANCE = 4;

        if (MAX_FORMAT_DISTANCE >= formatCandidate.distance
            && MAX_VERSION_DISTANCE >= versionCandidate.distance)
        {
            return buildFormatResult(formatCandidate, versionCandidate);
        }
        return null;
    }

    /**
     * Wraps each bit array as a bitmap one row high and as wide as the array, Otsu-binarizes it,
     * inverts it, and collects the resulting data arrays in the input order.
     */
    private static GenericList2<byte[]> decodeBitMatrices(
        GenericList2<byte[]> rawBits)
    {
        GenericList2<byte[]> result = new GenericList2<byte[]>();
        for (int i = 0; i < rawBits.size(); i++)
        {
            ByteBitmap mat = new ByteBitmap(rawBits.get(i).length, 1);
            mat.data = rawBits.get(i);
            ByteBitmap refined = QrDecoder2.invertMatrix(Thresholder2.otsuBinarize(mat));
            result.add(refined.data);
        }
        return result;
    }

    /**
     * Copies one pixel per listed cell into target, starting at targetOffset. target must hold at
     * least targetOffset plus source.size() entries, or the write goes out of bounds.
     */
    public static void readBits(ByteBitmap image, GenericList2<IntPoint> source,
        int targetOffset, byte[] target)
    {
        for (int i = 0; i < source.size(); i++)
        {
            target[i + targetOffset] = image.getValue(source.getAt(i).getX(), source.getAt(i).getY());
        }
    }

    /**
     * Builds the sampling quads for the top-left, bottom-left and top-right regions.
     * 
     * @param groups finder pattern set
     * @return three quads to sample from
     */
    protected static Triple<FloatQuad, FloatQuad, FloatQuad> buildSamplePoints(
        FinderSet groups)
    {
        // The 9 and 11 passed for each region match the 9x9 and 11x11 grids sampleBlocks renders
        // from these quads. Each call passes that finder's state first, followed by the four
        // alignment corners reordered around it.
        FloatQuad topLeftQuad = PatternFinder.quadFromPoints(groups.topLeft,
            groups.alignmentTopLeft, groups.alignmentTopRight,
            groups.alignmentBottomLeft,
            groups.alignmentBottomRight, 9F, 9F);
        FloatQuad bottomLeftQuad = PatternFinder.quadFromPoints(groups.bottomLeft,
            groups.alignmentBottomLeft, groups.alignmentTopLeft, groups.alignmentBottomRight,
            groups.alignmentTopRight, 11F, 11F);
        FloatQuad topRightQuad = PatternFinder.quadFromPoints(groups.topRight,
            groups.alignmentTopRight, groups.alignmentBottomRight, groups.alignmentTopLeft,
            groups.alignmentBottomLeft, 11F, 11F);

        // The bottom-left and top-right quads are each rotated one step, with flag true and false
        // respectively, before sampling. The second and third grids read by the version cells and
        // the right and bottom format cells come from these rotated quads.
        FloatQuad rotatedBottomLeft = PatternFinder.rotateQuad(bottomLeftQuad, 1, true);
        FloatQuad rotatedTopRight = PatternFinder.rotateQuad(topRightQuad, 1, false);
        return new Triple<FloatQuad, FloatQuad, FloatQuad>(topLeftQuad,
            rotatedBottomLeft, rotatedTopRight);
    }

    /**
     * Same three regions as buildSamplePoints, but each quad comes from PatternFinder.sampleGrid,
     * which also receives the image and gets only three of the four alignment corners per region.
     * decodeFormat uses it for stage 1.
     */
    protected static Triple<FloatQuad, FloatQuad, FloatQuad> sampleFromMatrix(ByteBitmap image,
        FinderSet groups)
    {
        FloatQuad topLeftQuad = PatternFinder.sampleGrid(image, groups.topLeft,
            groups.alignmentTopLeft, groups.alignmentTopRight,
            groups.alignmentBottomLeft, 9, 9);
        FloatQuad bottomLeftQuad = PatternFinder.sampleGrid(image, groups.bottomLeft,
            groups.alignmentBottomLeft, groups.alignmentTopLeft,
            groups.alignmentBottomRight, 11, 11);
        FloatQuad topRightQuad = PatternFinder.sampleGrid(image, groups.topRight,
            groups.alignmentTopRight, groups.alignmentBottomRight,
            groups.alignmentTopLeft, 11, 11);

        FloatQuad rotatedBottomLeft = PatternFinder.rotateQuad(bottomLeftQuad, 1, true);
        FloatQuad rotatedTopRight = PatternFinder.rotateQuad(topRightQuad, 1, false);
        return new Triple<FloatQuad, FloatQuad, FloatQuad>(topLeftQuad,
            rotatedBottomLeft, rotatedTopRight);
    }

    /**
     * Repeats decodeFormat's size estimate and turns the one-based index back into a dimension,
     * via idx - 1, from Tables.versionDimensions. That dimension goes to quadFromCorners together
     * with each region size. No finder DetectionState is used here.
     */
    protected static Triple<FloatQuad, FloatQuad, FloatQuad> buildScaledSamplePoints(
        FinderSet groups)
    {
        int idx = findClosestIndex(
            PatternFinder.moduleSizes(groups.topLeft, groups.topRight, groups.bottomLeft).average);
        float step = Tables.versionDimensions[idx - 1];

        FloatQuad topLeftQuad = PatternFinder.quadFromCorners(
            groups.alignmentTopLeft, groups.alignmentTopRight,
            groups.alignmentBottomLeft, groups.alignmentBottomRight, step, 9F);
        FloatQuad bottomLeftQuad = PatternFinder.quadFromCorners(
            groups.alignmentBottomLeft, groups.alignmentTopLeft,
            groups.alignmentBottomRight, groups.alignmentTopRight, step, 11F);
        FloatQuad topRightQuad = PatternFinder.quadFromCorners(
            groups.alignmentTopRight, groups.alignmentBottomRight,
            groups.alignmentTopLeft, groups.alignmentBottomLeft, step, 11F);

        FloatQuad rotatedBottomLeft = PatternFinder.rotateQuad(bottomLeftQuad, 1, true);
        FloatQuad rotatedTopRight = PatternFinder.rotateQuad(topRightQuad, 1, false);
        return new Triple<FloatQuad, FloatQuad, FloatQuad>(topLeftQuad,
            rotatedBottomLeft, rotatedTopRight);
    }

    /**
     * Renders the three quads into 9x9, 11x11 and 11x11 grids, passing the quiet width, offsets
     * and parity flag through with true as the final flag, then inverts each grid. The Triple
     * order is top-left, bottom-left, top-right, which is the order the cell lists expect.
     */
    protected static Triple<ByteBitmap, ByteBitmap, ByteBitmap> sampleBlocks(Triple<FloatQuad, FloatQuad, FloatQuad> samplePoints,
        ByteBitmap image, int quietWidth, int offsetX, int offsetY, boolean enforceParity)
    {
        ByteBitmap rawTopLeft = BitmapUtils.renderAndFilter(samplePoints.first,
            image, 9, 9, quietWidth, 1, offsetX, offsetY, enforceParity, true);
        ByteBitmap topLeft = QrDecoder2.invertMatrix(rawTopLeft);
        ByteBitmap rawBottomLeft = BitmapUtils.renderAndFilter(samplePoints.second,
            image, 11, 11, quietWidth, 1, offsetX, offsetY, enforceParity, true);
        ByteBitmap bottomLeft = QrDecoder2.invertMatrix(rawBottomLeft);
        ByteBitmap rawTopRight = BitmapUtils.renderAndFilter(samplePoints.third,
            image, 11, 11, quietWidth, 1, offsetX, offsetY, enforceParity, true);
        ByteBitmap topRight = QrDecoder2.invertMatrix(rawTopRight);
        return new Triple<ByteBitmap, ByteBitmap, ByteBitmap>(topLeft, bottomLeft,
            topRight);
    }

    /**
     * Same rendering, but with false as the final flag and no inversion. decodeFormat compensates
     * by running decodeBitMatrices on the extracted bits.
     */
    protected static Triple<ByteBitmap, ByteBitmap, ByteBitmap> sampleBlocksPlain(
        Triple<FloatQuad, FloatQuad, FloatQuad> samplePoints, ByteBitmap image, int quietWidth, int offsetX, int offsetY,
        boolean enforceParity)
    {
        ByteBitmap topLeft = BitmapUtils.renderAndFilter(samplePoints.first,
            image, 9, 9, quietWidth, 1, offsetX, offsetY, enforceParity, false);
        ByteBitmap bottomLeft = BitmapUtils.renderAndFilter(samplePoints.second,
            image, 11, 11, quietWidth, 1, offsetX, offsetY, enforceParity, false);
        ByteBitmap topRight = BitmapUtils.renderAndFilter(samplePoints.third,
            image, 11, 11, quietWidth, 1, offsetX, offsetY, enforceParity, false);
        return new Triple<ByteBitmap, ByteBitmap, ByteBitmap>(topLeft, bottomLeft,
            topRight);
    }

    /**
     * Returns two 15-entry copies of the format word. The first comes from the first grid. The
     * second joins seven cells of the second grid with eight of the third grid.
     */
    protected static GenericList2<byte[]> extractFormatBits(
        Triple<ByteBitmap, ByteBitmap, ByteBitmap> grids)
    {
        byte[] firstSet = new byte[15];
        byte[] secondSet = new byte[15];
        readBits(grids.first, mainFormatCells, 0, firstSet);
        readBits(grids.second, rightFormatCells, 0, secondSet);
        readBits(grids.third, bottomFormatCells, rightFormatCells.size(), secondSet);
        GenericList2<byte[]> result = new GenericList2<byte[]>();
        result.add3(firstSet);
        result.add3(secondSet);
        return result;
    }

    /**
     * Decodes each variant and keeps the lowest distance. Ties keep the earlier variant, so the
     * first copy wins a tie. variants must not be empty.
     */
    protected static Candidate pickBestFormat(GenericList2<byte[]> variants)
    {
        Candidate best = decodeFormatBits(variants.getAt(0));
        for (int i = 1; i < variants.size(); i++)
        {
            Candidate current = decodeFormatBits(variants.getAt(i));
            if (current.distance < best.distance)
            {
                best = current;
            }
        }
        return best;
    }

    /**
     * Packs the 15 bits with BitUtil.firstValueOr (fallback -1), then compares the packed value
     * with column 0 of each Tables.formatCodewords row by Hamming distance. It returns column 1 of
     * the closest row together with that distance. The strict < keeps the first of several equally
     * close rows.
     */
    protected static Candidate decodeFormatBits(byte[] bits)
    {
        int value = BitUtil.firstValueOr(bits, 15, -1);
        int bestMask = CodewordMatcher.hammingDistance(value, Tables.formatCodewords[0][0]);
        int bestCode = Tables.formatCodewords[0][1];
        for (int i = 1; i < Tables.formatCodewords.length; i++)
        {
            int mask = CodewordMatcher.hammingDistance(value, Tables.formatCodewords[i][0]);
            if (mask < bestMask)
            {
                bestMask = mask;
                bestCode = Tables.formatCodewords[i][1];
            }
        }
        return new Candidate(bestCode, bestMask);
    }

    /**
     * Returns two 18-entry copies of the version word: versionCellsB read from the second grid and
     * versionCellsA read from the third. The first grid is not used.
     */
    protected static GenericList2<byte[]> extractVersionBits(
        Triple<ByteBitmap, ByteBitmap, ByteBitmap> grids)
    {
        byte[] firstSet = new byte[18];
        byte[] secondSet = new byte[18];
        readBits(grids.second, versionCellsB, 0, firstSet);
        readBits(grids.third, versionCellsA, 0, secondSet);

        GenericList2<byte[]> result = new GenericList2<byte[]>();
        result.add3(firstSet);
        result.add3(secondSet);
        return result;
    }

    /**
     * Same selection rule as pickBestFormat, applied to the version copies: lowest distance wins
     * and ties keep the earlier copy.
     */
    protected static Candidate pickBestVersion(GenericList2<byte[]> variants)
    {
        Candidate best = decodeVersionBits(variants.getAt(0));
        for (int i = 1; i < variants.size(); i++)
        {
            Candidate current = decodeVersionBits(variants.getAt(i));
            if (current.distance < best.distance)
            {
                best = current;
            }
        }
        return best;
    }

    /**
     * Same nearest-codeword search over Tables.versionCodewords, but the matched codeword itself
     * is kept. Shifting right by 12 and masking with 63 keeps bits 12 to 17 as the version number.
     * Example: a codeword whose top six bits are 000111 yields version 7.
     */
    protected static Candidate decodeVersionBits(byte[] bits)
    {
        int value = BitUtil.firstValueOr(bits, 18, -1);
        int bestMask = CodewordMatcher.hammingDistance(value, Tables.versionCodewords[0]);
        int bestVersion = Tables.versionCodewords[0];
        for (int i = 1; i < Tables.versionCodewords.length; i++)
        {
            int mask = CodewordMatcher.hammingDistance(value, Tables.versionCodewords[i]);
            if (mask < bestMask)
            {
                bestMask = mask;
                bestVersion = Tables.versionCodewords[i];
            }
        }
        return new Candidate(bestVersion >> 12 & 63, bestMask);
    }

    /**
     * Returns the candidate with the smaller distance, or a on a tie. If only one argument is null
     * the other is returned, and the result is null only when both are.
     */
    public static Candidate pickBetterCandidate(Candidate a, Candidate b)
    {
        if (null != a && null != b)
        {
            Candidate result = a;
            if (b.distance < a.distance)
            {
                result = b;
            }
            return result;
        }
        if (null != a)
        {
            return a;
        }
        return null != b ? b : null;
    }

    /**
     * Splits format.value into bits 3 to 4 as the error level and bits 0 to 2 as the mask. The
     * switch swaps 0 with 1 and 2 with 3 before storing. Example: value 21 (binary 10101) gives
     * level 2, stored as 3, and mask 5. The version value is stored unchanged.
     */
    protected static FinderSet.FormatInfo buildFormatResult(Candidate format, Candidate version)
    {
        int value = format.value;
        int errorLevel = value >> 3 & 3;
        int mask = value & 7;
        int ecl = 0;
        switch (errorLevel)
        {
            case 0:
                ecl = 1;
                break;
            case 1:
                ecl = 0;
                break;
            case 2:
                ecl = 3;
                break;
            case 3:
                ecl = 2;
                break;
        }
        return new FinderSet.FormatInfo(version.value, ecl, mask);
    }

    /**
     * A lower distance is better, and Integer.MAX_VALUE marks that nothing has been matched yet.
     */
    static class Candidate
    {
        public int value;   // Decoded format bits or version number.

        public int distance;    // Hamming distance to the closest known codeword.

        public Candidate(int value, int dist)
        {
            this.value = value;
            this.distance = dist;
        }
    }
}
