package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.IIndexBitmapConverterInternal;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.RenderingOptions;
import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.crypto.ImageValidator;
import com.aspose.python.pdf.internal.drawing.GraphicsRenderer;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.rendering.RenderOutput;
import com.aspose.python.pdf.internal.tiff.MarginOptions;
import com.aspose.python.pdf.internal.tiff.TiffOptions;
import com.aspose.python.pdf.internal.tiff.TiffWriter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a multipage TIF device.
 * 
 * @see com.aspose.python.pdf.devices.Resolution
 * @see com.aspose.python.pdf.devices.TiffSettings
 *
 */
public final class TiffDevice extends DocumentDevice
{
    /**
     * Get or sets RenderingOptions for generate image.
     * 
     * @return RenderingOptions.
     */
    public RenderingOptions getRenderingOptions() {
        return renderingOptions;
    }
    
    public void setRenderingOptions(RenderingOptions value) {
        renderingOptions = value;
    }
    
    private RenderingOptions renderingOptions = new RenderingOptions();
    
    
    /**
     * Get or sets PdfFormPresentationMode for generate image.
     * 
     * @return Form presentation mode.
     */
    public int getFormPresentationMode() {
        return formPresentationMode;
    }
    
    public void setFormPresentationMode(int value) {
        formPresentationMode = value;
    }
    
    private int formPresentationMode = 0;
    
    
    /**
     * Gets the settings.
     * 
     * @return TiffSettings.
     */
    public TiffSettings getSettings() {
        return settings;
    }
    
    private TiffSettings settings = new TiffSettings();
    
    
    /**
     * Gets current resolution of the TIF device.
     * 
     * @return Resolution.
     */
    public Resolution getResolution() {
        return resolution;
    }
    
    private Resolution resolution;
    
    
    
    /**
     * TiffDevice constructor. Creates new instance with specified resolution of the device.
     * 
     * @param resolution Resolution.
     */
    public TiffDevice(Resolution resolution) {
        this.resolution = resolution; 
        settings = new TiffSettings();
    }
    
    /**
     * TiffDevice constructor. Creates new instance with specified resolution and TiffSettings.
     * 
     * @param resolution Resolution.
     * @param settings Tiff settings.
     */
    public TiffDevice(Resolution resolution, TiffSettings settings) {
        this.resolution = resolution;
        this.settings = settings;
    }
    
    /**
     * TiffDevice constructor. Creates new instance with specified resolution, TiffSettings and bitmap converter.
     * 
     * @param resolution Resolution.
     * @param settings Tiff settings.
     * @param converter Bitmap converter.
     */
    public TiffDevice(Resolution resolution, TiffSettings settings, IIndexBitmapConverterInternal converter) {
        this.resolution = resolution;
        this.settings = settings;
        this.converter = converter;
    }
    
    /**
     * TiffDevice constructor. Creates new instance with default resolution (150 DPI) and specified TiffSettings.
     * 
     * @param settings Tiff settings.
     */
    public TiffDevice(TiffSettings settings) {
        // Constructors that take no size leave width and height at 0.
        resolution = new Resolution(150);
        this.settings = settings;
    }
    
    /**
     * TiffDevice constructor. Creates new instance with default resolution (150 DPI) and specified TiffSettings.
     * 
     * @param settings Tiff settings.
     * @param converter Bitmap converter.
     */
    public TiffDevice(TiffSettings settings, IIndexBitmapConverterInternal converter) {
        resolution = new Resolution(150);
        this.settings = settings;
        this.converter = converter;
    }
    
    /**
     * Null unless a constructor supplies it. It is handed to every TiffWriter this device creates.
     */
    private IIndexBitmapConverterInternal converter;
    
    /**
     * TiffDevice constructor. Creates new instance with default resolution (150 DPI) and default TiffSettings.
     */
    public TiffDevice() {
        resolution = new Resolution(150);
        settings = new TiffSettings();
    }
    
    
    /**
     * Converts colored image stream to black and white.
     * 
     * @param inputImageStream Input image stream.
     * @param outputImageStream Output image stream.
     * @param threshold Threshold for binarization.
     */
    public void binarizeBradley(InputStream inputImageStream, OutputStream outputImageStream, double threshold)
    {
        // Both streams are required and the threshold must lie in [0, 1], both ends included.
        // These checks run before any image is loaded.
        if (inputImageStream == null)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("inputImageStream");
        }

