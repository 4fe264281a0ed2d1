package com.aspose.python.pdf.internal.xobjects;

import com.aspose.python.pdf.internal.dashing.PdfStream;

/**
 * An external object of a page's or form's resources (what Do names): the stream that defines it,
 * a form, an image or another kind.
 */
public abstract class XObject {
    private final PdfStream stream;

    protected XObject(PdfStream stream) {
        this.stream = stream;
    }

    public PdfStream getStream() {
        return this.stream;
    }
}
