package com.aspose.python.pdf.internal.imaging.internal.rendersupport;

/**
 * What a CDR drawing pass renders: the page (the traversal skips every other PageNode) and whether
 * it only collects clip geometry (then it also walks the children of leaf containers).
 */
public class RenderOptions {
    private int pageIndex;
    private boolean clipOnly;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int value) {
        pageIndex = value;
    }

    public boolean isClipOnly() {
        return clipOnly;
    }

    public void setClipOnly(boolean value) {
        clipOnly = value;
    }
}
