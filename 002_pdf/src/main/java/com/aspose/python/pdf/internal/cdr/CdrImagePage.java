package com.aspose.python.pdf.internal.cdr;

/**
 * One page of a CDR document, numbered from 0.
 */
public class CdrImagePage extends CdrImage {
    private final int pageNumber;

    public CdrImagePage(CdrImageDocument document, int pageNumber) {
        super(document.getReader(), document.getSource(), document.getSourceStart());
        this.pageNumber = pageNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * From version 400 on the reader files the master page under id 0, so page n is id n + 1.
     */
    @Override
    protected int getPageId() {
        return getData().getVersion() > 300 ? pageNumber + 1 : pageNumber;
    }
}
