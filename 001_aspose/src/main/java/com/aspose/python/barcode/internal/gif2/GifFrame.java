/*
 * Represents one GIF image frame: its position, size, packed descriptor flags and LZW minimum code
 * size. Its pixels can come from a wrapped raster image or from a GifFrameDecoder source.
 * Transparency and the transparent colour live in the GraphicControlExtension directly before the
 * frame in the parent GifImage's block list, so those accessors look up that neighbouring block
 * and, when needed, insert one. Serialisation goes through writeTo. It emits the image descriptor,
 * then the local palette if one is set, then the code size byte. Last come the compressed pixels,
 * which the nested FrameDataWriter produces as the image is rendered into it.
 */
package com.aspose.python.barcode.internal.gif2;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.exceptions.data.UnsupportedFormatException;
import com.aspose.python.barcode.internal.gif.BlockIo;
import com.aspose.python.barcode.internal.gif.BlockWriter;
import com.aspose.python.barcode.internal.gif.GifFrameDecoder;
import com.aspose.python.barcode.internal.gif.GifImage;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.codecs.DataSink;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.lzw.LzwBitWriter;
import com.aspose.python.barcode.internal.pipeline.ByteSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BufferPool;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DisposableBase;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCache;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageRenderer;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteMapper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImageProxy;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Implements BlockWriter so the frame can sit in a GifImage block list alongside extension blocks,
 * which the transparency accessors search.
 */
public final class GifFrame extends ImageCache implements BlockWriter {
    //
    //  If the local colour table is present then it's used to decode
    //  colours in this frame.  In the absence of the local table the
    //  global table of the image is used.
    //

    //
    // Image separator byte
    //

    public static final int IMAGE_SEPARATOR = 44;

    public static final int LINE_FEED_CODE = '\n';

    /**
     * Also used as the LZW minimum code size written before the pixel data. The init method clamps
     * it to 2..8, while setBitsPerPixel throws outside that range.
     */
    private byte bitsPerPixel;

    private int width;
    private int height;

    /**
     * Offset of the frame, written into the image descriptor ahead of width and height.
     */
    private int left;
    private int top;

    /**
     * Packed descriptor byte: 0x80 marks a local palette, 0x40 interlacing and 0x20 a sorted
     * palette. The low three bits hold the palette size as log2(entries) - 1.
     */
    private byte flags;


    /**
     * Wraps the whole image at offset 0,0 with an 8-bit code size and neither the sorted nor the
     * interlaced flag.
     */
    public GifFrame(RasterImage2 image) {
        this(image, 0, 0, false, false, (byte) 8);
    }

    /**
     * Uses the image's own palette as the local palette and its size as the frame size. The image
     * is wrapped in a RasterImageProxy, and initFromImage disposes that proxy again if setup
     * throws.
     */
    public GifFrame(RasterImage2 image, int left, int top, boolean sorted, boolean interlaced, byte bitsPerPixel) {
        if (image == null)
            throw new ArgumentNullException("image");


        initFromImage(new RasterImageProxy(image), left, top, sorted, interlaced, bitsPerPixel);
    }

    public GifFrame(RasterImage2 image, int left, int top) {
        this(image, left, top, false, false, (byte) 8);

    }

    public GifFrame(int left, int top, int width, int height, PaletteAccess colorPalette, boolean sorted, boolean interlaced, byte bitsPerPixel) {
        this(null, left, top, width, height, colorPalette, sorted, interlaced, bitsPerPixel);
    }

    public GifFrame(int width, int height) {
        this(0, 0, width, height);
    }

    public GifFrame(int left, int top, int width, int height) {
        this(null, left, top, width, height, null, false, false, (byte) 8);
    }

