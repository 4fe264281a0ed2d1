package com.aspose.python.pdf.internal.dicom;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.dicom2.DicomPixelSource;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * A single frame of a DicomImage. Its settings object is the container's own, so all pages of one
 * image share sample layout and page count.
 */
public class DicomPage extends CachedImage {

    private int pageIndex;

    /**
     * Gets the index representing the page index.
     */

    public final int getPageIndex() {
        return this.pageIndex;
    }

    final void setPageIndex(int value) {
        this.pageIndex = value;
    }

    /**
     * Shared with the container, so a change made through any page or the image is seen by every
     * page.
     */
    private final ImageSettings settings;

    /**
     * Copied from the settings once at construction. Afterwards it changes only through
     * updateDimensions, never through later settings edits.
     */
    private int width;

    /**
     * Gets the width of the image in pixels.
     */

    @Override
    public int getWidth() {
        return this.width;
    }

    private int height;

    /**
     * Gets the height of the image in pixels.
     */

    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Gets the number of bits per pixel.
     */

    @Override
    public int getBitsPerPixel() {
        // For example, 3 samples of 8 bits give 24, and 1 sample of 16 bits gives 16.
        return this.settings.getSamplesPerPixel() * this.settings.getBitsPerSample();
    }

    /**
     * Gets the image file format.
     */

    @Override
    public long getFileFormat() {
        return 8192L;
    }

    /**
     * Gets the buffer settings used.
     */

    @Override
    public MemoryScope getBufferSettings() {
        // A page with a container always reports the image's memory scope, so all frames of one
        // image use the same buffers.
        return this.getContainer() != null ? this.getContainer().getBufferSettings() : super.getBufferSettings();
    }

    public DicomPage(DicomImage container, int pageIndex) {
        this(container, pageIndex, null);
    }

    /**
     * The private constructor must run first so that container and settings are set. The index is
     * assigned before the loader is created because the loader receives it as a value.
     */
    public DicomPage(DicomImage container, int pageIndex, ImageLoadOptions loadOptions)
    {
        this(container);
        this.pageIndex = pageIndex;
        this.initializeFrame(container, loadOptions);
    }

    private DicomPage(DicomImage container) {
        this.setContainer(container);
        this.settings = container.getSettings();
        this.width = this.settings.getWidth();
        this.height = this.settings.getHeight();
    }

    /**
     * Creates an empty instance of the {@link DicomPage} class.
     *
     * @param container The parent container associated with the instance.
     * @return The new empty instance.
     */
    public static DicomPage create(DicomImage container) {
        // The page gets no data loader and keeps page index 0 until the caller assigns one.
        return new DicomPage(container);
    }

    /**
     * Sets the buffer settings used.
     * @param value the memory scope to set.
     * @param ownership A value specifying whether the image takes the ownership of the specified object.
     * @exception NotSupportedException Setting a memory manager for an image-related frame is not allowed.
     */
    @Override
    public void setBufferSettings(MemoryScope value, boolean ownership) {
        // A page that has a container never accepts its own memory scope; only a page without a
        // container reaches the base implementation.
        if (this.getContainer() != null) {
            throw new NotSupportedException("Setting a memory manager for an image-related frame is not allowed.");
        }
        super.setBufferSettings(value, ownership);
    }

    @Override
    protected void updateDimensions(int newWidth, int newHeight) {
        this.width = newWidth;
        this.height = newHeight;
    }

    @Override
    protected void saveData(ByteStream stream) {
        throw new NotSupportedException("Protected method SaveData not supported.");
    }

    /**
     * Does nothing, so frame data is not reloaded from a stream here.
     */
    @Override
    public void reloadData(ByteStream stream) {
    }

    private void initializeFrame(DicomImage image, ImageLoadOptions loadOptions) {
        // The loader gets the page index as it is now. Later renumbering through setPageIndex does
        // not change the value already passed.
        this.setDataLoader(new DicomPixelSource(image, this.pageIndex, loadOptions));
    }

}
