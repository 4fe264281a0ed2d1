/*
 * Renders the pages of an XPS document onto a graphics device as a task that runs at most once,
 * posting each converted page to a result sink. Two passes run over the same documents and pages.
 * In the first pass (prepare, then indexPages), unnamed link targets and named elements get
 * generated names, and the page where each name first appears is recorded, along with page-number
 * destinations. In the second pass (run), each page's resources accept this object as a visitor,
 * which drives the begin/end and draw callbacks. Those callbacks share stacks of child contexts,
 * opacities and navigation targets that must be pushed and popped in matched pairs. Page size is
 * read from print tickets at page, document and job scope, in that order.
 */
package com.aspose.python.pdf.internal.xps;

import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;

import com.aspose.python.pdf.internal.imaging.MatrixConverter;
import com.aspose.python.pdf.internal.devices.DeviceOptions;
import com.aspose.python.pdf.internal.devices.DeviceSettings;
import com.aspose.python.pdf.internal.devices.FormatRenderer;
import com.aspose.python.pdf.internal.devices.GraphicsBase;
import com.aspose.python.pdf.internal.devices.GraphicsTarget;
import com.aspose.python.pdf.internal.devices.MultiPageDevice;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.drawing2.Colors;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.output.OutputOptions;
import com.aspose.python.pdf.internal.output.PageCollectingDevice;
import com.aspose.python.pdf.internal.output.RenderHelper;
import com.aspose.python.pdf.internal.output.TextOptions;
import com.aspose.python.pdf.internal.threading.ResultIndex;
import com.aspose.python.pdf.internal.xmlio.UnitConverter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xps.metadata.ParameterInit;
import com.aspose.python.pdf.internal.xps.metadata.ParameterRef;
import com.aspose.python.pdf.internal.xps.metadata.PrintSchemaFeature;
import com.aspose.python.pdf.internal.xps.metadata.PrintSchemaHelper;
import com.aspose.python.pdf.internal.xps.metadata.PrintSchemaOption;
import com.aspose.python.pdf.internal.xps.metadata.PrintSchemaValue;
import com.aspose.python.pdf.internal.xps.metadata.PrintTicket;
import com.aspose.python.pdf.internal.xps.metadata.ScoredProperty;
import com.aspose.python.pdf.internal.xps.metadata.media.MediaSizeOption;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Acts as both the visitor that XpsResources.accept calls back into and the Task whose run drives
 * every page of every document through that visitor.
 */
public class XpsRenderTask extends XpsRendererBase implements com.aspose.python.pdf.internal.threading.Task<FontStretchValue> {
    /**
     * Receives each page result, any failure and the final completion. It must be set before run,
     * which dereferences it without a null check.
     */
    private com.aspose.python.pdf.internal.threading.TaskResultSink<FontStretchValue> resultSink;
    /**
     * Number of runs started. It is volatile so the unlocked first check in tryBegin sees
     * increments made by other threads.
     */
    private volatile int runCount = 0;
    private Object lock = new Object();

    /**
     * Context that drawing goes to at the moment. pushContext replaces it with a child context and
     * popContext restores the parent.
     */
    private GraphicsBase currentContext;
    /**
     * Options given at construction. drawGlyphs also reads them for the text mode and for whether
     * text is enabled.
     */
    private final DeviceOptions document;

    /**
     * Turns XPS brushes into device brushes, sized to the bounding box of the element being drawn.
     */
    private final GeometryConverter brushConverter;
    /**
     * Parent contexts saved by pushContext, one entry for each child context still open.
     */
    private final Stack<GraphicsBase> contextStack = new Stack<GraphicsBase>();
    /**
     * Opacity that was current before each page, canvas, path or glyph run. The matching end step
     * pops it to restore the outer opacity.
     */
    private final Stack<Float> opacityStack = new Stack<Float>();
    /**
     * Navigation targets of the enclosing canvases. applyClip falls back to the top entry when an
     * element has no target of its own.
     */
    private Stack<NavigationTarget> clipStack = new Stack<NavigationTarget>();

    /**
     * Becomes 1 for the first document because beginDocument increments it before any page is
     * drawn. It keys the document- and page-ticket lookups.
     */
    private int documentIndex = 0;
    /**
     * Pages begun across all documents, so it is the 1-based absolute page number during a page.
     * drawIndexedPoints matches it against target page numbers.
     */
    private int drawCount = 0;
    /**
     * Pages begun in the current document (1-based during a page). resetPageState sets it back to
     * 0 for each document, and the page-ticket lookup uses it.
     */
    private int pageIndex = 0;

    /**
     * Document-scope print-ticket nodes, keyed by tag and then by document index.
     */
    private Map<String, Map<Integer, com.aspose.python.pdf.internal.xps.metadata.PrintSchemaNode>> pageResourceCache = new HashMap<>();
    /**
     * Job-ticket nodes keyed by tag. Only tags that were found are stored here.
     */
    private Map<String, com.aspose.python.pdf.internal.xps.metadata.PrintSchemaNode> resourceCache = new HashMap<>();

    /**
     * Per document, a copy of the context's name mappings. During indexing, keys whose value is
     * null receive generated names.
     */
    private Map<DocumentReference, Map<String, String>> remappedNames = new HashMap<DocumentReference, Map<String, String>>();
    private final HashMap<ApsNode, String> nodeNames = new HashMap<ApsNode, String>();
    /**
     * Per document, each kind-4 element name mapped to the 0-based absolute page index where it
     * first appeared. applyClip uses it to target page links.
     */
    private final HashMap<DocumentReference, HashMap<String, Integer>> namePageIndexes = new HashMap<DocumentReference, HashMap<String, Integer>>();
    /**
     * Per document, each kind-4 element name mapped to the 0-based page index within that document
     * where it first appeared.
     */
    private final HashMap<DocumentReference, HashMap<String, Integer>>
            nameAbsoluteIndexes = new HashMap<DocumentReference, HashMap<String, Integer>>();
    /**
     * Maps a 1-based absolute page number to the 1-based page number within its document.
     */
    private final HashMap<Integer, Integer> pageNumberMap = new HashMap<Integer, Integer>();
    /**
     * Page-number link destinations grouped by target page number. It is filled for every document
     * and never cleared between documents.
     */
    private final HashMap<Integer, List<LinkAnchor>> indexedItems = new HashMap<Integer, List<LinkAnchor>>();
    /**
     * Named destinations of the current document, grouped by element name (remapped where a
     * mapping exists).
     */
    private final HashMap<String, List<LinkAnchor>> namedItems = new HashMap<String, List<LinkAnchor>>();
    /**
     * Named elements from every page indexed so far, grouped by kind, with no duplicates.
     */
    private final Map<Integer, List<NamedElement>> elementsByKind = new HashMap<Integer, List<NamedElement>>();

