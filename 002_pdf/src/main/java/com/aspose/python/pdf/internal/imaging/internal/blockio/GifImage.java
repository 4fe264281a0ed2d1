package com.aspose.python.pdf.internal.imaging.internal.blockio;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageBase2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PixelDataFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PaletteIndexer;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.DefaultPaletteProvider;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.FrameBlock;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ImageContainer;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.pixels.Palette;
import com.aspose.python.pdf.internal.imaging.internal.pixels.BlockSink;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.CorruptFormatException;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingRuntimeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.filters.PixelOps;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.gifblocks.GifFrame;
import com.aspose.python.pdf.internal.imaging.internal.gifblocks.ExtensionBlock;
import com.aspose.python.pdf.internal.imaging.internal.gifblocks.TrailerBlock;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Represents GIF image and provides access to its blocks.
 */
public final class GifImage extends RasterImageBase2 {

    /**
     * May be null after clearBlocks, removeBlock, setActiveFrame(null) or disposal. Members that
     * use it without a check require a frame to be selected first.
     */
    private GifFrame activeFrame;
    /**
     * The write order of the blocks follows the header and the global palette (see writeTo).
     */
    private final ObjectList<BlockWriter> blocks = new ObjectList<BlockWriter>();
    private final GifHeader header;
    private boolean writeTrailer;

    /**
     * Initializes a new instance of the {@link GifImage} class.
     *
     * @param frame   The first frame.
     * @param palette The global palette.
     */
    public GifImage(GifFrame frame, Palette palette) {
        this(frame, palette, false, (byte) 0, (byte) 0, (byte) 0, true);
    }

    /**
     * Initializes a new instance of the {@link GifImage} class.
     *
     * @param frame The first frame.
     */
    public GifImage(GifFrame frame) {
        this(frame, null);
    }

