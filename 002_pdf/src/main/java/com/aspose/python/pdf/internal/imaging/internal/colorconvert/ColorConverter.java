package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.licensing.ContainerUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseState;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.CustomColorConverter;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.IndexedMapFiller;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/// <summary>
/// Provides methods to convert a bitmap rectangle between pixel formats. Each converter is initialized for a
/// specific pair of source and target formats.
/// </summary>
public abstract class ColorConverter
{
    /**
     * Gets a source rectangle that has been used for initialization.
     * <returns>Returns {@link Rectangle2}.</returns>
     */
    public Rectangle2 getSourceRect()
    {
        return sourceRect;
    }

    /**
     * Gets a destination pixel format which has been used for initialization.
     * <returns>Returns {@link PixelFormat}.</returns>
     */
    public PixelFormat getDestinationFormat()
    {
        return destinationFormat;
    }

    /**
     * Gets a destination line size which has been used for initialization.
     * <returns>Returns <see cref="T:int"/>.</returns>
     */
    public int getDestinationLineSize()
    {
        return destinationLineSize;
    }

    /**
     * Gets a source image height.
     * <returns>Returns <see cref="T:int"/>.</returns>
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * Gets a source line size.
     * <returns>Returns <see cref="T:int"/>.</returns>
     */
    public int getSourceLineSize()
    {
        return sourceLineSize;
    }

    /**
     * Gets a source pixel format.
     * <returns>Returns {@link PixelFormat}.</returns>
     */
    public PixelFormat getSourceFormat()
    {
        return sourceFormat;
    }

    /**
     * Gets a source pixel bits per pixel value.
     * <returns>Returns <see cref="T:int"/>.</returns>
     */
    public int getSourceBitsPerPixel()
    {
        return sourceBitsPerPixel;
    }

    /**
     * Gets a source image width.
     * <returns>Returns <see cref="T:int"/>.</returns>
     */
    public int getWidth()
    {
        return width;
    }

    /// <summary>
    /// The initialized value
    /// </summary>
    private boolean initialized;
    /**
     * The custom converter.
     */
    protected Object customConverter;

    private int width;
    private int height;
    protected int sourceLineSize;
    protected int destinationLineSize;
    protected final Rectangle2 sourceRect = new Rectangle2();
    protected int sourceBitsPerPixel;
    protected int lastDestByteIndex;
    int destinationBitsPerPixel;
    private int firstBitIndex;
    private int lastBitIndex;
    private int firstByteIndex;
    private int lastByteIndex;
    private int lastSourceByteIndex;
    protected int pixelsPerDestByte;

    protected int converterOption;
    IndexedMapFiller indexedConverter;
    int converterMode;
    CustomColorConverter converterMap;

    PixelFormat destinationFormat;
    PixelFormat sourceFormat;
    ColorPalette3 sourcePalette;
    ColorPalette3 destinationPalette;

    /**
     * The onInitialized() method performs the final initialization steps for the color converter and is called at the end of
     * {@link #initialize(int, int, int, ColorPalette3, PixelFormat, Rectangle2, ColorPalette3, PixelFormat, int, int, IndexedMapFiller, CustomColorConverter, int, Object)},
     * after the line sizes have been validated. Override it to check if the source and/or destination pixel format is
     * supported or perform other processing before converting data.
     */
    protected void onInitialized()
    {}