    /**
     * The device gets its options before the document attaches to both, and brush options are
     * forwarded only when the options are OutputOptions.
     */
    public XpsRenderTask(XpsDocument document, GraphicsBase context, DeviceOptions rendererResources) {
        super(document);
        this.currentContext = context;
        this.document = rendererResources;
        this.currentContext.setOptions(this.document);
        this.brushConverter = new GeometryConverter();
        if (rendererResources instanceof OutputOptions) {
            this.brushConverter.setBrushOptions(((OutputOptions) rendererResources).getBrushOptions());
        }
        document.attach(context, rendererResources);
    }

    @Override
    public com.aspose.python.pdf.internal.threading.TaskResultSink<FontStretchValue> getResultSink() {
        return resultSink;
    }

    @Override
    public void setResultSink(com.aspose.python.pdf.internal.threading.TaskResultSink<FontStretchValue> value) {
        resultSink = value;
    }

    /**
     * Always 1, so tryBegin lets only the first call to run proceed.
     */
    @Override
    public int getMaxRuns() {
        return 1;
    }

    @Override
    public void setDelay(long value) {
    }

    /**
     * A second or later call returns straight away. Otherwise prepare indexes every page, and then
     * each page is visited, drawn and posted. For example, two documents of 3 and 2 pages post
     * results 1 to 5.
     */
    @Override
    public void run() {
        if (!tryBegin()) {
            com.aspose.python.pdf.internal.threading.TaskLog.trace("terminated", this);
            return;
        }

        try {
            com.aspose.python.pdf.internal.threading.TaskLog.trace("started", this);
            if (getContext().traceEnabled) {
                com.aspose.python.pdf.internal.threading.TaskLog.trace(DateTime.getNow() + " Start saving...", this);
            }

            prepare();
            // indexPages has already advanced the position to the end, so it is rewound to let
            // this pass walk the same pages again.
            getContext().resetPosition();
            int value = 1;
            List pages = ((PageCollectingDevice) currentContext).getPages();
            // Cancellation is checked before each document and each page, so a cancel stops the
            // walk at the next boundary but still reaches finally.
            for (int docIndex = 0; docIndex < source.getDocumentCount() && !resultSink.isCancelled(); docIndex++) {
                source.selectDocument(docIndex + 1);
                beginDocument();
                // From the second document on, the last entry of the device's page list is removed
                // before any pages of that document are drawn.
                if (docIndex > 0) {
                    pages.remove(pages.size() - 1);
                }

                for (int pageIndex = 0; pageIndex < source.getPageCount() && !resultSink.isCancelled(); pageIndex++) {
                    source.selectPage(pageIndex + 1);
                    XpsResources resources = (XpsResources) getContext().getPages().getCurrent();
                    // Visiting the page calls beginVisual, the canvas/path/glyph callbacks and
                    // endVisual on this object. The first item of the first page group is then
                    // posted under the absolute index, and that group is cleared so the next page
                    // starts empty.
                    resources.accept(this);
                    ((com.aspose.python.pdf.internal.threading.TaskResultSink)resultSink).post(new ResultIndex(value), ((List) pages.get(0)).get(0),
                            StringHelper.format("converted document {0}, page {1}, absolute index {2}",
                                    new Object[]{Integer.valueOf(docIndex + 1), Integer.valueOf(pageIndex + 1),
                                            Integer.valueOf(value)}),
                            (Object) this);
                    ((List) pages.get(0)).clear();
                    if (getContext().traceEnabled) {
                        com.aspose.python.pdf.internal.threading.TaskLog.trace(DateTime.getNow() + " Document " + docIndex + ", Page " + pageIndex, this);
                    }

                    value++;
                    // Advance and the limit check mirror indexPages, so both passes stop after the
                    // same page.
                    getContext().advance();
                    if (getContext().isLimitReached()) {
                        break;
                    }
                }

                endDocument();
                if (getContext().isLimitReached()) {
                    break;
                }
            }

            // Reached only without an exception. The finally block still releases and closes the
            // context and completes the sink after a failure has been reported.
            finish();
        } catch (Exception ex) {
            resultSink.fail(ex);
        } finally {
            getContext().release();
            getContext().close();
            if (getContext().traceEnabled) {
                com.aspose.python.pdf.internal.threading.TaskLog.trace(DateTime.getNow() + " End saving", this);
            }

            resultSink.complete();
            com.aspose.python.pdf.internal.threading.TaskLog.trace("terminated", this);
        }

    }

    /**
     * Double-checked entry. The cheap check skips locking once the run has happened, and the check
     * repeated under the lock stops two racing threads from both starting.
     */
    private boolean tryBegin() {
        if (runCount >= getMaxRuns()) {
            return false;
        }

        synchronized (lock) {
            if (runCount >= getMaxRuns()) {
                return false;
            }

            runCount++;
            return true;
        }
    }

    /**
     * The job starts first. Indexing must finish before beginRendering, because the later
     * callbacks read the name and page maps it fills.
     */
    @Override
    void prepare() {
        if (currentContext instanceof MultiPageDevice) {
            ((MultiPageDevice) currentContext).startJob();
        }

        remappedNames.clear();
        // Each document's mapping is copied, so generated names written during indexing change
        // only this task's copy.
        for (java.util.Map.Entry<DocumentReference, Map<String, String>> entry : getContext().getNameMappings().entrySet()) {
            if (!remappedNames.containsKey(entry.getKey())) {
                remappedNames.put(entry.getKey(), new HashMap<String, String>(getContext().getNameMappings().get(entry.getKey())));
            }
        }

        namePageIndexes.clear();
        nameAbsoluteIndexes.clear();
        pageNumberMap.clear();
        indexedItems.clear();
        clipStack.clear();
        elementsByKind.clear();
        indexPages();
        currentContext.beginRendering();
    }

    @Override
    void finish() {
        // Also clears the shared glyph-cache singleton after rendering has ended.
        currentContext.endRendering();
        GlyphCache.getInstance().clear();
    }

    @Override
    void beginDocument() {
        if (currentContext instanceof MultiPageDevice) {
            ((MultiPageDevice) currentContext).startDocument();
        }

        // Increments before drawing, so the first document has index 1 for the ticket lookups.
        documentIndex++;
        resetPageState();
        collectNamedItems();
    }

