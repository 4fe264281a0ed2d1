package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Attr;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

/**
 Represents an attribute selector.
 * */
public abstract class AttributeSelector extends SimpleSelectorBase implements
        AttributeSelectorInfo {
    private String namespace;
    private String localName;
    private String value;

    /**
     Initializes a new instance of the AttributeSelector class.

     @param namespace The namespace of the attribute.
     @param localName The name of the attribute.
     @param value The value of the attribute.
     * */
    protected AttributeSelector(String namespace, String localName, String value) {
        this.namespace = namespace;
        this.localName = localName;
        this.value = value;
    }

    /**
     Gets the namespace of the attribute.
     * */
    @Override
    public String getNamespace() {
        return namespace;
    }

    /** The name of the attribute.*/
    @Override
    public String getLocalName2() {
        return localName;
    }

    /**
     Gets the value of the attribute.
     * */
    @Override
    public String getValue() {
        return value;
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        // A null value means a presence test; otherwise the value must be equal, as in
        // [type="text"]. This method reads only the local name and ignores the namespace, which
        // only the helper methods below use.
        if (value == null)
            return element.hasAttribute(localName);

        return StringHelper.equals(element.getAttribute(localName), value);
    }

    /**
     Gets the specificity of the selector.
     * */
    @Override
    public int getSpecificity() {
        // Every attribute selector has the fixed specificity 10, whatever its namespace or value.
        return 10;
    }

    /**
     Gets the type of the selector.
     * */
    @Override
    public short getType() {
        return 4;
    }

    /**
     * A null namespace means a plain lookup. "*" returns the first attribute with an equal local
     * name in any namespace, or null if none. Any other namespace is passed through the owner's
     * namespace map before lookup.
     */
    protected String getAttributeValue(Element element) {
        if (namespace == null)
            return element.getAttribute(getLocalName2());
        if (StringHelper.equals(namespace, "*")) {
            // The finally block disposes a Disposable iterator even when the loop returns early.
            Iterator iterator = element.getAttributes().iterator();
            try {
                while (iterator.hasNext()) {
                    Attr attr = (Attr) iterator.next();
                    if (StringHelper.equals(attr.getLocalName(), localName))
                        return attr.getValue();
                }
                return null;
            } finally {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        return element.getAttributeNS(getSelectorContext().getOwner().getNamespaceMap().resolve(namespace), getLocalName2());
    }

    protected boolean hasMatchingAttribute(Element element) {
        if (namespace == null)
            return element.hasAttribute(getLocalName2());
        // This follows the same three cases as getAttributeValue, returning presence instead of
        // the value.
        if (StringHelper.equals(namespace, "*")) {
            Iterator iterator = element.getAttributes().iterator();
            try {
                while (iterator.hasNext()) {
                    if (StringHelper.equals(((Attr) iterator.next()).getLocalName(), localName))
                        return true;
                }
                return false;
            } finally {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        return element.hasAttributeNS(getSelectorContext().getOwner().getNamespaceMap().resolve(getNamespace()), getLocalName2());
    }

    @Override
    public String toCssText() {
        // The namespace is never printed. localName "type" gives "[type]", and with value "text"
        // it gives "[type=\"text\"]".
        if (value == null)
            return StringHelper.concat(new Object[]{'[', localName, ']'});
        return StringHelper.concat('[', localName, "=\"", value, "\"]");
    }
}
