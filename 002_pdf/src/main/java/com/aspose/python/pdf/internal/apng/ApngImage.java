/*
 * Holds an animated PNG as a list of frames plus animation control data and a shared image header,
 * and writes them out as one stream. Each add, insert or remove updates the frames list and the
 * control's frame count together, then re-points the default page. The default page is either the
 * first frame or a separate raster image that this object owns and disposes. Pixel reads on the
 * image itself go through a weakly held loader to that default page. Saving rebuilds writer
 * options from the header and writes the header, an optional default image, every frame and a
 * terminator in that order.
 */
package com.aspose.python.pdf.internal.apng;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.apngchunk.AnimationControl;
import com.aspose.python.pdf.internal.imaging.internal.apngchunk.FrameControl;
import com.aspose.python.pdf.internal.imaging.internal.apng.ApngWriter;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.arrayutils.ByteArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SourceAdapter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.EditablePagedDocument;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.Callback;
import com.aspose.python.pdf.internal.graphics.MultiPageImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Resolution2;
import com.aspose.python.pdf.internal.tiff2.ApngOptions;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Frames stay in list order, which is also play and save order, and each frame's container is this
 * image while it is in the list.
 */
public final class ApngImage extends MultiPageImage implements EditablePagedDocument {

    private static final String indexArgName = "index";
    private static final String indexBelowZeroMessage = "index is less than 0.";
    private static final String indexAboveCountMessage = "index is greater than PageCount.";

    /**
     * Its frame count is the page count, and its play count is what getFrameCount and
     * setFrameCount expose.
     */
    private final AnimationControl frameInfo;
    private final ObjectList<ApngFrame> frames;
    private ImageHeader imageData;
    /**
     * Either an entry of frames or a separate image set through setDefaultPage, which only the
     * release path disposes.
     */
    private RasterImage defaultPage;
    /**
     * Default delay given to new frames; createFrame narrows it to int.
     */
    private long frameDelay;

    public ApngImage(ApngOptions options, int width, int height) {
        setImageData(new ImageHeader(options));
        // Masking stores the int as an unsigned 32-bit value, so a width of -1 becomes 4294967295
        // rather than a negative size.
        this.getImageData().setWidth(width & 0xFFFFFFFFL);
        this.getImageData().setHeight(height & 0xFFFFFFFFL);

        this.frameInfo = new AnimationControl();
        // A negative count in the options leaves the animation control's own play count (0, no
        // end) in place.
        if (options.getFrameCount() >= 0) {
            this.getFrameInfo().setPlayCount(options.getFrameCount());
        }

        this.frames = new ObjectList<ApngFrame>();

        // The loader reads from defaultPage, so the image's own pixels are the default page's
        // pixels.
        setDataLoader(new WeakDataLoader(this));

        // Must run before addEmptyFrame so the first frame takes the delay from the options.
        this.setFrameDelay(options.getFrameDelay());

        // A new image therefore starts with one blank frame at canvas size, and the default page
        // points at it.
        addEmptyFrame();
    }

    private ApngImage(ImageHeader header, AnimationControl frameInfo, ObjectList<ApngFrame> frames, RasterImage defaultPage) {
        setImageData(header);
        this.frameInfo = frameInfo;
        Iterator iterator = frames.iterator();
        try {
            // Every frame passed in is bound to this container before the list is adopted; the
            // control's frame count is taken as given and must already match the list size, since
            // getPageCount reads it.
            while (iterator.hasNext()) {
                ((ApngFrame) iterator.next()).setContainer(this);
            }
        } finally {
            // the iterator may hold resources of its own
            if (TypeChecks.canCast(iterator, com.aspose.python.pdf.internal.ms.System.Disposable.class)) {
                ((com.aspose.python.pdf.internal.ms.System.Disposable) iterator).dispose();
            }
        }

        this.frames = frames;
        this.defaultPage = defaultPage;

        setDataLoader(new WeakDataLoader(this));

        // Frames built from this list keep their own delays, but later added frames get this fixed
        // delay of 10.
        this.setFrameDelay(10);
    }

    @Override
    public long getFileFormat() {
        return 8388608L;
    }

