package com.aspose.python.pdf.internal.textlayout;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

/**
 * STAND-IN (the XFA layout engine is not built; see the README): the renderer that writes the
 * pages the XFA layout engine laid out into the document. Form reaches it only after
 * XfaLayoutEngine.layout, which refuses; rendering refuses as well.
 */
public class LayoutRenderer
{
    private final IDocument document;
    public boolean pdfPageMode;
    private boolean renderingFlag;
    private boolean pageMode;
    private boolean signedRendering;

    public LayoutRenderer(IDocument document)
    {
        this.document = document;
    }

    public void setRenderingFlag(boolean value)
    {
        renderingFlag = value;
    }

    public void setPageMode(boolean value)
    {
        pageMode = value;
    }

    public void setSignedRendering(boolean value)
    {
        signedRendering = value;
    }

    public void renderPage(FontStretchValue page)
    {
        throw new NotSupportedException3("XFA layout pages cannot be rendered: the XFA layout engine is not available.");
    }

    public void finish()
    {
        throw new NotSupportedException3("XFA layout pages cannot be rendered: the XFA layout engine is not available.");
    }
}