    /**
     * Base constructor for frames not built from an image. The palette goes to the base class and
     * into the flags, so an invalid palette length throws here. A non-null decoder becomes the
     * pixel source and receives this frame through setGraphicControl.
     */
    public GifFrame(GifFrameDecoder source, int left, int top, int width, int height, PaletteAccess colorPalette, boolean sorted, boolean interlaced, byte bitsPerPixel) {
        super(colorPalette);

        init(colorPalette, left, top,
                NumberUtil.toUnsigned(Integer.valueOf(width), 8),
                NumberUtil.toUnsigned(Integer.valueOf(height), 8),
                sorted,
                interlaced,
                bitsPerPixel);

        if (source != null) {
            setSource(source);
            source.setGraphicControl(this);
        }
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getBitDepth() {
        checkNotDisposed();
        return NumberUtil.toUnsigned(this.bitsPerPixel, 6);
    }

    /**
     * Reads bit 0x40 of the packed flags; setInterlaced changes only that bit. writeTo passes this
     * value on to choose interlaced row order when rendering.
     */
    public boolean isInterlaced() {
        checkNotDisposed();
        return (NumberUtil.toUnsigned(Byte.valueOf(this.flags), 6) & 0x40) != 0;
    }

    public void setInterlaced(boolean value) {
        checkNotDisposed();
        flags = value ? (byte) (NumberUtil.toUnsigned(flags, 6) | 0x40) : (byte) (NumberUtil.toUnsigned(flags, 6) & ~0x40);
    }

    /**
     * Bit 0x20 of the packed flags, set or cleared without touching the palette bits.
     */
    public boolean isSorted() {
        checkNotDisposed();
        return (NumberUtil.toUnsigned(Byte.valueOf(this.flags), 6) & 0x20) != 0;
    }

    public void setSorted(boolean value) {
        checkNotDisposed();
        flags = value ? (byte) (NumberUtil.toUnsigned(flags, 6) | 0x20) : (byte) (NumberUtil.toUnsigned(flags, 6) & ~0x20);
    }

    /**
     * Gets the bits per pixel count.
     */
    public byte getBitsPerPixel() {
        checkNotDisposed();
        return this.bitsPerPixel;
    }

    /**
     * Sets the bits per pixel count.
     *
     * @param value the value
     */
    public void setBitsPerPixel(byte value) {
        checkNotDisposed();
        // Unlike init, which clamps, out-of-range values throw here and leave the field unchanged.
        // For example, 9 is rejected as too big and 1 as too small.
        if (NumberUtil.toUnsigned(value, 6) > 8)
            throw new ArgumentOutOfRangeException("value", "Too big bits per pixel. The maximal allowed is 8 bits.");
        if (NumberUtil.toUnsigned(value, 6) < 2)
            throw new ArgumentOutOfRangeException("value", "Too small bits per pixel. The minimal allowed is 2 bits.");

        bitsPerPixel = value;
    }

    public int getLeft() {
        checkNotDisposed();
        return this.left;
    }

    public void setLeft(int value) {
        checkNotDisposed();
        left = value;
    }

    public int getTop() {
        checkNotDisposed();
        return this.top;
    }

    public void setTop(int value) {
        checkNotDisposed();
        top = value;
    }

    public byte getFlags() {
        checkNotDisposed();
        return this.flags;
    }

    public void setFlags(byte value) {
        checkNotDisposed();
        // An equal value returns at once without validation. Otherwise bit 0x80 must be set
        // exactly when a local palette exists, and 2 << (low three bits) must equal its length.
        // For example, size bits 3 require 2 << 3 = 16 entries.
        if (NumberUtil.toUnsigned(Byte.valueOf(flags), 6) != NumberUtil.toUnsigned(Byte.valueOf(value), 6)) {
            if ((NumberUtil.toUnsigned(value, 6) & 0x80) > 0 && getColorModel() == null)
                throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette is not present but flags indicate it is.");
            if ((NumberUtil.toUnsigned(Byte.valueOf(value), 6) & 0x80) == 0 && getColorModel() != null)
                throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette is present but flags indicate it is not.");
            if (getColorModel() != null && getColorModel().getLength() != (2 << (NumberUtil.toUnsigned(Byte.valueOf(value), 6) & 7)))
                throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette entries count do not correspond to flags entries count.");

            flags = value;
        }
    }

    /**
     * Finds this frame's slot in the parent GifImage's block list and returns the block just
     * before it if that block is a GraphicControlExtension. It returns null when there is no
     * GifImage parent, when the frame is first, or when the preceding block is of another kind.
     */
    public GraphicControlExtension getGraphicControl() {
        GraphicControlExtension result = null;
        if (NumberUtil.isInstanceOf(getParent(), GifImage.class)) {
            final BlockWriter[] blocks = NumberUtil.cast(getParent(), GifImage.class).getBlocks();
            for (int i = 0; i < blocks.length; i++) {
                if (blocks[i] == this) {
                    if (i > 0) {
                        final BlockWriter block = blocks[i - 1];
                        if (NumberUtil.isInstanceOf(block, GraphicControlExtension.class)) {
                            result = (GraphicControlExtension) block;
                        }
                    }
                    // Stops at the first match, so only the block directly before this frame is
                    // ever considered.
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public boolean isIndexed() {
        // Reports the transparency bit of the preceding control extension, or false when there is
        // none.
        final GraphicControlExtension ext = getGraphicControl();
        return ext != null ? ext.hasTransparency() : false;
    }

    /**
     * With no preceding extension, a new one is inserted at this frame's index, which pushes the
     * frame one slot later so the new block precedes it. Without a GifImage parent the method
     * throws instead.
     */
    @Override
    public void setIndexed(boolean value) {
        final GraphicControlExtension ext = getGraphicControl();
        if (ext != null) {
            ext.setTransparency(value);
        } else {
            if (NumberUtil.isInstanceOf(getParent(), GifImage.class)) {
                final BlockWriter[] blocks = NumberUtil.cast(getParent(), GifImage.class).getBlocks();
                for (int i = 0; i < blocks.length; i++) {
                    if (blocks[i] == this) {
                        final GifImage image = NumberUtil.cast(getParent(), GifImage.class);
                        final GraphicControlExtension newExt = new GraphicControlExtension();
                        newExt.setTransparency(value);
                        image.insertBlock(i, newExt);
                    }
                }
            } else {
                throw new ConversionException("The block does not belong to any image and transparent color could not be set.");
            }
        }
    }

    /**
     * Returns the palette colour at the control extension's transparent index. It returns 0 when
     * there is no extension or when the index lies beyond the palette, for example index 5 with a
     * 4-entry palette. The palette lookup throws if an extension exists but neither the frame nor
     * its parent has a palette.
     */
    @Override
    public int getCompression() {
        final GraphicControlExtension ext = getGraphicControl();
        if (ext == null)
            return 0;

        final PaletteAccess palette = getEffectivePalette();
        if (palette != null && NumberUtil.toUnsigned(ext.getTransparentIndex(), 6) < palette.getLength()) {
            return palette.getValueAt(NumberUtil.toUnsigned(Byte.valueOf(ext.getTransparentIndex()), 6));
        }
        return 0;
    }

    /**
     * Maps the colour to the nearest palette entry and stores that entry as the transparent index.
     * If no extension precedes the frame, one is inserted with that index and transparency
     * switched on, and the method returns. An existing extension gets only its index changed, not
     * its transparency bit.
     */
    @Override
    public void setCompression(int value) {
        final GraphicControlExtension ext = getGraphicControl();
        // Resolved up front, so a frame without any palette throws before the extension is even
        // examined.
        final PaletteAccess palette = getEffectivePalette();

        if (ext == null) {
            if (NumberUtil.isInstanceOf(getParent(), GifImage.class)) {
                final BlockWriter[] blocks = NumberUtil.cast(getParent(), GifImage.class).getBlocks();
                for (int i = 0; i < blocks.length; i++) {
                    if (blocks[i] == this) {
                        final GifImage image = NumberUtil.cast(getParent(), GifImage.class);
                        final GraphicControlExtension newExt = new GraphicControlExtension();
                        newExt.setTransparentIndex(NumberUtil.truncate(Integer.valueOf(palette.nearestIndex(value)), 9));
                        newExt.setTransparency(true);
                        image.insertBlock(i, newExt);
                        return;
                    }
                }
            } else {
                throw new ConversionException("The block does not belong to any image and transparent color could not be set.");
            }
        }
        if (palette != null) {
            ext.setTransparentIndex(NumberUtil.truncate(Integer.valueOf(palette.nearestIndex(value)), 9));
        }
    }

    /**
     * Select palette to use in GIF frame.
     * Uses the local palette if present, otherwise the global one.
     **/
    public static PaletteAccess selectPalette(PaletteAccess local, PaletteAccess global) {
        PaletteAccess selected = null;
        if (local != null) {
            selected = local;
        } else if (global != null) {
            selected = global;
        }
        // Throws rather than returning null, so every caller that gets a result holds a non-null
        // palette.
        if (selected == null)
            throw new UnsupportedFormatException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: " +
                    "setup color palette first.");

        return selected;
    }

    /**
     * Builds the descriptor packed byte. The palette length must be a power of two: the loop
     * halves it down to 2, counting steps, and throws on any odd value above 2. For 256 entries it
     * halves seven times, giving size bits 7 and flags 0x87. For 6 entries it halves once to 3 and
     * throws. A null palette leaves 0x80 and the size bits clear.
     */
    public static byte buildFlags(PaletteAccess colorPalette, boolean sorted, boolean interlaced) {
        byte flags = 0;
        if (colorPalette != null) {
            // A length of 1 would skip the loop and come out like a 2-entry table, so it is
            // rejected separately.
            if (colorPalette.getLength() == 1) {
                throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }
            byte packed = 0;
            int temp = colorPalette.getLength();
            while (temp > 2) {
                if ((temp & 1) == 1) {
                    throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. "
                            + "Minimal entries count are 2 and maximal 256.");
                }
                temp = temp >> 1;
                packed++;
            }
            flags = (byte) (NumberUtil.toUnsigned(flags, 6) | NumberUtil.toUnsigned(packed, 6));
            flags = (byte) (NumberUtil.toUnsigned(flags, 6) | 0x80);
        }

        if (sorted) {
            flags = (byte) (NumberUtil.toUnsigned(flags, 6) | 0x20);
        }
        if (interlaced) {
            flags = (byte) (NumberUtil.toUnsigned(flags, 6) | 0x40);
        }
        return flags;
    }

    /**
     * Writes GIF frame header.
     */
    static void writeImageDescriptor(ImageStream stream, PixelContext rectangle, byte packedFields) {
        // Writes the separator, then left, top, width and height through intToUShortBytes, and
        // finally the packed flags byte.
        stream.writeByte((byte) IMAGE_SEPARATOR);
        byte[] temp = ByteConverter.intToUShortBytes(NumberUtil.toUnsignedInt(Integer.valueOf(rectangle.getLeft()), 9));
        stream.write(temp);
        temp = ByteConverter.intToUShortBytes(NumberUtil.toUnsignedInt(Integer.valueOf(rectangle.getTop()), 9));
        stream.write(temp);
        temp = ByteConverter.intToUShortBytes(NumberUtil.toUnsignedInt(Integer.valueOf(rectangle.getWidth()), 9));
        stream.write(temp);
        temp = ByteConverter.intToUShortBytes(NumberUtil.toUnsignedInt(Integer.valueOf(rectangle.getHeight()), 9));
        stream.write(temp);

        stream.writeByte(packedFields);
    }

    /**
     * Writes frame to stream.
     */
    static void writeFrame(RasterImage2 image, ImageStream stream, PaletteAccess palette, byte minCodeSize, boolean isInterlaced) {
        if (palette == null)
            throw new ArgumentNullException("palette");

        // The code size byte must precede the LZW data, which the writer encodes with this same
        // size.
        stream.writeByte(minCodeSize);
        writeCompressedData(image, stream, palette, minCodeSize, isInterlaced);
    }

    @Override
    protected void writeTo(ByteStream byteStream) {
        checkNotDisposed();

        // The wrapper is disposed in the finally block even when writing throws.
        final ImageStream stream = new ImageStream(byteStream);
        try {

            writeImageDescriptor(stream, new PixelContext(NumberUtil.toUnsigned(Integer.valueOf(left), 8), NumberUtil.toUnsigned(Integer.valueOf(top), 8), width, height), flags);

            // Only the frame's own palette is written out here. Pixels are mapped with the
            // effective palette, which falls back to the parent's global one.
            final PaletteAccess palette = getColorModel();
            if (palette != null) {
                BlockIo.writePalette(stream, palette);
            }

            writeFrame(this, stream, getEffectivePalette(), bitsPerPixel, isInterlaced());
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    @Override
    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Rebuilds the flags from the new palette while carrying over the sorted and interlaced bits,
     * so the palette-present bit and size bits follow the palette. An invalid palette length
     * throws before the base class is notified.
     */
    @Override
    protected void onPaletteChanged(PaletteAccess oldPalette, PaletteAccess newPalette) {
        flags = buildFlags(newPalette, (NumberUtil.toUnsigned(Byte.valueOf(flags), 6) & 0x20) > 0, (NumberUtil.toUnsigned(Byte.valueOf(flags), 6) & 0x40) > 0);
        super.onPaletteChanged(oldPalette, newPalette);
    }

    /**
     * Creates a FrameDataWriter sized to the image and lets ImageRenderer drive it, either in
     * interlaced row order or straight across the bounds. The writer is disposed afterwards in
     * either case.
     */
    private static void writeCompressedData(RasterImage2 image, ImageStream stream, PaletteAccess palette, byte minCodeSize, boolean interlaced) {

        final FrameDataWriter writer = new FrameDataWriter(image, stream, palette, NumberUtil.toUnsigned(minCodeSize, 6), image.getWidth(), image.getHeight());
        try {

            if (interlaced) {
                ImageRenderer.renderInterlaced(image.getBounds(), image.getWidth(), image.getHeight(), writer);
            } else {
                ImageRenderer.render(image.getBounds(), writer);
            }
        } finally {
            if (writer != null)
                writer.dispose();
        }
    }

    /**
     * Prefers the frame's local palette, then the parent's, and throws when neither exists.
     */
    private PaletteAccess getEffectivePalette() {
        PaletteAccess globalPalette = null;
        if (getParent() != null) {
            globalPalette = getParent().getColorModel();
        }
        return selectPalette(getColorModel(), globalPalette);
    }

    /**
     * Shared setup for every constructor. Flags are built first, so an invalid palette length
     * throws before any field is set. Code sizes outside 2..8 are clamped, for example 1 becomes 2
     * and 12 becomes 8.
     */
    private void init(PaletteAccess colorPalette, int left, int top, int width, int height, boolean sorted, boolean interlaced, byte bitsPerPixel) {


        flags = buildFlags(colorPalette, sorted, interlaced);

        this.left = left;

        this.top = top;

        if (NumberUtil.toUnsigned(bitsPerPixel, 6) > 8) {
            this.bitsPerPixel = 8;
        } else if (NumberUtil.toUnsigned(bitsPerPixel, 6) < 2) {
            this.bitsPerPixel = 2;
        } else {
            this.bitsPerPixel = bitsPerPixel;
        }

        this.width = width;
        this.height = height;
    }

    /**
     * Copies size and palette from the wrapped image and makes the proxy the pixel source. On a
     * runtime failure the proxy is disposed before rethrowing, so it does not outlive the failed
     * construction.
     */
    private void initFromImage(RasterImageProxy image, int left, int top, boolean sorted, boolean interlaced, byte bitsPerPixel) {
        try {
            init(image.getImage().getColorModel(), left, top, image.getImage().getWidth(), image.getImage().getHeight(), sorted, interlaced, bitsPerPixel);
            setColorModel(image.getImage().getColorModel());
            setSource(image);
        } catch (RuntimeException ex) {
            image.dispose();
            throw ex;
        }
    }

    /**
     * Turns rendered pixels into palette index bytes and feeds them to an LzwBitWriter, which
     * hands encoded bytes back through writeBlock to the output stream. The accept method maps int
     * pixel values to their nearest palette entries. The writeRows method passes decoder byte
     * scanlines through unchanged.
     */
    private static class FrameDataWriter extends DisposableBase implements ByteSink, ScanlineFilter, DataSink, ScanlineWriter {

        private final ImageStream output;
        private final PaletteAccess palette;
        private final PaletteMapper colorMapper;
        private final LzwBitWriter blockWriter;
        private final int blockSize;
        /**
         * Allocated only for frames that are not decoder-backed, and used only by accept.
         */
        private byte[] buffer = null;
        private final RasterImage2 image;
        private int bufferPos;
        /**
         * Pixels still expected for the frame. When it reaches zero, the remaining data is encoded
         * and the encoder is flushed.
         */
        private int remaining;


        public FrameDataWriter(RasterImage2 image, ImageStream stream, PaletteAccess palette, int minCodeSize, int w, int h) {
            this.image = image;
            this.palette = palette;
            colorMapper = new PaletteMapper(palette.getValues());
            // A separate wrapper over the same base stream, released again in onDispose.
            output = new ImageStream(stream.getBaseStream());
            output.flush();
            blockWriter = new LzwBitWriter(this, minCodeSize);

            // The encoder is started before any pixel data can arrive through the callbacks.
            blockWriter.start();
            // The frame height is what flush receives; the sink ignores it (writeByte).
            blockSize = h;
            // Total pixel count, for example 10 x 4 gives 40; the same count sizes the index
            // buffer.
            remaining = w * h;
            if (!usesGlobalPalette()) {
                buffer = BufferPool.allocate((long) remaining);
            }
        }

        @Override
        public void accept(PixelContext rectangle, int[] indices, PixelSink start, PixelSink end) {
            // Copies as many pixels as fit into the buffer, encodes and resets the buffer whenever
            // it fills, and repeats until the batch is used up.
            int count = MathHelper.min(buffer.length - bufferPos, indices.length);
            int sourcePos = 0;

            do {
                while (count-- > 0) {
                    final int index = indices[sourcePos++];
                    // Each pixel value becomes the index of the nearest palette colour, stored as
                    // one byte.
                    buffer[bufferPos++] = (byte) colorMapper.nearestIndex(index);
                }
                if ((buffer.length - bufferPos) == 0) {
                    blockWriter.encode(buffer, bufferPos);
                    bufferPos = 0;
                }

                count = MathHelper.min(buffer.length - bufferPos, indices.length - sourcePos);

            } while (count > 0);

            remaining -= indices.length;
            // After the final batch, the partly filled buffer is encoded before the flush, so no
            // buffered pixels are lost.
            if (remaining == 0) {
                blockWriter.encode(buffer, bufferPos);
                blockWriter.flush(blockSize);
            }
        }

        @Override
        public void writeRows(PixelContext rectangle, byte[] scanline, PixelSink start, PixelSink end) {
            // Decoder scanlines already hold palette indices, so they reach the encoder without
            // mapping or buffering.
            blockWriter.encode(scanline, scanline.length);
            remaining -= scanline.length;
            if (remaining == 0) {
                blockWriter.flush(blockSize);
            }
        }

        @Override
        public void writeRowsUnsupported(PixelContext point, byte[] scanline, PixelSink start, PixelSink end, PixelSettings settings) {
            throw new NotImplementedException();
        }

        @Override
        public void writeBlock(byte[] data, int len) {
            // Destination for the encoder's output; this is the only member that writes to the
            // output stream.
            output.write(data, 0, len);
        }

        @Override
        public void flush() {
        }

        @Override
        public void writeByte(int block) {

        }

        @Override
        public void apply(PixelContext rectangle) {
            // Frames backed by a decoder are rendered straight from it
            if (usesGlobalPalette()) {
                ((GifFrameDecoder) ((GifFrame) image).getSource()).renderFrame(rectangle.getRect(), (ScanlineWriter) this);
            } else {
                // Otherwise the image's pixels are read back for the rectangle and delivered to
                // this writer.
                image.readPixels(rectangle.getRect(), this);
            }
        }

        @Override
        protected void onDispose() {
            // Releases the stream wrapper created in the constructor before the base cleanup runs.
            output.dispose();
            super.onDispose();
        }

        /**
         * True when the image is a GifFrame whose source is a GifFrameDecoder. This decides both
         * whether a buffer is allocated and how apply fetches pixels.
         */
        private boolean usesGlobalPalette() {
            return NumberUtil.isInstanceOf(image, GifFrame.class) && NumberUtil.isInstanceOf(NumberUtil.cast(image, GifFrame.class).getSource(), GifFrameDecoder.class);
        }
    }
}
