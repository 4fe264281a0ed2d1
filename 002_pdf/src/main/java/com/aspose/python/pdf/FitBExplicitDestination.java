package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/** A destination that shows a page so that the bounding box of the page content fits the window (FitB). */
public final class FitBExplicitDestination extends ExplicitDestination {
    public FitBExplicitDestination(Page page) {
        super(page, ExplicitDestinationType.FitB);
    }

    /** @param pageNumber the 1-based number of the page */
    public FitBExplicitDestination(int pageNumber) {
        super(pageNumber, ExplicitDestinationType.FitB);
    }

    FitBExplicitDestination(ContentArray engineDest) {
        super(engineDest);
    }

    @Override
    public String toString() {
        return StringHelper.format(engineHelper, "{0} FitB", new Object[]{Integer.valueOf(getPageNumber())});
    }
}
