/*
 * A sequence model group whose particles are kept in a list that is filled from element, group,
 * choice, sequence and any children.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.serialization.XmlElem;

public class SequenceGroup extends ModelGroup {
    private NodeList2 particles = new NodeList2();

    @Override
    @XmlElem.List(value = {@XmlElem(name = "element", type = ComplexTypeDef.class),
            @XmlElem(name = "group", type = ParticleRef.class),
            @XmlElem(name = "choice", type = ChoiceGroup.class),
            @XmlElem(name = "sequence", type = SequenceGroup.class),
            @XmlElem(name = "any", type = XmlSchemaAny.class)})
    public NodeList2 getParticles() {
        return particles;
    }

    @Override
    public boolean isEmpty() {
        // A sequence with no particles counts as empty even when the inherited check reports it as
        // non-empty.
        return super.isEmpty() || particles.size() == 0;
    }

    @Override
    public void setParticles(NodeList2 particles) {
        this.particles = particles;
    }
}
