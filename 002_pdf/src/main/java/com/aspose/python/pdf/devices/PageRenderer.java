/*
 * Turns one image device's settings into the device options of a page context and draws the page
 * through an annotation renderer. The two package constructors store every setting in final fields
 * and differ only in the printing flag, which decides whether createOptions adds the paper,
 * margin, zoom, rotation and alignment options. render builds an anonymous AnnotationRenderer
 * whose page-context hook calls createOptions, so the options are built only while rendering runs.
 * The result goes back to the caller, which owns and must dispose of it. When a Graphics was
 * given, the result is also drawn onto it. save renders, writes a PNG file and disposes of the
 * output itself.
 */
package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.HorizontalAlignment;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageCoordinateType;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.RenderingOptions;
import com.aspose.python.pdf.VerticalAlignment;
import com.aspose.python.pdf.internal.annotations.AnnotationRenderer;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.drawing.GraphicsRenderer;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.fontmap.RenderSettings;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.render2.ContentBoxOption;
import com.aspose.python.pdf.internal.render2.HorizontalAlignmentOption;
import com.aspose.python.pdf.internal.render2.MarginsOption;
import com.aspose.python.pdf.internal.render2.OutputSizeOption;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.render2.PageOffsetOption;
import com.aspose.python.pdf.internal.render2.PageSizeOption;
import com.aspose.python.pdf.internal.render2.ResolutionOption;
import com.aspose.python.pdf.internal.render2.RotationStepOption;
import com.aspose.python.pdf.internal.render2.VerticalAlignmentOption;
import com.aspose.python.pdf.internal.render2.ZoomOption;
import com.aspose.python.pdf.internal.renderoptions.DeviceOptions;
import com.aspose.python.pdf.internal.rendering.RenderOutput;

import java.io.File;

/**
 * Renders one page for the image devices: the device's settings become the page context's device
 * options (origin 11, output size 6, resolution 13, page box 2; for printing also paper size 4,
 * margins 9, zoom 14, rotation 5 and alignment 8/15), and the page's contents and annotations
 * are drawn on a bitmap device (format 0) through the annotation renderer.
 */
class PageRenderer {
    private final Page page;
    private final Point origin;
    private final int width;
    private final int height;
    private final int paperWidth;
    private final int paperHeight;
    private final Rectangle2 marginBounds;
    private final float scaleFactor;
    private final Resolution resolution;
    private final int rotateDegrees;
    private final Graphics2 graphics;
    private final boolean autoSize;
    private final VerticalAlignment verticalAlignment;
    private final HorizontalAlignment horizontalAlignment;
    private final boolean printing;
    /** Kept as the devices pass them; no present part of the renderer reads them. */
    private final boolean xpsPrinting;
    private final int formPresentationMode;
    private final RenderingOptions renderingOptions;
    private final PageCoordinateType coordinateType;

    /**
     * Image-device form: no paper, margins or graphics, zoom 1, rotation 0, no alignment and
     * printing false, so only the origin, size, resolution and content box options are ever set.
     */
    PageRenderer(Page page, Point origin, int width, int height, Resolution resolution, int formPresentationMode,
            RenderingOptions renderingOptions, PageCoordinateType coordinateType) {
        this(page, origin, width, height, 0, 0, null, 1, resolution, 0, null, false, null, null, false,
                formPresentationMode, renderingOptions, coordinateType, false);
    }

    /**
     * Printing form: it passes printing true, so the paper size, margins, zoom, rotation and any
     * non-null alignments also reach the page context.
     */
    PageRenderer(Page page, Point origin, int width, int height, int paperWidth, int paperHeight,
            Rectangle2 marginBounds, float scaleFactor, Resolution resolution, int rotateDegrees, Graphics2 graphics,
            boolean autoSize, VerticalAlignment verticalAlignment, HorizontalAlignment horizontalAlignment,
            boolean xpsPrinting, int formPresentationMode, RenderingOptions renderingOptions,
            PageCoordinateType coordinateType) {
        this(page, origin, width, height, paperWidth, paperHeight, marginBounds, scaleFactor, resolution,
                rotateDegrees, graphics, autoSize, verticalAlignment, horizontalAlignment, xpsPrinting,
                formPresentationMode, renderingOptions, coordinateType, true);
    }

    private PageRenderer(Page page, Point origin, int width, int height, int paperWidth, int paperHeight,
            Rectangle2 marginBounds, float scaleFactor, Resolution resolution, int rotateDegrees, Graphics2 graphics,
            boolean autoSize, VerticalAlignment verticalAlignment, HorizontalAlignment horizontalAlignment,
            boolean xpsPrinting, int formPresentationMode, RenderingOptions renderingOptions,
            PageCoordinateType coordinateType, boolean printing) {
        this.page = page;
        this.origin = origin;
        this.width = width;
        this.height = height;
        this.paperWidth = paperWidth;
        this.paperHeight = paperHeight;
        this.marginBounds = marginBounds;
        this.scaleFactor = scaleFactor;
        this.resolution = resolution;
        this.rotateDegrees = rotateDegrees;
        this.graphics = graphics;
        this.autoSize = autoSize;
        this.verticalAlignment = verticalAlignment;
        this.horizontalAlignment = horizontalAlignment;
        this.xpsPrinting = xpsPrinting;
        this.formPresentationMode = formPresentationMode;
        this.renderingOptions = renderingOptions;
        this.coordinateType = coordinateType;
        this.printing = printing;
    }

