package com.aspose.python.pdf.internal.imaging.internal.encoder2;

import com.aspose.python.pdf.internal.imaging.internal.arrays3.ArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.tables.ClipTable;
import com.aspose.python.pdf.internal.imaging.internal.webp.WebPConfig;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.predictor.Vp8Macroblock;
import com.aspose.python.pdf.internal.imaging.internal.predictor.SegmentHeader;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;

/**
 * WebP pre-encoder analysis.
 * Scores the intra modes of each macroblock and derives the segmentation from these scores.
 */
public class IntraModeEncoder {
    private final MacroblockIterator context;

    /**
     * Instantiates a new IntraModeEncoder.
     *
     * @param context the context
     */
    IntraModeEncoder(MacroblockIterator context) {
        // All reads and writes of macroblock state go through this shared iterator.
        this.context = context;
    }

    /**
     * Builds the chroma predictions scored by chooseChromaMode.
     *
     * @param context the context
     */
    static void encodeKeyFrameModes(MacroblockIterator context) {
        // Left samples are passed only when mbX is not 0, and top samples only when mbY is not 0;
        // null marks a missing neighbour at the picture edge.
        byte[] ptrYMode = (context.getMbX() != 0) ? context.getLeftSamples() : null;
        byte[] ptrUVMode = (context.getMbY() != 0) ? context.getTopChroma() : null;

        context.getEncoder().getPredictor().predictChroma8(context.getYuvBuffer(), context.getPredictionOffset(),
                ptrYMode, context.getLeftChromaOffset(), ptrUVMode, context.getTopChromaOffset());

    }

    /**
     * Builds the predictions of the current 4x4 subblock scored by searchBestIntra4Modes.
     *
     * @param context the context
     */
    static void encodeMotionModes(MacroblockIterator context) {
        context.getEncoder().getPredictor().predictLuma4(context.getYuvBuffer(), context.getPredictionOffset(),
                context.getSubblockTop(), context.getSubblockTopOffset());
    }

    /**
     * Builds the 16x16 luma predictions scored by chooseLumaMode.
     *
     * @param context the context
     */
    static void encodeInterFrameModes(MacroblockIterator context) {
        // Same edge rule as the chroma case: null replaces a neighbour in the first column or the
        // first row.
        byte[] ptrYMode = (context.getMbX() != 0) ? context.getLeftSamples() : null;
        byte[] ptrUVMode = (context.getMbY() != 0) ? context.getTopLuma() : null;

        context.getEncoder().getPredictor().predictLuma16(context.getYuvBuffer(), context.getPredictionOffset(),
                ptrYMode, context.getLeftLumaOffset(), ptrUVMode, context.getTopLumaOffset());
    }

    /**
     * Analyzes the current macroblock and accumulates its score.
     *
     * @param histo   the histogram of the macroblock scores
     * @param modeSum the sum of the macroblock scores
     * @param bitSum  the sum of the chroma scores
     */
    void encodeBlockModes(final int[] histo, final int[] modeSum, final int[] bitSum) {
        // Resets the luma mode and the skip flag before this macroblock is scored.
        context.setLumaMode((byte) 0);

        context.setSkip(false);

        // Stores 0 as this macroblock's segment. The segment is set again later in
        // applyClusterCenters.
        writeLumaMode((byte) 0);
        int bitCost = chooseLumaMode();
        // the 4x4 search is only done for the slower methods
        if (context.getEncoder().getMethod() >= 5) {
            bitCost = searchBestIntra4Modes(bitCost);
        }
        int chromaBitCost = chooseChromaMode();
        // merge the luma and chroma scores
        int mode = clipAlpha((bitCost * 3 + chromaBitCost + 2) >> 2);
        // clipAlpha keeps mode in [0, 255], so histo needs 256 entries. Example: bitCost 100 and
        // chroma 40 give (300 + 40 + 2) >> 2 = 85, then 255 - 85 = 170.
        histo[mode]++;
        // store the score for the segmentation analysis
        ((Vp8Macroblock) context.getEncoder().getMacroblocks().get(context.getMacroblockIndex())).setAlpha((byte) mode);
        // modeSum and bitSum are one-element in/out accumulators.
        modeSum[0] += mode;
        bitSum[0] += chromaBitCost;
    }

