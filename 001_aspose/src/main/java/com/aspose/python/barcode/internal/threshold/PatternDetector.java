package com.aspose.python.barcode.internal.threshold;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.filter2.EdgeDetector;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Barcode region detector.
 * <p>
 * Runs the {@link RegionGrower} detection pipeline on the image, optionally
 * at a downscaled resolution with extra passes, and merges the accepted
 * candidates into blocks.
 */
public class PatternDetector implements BlockSource {

    /** Optional debugger for storing intermediate detection artifacts. */
    public DebugSink debugSink;

    /** The source image to process. */
    protected ByteBitmap image;

    /** Downsampling factor for the initial scan window. */
    protected int initialWindow = 5;

    /** Step increment for each successive scale pass. */
    protected int windowStep = 2;

    /** Maximum scan window size. */
    protected int maxWindow = 10;

    /** Accumulated barcode candidates from all passes. */
    protected List<PatternRegion> candidates = new ArrayList<>();

    /** Final detected barcode regions. */
    protected List<Block> regions = new ArrayList<>();

    /** Whether the extra noise reduction pass (scoreGrid) has not been done yet. */
    private boolean firstPass = true;

    /**
     * Run the full region-detection pipeline on a single bitmap.
     * <p>
     * Threshold → binary mask → gradient aggregation → filter → grow regions.
     *
     * @param img            the input bitmap to process
     * @param scale          the subsampling factor used for scanning the input
     * @param scaleInc       the downscaling factor already applied to the input
     * @param windowSz       the window step used for masking and layer building
     * @param thresholdValue the value passed to the scan state
     * @param w0             the original image width (before downsampling)
     * @param h0             the original image height (before downsampling)
     * @param outs           output holder; {@code outs[0]} receives the scan result
     * @param chk            timing checkpoint
     */
    protected void runPipeline(ByteBitmap img, int scale, int scaleInc, int windowSz,
            float thresholdValue, int w0, int h0, ScanResult[] outs, BoolCheck chk) {
        // The checkpoint is polled between every stage of the pipeline.
        chk.test(true);

        // Threshold → binary mask
        DirectionalGrid grid = ImageBinarizer.createScanState(img, scale,
                thresholdValue, chk);
        if (debugSink != null) debugSink.setBinary(grid);
        chk.test(true);
        grid.classify();

        // Extra noise reduction on the first pass
        if (firstPass && scaleInc <= 2) {
            firstPass = false;
            chk.test(true);
            grid = DirectionalWeights.scoreGrid(grid);
            chk.test(true);
            // scoreGrid returns a grid that is classified again before masking.
            grid.classify();
        }

        // Apply binary mask and build gradient map
        chk.test(true);
        grid = ImageBinarizer.applyMask(grid, windowSz);
        chk.test(true);
        GradientMap grad = ImageBinarizer.buildLayers(grid, windowSz, chk);
        chk.test(true);
        grad = ImageBinarizer.preprocessImage(grad, chk);
        chk.test(true);
        grad.classify();
        if (debugSink != null) debugSink.setGradients(grad);

        // Grow and filter regions
        chk.test(true);
        // scale * scaleInc is the total factor back to the original image; window 5 on an input
        // already halved gives 10.
        ByteBitmap img01 = BitmapUtils.shrinkDecimate(img, scale);
        chk.test(true);
        List<PatternRegion> regions = RegionGrower.findRegions(grad, img01,
                scale * scaleInc, scaleInc);
        // The debug lists gather entries from every pass and are never cleared.
        if (debugSink != null) debugSink.getPending().addAll(regions);
        chk.test(true);
        List<PatternRegion> result = RegionGrower.filterRegions(regions, grad,
                img01, scale * scaleInc, scaleInc, w0, h0, outs);
        chk.test(true);
        if (debugSink != null) debugSink.getAccepted().addAll(result);
        // Candidates accumulate across every pipeline call made by this instance.
        candidates.addAll(result);
    }

