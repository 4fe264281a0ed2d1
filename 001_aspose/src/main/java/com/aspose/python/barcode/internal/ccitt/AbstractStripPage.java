/*
 * Decodes compressed TIFF strips: a subclass unpacks each strip's bytes, and a shared row decoder
 * turns them into pixels. decodeStrips builds a StripDecodeCallback and passes it to
 * ImageRenderer.render, which calls take for each region. take walks the region's pixels. At each
 * strip boundary it reopens the subclass decoder through setupDecoder, then pulls bytes through
 * decodeStrip into a reused buffer. The row decoder, the failed-strip boundary and the reset flag
 * live on the callback, so they carry from one take call to the next. A strip that fails to decode
 * either raises InvalidOperationException or, when the decode options have a non-zero mode, is
 * painted with the background colour.
 */
package com.aspose.python.barcode.internal.ccitt;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageRenderer;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BufferPool;
import com.aspose.python.barcode.internal.array.IntArrayFactory;
import com.aspose.python.barcode.internal.tiff2.Differencer;
import com.aspose.python.barcode.internal.tiff2.StripDecoder;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;
import com.aspose.python.barcode.internal.codecs.DataSink;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.faxcoding.StreamReader;
import com.aspose.python.barcode.internal.raster.ImageSource;

abstract class AbstractStripPage extends StripDecoder
{
    private int width;

    private boolean planar;

    private int height;

    private int depth;

    private int bitDepth;

    // / Initializes the decoder.
    public AbstractStripPage(TiffOptions options, int imageWidth, int imageHeight, PixelSettings decodeOptions)
    {
        super(options, imageWidth, imageHeight);
        this.decodeOptions = decodeOptions;
    }

    // / <summary>
    // / The number of pixels to decode from a single tile when allocating its buffer. 0 means no limit.
    // / </summary>
    private static int maxPixels;

    /**
     * The limit is static, so one value applies to every instance and subclass. take checks it
     * only when it is positive, so any value of zero or below turns the check off.
     */
    public static int getMaxPixels()
    {
        return maxPixels;
    }

