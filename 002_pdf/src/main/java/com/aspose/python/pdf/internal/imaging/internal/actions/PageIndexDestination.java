/*
 * A destination identified by a page number and resolved by a lookup in a DestinationResolver.
 */
package com.aspose.python.pdf.internal.imaging.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.collections.DestinationResolver;
import com.aspose.python.pdf.internal.imaging.internal.imagerender.DestinationObject;

public class PageIndexDestination extends Destination {
    /**
     * One-based when built by Action.read, which adds 1 to the stored value.
     */
    private final int pageIndex;

    public PageIndexDestination(int pageIndex) {
        super();
        this.pageIndex = pageIndex;
    }

    @Override
    public void resolve(DestinationResolver resolver) {
        // A missing page leaves target unset, so write emits no /Dest.
        if (resolver.contains(pageIndex)) {
            target = (DestinationObject) resolver.getItem(Integer.valueOf(pageIndex));
        }
    }
}
