package com.aspose.python.pdf.internal.gif2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifPixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifIo;
import com.aspose.python.pdf.internal.imaging.internal.cache2.ImageFilters;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BaseImage;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorReplacer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.NonTransparentColorReplacer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.palette3.CachedPalette;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PartialRowLoader;
import com.aspose.python.pdf.internal.imaging.internal.encoding.RowEncoder;
import com.aspose.python.pdf.internal.imaging.internal.encoding.InterlacedRowEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette.PaletteProvider;
import com.aspose.python.pdf.internal.imaging.internal.colors.PaletteHelper;
import com.aspose.python.pdf.internal.imaging.internal.cache3.AbstractArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.cache3.ArrayCache;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ImageFrameInfo;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.gif.GifImage;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;

import java.util.Arrays;

/**
 * Represents a GIF image frame.
 */
public final class GifFrame extends CachedImage implements PaletteProvider, ImageFrameInfo, GifBlock {
    /**
     * Image descriptor block signature.
     */
    public static final int IMAGE_SEPARATOR = 0x2C;
    /**
     * Default frame time (in milliseconds).
     */
    public static final int DEFAULT_FRAME_TIME = 10;

    private byte bitsPerPixel;

    private int width;

    private int height;

    private int frameLeft;

    private int frameTop;


