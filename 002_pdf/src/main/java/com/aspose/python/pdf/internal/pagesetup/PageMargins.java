/*
 * A mutable holder of the four side lengths and an enabled flag, with no validation. The lengths
 * start as null, and the flag starts as false.
 */
package com.aspose.python.pdf.internal.pagesetup;

import com.aspose.python.pdf.internal.html.drawing.Length;

/**
 * Internal page margins presentation.
 */
public class PageMargins {
    private Length top;
    private Length right;
    private Length bottom;
    private Length left;
    /**
     * LeftRightPageSetup checks this flag before applying or restoring a side. A fresh instance is
     * therefore ignored until it is enabled.
     */
    private boolean enabled;


    public Length getTop() {
        return top;
    }


    public void setTop(Length top) {
        this.top = top;
    }


    public Length getRight() {
        return right;
    }


    public void setRight(Length right) {
        this.right = right;
    }


    public Length getBottom() {
        return bottom;
    }


    public void setBottom(Length bottom) {
        this.bottom = bottom;
    }


    public Length getLeft() {
        return left;
    }


    public void setLeft(Length left) {
        this.left = left;
    }


    public boolean isEnabled() {
        return enabled;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
