/*
 * Reads a rectangle of a stripped TIFF image through a single strip geometry and returns its raw
 * bytes for ConvertingRasterSource to convert. readSource decodes strips through tiffImage into a
 * reusable strip buffer. It feeds each decoded chunk to a RasterBuffer that tracks rows and
 * position, and copies the bytes into the output starting at the rect's offset within its first
 * strip. Subsampled data passes through a SubsampleDecoder before it is copied. Strip state
 * persists between calls, and a corrupt strip is either fatal or skipped depending on the data
 * recovery mode.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff4;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.raster2.ConvertingRasterSource;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.RasterBuffer;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsampleDecoder;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsamplingBase;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffRasterBase;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;

/**
 * Provides access to pixel data of TIFF strip.
 */
public class TiffStripPixelLoader extends ConvertingRasterSource {
    private final TiffRasterBase tiffImage;
    private final Rectangle2 clipRect = new Rectangle2();
    private final TileGeometry strips;
    private final int rowsPerStrip;
    private final int bytesPerRow;
    private SubsampleDecoder stripDecompressor;
    /**
     * Allocated on the first readSource call and reused afterwards. Its length caps how much of a
     * plain strip is decoded per read.
     */
    private byte[] stripBuffer;
    /**
     * Rows below this lie in a corrupt strip skipped in recovery mode.
     */
    private int skipToRow;
    /**
     * Set while rows are skipped so that the next decoded row opens a fresh strip.
     */
    private boolean stripChanged;
    /**
     * Byte size of the current strip. When rowReader reaches it, the next strip must be opened.
     */
    private int stripEndOffset;
    private RasterBuffer rowReader;

    public TiffStripPixelLoader(TiffRasterBase tiffImage, BinaryReader reader, RawDataSettings sourceFormat, RawPixelProcessor targetFormat, Rectangle2 rect) {
        super(reader, sourceFormat, targetFormat, tiffImage);
        this.tiffImage = tiffImage;
        rect.CloneTo(this.clipRect);
        this.rowsPerStrip = tiffImage.getRowsPerStrip();
        final int bitsPerPixel = getDescriptor().bitsPerSample;
        // Bits are rounded up to whole bytes in long arithmetic, so sizes beyond int range are
        // rejected below.
        final long rowBytes = ((long) this.tiffImage.getWidth() * bitsPerPixel + 7) / 8;
        final long stripBytes = rowBytes * this.rowsPerStrip;
        if (rowBytes < 0 || rowBytes > Integer.MAX_VALUE || stripBytes < 0 || stripBytes > Integer.MAX_VALUE) {
            throw new ImageException("Invalid TIFF strip dimensions.");
        }

        this.bytesPerRow = (int) rowBytes;
        this.strips = new TileGeometry(reader, tiffImage.getOptions(), tiffImage.getHeight(), this.rowsPerStrip);

    }

