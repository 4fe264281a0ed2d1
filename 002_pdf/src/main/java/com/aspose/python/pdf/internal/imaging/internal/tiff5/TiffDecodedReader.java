/*
 * Reads TIFF strip data as raw bytes and converts it to a target byte format, region by region,
 * through a tile walker. process builds a ByteTileWalker from the image width and tile size and
 * passes this reader to it as the byte source. getBytes reads one strip, either chunky or planar
 * according to the descriptor's planarConfig, and runs the result through convertBuffer.
 * readSource is refused, so data reaches callers only through that path. Every chunky read shares
 * the decoder chosen in the constructor, while each planar read builds its own chroma helper.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff5;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.raster2.ConvertingRasterSource;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.RasterBuffer;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffDefaultRaster;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.ByteTileWalker;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.ScanlineCopier;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.TileByteSource;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsampleDecoder;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsamplingBase;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;

public class TiffDecodedReader extends ConvertingRasterSource implements TileByteSource {
    private final TiffDefaultRaster imageInfo;
    private final boolean needsYcc;
    private final SubsampleDecoder ycbcrConverter;
    private final int samplesPerPixel;

    public TiffDecodedReader(TiffDefaultRaster imageInfo, BinaryReader source, RawDataSettings sourceFormat, RawPixelProcessor processor) {
        super(source, sourceFormat, processor, imageInfo);
        this.imageInfo = imageInfo;
        // Taken from the low 16 bits of the descriptor's rowsPerStrip field; readPlanar uses it
        // both as the number of planes and as the stride of each interleaved pixel.
        this.samplesPerPixel = getDescriptor().rowsPerStrip & 0xFFFF;
        // True only when the descriptor's height is 6 and the compression is neither 7 nor 6; the
        // converter below is created only in that case, so it is null whenever needsYcc is false.
        this.needsYcc = getDescriptor().height == 6 && this.imageInfo.getCompression() != 7 && this.imageInfo.getCompression() != 6;
        this.ycbcrConverter = this.needsYcc ? SubsamplingBase.createDecoder(this.imageInfo.getOptions(), this.imageInfo.getTileWidth(), this.imageInfo.getTileHeight(), getMemoryScope()) : null;
    }

    @Override
    public void process(Rectangle2 imagePart) {
        // Falls back to targetFormat when no sourceFormat was supplied.
        new ByteTileWalker(this.imageInfo.getWidth(), this.imageInfo.getTileWidth(), this.imageInfo.getTileHeight(), this.processor, this.sourceFormat != null ? this.sourceFormat : this.targetFormat, this.options).process(imagePart, this);
    }

    @Override
    public final byte[] getBytes(int stripIndex, int x0, int y0, Rectangle2 imagePart) {
        // planarConfig 1 means all samples of a pixel sit together in one strip; any other value
        // reads one strip per sample plane.
        byte[] staged = getDescriptor().planarConfig == 1 ? readChunky(stripIndex, x0, y0, imagePart) : readPlanar(stripIndex, x0, y0, imagePart);
        return convertBuffer(staged, imagePart);
    }

    @Override
    protected byte[] readSource(Rectangle2 imagePart) {
        // This reader serves data only per strip through getBytes, so whole-region reads are
        // refused.
        throw new NotSupportedException();
    }

    private byte[] readChunky(int stripIndex, int x0, int y0, Rectangle2 imagePart) {
        // Offsets and byte counts are masked to unsigned 32-bit values; a stored -1 becomes
        // 4294967295, which allocateStrip then rejects as too large.
        long count = this.imageInfo.getStripByteCounts()[stripIndex] & 0xFFFFFFFFL;
        long offset = this.imageInfo.getStripOffsets()[stripIndex] & 0xFFFFFFFFL;
        byte[] raw = allocateStrip(count);
        this.source.readBytesInto(raw, 0, offset, count);
        // With needsYcc the raw bytes go through the shared decoder first; otherwise they are
        // wrapped unchanged.
        PixelBuffer decoded = this.needsYcc ? this.ycbcrConverter.decode(raw) : new ByteArrayBuffer(raw);
        int size = imagePart.getWidth() * imagePart.getHeight();
        RasterBuffer stripBuffer = this.imageInfo.createConverter(this.sourceFormat, getDescriptor(), imagePart.Clone());
        int[] position = new int[]{0};
        stripBuffer.readRows(decoded, decoded.getLength(), size, position);
        // The returned region is cut from the decoded buffer, not from the raw strip bytes.
        return ScanlineCopier.extractRegion(decoded, imagePart.Clone(), this.targetFormat, this.imageInfo);
    }

    private byte[] allocateStrip(long count) {
        // Java arrays are indexed by int, so a strip above Integer.MAX_VALUE bytes cannot be held
        // and fails before any memory is reserved.
        if (count > Integer.MAX_VALUE) {
            throw new ImageException("The image strip is too large to be read.");
        }
        // Memory is reserved with the image before the array is created, so the budget check runs
        // first.
        this.imageInfo.reserveMemory(count);
        return new byte[(int)count];
    }

    // Reads each sample plane separately and interleaves them into one chunky buffer.
    private byte[] readPlanar(int stripIndex, int x0, int y0, Rectangle2 imagePart) {
        byte[][] plane = new byte[this.samplesPerPixel][];
        SubsamplingBase ycbcrHelper = null;
        if (this.needsYcc) {
            ycbcrHelper = new SubsamplingBase(this.imageInfo.getOptions(), this.imageInfo.getTileWidth(), this.imageInfo.getTileHeight());
        }
        // Strips are grouped by plane: with 12 strip offsets and 3 samples there are 4 strips per
        // plane, and strip 1 of plane 2 sits at index 4 * 2 + 1 = 9.
        int stripsPerPlane = this.imageInfo.getStripOffsets().length / this.samplesPerPixel;
        for (int i = 0; i < this.samplesPerPixel; ++i) {
            int planeStrip = stripsPerPlane * i + stripIndex;
            long count = this.imageInfo.getStripByteCounts()[planeStrip] & 0xFFFFFFFFL;
            long offset = this.imageInfo.getStripOffsets()[planeStrip] & 0xFFFFFFFFL;
            byte[] raw = allocateStrip(count);
            this.source.readBytesInto(raw, 0, offset, count);
            // Only planes 1 and 2 are expanded when needsYcc holds; plane 0 and any further planes
            // are kept as read.
            if (i == 1 || i == 2) {
                plane[i] = this.needsYcc ? ycbcrHelper.expandChroma(raw) : raw;
            } else {
                plane[i] = raw;
            }
        }
        // The product is taken in long so a large tile does not overflow int before it sizes the
        // staging array.
        long tilePixels = (long)this.imageInfo.getTileWidth() * this.imageInfo.getTileHeight();
        byte[] staged = (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, tilePixels * this.samplesPerPixel);
        // Interleaves planes pixel by pixel: with 3 samples, pixel j fills bytes 3j, 3j+1 and 3j+2
        // from planes 0, 1 and 2. Each plane must hold at least tileWidth * tileHeight bytes, or
        // the read past its end throws.
        for (long j = 0; j < tilePixels; ++j) {
            for (long k = 0; k < this.samplesPerPixel; ++k) {
                staged[(int)(j * this.samplesPerPixel + k)] = plane[(int)k][(int)j];
            }
        }
        int size = imagePart.getWidth() * imagePart.getHeight();
        RasterBuffer stripBuffer = this.imageInfo.createConverter(this.sourceFormat, getDescriptor(), imagePart);
        int[] position = new int[]{0};
        // Unlike the chunky path, the interleaved bytes are written into the converter rather than
        // read from a decoded buffer.
        stripBuffer.writeRows(staged, staged.length, size, position);
        return ScanlineCopier.extractRegionFromArray(staged, imagePart.Clone(), this.targetFormat, this.imageInfo);
    }
}