        if (outputImageStream == null)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("outputImageStream");
        }

        if (threshold < 0 || threshold > 1)
        {
            throw new PdfException("Threshold value should be in range 0.0 and 1.0");
        }
         
        RasterImage rasterCache = TypeHelper.cast(Image2.load(inputImageStream), RasterImage.class);

        // The raster is disposed in the finally block, so it is released even when validation,
        // binarization or saving throws.
        try
        {
            ImageValidator.validate(rasterCache);
            rasterCache.binarizeBradley(threshold);
            rasterCache.save(outputImageStream);
        }
        finally
        {
            if (rasterCache != null)
            {
                rasterCache.dispose();
            }
        }
    }
    
    /**
     * Stores the document on the base device first, then renders the inclusive range
     * fromPage..toPage into one TIFF on the output stream.
     */
    @Override
    public void processInternal(IDocument document, int fromPage, int toPage, Stream output) {
        if (document == null) {
            throw new ArgumentNullException2("Document is null");
        }
        super.setDocument(document);
        
        renderPages(document, createPageRange(fromPage, toPage), output);
    }
    
    /**
     * Writes every listed page into one multipage TIFF, and skips page numbers that yield a null
     * page. The writer is finished and then disposed in nested finally blocks. finish therefore
     * always runs before dispose, even when a page throws.
     */
    final void renderPages(IDocument document, IGenericList<Integer> pageNumbers,  Stream stream) 
    {
        TiffOptions options = createTiffOptions();
        
        TiffWriter writer = null;
        writer = new TiffWriter(stream, options, resolution.getX(), resolution.getY(), this.converter);
        try {
            try {
                for (int pageNumber : pageNumbers) {
                    Page page = document.getPages().get_Item(pageNumber);
                    if (page == null) {
                        continue;
                    }
    
                    PageRenderer pageRenderJob = createPageRenderer(page);
                    PageContext context = null;
                    RenderOutput renderer;
                    // A crop rectangle's width and height must each be greater than 0 and no
                    // larger than the page media box. Otherwise IndexOutOfRangeException stops the
                    // whole run. Only the size is checked here, not the position.
                    if (this.cropRectangle != null)
                    {
                        if (this.cropRectangle.getHeight() <= 0 || this.cropRectangle.getHeight() > page.getMediaBox().getHeight() 
                            || this.cropRectangle.getWidth() <= 0 || this.cropRectangle.getWidth() > page.getMediaBox().getWidth())
                        {
                            throw new IndexOutOfRangeException("Rectangle has falls parametrs");
                        }
                        else
                        {
                            // The page context comes back as on the other branch (blank-page skipping reads it).
                            PageContext[] contexts = { context };
                            GraphicsRenderer gr = (GraphicsRenderer)pageRenderJob.render(contexts);
                            context = contexts[0];
                            gr.setClipArea(this.cropRectangle);
                            renderer = gr;
                        }
                    }
                    else {
                        // render returns the page context through a one-element array, which is
                        // read back from contexts[0] after the call.
                        PageContext[] contexts = { context };
                        renderer = pageRenderJob.render(contexts);
                        context = contexts[0];
                    }
                    try {
                        BitmapImage bitmap = ((GraphicsRenderer)renderer).getImage().getBitmapImage();
    
                        // A page is written unless blank-page skipping is on and the page's color
                        // profiles judge the bitmap blank within tolerance.
                        if (!settings.getSkipBlankPages() || !context.getColorProfiles().isBlank(tolerance, bitmap)) {
                            writer.writePage(bitmap);
                        }
                    }
                    finally {
                        // The renderer is disposed for each page, even when bitmap conversion or
                        // writing fails.
                        if (renderer != null) {
                            renderer.dispose();
                        }
                    }
                }
            }
            finally {
                writer.finish();
            }
        }
        finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }
    
    /**
     * Both ends are inclusive, so 2 and 4 give [2, 3, 4]. If fromPage is greater than toPage the
     * list is empty, and renderPages then finishes a writer that received no pages.
     */
    private GenericList<Integer> createPageRange(int fromPage, int toPage) {
        GenericList<Integer> pageNumbers = new GenericList<Integer>();
        for (int pageNumber = fromPage; pageNumber <= toPage; ++pageNumber) 
        {
            pageNumbers.addItem(pageNumber);
        }
        return pageNumbers;
    }
    
    
    /**
     * Maps the settings onto TiffOptions. An unlisted compression type throws
     * ArgumentOutOfRangeException3, while an unlisted depth falls back to the same code as
     * Default. Compression, depth, margins and shape in the settings must be non-null, because
     * each is switched on or dereferenced here.
     */
    private TiffOptions createTiffOptions() {
        int compressionCode;
        switch (settings.getCompression()) {
            case LZW:
                compressionCode = 2;
                break;
            case CCITT4:
                compressionCode = 4;
                break;
            case CCITT3:
                compressionCode = 3;
                break;
            case RLE:
                compressionCode = 5;
                break;
            case None:
                compressionCode = 6;
                break;
            default:
                throw new ArgumentOutOfRangeException3();
        }
        
        MarginOptions margins = new MarginOptions(
            settings.getMargins().getLeft(),
            settings.getMargins().getRight(),
            settings.getMargins().getTop(),
            settings.getMargins().getBottom());
        
        // pixel format codes: 1, 4 and 8 bpp are indexed formats
        int depthCode;
        switch (settings.getDepth()) {
            case Default:
                depthCode = 0;
                break;
            case Format24bpp:
                depthCode = 1;
                // The device's own RenderingOptions instance is passed here, and the same instance
                // is used by later pages and later calls. Nothing in this class turns RGB mode off
                // again.
                com.aspose.python.pdf.InternalHelper.configureRendering(getRenderingOptions(), true);
                break;
            case Format1bpp:
                depthCode = 196865;
                break;
            case Format4bpp:
                depthCode = 197634;
                break;
            case Format8bpp:
                depthCode = 198659;
                break;
            default:
                depthCode = 0;
                break;
        }
        
        int shapeValue = settings.getShape().getValue();
        TiffOptions options = new TiffOptions(compressionCode, depthCode, margins,
            settings.getIndexedConversionType(), settings.getSkipBlankPages(), shapeValue);
        options.setBrightness(settings.getBrightness());
        options.setUseAlternativeImageEngine(settings.isUseAlternativeImageEngine());
        return options;
    }
    
    /**
     * Width and height stay 0 unless a size or page-size constructor set them. Each job gets its
     * own Resolution, built from the device's X and Y values.
     */
    private PageRenderer createPageRenderer(Page page) {
          return new PageRenderer(page, new Point(0, 0), this.width, this.height, new Resolution(resolution.getX(), resolution.getY()), getFormPresentationMode(), getRenderingOptions(), settings.getCoordinateType());
    }
    
    /**
     * Renders a single page into a one-page TIFF. Unlike renderPages, this path neither applies
     * cropRectangle nor checks for blank pages, so the page is always written.
     */
    @Override
    public void processInternal(Page page, Stream outputStream)
    {
        if (page == null)
        {
            throw new ArgumentNullException2("Page is null");
        }

        // get options
        TiffOptions options = createTiffOptions();
        TiffWriter writer = null;
        

        writer = new TiffWriter(outputStream, options, resolution.getX(), resolution.getY(), this.converter);
        try
        {
            try
            {
                // render page to bitmap
                PageRenderer pageRenderJob = this.createPageRenderer(page);
                PageContext context = null;
                PageContext[] contexts = new PageContext[] {context};
                RenderOutput renderer = pageRenderJob.render(contexts);
                context = contexts[0];
                try
                {
                    BitmapImage bitmap = ((GraphicsRenderer)renderer).getImage().getBitmapImage();
                    // put bitmap to tiff
                    writer.writePage(bitmap);
                }
                finally
                {
                    if (renderer != null)
                    {
                        renderer.dispose();
                    }
                }
            }
            finally
            {
                // Same order as in renderPages: finish runs even if rendering throws, and dispose
                // follows it.
                writer.finish();
            }
        }
        finally
        {
            if (writer != null)
            {
                writer.dispose();
            }
        }
    }
    
    private final static Logger logger2 = LoggerFactory.getLogger(TiffDevice.class.getName()); 
    
    /**
     * The whole range is rendered into an in-memory buffer before anything is copied to output, so
     * memory grows with the full TIFF size. Exceptions from rendering propagate before any byte is
     * written. An IOException while writing or closing is logged at INFO level and rethrown as an
     * UncheckedIOException.
     */
    @Override
    public void process(IDocument document, int fromPage, int toPage, OutputStream output)
    {
    	MemoryStream ms = new MemoryStream();
    	processInternal(document, fromPage, toPage, ms);
    	try
		{
    		if ((ms != null))
			{
				output.write(ms.toByteArray());
			}
			ms.close();
		}
		catch (IOException e)
		{
			logger2.log(Level.INFO, "Exception occur", e);
			throw new java.io.UncheckedIOException(e);
		}
	}

    /**
     * Tolerance passed to the blank-page test. It is only consulted when skipBlankPages is set.
     */
    private final static double tolerance = 0.00001;
    
    private int width = 0;
    
    private int height = 0;
    
    /**
     * Null means the whole page is rendered. When set, renderPages checks its size against each
     * page's media box.
     */
    private Rectangle cropRectangle = null;

    /**
     * Constructor initialize a device with the specified page size of the output image, 
     * default resolution (150 DPI) and default Tiff settings.
     * 
     * @param pageSize The size of the output page.
     */
    public TiffDevice(PageSize pageSize)
    {
        this(pageSize, new Resolution(150), new TiffSettings());
    }

    /**
     * Constructor initialize a device with the specified page size of the output image, 
     * Tiff settings and default resolution (150 DPI).
     * 
     * @param pageSize The size of the output page.
     * @param tiffSettings Tiff settings.
     */
    public TiffDevice(PageSize pageSize, TiffSettings tiffSettings)
    {
        this(pageSize, new Resolution(150), tiffSettings);
    }

    /**
     * Constructor initialize a device with the specified Tiff settings, 
     * output image size and default resolution (150 DPI).
     * 
     * @param width The pixel width of the output image.
     * @param height The pixel height of the output image.
     * @param tiffSettings Tiff settings.
     */
    public TiffDevice(int width, int height, TiffSettings tiffSettings)
    {
        this(width, height, new Resolution(150), tiffSettings);
    }

    /**
     * Constructor initialize a device with the default resolution (150 DPI), 
     * output image size and default Tiff settings.
     * 
     * @param width The pixel width of the output image.
     * @param height The pixel height of the output image.
     */
    public TiffDevice(int width, int height)
    {
        this(width, height, new Resolution(150), new TiffSettings());
    }

    /**
     * Constructor initialize a device with the specified page size of the output image, 
     * Tiff settings, bitmap converter and default resolution (150 DPI).
     * 
     * @param pageSize The size of the output page.
     * @param tiffSettings Tiff settings.
     * @param converter Bitmap converter.
     */
    public TiffDevice(PageSize pageSize, TiffSettings tiffSettings, IIndexBitmapConverterInternal converter)
    {
        this(pageSize, new Resolution(150), tiffSettings, converter);
    }

    /**
     * Constructor initialize a device with the specified Tiff settings, output image size,
     * bitmap converter and default resolution (150 DPI).
     * 
     * @param width The pixel width of the output image.
     * @param height The pixel height of the output image.
     * @param tiffSettings Tiff settings.
     * @param converter Bitmap converter.
     */
    public TiffDevice(int width, int height, TiffSettings tiffSettings, IIndexBitmapConverterInternal converter)
    {
        this(width, height, new Resolution(150), tiffSettings, converter);
    }

    /**
     * Constructor initialize a device with the specified page size of the output image, 
     * resolution and default Tiff settings.
     * 
     * @param pageSize The size of the output page.
     * @param resolution Defines device resolution (DPI).
     */
    public TiffDevice(PageSize pageSize, Resolution resolution)
    {
        this(pageSize, resolution, new TiffSettings());
    }

    /**
     * Constructor initialize a device with the specified Tiff settings, output image size and resolution.
     * 
     * @param width The pixel width of the output image.
     * @param height The pixel height of the output image.
     * @param resolution Defines device resolution (DPI).
     */
    public TiffDevice(int width, int height, Resolution resolution)
    {
        this(width, height, resolution, new TiffSettings());
    }

    /**
     * Constructor initialize a device with the specified page size of the output image,
     * resolution and Tiff settings.
     * 
     * @param pageSize The size of the output page.
     * @param resolution Defines device resolution (DPI).
     * @param tiffSettings Tiff settings.
     */
    public TiffDevice(PageSize pageSize, Resolution resolution, TiffSettings tiffSettings)
    {
        // Converts the page size to pixels at 72 units per inch, rounding the result. For example,
        // at 150 DPI a 612 x 792 page gives 1275 x 1650 pixels. The X and Y resolutions are
        // applied separately.
        float pageWidth = pageSize.getWidth();
        float pageHeight = pageSize.getHeight();

        this.width = (int)MathHelper.round(resolution.getX() * pageWidth / 72.0f);
        this.height = (int)MathHelper.round(resolution.getY() * pageHeight / 72.0f);
        this.resolution = resolution;
        this.settings = tiffSettings;
    }

    /**
     * Constructor initialize a device with the specified page size of the output image, 
     * Tiff settings, bitmap converter and resolution.
     * 
     * @param pageSize The size of the output page.
     * @param resolution Defines device resolution (DPI).
     * @param tiffSettings Tiff settings.
     * @param converter Bitmap converter.
     */
    public TiffDevice(PageSize pageSize, Resolution resolution, TiffSettings tiffSettings, IIndexBitmapConverterInternal converter)
    {
        float pageWidth = pageSize.getWidth();
        float pageHeight = pageSize.getHeight();

        this.width = (int)MathHelper.round(resolution.getX() * pageWidth / 72.0f);
        this.height = (int)MathHelper.round(resolution.getY() * pageHeight / 72.0f);
        this.resolution = resolution;
        this.settings = tiffSettings;
        this.converter = converter;
    }

    /**
     * Constructor initialize a device with the specified output image size,
     * resolution and Tiff settings.
     * 
     * @param width The pixel width of the output image.
     * @param height The pixel height of the output image.
     * @param resolution Defines device resolution (DPI).
     * @param settings Tiff settings.
     */
    public TiffDevice(int width, int height, Resolution resolution, TiffSettings settings)
    {
        this.width = width;
        this.height = height;
        this.resolution = resolution;
        this.settings = settings;
    }

    /**
     * Constructor initialize a device with the specified output image size, 
     * Tiff settings, bitmap converter and resolution.
     * 
     * @param width The pixel width of the output image.
     * @param height The pixel height of the output image.
     * @param resolution Defines device resolution (DPI).
     * @param settings Tiff settings.
     * @param converter Bitmap converter.
     */
    public TiffDevice(int width, int height, Resolution resolution, TiffSettings settings, IIndexBitmapConverterInternal converter)
    {
        this.width = width;
        this.height = height;
        this.resolution = resolution;
        this.settings = settings;
        this.converter = converter;
    }

    /**
     * Gets the pixel width of an output image.
     * 
     * @return The pixel width of an output image.
     */
    public int getWidth()
    {
        return this.width;
    }

    /**
     * Gets the pixel height of an output image.
     * 
     * @return The pixel height of an output image.
     */
    public int getHeight()
    {
        return this.height;
    }

    /**
     * Gets the rectangle that bounds the image to be created.
     * 
     * @return The rectangle that bounds the image to be created.
     */
    public com.aspose.python.pdf.Rectangle getCropRectangle()
    {
        return this.cropRectangle;
    }

    /**
     * Sets the rectangle to bound the image to be created.
     * 
     * @param value The rectangle to bound the image to be created.
     */
    public void setCropRectangle(Rectangle value)
    {
        this.cropRectangle = value;
    }
}