    /**
     * Searches the best intra4x4 prediction modes for the current macroblock.
     *
     * @param bestScoreIn the previous best score
     * @return the larger of the previous best score and the intra4x4 score; the subblock modes
     * are stored only when the intra4x4 score is larger
     */
    int searchBestIntra4Modes(int bestScoreIn) {
        // Holds one mode for each of the 16 4x4 subblocks.
        final byte[] bestBlocks = new byte[16];
        Pen currentBestModeSelection = new Pen();
        int modeSelIdx = 0;
        context.startSubblocks();
        do {
            // Only the first two subblock modes are scored.
            final int modeCount = 2;
            int modeMax = -1;
            Pen[] modeSelCur = new Pen[2];

            // Offset of the current source subblock, looked up through the scan table.
            int top = context.getInputOffset() + 0 + ClipTable.scan[context.getSubblockIndex()];

            encodeMotionModes(context);
            for (int mode = 0; mode < modeCount; mode++) {
                modeSelCur[modeSelIdx] = new Pen();
                context.getEncoder().getPredictor().collectHistogram(context.getYuvBuffer(), top,
                        context.getYuvBuffer(), context.getPredictionOffset() + ClipTable.subblockModeOffsets[mode],
                        0, 1, modeSelCur[modeSelIdx]);
                int currentScore = modeSelCur[modeSelIdx].getScore();
                if (currentScore > modeMax) {
                    modeMax = currentScore;
                    // Strict comparison, so on a tie the earlier mode stays selected.
                    bestBlocks[context.getSubblockIndex()] = (byte) mode;
                    // keep the current best selection and let the next selection overwrite the other slot
                    modeSelIdx ^= 1;
                }
            }
            // merge the best selection of this subblock
            mergeBounds(modeSelCur[modeSelIdx ^ 1], currentBestModeSelection);
        } while (context.rotateSubblock(0));
        int bestModeScore = currentBestModeSelection.getScore();
        // The subblock modes replace the 16x16 choice only when their merged score is strictly
        // greater.
        if (bestModeScore > bestScoreIn) {
            context.setSubblockModes(bestBlocks);
            bestScoreIn = bestModeScore;
        }
        return bestScoreIn;
    }

    /**
     * Keeps in mergedScores the larger of each bound of both histograms.
     *
     * @param modeScore    the histogram of the current subblock
     * @param mergedScores the histogram merged over the previous subblocks
     */
    static void mergeBounds(Pen modeScore, Pen mergedScores) {
        // Each bound is maximised on its own, so the merged maxValue and lastNonZero can come from
        // different subblocks.
        if (modeScore.getMaxValue() > mergedScores.getMaxValue())
            mergedScores.setMaxValue(modeScore.getMaxValue());

        if (modeScore.getLastNonZero() > mergedScores.getLastNonZero())
            mergedScores.setLastNonZero(modeScore.getLastNonZero());
    }

    // Number of iterations of the Lloyd clustering in applyClusterCenters()
    private static final int numberOfHalfIterations = 6;
    // The clustering stops once the centers move by less than this in total
    private static final int absoluteDifferenceScoresTolerance = 5;

    /**
     * Analyzes all macroblocks and quantizes their scores into segments
     * with a k-means clustering (Lloyd method).
     *
     * @param config          the stream configuration
     * @param vps             the segment header
     * @param macroblockDatas the encoder state
     */
    static void quantizeSegments(WebPConfig config, SegmentHeader vps, EncoderState macroblockDatas) {
        // Segment analysis runs only for exact mode, more than one segment, or method 0; otherwise
        // alpha values are not computed.
        boolean doSegmentMap = config.getExact() || vps.getSegmentCount() > 1 || macroblockDatas.getMethod() == 0;

        if (doSegmentMap) {
            // width holds the macroblock row count. The processor therefore covers every row, and
            // mbPerRow is the total macroblock count.
            int width = macroblockDatas.getMbHeight();
            int mbPerRow = width * macroblockDatas.getMbWidth();
            SegmentProcessor seg = new SegmentProcessor(macroblockDatas, 0, width);
            seg.processSegments();
            // average scores over all macroblocks
            macroblockDatas.setAlpha(seg.getBitCount() / mbPerRow);
            macroblockDatas.setUvAlpha(seg.getBitTotal() / mbPerRow);
            applyClusterCenters(seg.getHistogram(), config, vps, macroblockDatas);
        }
    }

