/*
 * Decodes a rectangle of a TIFF raster whose samples are stored plane by plane in strips, and
 * produces chunky bytes for that region. The constructor splits the strip offset and byte count
 * tags into one equal run per plane and builds a strip geometry for each. readSource walks the
 * region pixel by pixel; on each new strip it creates a converter, decodes the same byte count
 * from every plane, interleaves the planes, feeds the converter and copies the region's bytes out.
 * YCbCr data that is not JPEG compressed goes through decodeYCbCr, which reads the chroma planes
 * as subsampled blocks and expands them before interleaving. The converter, the per-plane strip
 * size, the reset flag and the recovery row are fields, so state left by one strip carries into
 * later rows and later calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff4;

import com.aspose.python.pdf.internal.imaging.internal.rasterio.RasterBuffer;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsamplingBase;
import com.aspose.python.pdf.internal.imaging.internal.raster2.ConvertingRasterSource;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffRasterBase;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageLoadException;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;

/**
 * Raw pixel rows of strips stored as separate colour planes (planar configuration 2) of a
 * compressed raster: each plane's strip is decoded on its own and the planes are interleaved into
 * one chunky buffer, which the raster's row converter then hands on.
 */
public class PlanarStripDecoder extends ConvertingRasterSource {
    /**
     * The raster whose single decoder reads every plane; it is repositioned with seekTo before
     * each plane's decodeBytes.
     */
    private final TiffRasterBase frameReader;
    /**
     * Region handed to the constructor, cloned into each new converter.
     */
    private final Rectangle2 bounds = new Rectangle2();
    /**
     * One geometry per colour plane, each over that plane's share of the strip tags; plane 0's
     * geometry decides where a strip starts.
     */
    private final TileGeometry[] stripReaders;
    private final int rowsPerStrip;
    private final int bytesPerRow;
    /**
     * First row after a corrupt strip that was skipped in recovery mode; rows above it are not
     * decoded again. It starts at 0, so at first nothing is skipped.
     */
    private int recoveryRow;
    /**
     * Bytes one plane contributes to the current strip; times the plane count it is the amount the
     * converter holds once the strip is used up.
     */
    private int planeBytesPerStrip;
    /**
     * When set, the next decoded row looks up its strip again and gets a fresh converter.
     */
    private boolean stripReset;
    /**
     * Chroma expander for the current strip, built only in decodeYCbCr.
     */
    private SubsamplingBase upsampler;
    /**
     * Converter for the current strip; null until the first strip is started.
     */
    private RasterBuffer processor;

    /**
     * Checks that the strip tags divide evenly among the colour planes, then gives each plane its
     * own strip geometry.
     */
    public PlanarStripDecoder(TiffRasterBase frameReader, BinaryReader stream, RawDataSettings size, RawPixelProcessor palette, Rectangle2 rectangle) {
        super(stream, size, palette, frameReader);
        this.frameReader = frameReader;
        rectangle.CloneTo(this.bounds);
        TiffOptions options = frameReader.getOptions();
        // Tag 273 holds the strip offsets, tag 279 the strip byte counts.
        long[] stripOffsets = options.getLongArrayTag(273);
        long[] stripByteCounts = options.getLongArrayTag(279);

        this.rowsPerStrip = frameReader.getRowsPerStrip();
        int bitsPerPixel = this.getDescriptor().bitsPerSample;
        // Row size is rounded up to whole bytes, e.g. width 100 at 24 bits gives (2400 + 7) / 8 =
        // 300 bytes.
        this.bytesPerRow = (this.frameReader.getWidth() * bitsPerPixel + 7) / 8;

        // The plane count is the number of sample formats; zero is rejected because every later
        // step divides by it.
        final int planeCount = this.getDescriptor().sampleFormats.length;
        if (planeCount == 0) {
            throw new ImageLoadException(StringHelper.format("Invalid samples count {0}", new Object[] {options.getSamplesPerPixel()}));
        }

        // Strips per plane, e.g. 12 offsets over 3 planes gives 4, and plane 1 takes offsets 4 to
        // 7.
        final int leny = stripOffsets.length / planeCount;
        if (stripOffsets.length % planeCount != 0) {
            throw new ImageLoadException(StringHelper.format("Invalid strip offsets value {0} for samples count {1}", new Object[] {stripOffsets.length, options.getSamplesPerPixel()}));
        }

        if (stripByteCounts.length % planeCount != 0) {
            throw new ImageLoadException(StringHelper.format("Invalid strip bytes count {0} for samples count {1}", new Object[] {stripByteCounts.length, options.getSamplesPerPixel()}));
        }

        stripReaders = new TileGeometry[planeCount];
        for (int plane = 0; plane < planeCount; ++plane) {
            long[] planeOffsets = new long[leny];
            long[] planeByteCounts = new long[leny];
            System.arraycopy(stripOffsets, plane * leny, planeOffsets, 0, leny);
            System.arraycopy(stripByteCounts, plane * leny, planeByteCounts, 0, leny);
            // Each plane's geometry gets its own offsets and byte counts with the image height and
            // rows per strip.
            stripReaders[plane] = new TileGeometry(stream, options, frameReader.getHeight(), planeOffsets, planeByteCounts, rowsPerStrip);
        }
    }

