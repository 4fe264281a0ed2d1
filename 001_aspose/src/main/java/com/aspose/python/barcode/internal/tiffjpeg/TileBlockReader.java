package com.aspose.python.barcode.internal.tiffjpeg;

import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.imaging.StreamContainer;

/**
 * The JPEG tables of one old-style JPEG TIFF tile: the stream that holds them, the reader's
 * options, the tile size, the tile's scan data (offset and length in the stream) and the offsets of
 * the quantization, DC and AC Huffman tables (TIFF tags 519, 520 and 521), one offset a component.
 */
public class TileBlockReader
{
    private final StreamContainer stream;

    private final TiffOptions options;

    private final int tileWidth;

    private final int tileHeight;

    private final int dataOffset;

    private final int dataLength;

    /**
     * {quantization, DC, AC} table offsets; an entry is null where the TIFF has no such tag.
     */
    private final long[][] tableOffsets;

    public TileBlockReader(
        StreamContainer stream,
        TiffOptions options,
        int tileWidth,
        int tileHeight,
        int dataOffset,
        int dataLength,
        long[][] tableOffsets)
    {
        this.stream = stream;
        this.options = options;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.dataOffset = dataOffset;
        this.dataLength = dataLength;
        this.tableOffsets = tableOffsets;
    }
}
