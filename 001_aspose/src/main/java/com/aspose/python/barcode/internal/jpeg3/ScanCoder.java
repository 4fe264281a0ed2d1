/*
 * Takes rows of interleaved pixel samples through render, stores them in the JpegEncoder's
 * per-component sample arrays, and encodes them one strip at a time, a strip being getStepX() * 8
 * rows of the region. processBlocks pads each strip by repeating edge samples and then calls
 * updateTables, which acts on mode: mode 2 only gathers a QuantizationState, any other mode writes
 * scan data, and the first mode 1 pass also writes the quantization tables and the symbol header.
 * When the whole region arrives as one strip, render runs the remaining modes itself over the kept
 * samples, with a fresh encoder for each pass.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.codec3.JpegEncoder;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.renderoptions.RenderSettings;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.quantization.QuantizationState;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.ValueProvider;

import java.util.Iterator;

/// <summary>
/// Scan JPEG writer abstraction.
/// </summary>

public class ScanCoder implements Renderer
{
    private final JpegOutputStream writer;
    private final ColorModel2 components;
    /**
     * Replaced by a new encoder for each extra pass in render, and set to null once disposed.
     */
    private JpegEncoder scanState;
    private RenderSettings tables;
    /**
     * Subtracted from every sample index and advanced by getBitsPerSample() * getStepX() * 64
     * after each strip, so the next strip's rows are stored from the start of the arrays again.
     */
    private int blockOffset = 0;
    private int rowOffset = 0;
    private IntRect region = new IntRect();
    /**
     * Pixels stored so far across render calls; processBlocks compares it with the region's pixel
     * count to detect the last strip.
     */
    private int mcuCounter;
    private boolean finished = false;
    /**
     * tablesApplied is reset by render for each new encoder, but rowsApplied never is, so the
     * tables and the symbol header are written once per ScanCoder.
     */
    private boolean tablesApplied = false;
    private boolean rowsApplied = false;
    /**
     * Pass selector moved on by advanceMode: 2 goes to 0 or 1, 0 goes to 1, and 1 ends the passes.
     */
    private int mode;
    /**
     * Filled by mode 2 passes and used to rebuild the quantization tables for the passes that
     * follow.
     */
    private QuantizationState lastTable;

    static
    {
        // Registers a factory with NumberUtil that creates empty QuantTable instances; it runs
        // once, when the class loads.
        NumberUtil.register(QuantTable.class, new ValueProvider()
        {
            public QuantTable create()
            {
                return new QuantTable();
            }

            @Override
            public Object get()
            {
                return create();
            }
        });
    }

    public ScanCoder(JpegOutputStream writer, RenderSettings tables, IntRect rect, ColorModel2 colorComps, JpegEncoder jpegEncoder, int progressive, QuantizationState newTable)
    {
        this.writer = writer;
        this.tables = tables;
        this.components = colorComps;
        mcuCounter = 0;
        rect.copyTo(region);
        mode = progressive;
        lastTable = newTable;

        if (this.tables == null)
        {
            this.tables = new RenderSettings();
        }

        scanState = jpegEncoder;
    }

    /**
     * Gets table parameters.
     *
     * @return a copy of the last quantization state, or null
     */
    public final QuantizationState getTable()
    {
        return lastTable != null ? lastTable.copy() : null;
    }

    /**
     * Gets actual progressive mode.
     *
     * @return the progressive mode
     */
    public final int getMode()
    {
        return mode;
    }

    public final void decodeRowsUnsupported(IntRect rect, Color2[] buffer, IntPoint dstOffset, IntPoint stripOffset)
    {
        throw new NotImplementedException();
    }

    @Override
    public final void render(IntRect rect, byte[] buffer, IntPoint dstOffset, IntPoint stripOffset)
    {
        // Counts pixels, not blocks. For example, a 100 x 20 region gives 2000, and with
        // getStepX() 1 a strip completes every 100 * 8 = 800 stored pixels.
        int totalMcu = region.getWidth() * region.getHeight();
        int mcuInRow = region.getWidth() * scanState.getStepX() * 8;
        int mcuInStrip = 0;
        int bpp = scanState.getFrame().getBitsPerSample() * 8;
        int stripBufferPos = 0;
        // The row stride in the sample arrays is getBitsPerSample() * 8, so row y starts at y
        // times that, minus blockOffset.
        int strip8 = rect.getTop() * bpp;
        short[][] imagePixels = scanState.getCoefficients();
        int[] bits = components.getChannelBits();
        int channels = components.getChannelCount();
        int mcuCount = this.mcuCounter;

        for (int y = rect.getTop(); y < rect.getBottom(); y++)
        {
            int stripLineIndex8 = strip8;
            for (int x = rect.getLeft(); x < rect.getRight(); x++)
            {
                int stripIndex8 = stripLineIndex8 + x - blockOffset;
                for (int i = 0; i < channels; i++)
                {
                    // 8-bit samples are stored as read, while for 12-bit each byte is shifted left
                    // 4, so 255 becomes 4080; any other channel depth throws.
                    if (bits[i] == 8)
                    {
                        imagePixels[i][stripIndex8] = (short)(buffer[stripBufferPos++] & 255);
                    }
                    else if (bits[i] == 12)
                    {
                        imagePixels[i][stripIndex8] = (short)((buffer[stripBufferPos++] & 255) << 4);
                    }
                    else
                    {
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }
                }
                mcuCount++;
                // A strip ends every mcuInRow pixels or at the region's last pixel; mcuCounter is
                // updated first so processBlocks can tell whether this is the last strip.
                if (mcuCount % mcuInRow == 0 || mcuCount == totalMcu)
                {
                    mcuInStrip++;

                    mcuCounter = mcuCount;

                    processBlocks(true);

                    blockOffset += scanState.getFrame().getBitsPerSample() * scanState.getStepX() * 64;
                }
            }
            strip8 += bpp;
        }
        this.mcuCounter = mcuCount;

        // the whole region fit into one strip: encode the remaining passes from the kept coefficients
        if (mcuInStrip < 2 && IntRect.equalRects(rect, region))
        {
            // Only the outer array is new; the per-component arrays are shared, and they are taken
            // before the encoder is disposed so the next pass can reuse the samples.
            short[][] prevImagePixels = new short[scanState.getCoefficients().length][];
            for (int i = 0; i < prevImagePixels.length; i++)
            {
                prevImagePixels[i] = scanState.getCoefficients()[i];
            }
            GenericList2<HuffmanTable[]> table = null;
            boolean hasNext = advanceMode();
            if (mode == 1)
            {
                table = scanState.collectHuffmanTables();
            }

            // The settings and the output stream are read from the old encoder before disposing
            // it, because every new encoder is built from them.
            RenderSettings src = scanState.getSource();
            JpegOutputStream writer = scanState.getFrame().getQuantState().getWriter();
            scanState.dispose();
            scanState = null;
            while (hasNext)
            {
                // mcuCounter is set to the full pixel count so that processBlocks treats the call
                // as the last strip. processBlocks(false) skips padding, since the shared samples
                // were padded in the first pass.
                this.mcuCounter = 0;
                blockOffset = 0;
                rowOffset = 0;
                tablesApplied = false;
                scanState = new JpegEncoder(rect.copy(), src, writer, components, mode, table);
                try
                {
                    scanState.setCoefficients(prevImagePixels);
                    this.mcuCounter = rect.getWidth() * rect.getHeight();
                    finished = false;
                    processBlocks(false);
                    blockOffset = scanState.getFrame().getBitsPerSample() * scanState.getStepX() * 64;
                    hasNext = advanceMode();
                    if (mode == 1)
                    {
                        table = scanState.collectHuffmanTables();
                    }

                    if (hasNext)
                    {
                        prevImagePixels = new short[scanState.getCoefficients().length][];
                        for (int i = 0; i < prevImagePixels.length; i++)
                        {
                            prevImagePixels[i] = scanState.getCoefficients()[i];
                        }
                    }
                }
                finally
                {
                    // The encoder is disposed even if encoding throws.
                    if (scanState != null)
                    {
                        scanState.dispose();
                    }
                }

                scanState = null;
            }
        }
    }

    private boolean advanceMode()
    {
        // Returns false only in mode 1, which ends the loop of extra passes in render.
        if (mode == 2)
        {
            mode = (JpegEncoder.isProgressiveSource(scanState.getSource())) ? 0 : 1;
        }
        else if (mode == 0)
        {
            mode = 1;
        }
        else if (mode == 1)
        {
            return false;
        }
        return true;
    }

    @Override
    public final void renderWithStyle(IntRect rect, byte[] buffer, IntPoint dstOffset, IntPoint stripOffset, ItemState style)
    {
        throw new NotImplementedException();
    }

    public final void processBlocks(boolean toStripBuffer)
    {
        if (!finished)
        {
            int h = region.getHeight();
            // count is getStepX() block rows unless the strip would pass the region bottom, in
            // which case it is the number of rows left; count * 8 is then capped at the region
            // height.
            int count = ((rowOffset + scanState.getStepX() * 8) > h) ? h - rowOffset : scanState.getStepX();

            if (toStripBuffer)
            {
                int lastLine = MathHelper.min(region.getHeight(), rowOffset + count * 8);
                int j = rowOffset;
                int line8 = j * (scanState.getFrame().getBitsPerSample() * 8);
                // destLine8 starts at the first column past the region's right edge in row
                // rowOffset, and sourceLine8 at the last column inside it, both shifted by
                // blockOffset.
                int destLine8 = line8 - blockOffset + region.getRight();
                int sourceLine8 = line8 + region.getRight() - 1 - blockOffset;
                int compCount = components.getChannelCount();
                short[][] coeffsDump = scanState.getCoefficients();
                // extend the right edge into the padding columns
                for (int i = j; i < lastLine; i++)
                {
                    // For example, with right edge 13 and stride 16, columns 13 to 15 of each row
                    // receive the sample from column 12.
                    for (int k = region.getRight(); k < (scanState.getFrame().getBitsPerSample() * 8); k++)
                    {
                        for (int l = 0; l < compCount; l++)
                        {
                            coeffsDump[l][destLine8] = coeffsDump[l][sourceLine8];
                        }
                        destLine8++;
                    }
                    // After the inner loop destLine8 sits at the start of the next row, so adding
                    // getRight() reaches that row's first padding column.
                    destLine8 += region.getRight();
                    sourceLine8 += scanState.getFrame().getBitsPerSample() * 8; // *8 because of 8x8 block.
                }
                rowOffset += MathHelper.min(region.getHeight(), count * 8);
                // After the region's last pixel, rows from getBottom() up to getRestartCount() * 8
                // are filled with copies of the last region row, which completes the final strip.
                if (mcuCounter == region.getWidth() * region.getHeight())
                {
                    int offset = ((region.getBottom() - 1) * 8 * (scanState.getFrame().getBitsPerSample()) - blockOffset);
                    int strip8x8Line = 8 * scanState.getFrame().getBitsPerSample();

                    // fill the missing scanlines of the strip with the last row
                    int index = region.getBottom() * strip8x8Line - blockOffset;
                    int last8Line = scanState.getFrame().getRestartCount() * 8;
                    for (int i = region.getBottom(); i < last8Line; i++)
                    {
                        for (int compIdx = 0; compIdx < components.getChannelCount(); compIdx++)
                        {
                            System.arraycopy(scanState.getCoefficients()[compIdx], offset, scanState.getCoefficients()[compIdx], index, strip8x8Line);
                        }
                        index += strip8x8Line;
                    }
                }
            }
            else
            {
                rowOffset += MathHelper.min(region.getHeight(), count * 8);
            }

            updateTables();
            finished = mcuCounter == region.getWidth() * region.getHeight();
        }
    }

    private void updateTables()
    {
        // When the image header has options, mode 2 only asks the encoder for a QuantizationState;
        // this method writes nothing in mode 2.
        if (mode == 2 && scanState.getFrame().getImageHeader().getOptions() != null)
        {
            lastTable = scanState.encodeNextStrip();
        }

        // Outside mode 2 the encoder's table map is rebuilt once from lastTable at quality 50 with
        // optimize on, so a base entry of 16 becomes (16 * 50 + 50) / 100 = 8 and entries stay
        // within 1 to 255. With no lastTable the map is left unchanged.
        if (scanState.getFrame().getImageHeader().getOptions() != null && mode != 2 && !tablesApplied)
        {
            HashDictionary actualTab = scanState.getFrame().getAcMap();
            if (lastTable != null)
            {
                actualTab.clear();
                for (byte i = 0; (i & 255) < lastTable.size(); i++)
                {
                    QuantTable table = QuantTable.createScaled(i, lastTable.getByteTable(i), 50, true);
                    actualTab.set(i, table.copy());
                }
            }
            tablesApplied = true;
        }

        // Before its scan data, the first mode 1 pass writes each table in the map as its own
        // table segment, followed by the symbol header.
        if (mode == 1 && !rowsApplied)
        {
            Iterator qTables = scanState.getFrame().getAcMap().getValues().iterator();
            try
            {
                while (qTables.hasNext())
                {
                    QuantTable item0 = (QuantTable)qTables.next();
                    QuantTable.writeTables(writer, new QuantTable[] { item0 });
                }
            }
            finally
            {
                // The iterator is closed if it supports closing, even when writing throws.
                if (NumberUtil.isInstance(qTables, CloseableIterator.class))
                {
                    ((CloseableIterator)qTables).close();
                }
            }

            SymbolHeader.writeSymbolHeader(writer, scanState.getFrame().getFrame());
            rowsApplied = true;
        }

        if (mode != 2)
        {
            scanState.encodeScan(writer);
        }
    }
}
