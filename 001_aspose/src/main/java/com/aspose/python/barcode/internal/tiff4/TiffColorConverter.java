/*
 * Turns the raw bytes of a TIFF image's strips or tiles into packed colour pixels: one int per
 * pixel as ARGB with 8 bits per channel, or one long with 16 bits per channel for the wide
 * converters. The outer class reads layout values from TiffOptions when it is built.
 * createLookupTable builds palette or gray tables, and createRawConverter picks one nested
 * converter from the photometric value, sample widths, extra-sample kind and predictor.
 * RasterConverter is the common base: writeBytes walks each buffer in bit positions, clips it to a
 * requested rectangle, and keeps a partial pixel or an unfilled tail pending until copyRow or the
 * next writeBytes. Subclasses decode count pixels in convertRow; the differencing variants also
 * keep running sums, which resetState clears at each row start and advanceState moves over skipped
 * pixels. ChannelUnpacker reads samples of any bit width and scales them to bytes for the less
 * common depths.
 */
package com.aspose.python.barcode.internal.tiff4;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.colorconvert2.YCbCrToRgbConverter;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.tiff2.Differencer;
import com.aspose.python.barcode.internal.imaging.ColorManagedSettings;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.strips.RowSink;
import com.aspose.python.barcode.internal.strips.StripCodec;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmpvalue.NodeValue;

/**
 * Base class for specific TIFF file format converters from native to color image data.
 *
 */
public abstract class TiffColorConverter implements ColorManagedSettings
{
    /**
     * The options this converter was built from; every create method reads them. setOptions can
     * replace them later, but the strip offsets, byte counts, tile sizes and background colour are
     * read only once, in the constructor, and keep their old values.
     */
    private TiffOptions options;

    /**
     * Holds the value of options.getCompression() captured in the constructor; getCompression is
     * the only member that returns it.
     */
    private final int samplesPerPixel;
    /**
     * Image size passed to the constructor. The create methods use the tile size instead whenever
     * tiled is set, except where they pass this.width and this.height directly.
     */
    private int width;
    private int height;

    /**
     * Becomes true only when a tile-height entry with at least one value is found. From then on,
     * converters are sized to tileWidth by tileHeight, because each tile is converted as its own
     * small raster.
     */
    protected boolean tiled;
    protected int tileWidth;
    protected int tileHeight;

    /**
     * Offsets and byte counts come from tags 273 and 279, and are replaced by the tile tags when
     * those are present, so for tiled images these arrays hold the per-tile data.
     */
    protected long[] stripOffsets;
    protected long[] stripByteCounts;

    /**
     * The background colour split into channels once, so the compositing loops need not shift it
     * again for every pixel.
     */
    private int backgroundRed;
    private int backgroundGreen;
    private int backgroundBlue;
    private int backgroundArgb;

    /**
     * Kept only for the ColorManagedSettings accessors below; no other member of this class reads
     * these three fields.
     */
    private NodeValue region;
    private NodeValue clip;
    private boolean premultiplied;
    private TiffFrame frame;


    /**
     * Initializes a new instance of the <see cref="TiffColorConverter"/> class.
     */
    protected TiffColorConverter(TiffOptions options, int width, int height)
    {
        // Checked first, because every later line dereferences options.
        if (options == null)
        {
            throw new ArgumentNullException("options");
        }

        // A zero pixel width would leave every converter without a pixel size (8 / bits in the
        // table builders would also divide by zero), so it is refused before anything else is
        // read.
        if (options.getBitsPerPixel() == 0)
        {
            throw new CodedDecodeException("The bits per sample are not defined.");
        }

        // The background colour is taken from options.getEncoding2() and split by shifts:
        // 0xFF336699 gives red 0x33, green 0x66 and blue 0x99.
        this.backgroundArgb = options.getEncoding2().toArgb();
        this.backgroundRed = (this.backgroundArgb >> 16) & 0xff;
        this.backgroundGreen = (this.backgroundArgb >> 8) & 0xff;
        this.backgroundBlue = this.backgroundArgb & 0xff;

        // The value of options.getCompression() is stored here and later returned by
        // getCompression.
        this.samplesPerPixel = options.getCompression();
        this.options = options;

        // retrieve strip offsets & byte counts
        this.stripOffsets = options.getLongTagValues(273);
        // Both arrays can be null or short if the tags are absent; the tile tags in the loop below
        // may overwrite them.
        this.stripByteCounts = options.getLongTagValues(279);
        // get the info for tiles
        for (TiffEntry dir : getOptions().getTags())
        {
            // When tag 324 is present, its values replace the strip offsets read above, and tag
            // 325 replaces the byte counts. 0x0144 and 0x0145 are the same numbers, 324 and 325,
            // written in hex. The loop visits every entry, so a later duplicate tag overwrites an
            // earlier one.
            if (dir.getTag() == 324)
            {
                this.stripOffsets = getOptions().getLongTagValues(0x0144);
            }

            if (dir.getTag() == 325)
            {
                this.stripByteCounts = getOptions().getLongTagValues(0x0145);
            }

            //tile width
            if (dir.getTag() == 322)
            {
                // The entry value is read as an int array and only its first element is used. It
                // is masked to 16 bits so it is treated as unsigned: an int of -1 becomes 65535.
                int[] widthx = NumberUtil.tryCast(dir.getValue(), int[].class);
                if (widthx != null && widthx.length > 0)
                {
                    this.tileWidth = widthx[0] & 0xffff;
                }
            }

            //tile height
            if (dir.getTag() == 323)
            {
                // Only the tile-height entry switches tiled on. A tile width without a height
                // leaves the converter in strip mode, with tileWidth set but unused.
                int[] length = NumberUtil.tryCast(dir.getValue(), int[].class);
                if (length != null && length.length > 0)
                {
                    this.tileHeight = length[0] & 0xffff;
                    this.tiled = true;
                }
            }

            this.width = width;
            this.height = height;
        }
    }

    /**
     * The context is the current TiffFrame. setContext passes its argument through
     * NumberUtil.tryCast to TiffFrame before storing it as the frame.
     */
    @Override
    public final RasterImage2 getContext()
    {
        return this.getFrame();
    }
    @Override
    public final void setContext(RasterImage2 value)
    {
        this.setFrame(NumberUtil.tryCast(value, TiffFrame.class));
    }


    /**
     * The source profile, target profile and enabled flag are only stored and returned, in fields
     * named region, clip and premultiplied.
     */
    @Override
    public final NodeValue getSourceProfile()
    {
        return this.region;
    }
    @Override
    public final void setSourceProfile(NodeValue value)
    {
        this.region = value;
    }


    @Override
    public final NodeValue getTargetProfile()
    {
        return this.clip;
    }
    @Override
    public final void setTargetProfile(NodeValue value)
    {
        this.clip = value;
    }


    @Override
    public final boolean isEnabled()
    {
        return this.premultiplied;
    }
    @Override
    public final void setEnabled(boolean value)
    {
        this.premultiplied = value;
    }


    /**
     * Gets the current frame.
     */

    public final TiffFrame getFrame()
    {
        return this.frame;
    }
    public final void setFrame(TiffFrame value)
    {
        this.frame = value;
    }

    /// <summary>
    /// Gets a value indicating whether this TIFF file format features is "contiguous".
    /// </summary>
    /// <value><c>true</c> if is contiguous; otherwise, <c>false</c>.</value>
    public final boolean isContiguous()
    {
        // True only when the options report tiling, an extra sample is present, and that extra
        // sample's kind is 1. All three conditions are required.
        return this.options.isTiled() && this.options.hasExtraSample() && this.options.getExtraSample() == 1;
    }

    /// <summary>
    /// Gets the width of this color converter.
    /// </summary>
    public final int getWidth()
    {
        return this.width;
    }

    /// <summary>
    /// Gets the height of this color converter.
    /// </summary>
    public final int getHeight()
    {
        return this.height;
    }

    /// <summary>
    /// Fetches the Tiff mode options.
    /// </summary>
    public final TiffOptions getOptions()
    {
        return options;
    }

    /// <summary>
    /// Sets the Tiff mode options.
    /// </summary>
    public final void setOptions(TiffOptions value)
    {
        options = value;
    }

    /// <summary>
    /// Gets the compression of this TIFF frame, taken from the options when the converter is made.
    /// </summary>
    public final int getCompression()
    {
        // Returns the samplesPerPixel field, which holds options.getCompression() as read at
        // construction, so a later setOptions does not change the result.
        return samplesPerPixel;
    }

    /// <summary>
    /// Gets the number of rows per strip for this TIFF file format family.
    /// </summary>
    public final int getRowsPerStrip()
    {
        // Recomputed from the current options on every call, so unlike getCompression it follows
        // setOptions.
        return TiffColorConverter.computeRowsPerStrip(options);
    }

    /// <summary>
    /// Compute number of rows per strip.
    /// </summary>
    /// <param name="options">TIFF options.</param>
    /// <returns>Number of rows per strip.</returns>
    public static int computeRowsPerStrip(TiffOptions options)
    {
        long height = options.getImageLength();

        /*
          * Rows per strip is very large -- pretend it's
          * +INF so that we can avoid most special-casing
          * elsewhere.
          */
        long rows = options.getRowsPerStrip();
        int nRows;
        // The tag value is read as unsigned 32 bits. For 0xFFFFFFFF that is 4294967295, which is
        // above Integer.MAX_VALUE, so nRows becomes Integer.MAX_VALUE and the check below then
        // cuts it to the image height.
        if ((rows & 0xFFFFFFFFL) > Integer.MAX_VALUE)
        {
            nRows = Integer.MAX_VALUE;
        }
        else
        {
            nRows = (int)rows;
        }

        // Zero and any count above the image height both mean the whole image is a single strip:
        // with height 480, a stored 0 or 1000 both give 480.
        if (nRows == 0 || nRows > (int)height)
        {
            nRows = (int)height;
        }

        return nRows;
    }

