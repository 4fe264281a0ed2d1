/*
 * Represents a GIF as a logical screen header, an optional global palette and an ordered list of
 * blocks (frames and extensions), and lets callers edit and save it. Pixel reads on the image are
 * forwarded through a weakly held loader to whichever frame is currently active, so the active
 * frame decides what the image "shows". Each Image2 block records this image as its container
 * while it is in the list, and the internal add, insert and remove helpers enforce and update that
 * ownership. Public edits lock syncRoot and wrap their work in beginUpdate/endUpdate pairs, then
 * change each frame, its local palette or the global palette. Saving writes the header, the global
 * palette, the blocks in list order and an optional trailer byte, after rebuilding the XMP block
 * from the current metadata.
 */
package com.aspose.python.pdf.internal.gif;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifHeader;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifIo;
import com.aspose.python.pdf.internal.imaging.internal.cache2.ImageFilters;
import com.aspose.python.barcode.internal.pq.XmpMetaPacket;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RenderCache;
import com.aspose.python.pdf.internal.imaging.internal.interlace.InterlacedImage;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelEditor;
import com.aspose.python.pdf.internal.imaging.internal.filters.AdaptiveThresholdFilter;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.textio.TextReader;
import com.aspose.python.pdf.internal.imaging.internal.functional.Actions;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.graphics.ColorPalette;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.EditablePagedDocument;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.graphics.Callback;
import com.aspose.python.pdf.internal.graphics.MultiPageImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.gif2.GifFrame;
import com.aspose.python.pdf.internal.gif2.ApplicationExtension;
import com.aspose.python.pdf.internal.gif2.GraphicControlExtension;
import com.aspose.python.pdf.internal.gif2.PlainTextExtension;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.AsyncResult;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Defines image from GIF format.
 * <p><code>GifImage</code> class allows modifying and writing GIF images. The GIF image is represented
 * as a sequence of {@link GifBlock} objects: frames ({@link GifFrame}) and extensions.
 */
public final class GifImage extends MultiPageImage implements InterlacedImage, EditablePagedDocument {
    /**
     * Logical screen header holding width, height, packed flags and the background index; saveData
     * writes it first, and onPaletteChanged passes every new global palette to it.
     */
    private final GifHeader screenDescriptor;
    /**
     * Blocks in file order; saveData writes them exactly in this order, and Image2 blocks in it
     * have this image set as their container.
     */
    private final ObjectList<GifBlock> blocks = new ObjectList<>();
    /**
     * Active frame; transparency, interlace, opacity and all pixel loading go through it. It may
     * be null, and removeBlockInternal and clearBlocksInternal reset it when its block leaves the
     * list.
     */
    private GifFrame defaultFrame;
    /**
     * When true, saveData ends the output with a ';' byte after the last block.
     */
    private boolean writeTrailer;
    /**
     * Identifier an application extension must carry to be read or rewritten as XMP metadata.
     */
    private static final String xmpDataId = "XMP Data";
    private static final String xmpSignature = "XMP";
    /**
     * Used by the loading constructor to get the character count of XMP text: the extension data
     * length minus 257.
     */
    private static final int xmpBlockLength = 258;
    /**
     * Lazily built array of the Image2 blocks, filled by getPages and returned as is; in this
     * class only crop resets it, and only when it drops frames.
     */
    private Image2[] pageCache;

    /**
     * Forwards every pixel request to the owner's defaultFrame as it is at call time, so changing
     * the active frame redirects later loads. The owner is held through a WeakReference, so the
     * loader does not keep the image alive; once the owner is collected the queries return false
     * or null and loadRawData does nothing.
     */
    private static class FrameDataLoader implements ArgbPartialLoader {
        private final WeakReference<GifImage> owner;

        public FrameDataLoader(GifImage owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public final boolean isRawDataAvailable() {
            // Reports the active frame's answer; false once the owner has been collected.
            GifImage o = owner.get();
            if (o != null) {
                return o.defaultFrame.isRawDataAvailable();
            }
            return false;
        }

        @Override
        public final RawDataSettings getRawDataSettings() {
            // Null once the owner has been collected, otherwise the active frame's settings.
            GifImage o = owner.get();
            if (o != null) {
                return o.defaultFrame.getRawDataSettings();
            }
            return null;
        }

        @Override
        public final void loadPartialArgb32Pixels(Rectangle2 r, ArgbPixelProcessor processor) {
            // The only member here that also checks for a missing active frame: it throws
            // ImageException when there is none or the owner is gone, instead of returning
            // quietly.
            GifImage o = owner.get();
            if (o != null && o.defaultFrame != null) {
                o.defaultFrame.loadPartialArgb32Pixels(r, processor);
                return;
            }
            throw new ImageException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
        }

        @Override
        public final void loadRawData(Rectangle2 r, RawDataSettings settings, RawPixelProcessor rawDataLoader) {
            // Does nothing when the owner has been collected.
            GifImage o = owner.get();
            if (o != null) {
                o.defaultFrame.loadRawData(r, settings, rawDataLoader);
            }
        }
    }

    public GifImage(GifFrame firstFrame, ColorPalette3 defaultPalette) {
        // Uses the given palette as the global one with no sort flag, zero resolution, background
        // index and aspect ratio, and with the trailer written.
        this(firstFrame, defaultPalette, false, (byte) 0, (byte) 0, (byte) 0, true);
    }

    public GifImage(GifFrame firstFrame)
    {
        // Passes a null global palette, so the full constructor decides from the frame whether to
        // create a default one.
        this(firstFrame, null);
    }

