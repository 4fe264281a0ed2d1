/*
 * Holds the shared verdict codes and whatToShow mask bits for the DOM node filters, plus one
 * filter that accepts everything. Each subclass implements acceptNode and returns one of the three
 * codes. The SHOW_ constants other than SHOW_ALL are single bits that can be ORed into one mask.
 * Each DOMNameAttribute gives its constant the name the DOM exposes.
 */
package com.aspose.python.pdf.internal.html.dom.traversal.filters;

import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.traversal.INodeFilter;

/**
 * Base of the node filters the DOM uses for its collections and traversals, with the DOM
 * NodeFilter codes and whatToShow bits.
 */
public abstract class NodeFilter implements INodeFilter {
    @DOMNameAttribute(name = "FILTER_ACCEPT")
    public static final short FILTER_ACCEPT = 1;
    @DOMNameAttribute(name = "FILTER_REJECT")
    public static final short FILTER_REJECT = 2;
    @DOMNameAttribute(name = "FILTER_SKIP")
    public static final short FILTER_SKIP = 3;

    /**
     * Held in a long so the full 32-bit mask stays positive; as an int the same bits would read as
     * -1.
     */
    @DOMNameAttribute(name = "SHOW_ALL")
    public static final long SHOW_ALL = 0xFFFFFFFFL;
    @DOMNameAttribute(name = "SHOW_ELEMENT")
    public static final long SHOW_ELEMENT = 0x1;
    @DOMNameAttribute(name = "SHOW_ATTRIBUTE")
    public static final long SHOW_ATTRIBUTE = 0x2;
    @DOMNameAttribute(name = "SHOW_TEXT")
    public static final long SHOW_TEXT = 0x4;
    @DOMNameAttribute(name = "SHOW_CDATA_SECTION")
    public static final long SHOW_CDATA_SECTION = 0x8;
    /**
     * The bits jump from 0x8 to 0x40: the DOM standard gives 0x10 and 0x20 to entity reference and
     * entity nodes, which have no constant here.
     */
    @DOMNameAttribute(name = "SHOW_PROCESSING_INSTRUCTION")
    public static final long SHOW_PROCESSING_INSTRUCTION = 0x40;
    @DOMNameAttribute(name = "SHOW_COMMENT")
    public static final long SHOW_COMMENT = 0x80;
    @DOMNameAttribute(name = "SHOW_DOCUMENT")
    public static final long SHOW_DOCUMENT = 0x100;
    @DOMNameAttribute(name = "SHOW_DOCUMENT_TYPE")
    public static final long SHOW_DOCUMENT_TYPE = 0x200;
    @DOMNameAttribute(name = "SHOW_DOCUMENT_FRAGMENT")
    public static final long SHOW_DOCUMENT_FRAGMENT = 0x400;

    /**
     * Accepts every node.
     */
    public static final NodeFilter ANY = new NodeFilter() {
        // Never looks at the node, so one shared instance serves wherever every node should pass.
        @Override
        public short acceptNode(Node node) {
            return FILTER_ACCEPT;
        }
    };

    /**
     * Declared abstract again so each subclass must supply its own test.
     */
    @Override
    public abstract short acceptNode(Node node);
}
