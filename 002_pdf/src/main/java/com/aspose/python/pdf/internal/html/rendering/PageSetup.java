/*
 * Holds the page sizes used for layout. Either one page, anyPage, applies to all pages, or a left
 * and right pair applies, and each setter for one choice clears the other. Optional first and last
 * pages sit on top of that choice. getFirstPage_Rename_Namesake resolves the first page from these
 * fields. deepClone copies every page that is set.
 */
package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.html.drawing.Page;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.validation.Guard;

public class PageSetup implements Cloneable {
    private Page firstPage;
    private Page lastPage;
    private Page anyPage;
    private Page leftPage;
    private Page rightPage;

    /**
     * A new A4 page of 210 by 297 mm is built on each call, so callers can change it without
     * affecting one another.
     */
    public static Page getA4() {
        return new Page(new Size(Unit.fromMillimeters(210), Unit.fromMillimeters(297)));
    }

    private int atPagePriority;
    private boolean adjustToWidestPage;

    public PageSetup() {
        // A new setup uses A4 for all pages, with no left or right page and options priority.
        anyPage = getA4();
        setAtPagePriority(AtPagePriority.OptionsPriority);
    }

    public int getAtPagePriority() {
        return atPagePriority;
    }

    public void setAtPagePriority(int value) {
        atPagePriority = value;
    }

    public boolean getAdjustToWidestPage() {
        return adjustToWidestPage;
    }

    public void setAdjustToWidestPage(boolean value) {
        adjustToWidestPage = value;
    }

    /**
     * Falls back from firstPage to rightPage to anyPage. For example, after setLeftRightPage(L, R)
     * with no first page set, this returns R.
     */
    public Page getFirstPage_Rename_Namesake() {
        if (firstPage != null) {
            return firstPage;
        } else if (rightPage != null) {
            return rightPage;
        } else {
            return anyPage;
        }
    }

    /**
     * Both pages must be non-null. Clearing anyPage switches the setup to the left and right pair.
     */
    public void setLeftRightPage(Page leftPage, Page rightPage) {
        Guard.argumentNotNull(leftPage, "leftPage");
        Guard.argumentNotNull(rightPage, "rightPage");

        this.leftPage = leftPage;
        this.rightPage = rightPage;
        anyPage = null;
    }

    public Page getLeftPage() {
        return leftPage;
    }

    public Page getRightPage() {
        return rightPage;
    }

    public Page getAnyPage() {
        return anyPage;
    }

    /**
     * Switches the setup back to one page for all, so the left and right pages are dropped.
     */
    public void setAnyPage(Page value) {
        Guard.argumentNotNull(value, "value");
        anyPage = value;
        leftPage = null;
        rightPage = null;
    }

    public Page getFirstPage() {
        return firstPage;
    }

    /**
     * Unlike the other setters, this one accepts null, which makes the first-page lookup fall back
     * again.
     */
    public void setFirstPage(Page value) {
        firstPage = value;
    }

    public Page getLastPage() {
        return lastPage;
    }

    public void setLastPage(Page value) {
        Guard.argumentNotNull(value, "value");
        lastPage = value;
    }

    public PageSetup deepClone() {
        // The member-wise copy already carries the priority and widest-page flag. Each page that
        // is set is then replaced with its own deep clone, so the copy shares no Page with this
        // setup.
        PageSetup clonedSetup = (PageSetup) this.memberwiseClone();

        if (firstPage != null) {
            clonedSetup.firstPage = firstPage.deepClone();
        }

        if (anyPage != null) {
            clonedSetup.anyPage = anyPage.deepClone();
        }

        if (lastPage != null) {
            clonedSetup.lastPage = lastPage.deepClone();
        }

        if (leftPage != null) {
            clonedSetup.leftPage = leftPage.deepClone();
        }

        if (rightPage != null) {
            clonedSetup.rightPage = rightPage.deepClone();
        }

        return clonedSetup;
    }

    protected Object memberwiseClone() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
