/*
 * Decodes TIFF strips by reading each row's bytes straight from the stream at computed offsets and
 * feeding them to a row decoder. decodeStrips builds a RasterStripCallback and passes it to
 * ImageRenderer.render, which calls take once per region. take finds the strip holding each row
 * through a PrefixTable of strip start rows. It reads either a partial row or a run of full rows
 * with RawStripReader, and passes the bytes to the ImageSource decoder created once in the
 * constructor. A strip that fails to read either throws or, when the decode options have a
 * non-zero mode, is painted with the fill colour. The failed-strip boundary and the previous start
 * row stay on the callback between regions.
 */
package com.aspose.python.barcode.internal.ccitt;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawStripReader;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageRenderer;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterSource;
import com.aspose.python.barcode.internal.array.IntArrayFactory;
import com.aspose.python.barcode.internal.tiff2.Differencer;
import com.aspose.python.barcode.internal.tiff2.StripDecoder;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;
import com.aspose.python.barcode.internal.codecs.DataSink;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.raster.PrefixTable;
import com.aspose.python.barcode.internal.raster.ImageSource;

import java.awt.Color;

public class StripPage extends StripDecoder
{
    // / Initializes the decoder.
    public StripPage(TiffOptions options, int imageWidth, int imageHeight, PixelSettings decodeOptions)
    {
        super(options, imageWidth, imageHeight);
        this.options = decodeOptions;
    }

    /// <summary>
    /// The maximum number of pixels that
    /// will be decoded from a single tile
    /// </summary>
    private static int maxPixels;

    /// <summary>
    /// The maximum number of pixels that
    /// will be decoded from a single tile
    /// </summary>
    public static int getMaxPixels()
    {
        return maxPixels;
    }

    /**
     * Static, so shared by every StripPage, and kept apart from AbstractStripPage's limit. A value
     * of zero or below turns the size check in take off.
     */
    public static void setMaxPixels(int value)
    {
        maxPixels = value;
    }

    /**
     * May be null. take treats null like mode 0, which makes a failed strip throw.
     */
    private final PixelSettings options;

    // / Performs the decoding of raster tiffs.
    @Override
    public void decodeStrips(TiffDataStream stream, PixelContext tileInfo, ScanlineFilter output)
    {
        RasterStripCallback callback = new RasterStripCallback(this, stream, output, tileInfo.copy());
        ImageRenderer.render(tileInfo.copy(), callback);
    }

    static class RasterStripCallback implements DataSink
    {
        private final TiffDataStream source;

        private final long[] stripOffsets;

        private final ScanlineFilter output;

        /**
         * As used here, valueAt(i) is the first row of strip i, and indexOf(row) is the strip
         * containing that row.
         */
        private final PrefixTable runTable;

        private final int rowBytes;

        private final ImageSource decoder;

        private final PixelSettings options;

        private final int bitsPerPixel;

        /**
         * White unless the options have a non-zero mode, in which case their background colour is
         * used.
         */
        private int fillColor = Color.WHITE.getRGB();

        /**
         * First row of the previous region, starting at 0. When the next region starts on the same
         * row, take first drains pixels the decoder already holds.
         */
        private int prevRow;

        private final int endColumn;

        private final int startColumn;

        private final int lastByteIndex;

        /**
         * First row of the strip after the last failed one. Rows below it are painted with
         * fillColor. It stays 0 until a failure.
         */
        private int nextStripRow;

