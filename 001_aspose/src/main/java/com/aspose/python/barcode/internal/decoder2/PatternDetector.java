/*
 * Estimates a Pdf417Config by scanning the rows of up to two bitmaps for codewords and voting on
 * their row and bucket positions. detect obtains the bitmap pair from ScanLineDetector, and
 * detectPair keeps the best candidate for each bitmap, skipping the second when the first already
 * reaches `large`. pickBest tries up to three binarize-and-scan variants and stops early once one
 * reaches `large`. Each scan runs a ScanWorker over the row indices in parallel, and every work
 * item uses its own Strategy copy. summarize turns the codewords into histograms and keeps the
 * most-counted index of each, and the shared cancel check is polled between stages.
 */
package com.aspose.python.barcode.internal.decoder2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.detection.DetectionResult;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan2.ScanLineDetector;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class PatternDetector extends RowImageFilter {
    /**
     * Both thresholds are passed to scanBytesRows by the two strategies, and HIGH_THRESHOLD is
     * also the acceptance threshold that detect gives to summarize.
     */
    protected static final float LOW_THRESHOLD = 0.7f;
    protected static final float HIGH_THRESHOLD = 0.81f;

    /**
     * 読み込んだ二次元コードからPDF417の設定を推定します。
     *
     * @param det 分析対象の二次元コード
     * @return PDF417の設定
     */
    public static Pdf417Config detect(DetectionResult det, boolean scan, BoolCheck cancel) {
        // The pair's first and second are cast to ByteBitmap, and either may be null, which
        // detectPair allows for.
        Pair qrs = ScanLineDetector.detectEdgePairFromResult(det, true, scan, cancel);
        return detectPair((ByteBitmap) qrs.first, (ByteBitmap) qrs.second, HIGH_THRESHOLD, 0.9f, cancel);
    }

    public static Pdf417Config detectPair(ByteBitmap first, ByteBitmap second, float threshold, float large, BoolCheck cancel) {
        cancel.test(true);

        // A default Candidate has no points and score 0, so a null first bitmap adds nothing to
        // summarize and always lets the second bitmap be scanned.
        Candidate cand1 = new Candidate();
        if (null != first) {
            cand1 = pickBest(first, large, cancel);
        }

        cancel.test(true);

        Candidate cand2 = new Candidate();
        // The second bitmap is scanned only when the first falls short; with large 0.9, a first
        // score of 0.95 skips it.
        if (cand1.score < large && null != second) {
            cand2 = pickBest(second, large, cancel);
        }
        cancel.test(true);

        // The first list is tallied as the left side and the second as the right side, and the two
        // sides map buckets to different histograms.
        return summarize(cand1.points, cand2.points, threshold);
    }

    protected static Candidate pickBest(ByteBitmap qr, float large, BoolCheck cancel) {
        List<Candidate> cands = new ArrayList<Candidate>();
        cancel.test(true);

        ByteBitmap m = null;
        Candidate cand = scanDirect(qr, cancel);
        cands.add(cand);
        // Each later variant runs only if the last one tried stayed below large, so a direct score
        // of at least large ends the search after one scan.
        if (cand.score < large) {
            cand = scanInverted(qr, cancel);
            cands.add(cand);
        }
        if (cand.score < large) {
            cand = scanRotated(qr, cancel);
            cands.add(cand);
        }
        // The comparison is strict, so on equal scores the earlier variant wins.
        cand = cands.get(0);
        for (int i = 0; i < cands.size(); i++) {
            if (cand.score < cands.get(i).score) {
                cand = cands.get(i);
            }
        }
        return cand;

    }


    protected static Candidate scanDirect(ByteBitmap qr, BoolCheck cancel) {
        ByteBitmap m = Binarizer.softThreshold(qr, 0.05f);
        cancel.test(true);
        // The Candidate's score is the sum of codeword scores divided by the bitmap height, so
        // rows that yield no codeword pull it down.
        return new Candidate(new ScanWorker(m, indexRange(m), new DirectStrategy(), cancel).execute(), m.height);
    }

    protected static Candidate scanInverted(ByteBitmap qr, BoolCheck cancel) {
        // This uses the same DirectStrategy as scanDirect, and only the binarization differs (Otsu
        // instead of a soft threshold of 0.05).
        ByteBitmap m = Thresholder2.otsuBinarize(qr);
        cancel.test(true);
        return new Candidate(new ScanWorker(m, indexRange(m), new DirectStrategy(), cancel).execute(), m.height);
    }

    protected static Candidate scanRotated(ByteBitmap qr, BoolCheck cancel) {
        ByteBitmap m = Thresholder2.otsuBinarize(qr);
        cancel.test(true);
        // This shares its Otsu binarization with scanInverted but scans with ByteStrategy.
        return new Candidate(new ScanWorker(m, indexRange(m), new ByteStrategy(), cancel).execute(), m.height);
    }

    /**
     * Builds the identity list 0..height-1, and a height of 0 gives an empty list, so execute
     * returns no codewords.
     */
    protected static int[] indexRange(ByteBitmap rows) {
        int[] range = new int[rows.height];
        for (int i = 0; i < range.length; i++) {
            range[i] = i;
        }
        return range;
    }

    /**
     * Codewords scoring below threshold are ignored. For each one kept, cur is compared with the
     * previous kept codeword of the same list to count ascending and descending steps. Left
     * buckets 0, 3 and 6 feed Y, X/R and V, while right buckets 0, 3 and 6 feed V, Y and X/R. Any
     * other bucket affects only asc and des.
     */
    protected static Pdf417Config summarize(List<Codeword> left, List<Codeword> right, float threshold) {
        int[] X = new int[10];
        int[] V = new int[31];
        int[] Y = new int[30];
        int[] R = new int[4];
        int asc = 0;
        int des = 0;
        int prev = -1;
        for (int i = 0; i < left.size(); i++) {
            Codeword t = left.get(i);
            if (!(t.score < threshold)) {
                // For example, row 65 with bucket 3 gives cur = 2*3 + 1 = 7, and it increments
                // X[5/3] = X[1] and R[5%3] = R[2].
                int cur = t.row / 30 * 3 + t.bucket / 3;
                if (prev != -1 && prev < cur) {
                    asc++;
                }
                if (prev != -1 && prev > cur) {
                    des++;
                }
                prev = cur;
                switch (t.bucket) {
                    case 0:
                        Y[t.row % 30]++;
                        break;
                    case 3:
                        X[(t.row % 30) / 3]++;
                        R[(t.row % 30) % 3]++;
                        break;
                    case 6:
                        V[t.row % 30]++;
                        break;
                }

            }
        }
        // prev is reset so that ordering is never compared across the two lists, while asc and des
        // keep accumulating.
        prev = -1;
        for (int i = 0; i < right.size(); i++) {
            Codeword t = right.get(i);
            if (!(t.score < threshold)) {
                int cur = t.row / 30 * 3 + t.bucket / 3;
                if (prev != -1 && prev < cur) {
                    asc++;
                }
                if (prev != -1 && prev > cur) {
                    des++;
                }
                prev = cur;
                switch (t.bucket) {
                    case 0:
                        V[t.row % 30]++;
                        break;
                    case 3:
                        Y[t.row % 30]++;
                        break;
                    case 6:
                        X[(t.row % 30) / 3]++;
                        R[(t.row % 30) % 3]++;
                        break;
                }
            }
        }
        // Each of these loops picks the first index holding the largest count, and the index stays
        // -1 when the histogram is all zero.
        int xBest = -1, xScore = 0;
        for (int i = 0; i < X.length; i++) {
            if (xScore < X[i]) {
                xScore = X[i];
                xBest = i;
            }
        }
        int vBest = -1, vScore = 0;
        for (int i = 0; i < V.length; i++) {
            if (vScore < V[i]) {
                vScore = V[i];
                vBest = i;
            }
        }
        int yBest = -1, yScore = 0;
        for (int i = 0; i < Y.length; i++) {
            if (yScore < Y[i]) {
                yScore = Y[i];
                yBest = i;
            }
        }
        int rBest = -1, rScore = 0;
        for (int i = 0; i < R.length; i++) {
            if (rScore < R[i]) {
                rScore = R[i];
                rBest = i;
            }
        }
        int rc = -1, cc = -1;
        // ec is true only when descending steps outnumber ascending ones, and a tie gives false.
        boolean ec = (des > asc);
        if (0 <= yBest && 0 <= rBest) {
            // For example, yBest 4 and rBest 2 give rc = 4*3 + 2 + 1 = 15, and vBest 7 gives cc =
            // 8. xBest is passed on unchanged and may be -1.
            rc = yBest * 3 + rBest + 1;
        }
        if (0 <= vBest) {
            cc = vBest + 1;
        }
        return new Pdf417Config(xBest, rc, cc, ec);
    }

    /**
     * Parallel task that scans selected rows of one bitmap, gathering non-null codewords into
     * results.
     */
    protected static class ScanWorker implements ItemTask {
        protected ByteBitmap matrix;
        protected Strategy strategy;
        protected int[] indices;
        protected BoolCheck cancel;
        protected List<Codeword> results = new ArrayList<Codeword>();

        public ScanWorker(ByteBitmap rows, int[] indices, Strategy strategy, BoolCheck cancel) {
            this.matrix = rows;
            this.indices = indices;
            this.strategy = strategy.copy();
            this.cancel = cancel;
        }

        public List<Codeword> execute() {
            // Resetting results lets the same worker be executed again without its old codewords
            // piling up.
            results = new ArrayList<Codeword>();
            if (this.indices.length <= 0) {
                return this.results;
            }
            this.cancel.test(true);
            // The value passed is a tenth of the row count, at least 1; for example, 250 rows give
            // 25 and 5 rows give 1.
            ParallelRunner.defaultRunner.runWithLimit(MathHelper.max((this.indices.length / 10), 1), this);
            this.cancel.test(true);
            return this.results;
        }

        @Override
        public void execute(WorkItem self) {
            Object lock = null;
            Strategy strategy = null;
            // Each work item gets a fresh Strategy copy, taken under the lock, so items never
            // share a strategy instance.
            synchronized (self.lock) {
                strategy = this.strategy.copy();
            }
            List<Codeword> lx = new ArrayList<Codeword>();
            // Items stride by self.count starting at self.index, so item k handles positions k,
            // k+count, k+2*count and so on.
            for (int i = self.index; i < this.indices.length; i += self.count) {
                // When cancellation is signalled, the item returns before merging, so its local
                // codewords are dropped.
                if (this.cancel.test(false)) {
                    return;
                }
                int j = this.indices[i];
                Codeword c = strategy.scan(this.matrix, this.indices[j]);
                if (null != c) {
                    lx.add(c);
                }
            } // end for
            // Local results are merged under the lock in whatever order items reach this block,
            // and summarize's asc/des counts depend on that order.
            synchronized (self.lock) {
                this.results.addAll(lx);
            }
        }
    }

    /**
     * Holds one scan's codewords, the bitmap height used as divisor, and the resulting mean score.
     */
    protected static class Candidate {
        public List<Codeword> points = new ArrayList<Codeword>();
        public int size = 0;
        public float score = 0;

        public Candidate() {
        }

        public Candidate(List<Codeword> points, int size) {
            this.points.addAll(points);
            this.size = size;
            // An empty list or a size of 0 leaves score at 0; for example, scores 0.9, 0.8 and 0.7
            // over height 10 give 2.4/10 = 0.24.
            if (this.points.size() <= 0) {
                return;
            }
            double score = 0;
            for (int i = 0; i < points.size(); i++) {
                score += this.points.get(i).score;
            }
            if (0 < this.size) {
                this.score = (float) score / this.size;
            }
        }
    }

    /**
     * Implementations return one row's best codeword or null, and copy must return an independent
     * instance for each work item.
     */
    protected static abstract class Strategy {
        public abstract Codeword scan(ByteBitmap rows, int index);

        public abstract Strategy copy();
    }

    protected static class DirectStrategy extends Strategy {
        @Override
        public Codeword scan(ByteBitmap rows, int index) {
            int X[] = new int[]{1};

            ByteBitmap lx = CodewordPatterns.extractRow(rows, index);
            // The extracted row's bytes are thresholded in place before scanning, and X = {1} is
            // passed to scanBytesRows where ByteStrategy passes null.
            RowImageFilter.thresholdBytes(lx.data, false);

            return CodewordPatterns.pickBestCandidate(RowImageFilter.scanBytesRows(lx.data, true, X, -1, LOW_THRESHOLD, HIGH_THRESHOLD));
        }

        @Override
        public Strategy copy() {
            return new DirectStrategy();
        }
    }

    protected static class ByteStrategy extends Strategy {
        @Override
        public Codeword scan(ByteBitmap rows, int index) {
            // The row first goes through thresholdInverted with 1.0 and true, and the returned
            // byte array is then thresholded in place and scanned.
            byte[] lx = CodewordPatterns.thresholdInverted(CodewordPatterns.extractRow(rows, index), 1.0, true);
            RowImageFilter.thresholdBytes(lx, false);
            return CodewordPatterns.pickBestCandidate(RowImageFilter.scanBytesRows(lx, true, null, -1, LOW_THRESHOLD, HIGH_THRESHOLD));
        }

        @Override
        public Strategy copy() {
            return new ByteStrategy();
        }
    }

}