    /**
     * k-means over the 256-bin score histogram with at most four centers. Writes each macroblock's
     * segment and alpha, then the per-segment values.
     */
    private static void applyClusterCenters(int[] distribution, WebPConfig config,
                                            SegmentHeader vps, EncoderState macroblockDatas) {
        int nbSegments = vps.getSegmentCount();
        // Capped at 4 because center, regionSize and weightedSum hold four entries.
        int nb = (nbSegments < 4) ? nbSegments : 4;
        int max;
        int min;
        int[] center = new int[4];
        int mean_center = 0;
        int[] segmentOfValue = new int[256];
        int[] regionSize = new int[4];
        int[] weightedSum = new int[4];
        int center0;

        // A segment count of 0 fails here.
        Preconditions.check(nb >= 1, "nb less than 1");
        Preconditions.check(nb <= 4, "nb more than the number of segments");

        // Lloyd's method: each histogram value is assigned to the nearest
        // center, then each center moves to the weighted average of the
        // values assigned to it.
        int num = 1;
        int hi_level = 255;
        int w;
        // Find the min and max values present in the histogram
        int j = 0;
        // Finds the lowest non-empty bin. An empty histogram leaves min at 256 and max at 255, so
        // the assignment loop never runs.
        while (j <= hi_level) {
            if (distribution[j] != 0) {
                break;
            }
            j += 1;
        }
        min = j;
        j = hi_level;
        // Stops at min, so max >= min whenever any bin is set.
        while (j > min) {
            if (distribution[j] != 0) {
                break;
            }
            j -= 1;
        }
        max = j;
        // Spread the initial centers uniformly over the range
        w = max - min;
        for (int n = 0; n < nb; n++, num += 2) {
            // num is always 2n + 1, so this holds for every n < nb.
            Preconditions.check(num < 2 * nb, "n < 2 * nb");
            // Places centers at odd multiples of w / (2nb). Example: min 40, max 200, nb 4 give
            // 60, 100, 140, 180.
            center[n] = min + (num * w) / (2 * nb);
        }

        for (int glob = 0; glob < numberOfHalfIterations; glob++) {
            int candidate = 0;
            int conv_error = 0;

            for (int c = 0; c < nb; c++) {
                regionSize[c] = 0;
                weightedSum[c] = 0;
            }
            // Assign each value to the nearest center
            for (int x = min; x <= max; x++) {
                // Every macroblock alpha was counted in this histogram, so each value read below
                // has an entry from the last pass.
                if (distribution[x] == 0)
                    continue;

                // candidate only moves forward as x increases, which relies on the centers staying
                // in ascending order. Ties keep the lower center.
                while (candidate + 1 < nb && MathUtils.abs(x - center[candidate + 1]) < MathUtils.abs(x - center[candidate])) {
                    candidate++;
                }
                center0 = candidate;
                segmentOfValue[x] = center0;
                weightedSum[center0] += x * distribution[x];
                regionSize[center0] += distribution[x];
            }
            // Move each center to the weighted average of its values
            mean_center = 0;
            int total_mass = 0;
            for (int k = 0; k < nb; k++) {
                // An empty cluster keeps its old center and adds nothing to mean_center.
                if (regionSize[k] == 0) {
                    // no values assigned to this center
                    continue;
                }
                // Rounded division, for example (1005 + 5) / 10 = 101.
                int new_center = (weightedSum[k] + regionSize[k] / 2) / regionSize[k];
                // Sums the absolute movement of all centers.
                conv_error += MathUtils.abs(center[k] - new_center);
                center[k] = new_center;
                mean_center += center[k] * regionSize[k];
                total_mass += regionSize[k];
            }
            // Mass-weighted, rounded mean of the centers; it stays 0 if nothing was assigned.
            if (total_mass != 0)
                mean_center = (mean_center + total_mass / 2) / total_mass;

            // Stops early when the total movement in one pass is below 5; otherwise at most six
            // passes run.
            if (conv_error < absoluteDifferenceScoresTolerance)
                break;
        }
        // Assign each macroblock to the segment of its score.
        for (int k = 0; k < macroblockDatas.getMbWidth() * macroblockDatas.getMbHeight(); ++k) {
            Vp8Macroblock mb = (Vp8Macroblock) macroblockDatas.getMacroblocks().get(k);
            // The mask turns the signed byte back into 0..255.
            int v = 0xff & mb.getAlpha();
            mb.setSegment((byte) segmentOfValue[v]);
            // Every macroblock in a segment ends up with the same alpha, its cluster center.
            mb.setAlpha((byte) center[segmentOfValue[v]]);
        }

        // Smoothing runs only with more than one segment and preprocessing bit 0 set.
        if (nb > 1 && (config.getPreprocessing() & 1) != 0) {
            smoothSegmentMap(macroblockDatas);
        }
        fillQuantTable(center, mean_center, vps, macroblockDatas);
    }

