/*
 * Models a GIF image as a header chunk, an optional global palette and an ordered list of blocks.
 * Some of those blocks are image frames (ImageDataChunk) that hold pixels and may carry their own
 * palettes. One frame is marked active: pixel reads go through the nested FrameAdapter installed
 * as the image source, and pixel writes, the indexing and compression queries and the delay
 * setters all go to that frame, so most of these calls need a non-null active frame. Block edits
 * make each listed ImageBase block point at this image as its container and clear that link when
 * the block leaves. Geometry operations change every frame and then copy the new size into the
 * header, while color operations rewrite palettes, either a frame's own or the global one for
 * frames without their own.
 */
package com.aspose.python.pdf.internal.gif3;

import com.aspose.python.pdf.internal.imaging.internal.chunks.PngChunk;

import com.aspose.python.pdf.internal.imaging5.ArrayPalette;
import com.aspose.python.pdf.internal.imaging5.BlockContainer;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ColorMap;
import com.aspose.python.pdf.internal.imaging5.ImageBase;
import com.aspose.python.pdf.internal.imaging5.PaletteFactory;
import com.aspose.python.pdf.internal.imaging5.PngOutputStream;
import com.aspose.python.pdf.internal.imaging5.RasterImage2;
import com.aspose.python.pdf.internal.imaging5.RawDataSettings;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging6.ColorAdjust;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.gifblocks.ImageDataChunk;
import com.aspose.python.pdf.internal.gifblocks.PlainTextChunk;
import com.aspose.python.pdf.internal.imaging.internal.chunks.TransparencyChunk;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.imagedata.LoadContext;
import com.aspose.python.pdf.internal.imagedata.Palette;
import com.aspose.python.pdf.internal.imagedata.PixelCallback;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.util.Iterator;

/**
 /// The GIF image consisting of the header, palette and a set of blocks including image data frames,
 /// text frames and other blocks.
 */
final public class GifImage extends RasterImage2 {
    /**
     * Holds the logical screen size, packed flags, background index and aspect ratio. Many getters
     * and setters here read or write it directly, and the geometry and delay methods overwrite its
     * width and height.
     */
    private final HeaderChunk header;
    /**
     * Blocks in stream order: image frames, text blocks, transparency blocks and any other
     * PngChunk. The constructors and the add, insert and remove methods keep the container of
     * ImageBase entries set to this image.
     */
    private final GenericList<PngChunk> blocks = new GenericList<PngChunk>();
    /**
     * Target of pixel I/O, isIndexed, getCompressionLevel and setActiveFrameDelay. It becomes null
     * after clearBlocks, after removeBlock of this frame or after releaseResources. The second
     * constructor stores whatever frame it is given without checking its container.
     */
    private ImageDataChunk activeFrame;
    /**
     * When true, saveTo appends the single trailer byte after the header and palette output.
     */
    private boolean writeTrailer;

    /**
     * Builds a one-frame image with an unsorted global table, zero color resolution, zero
     * background index and zero aspect ratio, and with the trailer enabled.
     */
    public GifImage(ImageDataChunk firstFrame, Palette palette) {
        this(firstFrame, palette, false, (byte) 0, (byte) 0, (byte) 0, true);
    }

    /**
     * With a null palette the main constructor chooses the global palette: a default one when the
     * frame has no palette, none when the frame has its own.
     */
    public GifImage(ImageDataChunk firstFrame) {
        this(firstFrame, null);
    }