    /**
     * Creates the lookup table color converter for specified TIFF file format options.
     */
    public static int[][] createLookupTable(TiffOptions options)
    {
        int[][] result = (int[][])null;
        // Only photometric 3 (palette) and 0 or 1 (gray) get a table; every other value returns
        // null. createRawConverter sends exactly these three values to createIndexedConverter,
        // which throws on a null table, so a table from here is required whenever the indexed path
        // is taken.
        switch (options.getPhotometric())
        {
            case 3:
                result = TiffColorConverter.createPaletteTable(options);
                break;
            case 0:
            case 1:
                result = TiffColorConverter.createGrayTable(options);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Creates a converter that is capable of processing the raw pixel rows into color rows.
     *
     * @param options The options.
     * @param lookupTable The lookup table (can be <c>null</c> if not used).
     * @param shouldDither
     *            if set to <c>true</c> then dithering will be enabled if applicable for current color converter.
     * @return The converter with specified parameters.
     * @throws CodedDecodeException
     *             The specified Tiff file format options are not supported.
     */
    public final RowSink createRawConverter(TiffOptions options, int[][] lookupTable, IntRect rect, boolean shouldDither)
    {
        // Each case leaves converter null when its creator finds no matching layout. The single
        // check after the switch turns every such case into the same exception.
        RowSink converter = null;

        switch (options.getPhotometric())
        {
            // Photometric -1 copies raw bytes into ints sized to the full image, never to the
            // tile, and ignores the lookup table.
            case -1:
                converter = new PackedIntConverter(options.getBitsPerPixel(), this.width, this.height, rect.copy());
                break;

            // Gray and palette images share the indexed path. The lookup table must be the one
            // createLookupTable built for the same options, since its row layout depends on bit
            // depth and predictor.
            case 0:
            case 1:
            case 3:
                converter = this.createIndexedConverter(options, lookupTable, rect.copy(), shouldDither);
                break;

            case 2:
                // With the flag set, the RGB path goes to createRgb16Converter. Its converters
                // write long[] pixels with 16 bits per channel and it throws for anything but
                // 16-bit samples. Without the flag, 8-bit int pixels are produced.
                if (shouldDither)
                {
                    converter = this.createRgb16Converter(options, rect.copy());
                    break;
                }

                converter = this.createRgbConverter(options, rect.copy());
                break;

            case 5:
                // When ink names are present, no converter is created, so the exception below is
                // thrown.
                if (options.getInkNames() == null)
                {
                    converter = this.createCmykConverter(options, rect.copy());
                }

                break;
            case 6:
                converter = this.createYCbCrConverter(options, rect.copy());
                break;

            case 8:
                // Value 8 goes to createRgb24Converter, which builds the L*a*b* converters despite
                // its name.
                converter = this.createRgb24Converter(options, rect.copy());
                break;

            default:
                break;
        }

        if (converter == null)
        {
            throw new CodedDecodeException("The specified Tiff file format options are not supported. Cannot create raw data to color data converter.");
        }

        return converter;
    }

    /**
     * Performs the composition of the specified source pixels into specified destination position over the background color.
     *
     * @param dest The destination buffer.
     * @param srcOffset Start index of the destination position.
     * @param size The source value count.
     */
    protected void compositeOverBackground(int[] dest, int srcOffset, int size)
    {
        int unused = 0;
        int k = 255;
        int srcLimit = srcOffset + size;
        int r = 0, g = 0, b = 0, a = 0;
        int i = srcOffset;

        int cr;

        int cg;

        int cb;

        // Alpha 0 takes the background as is, alpha 255 leaves the pixel unchanged, and anything
        // in between is blended per channel with integer division. Example: a = 128, red 255 over
        // background red 0 gives 255·128/255 + 0 = 128.
        while (i < srcLimit)
        {
            a = (dest[i] >> 24) & 0xFF;
            if (a == 0)
            {
                dest[i] = this.backgroundArgb;
            }
            else if (a != 255)
            {
                r = (dest[i] >> 16) & 0xFF;
                g = (dest[i] >> 8) & 0xFF;
                b = dest[i] & 0xFF;
                // Each of the two terms is divided separately and rounds down, so the sum can be
                // one below an exact blend; the clamps keep every channel inside a byte.
                cr = (r * a / 255) + (this.backgroundRed * (255 - a) / 255);
                cg = (g * a / 255) + (this.backgroundGreen * (255 - a) / 255);
                cb = (b * a / 255) + (this.backgroundBlue * (255 - a) / 255);
                if (cr < 0)
                {
                    cr = 0;
                }
                else if (cr > 255)
                {
                    cr = 255;
                }

                if (cg < 0)
                {
                    cg = 0;
                }
                else if (cg > 255)
                {
                    cg = 255;
                }

                if (cb < 0)
                {
                    cb = 0;
                }
                else if (cb > 255)
                {
                    cb = 255;
                }

                // The blended pixel is always opaque. The byte casts with & 0xFF keep only the low
                // 8 bits of each channel before they are placed.
                dest[i] = 0xFF000000 | (((byte)cr & 0xFF) << 16) | (((byte)cg & 0xFF) << 8) | ((byte)cb & 0xFF);
            }

            i++;
        }
    }

    /**
     * Performs the composition of the specified source pixels into specified destination position over the background color.
     *
     * @param dest The destination buffer.
     * @param srcOffset Start index of the destination position.
     * @param size The source value count.
     */
    protected void compositeOverBackground16(long[] dest, int srcOffset, int size)
    {
        int unused = 0;
        int k = 65535;
        int srcLimit = srcOffset + size;
        long r = 0;
        long g = 0;
        long b = 0;
        long a = 0;
        int i = srcOffset;

        long cr;

        long cg;

        long cb;

        // The 8-bit background channels are widened to 16 bits by repeating the byte, so 0x12
        // becomes 0x1212 and 0xFF becomes 0xFFFF, which is full 16-bit scale.
        long bgRed = (this.backgroundRed << 8) | this.backgroundRed;
        long bgGreen = (this.backgroundGreen << 8) | this.backgroundGreen;
        long bgBlue = (this.backgroundBlue << 8) | this.backgroundBlue;
        long bgArgb = 0xFFFF000000000000L | (bgRed << 32) | (bgGreen << 16) | bgBlue;

        while (i < srcLimit)
        {
            // Alpha is the top 16 bits of the long. The shift is arithmetic, so the mask is needed
            // to drop copied sign bits when alpha is 0x8000 or more.
            a = (dest[i] >> 48) & 0xFFFF;
            if (a == 0)
            {
                dest[i] = bgArgb;
            }
            else if (a != 65535)
            {
                r = (dest[i] >> 32) & 0xFFFF;
                g = (dest[i] >> 16) & 0xFFFF;
                b = dest[i] & 0xFFFF;
                // The same blend as the 8-bit version at 16-bit scale. The products reach
                // 65535·65535, beyond int range, which is why these locals are long. Example: a =
                // 32768, r = 65535 over background 0 gives 65535·32768/65535 = 32768.
                cr = (r * a / 65535) + (bgRed * (65535 - a) / 65535);
                cg = (g * a / 65535) + (bgGreen * (65535 - a) / 65535);
                cb = (b * a / 65535) + (bgBlue * (65535 - a) / 65535);
                if (cr < 0)
                {
                    cr = 0;
                }
                else if (cr > 65535)
                {
                    cr = 65535;
                }

                if (cg < 0)
                {
                    cg = 0;
                }
                else if (cg > 65535)
                {
                    cg = 65535;
                }

                if (cb < 0)
                {
                    cb = 0;
                }
                else if (cb > 65535)
                {
                    cb = 65535;
                }

                dest[i] = 0xFFFF000000000000L | (cr << 32) | (cg << 16) | cb;
            }

            i++;
        }
    }

    /**
     * Reverses the fill order of the data buffer.
     *
     * @param buffer The buffer.
     * @param offset The offset.
     * @param size the bytes count to process.
     */
    public static void reverseFillOrder(byte[] buffer, int offset, int size)
    {
        // The bytes are rewritten in place; a zero or negative size changes nothing.
        Differencer.reverseFillOrder(buffer, offset, size);
    }

    /**
     * Creates the color palette lookup table for specified TIFF options.
     *
     * @param options The Tiff specific options.
     * @return 2D lookup table.
     */
    public static int[][] createPaletteTable(TiffOptions options)
    {
        // packFactor is how many indices share one byte: 8 for 1 bit, 4 for 2, 2 for 4, and 1 for
        // 8. The expanded table has one row per possible byte value, and shift is the width of
        // that key in bits.
        int bits = options.getBitsPerPixel();
        int packFactor = 8 / bits;
        int rows = 256;
        int shift = 8;

        // At 16 bits the key is the whole two-byte index, so the table gets 65536 rows of one
        // colour each.
        if (bits == 16)
        {
            packFactor = 1;
            rows = 256 * 256;
            shift = 16;
        }

        // numEntries is 2^bits, the number of colours the map must hold: 16 for 4 bits, 65536 for
        // 16.
        int numEntries = NumberUtil.toInt32(MathHelper.pow(2.0D, bits), 14);
        Buffer buff = options.getEncoding();

        if (buff == null)
        {
            throw new CodedDecodeException("The color map is not defined in the palettized image.");
        }

        // A colour map of any other length is refused rather than padded or cut, so every masked
        // index computed below stays inside the palette.
        if (buff.getCount() != numEntries)
        {
            throw new CodedDecodeException("Color map entries must contain 2**(bits per sample) values.");
        }

        int[] palette = buff.getValues();
        // Only depths 1, 2, 4, 8 and 16 split evenly into byte-keyed rows. Other depths, and
        // predictor 2 (where each index depends on the previous sum and cannot be expanded ahead
        // of time), get a single flat row holding the palette itself.
        boolean makeTable = bits == 1 || bits == 2 || bits == 4 || bits == 8 || bits == 16;
        int[][] lookupTable = (int[][])null;

        // predictor 2 is horizontal differencing
        if (options.getPredictor() == 2 || !makeTable)
        {
            lookupTable = new int[1][];
            lookupTable[0] = new int[numEntries];

            for (int i = 0; i < numEntries; i++)
            {
                lookupTable[0][i] = palette[i];
            }
        }
        else
        {
            // Row i lists, left to right, the colours of the fields packed into key i, most
            // significant field first, so one byte of input maps to packFactor colours with one
            // lookup.
            lookupTable = new int[rows][];
            int entryMask = (1 << bits) - 1;

            for (int i = 0; i < rows; i++)
            {
                lookupTable[i] = new int[packFactor];

                for (int j = 0; j < packFactor; j++)
                {
                    // Worked example at 4 bits: key 0x3A gives field 0 = (0x3A >> 4) & 15 = 3 and
                    // field 1 = (0x3A >> 0) & 15 = 10, so the row is palette[3], palette[10].
                    int entry = (i >> (shift - (j + 1) * bits)) & entryMask;
                    lookupTable[i][j] = palette[entry];
                }
            }
        }

        return lookupTable;
    }

    /**
     * Creates the grayscale lookup table for specified TIFF options.
     *
     * @param options The Tiff specific options.
     * @return 2D lookup table.
     */
    private static int[][] createGrayTable(TiffOptions options)
    {
        // Builds a gray ramp of 2^bits opaque colours, then lays it out exactly as
        // createPaletteTable does.
        int bits = options.getBitsPerPixel();
        int numEntries = NumberUtil.toInt32(MathHelper.pow(2.0D, bits), 14);
        int packFactor = 8 / bits;
        double factor = 1.0D;
        int rows = 256;
        int shift = 8;
        int stop = 255;

        // At 16 bits the ramp runs in 16-bit units (factor 257, since 65535 = 255·257) and is
        // divided by 257 again when each 8-bit gray is taken.
        if (bits == 16)
        {
            factor = 257D;
            packFactor = 1;
            rows = 256 * 256;
            shift = 16;
            stop = 65536;
        }

        int[] palette = new int[numEntries];
        // val is the step between neighbouring entries, negative so that the ramp falls from stop.
        // With 4 bits it is -255/15 = -17, giving 255, 238, ..., 0 for photometric 0.
        double val = -(255.0D * factor) / (numEntries - 1);

        // min-is-black runs upwards from 0, min-is-white downwards from the top
        if (options.getPhotometric() == 1)
        {
            // For value 1 the ramp starts at 0 and climbs by +17 instead, giving 0, 17, ..., 255
            // at 4 bits.
            stop = 0;
            val *= -1.0D;
        }

        double populateCounter = stop;
        for (int i = 0; i < numEntries; i++)
        {
            int v = NumberUtil.toInt32((populateCounter / factor) + 0.5D, 14);
            // The gray byte is copied into red, green and blue with alpha 0xFF, so v = 0x80
            // becomes 0xFF808080.
            palette[i] = (v << 8) | (v << 16) | v | 0xff000000;
            populateCounter += val;
        }

        int[][] lookupTable = (int[][])null;
        boolean makeTable = bits == 1 || bits == 2 || bits == 4 || bits == 8 || bits == 16;

        // The same flat-or-expanded choice as the palette table; here the flat row is the ramp
        // array itself, not a copy.
        if (options.getPredictor() == 2 || !makeTable)
        {
            lookupTable = new int[1][];
            lookupTable[0] = palette;
        }
        else
        {
            lookupTable = new int[rows][];
            int entryMask = (1 << bits) - 1;

            for (int i = 0; i < rows; i++)
            {
                lookupTable[i] = new int[packFactor];

                for (int j = 0; j < packFactor; j++)
                {
                    int entry = (i >> (shift - (j + 1) * bits)) & entryMask;
                    lookupTable[i][j] = palette[entry];
                }
            }
        }

        return lookupTable;
    }

    /**
     * Creates the color converter from indexed color to actual color image.
     *
     * @param options The options.
     * @param lut The lookup table (can be <c>null</c> if not used).
     * @param shouldDither
     *            if set to <c>true</c> then dithering will be enabled if applicable for current color converter.
     * @throws ArgumentNullException
     *             The lut cannot be <c>null</c>.
     * @throws CodedDecodeException Thrown if certain conditions are not satisfied.
     */
    private RowSink createIndexedConverter(TiffOptions options, int[][] lut, IntRect rect, boolean shouldDither)
    {
        if (lut == null)
        {
            throw new ArgumentNullException("lut");
        }

        RasterConverter converter = null;
        // A tiled image is converted one tile at a time, so the row length and row count are the
        // tile's; otherwise they are the full image's. The same choice appears in each creator
        // below.
        int width = this.tiled ? this.tileWidth : this.width;
        int height = this.tiled ? this.tileHeight : this.getHeight();

        if (options.getBitsPerPixel() == 16)
        {
            // 16-bit indices with differencing need the flat palette lut[0] and a running sum.
            // Without differencing, the 65536-row table is used, and the flag decides whether
            // pixels are written as 64-bit longs.
            if (options.getPredictor() == 2)
            {
                Palette16PredictorConverter predictor = new Palette16PredictorConverter(options.getBitsPerPixel(), width, height, lut[0], rect.copy());
                // 18761 is 0x4949 ("II"), the little-endian byte order mark
                predictor.littleEndian = options.getByteOrder() == 18761;
                converter = predictor;
            }
            else
            {
                converter = new Palette16Converter(options.getBitsPerPixel(), width, height, lut, rect.copy(), options.getByteOrder(), shouldDither);
            }
        }
        else if (options.getBitsPerPixel() == 1 || options.getBitsPerPixel() == 2 || options.getBitsPerPixel() == 4 || options.getBitsPerPixel() == 8)
        {
            // Packed depths read their indices straight from each byte. With predictor 2 the table
            // is the single flat row; otherwise it is the byte-keyed rows.
            if (options.getPredictor() == 2)
            {
                converter = new PackedPredictorPaletteConverter(options.getBitsPerPixel(), width, height, lut[0], rect.copy());
            }
            else
            {
                converter = new PackedPaletteConverter(options.getBitsPerPixel(), width, height, lut, rect.copy());
            }
        }
        else
        {
            // Other depths, such as 12-bit gray, read their single sample through a
            // ChannelUnpacker with factor 1, which leaves the sample unscaled before it indexes
            // lut[0].
            int[] channelBits = options.getBitsPerSample();

            if (channelBits.length == 1)
            {
                StripCodec unpacker = this.createChannelUnpacker(options, channelBits, new double[]{1});
                converter = new GrayscaleConverter(options.getBitsPerPixel(), width, height, lut[0], rect.copy(), unpacker);
            }
            else
            {
                // A gray image with more than one channel is refused, and the channel count is
                // included in the message.
                throw new CodedDecodeException(StringHelper.concatAll(new String[]{"The grayscale color converter supports only single channel. Found ",
                        DigitFormat.format(channelBits.length), " channels instead."}));
            }
        }

        return converter;
    }

    /**
     * Creates the RGB color converter with specified TIFF file format options.
     *
     * @param options The options.
     */
    private RowSink createRgbConverter(TiffOptions options, IntRect rect)
    {
        RasterConverter converter = null;
        // channelBits holds each sample's width. bitsPerSample holds getBitsPerPixel(), the width
        // of the whole pixel, so a test such as bitsPerSample >= 32 with four 8-bit channels also
        // accepts pixels that carry further samples after RGBA.
        int[] channelBits = options.getBitsPerSample();
        int bitsPerSample = options.getBitsPerPixel();

        int width = this.tiled ? this.tileWidth : this.width;
        int height = this.tiled ? this.tileHeight : this.getHeight();

        // We have alpha
        if (channelBits.length >= 4)
        {
            // If premultiplied
            if (options.getExtraSample() == 1)
            {
                // alpha is 8bit
                if (bitsPerSample >= 32 && bitsPerSample % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 && (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8 &&
                        (channelBits[3] & 0xFFFF) == 8)
                {
                    // Throughout these creators, predictor 2 picks the differencing variant, which
                    // keeps running sums across calls; every other predictor value gets the plain
                    // converter.
                    if (options.getPredictor() == 2)
                    {
                        converter = new PredictorArgbAlphaConverter(bitsPerSample, width, height, rect.copy());
                    }
                    else
                    {
                        converter = new UnpremultipliedArgbConverter(bitsPerSample, width, height, rect.copy());
                    }
                }
                else if (bitsPerSample == 64 && (channelBits[0] & 0xFFFF) == 16 && (channelBits[1] & 0xFFFF) == 16 && (channelBits[2] & 0xFFFF) == 16 &&
                        (channelBits[2] & 0xFFFF) == 16)
                {
                    // 16-bit RGBA with associated alpha is unpremultiplied and reduced to 8-bit
                    // int pixels here; the long[] form comes only from createRgb16Converter.
                    if (options.getPredictor() == 2)
                    {
                        converter = new Rgba16PredictorAlphaConverter(bitsPerSample, width, height, rect.copy(), this.options.getByteOrder());
                    }
                    else
                    {
                        converter = new Rgba16AlphaConverter(bitsPerSample, width, height, rect.copy(), this.options.getByteOrder());
                    }
                }
                else
                {
                    // Any other layout with associated alpha goes through the generic unpacker,
                    // which scales each channel to 0..255 before alpha is divided out.
                    converter = new UnpremultipliedRgbaConverter(bitsPerSample, width, height, rect.copy(), this.createChannelUnpacker(options, channelBits,
                            this.computeScaleFactors(channelBits)));
                }
            }
            else if (options.getExtraSample() == 2 || options.getExtraSample() == 0)
            {
                // Extra-sample kinds 2 and 0 keep alpha as stored. Any other kind leaves converter
                // null, and createRawConverter throws.
                if (bitsPerSample >= 32 && bitsPerSample % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 && (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8 &&
                        (channelBits[3] & 0xFFFF) == 8)
                {
                    if (options.getPredictor() == 2)
                    {
                        converter = new PredictorArgbConverter(bitsPerSample, width, height, rect.copy());
                    }
                    else
                    {
                        converter = new ArgbConverter(bitsPerSample, width, height, rect.copy());
                    }
                }
                else if (bitsPerSample == 64 && (channelBits[0] & 0xFFFF) == 16 && (channelBits[1] & 0xFFFF) == 16 && (channelBits[2] & 0xFFFF) == 16 &&
                        (channelBits[3] & 0xFFFF) == 16)
                {
                    if (options.getPredictor() == 2)
                    {
                        converter = new Argb16PredictorConverter(bitsPerSample, width, height, rect.copy(), this.options.getByteOrder());
                    }
                    else
                    {
                        converter = new Argb16Converter(bitsPerSample, width, height, rect.copy(), this.options.getByteOrder());
                    }
                }
                else
                {
                    converter = new ArgbUnpackedConverter(bitsPerSample, width, height, rect.copy(), this.createChannelUnpacker(options, channelBits,
                            this.computeScaleFactors(channelBits)));
                }
            }
        }
        else if (channelBits.length >= 3)
        {
            // Without a fourth channel, pixels are written opaque. With fewer than three channels,
            // converter stays null.
            if (bitsPerSample >= 24 && bitsPerSample % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 && (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8)
            {
                if (options.getPredictor() == 2)
                {
                    converter = new Rgb8PredictorConverter(bitsPerSample, width, height, rect.copy());
                }
                else
                {
                    converter = new Rgb8Converter(bitsPerSample, width, height, rect.copy());
                }
            }
            else if (bitsPerSample == 48 && (channelBits[0] & 0xFFFF) == 16 && (channelBits[1] & 0xFFFF) == 16 && (channelBits[2] & 0xFFFF) == 16)
            {
                // A 48-bit pixel of three 16-bit samples is reduced to 8 bits per channel here,
                // honouring the file's byte order.
                if (options.getPredictor() == 2)
                {
                    converter = new Rgb16Predictor8Converter(bitsPerSample, width, height, rect.copy(), this.options.getByteOrder());
                }
                else
                {
                    converter = new Rgb16To8Converter(bitsPerSample, width, height, rect.copy(), this.options.getByteOrder());
                }
            }
            else
            {
                // Other widths, such as 5-6-5 or 10-bit channels, are unpacked and scaled so that
                // each channel's maximum becomes 255.
                converter = new RgbUnpackedConverter(bitsPerSample, width, height, rect.copy(), this.createChannelUnpacker(options, channelBits,
                        this.computeScaleFactors(channelBits)));
            }
        }

        return converter;
    }

    /**
     * Creates the RGB16 color converter with specified TIFF file format options.
     *
     * @param options The options.
     */
    private RowSink createRgb16Converter(TiffOptions options, IntRect rect)
    {
        RasterConverter converter = null;
        int[] channelBits = options.getBitsPerSample();
        int bitsPerSample = options.getBitsPerPixel();

        int width = this.tiled ? this.tileWidth : this.width;
        // Same tile-or-image sizing as the other creators; this.height and getHeight() read the
        // same field.
        int height = this.tiled ? this.tileHeight : this.height;

        // We have alpha
        if (channelBits.length == 4 && (channelBits[0] & 0xFFFF) == 16 && (channelBits[1] & 0xFFFF) == 16 && (channelBits[2] & 0xFFFF) == 16 &&
                (channelBits[3] & 0xFFFF) == 16)
        {
            // If premultiplied
            if (options.getExtraSample() == 1)
            {
                // Associated alpha (kind 1) is divided out at 16-bit precision. Any other kind,
                // including unknown ones, keeps alpha as stored.
                if (options.getPredictor() == 2)
                {
                    converter = new Rgba16UnpremultipliedPredictorConverter(bitsPerSample, width, height, rect.copy(), this.options.getByteOrder());
                }
                else
                {
                    converter = new Rgba16UnpremultipliedConverter(bitsPerSample, width, height, rect.copy(), this.options.getByteOrder());
                }
            }
            else
            {
                if (options.getPredictor() == 2)
                {
                    converter = new Rgba16PredictorConverter(bitsPerSample, width, height, rect.copy(), this.options.getByteOrder());
                }
                else
                {
                    converter = new Rgba16Converter(bitsPerSample, width, height, rect.copy(), this.options.getByteOrder());
                }
            }
        }
        else if (channelBits.length == 3 && (channelBits[0] & 0xFFFF) == 16 && (channelBits[1] & 0xFFFF) == 16 && (channelBits[2] & 0xFFFF) == 16)
        {
            if (options.getPredictor() == 2)
            {
                converter = new Rgb16PredictorConverter(bitsPerSample, width, height, rect.copy(), this.options.getByteOrder());
            }
            else
            {
                converter = new Rgb16Converter(bitsPerSample, width, height, rect.copy(), this.options.getByteOrder());
            }
        }

        // Only exactly three or four 16-bit samples are accepted. Anything else is reported with
        // every width listed, e.g. "Unsupported bits per sample (8, 8, 8).".
        if (converter == null)
        {
            String errorMessage = "Unsupported bits per sample (";
            for (int i = 0; i < channelBits.length; i++)
            {
                errorMessage = StringHelper.appendInt(errorMessage, channelBits[i]);
                if (i < channelBits.length - 1)
                {
                    errorMessage = StringHelper.concat(errorMessage, ", ");
                }
            }

            errorMessage = StringHelper.concat(errorMessage, ").");
            throw new CodedDecodeException(errorMessage);
        }

        return converter;
    }

    /**
     * Creates the CMYK color converter with specified TIFF file format options.
     *
     * @param options The options.
     */
    private RowSink createCmykConverter(TiffOptions options, IntRect rect)
    {
        RasterConverter converter = null;
        int bitsPerSample;
        int[] channelBits = options.getBitsPerSample();

        int width = this.tiled ? this.tileWidth : this.width;
        int height = this.tiled ? this.tileHeight : this.getHeight();

        // Kind 1 needs at least four channels whose first four are 8 bits and a pixel width that
        // is a multiple of 8 and at least 32; the converter reads alpha from byte 4 of each pixel.
        // Any other depth with kind 1 leaves converter null.
        if (options.getExtraSample() == 1 && channelBits.length >= 4)
        {
            bitsPerSample = options.getBitsPerPixel();
            if (bitsPerSample >= 32 && bitsPerSample % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 && (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8 &&
                    (channelBits[3] & 0xFFFF) == 8)
            {
                if (options.getPredictor() == 2)
                {
                    converter = new SeparateCmykaPredictorConverter(options.getIccProfileObject(), options.getBitsPerPixel(), width, height, rect.copy());
                }
                else
                {
                    converter = new SeparateCmykaConverter(options.getIccProfileObject(), options.getBitsPerPixel(), width, height, rect.copy());
                }
            }
        }
        else if (options.getExtraSample() == 0 && channelBits.length >= 4)
        {
            // With no extra sample, 8-bit CMYK gets the byte converters and other depths go
            // through the unpacker, which scales each channel to 0..255.
            bitsPerSample = options.getBitsPerPixel();
            if (bitsPerSample >= 32 && bitsPerSample % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 && (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8 &&
                    (channelBits[3] & 0xFFFF) == 8)
            {
                if (options.getPredictor() == 2)
                {
                    converter = new PredictorCmykConverter(options.getIccProfileObject(), options.getBitsPerPixel(), width, height, rect.copy());
                }
                else
                {
                    converter = new CmykConverter(options.getIccProfileObject(), options.getBitsPerPixel(), width, height, rect.copy());
                }
            }
            else
            {
                converter = new CmykUnpackedConverter(options.getIccProfileObject(), options.getBitsPerPixel(), this.width, this.height, rect.copy(),
                        this.createChannelUnpacker(options, channelBits, this.computeScaleFactors(channelBits)));
            }
        }
        else if (options.getExtraSample() == 2 && channelBits.length > 4)
        {
            // Kind 2 needs more than four channels and checks that the first five are all 8 bits,
            // alpha being the fifth. Other depths return null.
            if ((channelBits[0] & 0xFFFF) == 8 && (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8 && (channelBits[3] & 0xFFFF) == 8 &&
                    (channelBits[4] & 0xFFFF) == 8)
            {
                if (options.getPredictor() == 2)
                {
                    converter = new PlanarCmykaPredictorConverter(options.getIccProfileObject(), options.getBitsPerPixel(), width, height, rect.copy());
                }
                else
                {
                    converter = new PlanarCmykaConverter(options.getIccProfileObject(), options.getBitsPerPixel(), width, height, rect.copy());
                }
            }
        }

        // A null result here means no layout matched; createRawConverter turns it into an
        // exception.
        return converter;
    }

    /**
     * Creates the CIE L*a*b* (8 bit per sample) color converter with specified TIFF file format options.
     *
     * @param options The options.
     */
    private RowSink createRgb24Converter(TiffOptions options, IntRect rect)
    {
        RasterConverter converter = null;
        int[] channelBits = options.getBitsPerSample();

        int width = this.tiled ? this.tileWidth : this.width;
        int height = this.tiled ? this.tileHeight : this.getHeight();

        // Only layouts with at least three channels and no extra sample are handled; all others
        // return null.
        if (channelBits.length >= 3 && options.getExtraSample() == 0)
        {
            int bitsPerSample = options.getBitsPerPixel();
            // 8-bit channels are read directly, three bytes at a time, stepping bpp/8 bytes per
            // pixel.
            if (bitsPerSample >= 24 && bitsPerSample % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 && (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8)
            {
                if (options.getPredictor() == 2)
                {
                    converter = new Lab8PredictorConverter(options.getBitsPerPixel(), width, height, rect.copy());
                }
                else
                {
                    converter = new LabConverter(options.getBitsPerPixel(), width, height, rect.copy());
                }
            }
            else
            {
                // Other widths are unpacked and scaled to bytes before the lightness rescale.
                converter = new LabUnpackedConverter(options.getBitsPerPixel(), this.width, this.height, rect.copy(), this.createChannelUnpacker(options, channelBits,
                        this.computeScaleFactors(channelBits)));
            }
        }

        return converter;
    }

    /**
     * Creates the YCbCr color converter with specified TIFF file format options.
     *
     * @param options The options.
     */
    private RowSink createYCbCrConverter(TiffOptions options, IntRect rect)
    {
        YCbCrToRgbConverter converter = null;
        int[] channelBits = options.getBitsPerSample();

        int width = this.tiled ? this.tileWidth : this.width;
        int height = this.tiled ? this.tileHeight : this.getHeight();

        // The same acceptance rule as the L*a*b* creator: three or more channels and no extra
        // sample.
        if (channelBits.length >= 3 && options.getExtraSample() == 0)
        {
            int bitsPerSample = options.getBitsPerPixel();
            if (bitsPerSample >= 24 && bitsPerSample % 8 == 0 && (channelBits[0] & 0xFFFF) == 8 && (channelBits[1] & 0xFFFF) == 8 && (channelBits[2] & 0xFFFF) == 8)
            {
                if (options.getPredictor() == 2)
                {
                    // The options are passed on so the base converter can build its colour table
                    // from them.
                    converter = new YCbCrPredictorConverter(options.getBitsPerPixel(), width, height, rect.copy(), options);
                }
                else
                {
                    converter = new YCbCrConverter(options.getBitsPerPixel(), width, height, rect.copy(), options);
                }
            }
            else
            {
                // Other widths are unpacked and scaled to bytes first, then fed through the same
                // table.
                converter = new YCbCrUnpackedConverter(options.getBitsPerPixel(), this.width, this.height, rect.copy(), options, this.createChannelUnpacker(options,
                        channelBits, this.computeScaleFactors(channelBits)));
            }
        }

        return converter;
    }

    /**
     * Calculates the scale factor between original channel range and target [0..255] range.
     *
     * @param channelBits The channel bits.
     * @return Array of scaling factors.
     */
    private double[] computeScaleFactors(int[] channelBits)
    {
        double[] factor = new double[channelBits.length];

        double targetRange = 255d;

        for (int i = 0; i < factor.length; i++)
        {
            // Each factor maps the channel's largest sample to 255: 4 bits give 255/15 = 17, 8
            // bits give 1, and 16 bits give 255/65535, about 0.0039. Masking with 0xFFFF reads
            // each width as unsigned.
            factor[i] = targetRange / (MathHelper.pow(2.0D, channelBits[i] & 0xFFFF) - 1);
        }

        return factor;
    }

    /**
     * Creates the channel unpacker with scale.
     *
     * @param options The options.
     * @param channelBits The bits per sample.
     * @param factor Scaling factors.
     * @return The channel unpacker.
     */
    private StripCodec createChannelUnpacker(TiffOptions options, int[] channelBits, double[] factor)
    {
        ChannelUnpacker unpacker;

        // With predictor 2, the unpacker adds each scaled sample to the previous value of its
        // channel. Otherwise samples are returned as they are.
        if (options.getPredictor() == 2)
        {
            unpacker = new PredictorChannelUnpacker(channelBits, factor);
        }
        else
        {
            unpacker = new ChannelUnpacker(channelBits, factor);
        }

        return unpacker;
    }

    /// <summary>
    /// Packed integer converter (i.e. for big-endian byte order each 4 bytes will be converted into 1 integer).
    /// </summary>
    private static class PackedIntConverter extends RasterConverter
    {
        /**
         * Whole bytes per pixel: 32 bits give 4.
         */
        protected final int bytesPerPixel;

        /// <summary>
        /// Initializes a new instance of the <see cref="PackedIntConverter"/> class.
        /// </summary>
        protected PackedIntConverter(int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect);
            this.bytesPerPixel = bpp / 8;
        }

        /// <summary>
        /// Converts the rows from specified source buffer into destination buffer.
        /// </summary>
        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = (int[])colors;

            for (int i = 0; i < count; i++)
            {
                for (int j = 0; j < this.bytesPerPixel; j++)
                {
                    // Byte j lands at bit 24 - 8j, first byte highest, so bytes 0x11 0x22 0x33
                    // 0x44 make 0x11223344. The bytes are ORed into the slot rather than assigned,
                    // so whatever the slot already held stays combined with them; with 24 bits the
                    // low byte is left untouched.
                    destination[colorIndex[0]] |= (data[offset++] & 0xFF) << (24 - 8 * j);
                }

                // One destination slot per pixel, advanced after all of its bytes.
                colorIndex[0]++;
            }
        }
    }


    /// <summary>
    /// Converts 16-bit palette indexes stored with horizontal differencing.
    /// </summary>
    private static class Palette16PredictorConverter extends RasterConverter
    {
        /**
         * The flat palette lut[0]; it is indexed by the running 16-bit sum.
         */
        private final int[] palette;
        /**
         * Running sum of the 16-bit differences, carried between calls so a row split across
         * buffers continues correctly.
         */
        private int accumulator;
        /**
         * Starts true; createIndexedConverter overwrites it from the file's byte order right after
         * construction.
         */
        private boolean littleEndian = true;

        /// <summary>
        /// Initializes a new instance of the <see cref="Palette16PredictorConverter"/> class.
        /// </summary>
        public Palette16PredictorConverter(int bitsPerSample, int width, int height, int[] palette, IntRect rect)
        {
            super(bitsPerSample, width, height, rect.copy());
            this.palette = palette;
        }

        /// <summary>
        /// Converts the rows from specified source buffer into destination buffer.
        /// </summary>
        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);

            int[] palette = this.palette;

            int previous = this.accumulator;

            for (int i = 0; i < count; i++)
            {
                // Each pixel is one 16-bit difference in the file's byte order. The running index
                // wraps modulo 65536, so previous 65535 plus 2 gives 1.
                int value = this.littleEndian ? ((data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8)) : (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
                previous = previous & 0xFFFF;
                previous += value;
                previous = previous & 0xFFFF;
                destination[colorIndex[0]++] = palette[previous & 0xFFFF];
                offset += 2;
            }

            // Saved so the next call for the same row continues from this pixel.
            this.accumulator = previous;
        }

        /// <summary>
        /// Resets the reversible state of this color converter.
        /// </summary>
        @Override
        protected void resetState()
        {
            // Each row's differences start from zero, which is why converters call this at column
            // 0.
            this.accumulator = 0;
        }

        /// <summary>
        /// Advances the state of this color converter by reversibly encoding the source data.
        /// </summary>
        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            // The same arithmetic as convertRow without writing pixels. It is used for pixels left
            // of the clipping rectangle, so the sum is right at the first pixel that is converted.
            int previous = this.accumulator;

            for (int i = 0; i < count; i++)
            {
                int value = this.littleEndian ? ((data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8)) : (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
                previous = previous & 0xFFFF;
                previous += value;
                previous = previous & 0xFFFF;
                offset += 2;
            }

            this.accumulator = previous;
        }

    }


    /// <summary>
    /// Palette color converter (i.e. converts colors from palette when source data stores indexes)
    /// </summary>
    private static class Palette16Converter extends RasterConverter
    {
        private final int[][] palette;
        private final boolean littleEndian;
        /**
         * When set, pixels are written as longs with 16 bits per channel; otherwise as ARGB ints.
         */
        private final boolean sixteenBit;

        /// <summary>
        /// Initializes a new instance of the <see cref="Palette16Converter"/> class.
        /// </summary>
        public Palette16Converter(int bitsPerSample, int width, int height, int[][] palette, IntRect rect, int byteOrder, boolean sixteenBit)
        {
            super(bitsPerSample, width, height, rect.copy());
            this.palette = palette;
            // 18761 is 0x4949 ("II"), the little-endian byte order mark
            this.littleEndian = byteOrder == 18761;
            this.sixteenBit = sixteenBit;
        }

        /// <summary>
        /// Converts the rows from specified source buffer into destination buffer.
        /// </summary>
        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[][] palette = this.palette;
            int index;
            int alpha;
            int red;
            int green;
            int blue;

            boolean littleEndian = this.littleEndian;

            if (this.sixteenBit)
            {
                long[] destination = NumberUtil.cast(colors, long[].class);

                for (int i = 0; i < count; i++)
                {
                    // The index is read in the file's byte order: little-endian bytes 0x34 0x12
                    // give 0x1234.
                    index = littleEndian ? ((data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8)) : (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
                    index = index & 0xFFFF;
                    // Each row of the 65536-row table holds one colour, so column 0 is the colour
                    // for this index.
                    int[] subPalette = palette[index & 0xFFFF];
                    alpha = (subPalette[0] >> 24) & 0xFF;
                    red = (subPalette[0] >> 16) & 0xFF;
                    green = (subPalette[0] >> 8) & 0xFF;
                    blue = subPalette[0] & 0xFF;
                    // Each 8-bit channel is widened by repeating its byte, so 0xAB becomes 0xABAB
                    // and 0xFF gives full 16-bit scale.
                    destination[colorIndex[0]++] = ((long)((alpha << 8) | alpha) << 48) | ((long)((red << 8) | red) << 32) | ((long)((green << 8) | green) << 16) |
                            ((blue << 8) | blue);
                    offset += 2;
                }
            }
            else
            {
                int[] destination = NumberUtil.cast(colors, int[].class);

                for (int i = 0; i < count; i++)
                {
                    index = littleEndian ? ((data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8)) : (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
                    index = index & 0xFFFF;
                    int[] subPalette = palette[index & 0xFFFF];
                    destination[colorIndex[0]++] = subPalette[0];
                    offset += 2;
                }
            }
        }
    }

    /**
     * Converts 1, 2, 4 or 8-bit palette indices stored with horizontal differencing. Each field is
     * a difference added to the previous index modulo 2^bits, and the sum picks a colour from the
     * flat palette.
     */
    private static class PackedPredictorPaletteConverter extends RasterConverter
    {

        /**
         * Running index, kept as a byte because no index here exceeds 8 bits.
         */
        private byte accumulator;
        /**
         * For 8 bits the cast gives (byte)255 = -1; every use reads it back with & 0xFF.
         */
        private final byte mask;
        private final int[] palette;

        public PackedPredictorPaletteConverter(int bpp, int width, int height, int[] palette, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
            this.mask = (byte)((1 << bpp) - 1);
            this.palette = palette;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);

            int stepBits = this.getBitsPerPixel();
            byte mask = this.mask;
            int[] palette = this.palette;

            byte previous = this.accumulator;
            int currentBit = bitOffset;

            while (count > 0)
            {
                // current is how many whole fields remain in this byte, capped by count: at bit 4
                // with 2-bit fields that is 2.
                int current = MathHelper.min(count, (8 - currentBit) / stepBits);
                byte b = data[offset];

                for (int i = 1; i <= current; i++)
                {
                    // Field i sits at shift 8 - currentBit - i·stepBits. With 2 bits, currentBit 0
                    // and byte 0b01100011, the fields are 1, 2, 0, 3, and from previous 0 the sums
                    // are 1, 3, 3, 2 (6 mod 4).
                    previous = (byte)((byte)((previous & 0xFF) +
                            ((byte)(((((b & 0xFF) >> (8 - currentBit - (i * stepBits))) & (mask & 0xFF)) & 0xFF)) & 0xFF)) & 0xFF & (mask & 0xFF));

                    destination[colorIndex[0]++] = palette[previous & 0xFF];
                }

                currentBit += current * stepBits;

                // A fully read byte moves the offset on; a byte read only partly keeps its bit
                // position for the next pass.
                if (currentBit == 8)
                {
                    currentBit = 0;
                    offset++;
                }

                count -= current;
            }

            this.accumulator = previous;
        }

        @Override
        protected void resetState()
        {
            this.accumulator = 0;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            // Replays the sums exactly as convertRow does, without output, for pixels skipped
            // before the rectangle.
            int stepBits = this.getBitsPerPixel();
            byte mask = this.mask;

            byte previous = this.accumulator;
            int currentBit = bitOffset;

            while (count > 0)
            {
                int current = MathHelper.min(count, (8 - currentBit) / stepBits);
                byte b = data[offset];

                for (int i = 1; i <= current; i++)
                {
                    previous = (byte)((byte)((previous & 0xFF) +
                            ((byte)(((((b & 0xFF) >> (8 - currentBit - (i * stepBits))) & (mask & 0xFF)) & 0xFF)) & 0xFF)) & 0xFF & (mask & 0xFF));
                }

                currentBit += current * stepBits;

                if (currentBit == 8)
                {
                    currentBit = 0;
                    offset++;
                }

                count -= current;
            }

            this.accumulator = previous;
        }

    }

    /**
     * Gray converter for depths without a byte-keyed table. It reads one sample per pixel through
     * the unpacker and looks the value up in the flat ramp.
     */
    private static class GrayscaleConverter extends RasterConverter
    {

        private final int[] palette;
        /**
         * Owns its own bit position and, with differencing, its running value; those are cleared
         * by resetState.
         */
        private final StripCodec grayConverter;

        public GrayscaleConverter(int bpp, int width, int height, int[] palette, IntRect rect, StripCodec grayConverter)
        {
            super(bpp, width, height, rect.copy());
            this.palette = palette;
            this.grayConverter = grayConverter;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);

            for (int i = 0; i < count; i++)
            {
                // The one-element array lets the unpacker move the byte offset forward by the
                // whole bytes it consumed.
                int[] position = {offset};
                byte[] decoded = this.grayConverter.decode(data, position);
                offset = position[0];
                // The decoded byte, read as 0..255, indexes the flat ramp.
                destination[colorIndex[0]++] = this.palette[decoded[0] & 0xFF];
            }
        }

        @Override
        protected void resetState()
        {
            // Clears the unpacker's buffered bits and bit position, and with differencing its
            // previous values, at each row start.
            this.grayConverter.flush();
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            // Moves the unpacker over skipped pixels without producing output.
            this.grayConverter.encodeRows(data, offset, bitOffset, count);
        }

    }


    /**
     * Converts 1, 2, 4 or 8-bit indices through the byte-keyed table, emitting up to a whole
     * byte's colours per lookup.
     */
    private static class PackedPaletteConverter extends RasterConverter
    {

        private final int[][] palette;

        public PackedPaletteConverter(int bpp, int width, int height, int[][] palette, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
            this.palette = palette;
        }

        /// <summary>
        /// Converts the rows from specified source buffer into destination buffer.
        /// </summary>
        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] result = NumberUtil.cast(colors, int[].class);

            int converted = 0;
            while (converted < count)
            {
                // subIndex is the field where the current bit starts, and copies is how many
                // fields of this byte are still wanted. Example: 4 bits at bitOffset 4 gives
                // subIndex 1 and copies 1, so only the row's second colour is used before the next
                // byte.
                int subIndex = bitOffset / this.getBitsPerPixel();
                int copies = MathHelper.min(count - converted, (8 - bitOffset) / this.getBitsPerPixel());

                // The whole byte is the row key, so fields already consumed are simply not copied.
                int[] subPalette = this.palette[data[offset] & 0xFF];

                int i = subIndex;
                for (int j = 0; j < copies; j++)
                {
                    result[colorIndex[0]++] = subPalette[i++];
                }

                converted += copies;

                bitOffset += copies * this.getBitsPerPixel();
                if (bitOffset == 8)
                {
                    bitOffset = 0;
                    offset++;
                }

            }
        }

    }

    /// <summary>
    /// YCbCr converter reading samples of arbitrary bit depth through a channel unpacker.
    /// </summary>
    private static class YCbCrUnpackedConverter extends YCbCrToRgbConverter
    {
        /**
         * Reads Y, Cb and Cr of any width, already scaled to bytes, one pixel at a time.
         */
        private final StripCodec unpacker;

        public YCbCrUnpackedConverter(int bitsPerSample, int width, int height, IntRect rect, TiffOptions options, StripCodec unpacker)
        {
            super(bitsPerSample, width, height, rect.copy(), options);
            this.unpacker = unpacker;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int y;
            int cb;
            int cr;

            int bgr_r;
            int bgr_g;
            int bgr_b;

            int lowLimit = 0;
            int hiLimit = 255;
            int[] table = this.lookupTable;

            for (int i = 0; i < count; i++)
            {
                int[] position = {offset};
                byte[] decoded = this.unpacker.decode(data, position);
                offset = position[0];
                // Channels arrive as Y, Cb, Cr; the & 0xFF below reads each as 0..255.
                y = decoded[0];
                cb = decoded[1];
                cr = decoded[2];

                // The inherited lookupTable is read as seven 256-entry parts: Y at 0, 256 and 512
                // for red, green and blue; Cr at 768 for red; Cb at 1024 and Cr at 1280 for green;
                // Cb at 1536 for blue. The summed terms are shifted right by 16 bits.
                bgr_r = (table[(y & 0xFF) + 0] + table[(cr & 0xFF) + 768]) >> 16;
                bgr_g =
                        (table[(y & 0xFF) + 256] + table[(cb & 0xFF) + 1024] + table[(cr & 0xFF) + 1280]) >>
                                16;
                bgr_b = (table[(y & 0xFF) + 512] + table[(cb & 0xFF) + 1536]) >> 16;

                // The shifted sums can fall outside 0..255, so each channel is clamped before
                // packing.
                if (bgr_r < lowLimit)
                {
                    bgr_r = lowLimit;
                }
                else if (bgr_r > hiLimit)
                {
                    bgr_r = hiLimit;
                }

                if (bgr_g < lowLimit)
                {
                    bgr_g = lowLimit;
                }
                else if (bgr_g > hiLimit)
                {
                    bgr_g = hiLimit;
                }

                if (bgr_b < lowLimit)
                {
                    bgr_b = lowLimit;
                }
                else if (bgr_b > hiLimit)
                {
                    bgr_b = hiLimit;
                }

                // Output is always opaque.
                destination[colorIndex[0]++] = 0xFF000000 | (bgr_r << 16) | (bgr_g << 8) | bgr_b;
            }
        }

        @Override
        protected void resetState()
        {
            this.unpacker.flush();
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            this.unpacker.encodeRows(data, offset, bitOffset, count);
        }

    }

    /// <summary>
    /// 8-bit YCbCr converter with horizontal differencing.
    /// </summary>
    private static class YCbCrPredictorConverter extends YCbCrToRgbConverter
    {
        private final int bytesPerPixel;
        /**
         * Running Y, Cb and Cr for horizontal differencing, carried between calls and cleared at
         * each row start.
         */
        private byte previousY;
        private byte previousCb;
        private byte previousCr;

        public YCbCrPredictorConverter(int bpp, int width, int height, IntRect rect, TiffOptions options)
        {
            super(bpp, width, height, rect.copy(), options);
            this.bytesPerPixel = bpp / 8;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int lowLimit = 0;
            int hiLimit = 255;
            int y = this.previousY & 0xFF;
            int cb = this.previousCb & 0xFF;
            int cr = this.previousCr & 0xFF;
            int[] table = this.lookupTable;

            for (int i = 0; i < count; i++)
            {
                // Each byte is a difference added modulo 256 to the previous value: 250 + 10 gives
                // 4.
                y = (byte)((data[offset] & 0xFF) + y) & 0xFF;
                cb = (byte)((data[offset + 1] & 0xFF) + cb) & 0xFF;
                cr = (byte)((data[offset + 2] & 0xFF) + cr) & 0xFF;

                int bgr_r = (table[y + 0] + table[cr + 768]) >> 16;
                int bgr_g = (table[y + 256] + table[cb + 1024] + table[cr + 1280]) >> 16;
                int bgr_b = (table[y + 512] + table[cb + 1536]) >> 16;

                if (bgr_r < lowLimit)
                {
                    bgr_r = lowLimit;
                }
                else if (bgr_r > hiLimit)
                {
                    bgr_r = hiLimit;
                }

                if (bgr_g < lowLimit)
                {
                    bgr_g = lowLimit;
                }
                else if (bgr_g > hiLimit)
                {
                    bgr_g = hiLimit;
                }

                if (bgr_b < lowLimit)
                {
                    bgr_b = lowLimit;
                }
                else if (bgr_b > hiLimit)
                {
                    bgr_b = hiLimit;
                }

                destination[colorIndex[0]++] = 0xFF000000 | (bgr_r << 16) | (bgr_g << 8) | bgr_b;
                // bytesPerPixel can exceed 3 when further samples follow; only the first three
                // bytes of each pixel are read.
                offset += this.bytesPerPixel;
            }

            this.previousY = (byte)y;
            this.previousCb = (byte)cb;
            this.previousCr = (byte)cr;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            int y = this.previousY & 0xFF;
            int cb = this.previousCb & 0xFF;
            int cr = this.previousCr & 0xFF;

            for (int i = 0; i < count; i++)
            {
                y = (byte)((data[offset] & 0xFF) + y) & 0xFF;
                cb = (byte)((data[offset + 1] & 0xFF) + cb) & 0xFF;
                cr = (byte)((data[offset + 2] & 0xFF) + cr) & 0xFF;
                offset += this.bytesPerPixel;
            }

            this.previousY = (byte)y;
            this.previousCb = (byte)cb;
            this.previousCr = (byte)cr;
        }

        @Override
        protected void resetState()
        {
            this.previousY = 0;
            this.previousCb = 0;
            this.previousCr = 0;
        }
    }

    /// <summary>
    /// 8-bit YCbCr converter.
    /// </summary>
    private static class YCbCrConverter extends YCbCrToRgbConverter
    {
        private final int bytesPerPixel;

        public YCbCrConverter(int bpp, int width, int height, IntRect rect, TiffOptions options)
        {
            super(bpp, width, height, rect.copy(), options);
            this.bytesPerPixel = bpp / 8;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int lowLimit = 0;
            int hiLimit = 255;

            for (int i = 0; i < count; i++)
            {
                // No differencing: the three bytes are used as they are.
                byte y = data[offset];
                byte cb = data[offset + 1];
                byte cr = data[offset + 2];

                int bgr_r = (this.lookupTable[(y & 0xFF) + 0] + this.lookupTable[(cr & 0xFF) + 768]) >> 16;
                int bgr_g = (this.lookupTable[(y & 0xFF) + 256] + this.lookupTable[(cb & 0xFF) + 1024] + this.lookupTable[(cr & 0xFF) + 1280]) >> 16;
                int bgr_b = (this.lookupTable[(y & 0xFF) + 512] + this.lookupTable[(cb & 0xFF) + 1536]) >> 16;

                if (bgr_r < lowLimit)
                {
                    bgr_r = lowLimit;
                }
                else if (bgr_r > hiLimit)
                {
                    bgr_r = hiLimit;
                }

                if (bgr_g < lowLimit)
                {
                    bgr_g = lowLimit;
                }
                else if (bgr_g > hiLimit)
                {
                    bgr_g = hiLimit;
                }

                if (bgr_b < lowLimit)
                {
                    bgr_b = lowLimit;
                }
                else if (bgr_b > hiLimit)
                {
                    bgr_b = hiLimit;
                }

                destination[colorIndex[0]++] = 0xFF000000 | (bgr_r << 16) | (bgr_g << 8) | bgr_b;
                offset += this.bytesPerPixel;
            }
        }
    }

    /// <summary>
    /// 8-bit CIE L*a*b* converter with horizontal differencing.
    /// </summary>
    private static class Lab8PredictorConverter extends LabConverter
    {
        /**
         * Running L, a and b bytes for horizontal differencing.
         */
        private byte previousL;
        private byte previousA;
        private byte previousB;

        public Lab8PredictorConverter(int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int lightness = this.previousL & 0xFF;
            byte greenRed = this.previousA;
            byte blueYellow = this.previousB;

            for (int i = 0; i < count; i++)
            {
                // The lightness sum wraps modulo 256 and is then rescaled to 0..100 exactly as in
                // LabConverter.
                lightness = (byte)((data[offset] & 0xFF) + lightness) & 0xFF;
                byte scaledLightness = NumberUtil.toByte(Double.valueOf(0.5 + 100.0 * lightness / 255.0), 14);
                // a and b are summed as bytes and kept signed, so 0x80 is passed on as -128.
                greenRed = (byte)((data[offset + 1] & 0xFF) + (greenRed & 0xFF));
                blueYellow = (byte)((data[offset + 2] & 0xFF) + (blueYellow & 0xFF));
                byte[] lab = new byte[3];
                System.arraycopy(new byte[]{scaledLightness, greenRed, blueYellow}, 0, lab, 0, 3);
                // Uses LabConverter's conversion. The byte arguments widen to double with sign, so
                // a and b range from -128 to 127.
                int argb = super.labToArgb(lab[0], lab[1], lab[2]);
                destination[colorIndex[0]++] = argb;
                offset += this.bytesPerPixel;
            }

            this.previousL = (byte)lightness;
            this.previousA = greenRed;
            this.previousB = blueYellow;
        }

        @Override
        protected void resetState()
        {
            this.previousL = 0;
            this.previousA = 0;
            this.previousB = 0;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            int lightness = this.previousL & 0xFF;
            int greenRed = this.previousA & 0xFF;
            int blueYellow = this.previousB & 0xFF;

            for (int i = 0; i < count; i++)
            {
                lightness = (byte)((data[offset] & 0xFF) + lightness) & 0xFF;
                greenRed = (byte)((data[offset + 1] & 0xFF) + greenRed) & 0xFF;
                blueYellow = (byte)((data[offset + 2] & 0xFF) + blueYellow) & 0xFF;
                offset += this.bytesPerPixel;
            }

            this.previousL = (byte)lightness;
            this.previousA = (byte)greenRed;
            this.previousB = (byte)blueYellow;
        }
    }

    /// <summary>
    /// 8-bit CIE L*a*b* converter.
    /// </summary>
    private static class LabConverter extends RasterConverter
    {
        protected final int bytesPerPixel;
        /**
         * Holds the last labToXyz result; labToArgb reads it immediately after, so those two calls
         * must stay in that order.
         */
        private double[] xyz;

        public LabConverter(int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);

            for (int i = 0; i < count; i++)
            {
                // Lightness 0..255 is rescaled to 0..100 with 0.5 added before conversion: 255
                // gives 100.5 and 128 gives about 50.7. The result is written back into
                // data[offset], so the caller's source byte is replaced.
                data[offset] = NumberUtil.toByte(Double.valueOf(0.5 + 100.0 * (data[offset] & 0xFF) / 255.0), 14);
                byte[] lab = new byte[3];
                System.arraycopy(new byte[]{data[offset], data[offset + 1], data[offset + 2]}, 0, lab, 0, 3);
                // a and b are the raw second and third bytes, read as signed.
                int argb = labToArgb(lab[0], lab[1], lab[2]);
                destination[colorIndex[0]++] = argb;
                offset += this.bytesPerPixel;
            }
        }

        protected int labToArgb(double lightness, double greenRed, double blueYellow)
        {
            labToXyz(lightness, greenRed, blueYellow);
            return xyzToArgb(this.xyz[0], this.xyz[1], this.xyz[2]);
        }

        // Converts to CIE XYZ with the D65 reference white.
        private void labToXyz(double lightness, double greenRed, double blueYellow)
        {
            // Inverts the L*a*b* companding: fy comes from lightness, and fx and fz are offset
            // from it by a/500 and -b/200. Where f³ exceeds 0.008856 the cube is used; otherwise
            // the linear segment (f - 16/116)/7.787 is used, 0.13793103448275862 being 16/116.
            double fy = (lightness + 16.0) / 116.0;
            double fx = greenRed / 500.0 + fy;
            double fz = fy - blueYellow / 200.0;
            double yr;
            if (MathHelper.pow(fy, 3.0) > 0.008856)
            {
                yr = MathHelper.pow(fy, 3.0);
            }
            else
            {
                yr = (fy - 0.13793103448275862) / 7.787;
            }
            double xr;
            if (MathHelper.pow(fx, 3.0) > 0.008856)
            {
                xr = MathHelper.pow(fx, 3.0);
            }
            else
            {
                xr = (fx - 0.13793103448275862) / 7.787;
            }
            double zr;
            if (MathHelper.pow(fz, 3.0) > 0.008856)
            {
                zr = MathHelper.pow(fz, 3.0);
            }
            else
            {
                zr = (fz - 0.13793103448275862) / 7.787;
            }
            // Scaled by the reference white per channel. L = 100 with a = b = 0 gives fx = fy = fz
            // = 1, hence X, Y, Z = 95.047, 100, 108.883.
            this.xyz = new double[]{95.047 * xr, 100.0 * yr, 108.883 * zr};
        }

        // Converts CIE XYZ to an opaque sRGB color.
        private int xyzToArgb(double x, double y, double z)
        {
            double varX = x / 100.0;
            double varY = y / 100.0;
            double varZ = z / 100.0;
            // Linear RGB from XYZ divided by 100. For the white above, linearR = 3.2406·0.95047 -
            // 1.5372 - 0.4986·1.08883, which is about 1.0.
            double linearR = 3.2406 * varX + -1.5372 * varY + -0.4986 * varZ;
            double linearG = -0.9689 * varX + 1.8758 * varY + 0.0415 * varZ;
            double linearB = 0.0557 * varX + -0.204 * varY + 1.057 * varZ;
            double gammaR;
            // Gamma encoding per channel: above 0.0031308 the power curve with exponent 0.4166...
            // (1/2.4) is used, and below it the linear slope 12.92.
            if (linearR > 0.0031308)
            {
                gammaR = 1.055 * MathHelper.pow(linearR, 0.4166666666666667) - 0.055;
            }
            else
            {
                gammaR = 12.92 * linearR;
            }
            double gammaG;
            if (linearG > 0.0031308)
            {
                gammaG = 1.055 * MathHelper.pow(linearG, 0.4166666666666667) - 0.055;
            }
            else
            {
                gammaG = 12.92 * linearG;
            }
            double gammaB;
            if (linearB > 0.0031308)
            {
                gammaB = 1.055 * MathHelper.pow(linearB, 0.4166666666666667) - 0.055;
            }
            else
            {
                gammaB = 12.92 * linearB;
            }
            // Scaled to 0..255 and clamped on both sides, so out-of-gamut values saturate instead
            // of wrapping; the white example gives red 255.
            double red = gammaR * 255.0;
            double green = gammaG * 255.0;
            double blue = gammaB * 255.0;
            if (red >= 255.0)
            {
                red = 255.0;
            }
            if (green >= 255.0)
            {
                green = 255.0;
            }
            if (blue >= 255.0)
            {
                blue = 255.0;
            }
            if (red < 0.0)
            {
                red = 0.0;
            }
            if (green < 0.0)
            {
                green = 0.0;
            }
            if (blue < 0.0)
            {
                blue = 0.0;
            }
            return 0xFF000000 | NumberUtil.toInt32(red, 14) << 16
                    | NumberUtil.toInt32(green, 14) << 8
                    | NumberUtil.toInt32(blue, 14);
        }
    }

    /// <summary>
    /// CIE L*a*b* converter reading samples through a channel unpacker.
    /// </summary>
    private static class LabUnpackedConverter extends RasterConverter
    {
        /**
         * The same conversion as LabConverter for samples of any width, read through an unpacker.
         */
        private final StripCodec unpacker;
        private double[] xyz;

        public LabUnpackedConverter(int bpp, int width, int height, IntRect rect, StripCodec unpacker)
        {
            super(bpp, width, height, rect.copy());
            this.unpacker = unpacker;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);

            for (int i = 0; i < count; i++)
            {
                int[] position = {offset};
                byte[] decoded = this.unpacker.decode(data, position);
                offset = position[0];
                // Only the lightness channel is rescaled to 0..100; the unpacker has already
                // mapped every channel to 0..255.
                decoded[0] = NumberUtil.toByte(Double.valueOf(0.5 + 100.0 * (decoded[0] & 0xFF) / 255.0), 14);
                byte[] lab = new byte[decoded.length];
                System.arraycopy(decoded, 0, lab, 0, decoded.length);
                // a and b go on as signed bytes, as in the 8-bit converter.
                int argb = labToArgb(lab[0], lab[1], lab[2]);
                destination[colorIndex[0]++] = argb;
            }
        }

        @Override
        protected void resetState()
        {
            this.unpacker.flush();
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            this.unpacker.encodeRows(data, offset, bitOffset, count);
        }

        /**
         * Repeats LabConverter's formulas, because this class extends RasterConverter directly; a
         * change to one copy does not reach the other.
         */
        private int labToArgb(double lightness, double greenRed, double blueYellow)
        {
            labToXyz(lightness, greenRed, blueYellow);
            return xyzToArgb(this.xyz[0], this.xyz[1], this.xyz[2]);
        }

        // Converts to CIE XYZ with the D65 reference white.
        private void labToXyz(double lightness, double greenRed, double blueYellow)
        {
            // The same companding inverse and D65 white as LabConverter.labToXyz.
            double fy = (lightness + 16.0) / 116.0;
            double fx = greenRed / 500.0 + fy;
            double fz = fy - blueYellow / 200.0;
            double yr;
            if (MathHelper.pow(fy, 3.0) > 0.008856)
            {
                yr = MathHelper.pow(fy, 3.0);
            }
            else
            {
                yr = (fy - 0.13793103448275862) / 7.787;
            }
            double xr;
            if (MathHelper.pow(fx, 3.0) > 0.008856)
            {
                xr = MathHelper.pow(fx, 3.0);
            }
            else
            {
                xr = (fx - 0.13793103448275862) / 7.787;
            }
            double zr;
            if (MathHelper.pow(fz, 3.0) > 0.008856)
            {
                zr = MathHelper.pow(fz, 3.0);
            }
            else
            {
                zr = (fz - 0.13793103448275862) / 7.787;
            }
            this.xyz = new double[]{95.047 * xr, 100.0 * yr, 108.883 * zr};
        }

        // Converts CIE XYZ to an opaque sRGB color.
        private int xyzToArgb(double x, double y, double z)
        {
            double varX = x / 100.0;
            double varY = y / 100.0;
            double varZ = z / 100.0;
            // The same matrix, gamma curve and clamping as LabConverter.xyzToArgb.
            double linearR = 3.2406 * varX + -1.5372 * varY + -0.4986 * varZ;
            double linearG = -0.9689 * varX + 1.8758 * varY + 0.0415 * varZ;
            double linearB = 0.0557 * varX + -0.204 * varY + 1.057 * varZ;
            double gammaR;
            if (linearR > 0.0031308)
            {
                gammaR = 1.055 * MathHelper.pow(linearR, 0.4166666666666667) - 0.055;
            }
            else
            {
                gammaR = 12.92 * linearR;
            }
            double gammaG;
            if (linearG > 0.0031308)
            {
                gammaG = 1.055 * MathHelper.pow(linearG, 0.4166666666666667) - 0.055;
            }
            else
            {
                gammaG = 12.92 * linearG;
            }
            double gammaB;
            if (linearB > 0.0031308)
            {
                gammaB = 1.055 * MathHelper.pow(linearB, 0.4166666666666667) - 0.055;
            }
            else
            {
                gammaB = 12.92 * linearB;
            }
            double red = gammaR * 255.0;
            double green = gammaG * 255.0;
            double blue = gammaB * 255.0;
            if (red >= 255.0)
            {
                red = 255.0;
            }
            if (green >= 255.0)
            {
                green = 255.0;
            }
            if (blue >= 255.0)
            {
                blue = 255.0;
            }
            if (red < 0.0)
            {
                red = 0.0;
            }
            if (green < 0.0)
            {
                green = 0.0;
            }
            if (blue < 0.0)
            {
                blue = 0.0;
            }
            return 0xFF000000 | NumberUtil.toInt32(red, 14) << 16
                    | NumberUtil.toInt32(green, 14) << 8
                    | NumberUtil.toInt32(blue, 14);
        }
    }

    /// <summary>
    /// 8-bit CMYK converter with associated alpha.
    /// </summary>
    private static class SeparateCmykaConverter extends RasterConverter
    {
        protected final int bytesPerPixel;
        /**
         * When present, pixels are written as packed CMYK instead of ARGB.
         */
        private ByteBuffer2 iccProfile = null;

        public SeparateCmykaConverter(ByteBuffer2 iccProfile, int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
            this.iccProfile = iccProfile;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            // With a profile, each pixel keeps its raw CMYK packed with C in the top byte down to
            // K; alpha is only checked for 0, which writes 255.
            if (this.iccProfile != null)
            {
                for (int i = 0; i < count; i++)
                {
                    int alpha = data[offset + 4] & 0xFF;
                    if (alpha == 0)
                    {
                        destination[colorIndex[0]++] = 255;
                    }
                    else
                    {
                        double scale = 255.0 / alpha;
                        int cmyk = (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16 | (data[offset + 2] & 0xFF) << 8
                                | data[offset + 3] & 0xFF;
                        destination[colorIndex[0]++] = cmyk;
                    }
                    offset += this.bytesPerPixel;
                }
            }
            else
            {
                for (int i = 0; i < count; i++)
                {
                    int alpha = data[offset + 4] & 0xFF;
                    if (alpha == 0)
                    {
                        destination[colorIndex[0]++] = 0;
                    }
                    else
                    {
                        int cyan = data[offset] & 0xFF;
                        int magenta = data[offset + 1] & 0xFF;
                        int yellow = data[offset + 2] & 0xFF;
                        int black = data[offset + 3] & 0xFF;
                        // Dividing by alpha instead of 255 does the colour conversion and removes
                        // the associated alpha in one step: the value equals ((255 - c)(255 -
                        // k)/255)·(255/alpha). With c = k = 0 and alpha 128, 65025/128 = 508,
                        // which is clamped to 255.
                        int red = (255 - cyan) * (255 - black) / alpha;
                        int green = (255 - magenta) * (255 - black) / alpha;
                        int blue = (255 - yellow) * (255 - black) / alpha;
                        if (red > 255)
                        {
                            red = 255;
                        }
                        if (green > 255)
                        {
                            green = 255;
                        }
                        if (blue > 255)
                        {
                            blue = 255;
                        }
                        // Alpha keeps the top byte; alpha 0 was written as 0 above, which is
                        // transparent black.
                        destination[colorIndex[0]++] = alpha << 24 | red << 16 | green << 8 | blue;
                    }
                    offset += this.bytesPerPixel;
                }
            }
        }
    }

    /// <summary>
    /// 8-bit CMYK converter with associated alpha and horizontal differencing.
    /// </summary>
    private static class SeparateCmykaPredictorConverter extends SeparateCmykaConverter
    {
        /**
         * Running C, M, Y, K and alpha sums for horizontal differencing.
         */
        private byte cyan;
        private byte magenta;
        private byte yellow;
        private byte black;
        private byte alpha;
        private ByteBuffer2 iccProfile = null;

        public SeparateCmykaPredictorConverter(ByteBuffer2 iccProfile, int bpp, int width, int height, IntRect rect)
        {
            super(iccProfile, bpp, width, height, rect.copy());
            this.iccProfile = iccProfile;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int c = this.cyan & 0xFF;
            int m = this.magenta & 0xFF;
            int y = this.yellow & 0xFF;
            int k = this.black & 0xFF;
            // With a profile, the running C, M, Y, K sums are packed raw in the same layout as the
            // parent class.
            if (this.iccProfile != null)
            {
                for (int i = 0; i < count; i++)
                {
                    c = (byte)((data[offset] & 0xFF) + c) & 0xFF;
                    m = (byte)((data[offset + 1] & 0xFF) + m) & 0xFF;
                    y = (byte)((data[offset + 2] & 0xFF) + y) & 0xFF;
                    k = (byte)((data[offset + 3] & 0xFF) + k) & 0xFF;
                    destination[colorIndex[0]++] = c << 24 | m << 16 | y << 8 | k;
                    offset += this.bytesPerPixel;
                }
            }
            else
            {
                int a = this.alpha & 0xFF;
                for (int i = 0; i < count; i++)
                {
                    c = (byte)((data[offset] & 0xFF) + c) & 0xFF;
                    m = (byte)((data[offset + 1] & 0xFF) + m) & 0xFF;
                    y = (byte)((data[offset + 2] & 0xFF) + y) & 0xFF;
                    k = (byte)((data[offset + 3] & 0xFF) + k) & 0xFF;
                    // Without a profile, alpha is also summed, and the colour is unpremultiplied
                    // with the same divide-by-alpha formula as the parent.
                    a = (byte)((data[offset + 4] & 0xFF) + a) & 0xFF;
                    if (a == 0)
                    {
                        destination[colorIndex[0]++] = 0;
                    }
                    else
                    {
                        int red = (255 - c) * (255 - k) / a;
                        int green = (255 - m) * (255 - k) / a;
                        int blue = (255 - y) * (255 - k) / a;
                        if (red > 255)
                        {
                            red = 255;
                        }
                        if (green > 255)
                        {
                            green = 255;
                        }
                        if (blue > 255)
                        {
                            blue = 255;
                        }
                        destination[colorIndex[0]++] = a << 24 | red << 16 | green << 8 | blue;
                    }
                    offset += this.bytesPerPixel;
                }
                this.alpha = (byte)a;
            }
            this.cyan = (byte)c;
            this.magenta = (byte)m;
            this.yellow = (byte)y;
            this.black = (byte)k;
        }

        /**
         * Replays all five sums over skipped pixels without writing output.
         */
        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            int c = this.cyan & 0xFF;
            int m = this.magenta & 0xFF;
            int y = this.yellow & 0xFF;
            int k = this.black & 0xFF;
            int a = this.alpha & 0xFF;
            for (int i = 0; i < count; i++)
            {
                c = (byte)((data[offset] & 0xFF) + c) & 0xFF;
                m = (byte)((data[offset + 1] & 0xFF) + m) & 0xFF;
                y = (byte)((data[offset + 2] & 0xFF) + y) & 0xFF;
                k = (byte)((data[offset + 3] & 0xFF) + k) & 0xFF;
                a = (byte)((data[offset + 4] & 0xFF) + a) & 0xFF;
                offset += this.bytesPerPixel;
            }
            this.cyan = (byte)c;
            this.magenta = (byte)m;
            this.yellow = (byte)y;
            this.black = (byte)k;
            this.alpha = (byte)a;
        }

        @Override
        protected void resetState()
        {
            this.black = 0;
            this.cyan = 0;
            this.magenta = 0;
            this.yellow = 0;
            this.alpha = 0;
        }
    }

    /// <summary>
    /// 8-bit CMYK converter with unassociated alpha and horizontal differencing.
    /// </summary>
    private static class PlanarCmykaPredictorConverter extends RasterConverter
    {
        private final int bytesPerPixel;
        private byte cyan;
        private byte magenta;
        private byte yellow;
        private byte black;
        private byte alpha;
        private ByteBuffer2 iccProfile = null;

        public PlanarCmykaPredictorConverter(ByteBuffer2 iccProfile, int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
            this.iccProfile = iccProfile;
            this.bytesPerPixel = bpp / 8;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int c = this.cyan & 0xFF;
            int m = this.magenta & 0xFF;
            int y = this.yellow & 0xFF;
            int k = this.black & 0xFF;
            int a = this.alpha & 0xFF;
            // convertRow throws whenever a profile was given, so it only produces pixels for
            // images without one.
            if (this.iccProfile != null)
            {
                throw new NotSupportedException("Conversion CMYKA to RGBA using ICC color profile is not supported at the moment.");
            }
            for (int i = 0; i < count; i++)
            {
                c = (byte)((data[offset] & 0xFF) + c) & 0xFF;
                m = (byte)((data[offset + 1] & 0xFF) + m) & 0xFF;
                y = (byte)((data[offset + 2] & 0xFF) + y) & 0xFF;
                k = (byte)((data[offset + 3] & 0xFF) + k) & 0xFF;
                a = (byte)((data[offset + 4] & 0xFF) + a) & 0xFF;
                // Unassociated alpha goes into the top byte unchanged, and each colour is (255 -
                // ink)(255 - k)/255. Example: c = 0, k = 128 gives 255·127/255 = 127.
                int argb = a << 24 | ((255 - c) * (255 - k) / 255) << 16 | ((255 - m) * (255 - k) / 255) << 8
                        | (255 - y) * (255 - k) / 255;
                destination[colorIndex[0]++] = argb;
                offset += this.bytesPerPixel;
            }
            this.cyan = (byte)c;
            this.magenta = (byte)m;
            this.yellow = (byte)y;
            this.black = (byte)k;
            this.alpha = (byte)a;
        }

        @Override
        protected void resetState()
        {
            this.cyan = 0;
            this.magenta = 0;
            this.yellow = 0;
            this.black = 0;
            this.alpha = 0;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            int c = this.cyan & 0xFF;
            int m = this.magenta & 0xFF;
            int y = this.yellow & 0xFF;
            int k = this.black & 0xFF;
            int a = this.alpha & 0xFF;
            for (int i = 0; i < count; i++)
            {
                c = (byte)((data[offset] & 0xFF) + c) & 0xFF;
                m = (byte)((data[offset + 1] & 0xFF) + m) & 0xFF;
                y = (byte)((data[offset + 2] & 0xFF) + y) & 0xFF;
                k = (byte)((data[offset + 3] & 0xFF) + k) & 0xFF;
                a = (byte)((data[offset + 4] & 0xFF) + a) & 0xFF;
                offset += this.bytesPerPixel;
            }
            this.cyan = (byte)c;
            this.magenta = (byte)m;
            this.yellow = (byte)y;
            this.black = (byte)k;
            this.alpha = (byte)a;
        }
    }

    /// <summary>
    /// 8-bit CMYK converter with unassociated alpha.
    /// </summary>
    private static class PlanarCmykaConverter extends RasterConverter
    {
        private final int bytesPerPixel;
        private ByteBuffer2 iccProfile = null;

        public PlanarCmykaConverter(ByteBuffer2 iccProfile, int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
            this.iccProfile = iccProfile;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            // The same refusal of a profile as the differencing variant.
            if (this.iccProfile != null)
            {
                throw new NotSupportedException("Conversion CMYKA to RGBA using ICC color profile is not supported at the moment.");
            }
            for (int i = 0; i < count; i++)
            {
                int c = data[offset] & 0xFF;
                int m = data[offset + 1] & 0xFF;
                int y = data[offset + 2] & 0xFF;
                int k = data[offset + 3] & 0xFF;
                // Unassociated alpha from byte 4 is copied as is; colours use the same ink
                // formula.
                int argb = (data[offset + 4] & 0xFF) << 24 | ((255 - c) * (255 - k) / 255) << 16
                        | ((255 - m) * (255 - k) / 255) << 8 | (255 - y) * (255 - k) / 255;
                destination[colorIndex[0]++] = argb;
                offset += this.bytesPerPixel;
            }
        }
    }

    /// <summary>
    /// 8-bit CMYK converter with horizontal differencing.
    /// </summary>
    private static class PredictorCmykConverter extends CmykConverter
    {
        private byte cyan;
        private byte magenta;
        private byte yellow;
        private byte black;
        private ByteBuffer2 iccProfile = null;

        public PredictorCmykConverter(ByteBuffer2 iccProfile, int bpp, int width, int height, IntRect rect)
        {
            super(iccProfile, bpp, width, height, rect.copy());
            this.iccProfile = iccProfile;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int c = this.cyan & 0xFF;
            int m = this.magenta & 0xFF;
            int y = this.yellow & 0xFF;
            int k = this.black & 0xFF;
            // With a profile, the running sums are packed as raw CMYK, C in the top byte.
            if (this.iccProfile != null)
            {
                for (int i = 0; i < count; i++)
                {
                    c = (byte)((data[offset] & 0xFF) + c) & 0xFF;
                    m = (byte)((data[offset + 1] & 0xFF) + m) & 0xFF;
                    y = (byte)((data[offset + 2] & 0xFF) + y) & 0xFF;
                    k = (byte)((data[offset + 3] & 0xFF) + k) & 0xFF;
                    destination[colorIndex[0]++] = c << 24 | m << 16 | y << 8 | k;
                    offset += this.bytesPerPixel;
                }
            }
            else
            {
                for (int i = 0; i < count; i++)
                {
                    c = (byte)((data[offset] & 0xFF) + c) & 0xFF;
                    m = (byte)((data[offset + 1] & 0xFF) + m) & 0xFF;
                    y = (byte)((data[offset + 2] & 0xFF) + y) & 0xFF;
                    k = (byte)((data[offset + 3] & 0xFF) + k) & 0xFF;
                    // Without a profile, the pixel is opaque and each colour is (255 - ink)(255 -
                    // k)/255; c = m = y = k = 0 gives white.
                    int argb = 0xFF000000 | ((255 - c) * (255 - k) / 255) << 16 | ((255 - m) * (255 - k) / 255) << 8
                            | (255 - y) * (255 - k) / 255;
                    destination[colorIndex[0]++] = argb;
                    offset += this.bytesPerPixel;
                }
            }
            this.cyan = (byte)c;
            this.magenta = (byte)m;
            this.yellow = (byte)y;
            this.black = (byte)k;
        }

        @Override
        protected void resetState()
        {
            this.cyan = 0;
            this.magenta = 0;
            this.yellow = 0;
            this.black = 0;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            int c = this.cyan & 0xFF;
            int m = this.magenta & 0xFF;
            int y = this.yellow & 0xFF;
            int k = this.black & 0xFF;
            for (int i = 0; i < count; i++)
            {
                c = (byte)((data[offset] & 0xFF) + c) & 0xFF;
                m = (byte)((data[offset + 1] & 0xFF) + m) & 0xFF;
                y = (byte)((data[offset + 2] & 0xFF) + y) & 0xFF;
                k = (byte)((data[offset + 3] & 0xFF) + k) & 0xFF;
                offset += this.bytesPerPixel;
            }
            this.cyan = (byte)c;
            this.magenta = (byte)m;
            this.yellow = (byte)y;
            this.black = (byte)k;
        }
    }

    /// <summary>
    /// 8-bit CMYK converter.
    /// </summary>
    private static class CmykConverter extends RasterConverter
    {
        protected final int bytesPerPixel;
        private ByteBuffer2 iccProfile = null;

        public CmykConverter(ByteBuffer2 iccProfile, int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
            this.iccProfile = iccProfile;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            // With a profile, each pixel holds its raw CMYK bytes, C in the top byte.
            if (this.iccProfile != null)
            {
                for (int i = 0; i < count; i++)
                {
                    int cmyk = (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16 | (data[offset + 2] & 0xFF) << 8
                            | data[offset + 3] & 0xFF;
                    destination[colorIndex[0]++] = cmyk;
                    offset += this.bytesPerPixel;
                }
            }
            else
            {
                for (int i = 0; i < count; i++)
                {
                    int c = data[offset] & 0xFF;
                    int m = data[offset + 1] & 0xFF;
                    int y = data[offset + 2] & 0xFF;
                    int k = data[offset + 3] & 0xFF;
                    // Without a profile, the colour uses the same ink formula and the pixel is
                    // opaque.
                    int argb = 0xFF000000 | ((255 - c) * (255 - k) / 255) << 16 | ((255 - m) * (255 - k) / 255) << 8
                            | (255 - y) * (255 - k) / 255;
                    destination[colorIndex[0]++] = argb;
                    offset += this.bytesPerPixel;
                }
            }
        }
    }

    /// <summary>
    /// CMYK converter reading samples through a channel unpacker.
    /// </summary>
    private static class CmykUnpackedConverter extends RasterConverter
    {
        private final StripCodec unpacker;
        private ByteBuffer2 iccProfile = null;

        /**
         * Without a profile the field stays null, so pixels are converted to ARGB.
         */
        public CmykUnpackedConverter(int bpp, int width, int height, IntRect rect, StripCodec unpacker)
        {
            super(bpp, width, height, rect.copy());
            this.unpacker = unpacker;
        }

        public CmykUnpackedConverter(ByteBuffer2 iccProfile, int bpp, int width, int height, IntRect rect, StripCodec unpacker)
        {
            super(bpp, width, height, rect.copy());
            this.unpacker = unpacker;
            this.iccProfile = iccProfile;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            // The packed-CMYK branch, used when a profile was supplied.
            if (this.iccProfile != null)
            {
                for (int i = 0; i < count; i++)
                {
                    int[] position = {offset};
                    byte[] decoded = this.unpacker.decode(data, position);
                    offset = position[0];
                    int cmyk = (decoded[0] & 0xFF) << 24 | (decoded[1] & 0xFF) << 16 | (decoded[2] & 0xFF) << 8 | decoded[3] & 0xFF;
                    destination[colorIndex[0]++] = cmyk;
                }
            }
            else
            {
                for (int i = 0; i < count; i++)
                {
                    int[] position = {offset};
                    byte[] decoded = this.unpacker.decode(data, position);
                    offset = position[0];
                    byte c = decoded[0];
                    byte m = decoded[1];
                    byte y = decoded[2];
                    byte k = decoded[3];
                    // The decoded channels are already scaled to 0..255 and are read unsigned
                    // before the ink formula.
                    int argb = 0xFF000000 | ((255 - (c & 0xFF)) * (255 - (k & 0xFF)) / 255) << 16
                            | ((255 - (m & 0xFF)) * (255 - (k & 0xFF)) / 255) << 8
                            | (255 - (y & 0xFF)) * (255 - (k & 0xFF)) / 255;
                    destination[colorIndex[0]++] = argb;
                }
            }
        }

        @Override
        protected void resetState()
        {
            this.unpacker.flush();
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            this.unpacker.encodeRows(data, offset, bitOffset, count);
        }
    }

    /// <summary>
    /// ARGB converter reading samples through a channel unpacker.
    /// </summary>
    private static class ArgbUnpackedConverter extends RasterConverter
    {
        private final StripCodec unpacker;

        public ArgbUnpackedConverter(int bpp, int width, int height, IntRect rect, StripCodec unpacker)
        {
            super(bpp, width, height, rect.copy());
            this.unpacker = unpacker;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            for (int i = 0; i < count; i++)
            {
                int[] position = {offset};
                byte[] decoded = this.unpacker.decode(data, position);
                offset = position[0];
                // The unpacker returns R, G, B, A in file order; alpha, at index 3, moves to the
                // top byte.
                int argb = (decoded[3] & 0xFF) << 24 | (decoded[0] & 0xFF) << 16 | (decoded[1] & 0xFF) << 8 | decoded[2] & 0xFF;
                destination[colorIndex[0]++] = argb;
            }
        }

        @Override
        protected void resetState()
        {
            this.unpacker.flush();
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            this.unpacker.encodeRows(data, offset, bitOffset, count);
        }
    }

    /// <summary>
    /// 16-bit RGBA to 64-bit ARGB converter with horizontal differencing.
    /// </summary>
    private static class Rgba16PredictorConverter extends RasterConverter
    {
        private final int bytesPerPixel;
        /**
         * 18761 is the little-endian byte-order value, as in the other 16-bit converters.
         */
        private final boolean littleEndian;
        private int red;
        private int green;
        private int blue;
        private int alpha;

        public Rgba16PredictorConverter(int bpp, int width, int height, IntRect rect, int byteOrder)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
            this.littleEndian = byteOrder == 18761;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            long[] destination = NumberUtil.cast(colors, long[].class);
            int r = this.red;
            int g = this.green;
            int b = this.blue;
            int a = this.alpha;
            boolean littleEndian = this.littleEndian;
            for (int i = 0; i < count; i++)
            {
                int dr;
                int dg;
                int db;
                int da;
                if (littleEndian)
                {
                    // Little-endian files store the low byte first, so bytes 0x34 0x12 read as
                    // 0x1234.
                    dr = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    dg = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    db = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                    da = (data[offset + 7] & 0xFF) << 8 | data[offset + 6] & 0xFF;
                }
                else
                {
                    dr = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    dg = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    db = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                    da = (data[offset + 6] & 0xFF) << 8 | data[offset + 7] & 0xFF;
                }
                // The sums wrap at 16 bits: 0xFFF0 + 0x0020 gives 0x0010. + binds tighter than &,
                // so the whole sum is masked.
                r = r + dr & 0xFFFF;
                g = g + dg & 0xFFFF;
                b = b + db & 0xFFFF;
                a = a + da & 0xFFFF;
                // Each 16-bit channel fills its own quarter of the long, alpha highest.
                destination[colorIndex[0]++] = (long)a << 48 | (long)r << 32 | (long)g << 16 | b;
                offset += this.bytesPerPixel;
            }
            this.red = r;
            this.green = g;
            this.blue = b;
            this.alpha = a;
        }

        @Override
        protected void resetState()
        {
            this.red = 0;
            this.green = 0;
            this.blue = 0;
            this.alpha = 0;
        }

        /**
         * Replays the 16-bit sums over skipped pixels without writing output.
         */
        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            int r = this.red;
            int g = this.green;
            int b = this.blue;
            int a = this.alpha;
            boolean littleEndian = this.littleEndian;
            for (int i = 0; i < count; i++)
            {
                int dr;
                int dg;
                int db;
                int da;
                if (littleEndian)
                {
                    dr = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    dg = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    db = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                    da = (data[offset + 7] & 0xFF) << 8 | data[offset + 6] & 0xFF;
                }
                else
                {
                    dr = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    dg = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    db = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                    da = (data[offset + 6] & 0xFF) << 8 | data[offset + 7] & 0xFF;
                }
                r = r + dr & 0xFFFF;
                g = g + dg & 0xFFFF;
                b = b + db & 0xFFFF;
                a = a + da & 0xFFFF;
                offset += this.bytesPerPixel;
            }
            this.red = r;
            this.green = g;
            this.blue = b;
            this.alpha = a;
        }
    }

