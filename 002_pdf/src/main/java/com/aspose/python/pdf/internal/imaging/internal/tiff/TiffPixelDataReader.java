/*
 * Base for reading the pixel data of one TIFF frame block; subclasses decode a rectangle through
 * decodeRegion (ARGB) or decodeRawRegion (raw samples). createRasterBuffer selects an ARGB row
 * decoder and createConverter a raw-data converter. Each choice comes from the photometric
 * interpretation, sample sizes, extra sample type and predictor in a TiffFrameInfo, and an
 * unsupported mix throws ImageException. The constructor refuses frames whose offsets and byte
 * counts are missing or differ in length. A lazily made memory scope bounds reserveMemory, and
 * postProcess un-premultiplies finished pixels when needsPostProcessing asks.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.converters.CustomBitsRawConverter;
import com.aspose.python.pdf.internal.imaging.internal.rasterwrite.HorizontalDiffByteWriter;
import com.aspose.python.pdf.internal.imaging.internal.rasterwrite.HorizontalDiffWordWriter;
import com.aspose.python.pdf.internal.imaging.internal.rasterwrite.InvertWordWriter;
import com.aspose.python.pdf.internal.imaging.internal.rasterwrite.PassThroughRasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.rasterwrite.RegionRasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.converters.MinIsWhite8RawConverter;
import com.aspose.python.pdf.internal.imaging.internal.converters.MinIsWhiteCustomRawConverter;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.query.QueryEnumerable;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.RasterBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.LongRasterBuffer;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.Argb32Decoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.CmykPredictorDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.CmykRowDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.CmykaPredictorDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.CmykaToRgbaRowDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.Delta16Decoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.DifferencingLookupDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.HorizontalRgb24Decoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.HorizontalRgb48Decoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.HorizontalRgb48LongDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.InvertedGrayDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.LabRowWriter;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.LookupDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.LookupPixelDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.Rgb16Decoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.RgbDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.RgbPredictorDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.Rgba64PredictorDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.Rgba64ToArgb32Decoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.Rgba64ToLongDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.RgbaPredictorDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.RunningSumDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.UnpremultiplyArgb32Decoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.WordLookupDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding2.YccDecoder;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScopeFactory;
import com.aspose.python.pdf.internal.tiff.TiffFrame;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public abstract class TiffPixelDataReader extends ImageMetrics implements ImageLoadOptionsHolder
{
    /**
     * The load options given at construction; the memory scope is built from them when none was
     * set.
     */
    private final ImageLoadOptions rawSource;
    private RawDataSettings rawBuffer;
    private TiffFrame frame;
    /**
     * Null until first read or set; see getMemoryScope.
     */
    private MemoryScope memoryScope;

    /**
     * The checks read the arrays ImageMetrics provides once super has run. Four offsets with three
     * byte counts, or either array null, throw ImageException before rawSource is stored.
     */
    protected TiffPixelDataReader(TiffOptions info, int frameNumber, int blockNumber, ImageLoadOptions rawSource)
    {
        super(info, frameNumber, blockNumber);

        if (this.getStripOffsets() == null || this.getStripByteCounts() == null)
        {
            throw new ImageException("Cannot read image data. The strip/tile offset counts or strip/tile byte counts " +
                    "were undefined.");
        }
        if (this.getStripOffsets().length != this.getStripByteCounts().length)
        {
            throw new ImageException("Cannot read image data. The strip/tile offset counts and strip/tile byte " +
                    "counts array lengths are not equal.");
        }

        this.rawSource = rawSource;
    }


    /**
     * The frame whose pixels are read: its size and options.
     */
    public final TiffFrame getFrame()
    {
        return this.frame;
    }

    /**
     * Must be set before createConverter is asked for a raw converter of photometric 0, 1 or 3,
     * since that path reads the frame's options.
     */
    public final void setFrame(TiffFrame value)
    {
        this.frame = value;
    }

    public final ImageLoadOptions getRawSource()
    {
        return this.rawSource;
    }

    /**
     * The holder of the memory scope the region decoders allocate in: this reader. Unless one is set,
     * the scope is made on first use from the load options' buffer size hint.
     */
    public final ImageLoadOptionsHolder getOptionsHolder()
    {
        return this;
    }

    @Override
    public final MemoryScope getMemoryScope()
    {
        // Built on first read from rawSource. Setting null makes the next read build a fresh scope
        // from the load options.
        if (this.memoryScope == null)
        {
            this.memoryScope = MemoryScopeFactory.fromLoadOptions(this.rawSource);
        }
        return this.memoryScope;
    }

    @Override
    public final void setMemoryScope(MemoryScope value)
    {
        this.memoryScope = value;
    }


    public final RawDataSettings getRawBuffer()
    {
        return this.rawBuffer;
    }


    public final void setRawBuffer(RawDataSettings value)
    {
        this.rawBuffer = value;
    }

    /**
     * Subclasses read the region rect from readerStream and hand its ARGB pixels to destPixels.
     */
    public abstract void decodeRegion(BinaryReader readerStream, Rectangle2 rect, ArgbPixelProcessor destPixels);

    /**
     * Raw-sample counterpart of decodeRegion, with desc and a RawPixelProcessor in place of the
     * ARGB target.
     */
    public abstract void decodeRawRegion(BinaryReader readerStream, Rectangle2 rect, RawDataSettings desc, RawPixelProcessor buffer);


    /**
     * Does nothing here; a subclass that needs to move within its source overrides it.
     */
    public void seekTo(long pos){}

    /**
     * The memory check made before a decoder allocates a buffer of the given size: it fails when the
     * size passes the memory scope's limit or the library-wide buffer limit (a limit of 0 or less
     * is none).
     */
    public final void reserveMemory(long byteCount)
    {
        MemoryScope scope = getMemoryScope();
        // A missing or unlimited scope gives 0, and a limited one gives its effective limit
        // converted from megabytes to bytes.
        long scopeLimit = scope != null && scope.isLimited() ? MemoryScope.megabytesToBytes(scope.getEffectiveLimit()) : 0;
        long limit = MemoryScope.clampLong(scopeLimit, BufferUtils.getMaxBytes());
        // With a limit of 1000 bytes, a request of 1000 passes and 1001 throws
        // OutOfMemoryException.
        if (limit > 0 && byteCount > limit)
        {
            throw new OutOfMemoryException();
        }
    }


    /**
     * The row decoder that turns the strip (or tile) bytes of the frame into ARGB pixels: ints, or
     * longs with 16 bits a channel when longData is set. The choice follows the photometric
     * interpretation, the bits of a sample, extra samples and the horizontal predictor (2); gray
     * and palette images read the colour tables of ImageMetrics.buildColorTables. A layout with no
     * decoder ends in an ImageException.
     */
    public final LongRasterBuffer createRasterBuffer(TiffFrameInfo frameInfo, int[][] colorTables, Rectangle2 rect, boolean longData)
    {
        // bitsPerSample holds the options' bits per pixel.
        int bitsPerPixel = frameInfo.bitsPerSample;
        // A tiled frame is decoded in tile units; otherwise the whole image width and height are
        // used.
        int width = this.isTiled() ? this.getTileWidth() : this.getImageWidth();
        int height = this.isTiled() ? this.getTileHeight() : this.getImageHeight();
        // sampleFormats holds the bits of each sample, so its length is the sample count and entry
        // 0 the sample size. {8, 8, 8} gives samples 3 and sampleBits 8; an empty array falls back
        // to bitsPerPixel.
        int samples = frameInfo.sampleFormats.length;
        int sampleBits = samples > 0 ? frameInfo.sampleFormats[0] & 0xffff : bitsPerPixel;
        boolean predicted = frameInfo.orientation == 2;
        // stripOffsets holds the sample format, and 3 in entry 0 is TIFF's floating-point format.
        boolean floatingPoint = frameInfo.stripOffsets != null && frameInfo.stripOffsets.length > 0 && frameInfo.stripOffsets[0] == 3;
        // width holds the byte order, which is handed to the 16-bit decoders.
        int byteOrder = frameInfo.width;
        LongRasterBuffer decoder = null;

        // Switches on the photometric interpretation held in height. TIFF assigns 0 WhiteIsZero, 1
        // BlackIsZero, 2 RGB, 3 palette, 5 separated (CMYK), 6 YCbCr and 8 CIELab.
        switch (frameInfo.height)
        {
            case 0:
            case 1:
            case 3:
                // Floating-point gray without a predictor; palette images (3) never take this
                // path. The last argument flags WhiteIsZero.
                if (floatingPoint && frameInfo.height != 3 && !predicted)
                {
                    decoder = new InvertedGrayDecoder(bitsPerPixel, width, height, rect, byteOrder, frameInfo.height == 0);
                }
                else if (colorTables != null && sampleBits == 16)
                {
                    if (!predicted)
                    {
                        decoder = new WordLookupDecoder(bitsPerPixel, width, height, colorTables, rect, byteOrder, longData);
                    }
                }
                else if (colorTables != null && predicted)
                {
                    // The running index selects the colour of the value in the high bits of a byte.
                    int[] colors = new int[1 << bitsPerPixel];
                    // For bitsPerPixel 4 there are 16 values, and value 3 reads colorTables[(3 <<
                    // 4) & 0xff], which is colorTables[48]. For 8 bits the shift is 0 and the
                    // index is the value itself.
                    for (int value = 0; value < colors.length; value++)
                    {
                        colors[value] = colorTables[(value << (8 - bitsPerPixel)) & 0xff][0];
                    }
                    decoder = new RunningSumDecoder(bitsPerPixel, width, height, colors, rect);
                }
                else if (colorTables != null)
                {
                    // Other cases with tables use a plain lookup; without tables, and not floating
                    // point, no decoder is made.
                    decoder = new LookupDecoder(bitsPerPixel, width, height, colorTables, rect);
                }
                break;

            case 2:
                // A fourth sample is taken as alpha.
                boolean alpha = samples >= 4;
                if (samples >= 3 && sampleBits == 8 && !alpha)
                {
                    decoder = predicted ? new HorizontalRgb24Decoder(bitsPerPixel, width, height, rect)
                            : new RgbDecoder(bitsPerPixel, width, height, rect);
                }
                else if (sampleBits == 8 && alpha)
                {
                    // Extra sample 1 is associated (premultiplied) alpha.
                    if (frameInfo.imageType == 1 && !predicted)
                    {
                        decoder = new UnpremultiplyArgb32Decoder(bitsPerPixel, width, height, rect);
                    }
                    else if (frameInfo.imageType != 1)
                    {
                        decoder = predicted ? new RgbaPredictorDecoder(bitsPerPixel, width, height, rect)
                                : new Argb32Decoder(bitsPerPixel, width, height, rect);
                    }
                }
                else if (samples >= 3 && sampleBits == 16 && !alpha)
                {
                    // longData picks the decoders that fill long pixels, otherwise the int ones,
                    // each in a predicted and a plain form.
                    if (longData)
                    {
                        decoder = predicted ? new HorizontalRgb48LongDecoder(bitsPerPixel, width, height, rect, byteOrder)
                                : new Rgb16Decoder(bitsPerPixel, width, height, rect, byteOrder);
                    }
                    else
                    {
                        decoder = predicted ? new HorizontalRgb48Decoder(bitsPerPixel, width, height, rect, byteOrder)
                                : new YccDecoder(bitsPerPixel, width, height, rect, byteOrder);
                    }
                }
                else if (sampleBits == 16 && alpha)
                {
                    if (longData)
                    {
                        decoder = predicted ? new Delta16Decoder(bitsPerPixel, width, height, rect, byteOrder)
                                : new Rgba64ToLongDecoder(bitsPerPixel, width, height, rect, byteOrder);
                    }
                    else
                    {
                        decoder = predicted ? new Rgba64PredictorDecoder(bitsPerPixel, width, height, rect, byteOrder)
                                : new Rgba64ToArgb32Decoder(bitsPerPixel, width, height, rect, byteOrder);
                    }
                }
                break;

            case 5:
                // CMYK needs at least four 8-bit samples, and a fifth selects the Cmyka decoders.
                // colorMap passes the ICC profile stream, which is null when the options have
                // none.
                if (samples >= 4 && sampleBits == 8)
                {
                    if (samples >= 5)
                    {
                        decoder = predicted ? new CmykaPredictorDecoder(frameInfo.colorMap, bitsPerPixel, width, height, rect)
                                : new CmykaToRgbaRowDecoder(frameInfo.colorMap, bitsPerPixel, width, height, rect);
                    }
                    else
                    {
                        decoder = predicted ? new CmykPredictorDecoder(frameInfo.colorMap, bitsPerPixel, width, height, rect)
                                : new CmykRowDecoder(frameInfo.colorMap, bitsPerPixel, width, height, rect);
                    }
                }
                break;

            case 6:
                // Only 8-bit samples are handled; the decoder receives the whole frameInfo.
                if (sampleBits == 8)
                {
                    decoder = predicted ? new DifferencingLookupDecoder(bitsPerPixel, width, height, rect, frameInfo)
                            : new LookupPixelDecoder(bitsPerPixel, width, height, rect, frameInfo);
                }
                break;

            case 8:
                // Needs 8-bit samples and at least three of them; predicted data goes to
                // RgbPredictorDecoder.
                if (sampleBits == 8 && samples >= 3)
                {
                    decoder = predicted ? new RgbPredictorDecoder(bitsPerPixel, width, height, rect)
                            : new LabRowWriter(bitsPerPixel, width, height, rect);
                }
                break;
        }

        // Every unmatched combination, including photometric values with no case, leaves decoder
        // null.
        if (decoder == null)
        {
            throw new ImageException("The specified Tiff file format options are not supported. Cannot" +
                    " create pixel data decoder.");
        }
        return decoder;
    }

    /**
     * Whether the finished ARGB pixels of the frame need the post step (postProcess): its extra
     * sample is associated (premultiplied) alpha and its row decoder leaves the colours
     * premultiplied. The RGB row decoders of createRasterBuffer un-premultiply as they decode
     * (UnpremultiplyArgb32Decoder, the Rgba64 decoders); the other photometric interpretations
     * (CMYK with alpha, ...) need the step.
     */
    public final boolean needsPostProcessing()
    {
        return this.getOptions().getExtraSampleType() == 1 && this.getOptions().getPhotometric() != 2;
    }

    /**
     * Un-premultiplies count ARGB pixels (8 bits a channel) from offset on: each colour is divided
     * by its alpha; a zero alpha gives transparent black, as UnpremultiplyArgb32Decoder does.
     */
    public final void postProcess(int[] pixels, int offset, int count)
    {
        for (int i = offset; i < offset + count; i++)
        {
            // The unsigned shift gives alpha 0 to 255, and seeding pixel with it keeps alpha
            // unchanged.
            int alpha = pixels[i] >>> 24;
            int pixel = alpha << 24;
            for (int shift = 0; alpha != 0 && shift < 24; shift += 8)
            {
                // Rounded division: alpha 128 and channel 64 give (64*255 + 64) / 128 = 128. A
                // channel above its alpha, such as 200 over 100, gives 510 and is clamped to 255.
                // Shifts 0, 8 and 16 cover blue, green and red.
                pixel |= Math.min(255, (((pixels[i] >> shift) & 0xFF) * 255 + alpha / 2) / alpha) << shift;
            }
            pixels[i] = pixel;
        }
    }

    /**
     * The same step for ARGB pixels of 16 bits a channel (A, R, G, B from the high bits down).
     */
    public final void postProcess(long[] pixels, int offset, int count)
    {
        for (int i = offset; i < offset + count; i++)
        {
            long alpha = pixels[i] >>> 48;
            long pixel = alpha << 48;
            for (int shift = 0; alpha != 0 && shift < 48; shift += 16)
            {
                // Alpha 0x8000 and channel 0x4000 give (16384*65535 + 16384) / 32768 = 32768. The
                // product stays below 2^32, well inside a long.
                pixel |= Math.min(0xFFFFL, (((pixels[i] >> shift) & 0xFFFFL) * 0xFFFFL + alpha / 2) / alpha) << shift;
            }
            pixels[i] = pixel;
        }
    }

    /**
     * Without desc, every frame gets the pass-through writer. With desc, the photometric
     * interpretation held in height picks the builder, and a null result throws ImageException.
     */
    public final RasterBuffer createConverter(RawDataSettings desc, TiffFrameInfo frameInfo, Rectangle2 rect)
    {
        RasterBuffer picConverter = null;

        if (desc == null)
        {
            picConverter = createConverter(frameInfo, rect);
        }
        else
        {
            switch (frameInfo.height)
            {
                case 0:
                case 1:
                case 3:
                    picConverter = createPlanarConverter(frameInfo, rect);

                    if (picConverter != null)
                    {
                        // WhiteIsZero data also takes over a MinIsWhite converter through
                        // copyFrom. createMinIsWhiteConverter throws ImageException when the
                        // sample sizes do not split the pixel evenly.
                        if (frameInfo.height == 0)
                        {
                            picConverter.copyFrom(createMinIsWhiteConverter(frameInfo, rect));
                        }

                        // Reads getFrame(), so setFrame must have been called; the position is set
                        // again below.
                        picConverter.setPosition((getFrame().getOptions().getSamplesPerPixel()) & 0xffff);
                    }

                    break;

                case 2:
                    picConverter = createRgbConverter(frameInfo, rect);
                    break;

                case 5:
                    // software holds the ink names; when any are set the converter stays null and
                    // the method throws.
                    if (frameInfo.software == null)
                    {
                        picConverter = createExtraSamplesConverter(frameInfo, rect);
                        if (picConverter != null)
                        {
                            picConverter.copyFrom(createMinIsWhiteConverter(frameInfo, rect));
                        }
                    }

                    break;

                // Photometric 6 goes to createCmykConverter and 8 to createAlphaConverter, which
                // apply the same sample rules.
                case 6:

                    picConverter = createCmykConverter(frameInfo, rect);

                    break;

                case 8:
                    picConverter = createAlphaConverter(frameInfo, rect);

                    break;
            }
        }

        if (picConverter == null)
        {
            throw new ImageException("The specified Tiff file format options are not supported. Cannot" +
                    " create raw data converter.");
        }

        // The position becomes the converter's length, or 1 when that is 0, replacing any position
        // set above.
        picConverter.setPosition(picConverter.getLength() == 0 ? 1 : picConverter.getLength());
        return picConverter;
    }

    /**
     * Pass-through writer for any layout. It is used when there is no desc and when the predictor
     * held in orientation is 1, which means none in TIFF.
     */
    private RasterBuffer createConverter(TiffFrameInfo frameInfo, Rectangle2 rect)
    {
        int bitsPerPixel = frameInfo.bitsPerSample;
        int width = this.isTiled() ? this.getTileWidth() : this.getImageWidth();
        int height = this.isTiled() ? this.getTileHeight() : this.getImageHeight();

        return new PassThroughRasterWriter(bitsPerPixel, width, height, rect);
    }

    /**
     * Single-sample data with a predictor other than 1 gets a horizontal-difference writer: the
     * byte writer for 1, 2, 4 or 8 bits, the word writer with the byte order for 16, and
     * pass-through for other sizes. Any other sample count returns null, which the caller turns
     * into an exception.
     */
    private RasterBuffer createPlanarConverter(TiffFrameInfo frameInfo, Rectangle2 rect)
    {
        int bitsPerPixel = frameInfo.bitsPerSample;
        int width = this.isTiled() ? this.getTileWidth() : this.getImageWidth();
        int height = this.isTiled() ? this.getTileHeight() : this.getImageHeight();

        if (frameInfo.orientation == 1)
        {
            return createConverter(frameInfo, rect);
        }

        RasterBuffer picConverter = null;

        if (frameInfo.sampleFormats.length == 1)
        {
            switch (bitsPerPixel)
            {
                case 1:

                case 2:

                case 4:

                case 8:
                    picConverter = new HorizontalDiffByteWriter(bitsPerPixel, width, height, rect);
                    break;

                case 16:
                    picConverter = new HorizontalDiffWordWriter(bitsPerPixel, width, height, rect, frameInfo.width);
                    break;

                default:
                    picConverter = createConverter(frameInfo, rect);
                    break;
            }
        }


        return picConverter;
    }

    /**
     * Needs at least one sample, with every size equal to bitsPerSample divided (integer division)
     * by the sample count. With 8 bits, {8} and {4, 4} pass, while {8, 8} fails because 8 is not
     * 4. The first sample size then picks the 8-bit converter, the 16-bit one with the byte order,
     * or the custom one.
     */
    private RasterBuffer createMinIsWhiteConverter(TiffFrameInfo frameInfo, Rectangle2 rect)
    {
        int[] sampleFormats = frameInfo.sampleFormats;
        final int[] bitsPerSampleArray ={frameInfo.bitsPerSample};
        int width = this.isTiled() ? this.getTileWidth() : this.getImageWidth();
        int height = this.isTiled() ? this.getTileHeight() : this.getImageHeight();
        if (sampleFormats.length < 1 || !new QueryEnumerable<Integer>(Integer.class, SystemArray.wrapList(SystemArray.asArray(sampleFormats))).all(new Functions.Func1<Integer, Boolean>() {
            @Override
            public Boolean invoke(Integer sf) {
                return (sf & 0xffff) == bitsPerSampleArray[0] / sampleFormats.length;
            }
        }))
        {
            throw new ImageException("The specified Tiff file format options are not supported. Cannot" + " create MinIsWhite raw data converter.");
        }

        RegionRasterWriter picConverter = null;
        switch (sampleFormats[0])
        {
            case 8:
                picConverter = new MinIsWhite8RawConverter(bitsPerSampleArray[0], width, height, rect);
                break;

            case 16:
                picConverter = new InvertWordWriter(bitsPerSampleArray[0], width, height, rect, frameInfo.width);
                break;
            default:
                picConverter = new MinIsWhiteCustomRawConverter(sampleFormats, width, height, rect);
                break;
        }


        return picConverter;
    }

    /**
     * With a predictor other than 1, three or four leading samples decide. All 8-bit samples, in
     * at least 24 or 32 bits that are a multiple of 8, get the byte difference writer. Exactly 48
     * or 64 bits of 16-bit samples get the word writer. Other sizes, such as {5, 6, 5}, get the
     * custom-bits converter over their total bits. Fewer than three samples return null.
     */
    private RasterBuffer createRgbConverter(TiffFrameInfo frameInfo, Rectangle2 rect)
    {
        if (frameInfo.orientation == 1)
        {
            return createConverter(frameInfo, rect);
        }

        RegionRasterWriter converter = null;

        int[] sampleFormats = frameInfo.sampleFormats;
        int bitsPerPixel = frameInfo.bitsPerSample;

        int width = this.isTiled() ? this.getTileWidth() : this.getImageWidth();
        int height = this.isTiled() ? this.getTileHeight() : this.getImageHeight();

        if (sampleFormats.length >= 4)
        {
            if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 && (sampleFormats[0] & 0xffff) == 8 &&
                    (sampleFormats[1] & 0xffff) == 8 && (sampleFormats[2] & 0xffff) == 8 && (sampleFormats[3] & 0xffff) == 8)
            {
                converter = new HorizontalDiffByteWriter(bitsPerPixel, width, height, rect);
            }
            else if (bitsPerPixel == 64 && (sampleFormats[0] & 0xffff) == 16 && (sampleFormats[1] & 0xffff) == 16 &&
                    (sampleFormats[2] & 0xffff) == 16 && (sampleFormats[3] & 0xffff) == 16)
            {
                converter = new HorizontalDiffWordWriter(bitsPerPixel, width, height, rect, frameInfo.width);
            }
            else
            {
                converter = new CustomBitsRawConverter(sampleFormats, ImageMetrics.getTotalBits(sampleFormats), width, height, rect);
            }
        }
        else if (sampleFormats.length >= 3)
        {
            if (bitsPerPixel >= 24 && bitsPerPixel % 8 == 0 && (sampleFormats[0] & 0xffff) == 8 &&
                    (sampleFormats[1] & 0xffff) == 8 && (sampleFormats[2] & 0xffff) == 8)
            {
                converter = new HorizontalDiffByteWriter(bitsPerPixel, width, height, rect);
            }
            else if (bitsPerPixel == 48 && (sampleFormats[0] & 0xffff) == 16 && (sampleFormats[1] & 0xffff) == 16 &&
                    (sampleFormats[2] & 0xffff) == 16)
            {
                converter = new HorizontalDiffWordWriter(bitsPerPixel, width, height, rect, frameInfo.width);
            }
            else
            {
                converter = new CustomBitsRawConverter(sampleFormats, ImageMetrics.getTotalBits(sampleFormats), width, height, rect);
            }
        }

        return converter;
    }

    /**
     * Chooses by the extra sample type held in imageType, with a predictor other than 1. Types 1
     * and 0 need four or more samples; four 8-bit ones in at least 32 bits, a multiple of 8, get
     * the byte difference writer. Otherwise type 0 gets the custom-bits converter and type 1 null.
     * Type 2 needs at least five 8-bit samples. Every other case returns null.
     */
    private RasterBuffer createExtraSamplesConverter(TiffFrameInfo frameInfo, Rectangle2 rect)
    {
        if (frameInfo.orientation == 1)
        {
            return createConverter(frameInfo, rect);
        }

        RegionRasterWriter converter = null;

        int[] sampleFormats = frameInfo.sampleFormats;
        int bitsPerPixel = frameInfo.bitsPerSample;

        int width = this.isTiled() ? this.getTileWidth() : this.getImageWidth();
        int height = this.isTiled() ? this.getTileHeight() : this.getImageHeight();

        if (frameInfo.imageType == (byte) 1 && sampleFormats.length >= 4)
        {
            if (frameInfo.bitsPerSample >= 32 && frameInfo.bitsPerSample % 8 == 0 && (sampleFormats[0] & 0xffff) == 8 &&
                    (sampleFormats[1] & 0xffff) == 8 && (sampleFormats[2] & 0xffff) == 8 && (sampleFormats[3] & 0xffff) == 8)
            {
                converter = new HorizontalDiffByteWriter(bitsPerPixel, width, height, rect);
            }
        }
        else if (frameInfo.imageType == (byte) 0 && sampleFormats.length >= 4)
        {
            if (frameInfo.bitsPerSample >= 32 && frameInfo.bitsPerSample % 8 == 0 && (sampleFormats[0] & 0xffff) == 8 &&
                    (sampleFormats[1] & 0xffff) == 8 && (sampleFormats[2] & 0xffff) == 8 && (sampleFormats[3] & 0xffff) == 8)
            {
                converter = new HorizontalDiffByteWriter(bitsPerPixel, width, height, rect);
            }
            else

            {
                converter = new CustomBitsRawConverter(sampleFormats, ImageMetrics.getTotalBits(sampleFormats), width, height, rect);
            }
        }
        else if (frameInfo.imageType == (byte) 2 && sampleFormats.length > 4)
        {
            if ((sampleFormats[0] & 0xffff) == 8 && (sampleFormats[1] & 0xffff) == 8 && (sampleFormats[2] & 0xffff) == 8 &&
                    (sampleFormats[3] & 0xffff) == 8 && (sampleFormats[4] & 0xffff) == 8)
            {
                converter = new HorizontalDiffByteWriter(bitsPerPixel, width, height, rect);
            }
        }


        return converter;
    }

    /**
     * With a predictor other than 1, needs at least three samples and extra sample type 0. Three
     * 8-bit samples in at least 24 bits, a multiple of 8, get the byte difference writer, and
     * other sizes the custom-bits converter; anything else returns null.
     */
    private RasterBuffer createAlphaConverter(TiffFrameInfo frameInfo, Rectangle2 rect)
    {
        if (frameInfo.orientation == 1)
        {
            return createConverter(frameInfo, rect);
        }


        RegionRasterWriter converter = null;

        int[] sampleFormats = frameInfo.sampleFormats;
        int bitsPerPixel = frameInfo.bitsPerSample;

        int width = this.isTiled() ? this.getTileWidth() : this.getImageWidth();
        int height = this.isTiled() ? this.getTileHeight() : this.getImageHeight();
        if (sampleFormats.length >= 3 && frameInfo.imageType == (byte) 0)
        {
            if (frameInfo.bitsPerSample >= 24 && frameInfo.bitsPerSample % 8 == 0 && (sampleFormats[0] & 0xffff) == 8 &&
                    (sampleFormats[1] & 0xffff) == 8 && (sampleFormats[2] & 0xffff) == 8)
            {
                converter = new HorizontalDiffByteWriter(bitsPerPixel, width, height, rect);
            }
            else
            {
                converter = new CustomBitsRawConverter(sampleFormats, ImageMetrics.getTotalBits(sampleFormats), width, height, rect);
            }
        }


        return converter;
    }

    /**
     * Same rules as createAlphaConverter, applied here to photometric 6.
     */
    private RasterBuffer createCmykConverter(TiffFrameInfo frameInfo, Rectangle2 rect)
    {
        if (frameInfo.orientation == 1)
        {
            return createConverter(frameInfo, rect);
        }


        RegionRasterWriter converter = null;

        int[] sampleFormats = frameInfo.sampleFormats;
        int bitsPerPixel = frameInfo.bitsPerSample;

        int width = this.isTiled() ? this.getTileWidth() : this.getImageWidth();
        int height = this.isTiled() ? this.getTileHeight() : this.getImageHeight();
        if (sampleFormats.length >= 3 && frameInfo.imageType == (byte) 0)
        {
            if (frameInfo.bitsPerSample >= 24 && frameInfo.bitsPerSample % 8 == 0 && (sampleFormats[0] & 0xffff) == 8 &&
                    (sampleFormats[1] & 0xffff) == 8 && (sampleFormats[2] & 0xffff) == 8)
            {
                converter = new HorizontalDiffByteWriter(bitsPerPixel, width, height, rect);
            }
            else
            {
                converter = new CustomBitsRawConverter(sampleFormats, ImageMetrics.getTotalBits(sampleFormats), width, height, rect);
            }
        }


        return converter;
    }
}
