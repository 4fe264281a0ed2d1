/*
 * Scan and grouping strategies, and the parallel tasks that run them, behind the decode paths in
 * ScanDispatcher. scanPatterns does one merge pass, using quick scans and custom grouping options
 * with smaller sizes. scanTwoPass builds candidates, rescans each one in parallel at a scale set
 * from its height, then builds candidates again from the flattened results. refineResults lays
 * each candidate out again in parallel. Every scan strategy here scans lines through a
 * PatternEstimator, which either picks its pattern group from the candidate's symbol index or
 * searches both patterns.
 */
package com.aspose.python.barcode.internal.pairing;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.AbstractScanStrategy;
import com.aspose.python.barcode.internal.scan.AbstractTransform;
import com.aspose.python.barcode.internal.scan.BarcodeLayout;
import com.aspose.python.barcode.internal.scan.CandidateBuilder;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.DefaultGroupingStrategy;
import com.aspose.python.barcode.internal.scan.ElementFilter;
import com.aspose.python.barcode.internal.scan.ElementGrouper;
import com.aspose.python.barcode.internal.scan.GroupingStrategy;
import com.aspose.python.barcode.internal.scan.LayoutParameters;
import com.aspose.python.barcode.internal.scan.ResultBuilder;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.scan.ScanStrategy;
import com.aspose.python.barcode.internal.scan.TransformStrategy;
import com.aspose.python.barcode.internal.scan.ZebraMerger;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

class ScanStrategies {
    public static List<DecodeResult> scanPatterns(final ByteBitmap byteBitmap, final List<ScanResult> list, final BoolCheck boolCheck) {
        return ZebraMerger.mergePatterns(list, new QuickScanStrategy(boolCheck), new PatternGroupingStrategy(boolCheck, new CustomGroupingOptions()), byteBitmap);
    }

    public static List<DecodeResult> scanTwoPass(final ByteBitmap byteBitmap, final List<ScanResult> list, final BoolCheck boolCheck) {
        final ZebraScanStrategy binarizer = new ZebraScanStrategy(boolCheck);
        final PatternGroupingStrategy binarizer2 = new PatternGroupingStrategy(boolCheck, new DefaultGroupingOptions());
        binarizer2.getBinarizer().test(true);
        // The two builds differ only in their last flag, false here and true for the second build
        // below.
        final List<DecodeResult> buildCandidates = CandidateBuilder.buildCandidates(list, binarizer2, byteBitmap, true, false);
        // ZebraScanTask rescans every first-pass candidate at its own scale, and flatten merges
        // the per-candidate result lists into one list for the second build.
        final List<ScanResult> flatten = ZebraMerger.flatten(new ZebraScanTask(buildCandidates, binarizer, byteBitmap).computeAll());
        binarizer2.getBinarizer().test(true);
        return CandidateBuilder.buildCandidates(flatten, binarizer2, byteBitmap, true, true);
    }

    public static List<DecodeResult> refineResults(final ByteBitmap byteBitmap, final List<DecodeResult> list, final BoolCheck boolCheck) {
        final PatternScanStrategy patternScanStrategy = new PatternScanStrategy(boolCheck);
        return new PatternLayoutTask(list, byteBitmap, patternScanStrategy, 3).runAll();
    }

    /**
     * Rescans each candidate with a ZebraScanStrategy whose scale follows the candidate's height;
     * the processor must be a ZebraScanStrategy because execute casts its copy to that type.
     */
    public static class ZebraScanTask extends ZebraMerger.MergeTask {
        public ZebraScanTask(final List<DecodeResult> list, final TransformStrategy transformStrategy, final ByteBitmap byteBitmap) {
            super(list, transformStrategy, byteBitmap);
        }

