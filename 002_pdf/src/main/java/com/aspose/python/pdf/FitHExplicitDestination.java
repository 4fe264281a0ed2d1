package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/** A destination that shows a page so that the page width fits the window, with the given top edge at the top (FitH). */
public final class FitHExplicitDestination extends ExplicitDestination {
    public double getTop() {
        return getNumericParameter(2);
    }

    public FitHExplicitDestination(Page page, double top) {
        super(page, ExplicitDestinationType.FitH, new double[]{top});
    }

    /** @param pageNumber the 1-based number of the page */
    public FitHExplicitDestination(int pageNumber, double top) {
        super(pageNumber, ExplicitDestinationType.FitH, new double[]{top});
    }

    FitHExplicitDestination(ContentArray engineDest) {
        super(engineDest);
    }

    @Override
    public String toString() {
        return StringHelper.format(engineHelper, "{0} FitH {1}", new Object[]{Integer.valueOf(getPageNumber()), Double.valueOf(getTop())});
    }
}
