/*
 * Base for a block that draws itself at a vertical position on its page: subclasses supply the
 * bounds and drawAt, and render passes the stored page and position to drawAt.
 */
package com.aspose.python.pdf.internal.contents;

import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;

public abstract class PageBlock implements Comparable {
    PageElementCollector context;
    private Page page;

    abstract public Rectangle getBounds();

    PageElementCollector getContext() {
        return context;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page value) {
        page = value;
    }

    private double position;

    public double getPosition() {
        return position;
    }

    public void setPosition(double value) {
        position = value;
    }

    public PageBlock(PageElementCollector value) {
        context = value;
    }

    abstract protected void drawAt(Page page, double d);

    public void render() {
        drawAt(page, position);
    }

    /**
     * Orders blocks by descending lower-left Y: with this block at 100 and value at 500,
     * compare(500, 100) returns 1, so the higher block sorts first.
     */
    public int compareBounds(PageBlock value) {
        return Double.compare(value.getBounds().getLLY(), getBounds().getLLY());
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality inherited from Object, consistent with hashCode below.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException when the argument is not a PageBlock.
        return compareBounds((PageBlock) o);
    }
}
