package com.aspose.python.pdf.internal.dicom;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.dicom3.DicomWriter;
import com.aspose.python.pdf.internal.imaging.internal.dicomcodec.DicomReader;
import com.aspose.python.pdf.internal.imaging.internal.dicom5.PageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.transforms.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Callback;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.EditablePagedDocument;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.MultiPageImage;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * DICOM image made of one or more {@link DicomPage} pages.
 */
public final class DicomImage extends MultiPageImage implements EditablePagedDocument {

    private ImageSettings settings;

    /**
     * Gets the settings associated with an image.
     */

    public final ImageSettings getSettings() {
        return this.settings;
    }

    /**
     * List order is page order, and each page's index is kept equal to its position by createPage,
     * insertPage and removePage.
     */
    private ObjectList<DicomPage> pages;

    private DicomPage activePage;

    /**
     * Gets the array of {@link DicomPage} objects.
     */

    public final DicomPage[] getDicomPages() {
        this.verifyNotDisposed();
        return pages.toArray(new DicomPage[0]);
    }

    /**
     * Gets the number of pages.
     */

    @Override
    public int getPageCount() {
        // Read from the settings, not from the list size, so every change to the list must also
        // adjust the stored count.
        return this.settings.getPageCount();
    }

    /**
     * Gets all the frames in the image.
     */