    /**
     * Converts the region of the specified data and writes it to the outputData. The region is intersected with the
     * source rectangle that has been used for initialization.
     *
     * <param name="rect">A rectangle region that needs to be converted.</param>
     * <param name="data">An input buffer starting position for the whole image.</param>
     * <param name="dataOffset">The offset of the first byte in the data buffer.</param>
     * <param name="outputData">An output buffer starting position to write the converted region data.</param>
     * <param name="outputOffset">The offset in the outputData buffer at which to begin writing output data.</param>
     * <returns>The number of bytes written to the output data.</returns>
     */
    public int convert(Rectangle2 rect, byte[] data, int dataOffset, byte[] outputData, int outputOffset)
    {
        if (!initialized)
        {
            throw new ImageException("The color converter is not initialized.");
        }

        if (data == null)
        {
            throw new ArgumentNullException("data");
        }

        // Accepts only 0 <= dataOffset < data.length. The second test rejects a negative offset.
        if (data.length - dataOffset <= 0 || data.length - dataOffset > data.length)
        {
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        }

        if (outputData == null)
        {
            throw new ArgumentNullException("outputData");
        }

        // An output offset equal to the buffer length is allowed.
        if (outputData.length - outputOffset < 0 || outputData.length - outputOffset > outputData.length)
        {
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
        }

        int outDataSize = 0;

        // Only the part of rect inside the initialized region is converted.
        Rectangle2 rc = Rectangle2.intersect(sourceRect, rect);
        int w = rc.getWidth();
        int h = rc.getHeight();
        int x = rc.getLeft();
        int dx = rect.getLeft();

        // When rect misses the source region, nothing is written and 0 is returned.
        if (w > 0 && h > 0)
        {
            // Get the bit index of the first pixel of the intersected rectangle.
            int xBitIndex = x * sourceBitsPerPixel;

            // Skips the rows of rect that lie above the intersection. This assumes the input rows
            // are sourceLineSize apart.
            int yPixelIndex = (rc.getTop() - rect.getTop()) * sourceLineSize;

            // Get data offset for the calculated pixel indexes.
            int numIterations = xBitIndex / 8;

            // The input buffer starts at the left edge and top row of rect, not of the image. The
            // two byte positions are rounded down separately and then subtracted. Example: 4 bpp,
            // rc left 5 and rect left 3 give 20/8 - 12/8 = 1 byte in.
            int dataOff = numIterations - ((dx * sourceBitsPerPixel) / 8) + yPixelIndex + dataOffset;

            // Get a line size for single line of the intersected rectangle in bytes.
            int outLineSize = getRequiredBytes(xBitIndex, w, h);

            // Get a data size by line size multiplication on its height.
            outDataSize = outLineSize * h;

            int countAvailableToWrite = outputData.length - outputOffset;

            // Only the required bytes are compared with the room left after outputOffset. Bytes in
            // an output line beyond outLineSize are not counted.
            if (countAvailableToWrite < outDataSize)
            {
                String message = StringHelper.format(
                        "Not enough data to convert to, expected {0} bytes but got only {1} free bytes",
                        new Object[]{Integer.valueOf(outDataSize), Integer.valueOf(outputData.length - outputOffset)});
                throw new ArgumentOutOfRangeException("outputData", message);
            }

            // Convert data drawing.
            convertLine(data, dataOff, xBitIndex, w, h, outputData, outputOffset, outLineSize);
        }

        return outDataSize;
    }

    /**
     * Converts the region of the specified planar data and writes it to the outputData. The region is intersected with
     * the source rectangle that has been used for initialization.
     *
     * <param name="rect">A rectangle region that needs to be converted.</param>
     * <param name="planes">Array of planes.</param>
     * <param name="dataOffset">The offset of the first byte in the data buffer.</param>
     * <param name="outputData">An output buffer starting position to write the converted region data.</param>
     * <param name="outputOffset">The offset in the outputData buffer at which to begin writing output data.</param>
     * <param name="planeLineSize">The size in bytes of one line of each plane.</param>
     * <returns>The number of bytes written to the output data.</returns>
     */
    public int convert(Rectangle2 rect, byte[][] planes, int dataOffset, byte[] outputData, int outputOffset,
                       int planeLineSize)
    {
        if (!this.initialized)
        {
            throw new ImageException("The color converter is not initialized.");
        }

        if (planes == null)
        {
            throw new ArgumentNullException("data");
        }

        // Only the first plane's length is checked against dataOffset.
        if (planes[0].length - dataOffset <= 0 || planes[0].length - dataOffset > planes[0].length)
        {
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        }

        if (outputData == null)
        {
            throw new ArgumentNullException("outputData");
        }

        // An output offset equal to the buffer length is allowed.
        if (outputData.length - outputOffset < 0 || outputData.length - outputOffset > outputData.length)
        {
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
        }

        int outDataSize = 0;

        Rectangle2 rc = Rectangle2.intersect(this.sourceRect, rect);

        int w = rc.getWidth();
        int h = rc.getHeight();
        int x = rc.getLeft();
        int dx = rect.getLeft();

        if (w > 0 && h > 0)
        {
            // Get the bit index of the first pixel of the intersected rectangle.
            int xBitIndex = x * this.sourceBitsPerPixel;

            int yPixelIndex = (rc.getTop() - rect.getTop()) * this.sourceLineSize;

            // Get data offset for the calculated pixel indexes.
            int numIterations = xBitIndex / 8;

            int dataOff = numIterations - (dx * this.sourceBitsPerPixel / 8) + yPixelIndex + dataOffset;

            // Get a line size for single line of the intersected rectangle in bytes.
            int outLineSize = this.getRequiredBytes(xBitIndex, w, h);

            // Get a data size by line size multiplication on its height.
            outDataSize = outLineSize * h;

            // Convert data drawing.
            convertPlanes(rc, planes, dataOff, xBitIndex, w, h, outputData, outputOffset, outLineSize, planeLineSize);
        }

        return outDataSize;
    }