    /**
     * Picks the global color table in three cases: an explicit palette sets the table flag with
     * its entry count, sort flag and resolution; with no palette and no local frame palette, a new
     * 8-bit palette is made and flagged; when the frame has its own palette, no global table is
     * flagged and the image palette stays null. The header's screen size is taken from the first
     * frame.
     */
    public GifImage(GifFrame firstFrame, ColorPalette3 defaultPalette, boolean sorted, byte colorResolution, byte backgroundColorIndex, byte pixelAspectRatio, boolean writeTrailer) {
        if (firstFrame == null) {
            throw new ArgumentNullException("firstFrame");
        }
        // A frame already owned by another image cannot be shared, since ownership is a single
        // container link.
        if (firstFrame.getContainer() != null) {
            throw new ArgumentException("The first frame already belongs to some other image. Check the Container property.", "firstFrame");
        }
        ColorPalette3 framePalette = firstFrame.getPalette();
        ColorPalette3 imagePalette = defaultPalette;
        int gctSize;
        byte packedFlags;
        if (defaultPalette != null) {
            gctSize = defaultPalette.getEntriesCount();
            packedFlags = GifHeader.packFlags(gctSize, true, sorted, colorResolution);
        } else if (framePalette == null) {
            gctSize = ((imagePalette = ColorPalette.create8Bit()).getEntriesCount());
            packedFlags = GifHeader.packFlags(gctSize, true, false, (byte) 0);
        } else {
            gctSize = 0;
            packedFlags = GifHeader.packFlags(0, false, false, (byte) 0);
        }
        GifHeader header = new GifHeader(firstFrame.getWidth(), firstFrame.getHeight(), packedFlags, backgroundColorIndex, pixelAspectRatio);
        // The header derives the table size from the packed flags, so a count that is not a power
        // of two does not match it. A 6-entry palette fails here while an 8-entry one passes. The
        // case without a table (gctSize 0) is not checked.
        if (header.getColorTableSize() != gctSize && gctSize > 0) {
            throw new ImageException("The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }
        this.screenDescriptor = header;
        blocks.addItem(firstFrame);
        // Recording ownership here lets setDefaultFrame and removeBlockInternal accept this frame
        // later.
        firstFrame.setContainer((Image2) this);
        defaultFrame = firstFrame;
        this.writeTrailer = writeTrailer;
        setPalette(imagePalette);
        // The loader is installed last, after defaultFrame has been set, so its first call already
        // finds the active frame.
        super.setDataLoader(new FrameDataLoader(this));
    }

    /**
     * Used for loaded images; after the blocks are in place, setLoopCount adds, updates or removes
     * the loop application extension to match loopCount.
     */
    private GifImage(GifHeader screenDescriptor, GifBlock[] blocks, ColorPalette3 palette, boolean writeTrailer, GifFrame defaultFrame, int loopCount) {
        this(screenDescriptor, blocks, palette, writeTrailer, defaultFrame);
        setLoopCount(loopCount);
    }

    /**
     * Builds the image from parsed blocks. Each Image2 block is marked as owned before the array
     * is added to the list, and any application extension identified as "XMP Data" with an auth
     * code of exactly the ASCII bytes "XMP" is parsed into xmpData. When several such blocks
     * exist, the last one that parses wins. The given defaultFrame is stored as it is.
     */
    private GifImage(GifHeader screenDescriptor, GifBlock[] blocks, ColorPalette3 palette, boolean writeTrailer, GifFrame defaultFrame) {
        super(palette);
        this.screenDescriptor = screenDescriptor;
        for (GifBlock block : blocks) {
            Image2 containedObject = TypeChecks.cast(block, Image2.class);
            if (containedObject != null) {
                containedObject.setContainer((Image2) this);
            }
            final ApplicationExtension appExtension = TypeChecks.cast(block, ApplicationExtension.class);
            if (appExtension != null) {
                // Read XMP metadata stored in an application extension; unreadable metadata is ignored.
                try {
                    byte[] authCode = appExtension.getAuthCode();
                    byte[] signatureBytes = CodePageEncoding.getAscii().getBytes("XMP");
                    // Masking both sides with 0xFFFF sign-extends them in the same way, so each
                    // test is plain byte equality; the length test must come first so the three
                    // index reads stay in range.
                    if (xmpDataId.equals(appExtension.getIdentifier()) && authCode != null && authCode.length == "XMP".length() && (authCode[0] & 0xFFFF) == (signatureBytes[0] & 0xFFFF) && (authCode[1] & 0xFFFF) == (signatureBytes[1] & 0xFFFF) && (authCode[2] & 0xFFFF) == (signatureBytes[2] & 0xFFFF)) {
                        byte[] appData = appExtension.getData();
                        // Only the data beyond the first 257 bytes counts toward the length: 1,257
                        // data bytes give 1,000 characters to read, and 257 or fewer skip parsing.
                        int len = appData.length - (xmpBlockLength - 1);
                        if (len > 0) {
                            TextReader reader = new TextReader(CodePageEncoding.getUtf8());
                            // The stream is disposed in the finally block even when reading or XMP
                            // parsing throws; the surrounding catch then drops the error and keeps
                            // the previous xmpData.
                            final ImageStream stream = new ImageStream(appData);
                            try {
                                String text = reader.readChars(stream, len);
                                xmpData = new XmpMetaPacket(text).getMetadata();
                            }
                            finally {
                                stream.dispose();
                            }
                        }
                    }
                } catch (RuntimeException ignored) {
                }
            }
        }
        this.blocks.addRange(blocks);
        this.writeTrailer = writeTrailer;
        this.defaultFrame = defaultFrame;
        // As in the public constructor, the loader is set only after defaultFrame is known.
        super.setDataLoader(new FrameDataLoader(this));
    }

    @Override
    public final long getFileFormat() {
        return 4;
    }

    /**
     * Gets the XMP metadata of the image.
     */
    @Override
    public final XmpDocument getXmpData() {
        return xmpData;
    }

    @Override
    public final void setXmpData(XmpDocument value) {
        // The stored value is serialized into a fresh XMP application extension the next time
        // saveData runs.
        this.xmpData = value;
    }

    /**
     * Gets or sets a value indicating whether the file write trailer [;].
     * @return If true the trailer will be written.
     */
    public final boolean getWriteTrailer() {
        return writeTrailer;
    }

    /**
     * Controls whether saveData appends the ';' trailer byte.
     */
    public final void setWriteTrailer(boolean value) {
        writeTrailer = value;
    }

    /**
     * Gets a value indicating whether the GIF image has global color table.
     */
    public final boolean hasGlobalColorTable() {
        return screenDescriptor.isSorted();
    }

    /**
     * Sets a value indicating whether the GIF image has global color table.
     * @param value
     */
    public final void setGlobalColorTable(boolean value) {
        screenDescriptor.setSorted(value);
    }

    /**
     * Gets loop count for this image.
     */
    public final int getLoopCount() {
        for (GifBlock b : toBlockArray()) {
            if (b instanceof ApplicationExtension) {
                ApplicationExtension ext = TypeChecks.cast(b, ApplicationExtension.class);
                if (ApplicationExtension.isNetscape(ext)) {
                    return ext.getLoopCount();
                }
            }
        }
        return ApplicationExtension.defaultLoopCount;
    }

    /**
     * Sets the loop count to show GIF image.
     * <p>A negative count is rejected.
     * @param loopCount
     */
    public final void setLoopCount(int loopCount) {
        ApplicationExtension netscapeExtension = null;
        GifBlock[] blocks = toBlockArray();
        for (GifBlock blockItem : blocks) {
            ApplicationExtension appExtension = TypeChecks.cast(blockItem, ApplicationExtension.class);
            if (appExtension != null && ApplicationExtension.isNetscape(appExtension)) {
                netscapeExtension = appExtension;
                break;
            }
        }
        if (loopCount == ApplicationExtension.defaultLoopCount && netscapeExtension != null) {
            removeBlockInternal(netscapeExtension);
        }
        if (loopCount < 0) {
            throw new ImageException("Loops count must be positive");
        }
        if (loopCount != ApplicationExtension.defaultLoopCount) {
            if (netscapeExtension == null) {
                netscapeExtension = new ApplicationExtension();
                netscapeExtension.setIdentifier(ApplicationExtension.netscapeIdentifier);
                netscapeExtension.setAuthCode(CodePageEncoding.getAscii().getBytes(ApplicationExtension.netscapeVersion));
                netscapeExtension.setLoopCount(loopCount);
                addBlockInternal(netscapeExtension);
            } else {
                netscapeExtension.setLoopCount(loopCount);
            }
        }
    }

    public final byte getPixelAspectRatio() {
        return screenDescriptor.getColorResolution();
    }

    public final void setPixelAspectRatio(byte value) {
        screenDescriptor.setColorResolution(value);
    }

    /**
     * Counts the Image2 blocks through getPages, so the first call also fills the page cache.
     */
    @Override
    public final int getPageCount() {
        return getPages() != null ? getPages().length : 0;
    }

    /**
     * Keeps the Image2 blocks of a block snapshot in list order. The cached array is returned
     * directly, so every caller shares the same array instance until the cache is reset.
     */
    @Override
    public final Image2[] getPages() {
        if (pageCache != null) {
            return pageCache;
        }
        ObjectList<Image2> list = new ObjectList<Image2>();
        for (GifBlock b : getBlocks()) {
            if (TypeChecks.isInstance(b, Image2.class)) {
                list.addItem((Image2) b);
            }
        }
        pageCache = list.toArray(new Image2[0]);
        return pageCache;
    }

    @Override
    @Deprecated
    public final Image2 getDefaultPage() {
        // Returns the active frame, which may be null after it was removed or the blocks were
        // cleared.
        return defaultFrame;
    }

    /**
     * Returns a copy taken under syncRoot, so changing the array does not change the image.
     */
    public final GifBlock[] getBlocks() {
        return toBlockArray();
    }

    @Override
    public final boolean isInterlaced() {
        // False when no frame is active.
        if (defaultFrame != null) {
            return defaultFrame.isInterlaced();
        }
        return false;
    }

    @Override
    public final void addPage(RasterImage image) {
        if (image == null) {
            throw new ArgumentNullException("page");
        }
        addBlock(new GraphicControlExtension());
        addBlock(new GifFrame(image));
    }

    /**
     * Gets or sets the active GIF frame.
     * <p><strong>Note</strong> that the frame image should belong to the current image.
     */
    public final GifFrame getDefaultFrame() {
        return defaultFrame;
    }

    public final void setDefaultFrame(GifFrame value) {
        // Null is accepted and clears the active frame, after which FrameDataLoader pixel loads
        // throw. Any other frame must already have this image as its container, which it gets from
        // the constructors or one of the block-adding methods.
        if (value != null && (value.getContainer() == null || value.getContainer() != this)) {
            throw new ImageException("The frame does not belong to the current GIF image.");
        }
        defaultFrame = value;
    }

    /**
     * Gets or sets a background color of the image.
     */
    @Override
    public final Color2 getBackgroundColor() {
        // The background index is read unsigned, so a stored byte of -1 means index 255. It gives
        // a color only when it is below the global palette's entry count; otherwise, or with no
        // global palette, the empty color is returned. The palette color is copied into result
        // through CloneTo.
        Color2 result = Color2.getEmpty();
        if (getPalette() != null && (screenDescriptor.getBackgroundColorIndex() & 0xFF) < getPalette().getEntriesCount()) {
            getPalette().getColor(screenDescriptor.getBackgroundColorIndex() & 0xFF).CloneTo(result);
        }
        return result;
    }

    @Override
    public final void setBackgroundColor(Color2 value) {
        // Stores the index of the palette entry nearest to value, cast to a byte; without a global
        // palette the call has no effect.
        if (getPalette() != null) {
            screenDescriptor.setBackgroundColorIndex((byte) getPalette().getNearestColorIndex(value));
        }
    }

    /**
     * Gets or sets the background color index.
     */
    public final byte getBackgroundColorIndex() {
        return screenDescriptor.getBackgroundColorIndex();
    }

    public final void setBackgroundColorIndex(byte value) {
        screenDescriptor.setBackgroundColorIndex(value);
    }

    public final byte getColorResolution() {
        return screenDescriptor.getPixelAspectRatio();
    }

    public final void setColorResolution(byte value) {
        screenDescriptor.setPixelAspectRatio(value);
    }

    @Override
    protected final boolean doUseRecursion(int operation) {
        switch (operation) {
            case 2:
            case 1:
            case 13:
                return true;
        }
        return super.doUseRecursion(operation);
    }

    @Override
    protected final void saveData(final ByteStream stream) {
        verifyNotDisposed();
        updateMetadata();

        OffsetStream oStream = new OffsetStream(stream);
        try {
            try {
                screenDescriptor.writeTo(oStream);
                if (getPalette() != null) {
                    GifIo.writePalette(oStream, getPalette());
                }
                updateXmpBlock();
                Iterator<GifBlock> exc = blocks.iterator();
                try {
                    while (exc.hasNext()) {
                        // Blocks write to the wrapped base stream, while the header, palette and
                        // trailer go through the offset stream itself.
                        exc.next().writeTo(oStream.getBaseStream());
                    }
                } finally {
                    if (TypeChecks.canCast(exc, Disposable.class)) {
                        ((Disposable) exc).dispose();
                    }
                }
                if (writeTrailer) {
                    oStream.writeByte((byte)';');
                }
                // Sets the stream length to the current position, so the stream ends exactly where
                // writing stopped.
                oStream.setLength(oStream.getPosition());
            }
            finally {
                LicenseRegistry.release(oStream);
            }
        }
        finally {
            oStream.close();
        }
    }

    /**
     * Makes a rotation of the image by a specified angle and updates the screen size
     * to the size of the active frame.
     * @param angle
     * @param resizeProportionally
     * @param backgroundColor
     */
    @Override
    public final void rotate(float angle, boolean resizeProportionally, Color2 backgroundColor) {
        super.rotate(angle, resizeProportionally, backgroundColor);
        updateDimensions(defaultFrame.getWidth(), defaultFrame.getHeight());
    }

    @Override
    protected final void updateDimensions(int width, int height) {
        screenDescriptor.setWidth(width & 0xFFFF);
        screenDescriptor.setHeight(height & 0xFFFF);
    }

    @Override
    protected final void onPaletteChanging(ColorPalette3 oldPalette, ColorPalette3 newPalette) {
        if (newPalette != null && newPalette.getEntriesCount() != 0x2 && newPalette.getEntriesCount() != 0x4 && newPalette.getEntriesCount() != 0x8 && newPalette.getEntriesCount() != 0x10 && newPalette.getEntriesCount() != 0x20 && newPalette.getEntriesCount() != 0x40 && newPalette.getEntriesCount() != 0x80 && newPalette.getEntriesCount() != 0x100) {
            throw new ImageException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }
        super.onPaletteChanging(oldPalette, newPalette);
    }

    @Override
    protected final void onPaletteChanged(ColorPalette3 oldPalette, ColorPalette3 newPalette) {
        screenDescriptor.setPalette(newPalette);
        super.onPaletteChanged(oldPalette, newPalette);
    }

    /**
     * Gets a value indicating whether the active frame has a transparent color.
     */
    @Override
    public final boolean hasTransparentColor() {
        // Delegates to the active frame, so it needs a frame to be active.
        return defaultFrame.hasTransparentColor();
    }

    /**
     * Sets a value indicating whether the active frame has a transparent color.
     * @param value
     */
    @Override
    public final void setTransparentColor(boolean value) {
        defaultFrame.setTransparentColor(value);
    }

    /**
     * Gets the transparent color of the active frame.
     */
    @Override
    public final Color2 getTransparentColor() {
        return defaultFrame.getTransparentColor();
    }

    @Override
    public final boolean hasBackgroundColor() {
        return Color2.op_Inequality(getBackgroundColor(), Color2.getEmpty());
    }

    @Override
    public final float getImageOpacity() {
        if (defaultFrame != null) {
            return defaultFrame.getImageOpacity();
        }
        return super.getImageOpacity();
    }

    /**
     * GIF images do not support batch export, so there is no page exporting action.
     */
    @Override
    public final Callback getPageExportingAction() {
        return null;
    }

    @Override
    public final void setPageExportingAction(Callback value) {
        throw new NotSupportedException("GifImage does not support batch export mode.");
    }

    @Override
    public final boolean isBusy() {
        int length = getBlocks().length;
        int index;
        for (index = 0; index < length; index++) {
            GifFrame frame = TypeChecks.cast(getBlocks()[index], GifFrame.class);
            if (frame != null && frame.isBusy()) {
                return true;
            }
        }
        return super.isBusy();
    }

    @Override
    public final void resize(int width, int height, int resizeType) {
        verifyNotDisposed();
        double wf = width / (double) getWidth();
        double hf = height / (double) getHeight();
        for (Image2 pageObj : getPages()) {
            GifFrame image = TypeChecks.cast(pageObj, GifFrame.class);
            if (image != null) {
                image.resize(TypeChecks.toInt(image.getWidth() * wf), TypeChecks.toInt(image.getHeight() * hf), resizeType);
                image.setLeftOffset(TypeChecks.toInt((image.getLeftOffset() & 0xFFFF) * wf));
                image.setTopOffset(TypeChecks.toInt((image.getTopOffset() & 0xFFFF) * hf));
            }
        }
        updateDimensions(width, height);
    }

    /**
     * Takes the copy under syncRoot so that it is consistent with locked edits to the list.
     */
    public final GifBlock[] toBlockArray() {
        synchronized (syncRoot) {
            return blocks.toArray(new GifBlock[0]);
        }
    }

    @Override
    public final void rotateFlip(int rotateFlipType) {
        synchronized (syncRoot) {    
            boolean changeBounds = doUseRecursion(15);
            try {
                beginUpdate(changeBounds);
                verifyNotDisposed();
                Size2 size = getSize();
                for (Image2 pageObj : getPages()) {
                    GifFrame image = TypeChecks.cast(pageObj, GifFrame.class);
                    if (image != null) {
                        image.applyOrientation(rotateFlipType, size.Clone());
                        image.rotateFlip(rotateFlipType);
                    }
                }
                Image2 defaultPage = getDefaultPage();
                updateDimensions(defaultPage.getWidth(), defaultPage.getHeight());
            }
            finally {
                endUpdate(changeBounds);
            }
        }
    }

    @Override
    public final void dither(int ditheringMethod, int bitsPerPixel, ColorPalette3 palette) {
        super.dither(ditheringMethod, bitsPerPixel, palette);
    }

    @Override
    public final void crop(Rectangle2 rectangle) {
        synchronized (syncRoot) {   
            boolean recursion = doUseRecursion(6);
            try {
                beginUpdate(recursion);
                verifyNotDisposed();
                if (rectangle.isEmpty() || rectangle.getX() < 0 || rectangle.getY() < 0 || rectangle.getWidth() < 0 || rectangle.getHeight() < 0) {
                    throw new ArgumentException("Rectangle incorrect.", "rectangle");
                }
                if (!getBounds().containsRect(rectangle)) {
                    throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
                }
                Image2[] pagesToRemove = getPages();
                boolean removingPagesStarted = false;
                if (pagesToRemove.length > 0) {
                    // The crop origin is kept as 16-bit values and compared unsigned below, in the
                    // same way as the frame offsets.
                    short startPointX = (short) (rectangle.getLeft() & 0xFFFF);
                    short startPointY = (short) (rectangle.getTop() & 0xFFFF);
                    for (int frameIndex = pagesToRemove.length - 1; frameIndex >= 0; frameIndex--) {
                        GifFrame frame = TypeChecks.cast(pagesToRemove[frameIndex], GifFrame.class);
                        if (frame != null) {
                            try {
                                // The overlap is computed in screen coordinates from the frame's
                                // unsigned offsets and its size.
                                Rectangle2 cropRect = Rectangle2.intersect(rectangle, new Rectangle2(frame.getLeftOffset() & 0xFFFF, frame.getTopOffset() & 0xFFFF, frame.getWidth(), frame.getHeight()));
                                if (cropRect.isEmpty()) {
                                    // The frame lies outside the crop area: drop it and add its display time to the previous frame.
                                    GraphicControlExtension control = frame.getGraphicControl();
                                    int currentFrameTime = control != null ? control.getFrameTime() : 0;
                                    removeBlockInternal(frame);
                                    if (control != null) {
                                        removeBlockInternal(control);
                                    }
                                    removingPagesStarted = true;
                                    GifFrame prevFrame = null;
                                    for (int prevFrameIndex = frameIndex - 1; prevFrameIndex >= 0; prevFrameIndex--) {
                                        prevFrame = TypeChecks.cast(pagesToRemove[prevFrameIndex], GifFrame.class);
                                        if (prevFrame != null) {
                                            break;
                                        }
                                    }
                                    if (prevFrame != null) {
                                        GraphicControlExtension prevControl = prevFrame.getGraphicControl();
                                        if (prevControl != null) {
                                            prevControl.setFrameTime(((prevControl.getFrameTime() & 0xFFFF) + (currentFrameTime & 0xFFFF)) & 0xFFFF);
                                        }
                                    }
                                } else {
                                    // Converts the overlap to frame-local coordinates before
                                    // cropping. With a crop of (30,20,100,100) and a 40x40 frame
                                    // at (50,10), the overlap (50,20,40,30) becomes (0,10,40,30).
                                    // The new left offset is 50-30=20, and the top is clamped to 0
                                    // because 10 is not above 20.
                                    cropRect.offset(-(frame.getLeftOffset() & 0xFFFF), -(frame.getTopOffset() & 0xFFFF));
                                    frame.crop(cropRect);
                                    if ((frame.getLeftOffset() & 0xFFFF) > (startPointX & 0xFFFF)) {
                                        frame.setLeftOffset(((frame.getLeftOffset() & 0xFFFF) - (startPointX & 0xFFFF)) & 0xFFFF);
                                    } else {
                                        frame.setLeftOffset(0);
                                    }
                                    if ((frame.getTopOffset() & 0xFFFF) > (startPointY & 0xFFFF)) {
                                        frame.setTopOffset(((frame.getTopOffset() & 0xFFFF) - (startPointY & 0xFFFF)) & 0xFFFF);
                                    } else {
                                        frame.setTopOffset(0);
                                    }
                                }
                            } catch (RuntimeException ex) {
                                // Errors for a single frame are wrapped with its index in the
                                // snapshot; the outer catch below wraps them once more.
                                throw new ImageProcessingException(StringHelper.concat(new String[]{"Can't crop image. Frame index: ", IntFormatter.format(frameIndex)}), ex);
                            }
                        }
                    }
                    // The page cache is dropped only when frames were removed, since cropped
                    // frames stay the same objects.
                    if (removingPagesStarted) {
                        pageCache = null;
                    }
                    // The screen takes the rectangle's size only when the image had at least one
                    // page.
                    updateDimensions(rectangle.getWidth(), rectangle.getHeight());
                }
            } catch (RuntimeException ex2) {
                throw new ImageProcessingException("Can't crop image.", ex2);
            } finally {
                endUpdate(recursion);
            }
        }
    }

    @Override
    public final void adjustGamma(float gamma) {
        super.adjustGamma(gamma);
    }

    @Override
    public final void filter(Rectangle2 r, ImageFilter filter) {
        super.filter(r, filter);
    }

    @Override
    public final void resize(int newWidth, int newHeight, QuantizationOptions quantizationOptions) {
        super.resize(newWidth, newHeight, quantizationOptions);
    }

    /**
     * Sets every page's display time to value masked to 16 bits, so 70000 becomes 4464; every page
     * must be a GifFrame for the cast to succeed.
     */
    public final void setFrameTimes(int value) {
        for (Image2 image : getPages()) {
            ((GifFrame) image).setFrameTime(value & 0xFFFF);
        }
    }

    @Override
    public final void adjustBrightness(int value) {
        synchronized (syncRoot) {
            super.adjustBrightness(value);
            try {
                beginUpdate(true);
                verifyNotDisposed();
                if (getPalette() != null) {
                    int[] pixels = getPalette().getArgb32Entries();
                    ImageFilters.adjustBrightness(pixels, value);
                    setPalette(new ColorPalette2(pixels));
                }
            } finally {
                endUpdate(true);
            }
        }
    }

    @Override
    public final void adjustContrast(float value) {
        synchronized (syncRoot) {    
            try {
                beginUpdate(true);
                verifyNotDisposed();
                int frameIndex = 0;
                boolean paletteAdjusted = false;
                Iterator<GifBlock> exc = blocks.iterator();
                try {
                    GifBlock block;
                    while (exc.hasNext()) {
                        block = exc.next();
                        GifFrame frame = TypeChecks.cast(block, GifFrame.class);
                        if (frame != null) {
                            try {
                                PixelEditor pixelEditor = new PixelEditor(frame);
                                try {
                                    ColorPalette3[] srcPalette = new ColorPalette3[1];
                                    srcPalette[0] = frame.getPalette() != null ? frame.getPalette() : getPalette();
                                    int[] srcArgb = srcPalette[0].getArgb32Entries();
                                    // Works on the entry array returned for the source palette,
                                    // and a new palette is built from it; the source palette stays
                                    // in srcPalette[0] so that remapping can look up the old
                                    // colors.
                                    ImageFilters.adjustContrast(srcArgb, value);
                                    ColorPalette3[] dstPalette = new ColorPalette3[1];
                                    dstPalette[0] = new ColorPalette2(srcArgb);
                                    if (frame.getPalette() != null) {
                                        frame.setPalette(dstPalette[0]);
                                        pixelEditor.process(new PixelEditor.PixelAction(){
                                            @Override
                                            public void apply(Rectangle2 accessRegion, int[] pixels) {
                                                remapPixels(srcPalette[0], dstPalette[0], pixels);
                                            }
                                        });
                                    } else if (!paletteAdjusted) {
                                        setPalette(dstPalette[0]);
                                        pixelEditor.process(new PixelEditor.PixelAction(){
                                            @Override
                                            public void apply(Rectangle2 accessRegion, int[] pixels) {
                                                remapPixels(srcPalette[0], dstPalette[0], pixels);
                                            }
                                        });
                                        paletteAdjusted = true;
                                    }
                                } finally {
                                    // The editor is closed in the finally block even when the
                                    // palette change or the remapping throws.
                                    pixelEditor.close();
                                }
                                frameIndex += 1;
                            } catch (RuntimeException ex) {
                                throw new ImageProcessingException(StringHelper.concat(new String[]{"Can't change contrast. Frame index: ", IntFormatter.format(frameIndex)}), ex);
                            }
                        }
                    }
                } finally {
                    if (TypeChecks.canCast(exc, Disposable.class)) {
                        ((Disposable) exc).dispose();
                    }
                }
            } finally {
                endUpdate(true);
            }
        }
    }

    @Override
    public final void adjustGamma(float redGamma, float greenGamma, float blueGamma) {
        synchronized (syncRoot) {     
            try {
                beginUpdate(true);
                verifyNotDisposed();
                int frameIndex = 0;
                boolean paletteAdjusted = false;
                Iterator<GifBlock> exc = blocks.iterator();
                try {
                    GifBlock block;
                    while (exc.hasNext()) {
                        block = exc.next();
                        GifFrame frame = TypeChecks.cast(block, GifFrame.class);
                        if (frame != null) {
                            try {
                                PixelEditor pixelEditor = new PixelEditor(frame);
                                try {
                                    ColorPalette3[] srcPalette = new ColorPalette3[1];
                                    srcPalette[0] = frame.getPalette() != null ? frame.getPalette() : getPalette();
                                    int[] srcArgb = srcPalette[0].getArgb32Entries();
                                    // The three gamma values are applied to the copied entries,
                                    // one per color channel, before the destination palette is
                                    // built.
                                    ImageFilters.adjustGamma(srcArgb, redGamma, greenGamma, blueGamma);
                                    ColorPalette3[] dstPalette = new ColorPalette3[1];
                                    dstPalette[0] = new ColorPalette2(srcArgb);
                                    if (frame.getPalette() != null) {
                                        frame.setPalette(dstPalette[0]);
                                        pixelEditor.process(new PixelEditor.PixelAction(){
                                            @Override
                                            public void apply(Rectangle2 accessRegion, int[] pixels) {
                                                remapPixels(srcPalette[0], dstPalette[0], pixels);
                                            }
                                        });
                                    } else if (!paletteAdjusted) {
                                        setPalette(dstPalette[0]);
                                        pixelEditor.process(new PixelEditor.PixelAction(){
                                            @Override
                                            public void apply(Rectangle2 accessRegion, int[] pixels) {
                                                remapPixels(srcPalette[0], dstPalette[0], pixels);
                                            }
                                        });
                                        paletteAdjusted = true;
                                    }
                                } finally {
                                    pixelEditor.close();
                                }
                                frameIndex += 1;
                            } catch (RuntimeException ex) {
                                throw new ImageProcessingException(StringHelper.concat(new String[]{"Can't change gamma. Frame index: ", IntFormatter.format(frameIndex)}), ex);
                            }
                        }
                    }
                } finally {
                    if (TypeChecks.canCast(exc, Disposable.class)) {
                        ((Disposable) exc).dispose();
                    }
                }
            } finally {
                endUpdate(true);
            }
        }
    }

    @Override
    public final void grayscale() {
        synchronized (syncRoot) {    
            try {
                beginUpdate(false);
                applyPaletteTransform(new PixelProcessor(){
                    @Override
                    public void processPalette(int[][] pixels, ColorPalette3 palette) {
                        for (int i = 0; i < pixels[0].length; i++) {
                            int color = pixels[0][i];
                            // The three channels are weighted and summed, and the result is stored
                            // as one byte that is then read unsigned.
                            byte grayColor = TypeChecks.toByte(0.2126 * (((color >> 16) & 0xFF)) + 0.7152 * (((color >> 8) & 0xFF)) + 0.0722 * (((color) & 0xFF)));
                            // Keeps the top (alpha) byte of the color and writes the gray value
                            // into the red, green and blue bytes.
                            pixels[0][i] = (color & ~0xFFFFFF) | ((grayColor & 0xFF) << 16) | ((grayColor & 0xFF) << 8) | (grayColor & 0xFF);
                        }
                    }
                }, "Can't make image grayscale.");
            } finally {
                endUpdate(false);
            }
        }
    }

    @Override
    public final void binarizeFixed(final byte threshold) {
        synchronized (syncRoot) {   
            try {
                beginUpdate(false);
                applyPaletteTransform(new PixelProcessor(){
                    @Override
                    public void processPalette(int[][] pixels, ColorPalette3 palette) {
                        applyThreshold(pixels[0], threshold);
                    }
                }, "Can't make image binarization with predefined threshold.");
            } finally {
                endUpdate(false);
            }
        }
    }

    @Override
    public final void binarizeOtsu() {
        synchronized (syncRoot) {  
            try {
                beginUpdate(false);
                applyPaletteTransform(new PixelProcessor(){
                    @Override
                    public void processPalette(int[][] pixels, ColorPalette3 palette) {
                        byte threshold = ImageFilters.computeOtsuThreshold(new int[][]{pixels[0]});
                        applyThreshold(pixels[0], threshold);
                    }
                }, "Can't make image binarization with Otsu threshold.");
            } finally {
                endUpdate(false);
            }
        }
    }

    @Override
    public final void binarizeBradley(final double weight) {
    synchronized (syncRoot) { 
        try {
            beginUpdate(true);
            final AdaptiveThresholdFilter filter = new AdaptiveThresholdFilter(this, getBounds(), weight);
            try {
                filter.run(new Actions.Action0(){
                    @Override
                    public void invoke() {
                        applyPaletteTransform(new BradleyThresholdProcessor(filter), "Can't make image binarization using Bradley's adaptive thresholding algorithm.");
                    }
                });

                RenderCache cache = RenderCache.getInstance();
                cache.register(this, cache.hashCode() ^ hashCode());
                cache.process(this, getBounds(), filter);
            } finally {
                filter.close();
            }
        }
        finally {
            endUpdate(true);
        }
    }
    }

    /**
     * Removes redundant graphic control extensions from the image blocks.
     */
    public final void compactBlocks() {
        synchronized (syncRoot) {
            try {
                beginUpdate(false);
                removeOrphanedControlBlocks();
            } finally {
                endUpdate(false);
            }
        }
    }

    /**
     * Clears image blocks.
     */
    public final void clearBlocks() {
        // Locked wrapper that empties the block list and clears the active frame.
        synchronized (syncRoot) {
            try {
                beginUpdate(false);
                clearBlocksInternal();
            } finally {
                endUpdate(false);
            }
        }
    }

    /**
     * Inserts image block.
     * @param index Index to insert at.
     * @param block Source block to be inserted.
     */
    public final void insertBlock(int index, GifBlock block) {
        synchronized (syncRoot) {
            try {
                beginUpdate(false);
                insertBlockInternal(index, block);
            } finally {
                endUpdate(false);
            }
        }
    }

    /**
     * Adds an image block.
     * @param block Source block to be added.
     */
    public final void addBlock(GifBlock block) {
        synchronized (syncRoot) {
            try {
                beginUpdate(false);
                addBlockInternal(block);
            } finally {
                endUpdate(false);
            }
        }
    }

    /**
     * Removes an image block.
     * @param block Source block to be removed.
     */
    public final void removeBlock(GifBlock block) {
        synchronized (syncRoot) {
            try {
                beginUpdate(false);
                removeBlockInternal(block);
            } finally {
                endUpdate(false);
            }
        }
    }

    /**
     * Scales all frames by the ratio of the new size to the current size and sets the screen size.
     * @param width New width dimension.
     * @param height New height dimension.
     * @param resizeType Resize type (nearest neighbor, bicubic, etc.).
     */
    public final void scaleFrames(int width, int height, int resizeType) {
        synchronized (syncRoot) {
            try {
                beginUpdate(false);
                verifyNotDisposed();
                double scaleX = width / (double) getWidth();
                double scaleY = height / (double) getHeight();

                Iterator<GifBlock> exc = blocks.iterator();
                try {
                    while (exc.hasNext()) {
                        GifBlock block = exc.next();
                        GifFrame frame = TypeChecks.cast(block, GifFrame.class);
                        if (frame != null) {
                            frame.resize(TypeChecks.toInt(scaleX * frame.getWidth() + 0.5), TypeChecks.toInt(scaleY * frame.getHeight() + 0.5), resizeType);
                        }
                    }
                } finally {
                    if (TypeChecks.canCast(exc, Disposable.class)) {
                        ((Disposable) exc).dispose();
                    }
                }

                // The screen size is set directly, masked to 16 bits as in updateDimensions.
                screenDescriptor.setWidth(width & 0xFFFF);
                screenDescriptor.setHeight(height & 0xFFFF);
            } finally {
                endUpdate(false);
            }
        }
    }

    /**
     * Scans from each graphic control block. Further control blocks met before the next frame or
     * plain text block are collected for removal, and the scan then goes on from that frame. Other
     * blocks in between do not end the run. A control block with no frame or plain text after it
     * stops the scan, and the blocks after it are kept. For example, [control, control, frame,
     * control] removes only the second block. The method does not lock; compactBlocks is the
     * locked entry point.
     */
    public final void removeOrphanedControlBlocks() {
        verifyNotDisposed();
        // For every graphic control extension, the further ones met before the next frame or
        // plain text block are redundant and collected for removal.
        ByteBuffer2 orphanedControlExtensions = new ByteBuffer2();
        int i = 0;
        // The outer loop moves to the next block only through the "i += 1" at its end, after a
        // frame jump has set i or when the block was not a control block.
        while (i < blocks.size()) {
            if (TypeChecks.isInstance(blocks.get_Item(i), GraphicControlExtension.class)) {
                ByteBuffer2 extensions = new ByteBuffer2();
                int j = i + 1;
                while (j < blocks.size()) {
                    GifBlock block = blocks.get_Item(j);
                    if (TypeChecks.isInstance(block, GraphicControlExtension.class)) {
                        extensions.add(j);
                    } else if (TypeChecks.isInstance(block, GifFrame.class) || TypeChecks.isInstance(block, PlainTextExtension.class)) {
                        orphanedControlExtensions.addAll(extensions.toArray());
                        i = j;
                        break;
                    }
                    j += 1;
                }
                // Reaching the end without a frame or plain text block ends the scan, and the
                // control blocks collected in that last run are not removed.
                if (j == blocks.size()) {
                    break;
                }
            }
            i += 1;
        }
        // Removes the collected indices from the highest down, so earlier indices stay valid while
        // blocks are removed.
        i = orphanedControlExtensions.size() - 1;
        while (i >= 0) {
            int index = orphanedControlExtensions.get(i);
            Image2 block = TypeChecks.cast(blocks.get_Item(index), Image2.class);
            if (block != null) {
                block.setContainer(null);
            }
            blocks.removeAt(index);
            i += -1;
        }
    }

    /**
     * Clears each Image2 block's container before emptying the list, so the frames can later be
     * added to another image; the active frame is cleared too.
     */
    public final void clearBlocksInternal() {
        verifyNotDisposed();
        for (int i = 0; i < blocks.size(); i++) {
            Image2 image = TypeChecks.cast(blocks.get_Item(i), Image2.class);
            if (image != null) {
                image.setContainer(null);
            }
        }
        blocks.clear();
        defaultFrame = null;
    }

    /**
     * Rejects a null block and any Image2 block whose container is another image. A block already
     * owned by this image passes the check and is inserted again, so it then appears twice in the
     * list. Ownership is set after the insert.
     */
    public final void insertBlockInternal(int index, GifBlock block) {
        verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException("block");
        }
        Image2 image = TypeChecks.cast(block, Image2.class);
        if (image != null && image.getContainer() != null && image.getContainer() != this) {
            throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be inserted into this GIF image.");
        }
        blocks.insertItem(index, block);
        if (image != null) {
            image.setContainer((Image2) this);
        }
    }

    /**
     * Same checks as insertBlockInternal, but it appends the block to the end of the list.
     */
    private void addBlockInternal(GifBlock block) {
        verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException("block");
        }
        Image2 image = TypeChecks.cast(block, Image2.class);
        if (image != null && image.getContainer() != null && image.getContainer() != this) {
            throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be added to this GIF image.");
        }
        blocks.addItem(block);
        if (image != null) {
            image.setContainer((Image2) this);
        }
    }

