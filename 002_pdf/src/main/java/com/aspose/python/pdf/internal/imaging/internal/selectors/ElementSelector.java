/*
 * Matches elements by type name, with optional namespace handling in the prefix|name form. getText
 * rebuilds that form, and matches picks one of four comparisons depending on the selector prefix.
 * localName strips an element's own prefix from its qualified name for the namespace-aware cases.
 * Specificity is fixed at 1.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.selectors.NamedSelector;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

class ElementSelector extends NamedSelector {

    public ElementSelector(String selectorText, String name) {
        super(selectorText, name);
    }

    @Override
    public int selectorType() {
        return 4;
    }

    @Override
    public String getText() {
        if (getPrefix() != null) {
            return StringHelper.format("{0}|{1}", new Object[]{getPrefix(), getName()});
        }
        return getName();
    }

    @Override
    public int specificity() {
        return 1;
    }

    @Override
    public boolean matches(CssElement element, String pseudoElement) {
        if (element == null) {
            return false;
        }
        if (getPrefix() != null) {
            // An empty prefix matches only elements without a namespace
            if (getPrefix().length() == 0) {
                // Example: with an empty selector prefix, "rect" matches an element whose local
                // name is rect only if its namespace URI is empty.
                return StringHelper.isEmpty(element.getNamespaceUri())
                        && StringHelper.compare(localName(element), getName(), (short) 3);
            }
            // An asterisk matches any namespace
            if ("*".equals(getPrefix())) {
                return StringHelper.compare(localName(element), getName(), (short) 3);
            }
            // Otherwise the prefix must resolve to the element's namespace
            if (getContext() != null && getContext().getNamespaces() != null) {
                // The prefix is resolved through the context's namespace table. A missing context
                // or table, an unresolved prefix, or a different namespace URI all fall through to
                // false.
                String namespace = getContext().getNamespaces().getResolver().lookupNamespace(getPrefix());
                if (namespace != null && StringHelper.equals(namespace, element.getNamespaceUri())) {
                    return StringHelper.compare(localName(element), getName(), (short) 3);
                }
            }
            return false;
        }
        // Without a selector prefix, unprefixed elements are compared by node name
        String qualifiedName;
        // Example: selector "rect" against an element qualified as svg:rect compares "svg:rect"
        // with "rect" and fails. An element with no prefix is compared by its node name.
        if (element.getPrefix() == null) {
            qualifiedName = element.getNodeName();
        } else {
            qualifiedName = element.getQualifiedName();
        }
        return StringHelper.compare(qualifiedName, getName(), (short) 3);
    }

    /**
     * Example: qualified name svg:rect with prefix svg yields rect. With a null or empty prefix,
     * or a name not beginning with the prefix and a colon, the qualified name is returned
     * unchanged.
     */
    private static String localName(CssElement element) {
        String name = element.getQualifiedName();
        String prefix = element.getPrefix();
        if (name != null && prefix != null && prefix.length() > 0 && name.startsWith(prefix + ":")) {
            return name.substring(prefix.length() + 1);
        }
        return name;
    }

}
