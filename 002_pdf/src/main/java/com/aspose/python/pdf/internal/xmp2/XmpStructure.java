/*
 * Models an XMP structure property: a composite node whose children are named fields, with each
 * name allowed at most once. It is filled from an XmpField holding a structure or named values, or
 * from parsed XML through readNode, which accepts the same four layouts that isValidNode
 * recognises. toXmpNode writes the children back inside one Description element. The field's value
 * is not kept apart from the children: each getField call rebuilds it from the current child list
 * under the shared lock, so getItems and serialization see the latest adds and removes.
 */
package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.XmpField;
import com.aspose.python.pdf.XmpValue;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

public class XmpStructure extends XmpCompositeProperty implements IXmpStructure {
    public XmpStructure(XmpField field, XmpNamespace namespaces, XmpDocument xmpDocument) {
        super(field, namespaces, xmpDocument);
        // 0 is the structure field type
        if (field.getFieldType() != 0)
            throw new ArgumentException2("field has wrong type.");
        // A structure value gives its subfields directly, while named values carry "prefix:local"
        // keys that must be split and resolved.
        if (field.getValue().isStructure()) {
            for (XmpField subfield : InternalHelper.getStructureFields(field.getValue())) {
                this.addItem(createNode(subfield, namespaces, this.getDocument()));
            }
        } else if (field.getValue().isNamedValues()) {
            for (KeyValuePair<String, XmpValue> valuePair : field.getValue().toNamedValuesInternal()) {
                // A key such as "dc:title" splits into prefix dc and local name title; the
                // namespace URI is then looked up by that prefix.
                String[] uris = StringHelper.split(valuePair.getKey(), ':');
                this.addItem(createNode(InternalHelper.createField(uris[0], uris[1], this.getNamespaces().getUriByPrefix(uris[0]), valuePair.getValue()), this.getNamespaces(), xmpDocument));
            }
        }
    }

    public XmpStructure(XmpNamespace namespaces, XmpDocument xmpDocument) {
        super(namespaces, xmpDocument);
    }

    public XmpStructure(XmlNode node, XmpNamespace namespaces, XmpDocument xmpDocument) {
        super(node, namespaces, xmpDocument);
    }

    @Override
    public XmlNode toXmpNode() {
        // getField rebuilds the field from the children before this comparison, so the check
        // applies to the rebuilt field.
        if (XmpField.op_Equality(this.getField(), XmpField.getEmpty()))
            throw new CharacterException("Element is not initialized.");

        XmlElement root = this.getDocument().createElement(this.getField().getPrefix(), this.getField().getLocalName(), this.getField().getNamespaceUri());
        // The Description element is attached to the element that serializeQualifiers returns, not
        // directly to root; root is still what the caller gets back.
        XmlElement qualNode = serializeQualifiers(root);
        XmlElement descr = this.getDocument().createElement(this.getNamespaces().getPrefix(), "Description", this.getNamespaces().getUri());

        for (IXmpNode item : this) {
            descr.appendChild(item.toXmpNode());
        }
        qualNode.appendChild(descr);
        return root;
    }

    @Override
    public void readNode(XmlNode node) {
        if (!this.isValidNode(node))
            throw new ArgumentException2("Wrong format of array");

        // The node may be a wrapper, so content is read from the unwrapped parent, while the name
        // copied at the end comes from the node passed in.
        final XmlNode parent = unwrapNode(node);

        // First layout: an explicit Description child, whose attributes and element children both
        // become properties.
        XmlNode descriptionNode = findChild(parent, this.getNamespaces().getDescriptionName());
        if (descriptionNode != null) {
            for (PdfEntry atr : descriptionNode.getAttributes()) {
                // Namespace declarations look like attributes here but are not properties, so they
                // are skipped.
                if ("xmlns".equals(atr.getPrefix()))
                    continue;
                XmpField fld = InternalHelper.createField(atr.getPrefix(), atr.getLocalName(), atr.getNamespaceUri(), atr.getValue());
                XmpSimpleProperty item = new XmpSimpleProperty(fld, this.getNamespaces(), this.getDocument());
                this.addItem(item);
            }
            for (XmlNode childNode : descriptionNode.getChildren())
            {
                if (childNode.getNodeType() != 1) continue;
                IXmpNode item = createNode(childNode, this.getNamespaces(), this.getDocument());
                if (item != null) this.addItem(item);
            }
        } else if ((parent.getAttributes().getAttribute(this.getNamespaces().getParseTypeName())) != null && "Resource".equals((parent.getAttributes().getAttribute(this.getNamespaces().getParseTypeName())).getValue())) {
            for (XmlNode childNode : parent.getChildren())
            {
                // only element nodes (type 1)
                if (childNode.getNodeType() != 1) continue;
                IXmpNode item = createNode((XmlElement) childNode, this.getNamespaces(), this.getDocument());
                if (item != null) this.addItem(item);
            }
        } else if (parent.getNodeType() == 1 && !parent.isContainer() && parent.getAttributes().size() > 0 && parent.getAttributes().getAttribute(this.getNamespaces().getResourceName()) == null) {
            for (PdfEntry atr : parent.getAttributes()) {
                if ("xmlns".equals(atr.getPrefix()))
                    continue;
                XmpField fld = InternalHelper.createField(atr.getPrefix(), atr.getLocalName(), atr.getNamespaceUri(), atr.getValue());
                XmpSimpleProperty item = new XmpSimpleProperty(fld, this.getNamespaces(), this.getDocument());
                this.addItem(item);
            }
        } else {
            // Fourth layout: nested containers, each parsed as a sub-structure that takes the
            // child element's name and is filled from that child's own element children.
            for (XmlNode item2 : parent.getChildren()) {
                // only element nodes (type 1)
                if (item2.getNodeType() != 1) continue;

                XmpStructure arr = null;
                if (item2.isContainer()) {
                    arr = com.aspose.python.pdf.internal.helpers.TypeHelper.tryCast(createNode(item2, this.getNamespaces(), this.getDocument()), XmpStructure.class);
                    // If a container child does not parse as a structure, reading returns at once,
                    // so later children and the name copy at the end are skipped.
                    if (arr == null) return;
                    arr.getField().setPrefix_Rename_Namesake(item2.getPrefix());
                    arr.getField().setLocalName_Rename_Namesake(item2.getLocalName());
                    arr.getField().setNamespaceUri_Rename_Namesake(item2.getNamespaceUri());
                    this.addItem(arr);
                }

                if (arr != null) {
                    for (XmlNode elem : item2.getChildren()) {
                        // Non-element children and elements with no content are ignored.
                        if (elem.getNodeType() != 1 || elem.getFirstChild() == null) continue;

                        // first child is a text node (type 3)
                        if (elem.getFirstChild().getNodeType() == 3) {
                            XmpField initField1 = InternalHelper.createField(elem.getPrefix(), elem.getLocalName(), elem.getNamespaceUri(), elem.getValue());
                            XmpSimpleProperty qualNode1 = new XmpSimpleProperty(initField1, this.getNamespaces(), this.getDocument());
                            PdfEntry attrname = elem.getAttributes().getAttribute(XmpField.getLang().getName());
                            // An xml:lang-style attribute, as named by XmpField.getLang(), is kept
                            // as a language qualifier on that property.
                            if (attrname != null) qualNode1.addQualifier(InternalHelper.createLangField(XmpField.getLang(), attrname.getValue()));
                            arr.addItem(qualNode1);
                        } else {
                            arr.addItem(createNode(elem.getFirstChild(), this.getNamespaces(), this.getDocument()));
                        }
                    }
                }
            }
        }

        // The name is set only after all children are added, and it is taken from the original
        // node rather than the unwrapped one.
        this.getField().setPrefix_Rename_Namesake(node.getPrefix());
        this.getField().setLocalName_Rename_Namesake(node.getLocalName());
        this.getField().setNamespaceUri_Rename_Namesake(node.getNamespaceUri());
    }

