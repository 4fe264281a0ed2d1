package com.aspose.python.pdf.internal.annotations;

import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.xobjects.FormXObject;

/**
 * Draws the content of an XObject on a page context. An isolated XObject cannot change the state
 * it is drawn in: a q it leaves open is closed at its end, and a Q without a q of its own is
 * skipped.
 */
public abstract class XObjectRenderer {
    private boolean isolated;

    protected boolean isIsolated() {
        return this.isolated;
    }

    public void setIsolated(boolean value) {
        this.isolated = value;
    }

    /**
     * @param document  the document the form belongs to
     * @param resources the resources the form's content uses
     */
    public abstract void render(EngineDocument document, FormXObject form, FontResourceData resources,
            PageContext context);
}