    private void resetPageState() {
        pageIndex = 0;
        nodeNames.clear();
        namedItems.clear();
    }

    /**
     * Only a FormatRenderer records destinations. Anchors whose target is a RegionProcessor are
     * grouped under the target element's name, or under the remapped element name when there is no
     * element object. Several anchors can share one key.
     */
    private void collectNamedItems() {
        if (!(currentContext instanceof FormatRenderer)) {
            return;
        }

        List<LinkAnchor> sameNameElements = getContext().getDestinations().get(getContext().getDocuments().getCurrent());
        if (sameNameElements == null) {
            return;
        }

        for (LinkAnchor pageElement : sameNameElements) {
            RegionProcessor data = TypeHelper.tryCast(pageElement.getTarget(), RegionProcessor.class);
            if (data == null) {
                continue;
            }

            // An element object takes priority. An unmapped or null-mapped element name gives a
            // null key, which is then skipped.
            String key = data.getElement() != null ? data.getElement().name : lookupRemappedName(data.getElementName());
            if (StringHelper.isNullOrEmpty(key)) {
                continue;
            }

            List<LinkAnchor> sameKeyElements = namedItems.get(key);
            if (sameKeyElements == null) {
                namedItems.put(key, sameKeyElements = new ArrayList<LinkAnchor>());
            }

            sameKeyElements.add(pageElement);
        }
    }

    @Override
    void endDocument() {
        if (currentContext instanceof MultiPageDevice) {
            ((MultiPageDevice) currentContext).finishDocument();
        }
    }

    /**
     * First pass: visits every page that run will later draw, without drawing. value − 1 gives a
     * 0-based absolute index, e.g. the second page of the second document after a 3-page first
     * document has index 4.
     */
    private void indexPages() {
        int value = 1;
        getContext().resetPosition();

        for (int docIndex = 0; docIndex < source.getDocumentCount(); docIndex++) {
            source.selectDocument(docIndex + 1);
            collectIndexedItems();
            for (int pageIndex = 0; pageIndex < source.getPageCount(); pageIndex++) {
                source.selectPage(pageIndex + 1);
                processPage(pageIndex, value - 1);
                value++;
                getContext().advance();
                if (getContext().isLimitReached()) {
                    break;
                }
            }

            if (getContext().isLimitReached()) {
                break;
            }
        }

        // After indexing, the runtime is asked to collect, to wait for pending finalizers and to
        // collect again before rendering starts.
        getContext().finishIndexing();
        GC.collect();
        GC.waitForPendingFinalizers();
        GC.collect();
    }

    /**
     * Groups the current document's anchors that target a page number under that number. An anchor
     * already in a group is not added again.
     */
    void collectIndexedItems() {
        if (!(currentContext instanceof FormatRenderer)) {
            return;
        }

        List<LinkAnchor> sameNameElements = getContext().getDestinations().get(source.getContext().getDocuments().getCurrent());
        if (sameNameElements == null) {
            return;
        }

        for (LinkAnchor pageElement : sameNameElements) {
            if (!(pageElement.getTarget() instanceof PageNumberTarget)) {
                continue;
            }

            int key = ((PageNumberTarget) pageElement.getTarget()).getPageNumber();
            List<LinkAnchor> sameKeyElements = indexedItems.get(key);
            if (sameKeyElements == null) {
                indexedItems.put(key, sameKeyElements = new ArrayList<LinkAnchor>());
            }

            if (!sameKeyElements.contains(pageElement)) {
                sameKeyElements.add(pageElement);
            }
        }
    }

    /**
     * Kind-2 link targets and kind-4 named elements are named first, because registerNames then
     * records the final names. A 10×10 page anchor is added when the context links to this page or
     * when the page holds kind-4 elements.
     */
    void processPage(int pageIndex, int absoluteIndex) {
        processElementsOfKind(2);
        processElementsOfKind(4);
        registerNames(absoluteIndex, pageIndex);
        if (currentContext instanceof PageCollectingDevice) {
            if (getContext().hasPageLink(absoluteIndex + 1)) {
                ((PageCollectingDevice) currentContext).addPageAnchor(absoluteIndex + 1, new RectangleF(0, 0, 10, 10));
            }

            final Map<Integer, List<NamedElement>> map = ((XpsResources) getContext().getPages().getCurrent()).getElementIndex().getElementsByKind();
            if (map.containsKey(4)) {
                ((PageCollectingDevice) currentContext).addPageAnchor(absoluteIndex + 1, new RectangleF(0, 0, 10, 10));
            }
        }

        // For example, absolute index 4 that is page 2 of its document stores 5 → 2.
        pageNumberMap.put(absoluteIndex + 1, pageIndex + 1);
    }

    /**
     * Gives a generated name to each unnamed target or element of the given kind on the current
     * page. Names that are already set are left unchanged.
     */
    private void processElementsOfKind(int kind) {
        final Map<Integer, List<NamedElement>> map = ((XpsResources) getContext().getPages().getCurrent()).getElementIndex().getElementsByKind();
        if (!map.containsKey(kind)) {
            return;
        }

        final List<NamedElement> list = map.get(kind);
        for (NamedElement page : list) {
            switch (kind) {
                case 2:
                    RegionProcessor data = TypeHelper.tryCast(((LinkTargetElement) page).getTarget(), RegionProcessor.class);
                    if (data == null) {
                        continue;
                    }

                    // When a kind-2 target has no element object but its name is a mapping key
                    // with a null value, the mapping is filled. When the element object exists
                    // with an empty name, the element itself is named.
                    if (data.getElement() == null && remappedNames.containsKey(getContext().getDocuments().getCurrent()) &&
                            remappedNames.get(getContext().getDocuments().getCurrent()).containsKey(data.getElementName())) {
                        if (remappedNames.get(getContext().getDocuments().getCurrent()).get(data.getElementName()) == null) {
                            remappedNames.get(getContext().getDocuments().getCurrent()).put(data.getElementName(), createUniqueName());
                        }
                    } else if (data.getElement() != null && StringHelper.isNullOrEmpty(data.getElement().name)) {
                        data.getElement().name = createUniqueName();
                    }
                    break;

                case 4:
                    // A kind-4 element whose name is a mapping key with a null value gets a
                    // generated remapped name. An element with an empty name is named directly.
                    if (!StringHelper.isNullOrEmpty(page.name) && remappedNames.containsKey(getContext().getDocuments().getCurrent()) &&
                            remappedNames.get(getContext().getDocuments().getCurrent()).containsKey(page.name)) {
                        if (remappedNames.get(getContext().getDocuments().getCurrent()).get(page.name) == null) {
                            remappedNames.get(getContext().getDocuments().getCurrent()).put(page.name, createUniqueName());
                        }
                    } else if (StringHelper.isNullOrEmpty(page.name)) {
                        page.name = createUniqueName();
                    }
                    break;
            }
        }
    }

