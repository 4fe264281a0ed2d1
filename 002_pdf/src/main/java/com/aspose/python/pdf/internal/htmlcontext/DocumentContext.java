/*
 * Root render context that owns what a tree of ChildContext objects shares: the HTML source, style
 * factory and document given at construction, a FoLayoutWriter created for this context, and the
 * mutable state, style stack, element stack and node filter. It has no parent and no walker until
 * setNode is called, and each child it creates receives it as both root and parent.
 */
package com.aspose.python.pdf.internal.htmlcontext;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.traversal.ITreeWalker;
import com.aspose.python.pdf.internal.xslfo.ContentState;
import com.aspose.python.pdf.internal.xslfo.ElementStack;
import com.aspose.python.pdf.internal.xslfo.FoLayoutWriter;
import com.aspose.python.pdf.internal.xslfo.StateSnapshot;
import com.aspose.python.pdf.internal.xslfo.StyleFactory;
import com.aspose.python.pdf.internal.xslfo.StyleStack;

public class DocumentContext extends RenderContext2 {

    private final HtmlContext htmlSource;
    private final FoLayoutWriter _resources;
    private final StyleFactory _styleFactory;
    private final Document _document;
    private StateSnapshot _state;
    private StyleStack _styleStack;
    private ElementStack _elementStack;
    private ContentState _nodeFilter;

    public DocumentContext(final HtmlContext _htmlSource,
                           final StyleFactory _styleFactory2, final Document doc) {
        super(null);
        this.htmlSource = _htmlSource;
        // The writer is built with this context, so it exists as soon as construction finishes and
        // stays the same object for the context's life.
        this._resources = new FoLayoutWriter(this);
        this._styleFactory = _styleFactory2;
        this._document = doc;
    }

    @Override
    public StateSnapshot getState() {
        // Null until setState is called; every child reads and writes this same field through
        // forwarding.
        return _state;
    }

    @Override
    public void setState(final StateSnapshot value) {
        _state = value;
    }

    @Override
    public ContentState getNodeFilter() {
        return _nodeFilter;
    }

    @Override
    public void setNodeFilter(final ContentState value) {
        _nodeFilter = value;
    }

    @Override
    public StyleStack getStyleStack() {
        // Created on first read and again after setStyleStack(null), so this getter never returns
        // null.
        StyleStack styleStack = this._styleStack;
        if (styleStack == null) {
            styleStack = this._styleStack = new StyleStack();
        }

        return styleStack;
    }

    @Override
    public void setStyleStack(final StyleStack value) {
        _styleStack = value;
    }

    @Override
    public ElementStack getElementStack() {
        // Same lazy creation as the style stack; each ChildContext constructor calls this on its
        // parent, so building the first child forces the stack to exist.
        ElementStack elements = this._elementStack;
        if (elements == null) {
            elements = this._elementStack = new ElementStack();
        }

        return elements;
    }

    /**
     * @param value
     *         the elements to set
     */
    @Override
    public void setElementStack(final ElementStack value) {
        this._elementStack = value;
    }

    /**
     * @return the htmlSource
     */
    @Override
    public HtmlContext getHtmlSource() {
        return htmlSource;
    }

    @Override
    public Document getDocument() {
        return _document;
    }

    /**
     * @return the _resources
     */
    @Override
    public FoLayoutWriter getResources() {
        return _resources;
    }

    /**
     * @return the _styleFactory
     */
    @Override
    public StyleFactory getStyleFactory() {
        return _styleFactory;
    }

    @Override
    public RenderContext2 createChild(final Node node) {
        // This context is both root and parent of the child, so the child's shared members resolve
        // here.
        final ChildContext ctx = new ChildContext(this, this);

        ctx.setNode(node);

        return ctx;
    }

    @Override
    public RenderContext2 createChild(final ITreeWalker walker) {
        final ChildContext ctx = new ChildContext(this, this, walker);        return ctx;
    }

}