    /// <summary>
    /// 8-bit RGBA to ARGB converter with horizontal differencing.
    /// </summary>
    private static class PredictorArgbConverter extends ArgbConverter
    {
        /**
         * Running R, G, B, A bytes; cleared at each row start.
         */
        private byte red;
        private byte green;
        private byte blue;
        private byte alpha;

        public PredictorArgbConverter(int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int r = this.red & 0xFF;
            int g = this.green & 0xFF;
            int b = this.blue & 0xFF;
            int a = this.alpha & 0xFF;
            for (int i = 0; i < count; i++)
            {
                r = (byte)((data[offset] & 0xFF) + r) & 0xFF;
                g = (byte)((data[offset + 1] & 0xFF) + g) & 0xFF;
                b = (byte)((data[offset + 2] & 0xFF) + b) & 0xFF;
                a = (byte)((data[offset + 3] & 0xFF) + a) & 0xFF;
                // R, G, B, A sums are reordered so alpha is the top byte.
                destination[colorIndex[0]++] = a << 24 | r << 16 | g << 8 | b;
                offset += this.bytesPerPixel;
            }
            this.red = (byte)r;
            this.green = (byte)g;
            this.blue = (byte)b;
            this.alpha = (byte)a;
        }

        @Override
        protected void resetState()
        {
            this.red = 0;
            this.green = 0;
            this.blue = 0;
            this.alpha = 0;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            int r = this.red & 0xFF;
            int g = this.green & 0xFF;
            int b = this.blue & 0xFF;
            int a = this.alpha & 0xFF;
            for (int i = 0; i < count; i++)
            {
                r = (byte)((data[offset] & 0xFF) + r) & 0xFF;
                g = (byte)((data[offset + 1] & 0xFF) + g) & 0xFF;
                b = (byte)((data[offset + 2] & 0xFF) + b) & 0xFF;
                a = (byte)((data[offset + 3] & 0xFF) + a) & 0xFF;
                offset += this.bytesPerPixel;
            }
            this.red = (byte)r;
            this.green = (byte)g;
            this.blue = (byte)b;
            this.alpha = (byte)a;
        }
    }

