package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;

/**
 * Base of the renderers that draw one page of a vector source (an EMF or WMF image, a page) into a
 * page element of the scene, which the rasterizers and exporters then paint or write.
 */
public abstract class RendererBase {
    /**
     * Draws the page the options describe (page size, border, background) into a new page
     * element; the area is the part of the source to show (empty: the whole page).
     */
    public abstract PageElement renderPage(VectorRasterizationOptions options, Rectangle2 area);

    /**
     * The options as the kind this renderer reads; other kinds (and null) are refused.
     */
    protected <T> T castPage(Class<T> type, VectorRasterizationOptions options) {
        if (!type.isInstance(options)) {
            throw new ArgumentException("Options must be of type " + type.getSimpleName());
        }
        return type.cast(options);
    }

    /**
     * Lays a background under everything on the page: the given colour, or, when that is clear
     * (empty or fully transparent), the source image's own background colour if it has one. A
     * clear background adds nothing.
     */
    public static void renderElement(PageElement page, Image2 source, Color2 color) {
        Color2 background = color;
        if ((background == null || background.getAlpha() == 0) && source != null && source.hasBackgroundColor()) {
            background = source.getBackgroundColor();
        }
        if (background == null || background.getAlpha() == 0) {
            return;
        }
        ContentGroup fill = ContentGroup.create(new RectangleF(0, 0, page.getWidth(), page.getHeight()));
        fill.setBrush(new SolidBrush(background));
        page.insertItem(0, (ContainerNode) fill);
    }
}
