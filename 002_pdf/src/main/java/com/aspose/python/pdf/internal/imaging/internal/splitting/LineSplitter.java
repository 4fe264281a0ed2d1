/*
 * Abstract base for strategies that break one flow line to fit a width; each subclass receives the
 * AbstractXmlContext and keeps it in context.
 */
package com.aspose.python.pdf.internal.imaging.internal.splitting;

import com.aspose.python.pdf.internal.imaging.internal.flow.AbstractXmlContext;
import com.aspose.python.pdf.internal.imaging.internal.flowitems.FlowItem;

public abstract class LineSplitter {
    protected AbstractXmlContext context;

    protected LineSplitter(AbstractXmlContext abstractXmlContext) {
        context = abstractXmlContext;
    }

    public abstract FlowItem[] split(float txtBoxWidth, FlowItem curLine);

}
