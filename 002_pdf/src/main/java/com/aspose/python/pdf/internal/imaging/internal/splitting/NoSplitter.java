/*
 * Splitter that never breaks anything: split returns a one-element array holding the given line, a
 * result WordSplitter reads as "could not split".
 */
package com.aspose.python.pdf.internal.imaging.internal.splitting;

import com.aspose.python.pdf.internal.imaging.internal.flow.AbstractXmlContext;
import com.aspose.python.pdf.internal.imaging.internal.flowitems.FlowItem;

public class NoSplitter extends LineSplitter {
    public NoSplitter(AbstractXmlContext abstractXmlContext) {
        super(abstractXmlContext);
    }

    @Override
    public FlowItem[] split(float txtBoxWidth, FlowItem curLine) {
        return new FlowItem[] { curLine };
    }

}
