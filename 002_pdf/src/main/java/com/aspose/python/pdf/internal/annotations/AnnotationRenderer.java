/*
 * Turns PDF content into lists of Command objects and runs them on a page context's graphics
 * device, for page contents, annotation appearance streams and annotations that have no appearance
 * stream. Parsing goes through parseContentWithOptions: the source (a stream, an array of streams,
 * a string, a name or null) becomes one byte stream. Tokens are read as operands until an operator
 * token, and each operator, after normalizeOperands, becomes a command from the shared
 * OperatorBuffer; inline image bytes are read straight from the reader. Commands run either
 * through RenderExecutor objects that call runCommands, or through executeCommands, which first
 * makes a font-gathering pass (executeCommandSequence) when the document's font cache is empty and
 * then closes any q left open. An annotation is drawn by wrapping its appearance commands in q, a
 * cm that maps its BBox onto its Rect, a BBox clip and Q, or, without an AP entry, by building
 * path and colour commands from its dictionary.
 */
package com.aspose.python.pdf.internal.annotations;

import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.MemoryExtender;
import com.aspose.python.pdf.RenderingOptions;
import com.aspose.python.pdf.exceptions.CorruptContentException;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.cidfont.FontCatalog;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.Type3Font;
import com.aspose.python.pdf.internal.clipping.ClipCommand;
import com.aspose.python.pdf.internal.colorcommands.ColorCommand;
import com.aspose.python.pdf.internal.colorcommands.ColorSpaceCommand;
import com.aspose.python.pdf.internal.colorcommands.RgbCommand;
import com.aspose.python.pdf.internal.colorcommands.RgbStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.SetAdvancedColorCommand;
import com.aspose.python.pdf.internal.colorcommands.SetAdvancedColorStrokeCommand;
import com.aspose.python.pdf.internal.content2.ContentParser;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.render2.Resolution;
import com.aspose.python.pdf.internal.render2.ResolutionOption;
import com.aspose.python.pdf.internal.renderoptions.DeviceOptions;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.dashing.PdfObject;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.drawing.GraphicsRenderer;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.glyphs.GlyphRendererCommand;
import com.aspose.python.pdf.internal.device.DeviceFactory;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.io.PdfInput;
import com.aspose.python.pdf.internal.inlineimages.IdCommand;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.internal.pathpainting.EndPathCommand;
import com.aspose.python.pdf.internal.pathpainting.FillCommand;
import com.aspose.python.pdf.internal.pathpainting.StrokeCommand;
import com.aspose.python.pdf.internal.pathcommands.LineToCommand;
import com.aspose.python.pdf.internal.pathcommands.MoveToCommand;
import com.aspose.python.pdf.internal.pathcommands.ReCommand;
import com.aspose.python.pdf.internal.io.ByteSource;
import com.aspose.python.pdf.internal.apsrenderer.ContentRenderer;
import com.aspose.python.pdf.internal.imaging.internal.metafile.ResourceEntry;
import com.aspose.python.pdf.internal.textobjects.BTCommand;
import com.aspose.python.pdf.internal.textobjects.ETCommand;
import com.aspose.python.pdf.internal.fontmap.RenderSettings;
import com.aspose.python.pdf.internal.graphicsstate.ConcatenateMatrixCommand;
import com.aspose.python.pdf.internal.graphicsstate.GSCommand;
import com.aspose.python.pdf.internal.graphicscommands.LineWidthCommand;
import com.aspose.python.pdf.internal.statecommands.RestoreStateCommand;
import com.aspose.python.pdf.internal.statecommands.SaveStateCommand;
import com.aspose.python.pdf.internal.streams.ImageStream;
import com.aspose.python.pdf.internal.textstate.SelectFontCommand;
import com.aspose.python.pdf.internal.xobject2.XObjectDoOperator;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/// <summary>
/// Parses content streams into commands and renders page contents and annotations.
/// </summary>
public abstract class AnnotationRenderer implements OperatorSource {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnnotationRenderer.class.getName());
    private String subtype = StringHelper.EMPTY;
    private boolean hidden = false;
    private boolean cacheEnabled = false;
    private boolean lenient;
    /**
     * Number appended to "GSAnnot" to name each ExtGState entry that addExtGState creates. It only
     * grows, so the names GSAnnot0, GSAnnot1, ... stay unique for the life of this renderer, even
     * across pages that share a resource dictionary.
     */
    private int extGStateCounter = 0;
    /**
     * Set to true by parseContentWithOptions when parsing throws CorruptContentException. Nothing
     * in this class sets it back, so it stays true for later parses until setFlatMode(false) is
     * called.
     */
    private boolean flatMode = false;

    /**
     * Command factory for all parsing: createOperator delegates to it and parseStream attaches
     * each new reader to it, so a buffer swapped in through setOperatorBuffer is used from the
     * next parse on.
     */
    private OperatorBuffer operatorBuffer = new OperatorBuffer();

    public OperatorBuffer getOperatorBuffer() {
        return operatorBuffer;
    }

    void setOperatorBuffer(OperatorBuffer value) {
        operatorBuffer = value;
    }

    @Override
    public boolean getFlatMode() {
        return flatMode;
    }

    public void setFlatMode(boolean value) {
        flatMode = value;
    }

    /// <summary>
    /// Gets or sets a value indicating whether render is transparent.
    /// </summary>
    @Override
    public boolean getHidden() {
        // Copied into PageContext.setTransparent by renderAnnotation, drawAnnotation and
        // renderAnnotationWithResult only. Methods that take a caller's context
        // (renderAppearanceStream, drawAppearanceStream, the stream variants) leave its
        // transparency as it is.
        return hidden;
    }

    @Override
    public void setHidden(boolean value) {
        hidden = value;
    }

    private boolean tracing;

    @Override
    public boolean getTracing() {
        return tracing;
    }

    @Override
    public void setTracing(boolean value) {
        tracing = value;
    }

    /**
     * May be null. renderAnnotationWithResult only applies font settings when it is set, and the
     * colour fallback in drawAnnotationDictionary treats a null context option as permission to
     * replace a rejected colour.
     */
    private RenderingOptions renderingOptions;

    /// <summary>
    /// Gets or sets the additional rendering instructions.
    /// </summary>
    @Override
    public RenderingOptions getRenderingOptions() {
        return renderingOptions;
    }

    @Override
    public void setRenderingOptions(RenderingOptions value) {
        renderingOptions = value;
    }

    /// <summary>
    /// Gets or sets a value indicating whether parsed commands are cached.
    /// </summary>
    @Override
    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    @Override
    public void setCacheEnabled(boolean value) {
        cacheEnabled = value;
    }

    @Override
    public boolean getLenient() {
        return lenient;
    }

    @Override
    public void setLenient(boolean value) {
        lenient = value;
    }

    /**
     * Chooses the operator handler in parseStream. With false, every operator becomes a command
     * through processOperatorWithImage. With true, processOperator keeps only operators starting
     * with T, q, Q, D, ' or " and the cm operator, and drops the rest along with their operands.
     */
    private boolean streamMode;

    public boolean getStreamMode() {
        return streamMode;
    }

    public void setStreamMode(boolean value) {
        streamMode = value;
    }

    /// <summary>
    /// Creates an operator.
    /// </summary>
    /// <param name="token">Operator token.</param>
    /// <returns>Operator instance.</returns>
    @Override
    public Command createOperator(String token) {
        // Each call asks the operator buffer for a new command for the token; operands are added
        // afterwards by the caller, in the order they were read.
        return getOperatorBuffer().createCommand(token);
    }

    /// <summary>
    /// Gets a subtype.
    /// </summary>
    @Override
    public String getSubtype() {
        return subtype;
    }

    /// <summary>
    /// Renders annotatation.
    /// </summary>
    /// <param name="document">Document.</param>
    /// <param name="content">Content.</param>
    /// <param name="res">Resources.</param>
    /// <param name="renderSettings">Render settings.</param>
    /// <param name="pageOptions">Page settings.</param>
    /// <returns>Rendered annotation.</returns>
    @Override
    public ValueHolder renderAnnotation(EngineDocument document, ContentItem content, FontResourceData res,
            RenderSettings renderSettings, DeviceOptions pageOptions) {
        // Parses the content with res as its resource catalog and no q/Q wrapping, then draws it
        // into a new context built by createPageContext. Because this goes through the executor
        // and runCommands, there is no font pre-pass and no closing of a q left open by the
        // content.
        GenericList<Command> commands = parseContentOperators(content, res);
        PageContext context = createPageContext(document, res, renderSettings, pageOptions);
        context.setTransparent(hidden);
        context.setRenderingOptions(getRenderingOptions());
        // The executor's executeCommands hook runs each command through runCommands; onEntry does
        // nothing and executeAsync returns null, so no resource entry gets separate handling here.
        RenderExecutor executor = new RenderExecutor() {
            @Override
            public void executeCommands(PageContext context, GenericList<Command> commands) {
                AnnotationRenderer.this.runCommands(context, commands);
            }

            @Override
            public void onEntry(PageContext ctx, ResourceEntry entry) {
            }

            @Override
            public ValueHolder executeAsync(PageContext context, ResourceEntry resourceEntry, AsyncCallback callback,
                    GraphicsDevice targetGraphics) {
                return null;
            }
        };
        // The callback forwards each result to onCommandResultHook, which does nothing here; a
        // subclass can override it to see results as they come.
        return executor.execute(context, commands, new AsyncCallback() {
            @Override
            public void invoke(Object hook) {
                AnnotationRenderer.this.onCommandResultHook((ValueHolder) hook);
            }
        }, context.getGraphics());
    }

    /// <summary>
    /// Draw annotation.
    /// </summary>
    /// <param name="document">Document.</param>
    /// <param name="content">Content.</param>
    /// <param name="res">Resources.</param>
    /// <param name="renderSettings">Render settings.</param>
    /// <param name="pageOptions">Page settings.</param>
    /// <returns>Rendered annotation.</returns>
    @Override
    public GraphicsDevice drawAnnotation(EngineDocument document, ContentItem content, FontResourceData res,
            RenderSettings renderSettings, DeviceOptions pageOptions) {
        // Same setup as renderAnnotation, but commands run through executeCommands, which adds the
        // font pre-pass when the document's font cache is empty and closes unbalanced q. The
        // device itself is returned instead of an executor result.
        GenericList<Command> commands = parseContentOperators(content, res);
        PageContext context = createPageContext(document, res, renderSettings, pageOptions);
        context.setTransparent(hidden);
        context.setRenderingOptions(getRenderingOptions());
        executeCommands(context, commands);
        return context.getGraphics();
    }

    /// <summary>
    /// Renders appearance stream of annotatation.
    /// </summary>
    /// <param name="document">Document.</param>
    /// <param name="content">Content.</param>
    /// <param name="res">Resources.</param>
    /// <param name="context">Context to render on.</param>
    /// <returns>Rendered annotation.</returns>
    @Override
    public ValueHolder renderAppearanceStream(EngineDocument document, ContentItem content, FontResourceData res,
            PageContext context) {
        // Uses the caller's context as given: its transparency, rendering options and pushed
        // resources are not changed, and res only guides the parse.
        GenericList<Command> commands = parseContentOperators(content, res);
        RenderExecutor executor = new RenderExecutor() {
            @Override
            public void executeCommands(PageContext context, GenericList<Command> commands) {
                AnnotationRenderer.this.runCommands(context, commands);
            }

            @Override
            public void onEntry(PageContext context, ResourceEntry entry) {
            }

            @Override
            public ValueHolder executeAsync(PageContext context, ResourceEntry resourceEntry, AsyncCallback callback,
                    GraphicsDevice targetGraphics) {
                return null;
            }
        };
        return executor.execute(context, commands, new AsyncCallback() {
            @Override
            public void invoke(Object hook) {
                AnnotationRenderer.this.onCommandResultHook((ValueHolder) hook);
            }
        }, context.getGraphics());
    }

    /// <summary>
    /// Draw appearance stream of annotatation.
    /// </summary>
    /// <param name="document">Document.</param>
    /// <param name="content">Content.</param>
    /// <param name="res">Resources.</param>
    /// <param name="context">Context to render on.</param>
    /// <returns>Rendered annotation.</returns>
    @Override
    public GraphicsDevice drawAppearanceStream(EngineDocument document, ContentItem content, FontResourceData res,
            PageContext context) {
        // Runs on the caller's context through executeCommands, so the font pre-pass and the q/Q
        // depth tracking apply; the returned device is the context's own.
        GenericList<Command> commands = parseContentOperators(content, res);
        executeCommands(context, commands);
        return context.getGraphics();
    }

    /// <summary>
    /// Renders annotatations of page as stream.
    /// </summary>
    /// <param name="document">Document.</param>
    /// <param name="page">Page.</param>
    /// <param name="pageContext">Page context.</param>
    /// <returns>Rendered annotations.</returns>
    @Override
    public ValueHolder renderAnnotationStream(EngineDocument document, Page page, PageContext pageContext) {
        // Page Contents is parsed with the page dictionary as its catalog and without q/Q
        // wrapping. Once the content has run, transformAndRender draws each annotation's
        // appearance stream on the same context.
        GenericList<Command> commands = parseContentOperators(page.getEngineDict().find("Contents"), page.getEngineDict());
        RenderExecutor executor = new RenderExecutor() {
            @Override
            public void executeCommands(PageContext context, GenericList<Command> commands) {
                AnnotationRenderer.this.runCommands(context, commands);
            }

            @Override
            public void onEntry(PageContext context, ResourceEntry entry) {
            }

            @Override
            public ValueHolder executeAsync(PageContext context, ResourceEntry resourceEntry, AsyncCallback callback,
                    GraphicsDevice targetGraphics) {
                return null;
            }
        };
        return transformAndRender(page, pageContext, executor.execute(pageContext, commands,
                new AsyncCallback() {
                    @Override
                    public void invoke(Object hook) {
                        AnnotationRenderer.this.onCommandResultHook((ValueHolder) hook);
                    }
                }, pageContext.getGraphics()));
    }

    /// <summary>
    /// Draw annotatations of page as stream.
    /// </summary>
    /// <param name="document">Document.</param>
    /// <param name="page">Page.</param>
    /// <param name="pageContext">Page context.</param>
    /// <returns>Rendered annotations.</returns>
    @Override
    public GraphicsDevice drawAnnotationStream(EngineDocument document, Page page, PageContext pageContext) {
        // isolateState true wraps the page content in q ... Q, so graphics state it sets does not
        // carry over into the annotations drawn next; the device is flushed only after both are
        // done.
        GenericList<Command> commands = parseContentWithOptions(page.getEngineDict().find("Contents"), page.getEngineDict(), true,
                false);

        executeCommands(pageContext, commands);
        renderAnnotationsSafely(page, pageContext);
        pageContext.getGraphics().flush();

        return pageContext.getGraphics();
    }

    /// <summary>
    /// Renders annotatations.
    /// </summary>
    /// <param name="document">Document.</param>
    /// <param name="page">Page.</param>
    /// <param name="renderSettings">Render settings.</param>
    /// <returns>Rendered annotations.</returns>
    @Override
    public GraphicsDevice renderAnnotations(EngineDocument document, Page page, RenderSettings renderSettings) {
        // A one-slot array receives the context made inside renderAnnotationWithResult; this
        // overload drops it and returns only the device.
        return renderAnnotationWithResult(document, page, renderSettings, new PageContext[] { null });
    }

    /**
     * A context for content drawn with its own resources, on the device the page settings make (their
     * format, output size 6 ...), placed at the render settings' resolution: resolution / 72 device
     * units a point, as a page at that resolution.
     */
    private static PageContext createPageContext(EngineDocument document, FontResourceData res,
            RenderSettings renderSettings, DeviceOptions pageOptions) {
        // Points are 1/72 inch, so the scale is device units a point: at 144 dpi the matrix is [2
        // 0 0 2 0 0], at 72 dpi it is the identity.
        float scale = renderSettings.getResolution() / 72.0F;
        return new PageContext(document, res, pageOptions,
                DeviceFactory.createMatrix(scale, 0, 0, scale, 0, 0, pageOptions.getFormat()));
    }

    /**
     * A page context on a bitmap device (format 0) at the render settings' resolution. A page
     * renderer (devices.PageRenderer) makes its context from its own device options instead.
     */
    protected PageContext createPageContextForPage(EngineDocument document, Page page, RenderSettings renderSettings) {
        DeviceOptions options = new DeviceOptions(0);
        options.set(13, new ResolutionOption(new Resolution(renderSettings.getResolution(), renderSettings.getResolution())));
        return new PageContext(document, page, options);
    }

    @Override
    public final GraphicsDevice renderAnnotationsForCommands(GenericList<Command> commands, PageContext context) {
        // Commands run with the font pre-pass and depth tracking of executeCommands; the flush
        // happens only after any q left open has been restored.
        executeCommands(context, commands);
        context.getGraphics().flush();

        return context.getGraphics();
    }

    /// <summary>
    /// Draw annotatations.
    /// </summary>
    /// <param name="document">Document.</param>
    /// <param name="page">Page.</param>
    /// <param name="renderSettings">Render settings.</param>
    /// <param name="contexts">Output Contexts.</param>
    /// <returns>Rendered annotations.</returns>
    @Override
    public GraphicsDevice renderAnnotationWithResult(EngineDocument document, Page page, RenderSettings renderSettings,
            PageContext[] contexts) {
        // Page content is wrapped in q ... Q (isolateState true) so its state cannot leak into the
        // annotations drawn after it.
        GenericList<Command> commands = parseContentWithOptions(page.getEngineDict().find("Contents"), page.getEngineDict(), true,
                false);

        // The new context goes into the caller's out slot, so contexts must have at least one
        // element; whatever it held before is replaced.
        contexts[0] = createPageContextForPage(document, page, renderSettings);
        contexts[0].setTransparent(hidden);
        contexts[0].setRenderingOptions(getRenderingOptions());
        // The device gets the options here before anything runs; executeCommands sets them again
        // on each call.
        if (TypeHelper.isInstance(contexts[0].getGraphics(), GraphicsRenderer.class))
            TypeHelper.cast(contexts[0].getGraphics(), GraphicsRenderer.class).setRenderingOptions(getRenderingOptions());
        // Page resources stay pushed while the page and its annotations run, and the finally block
        // pops them even when executing throws.
        contexts[0].pushResources(new FontResourceData(page.getResources().getEngineResources(), page.getDocument()));

        // The font error setting goes to the page's resources; the default font name goes to the
        // instance returned by FontCatalog.getInstance() and remains set after this call. An empty
        // default font name leaves the previous one in place.
        if (getRenderingOptions() != null) {
            InternalHelper.setIgnoreFontErrors(page.getResources(),
                    getRenderingOptions().getIgnoreResourceFontErrors());
            if (!StringHelper.isNullOrEmpty(getRenderingOptions().getDefaultFontName())) {
                FontCatalog.getInstance().setDefaultFontName(getRenderingOptions().getDefaultFontName());
            }
        }

        // When an output directory is set, the context's device is cast to GraphicsRenderer
        // without a type check, so it must be one in that case.
        if (getOutputDirectory() != null)
            ((GraphicsRenderer) contexts[0].getGraphics()).setOutputDirectory(getOutputDirectory());

        // Page content runs first and annotations after it, so annotations paint on top.
        try {
            executeCommands(contexts[0], commands);
            renderAnnotationsSafely(page, contexts[0]);
        } finally {
            contexts[0].popResources();
        }

        return contexts[0].getGraphics();
    }

    /// <summary>
    /// Output directory
    /// </summary>
    String pDF;

    /**
     * Returns pDF, the package-visible field that holds the output directory;
     * renderAnnotationWithResult hands it to the device when it is non-null.
     */
    public String getOutputDirectory() {
        return pDF;
    }

    public void setOutputDirectory(String value) {
        pDF = value;
    }

    /**
     * Builds a translation-only cm: for x = 50 and y = 200 the command is "1 0 0 1 50 200 cm". The
     * four fixed entries are integers and the translation is real, as the factory creates them.
     */
    private Command createMatrixCommand(double x, double y) {
        Command command = createOperator("cm");
        GenericList<ContentItem> operands = new GenericList<ContentItem>();
        operands.addItem(PdfObjectFactory.createInteger(1));
        operands.addItem(PdfObjectFactory.createInteger(0));
        operands.addItem(PdfObjectFactory.createInteger(0));
        operands.addItem(PdfObjectFactory.createInteger(1));
        operands.addItem(PdfObjectFactory.createReal(x));
        operands.addItem(PdfObjectFactory.createReal(y));
        command.addOperands(operands);
        return command;
    }

    /**
     * Picks the appearance reference from AP. With an AS name it takes N's entry for that state if
     * it is a reference, else N's Off entry if that is a reference. Without AS it takes N itself
     * if it is a reference. Example: AS /Yes with N {Yes ref, Off ref} gives the Yes reference; AS
     * /Maybe with the same N gives Off. Direct (non-reference) appearances yield null.
     */
    public static PdfObjectRef getAppearanceStream(PdfDictionary dictionary) {
        PdfObjectRef result = null;
        ContentItem appearance = dictionary.get("AP");
        ContentItem resolvedAppearance;
        if (appearance.isReference()) {
            resolvedAppearance = appearance.asReference().resolve();
        } else {
            resolvedAppearance = appearance;
        }
        // AP that is neither a dictionary nor a reference to one gives null, and callers then skip
        // the annotation.
        if (!resolvedAppearance.isDictionary())
            return result;
        PdfDictionary appearanceDict = resolvedAppearance.asDictionary();
        ContentItem state = dictionary.tryGet("AS");
        if (state != null && state.isName()) {
            PdfName name = state.asName();
            ContentItem normalAppearance = appearanceDict.tryGet("N");
            if (normalAppearance != null && (normalAppearance.isDictionary() || normalAppearance.isReference())) {
                PdfDictionary normalStates = normalAppearance.asDictionary();
                // get keeps the reference the entry holds (tryGet would resolve it).
                ContentItem stateAppearance = normalStates.get(name.getName());
                if (stateAppearance != null && stateAppearance.isReference()) {
                    result = stateAppearance.asReference();
                } else if (normalStates.hasKey("Off") && normalStates.get("Off").isReference()) {
                    result = normalStates.get("Off").asReference();
                }
            }
        } else if (appearanceDict.hasKey("N") && appearanceDict.get("N").isReference()) {
            result = appearanceDict.get("N").asReference();
        }

        return result;
    }

    /**
     * Draws each annotation's appearance stream after the page content, feeding each executor
     * result into the next step. It returns the last result, or the page result unchanged when
     * there are no annotations or none has an appearance reference.
     */
    private ValueHolder transformAndRender(Page page, PageContext context, ValueHolder annotations) {

        ContentArray annots = page.getAnnotsArray();

        if (annots == null || annots.size() == 0)
            return annotations;

        for (ContentItem annotItem : annots) {

            // Only indirect entries of the Annots array are drawn; direct annotation dictionaries
            // are skipped here.
            if (!(annotItem instanceof PdfObjectRef))
                continue;

            PdfObjectRef annotReference = (PdfObjectRef) annotItem;

            // Before each annotation, a non-empty previous result has its type info closed and the
            // resources most recently pushed are popped, which undoes the push made for the
            // annotation before it.
            if (annotations != null && !annotations.isEmpty()) {
                if (annotations.getTypeInfo() != null)
                    annotations.getTypeInfo().close();
                context.popResources();
            }

            PdfObjectRef appearanceReference = getAppearanceStream(annotReference.asDictionary());
            if (appearanceReference == null)
                continue;

            GenericList<Command> commands = parseContentOperators(appearanceReference.asStream(), page.getEngineDict());

            // Shifts the appearance to the Rect's lower corner and shifts back afterwards.
            // Example: Rect [100 200 50 300] gives left 50 and top 200, so the commands run
            // between "1 0 0 1 50 200 cm" and "1 0 0 1 -50 -200 cm". The Rect size is not used, so
            // there is no scaling.
            if (annotReference.asDictionary().hasKey("Rect")) {
                ContentArray rectArray = annotReference.asDictionary().get("Rect").asArray();
                double left = rectArray.getItem(0).asNumeric().doubleValue();
                double top = rectArray.getItem(1).asNumeric().doubleValue();
                double right = rectArray.getItem(2).asNumeric().doubleValue();
                double bottom = rectArray.getItem(3).asNumeric().doubleValue();

                if (left > right)
                    left = right;

                if (top > bottom)
                    top = bottom;

                GenericList<Command> correctedCommands = new GenericList<Command>();
                correctedCommands.addItem(createMatrixCommand(left, top));

                for (int i = 0; i < commands.size(); i++)
                    correctedCommands.addItem(commands.get_Item(i));

                correctedCommands.addItem(createMatrixCommand(-left, -top));

                commands = correctedCommands;
            }

            // Without its own Resources the appearance pushes the current resources again, so that
            // every annotation adds exactly one entry to the resource stack and the pop before the
            // next annotation stays balanced.
            ContentItem appearanceResources = appearanceReference.asDictionary().tryGet("Resources");
            context.pushResources(appearanceResources == null ? context.getResources()
                    : PdfObjectFactory.createFontResource(appearanceResources.asDictionary()));

            RenderExecutor executor = new RenderExecutor() {
                @Override
                public void executeCommands(PageContext context, GenericList<Command> commands) {
                    AnnotationRenderer.this.runCommands(context, commands);
                }

                @Override
                public void onEntry(PageContext context, ResourceEntry entry) {
                }

                @Override
                public ValueHolder executeAsync(PageContext context, ResourceEntry resourceEntry,
                        AsyncCallback callback, GraphicsDevice targetGraphics) {
                    return null;
                }
            };
            annotations = executor.execute(context, commands, new AsyncCallback() {
                @Override
                public void invoke(Object hook) {
                    AnnotationRenderer.this.onCommandResultHook((ValueHolder) hook);
                }
            }, context.getGraphics());
        }

        return annotations;
    }

    /**
     * Reads a four-number PDF rectangle and orders its corners. Example: [100 50 20 80] gives left
     * 20, top 50, right 100, bottom 80, whatever order the file used.
     */
    private RectangleF toRectangle(ContentArray arr) {
        float left = arr.getItem(0).asNumeric().floatValue();
        float top = arr.getItem(1).asNumeric().floatValue();
        float right = arr.getItem(2).asNumeric().floatValue();
        float bottom = arr.getItem(3).asNumeric().floatValue();
        return RectangleF.fromLTRB(Math.min(left, right),Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }

    /**
     * Transforms the four corners and returns their bounding box, so a rotated or skewed rectangle
     * becomes the smallest axis-aligned rectangle around it. Example: the matrix [2 0 0 3 10 0]
     * maps 0,0 to 50,25 onto left 10, top 0, right 110, bottom 75.
     */
    private RectangleF transformRectangle(Matrix2 matrix, RectangleF rect) {
        PointF topLeft = new PointF();
        PointF topRight = new PointF();
        PointF bottomRight = new PointF();
        PointF bottomLeft = new PointF();

        topLeft = new PointF(rect.getLeft(), rect.getTop());
        bottomLeft = new PointF(rect.getLeft(), rect.getBottom());
        bottomRight = new PointF(rect.getRight(), rect.getBottom());
        topRight = new PointF(rect.getRight(), rect.getTop());
        topLeft = matrix.transformPoint(topLeft);
        bottomLeft = matrix.transformPoint(bottomLeft);
        bottomRight = matrix.transformPoint(bottomRight);
        topRight = matrix.transformPoint(topRight);
        return RectangleF.fromLTRB(MathHelper.min(MathHelper.min(topLeft.getX(), bottomLeft.getX()),MathHelper.min(bottomRight.getX(), topRight.getX())),
                MathHelper.min(MathHelper.min(topLeft.getY(), bottomLeft.getY()),MathHelper.min(bottomRight.getY(), topRight.getY())),
                MathHelper.max(MathHelper.max(topLeft.getX(), bottomLeft.getX()),MathHelper.max(bottomRight.getX(), topRight.getX())),
                MathHelper.max(MathHelper.max(topLeft.getY(), bottomLeft.getY()),MathHelper.max(bottomRight.getY(), topRight.getY())));
    }

    /**
     * Runs each annotation's appearance through executeCommandSequence, the font-gathering pass,
     * with no Rect or Matrix transform, so only its font, glyph, q/Q and form XObject steps are
     * handled. Each failure is logged, and the loop goes on to the next annotation.
     */
    public void renderPageAnnotations(Page page, PageContext context) {
        ContentArray annotations = page.getAnnotsArray();
        if (annotations == null || annotations.size() == 0)
            return;

        for (ContentItem annotation : annotations) {
            try {
                PdfDictionary annotationDict = annotation.asDictionary();

                PdfDictionary annot = annotationDict.asDictionary();
                if (annotationDict.hasKey("AP")) {
                    PdfObjectRef appearanceStream = AnnotationRenderer.getAppearanceStream(annot);
                    // Skips an annotation when no appearance reference was found, or when the
                    // reference is neither a stream nor resolves to one.
                    if (appearanceStream == null || (!appearanceStream.isStream() && (!appearanceStream.isReference() || !appearanceStream.asReference().resolve().isStream()))) {
                        continue;
                    }

                    GenericList<Command> parsedCommands = parseContentOperators(appearanceStream.asStream(), page.getEngineDict());

                    // Resources are pushed only when the appearance has its own, and the finally
                    // block pops only in that case, so the stack returns to its earlier depth.
                    ContentItem appearanceResources = appearanceStream.asDictionary().tryGet("Resources");
                    if (appearanceResources !=null) {
                        context.pushResources(PdfObjectFactory.createFontResource(appearanceResources.asDictionary()));
                    }

                    try {
                        executeCommandSequence(context, parsedCommands);
                    } finally {
                        if (appearanceResources != null) {
                            context.popResources();
                        }
                    }
                }
            } catch (RuntimeException ex) {
                // A RuntimeException stops only this annotation: it is logged at INFO level and
                // passed to AnnotationValueHelper before the loop continues.
                LOGGER.log(Level.INFO, "Exception occur", ex);
                AnnotationValueHelper.logException(ex);
            }
        }
    }

    /**
     * Draws every annotation entry through drawAnnotationDictionary on the given context. Whether
     * a failure stops the page depends on MemoryExtender.isSkipHeavyContentEnabled().
     */
    private void renderAnnotationsSafely(Page page, PageContext context) {
        ContentArray annotations = page.getAnnotsArray();

        if (annotations == null || annotations.size() == 0)
            return;

        for (ContentItem annotation : annotations) {
            // PdfEmptyObject entries hold no annotation and are passed over; entries whose
            // dictionary view is null are passed over below.
            if (TypeHelper.isInstance(annotation, PdfEmptyObject.class))
                continue;

            PdfDictionary annotationDict = annotation.asDictionary();

            if (annotationDict != null) {
                try {
                    drawAnnotationDictionary(page, context, annotationDict);
                } catch (Exception ex) {
                    // With heavy-content skipping enabled the failure is only logged and the next
                    // annotation is drawn; otherwise it is wrapped in a PdfException that ends the
                    // page's annotation drawing.
                    LOGGER.log(Level.INFO, "Exception occur", ex);
                    if (!MemoryExtender.isSkipHeavyContentEnabled())
                        throw new PdfException("Something went wrong in drawing annotations", ex);
                }
            }
        }
    }

    /**
     * Draws one annotation. With an AP entry it parses the chosen appearance stream, wraps it in
     * q, a cm mapping its BBox onto Rect, a BBox clip and Q, and runs it with the appearance
     * resources pushed. Without AP it builds stroke, fill and path commands from Subtype, C, IC,
     * BS, CA, L, Vertices, Rect and QuadPoints. The local subtype shadows the field of the same
     * name.
     */
    public void drawAnnotationDictionary(Page page, PageContext context, PdfDictionary annotationDict) {
        PdfDictionary annot = annotationDict.asDictionary();
        String subtype = StringHelper.EMPTY;

        // Subtype stays empty when the entry is missing or not a name; an empty subtype turns off
        // the widget check and, without AP, draws nothing.
        if (annot.hasKey("Subtype") && annot.get("Subtype").asName() != null) {
            subtype = annot.get("Subtype").asName().getName();
        }

        if (annotationDict.hasKey("AP")) {
            PdfObjectRef appearanceStream = AnnotationRenderer.getAppearanceStream(annot);
            // Nothing is drawn when there is no appearance reference, or when it is neither a
            // stream nor resolves to one.
            if (appearanceStream == null || (!appearanceStream.isStream()) && (!appearanceStream.isReference() || !appearanceStream.asReference().resolve().isStream())) {
                return;
            }

            // F is the PDF annotation flags word: bit value 2 is Hidden and 32 is NoView, and
            // either one hides the annotation. Example: F = 4 (Print only) draws, while F = 34
            // does not.
            if (annot.hasKey("F")) {
                int fVal = annot.tryGet("F").asNumeric().intValue();
                boolean isHidden = (fVal & 2) != 0;
                boolean isNoView = (fVal & 32) != 0;

                if (isHidden || isNoView) {
                    return;
                }
            }

            // The appearance stream is parsed with the page dictionary as catalog; its own
            // Resources are pushed only later, just before the commands run.
            GenericList<Command> commands = parseContentOperators(appearanceStream.asStream(), page.getEngineDict());
            boolean isWidget = false;
            boolean isSelected = false;
            boolean isFlipped = false;

            String fieldType = null;
            // A field type of Btn marks the annotation as a button widget; fieldType stays null
            // when FT is missing or not a name.
            if (annot.hasKey("FT")) {
                PdfName ft = annot.tryGet("FT").asName();
                if (ft != null) {
                    fieldType = ft.getName();
                    if ("Btn".equals(ft.getName())) {
                        isWidget = true;
                    }
                }
            }

            if (subtype.length() > 0) {
                if (TypeHelper.isInstance(context.getGraphics(), ContentRenderer.class) && "Highlight".equals(subtype)) {
                    ((ContentRenderer)context.getGraphics()).setReorderPending(true);
                }

                // A Widget with neither FT nor Parent has no field to show and is not drawn.
                if ("Widget".equals(subtype) && fieldType == null && !annot.hasKey("Parent")) {
                    return;
                }
            }

            // A button whose V is the name Yes counts as selected.
            if (isWidget && annot.hasKey("V")) {
                PdfName v = annot.tryGet("V").asName();
                if (v != null && "Yes".equals(v.getName())) {
                    isSelected = true;
                }
            }

            // The cm, clip and q/Q wrapping are built only when Rect is present; without Rect the
            // appearance commands run as parsed, in page space.
            if (annot.hasKey("Rect")) {
                ContentArray matrixArray = appearanceStream.asStream().hasKey("Matrix")
                        ? appearanceStream.asStream().get("Matrix").asArray() : null;
                Matrix2 matrix = new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);

                // Matrix maps form space to its placement. Six numbers give [a b c d e f]; an
                // array of fewer than five entries supplies only a, b, c and d, with zero
                // translation; no Matrix leaves the identity.
                if (matrixArray != null) {
                    if (matrixArray.size() < 5) {
                        matrix = new Matrix2(matrixArray.getItem(0).asNumeric().floatValue(),
                                matrixArray.getItem(1).asNumeric().floatValue(),
                                matrixArray.getItem(2).asNumeric().floatValue(),
                                matrixArray.getItem(3).asNumeric().floatValue(), 0.0F, 0.0F);
                    } else {
                        matrix = new Matrix2(matrixArray.getItem(0).asNumeric().floatValue(),
                                matrixArray.getItem(1).asNumeric().floatValue(),
                                matrixArray.getItem(2).asNumeric().floatValue(),
                                matrixArray.getItem(3).asNumeric().floatValue(),
                                matrixArray.getItem(4).asNumeric().floatValue(),
                                matrixArray.getItem(5).asNumeric().floatValue()
                        );
                    }
                }

                // The BBox defaults to the Rect when the stream has none, which makes the fit
                // below a scale of 1.
                RectangleF rect = toRectangle(annot.get("Rect").asArray()).normalize();
                RectangleF bbox;
                if (appearanceStream.asStream().hasKey("BBox")) {
                    bbox = toRectangle(appearanceStream.asStream().get("BBox").asArray());
                } else {
                    bbox = rect.normalize();
                }

                // The BBox is mapped through Matrix and boxed again, so the fit uses the area the
                // form actually covers after its own transform.
                RectangleF transformedBbox = transformRectangle(matrix, bbox.normalize()).normalize();

                // Fits the transformed BBox onto the Rect: the scale is the Rect size over the box
                // size, and the offset moves the box corner onto the Rect corner. Example: Rect
                // 100,100 to 200,150, BBox 0,0 to 50,25, identity Matrix: scale 2 and 2, offset
                // 100 - 0*2 = 100 and 100, giving the correction [2 0 0 2 100 100]. With an empty
                // box the Rect's own width, height and corner are used as is.
                if (!RectangleF.op_Equality(transformedBbox, RectangleF.EMPTY)) {
                    rect.setWidth(rect.getWidth() / transformedBbox.getWidth());
                    rect.setHeight(rect.getHeight() / transformedBbox.getHeight());
                    rect.setX(rect.getLeft() - (transformedBbox.getLeft() * rect.getWidth()));
                    rect.setY(rect.getTop() - (transformedBbox.getTop() * rect.getHeight()));
                }

                // The fit matrix is combined with the stream's Matrix so that one cm carries both
                // the form's own transform and its placement on the page.
                Matrix2 correction = new Matrix2(rect.getWidth(), 0.0F, 0.0F, rect.getHeight(), rect.getLeft(), rect.getTop());
                correction.multiply(matrix);

                GenericList<Command> resultCommands = new GenericList<>();

                // A selected button in a flipped context has its BT...ET part (the check glyph)
                // replaced by a drawn check mark. Commands outside the segment are kept.
                if (isWidget && isSelected && isFlipped) {
                    resultCommands.addItem(new SaveStateCommand());
                    resultCommands.addItem(new ConcatenateMatrixCommand(TypeHelper.toDouble(Float.valueOf(correction.getA()), 13),
                            TypeHelper.toDouble(Float.valueOf(correction.getB()), 13), TypeHelper.toDouble(Float.valueOf(correction.getC()), 13),
                            TypeHelper.toDouble(Float.valueOf(correction.getD()), 13), TypeHelper.toDouble(Float.valueOf(correction.getE()), 13),
                            TypeHelper.toDouble(Float.valueOf(correction.getF()), 13)));
                    boolean isBSegment = false;

                    // Replace the segment with a drawn check mark
                    for (int i = 0; i < commands.size(); i++) {
                        Command cmd = commands.get_Item(i);
                        if (cmd instanceof BTCommand) {
                            isBSegment = true;
                        } else if (cmd instanceof ETCommand) {
                            isBSegment = false;
                            double boxHeight = TypeHelper.toDouble(transformedBbox.getHeight(), 13);
                            double offset = TypeHelper.toDouble(transformedBbox.getHeight(), 13) * 0.08;
                            double spacing = 1.5;
                            float midX = transformedBbox.getWidth() / TypeHelper.toFloat(2, 9);
                            float midY = transformedBbox.getHeight() / TypeHelper.toFloat(2, 9);
                            float diagLeft = midX - midY;
                            float diagRight = midX + midY;

                            resultCommands.addItem(new MoveToCommand(TypeHelper.toDouble(Float.valueOf(midX), 13), TypeHelper.toDouble(Float.valueOf(midY), 13) + offset));
                            resultCommands.addItem(new LineToCommand(TypeHelper.toDouble(Float.valueOf(diagLeft), 13) + spacing + offset, boxHeight - spacing));
                            resultCommands.addItem(new LineToCommand(TypeHelper.toDouble(Float.valueOf(diagLeft), 13) + spacing, (boxHeight - spacing) - offset));
                            resultCommands.addItem(new LineToCommand(TypeHelper.toDouble(Float.valueOf(midX), 13) - offset, TypeHelper.toDouble(Float.valueOf(midY), 13)));
                            resultCommands.addItem(new LineToCommand(TypeHelper.toDouble(Float.valueOf(diagLeft), 13) + spacing, spacing + offset));
                            resultCommands.addItem(new LineToCommand(TypeHelper.toDouble(Float.valueOf(diagLeft), 13) + spacing + offset, spacing));
                            resultCommands.addItem(new LineToCommand(TypeHelper.toDouble(Float.valueOf(midX), 13), TypeHelper.toDouble(Float.valueOf(midY), 13) - offset));
                            resultCommands.addItem(new LineToCommand(TypeHelper.toDouble(Float.valueOf(diagRight), 13) - offset - spacing, spacing));
                            resultCommands.addItem(new LineToCommand(TypeHelper.toDouble(Float.valueOf(diagRight), 13) - spacing, spacing + offset));
                            resultCommands.addItem(new LineToCommand(TypeHelper.toDouble(Float.valueOf(midX), 13) + offset, TypeHelper.toDouble(Float.valueOf(midY), 13)));
                            resultCommands.addItem(new LineToCommand(TypeHelper.toDouble(Float.valueOf(diagRight), 13) - spacing, boxHeight - offset - spacing));
                            resultCommands.addItem(new LineToCommand(TypeHelper.toDouble(Float.valueOf(diagRight), 13) - spacing - offset, boxHeight - spacing));
                            resultCommands.addItem(new FillCommand());
                        } else if (!isBSegment) {
                            resultCommands.addItem(cmd);
                        }
                    }

                    resultCommands.addItem(new RestoreStateCommand());
                    commands = resultCommands;
                } else {
                    // Draws the appearance as a form would be drawn: q, the combined cm, a BBox
                    // rectangle turned into a clip by W and ended by n without painting, the
                    // content, then Q. The clip is set in form space after the cm, so it follows
                    // the same transform as the content.
                    resultCommands.addItem(new SaveStateCommand());
                    resultCommands.addItem(new ConcatenateMatrixCommand(TypeHelper.toDouble(Float.valueOf(correction.getA()), 13),
                            TypeHelper.toDouble(Float.valueOf(correction.getB()), 13), TypeHelper.toDouble(Float.valueOf(correction.getC()), 13),
                            TypeHelper.toDouble(Float.valueOf(correction.getD()), 13), TypeHelper.toDouble(Float.valueOf(correction.getE()), 13),
                            TypeHelper.toDouble(Float.valueOf(correction.getF()), 13)
                    ));
                    // The clip uses the untransformed BBox corner and size, because the cm already
                    // in force maps form space to the page.
                    resultCommands.addItem(new ReCommand(TypeHelper.toDouble(Float.valueOf(bbox.getLeft()), 13), TypeHelper.toDouble(Float.valueOf(bbox.getTop()), 13),
                            TypeHelper.toDouble(Float.valueOf(bbox.getWidth()), 13), TypeHelper.toDouble(Float.valueOf(bbox.getHeight()), 13)));
                    resultCommands.addItem(new ClipCommand());
                    resultCommands.addItem(new EndPathCommand());

                    for (int i = 0; i < commands.size(); i++) {
                        resultCommands.addItem(commands.get_Item(i));
                    }

                    resultCommands.addItem(new RestoreStateCommand());
                    commands = resultCommands;
                }
            }

            // Appearance resources are pushed after the commands are built and popped again once
            // the commands have run.
            ContentItem appearanceResources = appearanceStream.asDictionary().tryGet("Resources");
            if (appearanceResources != null) {
                context.pushResources(PdfObjectFactory.createFontResource(appearanceResources.asDictionary()));
            }

            // executeCommands runs the font pre-pass first when the document's font cache is still
            // empty, then the drawing commands with depth tracking.
            try {
                executeCommands(context, commands);
            } finally {
                if (appearanceResources != null) {
                    context.popResources();
                }
            }

        } else {
            // Without an appearance stream only annotations with a Subtype get drawn; every
            // command built below sits between one q and one Q.
            if (subtype.length() > 0) {
                double borderw = 1.0;
                String lowerSubtype = StringHelper.toLowerCase(subtype);
                if (TypeHelper.isInstance(context.getGraphics(), ContentRenderer.class) && "highlight".equals(lowerSubtype)) {
                    ((ContentRenderer)context.getGraphics()).setReorderPending(true);
                }

                if (annot.hasKey("BS")) {
                    // The border width is BS's W when given, otherwise 1; appendLineAnnotation,
                    // appendPolylineAnnotation and appendSquareAnnotation use it as the line
                    // width.
                    PdfDictionary bs = annot.tryGet("BS").asDictionary();
                    if (bs.hasKey("W")) {
                        borderw = bs.tryGet("W").asNumeric().doubleValue();
                    }
                }

                double[] color = null;
                double[] backgroundColor = null;
                // One-slot arrays act as out parameters for readColorArrays, which replaces both
                // slots with the C and IC values or null.
                double[][] cArray = new double[][]{color};
                double[][] icArray = new double[][]{backgroundColor};

                readColorArrays(annot, cArray, icArray);

                color = cArray[0];
                backgroundColor = icArray[0];
                // A single C value is a gray level.
                if (color != null && color.length == 1) {
                    color = new double[]{color[0], color[0], color[0]};
                }
                // applyAppearanceState writes the new ExtGState dictionary into this slot and
                // returns its resource name, or null when no ExtGState was needed.
                PdfDictionary[] gsholder = new PdfDictionary[]{null};
                String cmap = applyAppearanceState(context, annot, subtype, gsholder);
                PdfDictionary gs = gsholder[0];
                GenericList<Command> commands = new GenericList<>();
                commands.addItem(new SaveStateCommand());

                if (cmap != null) {
                    // The gs command is placed right after q, so the opacity and blend mode apply
                    // to every colour and path command that follows and end at Q.
                    commands.addItem(new GSCommand(cmap));
                }

                // For square, circle and polygon, C is the stroke colour and IC the fill colour,
                // each set only when present.
                if ("square".equals(lowerSubtype) || "circle".equals(lowerSubtype) || "polygon".equals(lowerSubtype)) {
                    if (color != null && color.length >= 3) {
                        commands.addItem(new RgbStrokeCommand(color[0], color[1], color[2]));
                    }

                    if (backgroundColor != null) {
                        commands.addItem(new RgbCommand(backgroundColor[0], backgroundColor[1], backgroundColor[2]));
                    }
                } else {
                    // For all other subtypes C sets both the stroke and the fill colour. A
                    // Highlight without C gets white, so its fill still gets a colour.
                    boolean hasTexMap = false;

                    if (color != null) {
                        hasTexMap = true;
                    } else if (StringHelper.equalsIgnoreCase(subtype, "Highlight", (short) 1)) {
                        color = new double[]{1.0, 1.0, 1.0};
                        hasTexMap = true;
                    }

                    // A Link with border width 0 gets no colour commands even when C is present.
                    if (borderw == 0.0 && StringHelper.equalsIgnoreCase(subtype, "Link", (short) 1)) {
                        hasTexMap = false;
                    }

                    // An empty C is transparent and sets no color.
                    if (hasTexMap && color.length >= 3) {
                        commands.addItem(new RgbStrokeCommand(color[0], color[1], color[2]));

                        RgbCommand rgbCommand;
                        try {
                            rgbCommand = new RgbCommand(color[0], color[1], color[2]);
                        } catch (ArgumentOutOfRangeException3 e) {
                            // When the fill colour command rejects the values, white is used
                            // unless rendering options exist and ask for document errors not to be
                            // skipped, in which case the exception propagates.
                            RenderingOptions currentOptions = context.getRenderingOptions();
                            if (currentOptions == null || currentOptions.isTryToSkipDocumentErrors()) {
                                rgbCommand = new RgbCommand(1.0, 1.0, 1.0);
                            } else throw e;
                        }
                        commands.addItem(rgbCommand);
                    }
                }

                // Case numbers follow the order of names in ANNOTATION_OPERATORS: 0 line, 1
                // polyline, 2 polygon (closed, filled when IC exists), 3 square, 4 highlight, 5
                // strikeout, 6 underline. Other subtypes, circle among them, get only the state
                // and colour commands.
                switch (ANNOTATION_OPERATORS.getIndex(lowerSubtype)) {
                    case 0:
                        appendLineAnnotation(context, annot, commands, borderw);
                        break;
                    case 1:
                        appendPolylineAnnotation(context, annot, commands, false, borderw, false);
                        break;
                    case 2:
                        appendPolylineAnnotation(context, annot, commands, true, borderw, backgroundColor != null);
                        break;
                    case 3:
                        appendSquareAnnotation(context, annot, commands, borderw, color != null, backgroundColor != null);
                        break;
                    case 4:
                        appendHighlightAnnotation(context, annot, commands, gs);
                        break;
                    case 5:
                        appendStrikeoutAnnotation(context, annot, commands, gs);
                        break;
                    case 6:
                        appendUnderlineAnnotation(context, annot, commands, gs);
                        break;
                    default:
                        break;
                }

                // The commands end with Q so that the colour, ExtGState and line width set here do
                // not outlast this annotation.
                commands.addItem(new RestoreStateCommand());
                executeCommands(context, commands);
            }
        }

    }

    /**
     * Draws L = [x1 y1 x2 y2] as one stroked segment at the border width. Line endings from an LE
     * array of two entries are added between the path and the stroke; an L of any other length
     * adds only the width command.
     */
    private void appendLineAnnotation(PageContext context, PdfDictionary annot, GenericList<Command> commands, double borderw) {
        commands.addItem(new LineWidthCommand(borderw));
        if (annot.hasKey("L")) {
            ContentArray line = annot.tryGet("L").asArray();
            if (line.size() == 4) {
                double x1 = line.getItem(0).asNumeric().doubleValue();
                double y1 = line.getItem(1).asNumeric().doubleValue();
                double x2 = line.getItem(2).asNumeric().doubleValue();
                double y2 = line.getItem(3).asNumeric().doubleValue();

                commands.addItem(new MoveToCommand(x1, y1));
                commands.addItem(new LineToCommand(x2, y2));

                // LE names the ending styles of the two ends; the drawer builds their commands
                // from the two end points.
                if (annot.hasKey("LE")) {
                    ContentArray le = annot.tryGet("LE").asArray();
                    if (le.size() == 2) {
                        PointF beginPoint = new PointF(TypeHelper.toFloat(Double.valueOf(x1), 14), TypeHelper.toFloat(Double.valueOf(y1), 14));
                        PointF endPoint = new PointF(TypeHelper.toFloat(Double.valueOf(x2), 14), TypeHelper.toFloat(Double.valueOf(y2), 14));

                        // Endings are added only when neither end point is empty, so a point at
                        // the origin gets no ending shape.
                        if (!beginPoint.isEmpty() && !endPoint.isEmpty()) {
                            IGenericList leInstructions = InternalHelper.createLineEndingDrawer(
                                    le,
                                    beginPoint,
                                    endPoint
                            ).draw();
                            if (leInstructions.size() > 0) {
                                commands.addRange(leInstructions);
                            }
                        }
                    }
                }
                // One S strokes the segment together with any ending paths added before it.
                commands.addItem(new StrokeCommand());
            }
        }
    }

    /**
     * Draws Vertices as a path of straight segments at the border width. isClosePath adds a final
     * segment back to the first vertex; isFilled fills the path and then draws it again to stroke
     * it.
     */
    private void appendPolylineAnnotation(PageContext context, PdfDictionary annot, GenericList<Command> commands, boolean isClosePath, double borderw, boolean isFilled) {
        commands.addItem(new LineWidthCommand(borderw));
        if (annot.hasKey("Vertices")) {
            ContentArray vertices = annot.tryGet("Vertices").asArray();
            int i = 0;
            double endX = 0.0;
            double endY = 0.0;
            boolean isFirstCorner = true;
            IGenericList cornerList = new GenericList<KeyValuePair<Double, Double>>();
            // Vertices must hold x, y pairs. Example: [0 0 10 0 10 10] as a polygon gives m 0 0, l
            // 10 0, l 10 10, l 0 0; an odd count builds no path.
            if (vertices.size() % 2 == 0) {
                for (; i * 2 + 1 < vertices.size(); i++) {
                    double x = vertices.getItem(i * 2).asNumeric().doubleValue();
                    double y = vertices.getItem(i * 2 + 1).asNumeric().doubleValue();
                    cornerList.addItem(new KeyValuePair<Double, Double>(Double.valueOf(x), Double.valueOf(y)));
                    if (isFirstCorner) {
                        isFirstCorner = false;
                        endX = x;
                        endY = y;
                    }

                    if (i == 0) {
                        commands.addItem(new MoveToCommand(x, y));
                    } else {
                        commands.addItem(new LineToCommand(x, y));
                    }
                }

                if (isClosePath) {
                    commands.addItem(new LineToCommand(endX, endY));
                }
            }

            // The fill ends the current path, so the corners kept in cornerList are traced again
            // to give the stroke a path; the fill comes first so the border is painted over it.
            if (isFilled) {
                commands.addItem(new FillCommand());
                for (int j = 0; j < cornerList.size(); j++) {
                    KeyValuePair<Double, Double> corner = (KeyValuePair<Double, Double>) cornerList.get_Item(j);
                    if (j == 0) {
                        commands.addItem(new MoveToCommand(corner.getKey().doubleValue(), corner.getValue().doubleValue()));
                    } else {
                        commands.addItem(new LineToCommand(corner.getKey().doubleValue(), corner.getValue().doubleValue()));
                    }
                }
                if (isClosePath && cornerList.size() > 0) {
                    commands.addItem(new LineToCommand(endX, endY));
                }
                commands.addItem(new StrokeCommand());
            } else {
                commands.addItem(new StrokeCommand());
            }
        }
    }

    /**
     * Insets the Rect by half the border width so the stroke stays inside it, and passes width and
     * height to re. Example: Rect [10 20 110 70], width 2: origin 11, 21, size 98 by 48. Fill and
     * stroke each get their own re.
     */
    private void appendSquareAnnotation(PageContext context, PdfDictionary annot, GenericList<Command> commands, double borderw, boolean shouldDrawStroke, boolean shouldFillRect) {
        commands.addItem(new LineWidthCommand(borderw));
        if (annot.hasKey("Rect")) {
            ContentArray arr = annot.tryGet("Rect").asArray();
            if (arr.size() == 4) {
                double left = arr.getItem(0).asNumeric().doubleValue() + borderw / TypeHelper.toDouble(2, 9);
                double top = arr.getItem(1).asNumeric().doubleValue() + borderw / TypeHelper.toDouble(2, 9);
                double right = arr.getItem(2).asNumeric().doubleValue() - left - borderw / TypeHelper.toDouble(2, 9);
                double bottom = arr.getItem(3).asNumeric().doubleValue() - top - borderw / TypeHelper.toDouble(2, 9);

                if (shouldFillRect) {
                    commands.addItem(new ReCommand(left, top, right, bottom));
                    commands.addItem(new FillCommand());
                }
                if (shouldDrawStroke) {
                    commands.addItem(new ReCommand(left, top, right, bottom));
                    commands.addItem(new StrokeCommand());
                }

            }
        }
    }

    /**
     * Fills each QuadPoints quadrilateral separately. When QuadPoints is missing nothing is drawn;
     * when its length is not a multiple of 8 the whole Rect is filled instead.
     */
    private void appendHighlightAnnotation(PageContext context, PdfDictionary annot, GenericList<Command> commands, PdfDictionary gs) {
        if (annot.hasKey("Rect")) {
            ContentArray arr = annot.tryGet("Rect").asArray();
            ContentItem quadPointsItem = annot.tryGet("QuadPoints");
            if (quadPointsItem != null) {
                ContentArray quadPoints = quadPointsItem.asArray();
                // Each group of eight numbers is one quadrilateral; the loop bound stops at the
                // last complete group.
                if (quadPoints.size() % 8 == 0) {
                    for (int i = 0; i * 8 + 7 < quadPoints.size(); ++i) {
                        double x1 = quadPoints.getItem(i * 8).asNumeric().doubleValue();
                        double y1 = quadPoints.getItem(i * 8 + 1).asNumeric().doubleValue();
                        double x2 = quadPoints.getItem(i * 8 + 2).asNumeric().doubleValue();
                        double y2 = quadPoints.getItem(i * 8 + 3).asNumeric().doubleValue();
                        double x3 = quadPoints.getItem(i * 8 + 4).asNumeric().doubleValue();
                        double y3 = quadPoints.getItem(i * 8 + 5).asNumeric().doubleValue();
                        double x4 = quadPoints.getItem(i * 8 + 6).asNumeric().doubleValue();
                        double y4 = quadPoints.getItem(i * 8 + 7).asNumeric().doubleValue();

                        // When points 2 and 4 share an x within 0.01, the order is 1 2 3 4 with 2
                        // and 4 on the same side, which would cross itself. Swapping 3 and 4 makes
                        // the path go around the edge.
                        if (FontNameChecker.approxEquals(x2, x4, 0.01)) {
                            double emp = x3;
                            x3 = x4;
                            x4 = emp;
                            emp = y3;
                            y3 = y4;
                            y4 = emp;
                        }

                        commands.addItem(new MoveToCommand(x1, y1));
                        commands.addItem(new LineToCommand(x2, y2));
                        commands.addItem(new LineToCommand(x3, y3));
                        commands.addItem(new LineToCommand(x4, y4));
                        commands.addItem(new FillCommand());
                    }
                } else {
                    // The Rect fallback needs exactly four numbers. Example: Rect [10 20 60 35]
                    // fills a box at 10,20 of size 50 by 15.
                    if (arr.size() != 4) {
                        return;
                    }

                    double x1 = arr.getItem(0).asNumeric().doubleValue();
                    double y1 = arr.getItem(1).asNumeric().doubleValue();
                    double w = arr.getItem(2).asNumeric().doubleValue() - x1;
                    double h = arr.getItem(3).asNumeric().doubleValue() - y1;
                    commands.addItem(new ReCommand(x1, y1, w, h));
                    commands.addItem(new FillCommand());
                }
            }
        }

    }

    /**
     * Draws one horizontal line through each quadrilateral (or through the Rect when QuadPoints is
     * missing or not a multiple of 8), with a line width of one thirteenth of the height. gs and
     * context are not read.
     */
    public static void appendStrikeoutAnnotation(PageContext context, PdfDictionary annot, GenericList<Command> commands, PdfDictionary gs) {
        if (annot.hasKey("Rect")) {
            ContentArray arr = annot.tryGet("Rect").asArray();
            ContentArray quadPoints = null;
            if (annot.hasKey("QuadPoints")) {
                quadPoints = annot.tryGet("QuadPoints").asArray();
            }

            if (quadPoints != null && quadPoints.size() % 8 == 0) {
                for (int i = 0; i * 8 + 7 < quadPoints.size(); ++i) {
                    double x1 = quadPoints.getItem(i * 8).asNumeric().doubleValue();
                    double y1 = quadPoints.getItem(i * 8 + 1).asNumeric().doubleValue();
                    double x2 = quadPoints.getItem(i * 8 + 2).asNumeric().doubleValue();
                    double y2 = quadPoints.getItem(i * 8 + 3).asNumeric().doubleValue();
                    double x3 = quadPoints.getItem(i * 8 + 4).asNumeric().doubleValue();
                    double y3 = quadPoints.getItem(i * 8 + 5).asNumeric().doubleValue();
                    double x4 = quadPoints.getItem(i * 8 + 6).asNumeric().doubleValue();
                    double y4 = quadPoints.getItem(i * 8 + 7).asNumeric().doubleValue();

                    if (FontNameChecker.approxEquals(x2, x4, 0.01)) {
                        double emp = x3;
                        x3 = x4;
                        x4 = emp;
                        emp = y3;
                        y3 = y4;
                        y4 = emp;
                    }

                    // The band runs from the lower y of points 2 and 3 to the upper y of points 1
                    // and 4. Example: quad from y 100 to 113, x 10 to 60: height 13, width 1, line
                    // at y = 100 + 6.5 - 1 = 105.5 from x 10 to 60.
                    double y14 = MathHelper.max(y1, y4);
                    double y23 = MathHelper.min(y3, y2);
                    double x14 = MathHelper.min(x1, x3);
                    double x23 = MathHelper.max(x2, x4) - x14;
                    double h = y14 - y23;
                    double proc = h / 2.0 - h / 13.0;
                    commands.addItem(new LineWidthCommand(h / 13.0));
                    commands.addItem(new MoveToCommand(x14, y23 + proc));
                    commands.addItem(new LineToCommand(x14 + x23, y23 + proc));
                    commands.addItem(new StrokeCommand());
                }
            } else {
                if (arr.size() != 4) {
                    return;
                }

                double x1 = arr.getItem(0).asNumeric().doubleValue();
                double y1 = arr.getItem(1).asNumeric().doubleValue();
                double w = arr.getItem(2).asNumeric().doubleValue() - x1;
                double h = arr.getItem(3).asNumeric().doubleValue() - y1;
                double offset = h / 2.0 - h / 13.0;
                commands.addItem(new LineWidthCommand(h / 13.0));
                commands.addItem(new MoveToCommand(x1, y1 + offset));
                commands.addItem(new LineToCommand(x1 + w, y1 + offset));
                commands.addItem(new StrokeCommand());
            }
        }

    }

    /**
     * Draws one line near the bottom of each quadrilateral, raised by 15% of its height. When
     * QuadPoints is missing or not a multiple of 8, it fills the whole Rect instead of drawing a
     * line.
     */
    public static void appendUnderlineAnnotation(PageContext context, PdfDictionary annot, GenericList<Command> commands, PdfDictionary gs) {
        if (annot.hasKey("Rect")) {
            ContentArray arr = annot.tryGet("Rect").asArray();
            ContentItem quadPointsItem = annot.tryGet("QuadPoints");
            ContentArray quadPoints = quadPointsItem == null ? null : quadPointsItem.asArray();
            if (quadPoints != null && quadPoints.size() % 8 == 0) {
                for (int i = 0; i * 8 + 7 < quadPoints.size(); ++i) {
                    double x1 = quadPoints.getItem(i * 8).asNumeric().doubleValue();
                    double y1 = quadPoints.getItem(i * 8 + 1).asNumeric().doubleValue();
                    double x2 = quadPoints.getItem(i * 8 + 2).asNumeric().doubleValue();
                    double y2 = quadPoints.getItem(i * 8 + 3).asNumeric().doubleValue();
                    double x3 = quadPoints.getItem(i * 8 + 4).asNumeric().doubleValue();
                    double y3 = quadPoints.getItem(i * 8 + 5).asNumeric().doubleValue();
                    double x4 = quadPoints.getItem(i * 8 + 6).asNumeric().doubleValue();
                    double y4 = quadPoints.getItem(i * 8 + 7).asNumeric().doubleValue();

                    if (FontNameChecker.approxEquals(x2, x4, 0.01)) {
                        double emp = x3;
                        x3 = x4;
                        x4 = emp;
                        emp = y3;
                        y3 = y4;
                        y4 = emp;
                    }

                    // The top is the higher y of points 1 and 4, the bottom the lower y of points
                    // 2 and 3. Example: bottom 100, top 120: height 20, so the line runs at y 103
                    // from the leftmost to the rightmost x.
                    double y14t = MathHelper.max(y1, y4);
                    double y23t = MathHelper.max(y1, y4);
                    double y14 = MathHelper.min(y3, y2);
                    double y23 = MathHelper.min(y3, y2);
                    double x14 = MathHelper.min(x1, x3);
                    double x23 = MathHelper.max(x2, x4);

                    double h1 = y14t - y14;
                    double proc1 = h1 * 0.15;
                    double h2 = y23t - y23;
                    double proc2 = h2 * 0.15;

                    commands.addItem(new MoveToCommand(x14, y14 + proc1));
                    commands.addItem(new LineToCommand(x23, y23 + proc2));
                    commands.addItem(new StrokeCommand());
                }
            } else {
                if (arr.size() != 4) {
                    return;
                }

                double x1 = arr.getItem(0).asNumeric().doubleValue();
                double y1 = arr.getItem(1).asNumeric().doubleValue();
                double w = arr.getItem(2).asNumeric().doubleValue() - x1;
                double h = arr.getItem(3).asNumeric().doubleValue() - y1;
                commands.addItem(new ReCommand(x1, y1, w, h));
                commands.addItem(new FillCommand());
            }
        }

    }

    /**
     * Builds the ExtGState needed for a Highlight or an annotation with CA and returns its
     * resource name, or null when neither applies. The new dictionary is returned through gsHolder
     * so the caller and the drawing methods can see it.
     */
    private String applyAppearanceState(
            PageContext context,
            PdfDictionary annot,
            String subtype,
            PdfDictionary[] gsHolder
    ) {
        String cmap = null;
        gsHolder[0] = null;
        if ("highlight".equals(StringHelper.toLowerCase(subtype)) || annot.hasKey("CA")) {
            cmap = addExtGState(context, gsHolder, cmap);
        }

        // CA sets both the stroking (CA) and non-stroking (ca) alpha, so the border and the fill
        // get the same opacity.
        if (annot.hasKey("CA")) {
            double res = annot.tryGet("CA").asNumeric().doubleValue();
            gsHolder[0].put("CA", PdfObjectFactory.createReal(res));
            gsHolder[0].put("ca", PdfObjectFactory.createReal(res));
        }

        // Highlights use the Multiply blend mode, so the text beneath stays visible through the
        // colour.
        if ("highlight".equals(StringHelper.toLowerCase(subtype))) {
            gsHolder[0].put("BM", PdfObjectFactory.createNameObject("Multiply"));
        }

        return cmap;
    }

    /**
     * Adds an empty dictionary under a new GSAnnot name in the current resources' ExtGState,
     * creating ExtGState first when missing, and returns that name. The cmap parameter is not
     * read.
     */
    private String addExtGState(PageContext context, PdfDictionary[] gsHolder, String cmap) {
        if (!context.getResources().getResources().getDictionary().hasKey("ExtGState")) {
            context.getResources().put("ExtGState",
                    PdfObjectFactory.createDictionaryValue((PdfCatalog) context.getResources()));
        }

        PdfDictionary gsDict = context.getResources().getResources().getDictionary().tryGet("ExtGState").asDictionary();
        // The counter goes up on each call, so two annotations on one page never share an entry:
        // the first is GSAnnot0, the next GSAnnot1.
        String name = StringHelper.concat(new String[]{"GSAnnot", Int32.toString(extGStateCounter++)});
        gsDict.put(name,
                PdfObjectFactory.createDictionaryValue((PdfCatalog) context.getResources())
        );
        gsHolder[0] = gsDict.tryGet(name).asDictionary();

        return name;
    }

    /**
     * Reads C and IC as numeric arrays, or null when absent. C values above 1 are lowered to 1 (C
     * [2 0.5 0] becomes [1 0.5 0]); IC values are kept as read.
     */
    private static void readColorArrays(PdfDictionary annot, double[][] cArrayHolder, double[][] icArrayHolder) {
        cArrayHolder[0] = null;
        icArrayHolder[0] = null;

        if (annot.hasKey("C")) {
            cArrayHolder[0] = FontNameChecker.toDoubleArray(annot.tryGet("C").asArray());

            for (int i = 0; i < cArrayHolder[0].length; i++) {
                if (cArrayHolder[0][i] > 1.0) {
                    cArrayHolder[0][i] = 1.0;
                }
            }
        }

        if (annot.hasKey("IC")) {
            icArrayHolder[0] = FontNameChecker.toDoubleArray(annot.tryGet("IC").asArray());
        }
    }

    /// <summary>
    /// Parse content objects to commands.
    /// </summary>
    /// <param name="src">The source.</param>
    /// <param name="res">The resources.</param>
    /// <returns>Content parsed into commands.</returns>
    @Override
    public GenericList<Command> parseContentOperators(ContentItem src, PdfCatalog res) {
        // Parses without q/Q wrapping and builds commands for every operator.
        return parseContentWithOptions(src, res, false, false);
    }

    /**
     * Reads src into one byte stream and parses it into commands. isolateState wraps the result in
     * q ... Q; operatorsOnly records where each operator starts in the operator buffer and builds
     * no commands. Corrupt content turns on flat mode and returns what was parsed up to that
     * point.
     */
    public GenericList<Command> parseContentWithOptions(ContentItem src, PdfCatalog res, boolean isolateState,
            boolean operatorsOnly) {
        new LoggerFactory.LogContext();
        // The content is parsed on each call: no parsed-content cache is kept, whatever
        // getCacheEnabled() says.
        GenericList<Command> parsed = new GenericList<>();
        GenericList<ContentItem> params = new GenericList<>();

        long[] counterHolder = { 0L };
        Stream stream = getContentStream(src, counterHolder);
        // Streams from getContentStream may already have been read, so the parse always starts at
        // offset 0.
        stream.seek(0L, 0);

        if (isolateState) {
            parsed.addItem(new SaveStateCommand());
        }

        try {
            parseStream(stream, operatorsOnly, params, parsed);
        } catch (CorruptContentException e) {
            // Commands parsed before the corruption are kept, and the Q in the finally block is
            // still appended, so a wrapped list stays balanced.
            setFlatMode(true);
        } finally {
            if (isolateState) {
                parsed.addItem(new RestoreStateCommand());
            }
        }

        return parsed;
    }

    /**
     * Reads operand tokens, then one operator token, and turns them into commands until the data
     * runs out or the reader stops moving. The reader is attached to the operator buffer for the
     * parse and disposed of at the end, even when an exception escapes.
     */
    private void parseStream(Stream stream, boolean operatorsOnly, GenericList<ContentItem> params,
            GenericList<Command> parsed) {
        ByteSource reader = PdfObjectFactory.createByteSource2(stream);

        try {
            // Attaching the reader lets commands made by the buffer (inline image ID among them)
            // reach the same bytes.
            operatorBuffer.attach(reader);

            long streamLength = reader.getLength();
            long pos = reader.getPosition();
            long prev;

            // Stops when the reader no longer advances, unless it reports the end of data
            do {
                if (pos >= streamLength) {
                    return;
                }

                // With operatorsOnly, only the start of each operator's operands is recorded; the
                // commands list stays empty.
                if (operatorsOnly) {
                    operatorBuffer.getPositions().addItem(reader.getPosition());
                }

                readPendingTokens(params, reader, pos);

                boolean[] hasSpaceHolder = { false };
                String operator = reader.readOperatorToken(hasSpaceHolder);
                boolean hasSpace = hasSpaceHolder[0];
                // Operand shapes are corrected before the command is built, so a command never
                // sees the forms normalizeOperands rewrites.
                normalizeOperands(operator, params);

                if (!operatorsOnly) {
                    if (!getStreamMode()) {
                        processOperatorWithImage(operator, params, parsed, reader, hasSpace);
                    } else {
                        processOperator(operator, params, parsed, reader);
                    }
                }

                prev = pos;
                pos = reader.getPosition();
            } while (prev != pos || reader.isEnd());
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * Reads objects into params until the reader returns null, which ends the operand run before
     * an operator. Comment items are dropped, and a read that throws is retried from the position
     * tryReadToken seeks to.
     */
    private static void readPendingTokens(GenericList<ContentItem> params, ByteSource reader,
            long currentPosition) {
        while (true) {
            ContentItem[] itemHolder = { null };
            boolean invalid = !tryReadToken(reader, currentPosition, itemHolder);
            ContentItem item = itemHolder[0];

            // A failed read is retried, not treated as the end of the operands, unless the data is
            // used up. Progress depends on the seek in tryReadToken.
            if (invalid) {
                if (reader.getPosition() >= reader.getLength()) {
                    return;
                }
                continue;
            }

            if (item == null) {
                return;
            }

            // Comments are read as objects but are never passed on as operands.
            if (!item.isComment()) {
                params.addItem(item);
            }
        }
    }

    private static boolean tryReadToken(ByteSource reader, long currentPosition, ContentItem[] itemHolder) {
        long start = reader.getPosition();
        try {
            itemHolder[0] = reader.readObject();
            return true;
        } catch (IllegalStateException ex) {
            // On a syntax error (the reader's "Unexpected end of data.") the reader jumps to 8 bytes past the position recorded when this
            // operator's operands began, or one byte past where the failed read began if that is
            // further, and the caller tries again from there. The item holder is
            // cleared so a failed read never yields an operand.
            reader.seek(Math.max(currentPosition + 8L, start + 1L), 0);
            itemHolder[0] = null;
            return false;
        }
    }

    /**
     * Turns the page or appearance content into one readable stream: a stream object is opened
     * directly, an array of streams is joined, a string or name is written as UTF-8 text, and null
     * gives an empty stream. countHolder gets the source length. Any other kind of object throws
     * CharacterException.
     */
    private Stream getContentStream(ContentItem contentItem, long[] countHolder) {
        PdfStream streamObject = contentItem.asStream();
        if (streamObject != null) {
            return getSingleStream(streamObject, countHolder);
        }
        ContentArray srcArray = contentItem.asArray();
        if (srcArray != null) {
            return concatenateArrayStreams(srcArray, countHolder);
        }
        PdfString name = contentItem.asString();
        if (name != null) {
            return getStringStream(name, countHolder);
        }
        PdfName fontName = contentItem.asName();
        if (fontName != null) {
            return getNameStream(fontName, countHolder);
        }
        // A null Contents is valid and parses to no commands.
        if (contentItem.isNull()) {
            countHolder[0] = 0L;
            return new MemoryStream();
        }
        throw new CharacterException("Wrong format of page's content.");
    }

    /**
     * Writes the name back with its slash, so /F1 becomes the bytes of "/F1" and the count is 3.
     */
    private static Stream getNameStream(PdfName fontName, long[] countHolder) {
        String s = StringHelper.concat(new Object[]{Character.valueOf('/'), fontName.getName()});
        countHolder[0] = s.length();
        return new MemoryStream(CodePageEncoding.getUtf8().getBytes(s));
    }

    /**
     * The count is the length of the raw value, while the bytes come from the decoded value, so
     * the two can differ for escaped strings.
     */
    private static Stream getStringStream(PdfString name, long[] countHolder) {
        countHolder[0] = name.getRawValue().length();
        return new MemoryStream(CodePageEncoding.getUtf8().getBytes(name.getValue()));
    }

    /**
     * Joins every stream of a Contents array into one buffer, reading 4096 bytes at a time.
     * Entries that are not streams are skipped, and each stream is disposed of after it is copied.
     */
    private static Stream concatenateArrayStreams(ContentArray srcArray, long[] countHolder) {
        countHolder[0] = 0L;
        MemoryStream result = new MemoryStream();
        int size = 4096;
        byte[] buffer = new byte[size];
        boolean first = true;

        for (ContentItem item : srcArray) {
            PdfStream streamObject = item.asStream();
            if (streamObject == null) {
                continue;
            }
            ImageStream imgStream = streamObject.getImageStream();
            try {
                // One space goes between streams, so a token that ends one stream cannot merge
                // with the first token of the next: "0 0 m" and "10 10 l" become "0 0 m 10 10 l".
                if (!first) {
                    result.writeByte((byte) 32);
                }

                first = false;
                Stream stream = imgStream.openStream();
                stream.seek(0L, 0);

                int bytesRead;
                // Copies until read returns 0, which ends the stream in this stream library.
                while ((bytesRead = stream.read(buffer, 0, size)) != 0) {
                    result.write(buffer, 0, bytesRead);
                }

                // The count adds up the lengths of the streams themselves, without the separating
                // spaces.
                countHolder[0] += imgStream.getLength();
            } finally {
                if (imgStream != null) {
                    imgStream.dispose();
                }
            }
        }

        return result;
    }

    /**
     * The count is the stream's length, and a new stream is opened from it for the parse.
     */
    private static Stream getSingleStream(PdfStream streamObject, long[] countHolder) {
        countHolder[0] = streamObject.getImageStream().getLength();
        return streamObject.getImageStream().openStream();
    }

    /**
     * Rewrites operand lists that some files write in other shapes, picked by the operator's
     * position in ANNOTATION_OPERATORS (7 rg, 8 BMC, 9 Tf, 10 G, 11 g). Other operators pass
     * through unchanged.
     */
    private void normalizeOperands(String token, GenericList<ContentItem> params) {
        switch (ANNOTATION_OPERATORS.getIndex(token)) {
            // rg given one array of three numbers is spread into three operands: [1 0 0] rg
            // becomes 1 0 0 rg.
            case 7:
                if (params.size() == 1) {
                    ContentArray valueArr = TypeHelper.cast(params.get_Item(0), ContentArray.class);
                    if (valueArr != null && valueArr.size() == 3) {
                        params.clear();
                        params.addItem(valueArr.getItem(0));
                        params.addItem(valueArr.getItem(1));
                        params.addItem(valueArr.getItem(2));
                    }
                }
                break;
            // BMC with a single empty name gets the name "Name", so the marked-content tag is
            // never empty.
            case 8:
                if (params.size() == 1) {
                    PdfName fontName = TypeHelper.cast(params.get_Item(0), PdfName.class);
                    if (fontName != null && fontName.getName().length() == 0) {
                        params.set_Item(0, new PdfName2("Name"));
                    }
                }
                break;
            // Tf with more than two operands and an empty name first drops that name, leaving the
            // usual font name and size.
            case 9:
                if (params.size() > 2) {
                    PdfName fontName = TypeHelper.cast(params.get_Item(0), PdfName.class);
                    if (fontName != null && fontName.getName().length() == 0) {
                        params.removeAt(0);
                    }
                }
                break;
            // G or g given three equal numbers keeps only the first: 0.5 0.5 0.5 g becomes 0.5 g,
            // one gray level.
            case 10:
            case 11:
                if (params.size() == 3) {
                    PdfNumber r1 = params.get_Item(0).asNumeric();
                    PdfNumber r2 = params.get_Item(1).asNumeric();
                    PdfNumber r3 = params.get_Item(2).asNumeric();
                    if (r1 != null && r2 != null && r3 != null
                            && AnnotationValueHelper.doubleEquals(r1.getValue(), r2.getValue())
                            && AnnotationValueHelper.doubleEquals(r2.getValue(), r3.getValue())) {
                        params.removeAt(2);
                        params.removeAt(1);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Turns one operator token and its operands into commands and clears the operands once a
     * command is made. A token read with hasSpace set becomes a command as is, with inline image
     * data handled after ID. Otherwise a known token becomes a command, and an unknown one is
     * split into known operators or throws CorruptContentException.
     */
    private void processOperatorWithImage(String operator, GenericList<ContentItem> operands,
            GenericList<Command> result, ByteSource reader, boolean lastIsSkippable) {
        if (lastIsSkippable) {
            Command cmd = createOperator(operator);
            cmd.addOperands(operands);
            result.addItem(cmd);
            // Only the inline image's ID command (its dictionary entries are its operands) needs the
            // raw bytes that follow it, and those bytes are consumed here, not parsed as tokens.
            IdCommand beginOp = TypeHelper.cast(cmd, IdCommand.class);
            if (beginOp != null) {
                skipLineEnding(reader);
                byte[] imageData;
                // With no Length and either a filter or more than one component, the data size
                // cannot be computed, so bytes are collected until an EI that isInlineImageEnd
                // accepts.
                if (beginOp.getLength() == 0 && (beginOp.getFilter() != null || beginOp.getComponents() != 1)) {
                    GenericList<Byte> tmp = new GenericList<>();

                    do {
                        if (reader.matchesAhead("EI") && isInlineImageEnd(reader)) {
                            reader.seek(2L, 1);
                            break;
                        }

                        tmp.addItem(reader.readByte());
                    } while (!reader.isEnd());

                    imageData = new byte[tmp.size()];
                    for (int i = 0; i < tmp.size(); ++i) {
                        imageData[i] = tmp.get(i);
                    }
                } else {
                    long imageDataLength = beginOp.getLength();
                    if (imageDataLength == 0L) {
                        // Each row is rounded up to whole bytes. Example: width 10, 3 components,
                        // 8 bits give 240 bits, 30 bytes a row, 150 bytes for height 5; width 5, 1
                        // component, 1 bit gives 5 bits rounded to 8, one byte a row.
                        long bitsPerRow = ((long) beginOp.getWidth() * beginOp.getComponents() * beginOp.getBitsPerComponent() + 7L) & ~7L;
                        imageDataLength = (bitsPerRow >> 3) * beginOp.getHeight();
                    }

                    // A negative size, or one larger than what is left in the stream (capped at
                    // Integer.MAX_VALUE), is replaced by the number of bytes left, so the array
                    // allocation and the read stay within the data.
                    long remaining = Math.min((long) Integer.MAX_VALUE,
                            Math.max(0L, reader.getLength() - reader.getPosition()));
                    if (imageDataLength < 0L || imageDataLength > remaining) {
                        imageDataLength = remaining;
                    }

                    imageData = new byte[(int) imageDataLength];
                    reader.readBytes(imageData, 0, (int) imageDataLength);

                    // After the data, everything up to EI is skipped, and EI itself is consumed,
                    // so it is not read again as a token.
                    do {
                        if (reader.matchesAhead("EI")) {
                            reader.seek(2L, 1);
                            break;
                        }
                        reader.readByte();
                    } while (!reader.isEnd());
                }

                // The data is kept on the ID command (as content2.ContentParser keeps it); an EI
                // command follows it in the result list.
                beginOp.setData(imageData);
                // An EI command is added after the ID command, so the list shows the inline image
                // as an ID/EI pair.
                cmd = createOperator("EI");
                result.addItem(cmd);
            }

            operands.clear();
            return;
        }

        // An empty token produces no command. The operands stay collected.
        if (StringHelper.equals(operator, StringHelper.EMPTY))
            return;

        // A token that is itself a known operator becomes one command, e.g. "BT" directly
        // followed by a font name.
        if (isOperator(operator)) {
            Command cmd = createOperator(operator);
            cmd.addOperands(operands);
            result.addItem(cmd);
            operands.clear();
            return;
        }

        // Splits on the shortest known prefix each time and gives the collected operands to the
        // first operator found. Example, with Q and q both known: "Qq" yields Q, then q with no
        // operands.
        String s = StringHelper.EMPTY;

        // Split glued operators into known ones
        for (int i = 0; i < operator.length(); ++i) {
            s = StringHelper.concat(s, ObjectHelper.toString(Character.valueOf(operator.charAt(i))));
            if (isOperator(s)) {
                Command cmd = createOperator(s);
                cmd.addOperands(operands);
                result.addItem(cmd);
                operands.clear();
                s = StringHelper.EMPTY;
            }
        }
        // Characters left over that form no known operator stop the parse; parseContentWithOptions
        // catches this and switches to flat mode.
        if (!StringHelper.equals(s, StringHelper.EMPTY)) {
            throw new CorruptContentException("Corrupt content.");
        }
    }

    /**
     * Stream-mode handler: operands are cleared after every token, kept or not. BI makes the
     * reader skip forward to the end of the next EI, so the image bytes are never read as tokens.
     */
    private void processOperator(String operator, GenericList<ContentItem> operands, GenericList<Command> result,
            ByteSource reader) {
        if (!StringHelper.equals(operator, StringHelper.EMPTY)) {
            char c = operator.charAt(0);
            if (c != 'T' && c != 'q' && c != 'Q' && c != 'D' && c != '\'' && c != '"'
                    && (c != 'c' || operator.length() != 2 || operator.charAt(1) != 'm')) {
                // Skip inline image data
                if (c == 'B' && operator.length() == 2 && operator.charAt(1) == 'I') {
                    do {
                        if (reader.matchesAhead("EI")) {
                            reader.seek(2L, 1);
                            break;
                        }

                        reader.readByte();
                    } while (!reader.isEnd());
                }
            } else {
                Command cmd = createOperator(operator);
                cmd.addOperands(operands);
                result.addItem(cmd);
            }
        }

        operands.clear();

    }

    /**
     * Skips the single line end after ID: CR LF, LF or one space. A lone CR is left in place, so
     * it becomes the first data byte.
     */
    private static void skipLineEnding(ByteSource reader) {
        if (reader.matchesAhead("\r\n")) {
            reader.seek(2L, 1);
        } else if (reader.peekChar() == '\n') {
            reader.seek(1L, 1);
        } else if (reader.peekChar() == ' ') {
            reader.seek(1L, 1);
        }

    }

    /**
     * Decides whether the EI at the current position ends the image data rather than being image
     * bytes. EI must be followed by whitespace and then either follow a non-regular character,
     * follow "~>" (the ASCII85 end marker), or start one of four "EI Q" line patterns.
     */
    private boolean isInlineImageEnd(ByteSource reader) {
        long position = reader.getPosition();

        try {
            reader.seek(position + 2L, 0);
            char next = reader.peekChar();
            // A non-whitespace character right after EI means these bytes are data, as in "EIx".
            if (!PdfInput.isWhitespace(next) || PdfInput.isDelimiter(next)) {
                return false;
            }

            reader.seek(position - 1L, 0);
            // A delimiter or whitespace just before EI makes it a standalone token.
            if (!FontNameChecker.isRegularChar(reader.peekChar())) {
                return true;
            }

            reader.seek(position - 2L, 0);
            if (reader.matchesAhead("~>")) {
                return true;
            }

            reader.seek(position, 0);
            // Five characters are read from EI on; for example "EI\nQ\n" counts as an end, while
            // "EI\nq\n" does not.
            String tail = reader.readString(5);
            return "EI\nQ\n".equals(tail) || "EI Q\r".equals(tail) || "EI\nQ\r".equals(tail) || "EI Q\n".equals(tail);
        } finally {
            // The finally block puts the reader back at EI in every case, so the caller decides
            // whether to consume it.
            reader.seek(position, 0);
        }
    }

    private boolean isOperator(String str) {
        return OperatorBuffer.isKnownOperator(str);
    }

    /**
     * Indices 0 to 6 are lower-case annotation subtypes used by drawAnnotationDictionary; 7 to 11
     * are operators used by normalizeOperands. Names outside the table fall to the default case in
     * both switches.
     */
    private static final NameTable ANNOTATION_OPERATORS = new NameTable("line", "polyline", "polygon", "square",
            "highlight", "strikeout", "underline", "rg", "BMC", "Tf", "G", "g");

    /**
     * Runs each command (as execute does: the commands run at once, with no result to wait on or
     * release). There is no q/Q balancing and no tracing here.
     */
    protected void runCommands(PageContext context, GenericList<Command> commands) {
        // Used by every RenderExecutor here; it makes no font pre-pass, gives the device no
        // next-command lookahead and does not close unbalanced q.
        for (int i = 0; i < commands.size(); i++) {
            execute(commands.get_Item(i), context);
        }
    }

    /**
     * Sets the rendering options on the device, makes the font pre-pass when needed, then runs
     * each command while tracking q/Q depth. Any q still open at the end, or after a failure, is
     * restored.
     */
    protected void executeCommands(PageContext context, GenericList<Command> commands) {
        if (TypeHelper.isInstance(context.getGraphics(), GraphicsRenderer.class))
            TypeHelper.cast(context.getGraphics(), GraphicsRenderer.class).setRenderingOptions(getRenderingOptions());

        // The pre-pass runs only when the font cache is empty. See executeInScope.
        executeInScope(context, commands);
        ContentDepthTracker tracker = new ContentDepthTracker(context);
        int commandIndex = 0;
        try {
            int size = commands.size();
            for (Command command : commands) {
                // Each command runs with the device already told which command comes next; the
                // last command leaves the previous lookahead in place.
                if (commandIndex + 1 < size)
                    context.getGraphics().setNextCommand(commands.get_Item(commandIndex + 1));

                tracker.trackOperator(command);
                execute(command, context);
                commandIndex++;
            }
        } catch (RuntimeException e) {
            // The failing command's index is logged before the exception is rethrown unchanged;
            // the finally block still restores open states.
            LoggerFactory.logMessage(StringHelper.concat(new String[]{"command #", Int32.toString(commandIndex), " failed"}));
            throw e;
        } finally {
            // Restores run directly on the device, bypassing execute, so content like "q q Q"
            // still leaves the device state as it was before.
            tracker.closePendingStates();
        }
    }

    /** Runs one command: a painting command draws through the page context, the others apply themselves to its device. */
    public static void execute(Command command, PageContext context) {
        // Checks are tried in this order, so a command that is also a TextPainter is run as one
        // even if it matches a later case. A glyph command goes to the Type 3 font only when the
        // font in the device state is a Type3Font; all other commands draw on the device.
        if (command instanceof TextPainter)
            ((TextPainter) command).execute(context);
        else if (command instanceof SelectFontCommand)
            // The font is found in the resources in force; the text-showing commands draw with it.
            ((SelectFontCommand) command).apply(context.getGraphics(),
                    findFont(context.getResources(), ((SelectFontCommand) command).getFontName()));
        else if (command instanceof SetAdvancedColorCommand || command instanceof SetAdvancedColorStrokeCommand)
            // A pattern name is found in the resources in force.
            ((ColorCommand) command).applyPattern(context);
        else if (command instanceof ColorSpaceCommand)
            // A colour space name is found in the resources in force.
            ((ColorSpaceCommand) command).apply(context);
        else if (command instanceof GSCommand)
            // So is a graphics state resource.
            ((GSCommand) command).apply(context);
        else if (command instanceof IdCommand)
            // An inline image is drawn as its data ends.
            ((IdCommand) command).draw(context);
        else if (command instanceof GlyphRendererCommand && context.getGraphics().getState().getFontResource() instanceof Type3Font)
            // A Type 3 font's glyph procedures run in the page context.
            ((Type3Font) context.getGraphics().getState().getFontResource()).show(command, context);
        else
            command.execute(context.getGraphics());
    }

    /**
     * Runs the commands once on the page device to gather fonts, then converts them (the pending
     * embedding jobs of the document's font manager become CID jobs). It does nothing unless the
     * document's font cache has no entries.
     */
    private static void executeInScope(PageContext context, GenericList<Command> commands) {
        if (context.getResources().getOwnerDocument().getFontManager().getFontCache().getFontMap().size() == 0) {
            executeCommandSequence(context, commands);
            context.prepareEmbeddedFonts();
        }
    }

    /**
     * Pre-pass over the commands: it follows the selected font through q/Q, renders glyph commands
     * against it and goes into form XObjects, and ignores every other command. The nesting level
     * goes up on entry and is restored in finally, so a limit of 100 counts nested form calls.
     */
    public static void executeCommandSequence(PageContext context, GenericList<Command> commands) {
        int maxIterations = 100;
        context.setNestingLevel(context.getNestingLevel() + 1);

        try {
            GenericStack<FontContract> fontStack = new GenericStack<FontContract>();
            FontContract lastState = null;

            Iterator<Command> enumerator = commands.iterator();

            while (enumerator.hasNext()) {
                Command cmd = enumerator.next();
                // Glyph commands before any font selection, or after a Q that found an empty
                // stack, are skipped.
                if (TypeHelper.isInstance(cmd, GlyphRendererCommand.class)) {
                    if (lastState != null) {
                        ((GlyphRendererCommand) cmd).renderGlyphs(context.getGraphics(), lastState, false);
                    }

                    continue;
                }

                if (TypeHelper.isInstance(cmd, SelectFontCommand.class)) {
                    SelectFontCommand selectFont = (SelectFontCommand) cmd;
                    lastState = selectFont.apply(context.getGraphics(), findFont(context.getResources(), selectFont.getFontName()));
                    continue;
                }

                // q saves the current font (null included) and Q restores it; a Q with nothing
                // saved gives null instead of failing.
                if (cmd instanceof SaveStateCommand) {
                    fontStack.push(lastState);
                    continue;
                }

                if (cmd instanceof RestoreStateCommand) {
                    try {
                        lastState = fontStack.pop();
                    } catch (RuntimeException ex) {
                        lastState = null;
                    }

                    continue;
                }

                if (TypeHelper.isInstance(cmd, XObjectDoOperator.class)) {
                    // Returning here ends this pass at once.
                    if (context.getNestingLevel() > maxIterations) {
                        return;
                    }

                    // The Do name is looked up in the XObjects of the resources in force; a
                    // missing dictionary or name is skipped.
                    PdfName currentXObject = ((XObjectDoOperator) cmd).currentXObject();

                    if (context.getResources().getResources().getXObjects() == null || !context.getResources().getResources().getXObjects()
                            .containsKey(currentXObject.getName())) {
                        continue;
                    }

                    PdfStream formStream = context.getResources().getResources().getXObjects().get(currentXObject.getName()).asStream();
                    // Only form XObjects are drawn here, read from the stream on each Do (no form
                    // cache is kept). A form without Resources uses those in force. The resources
                    // are pushed for the nested pass and popped afterwards even if it throws.
                    ContentItem subtype = formStream.getDictionary().tryGet("Subtype");
                    if (subtype != null && subtype.asName() != null && "Form".equals(subtype.asName().getName())) {
                        ContentItem formResourceItem = formStream.getDictionary().tryGet("Resources");
                        PdfDictionary formDictionary = formResourceItem == null ? null : formResourceItem.asDictionary();
                        FontResourceData formResources = formDictionary == null ? context.getResources()
                                : PdfObjectFactory.createFontResource(formDictionary);
                        context.pushResources(formResources);

                        try {
                            // The form is parsed afresh with ContentParser, using its own
                            // Resources dictionary, and walked by a recursive call at one more
                            // nesting level.
                            executeCommandSequence(context, new ContentParser().parse(formStream, formDictionary));
                        } finally {
                            context.popResources();
                        }
                    }
                }
            }
        } finally {
            // The nesting level is restored even when the pass returns early or throws, so a later
            // pass on this context starts from the same level.
            context.setNestingLevel(context.getNestingLevel() - 1);
        }
    }

    /** The font the resources in force name so (a reference or a direct font dictionary), or null when they have none. */
    private static FontContract findFont(FontResourceData resources, String name) {
        // A null resource set, a missing font dictionary, a null name or a missing entry all give
        // null, so font selection sees no font.
        PdfDictionary fonts = resources == null ? null : resources.getDictionary();
        ContentItem font = fonts == null || name == null ? null : fonts.tryGet(name);
        if (font == null) {
            return null;
        }

        // A direct font dictionary is wrapped in a new indirect object with the registry's next
        // object number, so each lookup of it uses a new number.
        return font.isReference() ? PdfObjectFactory.getOrCreateFont(font.toReference())
                : PdfObjectFactory.getOrCreateFont(PdfObjectFactory.createIndirectObject(resources,
                        resources.getRegistry().nextObjectNumber(), 0, font));
    }

    /// <summary>
    /// A hook for command execute.
    /// </summary>
    /// <param name="hook"> Action to execute.</param>
    protected void onCommandResultHook(ValueHolder hook) {
    }

    /// <summary>
    /// Open session for stepping on page command by command.
    /// </summary>
    public final RenderSession openSession(GenericList<Command> commands, PageContext context) {
        // The session makes the font pre-pass over these commands (when the font cache is empty)
        // before any command is appended.
        return new RenderSession(this, commands, context);
    }

    /// <summary>
    /// Open session for stepping on page command by command.
    /// </summary>
    public final RenderSession openSessionWithState(PageContext context) {
        // No pre-pass here, so fonts already in the cache are used as they are.
        return new RenderSession(this, context);
    }

    /**
     * Counts q minus Q over the commands seen so that states left open can be restored. Example: q
     * q Q leaves depth 1 and one restore; an extra Q makes depth negative and restores nothing.
     */
    private static class ContentDepthTracker {
        private PageContext state;
        private int depth = 0;

        public ContentDepthTracker(PageContext state) {
            this.state = state;
        }

        /**
         * Only SaveStateCommand and RestoreStateCommand change the depth; nested form content run
         * by other commands is not counted.
         */
        public void trackOperator(Command command) {
            if (command instanceof SaveStateCommand)
                ++depth;
            else if (command instanceof RestoreStateCommand)
                --depth;
        }

        /**
         * Each restore goes straight to the device, and depth ends at zero, so a second call does
         * nothing.
         */
        public void closePendingStates() {
            while (depth > 0) {
                new RestoreStateCommand().execute(state.getGraphics());
                --depth;
            }
        }
    }

    /**
     * Steps through commands one call at a time, with the same options, pre-pass and depth
     * tracking as executeCommands. finish must be called last to restore open states and flush the
     * device.
     */
    public static class RenderSession {
        private AnnotationRenderer owner;
        private GenericList<Command> commands;
        private PageContext context;
        private ContentDepthTracker tracker;

        /**
         * Holds the command list only for the pre-pass; appendCommand takes each command as an
         * argument.
         */
        RenderSession(AnnotationRenderer owner, GenericList<Command> commands, PageContext context) {
            this.owner = owner;
            this.commands = commands;
            this.context = context;
            initialize(false);
        }

        RenderSession(AnnotationRenderer owner, PageContext context) {
            this.owner = owner;
            this.context = context;
            initialize(true);
        }

        /**
         * A session opened without commands skips the pre-pass and only sets up options and depth
         * tracking.
         */
        private void initialize(boolean isFixedState) {
            // The device gets the owner's rendering options when it is a GraphicsRenderer, as in
            // executeCommands.
            if (TypeHelper.isInstance(context.getGraphics(), GraphicsRenderer.class))
                TypeHelper.cast(context.getGraphics(), GraphicsRenderer.class).setRenderingOptions(owner.getRenderingOptions());

            if (!isFixedState) {
                AnnotationRenderer.executeInScope(context, commands);
            }

            tracker = new ContentDepthTracker(context);
        }

        /// <summary>
        /// Completes the rendering.
        /// </summary>
        public final GraphicsDevice finish() {
            // Restores any open q, flushes and clears the tracker; appendCommand uses the tracker,
            // so finish ends the session.
            tracker.closePendingStates();
            context.getGraphics().flush();
            tracker = null;
            return context.getGraphics();
        }

        /// <summary>
        /// Appends more command for execute.
        /// </summary>
        /// <param name="command">Current command.</param>
        /// <param name="nextCommand">Next command.</param>
        public final void appendCommand(Command command, Command nextCommand) {
            // A null next command leaves the device's lookahead as it was; the command is then
            // counted for q/Q depth and run through execute.
            if (!ObjectHelper.equals(null, nextCommand))
                context.getGraphics().setNextCommand(nextCommand);

            tracker.trackOperator(command);
            execute(command, this.context);
        }
    }

}
