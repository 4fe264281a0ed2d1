/*
 * Reads TIFF strip data into 32-bit ARGB pixel arrays for a tile walker. process builds an
 * IntTileWalker over the image width and tile size with the ARGB processor and passes this reader
 * to it as the pixel source. getPixels reads one strip, either chunky or split into sample planes
 * according to the descriptor's planarConfig. It decodes that strip through a raster buffer built
 * from color tables prepared once in the constructor. Memory for each strip and each pixel array
 * is reserved with the image before allocation.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff5;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.samples.ExtraSamplesInfo;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.tiff.ImageMetrics;
import com.aspose.python.pdf.internal.imaging.internal.raster2.RasterBase;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffDefaultRaster;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.IntTileWalker;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.TileArgbSource;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsampleDecoder;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsamplingBase;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;

public class TiffPlanarReader extends RasterBase implements TileArgbSource {
    private final BinaryReader source;
    private final ArgbPixelProcessor processor;
    private final TiffDefaultRaster imageInfo;
    /**
     * Color tables built once from the descriptor and reused by every raster buffer this reader
     * creates.
     */
    private final int[][] stripLayout;
    private final boolean needsYcc;
    private final SubsampleDecoder ycbcrConverter;
    private final int samplesPerPixel;

    public TiffPlanarReader(TiffDefaultRaster imageInfo, BinaryReader source, ArgbPixelProcessor processor, MemoryScope memoryScope) {
        super(imageInfo.getOptions(), memoryScope);
        this.processor = processor;
        this.source = source;
        this.imageInfo = imageInfo;
        this.stripLayout = ImageMetrics.buildColorTables(getDescriptor());
        // Taken from the low 16 bits of the descriptor's rowsPerStrip field; in readPlanar it is
        // both the plane count and the interleave stride.
        this.samplesPerPixel = getDescriptor().rowsPerStrip & 0xFFFF;
        // True only when the descriptor's height is 6 and the compression is neither 7 nor 6, and
        // only then is the shared decoder created.
        this.needsYcc = getDescriptor().height == 6 && this.imageInfo.getCompression() != 7 && this.imageInfo.getCompression() != 6;
        this.ycbcrConverter = this.needsYcc ? SubsamplingBase.createDecoder(this.imageInfo.getOptions(), this.imageInfo.getTileWidth(), this.imageInfo.getTileHeight(), getMemoryScope()) : null;
    }

    @Override
    public void process(Rectangle2 imagePart) {
        // The rectangle is cloned before it goes to the walker.
        new IntTileWalker(this.imageInfo.getWidth(), this.imageInfo.getTileWidth(), this.imageInfo.getTileHeight(), this.processor).process(imagePart.Clone(), this);
    }

    @Override
    public long getBytesPerPixel() {
        // Each output pixel is one int, so 4 bytes.
        return 4;
    }

    @Override
    public final int[] getPixels(int stripIndex, int x0, int y0, Rectangle2 imagePart) {
        // planarConfig 1 reads one interleaved strip; any other value reads one strip per sample
        // plane.
        return getDescriptor().planarConfig == 1 ? readChunky(stripIndex, x0, y0, imagePart) : readPlanar(stripIndex, x0, y0, imagePart);
    }

    private int[] readChunky(int stripIndex, int x0, int y0, Rectangle2 imagePart) {
        // Masked to unsigned 32-bit values so entries with the top bit set stay positive; counts
        // over Integer.MAX_VALUE are then refused by allocateStrip.
        long count = this.imageInfo.getStripByteCounts()[stripIndex] & 0xFFFFFFFFL;
        long offset = this.imageInfo.getStripOffsets()[stripIndex] & 0xFFFFFFFFL;
        byte[] raw = allocateStrip(count);
        this.source.readBytesInto(raw, 0, offset, count);
        PixelBuffer decoded = this.needsYcc ? this.ycbcrConverter.decode(raw) : new ByteArrayBuffer(raw);
        int size = imagePart.getWidth() * imagePart.getHeight();
        // Reserves the region's pixel count with the image before allocating one int per pixel.
        this.imageInfo.reserveMemory(size);
        int[] pixels = new int[size];
        int[] position = new int[]{0};
        // The raster buffer is built with 64-bit output off, so it fills the int array and
        // advances position as it writes.
        this.imageInfo.createRasterBuffer(getDescriptor(), this.stripLayout, imagePart, false).readRows(decoded, decoded.getLength(), pixels, size, position);
        return pixels;
    }

    private byte[] allocateStrip(long count) {
        // A strip too large for a Java byte array fails here, before any memory is reserved.
        if (count > Integer.MAX_VALUE) {
            throw new ImageException("The image strip is too large to be read.");
        }
        this.imageInfo.reserveMemory(count);
        return new byte[(int)count];
    }

    // Reads each sample plane separately and interleaves them into one chunky buffer.
    private int[] readPlanar(int stripIndex, int x0, int y0, Rectangle2 imagePart) {
        byte[][] plane = new byte[this.samplesPerPixel][];
        SubsamplingBase ycbcrHelper = null;
        if (this.needsYcc) {
            ycbcrHelper = new SubsamplingBase(this.imageInfo.getOptions(), this.imageInfo.getTileWidth(), this.imageInfo.getTileHeight());
        }
        // Strips are stored plane after plane: with 8 offsets and 2 samples there are 4 per plane,
        // and strip 3 of plane 1 is at index 4 * 1 + 3 = 7.
        int stripsPerPlane = this.imageInfo.getStripOffsets().length / this.samplesPerPixel;
        for (int i = 0; i < this.samplesPerPixel; ++i) {
            int planeStrip = stripsPerPlane * i + stripIndex;
            long count = this.imageInfo.getStripByteCounts()[planeStrip] & 0xFFFFFFFFL;
            long offset = this.imageInfo.getStripOffsets()[planeStrip] & 0xFFFFFFFFL;
            byte[] raw = allocateStrip(count);
            this.source.readBytesInto(raw, 0, offset, count);
            // Chroma expansion, when needsYcc holds, applies to planes 1 and 2 only.
            if (i == 1 || i == 2) {
                plane[i] = this.needsYcc ? ycbcrHelper.expandChroma(raw) : raw;
            } else {
                plane[i] = raw;
            }
        }
        // Computed in long so a large tile does not overflow before sizing the staging array.
        long tilePixels = (long)this.imageInfo.getTileWidth() * this.imageInfo.getTileHeight();
        byte[] staged = (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, tilePixels * this.samplesPerPixel);
        // Puts sample k of pixel j at j * samplesPerPixel + k; each plane must be at least one
        // tile of bytes long, or the read past its end throws.
        for (long j = 0; j < tilePixels; ++j) {
            for (long k = 0; k < this.samplesPerPixel; ++k) {
                staged[(int)(j * this.samplesPerPixel + k)] = plane[(int)k][(int)j];
            }
        }
        int size = imagePart.getWidth() * imagePart.getHeight();
        // Four bytes per pixel, plus whatever the processor reports for extra samples when it
        // implements ExtraSamplesInfo: a 100 by 10 region reserves 4000 bytes before that
        // addition.
        long reservedBytes = size * 4L;
        ExtraSamplesInfo extraSamples = TypeChecks.<ExtraSamplesInfo>tryCast(this.processor, ExtraSamplesInfo.class);
        if (extraSamples != null) {
            reservedBytes += extraSamples.getExtraSize(size);
        }
        this.imageInfo.reserveMemory(reservedBytes);
        int[] pixels = new int[size];
        int[] position = new int[]{0};
        // Converts the interleaved staging bytes into ARGB ints, one per region pixel.
        this.imageInfo.createRasterBuffer(getDescriptor(), this.stripLayout, imagePart, false).writeRows(staged, staged.length, pixels, size, position);
        return pixels;
    }
}