    /**
     * Collect candidates from the image. With {@code scale == 0} the image is
     * scanned as is; otherwise it is downscaled by {@code 2 * scale} first, and
     * depending on the scan result the full image or an edge image of the
     * downscaled bitmap is scanned again.
     *
     * @param img     the image
     * @param scale   the downscaling level (0 for none)
     * @param chk     the timing checkpoint
     */
    protected void scanCandidates(ByteBitmap img, int scale, BoolCheck chk) {
        float imgSide = MathHelper.min(img.width, img.height);
        if (scale == 0) {
            chk.test(true);
            ScanResult[] outs = new ScanResult[]{null};
            // initialWindow goes in as the subsampling factor, windowStep as the window size and
            // maxWindow as the threshold value.
            runPipeline(img, initialWindow, 1, windowStep, maxWindow,
                    image.width, image.height, outs, chk);
        } else {
            int decim = 2;
            chk.test(true);
            // The factor is 2 * scale: scale 1 halves the image, and scale 2 quarters it.
            ByteBitmap img01 = BitmapUtils.shrinkDecimate(img, decim * scale);
            chk.test(true);
            ScanResult[] outs = new ScanResult[]{null};
            runPipeline(img01, initialWindow, decim * scale, windowStep, maxWindow,
                    image.width, image.height, outs, chk);
            ScanResult first = outs[0];
            chk.test(true);

            // The full-resolution retry needs scale 1, a result image taller than 100, more than
            // 200 items and over 50 % matched; 160 of 300 gives 53.3 %.
            if ((scale == 1)
                && (first.image != null)
                && ((first.image.height > 100)
                    && ((first.total > 200)
                        && (first.matchRatio() > 50F)))) {
                int maxLw = longestLightRun(first.image);
                if (maxLw <= 6) {
                    // Only the retry's candidates are kept. Its scan result is discarded, and
                    // later checks use first.
                    ScanResult[] retryOuts = new ScanResult[]{null};
                    runPipeline(img, initialWindow, 1, windowStep, maxWindow,
                               image.width, image.height, retryOuts, chk);
                }
            } else if ((imgSide <= 100F) && ((scale == 1)
                    && (first.image != null)
                    && ((first.image.height > 2)
                        && ((first.second < 200)
                            && (longestLightRun(first.image) <= 7))))) {
                chk.test(true);
                ScanResult[] retryOuts = new ScanResult[]{null};
                runPipeline(img, initialWindow, 1, windowStep, maxWindow,
                           image.width, image.height, retryOuts, chk);
            }

            chk.test(true);
            // isValidRegion reads candidates.size(), so candidates from a retry affect this
            // decision.
            if (isValidRegion(first)) {
                chk.test(true);
                // The three-level quantization is applied before edge detection.
                binarize(img01);
                chk.test(true);
                ByteBitmap cImg = EdgeDetector.cannyEdges(img01);
                chk.test(true);
                // The edge pass starts with the first pass's result in its holder.
                outs[0] = first;
                runPipeline(cImg, initialWindow, decim * scale, windowStep, maxWindow,
                           image.width, image.height, outs, chk);
            }
        }
    }

    /**
     * Return the length of the longest run of consecutive rows that are not
     * entirely light (each such row has a pixel below 250). A run reaching the
     * last row is counted one longer.
     *
     * @param y   the bitmap to analyze
     * @return the length of the longest such run
     */
    private static int longestLightRun(ByteBitmap y) {
        // Rows D D L D D give 2. A height of 0 or 1 gives 0, because runs are scored only from the
        // second row on.
        int run = 0;
        int runIsLight = 0;
        int longest = 0;
        for (int i = 0; i < y.height; i++) {
            int rowIsLight = 1;
            for (int j = 0; j < y.width; j++) {
                // The mask reads the byte as unsigned; a row counts as light only if every pixel
                // is 250 or above.
                if ((y.getValueFast(j, i) & 0xFF) < 250) {
                    rowIsLight = 0;
                    break;
                }
            }
            if (i != 0) {
                int lastRow = (i == (y.height - 1)) ? 1 : 0;
                if ((runIsLight == rowIsLight) && (lastRow == 0)) {
                    run++;
                } else {
                    if (runIsLight == 0) {
                        if (lastRow != 0) {
                            run++;
                        }
                        if (run > longest) {
                            longest = run;
                        }
                    }
                    // There are only two row kinds, so toggling equals setting the new kind.
                    runIsLight = (runIsLight == 0) ? 1 : 0;
                    run = 1;
                }
            } else {
                runIsLight = rowIsLight;
                run++;
            }
        }

        return longest;
    }