    /**
     * Returns the palette enlarged to 2^bpp entries, padding missing entries with zeros, or the palette itself if it
     * is already large enough.
     */
    protected static ColorPalette3 expandPalette(ColorPalette3 sourcePalette, int bpp)
    {
        // The size is 2 to the power of bpp. Example: bpp 8 gives 256 entries.
        int outputPaletteSize = TypeChecks.toInt32(MathUtils.pow(2.0, bpp));
        ColorPalette3 returnColorPalette = sourcePalette;
        // If the palette already has enough entries, the same instance is returned.
        if (sourcePalette.getEntriesCount() < outputPaletteSize)
        {
            int[] palette = sourcePalette.getArgb32Entries();
            int[] result = new int[outputPaletteSize];
            // Existing entries keep their indexes. Added entries are zero ARGB values.
            System.arraycopy(palette, 0, result, 0, palette.length);
            returnColorPalette = new ColorPalette2(result);
        }
        return returnColorPalette;
    }

    /**
     * Builds an index-to-index map with the given converter and checks that every mapped index fits the destination
     * palette.
     */
    protected byte[] buildIndexedMap(
            IndexedMapFiller indexedConverter, PixelFormat sourceFormat,
            PixelFormat destinationFormat, int mapSize, int destinationPaletteSize)
    {
        // The map is allocated before the null check, so a null converter still costs the
        // allocation.
        byte[] indexedMap = new byte[mapSize];

        if (indexedConverter == null)
        {
            throw new ArgumentNullException("indexedConverter");
        }

        int customConverterId = 0;
        if (customConverter != null)
        {
            customConverterId = ContainerUtils.getValueInt(customConverter);
        }

        // The map is filled only when the custom converter has a nonzero id or the license state
        // is Licensed. Otherwise this always throws.
        if ((customConverterId != 0) || LicenseBase.getLicenseState() == LicenseState.Licensed)
        {
            indexedConverter.fillIndexedtoIndexedMap(indexedMap, sourcePalette, destinationPalette);
            for (int i = 0; i < mapSize; i++)
            {
                // The mask reads the byte as 0..255. Example: a stored -1 counts as 255. A
                // destination palette larger than 256 entries therefore never fails this check.
                if ((indexedMap[i] & 0xFF) >= destinationPaletteSize)
                {
                    throw new ArgumentOutOfRangeException(
                            "indexedConverter",
                            StringHelper.concat(new String[]{"The converted value at map index ", IntFormatter.format(i),
                            " is not valid since it goes out of destination entries range."}));
                }
            }
        }
        else
        {
            throw new ArgumentNullException("indexedConverter", "The custom converter cannot be used in non-licensed mode.");
        }

        return indexedMap;
    }

