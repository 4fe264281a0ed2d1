/*
 * A schema document node of kind 3 that holds a list of top-level components and three separate
 * name-keyed maps for elements, attributes and groups. Annotations set on it are appended to the
 * top-level list rather than kept in a single slot, so the list mixes annotations with the other
 * mapped components.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.model2.Annotation2;

import com.aspose.python.barcode.internal.serialization.XmlElem;
import com.aspose.python.barcode.internal.serialization.XmlProp;

public class SchemaDocument extends SchemaDirective {
    private NodeList2 topLevel = new NodeList2();
    private SchemaComponentMap elements = new SchemaComponentMap();
    private SchemaComponentMap attributes = new SchemaComponentMap();
    private SchemaComponentMap groups = new SchemaComponentMap();

    public SchemaDocument() {
        setKind(3);
    }

    @XmlElem.List(value = {@XmlElem(name = "annotation", type = Annotation2.class),
            @XmlElem(name = "attributeGroup", type = XmlSchemaAttributeGroup.class),
            @XmlElem(name = "complexType", type = XmlSchemaComplexType.class),
            @XmlElem(name = "group", type = SchemaElement.class),
            @XmlElem(name = "simpleType", type = FacetSet.class)})
    public final NodeList2 getTopLevelComponents() {
        return topLevel;
    }

    @XmlProp
    public final SchemaComponentMap getElements() {
        return elements;
    }

    @XmlProp
    public final SchemaComponentMap getAttributes() {
        return attributes;
    }

    @XmlProp
    public final SchemaComponentMap getGroups() {
        return groups;
    }

    @Override
    public void setAnnotation(Annotation2 annotation) {
        // Each call adds another item, so calling it twice leaves both annotations in the list;
        // nothing is replaced.
        topLevel.addItem(annotation);
    }
}
