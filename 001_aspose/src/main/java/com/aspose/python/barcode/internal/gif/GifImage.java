package com.aspose.python.barcode.internal.gif;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.colors.PixelAdjustments;
import com.aspose.python.barcode.internal.exceptions.data.UnsupportedFormatException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions2.DecodeException;
import com.aspose.python.barcode.internal.gif2.GifFrame;
import com.aspose.python.barcode.internal.gif2.GraphicControlExtension;
import com.aspose.python.barcode.internal.gif2.PlainTextExtension;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteMapper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Palette;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteFactory;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.StreamBackedImage;
import com.aspose.python.barcode.internal.codecs.FilterPipeline;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 Represents raster GIF image.
 */
public final class GifImage extends RasterImage2 
{
    /** 
     Initializes a new instance of the GifImage class. 
     
     @param firstFrame Stores the first frame data.
     @param palette Stores color palette used by the frame.
     */
    public GifImage(GifFrame firstFrame, PaletteAccess palette)
    {
        // Defaults are an unsorted table, a color resolution of 0, a background index of 0, an
        // aspect ratio of 0, and the trailer written.
        this(firstFrame, palette, false, (byte)0, (byte)0, (byte)0, true);
    }

    /** 
     Initializes a new instance of the GifImage class. 
     
     @param firstFrame Stores the first frame data.
     */
    public GifImage(GifFrame firstFrame)
    {
        this(firstFrame, null);
    }