    @Override
    public XmpDocument getXmpData() {
        return getImageData().getXmpData();
    }

    @Override
    public void setXmpData(XmpDocument value) {
        getImageData().setXmpData(value);
    }

    @Override
    public int getPageCount() {
        // Page count comes from the animation control's frame count, which every add, insert and
        // remove here keeps in step with the frames list by hand.
        return getFrameInfo().getFrameCount();
    }

    @Override
    public Image2[] getPages() {
        // Returns a new array, so changing it does not change the frames list.
        return this.frames.toArray(new ApngFrame[0]);
    }

    @Override
    @Deprecated
    public Image2 getDefaultPage() {
        return this.defaultPage;
    }

    public final int getFrameCount() {
        return this.getFrameInfo().getPlayCount();
    }

    public final void setFrameCount(int value) {
        this.getFrameInfo().setPlayCount(value);
    }

    private AnimationControl getFrameInfo() {
        return this.frameInfo;
    }

    public final long getFrameDelay() {
        return frameDelay;
    }

    public final void setFrameDelay(long value) {
        frameDelay = value;
    }

    public final boolean isAnimated() {
        // Only the low byte of the plane count is tested; a value of 1 means animated.
        return (getImageData().getPlaneCount() & 0xFF) == 1;
    }

    @Override
    public Callback getPageExportingAction() {
        return null;
    }

    @Override
    public void setPageExportingAction(Callback value) {
        throw new NotSupportedException("ApngImage does not support batch export mode.");
    }

    public final ImageHeader getImageData() {
        return this.imageData;
    }

    public final void setImageData(ImageHeader value) {
        this.imageData = value;

        setPalette(getImageData().getPalette());
    }

    @Override
    public ImageOptionsBase getOriginalOptions() {
        // Rebuilds options from the header so a save with them keeps colour type, bit depth, XMP,
        // resolution, palette, play count and delay.
        ImageHeader header = this.imageData;
        ApngOptions apngOptions = new ApngOptions();
        apngOptions.setBitDepth(header.getBitDepth());
        apngOptions.setColorType(header.getColorType());
        apngOptions.setXmpData(header.getXmpData());
        apngOptions.setAnimated((header.getPlaneCount() & 0xFF) == 1);
        apngOptions.setBitDepth(header.getBitDepth());

        if (header.hasResolution()) {
            apngOptions.setResolutionSettings(new Resolution2(header.getHorizontalResolution(), header.getVerticalResolution()));
        }

        // Only for colour type 3 is the header palette copied.
        if (apngOptions.getColorType() == 3) {
            apngOptions.setPalette(header.getPalette());
        }

        if (this.frameInfo != null) {
            apngOptions.setFrameCount(this.frameInfo.getPlayCount());
        }

        apngOptions.setFrameDelay(this.getFrameDelay());

        return apngOptions;
    }

    @Override
    public ImageOptionsBase getDefaultOptions(Object[] args) {
        return new ApngOptions();
    }

    @Override
    public Date getModifyDate(boolean useOnlyNative) {
        return DateTime.toDate(getModifyDateTime(useOnlyNative));
    }

    @Override
    public DateTime getModifyDateTime(boolean useOnlyNative) {
        // Reads the header's software field as a date, which updateMetadata fills with the current
        // time when it is empty.
        if (!useOnlyNative && !StringHelper.isNullOrEmpty(this.imageData.getSoftware())) {
            return DateTime.parse(this.imageData.getSoftware());
        } else {
            return super.getModifyDateTime(useOnlyNative);
        }
    }

    @Override
    public final void addPage(RasterImage image) {
        if (image == null) {
            throw new ArgumentNullException("page");
        }

        // Same as addFrame, but a null argument is reported under the name "page".
        addFrame(image);
    }

    public final ApngFrame addEmptyFrame() {
        // The width and height are narrowed back to int for the blank frame, which copies the rest
        // of the header.
        ApngFrame frame = createFrame((int) getImageData().getWidth(), (int) getImageData().getHeight());

        this.frames.addItem(frame);
        // Both the list and the count must move together or getPageCount and the index checks
        // drift from the real list.
        getFrameInfo().setFrameCount(getFrameInfo().getFrameCount() + 1);

        // Adding to an empty image makes the new frame the default page when no separate default
        // image is set.
        updateDefaultPage();

        return frame;
    }