    @Override
    public Image2[] getPages() {
        if (pages == null) {
            return null;
        }

        // The array is sized from the stored count. A list longer than that count overflows the
        // array, and a shorter one leaves null entries at the end.
        final Image2[] returnValue = new Image2[this.getPageCount()];
        int i = 0;
        final Iterator iterator = pages.iterator();
        try {
            while (iterator.hasNext()) {
                final DicomPage p = (DicomPage) iterator.next();
                returnValue[i++] = p;
            }
        } finally {
            // The iterator is disposed only if it implements Disposable, and this happens even
            // when the loop throws.
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return returnValue;
    }

    /**
     * Gets the default page
     */

    @Override
    @Deprecated
    public Image2 getDefaultPage() {
        return this.getActivePage();
    }

    /**
     * Gets the active page.
     */

    public final DicomPage getActivePage() {
        this.verifyNotDisposed();
        return this.activePage;
    }

    /**
     * Sets the active page. The page must belong to this image.
     */

    public final void setActivePage(DicomPage value) {
        this.verifyNotDisposed();

        if (value == null) {
            throw new ArgumentNullException("ActivePage");
        }

        // This is a reference comparison: a page from another image is rejected even if it has the
        // same index.
        if (value.getContainer() != this) {
            throw new ImageException("The active page cannot be set as it belongs to another image.");
        }

        this.activePage = value;
    }

    /**
     * Gets the active page index.
     */

    public final int getActivePageIndex() {
        this.verifyNotDisposed();
        final DicomPage page = this.getActivePage();
        // Returns -1 when there is no active page, which after removing the last page is the
        // normal state.
        return page != null ? page.getPageIndex() : -1;
    }

    /**
     * Gets the file format.
     */

    @Override
    public long getFileFormat() {
        return 8192L;
    }

    /**
     * Gets a value indicating whether this image has an alpha channel.
     */

    @Override
    public boolean hasAlpha() {
        return super.hasAlpha();
    }

    /**
     * Gets the page exporting action.
     */

    @Override
    public Callback getPageExportingAction() {
        return null;
    }

    /**
     * Sets the page exporting action.
     */

    @Override
    public void setPageExportingAction(Callback value) {
        // This image has no batch export mode, so any value, null included, is rejected.
        throw new NotSupportedException("DicomImage does not support batch export mode.");
    }

    private static final String PAGE_INDEX_NAME = "pageIndex";

    /**
     * Gets source image data.
     */

    public final PageDecoder getSourceData() {
        return this.sourceData;
    }

    private PageDecoder sourceData;

    /**
     * Initializes a new instance of the {@link DicomImage} class with a single blank page.
     *
     * @param options The options.
     * @param width   The width.
     * @param height  The height.
     */
    public DicomImage(ImageOptions options, int width, int height) {
        // Pages and settings must exist before the loader is attached, because the loader reads
        // the active page.
        this.initializeBlank(width, height);
        this.setDataLoader(new DicomRawDataSource(this));
    }

    /**
     * Initializes a new instance of the {@link DicomImage} class.
     *
     * @param stream      The stream.
     * @param loadOptions The load options.
     */
    public DicomImage(InputStream stream, ImageLoadOptions loadOptions) {
        this(ByteStream.fromJava(stream), loadOptions);
    }

    /**
     * Initializes a new instance of the {@link DicomImage} class.
     *
     * @param stream      The stream.
     * @param loadOptions The load options.
     */
    DicomImage(ByteStream stream, ImageLoadOptions loadOptions) {
        this(new OffsetStream(stream), loadOptions);
    }

    /**
     * Initializes a new instance of the {@link DicomImage} class.
     *
     * @param stream The stream.
     */
    public DicomImage(InputStream stream) {
        this(ByteStream.fromJava(stream));
    }

    /**
     * Initializes a new instance of the {@link DicomImage} class.
     *
     * @param stream The stream.
     */
    DicomImage(ByteStream stream) {
        this(stream, new ImageLoadOptions());
    }

    /**
     * Initializes a new instance of the {@link DicomImage} class.
     *
     * @param dataProvider The data provider.
     * @param loadOptions  The load options.
     */
    private DicomImage(OffsetStream dataProvider, ImageLoadOptions loadOptions) {
        // A null argument is replaced with defaults but is not stored before loading; the defaults
        // are stored only after the pages are read.
        if (loadOptions == null) {
            loadOptions = new ImageLoadOptions();
        } else {
            this.setTag(loadOptions);
        }

        // The loader and stream container must be set first, because loadPages reads the stream
        // from the container.
        this.setDataLoader(new DicomRawDataSource(this));
        this.setDataStreamContainer(dataProvider);
        this.loadPages(loadOptions);
        this.setTag(loadOptions);
    }

    /**
     * Creates a new instance of the {@link DicomImage} class.
     *
     * @param stream      The stream.
     * @param loadOptions The load options.
     */
    public static DicomImage create(OffsetStream stream, ImageLoadOptions loadOptions) {
        return new DicomImage(stream, loadOptions);
    }

    /**
     * Adds a new page to the end of the page collection and copies the pixels of the specified image into it.
     *
     * @param page The image whose pixels are copied.
     */
    @Override
    public final void addPage(RasterImage page) {
        if (page == null) {
            throw new ArgumentNullException("page");
        }

        // createPage appends the page and raises the page count before any pixels are written.
        final DicomPage newPage = this.createPage();
        final Rectangle2 bounds = page.getBounds();
        // The whole source bounds are copied as 32-bit ARGB, so the new page takes the source's
        // pixel size.
        newPage.saveArgb32Pixels(bounds, page.loadArgb32Pixels(bounds));
    }

    /**
     * Saves every page to a file whose name is the page number followed by the given suffix.
     *
     * @param fileNameSuffix The file name suffix.
     * @param options        The save options.
     */
    public final void savePages(String fileNameSuffix, ImageOptionsBase options) {
        this.verifyNotDisposed();
        int pageNumber = 1;
        final DicomPage[] allPages = this.getDicomPages();
        for (final DicomPage page : allPages) {
            // File names count from 1 while page indexes count from 0. For example, with the
            // suffix ".png" the second page is saved as "2.png".
            page.save(StringHelper.concat(new String[]{IntFormatter.format(pageNumber++), fileNameSuffix}), options);
        }

        // After saving, the image data is reloaded from its own stream.
        this.reloadData(this.getDataStreamContainer().getStream());
    }

    @Override
    public void setResolution(double dpiX, double dpiY) {
        throw new NotImplementedException("The method is not implemented");
    }

    /**
     * Resizes every page by the ratio between the new size and the current image size.
     *
     * @param newWidth   The new width.
     * @param newHeight  The new height.
     * @param resizeType The resize type.
     */
    public final void resizePages(int newWidth, int newHeight, int resizeType) {
        this.verifyNotDisposed();
        // The ratio is taken against the image size, not each page's own size. Example: image 200
        // wide, new width 100, page 151 wide gives 0.5*151+0.5 = 76. A zero image width makes the
        // ratio infinite.
        final double scaleX = (double) newWidth / this.getWidth();
        final double scaleY = (double) newHeight / this.getHeight();
        for (final DicomPage page : this.getDicomPages()) {
            page.resize(TypeChecks.toInt32(scaleX * page.getWidth() + 0.5), TypeChecks.toInt32(scaleY * page.getHeight() + 0.5), resizeType);
        }
    }

    /**
     * Creates a page and adds it to the end of the page collection.
     *
     * @return The newly added page.
     */

    public final DicomPage createPage() {
        this.verifyNotDisposed();
        final DicomPage page = DicomPage.create(this);
        // The new index is the old count, taken before the count is raised, so it matches the
        // page's position at the end of the list.
        page.setPageIndex(this.settings.getPageCount());
        this.settings.setPageCount(this.settings.getPageCount() + 1);
        pages.addItem(page);
        return page;
    }

    /**
     * Inserts a page at the specified index.
     *
     * @param pageIndex Index of the page.
     * @return The inserted page.
     */
    public final DicomPage insertPage(int pageIndex) {
        this.verifyNotDisposed();
        if (pageIndex < 0) {
            throw new ArgumentOutOfRangeException("pageIndex", "Page index is less than 0.");
        }

        // An index equal to PageCount is allowed and appends the page at the end.
        if (pageIndex > this.getPageCount()) {
            throw new ArgumentOutOfRangeException("pageIndex", "Page index is greater than PageCount.");
        }

        final DicomPage page = DicomPage.create(this);
        // Only pages at or after the insertion point are renumbered; the ones before keep their
        // indexes.
        pages.insertItem(pageIndex, page);
        int i = 0;
        final Iterator iterator = pages.iterator();
        try {
            while (iterator.hasNext()) {
                final DicomPage p = (DicomPage) iterator.next();
                if (i >= pageIndex) {
                    p.setPageIndex(i);
                }

                i++;
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // The count is raised only after renumbering, so the index check above still saw the old
        // count.
        this.settings.setPageCount(this.settings.getPageCount() + 1);
        return page;
    }

    /**
     * Removes page with specified index from the collection of {@link DicomImage} pages.
     *
     * @param pageIndex Index of the page.
     */
    public final void removePage(int pageIndex) {
        this.verifyNotDisposed();

        if (pageIndex < 0) {
            throw new ArgumentOutOfRangeException("pageIndex", "Page index is less than 0.");
        }

        if (pageIndex >= this.getPageCount()) {
            throw new ArgumentOutOfRangeException("pageIndex", "Page index is equal to or greater than PageCount.");
        }

        // The active index is captured before removal, because afterwards the pages are
        // renumbered.
        final int activePageIndex = this.getActivePageIndex();

        // The page is disposed before it leaves the list, while it can still be reached by index.
        this.pages.get_Item(pageIndex).dispose();
        this.pages.removeAt(pageIndex);

        this.settings.setPageCount(this.settings.getPageCount() - 1);

        int i = 0;
        final Iterator iterator = this.pages.iterator();
        try {
            while (iterator.hasNext()) {
                final DicomPage p = (DicomPage) iterator.next();
                if (i >= pageIndex) {
                    p.setPageIndex(i);
                }

                i++;
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // If another page was active it stays active with its new index. If the removed page was
        // active, the first remaining page takes over, or null when none remain.
        if (activePageIndex == pageIndex) {
            this.activePage = this.settings.getPageCount() > 0 ? this.pages.get_Item(0) : null;
        }
    }

    /**
     * Rotate this image by an angle in degrees.
     *
     * @param angle      The angle.
     * @param resizeProp True if the proportions should be kept even when the image size is changed to fit the resulting image.
     * @param backColor  The color to be used as the background color.
     */

    @Override
    public void rotate(float angle, boolean resizeProp, Color2 backColor) {
        super.rotate(angle, resizeProp, backColor);
    }

    /**
     * Resize this image.
     *
     * @param newWidth  The new width.
     * @param newHeight The new height.
     * @param method    The method to use.
     */

    @Override
    public void resize(int newWidth, int newHeight, int method) {
        super.resize(newWidth, newHeight, method);
    }

    /**
     * Resizes image by width while preserving aspect ratio.
     *
     * @param newWidth The new width.
     * @param method   The method to use.
     */

    @Override
    public void resizeWidthProportionally(int newWidth, int method) {
        super.resizeWidthProportionally(newWidth, method);
    }

    /**
     * Resizes image by height while preserving aspect ratio.
     *
     * @param newHeight The new height.
     * @param method    The method to use.
     */

    @Override
    public void resizeHeightProportionally(int newHeight, int method) {
        super.resizeHeightProportionally(newHeight, method);
    }

    /**
     * Flips and (or) rotates the image.
     *
     * @param rotate_flip_type the type of rotation and flip to perform on this image.
     */

    @Override
    public void rotateFlip(int rotate_flip_type) {
        super.rotateFlip(rotate_flip_type);
    }

    /**
     * Dither image and limit result color palette.
     *
     * @param ditheringMethod   Dithering method to use.
     * @param bitsPerPixel      Bits per pixel in output image.
     * @param similarColorRange Color range that considered as similar to dithering color.
     */

    @Override
    public void dither(int ditheringMethod, int bitsPerPixel, ColorPalette3 similarColorRange) {
        super.dither(ditheringMethod, bitsPerPixel, similarColorRange);
    }

    /**
     * Crop image
     *
     * @param cropArea Crop rectangle.
     */

    @Override
    public void crop(Rectangle2 cropArea) {
        super.crop(cropArea);
    }

    /**
     * Crop image
     *
     * @param cropLeft   Left cropping border.
     * @param cropRight  Right cropping border.
     * @param cropTop    Top cropping border.
     * @param cropBottom Bottom cropping border.
     */

    @Override
    public void crop(int cropLeft, int cropRight, int cropTop, int cropBottom) {
        super.crop(cropLeft, cropRight, cropTop, cropBottom);
    }

    /**
     * Apply binarization filter to an image, using a pre-defined global threshold value.
     *
     * @param threshold Pixels with intensities equal or greater than this value become white; others black.
     */

    @Override
    public void binarizeFixed(byte threshold) {
        super.binarizeFixed(threshold);
    }

    /**
     * Apply binarization filter to an image and use Otsu algorithm to find a global threshold value.
     */

    @Override
    public void binarizeOtsu() {
        super.binarizeOtsu();
    }

    /**
     * Apply binarization filter to an image and find the threshold value using Bradley local thresholding algorithm.
     *
     * @param pixelBrightnessDiffLimit Defines the pixel brightness threshold.
     * @param areaSize                 The size of the area that is checked for brightness.
     */

    @Override
    public void binarizeBradley(double pixelBrightnessDiffLimit, int areaSize) {
        super.binarizeBradley(pixelBrightnessDiffLimit, areaSize);
    }

    /**
     * Apply grayscale filter to an image.
     */

    @Override
    public void grayscale() {
        super.grayscale();
    }

    /**
     * Apply gamma correction to an image.
     *
     * @param value Gamma correction coefficient.
     */

    @Override
    public void adjustGamma(float value) {
        super.adjustGamma(value);
    }

    /**
     * Apply gamma correction to an image.
     *
     * @param red   Red channel gamma correction coefficient.
     * @param green Green channel gamma correction coefficient.
     * @param blue  Blue channel gamma correction coefficient.
     */

    @Override
    public void adjustGamma(float red, float green, float blue) {
        super.adjustGamma(red, green, blue);
    }

    /**
     * Change an image brightness.
     *
     * @param value The brightness value.
     */

    @Override
    public void adjustBrightness(int value) {
        super.adjustBrightness(value);
    }

    /**
     * Change an image contrast.
     *
     * @param value The contrast value.
     */

    @Override
    public void adjustContrast(float value) {
        super.adjustContrast(value);
    }

    /**
     * Filters the image with the specified filter.
     *
     * @param rect       The rectangle.
     * @param imgfilter2 The filter to use.
     */

    @Override
    public void filter(Rectangle2 rect, ImageFilter imgfilter2) {
        super.filter(rect, imgfilter2);
    }

    /**
     * Resize this image.
     *
     * @param newWidth  The new width.
     * @param newHeight The new height.
     * @param options   The quantization options.
     */

    @Override
    public void resize(int newWidth, int newHeight, QuantizationOptions options) {
        super.resize(newWidth, newHeight, options);
    }

    /**
     * Saves image to the specified stream in a specified format with specified options.
     *
     * @param stream          The stream.
     * @param options         The raster image save options.
     * @param destinationRect The destination rectangle.
     */

    @Override
    public void saveTo(ByteStream stream, ImageOptionsBase options, Rectangle2 destinationRect) {
        super.saveTo(stream, options, destinationRect);
    }

    /**
     * Caches all data for this image.
     */

    @Override
    public void cacheData() {
        super.cacheData();
    }

    /**
     * Image-level size changes are ignored; each page tracks its own width and height.
     */
    @Override
    protected void updateDimensions(int newWidth, int newHeight) {
        // nothing
    }

    /**
     * Saves the Page Pixels.
     *
     * @param area   The saving rectangle.
     * @param pixels The pixels.
     */
    @Override
    protected void savePixelsInternal(Rectangle2 area, int[] pixels) {
        // Pixels go only to the active page. With no active page the write is silently dropped.
        this.verifyNotDisposed();
        final DicomPage page = this.getActivePage();
        if (page == null) {
            return;
        }

        page.saveArgb32Pixels(area, pixels);
    }

    @Override
    protected void saveData(ByteStream stream) {
        // The options are closed in the finally block even if writing a page throws.
        final ImageOptions imgOptions = TransformParser.createOptions();
        try {

            // The writer is given the stored page count before any page is written, so that count
            // must equal the number of pages in the list.
            final DicomWriter dicomWriter = new DicomWriter(stream, this.getBounds(), this.getBufferSettings(), imgOptions, this.getPageCount());
            dicomWriter.write();

            final Iterator iterator = pages.iterator();
            try {
                while (iterator.hasNext()) {
                    // Pages are written in list order, between the header write and finish.
                    dicomWriter.writeFrame((DicomPage) iterator.next());
                }
            } finally {
                if (TypeChecks.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            dicomWriter.finish();
        } finally {
            imgOptions.dispose();
        }
    }

    @Override
    protected void releaseManagedResources() {
        // The decoder from reading the source is released before the base class frees its own
        // resources.
        if (sourceData != null) {
            sourceData.dispose();
        }

        super.releaseManagedResources();
    }

    private void loadPages(ImageLoadOptions loadOptions) {
        if (this.getDataStreamContainer().getStream() == null) {
            throw new ArgumentNullException("The stream is null.");
        }

        // The default count of 1 applies only if the reader does not set one itself.
        this.settings = ImageSettings.createDefault();
        this.settings.setPageCount(1);
        final DicomReader reader = new DicomReader(this.getDataStreamContainer().getStream(), this.settings);
        reader.read();

        this.sourceData = reader.getPageDecoder();
        int index = 1;
        // At least one page is always built, so the get_Item(0) below is valid. When the reader
        // reports zero, the stored count is raised to match the one page in the list.
        if (this.settings.getPageCount() > 0) {
            index = this.settings.getPageCount();
        }
        this.settings.setPageCount(index);

        pages = new ObjectList<DicomPage>(index);
        for (int i = 0; i < index; i++) {
            pages.addItem(new DicomPage(this, i, loadOptions));
        }

        // The first page is active after loading, whatever the page count.
        this.activePage = pages.get_Item(0);
    }

    private void initializeBlank(int width, int height) {
        this.settings = ImageSettings.createDefault();
        this.settings.setWidth(width);
        this.settings.setHeight(height);
        this.settings.setPageCount(1);

        // The blank page has no data loader of its own; pixel access goes through the image-level
        // loader.
        this.activePage = DicomPage.create(this);
        this.activePage.setPageIndex(0);

        final ObjectList<DicomPage> items = new ObjectList<DicomPage>();
        items.addItem(this.activePage);
        pages = items;
    }

    private static class DicomRawDataSource implements ArgbPartialLoader {
        /**
         * The reference is weak so the loader does not keep the image alive. get() is used without
         * a null check, so the image must stay reachable while the loader is in use.
         */
        private final WeakReference<DicomImage> owner;

        public DicomRawDataSource(DicomImage owner) {
            this.owner = new WeakReference<DicomImage>(owner);
        }

        /**
         * Gets a value indicating whether raw data is available.
         */

        @Override
        public final boolean isRawDataAvailable() {
            // Reads the field directly, with no disposed check, unlike the two load methods below.
            final DicomPage activePage = this.owner.get().activePage;
            return activePage != null && activePage.isRawDataAvailable();
        }

        @Override
        public final RawDataSettings getRawDataSettings() {
            final DicomPage activePage = this.owner.get().activePage;
            return activePage != null ? activePage.getRawDataSettings() : null;
        }

        /**
         * Partially loads the Argb32 pixels of the active page.
         *
         * @param rawDataBounds   The bounds being loaded.
         * @param pixelsProcessor The pixels processor.
         */
        @Override
        public final void loadPartialArgb32Pixels(Rectangle2 rawDataBounds,
                                                  ArgbPixelProcessor pixelsProcessor) {
            // The disposed check runs before the active page is read, so a disposed image throws
            // instead of loading.
            this.owner.get().verifyNotDisposed();
            final DicomPage activePage = this.owner.get().activePage;
            if (activePage == null) {
                return;
            }

            activePage.loadPartialArgb32Pixels(rawDataBounds, pixelsProcessor);
        }

        /**
         * Loads the raw pixel data of the active page and passes it to the processor.
         *
         * @param rawDataBounds    The bounds being loaded.
         * @param expectedSettings The expected raw data settings.
         * @param pixelProcessor   The pixel processor.
         */
        @Override
        public final void loadRawData(Rectangle2 rawDataBounds, RawDataSettings expectedSettings, RawPixelProcessor pixelProcessor) {
            this.owner.get().verifyNotDisposed();
            final DicomPage activePage = this.owner.get().activePage;
            if (activePage == null) {
                return;
            }

            activePage.loadRawData(rawDataBounds, expectedSettings, pixelProcessor);
        }
    }

}
