package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.HorizontalAlignment;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageCoordinateType;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.RenderingOptions;
import com.aspose.python.pdf.VerticalAlignment;
import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.internal.drawing.GraphicsRenderer;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.rendering.RenderOutput;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

/**
 * Base class of the devices that render pdf pages to images.
 */
public abstract class ImageDevice extends PageDevice {
    /**
     * The fields from autoSize to horizontalAlignment are set only by the Graphics constructor and
     * read only by renderToGraphics. Other constructors leave them at their defaults.
     */
    private boolean autoSize;
    private Resolution resolution;
    private Point origin = new Point(0, 0);
    private float scaleFactor = 1;
    private int paperWidth;
    private int paperHeight;

    private int rotateDegrees;
    private Rectangle2 marginBounds = new Rectangle2();
    private boolean xpsPrinting = false;
    private VerticalAlignment verticalAlignment;
    private HorizontalAlignment horizontalAlignment;
    private int formPresentationMode = 0;
    private RenderingOptions renderingOptions = new RenderingOptions();
    private PageCoordinateType coordinateType = PageCoordinateType.CropBox;
    /**
     * This flag is static, so it is shared by every device in the process. This class never reads
     * it.
     */
    private static boolean shadingPerformanceHigh = true;
    /**
     * null means the whole page is output. When set, its width and height must fit the page's
     * media box (see renderPage).
     */
    private Rectangle cropRectangle = null;

    public static boolean isShadingPerformanceHigh() {
        return shadingPerformanceHigh;
    }

    public static void setShadingPerformanceHigh(boolean value) {
        shadingPerformanceHigh = value;
    }

    /**
     * Gets system PageCoordinateType of page.
     *
     * @return The PageCoordinateType.
     */
    public PageCoordinateType getCoordinateType() {
        return coordinateType;
    }
    /**
     * Sets system PageCoordinateType of page.
     *
     * @param value - The PageCoordinateType for use.
     */
    public void setCoordinateType(PageCoordinateType value) {
        coordinateType = value;
    }


    /**
     * Gets the rendering options.
     *
     * @return The RenderingOptions.
     */
    public RenderingOptions getRenderingOptions() {
        return renderingOptions;
    }
    /**
     * Sets the rendering options.
     *
     * @param value - The RenderingOptions for use.
     */
    public void setRenderingOptions(RenderingOptions value) {
        renderingOptions = value;
    }

    public int getFormPresentationMode() {
        return formPresentationMode;
    }
    public void setFormPresentationMode(int value) {
        formPresentationMode = value;
    }

    /**
     * Both stay 0 unless a size or PageSize constructor is used. They are passed to PageRenderer
     * as given.
     */
    private int width;
    private int height;

    public Resolution getResolution() {
        return resolution;
    }

    public int getWidth() { return width; }


    public int getHeight() { return height; }

    /**
     * Initializes a new instance of the ImageDevice class.
     */
    public ImageDevice() {
        // Resolution defaults to 150 when none is supplied.
        resolution = new Resolution(150);
    }

    /**
     * Initializes a new instance of the ImageDevice class.
     *
     * @param resolution The device resolution.
     */
    public ImageDevice(Resolution resolution) {
        this.resolution = resolution;
    }

    /**
     * Initializes a new instance of the ImageDevice class.
     *
     * @param width  Device width the image will be rendered to.
     * @param height Device height the image will be rendered to.
     */
    public ImageDevice(int width, int height) {
        this(width, height, new Resolution(150));
    }

    /**
     * Initializes a new instance of the ImageDevice class.
     *
     * @param pageSize Device size the image will be rendered to.
     */
    public ImageDevice(PageSize pageSize) {
        this(pageSize, new Resolution(150));
    }

    /**
     * Initializes a new instance of the ImageDevice class.
     *
     * @param width      Device width the image will be rendered to.
     * @param height     Device height the image will be rendered to.
     * @param resolution The device resolution.
     */
    public ImageDevice(int width, int height, Resolution resolution) {
        this.width = width;
        this.height = height;
        this.resolution = resolution;
    }

    /**
     * Initializes a new instance of the ImageDevice class.
     *
     * @param pageSize   The size of the renderer image page.
     * @param resolution The device resolution in dots per inch.
     */
    public ImageDevice(PageSize pageSize, Resolution resolution) {
        // Converts points (72 per inch) to pixels at the device resolution, rounded to the nearest
        // pixel. X and Y resolutions apply separately. Example: 595 pt at 150 dpi gives 150 * 595
        // / 72 = 1239.58, stored as 1240.
        this.width = (int) (MathHelper.round(resolution.getX() * pageSize.getWidth() / 72.0f));
        this.height = (int) (MathHelper.round(resolution.getY() * pageSize.getHeight() / 72.0f));
        this.resolution = resolution;
    }

