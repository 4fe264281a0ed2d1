package com.aspose.python.pdf;

import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.LinkElement;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

/**
 *  Describes hyperlink.
 */
public abstract class Hyperlink {
    /**
     * Null until setLinkElement is called. The getter is package-private while the setter is
     * public.
     */
    private LinkElement linkElement;

  final LinkElement getLinkElement() {
        return linkElement;
    }

    public final void setLinkElement(LinkElement value) {
        linkElement = value;
    }

    // No-op by default; subclasses may override.
    void bindPageTarget(ReportWriter reportWriter) {
    }

    // No-op by default; subclasses may override.
    void bindAnchorTarget(AnnotationReader annotationReader) {
    }
}
