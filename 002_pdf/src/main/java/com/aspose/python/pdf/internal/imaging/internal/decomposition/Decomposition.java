/*
 * Holds what a decomposition produces: an int buffer laid out tile by tile like the base class's
 * pixel data, a list of ranges and a pass count. Subclasses implement run and fill the buffer
 * through setValue and setCell, and record ranges through putRange. buildResult then wraps the
 * buffer and ranges in a region collection and adds one region for each counted pass.
 * writeDescriptor writes the range count, each range's two ints and the pass count after the base
 * descriptor, and the reader constructor reads those same values back in that order.
 */
package com.aspose.python.pdf.internal.imaging.internal.decomposition;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.regions2.AutoRegionCollection;
import com.aspose.python.pdf.internal.imaging.internal.ranges.RangeList;
import com.aspose.python.pdf.internal.imaging.internal.tasks2.NullProgressTracker;
import com.aspose.python.pdf.internal.async.ProgressReporter;
import com.aspose.python.pdf.internal.settings.DataStream;
import com.aspose.python.pdf.internal.settings.ProgressMonitor;
import com.aspose.python.pdf.internal.results.ManualResult;

public abstract class Decomposition extends TiledBuffer {
    protected final ProgressMonitor codec;
    /**
     * Sized by computeCapacity, so it has the same tile-major layout as the base pixel data, and
     * any index from cellIndex is valid here.
     */
    private final ISequence buffer;
    private final RangeList ranges;
    private int passes;
    private DataStream output;

    protected Decomposition(RasterImage image, ProgressMonitor codec) {
        super(image, codec.getRegion());
        this.codec = codec;
        this.buffer = createIntArray(computeCapacity(), 0);
        ranges = new RangeList();
        // A fresh decomposition counts one pass; the reader constructor overwrites this with the
        // saved count.
        passes = 1;
        // Starts as the codec's stream; the session's improve path later replaces it through
        // setOutput.
        output = codec.getStream();
    }

    protected Decomposition(RasterImage image, ProgressMonitor codec, BinaryReader reader) {
        this(image, codec);
        int count = reader.readInt32();
        // A zero or negative count reads no pairs, but the pass count is still read afterwards so
        // the stream stays aligned.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                int first = reader.readInt32();
                int second = reader.readInt32();
                ranges.add(first, second);
            }
        }
        passes = reader.readInt32();
    }

    public final int getPasses() {
        return passes;
    }

    public final void setPasses(int count) {
        passes = count;
    }

    public final DataStream getOutput() {
        return output;
    }

    public final void setOutput(DataStream value) {
        output = value;
    }

    public ManualResult buildResult() {
        // Non-streaming codecs get half the passes, rounded up: 5 passes give 3 regions and 1 pass
        // gives 1, while a streaming codec with 5 passes gives 5.
        int passCount = codec.isStreaming() ? passes : MathUtils.divideCeil(passes, 2);
        AutoRegionCollection result = AutoRegionCollection.create(codec, region, source, buffer, ranges);
        for (int pass = 0; pass < passCount; pass++) {
            result.addRegion();
        }
        return result;
    }

    @Override
    public void writeDescriptor(BinaryWriter widget) {
        // The order here, base data then ranges then passes, must match the reading order in the
        // reader constructor.
        super.writeDescriptor(widget);
        widget.writeInt32(ranges.size());
        for (RangeList.Entry range : ranges) {
            widget.writeInt32(range.getFirst());
            widget.writeInt32(range.getSecond());
        }
        widget.writeInt32(passes);
    }

    public final void decompose(boolean useMulticore) {
        // Runs with a no-op progress tracker and returns nothing; callers read the outcome through
        // buildResult.
        run(new NullProgressTracker(), useMulticore);
    }

    public abstract void run(ProgressReporter reporter, boolean useMulticore);

    protected final void putRange(int index, int length) {
        ranges.put(length, index);
    }

    protected final void setValue(int x, int y, int value) {
        // Goes through cellIndex so a value written at region-local (x, y) lands in the same
        // tile-major slot as the base class's pixel at that point.
        buffer.setItem(cellIndex(x, y), value);
    }

    protected final void setCell(int index, int value) {
        // Takes a raw buffer index, so the caller must already use the tile-major layout, for
        // example an index checked with hasCell.
        buffer.setItem(index, value);
    }
}
