/*
 * Runs pattern merging in three stages. First, scans are grouped into candidates with a
 * preparation strategy. Next, each group is rescanned in parallel with a transform strategy that
 * finds its corners and casts scan lines across them. Finally, the new scan lines are grouped
 * again with the validation strategy. MergeTask spreads the groups over workers, each with its own
 * copy of the strategy, and flatten joins their per-group scan lists into one list.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

/*This  class supports merging of patterns into a
 * single zebra by grouping similar pattern*/

public class ZebraMerger {

    public static List<DecodeResult> mergePatterns(List<ScanResult> scans, TransformStrategy grouping, GroupingStrategy validation, ByteBitmap outData) {
        // The single validation strategy serves as both the preparation and the final strategy.
        return mergePatternsTwoPass(scans, validation, grouping, validation, outData);
    }

    /*Two pass merging of patterns into a zebra or group all parallel
     * patterns into a single zebra*/
    public static List<DecodeResult> mergePatternsTwoPass(List<ScanResult> scans, GroupingStrategy prepValidation, TransformStrategy grouping, GroupingStrategy validation, ByteBitmap outData) {
        prepValidation.getBinarizer().test(true);
        List<DecodeResult> groupsOfScans = CandidateBuilder.buildCandidates(scans, prepValidation, outData, true, false);
        grouping.getBinarizer().test(true);
        List<ScanResult> scanLines = expandGroups(groupsOfScans, grouping, outData);
        validation.getBinarizer().test(true);
        return CandidateBuilder.buildCandidates(scanLines, validation, outData, true, true);
    }

    public static List<ScanResult> expandGroups(List<DecodeResult> groupsOfScans, TransformStrategy grouping, ByteBitmap outData) {
        MergeTask action = new MergeTask(groupsOfScans, grouping, outData);
        List<List<ScanResult>> all = action.computeAll();
        //Flatten result
        return flatten(all);
    }

    /**
     * Presizes the output to the total count, then concatenates in order: [[a, b], [c]] gives [a,
     * b, c].
     */
    public static List<ScanResult> flatten(List<List<ScanResult>> all) {
        int len = 0;
        for (int i = 0; i < all.size(); i++) len += all.get(i).size();
        List<ScanResult> res = new ArrayList<ScanResult>(len);
        for (int i = 0; i < all.size(); i++) res.addAll(all.get(i));
        return res;
    }

    public static class MergeTask implements ItemTask {
        protected java.util.List<DecodeResult> items;
        protected TransformStrategy processor;
        protected ByteBitmap image;

        protected java.util.List<java.util.List<ScanResult>> results = new ArrayList<List<ScanResult>>();

        public MergeTask(java.util.List<DecodeResult> items, TransformStrategy processor, ByteBitmap image) {
            // The processor is copied here and again per worker, so no thread uses the caller's
            // strategy object.
            this.processor = processor.copy();
            this.items = items;
            this.image = image;
        }

        public List<List<ScanResult>> computeAll() {
            // An empty group list returns without starting workers; results persists in the task,
            // so a second call appends to the first call's lists.
            if (items.size() <= 0) return results;
            processor.getBinarizer().test(true);
            ParallelRunner.defaultRunner.runWithLimit(items.size(), this);
            processor.getBinarizer().test(true);
            return results;
        }

        @Override
        public void execute(WorkItem item) {
            TransformStrategy strategy;
            synchronized (item.lock) {
                strategy = processor.copy();
            }

            java.util.List<java.util.List<ScanResult>> compute = new ArrayList<List<ScanResult>>();
            // The worker at item.index handles every item.count-th group starting at its own
            // index. When test(false) returns true the worker returns at once, and the scan lists
            // it computed are dropped because they are only added to results after the loop.
            for (int i = item.index; i < items.size(); i += item.count) {
                if (strategy.getBinarizer().test(false)) {
                    return;
                }

                compute.add(processGroup(items.get(i), strategy, image));
            }

            // results is shared by all workers, so lists are appended under item.lock in the order
            // workers finish, which need not match the order of the groups.
            synchronized (item.lock) {
                results.addAll(compute);
            }
        }
    }

    /**
     * The strategy computes the group's corners, lines interpolated between the quad's edges are
     * scanned on outData, and the strategy then refines those scans against the group.
     */
    public static List<ScanResult> processGroup(DecodeResult group, TransformStrategy filter, ByteBitmap outData) {
        Quad borders = filter.computeCorners(group);
        java.util.List<Line> outputLines = ScanLineBuilder.interpolateEdge(borders, 1);
        java.util.List<ScanResult> result;

        result = filter.scanLines(outData, outputLines, group);
        result = filter.refineLines(result, group);

        return result;
    }
}
