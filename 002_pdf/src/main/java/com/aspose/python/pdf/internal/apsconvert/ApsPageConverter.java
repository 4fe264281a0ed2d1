/*
 * Converts the pages of a PDF document into FontStretchValue page trees for a target save format.
 * As a PipeWorker, run streams the pages into a Pipe; renderPages collects them into a list
 * instead. For each source page, checkPageLimit decides whether to stop, skip or convert.
 * stripInvisibleText may then edit the content stream, createRenderContext configures a
 * PageContext and renderer flags for the format, PageProcessor renders, and renderPageNode
 * attaches annotation targets, optionally merges background images and premultiplies alpha.
 * processedCount, nextKey, context and the static actionAssigned flag carry state between these
 * steps, so pages are handled one at a time in page order.
 */
package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.DocSaveOptions;
import com.aspose.python.pdf.ExplicitDestination;
import com.aspose.python.pdf.FitRExplicitDestination;
import com.aspose.python.pdf.GoToAction;
import com.aspose.python.pdf.GoToURIAction;
import com.aspose.python.pdf.HtmlSaveOptions;
import com.aspose.python.pdf.IAppointment;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.IPageSetOptions;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.JavascriptAction;
import com.aspose.python.pdf.LaunchAction;
import com.aspose.python.pdf.LinkAnnotation;
import com.aspose.python.pdf.NamedDestination;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfAction;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.SaveFormat;
import com.aspose.python.pdf.UnifiedSaveOptions;
import com.aspose.python.pdf.WidgetAnnotation;
import com.aspose.python.pdf.XImage;
import com.aspose.python.pdf.XYZExplicitDestination;
import com.aspose.python.pdf.XpsSaveOptions;
import com.aspose.python.pdf.internal.apsdevice.ApsContentRenderer;
import com.aspose.python.pdf.internal.apsrenderer.ContentRenderer;
import com.aspose.python.pdf.internal.apsdevice.PointTransformer;
import com.aspose.python.pdf.internal.graphicsstate.ConcatenateMatrixCommand;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.canvas.BoundsCalculator;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.DestinationTarget;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.LinkType;
import com.aspose.python.pdf.internal.foundation.rendering.ListBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.barcode.internal.exceptions.InvalidArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.pipeline.Pipe;
import com.aspose.python.pdf.internal.pipeline.PipeKey;
import com.aspose.python.pdf.internal.pipeline.PipeLog;
import com.aspose.python.pdf.internal.pipeline.PipeWorker;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.processing.PageProcessor;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.settings.RenderingSettings;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.textstate.TextRenderingModeCommand;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.OperatorAccessor;
import com.aspose.python.pdf.operators.SetTextRenderingMode;

import java.util.Iterator;

