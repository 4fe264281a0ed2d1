package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/** A destination that shows a page so that the width of the content bounding box fits the window, with the given top edge at the top (FitBH). */
public final class FitBHExplicitDestination extends ExplicitDestination {
    public double getTop() {
        return getNumericParameter(2);
    }

    public FitBHExplicitDestination(Page page, double top) {
        super(page, ExplicitDestinationType.FitBH, new double[]{top});
    }

    /** @param pageNumber the 1-based number of the page */
    public FitBHExplicitDestination(int pageNumber, double top) {
        super(pageNumber, ExplicitDestinationType.FitBH, new double[]{top});
    }

    FitBHExplicitDestination(ContentArray engineDest) {
        super(engineDest);
    }

    @Override
    public String toString() {
        return StringHelper.format(engineHelper, "{0} FitBH {1}", new Object[]{Integer.valueOf(getPageNumber()), Double.valueOf(getTop())});
    }
}
