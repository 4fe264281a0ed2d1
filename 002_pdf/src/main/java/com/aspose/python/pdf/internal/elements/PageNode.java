package com.aspose.python.pdf.internal.elements;

/**
 * A page of a CDR document; its children are the page's layers and objects. Pages are numbered in
 * the order the reader meets them, from 0 (the master page) on.
 */
public class PageNode extends ContainerNode {
    private int pageId = -1;
    private int color;

    /**
     * The page's number: its position among the document's pages, known once it is added.
     */
    public int getPageId() {
        if (pageId < 0 && getParent() instanceof CdrPageData) {
            pageId = ((CdrPageData) getParent()).getPageCount();
        }
        return pageId;
    }

    /** The document's colour current when the page's colour opcode was read. */
    public void setColor(int value) {
        color = value;
    }
}