    /**
     * Initializes a new instance of the {@link GifImage} class.
     *
     * @param firstFrame       The first frame.
     * @param palette          The global palette.
     * @param isSorted         The flag passed to the packed header fields together with the palette size.
     * @param colorResolution  The value passed to the packed header fields together with the palette size.
     * @param backgroundIndex  The background index.
     * @param pixelAspectRatio The pixel aspect ratio.
     * @param writeTrailer     if set to <c>true</c> this image will have trailer block.
     * @exception ArgumentNullException firstFrame is null.
     * @exception ArgumentException firstFrame already belongs to another image.
     */
    public GifImage(GifFrame firstFrame, Palette palette, boolean isSorted, byte colorResolution, byte backgroundIndex, byte pixelAspectRatio, boolean writeTrailer) {
        if (firstFrame == null) {
            throw new ArgumentNullException("firstFrame");
        }
        if (firstFrame.getContainer() != null) {
            throw new ArgumentException("The first frame already belongs to some other image. Check the Container property.", "firstFrame");
        }

        // bpp holds the color count of the global palette. It stays 0 when only the frame's local
        // palette is used, and 0 skips the size check below.
        int bpp = 0;
        byte flags;
        Palette framePal = firstFrame.getPalette();
        // There are three cases. With an explicit global palette, the sorted flag and color
        // resolution are honored. With no palette anywhere, the default palette becomes global,
        // with the sorted flag off and resolution 0. Otherwise the frame's local palette is used
        // and the header gets no global table.
        if (palette != null) {
            bpp = palette.getColorCount();
            flags = GifHeader.create(bpp, true, isSorted, colorResolution);
        }
        else if (framePal == null) {
            palette = DefaultPaletteProvider.getDefault();
            bpp = palette.getColorCount();
            flags = GifHeader.create(bpp, true, false, (byte) 0);
        }
        else {
            flags = GifHeader.create(bpp, false, false, (byte) 0);
        }

        // The frame size is converted to the header's numeric type (type code 9).
        GifHeader header =
            new GifHeader(TypeChecks.convert(Integer.valueOf(firstFrame.getWidth()), 9),
                TypeChecks.convert(Integer.valueOf(firstFrame.getHeight()), 9),
                flags,
                backgroundIndex,
                pixelAspectRatio);

        // The header derives its color count from the packed size field, so a palette whose count
        // is not a power of two from 2 to 256 reads back as a different count and is rejected.
        if (header.getColorCount() != bpp && bpp > 0) {
            throw new CorruptFormatException(
                "The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }

        {
            // The header must be assigned before setPalette, because onColorTableChanged in this
            // class writes to it.
            this.header = header;
            blocks.addItem(firstFrame);
            firstFrame.setContainer(this);
            activeFrame = firstFrame;
            this.writeTrailer = writeTrailer;
            setPalette(palette);
            // The accessor reads the active frame at call time, so later selections change which
            // frame supplies pixels.
            setPixelSource(new FrameAccessor(this));
        }
    }

    /**
     * Initializes a new instance of the {@link GifImage} class.
     * Used for internal (library code) needs.
     *
     * @param header       The header.
     * @param blocks       The blocks.
     * @param globalPal    The global palette.
     * @param writeTrailer Set it to 'true' to write the Trailer block.
     * @param activeFrame  The active frame.
     */
    public GifImage(GifHeader header, BlockWriter[] blocks, Palette globalPal, boolean writeTrailer, GifFrame activeFrame) {
        super(globalPal);
        this.header = header;
        for (int i = 0; i < blocks.length; i ++) {
            // The blocks are claimed without checking whether they already belong to another
            // image. addBlock and insertBlock do make that check.
            ImageContainer c = TypeChecks.as(blocks[i], ImageContainer.class);
            if (c != null) {
                c.setContainer(this);
            }
        }

        this.blocks.addRange(SystemArray.asList(blocks));
        this.writeTrailer = writeTrailer;
        // activeFrame may be null here, and it is not checked against the given blocks.
        this.activeFrame = activeFrame;

        // Pixel access goes through the active frame.
        setPixelSource(new FrameAccessor(this));
    }

    /**
     * Gets or sets the value which indicates whether Trailer block will be written to the stream after writing image data.
     *
     * @return 'true' if the Trailer block will be written to the stream after image data; otherwise, 'false'.
     */
    public boolean getWriteTrailer() {
        return this.writeTrailer;
    }

    public void setWriteTrailer(boolean value) {
        this.writeTrailer = value;
    }

    /**
     * Gets or sets a value indicating whether this image has global palette.
     *
     * @return 'true' if global palette is used; otherwise, 'false'.
     */
    public boolean hasGlobalPalette() {
        return header.hasGlobalPalette();
    }

    public void setGlobalPalette(boolean value) {
        header.setGlobalPalette(value);
    }

    public byte getAspectRatio() {
        return header.getAspectRatio();
    }

    public void setAspectRatio(byte value) {
        header.setAspectRatio(value);
    }

    /**
     * Gets the width of the image in pixels.
     *
     * @return The width, in pixels.
     */
    @Override
    public int getWidth() {
        // The header keeps sizes in 16 bits, and masking reads them as unsigned. A stored value
        // with the top bit set, such as 0x8000, gives 32768 rather than a negative width.
        return (int) ((short) (header.getWidth() & 0xFFFF) & 0xFFFF);
    }

    /**
     * Gets the height of the image in pixels.
     *
     * @return The height, in pixels.
     */
    @Override
    public int getHeight() {
        return (int) ((short) (header.getHeight() & 0xFFFF) & 0xFFFF);
    }

    @Override
    public int getActiveFrameIndex() {
        return (activeFrame != null) ? activeFrame.getFrameIndex() : 0;
    }

    /**
     * Gets all blocks of the current GIF image.
     *
     * @return An array of blocks.
     */
    public BlockWriter[] getBlocks() {
        return blocks.toArray(new BlockWriter[0]);
    }

    /**
     * Gets the active GIF frame.
     *
     * @return The active frame or 'null' if there is no frame selected.
     */
    public GifFrame getActiveFrame2() {
        return activeFrame;
    }

    /**
     * Sets the active frame.
     *
     * @param frame The frame.
     */
    public void setActiveFrame(GifFrame frame) {
        if (frame != null) {
            // Passing null clears the selection. A non-null frame must already be contained in
            // this image.
            if ((frame.getContainer() == null) || (frame.getContainer() != this)) {
                throw new CorruptFormatException("The frame does not belong to the current GIF image.");
            }
        }

        activeFrame = frame;
    }

    /**
     * Gets the GIF image background color.
     *
     * @return The background color, or 0 if there is no global palette or the index is out of it.
     */
    @Override
    public int getBackgroundColor() {
        // The background index is read unsigned, so a stored byte of 0xC8 indexes entry 200.
        return (getPalette() != null) && (((int) ((byte) (header.getBackgroundIndex() & 0xFF) & 0xFF)) < getPalette().getColorCount()) ? getPalette().get_Item(((int) ((byte) (header.getBackgroundIndex() & 0xFF) & 0xFF))) : 0;
    }

    @Override
    public void setBackgroundColor(int value) {
        if (getPalette() != null) {
            // The cast keeps the low 8 bits of the index. setColorTable limits global palettes to
            // 256 entries.
            header.setBackgroundIndex((byte) getPalette().getIndex(value));
        }
    }

    /**
     * Gets or sets the background index in the global palette.
     *
     * @return The background index in the global palette.
     */
    public byte getBackgroundIndex() {
        return header.getBackgroundIndex();
    }

    public void setBackgroundIndex(byte value) {
        header.setBackgroundIndex(value);
    }

    /**
     * Gets or sets the pixel aspect ratio.
     *
     * @return The pixel aspect ratio.
     */
    public byte getPixelAspectRatio() {
        return header.getPixelAspectRatio();
    }

    public void setPixelAspectRatio(byte value) {
        header.setPixelAspectRatio(value);
    }

    /**
     * Gets a value indicating whether all frame blocks are valid.
     *
     * @return <c>true</c> if data is valid; otherwise, <c>false</c>.
     */
    @Override
    public final boolean isValid() {
        // Blocks that are not frames do not affect the result. The loop stops at the first invalid
        // frame, and an image with no frame blocks is valid.
        boolean result = true;
        for (BlockWriter block : getBlocks()) {
            if (TypeChecks.isInstance(block, FrameBlock.class)) {
                result = TypeChecks.as(block, FrameBlock.class).isValid();
                if (!result) {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Gets or sets a value indicating whether the active frame is interlaced.
     *
     * @return Indicates whether the active frame is interlaced.
     */
    @Override
    public boolean isInterlaced() {
        return activeFrame.isInterlaced();
    }

    @Override
    public void setInterlaced(boolean value) {
        activeFrame.setInterlaced(value);
    }

    /**
     * Gets the active frame value of the active GIF frame.
     *
     * @return The active frame.
     */
    @Override
    public int getActiveFrame() {
        return activeFrame.getActiveFrame();
    }

    /**
     * Returns whether the background color is non-zero.
     *
     * @return <c>true</c> if the background color is not 0; otherwise, <c>false</c>.
     */
    @Override
    public boolean isCached() {
        // A background whose palette entry is 0 counts as not cached.
        return getBackgroundColor() != 0;
    }

    @Override
    public void fillPixels(int xOffset, int yOffset, Palette palette) {
        // Every frame receives the same offsets and palette.
        for (BlockWriter block : getBlocks()) {
            GifFrame frame = TypeChecks.as(block, GifFrame.class);
            if (frame != null) {
                frame.fillPixels(xOffset, yOffset, palette);
            }
        }
    }

    @Override
    public final void flushFrames() {
        for (BlockWriter block : getBlocks()) {
            if (TypeChecks.isInstance(block, FrameBlock.class)) {
                TypeChecks.as(block, FrameBlock.class).flushFrames();
            }
        }
    }

    /**
     * Selects the specified frame in all GIF frames.
     *
     * @param frame The frame.
     */
    public void selectFrame(int frame) {
        // The frame index is set on every GifFrame, and then the header size is copied from the
        // active frame, which must not be null.
        throwIfDisposed();

        {
            Iterator iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    BlockWriter block = (BlockWriter) iterator.next();
                    if (TypeChecks.isInstance(block, GifFrame.class)) {
                        TypeChecks.as(block, GifFrame.class).setActiveFrame(frame);
                    }
                }
            } finally {
                // The iterator is disposed only if it implements Disposable. Plain iterators are
                // left as they are.
                if (TypeChecks.canCast(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        header.setWidth(activeFrame.getWidth() & 0xFFFF);
        header.setHeight(activeFrame.getHeight() & 0xFFFF);
    }

    /**
     * Removes extension blocks that follow another extension block before the next frame or trailer block.
     */
    public void compactBlocks() {
        throwIfDisposed();

        // Finds runs of consecutive extension blocks that end at a frame or trailer, and records
        // every extension in a run except the first. For example, blocks [Ext, Ext, Ext, Frame]
        // record indices 1 and 2, and only the block at 0 stays. Blocks of other kinds inside a
        // run neither end it nor get recorded.
        ByteBuffer2 extendedBlockIndices = new ByteBuffer2();
        int blocksCount = blocks.size();
        for (int i = 0; i < blocksCount; i ++) {
            if (TypeChecks.isInstance(blocks.get_Item(i), ExtensionBlock.class)) {
                ByteBuffer2 changedExtensionBlocks = new ByteBuffer2();
                int j;
                for (j = i + 1; j < blocksCount; j ++) {
                    BlockWriter nextBlock = blocks.get_Item(j);
                    if (TypeChecks.isInstance(nextBlock, ExtensionBlock.class)) {
                        changedExtensionBlocks.add(j);
                    }
                    else if (TypeChecks.isInstance(nextBlock, GifFrame.class) ||
                        TypeChecks.isInstance(nextBlock, TrailerBlock.class)) {
                        // A run's indices are committed only once a frame or trailer closes it.
                        // Setting i to j resumes the scan after that closing block.
                        extendedBlockIndices.add(changedExtensionBlocks.getData(), 0, changedExtensionBlocks.size());
                        i = j;
                        break;
                    }
                }

                // The run reached the end of the list without a frame or trailer. Its extensions
                // are kept and scanning stops.
                if (j == blocksCount) {
                    // Reached the end of the blocks
                    break;
                }
            }
        }

        // Begin from the last index
        for (int i = extendedBlockIndices.size() - 1; i >= 0; i --) {
            // Removing from the highest index down keeps the lower recorded indices valid.
            // Removing index 1 first would shift the block at 2 down to 1, and the wrong block
            // would be removed next.
            int index = extendedBlockIndices.getElementAt(i);
            ImageContainer ic = TypeChecks.as(blocks.get_Item(index), ImageContainer.class);
            if (ic != null) {
                ic.setContainer(null);
            }

            blocks.removeAt(index);
        }
    }

    /**
     * Removes all blocks from the current image.
     */
    public void clearBlocks() {
        throwIfDisposed();

        // The cleared blocks are released from this image, so addBlock and insertBlock on
        // another image will accept them.
        for (BlockWriter block : getBlocks()) {
            ImageContainer ic = TypeChecks.as(block, ImageContainer.class);
            if (ic != null) {
                ic.setContainer(null);
            }
        }
        blocks.clear();
        activeFrame = null;
    }

    /**
     * Inserts the block to the current image.
     *
     * @param index The index to insert at.
     * @param block The block to insert.
     * @exception ArgumentNullException block is null.
     * @exception ArgumentOutOfRangeException The block belongs to another image.
     */
    public void insertBlock(int index, BlockWriter block) {
        throwIfDisposed();

        if (block == null) {
            throw new ArgumentNullException("block");
        }

        ImageContainer ic = TypeChecks.as(block, ImageContainer.class);
        // A block already owned by this image passes the check, so the same block can end up in
        // the list twice.
        if ((ic != null) && (ic.getContainer() != null) && (ic.getContainer() != this)) {
            throw new ArgumentOutOfRangeException("block",
                "The block belongs to other image and cannot be inserted into this GIF image.");
        }

        // The insertion comes first. If insertItem fails on a bad index, the block's container is
        // left unchanged.
        blocks.insertItem(index, block);
        if (ic != null) {
            ic.setContainer(this);
        }
    }

    /**
     * Adds the block to the current GIF image.
     *
     * @param block The block to be added.
     * @exception ArgumentNullException block is null.
     * @exception ArgumentOutOfRangeException The block belongs to another image.
     */
    public void addBlock(BlockWriter block) {
        throwIfDisposed();

        if (block == null) {
            throw new ArgumentNullException("block");
        }

        ImageContainer ic = TypeChecks.as(block, ImageContainer.class);
        if ((ic != null) && (ic.getContainer() != null) && (ic.getContainer() != this)) {
            throw new ArgumentOutOfRangeException("block",
                "The block belongs to other image and cannot be added to this GIF image.");
        }

        blocks.addItem(block);
        if (ic != null) {
            ic.setContainer(this);
        }
    }

    /**
     * Removes the block from the current image.
     *
     * @param block The block to remove.
     * @exception ArgumentNullException block is null.
     * @exception ArgumentOutOfRangeException The block does not belong to this image.
     */
    public void removeBlock(BlockWriter block) {
        throwIfDisposed();

        if (block == null) {
            throw new ArgumentNullException("block");
        }

        ImageContainer ic = TypeChecks.as(block, ImageContainer.class);
        // Blocks that are not ImageContainers are removed without an ownership check.
        if ((ic != null) && (ic.getContainer() != this)) {
            throw new ArgumentOutOfRangeException("block", "The block does not belong to the current GIF image.");
        }

        blocks.removeItem(block);

        if (ic != null) {
            ic.setContainer(null);
        }

        // Removing the active frame leaves no frame selected.
        if (activeFrame == block) {
            activeFrame = null;
        }
    }

    /**
     * Sets the active frame of the active GIF frame and updates the image size from it.
     *
     * @param value Index of the frame.
     */
    @Override
    public void setActiveFrame(int value) {
        throwIfDisposed();

        // An active frame is required. The header size then follows that frame's current size.
        activeFrame.setActiveFrame(value);
        header.setWidth(TypeChecks.convert(Integer.valueOf(activeFrame.getWidth()), 9));
        header.setHeight(TypeChecks.convert(Integer.valueOf(activeFrame.getHeight()), 9));
    }

    /**
     * Scales all GIF frames to the specified width and height with the interpolation mode.
     *
     * @param width             New width.
     * @param height            New height.
     * @param interpolationMode The interpolation mode.
     * @exception ArgumentOutOfRangeException Invalid new width or height specified.
     */
    @Override
    public void scale(int width, int height, int interpolationMode) {
        throwIfDisposed();

        if (width <= 0) {
            throw new ArgumentOutOfRangeException("newWidth", "The new width should be positive number and at least 1.");
        }

        if (height <= 0) {
            throw new ArgumentOutOfRangeException("newHeight", "The new height should be positive number and at least 1.");
        }

        {
            Iterator iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    BlockWriter block = (BlockWriter) iterator.next();
                    GifFrame frame = TypeChecks.as(block, GifFrame.class);
                    if (frame != null) {
                        frame.scale(width, height, interpolationMode);
                    }
                }
            } finally {
                if (TypeChecks.canCast(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        // The header takes the requested size masked to 16 bits, so a width of 70000 is stored as
        // 4464.
        header.setWidth(width & 0xFFFF);
        header.setHeight(height & 0xFFFF);
    }

    /**
     * Resizes the image, scaling every frame in proportion to the change of the image size.
     *
     * @param width             New width.
     * @param height            New height.
     * @param interpolationMode The interpolation mode.
     */
    public void resizeFrames(int width, int height, int interpolationMode) {
        throwIfDisposed();

        // Each frame keeps its share of the image size. For example, an image 200 wide resized to
        // 100 gives scaleX 0.5, and a frame 50 wide is scaled to round(25.5). The added 0.5 biases
        // the rounding up.
        double scaleX = (double) width / getWidth();
        double scaleY = (double) height / getHeight();
        {
            Iterator iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    BlockWriter block = (BlockWriter) iterator.next();
                    GifFrame frame = TypeChecks.as(block, GifFrame.class);
                    if (frame != null) {
                        frame.scale(TypeChecks.round(scaleX * frame.getWidth() + 0.5), TypeChecks.round(scaleY * frame.getHeight() + 0.5), interpolationMode);
                    }
                }
            } finally {
                if (TypeChecks.canCast(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        header.setWidth(width & 0xFFFF);
        header.setHeight(height & 0xFFFF);
    }

    /**
     * Crops all frames to the specified rectangle.
     *
     * @param rect The rectangle to crop to.
     * @exception ArgumentException The rect had coordinates and/or sizes invalid.
     */
    @Override
    public void clearRect(Rectangle2 rect) {
        throwIfDisposed();

        // The rectangle must be non-empty, have no negative coordinates or sizes, and lie within
        // the image bounds. Every frame is cropped with the same rectangle.
        if (rect.isEmpty() || rect.getX() < 0 || rect.getY() < 0 || rect.getWidth() < 0 || rect.getHeight() < 0) {
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        }

        if (!getBounds().contains(rect.getBounds())) {
            throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
        }

        // frameIter counts frames that were cropped successfully, so the error reports the failing
        // frame's position among frames, not among blocks.
        int frameIter = 0;
        {
            Iterator iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    BlockWriter block = (BlockWriter) iterator.next();
                    GifFrame frame = TypeChecks.as(block, GifFrame.class);
                    if (frame != null) {
                        try {
                            frame.clearRect(rect.getBounds());
                            frameIter++;
                        } catch (RuntimeException exc) {
                            throw new ImagingRuntimeException(
                                StringHelper.concat(
                                    "Can't crop image. Frame index: ",
                                    IntFormatter.toString(frameIter)),
                                exc);
                        }
                    }
                }
            } finally {
                if (TypeChecks.canCast(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        header.setWidth(rect.getWidth() & 0xFFFF);
        header.setHeight(rect.getHeight() & 0xFFFF);
    }

    /**
     * Converts the frame palettes and the global palette to grayscale.
     */
    @Override
    public void optimize() {
        throwIfDisposed();

        int frameIter = 0;
        {
            Iterator iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    BlockWriter block = (BlockWriter) iterator.next();
                    GifFrame frame = TypeChecks.as(block, GifFrame.class);
                    if (frame != null) {
                        try {
                            // Frames without a local palette share the global palette, which is
                            // then converted once per such frame. The weights sum to 1, so a gray
                            // color maps to itself and the repeats leave it unchanged: (100, 100,
                            // 100) gives 100.
                            int[] pal = frame.getPalette() != null ? frame.getPalette().getColors() : getPalette().getColors();
                            for (int j = 0; j < pal.length; j ++) {
                                int color = pal[j];
                                // For example, pure red (255, 0, 0) gives round(54.213), which is
                                // 54. The top byte of the color (alpha) is kept.
                                int lum = TypeChecks.round(0.2126 * ((color >> 16) & 0xFF) + 0.7152 * ((color >> 8) & 0xFF) + 0.0722 * (color & 0xFF)) & 0xFF;
                                pal[j] = ((int) ((color & 0xFF000000) | (lum << 16) | (lum << 8) | lum));
                            }

                            if (frame.getPalette() != null) {
                                frame.setPalette(new ColorPalette(pal));
                            }
                            else {
                                setPalette(new ColorPalette(pal));
                            }
                        } catch (RuntimeException exc) {
                            throw new ImagingRuntimeException(
                                StringHelper.concat(
                                    "Can't make image grayscale. Frame index: ",
                                    IntFormatter.toString(frameIter)),
                                exc);
                        }

                        frameIter++;
                    }
                }
            } finally {
                if (TypeChecks.canCast(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
    }

    /**
     * Turns the palette colors black or white by comparing their luminance with the specified threshold.
     *
     * @param colorComponentIntensity The luminance threshold.
     */
    @Override
    public void fillByte(byte colorComponentIntensity) {
        throwIfDisposed();

        // The threshold is read unsigned, so (byte) 0x80 means 128.
        int intensity = ((int) ((byte) (colorComponentIntensity & 0xFF) & 0xFF));

        int frameIter = 0;
        {
            Iterator iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    BlockWriter block = (BlockWriter) iterator.next();
                    GifFrame frame = TypeChecks.as(block, GifFrame.class);
                    if (frame != null) {
                        try {
                            int[] pal = frame.getPalette() != null ? frame.getPalette().getColors() : getPalette().getColors();
                            for (int j = 0; j < pal.length; j ++) {
                                int color = pal[j];
                                // Only a luminance strictly above the threshold selects 0xFF. A
                                // value equal to the threshold takes the 0 branch.
                                int lum = ((TypeChecks.round(0.2126 * ((color >> 16) & 0xFF) + 0.7152 * ((color >> 8) & 0xFF) + 0.0722 * (color & 0xFF)) & 0xFF) > intensity) ? 0xFF : 0;
                                pal[j] = ((int) ((color & 0xFF000000) | (lum << 16) | (lum << 8) | lum));
                            }

                            if (frame.getPalette() != null) {
                                frame.setPalette(new ColorPalette(pal));
                            }
                            else {
                                setPalette(new ColorPalette(pal));
                            }
                        } catch (RuntimeException exc) {
                            throw new ImagingRuntimeException(
                                StringHelper.concat(
                                    "Can't make image grayscale. Frame index: ",
                                    IntFormatter.toString(frameIter)),
                                exc);
                        }

                        frameIter++;
                    }
                }
            } finally {
                if (TypeChecks.canCast(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
    }

    /**
     * Turns the palette colors black or white using a threshold computed from the palette, keeping their alpha.
     */
    @Override
    public void flush() {
        throwIfDisposed();

        int frameIter = 0;
        {
            Iterator iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    BlockWriter block = (BlockWriter) iterator.next();
                    GifFrame frame = TypeChecks.as(block, GifFrame.class);
                    if (frame != null) {
                        try {
                            int[] pal = frame.getPalette() != null ? frame.getPalette().getColors() : getPalette().getColors();
                            // The threshold comes from the palette itself and is read unsigned,
                            // from 0 to 255.
                            int alphaThreshold = ((int) ((byte) (PixelOps.getAlphaThreshold(pal) & 0xFF) & 0xFF));
                            for (int j = 0; j < pal.length; j ++) {
                                int color = pal[j];
                                // Alpha is taken from the original color so that it survives the
                                // rewrite below.
                                int alpha = (color >> 24) & 0xFF;
                                int lum = ((TypeChecks.round(0.2126 * ((color >> 16) & 0xFF) + 0.7152 * ((color >> 8) & 0xFF) + 0.0722 * (color & 0xFF)) & 0xFF) > alphaThreshold) ? 0xFF : 0;
                                pal[j] = ((int) ((alpha << 24) | (lum << 16) | (lum << 8) | lum));
                            }

                            if (frame.getPalette() != null) {
                                frame.setPalette(new ColorPalette(pal));
                            }
                            else {
                                setPalette(new ColorPalette(pal));
                            }
                        } catch (RuntimeException exc) {
                            throw new ImagingRuntimeException(
                                StringHelper.concat(
                                    "Can't make image grayscale. Frame index: ",
                                    IntFormatter.toString(frameIter)),
                                exc);
                        }

                        frameIter++;
                    }
                }
            } finally {
                if (TypeChecks.canCast(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
    }

    @Override
    public void setBitsPerPixel(int bitsPerPixel) {
        throwIfDisposed();

        int frameIter = 0;
        // The global palette is adjusted only once, for the first frame without a local palette.
        // Later frames that share it are skipped so the adjustment is not compounded. bitsPerPixel
        // is passed to PixelOps.adjustBrightness as the adjustment amount.
        boolean isGlobalPaletteChanged = false;
        {
            Iterator iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    BlockWriter block = (BlockWriter) iterator.next();
                    GifFrame frame = TypeChecks.as(block, GifFrame.class);
                    if (frame != null) {
                        try {
                            int[] pal = frame.getPalette() != null ? frame.getPalette().getColors() : getPalette().getColors();
                            PixelOps.adjustBrightness(pal, bitsPerPixel);
                            if (frame.getPalette() != null) {
                                frame.setPalette(new ColorPalette(pal));
                            }
                            else if (!isGlobalPaletteChanged) {
                                setPalette(new ColorPalette(pal));
                                isGlobalPaletteChanged = true;
                            }
                        } catch (RuntimeException exc) {
                            throw new ImagingRuntimeException(
                                StringHelper.concat(
                                    "Can't change brightness. Frame index: ",
                                    IntFormatter.toString(frameIter)),
                                exc);
                        }

                        frameIter++;
                    }
                }
            } finally {
                if (TypeChecks.canCast(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
    }

    @Override
    public void scale(float contrast) {
        throwIfDisposed();

        int frameIter = 0;
        // As in setBitsPerPixel, a shared global palette is adjusted and rewritten only for the
        // first frame that uses it.
        boolean isGlobalPaletteChanged = false;
        {
            Iterator iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    BlockWriter block = (BlockWriter) iterator.next();
                    GifFrame frame = TypeChecks.as(block, GifFrame.class);
                    if (frame != null) {
                        try {
                            // The pixels are read over the full image size before the palette is
                            // replaced. They are then remapped from the old palette to the
                            // adjusted one, so each pixel keeps its palette index while its color
                            // changes.
                            Rectangle2 rect = new Rectangle2(0, 0, getWidth(), getHeight());
                            int[] pixels = frame.getPixels(rect.getBounds());
                            Palette palette = frame.getPalette() != null ? frame.getPalette() : getPalette();
                            int[] pal = palette.getColors();
                            PixelOps.adjustContrast(pal, contrast);
                            ColorPalette newPalette = new ColorPalette(pal);
                            if (frame.getPalette() != null) {
                                frame.setPalette(newPalette);
                                int[] newPixels = mapPalette(palette, newPalette, pixels);
                                frame.setPixels(rect.getBounds(), newPixels);
                            }
                            else if (!isGlobalPaletteChanged) {
                                setPalette(newPalette);
                                int[] newPixels = mapPalette(palette, newPalette, pixels);
                                frame.setPixels(rect.getBounds(), newPixels);
                                isGlobalPaletteChanged = true;
                            }
                        } catch (RuntimeException exc) {
                            throw new ImagingRuntimeException(
                                StringHelper.concat(
                                    "Can't change contrast. Frame index: ",
                                    IntFormatter.toString(frameIter)),
                                exc);
                        }

                        frameIter++;
                    }
                }
            } finally {
                if (TypeChecks.canCast(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
    }

    @Override
    public void blend(float red, float green, float blue) {
        throwIfDisposed();

        int frameIter = 0;
        boolean isGlobalPaletteChanged = false;
        {
            Iterator iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    BlockWriter block = (BlockWriter) iterator.next();
                    GifFrame frame = TypeChecks.as(block, GifFrame.class);
                    if (frame != null) {
                        try {
                            Rectangle2 rect = new Rectangle2(0, 0, getWidth(), getHeight());
                            int[] pixels = frame.getPixels(rect.getBounds());
                            Palette palette = frame.getPalette() != null ? frame.getPalette() : getPalette();
                            int[] pal = palette.getColors();
                            PixelOps.adjustGamma(pal, red, green, blue);
                            ColorPalette newPalette = new ColorPalette(pal);
                            if (frame.getPalette() != null) {
                                frame.setPalette(newPalette);
                                int[] newPixels = mapPalette(palette, newPalette, pixels);
                                frame.setPixels(rect.getBounds(), newPixels);
                            }
                            else if (!isGlobalPaletteChanged) {
                                setPalette(newPalette);
                                int[] newPixels = mapPalette(palette, newPalette, pixels);
                                frame.setPixels(rect.getBounds(), newPixels);
                                isGlobalPaletteChanged = true;
                            }
                        } catch (RuntimeException exc) {
                            throw new ImagingRuntimeException(
                                StringHelper.concat(
                                    "Can't change gamma. Frame index: ",
                                    IntFormatter.toString(frameIter)),
                                exc);
                        }

                        frameIter++;
                    }
                }
            } finally {
                if (TypeChecks.canCast(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
    }

    @Override
    public void setOpacity(float alpha) {
        // The opacity value is passed as all three gamma factors.
        blend(alpha, alpha, alpha);
    }

    @Override
    protected void writeTo(ByteStream stream) {
        throwIfDisposed();

        StreamSource writer = new StreamSource(stream);
        try {
            // The output order is the header, then the global color table when one is set, then
            // every block in list order, then the optional trailer.
            header.write(writer);
            if (this.getPalette() != null) {
                StreamUtils.writePalette(writer, this.getPalette());
            }

            {
                Iterator iterator = blocks.iterator();
                try {
                    while (iterator.hasNext()) {
                        BlockWriter block = (BlockWriter) iterator.next();
                        block.writeTo(writer.getStream());
                    }
                } finally {
                    if (TypeChecks.canCast(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }

            if (writeTrailer) {
                // GIF trailer byte
                writer.writeByte((byte) 0x3b);
            }

            // Flushes everything up to the writer's current position. The writer is disposed in
            // the finally block even if a block fails to write.
            writer.flush(writer.getPosition());
        } finally {
            writer.dispose();
        }
    }

    @Override
    protected void storePixels(Rectangle2 rectangle, int[] pixels) {
        // Pixels are stored only into the active frame, never into other frames.
        if (activeFrame == null) {
            throw new CorruptFormatException(
                "Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        }

        activeFrame.setPixels(rectangle.getBounds(), pixels);
    }

    @Override
    protected void setColorTable(Palette oldValue, Palette newValue) {
        if (newValue != null) {
            int palSize = newValue.getColorCount();
            // Only the GIF table sizes 2, 4, 8, 16, 32, 64, 128 and 256 are accepted, so a
            // 100-color palette is rejected. null is allowed and removes the global palette.
            if ((palSize != 2) && (palSize != 4) && (palSize != 8) && (palSize != 16) && (palSize != 32) && (palSize != 64) && (palSize != 128) && (palSize != 256)) {
                throw new CorruptFormatException(
                    "The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
            }
        }

        super.setColorTable(oldValue, newValue);
    }

    @Override
    protected void onColorTableChanged(Palette oldValue, Palette newValue) {
        // Removing the palette clears only the flag and leaves the stored size as it was.
        header.setHasGlobalPalette(newValue != null);
        if (newValue != null) {
            header.setGlobalPaletteSize(newValue.getColorCount());
        }

        super.onColorTableChanged(oldValue, newValue);
    }

    @Override
    protected void releaseResources() {
        {
            // Blocks that implement Disposable are disposed. The list is then emptied and the
            // selection cleared before base resources are released.
            Iterator iterator = blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    Disposable disposable = TypeChecks.as(((BlockWriter) iterator.next()), Disposable.class);
                    if (disposable != null) {
                        disposable.dispose();
                    }
                }
            } finally {
                if (TypeChecks.canCast(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            blocks.clear();
            activeFrame = null;
        }

        super.releaseResources();
    }

    /**
     * Remaps pixels by palette position. Each pixel color is looked up in the old palette, and the
     * pixel takes the color at the same index in the new palette. An index is at most 255 because
     * GIF palettes hold at most 256 entries (see setColorTable), so it fits in a byte. It is read
     * back unsigned, so index 200 stays 200 and does not become -56. The callers build the new
     * palette from the old palette's color array, so every index found in the old palette also
     * exists in the new one.
     */
    private int[] mapPalette(Palette oldPal, Palette newPal, int[] pixels) {
        byte[] palIndices = new byte[pixels.length];
        int[] newPixels = new int[pixels.length];
        int ii = -1;
        PaletteIndexer palIndexer = new PaletteIndexer(oldPal);
        for (int px : pixels) {
            ii++;
            palIndices[ii] = (byte) palIndexer.getIndex(px);
        }

        int[] colors = newPal.getColors();
        for (int i = 0; i < pixels.length; i++) {
            newPixels[i] = colors[((int) ((byte) (palIndices[i] & 0xFF) & 0xFF))];
        }

        return newPixels;
    }

    public GifHeader getHeader() {
        return header;
    }

    /**
     * Pixel access is delegated to whichever frame is active when each call is made. Only
     * loadPixels with a BlockSink reports a missing active frame with its own exception.
     */
    private static class FrameAccessor implements PixelSource {
        private final GifImage gif;

        /**
         * Initializes a new instance of the {@link FrameAccessor} class.
         *
         * @param gif The GIF image.
         */
        public FrameAccessor(GifImage gif) {
            this.gif = gif;
        }

        @Override
        public boolean hasFrame() {
            // Requires an active frame, like the other members that have no null check.
            return gif.activeFrame.hasFrame();
        }

        @Override
        public PixelDataFormat getPixelFormat() {
            return gif.activeFrame.getPixelFormat();
        }

        @Override
        public void loadPixels(Rectangle2 bounds, BlockSink destination) {
            if (gif.activeFrame == null) {
                throw new CorruptFormatException(
                    "Cannot load pixels as no active GIF frame exists. Select an active frame first.");
            }

            gif.activeFrame.loadPixels(bounds.getBounds(), destination);
        }

        @Override
        public void loadPixels(Rectangle2 bounds, PixelDataFormat format, LoadOptions loadOptions) {
            gif.activeFrame.loadPixels(bounds.getBounds(), format, loadOptions);
        }
    }
}