        public RasterStripCallback(StripPage page, TiffDataStream source, ScanlineFilter output, PixelContext tileInfo)
        {
            this.startColumn = tileInfo.getStartColumn();
            this.endColumn = tileInfo.getEndColumn();
            this.output = output;
            this.source = source;
            this.stripOffsets = page.getOptions().getStripOffsets();
            this.runTable = new PrefixTable(page.getImageHeight(), stripOffsets.length, page.getRowsPerStrip());
            int[][] sampleTables = Differencer.buildSampleTables(page.getOptions());
            this.decoder = page.createDecoder(page.getOptions(), sampleTables, tileInfo.copy());
            this.bitsPerPixel = page.getOptions().getTotalBitsPerPixel();
            // This is the byte stride between rows in a strip, rounded up. For example, 24 bits
            // and width 10 give 30 bytes.
            this.rowBytes = (bitsPerPixel * page.getImageWidth() + 7) / 8;
            this.options = page.options;
            // This is the index of the last byte of a full row. For example, 24 bits and width 10
            // give (240 - 1) / 8 = 29, so a read covering bytes 0..29 spans the whole row.
            this.lastByteIndex = (bitsPerPixel * page.getImageWidth() - 1) / 8;
            if (this.options != null && this.options.getMode() != 0)
            {
                fillColor = options.getBackground();
            }
        }