    /**
     * An Image2 block must have this image as its container, so an unowned frame is rejected too;
     * other blocks are removed without an ownership check. The active frame is cleared when it is
     * the block removed.
     */
    private void removeBlockInternal(GifBlock block) {
        verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException("block");
        }
        Image2 image = TypeChecks.cast(block, Image2.class);
        if (image != null && image.getContainer() != this) {
            throw new ArgumentOutOfRangeException("block", "The block does not belong to the current GIF image.");
        }
        blocks.removeItem(block);
        if (image != null) {
            image.setContainer(null);
        }
        if (defaultFrame == block) {
            defaultFrame = null;
        }
    }

    /**
     * Replaces the XMP application extensions with one built from the current XMP metadata.
     */
    private void updateXmpBlock() {
        ObjectList<ApplicationExtension> xmpBlocks = new ObjectList<>();
        byte[] signatureBytes = CodePageEncoding.getAscii().getBytes("XMP");
        Iterator<GifBlock> exc = blocks.iterator();
        try {
            while (exc.hasNext()) {
                ApplicationExtension appExtension = TypeChecks.cast(exc.next(), ApplicationExtension.class);
                if (appExtension != null) {
                    byte[] authCode = appExtension.getAuthCode();
                    if (xmpDataId.equals(appExtension.getIdentifier()) && authCode.length == "XMP".length() && authCode[0] == signatureBytes[0] && authCode[1] == signatureBytes[1] && authCode[2] == signatureBytes[2]) {
                        xmpBlocks.addItem(appExtension);
                    }
                }
            }
        } finally {
            if (TypeChecks.canCast(exc, Disposable.class)) {
                ((Disposable) exc).dispose();
            }
        }

        Iterator<ApplicationExtension> xmpIterator = xmpBlocks.iterator();
        try {
            while (xmpIterator.hasNext()) {
                removeBlockInternal(xmpIterator.next());
            }
        } finally {
            if (TypeChecks.canCast(xmpIterator, Disposable.class)) {
                ((Disposable) xmpIterator).dispose();
            }
        }
        if (xmpData != null) {
            String xmpDataString = xmpData.serialize();
            byte[] appData = CodePageEncoding.getUtf8().getBytes(xmpDataString);
            ApplicationExtension xmpBlock = new ApplicationExtension();
            xmpBlock.setIdentifier(xmpDataId);
            xmpBlock.setAuthCode(signatureBytes);
            xmpBlock.setData(appData);
            addBlockInternal(xmpBlock);
        }
    }