    /**
     * Builds "N" plus the next counter value for "N", asking again while the result is already a
     * key of the current document's mapping. Only keys are checked, not values or element names.
     */
    private String createUniqueName() {
        String uniqueName;
        do {
            uniqueName = "N" + source.getContext().nextNumber("N");
        } while (remappedNames.containsKey(source.getContext().getDocuments().getCurrent()) && remappedNames.get(
                source.getContext().getDocuments().getCurrent()).containsKey(uniqueName));

        return uniqueName;
    }

    /**
     * Adds the current page's elements to elementsByKind, skipping duplicates. For kind-4
     * elements, the first page on which each (remapped) name appears is kept, so a name that
     * occurs again later still points to its first page.
     */
    private void registerNames(int absoluteIndex, int pageIndex) {
        for (Integer key : ((XpsResources) source.getContext().getPages().getCurrent()).getElementIndex().getElementsByKind().keySet()) {
            int kind = (Integer)key;
            List<NamedElement> elements = elementsByKind.get(kind);
            if (elements == null) {
                elementsByKind.put(kind, elements = new ArrayList<NamedElement>());
            }

            for (NamedElement elementNode : ((XpsResources) source.getContext().getPages().getCurrent()).getElementIndex()
                                            .getElementsByKind().get(kind)) {

                if (!elements.contains(elementNode)) {
                    elements.add(elementNode);
                }

                if (kind == 4) {
                    String name = elementNode.name;
                    String remappedName = lookupRemappedName(name);
                    if (remappedName != null) {
                        name = remappedName;
                    }

                    DocumentReference canvas = (DocumentReference) getContext().getDocuments().getCurrent();
                    HashMap<String, Integer> dataPageIndexes = namePageIndexes.get(canvas);
                    if (dataPageIndexes == null) {
                        namePageIndexes.put(canvas, dataPageIndexes = new HashMap<String, Integer>());
                    }

                    if (!dataPageIndexes.containsKey(name)) {
                        // namePageIndexes receives the absolute index, while nameAbsoluteIndexes
                        // below receives the page index within the document.
                        dataPageIndexes.put(name, absoluteIndex);
                    }

                    HashMap<String, Integer> key2AbsoluteIndexes;
                    if ((key2AbsoluteIndexes = nameAbsoluteIndexes.get(canvas)) == null) {
                        nameAbsoluteIndexes.put(canvas, key2AbsoluteIndexes = new HashMap<String, Integer>());
                    }

                    if (!key2AbsoluteIndexes.containsKey(name)) {
                        key2AbsoluteIndexes.put(name, pageIndex);
                    }
                }
            }
        }
    }

    /**
     * Returns null when the current document has no mapping, when the name is not a key, or when
     * the key maps to null.
     */
    private String lookupRemappedName(String name) {
        if (!remappedNames.containsKey(source.getContext().getDocuments().getCurrent())) {
            return null;
        }

        return remappedNames.get(source.getContext().getDocuments().getCurrent()).containsKey(name) ? remappedNames.get(
                source.getContext().getDocuments().getCurrent()).get(name) : null;
    }

    /**
     * Every push needs a later popContext, which closes the child and restores this parent.
     */
    private void pushContext() {
        contextStack.push(currentContext);
        currentContext = currentContext.createChildContext();
    }

    private void popContext() {
        currentContext.closeChildContext();
        currentContext = contextStack.pop();
    }

    /**
     * Counters move before beginPage, so the ticket lookups see this page's 1-based index. The
     * opacity and child context pushed at the end are undone by endVisual.
     */
    @Override
    boolean beginVisual(XpsFixedPage visual) {
        final GraphicsTarget graphicsTarget = TypeHelper.tryCast(currentContext, GraphicsTarget.class);
        if (graphicsTarget == null) {
            return false;
        }

        drawCount++;
        pageIndex++;

        float fVisualWidth = visual.getWidth();
        float fVisualHeight = visual.getHeight();

        Size pageSize = computePageSize(visual);

        // convert microns to points
        double pageWidth = pageSize.getWidth()*72.0/25400.0;
        double pageHeight = pageSize.getHeight()*72.0/25400.0;
        // The smaller ratio keeps the aspect ratio. For example, A4 (595.3×841.9 pt) over an
        // 816×1056 visual gives min(0.7295, 0.7973) = 0.7295, so the page begins at about
        // 595.3×770.3.
        double snapshotScale = Math.min(pageWidth / fVisualWidth, pageHeight / fVisualHeight);
        if (!graphicsTarget.beginPage((float)(visual.getWidth()*snapshotScale), (float)(visual.getHeight()*snapshotScale))) {
            return false;
        }

        currentContext.scale(snapshotScale, snapshotScale);
        drawIndexedPoints();
        drawNamedItems(visual.name);
        opacityStack.push(currentContext.getOpacity());
        pushContext();

        return true;
    }

    /**
     * Searches the current page's ticket, using documentIndex and the 1-based pageIndex counted by
     * beginVisual.
     */
    private com.aspose.python.pdf.internal.xps.metadata.PrintSchemaNode findPageScopedResource(String tag) {
        PrintTicket page = source.getPageTicket(documentIndex, pageIndex);
        if (page == null) {
            return null;
        }

        return PrintSchemaHelper.findNode(page, tag);
    }

    /**
     * A feature with no children counts as not found, so callers fall back to the next scope.
     */
    private PrintSchemaFeature findPageElement(String tag) {
        PrintSchemaFeature element = TypeHelper.tryCast(findPageScopedResource(tag), PrintSchemaFeature.class);
        if (element == null || PrintSchemaHelper.getChildCount(element) == 0) {
            return null;
        }

        return element;
    }

    /**
     * Checks pageResourceCache for the tag and the current document index first. Otherwise it
     * searches the document ticket for the tag.
     */
    private com.aspose.python.pdf.internal.xps.metadata.PrintSchemaNode findPageResource(String tag) {
        Map<Integer, com.aspose.python.pdf.internal.xps.metadata.PrintSchemaNode> resources;
        boolean isResolved = (resources = pageResourceCache.get(tag)) != null;
        com.aspose.python.pdf.internal.xps.metadata.PrintSchemaNode resource;

        if (isResolved && (resource = resources.get(documentIndex))
                != null) {
            return resource;
        }

        PrintTicket page = source.getDocumentTicket(documentIndex);
        if (page == null) {
            return null;
        }

        resource = PrintSchemaHelper.findNode(page, tag);
        if (resource == null) {
            return null;
        }

        if (!isResolved) {
            resources = new HashMap<Integer, com.aspose.python.pdf.internal.xps.metadata.PrintSchemaNode>();
        }

        resources.put(documentIndex, resource);
        return resource;
    }

