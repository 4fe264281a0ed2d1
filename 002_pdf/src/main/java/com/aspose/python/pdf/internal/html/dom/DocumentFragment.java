/*
 * Holds a group of child nodes owned by a document, serializes them through the document context's
 * HTML serializer and rebuilds them by parsing a markup fragment into this node. Text reads gather
 * descendant text nodes with a tree walker that is disposed in a finally block. Text writes
 * replace every child with at most one new text node. First and last element children come from
 * element-only tree walkers, neighbouring elements come from plain sibling loops, and selector
 * queries go to the browsing context's selector engine with this fragment as the scope.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.collections.FilteredElementCollection;
import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.collections.NodeList;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.traversal.ITreeWalker;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.ChildElementFilter;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.ChildNodeFilter;
import com.aspose.python.pdf.internal.html.services.HtmlSerializerService;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "DocumentFragment")
public class DocumentFragment extends Node implements IParentNode {
    public DocumentFragment(Document ownerDocument) {
        super(ownerDocument);
    }

    @Override
    public String getNodeName() {
        // The node name is a string stored on the owner document, so every fragment of one
        // document reports the same value.
        return nodeDocument.strDocumentFragmentName;
    }

    @Override
    public int getNodeType() {
        // 11 is the standard DOM node type code for a document fragment.
        return 11;
    }

    public String getInnerHTML() {

        // Unlike getOuterHTML, this passes a ChildNodeFilter built on this node to the serializer;
        // the trailing boolean is the same in both calls.
        return nodeDocument.getContext().getService(HtmlSerializerService.class).getSerializer().serialize(this, new ChildNodeFilter(this), true);
    }

    public void setInnerHTML(String value) {

        // The next sibling is read before removeChild, so the loop can still advance after current
        // has been detached.
        Node current = getFirstChild();
        while (current != null) {
            Node nextChild = current.getNextSibling();
            removeChild(current);

            current = nextChild;
        }

        // Parsing starts only after every old child is gone, so the parsed markup replaces the
        // content instead of being added to it.
        getOwnerDocument().getContext().parseFragment(this, value);
    }

    public String getOuterHTML() {

        return nodeDocument.getContext().getService(HtmlSerializerService.class).getSerializer().serialize(this, true);
    }

    public void setOuterHTML(String value) {

    }

    @Override
    public String getTextContent() {

        // 4: walk text nodes only
        ITreeWalker walker = nodeDocument.createTreeWalker(this, 4L, null);
        try {
            TextBuilder2 result = new TextBuilder2();
            while (walker.nextNode() != null)
                result.append(walker.getCurrentNode());
            return result.toString();
        } finally {
            // Disposal is in the finally block, so the walker is released even if appending
            // throws.
            if (walker != null)
                walker.dispose();
        }
    }

    @Override
    public void setTextContent(String value) {

        // A null or empty value leaves text null, so replaceAll inserts nothing at all, not an
        // empty text node.
        Text text = null;
        if (!StringHelper.isNullOrEmpty(value))
            text = new Text(value, nodeDocument);

        replaceAll(text, this);
    }

    @Override
    public HTMLCollection getChildren() {

        return new FilteredElementCollection(this, new ChildElementFilter(this));
    }

    @Override
    public Element getFirstElementChild() {

        // 1: walk element nodes only
        ITreeWalker walker = getOwnerDocument().createTreeWalker(this, 1L, null);
        try {
            // An element-only walker skips text and comment children, so a fragment holding only
            // text yields null here.
            return TypeHelper.safeCast(walker.firstChild(), Element.class);
        } finally {
            if (walker != null)
                walker.dispose();
        }
    }

    @Override
    public Element getLastElementChild() {

        ITreeWalker walker = getOwnerDocument().createTreeWalker(this, 1L, null);
        try {
            return TypeHelper.safeCast(walker.lastChild(), Element.class);
        } finally {
            if (walker != null)
                walker.dispose();
        }
    }

    @Override
    public Element getPreviousElementSibling() {

        // These loops walk the siblings of the fragment itself, not its children; type code 1
        // marks an element.
        Node current = getPreviousSibling();
        while (current != null) {
            if (current.getNodeType() == 1)
                return (Element) current;

            current = current.getPreviousSibling();
        }
        return null;
    }

    @Override
    public Element getNextElementSibling() {

        Node current = getNextSibling();
        while (current != null) {
            if (current.getNodeType() == 1)
                return (Element) current;

            current = current.getNextSibling();
        }
        return null;
    }

    @Override
    public int getChildElementCount() {

        // Each call builds a new filtered collection just to read its length.
        return getChildren().getLength();
    }

    @Override
    public Element querySelector(String selector) {

        // The selector engine belongs to the owner document's browsing context, and this fragment
        // is the root of the search.
        return nodeDocument.getBrowsingContext().getSelectorEngine().querySelector(selector, this);
    }

    @Override
    public NodeList querySelectorAll(String selector) {

        return nodeDocument.getBrowsingContext().getSelectorEngine().querySelectorAll(selector, this);
    }
}