    /// <summary>
    /// 16-bit RGBA to 64-bit ARGB converter.
    /// </summary>
    private static class Rgba16Converter extends RasterConverter
    {
        private final int bytesPerPixel;
        private final boolean littleEndian;

        public Rgba16Converter(int bpp, int width, int height, IntRect rect, int byteOrder)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
            this.littleEndian = byteOrder == 18761;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            long[] destination = NumberUtil.cast(colors, long[].class);
            boolean littleEndian = this.littleEndian;
            for (int i = 0; i < count; i++)
            {
                int r;
                int g;
                int b;
                int a;
                if (littleEndian)
                {
                    r = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    g = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    b = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                    a = (data[offset + 7] & 0xFF) << 8 | data[offset + 6] & 0xFF;
                }
                else
                {
                    r = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    g = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    b = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                    a = (data[offset + 6] & 0xFF) << 8 | data[offset + 7] & 0xFF;
                }
                // No differencing: the 16-bit channels are packed into a long, alpha highest.
                destination[colorIndex[0]++] = (long)a << 48 | (long)r << 32 | (long)g << 16 | b;
                offset += this.bytesPerPixel;
            }
        }
    }

    /// <summary>
    /// 8-bit RGBA to ARGB converter.
    /// </summary>
    private static class ArgbConverter extends RasterConverter
    {
        protected final int bytesPerPixel;

        public ArgbConverter(int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            for (int i = 0; i < count; i++)
            {
                // Samples are R, G, B, A in the file, and alpha moves to the top byte. A pixel
                // wider than 32 bits has its extra bytes skipped through bytesPerPixel.
                int argb = (data[offset + 3] & 0xFF) << 24 | (data[offset] & 0xFF) << 16 | (data[offset + 1] & 0xFF) << 8
                        | data[offset + 2] & 0xFF;
                destination[colorIndex[0]++] = argb;
                offset += this.bytesPerPixel;
            }
        }
    }

    /// <summary>
    /// 16-bit RGBA to 8-bit ARGB converter.
    /// </summary>
    private static class Argb16Converter extends RasterConverter
    {
        private final int bytesPerPixel;
        private final boolean littleEndian;

        public Argb16Converter(int bpp, int width, int height, IntRect rect, int byteOrder)
        {
            super(bpp, width, height, rect.copy());
            this.littleEndian = byteOrder == 18761;
            this.bytesPerPixel = bpp / 8;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            boolean littleEndian = this.littleEndian;
            // 255 / 65535
            float scale = 0.0038910506F;
            for (int i = 0; i < count; i++)
            {
                int r;
                int g;
                int b;
                int a;
                if (littleEndian)
                {
                    r = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    g = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    b = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                    a = (data[offset + 7] & 0xFF) << 8 | data[offset + 6] & 0xFF;
                }
                else
                {
                    r = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    g = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    b = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                    a = (data[offset + 6] & 0xFF) << 8 | data[offset + 7] & 0xFF;
                }
                // 0.5 is added before conversion. 65535·scale + 0.5 is about 255.5, and the checks
                // below cap every channel at 255.
                int r8 = NumberUtil.toInt32(r * scale + 0.5F, 13);
                int g8 = NumberUtil.toInt32(g * scale + 0.5F, 13);
                int b8 = NumberUtil.toInt32(b * scale + 0.5F, 13);
                int a8 = NumberUtil.toInt32(a * scale + 0.5F, 13);
                if (a8 > 255)
                {
                    a8 = 255;
                }
                if (r8 > 255)
                {
                    r8 = 255;
                }
                if (g8 > 255)
                {
                    g8 = 255;
                }
                if (b8 > 255)
                {
                    b8 = 255;
                }
                destination[colorIndex[0]++] = a8 << 24 | r8 << 16 | g8 << 8 | b8;
                offset += this.bytesPerPixel;
            }
        }
    }

    /// <summary>
    /// 16-bit premultiplied RGBA to 8-bit ARGB converter.
    /// </summary>
    private static class Rgba16AlphaConverter extends RasterConverter
    {
        private final int bytesPerPixel;
        private final boolean littleEndian;

        public Rgba16AlphaConverter(int bpp, int width, int height, IntRect rect, int byteOrder)
        {
            super(bpp, width, height, rect.copy());
            this.littleEndian = byteOrder == 18761;
            this.bytesPerPixel = bpp / 8;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            boolean littleEndian = this.littleEndian;
            // 255 / 65535
            float scale = 0.0038910506F;
            for (int i = 0; i < count; i++)
            {
                int r;
                int g;
                int b;
                int a;
                if (littleEndian)
                {
                    r = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    g = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    b = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                    a = (data[offset + 7] & 0xFF) << 8 | data[offset + 6] & 0xFF;
                }
                else
                {
                    r = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    g = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    b = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                    a = (data[offset + 6] & 0xFF) << 8 | data[offset + 7] & 0xFF;
                }
                int ur;
                int ug;
                int ub;
                // A non-zero alpha is divided out at 16-bit scale: a = 32768 and r = 16384 give
                // r·65535/32768, about 32768, which reduces to 8-bit 128. With alpha 0 the colour
                // is kept as stored.
                if (a != 0)
                {
                    float unpremultiply = 65535.0F / a;
                    ur = NumberUtil.toInt32(r * unpremultiply + 0.5, 14);
                    ug = NumberUtil.toInt32(g * unpremultiply + 0.5, 14);
                    ub = NumberUtil.toInt32(b * unpremultiply + 0.5, 14);
                }
                else
                {
                    ur = r;
                    ug = g;
                    ub = b;
                }
                int r8 = NumberUtil.toInt32(ur * scale + 0.5F, 13);
                int g8 = NumberUtil.toInt32(ug * scale + 0.5F, 13);
                int b8 = NumberUtil.toInt32(ub * scale + 0.5F, 13);
                // Alpha itself is only reduced to 8 bits, not changed.
                int a8 = NumberUtil.toInt32(a * scale + 0.5F, 13);
                if (a8 > 255)
                {
                    a8 = 255;
                }
                if (r8 > 255)
                {
                    r8 = 255;
                }
                if (g8 > 255)
                {
                    g8 = 255;
                }
                if (b8 > 255)
                {
                    b8 = 255;
                }
                destination[colorIndex[0]++] = a8 << 24 | r8 << 16 | g8 << 8 | b8;
                offset += this.bytesPerPixel;
            }
        }
    }

    /// <summary>
    /// 16-bit RGB to 8-bit RGB converter.
    /// </summary>
    private static class Rgb16To8Converter extends RasterConverter
    {
        private final int bytesPerPixel;
        private final boolean littleEndian;

        public Rgb16To8Converter(int bpp, int width, int height, IntRect rect, int byteOrder)
        {
            super(bpp, width, height, rect.copy());
            this.littleEndian = byteOrder == 18761;
            this.bytesPerPixel = bpp / 8;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            boolean littleEndian = this.littleEndian;
            // 255 / 65535
            float scale = 0.0038910506F;
            for (int i = 0; i < count; i++)
            {
                int r;
                int g;
                int b;
                if (littleEndian)
                {
                    r = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    g = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    b = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                }
                else
                {
                    r = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    g = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    b = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                }
                int r8 = NumberUtil.toInt32(r * scale + 0.5F, 13);
                int g8 = NumberUtil.toInt32(g * scale + 0.5F, 13);
                int b8 = NumberUtil.toInt32(b * scale + 0.5F, 13);
                if (r8 > 255)
                {
                    r8 = 255;
                }
                if (g8 > 255)
                {
                    g8 = 255;
                }
                if (b8 > 255)
                {
                    b8 = 255;
                }
                // Three 16-bit channels reduced to bytes and written as an opaque pixel.
                destination[colorIndex[0]++] = 0xFF000000 | r8 << 16 | g8 << 8 | b8;
                offset += this.bytesPerPixel;
            }
        }
    }

    /// <summary>
    /// RGB converter reading samples through a channel unpacker.
    /// </summary>
    private static class RgbUnpackedConverter extends RasterConverter
    {
        private final StripCodec unpacker;

        public RgbUnpackedConverter(int bpp, int width, int height, IntRect rect, StripCodec unpacker)
        {
            super(bpp, width, height, rect.copy());
            this.unpacker = unpacker;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            for (int i = 0; i < count; i++)
            {
                int[] position = {offset};
                byte[] decoded = this.unpacker.decode(data, position);
                offset = position[0];
                // Decoded R, G, B bytes are written as an opaque pixel.
                int argb = 0xFF000000 | (decoded[0] & 0xFF) << 16 | (decoded[1] & 0xFF) << 8 | decoded[2] & 0xFF;
                destination[colorIndex[0]++] = argb;
            }
        }

        @Override
        protected void resetState()
        {
            this.unpacker.flush();
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            this.unpacker.encodeRows(data, offset, bitOffset, count);
        }
    }

    /// <summary>
    /// 16-bit RGB to 64-bit ARGB converter with horizontal differencing.
    /// </summary>
    private static class Rgb16PredictorConverter extends RasterConverter
    {
        private final int bytesPerPixel;
        private final boolean littleEndian;
        private int red;
        private int green;
        private int blue;

        public Rgb16PredictorConverter(int bpp, int width, int height, IntRect rect, int byteOrder)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
            this.littleEndian = byteOrder == 18761;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            long[] destination = NumberUtil.cast(colors, long[].class);
            int r = this.red;
            int g = this.green;
            int b = this.blue;
            int bytesPerPixel = this.bytesPerPixel;
            boolean littleEndian = this.littleEndian;
            for (int i = 0; i < count; i++)
            {
                int dr;
                int dg;
                int db;
                if (littleEndian)
                {
                    dr = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    dg = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    db = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                }
                else
                {
                    dr = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    dg = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    db = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                }
                // The running sums wrap at 16 bits, as in the RGBA version.
                r = r + dr & 0xFFFF;
                g = g + dg & 0xFFFF;
                b = b + db & 0xFFFF;
                // Alpha is set to 0xFFFF, full opacity at 16 bits.
                destination[colorIndex[0]++] = 0xFFFF000000000000L | (long)r << 32 | (long)g << 16 | b;
                offset += bytesPerPixel;
            }
            this.red = r;
            this.green = g;
            this.blue = b;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            boolean littleEndian = this.littleEndian;
            int r = this.red;
            int g = this.green;
            int b = this.blue;
            int bytesPerPixel = this.bytesPerPixel;
            for (int i = 0; i < count; i++)
            {
                int dr;
                int dg;
                int db;
                if (littleEndian)
                {
                    dr = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    dg = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    db = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                }
                else
                {
                    dr = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    dg = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    db = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                }
                r = r + dr & 0xFFFF;
                g = g + dg & 0xFFFF;
                b = b + db & 0xFFFF;
                offset += bytesPerPixel;
            }
            this.red = r;
            this.green = g;
            this.blue = b;
        }

        @Override
        protected void resetState()
        {
            this.red = 0;
            this.green = 0;
            this.blue = 0;
        }
    }

    /// <summary>
    /// 16-bit RGB to 8-bit RGB converter with horizontal differencing.
    /// </summary>
    private static class Rgb16Predictor8Converter extends RasterConverter
    {
        private final int bytesPerPixel;
        private final boolean littleEndian;
        private int red;
        private int green;
        private int blue;

        public Rgb16Predictor8Converter(int bpp, int width, int height, IntRect rect, int byteOrder)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
            this.littleEndian = byteOrder == 18761;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int r = this.red;
            int g = this.green;
            int b = this.blue;
            int bytesPerPixel = this.bytesPerPixel;
            boolean littleEndian = this.littleEndian;
            // 255 / 65535
            float scale = 0.0038910506F;
            for (int i = 0; i < count; i++)
            {
                int dr;
                int dg;
                int db;
                if (littleEndian)
                {
                    dr = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    dg = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    db = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                }
                else
                {
                    dr = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    dg = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    db = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                }
                // The sums are kept at full 16 bits and only the output is reduced, so each
                // difference is added to the exact previous value rather than to a rounded 8-bit
                // one.
                r = r + dr & 0xFFFF;
                g = g + dg & 0xFFFF;
                b = b + db & 0xFFFF;
                int r8 = NumberUtil.toInt32(r * scale + 0.5F, 13);
                int g8 = NumberUtil.toInt32(g * scale + 0.5F, 13);
                int b8 = NumberUtil.toInt32(b * scale + 0.5F, 13);
                if (r8 > 255)
                {
                    r8 = 255;
                }
                if (g8 > 255)
                {
                    g8 = 255;
                }
                if (b8 > 255)
                {
                    b8 = 255;
                }
                // Opaque 8-bit pixel built from the reduced sums.
                destination[colorIndex[0]++] = 0xFF000000 | r8 << 16 | g8 << 8 | b8;
                offset += bytesPerPixel;
            }
            this.red = r;
            this.green = g;
            this.blue = b;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            boolean littleEndian = this.littleEndian;
            int r = this.red;
            int g = this.green;
            int b = this.blue;
            for (int i = 0; i < count; i++)
            {
                int dr;
                int dg;
                int db;
                if (littleEndian)
                {
                    dr = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    dg = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    db = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                }
                else
                {
                    dr = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    dg = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    db = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                }
                r = r + dr & 0xFFFF;
                g = g + dg & 0xFFFF;
                b = b + db & 0xFFFF;
                offset += this.bytesPerPixel;
            }
            this.red = r;
            this.green = g;
            this.blue = b;
        }

        @Override
        protected void resetState()
        {
            this.red = 0;
            this.green = 0;
            this.blue = 0;
        }
    }

    /// <summary>
    /// 8-bit RGB converter with horizontal differencing.
    /// </summary>
    private static class Rgb8PredictorConverter extends RasterConverter
    {
        private final int bytesPerPixel;
        private byte red;
        private byte green;
        private byte blue;

        public Rgb8PredictorConverter(int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int r = this.red & 0xFF;
            int g = this.green & 0xFF;
            int b = this.blue & 0xFF;
            int bytesPerPixel = this.bytesPerPixel;
            for (int i = 0; i < count; i++)
            {
                // Each byte is a difference added modulo 256 to the previous channel value.
                r = (byte)((data[offset] & 0xFF) + r) & 0xFF;
                g = (byte)((data[offset + 1] & 0xFF) + g) & 0xFF;
                b = (byte)((data[offset + 2] & 0xFF) + b) & 0xFF;
                destination[colorIndex[0]++] = 0xFF000000 | r << 16 | g << 8 | b;
                offset += bytesPerPixel;
            }
            this.red = (byte)r;
            this.green = (byte)g;
            this.blue = (byte)b;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            int r = this.red & 0xFF;
            int g = this.green & 0xFF;
            int b = this.blue & 0xFF;
            for (int i = 0; i < count; i++)
            {
                r = (byte)((data[offset] & 0xFF) + r) & 0xFF;
                g = (byte)((data[offset + 1] & 0xFF) + g) & 0xFF;
                b = (byte)((data[offset + 2] & 0xFF) + b) & 0xFF;
                offset += this.bytesPerPixel;
            }
            this.red = (byte)r;
            this.green = (byte)g;
            this.blue = (byte)b;
        }

        @Override
        protected void resetState()
        {
            this.red = 0;
            this.green = 0;
            this.blue = 0;
        }
    }

    /// <summary>
    /// 16-bit RGB to 64-bit ARGB converter.
    /// </summary>
    private static class Rgb16Converter extends RasterConverter
    {
        private final boolean littleEndian;
        private final int bytesPerPixel;

        public Rgb16Converter(int bpp, int width, int height, IntRect rect, int byteOrder)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
            this.littleEndian = byteOrder == 18761;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            long[] destination = NumberUtil.cast(colors, long[].class);
            boolean littleEndian = this.littleEndian;
            for (int i = 0; i < count; i++)
            {
                int r;
                int g;
                int b;
                if (littleEndian)
                {
                    r = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    g = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    b = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                }
                else
                {
                    r = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    g = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    b = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                }
                // Opaque 64-bit pixel: alpha is 0xFFFF and each channel keeps its 16 bits.
                destination[colorIndex[0]++] = 0xFFFF000000000000L | (long)r << 32 | (long)g << 16 | b;
                offset += this.bytesPerPixel;
            }
        }
    }

    /// <summary>
    /// 8-bit RGB converter.
    /// </summary>
    private static class Rgb8Converter extends RasterConverter
    {
        private final int bytesPerPixel;

        public Rgb8Converter(int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            for (int i = 0; i < count; i++)
            {
                // Bytes R, G, B become an opaque ARGB pixel; any further bytes of a wider pixel
                // are skipped.
                int argb = 0xFF000000 | (data[offset] & 0xFF) << 16 | (data[offset + 1] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                destination[colorIndex[0]++] = argb;
                offset += this.bytesPerPixel;
            }
        }
    }

    /// <summary>
    /// Premultiplied RGBA converter reading samples through a channel unpacker.
    /// </summary>
    private static class UnpremultipliedRgbaConverter extends RasterConverter
    {
        /**
         * Largest alpha for the alpha channel's width, e.g. 15 for 4 bits.
         */
        private final double maxAlpha;
        private final StripCodec unpacker;

        public UnpremultipliedRgbaConverter(int bpp, int width, int height, IntRect rect, StripCodec unpacker)
        {
            super(bpp, width, height, rect.copy());
            this.unpacker = unpacker;
            this.maxAlpha = (1 << (unpacker.getCounts()[3] & 0xFFFF)) - 1;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            for (int i = 0; i < count; i++)
            {
                int[] position = {offset};
                byte[] decoded = this.unpacker.decode(data, position);
                offset = position[0];
                // Alpha comes from the unpacker already scaled to 0..255, so 255/alpha restores
                // the colour: alpha 128 and red 64 give 64·255/128 + 0.5, about 128.
                byte alpha = decoded[3];
                // Alpha 0 carries no colour, so the pixel becomes transparent black.
                if ((alpha & 0xFF) == 0)
                {
                    destination[colorIndex[0]++] = 0;
                }
                else
                {
                    float unpremultiply = 255.0F / (alpha & 0xFF);
                    int r = NumberUtil.toInt32((decoded[0] & 0xFF) * unpremultiply + 0.5F, 13);
                    int g = NumberUtil.toInt32((decoded[1] & 0xFF) * unpremultiply + 0.5F, 13);
                    int b = NumberUtil.toInt32((decoded[2] & 0xFF) * unpremultiply + 0.5F, 13);
                    if (r > 255)
                    {
                        r = 255;
                    }
                    if (g > 255)
                    {
                        g = 255;
                    }
                    if (b > 255)
                    {
                        b = 255;
                    }
                    if ((alpha & 0xFF) > 255)
                    {
                        alpha = -1;
                    }
                    // Alpha keeps the top byte; the colours are capped at 255.
                    destination[colorIndex[0]++] = (alpha & 0xFF) << 24 | r << 16 | g << 8 | b;
                }
            }
        }

        @Override
        protected void resetState()
        {
            this.unpacker.flush();
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            this.unpacker.encodeRows(data, offset, bitOffset, count);
        }
    }

    /// <summary>
    /// 16-bit RGBA to 8-bit ARGB converter with horizontal differencing.
    /// </summary>
    private static class Argb16PredictorConverter extends RasterConverter
    {
        private final int bytesPerPixel;
        private final boolean littleEndian;
        private int red;
        private int green;
        private int blue;
        private int alpha;

        public Argb16PredictorConverter(int bpp, int width, int height, IntRect rect, int byteOrder)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
            this.littleEndian = byteOrder == 18761;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int r = this.red;
            int g = this.green;
            int b = this.blue;
            int a = this.alpha;
            boolean littleEndian = this.littleEndian;
            // 255 / 65535
            float scale = 0.0038910506F;
            for (int i = 0; i < count; i++)
            {
                int dr;
                int dg;
                int db;
                int da;
                if (littleEndian)
                {
                    dr = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    dg = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    db = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                    da = (data[offset + 7] & 0xFF) << 8 | data[offset + 6] & 0xFF;
                }
                else
                {
                    dr = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    dg = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    db = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                    da = (data[offset + 6] & 0xFF) << 8 | data[offset + 7] & 0xFF;
                }
                // Sums wrap at 16 bits before being reduced to 8 bits with the 255/65535 scale.
                r = r + dr & 0xFFFF;
                g = g + dg & 0xFFFF;
                b = b + db & 0xFFFF;
                a = a + da & 0xFFFF;
                // Reduction is applied to the exact 16-bit sums; the caps keep each channel at or
                // below 255.
                int r8 = NumberUtil.toInt32(r * scale + 0.5F, 13);
                int g8 = NumberUtil.toInt32(g * scale + 0.5F, 13);
                int b8 = NumberUtil.toInt32(b * scale + 0.5F, 13);
                int a8 = NumberUtil.toInt32(a * scale + 0.5F, 13);
                if (r8 > 255)
                {
                    r8 = 255;
                }
                if (g8 > 255)
                {
                    g8 = 255;
                }
                if (b8 > 255)
                {
                    b8 = 255;
                }
                if (a8 > 255)
                {
                    a8 = 255;
                }
                destination[colorIndex[0]++] = a8 << 24 | r8 << 16 | g8 << 8 | b8;
                offset += this.bytesPerPixel;
            }
            this.red = r;
            this.green = g;
            this.blue = b;
            this.alpha = a;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            boolean littleEndian = this.littleEndian;
            int r = this.red;
            int g = this.green;
            int b = this.blue;
            int a = this.alpha;
            for (int i = 0; i < count; i++)
            {
                int dr;
                int dg;
                int db;
                int da;
                if (littleEndian)
                {
                    dr = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    dg = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    db = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                    da = (data[offset + 7] & 0xFF) << 8 | data[offset + 6] & 0xFF;
                }
                else
                {
                    dr = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    dg = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    db = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                    da = (data[offset + 6] & 0xFF) << 8 | data[offset + 7] & 0xFF;
                }
                r = r + dr & 0xFFFF;
                g = g + dg & 0xFFFF;
                b = b + db & 0xFFFF;
                a = a + da & 0xFFFF;
                offset += this.bytesPerPixel;
            }
            this.red = r;
            this.green = g;
            this.blue = b;
            this.alpha = a;
        }

        @Override
        protected void resetState()
        {
            this.alpha = 0;
            this.red = 0;
            this.green = 0;
            this.blue = 0;
        }
    }

    /// <summary>
    /// 16-bit premultiplied RGBA to 8-bit ARGB converter with horizontal differencing.
    /// </summary>
    private static class Rgba16PredictorAlphaConverter extends RasterConverter
    {
        private final int bytesPerPixel;
        private final boolean littleEndian;
        private int red;
        private int green;
        private int blue;
        private int alpha;

        public Rgba16PredictorAlphaConverter(int bpp, int width, int height, IntRect rect, int byteOrder)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
            this.littleEndian = byteOrder == 18761;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int r = this.red;
            int g = this.green;
            int b = this.blue;
            int a = this.alpha;
            boolean littleEndian = this.littleEndian;
            // 255 / 65535
            float scale = 0.0038910506F;
            for (int i = 0; i < count; i++)
            {
                int dr;
                int dg;
                int db;
                int da;
                if (littleEndian)
                {
                    dr = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    dg = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    db = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                    da = (data[offset + 7] & 0xFF) << 8 | data[offset + 6] & 0xFF;
                }
                else
                {
                    dr = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    dg = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    db = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                    da = (data[offset + 6] & 0xFF) << 8 | data[offset + 7] & 0xFF;
                }
                // The 16-bit sums are formed first, then unpremultiplied, then reduced.
                r = r + dr & 0xFFFF;
                g = g + dg & 0xFFFF;
                b = b + db & 0xFFFF;
                a = a + da & 0xFFFF;
                int ur;
                int ug;
                int ub;
                // With non-zero alpha the colour is scaled by 65535/a; with alpha 0 it is kept as
                // summed.
                if (a != 0)
                {
                    float unpremultiply = 65535.0F / a;
                    ur = NumberUtil.toInt32(r * unpremultiply + 0.5, 14);
                    ug = NumberUtil.toInt32(g * unpremultiply + 0.5, 14);
                    ub = NumberUtil.toInt32(b * unpremultiply + 0.5, 14);
                }
                else
                {
                    ur = r;
                    ug = g;
                    ub = b;
                }
                int r8 = NumberUtil.toInt32(ur * scale + 0.5F, 13);
                int g8 = NumberUtil.toInt32(ug * scale + 0.5F, 13);
                int b8 = NumberUtil.toInt32(ub * scale + 0.5F, 13);
                int a8 = NumberUtil.toInt32(a * scale + 0.5F, 13);
                if (r8 > 255)
                {
                    r8 = 255;
                }
                if (g8 > 255)
                {
                    g8 = 255;
                }
                if (b8 > 255)
                {
                    b8 = 255;
                }
                if (a8 > 255)
                {
                    a8 = 255;
                }
                destination[colorIndex[0]++] = a8 << 24 | r8 << 16 | g8 << 8 | b8;
                offset += this.bytesPerPixel;
            }
            this.red = r;
            this.green = g;
            this.blue = b;
            this.alpha = a;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            boolean littleEndian = this.littleEndian;
            int r = this.red;
            int g = this.green;
            int b = this.blue;
            int a = this.alpha;
            for (int i = 0; i < count; i++)
            {
                int dr;
                int dg;
                int db;
                int da;
                if (littleEndian)
                {
                    dr = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    dg = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    db = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                    da = (data[offset + 7] & 0xFF) << 8 | data[offset + 6] & 0xFF;
                }
                else
                {
                    dr = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    dg = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    db = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                    da = (data[offset + 6] & 0xFF) << 8 | data[offset + 7] & 0xFF;
                }
                r = r + dr & 0xFFFF;
                g = g + dg & 0xFFFF;
                b = b + db & 0xFFFF;
                a = a + da & 0xFFFF;
                offset += this.bytesPerPixel;
            }
            this.red = r;
            this.green = g;
            this.blue = b;
            this.alpha = a;
        }

        @Override
        protected void resetState()
        {
            this.alpha = 0;
            this.red = 0;
            this.green = 0;
            this.blue = 0;
        }
    }

    /// <summary>
    /// 16-bit premultiplied RGBA to 64-bit ARGB converter with horizontal differencing.
    /// </summary>
    private static class Rgba16UnpremultipliedPredictorConverter extends RasterConverter
    {
        private final int bytesPerPixel;
        private final boolean littleEndian;
        private int red;
        private int green;
        private int blue;
        private int alpha;

        public Rgba16UnpremultipliedPredictorConverter(int bpp, int width, int height, IntRect rect, int byteOrder)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
            this.littleEndian = byteOrder == 18761;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            long[] destination = NumberUtil.cast(colors, long[].class);
            int r = this.red;
            int g = this.green;
            int b = this.blue;
            int a = this.alpha;
            boolean littleEndian = this.littleEndian;
            for (int i = 0; i < count; i++)
            {
                int dr;
                int dg;
                int db;
                int da;
                if (littleEndian)
                {
                    dr = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    dg = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    db = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                    da = (data[offset + 7] & 0xFF) << 8 | data[offset + 6] & 0xFF;
                }
                else
                {
                    dr = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    dg = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    db = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                    da = (data[offset + 6] & 0xFF) << 8 | data[offset + 7] & 0xFF;
                }
                r = r + dr & 0xFFFF;
                g = g + dg & 0xFFFF;
                b = b + db & 0xFFFF;
                a = a + da & 0xFFFF;
                int ur;
                int ug;
                int ub;
                // Unpremultiplies at 16-bit scale and keeps the result as a 64-bit pixel.
                if (a != 0)
                {
                    float unpremultiply = 65535.0F / a;
                    ur = NumberUtil.toInt32(r * unpremultiply + 0.5, 14);
                    ug = NumberUtil.toInt32(g * unpremultiply + 0.5, 14);
                    ub = NumberUtil.toInt32(b * unpremultiply + 0.5, 14);
                    // A colour larger than its alpha would exceed 16 bits after division, so each
                    // channel is capped at 65535.
                    if (ur > 65535)
                    {
                        ur = 65535;
                    }
                    if (ug > 65535)
                    {
                        ug = 65535;
                    }
                    if (ub > 65535)
                    {
                        ub = 65535;
                    }
                }
                else
                {
                    ur = r;
                    ug = g;
                    ub = b;
                }
                // Alpha is the running sum unchanged; the colours are unpremultiplied.
                destination[colorIndex[0]++] = (long)a << 48 | (long)ur << 32 | (long)ug << 16 | ub;
                offset += this.bytesPerPixel;
            }
            this.red = r;
            this.green = g;
            this.blue = b;
            this.alpha = a;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            boolean littleEndian = this.littleEndian;
            int r = this.red;
            int g = this.green;
            int b = this.blue;
            int a = this.alpha;
            for (int i = 0; i < count; i++)
            {
                // The short casts sign-extend, but masking the sum with 0xFFFF gives the same
                // result modulo 65536 as the unsigned reads in convertRow.
                short dr;
                short dg;
                short db;
                short da;
                if (littleEndian)
                {
                    dr = (short)((data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF);
                    dg = (short)((data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF);
                    db = (short)((data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF);
                    da = (short)((data[offset + 7] & 0xFF) << 8 | data[offset + 6] & 0xFF);
                }
                else
                {
                    dr = (short)((data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF);
                    dg = (short)((data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF);
                    db = (short)((data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF);
                    da = (short)((data[offset + 6] & 0xFF) << 8 | data[offset + 7] & 0xFF);
                }
                r = r + dr & 0xFFFF;
                g = g + dg & 0xFFFF;
                b = b + db & 0xFFFF;
                a = a + da & 0xFFFF;
                offset += this.bytesPerPixel;
            }
            this.red = r;
            this.green = g;
            this.blue = b;
            this.alpha = a;
        }

        @Override
        protected void resetState()
        {
            this.alpha = 0;
            this.red = 0;
            this.green = 0;
            this.blue = 0;
        }
    }

    /// <summary>
    /// 8-bit premultiplied RGBA to ARGB converter with horizontal differencing.
    /// </summary>
    private static class PredictorArgbAlphaConverter extends UnpremultipliedArgbConverter
    {
        private byte red;
        private byte green;
        private byte blue;
        private byte alpha;

        public PredictorArgbAlphaConverter(int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            int r = this.red & 0xFF;
            int g = this.green & 0xFF;
            int b = this.blue & 0xFF;
            int a = this.alpha & 0xFF;
            for (int i = 0; i < count; i++)
            {
                // All four channels are summed modulo 256; the order between channels does not
                // matter.
                a = (byte)((data[offset + 3] & 0xFF) + a) & 0xFF;
                r = (byte)((data[offset] & 0xFF) + r) & 0xFF;
                g = (byte)((data[offset + 1] & 0xFF) + g) & 0xFF;
                b = (byte)((data[offset + 2] & 0xFF) + b) & 0xFF;
                // With alpha 0 the multiplier stays 0, so every channel and alpha become 0,
                // matching the parent class.
                double unpremultiply = 0.0;
                if (a != 0)
                {
                    unpremultiply = 255.0 / a;
                }
                int ur = NumberUtil.toInt32(r * unpremultiply + 0.5, 14);
                int ug = NumberUtil.toInt32(g * unpremultiply + 0.5, 14);
                int ub = NumberUtil.toInt32(b * unpremultiply + 0.5, 14);
                if (ur > 255)
                {
                    ur = 255;
                }
                if (ug > 255)
                {
                    ug = 255;
                }
                if (ub > 255)
                {
                    ub = 255;
                }
                // Alpha keeps its summed value in the top byte.
                destination[colorIndex[0]++] = a << 24 | ur << 16 | ug << 8 | ub;
                offset += this.bytesPerPixel;
            }
            this.red = (byte)r;
            this.green = (byte)g;
            this.blue = (byte)b;
            this.alpha = (byte)a;
        }

        @Override
        protected void advanceState(byte[] data, int offset, int bitOffset, int count)
        {
            int r = this.red & 0xFF;
            int g = this.green & 0xFF;
            int b = this.blue & 0xFF;
            int a = this.alpha & 0xFF;
            for (int i = 0; i < count; i++)
            {
                a = (byte)((data[offset + 3] & 0xFF) + a) & 0xFF;
                r = (byte)((data[offset] & 0xFF) + r) & 0xFF;
                g = (byte)((data[offset + 1] & 0xFF) + g) & 0xFF;
                b = (byte)((data[offset + 2] & 0xFF) + b) & 0xFF;
                offset += this.bytesPerPixel;
            }
            this.red = (byte)r;
            this.green = (byte)g;
            this.blue = (byte)b;
            this.alpha = (byte)a;
        }

        @Override
        protected void resetState()
        {
            this.alpha = 0;
            this.red = 0;
            this.green = 0;
            this.blue = 0;
        }
    }

    /// <summary>
    /// 16-bit premultiplied RGBA to 64-bit ARGB converter.
    /// </summary>
    private static class Rgba16UnpremultipliedConverter extends RasterConverter
    {
        private final int bytesPerPixel;
        private final boolean littleEndian;

        public Rgba16UnpremultipliedConverter(int bpp, int width, int height, IntRect rect, int byteOrder)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
            this.littleEndian = byteOrder == 18761;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            long[] destination = NumberUtil.cast(colors, long[].class);
            boolean littleEndian = this.littleEndian;
            for (int i = 0; i < count; i++)
            {
                int r;
                int g;
                int b;
                int a;
                if (littleEndian)
                {
                    r = (data[offset + 1] & 0xFF) << 8 | data[offset] & 0xFF;
                    g = (data[offset + 3] & 0xFF) << 8 | data[offset + 2] & 0xFF;
                    b = (data[offset + 5] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                    a = (data[offset + 7] & 0xFF) << 8 | data[offset + 6] & 0xFF;
                }
                else
                {
                    r = (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
                    g = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                    b = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                    a = (data[offset + 6] & 0xFF) << 8 | data[offset + 7] & 0xFF;
                }
                int ur;
                int ug;
                int ub;
                // Non-zero alpha is divided out at 16-bit scale; alpha 0 keeps the colour as
                // stored.
                if (a != 0)
                {
                    float unpremultiply = 65535.0F / a;
                    ur = NumberUtil.toInt32(r * unpremultiply + 0.5, 14);
                    ug = NumberUtil.toInt32(g * unpremultiply + 0.5, 14);
                    ub = NumberUtil.toInt32(b * unpremultiply + 0.5, 14);
                }
                else
                {
                    ur = r;
                    ug = g;
                    ub = b;
                }
                int outAlpha = a;
                if (ur > 65535)
                {
                    ur = 65535;
                }
                if (ug > 65535)
                {
                    ug = 65535;
                }
                if (ub > 65535)
                {
                    ub = 65535;
                }
                // The output keeps 16 bits per channel, alpha highest.
                destination[colorIndex[0]++] = (long)outAlpha << 48 | (long)ur << 32 | (long)ug << 16 | ub;
                offset += this.bytesPerPixel;
            }
        }
    }

    /// <summary>
    /// 8-bit premultiplied RGBA to ARGB converter.
    /// </summary>
    private static class UnpremultipliedArgbConverter extends RasterConverter
    {
        protected final int bytesPerPixel;

        public UnpremultipliedArgbConverter(int bpp, int width, int height, IntRect rect)
        {
            super(bpp, width, height, rect.copy());
            this.bytesPerPixel = bpp / 8;
        }

        @Override
        protected void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count)
        {
            int[] destination = NumberUtil.cast(colors, int[].class);
            for (int i = 0; i < count; i++)
            {
                // Alpha is the fourth byte of each pixel; alpha 0 gives transparent black.
                byte alpha = data[offset + 3];
                if ((alpha & 0xFF) == 0)
                {
                    destination[colorIndex[0]++] = 0;
                }
                else
                {
                    // 255/alpha undoes the association: alpha 51 and red 51 give 255. A colour
                    // byte larger than its alpha gives more than 255, hence the caps below.
                    double unpremultiply = 255.0 / (alpha & 0xFF);
                    int r = NumberUtil.toInt32((data[offset] & 0xFF) * unpremultiply + 0.5, 14);
                    int g = NumberUtil.toInt32((data[offset + 1] & 0xFF) * unpremultiply + 0.5, 14);
                    int b = NumberUtil.toInt32((data[offset + 2] & 0xFF) * unpremultiply + 0.5, 14);
                    if (r > 255)
                    {
                        r = 255;
                    }
                    if (g > 255)
                    {
                        g = 255;
                    }
                    if (b > 255)
                    {
                        b = 255;
                    }
                    destination[colorIndex[0]++] = (alpha & 0xFF) << 24 | r << 16 | g << 8 | b;
                }
                offset += this.bytesPerPixel;
            }
        }
    }

    /// <summary>
    /// Channel unpacker that adds each sample to the previous one (horizontal differencing).
    /// </summary>
    private static class PredictorChannelUnpacker extends ChannelUnpacker
    {
        /**
         * One previous value per channel, added to each new scaled sample.
         */
        private final byte[] previous;

        public PredictorChannelUnpacker(int[] channelBits, double[] factors)
        {
            super(channelBits, factors);
            this.previous = new byte[channelBits.length];
        }

        @Override
        public void flush()
        {
            // Clears the running values before the base class clears its bit state.
            for (int i = 0; i < this.previous.length; i++)
            {
                this.previous[i] = 0;
            }
            super.flush();
        }

        @Override
        protected int getPrevious(int channel)
        {
            return this.previous[channel] & 0xFF;
        }

        @Override
        protected void setPrevious(int channel, byte value)
        {
            this.previous[channel] = value;
        }

        @Override
        public void encodeRows(byte[] data, int offset, int bitOffset, int count)
        {
            // Runs the full unpack with no result array, so the per-channel sums and bit position
            // move over skipped pixels exactly as decoding would.
            int[] position = {offset};
            unpack(null, data, position, bitOffset, count);
            int newOffset = position[0];
        }
    }

    /// <summary>
    /// Unpacks bit-packed channel samples and scales them to the byte range.
    /// </summary>
    private static class ChannelUnpacker implements StripCodec
    {
        /**
         * Width of each channel, taken unsigned through & 0xFFFF wherever it is read.
         */
        private final int[] channelBits;
        private final double[] factors;
        /**
         * Bits per pixel, the sum of all channel widths: 5, 6, 5 give 16.
         */
        private int totalBits;
        /**
         * How many unread bits sit at the low end of bitBuffer.
         */
        private int bufferedBits;
        private int bitBuffer;
        /**
         * Bit position inside the current byte, kept between decode calls so pixels that straddle
         * bytes continue correctly.
         */
        private int bitOffset;

        public ChannelUnpacker(int[] channelBits, double[] factors)
        {
            // Every channel needs its own scale factor.
            if (channelBits.length != factors.length)
            {
                throw new ArgumentException("The channelBits and channelConversionFunction lengths are different.");
            }
            this.channelBits = channelBits;
            this.factors = factors;
            for (int i = 0; i < channelBits.length; i++)
            {
                this.totalBits += channelBits[i] & 0xFFFF;
            }
        }

        @Override
        public final int[] getCounts()
        {
            // Returns the same array given to the constructor, not a copy.
            return this.channelBits;
        }

        @Override
        public void flush()
        {
            // Drops buffered bits and returns to a byte boundary, as needed at each row start.
            this.bufferedBits = 0;
            this.bitBuffer = 0;
            this.bitOffset = 0;
        }

        @Override
        public final byte[] decode(byte[] data, int[] offset)
        {
            // Decodes exactly one pixel into a new array; offset[0] advances by the whole bytes
            // consumed.
            byte[] result = new byte[this.channelBits.length];
            unpack(result, data, offset, this.bitOffset, 1);
            return result;
        }

        @Override
        public void encodeRows(byte[] data, int offset, int bitOffset, int count)
        {
            // Without differencing nothing needs replaying, so skipping only moves the bit
            // position: three 12-bit pixels from bit 0 end at (3·12 + 0) mod 8 = 4. No byte offset
            // is kept here; decode receives it from the caller each time.
            this.bitOffset = (int)(((long)count * this.totalBits + bitOffset) % 8L);
        }

        protected int getPrevious(int channel)
        {
            return 0;
        }

        protected void setPrevious(int channel, byte value) {}

        protected final void unpack(byte[] result, byte[] data, int[] offset, int bitOffset, int count)
        {
            // mask keeps the bits of the current byte that are not yet read, counting from the
            // top: at bitOffset 3 it is (1 << 5) - 1 = 31.
            int mask = (1 << 8 - bitOffset) - 1;
            int bitsLeft = (int)((long)count * this.totalBits);
            while (bitsLeft > 0)
            {
                // Trace for three 4-bit channels from bit 0: the first byte fills 8 bits, giving
                // channels 0 and 1 from its high and low nibbles. Channel 2 then takes only the
                // high nibble of the second byte and leaves bitOffset 4.
                int channel = 0;
                while (channel < this.channelBits.length)
                {
                    int bits = this.channelBits[channel] & 0xFFFF;
                    while (this.bufferedBits < bits)
                    {
                        // Makes room and appends the unread bits of the current byte at the low
                        // end of bitBuffer.
                        this.bitBuffer <<= 8 - bitOffset;
                        this.bitBuffer |= data[offset[0]] & 0xFF & mask;
                        int taken = MathHelper.min(8 - bitOffset, bitsLeft);
                        // When fewer bits are wanted than the byte still holds, the surplus low
                        // bits are shifted off so only the taken ones stay buffered.
                        if (bitOffset + taken < 8)
                        {
                            this.bitBuffer >>= 8 - bitOffset - taken;
                        }
                        this.bufferedBits += taken;
                        bitsLeft -= taken;
                        bitOffset += taken;
                        if (bitOffset == 8)
                        {
                            bitOffset = 0;
                            mask = 255;
                            offset[0]++;
                            continue;
                        }
                        mask = (1 << 8 - bitOffset) - 1;
                    }
                    // The oldest buffered bits are the highest, so a sample is the top bits of the
                    // buffered count; with 8 buffered and 4-bit channels, the first sample is the
                    // high nibble and the second the low one.
                    for (; this.bufferedBits >= bits; bits = this.channelBits[channel] & 0xFFFF)
                    {
                        int sample = this.bitBuffer >> this.bufferedBits - bits & (1 << bits) - 1;
                        // Scaled to 0..255 by the channel factor, then the previous value of the
                        // channel is added (0 here, the running value in
                        // PredictorChannelUnpacker). The byte cast wraps the sum modulo 256.
                        byte value = (byte)(NumberUtil.toInt32(this.factors[channel] * sample + 0.5, 14) + getPrevious(channel));
                        setPrevious(channel, value);
                        if (result != null)
                        {
                            result[channel] = value;
                        }
                        channel++;
                        this.bufferedBits -= bits;
                        // After the last channel the inner loop ends, and the outer loop starts
                        // the next pixel while bitsLeft remains.
                        if (channel == this.channelBits.length)
                        {
                            break;
                        }
                    }
                }
            }
            // Saved so the next decode starts at the right bit of the byte offset[0] now points
            // to.
            this.bitOffset = bitOffset;
        }
    }

    /// <summary>
    /// Base converter that walks the raw rows, clips them to the requested rectangle and
    /// keeps incomplete pixels pending between calls.
    /// </summary>
    public abstract static class RasterConverter implements RowSink
    {
        /**
         * Pixel width in bits, the unit for every position calculation below.
         */
        private final int bitsPerPixel;
        private final int width;
        private final int height;
        // bits per row, padded to a whole byte
        private final long rowStride;
        // padding bits at the end of each row
        private final long rowPadding;
        /**
         * Bytes not yet converted: either a copy holding an incomplete pixel, or, when the
         * destination filled up, the caller's own array kept by reference.
         */
        private byte[] pendingData;
        private int pendingEnd;
        /**
         * pendingStart to pendingEnd is the range of pendingData still to be read.
         */
        private int pendingStart;
        /**
         * Bit position of the first pending bit inside pendingData[pendingStart].
         */
        private int pendingBitOffset;
        /**
         * Number of pending bits; below bitsPerPixel it is a partial pixel waiting for more input.
         */
        private long pendingBits;
        /**
         * Bytes to drop before converting: the rows above the rectangle, or the rest of a row
         * after a pixel outside it.
         */
        private int bytesToSkip;
        /**
         * Bit position of the next pixel inside the rectangle; it equals position while the walk
         * is inside.
         */
        private long regionEnd;
        /**
         * Copy of the requested rectangle; an empty one means every pixel of every row is
         * converted.
         */
        private IntRect rect = new IntRect();
        /**
         * Sum of the endOffset of every writeBytes call.
         */
        private int processedBytes;
        // current position in bits
        private long position;

        protected RasterConverter(int bitsPerPixel, int width, int height, IntRect rect)
        {
            this.width = width;
            this.height = height;
            // Row length in bits is rounded up to whole bytes: width 10 at 1 bit is 10 bits,
            // padding (8 - 2) % 8 = 6, stride 16 bits. A row that is already byte-aligned gets
            // padding 0 because of the outer % 8.
            long rowBits = (long)this.width * bitsPerPixel;
            this.rowPadding = (8L - rowBits % 8L) % 8L;
            this.rowStride = (rowBits + 7L) / 8L * 8L;
            this.bitsPerPixel = bitsPerPixel;
            rect.copyTo(this.rect);
            // Rows above the rectangle are skipped as whole bytes: top 3 with a 16-bit stride
            // skips 6 bytes.
            this.bytesToSkip = (int)(this.rect.getTop() * this.rowStride / 8L);
        }

        @Override
        public final IntPoint getDestination()
        {
            // position divided by the stride gives the row, and the remainder divided by bpp gives
            // the column: position 40 with stride 16 at 1 bit is row 2, column 8.
            int row = (int)(this.position / this.rowStride);
            int column = (int)(this.position % this.rowStride / this.bitsPerPixel);
            return new IntPoint(column, row);
        }

        @Override
        public final int getCount()
        {
            return this.processedBytes;
        }

        protected final int getBitsPerPixel()
        {
            return this.bitsPerPixel;
        }

        @Override
        public final boolean isDone()
        {
            // True while anything is pending, i.e. after a call that left bytes for copyRow or for
            // the next writeBytes.
            return this.pendingData != null;
        }

        @Override
        public final void copyRow(Object colors, int colorsLength, int[] colorIndex)
        {
            // Drains pending data only when it holds at least one whole pixel; a lone partial
            // pixel waits for more bytes from writeBytes.
            if (this.pendingData != null && this.pendingBits >= this.bitsPerPixel)
            {
                convertData(colors, colorsLength, colorIndex, this.pendingData, this.pendingStart, this.pendingEnd);
            }
        }

        @Override
        public final void fillRange(int x, int y)
        {
            // Moves to pixel (x, y) and cancels any skip, so the next bytes are taken as starting
            // at that pixel.
            this.position = y * this.rowStride + (long)x * this.bitsPerPixel;
            this.bytesToSkip = 0;
        }

        @Override
        public final void advance(int row)
        {
            // Puts position at the start of row and recomputes the bytes still above the
            // rectangle. For a row at or below the top this is zero or negative, and writeBytes
            // then skips nothing.
            this.position = row * this.rowStride;
            this.bytesToSkip = (int)(((long)this.rect.getTop() - row) * this.rowStride / 8L);
        }

        @Override
        public final void writeBytes(byte[] data, int endOffset, Object colors, int colorsLength, int[] colorIndex)
        {
            if (colors == null)
            {
                throw new ArgumentNullException("colors");
            }
            // colorIndex[0] is the next slot to fill; a full destination is refused before any
            // state changes.
            if (colorsLength - colorIndex[0] <= 0)
            {
                throw new ArgumentOutOfRangeException("colors",
                        "Cannot fill colors. Check the incoming array.");
            }
            if (endOffset < 0)
            {
                throw new ArgumentOutOfRangeException("endOffset", "Expected positive integer.");
            }
            int offset = 0;
            // Only as many bytes as this buffer holds are skipped; the rest of the skip carries
            // over to the next call.
            if (this.bytesToSkip > 0)
            {
                int skipped = MathHelper.min(endOffset, this.bytesToSkip);
                offset += skipped;
                this.position += (long)(skipped * 8);
                this.bytesToSkip -= skipped;
            }
            else if (this.pendingData != null)
            {
                // A whole pending pixel must be drained by copyRow first, so pixels reach the
                // destination in order.
                if (this.pendingBits >= this.bitsPerPixel)
                {
                    throw new ImageException("The method Convert was called incorrectly. Method FillLeftValues should be called first as there is some data pending to fill.");
                }
                // Only enough bytes to finish one pixel are taken: bpp 24 with 8 bits pending
                // needs (16 + 7)/8 = 2 bytes.
                long neededBytes = (this.bitsPerPixel - this.pendingBits + 7L) / 8L;
                long available = MathHelper.min((long)endOffset - offset, neededBytes);
                // The pending copy is enlarged with the new bytes. If the buffer runs out first,
                // the grown copy stays pending and offset has reached endOffset, so nothing else
                // is converted in this call.
                long mergedLength = this.pendingEnd + available;
                byte[] merged = new byte[(int)mergedLength];
                int index;
                for (index = 0; index < this.pendingEnd; index++)
                {
                    merged[index] = this.pendingData[index];
                }
                for (; index < mergedLength; index++)
                {
                    merged[index] = data[offset++];
                    this.pendingEnd++;
                }
                this.pendingData = merged;
                this.pendingBits += available * 8L;
                if (available == neededBytes)
                {
                    // Row and column of the completed pixel, from the unchanged position.
                    int row = (int)(this.position / this.rowStride);
                    int column = (int)(this.position % this.rowStride / this.bitsPerPixel);
                    int pixels = (int)(this.pendingBits / this.bitsPerPixel);
                    int pixelCount;
                    // Clips the count at the image width or, with a rectangle, at its right edge.
                    if (this.rect.isEmpty())
                    {
                        pixelCount = MathHelper.min(this.width - column, pixels);
                    }
                    else
                    {
                        pixelCount = MathHelper.min(this.rect.getRight() - column, pixels);
                    }
                    // Differencing starts afresh at each row.
                    if (column == 0)
                    {
                        resetState();
                    }
                    // Left of the rectangle the pixel is only passed to advanceState so running
                    // sums stay right; nothing is written.
                    if (column < this.rect.getLeft())
                    {
                        int skipCount = MathHelper.min(this.rect.getLeft() - column, pixelCount);
                        advanceState(merged, this.pendingStart, this.pendingBitOffset, skipCount);
                        this.position += (long)skipCount * this.bitsPerPixel;
                    }
                    else
                    {
                        // Never converts more pixels than there are free slots.
                        int convertCount = MathHelper.min(pixelCount, colorsLength - colorIndex[0]);
                        convertRow(colors, colorIndex, merged, this.pendingStart, this.pendingBitOffset, convertCount);
                        // Finishing the row jumps position to the next row start, which steps over
                        // any padding bits.
                        if (column + convertCount == this.width)
                        {
                            row++;
                            this.position = row * this.rowStride;
                        }
                        else
                        {
                            this.position += (long)convertCount * this.bitsPerPixel;
                        }
                    }
                    // the last merged byte is only partly consumed; read it again
                    if (this.position % 8L > 0L)
                    {
                        offset--;
                    }
                    // The merged pixel is fully handled, so nothing stays pending.
                    this.pendingData = null;
                    this.pendingStart = 0;
                    this.pendingEnd = 0;
                    this.pendingBitOffset = 0;
                    this.pendingBits = 0L;
                }
            }
            // Any bytes after the merge or skip go through the normal walk.
            if (offset < endOffset)
            {
                convertData(colors, colorsLength, colorIndex, data, offset, endOffset);
            }
            // Counts endOffset on every call, including bytes that were skipped or merged.
            this.processedBytes += endOffset;
        }

        /**
         * Stateless converters keep these no-ops; differencing converters override both so skipped
         * pixels still update their sums.
         */
        protected void resetState() {}

        protected void advanceState(byte[] data, int offset, int bitOffset, int count) {}

        /**
         * Decodes count pixels starting at data[offset], bit bitOffset, writing each to colors at
         * colorIndex[0] and incrementing it. The callers here cap count by the free slots and by
         * the pixels left in the row or rectangle.
         */
        protected abstract void convertRow(Object colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count);

        private void convertData(Object colors, int colorsLength, int[] colorIndex, byte[] data, int start, int end)
        {
            int row = (int)(this.position / this.rowStride);
            int column = (int)(this.position % this.rowStride / this.bitsPerPixel);
            // Nothing is done once position is past the last row or in the padding after the last
            // column.
            if (row < this.height && column < this.width)
            {
                int bitOffset = (int)(this.position % 8L);
                long bitsLeft;
                // Loops while at least one whole pixel remains and a slot is free; bitsLeft is
                // recomputed from start and bitOffset on each pass.
                for (bitsLeft = ((long)end - start) * 8L - bitOffset; bitsLeft >= this.bitsPerPixel && colorIndex[0] < colorsLength; bitsLeft = ((long)end - start) * 8L - bitOffset)
                {
                    int pixels = 0;
                    // Without a rectangle, pixels run to the end of the row or the end of the
                    // data, whichever comes first.
                    if (this.rect.isEmpty())
                    {
                        pixels = MathHelper.min(this.width - column, (int)(bitsLeft / this.bitsPerPixel));
                    }
                    else
                    {
                        int[] startRef = {start};
                        int[] columnRef = {column};
                        int[] rowRef = {row};
                        // skipToRect moves start and position to the next pixel inside the
                        // rectangle. Only if position then equals regionEnd is the walk inside it,
                        // and pixels are counted up to the right edge.
                        skipToRect(data, startRef, bitsLeft, columnRef, rowRef);
                        start = startRef[0];
                        column = columnRef[0];
                        row = rowRef[0];
                        if (this.position == this.regionEnd)
                        {
                            bitOffset = (int)(this.position % 8L);
                            pixels = countPixels(start, end, bitOffset, column);
                        }
                    }
                    int convertCount = MathHelper.min(pixels, colorsLength - colorIndex[0]);
                    if (convertCount > 0)
                    {
                        // Row start: differencing converters begin from zero.
                        if (column == 0)
                        {
                            resetState();
                        }
                        convertRow(colors, colorIndex, data, start, bitOffset, convertCount);
                        // start moves over whole bytes only: 3 pixels of 4 bits from bitOffset 4
                        // make 16 bits, so 2 bytes, and bitOffset returns to 0.
                        start += (int)(((long)convertCount * this.bitsPerPixel + bitOffset) / 8L);
                        column += convertCount;
                        this.position += (long)convertCount * this.bitsPerPixel;
                        if (column == this.width)
                        {
                            column = 0;
                            row++;
                            // At the row end the padding bits sit in the byte already partly read,
                            // so start steps one byte on. Width 10 at 1 bit ends at bit 2 of the
                            // second byte; adding 6 padding bits lands on bit 16, the next row.
                            if (this.rowPadding > 0L)
                            {
                                start++;
                                this.position += this.rowPadding;
                            }
                        }
                    }
                    bitOffset = (int)(this.position % 8L);
                }
                // Whatever is left, a partial pixel or pixels that did not fit, is handed to
                // storePending.
                storePending(data, start, end, bitOffset, bitsLeft, column, row);
            }
        }

        // Moves the position forward to the next pixel inside the clipping rectangle,
        // advancing the converter state over the skipped pixels.
        private void skipToRect(byte[] data, int[] startRef, long bitsLeft, int[] columnRef, int[] rowRef)
        {
            // Inside the rectangle, regionEnd is pinned to position, which is how convertData
            // tells it may convert.
            if (this.rect.contains(columnRef[0], rowRef[0]))
            {
                this.regionEnd = this.position;
            }
            else
            {
                // regionEnd is recomputed only once position has reached it. The cases give the
                // bit position of the next pixel inside the rectangle: its top-left corner when
                // above it, this row's left edge when left of it, the next row's left edge when
                // past its right edge, and the image end when below it or past the right edge of
                // its last row.
                if (this.position >= this.regionEnd)
                {
                    if (rowRef[0] < this.rect.getTop())
                    {
                        this.regionEnd = this.rect.getTop() * this.rowStride + this.rect.getLeft() * this.bitsPerPixel;
                    }
                    else if (rowRef[0] >= this.rect.getBottom())
                    {
                        this.regionEnd = this.height * this.rowStride;
                    }
                    else if (columnRef[0] < this.rect.getLeft())
                    {
                        this.regionEnd = rowRef[0] * this.rowStride + this.rect.getLeft() * this.bitsPerPixel;
                    }
                    else if (rowRef[0] + 1 == this.rect.getBottom())
                    {
                        this.regionEnd = this.height * this.rowStride;
                    }
                    else
                    {
                        this.regionEnd = (rowRef[0] + 1) * this.rowStride + this.rect.getLeft() * this.bitsPerPixel;
                    }
                }
                // target first advances by whole rows that fit in the bits at hand, never past
                // regionEnd.
                long target = MathHelper.min(this.position + bitsLeft / this.rowStride * this.rowStride, this.regionEnd);
                long remaining = bitsLeft - (target - this.position);
                // If the leftover bits reach the end of the row, target moves to the next row
                // start, again capped at regionEnd.
                if (target % this.rowStride + remaining >= this.rowStride)
                {
                    long rowStart = MathHelper.min(target + (this.rowStride - target % this.rowStride), this.regionEnd);
                    remaining -= rowStart - target;
                    target = rowStart;
                }
                // Then it advances by whole pixels of what is left, still capped at regionEnd.
                long next = MathHelper.min(target + remaining / this.bitsPerPixel * this.bitsPerPixel, this.regionEnd);
                int row = (int)(next / this.rowStride);
                int column = (int)(next % this.rowStride / this.bitsPerPixel);
                // skippedBytes counts the byte boundaries crossed, so start stays in step with
                // position.
                int skippedBytes = (int)(next / 8L - this.position / 8L);
                startRef[0] += skippedBytes;
                // Landing inside the rectangle after column 0 means a differencing converter
                // missed the pixels from the row start, so they are replayed into advanceState:
                // from the row start after a reset if the row changed, or from the old column
                // otherwise.
                if (row >= this.rect.getTop() && row < this.rect.getBottom() && column < this.rect.getRight() && column > 0)
                {
                    if (rowRef[0] < row)
                    {
                        int rowBytes = (int)((next - row * this.rowStride) / 8L);
                        resetState();
                        advanceState(data, startRef[0] - rowBytes, 0, column);
                    }
                    else
                    {
                        if (columnRef[0] == 0)
                        {
                            resetState();
                        }
                        advanceState(data, startRef[0] - skippedBytes, (int)(this.position % 8L), column - columnRef[0]);
                    }
                }
                columnRef[0] = column;
                rowRef[0] = row;
                this.position = next;
            }
        }

        private int countPixels(long start, long end, long bitOffset, int column)
        {
            // Whole pixels between start and end after bitOffset, capped at the rectangle's right
            // edge: 5 bytes at 8 bits from column 2 with right edge 4 gives 2.
            return MathHelper.min((int)(((end - start) * 8L - bitOffset) / this.bitsPerPixel), this.rect.getRight() - column);
        }

        // Keeps the unconsumed tail of the buffer for the next call.
        private void storePending(byte[] data, int start, int end, int bitOffset, long bitsLeft, int column, int row)
        {
            // Everything was consumed, so nothing stays pending.
            if (end == start)
            {
                this.pendingData = null;
                this.pendingEnd = 0;
                this.pendingStart = 0;
                this.pendingBitOffset = 0;
                this.pendingBits = 0L;
            }
            else if (bitsLeft < this.bitsPerPixel)
            {
                // A partial pixel below the rectangle or right of it is dropped: position moves
                // past it, and bytesToSkip is set to the bytes left in the current row.
                if (!this.rect.isEmpty() && !this.rect.contains(column, row) && (row < this.rect.getTop() || row >= this.rect.getBottom() || column >= this.rect.getRight()))
                {
                    this.position += bitsLeft;
                    this.bytesToSkip = (int)((this.rowStride - this.position % this.rowStride) / 8L);
                    this.pendingData = null;
                    this.pendingEnd = 0;
                    this.pendingStart = 0;
                    this.pendingBitOffset = 0;
                    this.pendingBits = 0L;
                }
                else
                {
                    // Otherwise the partial pixel's bytes are copied out of the caller's buffer,
                    // and the next writeBytes completes them.
                    this.pendingEnd = (int)((long)end - start);
                    this.pendingData = new byte[this.pendingEnd];
                    for (int i = 0; i < this.pendingEnd; i++)
                    {
                        this.pendingData[i] = data[start++];
                    }
                    this.pendingStart = 0;
                    this.pendingBitOffset = bitOffset;
                    this.pendingBits = bitsLeft;
                }
            }
            else if (bitsLeft >= this.bitsPerPixel)
            {
                // A whole pixel or more left means the loop stopped because the destination was
                // full. The caller's array is kept by reference with its start offset, so its
                // contents need to stay unchanged until copyRow runs.
                this.pendingEnd = end;
                this.pendingData = data;
                this.pendingStart = start;
                this.pendingBitOffset = bitOffset;
                this.pendingBits = bitsLeft;
            }
        }
    }
}