    private PrintSchemaFeature findPageResourceElement(String tag) {
        PrintSchemaFeature element = TypeHelper.tryCast(findPageResource(tag), PrintSchemaFeature.class);
        if (element == null || PrintSchemaHelper.getChildCount(element) == 0) {
            return null;
        }

        return element;
    }

    /**
     * Searches the job ticket. Only found nodes are put in resourceCache, so a missing tag is
     * searched again on each call.
     */
    private com.aspose.python.pdf.internal.xps.metadata.PrintSchemaNode findDocumentResource(String tag) {
        com.aspose.python.pdf.internal.xps.metadata.PrintSchemaNode resource = resourceCache.get(tag);
        if (resource != null) {
            return resource;
        }

        PrintTicket page = source.getJobTicket();
        if (page == null) {
            return null;
        }

        resource = PrintSchemaHelper.findNode(page, tag);
        if (resource == null) {
            return null;
        }

        resourceCache.put(tag, resource);
        return PrintSchemaHelper.findNode(page, tag);
    }

    private PrintSchemaFeature findDefaultResourceElement(String tag) {
        PrintSchemaFeature element = TypeHelper.tryCast(findDocumentResource(tag), PrintSchemaFeature.class);
        if (element == null || PrintSchemaHelper.getChildCount(element) == 0) {
            return null;
        }

        return element;
    }

    /**
     * Takes the PageMediaSize feature from the page ticket, then the document ticket, then the job
     * ticket. It returns a size whose orientation matches the visual, with the larger side first
     * when the visual is landscape.
     */
    private Size computePageSize(XpsFixedPage visual) {
        PrintSchemaFeature pageMediaElement = findPageElement("psk:PageMediaSize");
        if (pageMediaElement == null) {
            pageMediaElement = findPageResourceElement("psk:PageMediaSize");
            if (pageMediaElement == null) {
                pageMediaElement = findDefaultResourceElement("psk:PageMediaSize");
            }
        }

        int widthFromAncestor = 0;
        int heightFromAncestor = 0;

        PrintSchemaOption mediaSize = null;
        if (pageMediaElement != null) {
            mediaSize = findMediaSize(pageMediaElement);
        }

        // Without a usable option, the size is derived from the visual scaled by 0.75 (72/96) and
        // matched to a known media size.
        if (mediaSize == null || PrintSchemaHelper.getChildCount(mediaSize) == 0) {
            widthFromAncestor = (int)UnitConverter.pointsToEighths(visual.getWidth()*0.75f );
            heightFromAncestor = (int)UnitConverter.pointsToEighths(visual.getHeight()*0.75f);
            mediaSize = PrintSchemaHelper.mediaSizeFor(new Size(widthFromAncestor, heightFromAncestor));
        }

        Size pageMediaSize;
        // The product is positive only when the visual and the media have the same orientation.
        // For example, a 1056×816 visual with 210000×297000 gives a negative product, so the sides
        // are swapped to 297000×210000. Equal sides also swap.
        if (mediaSize == MediaSizeOption.CUSTOM) {
            pageMediaSize = (visual.getWidth() - visual.getHeight())*(widthFromAncestor -
                    heightFromAncestor) > 0 ? new Size(widthFromAncestor, heightFromAncestor) :
                    new Size(heightFromAncestor, widthFromAncestor);

            return pageMediaSize;
        }

        int w = readMediaSizeDimension(mediaSize, "psk:MediaSizeWidth");
        int h = readMediaSizeDimension(mediaSize, "psk:MediaSizeHeight");
        // A zero dimension means the option had no readable integer. The size is then looked up by
        // the selected option name, falling back to a default media size.
        if (w == 0 || h == 0) {
            mediaSize = PrintSchemaHelper.mediaSizeByName(pageMediaElement.getSelectedOptionName());
            if (mediaSize == null) {
                mediaSize = MediaSizeOption.FALLBACK;
            }

            w = readMediaSizeDimension(mediaSize, "psk:MediaSizeWidth");
            h = readMediaSizeDimension(mediaSize, "psk:MediaSizeHeight");
            pageMediaSize = (visual.getWidth() - visual.getHeight())*(w - h) > 0 ? new Size(w, h) :
                    new Size(h, w);

            return pageMediaSize;
        }

        pageMediaSize = (visual.getWidth() - visual.getHeight())*(w - h) > 0 ? new Size(w, h) :
                new Size(h, w);
        return pageMediaSize;
    }

    /**
     * Reads the property's first child as an integer. A parameter reference is resolved through
     * page, document and job tickets in that order. A missing property, an unresolved reference or
     * a non-integer value gives 0.
     */
    private int readMediaSizeDimension(PrintSchemaOption mediaSizeNode, String nameAttribute) {
        ScoredProperty collection = TypeHelper.tryCast(PrintSchemaHelper.findProperty(mediaSizeNode, nameAttribute), ScoredProperty.class);
        if (collection == null || PrintSchemaHelper.getChildCount(collection) == 0) {
            return 0;
        }

        PrintSchemaValue number = TypeHelper.tryCast(PrintSchemaHelper.getChild(collection, 0), PrintSchemaValue.class);
        if (number == null) {
            final ParameterRef ref = TypeHelper.tryCast(PrintSchemaHelper.getChild(collection, 0), ParameterRef.class);
            if (ref == null) {
                return 0;
            }

            ParameterInit resource = TypeHelper.tryCast(findPageScopedResource(ref.getParameterName()), ParameterInit.class);
            if (resource == null) {
                resource = TypeHelper.tryCast(findPageResource(ref.getParameterName()), ParameterInit.class);
                if (resource == null) {
                    resource = TypeHelper.tryCast(findDocumentResource(ref.getParameterName()), ParameterInit.class);
                }
            }

            if (resource == null) {
                return 0;
            }

            if (PrintSchemaHelper.getValueType(PrintSchemaHelper.getValue(resource)) != PrintSchemaHelper.INTEGER_TYPE) {
                return 0;
            }

            return Int32.parse(PrintSchemaHelper.getValue(resource).getText());
        }

        if (PrintSchemaHelper.getValueType(number) != PrintSchemaHelper.INTEGER_TYPE) {
            return 0;
        }

        return Int32.parse(number.getText());
    }