    /**
     * Converts a mode score into an alpha value in [0, 255].
     *
     * @param score the score
     * @return the alpha value
     */
    private static int clipAlpha(int score) {
        // A higher score gives a lower alpha. For example, a score of 300 gives 0 and a score of
        // -10 gives 255.
        return ArrayUtils.clampToInt(255 - score, 0, 255);
    }

    /**
     * Fills in the alpha and beta values of the segments from the cluster centers.
     *
     * @param center     the cluster centers
     * @param mid        the weighted average of the centers
     * @param vps        the segment header
     * @param segmentMap the encoder state
     */
    private static void fillQuantTable(int[] center, int mid, SegmentHeader vps, EncoderState segmentMap) {
        int nbSegments = vps.getSegmentCount();
        // With a single segment, min and max are both center[0].
        int min = center[0];
        int max = center[0];

        if (nbSegments > 1) {
            for (int s = 0; s < nbSegments; ++s) {
                if (min > center[s])
                    min = center[s];
                if (max < center[s])
                    max = center[s];
            }
        }
        // Without this, equal centers would cause a division by zero below.
        if (max == min)
            // a range of at least 1 is required
            max = min + 1;
        // mid must lie in [min, max].
        Preconditions.check(mid <= max && mid >= min, "mid <= max && mid >= min");

        for (int s = 0; s < nbSegments; s++) {
            // Integer division truncates toward zero. With centers 60..180 and mid 120, center 60
            // gives c = -127 and a = 0; center 180 gives c = 127 and a = 255.
            int c = 0xff * (center[s] - mid) / (max - min);
            int a = 0xff * (center[s] - min) / (max - min);
            // We use: c in [-127, 127] and a in [0, 255].
            int clipped = ArrayUtils.clampToInt(c, -127, 127);
            segmentMap.getSegments()[s].setAlpha(clipped);
            clipped = ArrayUtils.clampToInt(a, 0, 255);
            segmentMap.getSegments()[s].setBeta(clipped);
        }
    }