    /**
     * Classify each pixel as dark (0), mid (120), or light (255).
     *
     * @param y the bitmap to quantize in place
     */
    private static void binarize(ByteBitmap y) {
        for (int i = 0; i < y.width; i++) {
            for (int j = 0; j < y.height; j++) {
                // For example, 5 becomes 0, 60 becomes 120, and 200 becomes 255.
                if ((y.getValue(i, j) & 0xFF) < 10) {
                    y.setValue(i, j, (byte) 0);
                } else if ((y.getValue(i, j) & 0xFF) < 120) {
                    y.setValue(i, j, (byte) 120);
                } else {
                    y.setValue(i, j, (byte) 255);
                }
            }
        }
    }

    /**
     * Test whether the scan result calls for an extra pass on the edge image.
     *
     * @param obj the scan result to evaluate
     * @return {@code true} if the result meets the criteria
     */
    private boolean isValidRegion(ScanResult obj) {

        // Together with the check below, a true result is only possible for 200 < total < 300.
        if ((obj.total < 200) || (obj.total > 400)) {
            return false;
        }
        if (obj.image == null) {
            return false;
        }
        int ratio = 2;
        float mratio = 100F * candidates.size() / obj.total;
        if (obj.total > 200 && obj.total < 300) {

            // first and second are expressed as percentages of the result image area.
            float first = 100F * obj.first / (float) (obj.image.width * obj.image.height);
            float second = 100F * obj.second / (float) (obj.image.width * obj.image.height);

            // A gap under 9 percentage points always rejects.
            if (MathHelper.abs(first - second) < 9) return false;

            if (mratio < ratio)
                return true;

            // With 5 candidates and a total of 250, mratio is 2, so this passes only when the gap
            // exceeds 35 points.
            if (mratio < ratio + 1 &&
                    MathHelper.abs(first - second) > 35)
                return true;
        }

        return false;
    }

    /**
     * Run the full scan-and-merge pipeline.
     * <p>
     * 1. Candidate scanning via {@link #scanCandidates}.
     * <p>
     * 2. Filtering of the candidates.
     * <p>
     * 3. Merging of candidates into final regions via {@link RegionUtil#detectRegions}.
     *
     * @param img   the input bitmap to scan
     * @param scale the downscaling level passed to {@link #scanCandidates}
     * @param chk   the timing checkpoint
     */
    protected void detect(ByteBitmap img, int scale, BoolCheck chk) {
        chk.test(true);
        scanCandidates(img, scale, chk);
        chk.test(true);
        // The filtered list replaces candidates. detectRegions then rewrites the bounds of these
        // regions in place.
        candidates = CandidateFilter.filter(candidates);
        chk.test(true);
        regions = RegionUtil.detectRegions(candidates, image.width, image.height);
        chk.test(true);
        if (debugSink != null) debugSink.getFinals().addAll(regions);
    }

    /**
     * Create a detector for the given image.
     * <p>
     * The provided {@code check} timing checkpoint is polled via
     * {@code check.test(true)} between processing steps.
     * </p>
     *
     * @param img        the input bitmap to scan
     * @param scale      the downscaling level
     * @param check      timing checkpoint
     */
    public PatternDetector(ByteBitmap img, int scale, BoolCheck check) {
        image = img;
        detect(image, scale, check);
    }

    /**
     * Create a detector for the given image with optional debug output.
     * <p>
     * The provided {@code check} timing checkpoint is polled via
     * {@code check.test(true)} between processing steps.
     * </p>
     *
     * @param img        the input bitmap to scan
     * @param scale      the downscaling level
     * @param debug      if {@code true}, enable the {@link DebugSink}
     * @param check      timing checkpoint
     */
    public PatternDetector(ByteBitmap img, int scale, boolean debug, BoolCheck check) {
        // The sink exists before detect runs, so every stage is recorded.
        if (debug) debugSink = new DebugSink();
        image = img;
        detect(image, scale, check);
    }

    /** {@inheritDoc} */
    @Override
    public List<Block> getBlocks() {
        // The live list is returned.
        return regions;
    }
}
