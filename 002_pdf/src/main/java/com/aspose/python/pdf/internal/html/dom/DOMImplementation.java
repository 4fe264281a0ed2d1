package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.names.Namespaces;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDocument;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xml.NameValidator;

/**
 * Creates documents and document types that share the browsing context of the document this
 * implementation belongs to.
 */
public class DOMImplementation implements IDOMImplementation {
    private final Document document;

    public DOMImplementation(Document document) {
        this.document = document;
    }

    /**
     * Always true, as the DOM now asks.
     */
    @Override
    public boolean hasFeature() {
        return true;
    }

    @Override
    public DocumentType createDocumentType(String qualifiedName, String publicId, String systemId) {
        if (!NameValidator.isValidQName(qualifiedName))
            throw new DOMException(DOMException.INVALID_CHARACTER_ERR, "InvalidCharacterError", "The string contains invalid characters.");
        return new DocumentType(qualifiedName, publicId, systemId, null, document);
    }

    /**
     * A new XML document (an SVG document for the SVG namespace) with the doctype and, unless the
     * qualified name is empty, a document element of that name.
     */
    @Override
    public Document createDocument(String namespaceURI, String qualifiedName, DocumentType doctype) {
        Document result = StringHelper.equals(Namespaces.Svg, namespaceURI) ? new SVGDocument(document.getContext()) : new Document(document.getContext());
        if (StringHelper.equals(Namespaces.Svg, namespaceURI))
            result.setContentType("image/svg+xml");
        else if (StringHelper.equals(Namespaces.Html, namespaceURI))
            result.setContentType("application/xhtml+xml");
        if (doctype != null)
            result.appendChild(result.adoptNode(doctype));
        if (!StringHelper.isNullOrEmpty(qualifiedName))
            result.appendChild(result.createElementNS(namespaceURI, qualifiedName));
        return result;
    }

    /**
     * A new HTML document: doctype, html, head with the title (when not null) and body.
     */
    @Override
    public Document createHTMLDocument(String title) {
        Document result = new Document(document.getContext());
        result.setContentType("text/html");
        result.appendChild(new DocumentType("html", "", "", null, result));
        Element html = result.createElementNS(Namespaces.Html, "html");
        result.appendChild(html);
        Element head = result.createElementNS(Namespaces.Html, "head");
        html.appendChild(head);
        if (title != null) {
            Element titleElement = result.createElementNS(Namespaces.Html, "title");
            titleElement.appendChild(result.createTextNode(title));
            head.appendChild(titleElement);
        }
        html.appendChild(result.createElementNS(Namespaces.Html, "body"));
        return result;
    }
}
