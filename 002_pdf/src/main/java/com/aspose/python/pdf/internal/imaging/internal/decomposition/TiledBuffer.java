/*
 * Copies a rectangular region of a raster image into one flat int buffer in tile-major order,
 * loading each tile on demand. The constructor clips the requested region to the image, picks a
 * tile size and lays out tiles column by column. Each tile owns a full tileArea slot at a running
 * offset, even when it is an edge tile clipped to a smaller size. cellIndex, hasCell and
 * toLocalRegion convert between coordinates and that layout, and loadTile fills a slot from the
 * source image once. The create helpers allocate int, double or typed buffers, and switch to a
 * fallback array type when the plain allocation fails with OutOfMemoryError.
 */
package com.aspose.python.pdf.internal.imaging.internal.decomposition;

import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays.IntArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays.DoubleArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ObjectArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.RawPixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayWritable;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.defaults.DefaultValue;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryGuard;
import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;
import com.aspose.python.pdf.internal.imaging.internal.arraybuffer.ObjectArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.tiling.ColorUtils;
import com.aspose.python.pdf.internal.imaging.internal.tiling.TileMath;
import com.aspose.python.pdf.internal.imaging.internal.reflection.ClassUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.arraybuffer.DoubleBuffer;
import com.aspose.python.pdf.internal.imaging.internal.arrays.MemoryBuffer;
import com.aspose.python.pdf.internal.imaging.internal.sizes.BufferWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;

public abstract class TiledBuffer extends DisposableBase {
    public final RasterImage source;
    /**
     * Holds the clipped region in image coordinates; cellIndex works in coordinates relative to
     * its origin.
     */
    protected final Rectangle2 region = new Rectangle2();

    private final Size2 tileSize = new Size2();
    private final int tileArea;
    private final int tileRows;
    private final int tileCols;
    private final Tile[][] tiles;
    private final ISequence data;

    protected TiledBuffer(RasterImage image, Rectangle2 region) {
        this.source = image;

        Rectangle2 imageRegion = new Rectangle2(0, 0, image.getWidth(), image.getHeight());
        // An empty request means the whole image. For example, a 100x80 image with a request of
        // (90,70,30,30) gives a region of (90,70,10,10).
        Rectangle2 resultRegion = region.isEmpty() ? imageRegion : Rectangle2.intersect(imageRegion, region);
        resultRegion.CloneTo(this.region);

        ColorUtils.tileSizeFor(this.region.getSize(), 16).CloneTo(tileSize);

        tileArea = tileSize.getWidth() * tileSize.getHeight();
        tileCols = TileMath.tileCount(this.region.getWidth(), tileSize.getWidth());
        tileRows = TileMath.tileCount(this.region.getHeight(), tileSize.getHeight());
        // Indexed [col][row]. Offsets grow row by row within each column, so tile (col,row) starts
        // at (col*tileRows+row)*tileArea; with 3 rows and an area of 256, tile (1,2) starts at
        // 1280.
        tiles = new Tile[tileCols][];

        int offset = 0;
        for (int col = 0; col < tileCols; col++) {
            tiles[col] = new Tile[tileRows];
            for (int row = 0; row < tileRows; row++) {
                Tile tile = new Tile();
                tile.loaded = false;
                tile.offset = offset;
                tile.setBounds(new Rectangle2(col * tileSize.getWidth() + this.region.getX(),
                        row * tileSize.getHeight() + this.region.getY(),
                        tileSize.getWidth(), tileSize.getHeight()));
                // Only tiles in the last column or last row are clipped. The offset still advances
                // by a full tileArea, so a clipped tile leaves unused cells at the end of its
                // slot.
                if (col == tileCols - 1 || row == tileRows - 1) {
                    tile.setBounds(Rectangle2.intersect(tile.bounds, this.region));
                }

                tiles[col][row] = tile;
                offset += tileArea;
            }
        }

        // The capacity covers every full slot, including the unused tails of clipped tiles.
        data = createDefaultIntArray(computeCapacity());
    }

