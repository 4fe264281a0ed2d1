/*
 * A schema component that holds a named constraint made of one selector XPath expression and a
 * list of field expressions. The name, selector and fields are mapped to the XML attribute and
 * children named in their annotations. The form and documentation are marked @Transient instead.
 * getValue and setValue are aliases for the name, so generic SchemaNode code that reads or writes
 * a value works on the constraint's name.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.state.Transient;
import com.aspose.python.barcode.internal.state.XmlAttribute;
import com.aspose.python.barcode.internal.state.XmlChild;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

public class IdentityConstraint extends SchemaComponent {
    private String name;

    private XPathExpr selector;

    /**
     * Created when the object is built and has no setter, so callers add fields to the returned
     * list instead of replacing it. The list is built without an owner, so changes to it fire no
     * SchemaNode callbacks.
     */
    private NodeList2 fieldList = new NodeList2();

    /**
     * Starts as QNameValue.EMPTY rather than null. setForm stores whatever it is given, including
     * null.
     */
    private QNameValue form = QNameValue.EMPTY;

    private Documentation documentation = null;

    @XmlAttribute(name = "name")
    public final String getName() {
        return name;
    }

    @XmlAttribute(name = "name")
    public final void setName(String value) {
        name = value;
    }

    @XmlChild(name = "selector", type = XPathExpr.class)
    public final XPathExpr getSelector() {
        return selector;
    }

    @XmlChild(name = "selector", type = XPathExpr.class)
    public final void setSelector(XPathExpr value) {
        selector = value;
    }

    @XmlChild(name = "field", type = XPathExpr.class)
    public final NodeList2 getFieldList() {
        return fieldList;
    }

    @Transient
    public final QNameValue getForm() {
        return form;
    }

    public final void setForm(QNameValue value) {
        form = value;
    }

    @Transient
    public final Documentation getDocumentation() {
        return documentation;
    }

    @Transient
    public final void setDocumentation(Documentation value) {
        documentation = value;
    }

    /**
     * Returns the name, so reading the value and reading the name always give the same string.
     */
    @Override
    @Transient
    public String getValue() {
        return getName();
    }

    @Override
    @Transient
    public void setValue(String value) {
        setName(value);
    }
    
    public IdentityConstraint() {
    }
}
