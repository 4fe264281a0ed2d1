package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.serialization.SerialAttribute;
import com.aspose.python.barcode.internal.serialization.SerialElement;
import com.aspose.python.barcode.internal.serialization.SerialElement.SerialElements;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

/**
 * Complex content derived by extension of a base type.
 */
public class ComplexContentExtension extends ComplexDerivation {

    /**
     * Holds a group, choice, all or sequence particle, chosen by element name. It is null until
     * set.
     */
    private Particle particle;

    /**
     * Starts as an empty list, but setAttributes replaces it with whatever is given, including
     * null.
     */
    private NodeList2 attributes = new NodeList2();

    private XmlSchemaAnyAttribute anyAttribute;

    /**
     * Never null: it starts as QNameValue.EMPTY, and setBase maps null to it.
     */
    private QNameValue base = QNameValue.EMPTY;

    /**
     * The name of the base type being extended.
     *
     * @return QNameValue.
     */
    @SerialAttribute(name = "base")
    public final QNameValue getBase() {
        return base;
    }

    /**
     * See <see cref="M:ComplexContentExtension.getBase" />.
     */
    @SerialAttribute(name = "base")
    public final void setBase(QNameValue value) {
        // A null argument stores QNameValue.EMPTY, so callers can test against EMPTY rather than
        // null.
        base = value == null ? QNameValue.EMPTY : value;
    }

    /**
     * The particle of the content model.
     *
     * @return Particle.
     */
    @SerialElements(value = {@SerialElement(name = "group", type = ParticleRef.class),
            @SerialElement(name = "choice", type = ChoiceGroup.class),
            @SerialElement(name = "all", type = ElementContainer.class),
            @SerialElement(name = "sequence", type = SequenceGroup.class)})
    public final Particle getParticle() {
        return particle;
    }

    /**
     * See <see cref="M:ComplexContentExtension.getParticle" />.
     */
    @SerialElements(value = {@SerialElement(name = "group", type = ParticleRef.class),
            @SerialElement(name = "choice", type = ChoiceGroup.class),
            @SerialElement(name = "all", type = ElementContainer.class),
            @SerialElement(name = "sequence", type = SequenceGroup.class)})
    public final void setParticle(Particle value) {
        particle = value;
    }

    /**
     * The attributes and attribute groups of the content.
     *
     * @return NodeList2.
     */
    @SerialElements(value = {@SerialElement(name = "attribute", type = SimpleTypeDef.class),
            @SerialElement(name = "attributeGroup", type = XmlSchemaAttributeGroupRef.class)})
    public final NodeList2 getAttributes() {
        return attributes;
    }

    /**
     * The attribute wildcard of the content.
     *
     * @return XmlSchemaAnyAttribute.
     */
    @SerialElement(name = "anyAttribute")
    public final XmlSchemaAnyAttribute getAnyAttribute() {
        return anyAttribute;
    }

    /**
     * See <see cref="M:ComplexContentExtension.getAnyAttribute" />.
     */
    @SerialElement(name = "anyAttribute")
    public final void setAnyAttribute(XmlSchemaAnyAttribute value) {
        anyAttribute = value;
    }

    /**
     * Carries no serialization annotation. It stores the given list as is, so later changes to
     * that list show through getAttributes.
     */
    public final void setAttributes(NodeList2 value) {
        attributes = value;
    }


}