    /**
     * Majority filter over the 8 neighbours of each interior macroblock; the border rows and
     * columns keep their segments.
     */
    private static void smoothSegmentMap(EncoderState segmentMap) {
        int mbWidth = segmentMap.getMbWidth();
        int mbHeight = segmentMap.getMbHeight();
        // 5 of 8 is a strict majority, so at most one segment can qualify.
        int majores_maximum = 5;
        // New values go to tmp so that every vote reads the original segments, not ones already
        // smoothed.
        byte[] tmp = new byte[mbWidth * mbHeight];
        ArrayLike dmb = segmentMap.getMacroblocks();

        for (int x, y = 1; y < mbHeight - 1; y++) {
            for (x = 1; x < mbWidth - 1; x++) {
                // segment counts of the 8 neighbours
                int[] sumSL = new int[4];
                int pos = x + mbWidth * y;
                int value = ((Vp8Macroblock) dmb.get(pos)).getSegment() & 0xff;
                // macroblock [y - 1, x - 1]
                sumSL[((Vp8Macroblock) dmb.get(pos - mbWidth - 1)).getSegment() & 0xff]++;
                // macroblock [y - 1, x]
                sumSL[((Vp8Macroblock) dmb.get(pos - mbWidth)).getSegment() & 0xff]++;
                // macroblock [y - 1, x + 1]
                sumSL[((Vp8Macroblock) dmb.get(pos - mbWidth + 1)).getSegment() & 0xff]++;
                // macroblock [y + 0, x - 1]
                sumSL[((Vp8Macroblock) dmb.get(pos - 1)).getSegment() & 0xff]++;
                // macroblock [y + 0, x + 1]
                sumSL[((Vp8Macroblock) dmb.get(pos + 1)).getSegment() & 0xff]++;
                // macroblock [y + 1, x - 1]
                sumSL[((Vp8Macroblock) dmb.get(pos + mbWidth - 1)).getSegment() & 0xff]++;
                // macroblock [y + 1, x]
                sumSL[((Vp8Macroblock) dmb.get(pos + mbWidth)).getSegment() & 0xff]++;
                // macroblock [y + 1, x + 1]
                sumSL[((Vp8Macroblock) dmb.get(pos + mbWidth + 1)).getSegment() & 0xff]++;
                // take the segment shared by most of the neighbours
                for (int j = 0; j < 4; j++) {
                    // With no segment reaching 5 votes, the macroblock keeps its own segment.
                    if (sumSL[j] >= majores_maximum) {
                        value = j;
                        break;
                    }
                }
                tmp[(x) + (y) * mbWidth] = (byte) value;

            }
        }
        for (int y = 1; y < mbHeight - 1; y++) {
            for (int x = 1; x < mbWidth - 1; x++) {
                ((Vp8Macroblock) dmb.get((x) + (y) * mbWidth)).setSegment(tmp[(x) + (y) * mbWidth]);
            }
        }

    }

    /**
     * Scores the intra16x16 modes and selects the best one.
     *
     * @return the best score
     */
    private int chooseLumaMode() {
        // Only the first two 16x16 modes are scored.
        int modeIdx = 2;
        int best_alpha = -1;
        int limit = 0;
        encodeInterFrameModes(context);
        for (int mode = 0; mode < modeIdx; mode++) {
            Pen modeSelLuma = new Pen();
            context.getEncoder().getPredictor().collectHistogram(context.getYuvBuffer(),
                    context.getInputOffset() + (0),
                    context.getYuvBuffer(),
                    context.getPredictionOffset() + ClipTable.lumaModeOffsets[mode], 0, 16, modeSelLuma);
            int score = modeSelLuma.getScore();
            // Strict comparison, so on a tie the earlier mode stays selected.
            if (score > best_alpha) {
                best_alpha = score;
                limit = mode;
            }
        }
        // The stored value is the index (0 or 1) into lumaModeOffsets.
        context.setLumaMode((byte) limit);
        return best_alpha;
    }

    /**
     * Scores the chroma modes and selects the best one.
     *
     * @return the best score
     */
    private int chooseChromaMode() {
        int x = 0;
        int ax = -1;

        encodeKeyFrameModes(context);
        for (int mode = 0; mode < 2; mode++) {
            Pen modeSelChroma = new Pen();
            context.getEncoder().getPredictor().collectHistogram(context.getYuvBuffer(),
                    context.getInputOffset() + (16),
                    context.getYuvBuffer(), context.getPredictionOffset() + ClipTable.chromaModeOffsets[mode], 16, 24, modeSelChroma);
            int score = modeSelChroma.getScore();
            // Strict comparison, so on a tie the earlier chroma mode stays selected.
            if (score > ax) {
                ax = score;
                x = mode;
            }
        }
        context.setChromaMode(x);
        return ax;
    }

    /**
     * Stores the value as the segment of the current macroblock.
     *
     * @param mode the value to store
     */
    private void writeLumaMode(byte mode) {
        ((Vp8Macroblock) context.getEncoder().getMacroblocks().get(context.getMacroblockIndex())).setSegment(mode);
    }
}