    /**
     * Fills the region's bytes strip by strip: the converter first supplies the rows it already
     * holds, and only when it runs out are the planes decoded again and interleaved.
     */
    @Override
    protected byte[] readSource(Rectangle2 rectangle) {
        // YCbCr data (photometric 6) is decoded separately unless it is JPEG compressed (compression 6 or 7).
        if (this.getDescriptor().height == 6 && frameReader.getCompression() != 7 && frameReader.getCompression() != 6) {
            return decodeYCbCr(rectangle.Clone());
        }

        byte[] result = allocateBuffer(rectangle.Clone());
        int iPixel = 0;
        int TotalPixels = rectangle.getWidth() * rectangle.getHeight();
        final int planeCount = this.getDescriptor().sampleFormats.length;
        int outputOffset = 0;
        // Bytes of the strip's rows above the region, skipped when the strip's data is copied out.
        int skipBytes = 0;
        // One buffer holds a whole strip of chunky rows and each plane buffer an equal share, e.g.
        // 300 bytes per row and 16 rows gives 4800 bytes, 1600 per plane for 3 planes.
        int bufferSize = this.bytesPerRow * this.rowsPerStrip;
        byte[] combined = (byte[]) ArrayAllocator.getInstance(0).allocate(byte.class, bufferSize);
        byte[][] planes = new byte[planeCount][];
        for (int plane = 0; plane < planeCount; ++plane) {
            planes[plane] = (byte[]) ArrayAllocator.getInstance(0).allocate(byte.class, bufferSize / planeCount);
        }

        // The token is checked once per pass, so a long region can be stopped between strips.
        CancellationToken interruptToken = TokenFactory.getToken();

        while (iPixel < TotalPixels) {
            if (interruptToken.isCancellationRequested()) {
                throw new CancelledException("The operation has been interrupted.");
            }

            // Row of the current pixel, e.g. width 100, top 10 and iPixel 250 give row 12.
            int row = iPixel / rectangle.getWidth() + rectangle.getTop();
            // Rows before the recovery row are skipped after a corrupt strip.
            if (row < recoveryRow) {
                // The converter may still supply pixels for these rows; if that finishes the
                // region the loop ends, otherwise a new strip is forced.
                if (processor != null) {
                    int[] refresultPixelsInSeekBuffer = new int[] { iPixel };
                    processor.copyRow(TotalPixels, refresultPixelsInSeekBuffer);
                    iPixel = refresultPixelsInSeekBuffer[0];
                    if (iPixel == TotalPixels) {
                        continue;
                    }
                }
                this.stripReset = true;
            } else {
                boolean complete = false;
                int bufferedBytes = 0;
                if (this.processor != null) {
                    bufferedBytes = this.processor.getPosition();
                    complete = this.processor.isEnd();
                }

                boolean stripChanged = false;
                // A new strip starts on a reset, or when the converter holds a full strip of all
                // planes and has not ended; the && binds before the ||.
                if (this.stripReset || bufferedBytes == this.planeBytesPerStrip * planeCount && !complete) {
                    stripChanged = true;
                    int startRow = this.stripReaders[0].getRowOffset(row);
                    // Bytes of the strip above the row, e.g. a strip starting at row 8 and row 10
                    // at 300 bytes per row gives 600.
                    skipBytes = (row - startRow) * this.bytesPerRow;
                    this.processor = this.frameReader.createConverter(this.sourceFormat, this.getDescriptor(), this.bounds.Clone());
                    // The last strip can be shorter, e.g. height 100, start row 96 and 16 rows per
                    // strip give 4 rows.
                    int stripRows = MathUtils.min(this.frameReader.getHeight() - startRow, this.rowsPerStrip);
                    this.planeBytesPerStrip = stripRows * this.bytesPerRow / planeCount;
                    this.processor.setLength(startRow);
                    this.stripReset = false;
                }

                int[] refresultPixelsInSeekBuffer2 = new int[] { iPixel };
                if (this.processor != null) {
                    this.processor.copyRow(TotalPixels, refresultPixelsInSeekBuffer2);
                }

                // Once the converter has supplied every pixel of the region nothing more is
                // decoded.
                iPixel = refresultPixelsInSeekBuffer2[0];
                if (iPixel >= TotalPixels) {
                    continue;
                }

                int[] bytesRead = new int[planeCount];
                final DecodeResult[] outArray = new DecodeResult[planeCount];
                // Bytes per plane to decode: up to what a plane buffer holds, but not past the end
                // of the plane's strip, less what the converter already holds per plane. E.g.
                // position 0, buffer 1600 and 400 bytes per plane strip give 400.
                int requested = MathUtils.min(this.processor.getPosition() / planeCount + planes[0].length, this.planeBytesPerStrip) - this.processor.getPosition() / planeCount;
                final int refread = requested;
                for (int j = 0; j < planeCount; ++j) {
                    if (stripChanged) {
                        this.stripReaders[j].getRowOffset(row);
                    }

                    // The raster has one decoder: it starts the plane's strip afresh, which holds as
                    // each plane's strip is read in one pass (the plane buffers hold a whole strip).
                    this.frameReader.seekTo(this.stripReaders[j]);
                    outArray[j] = this.frameReader.decodeBytes(planes[j], refread);
                    bytesRead[j] = outArray[j].getCount();
                }

                boolean exactRead = true;
                // Smallest count among the planes that were read short.
                final int[] readn = { refread };
                for (int count : bytesRead) {
                    if (count != refread) {
                        exactRead = false;
                        readn[0] = Math.min(readn[0], count);
                    }
                }

                // When every sample is 16 bits, each sample's two bytes stay together in the
                // interleave.
                boolean sixteenBit = true;
                int[] bitsPerSample = getDescriptor().sampleFormats;
                for (int bits : bitsPerSample) {
                    if ((bits & 0xffff) != 16) {
                        sixteenBit = false;
                        break;
                    }
                }

                // Interleave the planar samples into one chunky buffer.
                int combinedIndex = 0;
                if (sixteenBit) {
                    // 16-bit planes R, G and B give R0 R1 G0 G1 B0 B1 per pixel.
                    for (int j = 0; j < readn[0]; j += 2) {
                        for (int k = 0; k < planeCount; ++k) {
                            combined[combinedIndex++] = planes[k][j];
                            combined[combinedIndex++] = planes[k][j + 1];
                        }
                    }
                } else {
                    // Otherwise one byte per plane in turn, e.g. R0 G0 B0 R1 G1 B1.
                    for (int j = 0; j < readn[0]; ++j) {
                        for (int k = 0; k < planeCount; ++k) {
                            combined[combinedIndex++] = planes[k][j];
                        }
                    }
                }

                // The length always counts the full request of every plane, even after a short
                // read.
                int combinedLength = planeCount * refread;
                refresultPixelsInSeekBuffer2[0] = iPixel;
                if (this.processor != null) {
                    // The converter takes the interleaved bytes and advances the pixel index past
                    // what it produced.
                    this.processor.writeRows(combined, combinedLength, TotalPixels, refresultPixelsInSeekBuffer2);
                }

                iPixel = refresultPixelsInSeekBuffer2[0];
                // The output holds the region's rows only: rows of the strip above the region are
                // skipped, and the copy stops at the end of the output.
                int copyLength = Math.max(0, Math.min(combinedLength - skipBytes, result.length - outputOffset));
                System.arraycopy(combined, skipBytes, result, outputOffset, copyLength);
                outputOffset += copyLength;
                skipBytes = 0;
                // After a short read, the first plane whose count equals the smallest one is named
                // as the corrupt plane.
                if (!exactRead) {
                    int equalId = 0;
                    while (bytesRead[equalId] != readn[0]) {
                        equalId++;
                    }
                    // Without options, or with recovery mode 0, a short read fails the whole load.
                    if (this.options == null || this.options.getDataRecoveryMode() == 0) {
                        throw new ImageLoadException(StringHelper.format("The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}", new Object[] { this.stripReaders[equalId].getStripIndex(), equalId, outArray[equalId].getError() }));
                    }

                    // In recovery mode, rows up to the end of the bad strip are skipped and the
                    // next row starts a new strip.
                    this.recoveryRow = this.stripReaders[equalId].getStripEndRow(row);
                    this.stripReset = true;
                }
            }
        }

        return result;
    }

