/*
 * An abstract particle whose subclasses supply their own list of child particles, which is marked
 * @Transient on the getter.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.state.Transient;

public abstract class ModelGroup extends Particle {
    @Transient
    public abstract NodeList2 getParticles();

    public abstract void setParticles(NodeList2 value);
}
