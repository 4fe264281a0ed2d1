package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/** A destination that shows a page so that the whole page fits the window (Fit). */
public final class FitExplicitDestination extends ExplicitDestination {
    public FitExplicitDestination(Page page) {
        super(page, ExplicitDestinationType.Fit);
    }

    /** @param pageNumber the 1-based number of the page */
    public FitExplicitDestination(int pageNumber) {
        super(pageNumber, ExplicitDestinationType.Fit);
    }

    FitExplicitDestination(ContentArray engineDest) {
        super(engineDest);
    }

    @Override
    public String toString() {
        return StringHelper.format(engineHelper, "{0} Fit", new Object[]{Integer.valueOf(getPageNumber())});
    }
}