    /**
     * Returns the first option child, or null when the feature has none.
     */
    private PrintSchemaOption findMediaSize(PrintSchemaFeature callbackNode) {
        for (int i = 0; i < PrintSchemaHelper.getChildCount(callbackNode); i++) {
            if (PrintSchemaHelper.getChild(callbackNode, i) instanceof PrintSchemaOption) {
                return (PrintSchemaOption)PrintSchemaHelper.getChild(callbackNode, i);
            }
        }

        return null;
    }

    /**
     * Undoes beginVisual in reverse order: ends the page, closes the page's child context, then
     * restores the opacity saved before it.
     */
    @Override
    void endVisual(XpsFixedPage visual) {
        if (!(currentContext instanceof GraphicsTarget)) {
            return;
        }

        ((GraphicsTarget) currentContext).endPage();
        popContext();
        currentContext.setOpacity(opacityStack.pop());
    }

    /**
     * Transform and clip are applied to the current context first. A child context is pushed only
     * when one of them was set, and endCanvas tests the same condition so the pops match.
     */
    @Override
    void beginCanvas(XpsCanvas canvas) {
        if (canvas.getRenderTransform() != null) {
            currentContext.setTransform(GeometryConverter.convertTransform(canvas.getRenderTransform()));
        }

        if (canvas.getClip() != null) {
            DrawingContextRecorder recorder = new DrawingContextRecorder();
            try {
                canvas.getClip().accept(recorder);
                currentContext.setClip(recorder.getPath());
            } finally {
                if (recorder != null) {
                    recorder.dispose();
                }
            }
        }

        opacityStack.push(currentContext.getOpacity());
        if (canvas.getRenderTransform() != null || canvas.getClip() != null) {
            pushContext();
        }

        // Opacities multiply down the tree, e.g. an outer 0.5 and a canvas opacity of 0.4 give
        // 0.2.
        currentContext.setOpacity(opacityStack.peek()*canvas.getOpacity());
        // The canvas target stays on the stack for its descendants, so children without their own
        // target link to the same place.
        if (canvas.getNavigateTarget() != null) {
            clipStack.push(canvas.getNavigateTarget());
        }
    }

    @Override
    void endCanvas(XpsCanvas canvas) {
        // Popped before applyClip, so a canvas without its own target falls back to the enclosing
        // canvas's target.
        if (canvas.getNavigateTarget() != null) {
            clipStack.pop();
        }

        applyClip(canvas.getNavigateTarget());
        drawNamedItems(canvas.name);
        if (canvas.getRenderTransform() != null || canvas.getClip() != null) {
            popContext();
        }

        currentContext.setOpacity(opacityStack.pop());
    }

    /**
     * Returns false when there is no geometry, and then nothing is pushed. Otherwise the opacity
     * pushed here is popped by endPath. The fill is drawn before the stroke, so the stroke lies on
     * top, and links and named destinations follow.
     */
    @Override
    boolean beginPath(XpsPath path) {
        if (path.getData() == null) {
            return false;
        }

        Matrix2 pageTransform = path.getRenderTransform() == null ? null : MatrixConverter.toMatrix(path.getRenderTransform().getMatrix());
        GraphicsPath clip = null;
        if (path.getClip() != null) {
            DrawingContextRecorder recorder = new DrawingContextRecorder();
            try {
                path.getClip().accept(recorder);
                // Cloned because the recorder, and the path it owns, is disposed in the finally
                // block.
                clip = (GraphicsPath)recorder.getPath().deepClone();
            } finally {
                if (recorder != null) {
                    recorder.dispose();
                }
            }
        }

        DrawingContextRecorder recorder = new DrawingContextRecorder(false,
                path.getStrokeDashArray() != null && path.getStrokeDashArray().length > 0);
        try {
            path.getData().accept(recorder);
            // A non-identity transform found in the geometry is combined with the render
            // transform, starting from identity when the path has none.
            if (recorder.getTransform() != null && recorder.getTransform().isIdentity() == false) {
                pageTransform = pageTransform == null ? new Matrix2() : pageTransform;
                pageTransform.multiply(recorder.getTransform());
            }

            opacityStack.push(currentContext.getOpacity());
            currentContext.setOpacity(opacityStack.peek()*path.getOpacity());
            Pen strokePen = new Pen(new ClippedFill(Colors.DEFAULT));
            if (path.getStroke() != null) {
                strokePen.setStartLineCap(XpsValueParser.parseLineCap(path.getStrokeStartLineCap().toString()));
                strokePen.setEndLineCap(XpsValueParser.parseLineCap(path.getStrokeEndLineCap().toString()));
                strokePen.setDashCap(XpsValueParser.parseDashCap(path.getStrokeDashCap().toString()));
                // A Square dash cap shifts the dash offset by half a unit.
                strokePen.setDashOffset(path.getStrokeDashOffset() + (path.getStrokeDashCap() == XpsDashCap.Square ? 0.5f : 0f));
                strokePen.setLineJoin(XpsValueParser.parseLineJoin(path.getStrokeLineJoin().toString()));
                strokePen.setMiterLimit(path.getStrokeMiterLimit());
                // When the dash array gives no usable pattern, the pen is reset to solid with no
                // offset or dash cap.
                float[] instructions = buildDashArray(path.getStrokeDashArray(), path.getStrokeDashCap());
                if (instructions != null) {
                    strokePen.setDashPattern(instructions);
                } else {
                    strokePen.setDashStyle(0);
                    strokePen.setDashOffset(0.0f);
                    strokePen.setDashCap(0);
                }
            }

            GraphicsPath shape = recorder.getOutlinePath() == null ? recorder.getPath() : recorder.getOutlinePath();
            // Width 0 without a stroke, so the bounds used to size brushes cover the fill only.
            strokePen.setWidth(path.getStroke() == null ? 0f : path.getStrokeThickness());
            RectangleF visualBoundingBox = shape.getBounds(recorder.getTransform(), strokePen);
            // Set on every path, or cleared with null, so a mask never carries over from an
            // earlier element.
            currentContext.setOpacityMask(path.getOpacityMask() == null ? null : brushConverter.convertBrush(path.getOpacityMask(), visualBoundingBox));
            if (path.getFill() != null) {
                currentContext.setBrush(brushConverter.convertBrush(path.getFill(), visualBoundingBox));
                currentContext.setFillPath(recorder.getPath());
                RenderHelper.render(currentContext, pageTransform, clip);
            }

            if (path.getStroke() != null && path.getStrokeThickness() > 0f) {
                currentContext.setPen(strokePen);
                currentContext.setBrush(brushConverter.convertBrush(path.getStroke(), visualBoundingBox));
                currentContext.setStrokePath(shape);
                RenderHelper.render(currentContext, pageTransform, clip);
            }

            applyClip(path.getNavigateTarget());
            drawNamedItems(path.name);
        } finally {
            if (recorder != null) {
                recorder.dispose();
            }
        }

        return true;
    }