    /**
     * Same strip loop as readSource, but the chroma planes are read as subsampled blocks and
     * expanded before the planes are interleaved one byte each.
     */
    private byte[] decodeYCbCr(Rectangle2 rectangle) {
        int TotalPixels = rectangle.getWidth() * rectangle.getHeight();
        int planeCount = this.getDescriptor().sampleFormats.length;
        int iPixel = 0;
        int bufferSize = this.bytesPerRow * this.rowsPerStrip;
        byte[] combined = (byte[]) ArrayAllocator.getInstance(0).allocate(byte.class, bufferSize);
        byte[][] planes = new byte[planeCount][];
        for (int j = 0; j < planeCount; ++j) {
            planes[j] = (byte[]) ArrayAllocator.getInstance(0).allocate(byte.class, bufferSize / planeCount);
        }

        byte[] result = allocateBuffer(rectangle.Clone());
        int outputOffset = 0;
        // Bytes of the strip's rows above the region, skipped when the strip's data is copied out.
        int skipBytes = 0;
        CancellationToken interruptToken = TokenFactory.getToken();

        while (iPixel < TotalPixels) {
            if (interruptToken.isCancellationRequested()) {
                throw new CancelledException("The operation has been interrupted.");
            }

            int row = iPixel / rectangle.getWidth() + rectangle.getTop();
            // Rows before the recovery row are skipped after a corrupt strip.
            if (row < recoveryRow) {
                if (this.processor != null) {
                    int[] refresultPixelsInSeekBuffer = new int[] { iPixel };
                    this.processor.copyRow(TotalPixels, refresultPixelsInSeekBuffer);
                    iPixel = refresultPixelsInSeekBuffer[0];
                    if (iPixel == TotalPixels) {
                        continue;
                    }
                }

                this.stripReset = true;
            } else {
                boolean complete = false;
                int bufferedBytes = 0;
                if (this.processor != null) {
                    bufferedBytes = this.processor.getPosition();
                    complete = this.processor.isEnd();
                }

                boolean stripChanged = false;
                if (this.stripReset || bufferedBytes == this.planeBytesPerStrip * planeCount && !complete) {
                    stripChanged = true;
                    int startRow = this.stripReaders[0].getRowOffset(row);
                    skipBytes = (row - startRow) * this.bytesPerRow;
                    this.processor = this.frameReader.createConverter(this.sourceFormat, this.getDescriptor(), this.bounds.Clone());
                    int stripRows = MathUtils.min(this.frameReader.getHeight() - startRow, this.rowsPerStrip);
                    this.planeBytesPerStrip = stripRows * this.bytesPerRow / planeCount;
                    this.processor.setLength(startRow);
                    this.stripReset = false;
                    // A new expander per strip, sized to the image width and this strip's row
                    // count.
                    this.upsampler = new SubsamplingBase(this.frameReader.getOptions(), this.frameReader.getWidth(), stripRows);
                }

                int[] refresultPixelsInSeekBuffer2 = new int[] { iPixel };
                if (this.processor != null) {
                    this.processor.copyRow(TotalPixels, refresultPixelsInSeekBuffer2);
                }

                iPixel = refresultPixelsInSeekBuffer2[0];
                if (iPixel >= TotalPixels) {
                    continue;
                }

                int[] bytesRead = new int[planeCount];
                int[] requestedBytes = new int[planeCount];
                final DecodeResult[] outArray = new DecodeResult[planeCount];
                int requested = MathUtils.min(this.processor.getPosition() / planeCount + planes[0].length, this.planeBytesPerStrip) - this.processor.getPosition() / planeCount;
                for (int j = 0; j < planeCount; ++j) {
                    if (stripChanged) {
                        this.stripReaders[j].getRowOffset(row);
                    }

                    this.frameReader.seekTo(this.stripReaders[j]);
                    // Planes 1 and 2 hold the subsampled chroma samples.
                    requestedBytes[j] = ((j == 1 || j == 2) ? this.upsampler.getBlockCount() : requested);
                    outArray[j] = this.frameReader.decodeBytes(planes[j], requestedBytes[j]);
                    bytesRead[j] = outArray[j].getCount();
                }

                // The first plane whose count differs from its own request ends the check; its
                // count then limits the interleave.
                boolean allComplete = true;
                int failedPlane = 0;
                for (int j2 = 0; j2 < planeCount; ++j2) {
                    if (bytesRead[j2] != requestedBytes[j2]) {
                        allComplete = false;
                        failedPlane = j2;
                        break;
                    }
                }

                // With every plane complete the full request is interleaved, else only as many
                // bytes as the short plane returned.
                int interleaveCount = allComplete ? requested : bytesRead[failedPlane];
                byte[][] expandedPlanes = new byte[planeCount][];
                for (int j3 = 0; j3 < planeCount; ++j3) {
                    // Chroma planes are expanded to one sample per pixel; the luma plane and any
                    // other plane are used as read.
                    expandedPlanes[j3] = ((j3 == 1 || j3 == 2) ? this.upsampler.expandChroma(planes[j3]) : planes[j3]);
                }

                for (int j4 = 0; j4 < interleaveCount; ++j4) {
                    for (int j5 = 0; j5 < planeCount; ++j5) {
                        // Byte j of each expanded plane goes to pixel j's slot, e.g. Y0 Cb0 Cr0 Y1
                        // Cb1 Cr1.
                        combined[j4 * planeCount + j5] = expandedPlanes[j5][j4];
                    }
                }

                // As in readSource, the length counts the full request of every plane.
                int combinedLength = planeCount * requested;
                refresultPixelsInSeekBuffer2[0] = iPixel;
                this.processor.writeRows(combined, combinedLength, TotalPixels, refresultPixelsInSeekBuffer2);
                iPixel = refresultPixelsInSeekBuffer2[0];
                // The output holds the region's rows only: rows of the strip above the region are
                // skipped, and the copy stops at the end of the output.
                int copyLength = Math.max(0, Math.min(combinedLength - skipBytes, result.length - outputOffset));
                System.arraycopy(combined, skipBytes, result, outputOffset, copyLength);
                outputOffset += copyLength;
                skipBytes = 0;
                // A complete read moves on to the next rows; only a short read reaches the
                // recovery or failure steps below.
                if (allComplete) {
                    continue;
                }

                // Without options, or with recovery mode 0, a short plane fails the whole load.
                if (this.options == null || this.options.getDataRecoveryMode() == 0) {
                    throw new ImageLoadException(StringHelper.format("The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}", new Object[] { this.stripReaders[failedPlane].getStripIndex(), failedPlane, outArray[failedPlane].getError() }));
                }

                // In recovery mode, rows up to the end of the bad strip are skipped and a fresh
                // strip and expander are started.
                this.recoveryRow = this.stripReaders[failedPlane].getStripEndRow(row);
                this.stripReset = true;
            }
        }

        return result;
    }
}
