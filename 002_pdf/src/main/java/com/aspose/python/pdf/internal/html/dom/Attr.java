package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Represents a single attribute of an element node.
 *
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "Attr")
public class Attr extends Node {
    // #region Fields

    private final String prefix;

    private String value;
    private String name;
    private Element ownerElement;
    private boolean isId;

    private String localName;
    private String namespaceURI;

    // #endregion

    // #region Constructor

    /**
     * Creates a new attribute.
     *
     * @param name
     *            The attribute name.
     * @param doc
     *            The owner document.
     */
    public Attr(ElementName name, Document doc) {
        super(doc);

        // All naming parts come from the ElementName at creation, and the prefix can never change
        // afterwards.
        setName(name.getQualifiedName());
        setLocalName(name.getLocalName());
        setNamespaceURI(name.getNamespaceURI());
        this.prefix = name.getPrefix();
    }

    // #endregion

    // #region Methods

    /**
     * Changes an attributes value. The owner document's context is notified of
     * the change before the new value is set.
     *
     * @param attr
     *            The attribute to change.
     * @param element
     *            The element where the attribute is located in.
     * @param value
     *            The new value.
     */
    public static void change(Attr attr, Element element, String value) {
        element.getOwnerDocument().getContext().onAttributeChanging(element, attr.getLocalName(),
                attr.getNamespaceURI(), attr.getValue());
        element.getOwnerDocument().getContext().onAttributeValueSet(element, attr.getLocalName(), null);
        // This notification reads the old value from attr, so it has to run before setValue
        // overwrites it.
        HtmlContext.current().onAttributeChanged(element, attr.getLocalName(), attr.getValue(),
                value, attr.getNamespaceURI());
        // Also updates the ID flag and notifies the element's attribute map.
        setValue(element, attr, value);
    }

    /**
     * Sets a new value to the attribute.
     *
     * @param element
     *            The bound element.
     * @param attr
     *            The attribute to change.
     * @param value
     *            The new value to set.
     */
    public static void setValue(Element element, Attr attr, String value) {
        // The value is stored first, so the notifications below see the new value.
        attr.value = value;

        // Only an "id" attribute with no namespace tracks ID state. A null or empty value clears
        // the flag.
        if (StringHelper.areEqual(attr.getLocalName(), "id") && attr.getNamespaceURI() == null)
            attr.setId(StringHelper.isNullOrEmpty(value) == false);

        // Element must be non-null, because both notifications dereference it.
        element.getAttributes().notifyAttributeChanged(attr);
        element.getOwnerDocument().getContext().onAttributeValueSet(element, attr.getLocalName(), value);
    }

    // #endregion

    // #region Properties

    /**
     * Gets the name of an attribute.
     *
     * @return The name of this attribute.
     */
    @DOMNameAttribute(name = "name")
    public String getName() {
        return name;
    }

    @DOMNameAttribute(name = "name")
    private void setName(String value) {
        name = value;
    }

    /**
     * Returns whether this attribute was specified; always true.
     *
     * @return True.
     */
    @DOMNameAttribute(name = "specified")
    public boolean getSpecified() {
        // Always true, whatever the attribute's origin.
        return true;
    }

    /**
     * Gets or sets the value of the attribute.
     *
     * @return The value of an attribute as a string.
     */
    @DOMNameAttribute(name = "value")
    public String getValue() {
        return value;
    }

    @DOMNameAttribute(name = "value")
    public void setValue(String value) {
        // A detached attribute is updated locally with no notifications. An attached one goes
        // through change, so its owner document's context sees both the old and the new value.
        if (getOwnerElement() == null) {
            if (StringHelper.areEqual(getLocalName(), "id") && getNamespaceURI() == null)
                setId(StringHelper.isNullOrEmpty(value) == false);
            this.value = value;
        } else {
            change(this, getOwnerElement(), value);
        }
    }

    /**
     * Gets the element the attribute is attached to.
     *
     * @return The element the attribute is attached to.
     */
    @DOMNameAttribute(name = "ownerElement")
    public Element getOwnerElement() {
        return ownerElement;
    }

    @DOMNameAttribute(name = "ownerElement")
    public void setOwnerElement(Element value) {
        // Only stores the reference. It decides whether later value changes notify the element.
        ownerElement = value;
    }

    /**
     * Gets the type-info of the attribute.
     *
     * @return The simplified type information object.
     */
    @DOMNameAttribute(name = "schemaTypeInfo")
    public TypeInfo getSchemaTypeInfo() {
        // A new TypeInfo is created on each call.
        return new TypeInfo(this);
    }

    /**
     * Gets a value that indicates whether this attribute is a registered ID
     * attribute.
     *
     * @return A value that indicates whether this attribute is a registered ID
     *         attribute.
     */
    @DOMNameAttribute(name = "isId")
    public boolean isId() {
        return isId;
    }

    @DOMNameAttribute(name = "isId")
    public void setId(boolean value) {
        isId = value;
    }

    @Override
    public String getNodeName() {
        return getName();
    }

    @Override
    public String getNodeValue() {
        return getValue();
    }

    @Override
    public void setNodeValue(String value) {
        // Node value and text content both route through setValue, so they notify the same way.
        setValue(value);
    }

    @Override
    public String getTextContent() {
        return getValue();
    }

    @Override
    public void setTextContent(String value) {
        setValue(value);
    }

    /**
     * Gets the local name of this node.
     *
     * @return Returns the local name of this node or null.
     */
    @Override
    public String getLocalName() {
        return localName;
    }

    @Override
    protected void setLocalName(String value) {
        localName = value;
    }

    /**
     * The namespace URI of this node, or null if it is unspecified. It is the
     * namespace URI given at creation time.
     *
     * @return Returns the namespace URI of this node or null.
     */
    @Override
    public String getNamespaceURI() {
        return namespaceURI;
    }

    @Override
    protected void setNamespaceURI(String value) {
        namespaceURI = value;
    }

    /**
     * The namespace prefix of this node, or null if it is unspecified.
     *
     * @return Returns the prefix of this node or null.
     */
    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public int getNodeType() {
        // 2 is the DOM ATTRIBUTE_NODE type.
        return 2;
    }

    // #endregion
}
