/*
 * Renderer that keeps a source image, a result PageElement and a Color2 from construction. Each
 * renderPage call passes all three to the inherited renderElement and returns the stored result.
 */
package com.aspose.python.pdf.internal.imaging.internal.rasterization;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RendererBase;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;

public class ResultProcessor extends RendererBase {
    private final Image2 source;
    private final PageElement result;
    private final Color2 options;

    public ResultProcessor(Image2 source, PageElement source2, Color2 options) {
        this.source = source;
        // The second constructor argument becomes the element that renderPage returns.
        this.result = source2;
        this.options = options;
    }

    @Override
    public PageElement renderPage(VectorRasterizationOptions vectorRasterizationOptions, Rectangle2 boundaries) {
        // Both parameters are ignored, so every call uses the same stored objects and returns the
        // same instance.
        renderElement(this.result, this.source, this.options);
        return this.result;
    }
}
