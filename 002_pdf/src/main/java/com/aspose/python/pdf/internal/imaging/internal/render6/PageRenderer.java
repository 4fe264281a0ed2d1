/*
 * Renders a page element into a bitmap of the page's pixel size and writes the result to a stream.
 * renderPage draws with a fresh AppearanceRenderer on a GraphicsContext over the bitmap, saves the
 * bitmap in Clock's default format once drawing has finished, and disposes the context before the
 * bitmap.
 */
package com.aspose.python.pdf.internal.imaging.internal.render6;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.imageoptions.Clock;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * The page renderer.
 */
public final class PageRenderer {
    private PageRenderer() {
        // Prevents the instantiate of the class.
    }

    /**
     * Width and height come straight from the page's pixel sizes, the same values renderPage uses
     * for its bitmap.
     */
    public static Size2 getPageSize(PageElement page) {
        if (page == null)
            throw new ArgumentNullException("page");

        return new Size2(page.getWidthPixels(), page.getHeightPixels());
    }

    public static void renderPage(PageElement page, ByteStream stream) {
        AppearanceRenderer visitor = new AppearanceRenderer();

        final Bitmap target =
                new Bitmap(page.getWidthPixels(), page.getHeightPixels(), 2498570);
        try {
            final GraphicsContext graphics = GraphicsContext.create(target);
            try {
                visitor.renderNode(page, graphics);
                // The save runs while the context is still open, and the finally blocks release
                // both the context and the bitmap even when rendering or saving throws.
                target.save(stream, Clock.getDefaultFormat());
            } finally {
                graphics.dispose();
            }
        } finally {
            target.dispose();
        }
    }
}
