/*
 * Models a restriction derivation as a base type name, an inline simple type, a list of facet
 * nodes, a list of attribute and attribute-group nodes, and an optional any-attribute wildcard.
 * Each accessor's annotation ties it to the XML attribute or child elements of that name, and both
 * lists start empty rather than null.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.serialization.XmlAttr;
import com.aspose.python.barcode.internal.serialization.XmlElem;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

public class SimpleRestriction2 extends ContentDerivation {
    private QNameValue base = QNameValue.EMPTY;
    private FacetSet simpleType;
    private NodeList2 facets = new NodeList2();
    private NodeList2 attributes = new NodeList2();
    private XmlSchemaAnyAttribute anyAttribute;

    @XmlAttr("base")
    public final QNameValue getBase() {
        return base;
    }

    @XmlAttr("base")
    public final void setBase(QNameValue value) {
        // Null becomes QNameValue.EMPTY, so getBase never returns null.
        base = value == null ? QNameValue.EMPTY : value;
    }

    @XmlElem(name = "simpleType", type = FacetSet.class)
    public final FacetSet getSimpleType() {
        return simpleType;
    }

    @XmlElem(name = "simpleType", type = FacetSet.class)
    public final void setSimpleType(FacetSet value) {
        simpleType = value;
    }

    /**
     * The annotation lists the child element names that may fill this list, each paired with the
     * node class used for it.
     */
    @XmlElem.List(value = {@XmlElem(name = "length", type = ComplexExtension.class),
            @XmlElem(name = "minLength", type = ComplexSequence.class),
            @XmlElem(name = "maxLength", type = ComplexRestriction.class),
            @XmlElem(name = "pattern", type = PatternFacet.class),
            @XmlElem(name = "enumeration", type = XmlSchemaEnumerationFacet.class),
            @XmlElem(name = "maxInclusive", type = SimpleList.class),
            @XmlElem(name = "maxExclusive", type = SimpleUnion.class),
            @XmlElem(name = "minInclusive", type = SimpleExtension.class),
            @XmlElem(name = "minExclusive", type = SimpleRestriction.class),
            @XmlElem(name = "totalDigits", type = XmlSchemaTotalDigitsFacet.class),
            @XmlElem(name = "fractionDigits", type = XmlSchemaFractionDigitsFacet.class),
            @XmlElem(name = "whiteSpace", type = XmlSchemaWhiteSpaceFacet.class)})
    public final NodeList2 getFacets() {
        return facets;
    }

    /**
     * Holds attribute and attribute-group references, with the same mapping that ComplexExtension2
     * uses.
     */
    @XmlElem.List(value = {@XmlElem(name = "attribute", type = XmlSchemaAttribute.class),
            @XmlElem(name = "attributeGroup", type = XmlSchemaAttributeGroupRef.class)})
    public final NodeList2 getAttributes() {
        return attributes;
    }

    @XmlElem(name = "anyAttribute")
    public final XmlSchemaAnyAttribute getAnyAttribute() {
        return anyAttribute;
    }

    @XmlElem(name = "anyAttribute")
    public final void setAnyAttribute(XmlSchemaAnyAttribute value) {
        anyAttribute = value;
    }

    /**
     * Replaces the list object itself and carries no mapping annotation; the getter then returns
     * whatever list was set here.
     */
    public final void setAttributes(NodeList2 value) {
        attributes = value;
    }
}