    /** The rendered page. */
    RenderOutput render() {
        // A one-slot array gives the renderer a place for its page context; callers that need that
        // context call render(PageContext[]) and read slot 0 afterwards.
        return render(new PageContext[] { null });
    }

    /** The rendered page (a drawing.GraphicsRenderer); the page context it was drawn in goes to contexts[0]. */
    RenderOutput render(PageContext[] contexts) {
        // The anonymous subclass replaces the default page context with one built from this
        // renderer's fields, so every device setting reaches the page through createOptions.
        AnnotationRenderer pageRenderer = new AnnotationRenderer() {
            @Override
            protected PageContext createPageContextForPage(EngineDocument document, Page page,
                    RenderSettings renderSettings) {
                PageContext context = new PageContext(document, page, createOptions());
                context.setAutoSize(autoSize);
                // A raster device draws the page's images on its bitmap.
                context.setForceRasterize(true);
                return context;
            }
        };
        pageRenderer.setRenderingOptions(renderingOptions);
        // Only the horizontal resolution goes into the render settings; the vertical one reaches
        // the page through the ResolutionOption that createOptions sets.
        RenderSettings settings = new RenderSettings();
        settings.setResolution(resolution.getX());
        // The cast requires the annotation renderer to return a RenderOutput; the caller owns the
        // result and must dispose of it, while the Graphics below only receives a copy of its
        // image.
        RenderOutput output = (RenderOutput) pageRenderer.renderAnnotationWithResult(page.getEngineDoc(), page,
                settings, contexts);
        // A device that draws on a Graphics gets the composed page drawn there at the origin.
        if (graphics != null) {
            graphics.drawImage(output.getImage(), 0, 0);
        }
        return output;
    }

    /** Renders the page (as render() does) for a caller that takes the renderer alone. */
    RenderOutput createRenderer() {
        return render();
    }

    /** Renders the page and saves it as a PNG file under the name (".png" is added when missing). */
    void save(String fileName) {
        // The cast holds only when the render result is a GraphicsRenderer; the finally block
        // disposes of it even when resolving the path or writing the file throws.
        GraphicsRenderer output = (GraphicsRenderer) render();
        try {
            // The absolute file always has a parent, so a bare name such as "page1.png" is written
            // to the working directory instead of getting a null directory.
            File file = new File(fileName).getAbsoluteFile();
            String name = file.getName();
            // The suffix is matched without regard to case and cut off before saveAsPng is called:
            // "Page1.PNG" becomes "Page1", while "Page1" is passed unchanged.
            if (name.toLowerCase().endsWith(".png")) {
                name = name.substring(0, name.length() - 4);
            }
            output.setOutputDirectory(file.getParent());
            output.saveAsPng(name);
        } finally {
            output.dispose();
        }
    }

    /**
     * Builds a new option set for each page context, and sets an option only when its value is
     * usable, so an unset value leaves the engine's choice in place.
     */
    private DeviceOptions createOptions() {
        DeviceOptions options = new DeviceOptions(0);
        if (origin != null) {
            options.set(11, new PageOffsetOption(origin.getX(), origin.getY()));
        }
        // A zero or negative width or height adds no output size, even when the other value is
        // positive.
        if (width > 0 && height > 0) {
            options.set(6, new OutputSizeOption(width, height));
        }
        options.set(13, new ResolutionOption(new com.aspose.python.pdf.internal.render2.Resolution(
                resolution.getX(), resolution.getY())));
        options.set(2, new ContentBoxOption(coordinateType));
        if (printing) {
            // Without a positive paper size, neither the page size nor the margins are set, even
            // when margin bounds are given.
            if (paperWidth > 0 && paperHeight > 0) {
                options.set(4, new PageSizeOption(paperWidth, paperHeight));
                // The margin bounds are the paper's area inside the margins; the option takes the
                // width of each margin.
                if (marginBounds != null && marginBounds.getWidth() > 0 && marginBounds.getHeight() > 0) {
                    // Example: paper 600 by 800 with margin bounds left 50, top 40, right 550,
                    // bottom 760 gives margins 50, 40, 600 - 550 = 50 and 800 - 760 = 40.
                    options.set(9, new MarginsOption(marginBounds.getLeft(), marginBounds.getTop(),
                            paperWidth - marginBounds.getRight(), paperHeight - marginBounds.getBottom()));
                }
            }
            // Zoom and rotation are set on every printing render, even at their neutral values of
            // 1 and 0, while each alignment is set only when it is not null.
            options.set(14, new ZoomOption(scaleFactor));
            options.set(5, new RotationStepOption(rotateDegrees));
            if (verticalAlignment != null) {
                options.set(15, new VerticalAlignmentOption(verticalAlignment));
            }
            if (horizontalAlignment != null) {
                options.set(8, new HorizontalAlignmentOption(horizontalAlignment));
            }
        }
        return options;
    }
}
