/*
 * Base for a scan job that decodes many lines of one ByteBitmap on parallel workers. encode builds
 * a fresh task through createTask and calls collectResults on it. collectResults sizes the worker
 * limit from the total line length and hands the task to ParallelRunner, whose work items reach
 * execute. Each worker copies the decoders, clips and decodes its share of lines through
 * decodeSegment, then appends its buffer to the shared results. A true answer from
 * check.test(false) ends a worker early.
 */
package com.aspose.python.barcode.internal.symbology3;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.python.barcode.internal.decoding2.ScanResult2;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.RectClipper;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BarcodeTask extends BarcodeHelper implements ItemTask {
    protected ByteBitmap symbol = null;
    protected List<Line> bars = null;
    protected List<BarcodeDecoder> filters = null;
    // The three scan flags of the constructor, in order: scan the runs forward, scan them
    // mirrored, and let the decoders expand their matches.
    protected boolean fuzzyStart;
    protected boolean extendEnd;
    protected boolean markAsMax;
    protected BoolCheck check = null;
    protected List<ScanResult2> results;

    protected BarcodeTask(ByteBitmap symbol, List<Line> bars, List<BarcodeDecoder> filters, boolean reversed,
                          boolean inverted, boolean checksum, BoolCheck check) {
        this.symbol = symbol;
        this.bars = bars;
        this.filters = filters;
        this.fuzzyStart = reversed;
        this.extendEnd = inverted;
        this.markAsMax = checksum;
        this.check = check;
    }

    protected BarcodeTask() {
    }

    /**
     * The results come from the task that createTask returns, not from this instance's fields.
     */
    public List<ScanResult2> encode(ByteBitmap symbol, List<Line> bars, List<BarcodeDecoder> filters,
                                    boolean reversed, boolean inverted, boolean checksum, BoolCheck check) {
        BarcodeTask task = this.createTask(symbol, bars, filters, reversed, inverted, checksum, check);
        return task.collectResults();
    }

    /**
     * Wraps the single decoder in a new list and then proceeds as encode does.
     */
    public List<ScanResult2> encodeWithFilter(ByteBitmap symbol, List<Line> bars, BarcodeDecoder decoder,
                                              boolean reversed, boolean inverted, boolean checksum,
                                              BoolCheck check) {
        List<BarcodeDecoder> decoders = new ArrayList<BarcodeDecoder>();
        decoders.add(decoder);

        BarcodeTask task = this.createTask(symbol, bars, decoders, reversed, inverted, checksum, check);
        return task.collectResults();
    }

    protected abstract BarcodeTask createTask(ByteBitmap symbol, List<Line> bars, List<BarcodeDecoder> filters,
                                              boolean reversed, boolean inverted, boolean checksum, BoolCheck check);

    protected List<ScanResult2> collectResults() {
        results = new ArrayList<>();

        // With no lines, the empty list is returned before check is called or any worker starts.
        if (bars.size() <= 0) {
            return results;
        }

        // check.test(true) is called before and after the parallel run without consulting its
        // result, while workers poll with false.
        check.test(true);

        int workers = this.computeModuleWidth();
        ParallelRunner.defaultRunner.runWithLimit(workers, this);

        check.test(true);

        return results;
    }

    protected double scale() {
        return 1.0;
    }

    /**
     * Sums all line lengths, multiplies by 4/3 when both fuzzyStart and extendEnd are set and by
     * scale(), divides by 2000, adds 0.5 and rounds with roundToScale(…, 14). For example, a total
     * length of 300000 with either flag off gives 150.5 before rounding. Any result under 1
     * becomes 1.
     */
    protected int computeModuleWidth() {
        float length = 0;
        for (int i = 0; i < bars.size(); i++) {
            Line line = bars.get(i);
            length += GeometryUtil.distance(line.start, line.end);
        }

        float factor = 1;
        if (fuzzyStart && extendEnd) {
            factor *= 4f / 3;
        }

        double scale = scale();
        double multiplier = length * factor * scale / 2000 + 0.5;

        int modulo = NumberUtil.roundToScale(multiplier, 14);
        if (modulo < 1) {
            modulo = 1;
        }
        return modulo;
    }

    @Override
    public void execute(WorkItem item) {
        List<BarcodeDecoder> decoders;
        // Each worker gets its own decoder copies, made while holding item.lock.
        synchronized (item.lock) {
            decoders = BarcodeDecoder.copyAll(filters);
        }

        List<ScanResult2> buffer = new ArrayList<>();
        for (int i = item.index; i < bars.size(); i += item.count) {
            if (check.test(false)) {
                return;
            }

            Line line = bars.get(i);
            // Lines are clipped to the rectangle from 0,0 to the bitmap's width and height, and a
            // null result skips the line.
            line = RectClipper.ClipSegment(line, 0, 0, symbol.width, symbol.height);
            if (line != null) {
                List<ScanResult2> results = decodeSegment(decoders, line);
                buffer.addAll(results);
            }
        }

        // A stop signalled after the loop discards this worker's buffer instead of merging it.
        if (check.test(false)) {
            return;
        }

        // The shared results list is only appended to under item.lock, and buffering first keeps
        // this to one locked addAll per worker.
        synchronized (item.lock) {
            results.addAll(buffer);
        }
    }

    /**
     * Subclasses decode one clipped line using the worker's decoder copies and return its results.
     */
    protected abstract List<ScanResult2> decodeSegment(List<BarcodeDecoder> filters, Line line);
}
