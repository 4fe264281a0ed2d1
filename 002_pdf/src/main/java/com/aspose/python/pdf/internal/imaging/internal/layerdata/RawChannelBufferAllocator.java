package com.aspose.python.pdf.internal.imaging.internal.layerdata;

import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdExportContext;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes the image data of a PSD file without compression (method 0): the ARGB pixels given are
 * turned into channel samples by the reader and stored planar, every row of channel 0, then of
 * channel 1, and so on, from the offset on. Rows are written once all their pixels have arrived.
 */
public class RawChannelBufferAllocator extends DisposableBase implements PsdExportContext {
    private final OffsetStream stream;
    private final long offset;
    private final PsdHeader header;
    private final ChannelReader reader;
    private final int width;
    private final int height;
    private final int channels;
    private final int rowBytes;
    private final Map<Integer, byte[][]> pending = new HashMap<Integer, byte[][]>();
    private final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();

    public RawChannelBufferAllocator(OffsetStream stream, long offset, PsdHeader header, ChannelReader reader) {
        this.stream = stream;
        this.offset = offset;
        this.header = header;
        this.reader = reader;
        this.width = header.getWidth();
        this.height = header.getHeight();
        this.channels = header.getChannels();
        this.rowBytes = ChannelReader.getRowBytes(width, header.getBitsPerChannel());
    }

    /**
     * Nothing to prepare: every row has a fixed place.
     */
    @Override
    public void initialize() {
        verifyNotDisposed();
    }

    /**
     * The stream position after the image data.
     */
    @Override
    public long getLength() {
        return offset + (long) channels * height * rowBytes;
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 size, Point2 start) {
        verifyNotDisposed();
        int left = Math.max(0, region.getX());
        int right = Math.min(width, region.getRight());
        if (right <= left) {
            return;
        }
        for (int y = Math.max(0, region.getY()); y < Math.min(height, region.getBottom()); y++) {
            byte[][] rows = pending.get(y);
            if (rows == null) {
                rows = new byte[channels][rowBytes];
                pending.put(y, rows);
                counts.put(y, 0);
            }
            int source = (y - region.getY()) * region.getWidth() + (left - region.getX());
            reader.read(header, pixels, source, right - left, rows, left);
            int count = counts.get(y) + (right - left);
            if (count >= width) {
                pending.remove(y);
                counts.remove(y);
                writeRow(y, rows);
            } else {
                counts.put(y, count);
            }
        }
    }

    protected final int getImageHeight() {
        return height;
    }

    protected final int getChannels() {
        return channels;
    }

    protected final int getRowBytes() {
        return rowBytes;
    }

    protected final long getOffset() {
        return offset;
    }

    protected final PsdHeader getHeader() {
        return header;
    }

    protected final OffsetStream getStream() {
        return stream;
    }

    /**
     * Rows that have not been completed, in row order, each with the samples it got (the rest 0).
     */
    protected final void writePendingRows() {
        Integer[] keys = pending.keySet().toArray(new Integer[0]);
        java.util.Arrays.sort(keys);
        for (Integer y : keys) {
            writeRow(y, pending.remove(y));
            counts.remove(y);
        }
    }

    /**
     * Stores the channel rows of image row y.
     */
    protected void writeRow(int y, byte[][] rows) {
        synchronized (stream.getSyncRoot()) {
            for (int channel = 0; channel < channels; channel++) {
                stream.setPosition(offset + ((long) channel * height + y) * rowBytes);
                stream.write(rows[channel], 0, rowBytes);
            }
        }
    }

    @Override
    protected void releaseManagedResources() {
        writePendingRows();
        super.releaseManagedResources();
    }
}
