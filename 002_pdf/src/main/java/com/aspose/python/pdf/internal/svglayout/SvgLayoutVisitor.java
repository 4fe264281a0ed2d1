/*
 * Lays out an SVG element tree by walking it depth first. For each rendered element it creates a
 * view on every layer of a LayoutResult, links that view under its parent's view, and adds shape,
 * image and text renderers to those views. A chain of LayoutState objects tracks the current
 * element's style and page: walk pushes one state per element and pops it after the element's
 * subtree. Each public layout method resets the result and the starting state, then walks. The
 * enter overrides decide, per element type, whether to create a plain view, attach a renderer, or
 * hand off a use element's instance tree.
 */
package com.aspose.python.pdf.internal.svglayout;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.ShadowRoot;
import com.aspose.python.pdf.internal.html.dom.Text;
import com.aspose.python.pdf.internal.html.dom.css.CSSKeywords;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.svg.SVGAElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGCircleElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGClipPathElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGEllipseElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGImageElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGLineElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGMarkerElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPathElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPatternElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPolygonElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPolylineElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGRectElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSymbolElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTSpanElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTextElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTextPathElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGUseElement;
import com.aspose.python.pdf.internal.html.drawing.PageArea;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.svgrender.BoxRenderer;
import com.aspose.python.pdf.internal.svgrender.ElementView;
import com.aspose.python.pdf.internal.svgrender.EmptyBoxRenderer;
import com.aspose.python.pdf.internal.svgrender.LayoutLayer;
import com.aspose.python.pdf.internal.svgrender.LayoutResult;
import com.aspose.python.pdf.internal.svgrender.NodeRenderer;
import com.aspose.python.pdf.internal.svgrender.TextElementView;
import com.aspose.python.pdf.internal.svgrender.ViewNode;
import com.aspose.python.pdf.internal.geometry2.SvgTreeWalker;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class SvgLayoutVisitor extends SvgTreeWalker {

    public SvgLayoutVisitor(SvgLayoutContext context) {
        setContext(context);
        builders = new GenericStack<RendererFactory>();
        builders.push(new RendererFactory());
    }

    /**
     * Holds the factories that build renderers. Only the top one is read, through peek, and the
     * constructor seeds one so peek always has a factory from the first element on.
     */
    private final GenericStack<RendererFactory> builders;

    private SvgLayoutContext context;

    private SvgLayoutContext getContext(){
        return context;
    }

    private void setContext(SvgLayoutContext value){
        context = value;
    }

    /**
     * Each public layout method replaces this, so the visitor holds only the result of its latest
     * call.
     */
    private LayoutResult layoutResult;
    /**
     * Holds the state of the element being walked. walk replaces it with a child state on entry
     * and restores its parent on exit. A null value makes walk build the first state from the page
     * setup.
     */
    private LayoutState state;

    /**
     * No state is set here, so a fresh visitor starts with state null and walk picks the page from
     * the options' page setup.
     */
    public LayoutResult layoutRoot(SVGSVGElement root) {
        layoutResult = new LayoutResult(getContext().getOptions());
        walk((SVGElement) root);
        return layoutResult;
    }

    public LayoutResult layoutElement(SVGElement elem, PageArea currentPage) {
        return layoutElementInSize(elem, currentPage, new Size(currentPage.getWidth(), currentPage.getHeight()), false);
    }

    /**
     * When realWalk is true, the base walker runs directly on the state made here and skips the
     * override's never-rendered and display:none checks. Otherwise walk builds a further child
     * state for the same element from this one.
     */
    public LayoutResult layoutElementInSize(SVGElement elem, PageArea currentPage, Size layoutSize, boolean realWalk) {
        layoutResult = new LayoutResult(layoutSize);

        state = newStateFromBox(elem, currentPage);

        if (realWalk)
            super.walk(elem);
        else
            this.walk(elem);

        return layoutResult;
    }

    public LayoutResult layoutElementWithContext(SVGElement elem, RenderContext2 context, Size layoutSize, boolean realWalk) {
        layoutResult = new LayoutResult(layoutSize);

        state = newStateFromContext(elem, context);
        // Starts outside text whatever the given context holds, so text nodes are skipped until an
        // svg text element is entered.
        state.setInsideText(false);

        if (realWalk)
            super.walk(elem);
        else
            this.walk(elem);

        return layoutResult;
    }

    /**
     * Uses the caller's state unchanged and calls the base walk, so no state is pushed or popped
     * for elem and display:none on elem is not checked.
     */
    public LayoutResult layoutElementWithState(SVGElement elem, LayoutState state) {
        layoutResult = new LayoutResult(new Size(state.getPageArea().getWidth(), state.getPageArea().getHeight()));
        this.state = state;

        super.walk(elem);

        return layoutResult;
    }

    public BoxRenderer layoutAndGetBox(SVGElement elem, RenderContext2 context) {
        layoutResult = new LayoutResult(new Size());
        state = newStateFromContext(elem, context);
        super.walk(elem);
        // Reads the first renderer of the first layer, which the walk over elem is expected to
        // have produced.
        return layoutResult.getLayer(0).getRenderer(0);
    }

    /**
     * All elements share one LayoutResult, but each starts from a fresh state built from the page,
     * so no style carries over between them.
     */
    public LayoutResult layoutElements(GenericList<SVGElement> elements, PageArea page, Size layoutSize) {
        layoutResult = new LayoutResult(layoutSize);

        Iterator iterator = elements.iterator();
        try {
            while (iterator.hasNext()) {
                SVGElement e = (SVGElement) iterator.next();
                this.state = newStateFromBox(e, page);
                walk(e);
            }
        } finally {
            // The iterator is disposed even when a walk throws, but only if it implements
            // Disposable.
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return layoutResult;
    }

    /**
     * Wraps the base walk with a state push and pop per element, and every path that pushes a
     * state also pops it.
     */
    @Override
    public void walk(SVGElement node) {
        // Elements flagged as never rendered are skipped before any state is made, so neither they
        // nor their subtree get views.
        if (node.flags.has(Node.NodeFlags.NODE_NEVER_RENDERED))
            return;

        // With no state, the page comes from the page setup: the first page if set, else the left
        // page, else any page. Otherwise the new state is built from the current one, which is
        // passed as the render context.
        if (state == null) {
            PageArea page;
            if (getContext().getOptions().getPageSetup().getFirstPage() != null)
                page = PageArea.fromPage(getContext().getOptions().getPageSetup().getFirstPage());
            else if (getContext().getOptions().getPageSetup().getLeftPage() != null) {
                page = PageArea.fromPage(getContext().getOptions().getPageSetup().getLeftPage());
            } else
                page = PageArea.fromPage(getContext().getOptions().getPageSetup().getAnyPage());

            state = newStateFromBox(node, page);
        } else
            state = newStateFromContext(node, state);

        // display:none drops the element and its whole subtree; the state pushed above is popped
        // before returning.
        if (CSSValue.op_Equality(state.getStyle().getDisplay(), CSSKeywords.Values.NONE)) {
            state = state.getParent();
            return;
        }

        super.walk(node);

        // Pops the state only after the subtree is done, including any tree walked from an enter
        // override.
        state = state.getParent();
    }

    /**
     * Создаёт представление элемента SVG на каждом слое раскладки и добавляет его к представлению родителя
     */
    private void attachToLayers(SVGElement node) {
        // A copy of RectangleF.EMPTY is passed so the shared constant is not handed out.
        LayoutLayer[] layers = layoutResult.getLayerSet().select(RectangleF.EMPTY.deepClone());
        for (int i = 0; i < layers.length; i++) {
            // 3 - единственный слой, 1 - первый, 2 - последний, 0 - промежуточный
            int ind = 0;
            // With three layers the loop yields 1, 0 and 2; with two it yields 1 and 2; with one
            // it yields 3.
            if (layers.length == 1)
                ind = 3;
            else if (i == 0)
                ind = 1;
            else if (i == layers.length - 1)
                ind = 2;

            LayoutLayer itPage = layers[i];
            ViewNode parent;

            // When the parent node is a document fragment, it is cast to ShadowRoot and its host
            // is used, so elements at the top of a shadow tree hang under the host's view.
            parent = itPage.getView(node.getParentNode().getNodeType() == Node.DOCUMENT_FRAGMENT_NODE ? ((ShadowRoot) node.getParentNode()).getHost() : node.getParentElement());

            ElementView im;

            // svg text elements get a TextElementView; every other element gets a plain
            // ElementView.
            if (TypeHelper.is(node, SVGTextElement.class)) {
                im = new TextElementView(node, ind, state);
            } else {
                im = new ElementView(node, ind, state);
            }

            // The view is linked into the parent's view tree and also added to the layer, where
            // appendNodeToLayers later looks views up by node.
            parent.appendChild(im);
            itPage.addView(im);
        }
    }

    /**
     * Text node renderers go to the view of the text node's parent element.
     */
    private <T extends  Node> void attachToParent(NodeRenderer<T> node) {
        appendNodeToLayers(node, node.getNode().getParentElement());
    }

    /**
     * Adds the renderer to node's view on every selected layer. attachToLayers must already have
     * created that view for the same node, which is why attachElement calls the two in that order.
     */
    private  <T extends  Element> void appendNodeToLayers(BoxRenderer boxRenderer, T node) {
        BoxRenderer currentRenderer = boxRenderer;
        // Hidden visibility swaps in an EmptyBoxRenderer only for graphics or text-content
        // elements. The style and flags are read from the current state's element, not from node.
        if (CSSValue.op_Equality(state.getStyle().getVisibility(), CSSKeywords.Values.HIDDEN) && (state.getElement().flags.has(Node.NodeFlags.NODE_IS_GRAPHICS) || state.getElement().flags.has(Node.NodeFlags.NODE_IS_TEXT_CONTENT))) {
            currentRenderer = new EmptyBoxRenderer();
        }

        LayoutLayer[] layers = layoutResult.getLayerSet().select(RectangleF.EMPTY.deepClone());
        for (LayoutLayer itPage : layers) {
            itPage.getView(node).addRenderer(currentRenderer);
        }
    }

    /**
     * Shapes and images get both a view and their own renderer on it.
     */
    private <T extends SVGElement> void attachElement(NodeRenderer<T> node) {
        attachToLayers(node.getNode());
        appendNodeToLayers(node, node.getNode());
    }

    private LayoutState newStateFromContext(SVGElement node, RenderContext2 context) {
        LayoutState nodeState = new LayoutState(context, node);
        return initState(nodeState);
    }

    private LayoutState newStateFromBox(SVGElement node, PageArea rect) {
        LayoutState nodeState = new LayoutState(rect, node);
        return initState(nodeState);
    }

    /**
     * Copies the layout options onto every state this visitor creates. States passed to
     * layoutElementWithState skip this step.
     */
    private LayoutState initState(LayoutState state) {
        state.setOptions(getContext().getOptions());
        return state;
    }

    @Override
    protected boolean enter(SVGPatternElement node) {
        attachToLayers(node);

        return true;
    }

    @Override
    protected boolean enter(SVGSVGElement svg) {
        attachToLayers(svg);

        return true;
    }

    @Override
    protected boolean enter(SVGGElement node) {
        attachToLayers(node);

        return true;
    }

    /**
     * The use element gets a view, and then its instance tree, if any, is walked with this class's
     * walk so its elements get their own states and views. This is the only override here that
     * returns false.
     */
    @Override
    protected boolean enter(SVGUseElement node) {
        attachToLayers(node);

        if (node.getAnimatedInstanceRoot() != null) {
            walk(node.getAnimatedInstanceRoot());
        }

        return false;
    }

    @Override
    protected boolean enter(SVGTSpanElement node) {
        attachToLayers(node);

        return true;
    }

    @Override
    protected boolean enter(SVGTextPathElement node) {
        attachToLayers(node);

        return true;
    }

    @Override
    protected boolean enter(SVGAElement node) {
        attachToLayers( node);

        return true;
    }

    @Override
    protected boolean enter(SVGClipPathElement node) {
        attachToLayers( node);
        return true;
    }

    /**
     * The flag is set on the text element's own state before its children are walked, which is
     * what lets visitText lay out the text nodes beneath it.
     */
    @Override
    protected boolean enter(SVGTextElement node) {
        state.setInsideText(true);

        attachToLayers(node);
        
        return true;
    }

    @Override
    protected boolean enter(SVGSymbolElement node) {
        attachToLayers(node);

        return true;
    }

    @Override
    protected boolean enter(SVGMarkerElement node) {
        attachToLayers(node);

        return true;
    }

    /**
     * Each shape takes its renderer from the top factory, built with the current state, and
     * attaches it through attachElement.
     */
    @Override
    protected boolean enter(SVGCircleElement node) {
        attachElement(builders.peek().create(node, state));
        return true;
    }

    @Override
    protected boolean enter(SVGEllipseElement node) {
        attachElement(builders.peek().create(node, state));
        return true;
    }

    @Override
    protected boolean enter(SVGLineElement node) {
        attachElement(builders.peek().create(node, state));
        return true;
    }

    @Override
    protected boolean enter(SVGPathElement node) {
        attachElement(builders.peek().create(node, state));
        return true;
    }

    @Override
    protected boolean enter(SVGPolygonElement node) {
        attachElement(builders.peek().create(node, state));
        return true;
    }

    @Override
    protected boolean enter(SVGPolylineElement node) {
        attachElement(builders.peek().create(node, state));
        return true;
    }

    @Override
    protected boolean enter(SVGRectElement node) {
        attachElement(builders.peek().create(node, state));
        return true;
    }

    @Override
    protected boolean enter(SVGImageElement node) {
        attachElement(builders.peek().create(node, state));
        return true;
    }

    @Override
    public void visitText(Text textNode) {
        // Text outside an svg text element produces no renderer at all.
        if (!state.isInsideText())
            return;

        attachToParent(builders.peek().create(textNode, state));
    }
}
