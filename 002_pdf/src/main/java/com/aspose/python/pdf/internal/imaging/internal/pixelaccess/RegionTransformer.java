package com.aspose.python.pdf.internal.imaging.internal.pixelaccess;

/**
 * Runs a per-pixel operation over a region: once for each pixel, row after row, handing it the
 * cursor over the image and the stream over the locked block; the stream skips its row padding
 * after each row.
 */
public class RegionTransformer {
    /**
     * The work done for one pixel: it moves the pixel's data between the cursor and the stream.
     */
    public interface PixelOp {
        void apply(PixelCursor cursor, ByteStream stream);
    }

    private final int width, height;
    private final PixelCursor cursor;
    private final ByteStream stream;

    public RegionTransformer(int x, int y, int width, int height, PixelCursor cursor, ByteStream stream) {
        this.width = width;
        this.height = height;
        this.cursor = cursor;
        this.stream = stream;
    }

    public void transform(PixelOp op) {
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                op.apply(cursor, stream);
            }
            stream.endRow();
        }
    }
}