    @Override
    void endPath(XpsPath path) {
        currentContext.setOpacity(opacityStack.pop());
    }

    @Override
    void drawGlyphs(XpsGlyphs glyphs) {
        GraphicsPath clip = null;
        if (glyphs.getClip() != null) {
            DrawingContextRecorder recorder = new DrawingContextRecorder();
            try {
                glyphs.getClip().accept(recorder);
                clip = (GraphicsPath)recorder.getPath().deepClone();
            } finally {
                if (recorder != null) {
                    recorder.dispose();
                }
            }
        }

        // Odd bidi levels set this flag. Combined with IsSideways it is rejected below.
        boolean isSideways = (glyphs.getBidiLevel()%2) == 1;

        String unicodeString = glyphs.getUnicodeString();
        // A leading "{}" escape is removed: "{}" alone becomes empty and "{}abc" becomes "abc".
        if (unicodeString.startsWith("{}")) {
            unicodeString = unicodeString.length() == 2 ? "" : unicodeString.substring(2);
        }

        unicodeString = XpsValueParser.decodeUnicodeString(unicodeString);

        int fontStyle = 0;

        // Simulations map to style flags: bold 1, italic 2, bold italic 3 (1 | 2).
        switch (glyphs.getStyleSimulations()) {
            case ItalicSimulation:
                fontStyle = 2;
                break;
            case BoldSimulation:
                fontStyle = 1;
                break;
            case BoldItalicSimulation:
                fontStyle = 3;
                break;
            default:
                break;
        }

        if (glyphs.isSideways() && isSideways) {
            throw new IllegalArgumentException(
                    "Invalid Glyphs element attributes. IsSideways = \"true\", BidiLevel = \"1\"");
        }

        TextFragment2 textRun = new TextFragment2(
                glyphs.getFontRenderingEmSize(),
                fontStyle,
                glyphs.getFont().getName());

        currentContext.setFont(new FontAction(textRun));

        GlyphRunBuilder runBuilder = new GlyphRunBuilder(
                unicodeString,
                glyphs.getIndices(),
                new PointF(glyphs.getOriginX(), glyphs.getOriginY()),
                textRun,
                glyphs.isSideways(),
                isSideways,
                DeviceSettings.getTextMode(document),
                document instanceof TextOptions ? ((TextOptions)document).isEnabled() : false);

        runBuilder.build();
        List runs = runBuilder.getRuns();
        // Returns before any push, so nothing is unbalanced when no runs were produced.
        if (runs.size() == 0) {
            return;
        }

        // Each horizontal run is bounded from the origin up by its ascent and is as tall as ascent
        // plus descent. It is drawn at the run origin with the render transform and clip, inside
        // one child context for all runs.
        if (false == glyphs.isSideways()) {
            opacityStack.push(currentContext.getOpacity());
            pushContext();
            currentContext.setOpacity(opacityStack.peek()*glyphs.getOpacity());
            int runIndex;
            for (runIndex = 0; runIndex < runs.size(); runIndex++) {
                Matrix2 transform = null;
                if (glyphs.getRenderTransform() != null) {
                    transform = MatrixConverter.toMatrix(glyphs.getRenderTransform().getMatrix());
                }

                GlyphRun glyphRun = (GlyphRun) runs.get(runIndex);
                RectangleF visualBbox = new RectangleF(
                        glyphs.getOriginX(),
                        glyphs.getOriginY() - glyphRun.getMetrics().getAscent(),
                        glyphRun.getWidth(),
                        glyphRun.getMetrics().getAscent() + glyphRun.getMetrics().getDescent());

                currentContext.setBrush(brushConverter.convertBrush(glyphs.getFill(), visualBbox));
                RenderHelper.drawGlyphText(
                        currentContext,
                        glyphRun.getText() != null ? glyphRun.getText() : StringHelper.EMPTY,
                        glyphRun.getOrigin().getX(),
                        glyphRun.getOrigin().getY(),
                        glyphRun.getWidth(),
                        glyphRun.getAdvances(),
                        isSideways);
                RenderHelper.render(currentContext, transform, clip);
            }

            popContext();
            currentContext.setOpacity(opacityStack.pop());
            applyClip(glyphs.getNavigateTarget());
            drawNamedItems(glyphs.name);
        } else {
            // Sideways text: the context is translated to the glyph origin, and the clip is
            // shifted back by that origin so it stays in place. Each run is drawn at 0,0 under a
            // quarter-turn matrix that carries the run origin, with the box top offset by the em
            // size.
            Matrix2 verticalTransform;
            if (glyphs.getRenderTransform() == null) {
                verticalTransform = new Matrix2();
            } else {
                verticalTransform = MatrixConverter.toMatrix(glyphs.getRenderTransform().getMatrix());
            }

            verticalTransform.translate(glyphs.getOriginX(), glyphs.getOriginY());
            currentContext.setTransform(GeometryConverter.convertMatrix(verticalTransform));
            if (clip != null) {
                clip.transform(new Matrix2(
                        1,
                        0,
                        0,
                        1,
                        -glyphs.getOriginX(),
                        -glyphs.getOriginY()));
            }

            currentContext.setClip(clip);
            opacityStack.push(currentContext.getOpacity());
            pushContext();
            currentContext.setOpacity(opacityStack.peek()*glyphs.getOpacity());
            int runIndex;
            for (runIndex = 0; runIndex < runs.size(); runIndex++) {
                GlyphRun glyphRun = (GlyphRun) runs.get(runIndex);
                Matrix2 glyphTransform = new Matrix2(
                        0,
                        -1,
                        1,
                        0,
                        glyphRun.getOrigin().getX(),
                        glyphRun.getOrigin().getY());

                RectangleF visualBbox = new RectangleF(
                        glyphs.getOriginX(),
                        glyphs.getOriginY() - glyphs.getFontRenderingEmSize(),
                        glyphRun.getWidth(),
                        glyphRun.getMetrics().getAscent() + glyphRun.getMetrics().getDescent());

                currentContext.setBrush(brushConverter.convertBrush(glyphs.getFill(), visualBbox));
                RenderHelper.drawSidewaysGlyphText(
                        currentContext,
                        glyphRun.getText() != null ? glyphRun.getText() : StringHelper.EMPTY,
                        0,
                        0,
                        glyphRun.getWidth(),
                        glyphRun.getAdvances());
                RenderHelper.render(currentContext, glyphTransform, null);
            }

            popContext();
            currentContext.setOpacity(opacityStack.pop());
            applyClip(glyphs.getNavigateTarget());
            drawNamedItems(glyphs.name);
        }
    }

