package com.aspose.python.pdf.internal.emfobjects;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.metafileobjects.RegionDataHeader;

/**
 * A region as a metafile stores it (RGNDATA): a header and the rectangles the region is the
 * union of.
 */
public class RectList {
    private RegionDataHeader header;
    private Rectangle2[] rects;

    public RegionDataHeader getHeader() {
        return header;
    }

    public void setHeader(RegionDataHeader value) {
        this.header = value;
    }

    public Rectangle2[] getRects() {
        return rects;
    }

    public void setRects(Rectangle2[] value) {
        this.rects = value;
    }

    /**
     * Makes the header match the rectangles before the region is written: a 32-byte header of
     * type RDH_RECTANGLES (1), the rectangle count, the size of the rectangle buffer (16 bytes a
     * rectangle) and the bounds of all rectangles.
     */
    public void updateHeader() {
        if (header == null) {
            header = new RegionDataHeader();
        }

        Rectangle2[] list = rects == null ? new Rectangle2[0] : rects;
        header.setSize(32);
        header.setType(1);
        header.setCountRects(list.length);
        header.setRgnSize(list.length * 16);
        if (list.length > 0) {
            int left = Integer.MAX_VALUE;
            int top = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            int bottom = Integer.MIN_VALUE;
            for (Rectangle2 r : list) {
                left = Math.min(left, r.getLeft());
                top = Math.min(top, r.getTop());
                right = Math.max(right, r.getRight());
                bottom = Math.max(bottom, r.getBottom());
            }

            Rectangle2 bounds = new Rectangle2();
            bounds.setLeft(left);
            bounds.setTop(top);
            bounds.setRight(right);
            bounds.setBottom(bottom);
            header.setBounds(bounds);
        } else {
            header.setBounds(new Rectangle2());
        }
    }
}