    public static void setMaxPixels(int value)
    {
        maxPixels = value;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public boolean isPlanar()
    {
        return planar;
    }

    public void setPlanar(boolean value)
    {
        planar = value;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        height = value;
    }

    public int getDepth()
    {
        return depth;
    }

    public void setDepth(int value)
    {
        depth = value;
    }

    public int getBitDepth()
    {
        return bitDepth;
    }

    public void setBitDepth(int value)
    {
        bitDepth = value;
    }

    /**
     * Supplies the background colour and the mode that decides whether a corrupt strip throws. It
     * may be null, which take treats like mode 0.
     */
    private final PixelSettings decodeOptions;

    @Override
    public void decodeStrips(TiffDataStream stream, PixelContext tileInfo, ScanlineFilter output)
    {
        // The callback and the renderer each get their own copy() of tileInfo.
        StripDecodeCallback callback = new StripDecodeCallback(this, stream, output, tileInfo.copy());
        ImageRenderer.render(tileInfo.copy(), callback);
    }

    // / <summary>
    // / Initializes the decoder with the stream.
    // / </summary>
    // / <param name="stripReader">The stream reader.</param>
    protected abstract void setupDecoder(StreamReader stripReader);

    // / <summary>
    // / Decodes the strip into the specified data array.
    // / </summary>
    // / <param name="data">The data array.</param>
    // / <param name="count">The number of bytes still expected for the strip.</param>
    protected abstract DecodeResult decodeStrip(byte[] data, int count);

    /**
     * The row decoder, rowLimit, lastRow and needsReset survive between take calls. A region that
     * starts inside a strip therefore goes on with the decoder left by the previous region instead
     * of reopening the strip.
     */
    private static class StripDecodeCallback implements DataSink
    {
        private final ScanlineFilter output;

        private final AbstractStripPage page;

        private final StreamReader stripReader;

        /**
         * Taken from getRowsPerStrip. take multiplies it by stripBytes both to size the read
         * buffer and to cap rowLimit.
         */
        private final int bytesPerRow;

        private final PixelContext tileInfo = new PixelContext();

        private final int stripBytes;

        private final int[][] sampleTables;

        private final PixelSettings options;

        /**
         * First row after the most recent failed strip. Rows before it are painted with the
         * background instead of decoded. It starts at 0, so nothing is skipped until a failure.
         */
        private int lastRow;

        private ImageSource decoder;

        /**
         * Number of bytes the current strip's decoder may consume. Once getBytesDecoded reaches it
         * and the decoder is not done, the next strip is opened.
         */
        private int rowLimit;

        /**
         * Set after a failure or a background fill, so that the next decoded row starts from a
         * freshly sought strip.
         */
        private boolean needsReset;

        public StripDecodeCallback(AbstractStripPage page, TiffDataStream source, ScanlineFilter output, PixelContext context)
        {
            context.copyInto(tileInfo);
            this.output = output;
            this.page = page;

            long[] tileOffsets = page.getOptions().getStripOffsets();
            this.bytesPerRow = page.getRowsPerStrip();
            int totalBits = page.getOptions().getTotalBitsPerPixel();
            // Pixel size in bytes, rounded up. For example, 3 samples and 8 total bits give (24 +
            // 7) / 8 = 3.
            this.stripBytes = (page.getSamplesPerPixel() * totalBits + 7) / 8;
            this.stripReader = new StreamReader(source.getStream(), page.getOptions(), page.getImageHeight(), tileOffsets.length, bytesPerRow);
            this.sampleTables = Differencer.buildSampleTables(page.getOptions());
            this.options = page.decodeOptions;
        }

        @Override
        public void take(PixelContext context)
        {
            int pixelsPerSegment = context.getWidth() * context.getHeight();
            // A region larger than a positive limit is refused before any buffer is allocated.
            if (AbstractStripPage.getMaxPixels() > 0 && pixelsPerSegment > AbstractStripPage.getMaxPixels())
            {
                throw new OutOfMemoryException();
            }

            int[] stripPixels = IntArrayFactory.newIntArray(pixelsPerSegment);
            int pixelIndex = 0;

            // Sized for one strip's worth, stripBytes * bytesPerRow, and reused for every
            // decodeStrip call in this region.
            byte[] stripBuffer = BufferPool.allocate((long)(stripBytes * bytesPerRow));
            try
            {
                while (pixelIndex < pixelsPerSegment)
                {
                    int bytesDecoded = 0;
                    // Image row the next pixel belongs to. For example, width 50, first row 100
                    // and pixelIndex 120 give row 102.
                    int absRow = pixelIndex / context.getWidth() + context.getFirstRow();
                    if (absRow < lastRow)
                    {
                        // Rows of a strip that failed to decode are filled with the fill colour.
                        if (decoder != null)
                        {
                            // Pixels the old decoder still holds are drained first. If that
                            // completes the region, the loop ends.
                            int[] tempDst = { pixelIndex };
                            decoder.fillRow(stripPixels, tempDst);
                            pixelIndex = tempDst[ 0 ];

                            if (pixelIndex == pixelsPerSegment)
                            {
                                continue;
                            }
                        }

                        int bkColor = options.getBackground();
                        // Fill stops at the row lookupIndex returns for absRow, converted to a
                        // region offset, or at the region end, whichever comes first. For example,
                        // width 10, first row 0, lookupIndex 8 and pixelIndex 35 in a 100-pixel
                        // region fill min(80 - 35, 65) = 45 pixels.
                        int cnt = MathHelper.min(context.getWidth() * (stripReader.lookupIndex(absRow) - context.getFirstRow()) - pixelIndex, pixelsPerSegment - pixelIndex);
                        for (int i = 0; i < cnt; i++)
                        {
                            stripPixels[ pixelIndex++ ] = bkColor;
                        }
                        needsReset = true;
                        continue;
                    }

                    boolean finished = false;
                    if (decoder != null)
                    {
                        bytesDecoded = decoder.getBytesDecoded();
                        finished = decoder.isDone();
                    }

                    // On the first call decoder is null, so bytesDecoded and rowLimit are both 0
                    // and this branch opens the first strip. Later it opens a new strip after a
                    // failure, or once the current strip has yielded rowLimit bytes.
                    if (needsReset || bytesDecoded == rowLimit && !finished)
                    {
                        // seek positions the reader at the strip holding absRow and returns that
                        // strip's first row. setupDecoder must follow, so that the subclass reads
                        // from the new position.
                        int stripStartRow = stripReader.seek(absRow);

                        page.setupDecoder(stripReader);
                        decoder = page.createDecoder(page.getOptions(), sampleTables, tileInfo.copy());
                        // The last strip may be short. With image height 100, start row 96,
                        // bytesPerRow 8 and stripBytes 3, the limit is min(4, 8) * 3 = 12 bytes.
                        rowLimit = MathHelper.min(page.getImageHeight() - stripStartRow, bytesPerRow) * stripBytes;
                        decoder.setStartRow(stripStartRow);
                        needsReset = false;
                    }

                    int[] tempDst2 = { pixelIndex };
                    // Rows the decoder has already buffered are taken before more input is
                    // requested.
                    decoder.fillRow(stripPixels, tempDst2);
                    pixelIndex = tempDst2[ 0 ];

                    if (pixelIndex < pixelsPerSegment)
                    {
                        // The request never exceeds the buffer and never passes rowLimit. With 10
                        // bytes decoded, a 24-byte buffer and a limit of 30, capacity is min(34,
                        // 30) - 10 = 20.
                        int capacity = MathHelper.min(decoder.getBytesDecoded() + stripBuffer.length, rowLimit) - decoder.getBytesDecoded();
                        DecodeResult decodeResult = page.decodeStrip(stripBuffer, capacity);
                        int bytesRead = decodeResult.count;
                        int[] tempDst3 = { pixelIndex };
                        // The bytes produced are passed on even when the result reports failure,
                        // so a partly decoded strip still contributes rows.
                        decoder.readRow(stripBuffer, bytesRead, stripPixels, tempDst3);
                        pixelIndex = tempDst3[ 0 ];

                        if (!decodeResult.success)
                        {
                            // Null options behave like mode 0 and abort the whole decode.
                            if (options == null || options.getMode() == 0)
                            {
                                throw new InvalidOperationException(StringHelper.concatAll(new String[] { "TiffImageException: The strip ", String.valueOf(stripReader.getPosition()), " has corrupt data and cannot be decoded. Error: ", decodeResult.errorMessage }));
                            }

                            // Rows up to the row lookupIndex returns are then painted with the
                            // background by the branch above, and the following strip is opened
                            // afresh.
                            lastRow = stripReader.lookupIndex(absRow);
                            needsReset = true;
                            continue;
                        }
                    }
                }

                // Emitted only after every pixel of the region has been filled.
                output.accept(context.copy(), stripPixels, context.getLocation(), new PixelSink(context.getEndColumn(), context.getEndRow()));
            }
            catch (OutOfMemoryError e)
            {
                throw new OutOfMemoryException("FrameworkException: Fatal error", e);
            }
        }
    }
}