class ApsPageConverter extends Object
        implements PipeWorker<FontStretchValue>, Disposable {
    private static final float unitScale = 1.0F;
    private static final String javascriptPrefix = "javascript:";
    private static final String listSeparator = "__;";
    private final IDocument document;
    private final UnifiedSaveOptions saveOptions;
    private boolean disposed = false;
    /**
     * Number of pages examined so far by checkPageLimit, skipped pages included. After each check
     * that does not stop, it equals the 1-based number of the page just checked, and the progress
     * report passes it on.
     */
    private int processedCount;
    /**
     * Render context of the most recently processed page; processAnnotations reads its device
     * transform and dispose deactivates it.
     */
    private PageContext context;
    /**
     * Key for the next page put into the pipe. It starts at 1 and grows by one per output page,
     * and a source page can yield several. Neither run nor renderPages resets it, so keys keep
     * rising across calls on one instance.
     */
    private int nextKey = 1;
    private Pipe<FontStretchValue> pipe;
    /**
     * Static, so every instance shares it. processAnnotations clears it for each annotation, the
     * assign helpers set it once any node receives the link, and the URI branch reads it to decide
     * whether to run the fallback pass.
     */
    private static boolean actionAssigned = false;

    /**
     * Only stores the document and options; the pipe has to be set through setPipe before run is
     * called.
     */
    ApsPageConverter(IDocument document, UnifiedSaveOptions saveOptions) {
        super();
        this.document = document;
        this.saveOptions = saveOptions;
    }

    final int getProcessedCount() {
        return processedCount;
    }

    final PageContext getContext() {
        return context;
    }

    @Override
    public final Pipe<FontStretchValue> getPipe() {
        return this.pipe;
    }

    @Override
    public final void setPipe(Pipe<FontStretchValue> value) {
        this.pipe = value;
    }

    @Override
    public final int getWorkerCount() {
        // Reports a single worker, matching run, which converts all pages one after another on the
        // calling thread.
        return 1;
    }

    /**
     * The timeout value is ignored; run only stops early on cancellation, an exception or a stop
     * result from checkPageLimit.
     */
    @Override
    public final void setTimeout(long value) {
    }

    /**
     * Converts pages in order until the page count is reached, the pipe is cancelled or
     * processPage returns false, putting each output page into the pipe. A missing pipe throws
     * before the try, so complete is not called in that case. Any RuntimeException after that is
     * stored with setError rather than thrown, and complete runs in finally, so consumers are
     * released on success, error and cancellation alike.
     */
    @Override
    public final void run() {
        if (this.pipe == null) {
            throw new ArgumentException("Pipe not specified.");
        }

        try {
            PipeLog.trace("started", this);
            // Reset so that checkPageLimit and the exclusion test count from page 1 on every run.
            this.processedCount = 0;
            // Null means no explicit page list, so every page passes the exclusion test. An
            // invalid list throws here, before any page is rendered, and the catch below reports
            // it through the pipe.
            IGenericList lvTmpList = this.getPageList();
            // every page is converted inside the loop condition
            for (int lvCurrentPos = 1; lvCurrentPos <= this.document.getPages().size() && !this.pipe.isCancelled()
                    && this.tryProcessPage(lvCurrentPos, lvTmpList); lvCurrentPos++) {
            }
        } catch (RuntimeException ex) {
            this.pipe.setError(ex);
            return;
        } finally {
            this.pipe.complete();
            PipeLog.trace("terminated", this);
        }
    }

    /**
     * Same page loop as run but without a pipe: output pages are returned in conversion order and
     * exceptions reach the caller. The loop ends after the last page or when processPage returns
     * false because checkPageLimit stopped the conversion.
     */
    final GenericList<FontStretchValue> renderPages() {
        this.processedCount = 0;
        IGenericList lvPageList = this.getPageList();
        GenericList<FontStretchValue> lvOutput = new GenericList<FontStretchValue>();
        int lvCurrentPos = 1;
        while (true) {
            if (!(lvCurrentPos <= this.document.getPages().size() && this.processPage(lvCurrentPos, lvPageList, lvOutput))) {
                return lvOutput;
            }
            lvCurrentPos++;
        }
    }

    /**
     * Reads the explicit page list only when the save options implement IPageSetOptions and supply
     * one. The array is boxed into a new list, e.g. {3, 1} becomes a list of 3 then 1. Pages are
     * still converted in document order, because the list is only used for membership tests.
     */
    private IGenericList<Integer> getPageList() {
        IPageSetOptions lvPageSetOptions = TypeHelper.asType(this.saveOptions, IPageSetOptions.class);
        GenericList lvPageList = lvPageSetOptions != null
                && lvPageSetOptions.getExplicitListOfSavedPages() != null
                ? new GenericList<>(SystemArray.asGenericList(SystemArray.boxArray(lvPageSetOptions.getExplicitListOfSavedPages())))
                : null;
        // Validation runs on every call, so an invalid list fails both run and renderPages before
        // any page is converted.
        validatePageList(lvPageList, this.document);
        return lvPageList;
    }

    /**
     * Pipe variant of processPage: passing a null collection makes processPage put each output
     * page into the pipe.
     */
    private boolean tryProcessPage(int pageNumber, IGenericList<Integer> pageList) {
        return this.processPage(pageNumber, pageList, null);
    }

    /**
     * Returns false only when checkPageLimit says stop. A skipped page, a missing page or a
     * renderer with no pages still returns true, so the caller moves on to the next page number.
     */
    private boolean processPage(int pageNumber, IGenericList<Integer> pageList, GenericList<FontStretchValue> pageCollection) {
        switch (this.checkPageLimit(pageList)) {
            case -1:
                return false;
            case 0:
                return true;
            default: {
                Page pdfPage = this.document.getPages().get_Item(pageNumber);
                if (pdfPage == null) {
                    return true;
                }

                // Runs before rendering because it rewrites the page's content operators and
                // deletes its images, which changes what PageProcessor sees.
                if (this.saveOptions.isExtractOcrSublayerOnly()) {
                    stripInvisibleText(pdfPage);
                }

                // Kept in the field rather than a local because processAnnotations later reads
                // this context's device transform and dispose deactivates it.
                this.context = this.createRenderContext(pdfPage);
                ApsContentRenderer pageRenderer = new PageProcessor()
                        .process(this.document.getEngineDoc(), pdfPage.getEnginePage(), this.context).getResult();
                // Reports progress with processedCount, which at this point equals the number of
                // the page being converted.
                if (this.saveOptions.getProgressEventsRetranslator() != null) {
                    InternalHelper.reportProgress(this.saveOptions.getProgressEventsRetranslator(), this.processedCount);
                }

                if (pageRenderer.getPages() == null) {
                    return true;
                }

                // One source page can yield several output pages; each is tagged with the source
                // page number, post-processed and given its own key.
                Iterator iterator = pageRenderer.getPages().iterator();
                while (iterator.hasNext()) {
                    FontStretchValue page = (FontStretchValue) iterator.next();
                    page.setPageNumber(pageNumber);
                    this.renderPageNode(pdfPage, page);
                    // pageCollection is null only when called from run, so renderPages never
                    // touches the pipe.
                    if (pageCollection == null) {
                        this.pipe.put(new PipeKey(this.nextKey), page,
                                StringHelper.format("the page with number {0} is converted to APS page and put to pipe with key {1} ",
                                        new Object[]{Integer.valueOf(pageNumber), Integer.valueOf(this.nextKey)}), this);
                    } else {
                        pageCollection.addItem(page);
                    }

                    // The key grows in both modes, so it always counts output pages produced by
                    // this instance.
                    ++this.nextKey;
                }

                return true;
            }
        }
    }

    /**
     * Accepts null, meaning all pages. Otherwise it rejects an empty list, any number below 1, any
     * number above the page count and any repeated number by throwing InvalidArgumentException.
     * For a three-page document, [2, 3] passes, while [0], [4] and [2, 2] each throw.
     */
    static void validatePageList(IGenericList<Integer> value, IDocument pdfDocument) {
        if (value == null) {
            return;
        }

        if (value.size() == 0) {
            throw new InvalidArgumentException("Page numbers list: the list must contain at least one item!");
        }

        Iterator iterator = value.iterator();
        while (iterator.hasNext()) {
            int pgNum = TypeHelper.unboxTo(iterator.next(), int.class).intValue();
            if (pgNum <= 0) {
                throw new InvalidArgumentException("Page numbers list: page number must be positive.");
            }

            // The page count comes from the first available source: the page provider, then the
            // internal page collection, then the document's Pages.
            int pageCount = InternalHelper.getPageProvider(pdfDocument) != null
                    ? InternalHelper.getPageProvider(pdfDocument).getPageCount()
                    : InternalHelper.getPageCollection(pdfDocument) != null ? InternalHelper.getPageCollection(pdfDocument).size() : pdfDocument.getPages().size();

            if (pgNum > pageCount) {
                throw new InvalidArgumentException(StringHelper.format(StringHelper.concat(new String[]{"Page numbers list: page number ({0}) is greater then the number ",
                        "of pages in the document ({1})."}), new Object[]{Integer.valueOf(pgNum), Int32.toString(pageCount)}));
            }
        }

        // Compares every ordered pair of positions, skipping a position against itself, so the
        // duplicate reported is the one at the earliest index that has a twin.
        for (int i = 0; i < value.size(); i++) {
            for (int j = 0; j < value.size(); j++) {
                if (j != i && value.get_Item(i).intValue() == value.get_Item(j).intValue()) {
                    throw new InvalidArgumentException(StringHelper.format("Page numbers list: Page number ({0}) occures more than once.",
                            new Object[]{Int32.toString(value.get_Item(i).intValue())}));
                }
            }
        }
    }

    // returns -1 to stop the conversion, 0 to skip the page, 1 to convert it
    private int checkPageLimit(IGenericList<Integer> pageList) {
        // The count this call would reach. Without a license, a metered license or an evaluation
        // exemption, a value above 4 stops the conversion, so at most four pages are examined.
        int lvCheck = this.processedCount + 1;
        boolean lvTmpValue2 = !InternalHelper.hasLicense()
                && !InternalHelper.hasMeteredLicense()
                && !InternalHelper.isEvaluationExempt(this.document)
                && lvCheck > 4;

        if (lvTmpValue2) {
            return -1;
        } else if (this.processedCount++ == 4 && !InternalHelper.isEvaluationExempt(this.document)) {
            return -1;
        } else {
            return isPageExcluded(this.processedCount, pageList) ? 0 : 1;
        }
    }

    /**
     * A page is excluded only when a list is given and does not contain it. With the list [2, 5],
     * page 3 returns true and pages 2 and 5 return false.
     */
    static boolean isPageExcluded(int pageIdx, IGenericList<Integer> list) {
        if (list == null) {
            return false;
        } else {
            return !list.containsItem(pageIdx);
        }
    }

    // Finds a full-page image drawn by "q cm cm Do" and makes the text that follows it visible.
    private static void stripInvisibleText(Page page) {
        // Once the image is found the flag stays set, so every later BT starts the text scan.
        boolean foundOcr = false;
        GenericList operators = InternalHelper.getOperatorList(page.getContents());

        for (int i = 0; i < operators.size(); i++) {
            // Each match step advances i before reading, so the three operators right after q must
            // be an identity cm, then a cm scaling to the media box size with no offset, then Do.
            if ("q".equals(((Operator) operators.get_Item(i)).getCommandName())) {
                i++;
                if (!"cm".equals(((Operator) operators.get_Item(i)).getCommandName())) {
                    continue;
                }
                ConcatenateMatrixCommand cmOp = TypeHelper.asType(((Operator) operators.get_Item(i)).getCommand(), ConcatenateMatrixCommand.class);
                if (cmOp.a.getValue() != 1
                        || cmOp.b.getValue() != 0
                        || cmOp.c.getValue() != 0
                        || cmOp.d.getValue() != 1
                        || cmOp.e.getValue() != 0
                        || cmOp.f.getValue() != 0) {
                    continue;
                }
                i++;
                if (!"cm".equals(((Operator) operators.get_Item(i)).getCommandName())) {
                    continue;
                }
                cmOp = TypeHelper.asType(((Operator) operators.get_Item(i)).getCommand(), ConcatenateMatrixCommand.class);
                // The second matrix must be [URX 0 0 URY 0 0]; for example, a 612 by 792 media box
                // needs cm 612 0 0 792 0 0.
                if (cmOp.a.toDouble() != page.getMediaBox().getURX()
                        || cmOp.b.getValue() != 0
                        || cmOp.c.getValue() != 0
                        || cmOp.d.getValue() != page.getMediaBox().getURY()
                        || cmOp.e.getValue() != 0
                        || cmOp.f.getValue() != 0) {
                    continue;
                }
                i++;
                if (!"Do".equals(((Operator) operators.get_Item(i)).getCommandName())) {
                    continue;
                }
                String imageName = TypeHelper.asType(operators.get_Item(i), Do.class).getName();

                // The Do name must match an image in the page resources for the pattern to count.
                for (XImage image : page.getResources().getImages()) {
                    if (!StringHelper.areEqual(image.getName(), imageName)) {
                        continue;
                    }
                    foundOcr = true;
                    break;
                }
            }

            // The text scan only starts at a BT after the image was found. The inner loop then
            // runs to the end of the operator list, so the outer loop ends with it.
            if (foundOcr && "BT".equals(((Operator) operators.get_Item(i)).getCommandName())) {
                for (; i < operators.size(); i++) {
                    // In PDF, text rendering mode 3 is invisible text and mode 0 is filled text.
                    // Each mode 3 operator found is switched to 0, and the page's image resources
                    // are deleted each time one is changed.
                    if ("Tr".equals(((Operator) operators.get_Item(i)).getCommandName())
                            && OperatorAccessor.getRenderingModeState(TypeHelper.asType(operators.get_Item(i), SetTextRenderingMode.class))
                            .getValue() == 3) {
                        TextRenderingModeCommand txOp = TypeHelper.asType(InternalHelper.getOperatorList(page.getContents())
                                .get_Item(i).getCommand(), TextRenderingModeCommand.class);
                        txOp.setMode(new PdfNumber(0.0));
                        page.getResources().getImages().delete();
                    }
                }
            }
        }
    }

    /**
     * Builds a PageContext backed by a new ApsContentRenderer and sets what is collected and
     * processed for the target format. Width and height limits are set to 10000 for every format.
     * The format-specific options are cast for Xps, Html and Doc, so those formats need options of
     * that class. Any format not listed throws InvalidArgumentException.
     */
    private PageContext createRenderContext(Page page) {
        PageContext ctx = PdfObjectFactory.createContext(this.document.getEngineDoc(), page.getEnginePage(), new ApsContentRenderer());
        RenderingSettings rendererSettings = ctx.getEngineContext().getRendererOptions().getSettings();
        rendererSettings.getMaxWidth().setValue(10000);
        rendererSettings.getMaxHeight().setValue(10000);
        // asType gives null when the device is not a ContentRenderer; in that case the guarded
        // branches only set the context flags.
        ContentRenderer renderer1 = TypeHelper.asType(ctx.getDevice(), ContentRenderer.class);
        switch (this.saveOptions.getSaveFormat()) {
            case Aps:
                ctx.setCollectText(true);
                ctx.setCollectGraphics(true);
                renderer1.setActive(ctx.isActive());
                renderer1.setProcessText(true);
                ctx.setSaveFormat(SaveFormat.Aps);
                break;
            case Xps:
                ctx.setCollectText(true);
                ctx.setCollectGraphics(true);
                if (renderer1 == null) {
                    break;
                }
                renderer1.setProcessImages(true);
                renderer1.setProcessShadings(true);
                renderer1.setSaveTransparentTexts(((XpsSaveOptions) this.saveOptions).getSaveTransparentTexts());
                renderer1.setActive(ctx.isActive());
                renderer1.setProcessAnnotations(true);
                renderer1.setProcessPaths(true);
                renderer1.setProcessText(true);
                break;
            // Ps and Eps share one branch that turns off shadings, annotations and transparent
            // text while keeping images, paths and text.
            case Ps:
            case Eps:
                ctx.setCollectText(true);
                ctx.setCollectGraphics(true);
                if (renderer1 == null) {
                    break;
                }
                renderer1.setProcessImages(true);
                renderer1.setProcessShadings(false);
                renderer1.setSaveTransparentTexts(false);
                renderer1.setActive(ctx.isActive());
                renderer1.setProcessAnnotations(false);
                renderer1.setProcessPaths(true);
                renderer1.setProcessText(true);
                break;
            // Html also collects fonts. It takes text transparency, layer conversion, default
            // font, text-as-image and full-font settings from HtmlSaveOptions; the first
            // setRenderTextAsImage(false) is overridden later by the option value.
            case Html: {
                ctx.setCollectText(true);
                ctx.setCollectGraphics(true);
                ctx.setCollectFonts(true);
                ctx.setSaveFormat(SaveFormat.Html);
                renderer1.setActive(ctx.isActive());
                renderer1.setRenderTextAsImage(false);
                renderer1.setProcessText(true);
                renderer1.setProcessPaths(true);
                renderer1.setProcessAnnotations(true);
                renderer1.setProcessLayers(true);
                HtmlSaveOptions htmlOpts = (HtmlSaveOptions) this.saveOptions;
                renderer1.setProcessImages(true);
                renderer1.setSaveTransparentTexts(htmlOpts.isSaveTransparentTexts());
                renderer1.setConvertMarkedContentToLayers(htmlOpts.isConvertMarkedContentToLayers());
                renderer1.setDefaultFontName(htmlOpts.getDefaultFontName());
                renderer1.setRenderTextAsImage(htmlOpts.isRenderTextAsImage());
                ctx.setSaveFullFont(htmlOpts.isSaveFullFont());
                break;
            }
            // Epub activates the renderer unconditionally instead of copying the context's active
            // state.
            case Epub:
                ctx.setCollectText(true);
                ctx.setCollectGraphics(true);
                if (renderer1 == null) {
                    break;
                }
                renderer1.setActive(true);
                renderer1.setProcessText(true);
                renderer1.setProcessAnnotations(true);
                renderer1.setProcessPaths(true);
                break;
            case MobiXml:
                ctx.setCollectText(true);
                ctx.setCollectGraphics(true);
                if (renderer1 == null) {
                    break;
                }
                renderer1.setActive(ctx.isActive());
                renderer1.setProcessText(true);
                renderer1.setProcessAnnotations(true);
                renderer1.setProcessPaths(true);
                break;
            // Doc copies the Type 3 font conversion and font re-saving choices from DocSaveOptions
            // onto the context before checking the renderer.
            case Doc:
                ctx.setCollectText(true);
                ctx.setCollectGraphics(true);
                ctx.setConvertType3Fonts(((DocSaveOptions) this.saveOptions).isConvertType3Fonts());
                ctx.setReSaveFonts(((DocSaveOptions) this.saveOptions).isReSaveFonts());
                if (renderer1 == null) {
                    break;
                }
                renderer1.setActive(ctx.isActive());
                renderer1.setProcessText(true);
                renderer1.setProcessAnnotations(true);
                renderer1.setProcessPaths(true);
                break;
            case Pptx:
                ctx.setCollectText(true);
                ctx.setCollectGraphics(true);
                if (renderer1 == null) {
                    break;
                }
                renderer1.setActive(ctx.isActive());
                renderer1.setProcessText(true);
                renderer1.setProcessAnnotations(true);
                renderer1.setProcessPaths(true);
                break;
            // TeX sets no collection flags on the context; it only turns off text-as-image and
            // form processing.
            case TeX:
                renderer1.setRenderTextAsImage(false);
                renderer1.setProcessForms(false);
                break;
            case Svg:
                ctx.setCollectText(true);
                ctx.setCollectGraphics(true);
                if (renderer1 == null) {
                    break;
                }
                renderer1.setActive(ctx.isActive());
                renderer1.setProcessText(true);
                renderer1.setProcessAnnotations(true);
                renderer1.setProcessPaths(true);
                break;
            // Excel processes images, annotations and text, leaves path processing unset and never
            // saves transparent text.
            case Excel:
                ctx.setCollectText(true);
                ctx.setCollectGraphics(true);
                if (renderer1 == null) {
                    break;
                }
                renderer1.setProcessImages(true);
                renderer1.setSaveTransparentTexts(false);
                renderer1.setActive(ctx.isActive());
                renderer1.setProcessAnnotations(true);
                renderer1.setProcessText(true);
                renderer1.setRenderTextAsImage(false);
                break;
            default:
                throw new InvalidArgumentException(StringHelper.concatObjects(new Object[]{"Target format '",
                        this.saveOptions.getSaveFormat(), "' not implemented yet!"}));
        }

        return ctx;
    }

    /**
     * Returns a shifted copy, leaving the caller's rectangle untouched, with coordinates made
     * relative to the crop box origin. For example, x 110 and y 60 with crop box LLX 10 and LLY 20
     * become x 100 and y 40, with the size unchanged.
     */
    private static RectangleF normalizeRect(RectangleF rect, Rectangle cropBox) {
        RectangleF res = new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        res.offset((float) (-cropBox.getLLX()), (float) (-cropBox.getLLY()));
        return res;
    }

    /**
     * Premultiplies fill colors by their alpha across the node tree. A GraphicElement whose color
     * has components and alpha below 1 has each component multiplied by alpha, and its children
     * are not visited; [1, 0.5, 0] with alpha 0.5 becomes [0.5, 0.25, 0]. Any other CompositeNode
     * is walked recursively, and other nodes are left alone.
     */
    private void applyOpacity(ApsNode node) {
        GraphicElement fillNode = TypeHelper.asType(node, GraphicElement.class);
        if (fillNode != null
                && fillNode.getColor() != null
                && fillNode.getColor().getComponents() != null
                && fillNode.getColor().getComponents().length > 0
                && fillNode.getColor().getAlpha() < 1.0F) {
            float[] original = fillNode.getColor().getComponents();
            float[] modified = new float[original.length];

            for (int i = 0; i < original.length; i++) {
                modified[i] = original[i] * fillNode.getColor().getAlpha();
            }

            fillNode.getColor().setComponents(modified);
            return;
        }

        CompositeNode container = TypeHelper.asType(node, CompositeNode.class);
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            applyOpacity(container.getChild(i));
        }
    }

    /**
     * Links are attached first, then background images may be merged, and alpha is premultiplied
     * last over the resulting tree.
     */
    private void renderPageNode(Page page, FontStretchValue targetPage) {
        this.processAnnotations(page, targetPage);
        if (this.saveOptions.isTryMergeAdjacentSameBackgroundImages()) {
            BackgroundImageMerger.merge(targetPage);
        }

        applyOpacity(targetPage);
    }

    /**
     * Walks the page annotations and attaches their targets to overlapping nodes of the output
     * page. Only link and widget annotations are handled; other kinds are ignored.
     */
    private void processAnnotations(Page page, FontStretchValue targetPage) {
        InternalHelper.prepareAnnotations(page, true);

        Iterator iterator = page.getAnnotations().iterator();
        while (iterator.hasNext()) {
            Annotation annot = (Annotation) iterator.next();
            // Cleared for each annotation so the flag only reflects nodes linked for the current
            // one.
            actionAssigned = false;
            LinkAnnotation lnkAnnot;
            if (TypeHelper.isType(annot, LinkAnnotation.class)) {
                lnkAnnot = (LinkAnnotation) annot;
                ExplicitDestination expDest = null;
                GoToURIAction goToUriAct = null;
                JavascriptAction jsAct = null;
                LaunchAction launchAct = null;
                PdfAction action = lnkAnnot.getAction();
                IAppointment navObj = lnkAnnot.getDestination();
                // URI links are the only branch whose rectangle is made relative to the crop box,
                // and the only one with a fallback; continue then skips the checks below.
                if (TypeHelper.isType(action, GoToURIAction.class)) {
                    goToUriAct = (GoToURIAction) action;
                    RectangleF annotBounds = InternalHelper.toRectF(lnkAnnot.getRect()).copy();
                    RectangleF pgRect = normalizeRect(annotBounds.copy(), page.getCropBox());
                    DestinationTarget linkTarget = new DestinationTarget(RectangleF.EMPTY.copy(), goToUriAct.getURI() == null ? StringHelper.EMPTY : goToUriAct.getURI());
                    assignDestination(pgRect.copy(), targetPage, linkTarget);
                    // When no text or image took the link, the crop-relative corners are mapped
                    // through the device's current transform. They are rebuilt as a min/max box,
                    // since the mapped corners may swap order, shifted by the crop box again and
                    // offered to graphic elements instead.
                    if (!actionAssigned) {
                        PointF[] pts = new PointF[]{new PointF(pgRect.getLeft(), pgRect.getTop()), new PointF(pgRect.getRight(), pgRect.getBottom())};
                        PointTransformer transform = PointTransformer.create(this.context.getDevice().getGraphicsState().getTransform());
                        transform.transform(pts);
                        pgRect = normalizeRect(new RectangleF(Math.min(pts[0].getX(), pts[1].getX()), Math.min(pts[0].getY(), pts[1].getY()), Math.abs(pts[0].getX() - pts[1].getX()), Math.abs(pts[0].getY() - pts[1].getY())), page.getCropBox());
                        assignFallbackDestination(pgRect, targetPage, linkTarget);
                    }

                    continue;
                }

                // A launch link targets the file name. A LaunchAction matches none of the branches
                // below, so nothing more happens for it.
                if (TypeHelper.isType(action, LaunchAction.class)) {
                    launchAct = (LaunchAction) action;
                    RectangleF annotBounds = InternalHelper.toRectF(lnkAnnot.getRect()).copy();
                    DestinationTarget linkTarget = new DestinationTarget(RectangleF.EMPTY.copy(), launchAct.getFile() == null ? StringHelper.EMPTY : launchAct.getFile());
                    assignDestination(annotBounds.copy(), targetPage, linkTarget);
                }

                if (TypeHelper.isType(action, JavascriptAction.class)) {
                    jsAct = (JavascriptAction) action;
                    RectangleF annotBounds = InternalHelper.toRectF(lnkAnnot.getRect()).copy();
                    // Only Html output converts the script; other formats get an empty string, so
                    // the link target text is empty.
                    String jsScript = convertScriptForFormat(jsAct.getScript(), this.saveOptions.getSaveFormat());
                    DestinationTarget linkTarget = new DestinationTarget(RectangleF.EMPTY.copy(), jsScript == null ? StringHelper.EMPTY : jsScript);
                    assignDestination(annotBounds.copy(), targetPage, linkTarget);
                } else if (action == null && TypeHelper.isType(navObj, XYZExplicitDestination.class)) {
                    RectangleF annotBounds = InternalHelper.toRectF(lnkAnnot.getRect()).copy();
                    DestinationTarget linkTarget = toXyzDestination((XYZExplicitDestination) navObj);
                    assignDestination(annotBounds.copy(), targetPage, linkTarget);
                } else if (TypeHelper.isType(action, GoToAction.class) && TypeHelper.isType(((GoToAction) action).getDestination(), XYZExplicitDestination.class)) {
                    RectangleF annotBounds = InternalHelper.toRectF(lnkAnnot.getRect()).copy();
                    DestinationTarget linkTarget = toXyzDestination((XYZExplicitDestination) ((GoToAction) action).getDestination());
                    assignDestination(annotBounds.copy(), targetPage, linkTarget);
                } else if (TypeHelper.isType(action, GoToAction.class) && TypeHelper.isType(((GoToAction) action).getDestination(), FitRExplicitDestination.class)) {
                    RectangleF annotBounds = InternalHelper.toRectF(lnkAnnot.getRect()).copy();
                    DestinationTarget linkTarget = toFitRDestination((FitRExplicitDestination) ((GoToAction) action).getDestination());
                    TextBuilder2 sb = new TextBuilder2();
                    assignDestinationTracked(annotBounds.copy(), targetPage, linkTarget, sb);
                } else if (TypeHelper.isType(action, GoToAction.class) && TypeHelper.isType(((GoToAction) action).getDestination(), NamedDestination.class)) {
                    // Named destinations are resolved through the document's name table; only a
                    // result that is an XYZ destination produces a link, and other kinds are
                    // dropped.
                    expDest = InternalHelper.getNamedDestinations(page.getDocument()).getExplicitDestination(((NamedDestination) ((GoToAction) action).getDestination()).getName(), true);
                    if (TypeHelper.isType(expDest, XYZExplicitDestination.class)) {
                        RectangleF annotBounds = InternalHelper.toRectF(lnkAnnot.getRect()).copy();
                        DestinationTarget linkTarget = toXyzDestination((XYZExplicitDestination) expDest);
                        assignDestination(annotBounds.copy(), targetPage, linkTarget);
                    }
                } else if (action == null && TypeHelper.isType(navObj, NamedDestination.class)) {
                    expDest = InternalHelper.getNamedDestinations(page.getDocument()).getExplicitDestination(((NamedDestination) navObj).getName(), true);
                    if (TypeHelper.isType(expDest, XYZExplicitDestination.class)) {
                        RectangleF annotBounds = InternalHelper.toRectF(lnkAnnot.getRect()).copy();
                        DestinationTarget linkTarget = toXyzDestination((XYZExplicitDestination) expDest);
                        assignDestination(annotBounds.copy(), targetPage, linkTarget);
                    }
                }
            } else if (TypeHelper.isType(annot, WidgetAnnotation.class)) {
                WidgetAnnotation wnAnnot = (WidgetAnnotation) annot;
                // For widgets the mouse-press JavaScript takes priority; otherwise each JavaScript
                // action in the annotation's action list is processed in order.
                PdfAction pdfAction = wnAnnot.getAnnotationActions().getOnPressMouseBtn();
                if (TypeHelper.isType(pdfAction, JavascriptAction.class)) {
                    this.processJavascriptAction(wnAnnot, (JavascriptAction) pdfAction, targetPage);
                } else if (annot.getPdfActions() != null) {
                    processAnnotationActions(annot, targetPage);
                }
            }
        }
    }

    /**
     * Only JavascriptAction entries are used. The iterator is disposed in finally when it
     * implements Disposable, even if processing throws.
     */
    private void processAnnotationActions(Annotation annot, FontStretchValue targetPage) {
        Iterator iterator = annot.getPdfActions().iterator();
        try {
            while (iterator.hasNext()) {
                JavascriptAction javascriptAction = TypeHelper.asType((PdfAction) iterator.next(), JavascriptAction.class);
                if (javascriptAction != null) {
                    this.processJavascriptAction(annot, javascriptAction, targetPage);
                }
            }
        } finally {
            if (TypeHelper.isType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * convertScript classifies the script through linkType. Print, close and full-screen scripts
     * become a DestinationTarget carrying that link type and the converted script, and a popup
     * menu becomes a ListBoxModel. A plain URI result attaches nothing here.
     */
    private void processJavascriptAction(Annotation wnAnnot, JavascriptAction scriptAction, FontStretchValue targetPage) {
        RectangleF annotBounds = InternalHelper.toRectF(wnAnnot.getRect()).copy();
        // One-element array used as an out parameter; convertScript overwrites it.
        LinkType[] linkType = new LinkType[]{LinkType.UriLink};
        String actScript = convertScript(scriptAction.getScript(), linkType);
        DestinationTarget linkTarget = null;
        ListBoxModel popupTarget = null;
        switch (linkType[0]) {
            case PrintLink:
            case CloseLink:
            case FullScreenViewLink:
                linkTarget = new DestinationTarget(RectangleF.EMPTY.copy(), linkType[0]);
                linkTarget.setScript(actScript);
                break;
            case PopupMenuLink: {
                GenericList<String> popupItems = null;
                GenericList<String> popupScripts = null;
                // One-element arrays used as out parameters for splitPopupItems, which always
                // fills both with new lists.
                GenericList<String>[] popupItemsRef = new GenericList[]{popupItems};
                GenericList<String>[] popupScriptsRef = new GenericList[]{popupScripts};
                splitPopupItems(actScript, popupItemsRef, popupScriptsRef);
                popupItems = popupItemsRef[0];
                popupScripts = popupScriptsRef[0];
                // The combo box name uses the annotation's page index, so popups from one page
                // share the same name.
                String comboName = StringHelper.format("comboBox_{0}", new Object[]{Integer.valueOf(wnAnnot.getPageIndex())});
                popupTarget = new ListBoxModel(PointF.empty(), comboName, popupItems, popupScripts);
                break;
            }
            default:
                break;
        }
        if (linkTarget != null) {
            assignDestination(annotBounds.copy(), targetPage, linkTarget);
        }

        if (popupTarget != null) {
            assignAnnotationTarget(annotBounds.copy(), targetPage, popupTarget);
        }
    }

    /**
     * Splits the "item__;page__;..." text built by matchPopupMenuScript into parallel lists of
     * labels and "#page_N" anchors. Text with fewer than two parts or an odd number of parts
     * leaves both lists empty. For example, "Intro__;2__;End__;5" gives items [Intro, End] and
     * scripts [#page_2, #page_5].
     */
    private static void splitPopupItems(String s, GenericList<String>[] popupItems, GenericList<String>[] popupScripts) {
        popupItems[0] = new GenericList<>();
        popupScripts[0] = new GenericList<>();
        String[] pairs = StringHelper.split(s, new String[]{"__;"}, 1);
        if (pairs.length >= 2 && pairs.length % 2 == 0) {
            for (int i = 0; i < pairs.length; i += 2) {
                popupItems[0].addItem(pairs[i]);
                popupScripts[0].addItem(StringHelper.format("#page_{0}", new Object[]{pairs[i + 1]}));
            }
        }
    }

    /**
     * Untracked form of assignDestinationTracked; passes a copy of the bounds and no text
     * collector.
     */
    private static void assignDestination(RectangleF annotBounds, CompositeNode container, DestinationTarget dest) {
        assignDestinationTracked(annotBounds.copy(), container, dest, null);
    }

    /**
     * Recursively gives dest to every text element passing intersectsTarget and every image whose
     * bounds intersect annotBounds, and sets actionAssigned when any node is linked. Nodes already
     * carrying a link keep it, so the first annotation to reach a node wins. A non-null sb
     * collects the text of each newly linked element.
     */
    private static void assignDestinationTracked(RectangleF annotBounds, CompositeNode container, DestinationTarget dest, TextBuilder2 sb) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ApsNode node = container.getChild(i);
            if (TypeHelper.isType(node, CompositeNode.class)) {
                assignDestinationTracked(annotBounds.copy(), TypeHelper.asType(node, CompositeNode.class), dest, sb);
            } else if (TypeHelper.isType(node, TextElement.class)) {
                TextElement tEl = TypeHelper.asType(node, TextElement.class);
                if (intersectsTarget(annotBounds.copy(), tEl)) {
                    if (tEl.getLink() == null) {
                        if (sb != null) {
                            sb.append(tEl.getText());
                        }

                        tEl.setLink(dest);
                        actionAssigned = true;
                    }
                }
            } else if (TypeHelper.isType(node, ImageNode.class)) {
                ImageNode image = TypeHelper.asType(node, ImageNode.class);
                GraphicGroup parent = TypeHelper.asType(image.getParent(), GraphicGroup.class);
                // The parent group's transform is combined with the inverse of the image scale to
                // map the image's source rectangle into page space; a scale of (2, 4) contributes
                // factors 0.5 and 0.25. Without a transform, the source rectangle is compared as
                // it is.
                Matrix2 matrix1 = null;
                if (parent.getTransform() != null) {
                    matrix1 = parent.getTransform().copy();
                    matrix1.multiply(new Matrix2(1.0F / image.getScale().getX(), 0.0F, 0.0F, 1.0F / image.getScale().getY(), 0.0F, 0.0F), 0);
                }

                RectangleF imageBounds = matrix1 != null ? matrix1.transform(image.getSourceRect().copy()) : image.getSourceRect();
                if (imageBounds.copy().intersectsWith(annotBounds.copy()) && image.getLink() == null) {
                    image.setLink(dest);
                    actionAssigned = true;
                }
            }
        }
    }

    /**
     * Same tree walk as assignDestinationTracked, but only text elements receive the list box:
     * images are ignored and actionAssigned is not touched. An element that already has a list box
     * keeps it.
     */
    private static void assignAnnotationTarget(RectangleF annotBounds, CompositeNode container, ListBoxModel target) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ApsNode node = container.getChild(i);
            if (TypeHelper.isType(node, CompositeNode.class)) {
                assignAnnotationTarget(annotBounds.copy(), TypeHelper.asType(node, CompositeNode.class), target);
            } else if (TypeHelper.isType(node, TextElement.class)) {
                TextElement tEl = TypeHelper.asType(node, TextElement.class);
                if (intersectsTarget(annotBounds.copy(), tEl)) {
                    if (tEl.getListBox() == null) {
                        tEl.setListBox(target);
                    }
                }
            }
        }
    }

    // The text line must overlap the area and cross its vertical middle.
    private static boolean intersectsTarget(RectangleF annotBounds, TextElement tEl) {
        // The line box spans the element's horizontal bounds and runs from the ascent above to the
        // descent below the baseline origin. It then goes through the element's transform, if it
        // has one.
        RectangleF tel0 = RectangleF.fromLTRB(tEl.getBounds().getLeft(), tEl.getOrigin().getY() - tEl.getFont().getAscent(), tEl.getBounds().getRight(), tEl.getOrigin().getY() + tEl.getFont().getDescent()).copy();
        Matrix2 tMatrix = tEl.getTransform();
        if (tMatrix != null) {
            tel0 = tMatrix.transform(tel0.copy());
        }

        tel0 = tel0.copy();
        // An annotation with top 100 and height 20 has cntY 110, so a line spanning 104 to 116
        // passes and one spanning 90 to 105 fails. The sides must also overlap by at least one
        // unit each way, and blank or whitespace-only text never matches.
        double cntY = annotBounds.getTop() + 0.5 * annotBounds.getHeight();
        return tel0.intersectsWith(annotBounds.copy()) && annotBounds.getLeft() <= tel0.getRight() - 1.0F && tel0.getLeft() <= annotBounds.getRight() - 1.0F && tel0.getTop() <= cntY && tel0.getBottom() >= cntY && !StringHelper.isNullOrEmpty(tEl.getText()) && !StringHelper.areEqual(StringHelper.trim(tEl.getText()), StringHelper.EMPTY);
    }

    /**
     * Fallback for URI links. It recursively links the first GraphicElement, in tree order, whose
     * computed bounds intersect targetRect and which has no link yet. Once actionAssigned is set
     * no further element is linked, though the walk continues; continue skips recursing into the
     * element just linked.
     */
    private static void assignFallbackDestination(RectangleF targetRect, CompositeNode container, DestinationTarget dest) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ApsNode node = container.getChild(i);
            if (node instanceof GraphicElement && !actionAssigned) {
                GraphicElement gEl = (GraphicElement) node;
                if (new BoundsCalculator().calculate(gEl).intersectsWith(targetRect) && gEl.getLink() == null) {
                    gEl.setLink(dest);
                    actionAssigned = true;
                    continue;
                }
            }

            if (node instanceof CompositeNode) {
                assignFallbackDestination(targetRect, (CompositeNode) node, dest);
            }
        }
    }

    /**
     * The target is a fixed 10 by 10 box at the destination's left and top on its page; no zoom
     * value is carried.
     */
    private static DestinationTarget toXyzDestination(XYZExplicitDestination xyzDest) {
        RectangleF fRect = new RectangleF((float) xyzDest.getLeft(), (float) xyzDest.getTop(), 10.0F, 10.0F);
        return new DestinationTarget(fRect.copy(), xyzDest.getPageNumber());
    }

    /**
     * Only the left and top of the FitR rectangle are used, giving the same 10 by 10 box as an XYZ
     * target.
     */
    private static DestinationTarget toFitRDestination(FitRExplicitDestination fitRDest) {
        RectangleF fRect = new RectangleF((float) fitRDest.getLeft(), (float) fitRDest.getTop(), 10.0F, 10.0F);
        return new DestinationTarget(fRect.copy(), fitRDest.getPageNumber());
    }

    /**
     * Only Html converts the script; every other format gets an empty string, and the link type
     * found by convertScript is discarded here.
     */
    private static String convertScriptForFormat(String script, SaveFormat saveFormat) {
        String result = "";
        switch (saveFormat) {
            case Html: {
                LinkType[] linkType = new LinkType[]{LinkType.UriLink};
                result = convertScript(script, linkType);
                break;
            }
            default:
                break;
        }

        return result;
    }

    /**
     * Deactivates the most recent page context when it is still active.
     */
    @Override
    public final void dispose() {
        if (!this.disposed) {
            if (this.context != null && this.context.isActive()) {
                this.context.deactivate();
            }
        }
    }

    /**
     * Turns a PDF JavaScript action into browser script text and reports its kind in linkType[0].
     * Print, close, full-screen and popup patterns are tried in that order, and the first non-null
     * result wins. Otherwise, each ";"-separated statement that calls app.launchURL with a quoted
     * URL and true or false becomes a window.open call, and the calls are joined after the
     * "javascript:" prefix. Any RuntimeException yields an empty string.
     */
    private static String convertScript(String script, LinkType[] linkType) {
        linkType[0] = LinkType.UriLink;

        try {
            String result = matchPrintScript(script, linkType);
            if (result != null) {
                return result;
            }
            result = matchCloseScript(script, linkType);
            if (result != null) {
                return result;
            }
            result = matchFullScreenScript(script, linkType);
            if (result != null) {
                return result;
            }
            result = matchPopupMenuScript(script, linkType);
            if (result != null) {
                return result;
            }

            // The statement app.launchURL("next.html", true) compacts to
            // app.launchURL("next.html",true); the text between the first two quotes is taken,
            // giving javascript:window.open('next.html'). Spaces are removed from the whole
            // statement, URL included. With no matching statement the result is just
            // "javascript:".
            String[] statements = StringHelper.split(script, new String[]{";"}, 1);
            // Both patterns produce the same window.open call; they differ only in the true or
            // false flag.
            String launchNewWindowPattern = "app\\.launchURL\\(\".{1,1000}\",true\\)";
            String launchSameWindowPattern = "app\\.launchURL\\(\".{1,1000}\",false\\)";
            GenericList openCalls = new GenericList<>();
            for (String statement : statements) {
                String compact = StringHelper.replace(statement, " ", "");
                if (RegexPattern.matchAll(compact, launchNewWindowPattern).getCount() > 0) {
                    int urlStart = StringHelper.indexOf(compact, "\"") + 1;
                    String url = StringHelper.substring(compact, urlStart, StringHelper.indexOfFrom(compact, "\"", urlStart + 1) - urlStart);
                    // keep the url inside the single-quoted script literal
                    url = StringHelper.replace(url, "\\", "\\\\");
                    url = StringHelper.replace(url, "'", "\\'");
                    openCalls.addItem(StringHelper.concat(new String[]{"window.open('", url, "')"}));
                } else if (RegexPattern.matchAll(compact, launchSameWindowPattern).getCount() > 0) {
                    int urlStart = StringHelper.indexOf(compact, "\"") + 1;
                    String url = StringHelper.substring(compact, urlStart, StringHelper.indexOfFrom(compact, "\"", urlStart + 1) - urlStart);
                    // keep the url inside the single-quoted script literal
                    url = StringHelper.replace(url, "\\", "\\\\");
                    url = StringHelper.replace(url, "'", "\\'");
                    openCalls.addItem(StringHelper.concat(new String[]{"window.open('", url, "')"}));
                }
            }
            return StringHelper.concat(new String[]{"javascript:", StringHelper.join(";", (String[]) openCalls.toArray(new String[0]))});
        } catch (RuntimeException rex) {
            return StringHelper.EMPTY;
        }
    }

    /**
     * "this.print" is matched as a substring after spaces are removed, so both this.print() and
     * this.print({...}) count.
     */
    private static String matchPrintScript(String script, LinkType[] action) {
        String printScript = matchScript(script, "this.print", "window.print()");
        if (printScript != null) {
            action[0] = LinkType.PrintLink;
        }

        return printScript;
    }

    /**
     * Any script containing closeDoc, such as this.closeDoc(true), becomes a window.close() call.
     */
    private static String matchCloseScript(String script, LinkType[] action) {
        String closeScript = matchScript(script, "closeDoc", "window.close()");
        if (closeScript != null) {
            action[0] = LinkType.CloseLink;
        }

        return closeScript;
    }

    /**
     * A toggle of app.fs.isFullScreen, written with or without spaces, becomes script that leaves
     * full screen when the page is in it and enters it otherwise.
     */
    private static String matchFullScreenScript(String script, LinkType[] action) {
        String fsEnterScript = matchScript(script, "app.fs.isFullScreen=!app.fs.isFullScreen", "if (window.document.fullscreenElement || window.document.webkitFullscreenElement)\r\n                {\r\n                    if (window.document.exitFullscreen) \r\n                    {\r\n                        window.document.exitFullscreen()\r\n                    } else if (window.document.webkitExitFullscreen) \r\n                    { /* Safari */\r\n                        window.document.webkitExitFullscreen()\r\n                    } else if (window.document.msExitFullscreen) \r\n                    { /* IE11 */\r\n                        window.document.msExitFullscreen()\r\n                    }\r\n                }\r\n                else\r\n                {\r\n                    if (window.document.documentElement.requestFullscreen) \r\n                    {\r\n                        window.document.documentElement.requestFullscreen()\r\n                    } else if (window.document.documentElement.webkitRequestFullscreen) \r\n                    { /* Safari */\r\n                        window.document.documentElement.webkitRequestFullscreen()\r\n                    } else if (window.document.documentElement.msRequestFullscreen) \r\n                    { /* IE11 */\r\n                        window.document.documentElement.msRequestFullscreen()\r\n                    }\r\n                }");
        if (fsEnterScript != null) {
            action[0] = LinkType.FullScreenViewLink;
        }

        return fsEnterScript;
    }

    // Builds "item__;page__;item__;page..." from an app.popUpMenu call and its switch cases.
    private static String matchPopupMenuScript(String script, LinkType[] action) {
        // For var c = app.popUpMenu("Intro", "End"); switch(c){ case "Intro": this.pageNum = 2;
        // break; case "End": this.pageNum = 5; break;} the menu items are Intro and End. The
        // numbers 2 and 5 are read after "this.pageNum = " in the matching case statements. The
        // result is "Intro__;2__;End__;5", with linkType set to PopupMenuLink.
        String fsSearchStr = "app.popUpMenu";
        if (!StringHelper.contains(script, fsSearchStr)) {
            return null;
        } else {
            String[] sParts = StringHelper.split(script, new String[]{";"}, 1);
            // A popup script needs the menu statement plus at least one more; with fewer, null
            // lets convertScript move on.
            if (sParts.length < 2) {
                return null;
            } else {
                String[] menuItems = parseArguments(sParts[0], fsSearchStr);
                GenericList popupItems = new GenericList<>(menuItems.length * 2);
                String caseKeyword = "case";
                String separator = "\r";
                String searchStr = "this.pageNum = ";
                int pStartIdx = 1;
                // Holds the last parsed page number; tryParse overwrites it through the
                // one-element array.
                int itemPageNum = -1;

                for (int itemIdx = 0; itemIdx < menuItems.length; ++itemIdx) {
                    String menuItem = menuItems[itemIdx];

                    // Each item's search starts after the previous match, so items are expected in
                    // the same order as their case statements.
                    for (int lineIdx = pStartIdx; lineIdx < sParts.length; ++lineIdx) {
                        String lineStr = StringHelper.replace(sParts[lineIdx], separator, StringHelper.EMPTY);
                        if (StringHelper.contains(lineStr, caseKeyword) && StringHelper.contains(lineStr, menuItem)) {
                            String[] itemParts = splitOnce(lineStr, searchStr);
                            int[] pageNumRef = new int[]{itemPageNum};
                            boolean parsed = itemParts.length == 2 && Int32.tryParse(itemParts[1], pageNumRef);
                            itemPageNum = pageNumRef[0];
                            if (parsed) {
                                popupItems.addItem(menuItem);
                                popupItems.addItem(itemParts[1]);
                            }
                            // Skips the statement after the match, normally that case's break; a
                            // match at index 1 resumes the search at index 3.
                            pStartIdx = lineIdx + 2;
                            break;
                        }
                    }
                }

                // One label with its page, two entries, is enough to mark a popup. The joined text
                // is returned even when this test fails, so with no match an empty string comes
                // back, and convertScript returns it as it is.
                if (popupItems.size() > 1) {
                    action[0] = LinkType.PopupMenuLink;
                }

                return StringHelper.join("__;", (String[]) popupItems.toArray(new String[0]));
            }
        }
    }

    /**
     * Returns the text before startStr without its last character, and the text after startStr.
     * For example, "case 1: this.pageNum = 4" with startStr "this.pageNum = " gives "case 1:" and
     * "4".
     */
    private static String[] splitOnce(String lineStr, String startStr) {
        int startPos = StringHelper.indexOf(lineStr, startStr);
        String mid = StringHelper.substring(lineStr, 0, startPos - 1);
        String mid2 = StringHelper.substringFrom(lineStr, startPos + startStr.length());
        return new String[]{mid, mid2};
    }

    /**
     * Takes the quoted, comma-separated arguments after cmdPrefix. It splits on the quote-comma
     * pair, strips the opening bracket-quote from the first argument and the closing quote-bracket
     * from the last, and drops a leading space-quote from the rest. For app.popUpMenu("Intro",
     * "End") this gives [Intro, End].
     */
    private static String[] parseArguments(String cmdString, String cmdPrefix) {
        int startPos = StringHelper.indexOf(cmdString, cmdPrefix);
        int cmdEndPos = startPos + cmdPrefix.length();
        String argString = StringHelper.substringFrom(cmdString, cmdEndPos);
        String openBBrak = "(\"";
        String separ = "\",";
        String closeBrak = "\")";
        String[] args = StringHelper.split(argString, new String[]{separ}, 1);
        if (args.length == 0) {
            return null;
        } else {
            args[0] = StringHelper.replace(args[0], openBBrak, StringHelper.EMPTY);
            args[args.length - 1] = StringHelper.replace(args[args.length - 1], closeBrak, StringHelper.EMPTY);

            for (int i = 1; i < args.length; ++i) {
                if (StringHelper.startsWith(args[i], " \"") && args[i].length() > 2) {
                    args[i] = StringHelper.substringFrom(args[i], 2);
                }
            }

            return args;
        }
    }

    /**
     * Spaces are removed from the script before the substring test, so checkedString has to be
     * written without spaces. A match returns "javascript:" followed by result; otherwise the
     * method returns null.
     */
    private static String matchScript(String script, String checkedString, String result) {
        script = StringHelper.replace(script, " ", StringHelper.EMPTY);
        if (StringHelper.contains(script, checkedString)) {
            String scriptPrefix = "javascript:";
            return StringHelper.concat(new String[]{scriptPrefix, result});
        } else {
            return null;
        }
    }
}
