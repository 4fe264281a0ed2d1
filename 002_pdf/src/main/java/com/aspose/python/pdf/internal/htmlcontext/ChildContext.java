/*
 * Render context for a nested position in the document tree, forwarding resources, style factory,
 * document, state, style stack and node filter to a root context so that changes made through any
 * child land in that shared root. Only the element stack is held per child, taken from copy() on
 * the immediate parent's stack at construction. The root is handed unchanged down each createChild
 * call, while the parent chain grows by one level per child.
 */
package com.aspose.python.pdf.internal.htmlcontext;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.traversal.ITreeWalker;
import com.aspose.python.pdf.internal.xslfo.ContentState;
import com.aspose.python.pdf.internal.xslfo.ElementStack;
import com.aspose.python.pdf.internal.xslfo.FoLayoutWriter;
import com.aspose.python.pdf.internal.xslfo.StateSnapshot;
import com.aspose.python.pdf.internal.xslfo.StyleFactory;
import com.aspose.python.pdf.internal.xslfo.StyleStack;
import com.aspose.python.pdf.internal.html.HtmlContext;

public class ChildContext extends RenderContext2 {
    /**
     * Root context that all shared getters and setters forward to; it differs from the
     * RenderContext2 parent, which is the context this child was created from.
     */
    private final RenderContext2 _parentContext;
    private ElementStack _elementStack;

    public ChildContext(final RenderContext2 _parentContext1,
            final RenderContext2 parent) {
        this(_parentContext1, parent, null);
    }

    public ChildContext(final RenderContext2 _parentContext1,
            final RenderContext2 parent, final ITreeWalker walker) {
        super(walker, parent);

        _parentContext = _parentContext1;
        // Uses the parent argument, not the root, so a grandchild starts from its direct parent's
        // element stack.
        setElementStack(parent.getElementStack().copy());
    }

    @Override
    public HtmlContext getHtmlSource() {
        return this._parentContext.getHtmlSource();
    }

    @Override
    public FoLayoutWriter getResources() {
        return _parentContext.getResources();
    }

    @Override
    public StyleFactory getStyleFactory() {
        return _parentContext.getStyleFactory();
    }

    @Override
    public Document getDocument() {
        return this._parentContext.getDocument();
    }

    @Override
    public StateSnapshot getState() {
        return this._parentContext.getState();
    }

    @Override
    public void setState(final StateSnapshot value) {
        this._parentContext.setState(value);
    }

    @Override
    public ElementStack getElementStack() {
        return this._elementStack;
    }

    @Override
    public void setElementStack(final ElementStack value) {
        this._elementStack = value;
    }

    @Override
    public StyleStack getStyleStack() {
        return this._parentContext.getStyleStack();
    }

    @Override
    public void setStyleStack(final StyleStack value) {
        _parentContext.setStyleStack(value);
    }

    @Override
    public ContentState getNodeFilter() {
        return this._parentContext.getNodeFilter();
    }

    @Override
    public void setNodeFilter(final ContentState value) {
        this._parentContext.setNodeFilter(value);
    }

    @Override
    public RenderContext2 createChild(final Node node) {
        // Passes the root along and this as parent; the walker starts null and setNode then builds
        // one rooted at node.
        final ChildContext ctx = new ChildContext(this._parentContext, this);

        ctx.setNode(node);

        return ctx;
    }

    @Override
    public RenderContext2 createChild(final ITreeWalker walker) {
        final ChildContext ctx = new ChildContext(this._parentContext, this, walker);        return ctx;
    }

}