    @Override
    public boolean isValidNode(XmlNode node) {
        if (node == null) return false;

        // For a resource wrapper, validity depends on the value child inside its first child; a
        // prefix of rdf, for example, gives the name "rdf:value".
        if (this.isResourceWrapper(node)) {
            return this.isValidNode(findChild(node.getFirstChild(), StringHelper.concat(new String[]{this.getNamespaces().getPrefix(), ":value"})));
        } else if (node.getNodeType() == 1 && node.isContainer() && node.getChildren().size() == 1 && this.findChild(node, this.getNamespaces().getDescriptionName()) != null) {
            return true;
        } else if (node.getNodeType() == 1 && node.getAttributes().getAttribute(this.getNamespaces().getParseTypeName()) != null && "Resource".equals(node.getAttributes().getAttribute(this.getNamespaces().getParseTypeName()).getValue())) {
            return true;
        } else if (node.getNodeType() == 1 && !node.isContainer() && node.getAttributes().size() > 0 && node.getAttributes().getAttribute(this.getNamespaces().getResourceName()) == null) {
            return true;
        } else return node.getNodeType() == 1 && node.isContainer() && node.getFirstChild().getNodeType() == 1 && node.getFirstChild().isContainer();
    }


    @Override
    public int getNodeType() {
        // 0 matches the structure field type that the field-based constructor requires.
        return 0;
    }

    @Override
    protected boolean isValidItem(IXmpNode item) {
        if (!super.isValidItem(item))
            return false;

        // A child whose name already exists is refused, which keeps names unique within the
        // structure.
        return findChild(item.getField().getName()) == null;
    }

    @Override
    public IXmpNode findChild(String name) {
        for (IXmpNode item : this) {
            // Names are compared with StringHelper.equalsName, and the first match in iteration
            // order is returned.
            if (StringHelper.equalsName(item.getField().getName(), name))
                return item;
        }

        return null;
    }

    @Override
    public void removeChild(String name) {
        IXmpNode item = this.findChild(name);
        // Removing a name that is not present does nothing.
        if (item != null) removeItem(item);
    }

    @Override
    public XmpField[] getItems() {
        // Goes through getField, so the result reflects the current children rather than a cached
        // value.
        return InternalHelper.getStructureFields(getField().getValue());
    }

    @Override
    public XmpField getField() {
        // The lock keeps the child list steady while it is counted and copied into the array.
        synchronized (super.getLock()) {
            KeyValuePair<String, XmpValue>[] values = new KeyValuePair[this.getCount()];
            int i = 0;
            for (IXmpNode item : this) {
                XmpField fld = item.getField();
                // Each child contributes its full name and its current value, and the pair is
                // placed in iteration order.
                KeyValuePair<String, XmpValue> pair = new KeyValuePair<>(fld.getName(), fld.getValue());
                values[i++] = pair;
            }

            XmpField source = super.getField();
            XmpValue value = InternalHelper.createStructureValue(values);
            // The stored field is replaced on every call with the same name and a freshly built
            // structure value.
            this.setField(InternalHelper.withValue(source, value));
            return super.getField();
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
