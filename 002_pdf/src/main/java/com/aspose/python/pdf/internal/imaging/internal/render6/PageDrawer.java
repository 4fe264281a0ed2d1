/*
 * Draws a page element onto an image in one step. It works out the X and Y scale, background
 * colour, text rendering hint and smoothing mode from the optional options, and resizes the image
 * when either scale differs from 1. It then clears the image and renders the page fitted to its
 * pixel size times those scales. A GraphicsRenderer does the drawing, inside one beginUpdate and
 * endUpdate pair.
 */
package com.aspose.python.pdf.internal.imaging.internal.render6;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.gdi.DrawingColor;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageGraphics;
import com.aspose.python.pdf.internal.gdi.SizeF;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.rendering.PageRenderOptions;

public final class PageDrawer {
    private PageDrawer() {
    }

    /**
     * Without options, the page draws on white at scale 1 with text rendering hint 4 and smoothing
     * mode 0.
     */
    public static void drawPage(PageElement pageElement, Image2 image2, PageRenderOptions pageRenderOptions) {
        DrawingColor white = DrawingColor.getWhite();
        boolean needsResize = false;
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        int smoothingMode = 0;
        int textRenderingHint = 4;
        if (pageRenderOptions != null) {
            // An explicit scale above 0 wins over a page width. For example, a page width of 400
            // on an 800-pixel-wide image gives a scale of 0.5, and the image is resized to 400
            // pixels wide.
            if (pageRenderOptions.getScaleX() > 0.0f) {
                scaleX = pageRenderOptions.getScaleX();
            } else if (pageRenderOptions.getPageWidth() > 0.0f) {
                scaleX = pageRenderOptions.getPageWidth() / image2.getWidth();
            }
            if (pageRenderOptions.getScaleY() > 0.0f) {
                scaleY = pageRenderOptions.getScaleY();
            } else if (pageRenderOptions.getPageHeight() > 0.0f) {
                scaleY = pageRenderOptions.getPageHeight() / image2.getHeight();
            }
            // Copies the option colour into the white colour object, so it becomes the clear
            // colour.
            pageRenderOptions.getBackgroundColor().CloneTo(white);
            textRenderingHint = pageRenderOptions.getTextRenderingHint();
            smoothingMode = pageRenderOptions.getSmoothingMode();
        }
        GraphicsRenderer graphicsRenderer = new GraphicsRenderer();
        if (scaleX != 1.0f || scaleY != 1.0f) {
            needsResize = true;
        }
        if (needsResize) {
            // New size is the image size times each scale, rounded, so both scales must be taken
            // from the image size before the resize.
            image2.resize(TypeChecks.toInt(MathUtils.round(image2.getWidth() * scaleX)), TypeChecks.toInt(MathUtils.round(image2.getHeight() * scaleY)));
        }
        ImageGraphics imageGraphics = new ImageGraphics(image2);
        imageGraphics.setTextRenderingHint(textRenderingHint);
        imageGraphics.setSmoothingMode(smoothingMode);
        imageGraphics.setInterpolationMode(7);
        imageGraphics.setCompositingQuality(4);
        imageGraphics.beginUpdate();
        try {
            imageGraphics.clear(white);
            // Fits the page's own size into its pixel size times the scales. With scales of 1 this
            // equals the unscaled page size in pixels, starting at the image origin.
            graphicsRenderer.renderNodeFitted(pageElement, new SizeF(pageElement.getSize().getWidth(), pageElement.getSize().getHeight()), imageGraphics, 0.0f, 0.0f, pageElement.getWidthPixels() * scaleX, pageElement.getHeightPixels() * scaleY);
        } finally {
            imageGraphics.endUpdate();
        }
    }

    /**
     * Reports the page size in pixels; a null page throws ArgumentNullException.
     */
    public static Size2 getPageSize(PageElement pageElement) {
        if (pageElement == null) {
            throw new ArgumentNullException("page");
        }
        return new Size2(pageElement.getWidthPixels(), pageElement.getHeightPixels());
    }
}
