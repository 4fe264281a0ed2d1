package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.serialization.SerialAttribute;
import com.aspose.python.barcode.internal.serialization.SerialElement;
import com.aspose.python.barcode.internal.serialization.SerialElement.SerialElements;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

/**
 * Complex content derived by restriction of a base type.
 */
public class ComplexContentRestriction extends ComplexDerivation {

    /**
     * Holds the content-model particle (group, choice, all or sequence) that the restriction
     * allows. It is null until set.
     */
    private Particle particle;

    /**
     * The default is a new empty list per instance; setAttributes can swap it for any list, or for
     * null.
     */
    private NodeList2 attributes = new NodeList2();

    private XmlSchemaAnyAttribute anyAttribute;

    /**
     * Always non-null, because both the initializer and setBase fall back to QNameValue.EMPTY.
     */
    private QNameValue base = QNameValue.EMPTY;

    /**
     * The name of the base type being restricted.
     *
     * @return QNameValue.
     */
    @SerialAttribute(name = "base")
    public final QNameValue getBase() {
        return base;
    }

    /**
     * see <see cref="M:ComplexContentRestriction.getBase" />.
     */
    @SerialAttribute(name = "base")
    public final void setBase(QNameValue value) {
        // Null is stored as QNameValue.EMPTY, so a cleared base reads back as EMPTY and not as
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
     * See <see cref="M:ComplexContentRestriction.getParticle" />.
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
     * See <see cref="M:ComplexContentRestriction.getAnyAttribute" />.
     */
    @SerialElement(name = "anyAttribute")
    public final void setAnyAttribute(XmlSchemaAnyAttribute value) {
        anyAttribute = value;
    }

    /**
     * Not annotated for serialization. It keeps the caller's list object, so edits made to it
     * afterwards are visible here too.
     */
    public final void setAttributes(NodeList2 value) {
        attributes = value;
    }


}