    /**
     * Creates an image whose only block is firstFrame and whose logical screen takes that frame's
     * width and height. The frame must not belong to any image yet. There are three palette cases.
     * An explicit palette becomes the global table with the given sort and resolution flags. With
     * no palette and no frame palette, a default palette is created. With no palette but a frame
     * palette, the packed flags say there is no global table.
     */
    public GifImage(ImageDataChunk firstFrame, Palette palette, boolean isSorted, byte colorResolution, byte backgroundColorIndex, byte pixelAspectRatio, boolean writeLastBlockMarker) {
        if (firstFrame == null) {
            throw new ArgumentNullException("firstFrame");
        }

        if (firstFrame.getContainer() != null) {
            throw new ArgumentException("The first frame already belongs to some other image. Check the Container property.", "firstFrame");
        }

        // Read before any flags are computed, because only its presence decides between the second
        // and third palette case.
        Palette framePalette = firstFrame.getPalette();

        int colorTableSize = 0;
        byte packed;
        if (palette != null) {
            colorTableSize = palette.getCount();
            packed = HeaderChunk.computePackedFlags(colorTableSize, true, isSorted, colorResolution);
        } else if (framePalette == null) {
            palette = PaletteFactory.createDefault();
            colorTableSize = palette.getCount();
            packed = HeaderChunk.computePackedFlags(colorTableSize, true, false, (byte) 0);
        } else {
            packed = HeaderChunk.computePackedFlags(0, false, false, (byte) 0);
        }

        HeaderChunk gifHeader = new HeaderChunk(TypeHelper.toShort(firstFrame.getWidth(), 9), TypeHelper.toShort(firstFrame.getHeight(), 9), packed, backgroundColorIndex, pixelAspectRatio);
        // The header reports a color table size derived from the packed flags; when that differs
        // from the palette's entry count the palette is rejected. A count of 0, which only the
        // frame-palette case leaves, skips the check.
        if ((gifHeader.getColorTableSize() != colorTableSize) && (colorTableSize > 0)) {
            throw new ImageException("The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }

        this.header = gifHeader;
        // The frame is listed and claimed by this image before it becomes active, so it meets the
        // ownership rule that setActiveFrame enforces.
        this.blocks.addItem(firstFrame);
        firstFrame.setContainer((ImageBase) this);

        this.activeFrame = firstFrame;
        this.writeTrailer = writeLastBlockMarker;

        // In the frame-palette case palette is still null here, so the image ends up with no
        // global palette.
        this.setPalette(palette);

        // The adapter reads activeFrame on every call, so later changes of the active frame take
        // effect without installing a new source.
        setSource(new FrameAdapter(this));
    }

    /**
     * Assembles an image from ready parts: the header, blocks, palette and active frame are taken
     * as given. The palette goes to the base constructor instead of through setPalette. Every
     * ImageBase block is claimed by this image before the list is filled. blocks must be non-null,
     * since its length is read.
     */
    public GifImage(HeaderChunk header, PngChunk[] blocks, Palette palette, boolean writeTrailer, ImageDataChunk activeFrame) {
        super(palette);

        this.header = header;
        for (int i = 0; i < blocks.length; i++) {
            ImageBase imageBlock = TypeHelper.tryCast(blocks[i], ImageBase.class);
            if (imageBlock != null) {
                imageBlock.setContainer(this);
            }
        }

        this.blocks.addRange(SystemArray.<PngChunk>asGenericList(blocks));
        this.writeTrailer = writeTrailer;
        this.activeFrame = activeFrame;

        setSource(new FrameAdapter(this));
    }

    public boolean getWriteTrailer() {
        return this.writeTrailer;
    }

    public void setWriteTrailer(boolean value) {
        this.writeTrailer = value;
    }

    /**
     * The sort flag and color resolution live only in the header; setting them changes neither the
     * palette nor any frame.
     */
    public boolean isSorted() {
        return this.header.isSorted();
    }

    public void setSorted(boolean value) {
        this.header.setSorted(value);
    }

    public byte getColorResolution() {
        return this.header.getColorResolution();
    }

    public void setColorResolution(byte value) {
        this.header.setColorResolution(value);
    }

    /**
     * This is the logical screen width kept in the header, which may differ from the width of
     * single frames. The constructors, resize, scale, clearRegion and both delay setters keep it
     * updated.
     */
    @Override
    public int getWidth() {
        return TypeHelper.toInt(this.header.getWidth(), 8);
    }

    @Override
    public int getHeight() {
        return TypeHelper.toInt(this.header.getHeight(), 8);
    }

    /**
     * Returns 0 when no frame is active; otherwise the active frame's own answer is passed through
     * unchanged.
     */
    @Override
    public int getActiveFrameIndex() {
        int index = 0;
        if (this.activeFrame != null) {
            index = this.activeFrame.getActiveFrameIndex();
        }

        return index;
    }

    /**
     * Returns the blocks in list order as an array built by toArray. Use addBlock, insertBlock or
     * removeBlock to change membership, so that container links stay in step.
     */
    public PngChunk[] getBlocks() {
        return this.blocks.toArray(new PngChunk[0]);
    }

    public ImageDataChunk getActiveFrame() {
        return this.activeFrame;
    }

    /**
     * Passing null clears the active frame. A non-null frame must already be claimed by this
     * image, for example through addBlock or insertBlock, otherwise an ImageException is thrown.
     */
    public void setActiveFrame(ImageDataChunk value) {
        if ((value != null) && (value.getContainer() == null || value.getContainer() != this)) {
            throw new ImageException("The frame does not belong to the current GIF image.");
        }

        this.activeFrame = value;
    }

    /**
     * Returns a color, not an index: the header's background index is looked up in the global
     * palette. The result is 0 when there is no global palette or when the index lies past its
     * end, for example index 5 with a 4-entry palette.
     */
    @Override
    public int getBackgroundIndex() {
        int color = 0;
        if (this.getPalette() != null) {
            if (TypeHelper.toInt(this.header.getBackgroundIndex(), 6) < this.getPalette().getCount()) {
                color = this.getPalette().getColor(TypeHelper.toInt(this.header.getBackgroundIndex(), 6));
            }
        }

        return color;
    }

    /**
     * value is a color. Its index in the global palette, as found by findIndex, is stored in the
     * header as a byte. Without a global palette the call does nothing.
     */
    @Override
    public void setBackgroundIndex(int value) {
        if (this.getPalette() != null) {
            this.header.setBackgroundIndex(TypeHelper.toByte(this.getPalette().findIndex(value), 9));
        }
    }

    public byte getPackedFlags() {
        return this.header.getPackedFlags();
    }

    public void setPackedFlags(byte value) {
        this.header.setPackedFlags(value);
    }

    public byte getPixelAspectRatio() {
        return this.header.getPixelAspectRatio();
    }

    public void setPixelAspectRatio(byte value) {
        this.header.setPixelAspectRatio(value);
    }

    /**
     * Only blocks that are BlockContainers are asked, and the loop stops at the first one that
     * reports false. An empty list, or a list without containers, yields true.
     */
    @Override
    public final boolean isAllBlocksValid() {
        boolean result = true;
        PngChunk[] loadedBlocks = this.getBlocks();
        int blockIndex = 0;
        for (blockIndex = 0; blockIndex < loadedBlocks.length; blockIndex++) {
            if (TypeHelper.isInstance(loadedBlocks[blockIndex], BlockContainer.class)) {
                result = TypeHelper.tryCast(loadedBlocks[blockIndex], BlockContainer.class).isAllBlocksValid();

                if (!result) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Requires an active frame; this member and the next two delegate straight to it.
     */
    @Override
    public boolean isIndexed() {
        return this.activeFrame.isIndexed();
    }

    @Override
    public void setIndexed(boolean value) {
        this.activeFrame.setIndexed(value);
    }

    @Override
    public int getCompressionLevel() {
        return this.activeFrame.getCompressionLevel();
    }

    /**
     * Compares the color from getBackgroundIndex with 0. A background entry whose ARGB value is 0
     * therefore counts as no background, the same as a missing palette or an out-of-range index.
     */
    @Override
    public boolean hasBackgroundColor() {
        return this.getBackgroundIndex() != 0;
    }

    /**
     * Asks every BlockContainer block, in list order, to finalize its own blocks.
     */
    @Override
    public final void finalizeBlocks() {
        PngChunk[] loadedBlocks = this.getBlocks();
        int blockIndex = 0;
        for (blockIndex = 0; blockIndex < loadedBlocks.length; blockIndex++) {
            if (TypeHelper.isInstance(loadedBlocks[blockIndex], BlockContainer.class)) {
                TypeHelper.tryCast(loadedBlocks[blockIndex], BlockContainer.class).finalizeBlocks();
            }
        }
    }

    /**
     * Sets the same delay on every image frame, then sizes the header to the active frame, which
     * therefore must be non-null. The iterator is disposed in finally only when it implements
     * Disposable; the other loops over blocks follow the same pattern.
     */
    public void setFrameDelays(int delay) {
        this.checkNotDisposed();
        Iterator<PngChunk> iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                PngChunk b = iterator.next();
                if (TypeHelper.isInstance(b, ImageDataChunk.class)) {
                    TypeHelper.tryCast(b, ImageDataChunk.class).setActiveFrameDelay(delay);
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        this.header.setWidth(TypeHelper.toShort(activeFrame.getWidth(), 9));
        this.header.setHeight(TypeHelper.toShort(activeFrame.getHeight(), 9));
    }

    /**
     * Removes redundant Transparency blocks: of several Transparency blocks preceding
     * the same image or text block only the first one is kept.
     */
    public void removeOrphanBlocks() {
        this.checkNotDisposed();
        GenericList<Integer> indicesToRemove = new GenericList<Integer>();
        int i = 0;
        while (i < this.blocks.size()) {
            // Further Transparency blocks found before the next image or text block are removed;
            // those not followed by such a block are kept:
            if (TypeHelper.isInstance(this.blocks.get_Item(i), TransparencyChunk.class)) {
                GenericList<Integer> candidatesToRemove = new GenericList<Integer>();
                int j = i + 1;
                while (j < this.blocks.size()) {
                    PngChunk block = this.blocks.get_Item(j);
                    if (TypeHelper.isInstance(block, TransparencyChunk.class)) {
                        candidatesToRemove.addItem(j);
                    } else if (TypeHelper.isInstance(block, ImageDataChunk.class) || TypeHelper.isInstance(block, PlainTextChunk.class)) {
                        indicesToRemove.addRange(candidatesToRemove);
                        // Setting i to the image or text block, plus the increment below, makes
                        // the scan resume just after that block.
                        i = j;
                        break;
                    }

                    j++;
                }

                // Reaching the end means no later image or text block exists, so no later
                // transparency block can be removed either, and the scan stops.
                if (j == this.blocks.size()) {
                    break;
                }
            }

            i++;
        }

        int idx;
        // Indices were gathered in ascending order. Removing from the highest down keeps each
        // remaining index pointing at its block. Removed ImageBase blocks are released from this
        // image first.
        for (i = indicesToRemove.size() - 1; i >= 0; i--) {
            idx = (int) indicesToRemove.get_Item(i);
            ImageBase image = TypeHelper.tryCast(this.blocks.get_Item(idx), ImageBase.class);
            if (image != null) {
                image.setContainer((ImageBase) null);
            }

            this.blocks.removeAt(idx);
        }
    }

    /**
     * Releases every ImageBase block from this image, empties the list and drops the active frame.
     * The header and the global palette keep their values.
     */
    public void clearBlocks() {
        this.checkNotDisposed();
        for (int i = 0; i < this.blocks.size(); i++) {
            ImageBase image = TypeHelper.tryCast(this.blocks.get_Item(i), ImageBase.class);
            if (image != null) {
                image.setContainer((ImageBase) null);
            }
        }
        this.blocks.clear();
        this.activeFrame = null;
    }

    /**
     * A block already owned by this image is accepted again and then appears twice in the list; a
     * block owned by another image is rejected. The insertion runs before the container is set, so
     * if insertItem throws, the block's owner is left unchanged.
     */
    public void insertBlock(int index, PngChunk value) {
        this.checkNotDisposed();
        if (value == null) {
            throw new ArgumentNullException("block");
        }

        ImageBase imageBlock = TypeHelper.tryCast(value, ImageBase.class);
        if (imageBlock != null && (imageBlock.getContainer() != null) && (imageBlock.getContainer() != this)) {
            throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be inserted into this GIF image.");
        }

        this.blocks.insertItem(index, value);
        if (imageBlock != null) {
            imageBlock.setContainer(this);
        }
    }

    /**
     * Same ownership rule as insertBlock, but the block is appended at the end of the list.
     */
    public void addBlock(PngChunk value) {
        this.checkNotDisposed();
        if (value == null) {
            throw new ArgumentNullException("block");
        }

        ImageBase imageBlock = TypeHelper.tryCast(value, ImageBase.class);
        if (imageBlock != null && (imageBlock.getContainer() != null) && (imageBlock.getContainer() != this)) {
            throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be added to this GIF image.");
        }

        this.blocks.addItem(value);
        if (imageBlock != null) {
            imageBlock.setContainer(this);
        }
    }

    /**
     * ImageBase blocks must belong to this image; blocks of other types are removed without that
     * check. If the removed block was the active frame, no frame is active afterwards, and pixel
     * access needs setActiveFrame first.
     */
    public void removeBlock(PngChunk value) {
        this.checkNotDisposed();
        if (value == null) {
            throw new ArgumentNullException("block");
        }

        ImageBase imageBlock = TypeHelper.tryCast(value, ImageBase.class);
        if (imageBlock != null && (imageBlock.getContainer() != this)) {
            throw new ArgumentOutOfRangeException("block", "The block does not belong to the current GIF image.");
        }

        this.blocks.removeItem(value);
        if (imageBlock != null) {
            imageBlock.setContainer((ImageBase) null);
        }

        if (this.activeFrame == value) {
            this.activeFrame = null;
        }
    }

    /**
     * Requires an active frame. After setting its delay, the header takes that frame's width and
     * height.
     */
    @Override
    public void setActiveFrameDelay(int delay) {
        this.checkNotDisposed();
        this.activeFrame.setActiveFrameDelay(delay);
        this.header.setWidth(TypeHelper.toShort(activeFrame.getWidth(), 9));
        this.header.setHeight(TypeHelper.toShort(activeFrame.getHeight(), 9));
    }

    /**
     * Every image frame is resized to exactly newWidth by newHeight, whatever its previous size,
     * and the header follows. Blocks that are not frames are left untouched.
     */
    @Override
    public void resize(int newWidth, int newHeight, int resizeType) {
        this.checkNotDisposed();
        if (newWidth <= 0) {
            throw new ArgumentOutOfRangeException("newWidth", "The new width should be positive number and at least 1.");
        }

        if (newHeight <= 0) {
            throw new ArgumentOutOfRangeException("newHeight", "The new height should be positive number and at least 1.");
        }

        ImageDataChunk imageBlock;
        Iterator<PngChunk> iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                PngChunk currentBlock = iterator.next();
                imageBlock = TypeHelper.tryCast(currentBlock, ImageDataChunk.class);
                if (imageBlock != null) {
                    imageBlock.resize(newWidth, newHeight, resizeType);
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        this.header.setWidth(TypeHelper.toShort(newWidth, 9));
        this.header.setHeight(TypeHelper.toShort(newHeight, 9));
    }

    /**
     * Scales each frame by the ratio of the requested size to the current logical screen size, so
     * frames keep their proportion to the screen. Example: a 200x100 screen scaled to 100x50 gives
     * factors of 0.5, and a 61x40 frame is sent 30.5+0.5 and 20+0.5 to the int conversion. Unlike
     * resize, this method makes no positivity check.
     */
    public void scale(int scaledWidth, int scaledHeight, int resizeType) {
        this.checkNotDisposed();
        // With a logical width or height of 0, the double division gives an infinite or NaN factor
        // instead of throwing.
        double scaleFactorX = (double) TypeHelper.toDouble(scaledWidth, 9) / (double) this.getWidth();
        double scaleFactorY = (double) TypeHelper.toDouble(scaledHeight, 9) / (double) this.getHeight();
        ImageDataChunk imageBlock;
        Iterator<PngChunk> iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                PngChunk currentBlock = iterator.next();
                imageBlock = TypeHelper.tryCast(currentBlock, ImageDataChunk.class);
                if (imageBlock != null) {
                    imageBlock.resize(TypeHelper.toInt(scaleFactorX * (double) imageBlock.getWidth() + 0.5, 14), TypeHelper.toInt(scaleFactorY * (double) imageBlock.getHeight() + 0.5, 14), resizeType);
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        this.header.setWidth(TypeHelper.toShort(scaledWidth, 9));
        this.header.setHeight(TypeHelper.toShort(scaledHeight, 9));
    }

    @Override
    public void clearRegion(Rectangle2 rect) {
        this.checkNotDisposed();
        // The rectangle must be non-empty, have non-negative origin and size, and lie inside
        // getBounds(); otherwise an ArgumentException is thrown.
        if (!rect.isEmpty() && (rect.getX() >= 0) && (rect.getY() >= 0) && (rect.getWidth() >= 0) && (rect.getHeight() >= 0)) {
            if (!this.getBounds().contains(rect.toRectangle())) {
                throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
            }

            // Counts the frames already cleared, so the error message gives the position of the
            // failing frame among the image frames.
            int imageCounter = 0;
            ImageDataChunk imageBlock;
            Iterator<PngChunk> iterator = this.blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    PngChunk currentBlock = iterator.next();
                    imageBlock = TypeHelper.tryCast(currentBlock, ImageDataChunk.class);
                    if (imageBlock != null) {
                        try {
                            imageBlock.clearRegion(rect.toRectangle());
                            imageCounter += 1;
                        } catch (RuntimeException ex) {
                            throw new ImageFormatException(StringHelper.concat(new String[]{"Can\'t crop image. Frame index: ", Int32.toString(imageCounter)}), ex);
                        }
                    }
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            // The header takes the rectangle's size, so the logical screen shrinks to the region's
            // width and height.
            this.header.setWidth(TypeHelper.toShort(rect.getWidth(), 9));
            this.header.setHeight(TypeHelper.toShort(rect.getHeight(), 9));
        } else {
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        }
    }

    /**
     * Turns palettes gray with the luminance weights 0.2126, 0.7152 and 0.0722 on red, green and
     * blue, keeping alpha. Example: opaque pure red 0xFFFF0000 gives a gray of about 54.2, which
     * is written into all three channels. Only palettes change, never pixel indexes. A frame with
     * its own palette gets a new ArrayPalette. A frame without one rewrites the global palette,
     * once for each such frame, each time starting from the current global colors.
     */
    @Override
    public void finish() {
        this.checkNotDisposed();
        int idx = 0;
        ImageDataChunk imageBlock;
        double gray;
        int startColor;
        int i;
        Iterator<PngChunk> iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                PngChunk currentBlock = iterator.next();
                imageBlock = TypeHelper.tryCast(currentBlock, ImageDataChunk.class);
                if (imageBlock != null) {
                    try {
                        int[] originalColors;
                        if (imageBlock.getPalette() != null) {
                            originalColors = imageBlock.getPalette().getColors();
                        } else {
                            originalColors = this.getPalette().getColors();
                        }

                        for (i = 0; i < originalColors.length; i++) {
                            startColor = originalColors[i];
                            // The weights add up to 1, so gray stays within 0 to 255 for 8-bit
                            // channels.
                            gray = 0.2126 * (double) ((startColor >> 16) & 0xFF) + 0.7152 * (double) ((startColor >> 8) & 0xFF) + 0.0722 * (double) (startColor & 0xFF);
                            originalColors[i] = ((int) startColor & 0xFF000000) | (TypeHelper.toInt(TypeHelper.toByte(gray, 14), 6) << 16) | (TypeHelper.toInt(TypeHelper.toByte(gray, 14), 6) << 8) | (TypeHelper.toInt(TypeHelper.toByte(gray, 14), 6));
                        }

                        if (imageBlock.getPalette() != null) {
                            imageBlock.setPalette(new ArrayPalette(originalColors));
                        } else {
                            this.setPalette(new ArrayPalette(originalColors));
                        }
                    } catch (RuntimeException ex) {
                        throw new ImageFormatException(StringHelper.concat(new String[]{"Can\'t make image grayscale. Frame index: ", Int32.toString(idx)}), ex);
                    }

                    idx += 1;
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Same structure as finish, but each palette entry becomes black or white: a gray value above
     * thresholdValue sets all three channels to full, anything else sets them to 0, and alpha is
     * kept. Example with a threshold of 50: pure red, gray 54, turns white, while 0xFF003000, gray
     * about 34, turns black.
     */
    @Override
    public void writeByte(byte thresholdValue) {
        this.checkNotDisposed();
        int idx = 0;
        ImageDataChunk imageBlock;
        double gray;
        int startColor;
        int bw;
        int i;
        Iterator<PngChunk> iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                PngChunk currentBlock = iterator.next();
                imageBlock = TypeHelper.tryCast(currentBlock, ImageDataChunk.class);
                if (imageBlock != null) {
                    try {
                        int[] originalColors;
                        if (imageBlock.getPalette() != null) {
                            originalColors = imageBlock.getPalette().getColors();
                        } else {
                            originalColors = this.getPalette().getColors();
                        }

                        for (i = 0; i < originalColors.length; i++) {
                            startColor = originalColors[i];
                            gray = 0.2126 * (double) ((startColor >> 16) & 0xFF) + 0.7152 * (double) ((startColor >> 8) & 0xFF) + 0.0722 * (double) (startColor & 0xFF);
                            bw = ((TypeHelper.toInt(TypeHelper.toByte(gray, 14), 6) > TypeHelper.toInt(thresholdValue, 6)) ? (byte) 0xFF : 0);
                            originalColors[i] = ((int) startColor & 0xFF000000) | (TypeHelper.toInt((byte) bw, 6) << 16) | (TypeHelper.toInt((byte) bw, 6) << 8) | (TypeHelper.toInt((byte) bw, 6));
                        }

                        if (imageBlock.getPalette() != null) {
                            imageBlock.setPalette(new ArrayPalette(originalColors));
                        } else {
                            this.setPalette(new ArrayPalette(originalColors));
                        }
                    } catch (RuntimeException ex) {
                        throw new ImageFormatException(StringHelper.concat(new String[]{"Can\'t make image grayscale. Frame index: ", Int32.toString(idx)}), ex);
                    }

                    idx += 1;
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Like writeByte, but the threshold comes from ColorAdjust.computeOtsuThreshold over each
     * palette's colors, so each palette is split at its own level. Alpha is extracted by shifting
     * down and back up, which gives the same top byte as the mask used in writeByte.
     */
    @Override
    public void flush() {
        this.checkNotDisposed();
        int idx = 0;
        ImageDataChunk imageBlock;
        double gray;
        int startColor;
        byte thresholdValue;
        int bw;
        int i;
        Iterator<PngChunk> iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                PngChunk currentBlock = iterator.next();
                imageBlock = TypeHelper.tryCast(currentBlock, ImageDataChunk.class);
                if (imageBlock != null) {
                    try {
                        int[] originalColors;
                        if (imageBlock.getPalette() != null) {
                            originalColors = imageBlock.getPalette().getColors();
                        } else {
                            originalColors = this.getPalette().getColors();
                        }

                        // Process on grayscale to define the optimal single threshold:
                        thresholdValue = ColorAdjust.computeOtsuThreshold(originalColors);
                        for (i = 0; i < originalColors.length; i++) {
                            startColor = originalColors[i];
                            gray = 0.2126 * (double) ((startColor >> 16) & 0xFF) + 0.7152 * (double) ((startColor >> 8) & 0xFF) + 0.0722 * (double) (startColor & 0xFF);
                            bw = ((TypeHelper.toInt(TypeHelper.toByte(gray, 14), 6) > TypeHelper.toInt(thresholdValue, 6)) ? (byte) 0xFF : 0);
                            int alpha = ((startColor >> 24) & 0xFF);
                            originalColors[i] = alpha << 24 | (TypeHelper.toInt((byte) bw, 6) << 16) | (TypeHelper.toInt((byte) bw, 6) << 8) | (TypeHelper.toInt((byte) bw, 6));
                        }

                        if (imageBlock.getPalette() != null) {
                            imageBlock.setPalette(new ArrayPalette(originalColors));
                        } else {
                            this.setPalette(new ArrayPalette(originalColors));
                        }
                    } catch (RuntimeException ex) {
                        throw new ImageFormatException(StringHelper.concat(new String[]{"Can\'t make image grayscale. Frame index: ", Int32.toString(idx)}), ex);
                    }

                    idx += 1;
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Changes brightness on palettes only. adjustBrightness works on the color array, and that
     * same array then becomes a new ArrayPalette. The global palette is replaced only for the
     * first frame lacking its own palette, so frames sharing it do not get the change more than
     * once.
     */
    @Override
    public void setTileSize(int brightness) {
        this.checkNotDisposed();
        int idx = 0;
        ImageDataChunk imageBlock;
        boolean imageWritten = false;
        Iterator<PngChunk> iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                PngChunk currentBlock = iterator.next();
                imageBlock = TypeHelper.tryCast(currentBlock, ImageDataChunk.class);
                if (imageBlock != null) {
                    try {
                        int[] originalColors;
                        if (imageBlock.getPalette() != null) {
                            originalColors = imageBlock.getPalette().getColors();
                        } else {
                            originalColors = this.getPalette().getColors();
                        }

                        ColorAdjust.adjustBrightness(originalColors, brightness);
                        if (imageBlock.getPalette() != null) {
                            imageBlock.setPalette(new ArrayPalette(originalColors));
                        } else if (!imageWritten) {
                            this.setPalette(new ArrayPalette(originalColors));
                            imageWritten = true;
                        }
                    } catch (RuntimeException ex) {
                        throw new ImageFormatException(StringHelper.concat(new String[]{"Can\'t change brightness. Frame index: ", Int32.toString(idx)}), ex);
                    }

                    idx += 1;
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Changes contrast and also rewrites pixels. For each frame, the pixels are read over the
     * logical screen and the palette colors are adjusted. remapPixels then turns every old pixel
     * color into the adjusted color at the same palette index before the pixels are written back.
     * Of the frames sharing the global palette, only the first is processed, and its pixels go
     * through this.writePixels, which writes to the active frame.
     */
    @Override
    public void setScale(float contrast) {
        this.checkNotDisposed();
        int idx = 0;
        ImageDataChunk imageBlock;
        boolean imageWritten = false;
        Iterator<PngChunk> iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                PngChunk currentBlock = iterator.next();
                imageBlock = TypeHelper.tryCast(currentBlock, ImageDataChunk.class);
                if (imageBlock != null) {
                    try {
                        Rectangle2 bounds = new Rectangle2(0, 0, this.getWidth(), this.getHeight());
                        // The rectangle uses the image's logical size, not the frame's own width
                        // and height.
                        int[] pixels = imageBlock.getPixels(bounds.toRectangle());
                        Palette palette;
                        if (imageBlock.getPalette() != null) {
                            palette = imageBlock.getPalette();
                        } else {
                            palette = this.getPalette();
                        }

                        int[] paletteColors = palette.getColors();
                        ColorAdjust.adjustContrast(paletteColors, contrast);
                        ArrayPalette newPalette = new ArrayPalette(paletteColors);
                        if (imageBlock.getPalette() != null) {
                            imageBlock.setPalette(newPalette);
                            // palette still refers to the palette read before setPalette, which
                            // remapPixels needs to find each pixel's original index.
                            pixels = this.remapPixels(palette, newPalette, pixels);
                            imageBlock.writePixels(bounds.toRectangle(), pixels);
                        } else if (!imageWritten) {
                            this.setPalette(newPalette);
                            pixels = this.remapPixels(palette, newPalette, pixels);
                            this.writePixels(bounds.toRectangle(), pixels);
                            imageWritten = true;
                        }
                    } catch (RuntimeException ex) {
                        throw new ImageFormatException(StringHelper.concat(new String[]{"Can\'t change contrast. Frame index: ", Int32.toString(idx)}), ex);
                    }

                    idx += 1;
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Same flow as setScale, with ColorAdjust.applyGammaCorrection using separate red, green and
     * blue values on the palette colors.
     */
    @Override
    public void setColorRgb(float r, float g, float b) {
        this.checkNotDisposed();
        int idx = 0;
        ImageDataChunk imageBlock;
        boolean imageWritten = false;
        Iterator<PngChunk> iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                PngChunk currentBlock = iterator.next();
                imageBlock = TypeHelper.tryCast(currentBlock, ImageDataChunk.class);
                if (imageBlock != null) {
                    try {
                        Rectangle2 bounds = new Rectangle2(0, 0, this.getWidth(), this.getHeight());
                        int[] pixels = imageBlock.getPixels(bounds.toRectangle());
                        Palette palette;
                        if (imageBlock.getPalette() != null) {
                            palette = imageBlock.getPalette();
                        } else {
                            palette = this.getPalette();
                        }

                        int[] paletteColors = palette.getColors();
                        ColorAdjust.applyGammaCorrection(paletteColors, r, g, b);
                        ArrayPalette newPalette = new ArrayPalette(paletteColors);
                        if (imageBlock.getPalette() != null) {
                            imageBlock.setPalette(newPalette);
                            pixels = this.remapPixels(palette, newPalette, pixels);
                            imageBlock.writePixels(bounds.toRectangle(), pixels);
                        } else if (!imageWritten) {
                            this.setPalette(newPalette);
                            pixels = this.remapPixels(palette, newPalette, pixels);
                            this.writePixels(bounds.toRectangle(), pixels);
                            imageWritten = true;
                        }
                    } catch (RuntimeException ex) {
                        throw new ImageFormatException(StringHelper.concat(new String[]{"Can\'t change gamma. Frame index: ", Int32.toString(idx)}), ex);
                    }

                    idx += 1;
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Applies one gamma value to all three channels through setColorRgb.
     */
    @Override
    public void setGamma(float gammaValue) {
        this.setColorRgb(gammaValue, gammaValue, gammaValue);
    }

    /**
     * Writes the header, then the global palette when one exists, then the trailer byte when
     * writeTrailer is set. The block loop only stamps each block with the writer's current offset.
     * setLength at the end cuts the stream at the written position, and the writer is disposed
     * even when writing fails.
     */
    @Override
    protected void saveTo(Stream stream) {
        this.checkNotDisposed();
        PngOutputStream writer = new PngOutputStream(stream);
        try {
            this.header.writeTo(writer);
            if (getPalette() != null) {
                PaletteChunk.write(writer, getPalette());
            }

            Iterator<PngChunk> iterator = this.blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    iterator.next().setOffset(writer.getOffset());
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            if (writeTrailer) {
                writer.writeByte((byte) 0x3B);
            }

            writer.setLength(writer.getPosition());
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    /**
     * Pixel writes go only to the active frame and throw when no frame is active.
     */
    @Override
    protected void writePixels(Rectangle2 bounds, int[] pixels) {
        if (this.activeFrame == null) {
            throw new ImageException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        }

        this.activeFrame.writePixels(bounds.toRectangle(), pixels);
    }

    /**
     * Only null or a palette of 2, 4, 8, 16, 32, 64, 128 or 256 entries is accepted. For example,
     * 3 or 300 entries throw before the base setter runs.
     */
    @Override
    protected void setPalette(Palette previousPalette, Palette value) {
        if ((value != null) && value.getCount() != 2 && value.getCount() != 4 && value.getCount() != 8 && value.getCount() != 16 && value.getCount() != 32 && value.getCount() != 64 && value.getCount() != 128 && value.getCount() != 256) {
            throw new ImageException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }

        super.setPalette(previousPalette, value);
    }

    /**
     * Keeps the header in step with the global palette: the color-table flag follows whether a
     * palette exists. The size is only updated for a non-null palette, so clearing the palette
     * leaves the previous size in the header.
     */
    @Override
    protected void onPaletteChanged(Palette previousValue, Palette value) {
        this.header.setHasColorTable(value != null);
        if (value != null) {
            this.header.setColorTableSize(value.getCount());
        }

        super.onPaletteChanged(previousValue, value);
    }

    /**
     * Disposes every disposable block, then empties the list and drops the active frame before the
     * base class releases its own resources.
     */
    @Override
    protected void releaseResources() {
        Disposable disp;
        Iterator<PngChunk> iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                PngChunk currentBlock = iterator.next();
                disp = TypeHelper.tryCast(currentBlock, Disposable.class);
                if (disp != null) {
                    disp.dispose();
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        this.blocks.clear();
        this.activeFrame = null;
        super.releaseResources();
    }

    /**
     * Maps each pixel color to an index in oldPalette through ColorMap, then replaces it with
     * newPalette's color at that index. Example: with old [red, blue] and new [dark red, dark
     * blue], a blue pixel gets index 1 and becomes dark blue. Both palettes must list entries in
     * the same order, which holds for the callers because the new palette is built from the old
     * one's colors.
     */
    private int[] remapPixels(Palette oldPalette, Palette newPalette, int[] pixels) {
        byte[] indexes = new byte[pixels.length];
        int[] newPixels = new int[pixels.length];

        int idx = -1;
        ColorMap colorMap = new ColorMap(oldPalette);
        for (int pixel : pixels) {
            idx++;
            indexes[idx] = TypeHelper.toByte(colorMap.map(pixel), 9);
        }

        for (int i = 0; i < pixels.length; i++) {
            newPixels[i] = newPalette.getColors()[TypeHelper.toInt(indexes[i], 6)];
        }

        return newPixels;
    }

    /**
     /// Gets the GIF header chunk value.
     */
    public HeaderChunk getHeader() {
        return this.header;
    }

    /**
     * Serves the ImageSource calls of the base raster image from the owner's current active frame,
     * reading that field anew on every call. Only loadPixels checks for a missing frame; the other
     * three need a frame to be set.
     */
    private static class FrameAdapter implements ImageSource {
        private final GifImage owner;

        public FrameAdapter(GifImage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isLoaded() {
            return this.owner.activeFrame.isLoaded();
        }

        @Override
        public RawDataSettings getPixelData() {
            return this.owner.activeFrame.getPixelData();
        }

        @Override
        public void loadPixels(Rectangle2 bounds, PixelCallback callback) {
            if (this.owner.activeFrame == null) {
                throw new ImageException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
            }

            this.owner.activeFrame.loadPixels(bounds.toRectangle(), callback);
        }

        @Override
        public void savePixels(Rectangle2 bounds, RawDataSettings data, LoadContext loadContext) {
            this.owner.activeFrame.savePixels(bounds.toRectangle(), data, loadContext);
        }
    }
}