        @Override
        public void take(PixelContext context)
        {
            final int tileWidth = context.getWidth();
            final int tileStartColumn = context.getStartColumn();
            final int tileHeight = context.getHeight();
            final int tileEndColumn = context.getEndColumn();
            final int tileFirstRow = context.getFirstRow();
            final int tileLastRow = context.getEndRow();
            final int pixelsPerSegment = tileWidth * tileHeight;

            // An oversized region is refused before its pixel array is allocated.
            if (StripPage.getMaxPixels() > 0 && pixelsPerSegment > StripPage.getMaxPixels())
            {
                throw new OutOfMemoryException();
            }

            int pixelIndex = 0;
            int[] stripPixels = IntArrayFactory.newIntArray(pixelsPerSegment);

            // Leftover decoder pixels come first for a region starting on the previous region's
            // row. Because prevRow starts at 0, this also happens for a first region that starts
            // at row 0.
            if (prevRow == tileFirstRow)
            {
                int[] tempDst = { 0 };
                this.decoder.fillRow(stripPixels, tempDst);
                pixelIndex = tempDst[ 0 ];
            }

            if (pixelIndex < pixelsPerSegment)
            {
                // Calculate byte ranges.
                final int firstPixelByteOffset = this.bitsPerPixel * (tileStartColumn + pixelIndex) / 8;
                final int lastPixelByteOffset = (this.bitsPerPixel * tileEndColumn - 1) / 8;
                // Byte span of the region within one row. For example, 24 bits per pixel, start
                // column 4, end column 8 and pixelIndex 0 give offsets 12 and (192 - 1) / 8 = 23,
                // so 12 bytes.
                final int tileRowBytes = lastPixelByteOffset - firstPixelByteOffset + 1;
                int runIndex = 0;
                if (tileFirstRow > 0)
                {
                    // Row 0 always lies in strip 0, so the lookup is needed only for later rows.
                    runIndex = this.runTable.indexOf(tileFirstRow);
                }

                int absRow = tileFirstRow;
                while (pixelIndex < pixelsPerSegment && absRow < tileLastRow)
                {
                    // Advance to the next strip.
                    if (absRow == this.runTable.valueAt(runIndex + 1))
                    {
                        runIndex++;
                    }

                    // Rows of a strip that failed to decode are filled with the fill colour.
                    if (absRow < nextStripRow)
                    {
                        int[] tempDst2 = { pixelIndex };
                        fillWhite(stripPixels, tileFirstRow, tileWidth, tempDst2);
                        pixelIndex = tempDst2[ 0 ];
                        // absRow is recomputed from the new pixel position, so decoding resumes at
                        // the first row past the filled area.
                        absRow = pixelIndex / tileWidth + tileFirstRow;
                    }
                    else
                    {
                        if (tileStartColumn == this.startColumn)
                        {
                            // The decoder is positioned only when the region begins at the
                            // callback's own start column.
                            this.decoder.setPixel(tileStartColumn, absRow);
                        }

                        // Strip offset read as unsigned 32-bit, plus whole rows into the strip,
                        // plus the region's start byte. For example, offset 1000, strip start row
                        // 16, absRow 18, rowBytes 30 and start byte 0 give 1060.
                        long byteOffset = (this.stripOffsets[ runIndex ] & 0xffffffffL) + (absRow - this.runTable.valueAt(runIndex)) * rowBytes + firstPixelByteOffset;

                        int lineCount = 1;
                        // Several rows can be requested at once only when the region spans
                        // complete rows, because only then are consecutive rows contiguous in the
                        // stream.
                        if (firstPixelByteOffset == 0 && lastPixelByteOffset == this.lastByteIndex)
                        {
                            // Calculate number of line that can be read at once, (assume
                            // that decoder prepared properly and gets all image in one call).
                            lineCount = MathHelper.min(this.runTable.valueAt(runIndex + 1) - absRow, tileLastRow - absRow);
                        }
                        // Pixel index at which the requested rows end. The inner loop keeps
                        // pulling data until it reaches this index.
                        long limitPixelIndex = (absRow + lineCount - tileFirstRow) * tileWidth;

                        // The reader is limited to lineCount * tileRowBytes bytes, starting at
                        // byteOffset.
                        RawStripReader stripReader = new RawStripReader(this.source.getStream(), byteOffset, lineCount * tileRowBytes);

                        do
                        {
                            // Each createSource call yields the next block from the reader, and
                            // filling lineCount rows may take several blocks.
                            RasterSource decodeResult = stripReader.createSource();

                            if (decodeResult.errorCode != 0)
                            {
                                // if decoding fails, the options may allow ignoring that and filling the empty space with the fill colour
                                if (this.options == null || this.options.getMode() == 0)
                                {
                                    throw new InvalidOperationException(StringHelper.concatAll(new String[] { "TiffImageException: Failed to decode the image strip ", DigitFormat.format(runIndex), ". Details: ", decodeResult.errorMessage }));
                                }

                                // Rows up to the next strip's start are painted now. Later rows
                                // below that boundary take the fill branch above.
                                this.nextStripRow = this.runTable.valueAt(runIndex + 1);
                                int[] tempDst5 = { pixelIndex };
                                fillWhite(stripPixels, tileFirstRow, tileWidth, tempDst5);
                                pixelIndex = tempDst5[ 0 ];
                            }
                            else
                            {
                                int[] tempDst4 = { pixelIndex };
                                this.decoder.readRow(decodeResult.data, decodeResult.length, stripPixels, tempDst4);
                                pixelIndex = tempDst4[ 0 ];
                                // Reading continues while some of the requested rows are still
                                // unfilled.
                                if (pixelIndex < limitPixelIndex)
                                {
                                    continue;
                                }
                            }

                            break;
                        }  while (true);

                        // Moves past the requested rows. After a failure, any rows still below
                        // nextStripRow go through the fill branch, which recomputes absRow from
                        // pixelIndex.
                        absRow += lineCount;
                    }
                }
            }

            // Kept so the next region can tell whether it starts on the same row.
            this.prevRow = tileFirstRow;
            output.accept(context.copy(), stripPixels, context.getLocation(), new PixelSink(context.getEndColumn(), context.getEndRow()));
        }

        /**
         * Paints fillColor from the current index up to the start of row nextStripRow in region
         * coordinates, capped at the array end, and advances the index in place. For example,
         * width 10, first row 20, nextStripRow 24, index 15 and a 100-pixel array fill indices 15
         * to 39. If nextStripRow does not reach past the index, nothing is filled.
         */
        private void fillWhite(int[] stripPixels, int tileFirstRow, int tileWidth, int[] pixelIndex)
        {
            final int maxIndexToFill = tileWidth * (nextStripRow - tileFirstRow);
            final int loopFillCount = MathHelper.min(stripPixels.length - pixelIndex[ 0 ], maxIndexToFill - pixelIndex[ 0 ]);

            for (int i = 0; i < loopFillCount; i++)
            {
                stripPixels[ pixelIndex[ 0 ]++ ] = this.fillColor;
            }
        }
    }
}
