package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.StreamChunkReader;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

/**
 * The strips (or tiles) of one TIFF image or colour plane: which strip holds a row, where the
 * strip's bytes lie in the stream, and a reader over the bytes of the strip last selected. The
 * offsets and byte counts are the StripOffsets (273) and StripByteCounts (279) tables, or the
 * tile tables when the image is tiled (a tile is then selected by index with setCurrentStrip).
 */
public class TileGeometry {
    private final BinaryReader reader;
    private final int height;
    private final long[] offsets;
    private final long[] byteCounts;
    private final int rowsPerStrip;
    private int currentStrip;
    private StreamChunkReader chunkSource;

    /**
     * The strips of the whole image, with the tables of the image's tags.
     */
    public TileGeometry(BinaryReader reader, TiffOptions options, int height, int rowsPerStrip) {
        this(reader, options, height, options.getStripOffsets(), options.getStripByteCounts(), rowsPerStrip);
    }

    /**
     * The strips given by the tables passed (one colour plane's part of the tables, or the tiles).
     */
    public TileGeometry(BinaryReader reader, TiffOptions options, int height, long[] offsets, long[] byteCounts,
                        int rowsPerStrip) {
        this.reader = reader;
        this.height = height;
        this.offsets = offsets;
        this.byteCounts = byteCounts;
        this.rowsPerStrip = rowsPerStrip <= 0 ? Math.max(height, 1) : rowsPerStrip;
    }

    public final int getCurrentStrip() {
        return currentStrip;
    }

    /**
     * Selects the strip (or tile) and starts reading its bytes from their beginning.
     */
    public final void setCurrentStrip(int value) {
        currentStrip = value;
        long offset = value < offsets.length ? offsets[value] & 0xFFFFFFFFL : 0;
        long count = value < byteCounts.length ? byteCounts[value] & 0xFFFFFFFFL : 0;
        chunkSource = new StreamChunkReader(reader, offset, count);
    }

    /**
     * The index of the strip selected, as error messages name it.
     */
    public final int getStripIndex() {
        return currentStrip;
    }

    /**
     * Selects the strip that holds the row and returns the strip's first row.
     */
    public final int getStripStart(int row) {
        int strip = row / rowsPerStrip;
        setCurrentStrip(strip);
        return strip * rowsPerStrip;
    }

    /**
     * The same as getStripStart: the first row of the strip holding the row, which is selected.
     */
    public final int getRowOffset(int row) {
        return getStripStart(row);
    }

    /**
     * The row after the last row of the strip that holds the row (the image height at most).
     */
    public final int getStripEndRow(int row) {
        return Math.min(height, (row / rowsPerStrip + 1) * rowsPerStrip);
    }

    public final int getStripEnd(int row) {
        return getStripEndRow(row);
    }

    /**
     * The reader over the selected strip's bytes: each readNext gives the next chunk, status 1 once
     * the strip is read, 2 when its bytes cannot be read.
     */
    public final StreamChunkReader getChunkSource() {
        if (chunkSource == null) {
            setCurrentStrip(currentStrip);
        }
        return chunkSource;
    }
}
