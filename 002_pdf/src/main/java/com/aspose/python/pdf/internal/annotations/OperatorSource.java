/*
 * Declares what a content-stream renderer offers: switches read and set through paired accessors,
 * a factory from operator token to Command, and rendering entry points that come in pairs, one
 * returning a ValueHolder result and one returning the GraphicsDevice drawn on. The pairs cover a
 * single annotation, an appearance stream and a page's annotation stream. parseContentOperators
 * returns the GenericList of Command that renderAnnotationsForCommands takes.
 */
package com.aspose.python.pdf.internal.annotations;

import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.RenderingOptions;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.fontmap.RenderSettings;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.renderoptions.DeviceOptions;

/**
 * Parses content streams into commands and renders them: a page's contents, its annotations and
 * their appearance streams (AnnotationRenderer).
 */
public interface OperatorSource {
    /**
     * Read-only here: unlike the other switches it has no setter.
     */
    boolean getFlatMode();
    boolean getHidden();
    void setHidden(boolean value);
    boolean getTracing();
    void setTracing(boolean value);
    RenderingOptions getRenderingOptions();
    void setRenderingOptions(RenderingOptions value);
    boolean getCacheEnabled();
    void setCacheEnabled(boolean value);
    boolean getLenient();
    void setLenient(boolean value);
    /**
     * Makes the Command of one operator token; the returned command's operands can then be filled
     * through addOperands.
     */
    Command createOperator(String token);
    String getSubtype();
    ValueHolder renderAnnotation(EngineDocument document, ContentItem content, FontResourceData res, RenderSettings renderSettings, DeviceOptions pageOptions);
    GraphicsDevice drawAnnotation(EngineDocument document, ContentItem content, FontResourceData res, RenderSettings renderSettings, DeviceOptions pageOptions);
    ValueHolder renderAppearanceStream(EngineDocument document, ContentItem content, FontResourceData res, PageContext context);
    GraphicsDevice drawAppearanceStream(EngineDocument document, ContentItem content, FontResourceData res, PageContext context);
    ValueHolder renderAnnotationStream(EngineDocument document, Page page, PageContext pageContext);
    GraphicsDevice drawAnnotationStream(EngineDocument document, Page page, PageContext pageContext);
    GraphicsDevice renderAnnotations(EngineDocument document, Page page, RenderSettings renderSettings);
    /**
     * Renders commands that are already parsed, such as the list parseContentOperators returns, on
     * the page context; it takes no document or page.
     */
    GraphicsDevice renderAnnotationsForCommands(GenericList<Command> commands, PageContext context);
    GraphicsDevice renderAnnotationWithResult(EngineDocument document, Page page, RenderSettings renderSettings, PageContext[] contexts);
    GenericList<Command> parseContentOperators(ContentItem src, PdfCatalog res);
}
