/*
 * Converts a parsed XPS document into trees of rendering nodes, one PageNode per rendered visual,
 * by acting as a visitor whose begin and end callbacks come in pairs. A stack of composite nodes
 * tracks the current parent: each begin callback attaches its node to the top of the stack and
 * then pushes it, and the matching end callback pops it into lastNode. A parallel stack multiplies
 * nested opacities, so every brush built inside an element picks up the product. Geometries, clips
 * and visual brushes are rendered by separate XpsRenderer instances seeded only with an opacity,
 * which have no document and no link stack. Link sources, named targets and page references are
 * collected per document and per page, then turned into LinkNode and DestinationNode children as
 * visuals are built. Arcs are approximated with cubic Bezier curves, gradient stops are normalized
 * to the 0 to 1 range, and opacity masks and tiled visual brushes are rasterized to PNG bytes.
 */
package com.aspose.python.pdf.internal.xps;

import com.aspose.python.pdf.internal.xps2.XpsResource;

import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;

import com.aspose.python.pdf.internal.imaging.NodeConverter;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.drawing2d.Matrix;
import com.aspose.python.pdf.internal.foundation.drawing.BitmapBrush;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorStop;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrFont;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.DestinationNode;
import com.aspose.python.pdf.internal.xps.GlyphIndices;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.LinkNode;
import com.aspose.python.pdf.internal.foundation.rendering.PageNode;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.RenderBuilder;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.helpers.Operators;
import com.aspose.python.pdf.internal.imaging.EncoderParameter;
import com.aspose.python.pdf.internal.imaging4.EncoderParameterType;
import com.aspose.python.pdf.internal.imaging4.EncoderParameters;
import com.aspose.python.pdf.internal.imaging4.ImageCodec;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.interop.Marshal;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericComparer;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.canvas.BoundsCalculator;
import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.saving.SaveOptions;
import com.aspose.python.pdf.internal.xpsoptions.OutputFormat;
import com.aspose.python.pdf.internal.xpsoptions.RtlTextHelper;
import com.aspose.python.pdf.XpsSaveOptions;
import com.aspose.python.pdf.internal.xpsoptions.XpsSaveOptionsFlagged;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Two kinds of instance share this class: one built from a document and save options drives the
 * full conversion from beginDocument, while one built from an opacity has no document, keeps
 * resourceStack null and is used only to turn a single geometry or brush visual into a detached
 * node.
 */
class XpsRenderer extends XpsVisitor {
    private static final float TOLERANCE = 1e-06f;

    /**
     * When true, segment handlers never set pendingOpacityGroup, so renderGeometryPair returns the
     * same node twice; it is false unless the four-argument constructor is given true.
     */
    private boolean topLevel = false;
    /**
     * Selects between fill geometry and stroke outline: with true, unstroked segments still extend
     * the figure; with false, an unstroked segment ends the current figure and starts a new one at
     * its end point, so only stroked parts form the outline. The document renderer keeps false,
     * while the opacity constructors default to true.
     */
    private boolean fillMode = false;
    /**
     * Set by the first unstroked segment seen by a fill-mode renderer that is not top-level;
     * renderGeometryPair then visits the geometry a second time with fillMode false to obtain a
     * separate outline for the pen.
     */
    private boolean pendingOpacityGroup = false;
    private XpsSaveOptions saveOptions;
    /**
     * One inner list per beginPage call; beginVisual appends its PageNode to the last inner list,
     * so a page must have begun before its visuals are visited. Stays null until beginDocument.
     */
    private List<List<PageNode>> pageContents;
    /**
     * The top element is the parent that addNode attaches to. Begin callbacks push the node they
     * create and the matching end callbacks pop it, keeping parent and child in step.
     */
    private Stack<CompositeNode> nodeStack;
    /**
     * Running product of the opacities of the enclosing visual, canvases, paths and glyphs. Brush
     * factories read the top value, so a solid color of alpha 255 inside a canvas of opacity 0.5
     * and a path of opacity 0.5 gets alpha 63 (255 × 0.25, truncated).
     */
    private Stack<Float> scaleStack;
    /**
     * Link sources of the enclosing canvases, innermost on top; resolveLink falls back to the top
     * entry when an element has no link of its own. Only beginDocument creates it, and while it is
     * null resolveLink and addNamedLinks do nothing, as in nested renderers.
     */
    private Stack<LinkSource> resourceStack;
    /**
     * Pen position while a figure is walked; the poly segment handlers update it in place with
     * copyTo, which is why every node that keeps a point stores a copy of it.
     */
    private PointF currentPoint;
    /**
     * First point of the current figure, copied so later in-place updates of currentPoint leave it
     * intact; endPathFigure uses it to close an outline.
     */
    private PointF startPoint;
    /**
     * Node popped by the most recent endCanvas, endPath, endGlyphs or endGeometry; renderVisual
     * and renderGeometryPair return it after a visit.
     */
    private ApsNode lastNode;
    /**
     * Maps each white placeholder ColorNode returned by createBrush for an untiled, opaque visual
     * brush to the group that draws the visual; beginPath looks up a path's fill here to draw that
     * group clipped to the path instead of filling with white.
     */
    private final Map<Brush2, GraphicGroup> brushCache = new HashMap<>();
    /**
     * Selected visual numbers, compared with elementIndex, so they count visuals from 1 across the
     * whole document rather than within a page. Null or empty means no filtering.
     */
    private List<Integer> selectedPages;
    /**
     * Count of visuals begun so far in the document; beginVisual increments it first, so the first
     * visual is 1. flushLinks uses the same number to find page references aimed at this visual.
     */
    private int elementIndex = 0;
    private int indexInPage = 0;
    private final Map<ApsNode, String> nodeNames = new HashMap<>();
    /**
     * Per page, maps the name of each type 4 resource element to the zero-based running element
     * number of the first registration that saw it; resolveLink reads this to turn a named link
     * into a target number.
     */
    private final Map<XpsPage, Map<String, Integer>> nameToPageIndex = new HashMap<>();
    private final Map<XpsPage, Map<String, Integer>> nameToSecondIndex = new HashMap<>();
    private final Map<Integer, Integer> pageMap = new HashMap<>();
    /**
     * Links whose target is a PageRef, grouped by the target's index with no duplicates; filled
     * for every page in renderPages and kept for the whole document.
     */
    private final Map<Integer, List<XpsLink>> linksByIndex = new HashMap<>();
    /**
     * Links of the current page whose target is a RegionProcessor, grouped by the target's name;
     * rebuilt in beginPage and read by addNamedLinks.
     */
    private final Map<String, List<XpsLink>> resourcesByName = new HashMap<>();
    /**
     * Resource index elements grouped by their type key, accumulated over all pages without
     * duplicates; hasResource checks membership under type 4.
     */
    private final Map<Integer, List<XpsElement>> elementsByType = new HashMap<>();
    /**
     * Builds, from a node, the value that LinkNode takes as its area and whose location positions
     * a DestinationNode.
     */
    private final RenderBuilder nodeFactory = new RenderBuilder();

    /**
     * Only XpsSaveOptions are accepted; any other type fails at once. The stacks are not created
     * here but by beginDocument, so no other visit callback may run before it.
     */
    XpsRenderer(XpsDocument document, SaveOptions options) {
        super(document);
        if (!(options instanceof XpsSaveOptions)) {
            throw new IllegalArgumentException("Invalid save options type.");
        }
        this.saveOptions = (XpsSaveOptions) options;
        // A null selection leaves selectedPages null; the array is copied into a list so
        // beginVisual can test membership with contains.
        if (saveOptions.getSelectedPages() != null) {
            selectedPages = new LinkedList<>();
            for (int page : saveOptions.getSelectedPages()) {
                selectedPages.add(page);
            }
        }
    }

    /**
     * Nested renderer with fill semantics that is not top-level, the form used by
     * buildGeometryPair and renderBrushVisual.
     */
    XpsRenderer(float opacity, XpsSaveOptions options) {
        this(opacity, options, false);
    }

    XpsRenderer(float opacity, XpsSaveOptions options, boolean topLevel) {
        this(opacity, options, topLevel, true);
    }

    /**
     * No document is passed to the base visitor and resourceStack is left null, so links are
     * ignored; scaleStack starts with the given opacity so every brush created during the visit
     * inherits it.
     */
    XpsRenderer(float opacity, XpsSaveOptions options, boolean topLevel, boolean fillMode) {
        super(null);
        this.topLevel = topLevel;
        this.fillMode = fillMode;
        this.saveOptions = options;
        nodeStack = new Stack<>();
        scaleStack = new Stack<>();
        scaleStack.push(opacity);
    }

    /**
     * Null until beginDocument has run; afterwards holds one list of PageNodes per page.
     */
    List<List<PageNode>> getPageContents() {
        return pageContents;
    }

    /**
     * Visits the root and returns whatever its final end callback stored in lastNode; a path
     * without data leaves lastNode untouched, so a fresh renderer then returns null.
     */
    ApsNode renderVisual(XpsElement root) {
        root.accept(this);
        return lastNode;
    }

    /**
     * Returns the fill node and the node that receives the pen. Both entries are the same node
     * unless a non-top-level visit met an unstroked segment; then a second renderer with fillMode
     * false rebuilds the geometry without those segments. That second renderer cannot set
     * pendingOpacityGroup itself, so the rebuild happens at most once.
     */
    GraphicElement[] renderGeometryPair(XpsGeometry geometry) {
        geometry.accept(this);
        GraphicElement path = (GraphicElement) lastNode;
        if (!topLevel && pendingOpacityGroup) {
            path = new XpsRenderer(scaleStack.peek(), saveOptions, false, false).renderGeometryPair(geometry)[0];
        }
        return new GraphicElement[]{
                (GraphicElement) lastNode,
                path
        };
    }

    /**
     * Children go to the composite on top of the stack; with an empty stack the node is silently
     * dropped. Begin callbacks call this before pushing their own node so that it lands in its
     * parent.
     */
    private void addNode(ApsNode node) {
        if (nodeStack.size() > 0) {
            nodeStack.peek().addChild(node);
        }
    }

    /**
     * Resets the stacks and per-document maps, then renders all pages synchronously through
     * renderPages. Creating resourceStack here is what enables link handling for the document
     * renderer.
     */
    @Override
    void beginDocument() {
        pageContents = new LinkedList<>();
        nodeStack = new Stack<>();
        scaleStack = new Stack<>();
        resourceStack = new Stack<>();
        nameToPageIndex.clear();
        nameToSecondIndex.clear();
        pageMap.clear();
        resourceStack.clear();
        elementsByType.clear();
        linksByIndex.clear();
        renderPages();
    }

    @Override
    void endDocument() {}

    /**
     * Starts a new page list and rebuilds the per-page name tables; indexResources runs after the
     * clears so only links of the new page are indexed.
     */
    @Override
    void beginPage() {
        pageContents.add(new LinkedList<PageNode>());
        indexInPage = 0;
        nodeNames.clear();
        resourcesByName.clear();
        indexResources();
    }

    /**
     * Reads the link list stored for the current page and buckets every link whose target is a
     * RegionProcessor by the target's index id, or by its resolved name when it has no index. A
     * page without an entry leaves the table empty.
     */
    private void indexResources() {
        List links = (List) context().getResourceMap().get(context().getCurrentPage().getValue());
        if (links == null) {
            return;
        }
        for (XpsLink link : (List<XpsLink>) links) {
            RegionProcessor target = Operators.cast(link.getTarget(), RegionProcessor.class);
            if (target == null) {
                continue;
            }
            String name = target.getIndex() != null ? target.getIndex().id : context().resolveId(target.getName());
            List<XpsLink> bucket = resourcesByName.get(name);
            if (bucket == null) {
                resourcesByName.put(name, bucket = new LinkedList<>());
            }
            bucket.add(link);
        }
    }

