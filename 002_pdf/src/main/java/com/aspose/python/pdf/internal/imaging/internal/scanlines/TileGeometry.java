package com.aspose.python.pdf.internal.imaging.internal.scanlines;

import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tiff6.CcittDecoder;
import com.aspose.python.barcode.internal.tifftag.LongArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.UnsignedShortArrayTagValue;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.tifftags.TiffLongValue;
import com.aspose.python.pdf.internal.tifftags.TiffShortValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The CCITT-coded data of one TIFF frame as the decoder reads it: part 001's tiff6.CcittDecoder (the
 * one T.4/T.6 decoder of the program) over the frame's numeric tags and the file's bytes, and the
 * strip or tile grid tiling's sources walk.
 */
public class TileGeometry {
    private final CcittDecoder decoder;
    private final TiffDataStream stream;
    private final int width;
    private final int tileWidth;
    private final int tileHeight;
    private final int rowsPerStrip;

    public TileGeometry(BinaryReader reader, TiffOptions options, int compression, int imageWidth, int imageHeight,
            int bitsPerSample) {
        this.width = imageWidth;
        this.tileWidth = (int) options.getTileWidth();
        this.tileHeight = (int) options.getTileLength();
        long rows = options.getRowsPerStrip() & 0xFFFFFFFFL;
        this.rowsPerStrip = rows == 0 || rows > imageHeight ? imageHeight : (int) rows;
        com.aspose.python.barcode.internal.imageoptions.TiffOptions frame =
                new com.aspose.python.barcode.internal.imageoptions.TiffOptions(toEntries(options));
        this.decoder = new CcittDecoder(frame, imageWidth, imageHeight, (ItemState) null);
        this.stream = new TiffDataStream(new ByteBuffer2(reader.readBytes(0, reader.getLength())));
    }

    /** The strip (or row of tiles, numbered row by row) that holds the row y. */
    public int getTileIndexForRow(int y) {
        if (isTiled()) {
            return y / tileHeight * ((width + tileWidth - 1) / tileWidth);
        }
        return y / rowsPerStrip;
    }

    public boolean isTiled() {
        return tileWidth > 0 && tileHeight > 0;
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    /** The tiles across the image. */
    public int getTilesAcross() {
        return (width + tileWidth - 1) / tileWidth;
    }

    public CcittDecoder getDecoder() {
        return decoder;
    }

    public TiffDataStream getStream() {
        return stream;
    }

    /**
     * The frame's SHORT and LONG tags as part 001's entries (the decoder reads only numeric ones);
     * TileWidth and TileLength in their SHORT form, which the decoder's tile test reads.
     */
    private static TiffEntry[] toEntries(TiffOptions options) {
        List<TiffEntry> entries = new ArrayList<TiffEntry>();
        for (TiffTag tag : options.getTags()) {
            int id = tag.getTagId();
            if (tag instanceof TiffShortValue || (tag instanceof TiffLongValue && (id == 322 || id == 323))) {
                int[] values;
                if (tag instanceof TiffShortValue) {
                    values = ((TiffShortValue) tag).getValues();
                } else {
                    long[] longs = ((TiffLongValue) tag).getValues();
                    values = new int[longs.length];
                    for (int i = 0; i < longs.length; i++) {
                        values[i] = (int) longs[i];
                    }
                }
                UnsignedShortArrayTagValue entry = new UnsignedShortArrayTagValue(id);
                entry.setValue(values);
                entries.add(entry);
            } else if (tag instanceof TiffLongValue) {
                LongArrayTagValue entry = new LongArrayTagValue(id);
                entry.setValue(((TiffLongValue) tag).getValues());
                entries.add(entry);
            }
        }
        return entries.toArray(new TiffEntry[0]);
    }
}
