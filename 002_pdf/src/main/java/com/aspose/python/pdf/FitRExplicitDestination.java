/*
 * Describes a destination that zooms a page so that a given rectangle fills the window; the
 * rectangle's four edges are passed to the base class as parameters, read back by position, and
 * printed by toString in the FitR form.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/** A destination that shows a page so that the given rectangle fits the window (FitR). */
public final class FitRExplicitDestination extends ExplicitDestination {
    /**
     * Indices 2 to 5 follow the page and the FitR name in the destination array, in the order
     * left, bottom, right, top.
     */
    public double getLeft() {
        return getNumericParameter(2);
    }

    public double getBottom() {
        return getNumericParameter(3);
    }

    public double getRight() {
        return getNumericParameter(4);
    }

    public double getTop() {
        return getNumericParameter(5);
    }

    public FitRExplicitDestination(Page page, double left, double bottom, double right, double top) {
        // The edges must go in this order, because the getters read them back by position.
        super(page, ExplicitDestinationType.FitR, new double[]{left, bottom, right, top});
    }

    /** @param pageNumber the 1-based number of the page */
    public FitRExplicitDestination(int pageNumber, double left, double bottom, double right, double top) {
        super(pageNumber, ExplicitDestinationType.FitR, new double[]{left, bottom, right, top});
    }

    FitRExplicitDestination(ContentArray engineDest) {
        super(engineDest);
    }

    @Override
    public String toString() {
        return StringHelper.format(engineHelper, "{0} FitR {1} {2} {3} {4}", new Object[]{Integer.valueOf(getPageNumber()), Double.valueOf(getLeft()), Double.valueOf(getBottom()), Double.valueOf(getRight()), Double.valueOf(getTop())});
    }
}