    @Override
    void endPage() {}

    /**
     * Walks every page and every element of each page through the navigator, which counts from 1,
     * while pageNumber counts elements across the whole document. For pages with 3 and 2 elements,
     * renderPageElement receives (0,0), (1,1), (2,2), (0,3), (1,4). A stop request from the
     * context ends both loops after the current element.
     */
    private void renderPages() {
        int pageNumber = 1;
        context().prepare();
        for (int documentIndex = 0; documentIndex < navigator.getPageCount(); documentIndex++) {
            navigator.setPage(documentIndex + 1);
            // Collected before the page's elements so linksByIndex already holds this page's page
            // references.
            collectVisualResources();
            for (int pageIndex = 0; pageIndex < ((XpsPage) context().getCurrentPage().getValue()).getElements().size(); pageIndex++) {
                navigator.setElement(pageIndex + 1);
                renderPageElement(pageIndex, pageNumber - 1);
                pageNumber++;
                context().advance();
                if (context().isStopped()) {
                    break;
                }
            }
            if (context().isStopped()) {
                break;
            }
        }
        context().finish();
        // Collect, wait for finalizers, then collect again, so objects released by finalizers are
        // reclaimed as well.
        GC.collect();
        GC.waitForPendingFinalizers();
        GC.collect();
    }

    /**
     * Buckets links of the current page whose target is a PageRef by the target index. Other link
     * types are skipped, and contains keeps a link from being added twice if it is seen on several
     * passes.
     */
    void collectVisualResources() {
        List links = (List) context().getResourceMap().get(navigator.getContext().getCurrentPage().getValue());
        if (links == null) {
            return;
        }
        for (XpsLink link : (List<XpsLink>) links) {
            if (!(link.getTarget() instanceof PageRef)) {
                continue;
            }
            int pageIndex = ((PageRef) link.getTarget()).getIndex();
            List<XpsLink> bucket = linksByIndex.get(pageIndex);
            if (bucket == null) {
                linksByIndex.put(pageIndex, bucket = new LinkedList<>());
            }
            if (!bucket.contains(link)) {
                bucket.add(link);
            }
        }
    }

    /**
     * Registers names with the zero-based running element number and element index, and records
     * the same pair shifted to 1-based in pageMap.
     */
    void renderPageElement(int pageIndex, int pageNumber) {
        context().setStage(2);
        context().setStage(4);
        registerPageNames(pageNumber, pageIndex);
        pageMap.put(pageNumber + 1, pageIndex + 1);
    }

    /**
     * Returns false for visuals outside the selection before anything is pushed, while
     * elementIndex still advances so numbering matches the full document.
     */
    @Override
    boolean beginVisual(XpsVisual visual) {
        elementIndex++;
        indexInPage++;
        if (selectedPages != null && selectedPages.size() > 0 && !selectedPages.contains(elementIndex)) {
            return false;
        }
        GraphicGroup root = new GraphicGroup();
        // The root group scales all content by 0.75 and the page size is scaled the same way, so
        // an 816 by 1056 visual becomes a 612 by 792 page.
        root.setTransform(new Matrix2(0.75f, 0.0f, 0.0f, 0.75f, 0.0f, 0.0f));
        nodeStack.push(root);
        // Each page starts at full opacity, independent of anything below it on the stack.
        scaleStack.push(1.0f);
        PageNode page = new PageNode(visual.getWidth() * 0.75f, visual.getHeight() * 0.75f);
        page.addChild((ApsNode) root);
        // Appends to the most recent page list created by beginPage.
        pageContents.get(pageContents.size() - 1).add(page);
        // Both calls run with the root group on top of nodeStack, so destinations for this visual
        // become children of the root group.
        flushLinks();
        addNamedLinks(page, visual.id);
        return true;
    }

    /**
     * Pops the root group and the opacity pushed by beginVisual; lastNode stays as set by the last
     * inner element.
     */
    @Override
    void endVisual(XpsVisual visual) {
        nodeStack.pop();
        scaleStack.pop();
    }

    @Override
    void beginCanvas(XpsCanvas canvas) {
        // Opacities multiply: a canvas of 0.4 inside one of 0.5 gives 0.2 for everything below it,
        // including the clip built next.
        scaleStack.push(scaleStack.peek() * canvas.getOpacity());
        GraphicGroup group = new GraphicGroup();
        // Only the fill node of the clip pair is used; it is null when the canvas has no clip or
        // the clip has no figures.
        group.setClip(buildGeometryPair(canvas.getClip(), true)[0]);
        if (canvas.getRenderTransform() != null && !canvas.getRenderTransform().isEmpty()) {
            group.setTransform(canvas.getRenderTransform().getTransformSource().toMatrix());
        }
        if (!StringHelper.isNullOrEmpty(canvas.id)) {
            group.setId(canvas.id);
        }
        // A canvas link is pushed only on the document renderer and only when present; endCanvas
        // pops under the same condition so the stack stays balanced.
        if (resourceStack != null && canvas.getLink() != null) {
            resourceStack.push(canvas.getLink());
        }
        // Attached to the parent first, then pushed to become the parent of its children.
        addNode(group);
        nodeStack.push(group);
    }

    @Override
    void endCanvas(XpsCanvas canvas) {
        // The canvas group is popped before addNamedLinks, so its named destinations are added to
        // the enclosing node, not inside the canvas.
        lastNode = nodeStack.pop();
        scaleStack.pop();
        if (resourceStack != null && canvas.getLink() != null) {
            resourceStack.pop();
        }
        addNamedLinks(lastNode, canvas.id);
    }

    @Override
    boolean beginPath(XpsPath element) {
        // Paths without data push nothing, and endPath tests the same condition, so the stacks
        // stay matched.
        if (element.getData() == null) {
            return false;
        }
        scaleStack.push(scaleStack.peek() * element.getOpacity());
        Matrix2 transform = null;
        // The path's render transform and the geometry's own transform are merged: if only the
        // geometry has one, an identity matrix is created first and the geometry matrix multiplied
        // into it.
        if (element.getRenderTransform() != null && !element.getRenderTransform().isEmpty()) {
            transform = element.getRenderTransform().getTransformSource().toMatrix();
        }
        GraphicElement[] geometry = buildGeometry(element.getData());
        if (geometry[0].getTransform() != null && !geometry[0].getTransform().isIdentity()) {
            transform = transform == null ? new Matrix2() : transform;
            transform.multiply(geometry[0].getTransform(), 1);
        }
        // The geometry transform now lives in transform, which is applied later either to the
        // element itself or to the wrapping source group.
        geometry[0].setTransform((Matrix2) null);
        geometry[0].setClip(buildGeometryPair(element.getClip(), true)[0]);
        // The outline node gets its own deep copy of the geometry pen, so it does not hold the
        // same pen object as the fill node.
        if (geometry[1] != null && geometry[0].getPen() != null) {
            geometry[1].setPen(geometry[0].getPen().deepClone());
        }
        // Gradients are mapped onto the path geometry through this transform, with a zero offset.
        BrushTransform brushTransform = new BrushTransform(geometry[0], PointF.ZERO.copy());
        if (!StringHelper.isNullOrEmpty(element.id)) {
            geometry[0].setId(element.id);
        }
        // The fill passes the current opacity as gradientAlpha, whereas the stroke brush and
        // opacity mask below pass 1.0.
        geometry[0].setFill(resolveBrush(convertBrush(element.getFill()), brushTransform, scaleStack.peek()));
        Brush2 stroke = convertBrush(element.getStroke());
        // layer is the node that takes the pen: the fill node itself, or the separate outline
        // built by renderGeometryPair.
        GraphicElement layer = geometry[1];
        if (stroke != null) {
            // The pen starts with an empty color; its paint comes from the brush set after all
            // other properties.
            DrPen strokePen = new DrPen(DrColor.EMPTY);
            strokePen.setStartCap(XpsParsingHelper.parseLineCap(element.getStrokeStartLineCap().toString()));
            strokePen.setEndCap(XpsParsingHelper.parseLineCap(element.getStrokeEndLineCap().toString()));
            // Square dash caps leave the pen's default dash cap untouched; other caps are parsed
            // from their names.
            if (element.getStrokeDashCap() != XpsDashCap.Square) {
                strokePen.setDashCap(XpsParsingHelper.parseDashCap(element.getStrokeDashCap().toString()));
            }
            strokePen.setDashOffset(element.getStrokeDashOffset());
            strokePen.setLineJoin(XpsParsingHelper.parseLineJoin(element.getStrokeLineJoin().toString()));
            strokePen.setMiterLimit(element.getStrokeMiterLimit());
            strokePen.setWidth(element.getStrokeThickness());
            if (element.getStrokeDashArray() != null) {
                // Dash or gap pairs of about zero length are dropped; if none are left no dash
                // pattern is set, and dash offset and dash cap are reset to 0.
                float[] dash = nonZeroPairs(element.getStrokeDashArray());
                if (dash != null) {
                    strokePen.setDashPattern(dash);
                }
                else {
                    strokePen.setDashOffset(0.0f);
                    strokePen.setDashCap(0);
                }
            }
            layer.setPen(strokePen);
            strokePen.setBrush(resolveBrush(stroke, brushTransform, 1.0f));
        }
        // A null opacity mask lets the path be added directly; otherwise the path is rasterized
        // together with the mask below.
        Brush2 opacityMask = resolveBrush(convertBrush(element.getOpacityMask()), brushTransform);
        GraphicGroup group;
        // A fill found in brushCache is a placeholder for a visual brush: the cached group is
        // clipped by the path geometry and wrapped with the path transform in a new group,
        // followed by the path itself or its masked raster, and the placeholder fill is removed so
        // only the visual shows inside the path.
        if (geometry[0].getFill() != null && (group = brushCache.get(geometry[0].getFill())) != null) {
            GraphicGroup source = new GraphicGroup();
            group.setClip(geometry[0]);
            source.setTransform(transform);
            source.addChild((ApsNode) group);
            if (opacityMask != null) {
                source.addChild(rasterizeVisual(geometry[0], opacityMask));
            }
            else {
                source.addChild((ApsNode) geometry[0]);
            }
            geometry[0].setFill((Brush2) null);
            addNode(source);
        }
        else {
            // Without a cached visual, the merged transform goes on the element itself, and a mask
            // replaces the element with a rasterized ImageNode.
            geometry[0].setTransform(transform);
            ApsNode target;
            if (opacityMask != null) {
                target = rasterizeVisual(geometry[0], opacityMask);
            }
            else {
                target = geometry[0];
            }
            addNode(target);
        }
        // The outline is added after the fill so it is drawn on top; when it is the same node as
        // the fill, nothing more is added.
        if (layer != geometry[0]) {
            addNode(layer);
        }
        // Pushed so endPath can pop it back into lastNode.
        nodeStack.push(geometry[0]);
        return true;
    }

    @Override
    void endPath(XpsPath element) {
        if (element.getData() == null) {
            return;
        }
        // Popped before addNamedLinks, so destinations for this path land in the path's parent.
        lastNode = nodeStack.pop();
        scaleStack.pop();
        ((GraphicElement) lastNode).setLink(resolveLink((GraphicElement) lastNode, element.getLink()));
        addNamedLinks(lastNode, element.id);
    }

