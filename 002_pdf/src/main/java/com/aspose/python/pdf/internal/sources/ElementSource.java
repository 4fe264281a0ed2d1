/*
 * Supplies the renderer with one paint item for an SVG root element, either the element given
 * directly or, when built from a document, that document's root svg element. getRoot gives the
 * owning document in both cases.
 */
package com.aspose.python.pdf.internal.sources;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDocument;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSVGElement;
import com.aspose.python.pdf.internal.html.rendering.IDevice;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.painting.PaintItem;
import com.aspose.python.pdf.internal.refs.ElementRef;

/**
 * An SVG root element to render: the given one, or the root element of the given document (none
 * when the document has no svg root).
 */
public class ElementSource extends RenderSource {
    private final Document document;
    private final SVGSVGElement element;

    public ElementSource(SVGDocument document) {
        this.document = document;
        this.element = null;
    }

    public ElementSource(SVGSVGElement element) {
        this.document = element.getOwnerDocument();
        this.element = element;
    }

    @Override
    public Document getRoot() {
        return document;
    }

    @Override
    public IEnumerable<PaintItem> getItems(IDevice device) {
        GenericList<PaintItem> items = new GenericList<PaintItem>();
        // Element is null only after the SVGDocument constructor, so the cast holds; the root is
        // looked up on each call, so later changes to the document's root are seen.
        SVGSVGElement root = element != null ? element : ((SVGDocument) document).getRootElement();
        // A document with no svg root yields an empty list, not null.
        if (root != null)
            items.addItem(new ElementRef(root));
        return items;
    }
}
