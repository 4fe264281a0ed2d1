package com.aspose.python.pdf.internal.sources;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.layout.LayoutItem;

/**
 * What a renderer is asked to render, in the document it belongs to.
 */
public abstract class RenderSource extends LayoutItem {
    public abstract Document getRoot();
}