    /**
     * Converts each color to gray with the same weights as grayscale, then sets it to white when
     * the gray is above the threshold and to black otherwise, keeping the alpha byte. With
     * threshold 127, gray 128 becomes white and gray 127 becomes black.
     */
    private static void applyThreshold(int[] pixels, byte threshold) {
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            byte grayColor = TypeChecks.toByte(0.2126 * (((color >> 16) & 0xFF)) + 0.7152 * (((color >> 8) & 0xFF)) + 0.0722 * (((color) & 0xFF)));
            int bwColor = (grayColor & 0xFF) > (threshold & 0xFF) ? 255 : 0;
            pixels[i] = ((255 << 24) & color) | (((bwColor & 0xFFFF) << 16) & 0xFFFFFFFF) | (((bwColor & 0xFFFF) << 8) & 0xFFFFFFFF) | (((bwColor & 0xFFFF)) & 0xFFFFFFFF);
        }
    }

    /**
     * Applies the processor to the palette of every frame that has a local palette, and once
     * to the image palette for frames without one.
     */
    private void applyPaletteTransform(PixelProcessor pixelProcessor, String errorMessage) {
        if (pixelProcessor == null) {
            return;
        }
        
        verifyNotDisposed();
        // The counter is kept in an array so the error message can report how many frames were
        // processed before the one that failed.
        final int[] index = new int[]{0};
        boolean singlePaletteCanBeDithered = false;
        Iterator<GifBlock> exc = blocks.iterator();
        try {
            while (exc.hasNext()) {
                GifBlock pageObj = exc.next();
                final GifFrame frame = TypeChecks.cast(pageObj, GifFrame.class);
                if (frame == null || (frame.getPalette() == null && singlePaletteCanBeDithered)) {
                    continue;
                }
                try {
                    final ColorPalette3[] palette = new ColorPalette3[1];
                    final int[][] srcArgb = new int[][]{(frame.getPalette() != null) ? frame.getPalette().getArgb32Entries() : getPalette().getArgb32Entries()};
                    palette[0] = (frame.getPalette() != null) ? frame.getPalette() : getPalette();
                    pixelProcessor.processPalette(srcArgb, palette[0]);
                    int[] argb = srcArgb[0];
                    if (frame.getPalette() != null) {
                        frame.setPalette(new ColorPalette2(argb));
                    } else {
                        setPalette(new ColorPalette2(argb));
                        singlePaletteCanBeDithered = true;
                    }
                } catch (RuntimeException ex) {
                    throw new ImageProcessingException(StringHelper.concat(new String[]{errorMessage, " Frame index: ", IntFormatter.format(index[0])}),
                            ex);
                }
                index[0]++;
            }
        } finally {
            if (TypeChecks.canCast(exc, Disposable.class)) {
                ((Disposable) exc).dispose();
            }
        }
    }

    /**
     * Factory for the loading constructor that leaves the loop count as found in the blocks.
     */
    public static GifImage createFromBlocks(GifHeader screenDescriptor, GifBlock[] blocks, ColorPalette3 palette, boolean writeTrailer, GifFrame defaultFrame) {
        return new GifImage(screenDescriptor, blocks, palette, writeTrailer, defaultFrame);
    }

    /**
     * Factory that also applies loopsCount through setLoopCount after the blocks are in place.
     */
    public static GifImage createFromBlocksWithLoops(GifHeader screenDescriptor, GifBlock[] blocks, ColorPalette3 palette, boolean writeTrailer, GifFrame defaultFrame, int loopsCount) {
        return new GifImage(screenDescriptor, blocks, palette, writeTrailer, defaultFrame, loopsCount);
    }

    /**
     * Replaces each pixel with the destination entry at the index of its nearest source entry. A
     * pixel equal to source entry 5 becomes destination entry 5, so indices keep their meaning
     * while the colors change.
     */
    private static void remapPixels(final ColorPalette3 srcPalette, final ColorPalette3 dstPalette, int[] pixels) {
        for (int i = 0; i < pixels.length; i++)
        {
            pixels[i] = dstPalette.getArgb32Entries()[srcPalette.getNearestColorIndex(pixels[i])];
        }
    }

    /**
     * Palette callback with a synchronous entry point and an asynchronous pair. processAsync runs
     * processPalette through AsyncRunner and pushes the array as its result; processAndWait must
     * then be given that returned result, waits for it, and copies the first row into the caller's
     * array.
     */
    abstract static class PixelProcessor extends Delegate {
        public abstract void processPalette(int[][] pixels, ColorPalette3 palette);
        public final AsyncResult processAsync(final int[][] pixels, final ColorPalette3 palette, AsyncCallback callback, Object state)
        {
        return AsyncRunner.start(new AsyncTask<AsyncResult>(this, callback, state)
        {
            @Override
            public void run(){
                PixelProcessor.this.processPalette(pixels, palette);
                PixelProcessor.this.pushResult(pixels);
            }
        });
        }
        public final void processAndWait(int[][] pixels, AsyncResult result){
            AsyncRunner.end(this, result);
            // Only the reference to the first row is copied, so the caller's array then shares
            // that row with the result.
            pixels[0] = ((int[][]) peekResult())[0];
        }
    }

}