    @Override
    void beginGlyphs(XpsGlyphs glyphs) {
        // Opacity is pushed first so the clip and every brush built below carry it.
        scaleStack.push(scaleStack.peek() * glyphs.getOpacity());
        GraphicElement clip = buildGeometryPair(glyphs.getClip(), true)[0];
        // Odd bidi levels, such as 1 or 3, mean right-to-left text.
        boolean rtol = glyphs.getBidiLevel() % 2 == 1;
        String text = glyphs.getUnicodeString();
        // A leading "{}" is removed before XML unescaping: "{}" alone gives the empty string and
        // "{}{x" gives "{x".
        if (text.startsWith("{}")) {
            text = text.length() == 2 ? "" : text.substring(2);
        }
        text = XpsParsingHelper.unescapeXml(text);
        // Style code passed to DrFont, chosen from the style simulation; 0 when no simulation
        // applies.
        int style = 0;
        switch (glyphs.getStyleSimulation()) {
            case ItalicSimulation:
                style = 2;
                break;
            case BoldSimulation:
                style = 1;
                break;
            case BoldItalicSimulation:
                style = 3;
                break;
            default:
                break;
        }
        // Sideways text with an odd bidi level is rejected before any node is added.
        if (glyphs.isSideways() && rtol) {
            throw new IllegalArgumentException("Invalid Glyphs element attributes. IsSideways = \"true\", BidiLevel = \"1\"");
        }
        DrFont font = new DrFont(glyphs.getFontRenderingEmSize(), style, glyphs.getTypeface().getFontFamily());
        // With glyph layout enabled, a GlyphRunBuilder splits the text into runs with their own
        // fonts and origins; otherwise one TextElement sized by measuring the whole string is
        // produced.
        if (saveOptions.isGlyphLayoutEnabled()) {
            GlyphRunBuilder builder = new GlyphRunBuilder(text, glyphs.getIndices(), new PointF(glyphs.getOriginX(), glyphs.getOriginY()), font,
                    glyphs.isSideways(), rtol, true,
                    saveOptions instanceof XpsSaveOptionsFlagged ? ((XpsSaveOptionsFlagged) saveOptions).getIgnoreBidi() : false);
            builder.layout();
            List runs = builder.getRuns();
            // An empty run list still pushes an unattached group so endGlyphs has something to
            // pop.
            if (runs.size() == 0) {
                nodeStack.push(new GraphicGroup());
                return;
            }
            // Upright runs: one TextElement per run inside a group, each sized by the run advance
            // and the font ascent plus descent.
            if (!glyphs.isSideways()) {
                GraphicGroup group = new GraphicGroup();
                addNode(group);
                nodeStack.push(group);
                for (int entryIndex = 0; entryIndex < runs.size(); entryIndex++) {
                    GlyphRun currentRun = (GlyphRun) runs.get(entryIndex);
                    SizeF entrySize = new SizeF(currentRun.getAdvance(), currentRun.getFont().getAscent() + currentRun.getFont().getDescent());
                    // The brush box for each run starts at the glyph origin raised by the ascent,
                    // so gradients span the text from its top; origin y 100 with ascent 9 puts the
                    // box top at 91.
                    BrushTransform entryTransform = new BrushTransform(GraphicElement.create(new RectangleF(glyphs.getOriginX(),
                            glyphs.getOriginY() - currentRun.getFont().getAscent(), entrySize.getWidth(), entrySize.getHeight())),
                            new PointF(glyphs.getOriginX(), glyphs.getOriginY() - currentRun.getFont().getAscent()));
                    TextElement element = new TextElement(currentRun.getFont(), DrColor.BLACK, DrColor.BLACK, currentRun.getOrigin(),
                            currentRun.getText() != null ? currentRun.getText() : StringHelper.EMPTY, entrySize, 0.0f);
                    // Hidden runs get text mode 1 only for PDF output; every other case uses 0.
                    element.setTextMode(saveOptions.getOutputFormat() == OutputFormat.PDF && currentRun.isHidden() ? 1 : 0);
                    element.setPen((DrPen) null);
                    element.setGlyphs(currentRun.getGlyphs());
                    // Mirroring happens before the clip, fill and transform are set, so those
                    // apply to the mirrored element.
                    if (rtol) {
                        element = RtlTextHelper.mirror(element);
                    }
                    // Each run gets its own deep copy of the clip, so the run elements never share
                    // one clip object.
                    if (clip != null) {
                        element.setClip(clip.deepClone());
                    }
                    element.setFill(resolveBrush(convertBrush(glyphs.getFill()), entryTransform));
                    element.setTransform(glyphs.getRenderTransform() == null ? new Matrix2()
                            : glyphs.getRenderTransform().getTransformSource().toMatrix());
                    // Identity transforms are stored as null.
                    if (element.getTransform().isIdentity()) {
                        element.setTransform((Matrix2) null);
                    }
                    if (!StringHelper.isNullOrEmpty(glyphs.id)) {
                        element.setId(glyphs.id);
                    }
                    addNode(element);
                }
                // The link and named destinations belong to the run group; the group is still on
                // top of nodeStack, so destinations become its children.
                group.setLink(resolveLink(group, glyphs.getLink()));
                addNamedLinks(group, glyphs.id);
            }
            else {
                // Sideways runs: the group carries the render transform translated to the glyph
                // origin, so each run is positioned relative to that origin and then rotated by
                // its own transform.
                GraphicGroup group = new GraphicGroup();
                addNode(group);
                nodeStack.push(group);
                group.setTransform(glyphs.getRenderTransform() == null ? new Matrix2()
                        : glyphs.getRenderTransform().getTransformSource().toMatrix());
                group.getTransform().translate(glyphs.getOriginX(), glyphs.getOriginY());
                if (clip != null) {
                    // The clip is moved into the group's origin-relative space; with origin (100,
                    // 200) a clip point at (110, 210) becomes (10, 10).
                    clip.applyTransform(new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, -glyphs.getOriginX(), -glyphs.getOriginY()));
                }
                group.setClip(clip);
                for (int entryIndex = 0; entryIndex < runs.size(); entryIndex++) {
                    GlyphRun currentRun = (GlyphRun) runs.get(entryIndex);
                    SizeF entrySize = new SizeF(currentRun.getAdvance(), currentRun.getFont().getAscent() + currentRun.getFont().getDescent());
                    // The brush box here is raised by the em size rather than the ascent.
                    BrushTransform entryTransform = new BrushTransform(GraphicElement.create(new RectangleF(glyphs.getOriginX(),
                            glyphs.getOriginY() - glyphs.getFontRenderingEmSize(), entrySize.getWidth(), entrySize.getHeight())),
                            new PointF(glyphs.getOriginX(), glyphs.getOriginY() - glyphs.getFontRenderingEmSize()));
                    TextElement element = new TextElement(currentRun.getFont(), DrColor.BLACK, DrColor.BLACK, PointF.ZERO.copy(),
                            currentRun.getText() != null ? currentRun.getText() : StringHelper.EMPTY, entrySize, 0.0f);
                    element.setPen((DrPen) null);
                    // Sideways glyphs are rotated by 90 degrees around the run origin.
                    element.setTransform(new Matrix2(0.0f, -1.0f, 1.0f, 0.0f,
                            currentRun.getOrigin().getX(), currentRun.getOrigin().getY()));
                    element.setGlyphs(currentRun.getGlyphs());
                    element.setFill(resolveBrush(convertBrush(glyphs.getFill()), entryTransform));
                    if (!StringHelper.isNullOrEmpty(glyphs.id)) {
                        element.setId(glyphs.id);
                    }
                    addNode(element);
                }
                group.setLink(resolveLink(group, glyphs.getLink()));
                addNamedLinks(group, glyphs.id);
            }
        }
        else {
            // Without glyph layout the element is drawn at (0, em size) in its own space, and its
            // transform adds a translation to (origin x, origin y minus em size), so the baseline
            // lands back on origin y. With em size 12 and origin (50, 100) the translation is (50,
            // 88) and the baseline sits at 88 + 12 = 100.
            SizeF systemFontSize = font.measureString(text).copy();
            BrushTransform textBrush = new BrushTransform(GraphicElement.create(new RectangleF(glyphs.getOriginX(),
                    glyphs.getOriginY() - glyphs.getFontRenderingEmSize(), systemFontSize.getWidth(), systemFontSize.getHeight())),
                    new PointF(glyphs.getOriginX(), glyphs.getOriginY() - glyphs.getFontRenderingEmSize()));
            TextElement element = new TextElement(font, DrColor.BLACK, DrColor.BLACK, new PointF(0.0f, glyphs.getFontRenderingEmSize()),
                    text != null ? text : StringHelper.EMPTY, systemFontSize, 0.0f);
            element.setPen((DrPen) null);
            // Glyph index entries are expanded into a dense list from code 0 up to the key in the
            // last position of the key list. Missing codes get an entry with no cluster, advance
            // -1 and zero offsets; present codes copy advance and offsets and, when a cluster
            // exists, its code, x as code point and y as character count. Keys 0 and 2 give three
            // entries, the middle one a placeholder.
            if (glyphs.getIndices() != null && glyphs.getIndices().size() > 0) {
                GlyphIndices.Builder builder = new GlyphIndices.Builder();
                for (int code = 0; code <= ((Integer) glyphs.getIndices().getKeys().get_Item(glyphs.getIndices().getKeys().size() - 1)).intValue(); code++) {
                    if (!glyphs.getIndices().containsKey(code)) {
                        builder.add(null, -1.0f, 0.0f, 0.0f);
                    }
                    else {
                        GlyphIndices.Entry entry = null;
                        if (((GlyphIndex) glyphs.getIndices().get_Item(code)).getCluster() != null) {
                            entry = new GlyphIndices.Entry();
                            entry.setCluster(((GlyphIndex) glyphs.getIndices().get_Item(Integer.valueOf(code))).getCluster().getCode());
                            entry.setCodePoint(((GlyphIndex) glyphs.getIndices().get_Item(Integer.valueOf(code))).getCluster().getX());
                            entry.setCharCount(((GlyphIndex) glyphs.getIndices().get_Item(Integer.valueOf(code))).getCluster().getY());
                        }
                        builder.add(entry, ((GlyphIndex) glyphs.getIndices().get_Item(Integer.valueOf(code))).getAdvance(),
                                ((GlyphIndex) glyphs.getIndices().get_Item(Integer.valueOf(code))).getUOffset(),
                                ((GlyphIndex) glyphs.getIndices().get_Item(Integer.valueOf(code))).getVOffset());
                    }
                }
                element.setGlyphs(builder.build());
            }
            // The clip is shifted by the element's translation in the opposite direction, so it
            // stays aligned with the page once that translation is applied.
            if (clip != null) {
                clip.applyTransform(new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, -glyphs.getOriginX(),
                        -glyphs.getOriginY() + glyphs.getFontRenderingEmSize()));
            }
            element.setClip(clip);
            element.setFill(resolveBrush(convertBrush(glyphs.getFill()), textBrush));
            element.setTransform(glyphs.getRenderTransform() == null ? new Matrix2()
                    : glyphs.getRenderTransform().getTransformSource().toMatrix());
            element.getTransform().translate(glyphs.getOriginX(), glyphs.getOriginY() - glyphs.getFontRenderingEmSize(), 0);
            // After the translation, an identity matrix only remains when there is no render
            // transform and the origin is (0, em size).
            if (element.getTransform().isIdentity()) {
                element.setTransform((Matrix2) null);
            }
            // The link and named destinations are added before the element itself, so the
            // destinations precede it inside the parent.
            element.setLink(resolveLink(element, glyphs.getLink()));
            addNamedLinks(element, glyphs.id);
            if (!StringHelper.isNullOrEmpty(glyphs.id)) {
                element.setId(glyphs.id);
            }
            addNode(element);
            // Pushed so endGlyphs can pop it into lastNode.
            nodeStack.push(element);
        }
    }

    @Override
    void endGlyphs(XpsGlyphs element) {
        // Pops whatever beginGlyphs pushed, the empty group, the run group or the single text
        // element, together with the opacity.
        lastNode = nodeStack.pop();
        scaleStack.pop();
    }

    private GraphicElement[] buildGeometry(XpsGeometry geometry) {
        // Geometry for a path's data; a missing or empty geometry gives a pair of nulls.
        return buildGeometryPair(geometry, false);
    }

    private GraphicElement[] buildGeometryPair(XpsGeometry geometry, boolean zEmpty) {
        return buildGeometryPair(geometry, zEmpty, true);
    }

    private GraphicElement[] buildGeometryPair(XpsGeometry geometry, boolean zEmpty, boolean zoom) {
        // Each non-empty geometry is rendered by a fresh nested renderer that starts from the
        // current opacity, is not top-level and uses fill semantics, so unstroked segments can
        // produce a separate outline.
        if (geometry != null && geometry.getFigureCount() != 0) {
            XpsRenderer renderer = new XpsRenderer(scaleStack.peek(), saveOptions);
            return renderer.renderGeometryPair(geometry);
        }
        return new GraphicElement[]{null, null};
    }

    private PathConsumer startFigure(Point2D point) {
        // Starts a new figure in the node on top of the stack and makes it the current parent for
        // segments. Callers that break a figure pop the previous one first.
        PathConsumer path = new PathConsumer();
        currentPoint = new PointF((float) point.getX(), (float) point.getY());
        addNode(path);
        nodeStack.push(path);
        return path;
    }

    @Override
    void beginGeometry(XpsGeometry element) {
        GraphicElement geometry = new GraphicElement();
        // Fill rule code 0 for EvenOdd and 1 for every other rule.
        geometry.setFillRule(element.getFillRule() == XpsFillRule.EvenOdd ? 0 : 1);
        if (element.getTransform() != null && !element.getTransform().isEmpty()) {
            // The geometry transform is kept on the element; beginPath later moves it into the
            // path transform.
            geometry.setTransform(element.getTransform().getTransformSource().toMatrix());
        }
        // Pushed so figures attach to it; endGeometry pops it into lastNode for
        // renderGeometryPair.
        nodeStack.push(geometry);
    }

    @Override
    void endGeometry(XpsGeometry element) {
        lastNode = nodeStack.pop();
    }

    @Override
    boolean beginPathFigure(XpsPathFigure element) {
        // The figure is added to the geometry and pushed, and its start point is kept as a copy
        // for closing.
        PathConsumer path = startFigure(element.getStartPoint());
        path.setClosed(element.isClosed());
        startPoint = currentPoint.copy();
        // A figure without segments still gets a one-point transparent line so it is not empty.
        if (element.getSegmentCount() == 0) {
            element.getStartPoint();
            path.addChild(new LineSegment(new PointF[]{new PointF(currentPoint.getX(), currentPoint.getY())}, DrColor.TRANSPARENT));
        }
        return true;
    }

    @Override
    void endPathFigure(XpsPathFigure element) {
        // When fillMode is false and a closed figure ends with an unstroked segment, a line from
        // the current point back to the figure start is added to the figure on top of the stack
        // before that figure is popped.
        if (!fillMode && !((XpsPathSegment) element.getSegments().get(element.getSegments().size() - 1)).isStroked() && element.isClosed()) {
            addNode(new LineSegment(currentPoint, startPoint));
        }
        nodeStack.pop();
    }

    @Override
    void addArcSegment(XpsArcSegment segment) {
        // The first unstroked segment in a fill-mode, non-top-level renderer requests an outline
        // pass; every segment handler repeats this test.
        if (!topLevel && fillMode && !pendingOpacityGroup && !segment.isStroked()) {
            pendingOpacityGroup = true;
        }
        // Outline mode: an unstroked arc pops the current figure and starts a new one at the arc's
        // end point, leaving a gap where the arc would be.
        if (!fillMode && !segment.isStroked()) {
            nodeStack.pop();
            startFigure(segment.getPoint());
            return;
        }
        // Otherwise the arc is approximated by Bezier curves in the figure on top of the stack; a
        // Clockwise sweep maps to sweepRight true.
        addArc(currentPoint.copy(), new PointF((float) segment.getPoint().getX(), (float) segment.getPoint().getY()),
                new SizeF((float) segment.getSize().getWidth(), (float) segment.getSize().getHeight()), segment.getRotationAngle(),
                segment.isLargeArc(), segment.getSweepDirection() == XpsSweepDirection.Clockwise, (PathConsumer) nodeStack.peek());
        // currentPoint is replaced by a new object here, unlike the in-place updates of the poly
        // handlers.
        currentPoint = new PointF((float) segment.getPoint().getX(), (float) segment.getPoint().getY());
    }

    @Override
    void addPolyLineSegment(XpsPolyLineSegment segment) {
        // Empty point lists are ignored before the stroked test, so they never start a new figure.
        if (segment.getPoints().length == 0) {
            return;
        }
        if (!topLevel && fillMode && !pendingOpacityGroup && !segment.isStroked()) {
            pendingOpacityGroup = true;
        }
        // Outline mode: the unstroked run is skipped and a new figure begins at its last point.
        if (!fillMode && !segment.isStroked()) {
            nodeStack.pop();
            startFigure(segment.getPoints()[segment.getPoints().length - 1]);
            return;
        }
        // All points of the segment share one LineSegment: the first iteration creates it from the
        // current point and later ones append. From (0, 0) with points (1, 0) and (1, 1) the node
        // holds (0, 0), (1, 0), (1, 1).
        LineSegment path = null;
        for (int i = 0; i < segment.getPoints().length; i++) {
            PointF newPoint = new PointF((float) segment.getPoints()[i].getX(), (float) segment.getPoints()[i].getY());
            if (path == null) {
                addNode(path = new LineSegment(currentPoint.copy(), newPoint.copy()));
            }
            else {
                path.getPoints().add(newPoint.copy());
            }
            // Updates currentPoint in place; the segment holds a copy of the point it starts at.
            newPoint.copyTo(currentPoint);
        }
    }

    @Override
    void addPolyBezierSegment(XpsPolyBezierSegment segment) {
        if (segment.getPoints().length == 0) {
            return;
        }
        if (!topLevel && fillMode && !pendingOpacityGroup && !segment.isStroked()) {
            pendingOpacityGroup = true;
        }
        if (!fillMode && !segment.isStroked()) {
            nodeStack.pop();
            startFigure(segment.getPoints()[segment.getPoints().length - 1]);
            return;
        }
        // Points are taken three at a time as two control points and an end point, and each curve
        // starts where the previous one ended; six points give two curves, the second starting at
        // points[2].
        for (int i = 0; i < segment.getPoints().length; i += 3) {
            PointF newPoint = new PointF((float) segment.getPoints()[i + 2].getX(), (float) segment.getPoints()[i + 2].getY());
            addNode(new CurveSegment(currentPoint.copy(),
                    new PointF((float) segment.getPoints()[i].getX(), (float) segment.getPoints()[i].getY()),
                    new PointF((float) segment.getPoints()[i + 1].getX(), (float) segment.getPoints()[i + 1].getY()),
                    newPoint.copy()));
            newPoint.copyTo(currentPoint);
        }
    }

    @Override
    void addPolyQuadraticBezierSegment(XpsPolyQuadraticBezierSegment segment) {
        if (segment.getPoints().length == 0) {
            return;
        }
        if (!topLevel && fillMode && !pendingOpacityGroup && !segment.isStroked()) {
            pendingOpacityGroup = true;
        }
        if (!fillMode && !segment.isStroked()) {
            nodeStack.pop();
            startFigure(segment.getPoints()[segment.getPoints().length - 1]);
            return;
        }
        // Points are taken two at a time as a control point and an end point, each curve starting
        // at the previous end.
        for (int i = 0; i < segment.getPoints().length; i += 2) {
            PointF newPoint = new PointF((float) segment.getPoints()[i + 1].getX(), (float) segment.getPoints()[i + 1].getY());
            addNode(new CurveSegment(currentPoint.copy(),
                    new PointF((float) segment.getPoints()[i].getX(), (float) segment.getPoints()[i].getY()),
                    newPoint.copy()));
            newPoint.copyTo(currentPoint);
        }
    }

    /**
     * Reads the dash array two values at a time and drops any pair whose dash or gap is about 0.
     * For example, {3, 0, 2, 1} becomes {2, 1}. An odd count is read twice over, so {1, 2, 3}
     * becomes {1, 2, 3, 1, 2, 3}. Returns null when no pair is left.
     */
    private static float[] nonZeroPairs(float[] values) {
        List<Float> result = new LinkedList<>();
        // The upper bound is the length for an even count and twice the length for an odd count;
        // indices wrap modulo the length, so for {1, 2, 3} the pair at index 2 is values[2] and
        // values[0].
        for (int index = 0; index < values.length * (values.length % 2 + 1); index += 2) {
            if (!FloatFormatter.approxEquals(values[index % values.length], 0.0f) && !FloatFormatter.approxEquals(values[(index + 1) % values.length], 0.0f)) {
                result.add(values[index % values.length]);
                result.add(values[(index + 1) % values.length]);
            }
        }
        if (result.size() == 0) {
            return null;
        }
        float[] arr = new float[result.size()];
        for (int index = 0; index < result.size(); index++) {
            arr[index] = result.get(index);
        }
        return arr;
    }

    // Takes the color channels from the source and the alpha channel from the mask.
    private static BitmapImage combineWithAlpha(BitmapImage source, BitmapImage mask) {
        // In rasterizeVisual both bitmaps have the same size and pixel format, so one row offset
        // serves all three buffers, at four bytes per pixel.
        Rectangle2 image = new Rectangle2(0, 0, source.getWidth(), source.getHeight());
        ImageData2 maskData = mask.acquireRegion(image.toRectF(), 1, 2498570);
        ImageData2 colorData = source.acquireRegion(image.toRectF(), 1, 2498570);
        byte[] maskBytes = new byte[maskData.getStride() * source.getHeight()];
        byte[] baseBytes = new byte[colorData.getStride() * source.getHeight()];
        // Pixel data is copied into arrays before the loop; the mask and source regions are
        // released once the loop is done.
        Marshal.copy(maskData.getBuffer(), maskBytes, 0, maskBytes.length);
        Marshal.copy(colorData.getBuffer(), baseBytes, 0, baseBytes.length);
        BitmapImage result = new BitmapImage(source.getWidth(), source.getHeight(), 2498570);
        ImageData2 targetData = result.acquireRegion(image.toRectF(), 2, 2498570);
        byte[] targetBytes = new byte[targetData.getStride() * source.getHeight()];
        for (int y = 0; y < source.getHeight(); y++) {
            int rowOffset = y * targetData.getStride();
            for (int x = 0; x < source.getWidth(); x++) {
                targetBytes[rowOffset + 4 * x] = baseBytes[rowOffset + 4 * x];
                targetBytes[rowOffset + 4 * x + 1] = baseBytes[rowOffset + 4 * x + 1];
                targetBytes[rowOffset + 4 * x + 2] = baseBytes[rowOffset + 4 * x + 2];
                targetBytes[rowOffset + 4 * x + 3] = maskBytes[rowOffset + 4 * x + 3];
            }
        }
        mask.releaseResources(maskData);
        source.releaseResources(colorData);
        // The result is written into the target region before that region is released.
        Marshal.copy(targetBytes, 0, targetData.getBuffer(), targetBytes.length);
        result.releaseResources(targetData);
        return result;
    }

    // Renders the element to a bitmap and applies the brush as its opacity mask.
    private ImageNode rasterizeVisual(GraphicElement element, Brush2 brush) {
        // Bounds come from a BoundsCalculator walking the element.
        BoundsCalculator calculator = new BoundsCalculator();
        element.accept(calculator);
        RectangleF bounds = calculator.getBounds().getArea().toRectF();
        // Pixel size is the bounds size times 2.0833333, rounded up: bounds of 96 by 48 give a 200
        // by 100 bitmap.
        int width = Operators.toInt(MathHelper.ceiling((double) (bounds.getWidth() * 2.0833333f)), 14);
        int height = Operators.toInt(MathHelper.ceiling((double) (bounds.getHeight() * 2.0833333f)), 14);
        BitmapImage tempMask = new BitmapImage(width, height, 2498570);
        try {
            tempMask.setResolution(200.0f, 200.0f);
            BitmapImage background = new BitmapImage(width, height, 2498570);
            try {
                background.setResolution(200.0f, 200.0f);
                CanvasRenderer renderer = new CanvasRenderer();
                Graphics2 renderFrame = Graphics2.create(tempMask);
                try {
                    // The element is drawn scaled by 0.75 with the bounds origin moved to the
                    // bitmap's top-left corner.
                    renderFrame.setTransform(new Matrix(0.75f, 0.0f, 0.0f, 0.75f, -bounds.getX() * 0.75f, -bounds.getY() * 0.75f));
                    renderer.render(element, renderFrame);
                }
                finally {
                    if (renderFrame != null) {
                        renderFrame.dispose();
                    }
                }
                Graphics2 fillFrame = Graphics2.create(background);
                try {
                    // The mask brush is painted over the bounds region with the explicit 2.0833333
                    // scale and the same origin shift.
                    fillFrame.scale(2.0833333f, 2.0833333f);
                    fillFrame.translate(-bounds.getX(), -bounds.getY());
                    fillFrame.fillPath(NodeConverter.toPaint(brush), calculator.getBounds());
                }
                finally {
                    if (fillFrame != null) {
                        fillFrame.dispose();
                    }
                }
                // The rendered element supplies the color channels and the painted mask brush
                // supplies the alpha, so the mask's transparency becomes the element's
                // transparency.
                BitmapImage raster = combineWithAlpha(tempMask, background);
                try {
                    MemoryStream pngStream = new MemoryStream();
                    try {
                        raster.save(pngStream, ImageFormat2.png());
                        // The image node covers exactly the original bounds, and the PNG bytes are
                        // taken before the stream is disposed. The nested finally blocks release
                        // the stream, raster, background and first bitmap in reverse order even
                        // when rendering throws.
                        return new ImageNode(bounds.getLocation().copy(), bounds.getSize().copy(), pngStream.toArray());
                    }
                    finally {
                        if (pngStream != null) {
                            pngStream.dispose();
                        }
                    }
                }
                finally {
                    if (raster != null) {
                        raster.dispose();
                    }
                }
            }
            finally {
                if (background != null) {
                    background.dispose();
                }
            }
        }
        finally {
            if (tempMask != null) {
                tempMask.dispose();
            }
        }
    }

    private Brush2 resolveBrush(Brush2 brush, BrushTransform brushTransform) {
        // Shorthand with gradientAlpha 1.0.
        return resolveBrush(brush, brushTransform, 1.0f);
    }

    private Brush2 resolveBrush(Brush2 brush, BrushTransform brushTransform, float gradientAlpha) {
        // Gradients are either mapped onto the element box, when a transform is given and the
        // matching option is on, or have their opacity scaled by gradientAlpha. Any other brush,
        // including null, is returned unchanged.
        if (brush instanceof LinearGradient) {
            LinearGradient linearGradient = (LinearGradient) brush;
            if (brushTransform != null && saveOptions.useLinearTransform()) {
                return linearGradient.applyTransform(brushTransform);
            }
            else {
                return linearGradient.scaleOpacity(gradientAlpha);
            }
        }
        else if (brush instanceof RadialGradient) {
            RadialGradient radialGradient = (RadialGradient) brush;
            if (brushTransform != null && saveOptions.useRadialTransform()) {
                return radialGradient.applyTransform(brushTransform);
            }
            else {
                return radialGradient.scaleOpacity(gradientAlpha);
            }
        }
        return brush;
    }

    private Brush2 convertBrush(XpsBrush brush) {
        // Null stays null. Linear, radial, image and visual brushes have their own factories; any
        // other brush is handled as a solid color brush.
        if (brush == null) {
            return null;
        }
        if (brush instanceof XpsLinearGradientBrush) {
            return createLinearGradientBrush(brush);
        }
        else if (brush instanceof XpsRadialGradientBrush) {
            return createRadialGradientBrush(brush);
        }
        else if (brush instanceof XpsImageBrush) {
            return createImageBrush(brush);
        }
        else if (brush instanceof XpsVisualBrush) {
            return createBrush(brush);
        }
        return createSolidBrush(brush);
    }

    private Brush2 createSolidBrush(XpsBrush xpsBrush) {
        Color awtColor = ((XpsSolidColorBrush) xpsBrush).getColor().toAwtColor();
        // Alpha is scaled by the current opacity and the brush opacity, then truncated: alpha 255
        // with stack value 0.5 and brush opacity 0.8 gives 102.
        DrColor color = new DrColor((int) (awtColor.getAlpha() * scaleStack.peek() * xpsBrush.getOpacity()), awtColor.getRed(), awtColor.getGreen(), awtColor.getBlue());
        return new ColorNode(color);
    }

    private Brush2 createLinearGradientBrush(XpsBrush xpsBrush) {
        XpsLinearGradientBrush xpsLinearGradBrush = (XpsLinearGradientBrush) xpsBrush;
        // RED and BLUE are only initial end colors; the stops replace them when the brush has any.
        LinearGradient gradBrush = new LinearGradient(new PointF((float) xpsLinearGradBrush.getStartPoint().getX(), (float) xpsLinearGradBrush.getStartPoint().getY()),
                new PointF((float) xpsLinearGradBrush.getEndPoint().getX(), (float) xpsLinearGradBrush.getEndPoint().getY()), DrColor.RED, DrColor.BLUE);
        // Spread stays 0 for spread methods not listed below; Pad gives mode 0 and spread 4,
        // Repeat mode 1 and spread 0, Reflect mode 2 and spread 1.
        gradBrush.setSpread(0);
        switch (xpsLinearGradBrush.getSpreadMethod()) {
            case Pad:
                gradBrush.setMode(0);
                gradBrush.setSpread(4);
                break;
            case Repeat:
                gradBrush.setMode(1);
                gradBrush.setSpread(0);
                break;
            case Reflect:
                gradBrush.setMode(2);
                gradBrush.setSpread(1);
                break;
            default:
                break;
        }
        // The brush opacity is the current stack value times the brush's own opacity; each stop's
        // alpha receives the same product in createGradientStops.
        gradBrush.setOpacity(scaleStack.peek() * xpsLinearGradBrush.getOpacity());
        // Linear interpolation is chosen only for ScRgbLinearInterpolation.
        gradBrush.setLinearInterpolation(xpsLinearGradBrush.getColorInterpolationMode() == XpsColorInterpolation.ScRgbLinearInterpolation);
        if (xpsLinearGradBrush.getStops() != null) {
            gradBrush.setStops(createGradientStops(xpsLinearGradBrush.getStops(), xpsLinearGradBrush.getOpacity(), false));
        }
        if (xpsLinearGradBrush.getTransform() != null && !xpsLinearGradBrush.getTransform().isEmpty()) {
            gradBrush.setTransform(xpsLinearGradBrush.getTransform().getTransformSource().toMatrix());
        }
        return gradBrush;
    }

    private Brush2 createRadialGradientBrush(XpsBrush xpsBrush) {
        XpsRadialGradientBrush xpsRadialGradBrush = (XpsRadialGradientBrush) xpsBrush;
        // Spread codes match the linear case, but here mode and spread are kept in locals and the
        // spread is set last, after stops and transform.
        int spreadMethod = 0;
        int spreadMode = 0;
        switch (xpsRadialGradBrush.getSpreadMethod()) {
            case Pad:
                spreadMode = 4;
                break;
            case Repeat:
                spreadMethod = 1;
                spreadMode = 0;
                break;
            case Reflect:
                spreadMethod = 2;
                spreadMode = 1;
                break;
            default:
                break;
        }
        RadialGradient gradBrush = new RadialGradient(new PointF((float) xpsRadialGradBrush.getCenter().getX(), (float) xpsRadialGradBrush.getCenter().getY()),
                new PointF((float) xpsRadialGradBrush.getOrigin().getX(), (float) xpsRadialGradBrush.getOrigin().getY()),
                xpsRadialGradBrush.getRadiusX(), xpsRadialGradBrush.getRadiusY(), DrColor.WHITE, DrColor.BLACK);
        gradBrush.setMode(spreadMethod);
        gradBrush.setOpacity(scaleStack.peek() * xpsRadialGradBrush.getOpacity());
        if (xpsRadialGradBrush.getStops() != null) {
            // Radial stops are reversed, so each offset t becomes 1 - t.
            gradBrush.setStops(createGradientStops(xpsRadialGradBrush.getStops(), xpsRadialGradBrush.getOpacity(), true));
        }
        if (xpsRadialGradBrush.getTransform() != null && !xpsRadialGradBrush.getTransform().isEmpty()) {
            gradBrush.setTransform(xpsRadialGradBrush.getTransform().getTransformSource().toMatrix());
        }
        gradBrush.setSpread(spreadMode);
        return gradBrush;
    }

    private ColorStop[] createGradientStops(List<XpsGradientStop> stops, float opacity, boolean shouldReverse) {
        // Each stop's alpha is scaled by the current opacity and the given brush opacity and
        // truncated; the stops are then sorted by offset, normalized to span 0 to 1, and reversed
        // when requested.
        GenericList<ColorStop> colorStops = new GenericList<>();
        for (XpsGradientStop stop : stops) {
            Color color = stop.getColor().toAwtColor();
            DrColor c = new DrColor((int) (color.getAlpha() * scaleStack.peek() * opacity), color.getRed(), color.getGreen(), color.getBlue());
            colorStops.addItem(new ColorStop(c, stop.getOffset()));
        }
        colorStops.sort(new ColorStopComparer());
        ColorStop[] arr = normalizeStops(colorStops);
        if (shouldReverse) {
            arr = reverseStops(arr);
        }
        return arr;
    }

    private ColorStop[] reverseStops(ColorStop[] originalStops) {
        // Reverses the order and mirrors the offsets so the result stays ascending: (0 A, 0.3 B, 1
        // C) becomes (0 C, 0.7 B, 1 A).
        ColorStop[] newStops = new ColorStop[originalStops.length];
        for (int index = originalStops.length - 1; index >= 0; index--) {
            newStops[originalStops.length - 1 - index] = new ColorStop(originalStops[index].getColor(), 1.0f - originalStops[index].getOffset());
        }
        return newStops;
    }

    // Makes sure the stops start at offset 0 and end at offset 1, interpolating from stops outside that range.
    private static ColorStop[] normalizeStops(GenericList<ColorStop> colorStops) {
        // Edge candidates: minAt0 and colorAt0 hold the negative stop nearest to 0, maxInside0 the
        // smallest positive offset, minInside1 the largest offset strictly between 0 and 1, and
        // maxAtOrBeyond1 the smallest offset above 1.
        boolean exists0 = false;
        boolean exists1 = false;
        float minAt0 = -Float.MAX_VALUE;
        DrColor colorAt0 = null;
        float maxInside0 = Float.MAX_VALUE;
        DrColor colorMaxInside0 = null;
        float minInside1 = -Float.MAX_VALUE;
        DrColor colorMinInside1 = null;
        float maxAtOrBeyond1 = Float.MAX_VALUE;
        DrColor colorAtOrBeyond1 = null;
        List<ColorStop> interiorStops = new LinkedList<>();
        for (ColorStop stop : colorStops) {
            // The edge tests use exact float equality with 0 and 1.
            if (stop.getOffset() == 0.0f) {
                exists0 = true;
            }
            if (stop.getOffset() == 1.0f) {
                exists1 = true;
            }
            if (stop.getOffset() < 0.0f && stop.getOffset() > minAt0) {
                minAt0 = stop.getOffset();
                colorAt0 = stop.getColor();
            }
            if (stop.getOffset() > 0.0f) {
                if (stop.getOffset() < maxInside0) {
                    maxInside0 = stop.getOffset();
                    colorMaxInside0 = stop.getColor();
                }
                if (stop.getOffset() < 1.0f && stop.getOffset() > minInside1) {
                    minInside1 = stop.getOffset();
                    colorMinInside1 = stop.getColor();
                }
                if (stop.getOffset() > 1.0f && stop.getOffset() < maxAtOrBeyond1) {
                    maxAtOrBeyond1 = stop.getOffset();
                    colorAtOrBeyond1 = stop.getColor();
                }
            }
            // Stops from 0 to 1 inclusive are kept as they are; the others only feed the edge
            // candidates.
            if ((stop.getOffset() >= 0.0f) && (stop.getOffset() <= 1.0f)) {
                interiorStops.add(stop);
            }
        }
        // When exact 0 and 1 stops both exist, nothing needs to be synthesized.
        if (exists0 && exists1) {
            return interiorStops.toArray(new ColorStop[0]);
        }
        List<ColorStop> normalizedStops = new LinkedList<>();
        // A missing 0 stop is taken from the nearest positive stop, interpolated at 0 between the
        // nearest negative and nearest positive stops, or copied from the nearest negative stop.
        // With black at -0.5 and white at 0.5 the ratio is 0.5, giving mid gray at 0.
        if (!exists0) {
            if (colorAt0 == null && colorMaxInside0 != null) {
                normalizedStops.add(new ColorStop(colorMaxInside0, 0.0f));
            }
            else if (colorAt0 != null && colorMaxInside0 != null) {
                normalizedStops.add(new ColorStop(interpolateColor(colorAt0, colorMaxInside0, clampedRatio(0.0f, minAt0, maxInside0)), 0.0f));
            }
            else if (colorAt0 != null) {
                normalizedStops.add(new ColorStop(colorAt0, 0.0f));
            }
        }
        normalizedStops.addAll(interiorStops);
        Collections.sort(normalizedStops, new StopOffsetComparer());
        LinkedList<ColorStop> clipped = new LinkedList<>();
        clipped.addAll(normalizedStops);
        normalizedStops.clear();
        // Stops below 0 are filtered out after sorting.
        for (ColorStop stop : clipped) {
            if (stop.getOffset() < 0.0f) {
                continue;
            }
            normalizedStops.add(stop);
        }
        // A missing 1 stop is built the same way from the largest stop below 1 and the smallest
        // above 1. Continuing the example, white at 0.5 with nothing above 1 gives white at 1, so
        // the result is gray at 0, white at 0.5 and white at 1.
        if (!exists1) {
            if (colorMinInside1 != null && colorAtOrBeyond1 == null) {
                normalizedStops.add(new ColorStop(colorMinInside1, 1.0f));
            }
            else if (colorMinInside1 != null) {
                normalizedStops.add(new ColorStop(interpolateColor(colorMinInside1, colorAtOrBeyond1, clampedRatio(1.0f, minInside1, maxAtOrBeyond1)), 1.0f));
            }
            else {
                normalizedStops.add(new ColorStop(colorAtOrBeyond1, 1.0f));
            }
        }
        return normalizedStops.toArray(new ColorStop[0]);
    }

    private static DrColor interpolateColor(DrColor start, DrColor end, float ratio) {
        // Ratios of exactly 0 or 1 return an endpoint unchanged; otherwise each channel moves
        // linearly from start to end and is capped at 255 before conversion.
        if (ratio == 1.0f) {
            return end;
        }
        else if (ratio == 0.0f) {
            return start;
        }
        float r = (end.getR() - start.getR()) * ratio + start.getR();
        float g = (end.getG() - start.getG()) * ratio + start.getG();
        float b = (end.getB() - start.getB()) * ratio + start.getB();
        float a = (end.getA() - start.getA()) * ratio + start.getA();
        if (r > 255.0f) {
            r = 255.0f;
        }
        if (g > 255.0f) {
            g = 255.0f;
        }
        if (b > 255.0f) {
            b = 255.0f;
        }
        if (a > 255.0f) {
            a = 255.0f;
        }
        return DrColor.fromArgb(Operators.toInt(Float.valueOf(a), 13), Operators.toInt(Float.valueOf(r), 13),
                Operators.toInt(Float.valueOf(g), 13), Operators.toInt(Float.valueOf(b), 13));
    }

    private static float clampedRatio(float offset, float minOfs, float maxOfs) {
        // Position of offset between minOfs and maxOfs, clamped to 0 to 1: clampedRatio(1, 0.8,
        // 1.2) is 0.5, and an offset below minOfs gives 0.
        if (offset < minOfs) {
            return 0.0f;
        }
        else if (offset > maxOfs) {
            return 1.0f;
        }
        return (offset - minOfs) / (maxOfs - minOfs);
    }

    private Brush2 createImageBrush(XpsBrush xpsBrush) {
        XpsImageBrush xpsImageBrush = (XpsImageBrush) xpsBrush;
        // Tile mode code as mapped by toTileModeCode.
        int tileMode = toTileModeCode(xpsImageBrush.getTileMode());
        Matrix2 transform = null;
        if (xpsImageBrush.getTransform() != null && !xpsImageBrush.getTransform().isEmpty()) {
            transform = xpsImageBrush.getTransform().getTransformSource().toMatrix();
        }
        new RectangleF((float) xpsImageBrush.getViewbox().getX(), (float) xpsImageBrush.getViewbox().getY(),
                (float) xpsImageBrush.getViewbox().getWidth(), (float) xpsImageBrush.getViewbox().getHeight());
        RectangleF vp = new RectangleF((float) xpsImageBrush.getViewport().getX(), (float) xpsImageBrush.getViewport().getY(),
                (float) xpsImageBrush.getViewport().getWidth(), (float) xpsImageBrush.getViewport().getHeight());
        // Images with the .wdp extension produce no brush, so the fill or pen receives null.
        if (xpsImageBrush.getImage().getExtension().equals(".wdp")) {
            return null;
        }
        // The image stream is rewound before reading and again afterwards, so later readers find
        // it at position 0; the whole stream is buffered in memory.
        xpsImageBrush.getImage().getStream().seek(0L, 0);
        byte[] data = new byte[(int) xpsImageBrush.getImage().getStream().getLength()];
        xpsImageBrush.getImage().getStream().read(data, 0, data.length);
        MemoryStream imgInputStream = new MemoryStream(data);
        xpsImageBrush.getImage().getStream().seek(0L, 0);
        try {
            byte[] encodedBytes = null;
            BitmapImage source = new BitmapImage(imgInputStream);
            SizeF isz;
            try {
                isz = new SizeF(source.getWidth(), source.getHeight());
                // JPEG data is passed through as read. TIFF images, and PNG images in either of
                // the two listed pixel formats, are re-encoded as PNG. Everything else, including
                // PNG in other pixel formats, is re-encoded as JPEG at quality 100.
                if (!ImageFormat2.tiff().equals(source.getRawFormat())
                        && !ImageFormat2.jpeg().equals(source.getRawFormat())
                        && (!ImageFormat2.png().equals(source.getRawFormat())
                        || ImageFormat2.png().equals(source.getRawFormat()) && source.getPixelFormat() != 2498570
                        && source.getPixelFormat() != 925707)) {
                    MemoryStream tempStream = new MemoryStream();
                    try {
                        ImageCodec encoder = findCodec(ImageFormat2.jpeg());
                        EncoderParameters encoderParams = new EncoderParameters(1);
                        encoderParams.getParam()[0] = new EncoderParameter(EncoderParameterType.QUALITY, 100);
                        source.save(tempStream, encoder, encoderParams);
                        encodedBytes = tempStream.toArray();
                    }
                    finally {
                        if (tempStream != null) {
                            tempStream.dispose();
                        }
                    }
                }
                else if (!ImageFormat2.jpeg().equals(source.getRawFormat())) {
                    MemoryStream tempStream = new MemoryStream();
                    try {
                        source.save(tempStream, ImageFormat2.png());
                        encodedBytes = tempStream.toArray();
                    }
                    finally {
                        if (tempStream != null) {
                            tempStream.dispose();
                        }
                    }
                }
            }
            finally {
                if (source != null) {
                    source.dispose();
                }
            }
            BitmapBrush bmpBrush = new BitmapBrush(encodedBytes != null ? encodedBytes : imgInputStream.toArray(), tileMode);
            // The image is scaled from its pixel size onto the viewport and moved to the viewport
            // origin: a 200 by 100 image with viewport (10, 20, 100, 50) gives scale 0.5 by 0.5
            // and offset (10, 20).
            Matrix2 finalMatrix = new Matrix2(vp.getWidth() / isz.getWidth(), 0.0f, 0.0f, vp.getHeight() / isz.getHeight(), vp.getX(), vp.getY());
            // A brush transform is multiplied with the viewport matrix; without one the viewport
            // matrix alone is used.
            if (transform != null) {
                bmpBrush.setTransform(transform);
                bmpBrush.getTransform().multiply(finalMatrix);
            }
            else {
                bmpBrush.setTransform(finalMatrix);
            }
            // Brush opacity is the current stack value times the brush opacity.
            bmpBrush.setOpacity(scaleStack.peek() * xpsImageBrush.getOpacity());
            return bmpBrush;
        }
        finally {
            if (imgInputStream != null) {
                imgInputStream.dispose();
            }
        }
    }

    public Brush2 createBrush(XpsBrush xpsBrush) {
        // Renders the brush visual into a detached node with a nested renderer carrying the
        // combined opacity, then chooses between a vector placeholder and a bitmap brush.
        XpsVisualBrush xpsVisualBrush = (XpsVisualBrush) xpsBrush;
        int tileMode = toTileModeCode(xpsVisualBrush.getTileMode());
        Matrix2 transform = null;
        if (xpsVisualBrush.getTransform() != null && !xpsVisualBrush.getTransform().isEmpty()) {
            transform = xpsVisualBrush.getTransform().getTransformSource().toMatrix();
        }
        RectangleF srcRect = new RectangleF((float) xpsVisualBrush.getViewbox().getX(), (float) xpsVisualBrush.getViewbox().getY(),
                (float) xpsVisualBrush.getViewbox().getWidth(), (float) xpsVisualBrush.getViewbox().getHeight());
        RectangleF dstRect = new RectangleF((float) xpsVisualBrush.getViewport().getX(), (float) xpsVisualBrush.getViewport().getY(),
                (float) xpsVisualBrush.getViewport().getWidth(), (float) xpsVisualBrush.getViewport().getHeight());
        // Computed before the visual is rendered so the nested renderer starts from it.
        float opacity = scaleStack.peek() * xpsVisualBrush.getOpacity();
        if (xpsVisualBrush.getVisual() == null) {
            throw new IllegalArgumentException("The VisualBrush doesn't contain the Visual element.");
        }
        CompositeNode renderedVisual = renderBrushVisual(xpsVisualBrush.getVisual(), opacity);
        Brush2 dummyBrush;
        // Tile mode code 4 is what None and unlisted modes map to, and the opacity must be about
        // 1.
        if (tileMode == 4 && FloatFormatter.approxEquals(opacity, 1.0f)) {
            // An untiled opaque visual brush is drawn as a clipped group instead of a bitmap.
            GraphicGroup group = new GraphicGroup();
            // The inner group is clipped to the viewbox rectangle and maps it onto the viewport:
            // viewbox (0, 0, 100, 100) and viewport (10, 10, 50, 50) give scale 0.5 and offset
            // (10, 10).
            GraphicGroup group2 = new GraphicGroup();
            group.addChild((ApsNode) group2);
            GraphicElement glyph = new GraphicElement();
            PathConsumer path = new PathConsumer();
            path.setRect(srcRect);
            path.setClosed(true);
            glyph.addChild((ApsNode) path);
            group2.setClip(glyph);
            group2.addChild((ApsNode) renderedVisual);
            group2.setTransform(new Matrix2(dstRect.getWidth() / srcRect.getWidth(), 0.0f, 0.0f,
                    dstRect.getHeight() / srcRect.getHeight(), dstRect.getX() - srcRect.getX(), dstRect.getY() - srcRect.getY()));
            // The white ColorNode is a placeholder key; beginPath finds it in brushCache and draws
            // the group in its place.
            dummyBrush = new ColorNode(DrColor.WHITE);
            brushCache.put(dummyBrush, group);
        }
        else {
            // Tiled or partly transparent visual brushes are rasterized into a bitmap brush.
            dummyBrush = renderTileBrush(renderedVisual, srcRect, dstRect, tileMode, transform, opacity);
        }
        return dummyBrush;
    }

    private static ImageCodec findCodec(ImageFormat2 format) {
        // Returns the first codec whose format id equals the format's guid, or null when none
        // matches.
        for (ImageCodec codec : ImageCodec.list()) {
            if (codec.getFormatId().equals(format.getGuid())) {
                return codec;
            }
        }
        return null;
    }

    private CompositeNode renderBrushVisual(XpsElement visual, float opacity) {
        // The nested renderer has no link stack, so links inside a brush visual are ignored; its
        // result is wrapped in a new group.
        GraphicGroup group = new GraphicGroup();
        group.addChild(new XpsRenderer(opacity, saveOptions).renderVisual(visual));
        return group;
    }

    private static BitmapBrush renderTileBrush(CompositeNode visual, RectangleF srcRect, RectangleF dstRect, int tileMode, Matrix2 transform, float opacity) {
        // The bitmap is the viewport size rounded up, at resolution 96.
        BitmapImage vbi = new BitmapImage(Operators.toInt(Double.valueOf(MathHelper.ceiling((double) dstRect.getWidth())), 14),
                Operators.toInt(Double.valueOf(MathHelper.ceiling((double) dstRect.getHeight())), 14), 2498570);
        try {
            vbi.setResolution(96.0f, 96.0f);
            Graphics2 vbg = Graphics2.create(vbi);
            try {
                MemoryStream ms = new MemoryStream();
                try {
                    // The viewbox is mapped onto the bitmap by the viewport-to-viewbox ratio times
                    // 0.75, with its origin moved to 0: viewbox (0, 0, 200, 100) and viewport (0,
                    // 0, 100, 50) give 0.375 in both directions on a 100 by 50 bitmap.
                    float sx = dstRect.getWidth() / srcRect.getWidth() * 0.75f;
                    float sy = dstRect.getHeight() / srcRect.getHeight() * 0.75f;
                    vbg.setTransform(new Matrix(sx, 0.0f, 0.0f, sy, -srcRect.getX() * sx, -srcRect.getY() * sy));
                    CanvasRenderer cr = new CanvasRenderer();
                    cr.render(visual, vbg);
                    vbi.save(ms, ImageFormat2.png());
                    BitmapBrush bb = new BitmapBrush(ms.toArray(), tileMode);
                    // The bitmap is placed at the viewport origin shifted by half a unit up and
                    // left; a brush transform is multiplied with this placement.
                    Matrix2 matrix = new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, dstRect.getX() - 0.5f, dstRect.getY() - 0.5f);
                    if (transform != null) {
                        bb.setTransform(transform);
                        bb.getTransform().multiply(matrix);
                    }
                    else {
                        bb.setTransform(matrix);
                    }
                    bb.setOpacity(opacity);
                    return bb;
                }
                finally {
                    if (ms != null) {
                        ms.dispose();
                    }
                }
            }
            finally {
                if (vbg != null) {
                    vbg.dispose();
                }
            }
        }
        finally {
            if (vbi != null) {
                vbi.dispose();
            }
        }
    }

    private static int toTileModeCode(XpsTileMode tileMode) {
        // Tile codes: Tile 0, FlipX 1, FlipY 2, FlipXY 3, None 4; any other value keeps 4, the
        // value createBrush treats as untiled.
        int tileModeCode = 4;
        switch (tileMode) {
            case FlipX:
                tileModeCode = 1;
                break;
            case FlipY:
                tileModeCode = 2;
                break;
            case FlipXY:
                tileModeCode = 3;
                break;
            case None:
                tileModeCode = 4;
                break;
            case Tile:
                tileModeCode = 0;
                break;
            default:
                break;
        }
        return tileModeCode;
    }

    private void registerPageNames(int pageNumber, int pageOrdinal) {
        // Walks the resource index by element type, adding each element to elementsByType once.
        // For type 4 elements it also records, for the current page, the element name, resolved
        // when possible, against the given numbers; the first registration of a name wins, so
        // later elements cannot overwrite it.
        for (Integer key : ((XpsResources) context().getResourceHolder().getValue()).getIndex().getMap().keySet()) {
            int elementType = key;
            List<XpsElement> bucket = elementsByType.get(elementType);
            if (bucket == null) {
                elementsByType.put(elementType, bucket = new LinkedList<>());
            }
            for (XpsElement element : (List<XpsElement>) (List) ((XpsResources) context().getResourceHolder().getValue()).getIndex().getMap().get(elementType)) {
                if (!bucket.contains(element)) {
                    bucket.add(element);
                }
                if (elementType == 4) {
                    String resourceName = context().resolveId(element.id);
                    String nameKey = resourceName != null ? resourceName : element.id;
                    XpsPage page = (XpsPage) context().getCurrentPage().getValue();
                    Map<String, Integer> bucketMap = nameToPageIndex.get(page);
                    if (bucketMap == null) {
                        nameToPageIndex.put(page, bucketMap = new HashMap<>());
                    }
                    if (!bucketMap.containsKey(nameKey)) {
                        bucketMap.put(nameKey, pageNumber);
                    }
                    Map<String, Integer> secondMap;
                    if ((secondMap = nameToSecondIndex.get(page)) == null) {
                        nameToSecondIndex.put(page, secondMap = new HashMap<>());
                    }
                    if (!secondMap.containsKey(nameKey)) {
                        secondMap.put(nameKey, pageOrdinal);
                    }
                }
            }
        }
    }

    private boolean hasResource(RegionProcessor ref) {
        // An element with an index counts as present when that index object was registered under
        // type 4; otherwise its name must resolve.
        if (ref.getIndex() != null) {
            return elementsByType.containsKey(4) && elementsByType.get(4).contains(ref.getIndex());
        }
        return context().resolveId(ref.getName()) != null;
    }

    private LinkNode resolveLink(ApsNode target, LinkSource source) {
        // Nested renderers have no link stack and never create links. An element without its own
        // link inherits the nearest canvas link.
        if (resourceStack == null) {
            return null;
        }
        LinkSource linkSource = source == null && resourceStack.size() > 0 ? resourceStack.peek() : source;
        if (linkSource == null) {
            return null;
        }
        if (linkSource instanceof IndexLink) {
            // IndexLink indexes are used as they are, while PageRef indexes are reduced by one: a
            // PageRef to 3 targets 2.
            return new LinkNode(nodeFactory.build(target), ((IndexLink) linkSource).getIndex());
        }
        if (linkSource instanceof PageRef) {
            return new LinkNode(nodeFactory.build(target), ((PageRef) linkSource).getIndex() - 1);
        }
        // Named links need an existing target; the name is recorded in nodeNames and the target
        // number looked up in the current page's table, giving null when the page has none.
        if (linkSource instanceof RegionProcessor) {
            RegionProcessor ref = Operators.cast(linkSource, RegionProcessor.class);
            if (hasResource(ref)) {
                String resId = context().resolveId(ref.getName());
                String linkId = resId != null ? resId : ref.getName();
                nodeNames.put(target, ref.getIndex() != null ? ref.getIndex().id : linkId);
                Map<String, Integer> map = nameToPageIndex.get(context().getCurrentPage().getValue());
                if (map == null) {
                    return null;
                }
                return new LinkNode(nodeFactory.build(target),
                        ((Integer) map.get(ref.getIndex() != null ? ref.getIndex().id : context().resolveId(ref.getName()))).intValue());
            }
        }
        return null;
    }

    private void flushLinks() {
        // Adds a destination at the origin of the current root for each page reference aimed at
        // this visual's running number, using the link's stored coordinates.
        List<XpsLink> bucket = linksByIndex.get(elementIndex);
        if (bucket == null) {
            return;
        }
        for (XpsLink link : bucket) {
            addNode(new DestinationNode(PointF.ZERO.copy(), link.getX(), link.getY()));
        }
    }

    private void addNamedLinks(ApsNode root, String id) {
        // Adds a destination at the built location of the given node for every link of the current
        // page whose target name matches the node's id, resolved when possible. The destination
        // goes to the top of nodeStack, which callers arrange to be the node's parent or its own
        // group.
        if (resourceStack == null || StringHelper.isNullOrEmpty(id)) {
            return;
        }
        String actualId = context().resolveId(id);
        String linkKey = actualId != null ? actualId : id;
        List<XpsLink> links = resourcesByName.get(linkKey);
        if (links == null) {
            return;
        }
        for (XpsLink link : links) {
            addNode(new DestinationNode(nodeFactory.build(root).getLocation(), link.getX(), link.getY()));
        }
    }

    @Override
    <T extends XpsResource> boolean beginResource(ResourceEvent<T> xpsResource) {
        // Returns false for every resource; no nodes are built from resource events.
        return false;
    }

    @Override
    <T extends XpsResource> void endResource(ResourceEvent<T> xpsResource) {}

    private static void addArc(PointF current, PointF end, SizeF radii, float angle, boolean useLarge, boolean sweepRight, PathConsumer pathConsumer) {
        // A segment count of -1 means start and end coincide and gives a zero-length line; 0 means
        // a radius is too small, zero or negative and gives a straight line to the end. Otherwise
        // points come in triples, and each curve starts at the previous triple's end point, the
        // first at the current point.
        int[] nextSegmentRef = {0};
        List points = computeArcPoints(current.getX(), current.getY(), radii.getWidth(), radii.getHeight(), angle, useLarge, sweepRight,
                end.getX(), end.getY(), nextSegmentRef);
        int segments = nextSegmentRef[0];
        if (segments == -1) {
            pathConsumer.addChild(new LineSegment(current.copy(), current.copy()));
            return;
        }
        if (segments == 0) {
            pathConsumer.addChild(new LineSegment(current.copy(), end.copy()));
            return;
        }
        for (int t = 0; t < points.size(); t += 3) {
            pathConsumer.addChild(new CurveSegment(t == 0 ? current : ((PointF) points.get(t - 1)).copy(),
                    ((PointF) points.get(t)).copy(),
                    ((PointF) points.get(t + 1)).copy(),
                    ((PointF) points.get(t + 2)).copy()));
        }
    }

    // Approximates an elliptical arc with cubic Bezier curves; the segment count is returned through nextSegmentRef
    // (-1 for a degenerate arc, 0 for a straight line).
    private static List<PointF> computeArcPoints(float xf, float yf, float inRX, float inRY, float inAxisRotation, boolean inLargeArc,
            boolean inSweep, float inXt, float inYt, int[] nextSegmentRef) {
        boolean scaled = false;
        nextSegmentRef[0] = -1;
        // Half the chord from start to end; a squared length below 1e-12 counts as coinciding
        // endpoints and returns null with count -1.
        float halfDeltaX = (inXt - xf) / 2.0f;
        float halfDeltaY = (inYt - yf) / 2.0f;
        float halfChordLength2 = halfDeltaX * halfDeltaX + halfDeltaY * halfDeltaY;
        if (halfChordLength2 < 1e-12f) {
            return null;
        }
        float[] rxLocalRef = {inRX};
        float[] ryLocalRef = {inRY};
        // A radius counts only if its square exceeds the squared half chord times 1e-12; with a
        // half chord of length 1 its size must exceed 1e-6. Large negative radii become 0, which
        // then takes the straight-line branch below.
        boolean tooSmall = !(isRadiusLargeEnough(halfChordLength2, 1e-12f, rxLocalRef) && isRadiusLargeEnough(halfChordLength2, 1e-12f, ryLocalRef));
        float rx = rxLocalRef[0];
        float ry = ryLocalRef[0];
        if (tooSmall) {
            nextSegmentRef[0] = 0;
            return null;
        }
        if (rx != 0.0f && ry != 0.0f) {
            // The axis rotation is negated and converted from degrees to radians.
            float angle = -inAxisRotation * 0.017453292f;
            float cosa = (float) Math.cos(angle);
            float sina = (float) Math.sin(angle);
            // The half chord is rotated into the ellipse's axes and then divided by the radii,
            // giving coordinates on a unit circle.
            float r1x = halfDeltaX * cosa - halfDeltaY * sina;
            float r1y = halfDeltaX * sina + halfDeltaY * cosa;
            float unitX = r1x / rx;
            float unitY = r1y / ry;
            float check = unitX * unitX + unitY * unitY;
            float centerY;
            float centerX;
            // check above 1 means the radii cannot span the chord; they are scaled by sqrt(check)
            // so the chord becomes a diameter and the centre sits on its midpoint. Radii 1 with
            // half chord (2, 0) give check 4 and radii 2.
            if (check > 1.0f) {
                float multiplier = (float) Math.sqrt(check);
                rx *= multiplier;
                ry *= multiplier;
                centerY = 0.0f;
                centerX = 0.0f;
                scaled = true;
                unitX /= multiplier;
                unitY /= multiplier;
            }
            else {
                // Otherwise the centre lies off the chord along its perpendicular, at factor
                // sqrt((1 - check) / check), on the side picked by comparing the large-arc and
                // sweep flags.
                float factor = (float) Math.sqrt((1.0f - check) / check);
                if (inLargeArc != inSweep) {
                    centerX = -factor * unitY;
                    centerY = factor * unitX;
                }
                else {
                    centerX = factor * unitY;
                    centerY = -factor * unitX;
                }
            }
            // Start and end as vectors from the centre in unit-circle space.
            PointF cdash = new PointF(-unitX - centerX, -unitY - centerY);
            PointF ddash = new PointF(unitX - centerX, unitY - centerY);
            // Maps unit-circle space back to path coordinates: rotation and radii, then the chord
            // midpoint, plus the centre offset when the radii were not scaled.
            Matrix2 matrix = new Matrix2(cosa * rx, -sina * rx, sina * ry, cosa * ry, (inXt + xf) / 2.0f, (inYt + yf) / 2.0f);
            if (!scaled) {
                matrix.translate(matrix.getM11() * centerX + matrix.getM21() * centerY, matrix.getM12() * centerX + matrix.getM22() * centerY, 1);
            }
            float[] alphaRef = {0.0f};
            float[] betaRef = {0.0f};
            // Fills in the number of curves and the cosine and sine of each step angle.
            computeAngle(cdash.copy(), ddash.copy(), inLargeArc, inSweep, alphaRef, betaRef, nextSegmentRef);
            float alpha = alphaRef[0];
            float beta = betaRef[0];
            // Handle length for one step, with its sign flipped when the sweep flag is false.
            float cp = arcControlLength(alpha, 1.0f);
            if (!inSweep) {
                cp = -cp;
            }
            float p1x = -cp * cdash.getY();
            float p1y = cp * cdash.getX();
            List<PointF> portionPoints = new LinkedList<>();
            // Each pass rotates the start vector by one step and emits two control points along
            // the tangents plus the rotated point, all mapped back through the matrix; the last
            // curve is emitted after the loop.
            for (int i = 1; i < nextSegmentRef[0]; i++) {
                PointF cnew = new PointF(cdash.getX() * alpha - cdash.getY() * beta, cdash.getX() * beta + cdash.getY() * alpha);
                float p2x = -cp * cnew.getY();
                float p2y = cp * cnew.getX();
                portionPoints.add(matrix.transformPoint(new PointF(cdash.getX() + p1x, cdash.getY() + p1y)).copy());
                portionPoints.add(matrix.transformPoint(new PointF(cnew.getX() - p2x, cnew.getY() - p2y)).copy());
                portionPoints.add(matrix.transformPoint(cnew.copy()).copy());
                cnew.copyTo(cdash);
                p1x = p2x;
                p1y = p2y;
            }
            float p2x = -cp * ddash.getY();
            float p2y = cp * ddash.getX();
            portionPoints.add(matrix.transformPoint(new PointF(cdash.getX() + p1x, cdash.getY() + p1y)).copy());
            portionPoints.add(matrix.transformPoint(new PointF(ddash.getX() - p2x, ddash.getY() - p2y)).copy());
            // The final point is the requested end itself rather than a transformed one, so
            // rounding cannot move the arc's end.
            portionPoints.add(new PointF(inXt, inYt));
            return portionPoints;
        }
        nextSegmentRef[0] = 0;
        return null;
    }

    private static boolean isRadiusLargeEnough(float halfChordLength2, float epsilon, float[] radiusRef) {
        // Compares the radius squared with halfChordLength2 times epsilon, and zeroes a negative
        // radius that passes.
        boolean largeEnough = radiusRef[0] * radiusRef[0] > halfChordLength2 * epsilon;
        if (largeEnough && radiusRef[0] < 0.0f) {
            radiusRef[0] = 0.0f;
        }
        return largeEnough;
    }

    private static void computeAngle(PointF p2, PointF p3, boolean inLargeArc, boolean inSweep, float[] cosRef, float[] sinRef, int[] nextSegmentRef) {
        // Dot and cross products of the two unit vectors give the cosine and sine of the full
        // angle. A small arc with a non-negative cosine takes one curve and returns at once,
        // leaving those full-angle values as the step; large arcs take 4 curves when the cosine is
        // non-negative, and a negative cosine gives 3 curves for large arcs and 2 for small ones.
        cosRef[0] = p2.getX() * p3.getX() + p2.getY() * p3.getY();
        sinRef[0] = p2.getX() * p3.getY() - p2.getY() * p3.getX();
        if (cosRef[0] >= 0.0f) {
            if (!inLargeArc) {
                nextSegmentRef[0] = 1;
                return;
            }
            else {
                nextSegmentRef[0] = 4;
            }
        }
        else {
            nextSegmentRef[0] = inLargeArc ? 3 : 2;
        }
        float cosTheta = cosRef[0];
        float sinTheta = sinRef[0];
        // The full angle is forced into the sweep direction, positive when the sweep flag is true
        // and negative otherwise, then split evenly; a half turn in 2 curves gives steps of 90
        // degrees.
        float theta = (float) Math.atan2(sinTheta, cosTheta);
        if (inSweep) {
            if (theta < 0.0f) {
                theta += (float) Math.PI * 2.0f;
            }
        }
        else if (theta > 0.0f) {
            theta -= (float) Math.PI * 2.0f;
        }
        float alpha = theta / nextSegmentRef[0];
        cosRef[0] = (float) Math.cos(alpha);
        sinRef[0] = (float) Math.sin(alpha);
    }

    private static float arcControlLength(float cosAlpha, float r) {
        // Derives cos(α/2) and sin(α/2) from cos α with half-angle identities and returns 4(r -
        // cos(α/2)) / (3 sin(α/2)), the cubic handle length for a circular step of angle α. For a
        // 90-degree step with r = 1 this gives about 0.5523. Very small angles return 0.
        float r2 = r * r;
        float rhs = (r2 + cosAlpha) / 2.0f;
        if (rhs < 0.0f) {
            return 0.0f;
        }
        float lhs = r2 - rhs;
        if (lhs <= 0.0f) {
            return 0.0f;
        }
        float sinAlpha = (float) Math.sqrt(lhs);
        float cosAlpha2 = (float) Math.sqrt(rhs);
        float length = 4.0f * (r - cosAlpha2) / 3.0f;
        if (length <= sinAlpha * 1e-06f) {
            return 0.0f;
        }
        return 4.0f * (r - cosAlpha2) / sinAlpha / 3.0f;
    }

    /**
     * Orders stops by ascending offset for GenericList.sort in createGradientStops.
     */
    private class ColorStopComparer extends GenericComparer {
        public int compareStops(ColorStop x, ColorStop y) {
            return FloatFormatter.compare(x.getOffset(), y.getOffset());
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareStops((ColorStop) o1, (ColorStop) o2);
        }
    }

    /**
     * The same ordering as a plain Comparator, used with Collections.sort in normalizeStops.
     */
    private static class StopOffsetComparer implements Comparator {
        public int compareStops(ColorStop x, ColorStop y) {
            return FloatFormatter.compare(x.getOffset(), y.getOffset());
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareStops((ColorStop) o1, (ColorStop) o2);
        }
    }
}
