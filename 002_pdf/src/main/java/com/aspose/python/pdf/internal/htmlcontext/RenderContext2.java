/*
 * Abstract base for render contexts, keeping a label, a parent link and a tree walker, and
 * declaring the shared members (HTML source, layout writer, style factory, document, state,
 * stacks, node filter) that subclasses either own or forward. Renderers and style sheet access are
 * reached through the style factory, so contexts sharing a factory see the same style sheet. The
 * walker comes from the constructor or is replaced by setNode.
 */
package com.aspose.python.pdf.internal.htmlcontext;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.traversal.ITreeWalker;
import com.aspose.python.pdf.internal.css.StyleSheet;
import com.aspose.python.pdf.internal.rendering.Renderer;
import com.aspose.python.pdf.internal.xslfo.ContentState;
import com.aspose.python.pdf.internal.xslfo.ElementStack;
import com.aspose.python.pdf.internal.xslfo.FoLayoutWriter;
import com.aspose.python.pdf.internal.xslfo.NodeFilter2;
import com.aspose.python.pdf.internal.xslfo.StateSnapshot;
import com.aspose.python.pdf.internal.xslfo.StyleFactory;
import com.aspose.python.pdf.internal.xslfo.StyleStack;

public abstract class RenderContext2 {

    private String label;

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label
     *         the label to set
     */
    public void setLabel(final String label) {
        this.label = label;
    }

    private ITreeWalker _walker;

    /**
     * @return the walker
     */
    public ITreeWalker getWalker() {
        return _walker;
    }

    /**
     * @param value
     *         the walker to set
     */
    private void setWalker(final ITreeWalker value) {
        this._walker = value;
    }

    /**
     * Set only through the constructors; a root context passes null.
     */
    private RenderContext2 _parent;

    public RenderContext2(final ITreeWalker walker, final RenderContext2 parent) {
        this(parent);

        this.setWalker(walker);
    }

    public RenderContext2(final RenderContext2 parent) {
        this.setParent(parent);
    }

    public abstract HtmlContext getHtmlSource();

    public abstract FoLayoutWriter getResources();

    public abstract StyleFactory getStyleFactory();

    public abstract StateSnapshot getState();

    public abstract void setState(StateSnapshot value);

    public abstract ElementStack getElementStack();

    public abstract void setElementStack(ElementStack value);

    public abstract StyleStack getStyleStack();

    public abstract void setStyleStack(StyleStack value);

    public abstract Document getDocument();

    public abstract ContentState getNodeFilter();

    public abstract void setNodeFilter(ContentState value);

    /**
     * @return the _parent
     */
    public RenderContext2 getParent() {
        return _parent;
    }

    /**
     * @param value
     *         the parent to set
     */
    private void setParent(final RenderContext2 value) {
        this._parent = value;
    }

    public abstract RenderContext2 createChild(Node node);

    public abstract RenderContext2 createChild(ITreeWalker walker);

    /**
     * Requires a walker from the constructor or setNode; with neither, getWalker returns null and
     * this call fails.
     */
    public Node getCurrentNode2() {
        return this.getWalker().getCurrentNode();
    }

    public void setNode(final Node node) {
        // Replaces any existing walker, so traversal is rooted at node from here on.
        this.setWalker(this.createWalker(node));
    }

    public Renderer getRenderer() {
        // A new renderer is requested from the style factory on each call, with this context
        // passed in.
        return this.getStyleFactory().createRenderer(this);
    }

    public StyleSheet getStyleSheet() {
        // Reads and writes both go to the style factory's resolver, so a style sheet set on one
        // context is seen by every context sharing that factory, root and children alike.
        return this.getStyleFactory().getStyleResolver().getStyleSheet();
    }

    public void setStyleSheet(final StyleSheet stylesheet) {
        this.getStyleFactory().getStyleResolver().setStyleSheet(stylesheet);
    }

    // 5 = show elements and text nodes
    private ITreeWalker createWalker(final Node node) {
        // The walker is created by the node's own document, with NodeFilter2 deciding which of the
        // shown nodes are accepted.
        return node.nodeDocument.createTreeWalker(node, 5L, new NodeFilter2());
    }
}
