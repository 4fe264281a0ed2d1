/*
 * Decodes tiled TIFF data into one byte array per tile for a ByteTileWalker, which process creates
 * with the source's width and tile size and this object as its tile source. The walker calls
 * getBytes for each tile. getBytes picks the interleaved or the separate-planes path by
 * planarConfig and passes the result through convertBuffer. Both paths point the shared tileReader
 * at the tile's entry in the offset table, seek the source there, decode the compressed bytes,
 * upsample chroma if needed, and copy out the requested region. readSource is not supported, so
 * data only comes through the tile path.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.TileByteSource;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.ByteTileWalker;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.ScanlineCopier;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.RasterBuffer;
import com.aspose.python.pdf.internal.imaging.internal.raster2.ConvertingRasterSource;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsampleDecoder;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsamplingBase;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffRasterBase;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

// Reads tiled TIFF image data into per-tile byte[] buffers; a tile walker requests
// the tiles via getBytes and passes them to the raw pixel processor.
public class ByteTileDecoder extends ConvertingRasterSource implements TileByteSource {

    // Row-buffer of the last decoded tile.
    private RasterBuffer tileDecoder;

    /**
     * The TIFF source also passed to the base class. It supplies the tile size and offset tables,
     * and does the seeking and decoding.
     */
    private final TiffRasterBase source2;

    // Tracks the current tile and its position in the stream.
    private final TileGeometry tileReader;

    // Chroma upsampling is needed for descriptor kind 6 unless the compression is 6 or 7.
    private final boolean isMultiPlane;
    /**
     * Chroma upsampler sized to one whole tile. It is built once in the constructor and reused for
     * every interleaved tile. It is null unless isMultiPlane is set.
     */
    private final SubsampleDecoder planarLayout;

    public ByteTileDecoder(
            TiffRasterBase source, BinaryReader reader,
            RawDataSettings td, RawPixelProcessor processor) {
        super(reader, td, processor, source);

        this.source2 = source;

        int rowsPerStrip = source.getRowsPerStrip();
        // Built over the source's offset and byte-count tables. The decode paths later pass
        // setCurrentStrip an index into these tables.
        this.tileReader = new TileGeometry(
                reader, source.getOptions(),
                source.getHeight(), source.getStripOffsets(),
                source.getStripByteCounts(), rowsPerStrip);

        // Must be set before the check below, which decides whether the upsampler is created at
        // all.
        this.isMultiPlane = (this.getDescriptor().height == 6
                && this.source2.getCompression() != 7
                && this.source2.getCompression() != 6);
        if (this.isMultiPlane) {
            this.planarLayout = SubsamplingBase.createDecoder(
                    this.source2.getOptions(), this.source2.getTileWidth(),
                    this.source2.getTileHeight(), this.getMemoryScope());
        } else this.planarLayout = null;
    }

    @Override
    public void process(Rectangle2 area) {

        // Uses sourceFormat when it is set and targetFormat otherwise. The walker gets a clone of
        // area.
        new ByteTileWalker(source2.getWidth(),
                source2.getTileWidth(), source2.getTileHeight(),
                this.processor,
                (this.sourceFormat != null) ? this.sourceFormat : this.targetFormat,
                this.options).process(area.Clone(), this);
    }

    // Decodes one tile, using the contiguous or the separate-planes layout, and converts it.
    @Override
    public final byte[] getBytes(int tileIndex, int xOffset, int yOffset, Rectangle2 region) {
        // Only planarConfig 1 takes the interleaved path. Any other value is treated as separate
        // planes.
        return this.convertBuffer(
                (this.getDescriptor().planarConfig == 1)
                        ? this.decodeContiguousTile(tileIndex, xOffset, yOffset, region)
                        : this.decodeSeparateTile(tileIndex, xOffset, yOffset, region),
                region);
    }

    @Override
    protected byte[] readSource(Rectangle2 region) {
        // Whole-region reads are refused; pixels come only from getBytes.
        throw new NotSupportedException();
    }

    // Decodes a tile stored with interleaved samples.
    private byte[] decodeContiguousTile(int tileIndex, int xOffset, int yOffset, Rectangle2 region) {
        // Pixel count of the region, e.g. a 64x32 region gives 2048. It limits how much readRows
        // may fill.
        int maxSize = region.getWidth() * region.getHeight();
        int pixelOffset = 0;

        // Multiplied in long so that an overflow reaches checkedSize instead of wrapping. For
        // example, 256 * 256 * 3 gives 196608.
        int inputSize = checkedSize(
                (long) this.source2.getTileHeight()
                        * this.source2.getTileWidth()
                        * this.source2.getOrientation());
        byte[] workspace =
                (byte[]) ArrayAllocator.getAllocator(2).allocate(byte.class, inputSize);

        // The tile index must be set before seekTo, because seekTo takes its position from
        // tileReader.
        this.tileReader.setCurrentStrip(tileIndex);
        this.source2.seekTo(this.tileReader);

        // With upsampling, only the encoded size of the subsampled tile is read. Otherwise the
        // whole workspace is filled.
        int byteCount = this.isMultiPlane ? (int) this.planarLayout.getEncodedSize() : workspace.length;

        DecodeResult countInfo = this.source2.decodeBytes(workspace, byteCount);
        if (countInfo.isSuccess()) {
            // Success - no additional handling.
        } else {
            // A failed decode ends the call with the decoder's error; nothing is filled in.
            throw new ImageException(countInfo.getError());
        }

        // The upsampler expands the chroma. Otherwise the raw bytes are wrapped as they are.
        PixelBuffer byteStream = this.isMultiPlane ? this.planarLayout.decode(workspace) : new ByteArrayBuffer(workspace);

        // A new converter is made for every tile, bound to that tile's region, and kept in
        // tileDecoder.
        this.tileDecoder = this.source2.createConverter(
                this.sourceFormat, this.getDescriptor(), region);

        // Resetting the length makes reading start at the tile's first byte.
        this.tileDecoder.setLength(0);

        // One-element array so that readRows can hand back the advanced offset. It starts at 0.
        int[] __ref_xOffset = new int[] {0};
        this.tileDecoder.readRows(byteStream, byteStream.getLength(), maxSize, __ref_xOffset);

        // Copies the requested region out of the decoded stream in the target format.
        return ScanlineCopier.extractRegion(
                byteStream, region, this.targetFormat, this.source2);
    }

    // Decodes a tile stored as separate sample planes: each plane is decoded on its own
    // and the planes are interleaved into one byte buffer.
    private byte[] decodeSeparateTile(int tileIndex, int xOffset, int yOffset, Rectangle2 srcSubRgn) {
        int maxSize = srcSubRgn.getWidth() * srcSubRgn.getHeight();
        int pixelOffset = 0;

        // Bytes per plane: one byte per pixel of the full tile.
        int inputSize = checkedSize(
                (long) this.source2.getTileHeight()
                        * this.source2.getTileWidth());

        // Low 16 bits of the same descriptor field that the strip decoder treats as samples per
        // pixel.
        int planeCount = this.getDescriptor().rowsPerStrip & 0xFFFF;
        if (planeCount == 0) {
            // Zero planes would make the division for planeTileCount below fail.
            throw new ImageException("The TIFF image has no sample planes.");
        }
        // Only the check matters: the interleaved buffer of inputSize * planeCount bytes must fit
        // an int before any plane is decoded.
        checkedSize((long) inputSize * planeCount);
        byte[][] perPlaneBytes = new byte[planeCount][];
        SubsamplingBase subSampler = null;
        if (this.isMultiPlane) {
            // Gives the reduced chroma plane size and expands those planes back to full size.
            subSampler = new SubsamplingBase(
                    this.source2.getOptions(),
                    this.source2.getTileWidth(),
                    this.source2.getTileHeight());
        }

        // The tiles of each plane follow one another, so the tile of a plane is found at
        // plane * planeTileCount + tileIndex.
        int planeTileCount = this.source2.getStripOffsets().length / planeCount;
        // For example, with 300 offsets and 3 planes, planeTileCount is 100, so tile 7 of plane 2
        // is at index 207.
        for (int plane = 0; plane < planeCount; plane++) {
            this.tileReader.setCurrentStrip(plane * planeTileCount + tileIndex);
            this.source2.seekTo(this.tileReader);
            int planeInputSize =
                    inputSize;
            // Planes 1 and 2 hold the chroma samples.
            if (plane == 1 || plane == 2) {
                // With upsampling, a chroma plane holds only getBlockCount bytes, fewer than a
                // full plane.
                planeInputSize =
                        this.isMultiPlane ? subSampler.getBlockCount() : inputSize;
            }
            byte[] planeBytes =
                    (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, planeInputSize);
            // Decodes exactly planeInputSize bytes from the current seek position.
            DecodeResult result = this.source2.decodeBytes(planeBytes, planeInputSize);
            if (result.isSuccess()) {
                // Success - no additional handling.
            } else {
                throw new ImageException(result.getError());
            }
            if (plane == 1 || plane == 2) {
                // Expansion brings a chroma plane back to full size, so the interleave loop can
                // index it up to inputSize.
                perPlaneBytes[plane] =
                        this.isMultiPlane ? subSampler.expandChroma(planeBytes) : planeBytes;
            } else {
                perPlaneBytes[plane] = planeBytes;
            }
        }
        byte[] finalStripBuffer =
                (byte[]) ArrayAllocator.getAllocator(2).allocate(byte.class, (long) inputSize * planeCount);
        // Sample p of pixel i goes to i * planeCount + p. With 3 planes, pixel 5 of plane 1 lands
        // at 16.
        for (int i = 0; i < inputSize; i++) {
            for (int p = 0; p < planeCount; p++) {
                finalStripBuffer[i * planeCount + p] = perPlaneBytes[p][i];
            }
        }

        this.tileDecoder = this.source2.createConverter(
                this.sourceFormat, this.getDescriptor(), srcSubRgn);
        this.tileDecoder.setLength(0);
        int[] __ref_xOffset = new int[] {0};
        // Converts the full interleaved buffer, starting at offset 0.
        this.tileDecoder.writeRows(finalStripBuffer, finalStripBuffer.length, maxSize, __ref_xOffset);
        // Copies the region straight from the interleaved array in the target format.
        return ScanlineCopier.extractRegionFromArray(
                finalStripBuffer, srcSubRgn, this.targetFormat, this.source2);
    }

    // Returns the byte count as int, or fails when the tile dimensions give no valid array size.
    private static int checkedSize(long size) {
        // Negative dimensions give a negative size. A product such as 70000 * 70000 = 4.9e9
        // exceeds Integer.MAX_VALUE. Both are rejected.
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw new ImageException("The TIFF tile dimensions are invalid.");
        }
        return (int) size;
    }
}
