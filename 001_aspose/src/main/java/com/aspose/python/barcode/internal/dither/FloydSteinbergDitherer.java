/*
 * Quantizes an image to a palette with Floyd-Steinberg error diffusion, one image row at a time
 * across successive accept calls. Incoming pixels go into two padded row buffers. Once both hold
 * rows, diffuseError quantizes the upper row and pushes its error into the lower one, processRows
 * hands the quantized row out, and the lower row moves up. Output rows are batched in a pixel
 * buffer sized from the bounds and sent to the output filter by flushPending, or sent one row at a
 * time when that buffer is narrower than the bounds. Row buffers, the row count and the pending
 * rectangle persist between calls, so regions are expected in top-to-bottom order.
 */
package com.aspose.python.barcode.internal.dither;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelBuffer;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Implements Floyd-Steinberg algorithm.
 */
public class FloydSteinbergDitherer
    extends Ditherer
{
    /**
     * The pixel error is spread to the right (7/16), lower left (3/16), lower middle (5/16)
     * and lower right (1/16) pixels.
     */
    private final ScanlineFilter outputProcessor2;
    /**
     * Staging buffer from ImageHelper.createBuffer; quantized rows are copied here before going to
     * the output filter.
     */
    private final int[] paletteColors;
    /**
     * Row being quantized, with one pad cell on each side: pixel x sits at index x + 1, so
     * diffusion into x - 1 and x + 1 at the edges lands in the pads instead of out of range.
     */
    private final int[] currentErrorRow;
    /**
     * Row below, which receives the 3/16, 5/16 and 1/16 shares of each error; after a row is
     * emitted it is copied into currentErrorRow.
     */
    private final int[] nextErrorRow;
    /**
     * The object's own copy of the palette colors, indexed by paletteMapper.nearestIndex.
     */
    private final int[] paletteLookup;
    /**
     * Rows stored in paletteColors and not yet sent; flushPending sends them once they fill
     * pendingRect's height.
     */
    private int bufferedRows;
    /**
     * Rectangle of the next batch to send; its top moves down as rows go out and its bottom is
     * cropped to bounds.
     */
    private PixelContext pendingRect = new PixelContext();
    /**
     * Counts completed rows and is never reset: 0 routes the incoming row to currentErrorRow, and
     * any later value routes it to nextErrorRow.
     */
    private int rowCounter;

    public FloydSteinbergDitherer(int width, int height, PixelContext bounds, int bits, PaletteAccess palette, ScanlineFilter outputProcessor, boolean transparent, int transparentIndex, int transparentColor)
    {
		super(width, height, bits, bounds.copy(), outputProcessor, transparent, transparentIndex, transparentColor, palette);
        this.outputProcessor2 = outputProcessor;
        this.currentErrorRow = new int[width + 2];
        this.nextErrorRow = new int[width + 2];

        PixelBuffer destBuffer = ImageHelper.createBuffer(bounds.copy());
        // An empty buffer would leave nowhere to stage output rows, so construction fails.
        if (destBuffer.getHeader().getHeight() < 1 || destBuffer.getHeader().getWidth() < 1)
        {
            throw new ConversionException("Cannot allocate buffer. Fatal exception.");
        }

        this.paletteColors = destBuffer.getPixels();
        destBuffer.getHeader().copyTo(pendingRect);

        this.paletteLookup = new int[paletteBuffer.getLength()];
        // Here and in the other copyInts calls, offsets and counts are shifted left by 2, matching
        // four bytes per int pixel.
        ArrayCopier.copyInts(paletteBuffer.getValues(), 0, paletteLookup, 0, paletteBuffer.getLength() << 2);
    }

    public ScanlineFilter getOutputProcessor()
    {
        return this.outputProcessor2;
    }

    /**
     * Dithers the specified argb rectangle region.
     * 
     * <param name="bounds">
     * Bounds of the region.
     * </param>
     * <param name="sourceArgb32Pixels">
     * Pixels.
     * </param>
     * <param name="first">
     * First pixel.
     * </param>
     * <param name="last">
     * Last pixel.
     */
    @Override
    public void accept(PixelContext bounds, int[] sourceArgb32Pixels, PixelSink first, PixelSink last)
    {
        int pos = 0;
        int w = bounds.getWidth();
        int len = w * bounds.getHeight();
        int ye = bounds.getTop();
        int xe = bounds.getLeft();

        // Only a region ending at the image's right edge completes a row; narrower strips just
        // place their pixels at column xe + 1 in the row buffer.
        boolean lastReached = bounds.getRight() == this.getWidth();
        
        boolean lastError = false;

        while (pos < len || lastError)
        {
            // One source row per pass, capped at the image width.
            int todo = MathHelper.min(this.getWidth(), w);

            int[] row = this.rowCounter == 0 ? this.currentErrorRow : this.nextErrorRow;
            if (lastError)
            {
                // on the last row errors are ignored
                for (int i = 0; i < row.length; i++)
                {
                    row[i] = this.transparentColor;
                }
            }
            else
            {
                // Pad cells are set to transparentColor before the pixels are copied in, clearing
                // any error left there.
                row[0] = this.transparentColor;
                row[this.getWidth() + 1] = this.transparentColor;

                ArrayCopier.copyInts(sourceArgb32Pixels, pos << 2, row, (xe + 1) << 2, todo << 2);
            }

            pos += todo;
            if (!lastReached)
            {
                continue;
            }

            this.rowCounter++;
            // The first completed row only fills currentErrorRow. Diffusion needs a row below it,
            // so nothing is emitted until a second row arrives.
            if (this.rowCounter < 2)
            {
                continue;
            }

            diffuseError(this.currentErrorRow, this.nextErrorRow);

            // Image row now in currentErrorRow. Example: with top 0 and width 10, after rows 0 and
            // 1 pos is 20, giving 20/10 - 2 + 0 = 0. On a later call with top 2, one copied row
            // gives 10/10 - 2 + 2 = 1, the row carried over from the previous call.
            int row2 = pos / w - 2 + ye;
            this.processRows(row2);

            // Stop at the last row of bounds or of the image; no later rows are emitted.
            if (row2 == this.bounds.getBottom() - 1 || row2 == this.getHeight() - 1)
            {
                break;
            }

            // The diffused lower row becomes the upper row for the next pass.
            System.arraycopy(this.nextErrorRow, 0, this.currentErrorRow, 0, this.currentErrorRow.length);
            // When the row now in currentErrorRow is the image's last, one more pass runs even
            // with no source pixels left. That pass uses a row filled with transparentColor as the
            // row below.
            lastError = row2 == this.getHeight() - 2;
        }

        // Sends the batch only if it is full; a partial batch waits for later rows.
        this.flushPending();
    }

    private void processRows(int row)
    {
        PixelContext region = new PixelContext(0, row, this.getWidth(), 1);

        // intersect row and bounds
        PixelContext toDraw = PixelContext
            .intersect(this.bounds.copy(), region.copy());
        PixelContext toDrawBounds = toDraw.copy();
        // Rows outside bounds are dropped; the intersection only tests for overlap, and the copied
        // span is always taken from bounds' left edge.
        if (toDrawBounds.getWidth() <= 0 || toDrawBounds.getHeight() <= 0)
        {
            return; // no intersection
        }

        // When the staging buffer is as wide as bounds, rows are batched: a full batch is flushed
        // first, then the new row is stored after the buffered ones.
        if (this.pendingRect.getWidth() == this.bounds.getWidth())
        {
            // store data
            this.flushPending();

            int delta = this.bufferedRows * this.pendingRect.getWidth();
            int sourceStart = (this.bounds.getLeft() + 1);
            int len = this.pendingRect.getWidth();
            ArrayCopier.copyInts(this.currentErrorRow, sourceStart << 2, this.paletteColors, delta << 2, len << 2);
            this.bufferedRows++;
        }
        else
        {
            // With a narrower buffer, the row is sent straight out in chunks of at most the buffer
            // width. Example: bounds 0 to 250 with a 100-wide buffer give chunks of 100, 100 and
            // 50.
            int bl = this.bounds.getLeft();
            int br = this.bounds.getRight();

            int maxLength = this.pendingRect.getWidth();

            // shift row
            int lengthToCopy = MathHelper.min(br - bl, maxLength);
            while (lengthToCopy > 0)
            {
                ArrayCopier.copyInts(this.currentErrorRow, (bl + 1) << 2, this.paletteColors, 0, lengthToCopy << 2);

                PixelContext pend = new PixelContext(bl, this.pendingRect.getTop(), lengthToCopy, 1);
                this.outputProcessor2
                    .accept(pend.copy(), this.paletteColors, pend.getLocation().copy(), new PixelSink(pend.getRight(), pend.getBottom()));

                bl += lengthToCopy;
                lengthToCopy = MathHelper.min(br - bl, maxLength);
            }

            // Only this branch advances pendingRect per row; in the batching branch flushPending
            // moves it.
            this.pendingRect.offset(0, 1);
        }
    }

    private void flushPending()
    {
        // Called before storing each row and at the end of accept, so a batch goes out as soon as
        // it fills.
        if (this.bufferedRows >= this.pendingRect.getHeight())
        {
            PixelContext pending = new PixelContext(
                this.bounds.getLeft(),
                this.pendingRect.getTop(),
                this.pendingRect.getWidth(),
                this.pendingRect.getHeight());

            this.outputProcessor2
                .accept(pending.copy(), this.paletteColors, pending.getLocation().copy(), new PixelSink(this.pendingRect.getRight(), this.pendingRect.getBottom()));

            this.pendingRect.offset(0, this.bufferedRows);

            // Cropping lets the last, shorter batch count as full. Example: with bounds 10 rows
            // tall and a batch of 4, batches cover rows 0-3 and 4-7; the rectangle for rows 8-11
            // is then cropped to 8-9 and sends after 2 rows.
            if (this.pendingRect.getBottom() > this.bounds.getBottom())
            {
                // crop rectangle if bottom edge was shot by the pending rows
                PixelContext.fromLeftTopRightBottom(
                    this.pendingRect.getLeft(),
                    this.pendingRect.getTop(),
                    this.pendingRect.getRight(),
                    this.bounds.getBottom())
                    .copyTo(this.pendingRect);
            }

            this.bufferedRows = 0;
        }
    }

    private void diffuseError(int[] error, int[] nextError)
    {
        // Pixel x of the image is read at index x, since index 0 is the left pad.
        for (int x = 1; x < this.getWidth() + 1; x++)
        {
            int rgb = error[x];
            int rgb2 = error[x + 1];
            int lowerLeft = nextError[x - 1];
            int lowerMiddle = nextError[x];
            int lowerRight = nextError[x + 1];

            // If any of the five cells equals transparentIndex, the pixel is left unquantized and
            // no error moves, so transparent areas keep their exact value.
            if (transparentEnabled
                && (rgb == this.transparentIndex || rgb2 == this.transparentIndex
                || lowerLeft == this.transparentIndex || lowerMiddle == this.transparentIndex
                || lowerRight == this.transparentIndex))
            {
                // keep transparent - don't modify the neighbourhood
            }
            else
            {
                int mapped = this.paletteLookup[this.paletteMapper.nearestIndex(rgb)];
                
                mapped = this.mapTransparentIndex(mapped);

                int r = (mapped >> 16) & 0xFF;
                int g = (mapped >> 8) & 0xFF;
                int b = mapped & 0xFF;

                int or = (rgb >> 16) & 0xFF;
                int og = (rgb >> 8) & 0xFF;
                int ob = rgb & 0xFF;

                // Each channel's error is split into sixteenths. Example: red 200 mapped to 255
                // gives dr = -3.4375, so a right neighbor with red 100 gets 100 + 7 * -3.4375 =
                // 75.9375 before conversion to int and clamping.
                double dr = (or - r) / 16.0;
                double dg = (og - g) / 16.0;
                double db = (ob - b) / 16.0;

                // The upper cell now holds the output color, which processRows later copies from
                // currentErrorRow.
                error[x] = mapped;

                // Neighbors get alpha forced to 0xFF; only the color channels carry the error.
                mapped = 0xFF000000
                    | clampChannel(NumberUtil.convertToInt(Double.valueOf(((rgb2 >> 16) & 0xFF) + 7.0 * dr), 14)) << 16
                    | clampChannel(NumberUtil.convertToInt(Double.valueOf(((rgb2 >> 8) & 0xFF) + 7.0 * dg), 14)) << 8
                    | clampChannel(NumberUtil.convertToInt(Double.valueOf((rgb2 & 0xFF) + 7.0 * db), 14));

                error[x + 1] = this.mapTransparentIndex(mapped);

                mapped = 0xFF000000
                    | clampChannel(NumberUtil.convertToInt(Double.valueOf(((lowerLeft >> 16) & 0xFF) + 3.0 * dr), 14)) << 16
                    | clampChannel(NumberUtil.convertToInt(Double.valueOf(((lowerLeft >> 8) & 0xFF) + 3.0 * dg), 14)) << 8
                    | clampChannel(NumberUtil.convertToInt(Double.valueOf((lowerLeft & 0xFF) + 3.0 * db), 14));

                nextError[x - 1] = this.mapTransparentIndex(mapped);

                mapped = 0xFF000000
                    | clampChannel(NumberUtil.convertToInt(Double.valueOf(((lowerMiddle >> 16) & 0xFF) + 5.0 * dr), 14)) << 16
                    | clampChannel(NumberUtil.convertToInt(Double.valueOf(((lowerMiddle >> 8) & 0xFF) + 5.0 * dg), 14)) << 8
                    | clampChannel(NumberUtil.convertToInt(Double.valueOf((lowerMiddle & 0xFF) + 5.0 * db), 14));

                nextError[x] = this.mapTransparentIndex(mapped);

                mapped = 0xFF000000
                    | clampChannel(NumberUtil.convertToInt(Double.valueOf(((lowerRight >> 16) & 0xFF) + dr), 14)) << 16
                    | clampChannel(NumberUtil.convertToInt(Double.valueOf(((lowerRight >> 8) & 0xFF) + dg), 14)) << 8
                    | clampChannel(NumberUtil.convertToInt(Double.valueOf((lowerRight & 0xFF) + db), 14));

                nextError[x + 1] = this.mapTransparentIndex(mapped);
            }
        }
    }

    private int clampChannel(int value)
    {
        // Keeps each channel in 0..255, so an error cannot spill into the bits of the neighboring
        // channel.
        return MathHelper.max(0, MathHelper.min(255, value));
    }
}