    /** 
     Initializes a new instance of GifImage class.
     
     @param firstFrame Stores the first frame data.
     @param palette Stores color palette used by the frame.
     @param sortedColorTable List of colors is sorted in the descending order of importance.
     @param colorResolution The color resolution.
     @param backgroundColorIndex The background color index in the global color table.
     @param pixelAspectRatio The pixel aspect ratio.
     @param writeTrailer If has value equal to true, trailer is written to file when image is saved. Trailer indicates an end of the GIF file.
     */
    public GifImage(GifFrame firstFrame, PaletteAccess palette, boolean sortedColorTable, byte colorResolution, byte backgroundColorIndex, byte pixelAspectRatio, boolean writeTrailer)
    {
        if (firstFrame == null) 
        {
            throw new ArgumentNullException("firstFrame");
        }

        // A frame can belong to only one image; setParent below claims it for this one.
        if (firstFrame.getParent() != null) 
        {
            throw new ArgumentException("The first frame already belongs to some other image. Check the Container property.", "firstFrame");
        }

        // There are three cases for the global color table. An explicit palette is used with the
        // given sort flag and color resolution. With no palette anywhere, the factory default is
        // used and those two arguments are ignored. When only the frame has a palette, no global
        // table is declared and tableSize stays 0.
        PaletteAccess fpalette = firstFrame.getColorModel();
        int tableSize = 0;
        byte packed;
        if (palette != null) 
        {
            tableSize = palette.getLength();
            packed = GifHeader.buildPackedFields(tableSize, true, sortedColorTable, colorResolution);
        }
        else if (fpalette == null) 
        {
            palette = PaletteFactory.defaultPalette256();
            tableSize = palette.getLength();
            packed = GifHeader.buildPackedFields(tableSize, true, false, (byte)0);
        }
        else 
        {
            packed = GifHeader.buildPackedFields(0, false, false, (byte)0);
        }

        GifHeader header = new GifHeader(NumberUtil.checkedInt(Integer.valueOf(firstFrame.getWidth()), 9), NumberUtil.checkedInt(Integer.valueOf(firstFrame.getHeight()), 9), packed, backgroundColorIndex, pixelAspectRatio);
        // A tableSize of 0 skips this check. Otherwise the header's table size must equal the
        // palette length. Per the message, a 16-entry palette passes and a 20-entry one does not.
        if ((header.getColorTableSize() != tableSize) && (tableSize > 0)) 
        {
            throw new UnsupportedFormatException("The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }

        this.descriptor = header;
        this.blocks.add3(firstFrame);
        firstFrame.setParent((RasterImage) this);
        this.activeFrame = firstFrame;
        this.writeTrailer = writeTrailer;
        // This runs after the descriptor is assigned, because onPaletteChanged writes the global
        // table flag and size into it. A null palette here, when the first frame has its own,
        // leaves the image without a global table.
        this.setColorModel(palette);
        // The adapter reads owner.activeFrame on every call, so pixel access follows whichever
        // frame is active at that moment.
        this.setSource(new PixelSourceAdapter(this));
    }
    private final GifHeader descriptor;
    private boolean writeTrailer;

    /** 
     Initializes a new instance of the GifImage class.
     
     @param header The logical screen descriptor data.
     @param blocks The image blocks.
     @param palette The image color table.
     @param writeTrailer If has value equal to true, trailer is written to file when image is saved. Trailer indicates an end of the GIF file.
     @param firstFrame The active frame
     */
    public GifImage(GifHeader header, BlockWriter[] blocks, PaletteAccess palette, boolean writeTrailer, GifFrame firstFrame)
    {
        // The header is used as given; nothing here checks it against the palette.
        super(palette);
        this.descriptor = header;
        for (int i = 0; i < blocks.length; i++) 
        {
            // Raster blocks are re-parented to this image whatever parent they had. addBlock and
            // insertBlock instead reject blocks owned by another image.
            RasterImage image = NumberUtil.asType(blocks[i], RasterImage.class);
            if (image != null) 
            {
                image.setParent(this);
            }
        }

        this.blocks.addRange(SystemArray.wrap(blocks));
        this.writeTrailer = writeTrailer;
        // firstFrame becomes active as given. Unlike setActiveFrame, nothing here checks that it
        // belongs to this image.
        this.activeFrame = firstFrame;
        this.setSource(new PixelSourceAdapter(this));
    }
    /**
     * Declared after the constructors, but Java runs field initializers before any constructor
     * body, so the list exists when they add to it.
     */
    private final GenericList2<BlockWriter> blocks = new GenericList2<BlockWriter>();

    /** 
     Gets a value indicating whether image trailer byte will be written.
     
     @return true if write trailer.
     */
    public boolean getWriteTrailer()
    {
        return this.writeTrailer;
    }
    /** 
     Sets a value indicating whether image trailer byte will be written.
     
     @param value if set to true, trailer byte will be written to the stream; otherwise skipped.
     */
    public void setWriteTrailer(boolean value)
    {
        this.writeTrailer = value;
    }
    /** 
     Gets a value indicating whether this instance has color table.
     
     @return has color table flag.
     */
    public boolean hasColorTable()
    {
        return getColorModel() != null;
    }
    /** 
     Sets whether the color table is sorted.
     
     @param value the flag value.
     */
    public void setColorTableSorted(boolean value)
    {
        descriptor.setColorTableSorted(value);
    }
    /** 
     Gets color resolution (amount of bits used to store color value).
     
     @return Color resolution.
     */
    public byte getColorResolution()
    {
        return descriptor.getColorResolution();
    }
    /** 
     Sets color resolution (amount of bits used to store color value).
     
     @param value Color resolution.
     */
    public void setColorResolution(byte value)
    {
        descriptor.setColorResolution(value);
    }
    /** 
     Gets the width of the logical screen in pixels.
     
     @return The width. (int)
     */
    @Override
    public int getWidth()
    {
        // This is the logical screen size from the descriptor, not the active frame's. rotate,
        // rotateFrames, writeRegion, resize and setDimensionsAndDepth rewrite it.
        return NumberUtil.toInt(descriptor.getScreenWidth(), 8);
    }
    /** 
     Gets the height of the logical screen in pixels.
     
     @return The height. (int)
     */
    @Override
    public int getHeight()
    {
        return NumberUtil.toInt(descriptor.getScreenHeight(), 8);
    }
    /** 
     Gets the bit depth of the active frame.
     
     @return The Bit depth, or 0 if there is no active frame.
     */
    @Override
    public int getBitDepth()
    {
        int res = 0;
        if (activeFrame != null) 
        {
            res = activeFrame.getBitDepth();
        }

        return res;
    }

    /** 
     Returns all contained blocks.
     
     @return All blocks.
     */
    public BlockWriter[] getBlocks()
    {
        return blocks.toArray(new BlockWriter[0]);
    }

    /** 
     Gets the active frame.
     
     @return The active frame or null if there is none.
     */
    public GifFrame getActiveFrame()
    {
        return this.activeFrame;
    }
    /** 
     Sets the active frame. The frame must belong to this image.
     
     @param value The active frame or null.
     */
    public void setActiveFrame(GifFrame value)
    {
        // null clears the active frame. Any other frame must already have this image as parent,
        // for example after addBlock or insertBlock.
        if ((value != null) && ((value.getParent() == null) || (value.getParent() != this)))
        {
            throw new UnsupportedFormatException("The frame does not belong to the current GIF image.");
        }

        activeFrame = value;
    }
    private GifFrame activeFrame;

    /** 
     Gets image's background color.
     
     @return Background color as ARGB value.
     */
    @Override
    public int getBackgroundColor()
    {
        int res = 0;
        // Gives 0 when there is no global palette or the stored index lies past its end, and
        // hasBackground then reports no background. A palette entry that is itself 0 reads the
        // same.
        if ((getColorModel() != null) && (NumberUtil.toInt(descriptor.getBackgroundColorIndex(), 6) < getColorModel().getLength())) res = getColorModel().getValueAt(NumberUtil.toInt(Byte.valueOf(descriptor.getBackgroundColorIndex()), 6));

        return res;
    }
    /** 
     Sets image's background color to the nearest palette entry.
     
     @param value Background color as ARGB value.
     */
    @Override
    public void setBackground(int value)
    {
        // Without a global palette the call does nothing. Otherwise the nearest entry's index is
        // stored, so the color read back may differ from value.
        if (getColorModel() != null) descriptor.setBackgroundColorIndex(NumberUtil.toByte(Integer.valueOf(getColorModel().nearestIndex(value)), 9));
    }
    /** 
     Gets the background color index in the global color table.
     
     @return Value in the range of 0 to 255.
     */
    public byte getBackgroundColorIndex()
    {
        return descriptor.getBackgroundColorIndex();
    }
    /** 
     Sets the background color index in the global color table.
     
     @param value Value in the range of 0 to 255.
     */
    public void setBackgroundColorIndex(byte value)
    {
        // The index is not checked against the palette length; getBackgroundColor yields 0 when it
        // lies past the end.
        descriptor.setBackgroundColorIndex(value);
    }
    /** 
     Gets the pixel aspect ratio.
     
     @return Aspect ratio as value.
     */
    public byte getPixelAspectRatio()
    {
        return descriptor.getPixelAspectRatio();
    }
    /** 
     Sets the pixel aspect ratio.
     
     @param value Aspect ratio as value.
     */
    public void setPixelAspectRatio(byte value)
    {
        descriptor.setPixelAspectRatio(value);
    }
    /** 
     Checks that image can be written back.
     
     @return Returns true if can write.
     */
    @Override
    public final boolean isCached()
    {
        // Stops at the first stream-backed block that cannot be written. Other block types do not
        // affect the result, and an empty list yields true.
        BlockWriter[] blocks = getBlocks();
        boolean isOk = true;
        for (int i = 0; i < blocks.length; i++) 
        {
            if (NumberUtil.isType(blocks[i], StreamBackedImage.class))
            {
                isOk = NumberUtil.asType(blocks[i], StreamBackedImage.class).isCached(); 

                if (!isOk)
                {
                    return isOk;
                }
            }
        }

        return isOk;
    }
    /** 
     Gets whether the active frame is indexed.
     
     @return Value of false indicates that pixels are direct color values, similar to 
     non-indexed images.
     */
    @Override
    public boolean isIndexed()
    {
        // Requires an active frame, as do setIndexed and getCompression. clearBlocks, removeBlock
        // of the active frame and disposal leave it null.
        return activeFrame.isIndexed();
    }
    /** 
     Sets whether the active frame is indexed.
     
     @param value Value of false indicates that pixels are direct color values, similar to 
     non-indexed images.
     */
    @Override
    public void setIndexed(boolean value)
    {
        activeFrame.setIndexed(value);
    }
    /** 
     Gets the compression of the active frame.
     
     @return Compression used to store image data in some format.
     */
    @Override
    public int getCompression()
    {
        return activeFrame.getCompression();
    }
    /** 
     Checks if background is set (not transparent).
     
     @return True if Background color is defined and has non zero value.
     */
    public boolean hasBackground()
    {
        // A background color of exactly 0, which is transparent black, counts as no background.
        return getBackgroundColor() != 0;
    }
    /** 
     Passes the given values and palette to every frame.
     
     @param slot the first value.
     @param value the second value.
     @param palette the palette.
     */
    @Override
    public void loadPixelsInto(int slot, int value, PaletteAccess palette)
    {
        BlockWriter[] blocks = getBlocks();
        for (int i = 0; i < blocks.length; i++) 
        {
            GifFrame frame = NumberUtil.asType(blocks[i], GifFrame.class);
            if (null != frame)
            {
                frame.loadPixelsInto(slot, value, palette);
            }
        }
    }
    /** 
     Flushes pending data of all blocks.
     */
    @Override
    public final void cacheData()
    {
        BlockWriter[] blocks = getBlocks();
        for (int i = 0; i < blocks.length; i++) 
        {
            if (NumberUtil.isType(blocks[i], StreamBackedImage.class))
            {
                NumberUtil.asType(blocks[i], StreamBackedImage.class).cacheData();
            }
        }
    }
    /** 
     Rotates all frames.
     
     @param angle The angle by which image should be rotated.
     */
    public void rotateFrames(int angle)
    {
        checkNotDisposed();
        {
            // The enumerator is closed in finally only when it is closeable, also when a frame
            // throws.
            Iterator iterator = blocks.getEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    BlockWriter block = (BlockWriter) iterator.next();
                    if (NumberUtil.isType(block, GifFrame.class)) 
                    {
                        NumberUtil.asType(block, GifFrame.class).setBitDepth(angle);
                    }
                }

            }
            finally
            {
                if (NumberUtil.isCloseable(iterator, CloseableIterator.class)) { ((CloseableIterator) iterator).close(); }
            }
        }

        // After all frames are rotated, the screen takes the active frame's size alone, so an
        // active frame is required.
        descriptor.setScreenWidth(NumberUtil.checkedInt(Integer.valueOf(activeFrame.getWidth()), 9));
        descriptor.setScreenHeight(NumberUtil.checkedInt(Integer.valueOf(activeFrame.getHeight()), 9));
    }
    /** 
     Removes graphic control extensions that are followed by another graphic control extension
     before the next frame or plain text extension.
     */
    public void removeDanglingExtensions()
    {
        // In each run of graphic control extensions, the first is kept and every later one before
        // the next frame or plain text extension is queued for removal. Other block types in
        // between are skipped. Example: for [GCE, GCE, X, GCE, frame], where X is any other block,
        // indices 1 and 3 are queued.
        checkNotDisposed();
        GenericList2<Integer> indices = new GenericList2<Integer>();
        for (int i = 0; i < blocks.size(); i++) 
        {
            if (NumberUtil.isType(blocks.getAt(i), GraphicControlExtension.class))
            {
                GenericList2<Integer> localIndicies = new GenericList2<Integer>();
                int j = i + 1;
                for (j = i + 1; j < blocks.size(); j++) 
                {
                    BlockWriter block = blocks.getAt(j);
                    if (NumberUtil.isType(block, GraphicControlExtension.class))
                    {
                        localIndicies.add3(j);
                    }
                    else if (NumberUtil.isType(block, GifFrame.class) || NumberUtil.isType(block, PlainTextExtension.class))
                    {
                        indices.addRange(localIndicies);
                        // The outer loop's increment then moves past the frame, so the next scan
                        // starts after it.
                        i = j;
                        break;
                    }
                }

                // j reaches blocks.size() only when no frame or plain text extension followed.
                // Extensions after the last one are left in place and the outer loop stops.
                if (j != blocks.size())
                {
                    continue;
                }

                break;
            }
        }

        // Indices were collected in ascending order, and removing from the highest keeps the rest
        // valid. Example: with [1, 3] queued, removing 1 first would shift the block at 3 down to
        // 2.
        for (int i = indices.size() - 1; i >= 0; i--) 
        {
            int index = indices.getAt(i);
            RasterImage doomedImage = NumberUtil.asType(blocks.getAt(index), RasterImage.class);
            if (doomedImage != null) doomedImage.setParent((RasterImage) null);
            blocks.removeAt(index);
        }
    }
    /** 
     Clears all the blocks and resets the active frame.
     */
    public void clearBlocks()
    {
        checkNotDisposed();
        // The removed blocks keep this image as their parent; unlike removeBlock, nothing here
        // resets it.
        blocks.clear();
        activeFrame = null;
    }
    /** 
     Inserts provided block at the specified index into blocks collection.
     
     @param index zero-based index at which the block should be inserted.
     @param block the block to insert.
     */
    public void insertBlock(int index, BlockWriter block)
    {
        checkNotDisposed();
        if (block == null) 
        {
            throw new ArgumentNullException("block");
        }

        RasterImage image = NumberUtil.asType(block, RasterImage.class);
        if (image != null)
        {
            // A block already owned by this image passes. One owned by another image is rejected
            // before the list changes.
            if ((image.getParent() != null) && (image.getParent() != this))
            {
                throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be inserted into this GIF image.");
            }
        }

        // The block is inserted before its parent is set, so an insert that throws leaves the
        // parent unchanged.
        blocks.insert(index, block);
        if (image != null) image.setParent(this);
    }
    /** 
     Appends provided block to the blocks collection.
     
     @param block the block to add.
     */
    public void addBlock(BlockWriter block)
    {
        checkNotDisposed();
        if (block == null) 
        {
            throw new ArgumentNullException("block");
        }

        RasterImage image = NumberUtil.asType(block, RasterImage.class);
        if (image != null)
        {
            if ((image.getParent() != null) && (image.getParent() != this))
            {
                throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be added to this GIF image.");
            }
        }

        blocks.add3(block);
        if (image != null) image.setParent(this);
    }
    /** 
     Removes provided block from the blocks collection.
     
     @param block the block to remove.
     */
    public void removeBlock(BlockWriter block)
    {
        checkNotDisposed();
        if (block == null) 
        {
            throw new ArgumentNullException("block");
        }

        RasterImage image = NumberUtil.asType(block, RasterImage.class);
        if (image != null)
        {
            // Only raster blocks are checked for ownership; other blocks are removed if present.
            if (image.getParent() != this)
            {
                throw new ArgumentOutOfRangeException("block", "The block does not belong to the current GIF image.");
            }
        }

        blocks.remove(block);

        if (image != null) image.setParent((RasterImage) null);
        // This compares by reference. Removing the active frame leaves the image with none, and
        // pixel reads and writes then throw until another frame is chosen.
        if (activeFrame == block) activeFrame = null;
    }
    /** 
     Rotates the active frame and updates the screen size from it.
     
     @param angle The rotation value.
     */
    @Override
    public void setBitDepth(int angle)
    {
        checkNotDisposed();
        // Only the active frame turns. Other frames keep their orientation while the screen takes
        // the active frame's new size.
        activeFrame.setBitDepth(angle);
        descriptor.setScreenWidth(NumberUtil.checkedInt(Integer.valueOf(activeFrame.getWidth()), 9));
        descriptor.setScreenHeight(NumberUtil.checkedInt(Integer.valueOf(activeFrame.getHeight()), 9));
    }
    /** 
     Sets the dimensions and depth of an image.
     
     @param width The new image width.
     @param height The new image height.
     @param depth The new image depth.
     */
    @Override
    public void setDimensionsAndDepth(int width, int height, int depth)
    {
        checkNotDisposed();
        // Every frame is set to the full new size and the screen matches it. depth is passed
        // through without a check.
        if (width <= 0) 
        {
            throw new ArgumentOutOfRangeException("newWidth", "The new width should be positive number and at least 1.");
        }

        if (height <= 0) 
        {
            throw new ArgumentOutOfRangeException("newHeight", "The new height should be positive number and at least 1.");
        }

        {
            Iterator iterator = blocks.getEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    GifFrame frame = NumberUtil.asType((BlockWriter) iterator.next(), GifFrame.class);
                    if (null != frame)
                    {
                        frame.resize(width, height, depth);
                    }
                }

            }
            finally
            {
                if (NumberUtil.isCloseable(iterator, CloseableIterator.class)) { ((CloseableIterator) iterator).close(); }
            }
        }

        descriptor.setScreenWidth(NumberUtil.checkedInt(Integer.valueOf(width), 9));
        descriptor.setScreenHeight(NumberUtil.checkedInt(Integer.valueOf(height), 9));
    }
    /** 
     Resizes all frames proportionally to the new size of the logical screen.
     
     @param width The new width of active GIF area.
     @param height The new height of active GIF area.
     @param dept The depth passed to every frame.
     */
    @Override
    public void resize(int width, int height, int dept)
    {
        checkNotDisposed();
        // The scale factors use the screen size before it is overwritten below, so they must be
        // computed first. Example: a screen width of 100 changed to 150 gives scaleX 1.5, and a
        // 33-pixel frame gets 1.5 × 33 + 0.5 = 50.0 before conversion. Unlike
        // setDimensionsAndDepth, width and height are not checked to be positive.
        double scaleX = NumberUtil.toDouble(width, 9) / getWidth();
        double scaleY = NumberUtil.toDouble(height, 9) / getHeight();
        {
            Iterator iterator = blocks.getEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    GifFrame frame = NumberUtil.asType((BlockWriter) iterator.next(), GifFrame.class);
                    if (null != frame)
                    {
                        frame.resize(NumberUtil.toInt(Double.valueOf(scaleX * frame.getWidth() + 0.5), 14), NumberUtil.toInt(Double.valueOf(scaleY * frame.getHeight() + 0.5), 14), dept);
                    }
                }

            }
            finally
            {
                if (NumberUtil.isCloseable(iterator, CloseableIterator.class)) { ((CloseableIterator) iterator).close(); }
            }
        }

        descriptor.setScreenWidth(NumberUtil.checkedInt(Integer.valueOf(width), 9));
        descriptor.setScreenHeight(NumberUtil.checkedInt(Integer.valueOf(height), 9));
    }
    /** 
     Crops image leaving only provided part of it.
     
     @param region frame rectangle.
     */
    @Override
    public void writeRegion(PixelContext region)
    {
        checkNotDisposed();
        // Empty regions and negative coordinates or sizes are rejected before the bounds check.
        if ((region.isEmpty() || (region.getX() < 0)) || (region.getY() < 0) || (region.getWidth() < 0) || (region.getHeight() < 0)) 
        {
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        }

        if (!getFormat().contains(region.copy()))
        {
            throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
        }

        // The counter counts frames only, and only after a successful crop, so the reported index
        // is the failing frame's zero-based position among frames. Frames cropped before a failure
        // stay cropped, and the screen size is left unchanged.
        int currentFrame = 0;
        {
            Iterator iterator = blocks.getEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    GifFrame frame = NumberUtil.asType((BlockWriter) iterator.next(), GifFrame.class);
                    if (null != frame)
                    {
                        try 
                        {
                            frame.writeRegion(region.copy());
                            currentFrame += 1;
                        }
                        catch (RuntimeException e)
                        {
                            throw new DecodeException(StringHelper.concat(new String[]{"Can't crop image. Frame index: ", DigitFormat.format(currentFrame)}), e);
                        }
                    }
                }

            }
            finally
            {
                if (NumberUtil.isCloseable(iterator, CloseableIterator.class)) { ((CloseableIterator) iterator).close(); }
            }
        }

        descriptor.setScreenWidth(NumberUtil.checkedInt(Integer.valueOf(region.getWidth()), 9));
        descriptor.setScreenHeight(NumberUtil.checkedInt(Integer.valueOf(region.getHeight()), 9));
    }
    /** 
     Make image grayscale.
     Every palette color is replaced by its luminance, alpha is kept.
     
     */
    @Override
    public void applyChanges()
    {
        checkNotDisposed();
        // Only palettes change; pixel indices stay. Frames without their own palette each reread
        // and rewrite the global palette. A second pass finds a gray entry unchanged, since
        // 0.2126×200 + 0.7152×200 + 0.0722×200 = 200.
        int currentFrame = 0;
        {
            Iterator iterator = blocks.getEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    GifFrame frame = NumberUtil.asType((BlockWriter) iterator.next(), GifFrame.class);
                    if (null != frame)
                    {
                        try 
                        {
                            int[] palette = null;
                            if (frame.getColorModel() != null)
                            {
                                palette = frame.getColorModel().getValues();
                            }
                            else
                            {
                                palette = getColorModel().getValues();
                            }

                            for (int ct = 0; ct < palette.length; ct++) 
                            {
                                int color = palette[ct];
                                // The weights sum to 1, so white gives 255 and black gives 0.
                                byte col = NumberUtil.toByte(Double.valueOf(0.2126 * (color >> 16 & 0xFF) + 0.7152 * (color >> 8 & 0xFF) + 0.0722 * (color & 0xFF)), 14);
                                // Masking with ~0xFFFFFF keeps the alpha byte and puts the
                                // luminance into all three color channels.
                                palette[ct] = (color & ~0xFFFFFF) | ((NumberUtil.toInt(col, 6)) << 16) | ((NumberUtil.toInt(col, 6)) << 8) | (NumberUtil.toInt(col, 6));
                            }

                            if (frame.getColorModel() != null)
                            {
                                frame.setColorModel(new Palette(palette));
                            }
                            else
                            {
                                setColorModel(new Palette(palette));
                            }
                        }
                        catch (RuntimeException e)
                        {
                            throw new DecodeException(StringHelper.concat(new String[]{"Can't make image grayscale. Frame index: ", DigitFormat.format(currentFrame)}), e);
                        }

                        currentFrame += 1;
                    }
                }

            }
            finally
            {
                if (NumberUtil.isCloseable(iterator, CloseableIterator.class)) { ((CloseableIterator) iterator).close(); }
            }
        }

    }
    /** 
     Binarizes palette colors by a fixed threshold.
     Colors whose luminance is above the threshold become white, the others black;
     alpha is kept.
     
     @param alpha The threshold.
     */
    @Override
    public void writeByte(byte alpha)
    {
        // Each frame's own palette, or else the global one, is made black and white. Pixel indices
        // are not touched.
        checkNotDisposed();
        int currentFrame = 0;
        {
            Iterator iterator = blocks.getEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    GifFrame frame = NumberUtil.asType((BlockWriter) iterator.next(), GifFrame.class);
                    if (null != frame)
                    {
                        try 
                        {
                            int[] palette = null;
                            if (frame.getColorModel() != null)
                            {
                                palette = frame.getColorModel().getValues();
                            }
                            else
                            {
                                palette = getColorModel().getValues();
                            }

                            for (int i = 0; i < palette.length; i++) 
                            {
                                int color = palette[i];
                                byte col = NumberUtil.toByte(Double.valueOf(0.2126 * (color >> 16 & 0xFF) + 0.7152 * (color >> 8 & 0xFF) + 0.0722 * (color & 0xFF)), 14);
                                // The comparison is strictly greater, so a luminance equal to the
                                // threshold becomes black.
                                byte res = (NumberUtil.toInt(col, 6)) > (NumberUtil.toInt(alpha, 6)) ? (byte)-1 : (byte)0;
                                palette[i] = (color & ~0xFFFFFF) | ((NumberUtil.toInt(res, 6)) << 16) | ((NumberUtil.toInt(res, 6)) << 8) | (NumberUtil.toInt(res, 6));
                            }

                            if (frame.getColorModel() != null)
                            {
                                frame.setColorModel(new Palette(palette));
                            }
                            else
                            {
                                setColorModel(new Palette(palette));
                            }
                        }
                        catch (RuntimeException e)
                        {
                            throw new DecodeException(StringHelper.concat(new String[]{"Can't make image grayscale. Frame index: ", DigitFormat.format(currentFrame)}), e);
                        }

                        currentFrame += 1;
                    }
                }

            }
            finally
            {
                if (NumberUtil.isCloseable(iterator, CloseableIterator.class)) { ((CloseableIterator) iterator).close(); }
            }
        }

    }
    /** 
     Binarizes palette colors using a threshold computed from each palette.
     */
    @Override
    public void saveChanges()
    {
        checkNotDisposed();
        int currentFrame = 0;
        {
            Iterator iterator = blocks.getEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    GifFrame frame = NumberUtil.asType((BlockWriter) iterator.next(), GifFrame.class);
                    if (null != frame)
                    {
                        try 
                        {
                            int[] palette = null;
                            if (frame.getColorModel() != null)
                            {
                                palette = frame.getColorModel().getValues();
                            }
                            else
                            {
                                palette = getColorModel().getValues();
                            }

                            // The threshold is computed separately for each palette, from its
                            // values before they are binarized.
                            byte pixelMeans = PixelAdjustments.computeThreshold(palette);
                            for (int pointer = 0; pointer < palette.length; pointer++) 
                            {
                                int color = palette[pointer];
                                // Alpha is taken out and put back explicitly, which has the same
                                // effect as the ~0xFFFFFF mask in the other methods.
                                int alpha = (color >> 24) & 0xFF;
                                byte col = NumberUtil.toByte(Double.valueOf(0.2126 * (color >> 16 & 0xFF) + 0.7152 * (color >> 8 & 0xFF) + 0.0722 * (color & 0xFF)), 14);
                                byte res = (NumberUtil.toInt(col, 6)) > (NumberUtil.toInt(pixelMeans, 6)) ? (byte)-1 : (byte)0;
                                palette[pointer] = (alpha << 24) | ((NumberUtil.toInt(res, 6)) << 16) | ((NumberUtil.toInt(res, 6)) << 8) | (NumberUtil.toInt(res, 6));
                            }

                            if (frame.getColorModel() != null)
                            {
                                frame.setColorModel(new Palette(palette));
                            }
                            else
                            {
                                setColorModel(new Palette(palette));
                            }
                        }
                        catch (RuntimeException e)
                        {
                            throw new DecodeException(StringHelper.concat(new String[]{"Can't make image grayscale. Frame index: ", DigitFormat.format(currentFrame)}), e);
                        }

                        currentFrame += 1;
                    }
                }

            }
            finally
            {
                if (NumberUtil.isCloseable(iterator, CloseableIterator.class)) { ((CloseableIterator) iterator).close(); }
            }
        }

    }
    /** 
     Adjust brightness of image.
     
     @param compressionLevel The brightness adjustment.
     */
    @Override
    public void setCompressionLevel(int compressionLevel)
    {
        checkNotDisposed();
        int currentFrame = 0;
        // Frames without their own palette all read the global one. The flag lets only the first
        // of them store the adjusted copy, so the global palette is brightened once rather than
        // once per such frame.
        boolean hasGlobalPalette = false;
        {
            Iterator iterator = blocks.getEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    GifFrame frame = NumberUtil.asType((BlockWriter) iterator.next(), GifFrame.class);
                    if (null != frame)
                    {
                        try 
                        {
                            int[] palette = null;
                            if (frame.getColorModel() != null)
                            {
                                palette = frame.getColorModel().getValues();
                            }
                            else
                            {
                                palette = getColorModel().getValues();
                            }

                            PixelAdjustments.adjustBrightness(palette, compressionLevel);
                            if (frame.getColorModel() != null)
                            {
                                frame.setColorModel(new Palette(palette));
                            }
                            else if (!hasGlobalPalette)
                            {
                                setColorModel(new Palette(palette));
                                hasGlobalPalette = true;
                            }
                        }
                        catch (RuntimeException e)
                        {
                            throw new DecodeException(StringHelper.concat(new String[]{"Can't change brightness. Frame index: ", DigitFormat.format(currentFrame)}), e);
                        }

                        currentFrame += 1;
                    }
                }

            }
            finally
            {
                if (NumberUtil.isCloseable(iterator, CloseableIterator.class)) { ((CloseableIterator) iterator).close(); }
            }
        }

    }
    /** 
     Adjusts the contrast of an image.
     
     @param alpha The contrast.
     */
    @Override
    public void setAlpha(float alpha)
    {
        checkNotDisposed();
        int currentFrame = 0;
        // As in setCompressionLevel, the global palette and the pixels written through it are
        // changed for the first frame that uses it and skipped for the rest.
        boolean hasGlobalPalette = false;
        {
            Iterator iterator = blocks.getEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    GifFrame frame = NumberUtil.asType((BlockWriter) iterator.next(), GifFrame.class);
                    if (null != frame)
                    {
                        try 
                        {
                            // Pixels are read before the palette is replaced, while they still
                            // match the old palette's colors. The area is the logical screen, not
                            // the frame's own size.
                            IntRect area = new IntRect(0, 0, getWidth(), getHeight());
                            int[] imagePixels = frame.readPixelArray(com.aspose.python.barcode.internal.conversion.ShapeConverter.convertToPixelContext(area));
                            PaletteAccess framePalette = null;
                            if (frame.getColorModel() != null)
                            {
                                framePalette = frame.getColorModel();
                            }
                            else
                            {
                                framePalette = getColorModel();
                            }

                            int[] palette = framePalette.getValues();
                            PixelAdjustments.adjustContrast(palette, alpha);
                            Palette newPalette = new Palette(palette);
                            if (frame.getColorModel() != null)
                            {
                                frame.setColorModel(newPalette);
                                // Each pixel is looked up by color in the old palette and replaced
                                // by the entry at the same index of the new one. The new palette
                                // is built from the old values, so both have the same length.
                                imagePixels = remapPixels(framePalette, newPalette, imagePixels);
                                frame.writePixels(com.aspose.python.barcode.internal.conversion.ShapeConverter.convertToPixelContext(area), imagePixels);
                            }
                            else if (!hasGlobalPalette)
                            {
                                // The first frame sharing the global palette has its remapped
                                // pixels written through this image's writePixels rather than the
                                // frame's.
                                setColorModel(newPalette);
                                imagePixels = remapPixels(framePalette, newPalette, imagePixels);
                                writePixels(com.aspose.python.barcode.internal.conversion.ShapeConverter.convertToPixelContext(area), imagePixels);
                                hasGlobalPalette = true;
                            }
                        }
                        catch (RuntimeException e)
                        {
                            throw new DecodeException(StringHelper.concat(new String[]{"Can't change contrast. Frame index: ", DigitFormat.format(currentFrame)}), e);
                        }

                        currentFrame += 1;
                    }
                }

            }
            finally
            {
                if (NumberUtil.isCloseable(iterator, CloseableIterator.class)) { ((CloseableIterator) iterator).close(); }
            }
        }

    }
    /** 
     Sets gamma correction coefficient for the image.
     
     @param red Gamma correction for red.
     @param green Gamma correction for green.
     @param blue Gamma correction for blue.
     */
    @Override
    public void setColor(float red, float green, float blue)
    {
        checkNotDisposed();
        int currentFrame = 0;
        // Only the first frame that uses the global palette changes it, so the gamma correction is
        // applied to it once.
        boolean hasGlobalPalette = false;
        {
            Iterator iterator = blocks.getEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    GifFrame frame = NumberUtil.asType((BlockWriter) iterator.next(), GifFrame.class);
                    if (null != frame)
                    {
                        try 
                        {
                            IntRect area = new IntRect(0, 0, getWidth(), getHeight());
                            int[] img = frame.readPixelArray(com.aspose.python.barcode.internal.conversion.ShapeConverter.convertToPixelContext(area));
                            PaletteAccess framePalette = null;
                            if (frame.getColorModel() != null)
                            {
                                framePalette = frame.getColorModel();
                            }
                            else
                            {
                                framePalette = getColorModel();
                            }

                            int[] palette = framePalette.getValues();
                            PixelAdjustments.adjustGamma(palette, red, green, blue);
                            Palette newPalette = new Palette(palette);
                            if (frame.getColorModel() != null)
                            {
                                frame.setColorModel(newPalette);
                                img = remapPixels(framePalette, newPalette, img);
                                frame.writePixels(com.aspose.python.barcode.internal.conversion.ShapeConverter.convertToPixelContext(area), img);
                            }
                            else if (!hasGlobalPalette)
                            {
                                setColorModel(newPalette);
                                img = remapPixels(framePalette, newPalette, img);
                                writePixels(com.aspose.python.barcode.internal.conversion.ShapeConverter.convertToPixelContext(area), img);
                                hasGlobalPalette = true;
                            }
                        }
                        catch (RuntimeException e)
                        {
                            throw new DecodeException(StringHelper.concat(new String[]{"Can't change gamma. Frame index: ", DigitFormat.format(currentFrame)}), e);
                        }

                        currentFrame += 1;
                    }
                }

            }
            finally
            {
                if (NumberUtil.isCloseable(iterator, CloseableIterator.class)) { ((CloseableIterator) iterator).close(); }
            }
        }

    }
    /** 
     Sets the same gamma correction for all channels.
     
     @param gamma Gamma correction.
     */
    @Override
    public void setGamma(float gamma)
    {
        setColor(gamma, gamma, gamma);
    }
    @Override
    protected void writeTo(ByteStream stream)
    {
        checkNotDisposed();
        ImageStream writer = new ImageStream(stream);
        try 
        {
            // The output order is the logical screen descriptor, the global color table when
            // present, the blocks in list order, and finally the ';' byte that ends a GIF file
            // when writeTrailer is set.
            descriptor.write(writer);
            if (getColorModel() != null)
            {
                BlockIo.writePalette(writer, getColorModel());
            }

            {
                Iterator iterator = blocks.getEnumerator();
                try
                {
                    while (iterator.hasNext())
                    {
                        ((BlockWriter) iterator.next()).write(writer.getBaseStream());
                    }

                }
                finally
                {
                    if (NumberUtil.isCloseable(iterator, CloseableIterator.class)) { ((CloseableIterator) iterator).close(); }
                }
            }

            if (writeTrailer) writer.writeByte((byte)';');
            writer.setPosition(writer.getPosition());
        }
        finally 
        {
            if (writer != null) writer.close();
        }
    }
    @Override
    protected void storePixels(PixelContext area, int[] pixels)
    {
        // Pixels are only ever stored into the active frame.
        if (activeFrame == null)
        {
            throw new UnsupportedFormatException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        }

        activeFrame.writePixels(area.copy(), pixels);
    }
    @Override
    protected void onPaletteChanging(PaletteAccess oldPalette, PaletteAccess newPalette)
    {
        // A null palette is allowed and removes the global table. Otherwise only 2, 4, 8, 16, 32,
        // 64, 128 or 256 entries are accepted, the sizes a GIF color table can declare.
        if ((newPalette != null) && ((newPalette.getLength() != 2) && ((newPalette.getLength() != 4) && ((newPalette.getLength() != 8) && ((newPalette.getLength() != 16) && ((newPalette.getLength() != 32) && ((newPalette.getLength() != 64) && ((newPalette.getLength() != 128) && (newPalette.getLength() != 256)))))))))
        {
            throw new UnsupportedFormatException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }

        super.onPaletteChanging(oldPalette, newPalette);
    }
    @Override
    protected void onPaletteChanged(PaletteAccess oldPalette, PaletteAccess newPalette)
    {
        // Keeps the header's global table flag and size in step with the palette, so writeTo emits
        // a table exactly when the header announces one.
        descriptor.setGlobalColorTable(newPalette != null);
        if (newPalette != null) descriptor.setColorTableSize(newPalette.getLength());
        super.onPaletteChanged(oldPalette, newPalette);
    }
    /** 
     Disposes all blocks and releases the block list and the active frame.
     */
    @Override
    protected void onDispose()
    {
        {
            // Blocks are closed before the list is cleared, and super.onDispose runs last, after
            // this image's own state is released.
            Iterator iterator = blocks.getEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    CloseableIterator block = NumberUtil.asType((BlockWriter) iterator.next(), CloseableIterator.class);
                    if (null != block)
                    {
                        block.close();
                    }
                }

            }
            finally
            {
                if (NumberUtil.isCloseable(iterator, CloseableIterator.class)) { ((CloseableIterator) iterator).close(); }
            }
        }

        blocks.clear();
        activeFrame = null;
        super.onDispose();
    }
    /** 
     Maps every pixel to its index in the old palette and takes the color at that index from the new palette.
     */
    private int[] remapPixels(PaletteAccess fromPalette, PaletteAccess toPalette, int[] pixels)
    {
        // Every index from mapColor is held in one byte. The global palette is limited to 256
        // entries by onPaletteChanging. Example: a pixel equal to entry 5 of fromPalette becomes
        // entry 5 of toPalette.
        byte[] res = new byte[pixels.length];
        int[] colors = new int[pixels.length];
        int i = -1;
        PaletteMapper mapper = new PaletteMapper(fromPalette.getValues());
        for (int color : pixels)
        {
            i++;
            res[i] = NumberUtil.toByte(Integer.valueOf(mapper.nearestIndex(color)), 9);
        }

        for (int j = 0; j < pixels.length; j++) 
        {
            colors[j] = toPalette.getValues()[NumberUtil.toInt(res[j], 6)];
        }

        return colors;
    }


    /**
     * Returns the header object itself, so changes made through it show up in what writeTo writes.
     */
    public GifHeader getDescriptor(){return descriptor;}        

    private static class PixelSourceAdapter implements 
        FilterPipeline
    {
        private final GifImage owner;
        public PixelSourceAdapter(GifImage img)
        {
            owner = img;
        }
        @Override
        public boolean isSupported()
        {
            // Only readPixels checks for a missing active frame; the other calls expect one to be
            // set.
            return owner.activeFrame.isSupported();
        }
        @Override
        public RawDataSettings getOptions()
        {
            return owner.activeFrame.getOptions();
        }
        @Override
        public void readPixels(PixelContext area, ScanlineFilter rowProcessor)
        {
            if (owner.activeFrame == null) 
            {
                throw new UnsupportedFormatException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
            }

            owner.activeFrame.readPixels(area.copy(), rowProcessor);
        }
        @Override
        public void readRawData(PixelContext area, RawDataSettings targetRawSettings, ScanlineWriter rowWriter)
        {
            owner.activeFrame.readRawData(area.copy(), targetRawSettings, rowWriter);
        }
    }
}