    /**
     * Initializes a new instance of the ImageDevice class for rendering to a Graphics object.
     */
    ImageDevice(Point pageOrigin, int paperWidth, int paperHeight, Rectangle2 marginBounds, float scaleFactor, Resolution resolution, int rotateDegrees, boolean autoSize, VerticalAlignment verticalAlign, HorizontalAlignment horizontalAlign, boolean isXpsPrinting) {
        this.autoSize = autoSize;
        this.origin = pageOrigin;
        this.resolution = resolution;
        this.scaleFactor = scaleFactor;
        this.paperWidth = paperWidth;
        this.paperHeight = paperHeight;
        this.rotateDegrees = rotateDegrees;
        // Copies the values into this device's own rectangle, so the caller's Rectangle2 can change
        // afterwards without effect.
        marginBounds.copyTo(this.marginBounds);
        xpsPrinting = isXpsPrinting;
        verticalAlignment = verticalAlign;
        horizontalAlignment = horizontalAlign;
    }

    /**
     * Renders with the current settings. If a crop rectangle is set, it is checked against the
     * media box and applied as a clip on the result.
     */
    RenderOutput renderPage(Page page) {
        if (page == null) {
            throw new ArgumentNullException("Page is null");
        }

        PageRenderer pr = new PageRenderer(page, origin, getWidth(), getHeight(), getResolution(), getFormPresentationMode(), getRenderingOptions(), coordinateType);
        
        if (this.cropRectangle != null)
        {
        	// Width and height must each be above 0 and no larger than the media box. The
        	// rectangle's position is not checked.
        	if (this.cropRectangle.getHeight() <= 0 || this.cropRectangle.getHeight() > page.getMediaBox().getHeight() ||
        			this.cropRectangle.getWidth() <= 0 || this.cropRectangle.getWidth() > page.getMediaBox().getWidth())
        	{
            	throw new IndexOutOfRangeException("Rectangle has falls parametrs");
        	}
        	
        	// A clip can only be set on a GraphicsRenderer, so the result is cast. Any other
        	// RenderOutput type would raise ClassCastException.
        	GraphicsRenderer result = (GraphicsRenderer)pr.render();
        	result.setClipArea(this.cropRectangle);
        	return result;
        }
        
        return pr.render();
    }

    /**
     * Renders straight to the named file through PageRenderer rather than through a stream.
     */
    void saveToFile(Page page, String fileName) {
        if (page == null) {
            throw new ArgumentNullException("Page is null");
        }

        if (fileName == null) {
            throw new ArgumentNullException("path is null");
        }

        PageRenderer pr = new PageRenderer(page, origin, getWidth(), getHeight(), getResolution(), getFormPresentationMode(), getRenderingOptions(), coordinateType);
        pr.save(fileName);
    }

    /**
     * Like renderPage, but also passes the paper, margin, scale, rotation, alignment and XPS
     * settings and the target Graphics2. The margins are copied so the renderer cannot alter this
     * device's rectangle.
     */
    RenderOutput renderToGraphics(Page page, Graphics2 graphics) {
        if (page == null) {
            throw new ArgumentNullException("Page is null");
        }

        PageRenderer pr = new PageRenderer(page, origin, getWidth(), getHeight(), paperWidth, paperHeight, marginBounds.copy(), scaleFactor, getResolution(), rotateDegrees, graphics, autoSize, verticalAlignment, horizontalAlignment, xpsPrinting, getFormPresentationMode(), getRenderingOptions(), coordinateType);
        
        if (this.cropRectangle != null)
        {
        	// Same size check as in renderPage.
        	if (this.cropRectangle.getHeight() <= 0 || this.cropRectangle.getHeight() > page.getMediaBox().getHeight() ||
        			this.cropRectangle.getWidth() <= 0 || this.cropRectangle.getWidth() > page.getMediaBox().getWidth())
        	{
        		throw new IndexOutOfRangeException("Rectangle has falls parametrs");
        	}
        	
        	GraphicsRenderer result = (GraphicsRenderer)pr.render();
        	result.setClipArea(this.cropRectangle);
        	return result;
        }
        
        return pr.render();
    }

	/**
	 * @return the cropRectangle
	 */
	public Rectangle getCropRectangle() {
		return cropRectangle;
	}

	/**
	 * @param cropRectangle the cropRectangle to set
	 */
	public void setCropRectangle(Rectangle cropRectangle) {
		// Setting null removes cropping.
		this.cropRectangle = cropRectangle;
	}
}
