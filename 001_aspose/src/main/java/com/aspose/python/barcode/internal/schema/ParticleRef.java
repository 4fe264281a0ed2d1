/*
 * A particle that points by qualified name to another definition. The ref attribute holds that
 * name. The model group or element it is linked to is kept separately in @Transient fields, which
 * start as null and are filled in by setters.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.state.Transient;
import com.aspose.python.barcode.internal.state.XmlAttribute;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

public class ParticleRef extends Particle {
    /**
     * Starts as QNameValue.EMPTY, and setRef turns a null argument back into EMPTY, so getRef
     * never returns null.
     */
    private QNameValue ref = QNameValue.EMPTY;

    /**
     * The linked model group, which stays null until setModel is called.
     */
    private ModelGroup model;

    /**
     * The linked element, which stays null until setElement is called.
     */
    private SchemaElement element;

    @XmlAttribute(name = "ref")
    public final QNameValue getRef() {
        return ref;
    }

    @XmlAttribute(name = "ref")
    public final void setRef(QNameValue value) {
        ref = value == null ? QNameValue.EMPTY : value;
    }

    @Transient
    public final ModelGroup getModel() {
        return model;
    }

    public final void setModel(ModelGroup value) {
        model = value;
    }

    @Transient
    public final SchemaElement getElement() {
        return element;
    }

    @Transient
    public final void setElement(SchemaElement value) {
        element = value;
    }
}