    @Override
    protected byte[] readSource(Rectangle2 rect) {
        // Chooses the subsampled path with the same test as the planar loader: descriptor height 6
        // and compression neither 7 nor 6.
        boolean subsampled = getDescriptor().height == 6 && tiffImage.getCompression() != 7 && tiffImage.getCompression() != 6;
        byte[] buffer = allocateBuffer(rect);
        int offset = 0;
        final int pixelCount = rect.getWidth() * rect.getHeight();
        int pixelIndex = 0;
        int srcOffset = 0;
        // Rows left in rowReader from an earlier call are copied out before anything is decoded.
        if (rowReader != null) {
            int[] tmpPixelIndex = {0};
            rowReader.copyRow(pixelCount, tmpPixelIndex);
            pixelIndex = tmpPixelIndex[0];
        }

        if (stripBuffer == null) {
            final long requestSize;
            if (subsampled) {
                stripDecompressor = SubsamplingBase.createDecoder(tiffImage.getOptions(), tiffImage.getWidth(), rowsPerStrip, getMemoryScope());
                requestSize = stripDecompressor.getEncodedSize();
            } else {
                requestSize = (long) bytesPerRow * rowsPerStrip;
            }

            // For plain strips the memory scope decides how many bytes fit, so the buffer may be
            // smaller than a strip and one strip then takes several reads. Subsampled data always
            // gets its full encoded size.
            long allowedCount = subsampled ? requestSize : getMemoryScope().fitCount(byte.class, requestSize, this);
            stripBuffer = (byte[]) ArrayAllocator.getInstance(0).allocate(byte.class, allowedCount);
        }

        // Byte offset of the rect's first pixel inside its strip: top 35, 16 rows per strip, 300
        // bytes per row, 24 bits per pixel and left 10 give 3 * 300 + 30 = 930. It is applied only
        // to the first copy and then reset to 0.
        srcOffset = (rect.getTop() % rowsPerStrip) * bytesPerRow + this.targetFormat.getPixelDataFormat().getBitsPerPixel() * rect.getLeft() / 8;
        CancellationToken token = TokenFactory.getToken();
        while (pixelIndex < pixelCount) {
            // Cancellation is checked once per pass of the loop.
            if (token.isCancellationRequested()) {
                throw new CancelledException("The operation has been interrupted.");
            }

            if (rowReader != null) {
                int[] tmpPixelIndex = {pixelIndex};
                rowReader.copyRow(pixelCount, tmpPixelIndex);
                pixelIndex = tmpPixelIndex[0];
            }

            final int row = pixelIndex / rect.getWidth() + rect.getTop();
            // Rows inside a skipped corrupt strip are not decoded, and stripChanged makes the next
            // decoded row reopen a strip.
            if (row < skipToRow) {
                stripChanged = true;
                continue;
            }

            if (pixelIndex < pixelCount) {
                // A strip is opened on the first read, when the current one is used up, or after
                // rows were skipped.
                if (rowReader == null || rowReader.getPosition() == stripEndOffset || stripChanged) {
                    final int stripRow = strips.getRowOffset(row);
                    tiffImage.seekTo(strips);
                    final int stripRows = MathUtils.min(tiffImage.getHeight() - stripRow, rowsPerStrip);
                    rowReader = tiffImage.createConverter(sourceFormat, getDescriptor(), clipRect);
                    stripEndOffset = stripRows * bytesPerRow;
                    rowReader.setLength(stripRow);
                    if (subsampled) {
                        stripDecompressor = SubsamplingBase.createDecoder(tiffImage.getOptions(), tiffImage.getWidth(), stripRows, getMemoryScope());
                    }

                    stripChanged = false;
                }

                // A subsampled strip is read in one piece of its encoded size. Plain data is read
                // in chunks no larger than the buffer or what remains of the strip.
                final int count = subsampled ? (int) stripDecompressor.getEncodedSize() : MathUtils.min(stripEndOffset - rowReader.getPosition(), stripBuffer.length);
                final DecodeResult decodeResult = tiffImage.decodeBytes(stripBuffer, count);
                if (subsampled) {
                    if (decodeResult.isSuccess()) {
                        final PixelBuffer uncompressedData = stripDecompressor.decode(stripBuffer);
                        int[] tmpPixelIndex = {pixelIndex};
                        rowReader.readRows(uncompressedData, uncompressedData.getLength(), pixelCount, tmpPixelIndex);
                        pixelIndex = tmpPixelIndex[0];
                        final long size = Math.min(uncompressedData.getLongLength(), (long) buffer.length - offset);
                        ByteBuffer2.copyToArray(uncompressedData, srcOffset, buffer, offset, size);
                        offset += size;
                        srcOffset = 0;
                    }
                } else {
                    final int decodedLength = decodeResult.getCount();
                    if (decodedLength > 0) {
                        int[] tmpPixelIndex = {pixelIndex};
                        rowReader.writeRows(stripBuffer, decodedLength, pixelCount, tmpPixelIndex);
                        pixelIndex = tmpPixelIndex[0];
                        // The copy is clipped to the space left in the output buffer, so a strip
                        // running past the rect does not overflow it.
                        final int size = decodedLength > (buffer.length - offset) ? (buffer.length - offset) : decodedLength;
                        System.arraycopy(stripBuffer, srcOffset, buffer, offset, size);
                        offset += size;
                        srcOffset = 0;
                    }
                }

                if (!decodeResult.isSuccess()) {
                    // With no options or data recovery mode 0, a corrupt strip is fatal; otherwise
                    // rows up to the strip's end are skipped.
                    if(options == null || options.getDataRecoveryMode() == 0) {
                        throw new ImageException(StringHelper.concat(new String[]{"The strip ", IntFormatter.format(strips.getStripIndex()), " has corrupt data and cannot be decoded. Error: ", decodeResult.getError()}));
                    }

                    skipToRow = strips.getStripEndRow(row);
                }
            }
        }

        return buffer;
    }

    @Override
    protected void releaseManagedResources() {
        // Releases what the memory scope holds for this loader, the object that was named in the
        // fitCount call when the strip buffer was sized.
        getMemoryScope().releaseProcessorBuffer(this);
        super.releaseManagedResources();
    }
}
