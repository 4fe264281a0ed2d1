/*
 * Decodes tiled TIFF data into one ARGB int array per tile for an IntTileWalker. process creates
 * the walker with the source's width and tile size, and the walker calls getPixels for each tile
 * and passes the results to the processor. getPixels picks the interleaved or the separate-planes
 * path by planarConfig. Each path reserves memory for the tile's pixels, points the shared
 * tileReader at the tile's offset entry, seeks, and decodes the bytes, upsampling chroma where
 * needed. It then converts rows through a new raster buffer that uses the colour tables built once
 * in the constructor. Only the interleaved path then applies ICC conversion and post-processing.
 * The ICC converter is disposed when managed resources are released.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff4;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.TileArgbSource;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.IntTileWalker;
import com.aspose.python.pdf.internal.imaging.internal.samples.ExtraSamplesInfo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.LongRasterBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.SampleArrayWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster2.RasterBase;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsampleDecoder;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsamplingBase;
import com.aspose.python.pdf.internal.imaging.internal.tiff.ImageMetrics;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffRasterBase;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

// Reads tiled TIFF image data into per-tile int[] pixel buffers; a tile walker
// requests the tiles via getPixels and passes them to the processor.
public class TileImageDecoder extends RasterBase implements TileArgbSource {

    // Image source: tile seeking, tile decoding and sample correction.
    private final TiffRasterBase source;

    // Receives the decoded pixels.
    private final ArgbPixelProcessor processor;

    // Tracks the current tile and its position in the stream.
    private final TileGeometry tileReader;

    // Row-buffer of the last decoded tile.
    private LongRasterBuffer tileDecoder;

    private final Rectangle2 region = new Rectangle2();

    /**
     * Built once from the descriptor and handed to every raster buffer made for a tile.
     */
    private final int[][] colorTables;

    // ICC conversion of the decoded pixels; null when conversion is disabled.
    private final SampleArrayWriter iccTransform;

    // Load options of the source; may be null.
    private final ImageLoadOptions options;

    // Chroma upsampling is needed for descriptor kind 6 unless the compression is 6 or 7.
    private final boolean isMultiPlane;
    /**
     * Upsampler sized to one whole tile. It is created once and reused for each interleaved tile,
     * and is null unless isMultiPlane is set.
     */
    private final SubsampleDecoder planarLayout;

    public TileImageDecoder(
            TiffRasterBase source, BinaryReader reader,
            ArgbPixelProcessor processor, Rectangle2 bounds,
            MemoryScope parent) {
        super(source.getOptions(), parent);

        bounds.CloneTo(this.region);
        this.processor = processor;
        this.source = source;

        int rowsPerStrip = source.getRowsPerStrip();
        // The decode paths later pass setCurrentStrip an index into the offset and byte-count
        // tables given here.
        this.tileReader = new TileGeometry(
                reader, source.getOptions(),
                source.getHeight(), source.getStripOffsets(),
                source.getStripByteCounts(), rowsPerStrip);

        this.colorTables = ImageMetrics.buildColorTables(this.getDescriptor());

        this.options = source.getRawSource();
        // Must be set before the check below, which decides whether planarLayout is created.
        this.isMultiPlane = (this.getDescriptor().height == 6
                && this.source.getCompression() != 7
                && this.source.getCompression() != 6);

        if (this.isMultiPlane) {
            this.planarLayout = SubsamplingBase.createDecoder(
                    this.source.getOptions(), this.source.getTileWidth(), this.source.getTileHeight(), this.getMemoryScope());
        } else this.planarLayout = null;

        // No converter when the load options disable ICC conversion.
        if (this.options != null && !this.options.getUseIccProfileConversion()) {
            this.iccTransform = null;
        } else {
            // Bound to the constructor's bounds; it is only used when it reports ready.
            this.iccTransform = createConverter(
                    this.getDescriptor(), bounds.Clone(), this.options);
        }
    }

    @Override
    public void process(Rectangle2 area) {

        // The walker gets a clone of area and fetches each tile it covers through getPixels.
        new IntTileWalker(source.getWidth(), source.getTileWidth(),
                source.getTileHeight(), this.processor)
                .process(area.Clone(), this);
    }

    // Bytes per pixel of the int[] output.
    @Override
    public long getBytesPerPixel() {
        // Each output pixel is one int, so four bytes.
        return 4L;
    }

    // Decodes one tile, using the contiguous or the separate-planes layout.
    @Override
    public final int[] getPixels(int tileIndex, int xOffset, int yOffset, Rectangle2 region) {
        // Only planarConfig 1 takes the interleaved path. Any other value is decoded as separate
        // planes.
        return (this.getDescriptor().planarConfig == 1)
                ? this.decodeContiguousTile(tileIndex, region)
                : this.decodeSeparateTile(tileIndex, region);
    }

    @Override
    protected void releaseManagedResources() {
        // The constructor leaves iccTransform null when the options turn ICC conversion off, so it
        // can only be disposed when it exists.
        if (this.iccTransform != null)
            this.iccTransform.dispose();

        super.releaseManagedResources();
    }

    // Decodes a tile stored with interleaved samples, then applies ICC conversion
    // and sample correction.
    private int[] decodeContiguousTile(int tileIndex, Rectangle2 region) {
        int maxSize = region.getWidth() * region.getHeight();

        // Four bytes per pixel, so a 256x256 region reserves 262144 bytes. A processor that
        // implements ExtraSamplesInfo adds its own extra size on top.
        long reserve = maxSize * 4L;

        ExtraSamplesInfo esi =
                TypeChecks.tryCast(this.processor, ExtraSamplesInfo.class);
        if (esi != null) reserve += esi.getExtraSize(reserve);
        // The memory is reserved with the source before the pixel array is allocated.
        this.source.reserveMemory(reserve);
        int[] pixels = new int[maxSize];
        int xOffset = 0;
        // Computed in long so that an overflow reaches checkedSize instead of wrapping.
        int inputSize = checkedSize(
                (long) this.source.getTileHeight()
                        * this.source.getTileWidth()
                        * this.source.getOrientation());

        byte[] tile = (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, inputSize);

        this.tileReader.setCurrentStrip(tileIndex);
        // Seeking reads the position from tileReader, so the tile index has to be set first.
        this.source.seekTo(this.tileReader);

        // With upsampling, only the subsampled encoded size is read. Otherwise the whole tile
        // buffer is filled.
        int byteCount = this.isMultiPlane ? (int) this.planarLayout.getEncodedSize() : tile.length;

        DecodeResult result = this.source.decodeBytes(tile, byteCount);
        if (!result.isSuccess()) {
            // Any failed decode throws ImageException; no recovery is done for tiles.
            throw new ImageException(result.getError());
        }

        // The upsampler expands the chroma. Otherwise the raw bytes are wrapped as they are.
        PixelBuffer bitmapStream = this.isMultiPlane ? this.planarLayout.decode(tile) : new ByteArrayBuffer(tile);

        // A new raster buffer is made for each tile. The final false asks for the 32-bit form
        // rather than the 64-bit one.
        this.tileDecoder = this.source.createRasterBuffer(
                this.getDescriptor(), this.colorTables,
                region.Clone(), false);

        // Reading starts at the first byte of the tile.
        this.tileDecoder.setLength(0);

        int[] __ref_xOffset = new int[] {xOffset};
        // Fills pixels from the current offset up to maxSize and returns the new offset through
        // the array.
        this.tileDecoder.readRows(bitmapStream, bitmapStream.getLength(), pixels, maxSize, __ref_xOffset);
        xOffset = __ref_xOffset[0];

        // ICC conversion runs only when a converter exists and is ready, and always before
        // post-processing.
        if (this.iccTransform != null && this.iccTransform.isReady()) {
            this.iccTransform.fill(pixels, region.Clone());
        }

        // Sample correction runs over the whole array when the source asks for it.
        if (this.source.needsPostProcessing())
            this.source.postProcess(pixels, 0, pixels.length);

        return pixels;
    }

    // Decodes a tile stored as separate sample planes: each plane is decoded on its own
    // and the planes are interleaved into one byte buffer before conversion.
    private int[] decodeSeparateTile(int tileIndex, Rectangle2 region) {
        int maxSize = region.getWidth() * region.getHeight();
        long reserve = maxSize * 4L;
        ExtraSamplesInfo esi =
                TypeChecks.tryCast(this.processor, ExtraSamplesInfo.class);
        if (esi != null) reserve += esi.getExtraSize(reserve);
        this.source.reserveMemory(reserve);

        int[] pixels = new int[maxSize];
        int xOffset = 0;

        int inputSize = checkedSize(
                (long) this.source.getTileHeight()
                        * this.source.getTileWidth());

        // Low 16 bits of the descriptor field that the strip decoder treats as samples per pixel.
        int planeCount = this.getDescriptor().rowsPerStrip & 0xFFFF;
        if (planeCount == 0) {
            // Zero planes would make the division for planeTileCount fail.
            throw new ImageException("The TIFF image has no sample planes.");
        }
        // Only the check matters: the interleaved buffer must fit an int before any plane is read.
        checkedSize((long) inputSize * planeCount);
        byte[][] perPlaneBytes = new byte[planeCount][];
        SubsamplingBase subSampler = null;
        if (this.isMultiPlane) {
            subSampler = new SubsamplingBase(
                    this.source.getOptions(),
                    this.source.getTileWidth(),
                    this.source.getTileHeight());
        }

        // The tiles of each plane follow one another, so the tile of a plane is found at
        // plane * planeTileCount + tileIndex.
        int planeTileCount = this.source.getStripOffsets().length / planeCount;
        for (int plane = 0; plane < planeCount; plane++) {
            // For example, with 300 offsets and 3 planes, the tiles of plane 1 start at 100, so
            // tile 4 is at 104.
            this.tileReader.setCurrentStrip(plane * planeTileCount + tileIndex);
            this.source.seekTo(this.tileReader);
            int planeInputSize =
                    inputSize;
            // Planes 1 and 2 hold the chroma samples.
            if (plane == 1 || plane == 2) {
                // With upsampling, a chroma plane is decoded at its reduced block count.
                planeInputSize =
                        this.isMultiPlane ? subSampler.getBlockCount() : inputSize;
            }
            byte[] planeBytes =
                    (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, planeInputSize);
            DecodeResult result = this.source.decodeBytes(planeBytes, planeInputSize);
            if (!result.isSuccess()) {
                throw new ImageException(result.getError());
            }
            if (plane == 1 || plane == 2) {
                // Expansion makes a chroma plane full size again, so the interleave loop can index
                // it up to inputSize.
                perPlaneBytes[plane] =
                        this.isMultiPlane ? subSampler.expandChroma(planeBytes) : planeBytes;
            } else {
                perPlaneBytes[plane] = planeBytes;
            }
        }
        byte[] bichromeBytes =
                (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, (long) inputSize * planeCount);

        // The indices are long, but the check above keeps every product within int, so the casts
        // keep their values. Sample p of pixel i lands at i * planeCount + p.
        for (long i = 0; i < inputSize; i++) {
            for (long p = 0; p < planeCount; p++) {
                bichromeBytes[(int) (i * (long) planeCount + p)] = perPlaneBytes[(int) p][(int) i];
            }
        }

        this.tileDecoder = this.source.createRasterBuffer(
                this.getDescriptor(), this.colorTables, region, false);

        this.tileDecoder.setLength(0);

        int[] __ref_xOffset = new int[] {xOffset};
        // Converts every interleaved byte into pixels, starting at offset 0.
        this.tileDecoder.writeRows(bichromeBytes, bichromeBytes.length, pixels, maxSize, __ref_xOffset);
        xOffset = __ref_xOffset[0];

        // This path returns the pixels without ICC conversion or post-processing.
        return pixels;
    }

    // Returns the byte count as int, or fails when the tile dimensions give no valid array size.
    private static int checkedSize(long size) {
        // Rejects negative sizes and sizes above Integer.MAX_VALUE. For example, 70000 * 70000 =
        // 4.9e9.
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw new ImageException("The TIFF tile dimensions are invalid.");
        }
        return (int) size;
    }
}
