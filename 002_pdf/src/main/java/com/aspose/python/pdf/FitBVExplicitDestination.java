package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/** A destination that shows a page so that the height of the content bounding box fits the window, with the given left edge at the left (FitBV). */
public final class FitBVExplicitDestination extends ExplicitDestination {
    public double getLeft() {
        return getNumericParameter(2);
    }

    public FitBVExplicitDestination(Page page, double left) {
        super(page, ExplicitDestinationType.FitBV, new double[]{left});
    }

    /** @param pageNumber the 1-based number of the page */
    public FitBVExplicitDestination(int pageNumber, double left) {
        super(pageNumber, ExplicitDestinationType.FitBV, new double[]{left});
    }

    FitBVExplicitDestination(ContentArray engineDest) {
        super(engineDest);
    }

    @Override
    public String toString() {
        return StringHelper.format(engineHelper, "{0} FitBV {1}", new Object[]{Integer.valueOf(getPageNumber()), Double.valueOf(getLeft())});
    }
}
