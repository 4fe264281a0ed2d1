/*
 * Reads a region of a planar uncompressed image by seeking straight to each row's bytes inside
 * every plane's strip, rather than reading whole strips. For each region row it copies that row's
 * span from each plane in turn. It scatters those samples into one interleaved buffer, placing
 * each plane's sample at its byte offset within the pixel. A short read throws unless data
 * recovery mode is set.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff5;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.raster2.ConvertingRasterSource;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffDefaultRaster;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Reads the raw pixel data of an uncompressed TIFF whose samples lie in separate planes (planar
 * configuration 2) in strips: each region row is gathered from the planes' rows and interleaved
 * into the frame's own pixel layout, which the base class then converts. The planes' samples must
 * be whole bytes.
 */
public class TiffRawDecoder extends ConvertingRasterSource {
    private final TiffDefaultRaster raster;

    public TiffRawDecoder(TiffDefaultRaster raster, BinaryReader reader, RawDataSettings settings,
                          RawPixelProcessor processor, Rectangle2 bounds) {
        super(reader, settings, processor, raster);
        this.raster = raster;
    }

    @Override
    protected byte[] readSource(Rectangle2 region) {
        // The descriptor's sampleFormats entries are taken as bits per sample, one entry per
        // plane.
        int[] sampleBits = getDescriptor().sampleFormats;
        int planeCount = sampleBits.length;
        int[] sampleBytes = new int[planeCount];
        int[] sampleOffsets = new int[planeCount];
        int pixelBytes = 0;
        for (int plane = 0; plane < planeCount; plane++) {
            int bits = sampleBits[plane] & 0xFFFF;
            if (bits == 0 || bits % 8 != 0) {
                throw new ImageException("The specified Tiff file format options are not supported. Planar samples" +
                        " must be whole bytes to be read as raw data.");
            }
            sampleBytes[plane] = bits / 8;
            // Example: planes of 8, 16 and 8 bits give sizes 1, 2, 1, offsets 0, 1, 3 and
            // pixelBytes 4; a 12-bit plane is rejected above.
            sampleOffsets[plane] = pixelBytes;
            pixelBytes += sampleBytes[plane];
        }

        int imageWidth = this.raster.getWidth();
        int rowsPerStrip = this.raster.getRowsPerStrip();
        long[] stripOffsets = this.raster.getStripOffsets();
        // Offsets are taken as grouped by plane: all strips of plane 0, then all strips of plane
        // 1. With 12 offsets and 3 planes, strip 1 of plane 2 is entry 9.
        int stripsPerPlane = stripOffsets.length / planeCount;
        int regionWidth = region.getWidth();
        int regionLeft = region.getLeft();

        byte[] result = new byte[regionWidth * pixelBytes * region.getHeight()];
        // Sized for samples up to 8 bytes wide and regrown below when a plane needs more.
        byte[] row = new byte[regionWidth * 8];
        for (int y = region.getTop(), ly = 0; y < region.getBottom(); y++, ly++) {
            // With 16 rows per strip, image row 37 lies in strip 2 at row 5.
            int strip = y / rowsPerStrip;
            int rowInStrip = y - strip * rowsPerStrip;
            for (int plane = 0; plane < planeCount; plane++) {
                int size = sampleBytes[plane];
                int count = regionWidth * size;
                if (row.length < count) {
                    row = new byte[count];
                }
                // The offset is read as unsigned 32-bit, and rows in a plane's strip are taken as
                // packed at imageWidth samples each. Example: size 2, width 100, row 5 and left 10
                // give the strip start plus 1020.
                long position = (stripOffsets[plane * stripsPerPlane + strip] & 0xFFFFFFFFL)
                        + ((long) rowInStrip * imageWidth + regionLeft) * size;
                long read = this.source.readBytesInto(row, 0, position, count);
                if (read < count && (this.options == null || this.options.getDataRecoveryMode() == 0)) {
                    throw new ImageException(StringHelper.concat(new String[]{"Failed to decode the image strip ",
                            IntFormatter.format(plane * stripsPerPlane + strip), ". Details: cannot read ",
                            IntFormatter.format(count), " bytes from stream."}));
                }

                // Rows that cannot be read in data recovery mode stay zero.
                int target = ly * regionWidth * pixelBytes + sampleOffsets[plane];
                // Only whole samples that the read covered are copied. With size 2 and 5 bytes
                // read, samples 0 and 1 are copied and the rest stay zero. Math.max keeps a
                // negative read count from copying anything.
                for (int x = 0; x < regionWidth && (long) (x + 1) * size <= Math.max(read, 0); x++) {
                    System.arraycopy(row, x * size, result, target + x * pixelBytes, size);
                }
            }
        }

        return result;
    }
}