        @Override
        public void execute(final WorkItem workItem) {
            TransformStrategy copy;
            synchronized (workItem.lock) {
                // Each worker takes its own copy because setBinarizer below changes the strategy
                // for each candidate, and a shared instance would be changed under the other
                // workers.
                copy = processor.copy();
            }
            final List<List<ScanResult>> list = new ArrayList<List<ScanResult>>();
            // Each worker handles every count-th candidate starting at its own index.
            for (int i = workItem.index; i < items.size(); i += workItem.count) {
                // When the check reports true, the worker returns at once, and the results it has
                // gathered so far are never added to the shared list.
                if (copy.getBinarizer().test(false)) {
                    return;
                }
                ((ZebraScanStrategy)copy).setBinarizer(MathHelper.max(1, NumberUtil.toInt(items.get(i).height / 3.0f + 0.5f, 13)));
                list.add(ZebraMerger.processGroup(items.get(i), copy, image));
            }
            // results is shared by all workers, so it is appended under the lock; the order of the
            // blocks depends on which worker finishes first.
            synchronized (workItem.lock) {
                results.addAll(list);
            }
        }
    }

    /**
     * The base constructor runs first and these values then narrow it, so maxAngle keeps the 60
     * degree value from DefaultGroupingOptions while the size range shrinks from 10 to 40 down to
     * 4 to 10 and maxGap from 4 to 0.5.
     */
    static class CustomGroupingOptions extends DefaultGroupingOptions
    {
        public CustomGroupingOptions() {
            scaleFactor = 2f;
            minSize = 4f; maxSize = 10f;
            tolerance = 0.1f; sizeTolerance = 0.07f;
            minOverlap = 0.1f; maxGap = 0.5f;
            alignAngle = 2f;
        }
    }

    protected static class PatternLayoutTask extends BarcodeLayout.ParallelLayoutTask
    {
        public PatternLayoutTask(final List<DecodeResult> list, final ByteBitmap byteBitmap, final ScanStrategy scanStrategy, final int n) {
            super(list, byteBitmap, scanStrategy, n);
        }

        @Override
        public void execute(final WorkItem workItem) {
            PatternScanStrategy patternScanStrategy;
            synchronized (workItem.lock) {
                patternScanStrategy = (PatternScanStrategy)context.copy();
            }
            final List<DecodeResult> list = new ArrayList<DecodeResult>();
            for (int i = workItem.index; i < items.size(); i += workItem.count) {
                if (patternScanStrategy.getBinarizer().test(false)) {
                    return;
                }
                patternScanStrategy.setBinarizer(MathHelper.max(1, NumberUtil.toInt(items.get(i).height / 3.0f + 0.5f, 13)));
                list.add(BarcodeLayout.layoutBarcode(items.get(i), image, patternScanStrategy, mode));
            }
            synchronized (workItem.lock) {
                results.addAll(list);
            }
        }
    }

    static class ZebraScanStrategy extends AbstractTransform
    {
        private int[] binarizers;

        public ZebraScanStrategy(final BoolCheck boolCheck) {
            super(boolCheck);
            this.binarizers = new int[] { 1 };
        }

        public ZebraScanStrategy(final ZebraScanStrategy zebraScanStrategy) {
            super(zebraScanStrategy);
            // A copy starts again at scale 1 instead of taking the source's value; ZebraScanTask
            // sets the scale for each candidate before using it.
            this.binarizers = new int[] { 1 };
        }

        @Override
        public List<ScanResult> scanLines(final ByteBitmap byteBitmap, final List<Line> list, final DecodeResult decodeResult) {
            // A valid candidate is scanned in White mode and any other in Black, and its
            // symbolIndex picks the pattern group: 1 gives the first pattern, 0 both, and anything
            // else the second.
            return new ScanPipeline.ThoroughScan(byteBitmap, list, new PatternEstimator(decodeResult.valid ? ColorMode.White : ColorMode.Black, decodeResult.symbolIndex), 1, this.binarizers, super.binarizer).decodeAll();
        }

        public void setBinarizer(final int n) {
            this.binarizers = new int[] { n };
        }

        @Override
        public TransformStrategy copy() {
            return new ZebraScanStrategy(this);
        }
    }

    static class QuickScanStrategy extends AbstractTransform
    {
        public QuickScanStrategy(final BoolCheck boolCheck) {
            super(boolCheck);
        }

        public QuickScanStrategy(final QuickScanStrategy quickScanStrategy) {
            super(quickScanStrategy);
        }

