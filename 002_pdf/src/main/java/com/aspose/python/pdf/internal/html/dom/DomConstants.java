package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.MimeType;
import com.aspose.python.pdf.internal.html.dom.names.Namespaces;
import com.aspose.python.pdf.internal.ms.System.FormatProvider;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;

/**
 * Constants the DOM code shares: the invariant format provider for numbers in attribute and CSS
 * text, the MIME types of documents and names of elements with special handling.
 */
public final class DomConstants {
    /**
     * Formats numbers culture-independently ('.' as decimal point).
     */
    public static final FormatProvider INVARIANT_CULTURE = new FormatProvider() {
        public Object getFormat(SystemType formatType) {
            return null;
        }
    };

    private DomConstants() {
    }

    public static final class MimeTypes {
        public static final MimeType DEFAULT = MimeType.to_MimeType("application/octet-stream");
        public static final MimeType XML = MimeType.to_MimeType("application/xml");
        public static final MimeType XHTML = MimeType.to_MimeType("application/xhtml+xml");
        public static final MimeType HTML = MimeType.to_MimeType("text/html");
        public static final MimeType SVG = MimeType.to_MimeType("image/svg+xml");

        private MimeTypes() {
        }
    }

    /**
     * An element name in a namespace.
     */
    public static final class ElementNames {
        public static final ElementNames IMAGE = new ElementNames(Namespaces.Svg, "image");
        public static final ElementNames SVG_ROOT = new ElementNames(Namespaces.Svg, "svg");

        private final String namespaceURI;
        private final String localName;

        private ElementNames(String namespaceURI, String localName) {
            this.namespaceURI = namespaceURI;
            this.localName = localName;
        }

        public boolean matches(Element element) {
            return element != null && StringHelper.equals(localName, element.getLocalName()) && StringHelper.equals(namespaceURI, element.getNamespaceURI());
        }
    }
}
