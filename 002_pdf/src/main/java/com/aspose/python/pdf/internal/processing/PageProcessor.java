package com.aspose.python.pdf.internal.processing;

import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.internal.annotations.AnnotationRenderer;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.apsdevice.ApsContentRenderer;
import com.aspose.python.pdf.internal.apsrenderer.ContentRenderer;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.documents.DocumentSource;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.renderer.BaseRenderer;

/**
 * Renders a PDF page for a converter: the page's content, then (when the device takes them) its
 * annotations, on the APS device of the page context, keeping what the context collects (text,
 * graphics). The result is the device options the context was made with (apsdevice.ApsContentRenderer),
 * holding the APS pages the page gave.
 */
public class PageProcessor {
    private ApsContentRenderer result;

    public PageProcessor process(EngineDocument document, PdfObjectRef enginePage, PageContext context) {
        ContentRenderer device = (ContentRenderer) context.getDevice();
        if (!context.isCollectText()) {
            device.setProcessText(false);
        }
        if (!context.isCollectGraphics()) {
            device.setProcessPaths(false);
            device.setProcessImages(false);
            device.setProcessShadings(false);
        }
        // Images reach the APS device as the image renderer's bitmaps, which it keeps as PNG.
        context.setForceRasterize(true);
        Page page = context.getPage();
        // The document the page belongs to: the device reads its licence for the watermark.
        ((BaseRenderer.ContentPage) device.getSource()).setResource(3, new DocumentSource(page.getDocument()));
        ContentDrawer drawer = new ContentDrawer();
        context.pushResources(new FontResourceData(page.getResources().getEngineResources(), page.getDocument()));
        try {
            if (device.isProcessAnnotations()) {
                drawer.drawAnnotationStream(document, page, context);
            } else {
                drawer.drawContent(page, context);
            }
        } finally {
            context.popResources();
        }
        GenericList<FontStretchValue> pages = new GenericList<FontStretchValue>();
        for (Object item : ((BaseRenderer.ContentPage) device.getSource()).getItems()) {
            pages.addItem((FontStretchValue) item);
        }
        result = (ApsContentRenderer) context.getRendererOptions();
        result.setPages(pages);
        return this;
    }

    public ApsContentRenderer getResult() {
        return result;
    }

    /** Draws a page's content alone, as the annotation renderer draws it before the annotations. */
    private static final class ContentDrawer extends AnnotationRenderer {
        void drawContent(Page page, PageContext context) {
            GenericList<Command> commands = parseContentWithOptions(page.getEngineDict().find("Contents"),
                    page.getEngineDict(), true, false);
            executeCommands(context, commands);
            context.getGraphics().flush();
        }
    }
}