    protected final Size2 getRegionSize() {
        return region.getSize();
    }

    protected final int computeCapacity() {
        return tileCols * tileSize.getWidth() * tileRows * tileSize.getHeight();
    }

    /**
     * Tiles that are already loaded are skipped, so repeated calls only load what is still
     * missing.
     */
    public void loadAllTiles() {
        for (int col = 0; col < tileCols; col++) {
            for (int row = 0; row < tileRows; row++) {
                loadTile(col, row);
            }
        }
    }

    public void writeDescriptor(BinaryWriter widget) {
        widget.write(ObjectHelper.wrap(this).toBytes());
    }

    @Override
    protected void releaseManagedResources() {
        BufferUtils.release(data);
    }

    protected final <T> ArrayLike<T> createBuffer(Class<T> type, int size) {
        Class s = ClassUtils.rawClass(type);
        // The byte size is the element count times the element size; non-primitive types are sized
        // as RawPixelBuffer.
        int memorySize = size * BufferWriter.sizeOf(TypeChecks.reflect(s).isPrimitive() ? type : RawPixelBuffer.class);
        try {
            // The size is reserved before the MemoryBuffer is created. An OutOfMemoryError
            // switches to an ArrayBase whose options come from allocateMarkers.
            MemoryGuard.reserve(memorySize, 0);
            return MemoryBuffer.create(type, size);
        } catch (OutOfMemoryError e) {
            return ArrayBase.create(s, size, DefaultValue.forType(type), allocateMarkers(s));
        }
    }

    protected final ISequence createDefaultIntArray(int size) {
        return createIntArray(size, ((Integer) TypeChecks.defaultOf(int.class)).intValue());
    }

    protected final ISequence createIntArray(int size, int defaultValue) {
        try {
            int[] intArray = new int[size];
            // Java int arrays start at zero, so the fill loop is needed only for a nonzero
            // default.
            if (!ObjectHelper.equals(defaultValue, 0)) {
                for (int i = 0; i < size; i++) {
                    intArray[i] = defaultValue;
                }
            }

            return new ObjectArrayBuffer(intArray);

        } catch (OutOfMemoryError e) {
            // The fallback array is fixed-size, and its options are sized for 4-byte samples, the
            // size of an int.
            IntArray array = new IntArray(size, defaultValue, allocateMarkersSized(4));
            array.setFixedSize(true);
            return array;
        }
    }

    protected final FloatArrayWritable createDoubleArray(int size) {
        return createDoubleArrayFilled(size, 0.0);
    }

    protected final FloatArrayWritable createDoubleArrayFilled(int size, double defaultValue) {
        try {
            double[] doubleArray = new double[size];
            // New double arrays already hold 0.0, so only other defaults need filling.
            if (!ObjectHelper.equals(defaultValue, 0.0)) {
                for (int i = 0; i < size; i++) {
                    doubleArray[i] = defaultValue;
                }
            }
            return new DoubleBuffer(doubleArray);
        } catch (OutOfMemoryError e) {
            DoubleArray array = new DoubleArray(size, defaultValue, allocateMarkers(TypeChecks.typeForCode(14)));
            array.setFixedSize(true);
            return array;
        }
    }

    protected final <T> ArrayLike<T> createBufferFilled(Class<T> type, int size, Object defaultValue) {
        Class s = ClassUtils.rawClass(type);
        int memorySize = size * BufferWriter.sizeOf(TypeChecks.reflect(s).isPrimitive() ? type : RawPixelBuffer.class);
        try {
            MemoryGuard.reserve(memorySize, 0);
            return MemoryBuffer.create(type, size, defaultValue);
        } catch (OutOfMemoryError e) {
            ArrayLike<T> buffer = ArrayBase.create(type, size, defaultValue, allocateMarkers(s));
            // Of the fallback arrays, only ObjectArray instances are set to a fixed size.
            if (buffer instanceof ObjectArray) {
                ((ObjectArray) buffer).setFixedSize(true);
            }
            return buffer;
        }
    }

