package com.aspose.python.pdf.internal.imaging.internal.decoding;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.pdf.internal.imaging.internal.scanlines.ScanlineSource;
import com.aspose.python.pdf.internal.imaging.internal.scanlines.TileGeometry;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Decodes CCITT-coded (TIFF compression 2, 3, 4) regions of a frame for tiling's sources through part
 * 001's tiff6.CcittDecoder (TileGeometry holds it). A region is in image coordinates, or, once a tile
 * is selected with setPlane (the tile's index, row by row), relative to that tile.
 */
public class PixelDecoder {
    private final TileGeometry geometry;
    private final boolean whiteIsZero;
    private ScanlineSource source;
    private int plane = -1;

    public PixelDecoder(TileGeometry geometry, ScanlineSource source, boolean whiteIsZero) {
        this.geometry = geometry;
        this.source = source;
        this.whiteIsZero = whiteIsZero;
    }

    /** The rows the next regions are asked for (a tile's, for a tile-relative region). */
    public void setSource(ScanlineSource value) {
        source = value;
    }

    /** Selects the tile (its index, row by row) the next regions are relative to. */
    public void setPlane(int value) {
        plane = value;
    }

    /** The ARGB pixels of the region, row by row (black and white, as the photometric reads them). */
    public int[] decodeInts(Rectangle2 region) {
        final int left = region.getLeft() + tileLeft();
        final int top = region.getTop() + tileTop();
        final int width = region.getWidth();
        final int[] pixels = new int[width * region.getHeight()];
        geometry.getDecoder().decode(geometry.getStream(), new IntRect(left, top, width, region.getHeight()), new Layouter() {
            @Override
            public void layout(IntRect area, int[] data, IntPoint targetStart, IntPoint targetEnd) {
                for (int y = 0; y < area.getHeight(); y++) {
                    System.arraycopy(data, y * area.getWidth(), pixels,
                            (area.getTop() - top + y) * width + area.getLeft() - left, area.getWidth());
                }
            }
        });
        return pixels;
    }

    /**
     * The region's samples as the frame stores them: one bit a pixel, each row from its first pixel in
     * the high bit and padded to whole bytes; a white pixel is 0 when the photometric is WhiteIsZero,
     * else 1.
     */
    public byte[] decodeBytes(Rectangle2 region) {
        int[] pixels = decodeInts(region);
        int width = region.getWidth();
        int stride = (width + 7) / 8;
        byte[] samples = new byte[stride * region.getHeight()];
        for (int y = 0; y < region.getHeight(); y++) {
            for (int x = 0; x < width; x++) {
                boolean white = (pixels[y * width + x] & 0xFFFFFF) != 0;
                if (white != whiteIsZero) {
                    samples[y * stride + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return samples;
    }

    private int tileLeft() {
        return plane < 0 || !geometry.isTiled() ? 0 : plane % geometry.getTilesAcross() * geometry.getTileWidth();
    }

    private int tileTop() {
        return plane < 0 || !geometry.isTiled() ? 0 : plane / geometry.getTilesAcross() * geometry.getTileHeight();
    }
}
