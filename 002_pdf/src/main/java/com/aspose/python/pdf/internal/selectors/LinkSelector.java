package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Represents the :link selector.
 * */
public class LinkSelector extends PseudoClassSelector {
    public LinkSelector() {
        super("link");
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        // The tag is upper-cased before comparing, so "a" and "A" both qualify. Any other element
        // never matches, whatever href it carries.
        if (StringHelper.equals(StringHelper.toUpperInvariant(element.getTagName()), "A")) {
            if (element.hasAttribute("href") && !StringHelper.isNullOrEmpty(element.getAttribute("href")))
                return true;

            // If the plain href is missing or empty, the href in the namespace bound to "xlink" is
            // tried. An empty value there does not count either.
            String nsuri = element.nodeDocument.lookupNamespaceURI("xlink");
            return element.hasAttributeNS(nsuri, "href") && !StringHelper.isNullOrEmpty(element.getAttributeNS(nsuri, "href"));
        }
        return false;
    }
}