    public final void addFrame(RasterImage frameImage) {
        addFrameWithDelay(frameImage, this.getFrameDelay());
    }

    public final void addFrameWithDelay(RasterImage frameImage, long frameDelay) {
        if (frameImage == null) {
            throw new ArgumentNullException("frameImage");
        }

        // Pixels are copied at once, so the frame does not depend on frameImage after this
        // returns.
        ApngFrame frame = createFrameFrom(frameImage, frameDelay);

        this.frames.addItem(frame);
        getFrameInfo().setFrameCount(getFrameInfo().getFrameCount() + 1);

        updateDefaultPage();
    }

    public final ApngFrame insertEmptyFrame(int index) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException(indexArgName, indexBelowZeroMessage);
        }

        // index may equal the page count, which appends: with 3 frames, index 3 puts the new frame
        // last.
        if (index > getPageCount()) {
            throw new ArgumentOutOfRangeException(indexArgName, indexAboveCountMessage);
        }

        ApngFrame frame = createFrame((int) getImageData().getWidth(), (int) getImageData().getHeight());

        // Inserting at 0 moves a new frame to the front, and updateDefaultPage then makes it the
        // default page if the default is a frame.
        this.frames.insertItem(index, frame);
        getFrameInfo().setFrameCount(getFrameInfo().getFrameCount() + 1);

        updateDefaultPage();

        return frame;
    }

    public final void insertFrame(int index, RasterImage frameImage) {
        insertFrameWithDelay(index, frameImage, this.getFrameDelay());
    }

    public final void insertFrameWithDelay(int index, RasterImage frameImage, long frameDelay) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException(indexArgName, indexBelowZeroMessage);
        }

        if (index > getPageCount()) {
            throw new ArgumentOutOfRangeException(indexArgName, indexAboveCountMessage);
        }

        // Both index checks run before the null check, so a bad index is reported first.
        if (frameImage == null) {
            throw new ArgumentNullException("frameImage");
        }

        ApngFrame frame = createFrameFrom(frameImage, frameDelay);

        this.frames.insertItem(index, frame);
        getFrameInfo().setFrameCount(getFrameInfo().getFrameCount() + 1);

        updateDefaultPage();
    }

    public final ApngFrame removeFrame(int index) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException(indexArgName, indexBelowZeroMessage);
        }

        // Unlike insertion, index must be strictly below the count: with 3 frames the valid range
        // is 0 to 2.
        if (index >= getPageCount()) {
            throw new ArgumentOutOfRangeException(indexArgName, "index is equal to or greater than PageCount.");
        }

        ApngFrame frame = this.frames.get_Item(index);
        // Detaching before removal gives the returned frame no container; the caller owns it and
        // must dispose it.
        frame.setContainer(null);

        this.frames.removeAt(index);
        getFrameInfo().setFrameCount(getFrameInfo().getFrameCount() - 1);

        // If the removed frame was the default page, the default moves to the new first frame, or
        // null when the list is empty.
        updateDefaultPage();

        return frame;
    }

    public final void deleteFrame(int index) {
        ApngFrame frame = removeFrame(index);
        frame.dispose();
    }

    public final void clearFrames() {
        // Deletes from the last index down, so each call's index stays valid: with 3 frames it
        // deletes 2, then 1, then 0.
        while (getPageCount() > 0) {
            deleteFrame(getPageCount() - 1);
        }
    }

    public final void setDefaultPage(RasterImage value) {
        if (value == null) {
            throw new ArgumentNullException("image");
        }
        verifyNotDisposed();

        // Disposes a previous separate default page; a previous frame is left alone because the
        // frames list still holds it.
        releaseDefaultPage();

        this.defaultPage = value;

        if (!TypeChecks.isInstance(this.defaultPage, ApngFrame.class)) {
            // A separate image shares this image's buffer scope without disposing its own old one;
            // frames are skipped.
            this.defaultPage.setBufferSettings(getBufferSettings(), false);
        }
    }

    public final void refreshFrames() {
        verifyNotDisposed();

        // Drops a separate default page so updateDefaultPage can point back to the first frame.
        releaseDefaultPage();
        updateDefaultPage();
    }

    public static ApngImage fromFrames(ImageHeader header, AnimationControl frameInfo, ObjectList<ApngFrame> frames, RasterImage defaultPage) {
        return new ApngImage(header, frameInfo, frames, defaultPage);
    }

    @Override
    public void setBufferSettings(MemoryScope value, boolean disposeOldScope) {
        super.setBufferSettings(value, disposeOldScope);

        // Keeps a separate default page on the same buffer scope as this image; frames are not
        // changed here.
        if (!TypeChecks.isInstance(defaultPage, ApngFrame.class) && this.defaultPage != null) {
            this.defaultPage.setBufferSettings(value, false);
        }
    }

    @Override
    public void setTag(Object value) {
        super.setTag(value);

        // Only a separate default page gets the tag; frames keep their own.
        if (defaultPage != null && !TypeChecks.isInstance(defaultPage, ApngFrame.class)) {
            this.defaultPage.setTag(value);
        }
    }

    @Override
    protected void saveData(ByteStream stream) {
        // Runs first so the software field holds a value before it is written.
        updateMetadata();

        ApngOptions options = new ApngOptions();
        options.setColorType(getImageData().getColorType());
        options.setXmpData(getImageData().getXmpData());

        if (getImageData().hasResolution()) {
            options.setResolutionSettings(new Resolution2(getImageData().getHorizontalResolution(), getImageData().getVerticalResolution()));
        }

        options.setAnimated((getImageData().getPlaneCount() & 0xFF) == 1);
        if (options.getColorType() == 3) {
            options.setPalette(this.getImageData().getPalette());
        }

        ApngWriter writer = new ApngWriter(stream);
        // The writer needs options, this image and its bounds before any chunk is written.
        writer.begin(options, this, getBounds());
        // Passes the page count and the animation control's play count, which getFrameCount
        // returns.
        writer.writeHeader(this.getPageCount(), this.getFrameCount());
        // A frame used as default page is not written twice; only a separate image goes before the
        // frames.
        if (!(defaultPage instanceof ApngFrame)) {
            writer.writeDefaultImage(defaultPage);
        }

        // One control object serves every frame: each is written at full canvas size and offset 0
        // with fixed dispose and blend codes, and only the delay changes per frame.
        FrameControl defaultSettings = new FrameControl();
        defaultSettings.setWidth(getWidth());
        defaultSettings.setHeight(getHeight());
        defaultSettings.setXOffset(0);
        defaultSettings.setYOffset(0);
        defaultSettings.setDisposeOp((byte) 1);
        defaultSettings.setBlendOp((byte) 0);

        for (ApngFrame frame : this.frames.toArray(new ApngFrame[0])) {
            FrameControl settings = frame.getSettings();
            // Copies only the delay fields from the frame's own settings; its other settings are
            // not used here.
            defaultSettings.setDelayNumerator(settings.getDelayNumerator());
            defaultSettings.setDelayDenominator(settings.getDelayDenominator());

            writer.writeFrameWithSettings(frame, defaultSettings);
        }

        // Without the terminator the stream has no closing chunk.
        writer.writeTermination();
    }

    @Override
    protected void updateMetadata() {

        if (getUpdateXmpData()) {
            try {
                // An existing software value is kept; only an empty one gets the current time in
                // the "G" pattern.
                String software = !StringHelper.isNullOrEmpty(this.imageData.getSoftware()) ? this.imageData.getSoftware() : DateTime.now().toString("G");

                this.imageData.setSoftware(software);

            } catch (RuntimeException err) {
                // A failure is logged and does not stop the base metadata update that follows.
                Preconditions.log(StringHelper.concat(new String[]{"Exception on ApngImage.UpdateMetadata: ", err.toString()}));
            }
        }
        super.updateMetadata();
    }

    @Override
    protected void updateDimensions(int width, int height) {
        // Only the header changes; frames keep their own sizes.
        getImageData().setHeight(height & 0xFFFFFFFFL);
        getImageData().setWidth(width & 0xFFFFFFFFL);
    }

    @Override
    protected List<Image2> getPageList() {
        Image2[] pages = this.frames.toArray(new ApngFrame[0]);
        // The pages are copied into a new array, so the fixed-size list returned cannot change the
        // frames list.
        ByteArrayUtil.validate(pages);
        return Arrays.asList(pages);
    }

    @Override
    protected void releaseManagedResources() {
        // Release runs under syncRoot, and endUpdate sits in finally so it runs even if disposal
        // throws.
        synchronized (syncRoot) {
            try {
                beginUpdate(false);
                releaseDefaultPage();

            } finally {
                endUpdate(false);
            }
        }
        // Runs after the lock is left and after the default page has been released.
        super.releaseManagedResources();
    }

    private void releaseDefaultPage() {
        // A frame is never disposed or cleared here, since the frames list still holds it.
        if (!TypeChecks.isInstance(this.defaultPage, ApngFrame.class)) {
            com.aspose.python.pdf.internal.ms.System.Disposable disposable = this.defaultPage;
            if (disposable != null) {
                disposable.dispose();
            }

            this.defaultPage = null;
        }
    }

    private void updateDefaultPage() {
        // A separate default page stays; a frame or null default is replaced by the current first
        // frame, or null when there are no frames.
        if (TypeChecks.isInstance(this.defaultPage, ApngFrame.class) || this.defaultPage == null) {
            this.defaultPage = getPageCount() > 0 ? this.frames.get_Item(0) : null;
        }
    }

    private ApngFrame createFrame(int width, int height) {
        // Cloning gives the frame the header's colour type, bit depth and palette without sharing
        // the header object, so changing its size leaves the canvas size alone.
        ImageHeader frameHeader = (ImageHeader) this.imageData.clone();
        frameHeader.setWidth(width & 0xFFFFFFFFL);
        frameHeader.setHeight(height & 0xFFFFFFFFL);

        ApngFrame frame = ApngFrame.create(frameHeader);
        // The long delay is cast to int, so values outside the int range wrap; a delay of 10 stays
        // 10.
        frame.setDelay((int) this.getFrameDelay());
        frame.setContainer(this);

        return frame;
    }

    private ApngFrame createFrameFrom(RasterImage frameImage, long frameDelay) {
        ApngFrame frame = createFrame(frameImage.getWidth(), frameImage.getHeight());
        // Replaces the default delay set in createFrame with the delay given by the caller.
        frame.setDelay((int) frameDelay);
        // The source's full bounds are streamed as ARGB into the frame through the adapter, so the
        // frame takes the source's size rather than the canvas size.
        frameImage.loadPartialArgb32Pixels(frameImage.getBounds(), new SourceAdapter(frame));

        return frame;
    }

    private static class WeakDataLoader implements ArgbPartialLoader {
        /**
         * Weak so the loader does not by itself keep the image reachable; each call reads the
         * image's current defaultPage.
         */
        private final WeakReference<ApngImage> imageRef;

        public WeakDataLoader(ApngImage image) {
            imageRef = new WeakReference<ApngImage>(image);
        }

        @Override
        public final boolean isRawDataAvailable() {
            return this.imageRef.get().defaultPage.isRawDataAvailable();
        }

        @Override
        public final RawDataSettings getRawDataSettings() {
            return this.imageRef.get().defaultPage.getRawDataSettings();
        }

        @Override
        public final void loadPartialArgb32Pixels(Rectangle2 bounds, ArgbPixelProcessor pixelProcessor) {
            this.imageRef.get().defaultPage.loadPartialArgb32Pixels(bounds, pixelProcessor);
        }

        @Override
        public final void loadRawData(Rectangle2 bounds, RawDataSettings rawDataSettings, RawPixelProcessor pixelProcessor) {
            this.imageRef.get().defaultPage.loadRawData(bounds, rawDataSettings, pixelProcessor);
        }
    }
}