    /**
     * No-op, since drawGlyphs pushes and pops everything itself.
     */
    @Override
    void endGlyphs(XpsGlyphs glyphs) {
    }

    /**
     * Returns false for every container.
     */
    @Override
    <T extends XpsNode> boolean tryVisitContent(XpsContainer<T> content) {
        return false;
    }

    @Override
    <T extends XpsNode> void endVisitContent(XpsContainer<T> content) {
    }

    /**
     * An element object counts only if indexing collected it among the kind-4 elements. A bare
     * name counts only if it has a non-null mapping.
     */
    private boolean hasNamedOpacityTarget(RegionProcessor data) {
        if (data.getElement() != null) {
            return elementsByKind.containsKey(4) && elementsByKind.get(
                    4).contains(data.getElement());
        }

        return lookupRemappedName(data.getElementName()) != null;
    }

    /**
     * The element's own target wins, otherwise the innermost canvas target is used. A page-number
     * target gives a 0-based page link, e.g. page 3 links to 2. A named target links to the first
     * absolute page where that name was recorded.
     */
    private void applyClip(NavigationTarget clip) {
        NavigationTarget region = clip == null && clipStack.size() > 0 ? clipStack.peek() : clip;
        if (region == null || !(currentContext instanceof FormatRenderer)) {
            return;
        }

        if (region instanceof UriTarget) {
            ((FormatRenderer)currentContext).addUriLink(((UriTarget)region).getUri());
        } else if (region instanceof PageNumberTarget) {
            ((FormatRenderer)currentContext).addPageLink(((PageNumberTarget)region).getPageNumber() - 1);
        } else {
            RegionProcessor data = TypeHelper.tryCast(region, RegionProcessor.class);
            if (!hasNamedOpacityTarget(data)) {
                return;
            }

            Map<String, Integer> globalNames;
            globalNames = namePageIndexes.get(getContext().getDocuments().getCurrent());
            if (globalNames == null) {
                return;
            }

            String name = data.getElement() != null ? data.getElement().name : lookupRemappedName(data.getElementName());
            if (StringHelper.isNullOrEmpty(name)) {
                return;
            }

            if (globalNames.containsKey(name)) {
                ((FormatRenderer)currentContext).addPageLink(
                        globalNames.get(name).intValue());
            }
        }
    }

    /**
     * drawCount is the 1-based absolute number of the page being begun. Each anchor targeting that
     * number becomes a destination at its left and top.
     */
    private void drawIndexedPoints() {
        if (!(currentContext instanceof FormatRenderer)) {
            return;
        }

        List<LinkAnchor> items = indexedItems.get(drawCount);
        if (items == null) {
            return;
        }

        for (LinkAnchor data : items) {
            ((FormatRenderer)currentContext).addPageDestination(new Point2D.Float(), data.getLeft(), data.getTop());
        }
    }

    /**
     * Adds a named destination for each anchor that collectNamedItems stored under the element's
     * name, using the remapped name when one exists.
     */
    private void drawNamedItems(String name) {
        if (!(currentContext instanceof FormatRenderer) || StringHelper.isNullOrEmpty(name)) {
            return;
        }

        String remappedName = lookupRemappedName(name);
        if (remappedName != null) {
            name = remappedName;
        }

        List<LinkAnchor> items = namedItems.get(name);
        if (items == null) {
            return;
        }

        for (LinkAnchor data : items) {
            ((FormatRenderer)currentContext).addNamedDestination(data.getLeft(), data.getTop());
        }
    }

    /**
     * Loops over pairs. An odd-length array is walked twice so the pairs wrap, e.g. [a,b,c] gives
     * (a,b), (c,a), (b,c). Pairs containing a zero are dropped. Non-flat caps lengthen dashes and
     * shorten gaps by 0.9999, with gaps kept at least 0.0001: [2,1] with round caps becomes
     * [2.9999, 0.0001]. An empty result returns null.
     */
    private static float[] buildDashArray(float[] dashes, XpsDashCap cap) {
        if (dashes == null) {
            return null;
        }

        float capAdjustment = cap == XpsDashCap.Flat ? 0f : 0.9999f;
        List<Float> patternBuilder = new ArrayList<Float>();
        for (int i = 0; i < dashes.length * (dashes.length % 2 + 1); i += 2) {
            if (FloatFormatter.areEqual(dashes[i % dashes.length], 0.0f) || FloatFormatter.areEqual(dashes[(i + 1) % dashes.length], 0.0f)) {
                continue;
            }

            patternBuilder.add(Float.valueOf(dashes[i % dashes.length] + capAdjustment));
            patternBuilder.add(Float.valueOf(Math.max(dashes[(i + 1) % dashes.length] - capAdjustment, 0.0001f)));
        }

        if (patternBuilder.size() == 0) {
            return null;
        }

        float[] pattern = new float[patternBuilder.size()];
        for (int i = 0; i < patternBuilder.size(); i++) {
            pattern[i] = (float)patternBuilder.get(i);
        }

        return pattern;
    }

    /**
     * Empties the stacks and every index, including their inner maps and lists. documentIndex,
     * drawCount, pageIndex, currentContext and the two print-ticket caches are left as they are.
     */
    void reset() {
        contextStack.clear();
        opacityStack.clear();
        clipStack.clear();
        for (Map<String, String> map : remappedNames.values()) {
            map.clear();

        }

        remappedNames.clear();
        nodeNames.clear();

        for (Map<String, Integer> map : namePageIndexes.values()) {
            map.clear();
        }

        namePageIndexes.clear();
        for (Map<String, Integer> map : nameAbsoluteIndexes.values()) {
            map.clear();
        }

        nameAbsoluteIndexes.clear();
        pageNumberMap.clear();
        for (List<LinkAnchor> list : indexedItems.values()) {
            list.clear();
        }

        indexedItems.clear();
        for (List<LinkAnchor> list : namedItems.values()) {
            list.clear();
        }

        namedItems.clear();
        for (List<NamedElement> list : elementsByKind.values()) {
            list.clear();
        }

        elementsByKind.clear();
    }
}
