package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/** A destination that shows a page so that the page height fits the window, with the given left edge at the left (FitV). */
public final class FitVExplicitDestination extends ExplicitDestination {
    public double getLeft() {
        return getNumericParameter(2);
    }

    public FitVExplicitDestination(Page page, double left) {
        super(page, ExplicitDestinationType.FitV, new double[]{left});
    }

    /** @param pageNumber the 1-based number of the page */
    public FitVExplicitDestination(int pageNumber, double left) {
        super(pageNumber, ExplicitDestinationType.FitV, new double[]{left});
    }

    FitVExplicitDestination(ContentArray engineDest) {
        super(engineDest);
    }

    @Override
    public String toString() {
        return StringHelper.format(engineHelper, "{0} FitV {1}", new Object[]{Integer.valueOf(getPageNumber()), Double.valueOf(getLeft())});
    }
}