    /**
     * Initializes the class for conversion from the source format to the destination format, and optionally, sets
     * the conversion options.
     *
     * <param name="width">The image width.</param>
     * <param name="height">The image height.</param>
     * <param name="lineSize">The line size for the source.</param>
     * <param name="sourcePalette">A palette colors array of the converted data.</param>
     * <param name="sourceFormat">A source bitmap pixel format.</param>
     * <param name="sourceRect">The region of interest for conversion.</param>
     * <param name="destinationPalette">A destination palette.</param>
     * <param name="destinationFormat">A target bitmap pixel format.</param>
     * <param name="newLineSize">The line size for the destination.</param>
     * <param name="converterOption">The converter option.</param>
     * <param name="indexedConverter">The indexed converter.</param>
     * <param name="converterMap">The converter map.</param>
     * <param name="converterMode">The converter mode.</param>
     * <param name="customConverter">The custom converter.</param>
     * <exception cref="ArgumentOutOfRangeException">Throws when the source or destination line size is too small.</exception>
     */
    public void initialize(
            int width,
            int height,
            int lineSize,
            ColorPalette3 sourcePalette,
            PixelFormat sourceFormat,
            Rectangle2 sourceRect,
            ColorPalette3 destinationPalette,
            PixelFormat destinationFormat,
            int newLineSize,
            int converterOption,
            IndexedMapFiller indexedConverter,
            CustomColorConverter converterMap,
            int converterMode, Object customConverter)
    {
        this.width = width;
        this.height = height;
        this.sourceLineSize = lineSize;
        this.sourceFormat = sourceFormat;
        // sourceRect is final, so the region is written into it instead of being reassigned.
        sourceRect.CloneTo(this.sourceRect);

        this.destinationLineSize = newLineSize;
        this.destinationFormat = destinationFormat;
        // This must be read before the destination line-size check below, which depends on it.
        this.destinationBitsPerPixel = destinationFormat.getBitsPerPixel();
        // Destination bit and byte positions come from the region's left and right edges. Example:
        // left 3, right 10 at 1 bpp gives bits 3..9, which is bytes 0..1, so at least 2 bytes are
        // needed.
        this.firstBitIndex = this.sourceRect.getLeft() * this.destinationBitsPerPixel;
        this.lastBitIndex = this.sourceRect.getRight() * this.destinationBitsPerPixel - 1;
        this.firstByteIndex = this.firstBitIndex / 8;
        this.lastByteIndex = this.lastBitIndex / 8;
        int minDestLineSize = this.lastByteIndex - this.firstByteIndex + 1;
        this.customConverter = customConverter;
        // Check if the line size is less than minimal value (must fit all input data).
        if (newLineSize < minDestLineSize)
        {
            throw new ArgumentOutOfRangeException("destinationLineSize",
                                                  StringHelper.concat(new String[]{"Expected at least ",
                                                  IntFormatter.format(minDestLineSize),
                                                  " bytes for the line size, otherwise the destination data does not fit."}));
        }


        this.sourceBitsPerPixel = sourceFormat.getBitsPerPixel();

        // The source check uses the whole image width rounded up to whole bytes. Example: 12 bpp
        // and width 5 give 60 bits, which needs 8 bytes.
        int minSourceLineSize = (this.sourceBitsPerPixel * this.width + 7) / 8;
        // Check if the line size is less than minimal value (must fit all input data).
        if (lineSize < minSourceLineSize)
        {
            throw new ArgumentOutOfRangeException("lineSize",
                                                  StringHelper.concat(new String[]{"Expected at least ",
                                                  IntFormatter.format(minSourceLineSize),
                                                  " bytes for the line size, otherwise the source data does not fit."}));
        }

        // This is the last destination byte of a full image row. getRequiredBytes compares against
        // it to detect full-width bands.
        this.lastDestByteIndex = (width * this.destinationBitsPerPixel - 1) / 8;
        this.lastSourceByteIndex = (this.sourceRect.getRight() * this.sourceBitsPerPixel - 1) / 8;
        // Integer division gives 0 for destination formats wider than 8 bpp. Example: 4 bpp gives
        // 2 and 24 bpp gives 0.
        this.pixelsPerDestByte = 8 / this.destinationBitsPerPixel;
        this.sourcePalette = sourcePalette;
        this.destinationPalette = destinationPalette;
        this.converterOption = converterOption;
        this.indexedConverter = indexedConverter;
        this.converterMode = converterMode;
        this.converterMap = converterMap;

        // The initialized flag is set only after every check and onInitialized have returned. If
        // any of them throws on a converter never initialized before, convert keeps refusing to
        // run.
        onInitialized();
        initialized = true;
    }

