package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;

/*
 * Page node of the scene graph: the root of one page's content, with the page size.
 */
public class FontStretchValue extends CompositeNode {
    private final float mWidth;
    private final float mHeight;

    public FontStretchValue(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    /** The page's height, which flipping the page's y axis mirrors about. */
    public float getPageHeight() {
        return mHeight;
    }

    /** The 1-based number of the PDF page the page was made from. */
    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int value) {
        mPageNumber = value;
    }

    private int mPageNumber;

    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitPageStart(this);
        super.accept(theVisitor);
        theVisitor.visitPageEnd(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitPageStart(this);
        super.accept(theVisitor);
        theVisitor.visitPageEnd(this);
    }
}