    // Pixels are stored tile by tile: the tile's offset plus the position inside the tile.
    protected final int cellIndex(int x, int y) {
        // x and y are relative to the region origin. With 64x64 tiles, x=70 and y=5 select tile
        // column 1, row 0, at position (6,5) inside it. The clipped tile width is the row stride,
        // which matches the pixels loadTile copies for the clipped bounds.
        int tileWidth = tileSize.getWidth();
        int tileHeight = tileSize.getHeight();
        Tile tile = tiles[x / tileWidth][y / tileHeight];
        return tile.offset + ColorUtils.pixelIndex(x % tileWidth, y % tileHeight, tile.bounds.getWidth());
    }

    protected final int valueAt(int x, int y) {
        return data.getItem(cellIndex(x, y));
    }

    protected final int valueAtIndex(int index) {
        return data.getItem(index);
    }

    protected final boolean hasCell(int index) {
        // Indices outside the buffer are rejected before any tile lookup.
        if (index < 0 || index >= data.getLength()) {
            return false;
        }

        // The slot number divided by tileRows gives the column and its remainder gives the row,
        // the same order the constructor uses to assign offsets.
        int tileIndex = index / tileArea;
        Tile tile = tiles[tileIndex / tileRows][tileIndex % tileRows];
        // Indices in the unused tail of a clipped slot are rejected. With 16x16 tiles, an edge
        // tile clipped to 10x16 uses 160 cells, so the cell 200 places into its slot returns
        // false.
        return index % tileArea < tile.bounds.getWidth() * tile.bounds.getHeight();
    }

    protected final Rectangle2 toLocalRegion(Rectangle2 globalRegion) {
        Rectangle2 translated = new Rectangle2(
                globalRegion.getX() - region.getX(),
                globalRegion.getY() - region.getY(),
                globalRegion.getWidth(),
                globalRegion.getHeight());

        // The region origin is subtracted and the result is clipped to the region's own size. With
        // origin (90,70) and size 10x10, the global rectangle (95,75,20,20) becomes (5,5,5,5).
        return Rectangle2.intersect(translated, new Rectangle2(0, 0, region.getWidth(), region.getHeight()));
    }

    private <T> ImageOptions allocateMarkers(Class<T> type) {
        ImageOptions options = ImageOptions.createDefault();
        ReflectedType s = TypeChecks.reflect(type);
        // The option buffer size comes from the tile size and the element's byte size, with
        // non-primitive types sized as RawPixelBuffer.
        Size2 markerSize = ColorUtils.tileSizeFor(tileSize, BufferWriter.sizeOf(s.isPrimitive() ? type : RawPixelBuffer.class));
        options.setBufferSize(markerSize.getWidth() * markerSize.getHeight());
        return options;
    }

    private ImageOptions allocateMarkersSized(int sampleSize) {
        ImageOptions options = ImageOptions.createDefault();
        Size2 markerSize = ColorUtils.tileSizeFor(tileSize, sampleSize);
        options.setBufferSize(markerSize.getWidth() * markerSize.getHeight());
        return options;
    }

    private void loadTile(int tileX, int tileY) {
        Tile tile = tiles[tileX][tileY];
        // The loaded flag makes each tile load at most once.
        if (tile.loaded) {
            return;
        }

        int[] argb32Pixels = source.loadArgb32Pixels(tile.bounds);
        // The pixels for the clipped bounds fill the start of the tile's slot and leave its tail
        // untouched.
        BlockUtil.copy(argb32Pixels, 0L, data, tile.offset, argb32Pixels.length);
        // The flag is set only after the copy succeeds, so a load that throws is tried again on
        // the next call.
        tile.loaded = true;
    }

    private final static class Tile {
        private int offset;
        private final Rectangle2 bounds = new Rectangle2();
        private boolean loaded;

        void setBounds(Rectangle2 value) {
            value.CloneTo(this.bounds);
        }
    }
}
