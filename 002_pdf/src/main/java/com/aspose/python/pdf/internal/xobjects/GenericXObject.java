package com.aspose.python.pdf.internal.xobjects;

import com.aspose.python.pdf.internal.dashing.PdfStream;

/**
 * An XObject that is neither drawn as a form nor as an image (a PostScript XObject, or a form that
 * is a reference to another kind, Subtype2).
 */
public class GenericXObject extends XObject {
    public GenericXObject(PdfStream stream) {
        super(stream);
    }
}