    /**
     * startIndex is the source bit index of the first pixel, length is the pixel count per row,
     * and margin is the row count.
     */
    protected abstract void convertLine(byte[] data, int offset, int startIndex, int length, int margin, byte[] output, int outputOffset, int outputLineSize);

    /**
     * Interleaves the planes into a single buffer and converts it with {@link #convertLine}.
     */
    protected void convertPlanes(Rectangle2 rect, byte[][] planesData, int offset, int startBit, int length, int margin, byte[] output,
                                 int outputOffset, int outputLineSize, int planeLineSize)
    {
        int colorDepth = this.sourceFormat.getChannelsCount();

        // The buffer holds margin rows of sourceLineSize bytes; margin is the row count.
        byte[] argbData = new byte[this.sourceLineSize * margin];
        // Planes are addressed from the image top using rect's top row and planeLineSize. The
        // interleaved convert instead expects data to begin at rect's top row.
        int offsetInPlanes = offset + rect.getTop() * planeLineSize;
        int lineOffset = 0;
        for (int i = 0; i < margin; i++)
        {
            int index = lineOffset;
            for (int j = 0; j < length; j++)
            {
                // Each pixel takes one byte from every plane in plane order, producing interleaved
                // channel bytes.
                for (int k = 0; k < colorDepth; k++)
                {
                    argbData[index++] = planesData[k][offsetInPlanes + j];
                }
            }

            offsetInPlanes += planeLineSize;
            lineOffset += this.sourceLineSize;
        }

        convertLine(argbData, 0, startBit, length, margin, output, outputOffset, outputLineSize);
    }

    /**
     * Used to get how many bytes are required to store convert destination data.
     * <returns>The number of destination bytes per line.</returns>
     */
    protected int getRequiredBytes(int bitIndex, int length, int margin)
    {
        int bitsPerSourcePixel = this.sourceBitsPerPixel;

        // get destination bit index value from source.
        int dstNumIterations = (bitIndex / bitsPerSourcePixel) * this.destinationBitsPerPixel;
        int firstByteToWrite = dstNumIterations / 8;
        int lastByteToWrite = (dstNumIterations + length * this.destinationBitsPerPixel - 1) / 8;

        int outLineSize = lastByteToWrite - firstByteToWrite + 1;

        // A band that starts at destination byte 0, ends on the last destination byte of a full
        // image row and covers more than one row uses the padded destinationLineSize, so each row
        // starts on the destination stride rather than being packed.
        if (firstByteToWrite == 0 && lastByteToWrite == this.lastDestByteIndex && margin > 1)
        {
            outLineSize = this.destinationLineSize;
        }
        else
        {
            int numSourcePixelsInDestByte = bitsPerSourcePixel / this.destinationBitsPerPixel;
            if (numSourcePixelsInDestByte > 1)
            {
                // check if the last byte of the current x-band is fully-covered by it or not
                int lastByteNumIters = (bitIndex + length * bitsPerSourcePixel - 1) / 8;

                // When the source is wider per pixel than the destination, the trailing partial
                // destination byte is dropped unless the band reaches the last source byte of the
                // region. Example: 8 bpp to 1 bpp at bit 0 with 10 pixels gives last source byte
                // 9; 9 % 8 = 1 is below 7, so 2 bytes become 1.
                if (lastByteNumIters % numSourcePixelsInDestByte < (numSourcePixelsInDestByte - 1) &&
                    lastByteNumIters != this.lastSourceByteIndex)
                {
                    // exclude the last unprocessed byte
                    outLineSize--;
                }
            }
        }

        return outLineSize;
    }

}
