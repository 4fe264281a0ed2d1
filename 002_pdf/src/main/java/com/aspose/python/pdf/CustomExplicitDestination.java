package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;

/** A destination array that names no view type (only a page, or nothing): kept as it was read. */
public final class CustomExplicitDestination extends ExplicitDestination {
    CustomExplicitDestination(ContentArray engineDest) {
        super(engineDest);
    }

    @Override
    public String toString() {
        return Integer.toString(getPageNumber());
    }
}