    private byte packedFlags;
    private GraphicControlExtension graphicControl;
    private int restoreFrameIndex;
    private int pageIndex;

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param frameWidth The frame width.
     * @param frameHeight The frame height.
     */
    public GifFrame(int frameWidth, int frameHeight) {
        this(0, 0, frameWidth, frameHeight);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param frameLeft The frame left offset.
     * @param frameTop The frame top offset.
     * @param frameWidth The frame width.
     * @param frameHeight The frame height.
     */
    public GifFrame(int frameLeft, int frameTop, int frameWidth, int frameHeight) {
        this(null, frameLeft, frameTop, frameWidth, frameHeight, null, false, false, (byte)8);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param frameLeft The frame left offset.
     * @param frameTop The frame top offset.
     * @param frameWidth The frame width.
     * @param frameHeight The frame height.
     * @param palette The colors palette.
     * @param isSorted if set to <c>true</c> Sort flag is set.
     * @param isInterlaced if set to <c>true</c> Interlace flag is set.
     * @param bitsPerPixel The bits per pixel number.
     */
    public GifFrame(int frameLeft, int frameTop, int frameWidth, int frameHeight, ColorPalette3 palette, boolean isSorted, boolean isInterlaced, byte bitsPerPixel) {
        this(null, frameLeft, frameTop, frameWidth, frameHeight, palette, isSorted, isInterlaced, bitsPerPixel);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param rasterImage Raster image to init frame from.
     */
    public GifFrame(RasterImage rasterImage) {
        this(rasterImage, 0, 0, false, false, (byte)8);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param rasterImage Raster image to init frame from.
     * @param frameLeft The frame left offset.
     * @param frameTop The frame top offset.
     */
    public GifFrame(RasterImage rasterImage, int frameLeft, int frameTop) {
        this(rasterImage, frameLeft, frameTop, false, false, (byte)8);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param rasterImage Raster image to init frame from.
     * @param frameLeft The frame left offset.
     * @param frameTop The frame top offset.
     * @param isSorted if set to <c>true</c> Sort flag is set.
     * @param isInterlaced if set to <c>true</c> Interlace flag is set.
     * @param bitsPerPixel The bits per pixel number.
     */
    public GifFrame(RasterImage rasterImage, int frameLeft, int frameTop, boolean isSorted, boolean isInterlaced, byte bitsPerPixel) {
        if (rasterImage == null) {
            throw new ArgumentNullException("image");
        }
        initFromLoader(new BaseImage(rasterImage), frameLeft, frameTop, isSorted, isInterlaced, bitsPerPixel);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param stream the stream.
     */
    public GifFrame(java.io.InputStream stream) {
        this(ByteStream.fromJava(stream));
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param stream the stream.
     */
    public GifFrame(ByteStream stream) {
        this(stream, 0, 0, false, false, (byte)8);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param stream the stream.
     * @param frameLeft The frame left offset.
     * @param frameTop The frame top offset.
     */
    public GifFrame(java.io.InputStream stream, int frameLeft, int frameTop) {
        this(ByteStream.fromJava(stream), frameLeft, frameTop);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param stream the stream.
     * @param frameLeft The frame left offset.
     * @param frameTop The frame top offset.
     * @param isSorted if set to <c>true</c> Sort flag is set.
     * @param isInterlaced if set to <c>true</c> Interlace flag is set.
     * @param bitsPerPixel The bits per pixel number.
     */
    public GifFrame(java.io.InputStream stream, int frameLeft, int frameTop, boolean isSorted, boolean isInterlaced, byte bitsPerPixel) {
        this(ByteStream.fromJava(stream), frameLeft, frameTop, isSorted, isInterlaced, bitsPerPixel);
    }

    GifFrame(ByteStream stream, int frameLeft, int frameTop) {
        this(stream, frameLeft, frameTop, false, false, (byte)8);
    }

    GifFrame(ByteStream stream, int frameLeft, int frameTop, boolean isSorted, boolean isInterlaced, byte bitsPerPixel) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        initFromLoader(new BaseImage(stream), frameLeft, frameTop, isSorted, isInterlaced, bitsPerPixel);
    }

    /**
     * Init a new instance of the <see cref="GifFrame"/> class. with file name.
     *
     * @param fileName The file path and name.
     */
    public GifFrame(String fileName) {
        this(fileName, 0, 0, false, false, (byte)8);
    }

    /**
     * Init a new instance of the <see cref="GifFrame"/> class. with file name.
     *
     * @param fileName The file path and name.
     * @param frameLeft The frame left offset.
     * @param frameTop The frame top offset.
     */
    public GifFrame(String fileName, int frameLeft, int frameTop) {
        this(fileName, frameLeft, frameTop, false, false, (byte)8);
    }

    /**
     * Init a new instance of the <see cref="GifFrame"/> class. with file name.
     *
     * @param fileName The file path and name.
     * @param frameLeft The frame left offset.
     * @param frameTop The frame top offset.
     * @param isSorted if set to <c>true</c> Sort flag is set.
     * @param isInterlaced if set to <c>true</c> Interlace flag is set.
     * @param bitsPerPixel The bits per pixel number.
     */
    public GifFrame(String fileName, int frameLeft, int frameTop, boolean isSorted, boolean isInterlaced, byte bitsPerPixel) {
        if (fileName == null) {
            throw new ArgumentNullException("path");
        }
        initFromLoader(new BaseImage(fileName), frameLeft, frameTop, isSorted, isInterlaced, bitsPerPixel);
    }

    private GifFrame(GifPixelLoader loader, int frameLeft, int frameTop, int frameWidth, int frameHeight, ColorPalette3 palette, boolean isSorted, boolean isInterlaced, byte bitsPerPixel) {
        super(palette);
        // GIF stores sizes as unsigned 16-bit values, so larger inputs wrap; for example, 70000
        // becomes 4464.
        frameWidth &= 0xFFFF;

        frameHeight &= 0xFFFF;

        initFields(palette, frameLeft, frameTop, frameWidth, frameHeight, isSorted, isInterlaced, bitsPerPixel);
        // The loader is attached only after the fields are set, and it is given this frame as its
        // graphic control target.
        if (loader != null) {
            setDataLoader(loader);
            loader.setGraphicControl(this);
        }
    }

    /**
     * Selects the image palette.
     *
     * @param localColorPalette Local color palette.
     * @param globalColorPalette Global color palette.
     * @return the palette.
     */
    public static ColorPalette3 selectPalette(ColorPalette3 localColorPalette, ColorPalette3 globalColorPalette) {
        // A local palette always wins over the global one. Having neither is an error, because
        // pixels cannot be mapped to colours.
        ColorPalette3 palette = null;
        if (localColorPalette != null) {
            palette = localColorPalette;
        } else if (globalColorPalette != null) {
            palette = globalColorPalette;
        }

        if (palette == null) {
            throw new ImageFormatException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
        }
        return palette;
    }

    /**
     * Builds the packed flags.
     *
     * @param colorPalette Palette.
     * @param isSorted if set to <c>true</c> [is sorted] flag.
     * @param isInterlaced if set to <c>true</c> Interlace flag set.
     * @return Packed flags.
     * @exception ArgumentOutOfRangeException Invalid palette size.
     */
    public static byte buildPackedFlags(ColorPalette3 colorPalette, boolean isSorted, boolean isInterlaced) {
        // Follows the GIF image-descriptor flag byte: 0x80 marks a local colour table, 0x40 marks
        // interlace, 0x20 marks a sorted table, and the low three bits N give a table of 2^(N+1)
        // entries. For example, 256 entries halve seven times down to 2, giving 0x87, and 2
        // entries give 0x80. A count of 1, or an odd count above 2 reached while halving (3, or 6
        // which halves to 3), throws.
        byte packedFlags = (byte) 0;
        if (colorPalette != null) {
            if (colorPalette.getEntriesCount() == 1) {
                throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }
            int colorPaletteSizePower = 0;
            int colorsCount = colorPalette.getEntriesCount();
            while (colorsCount > 2) {
                if ((colorsCount & 1) == 1) {
                    throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                }
                colorsCount = colorsCount >> 1;
                colorPaletteSizePower++;
            }

            packedFlags = (byte)((byte)((byte)colorPaletteSizePower & 0xFF) | 0x80);
        }

        if (isSorted) {
            packedFlags = (byte)(packedFlags & 0xFF | 0x20);
        }

        if (isInterlaced) {
            packedFlags = (byte)(packedFlags & 0xFF | 0x40);
        }

        return packedFlags;
    }

    /**
     * Creates the frame from loader.
     *
     * @param loader The loader.
     * @param frameLeft The left offset.
     * @param frameTop The top offset.
     * @param frameWidth The width.
     * @param frameHeight The height.
     * @param palette The palette.
     * @param isSorted if set to <c>true</c> Sort flag is set.
     * @param isInterlaced if set to <c>true</c> Interlace flag is set.
     * @param bitsPerPixel The bits per pixel number.
     * @return Frame instance.
     */
    public static GifFrame create12(GifPixelLoader loader, int frameLeft,
                                      int frameTop, int frameWidth, int frameHeight, ColorPalette3 palette,
                                      boolean isSorted, boolean isInterlaced, byte bitsPerPixel) {
        return new GifFrame(loader, frameLeft, frameTop, frameWidth, frameHeight, palette, isSorted, isInterlaced,
            bitsPerPixel);
    }

    public static void writeImageDescriptor(OffsetStream dst, Rectangle2 bounds, byte packedFlags) {
        // The fields are written in GIF descriptor order: separator, left, top, width, height,
        // then the flags.
        dst.writeByte((byte)IMAGE_SEPARATOR);

        BinaryWriter writer = new BinaryWriter(dst);
        writer.writeUInt16(bounds.getLeft());
        writer.writeUInt16(bounds.getTop());
        writer.writeUInt16(bounds.getWidth());
        writer.writeUInt16(bounds.getHeight());
        dst.writeByte(packedFlags);
    }

    public static void writeFrame(RasterImage image, OffsetStream dst, ColorPalette3 palette, byte bitsPerPixel, boolean isInterlaced, Rectangle2 bounds, int maxDiff) {
        if (palette == null) {
            throw new ArgumentNullException("palette");
        }

        if (maxDiff < 0 || maxDiff > 1000) {
            throw new ArgumentException("GifOptions.MaxDiff must be in range [0, 1000].");
        }

        // This byte goes directly before the image data, where GIF expects the LZW minimum code
        // size. maxDiff must lie in 0..1000.
        dst.writeByte(bitsPerPixel);
        writeFrameData(image, dst, palette, bitsPerPixel, isInterlaced, bounds, maxDiff);
    }

    /**
     * A memory manager can be set only on a frame that stands alone. Once the frame is in a
     * container, the container's settings apply, which is also what getBufferSettings returns.
     */
    @Override
    public void setBufferSettings(MemoryScope ms, boolean forLoading) {
        if (getContainer() != null) {
            throw new NotSupportedException("Setting a memory manager for an image-related frame is not allowed.");
        }
        super.setBufferSettings(ms, forLoading);
    }

    private static void writeFrameData(RasterImage image, OffsetStream dst, ColorPalette3 palette, byte bitsPerPixel,
                                       boolean isInterlaced, Rectangle2 bounds, int maxDiff) {
        PixelStreamEncoder pixelEncoder = new PixelStreamEncoder(image, dst, palette, bitsPerPixel & 0xFF, bounds, maxDiff);
        try {
            Rectangle2 drawBounds = Rectangle2.intersect(image.getBounds(), bounds);
            if (drawBounds.getWidth() > 0 && drawBounds.getHeight() > 0) {
                boolean encodeInterlaced = isInterlaced;

                GifFrame sourceFrame = TypeChecks.asType(image, GifFrame.class);
                GifPixelLoader frameLoader = sourceFrame == null ? null : TypeChecks.asType(sourceFrame.getDataLoader(), GifPixelLoader.class);
                if (frameLoader != null) {
                    // This decides who does the interlacing. If the source frame is already
                    // interlaced and interlaced output is wanted, the encoder writes rows as they
                    // come and the loader flag is set to true. If the source is not interlaced but
                    // interlaced output is wanted, the encoder reorders and the loader flag is
                    // false. If plain output is wanted, the encoder writes plain and the loader
                    // flag is true.
                    encodeInterlaced = !sourceFrame.isInterlacedFlag() && isInterlaced;
                    frameLoader.setInterlaced(!encodeInterlaced);
                }

                if (encodeInterlaced) {
                    FrameEncoder.encode(drawBounds, image.getWidth(), image.getHeight(), pixelEncoder, image);
                } else {
                    FrameEncoder.encode(drawBounds, pixelEncoder, image);
                }

                // The loader flag is put back to false so that later reads of the source frame go
                // through the loader's normal path.
                if (frameLoader != null) {
                    frameLoader.setInterlaced(false);
                }
            }

            // Runs even when the bounds miss the image entirely, so that the encoder still
            // finishes the data stream.
            pixelEncoder.finish(true);
        } finally {
            pixelEncoder.dispose();
        }
    }

    /**
     * Gets the format of the image file.
     *
     * @return The file format.
     */

    @Override
    public long getFileFormat() {
        return 4L;
    }

    /**
     * Gets the final width of this image.
     *
     * @return The width of the image.
     */

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Gets the final height of this image.
     *
     * @return The height of the image.
     */

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Gets the bits per pixel.
     *
     * @return The bits per pixel.
     */

    @Override
    public int getBitsPerPixel() {
        verifyNotDisposed();
        // The byte is read as unsigned, giving 2..8.
        return bitsPerPixel & 0xFF;
    }

    /**
     * Gets the frame time (in milliseconds).
     */

    @Override
    public final int getFrameTime() {
        GraphicControlExtension gc = getGraphicControl();
        // GIF delays are stored in hundredths of a second. For example, a delay of 5 reads as 50
        // ms.
        return gc == null ? DEFAULT_FRAME_TIME : (gc.getDelayTime() & 0xFFFF) * 10;
    }

    /**
     * Sets Frame Time (in milliseconds).
     */

    public final void setFrameTime(int value) {
        GraphicControlExtension gc = getGraphicControl();
        if (gc != null) {
            // The value is truncated to hundredths, so 125 ms is stored as 12 and reads back as
            // 120. With no graphic control, the value is silently ignored.
            gc.setDelayTime((value / 10) & 0xFFFF);
        }
    }

    /**
     * Gets a value indicating whether this frame is interlaced.
     *
     * @return <c>true</c> if this instance is interlaced; otherwise, <c>false</c>.
     */
    public boolean isInterlacedFlag() {
        verifyNotDisposed();
        return (packedFlags & 0xFF & 0x40) != 0;
    }

    /**
     * Sets the interlaced flag.
     *
     * @param value <c>true</c> if interlaced; otherwise, <c>false</c>.
     */
    public void setInterlacedFlag(boolean value) {
        verifyNotDisposed();
        packedFlags = value ? (byte)(packedFlags & 0xFF | 0x40) : (byte)(packedFlags & 0xFF & ~0x40);
    }

    /**
     * Gets a value indicating whether this frame is interlaced.
     *
     * @return <c>true</c> if this instance is interlaced; otherwise, <c>false</c>.
     */

    @Override
    public final boolean isInterlaced() {
        return isInterlacedFlag();
    }

    /**
     * Gets a value indicating whether this frame have sorted palette.
     *
     * @return <b>true</b> if sorted; otherwise, <b>false</b>.
     */
    public boolean isSortedFlag() {
        verifyNotDisposed();
        return (packedFlags & 0xFF & 0x20) != 0;
    }

    /**
     * Sets a value indicating whether this frame have sorted palette.
     *
     * @param value <b>true</b> if sorted; otherwise, <b>false</b>.
     */
    public void setSortedFlag(boolean value) {
        verifyNotDisposed();
        packedFlags = value ? (byte)(packedFlags & 0xFF | 0x20) : (byte)(packedFlags & 0xFF & ~0x20);
    }

    public byte getBitsPerPixelValue() {
        verifyNotDisposed();
        return bitsPerPixel;
    }

    /**
     * Sets the number of bits per pixel for the frame.
     * This parameter determines actual bits count to be used for representing the pixel color.
     *
     * @param value Bits per pixel, from 2 to 8.
     */

    public void setBitsPerPixel(byte value) {
        verifyNotDisposed();
        if ((value & 0xFF) > 8) {
            throw new ArgumentOutOfRangeException("value", "Too big bits per pixel. The maximal allowed is 8 bits.");
        }

        if ((value & 0xFF) < 2) {
            throw new ArgumentOutOfRangeException("value", "Too small bits per pixel. The minimal allowed is 2 bits.");
        }
        bitsPerPixel = value;
    }

    /**
     * Gets the left offset.
     *
     * @return The left.
     */
    public int getLeftOffset() {
        verifyNotDisposed();
        return frameLeft;
    }

    /**
     * Sets the left offset.
     *
     * @param value The left.
     */
    public void setLeftOffset(int value) {
        verifyNotDisposed();
        frameLeft = value;
    }

    /**
     * Gets the top.
     *
     * @return The top.
     */
    public int getTopOffset() {
        verifyNotDisposed();
        return frameTop;
    }

    /**
     * Sets the top offset.
     *
     * @param value The top.
     */
    public void setTopOffset(int value) {
        verifyNotDisposed();
        frameTop = value;
    }

    /**
     * Gets the frame top position.
     *
     * @return The frame top offset.
     */

    @Override
    public final int getFrameTop() {
        // Offsets are stored as int but exposed as unsigned 16-bit values.
        return getTopOffset() & 0xFFFF;
    }

    /**
     * Gets the frame left position.
     *
     * @return The frame left offset.
     */

    @Override
    public final int getFrameLeft() {
        return getLeftOffset() & 0xFFFF;
    }

    /**
     * Gets frame restore method.
     *
     * @return The disposal method.
     */

    @Override
    public final int getDisposalMethod() {
        GraphicControlExtension gc = getGraphicControl();
        if (gc == null) return 1;
        // Maps GIF disposal codes: 0 and 2 (restore to background) give 1, 3 (restore to previous)
        // gives 2, and any other code gives 0. A frame with no control gives 1.
        switch (gc.getDisposal()) {
            case 0:
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Gets the packed flags used to calculate some Frame properties.
     *
     * @return The packed flags.
     */
    public byte getPackedFlags() {
        verifyNotDisposed();
        return packedFlags;
    }

    /**
     * Sets the packed flags used to calculate some Frame properties.
     *
     * @param value The packed flags.
     */
    public void setPackedFlags(byte value) {
        verifyNotDisposed();
        if ((packedFlags & 0xFF) != (value & 0xFF)) {
            if ((value & 0x80) > 0 && getPalette() == null) {
                throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette is not present but flags indicate it is.");
            } else if ((value & 0x80) == 0 && getPalette() != null) {
                throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette is present but flags indicate it is not.");
            } else if (getPalette() != null && getPalette().getEntriesCount() != 2 << (value & 7)) {
                throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette entries count do not correspond to flags entries count.");
            }

            packedFlags = value;
        }
    }

    /**
     * The control that applies to this frame is the nearest GraphicControlExtension block before it. The
     * backward scan stops at the previous GifFrame, so a control never carries over from another
     * frame. The cached field is honoured only while the container is a GifImage; outside one the
     * result is always null.
     */
    public GraphicControlExtension getGraphicControl() {
        GraphicControlExtension result = null;
        if (getContainer() instanceof GifImage) {
            if (graphicControl != null) return graphicControl;
            Image2 container = getContainer();
            GifBlock[] blocks = ((GifImage)container).toBlockArray();
            for (int i = 0; i < blocks.length; i++) {
                if (blocks[i] == this) {
                    if (i > 0) {
                        for (int j = i - 1; j >= 0; j--) {
                            GifBlock prev = blocks[j];
                            if (TypeChecks.isType(prev, GraphicControlExtension.class)) {
                                result = (GraphicControlExtension)((prev instanceof GraphicControlExtension) ? prev : null);
                                break;
                            } else if (prev instanceof GifFrame) {
                                break;
                            }
                        }
                    }

                    break;
                }
            }
        }
        return result;
    }

    /**
     * Gets a value indicating whether this instance has transparent color.
     *
     * @return <c>true</c> if this instance has transparent color; otherwise, <c>false</c>.
     */

    @Override
    public boolean hasTransparentColor() {
        GraphicControlExtension gc = getGraphicControl();
        if (gc == null) return false;
        return gc.hasTransparentColor();
    }

    @Override
    public void setTransparentColor(boolean value) {
        GraphicControlExtension gc = getGraphicControl();
        if (gc != null) {
            gc.setHasTransparentColor(value);
        } else {
            if (!(getContainer() instanceof GifImage))
            {
                throw new ImageException("The block does not belong to any image and transparent color could not be set.");
            }

            GifBlock[] blocks = ((GifImage)getContainer()).toBlockArray();
            for (int i = 0; i < blocks.length; i++) {
                if (blocks[i] == this) {
                    GifImage image = TypeChecks.asType(getContainer(), GifImage.class);

                    gc = new GraphicControlExtension();
                    gc.setHasTransparentColor(value);

                    // Inserting at this frame's own index places the new control just before the
                    // frame, which is exactly where getGraphicControl looks for it.
                    image.insertBlockInternal(i, gc);
                }
            }
        }
    }

    /**
     * Gets the transparent color.
     *
     * @return The transparent color.
     */

    @Override
    public Color2 getTransparentColor() {
        GraphicControlExtension gc = getGraphicControl();
        if (gc == null) {
            return Color2.getEmpty();
        }

        ColorPalette3 colorPalette = resolvePalette();
        int gcTransparentColorIndex = gc.getTransparentColorIndex() & 0xFF;
        // A transparent index past the end of the palette, such as 20 with 16 entries, gives an
        // empty colour instead of failing.
        return gcTransparentColorIndex < colorPalette.getEntriesCount()
            ? Color2.fromArgb(colorPalette.getArgb32Color(gcTransparentColorIndex))
            : Color2.getEmpty();
    }

    @Override
    public void setTransparentColor(Color2 value) {
        ColorPalette3 colorPalette = resolvePalette();
        setTransparentColorIndex(value.toArgb(), colorPalette);
    }

    @Override
    public MemoryScope getBufferSettings() {
        return getContainer() != null ? getContainer().getBufferSettings() : super.getBufferSettings();
    }

    @Override
    public void adjustBrightness(int brightness) {
        // Only the palette colours change; the pixel indices stay the same. A frame with no local
        // palette is left untouched.
        if (getPalette() != null) {
            int[] entries = getPalette().getArgb32Entries();
            ImageFilters.adjustBrightness(entries, brightness);
            setPalette(new ColorPalette2(entries));
        }
    }

    @Override
    public void replaceColor(int key, byte selectColorIndex, int toValue) {
        Image2 image = getContainer();
        FrameEncoder.encode(getBounds(), new ColorReplacer(key, selectColorIndex, toValue, this, !TypeChecks.asType(image, GifImage.class).hasTransparentColor()), image);
    }

    @Override
    public void replaceNonTransparentColors(int toKey) {
        NonTransparentColorReplacer replacer = new NonTransparentColorReplacer
            (
                toKey,
                this,
                !TypeChecks.asType(getContainer(), GifImage.class).hasTransparentColor()
            );

        FrameEncoder.encode(getBounds(), replacer);
    }

    /**
     * Gets the full frame, composed with the preceding frames.
     *
     * @return The full frame.
     */

    @Override
    public final RasterImage getFullFrame() {
        // The composed canvas gets a fresh graphic control with transparency off, so it is not
        // read back as transparent.
        GifFrame frame = buildFullFrame(true);
        frame.graphicControl = new GraphicControlExtension();
        frame.graphicControl.setFrom(GraphicControlExtension.create(false, false, 0));
        frame.graphicControl.setHasTransparentColor(false);
        return frame;
    }

    @Override
    public ColorPalette3 getEffectivePalette() {
        // Inside a container this returns the container's palette even when the frame has a local
        // one.
        return getContainer() != null ? getContainer().getPalette() : getPalette();
    }

    @Override
    public boolean trySetPalette(ColorPalette3 value) {
        boolean result = getContainer() != null;
        if (result) {
            getContainer().setPalette(value);
        }
        return result;
    }

    public final void applyOrientation(int rotateFlipMethod, Size2 imageSize) {
        int newX = 0;
        int newY = 0;
        switch (rotateFlipMethod) {
            // Any value not listed leaves the offsets unchanged.
            default: {
                return;
            }
            case 1:

            case 15: {
                // Each pair of case values shares one formula, and the frame's width and height
                // are not swapped here. For example, in case 2/12 with a 100×80 image and a 20×10
                // frame at (5,7), the new position is (100−20−5, 80−10−7) = (75,63).
                newX = imageSize.getHeight() - height - (getTopOffset() & 0xFFFF);
                newY = getLeftOffset() & 0xFFFF;
                break;
            }
            case 2:

            case 12: {
                newX = imageSize.getWidth() - width - (getLeftOffset() & 0xFFFF);
                newY = imageSize.getHeight() - height - (getTopOffset() & 0xFFFF);
                break;
            }
            case 3:

            case 13: {
                newX = getTopOffset() & 0xFFFF;
                newY = imageSize.getWidth() - width - (getLeftOffset() & 0xFFFF);
                break;
            }
            case 4:

            case 10: {
                newX = imageSize.getWidth() - width - (getLeftOffset() & 0xFFFF);
                newY = getTopOffset() & 0xFFFF;
                break;
            }
            case 5:

            case 11: {
                newX = getTopOffset() & 0xFFFF;
                newY = getLeftOffset() & 0xFFFF;
                break;
            }
            case 6:

            case 8: {
                newX = getLeftOffset() & 0xFFFF;
                newY = imageSize.getHeight() - height - (getTopOffset() & 0xFFFF);
                break;
            }
            case 7:

            case 9: {
                newX = imageSize.getHeight() - height - (getTopOffset() & 0xFFFF);
                newY = imageSize.getWidth() - width - (getLeftOffset() & 0xFFFF);
                break;
            }
        }

        // Results are masked to 16 bits, so a negative position such as -1 becomes 65535.
        setLeftOffset(newX & 0xFFFF);
        setTopOffset(newY & 0xFFFF);
    }

    /**
     * Not used for frames.
     *
     * @param stream The stream.
     */

    @Override
    public void loadFromStream(ByteStream stream) {
        // Do nothing
    }

    /**
     * Saves the image contents into provided stream.
     *
     * @param stream The stream.
     */

    /** Writes the frame block: its image descriptor, local color table and image data. */
    @Override
    public void writeTo(ByteStream stream) {
        saveData(stream);
    }

    @Override
    protected void saveData(ByteStream stream) {
        verifyNotDisposed();
        OffsetStream ms = new OffsetStream(stream);
        try
        {
            // Writes the GIF block order: descriptor, then the local colour table only when the
            // frame has its own palette, then the pixel data. The data is encoded with the
            // resolved palette, local or global, and a maxDiff of 0, so indices are written
            // unchanged.
            writeImageDescriptor(ms, new Rectangle2(frameLeft & 0xFFFF, frameTop & 0xFFFF, width, height), packedFlags);

            ColorPalette3 palette = getPalette();
            if (palette != null)
            {
                GifIo.writePalette(ms, palette);
            }

            writeFrame(this, ms, resolvePalette(), bitsPerPixel, isInterlacedFlag(), getBounds(), 0);
        }
        finally
        {
            ms.close();
        }
    }

    @Override
    protected void updateDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onPaletteChanging(ColorPalette3 oldPalette, ColorPalette3 newPalette) {
        // The transparent colour is kept by its ARGB value, not by its index. It must be read
        // here, while getPalette still returns the old palette. It is then mapped to the nearest
        // index in the new palette, or in the resolved global palette when the new one is null.
        if (hasTransparentColor()) {
            int color = getTransparentColor().toArgb();
            ColorPalette3 paletteToUse = newPalette;
            if (paletteToUse == null) {
                paletteToUse = resolvePalette();
            }
            setTransparentColorIndex(color, paletteToUse);
        }

        super.onPaletteChanging(oldPalette, newPalette);
    }

    @Override
    protected void onPaletteChanged(ColorPalette3 oldPalette, ColorPalette3 newPalette) {
        // The flags are rebuilt from the new palette, keeping the sort (0x20) and interlace (0x40)
        // bits. A null palette clears the colour-table bit and the size bits.
        packedFlags = buildPackedFlags(newPalette, (packedFlags & 0x20) > 0, (packedFlags & 0x40) > 0);

        if (needsAutoAdjust()) {
            ColorPalette3 colorPalette = newPalette;
            if (colorPalette == null) {
                colorPalette = resolvePalette();
            }
            setBitsPerPixel((byte)PaletteHelper.getBitsPerPixel(colorPalette));
        }

        super.onPaletteChanged(oldPalette, newPalette);
    }

    private ColorPalette3 resolvePalette() {
        ColorPalette3 globalPalette = null;
        if (getContainer() != null) {
            globalPalette = getContainer().getPalette();
        }
        return selectPalette(getPalette(), globalPalette);
    }

    private void setTransparentColorIndex(int argbColor, ColorPalette3 colorPalette) {
        GraphicControlExtension gc = getGraphicControl();
        if (gc == null) {
            if (!(getContainer() instanceof GifImage)) {
                throw new ImageException("The block does not belong to any image and transparent color could not be set.");
            }

            GifBlock[] blocks = ((GifImage)getContainer()).toBlockArray();
            for (int i = 0; i < blocks.length; i++) {
                if (blocks[i] == this) {
                    GifImage image = (GifImage)getContainer();

                    gc = new GraphicControlExtension();
                    gc.setTransparentColorIndex((byte)colorPalette.getNearestColorIndex(argbColor));
                    gc.setHasTransparentColor(true);

                    // Same placement rule as in setTransparentColor: the new control goes directly
                    // before this frame, and the method returns at once so that only one control
                    // is inserted.
                    image.insertBlockInternal(i, gc);
                    return;
                }
            }
        } else {
            gc.setTransparentColorIndex((byte)colorPalette.getNearestColorIndex(argbColor));
            gc.setHasTransparentColor(true);
        }
    }

    private void initFields(ColorPalette3 palette, int frameLeft, int frameTop, int frameWidth, int frameHeight, boolean isSorted, boolean isInterlaced, byte bitsPerPixel) {
        packedFlags = buildPackedFlags(palette, isSorted, isInterlaced);
        this.frameLeft = frameLeft;
        this.frameTop = frameTop;

        // Unlike setBitsPerPixel, which throws, construction clamps the value to 2..8. For
        // example, 1 becomes 2, and 12 or (byte)-1 (255) becomes 8.
        if ((bitsPerPixel & 0xFF) > 8) {
            this.bitsPerPixel = 0x08;
        } else if ((bitsPerPixel & 0xFF) < 2) {
            this.bitsPerPixel = 0x02;
        } else {
            this.bitsPerPixel = bitsPerPixel;
        }

        this.width = frameWidth;
        this.height = frameHeight;
    }

    /**
     * Walks every page of the container in order and stores on each frame the page it restores to
     * and its own page number. Every page must be a GifFrame, or the cast fails. Page 0 always
     * gets restore index 0. A later page's restore index changes only when its graphic control has
     * a disposal code the switch handles; otherwise it keeps the value from the page before.
     */
    private void computeFrameIndices() {
        GifImage image = (GifImage)getContainer();
        int restoreIndex = 0;
        int i = 0;
        Image2[] pages = image.getPages();
        for (int pi = 0, ps = pages.length; pi < ps; pi++) {
            Image2 page = pages[pi];
            GifFrame gifFrame = (GifFrame)page;
            if (i > 0) {

                GraphicControlExtension gc = gifFrame.getGraphicControl();
                if (gc != null) {
                    switch (gc.getDisposal()) {
                        case 0:

                        case 2:
                            restoreIndex = i;
                            break;
                        case 3:
                            // Recomputes the restore target for disposal 3.
                            restoreIndex = MathUtils.min(0, i - 2);
                            break;
                        default:
                            break;
                    }
                }
            }

            gifFrame.restoreFrameIndex = restoreIndex;
            gifFrame.pageIndex = i++;
        }

    }

    /**
     * Builds the visible canvas for this page by composing it over the canvas of the page it
     * restores to. The indices are computed once at the top call (checkRestore true), and the
     * recursive calls for earlier pages pass false. The recursion therefore goes back one page per
     * level until a page whose restore index equals its own.
     */
    private GifFrame buildFullFrame(boolean checkRestore) {
        if (checkRestore) {
            computeFrameIndices();
        }

        GifImage image = (GifImage)getContainer();
        // With fewer than two pages, the frame itself is returned rather than a copy. getFullFrame
        // then replaces this frame's own cached graphic control.
        if (image.getPageCount() < 2) {
            return this;
        }

        GifFrame newFrame;
        GraphicControlExtension gc = getGraphicControl();
        // GIF disposal 2 (restore to background) starts from an image-sized canvas filled row by
        // row with the background colour.
        if (gc != null && gc.getDisposal() == 2) {
            newFrame = new GifFrame(0, 0, image.getWidth() & 0xFFFF, image.getHeight() & 0xFFFF);

            int[] row = new int[newFrame.width];
            Arrays.fill(row, getBackgroundColor().toArgb());

            for (int y = 0; y < newFrame.height; y++) {
                newFrame.saveArgb32Pixels(new Rectangle2(0, y, newFrame.width, 1), row);
            }
        } else if (restoreFrameIndex == pageIndex) {
            newFrame = new GifFrame(0, 0, image.getWidth() & 0xFFFF, image.getHeight() & 0xFFFF);
        } else {
            // The previous page's composed canvas becomes the base, and this frame's rectangle is
            // drawn over it.
            newFrame = ((GifFrame)image.getPages()[pageIndex - 1]).buildFullFrame(false);
        }

        if (newFrame.getContainer() == null) {
            newFrame.setBufferSettings(getBufferSettings(), false);
        }
        copyFrameTo(newFrame, this);
        return newFrame;
    }

    /**
     * Copies the source frame's rectangle, at its own offsets, onto the target. The target also
     * takes this frame's container and graphic control, so it resolves the same global palette and
     * transparency.
     */
    private void copyFrameTo(RasterImage target, RasterImage source) {
        GifFrame sourceFrame = (GifFrame)source;
        Rectangle2 frameRect = new Rectangle2(sourceFrame.getLeftOffset() & 0xFFFF, sourceFrame.getTopOffset() & 0xFFFF, sourceFrame.width, sourceFrame.height);
        PartialRowLoader loader = new PartialRowLoader(source, frameRect, target);
        target.setContainer(getContainer());
        ((GifFrame)target).graphicControl = getGraphicControl();
        target.loadPartialArgb32Pixels(frameRect, loader);
    }

    /**
     * The loader is disposed only if initialisation fails. On success it is owned by the frame as
     * its data loader.
     */
    private void initFromLoader(BaseImage loader, int frameLeft, int frameTop, boolean isSorted, boolean isInterlaced, byte bitsPerPixel) {
        boolean leaveOpened = false;
        try {
            initFields(loader.getImage().getPalette(), frameLeft, frameTop, loader.getImage().getWidth(), loader.getImage().getHeight(), isSorted, isInterlaced, bitsPerPixel);
            setPalette(loader.getImage().getPalette());
            setDataLoader(loader);
            leaveOpened = true;
        } finally {
            if (!leaveOpened) {
                loader.dispose();
            }
        }
    }

    /**
     * Turns ARGB or index pixels of one rectangle into palette indices and feeds them to a row
     * encoder. The encoder writes its output through processBuffer onto the base stream of the
     * destination.
     */
    private static class PixelStreamEncoder extends DisposableBase implements PixelSource, RowBufferProcessor, ArgbPixelProcessor, RawPixelProcessor
    {
        private final OffsetStream output;
        private final ColorPalette3 palette;
        private final CachedPalette quantizer;
        private final RowEncoder encoder;
        private final Rectangle2 bounds = new Rectangle2();
        private final RasterImage frame;
        private final ArrayCache<Byte> bufferPool;
        private byte[] buffer;
        private int bufferPos;
        private int remaining;
        private final PixelLoader rowWriter;

        public PixelStreamEncoder(RasterImage image, OffsetStream dst, ColorPalette3 colorPalette, int bitsPerPixel, Rectangle2 area, int maxDiff)
        {
            frame = image;
            palette = colorPalette;
            output = new OffsetStream(dst.getBaseStream());
            output.seekBegin();
            // A maxDiff above 0 selects the InterlacedRowEncoder, which receives the palette and
            // the transparent index (-1 when there is no graphic control). A maxDiff of 0 writes
            // the indices as they are.
            if (maxDiff > 0) {
                int transparentIndex = -1;
                GifFrame gifFrame = TypeChecks.asType(frame, GifFrame.class);
                if (gifFrame != null) {
                    GraphicControlExtension gc = gifFrame.getGraphicControl();
                    if (gc != null) {
                        transparentIndex = gc.getTransparentColorIndex() & 255;
                    }
                }

                encoder = new InterlacedRowEncoder(this, bitsPerPixel, maxDiff, colorPalette, transparentIndex);
            } else        {
                encoder = new RowEncoder(this, bitsPerPixel);
            }

            encoder.start();
            area.CloneTo(bounds);
            remaining = area.getWidth() * area.getHeight();
            // Unlimited memory buffers the whole area at once, for example 100×50 = 5000 bytes,
            // and uses a CachedPalette for faster lookups. The long cast keeps the size product
            // from overflowing int.
            if (frame.getBufferSettings().isLimited()) {
                bufferPool = AbstractArrayCache.create(byte.class, 1);
                quantizer = null;
            } else {
                buffer = (byte[]) ArrayAllocator.get(0).allocate(byte.class, (long)area.getWidth() * area.getHeight());
                quantizer = new CachedPalette(colorPalette);
                bufferPool = null;
            }

            rowWriter = new PixelLoader(frame, bounds, this, palette, true);
        }

        @Override
        public void process(Rectangle2 rect, int[] pixels, Point2 start, Point2 end) {
            if (bufferPool != null) {
                encodePixels(rect, pixels);
            } else {
                byte[] data = buffer;
                int pos = bufferPos;
                CachedPalette cache = quantizer;
                int count = MathUtils.min(data.length - pos, pixels.length);
                int srcIndex = 0;
                int transparentIndex = -1;
                GifFrame gifFrame = TypeChecks.asType(frame, GifFrame.class);
                if (gifFrame != null && gifFrame.getGraphicControl() != null) {
                    transparentIndex = gifFrame.getGraphicControl().getTransparentColorIndex() & 255;
                }

                CancellationToken token = TokenFactory.current();

                do {
                    int i;
                    if (transparentIndex == -1) {
                        for(i = 0; i < count; ++i) {
                            // Cancellation is checked only on some iterations, not for every
                            // pixel, to keep the inner loop cheap.
                            if ((i & 0x270f) == 0 && token.isCancellationRequested()) {
                                throw new CancelledException("The operation has been interrupted.");
                            }

                            int argb = pixels[srcIndex++];
                            data[pos++] = (byte)cache.getNearestColorIndex(argb);
                        }
                    } else {
                        for(i = 0; i < count; ++i) {
                            if ((i & 0x270f) == 0 && token.isCancellationRequested()) {
                                throw new CancelledException("The operation has been interrupted.");
                            }

                            int argb = pixels[srcIndex++];
                            // An ARGB value of 0 goes straight to the transparent index without
                            // any palette search. Every other value goes to the nearest palette
                            // entry.
                            data[pos++] = argb == 0 ? (byte)transparentIndex : (byte)cache.getNearestColorIndex(argb);
                        }
                    }

                    // The buffer has just filled up, so it is sent to the row encoder and reused
                    // from the start. The loop continues until every pixel of this call has been
                    // placed.
                    if (data.length - pos == 0) {
                        encoder.write(data, pos);
                        pos = 0;
                    }

                    count = MathUtils.min(data.length - pos, pixels.length - srcIndex);
                } while(count > 0);

                bufferPos = pos;
                // remaining counts the pixels still expected for the whole area. When it reaches
                // zero, the tail of the buffer is flushed and the encoder is closed with the area
                // height.
                remaining -= pixels.length;
                if (remaining == 0) {
                    finish(false);
                }

            }
        }

        /**
         * These pixels are already palette indices, so they go to the encoder unchanged, and the
         * encoder is finished once the whole area has arrived.
         */
        @Override
        public void process(Rectangle2 rect, byte[] pixels, Point2 start, Point2 end) {
            encoder.write(pixels, pixels.length);
            remaining -= pixels.length;
            if (remaining == 0) {
                encoder.finish(bounds.getHeight());
            }
        }

        @Override
        public void process(Rectangle2 rect, byte[] pixels, Point2 start, Point2 end, ImageLoadOptions options) {
            throw new NotImplementedException();
        }

        @Override
        public void processBuffer(byte[] data, int length) {
            output.write(data, 0, length);
        }

        @Override
        public void finishRow() {
        }

        @Override
        public void finishRows(int rows) {
        }

        @Override
        public void process(Rectangle2 rect) {
            frame.loadPartialArgb32Pixels(rect, rowWriter);
        }

        public void finish(boolean onlyIfPending) {
            // With onlyIfPending set, this does nothing once process has already seen every pixel,
            // so the encoder is never finished twice. The pending rows are flushed first so that
            // their pixels reach process before the tail of the buffer is written.
            if (!onlyIfPending || remaining > 0) {
                rowWriter.flush();
                if (!onlyIfPending || remaining > 0) {
                    encoder.write(buffer, bufferPos);
                    encoder.finish(bounds.getHeight());
                }
            }

        }

        /**
         * Disposes the row loader and the output stream that this encoder created itself.
         */
        @Override
        protected void releaseManagedResources() {
            rowWriter.dispose();
            output.dispose();
            super.releaseManagedResources();
        }

        /**
         * Limited-memory path. A pooled buffer the size of this rectangle is taken for every call
         * and written out before returning, so no whole-area buffer is ever held. For example, a
         * 100×2 row chunk uses 200 bytes. Colour matching uses the palette directly, without a
         * cached quantizer.
         */
        private void encodePixels(Rectangle2 rect, int[] pixels) {
            buffer = (byte[]) bufferPool.get(rect.getWidth() * rect.getHeight());
            bufferPos = 0;
            byte[] data = buffer;
            int pos = bufferPos;
            ColorPalette3 colorPalette = palette;
            int count = MathUtils.min(data.length - pos, pixels.length);
            int srcIndex = 0;
            int transparentIndex = -1;
            GifFrame gifFrame = TypeChecks.asType(frame, GifFrame.class);
            if (gifFrame != null && gifFrame.getGraphicControl() != null) {
                transparentIndex = gifFrame.getGraphicControl().getTransparentColorIndex() & 255;
            }

            CancellationToken token = TokenFactory.current();

            do {
                int i;
                if (transparentIndex == -1) {
                    for(i = 0; i < count; ++i) {
                        if ((i & 0x270f) == 0 && token.isCancellationRequested()) {
                            throw new CancelledException("The operation has been interrupted.");
                        }

                        int argb = pixels[srcIndex++];
                        data[pos++] = (byte)colorPalette.getNearestColorIndex(argb);
                    }
                } else {
                    for(i = 0; i < count; ++i) {
                        if ((i & 0x270f) == 0 && token.isCancellationRequested()) {
                            throw new CancelledException("The operation has been interrupted.");
                        }

                        int argb = pixels[srcIndex++];
                        data[pos++] = argb == 0 ? (byte)transparentIndex : (byte)colorPalette.getNearestColorIndex(argb);
                    }
                }

                if (data.length - pos == 0) {
                    encoder.write(data, pos);
                    pos = 0;
                }

                count = MathUtils.min(data.length - pos, pixels.length - srcIndex);
            } while(count > 0);

            bufferPos = pos;
            remaining -= pixels.length;
            if (remaining == 0) {
                finish(false);
            } else {
                encoder.write(buffer, bufferPos);
            }

        }
    }
}
