/*
 * Wraps one SourceItem as an ItemProcessor, returning that same item as both its source and its
 * FontObject target.
 */
package com.aspose.python.pdf.internal.imaging.internal.cascade;

import com.aspose.python.pdf.internal.imaging.internal.css3.FontObject;

class HandlerWrapper extends ItemProcessor {
    public HandlerWrapper(SourceItem source)
    {
        // The processor takes its context from the source's container, so source and its container
        // must be non-null here.
        super(source.getContainer().getContext());
        _source = source;
    }

    @Override
    public SourceItem getSource()
    {
        return _source;
    }

    @Override
    public FontObject asTarget()
    {
        // Goes through getSource rather than the field, so a subclass override of getSource also
        // changes the target.
        return getSource();
    }

    private SourceItem _source;
}