        @Override
        public List<ScanResult> scanLines(final ByteBitmap byteBitmap, final List<Line> list, final DecodeResult decodeResult) {
            // Unlike the other two scan strategies, QuickScan is given null instead of a scale
            // array.
            return new ScanPipeline.QuickScan(byteBitmap, list, new PatternEstimator(decodeResult.valid ? ColorMode.White : ColorMode.Black, decodeResult.symbolIndex), 1, null, super.binarizer).decodeAll();
        }

        @Override
        public TransformStrategy copy() {
            return new QuickScanStrategy(this);
        }
    }

    static class PatternGroupingStrategy extends DefaultGroupingStrategy
    {
        public PatternGroupingStrategy(final BoolCheck boolCheck, final ElementGrouper.GroupingOptions groupingOptions) {
            super(boolCheck, groupingOptions);
        }

        public PatternGroupingStrategy(final PatternGroupingStrategy patternGroupingStrategy) {
            super(patternGroupingStrategy);
        }

        @Override
        public DecodeResult createResult(final List<ScanResult> list, final ByteBitmap byteBitmap) {
            // Fewer than three scan results form no candidate; returning null rejects the group.
            if (list.size() < 3) {
                return null;
            }
            final DecodeResult buildResult = ResultBuilder.buildResult(list);
            // The distance limit is three times the height, clamped to the range 6 to 12: a height
            // of 1 gives 6, 3 gives 9 and 5 gives 12.
            ResultBuilder.refineByDistance(buildResult, MathHelper.min(MathHelper.max(buildResult.height * 3.0, 6.0), 12.0), 1, 3);
            return buildResult;
        }

        @Override
        public GroupingStrategy copy() {
            return new PatternGroupingStrategy(this);
        }
    }

    static class PatternScanStrategy extends AbstractScanStrategy
    {
        private int[] binarizers;

        public PatternScanStrategy(final BoolCheck boolCheck) {
            super(boolCheck);
            this.binarizers = new int[] { 1 };
        }

        public PatternScanStrategy(final PatternScanStrategy patternScanStrategy) {
            super(patternScanStrategy);
            // As with ZebraScanStrategy, a copy restarts at scale 1; PatternLayoutTask sets the
            // scale for each candidate.
            this.binarizers = new int[] { 1 };
        }

        @Override
        public List<ScanResult> scanLines(final ByteBitmap byteBitmap, final List<Line> list, final ColorMode colorMode) {
            // The estimator index is 0, so both patterns are searched here whatever the
            // candidate's symbol index is.
            return new ScanPipeline.ThoroughScan(byteBitmap, list, new PatternEstimator(colorMode), 1, this.binarizers, super.binarizer).decodeAll();
        }

        public void setBinarizer(final int n) {
            this.binarizers = new int[] { n };
        }

        @Override
        public LayoutParameters createOptions() {
            return new DefaultLayoutParameters();
        }

        @Override
        public List<ScanResult> refineLines(final List<ScanResult> list, final DecodeResult decodeResult) {
            // Keeps only results with the candidate's decode type and symbol index, then filters
            // them by scale against the candidate width, using 0.8 and 1.4 as the bounds.
            return ElementFilter.filterByScale(ElementFilter.filterByTypeAndIndex(list, decodeResult.decodeType, decodeResult.symbolIndex), decodeResult.width, 0.8f, 1.4f);
        }

        @Override
        public ScanStrategy copy() {
            return new PatternScanStrategy(this);
        }
    }

    static class DefaultLayoutParameters extends LayoutParameters
    {
        public DefaultLayoutParameters() {
            xScale = 1.5;
            paddingX = 0.8; paddingY = 15.0;
            spacing = 0.8;
            spacingLimit = 15.0;
        }
    }

    /**
     * The looser base settings used by scanTwoPass, and the starting values that
     * CustomGroupingOptions narrows.
     */
    static class DefaultGroupingOptions extends ElementGrouper.GroupingOptions
    {
        public DefaultGroupingOptions() {
            scaleFactor = 10f;
            minSize = 10f; maxSize = 40f;
            tolerance = 0.1f; sizeTolerance = 0.07f;
            minOverlap = 0.1f; maxGap = 4f; alignAngle = 4f;
            // 60 degrees in radians
            maxAngle = 1.0471976f;
        }
    }
}
