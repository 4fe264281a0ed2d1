package com.aspose.python.barcode.internal.codec4;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MemoryUtils;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.pipeline.ByteSink;
import com.aspose.python.barcode.internal.tiff4.BlockDecoder;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

/**
 * Encodes tiles by passing them to a {@link StripEncoder}.
 */
public class TiledEncoder extends BlockDecoder implements CloseableIterator {
    private final int tileWidth2;
    private final int tileHeight2;
    private StripEncoder stripEncoder;
    private ByteSink stripOutput;
    private boolean closed;

    /**
     * Creates the encoder.
     *
     * @param options Options.
     * @param tileWidth Tile's width.
     * @param tileHeight Tile's height.
     */
    public TiledEncoder(TiffOptions options, int tileWidth, int tileHeight) {
        // Each encoder treats one tile as its whole image: columns and rows are the tile size.
        super(options, tileWidth, tileHeight);
        tileWidth2 = tileWidth;
        tileHeight2 = tileHeight;
    }

    /**
     * Encodes a tile and writes it into the output.
     *
     * @param tile Tile data.
     * @param bounds Tile bounds.
     * @param output Output.
     */
    @Override
    public void encodeScanlines(int[] tile, IntRect bounds, ByteSink output) {
        // One StripEncoder per output sink, sized to a single tile and bound to that call's
        // output; it emits once a full tile's pixels have arrived.
        if (stripEncoder == null || stripOutput != output) {
            if (stripEncoder != null) {
                stripEncoder.dispose();
                stripEncoder = null;
            }
            stripEncoder = new StripEncoder(tileWidth2, tileHeight2, output, getOptions());
            stripOutput = output;
        }
        stripEncoder.writeRows(tile, bounds.copy());
    }

    @Override
    public final void close() {
        closeResources(true);
        MemoryUtils.release(this);
    }

    /**
     * Releases the strip encoder when disposing.
     */
    private void closeResources(boolean disposing) {
        // The closed flag makes close idempotent, and the finally block sets it even if disposing
        // the strip encoder throws.
        if (!closed) {
            try {
                if (disposing) {
                    if (stripEncoder != null) {
                        stripEncoder.dispose();
                        stripEncoder = null;
                    }

                }
            } finally {
                closed = true;
            }
        }
    }

    @Override
    public void encodeBytes(byte[] bytes, IntRect rect, ByteSink output, RawDataSettings sourceModel) {
        throw new NotImplementedException();
    }
}
